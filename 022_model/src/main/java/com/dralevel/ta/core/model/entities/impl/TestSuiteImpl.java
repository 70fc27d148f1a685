/*
 * Keeps a test suite's membership in its settings. A static suite stores its test modules as
 * newline-separated "id<TAB>path" lines under the reference-test-module setting. A dynamic suite
 * instead names a report profile and gets its modules from the server through a row query, and
 * isDynamic decides which of the two getTestModules uses. The add methods append to the stored
 * text and save at once. Loading resolves ids through the entity cache, fetches missing ones from
 * the database in one comma-joined batch, and falls back to the stored path when an id no longer
 * resolves.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.reporting.model.FilterExpression;
import com.dralevel.ta.reporting.model.ReportSetting;
import com.dralevel.ta.reporting.model.rowsupport.FieldCondition;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfiles;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the {@link TestSuite} interface.
 * 
 * 
 */
public class TestSuiteImpl extends EntityImpl implements TestSuite {


    /**
     * The Constructor.
     * 
     * @param es
     *            the es
     * @param id
     *            the id
     * @param name
     *            the name
     */
    public TestSuiteImpl(EntityServices es, String id, Project entProject, String name) {
        // The test suite type is taken from es.getTypes(), so callers pass only the project and
        // name.
        super(es, id, es.getTypes().tTestSuite, entProject, name);
    }
    
    /**
     * Adds the test module.
     *
     * @param ent the ent
     */
    @Override
    public void addTestModule(Entity ent) {

    	// A test module is first reduced to its base module, a folder is expanded into all of its
    	// modules, and any other entity is ignored.
    	if (ent instanceof TestModule) {
    		Entity baseTestModule = VariationUtil.getBaseTestModule(ent);
    		if(baseTestModule != null)
    			addOneTestModule(baseTestModule);
    	} else if(ent instanceof TestFolder) {
    		addOneTestFolder(ent);
    	}
    }

	@Override
    public void addTestModules(List<Entity> testModules) {
		// A null or empty list returns before the setting is read or anything is saved.
		if (testModules == null || testModules.size() == 0) {
			return;
		}
		// Test Suite must be Static
		if (isDynamic())
			return;
		
		Types types = server.getEntityService().getTypes();
		// The setting is read once, every new entry is appended in memory, and the result is
		// written and saved a single time after the loop.
		String strContent = getSetting(types.sReferenceTestModule);
		
		for(Entity ent : testModules) {
			String strTestModule;
			// Variations map to their base module, and an entity with no base module is skipped
			// rather than stored.
			Entity baseTestModule = VariationUtil.getBaseTestModule(ent);
			
			if(baseTestModule == null) 
				continue;
			
			// Remove Version Info
			strTestModule = baseTestModule.getId() + "\t" + baseTestModule.getPath(baseTestModule.getTypes().tTestTree);
						
			// For example, existing content "A\t/x" plus a module with id B and path /y becomes
			// "A\t/x\nB\t/y"; with no prior content the result is just "B\t/y".
			if (strContent != null && !strContent.isEmpty())
			{
				strContent = strContent + '\n' + strTestModule;  //$NON-NLS-1$
			}
			else
				strContent = strTestModule;
		}
		
		assignSetting(types.sReferenceTestModule, strContent, true);
		saveToDB();
    }

	/** 
     * Adds a single test module.
     *
     * @param ent the ent
     */
	private void addOneTestModule(Entity ent) {
		// Test Suite must be Static
		if (isDynamic())
			return;

		Types types = server.getEntityService().getTypes();
		String strContent, strTestModule;

		// Builds the same "id<TAB>path" entry as addTestModules, so both writers produce lines the
		// readers can split.
		String baseID = ent.getId();
		String basePath = ent.getPath(ent.getTypes().tTestTree);
		strTestModule = baseID + "\t" + basePath ;  //$NON-NLS-1$
		
		strContent = getSetting(types.sReferenceTestModule);
		
		if (strContent != null && !strContent.isEmpty())
		{
			strContent = strContent + '\n' + strTestModule;  //$NON-NLS-1$
		}
		else
			strContent = strTestModule;

		assignSetting(types.sReferenceTestModule, strContent, true);
		saveToDB();
	}
	
	/**
	 * A module counts as present when either its id or its test-tree path matches a stored line.
	 * Lines that do not split into exactly two tab-separated parts are skipped. The entity passed
	 * in is compared as given, not reduced to its base module.
	 */
	public boolean isExistInTestSuite(Entity ent) {
		Types types = server.getEntityService().getTypes();
		String strContent = getSetting(types.sReferenceTestModule);
	
		if(strContent != null && !strContent.isEmpty()) {
			String[] tokens = strContent.split("\n");  //$NON-NLS-1$
	
			if (tokens.length != 0) {
				
				String strID = ent.getId();
				String strPath = ent.getPath(ent.getTypes().tTestTree);
				
				for (int i = 0; i < tokens.length; i++) {
					String[] sub_tokens = tokens[i].split("\t");   //$NON-NLS-1$
					if (sub_tokens.length == 2) {
						String aID = sub_tokens[0].trim();
						String aPath = sub_tokens[1].trim();
						
						if(strID.equals(aID) || strPath.equals(aPath))
							return true;
					}
				}
			} 

		}

		return false;
	}
	
	/**
	 * Adds the one test folder.
	 *
	 * @param ent the test folder
	 */
	private void addOneTestFolder(Entity ent) {
		if(ent == null)
			return;

		// Test Suite must be Static
		if (isDynamic())
			return;

		// The cast holds because addTestModule calls this only after an instanceof TestFolder
		// check.
		TestFolder testFolder = (TestFolder)ent;
		addTestModules(testFolder.getAllTestModules());
	}
    
    @Override
    public boolean isDynamic() {
        // The suite is dynamic whenever the report-profile setting holds any value other than
        // empty or the "--None--" marker that setStatic writes.
        String dataProfile = getSetting(getTypes().sReportProfile);
        if (dataProfile == null || dataProfile.isEmpty()) {
        	return false;
        }

        if(dataProfile.equals("--None--")) {  //$NON-NLS-1$
        	return false;
        }
        
        return true;
    }
    
    @Override
    public void setDataProfile(String dataProfile) {
        // A null or empty profile is ignored, so this cannot make a suite static; setStatic does
        // that.
        if (dataProfile != null && !dataProfile.isEmpty()) {
            assignSetting(getTypes().sReportProfile, dataProfile, true);
        }
    }

	@Override
	public void setStatic() {
		assignSetting(getTypes().sReportProfile, "--None--", true);  //$NON-NLS-1$
	}
    
	@Override
    public List<Entity> getTestModules() {
    	if(isDynamic())
    	{
    		return getTestModulesForDynamicTestSuite();
    	}
    	else
    	{
    		return getTestModulesForStaticTestSuite();
    	}
    }

	protected List<Entity> getTestModulesForStaticTestSuite() {

		Types types = server.getEntityService().getTypes();

		// Retrieve all Entities for this Test Suite
		if (server.getEs() != null && this.getId() != null) {			
			// The suite's own id is passed to getEntitiesFromDB before the setting is read.
			server.getEs().getEntitiesFromDB(this.getId());
		}

		String strContent = getSetting(types.sReferenceTestModule);

		// Returns null, not an empty list, when nothing is stored, so callers must handle null.
		if (strContent == null || strContent.isEmpty())
		{	return null;}

		String[] tokens = strContent.split("\n");  //$NON-NLS-1$

		if (tokens.length == 0)
		{return null;}

		List<Entity> lstTestModule = new ArrayList<Entity>();

		// Extract TM ID and Path
		List<String> lstTestModuleID = new ArrayList<String>();
		// Save Baseline ID for TM not in Cache
		List<String> lstTestModuleIDNotInCache = new ArrayList<String>();
		String strListEntityNotInCache = "";  //$NON-NLS-1$
		List<String> lstTestModulePath = new ArrayList<String>();


		for (int i = 0; i < tokens.length; i++) {

			String[] sub_tokens = tokens[i].split("\t");   //$NON-NLS-1$
			// Malformed lines are dropped before both lists are filled, which keeps the id and
			// path lists index-aligned for the second loop.
			if (sub_tokens.length == 2) {
				String strID = sub_tokens[0].trim();
				String strPath = sub_tokens[1].trim();

				lstTestModuleID.add(strID);
				lstTestModulePath.add(strPath);

				// Find the Entity in Cache
	            Entity ent = server.getEs().getEntityFromCache(strID);
	            // Collects each uncached id only once into a comma list. For example, uncached ids
	            // 7, 9, 7 give "7,9".
	            if(ent == null)
	            {
	            	if(strListEntityNotInCache.isEmpty())
	            	{
	            		strListEntityNotInCache = strID;

	                	lstTestModuleIDNotInCache.add(strID);
	            	}
	            	else if(!lstTestModuleIDNotInCache.contains(strID))
	            	{
	            		strListEntityNotInCache = strListEntityNotInCache + "," + strID;  //$NON-NLS-1$
	            		lstTestModuleIDNotInCache.add(strID);
	            	}
	            }

			}
		}

		// Retrieve all Entities for this Test Suite
		if (!strListEntityNotInCache.isEmpty()) {			
			// One database call loads every missing module so the lookups below can find them.
			server.getEs().getEntitiesFromDB(strListEntityNotInCache);
		}

		for (int i = 0; i < lstTestModuleID.size(); i++) {
			Entity ent = server.getEs().getEntity(lstTestModuleID.get(i));
			
			if (ent == null) {
				// When the id no longer resolves, the stored path is looked up under the project
				// test tree, limited to folder and module types. Entries found by neither lookup
				// are left out of the result.
				ent = server.getEs().getEntityByPath(server.getProject().getTestTree(), lstTestModulePath.get(i), types.tTestFolder, types.tTestModule );	
			}
			
			if(ent != null) {
				lstTestModule.add(ent);
			}			
		}

		return lstTestModule;
	}
	
	protected List<Entity> getTestModulesForDynamicTestSuite()
	{
		
	    boolean isNewRequest = true;
        List<Entity> listTestModule = new ArrayList<Entity>();
		
		// get data profile
		String dataProfile = getFieldValue("report profile");  //$NON-NLS-1$

		// An unknown profile name turns the suite static and returns null.
		ReportSetting rs = (ReportSetting)getServer().getDataProfileByName(dataProfile);
		if (rs == null) {
			setStatic();
			return null;
		}

		// The profile's setting type selects the main report, whose entity type name decides which
		// kind of row the server queries.
		ReportProfile_main mainReport = ((ReportProfiles)getServer().getReportProfiles()).getMainReportFromEntityName( rs.getReportSettingType());

		String entityTypeName = mainReport.getEntityTypeName();

		EntityType entityType = server.getEs().getEntityTypeByName(entityTypeName);

		if (entityType == null)
		{return null;}

		// create main filter
		StringBuilder mainFilter = new StringBuilder();
        RowCondition rowCondition = rs.getMainRowCondition();
        List<FieldCondition> listFieldConditions = rowCondition.getFieldConditions();

        // Only conditions marked as filters contribute. The first code stands alone and each later
        // one is followed by "and". For example, codes c1, c2, c3 give "c1\tc2\tand\tc3\tand".
        for(FieldCondition f:listFieldConditions) {
        	if(f.isFilter())
        	{
        		Field field = server.getEs().getFieldRegistry().getField(f.getFieldName());
        		FilterExpression exp = new FilterExpression(field, mainReport, mainReport);
                String code = exp.parse(f.getFilterText());
                if (mainFilter.length() == 0) {
                    mainFilter.append(code);
                } else {
                    mainFilter.append('\t');
                    mainFilter.append(code);
                    mainFilter.append('\t');
                    mainFilter.append("and"); //$NON-NLS-1$
                }
        	}
        }


		// An empty filter is set to null so the request carries no filter line.
		if (mainFilter.length() <= 0) {
		    mainFilter = null;
		}
		
		StringBuffer sbRequest = new StringBuffer();
        StringBuilder sbExclude = new StringBuilder();
        
        // The request is a set of lines: "new\t1", "fields\t" plus the row condition, an optional
        // "filter\t" line, then the "get_dynamic_testsuite" token, which is also sent as the
        // exclude argument.
        sbRequest.append("new");  //$NON-NLS-1$
        sbRequest.append('\t');
        sbRequest.append(isNewRequest?1:0);
        sbRequest.append('\n');
        sbRequest.append("fields");  //$NON-NLS-1$
        sbRequest.append('\t');
        sbRequest.append(rs.getMainRowCondition().asString());
        sbRequest.append('\n');
        
        if (mainFilter != null) {
        	sbRequest.append("filter");  //$NON-NLS-1$
            sbRequest.append('\t');
            sbRequest.append(mainFilter);
            sbRequest.append('\n');
        }
        
        sbRequest.append("get_dynamic_testsuite");
        sbExclude.append("get_dynamic_testsuite");

        Entity parent = null;
        
        // Result and test case result types are queried under the project result tree, and every
        // other type under the test tree.
        if (entityType.equals(getTypes().tResult) || entityType.equals(getTypes().tTestCaseResult)) {
        	parent = getProject().getResultTree();
        } else {
        	parent = getProject().getTestTree();
        }
        
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "row query");  //$NON-NLS-1$
        message.addArgument("sessionid", getServer().getSessionId());  //$NON-NLS-1$
        message.addArgument("seq", "1");  //$NON-NLS-1$  //$NON-NLS-2$
        message.addArgument("dbtype", getServer().getDBMSType());  //$NON-NLS-1$
        message.addArgument("dbname", getServer().getDBName());  //$NON-NLS-1$
        message.addArgument("project", getProject().getId());  //$NON-NLS-1$
        message.addArgument("parent", parent.getId());  //$NON-NLS-1$
        message.addArgument("typeid", entityType.getId());  //$NON-NLS-1$
        message.addArgument("main", mainReport.getDisplayName());  //$NON-NLS-1$
        message.addArgument("request", sbRequest != null ? sbRequest.toString() : ""); //$NON-NLS-1$ //$NON-NLS-2$
        message.addArgument("start", 1);  //$NON-NLS-1$
        // Start 1 with count 999999 asks for the rows in a single page.
        message.addArgument("count", 999999);  //$NON-NLS-1$
        message.addArgument("exclude", sbExclude != null ? sbExclude.toString() : "");  //$NON-NLS-1$  //$NON-NLS-2$
        
        // Get Entity list from the Server
        TAMessage reply = parent.getServer().getEntityService().getDBServices().commandMessage(message);
        String result = null;
        // A null reply or empty result returns the empty list created above, unlike the null paths
        // earlier.
        if (reply != null) {
            result = reply.getResult();
        }

		if (result != null && result.length() > 0)
		{
			String[] listEntityID = result.split("\n");
			listTestModule = getListTestModulebyListEntityID(listEntityID);
		}

		return listTestModule;
	}
	
	/**
	 * Each reply line must hold at least two tab-separated columns, and the second is the entity
	 * id. A first pass gathers uncached ids for a single batch fetch. A second pass reads each id
	 * from the cache, reduces it to its base module and skips repeats, keeping first-seen order.
	 */
	private List<Entity> getListTestModulebyListEntityID(String[] listEntityID)
	{
		List<Entity> listTestModule = new ArrayList<Entity>();
		
		String strListEntityNotInCache = "";
		
		for(int i=0 ; i<listEntityID.length; i++)
		{
			String[] str = listEntityID[i].toString().split("\t");
			Entity ent = server.getEs().getEntityFromCache(str[1]);
			if(ent == null)
            {
            	if(strListEntityNotInCache.isEmpty())
            	{
            		strListEntityNotInCache = str[1];
            	}
            	else
            	{
            		strListEntityNotInCache = strListEntityNotInCache + "," + str[1];
            	}
            }
		}
		
		if (!strListEntityNotInCache.isEmpty()) {			
			server.getEs().getEntitiesFromDB(strListEntityNotInCache);
		}
		
		for(int i=0 ; i<listEntityID.length; i++)
		{
			String[] str = listEntityID[i].toString().split("\t");
			Entity tm = server.getEs().getEntityFromCache(str[1]);
			if(tm != null) {
				Entity baseTestModule = VariationUtil.getBaseTestModule(tm);
				if(baseTestModule != null && ! listTestModule.contains(baseTestModule))
					listTestModule.add(baseTestModule);
			}
		}
		
		return listTestModule;
	}
	
	/**
	 * Replaces the whole static list: the old setting is removed and saved, then addTestModules
	 * starts from empty content. On a dynamic suite addTestModules returns early, so the stored
	 * list is only cleared.
	 */
	public void updateListTestModule(List<Entity> listEntity)
	{
		Types types = getServer().getEntityService().getTypes();
		// remove old setting
		removeSetting(types.sReferenceTestModule);
		saveToDB();
		
		// add new TM
		addTestModules(listEntity);	    
	}
		
    @Override
    public String getLocation() {
        // The location is the master's path in the test suite tree plus "/" and the name. With no
        // master it is just "/name".
        Entity master = getMaster(getTypes().rChild);
        String parentPath = master == null ? "" : master.getPath(getTypes().tTestSuiteTree);  //$NON-NLS-1$//$NON-NLS-2$
        return parentPath + '/' + getName();
    }
}
