/*
 * Models one test-automation project as an entity that owns a folder layout, an ini file, a set of
 * child trees and subscriptions to supplier projects. Unless the id is the server placeholder id
 * or "0", the constructor creates the folders and the ini file. addDefinition fills in-memory
 * registries of actions, data sets, interface entities, picture checks and test suites, and
 * getEntitiesOfType reads them back. Most lookups search this project first and then every project
 * returned by getSubscriptionProjects, which follows supplier subscriptions transitively and keeps
 * a shared ignore list so that cycles end. Built-in actions are read from the server placeholder
 * entity and cached on first use.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.DataSet;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.EntityVariating;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.ResultTree;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.Type;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.model.subscriptions.Subscription;
import com.dralevel.ta.common.model.subscriptions.SubscriptionList;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectImpl extends EntityImpl implements Project {

	/**
	 * Compared with equals, so a default-interface setting of "True" or " true" does not count.
	 */
	private static final String TRUE = "true";
	/**
	 * Lowercased forms of the child names that the child-relation overrides of getRelatedEntities
	 * leave out.
	 */
	private static final String FILES = "files";
	private static final String SYSTEM_REQUIREMENTS = "system requirements";
	private static final String REQUIREMENTS = "requirements";
	
	/**
	 * Assigned only by createLocalData, and only for ids other than the server placeholder id and
	 * "0"; getIniValue and writeIniValue use it as it stands.
	 */
	IniFile iniFile;
	/**
	 * Per-type registries filled by addDefinition. getEntitiesOfType returns these list objects
	 * themselves, so a caller that changes a returned list changes the registry.
	 */
	List<Entity> actions = new ArrayList<>();
	/**
	 * Stays null until the first getBuiltinActions call, which fills it; later calls reuse it.
	 */
	List<Entity> builtinActions = null;
	List<Entity> datasets = new ArrayList<>();
	List<Entity> interfaceEntities = new ArrayList<>();
	List<Entity> pictureChecks = new ArrayList<>();
	List<Entity> testSuites = new ArrayList<>();

	/**
	 * Maps each built-in action name, lowercased and trimmed, to its action. getMapBuiltinActions
	 * builds it once, and the code here never clears it.
	 */
	private Map<String, Entity> builtinMap = null;
	
	public ProjectImpl(EntityServices es, String id, String name) {
		// The parent passed to the super constructor is null; the next line makes the project its
		// own owning project.
		super(es, id, es.getTypes().tProject, null, name);
		this.project = this;
		createLocalData(es);
	}

	public void createLocalData(EntityServices es) {
		// The server placeholder id and id "0" get no folders and no ini file.
		if (!BaseIdsConst.id_pServer.equals(this.id) && !this.id.equals("0")) {
			this.createProjectFolders();
			// The ini file is named after the id and sits inside the project folder; for id "P1"
			// it is <projectFolder>/P1.ini.
			iniFile = new IniFile(new File(this.getProjectFolder(), this.id + ".ini"));
		}

	}

	public Entity getSystemRequirementTree() {
		Types types = server.getEntityService().getTypes();
		// Returns the single child of the project-requirement-tree type, as getSingleRelated
		// resolves it.
		return this.getSingleRelated(types.rChild, types.tProjectRequirementTree);
	}

	public boolean createProjectFolders() {
		// The context text is handed to FileUtil.haveFolder with each folder.
		String context = "initializing project folders for " + this.getName();
		// Checks Data, then Results, then Templates, and returns false at the first folder that
		// haveFolder reports as unavailable, so later folders are not checked. The Screenshot
		// folder under Results is not handled here.
		if (!FileUtil.haveFolder(this.getDataFolder(), context)) {
			return false;
		}
		if (!FileUtil.haveFolder(this.getResultsFolder(), context)) {
			return false;
		}
		if (!FileUtil.haveFolder(this.getTemplatesFolder(), context)) {
			return false;
		}
		return true;
	}

	@Override
	public Entity getTestTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tTestTree);
	}

	@Override
	public Entity getActionTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tActionTree);
	}

	public Entity getInterfaceTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tInterfaceTree);
	}

	@Override
	public List<Entity> getInterfaces() {
		// A project with no interface tree gives a new empty list instead of null.
		Entity tree = getInterfaceTree();
		if (tree == null) {
			return new ArrayList<>();
		}
		Types types = server.getEntityService().getTypes();
		return tree.getChildrenOfType(types.tInterface, false);
	}

	@Override
	public ResultTree getResultTree() {
		Types types = server.getEntityService().getTypes();
		// The cast needs the run-tree child to be a ResultTree; if there is no such child, null
		// passes through the cast.
		return (ResultTree) this.getSingleRelated(types.rChild, types.tRunTree);
	}

	public Entity getDataSetTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tDataSetTree);
	}

	public Entity getFileTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tFileTree);
	}

	public File getProjectFolder() {
		// Layout: <server project folder>/<id>, holding Data, Results (with Screenshot inside) and
		// Templates.
		return new File(server.getProjectFolder(), this.id);
	}

	@Override
	public File getDataFolder() {
		return new File(this.getProjectFolder(), "Data");
	}

	public File getResultsFolder() {
		return new File(this.getProjectFolder(), "Results");
	}

	public File getScreenshotFolder() {
		return new File(this.getResultsFolder(), "Screenshot");
	}

	public File getTemplatesFolder() {
		return new File(this.getProjectFolder(), "Templates");
	}

	public String getIniValue(String section, String name, String defaultValue) {
		return iniFile.getValue(section, name, defaultValue);
	}

	public void writeIniValue(String section, String name, String value) {
		iniFile.writeValue(section, name, value);
	}

	@Override
	public String toLine() {
		// Builds one tab-separated line: the word "entity", then the id, the type id, the id of
		// the server placeholder type used as the parent column, and the name, ending with a
		// newline.
		Types types = server.getEntityService().getTypes();
		StringBuilder result = new StringBuilder();
		result.append("entity\t");
		result.append(this.id + "\t");
		result.append(this.type.getId() + "\t");
		result.append(types.pServer.getId() + "\t");
		result.append(this.getName() + "\n");
		return result.toString();
	}

	public List<Entity> getAssignedUser() {
		Types types = server.getEntityService().getTypes();
		List<Entity> useAssigned = new ArrayList<>();
		// The list first created on the line above is replaced by the relation lookup result. It
		// holds user entities related through the assigned-to relation.
		useAssigned = getRelatedEntities(types.rAssignedTo, types.tUser);
		return useAssigned;
	}

	public void removeUser(User user) {
		Types types = server.getEntityService().getTypes();
		// Only a relation in which this project is the master counts. When none exists, nothing is
		// removed and nothing is saved.
		Relation removedRelation = this.findRelationAsMaster(types.rAssignedTo, user.getId());
		if (removedRelation != null) {
			this.removeRelation(removedRelation);
			saveToDB();
		}

	}

	/**
	 * Every entry must be a User for the cast to succeed, and each removal saves to the database
	 * on its own.
	 */
	public void removeUsers(List<Entity> users) {
		for (Entity user : users) {
			removeUser((User) user);
		}
	}

	public void assignUser(User user) {
		Types types = server.getEntityService().getTypes();
		// The relation is saved at once, so each assignment costs one database write.
		this.assignRelationAsMaster(types.rAssignedTo, user, 0);
		saveToDB();
	}
	
	/**
	 * On a failed connect, the missing message goes into problems and the method returns null;
	 * getSubscriber returns an empty list in the same case.
	 */
	public List<Project> createSuppliersList(List<String> problems) {
		SubscriptionList slist = new SubscriptionList(this);
		if (slist.connect()) {
			return slist.createSuppliersList();
		}
		problems.add(slist.missingMessage());
		return null;
	}
	
	public List<Project> getSubscriber(List<String> problems) {
		SubscriptionList slist = new SubscriptionList(this);
		List<Project> subscriber = new ArrayList<Project>();
		if (slist.connect()) {
			List<Subscription> subscriptions = slist.getSubscriptions();
			if (subscriptions != null) {
				// Collects the subscriber side of each subscription; a null subscription list
				// leaves the result empty.
				for (int i = 0; i < subscriptions.size(); i++) {
					subscriber.add(subscriptions.get(i).getSubscriber());
				}
			}
			return subscriber;
		}
		problems.add(slist.missingMessage());
		return subscriber;
	}

	public void deleteProjectFolder() {
		FileUtil.deleteDir(this.getProjectFolder());
	}

	@Override
	public List<Entity> getRelatedEntities(RelationType relationType, EntityType relatedType) {
		Types types = server.getEntityService().getTypes();
		// Only a plain child lookup with no type filter is filtered; every other relation or type
		// goes straight to the super call.
		if(relationType.equals(types.rChild) && relatedType == null) {
			List<Entity> lstEntities = super.getRelatedEntities(relationType, relatedType);
			List<Entity> lstChilds = new ArrayList<>();
			for (Entity ent:lstEntities) {
				// Names are trimmed and lowercased before comparison, so a child named " Files "
				// becomes "files" and is left out.
				String entityName = ent.getName().trim().toLowerCase();
				if (!(entityName.equals(REQUIREMENTS) 
						|| entityName.equals(SYSTEM_REQUIREMENTS)
						|| entityName.equals(FILES))) {
					lstChilds.add(ent);
				}
			}
			return lstChilds;
		}
		return super.getRelatedEntities(relationType, relatedType);
	}

	@Override
	public List<Entity> getRelatedEntities(RelationType relationType, EntityType relatedType, boolean isSort) {
		Types types = server.getEntityService().getTypes();
		// Same filter as the two-argument overload, with the sort flag passed through to the super
		// call.
		if(relationType.equals(types.rChild) && relatedType == null) {
			List<Entity> lstEntities = super.getRelatedEntities(relationType, relatedType, isSort);
			List<Entity> lstChilds = new ArrayList<>();
			for (Entity ent:lstEntities) {
				String entityName = ent.getName().trim().toLowerCase();
				if (!(entityName.equals(REQUIREMENTS) 
						|| entityName.equals(SYSTEM_REQUIREMENTS)
						|| entityName.equals(FILES))) {
					lstChilds.add(ent);
				}
			}
			return lstChilds;
		}
		return super.getRelatedEntities(relationType, relatedType, isSort);
	}
	
	@Override
	public int getChildCount() {
		return super.getChildCount();
	}
	
	@Override
	public boolean isTopLevel() {
		// Projects always report themselves as top level.
		return true;
	}

	public List<Entity> getInterfaceEntityByName(String name) {
		List<Entity> listEntities = new ArrayList<>();
		Entity tree = getInterfaceTree();
		if (tree == null) {
			return listEntities;
		}
		Types types = server.getEntityService().getTypes();
		// Searches every interface-entity descendant of the interface tree, not only direct
		// children, and compares names without regard to case.
		List<Entity> interfaceEntities = tree.getAllDescendantsOfType(types.tInterfaceEntity);
		for (Entity iEntity : interfaceEntities) {
			if (iEntity.getName().equalsIgnoreCase(name)) {
				listEntities.add(iEntity);
			}
		}
		return listEntities;
	}
	
	@Override
	public Entity getInterfaceByName(String name) {
		List<Entity> interfaces = getInterfaces();
		for (Entity iface : interfaces) {
			if (iface.getName().equalsIgnoreCase(name)) {
				return iface;
			}
		}
		return null;
	}
	
	/**
	 * Walks supplier subscriptions recursively and appends supplier projects to listAddProject. It
	 * skips null subscriptions and subscriptions without supplier subscriptions. When the inner
	 * list is null, it adds the subscription's own supplier. Otherwise it adds each inner supplier
	 * not already present and descends into that supplier's subscriptions.
	 */
	public void addSubScription(List<Project> listAddProject, List<Subscription> listProject) {
		if (listProject == null || listAddProject == null) {
			return;
		}
		for (Subscription subscription : listProject) {
			if (subscription == null || subscription.getSupplierSubscriptions() == null) {
				continue;
			}
			List<Subscription> subList = subscription.getSupplierSubscriptions().getSubscriptions();
			if (subList == null) {
				// This path adds the supplier without checking listAddProject for it first.
				listAddProject.add(subscription.getSupplier());
				continue;
			}
			for (Subscription subscription2 : subList) {
				Project supplierProj = subscription2.getSupplier();
				// containsProject does not use the project it is called on, so calling it on
				// supplierProj only tests membership. Skipping projects already present is what
				// stops a subscription cycle from recursing forever.
				if(supplierProj.containsProject(listAddProject, supplierProj)) {
					continue;
				}
				listAddProject.add(subscription2.getSupplier());
				if (subscription2.getSupplierSubscriptions() == null
						|| subscription2.getSupplierSubscriptions().getSubscriptions() == null) {
					continue;
				}
				// The recursion shares listAddProject, so a project added deep in the walk is also
				// skipped at shallower levels that come later.
				addSubScription(listAddProject,
						subscription2.getSupplierSubscriptions().getSubscriptions());
			}

		}
	}

	@Override
	public AbtAction findAction(String actionName) {
		// A null or blank name gives null before any map is built.
		if (actionName == null || actionName.trim().isEmpty()) {
			return null;
		}
		// The name is lowercased but not trimmed. Built-in keys are stored trimmed, while project
		// keys use the untrimmed base name.
		actionName = actionName.toLowerCase();
		// Order of precedence is built-in actions, then this project's own actions, then suppliers
		// in getSubscriptionProjects order; the first hit wins.
		AbtAction action = findActionInBuiltInActions(actionName);
		if (action == null) {
			action = findActionInProjectOnly(actionName);
		}
		if (action == null) {
			action = findActionInSuppliers(actionName);
		}
		return action;
	}
	
	@Override
	public AbtAction findHLAById(String actionId) {
		// Unlike findAction, the id search has no built-in step; it checks this project and then
		// suppliers.
		if (actionId == null || actionId.trim().isEmpty()) {
			return null;
		}
		AbtAction action = null;
		action = findActionInProjectOnlyById(actionId);
		if (action == null) {
			action = findActionInSuppliersById(actionId);
		}
		return action;
	}

	@Override
	public DataSet findDataSet(String name, String path) {
		// Matches the name and the path below the data-set tree without regard to case. path must
		// not be null, because equalsIgnoreCase is called on it.
		List<Entity> dataSets = getEntitiesOfType(getTypes().tDataSet);
		for (Entity dataSet : dataSets) {
			if (dataSet.getName().equalsIgnoreCase(name)
					&& path.equalsIgnoreCase(dataSet.getPath(getTypes().tDataSetTree))) {
				return (DataSet) dataSet;
			}
		}

		// Each supplier is searched through its own registry and type set; null entries in the
		// supplier list are skipped.
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project project : listSuppliers) {
				if (project == null) {
					continue;
				}
				for (Entity dataSet : project.getEntitiesOfType(project.getTypes().tDataSet)) {
					if (dataSet.getName().equalsIgnoreCase(name)
							&& path.equalsIgnoreCase(dataSet.getPath(project.getTypes().tDataSetTree))) {
						return (DataSet) dataSet;
					}
				}
			}
		}
		return null;
	}

	public AbtAction findActionInBuiltInActions(String actionName) {
		// Expects an already lowercased, trimmed name, because the map keys are stored that way.
		return (AbtAction) getMapBuiltinActions().get(actionName);
	}

	public AbtAction findActionInProjectOnly(String actionName) {
		if (actionName == null || actionName.trim().isEmpty()) {			
			return null;
		}
		// getMapProjectActions builds a new map on each call, so clearing it afterwards only
		// empties this throwaway copy; the registry is untouched.
		Map<String, Entity> mapActions = getMapProjectActions();
		AbtAction foundAct = (AbtAction)mapActions.get(actionName);
		mapActions.clear();
		return foundAct;
	}
	 
	public AbtAction findActionInProjectOnlyById(String actionId) {
		if (actionId == null || actionId.trim().isEmpty()) {			
			return null;
		}
		// Same pattern as findActionInProjectOnly, keyed by id instead of base name.
		Map<String, Entity> mapActions = getMapProjectActionId();
		AbtAction foundAct = (AbtAction)mapActions.get(actionId);
		mapActions.clear();
		return foundAct;
	}

	public AbtAction findActionInSuppliers(String actionName) {
		AbtAction action = null;
		// The supplier list is already transitive, so each supplier is asked only about its own
		// actions.
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project project : listSuppliers) {
				if (project == null) {
					continue;
				}
				action = project.findActionInProjectOnly(actionName);
				if (action != null) {
					return action;
				}
			}
			return action;
		}
		return action;
	}
	
	public AbtAction findActionInSuppliersById(String actionName) {
		AbtAction action = null;
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project project : listSuppliers) {
				if (project == null) {
					continue;
				}
				// Every supplier must be a ProjectImpl for this cast to succeed.
				action = ((ProjectImpl) project).findActionInProjectOnlyById(actionName);
				if (action != null) {
					return action;
				}
			}
			return action;
		}
		return action;
	}

	public List<Project> getSubscriptionProjects() {
		// Seeding the ignore list with this keeps the project out of its own supplier list. The
		// list holds the suppliers' suppliers too, so callers search each supplier's own entities.
		List<Project> ignoredProjects  = new ArrayList<>();
		ignoredProjects.add(this);
		
		return getSubscriptionProjects(ignoredProjects);
	}

	@Override
	public List<Project> getSubscriptionProjects(List<Project> ignoredProjects) {
		// Reads this project's subscriptions and keeps suppliers that ServerManager can resolve by
		// supplier server id and supplier id and that are not already in ignoredProjects. It then
		// recurses into each kept supplier and appends what the recursion returns. ignoredProjects
		// is changed in place and shared by the whole recursion.
		List<Project> result = new ArrayList<>();
		List<Project> suppliers = new ArrayList<>();
		SubscriptionList subscriptionList = new SubscriptionList(this);
		List<Subscription> subscriptions = subscriptionList.getSubscriptions();
		// No subscriptions gives an empty list, never null.
		if (subscriptions == null) {
			return result;
		}
		for (Subscription subscription : subscriptions) {
			Project supplier = subscription.getSupplier();
			if (ServerManager.getInstance().findProject(subscription.getSupplierServerId(),subscription.getSupplierID()) == null) {
				// Supplier not found (by Id)
				continue;
			}
			if (containsProject(ignoredProjects, supplier)) {
				// already visited, skipping it avoids endless recursion
				continue;
			}
			result.add(supplier);
			suppliers.add(supplier);
		}
		// All direct suppliers are marked as visited before any recursion, so a sibling reached
		// again through another supplier is not listed twice.
		for (Project supplier : suppliers) {
			ignoredProjects.add(supplier);
		}

		// Example: A subscribes to B and C, and B subscribes to C and D. The ignore list starts as
		// {A}, and B and C are collected, making the list {A,B,C}. Recursing into B skips C and
		// adds D, so the result is [B, C, D].
		for (Project supplier : suppliers) {
			result.addAll(supplier.getSubscriptionProjects(ignoredProjects));
		}
		return result;
	}

	@Override
	public boolean containsProject(List<Project> listProjects, Project project) {
		// Null entries in the list are skipped; matching uses equalsProject, not object identity.
		for (Project pro : listProjects) {
			if (pro != null && pro.equalsProject(project)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equalsProject(Project anotherProject) {
		// Ids are compared only when both are non-null, so a project with a null id can still
		// equal another with the same name, server name, host name and server id.
		if (anotherProject == null) {
			return false;
		}

		if (this.getId() != null && anotherProject.getId() != null && !this.getId().equals(anotherProject.getId())) {
			return false;
		}

		if (!this.getName().equals(anotherProject.getName())) {
			return false;
		}

		if (!this.getServer().getName().equals(anotherProject.getServer().getName())) {
			return false;
		}

		if (!this.getServer().getHostName().equals(anotherProject.getServer().getHostName())) {
			return false;
		}

		if (!this.getServer().getServerId().equals(anotherProject.getServer().getServerId())) {
			return false;
		}
		
		return true;
	}

	/**
	 * Own interfaces come first.
	 */
	public List<Entity> getAllInterfaces() {
		List<Entity> allInterfaces = new  ArrayList<>();
		allInterfaces.addAll(getInterfaces());
		allInterfaces.addAll(getSupplierInterfaces());
		return allInterfaces;
	}
	
	public List<Entity> getSupplierInterfaces() {
		// Collects getInterfaces of each transitive supplier, in supplier-list order.
		List<Entity> supplierInterfaces = new  ArrayList<>();
		List<Project> listSubProjects = getSubscriptionProjects();
		if (listSubProjects != null) {
			for (Project project : listSubProjects) {
				if (project != null) {
					supplierInterfaces.addAll(project.getInterfaces());
				}
			}
		}
		return supplierInterfaces;
	}
	
	public List<Entity> getAllDataSets() {
		// Own data sets come first, followed by those of each supplier in getSubscriptionProjects
		// order.
		List<Entity> listDataSets = getAllDescendantsOfType(server.getEntityService().getTypes().tDataSet);
		List<Project> listSubProjects = getSubscriptionProjects();
		if (listSubProjects != null) {
			for (Project project : listSubProjects) {
				if (project != null) {
					List<Entity> sortList = project.getAllDescendantsOfType(project.getTypes().tDataSet);
					listDataSets.addAll(sortList);
				}
			}
		}
		return listDataSets;
	}

	public List<Entity> getAllDataSetsByPath(String path) {
		List<Entity> listResults = new ArrayList<>();
		List<Entity> listDataSets = getAllDataSets();
		for (Entity dataSet : listDataSets) {
			// Unlike findDataSet, this path comparison is case-sensitive and exact.
			if (dataSet.getPath(dataSet.getTypes().tDataSetTree).equals(path)) {
				listResults.add(dataSet);
			}
		}
		return listResults;
	}

	public List<Entity> getAllInterfaceEntitesByInterfaceName(String interfaceName) {
		List<Entity> entities = new ArrayList<>();
		List<Project> listProject = getSubscriptionProjects();
		if (listProject == null) {
			listProject = new ArrayList<>();
		}
		// This project is appended after its suppliers, so its entities come last in the result.
		listProject.add(this);
		for (Project project : listProject) {
			// A null or blank interface name collects every interface entity of each project;
			// otherwise only those under that project's interface of the given name.
			if (interfaceName == null || interfaceName.trim().isEmpty()) {
				entities.addAll(project.getAllDescendantsOfType(project.getTypes().tInterfaceEntity));
				continue;
			}
			Entity iFace = project.getInterfaceByName(interfaceName);
			if (iFace != null) {
				entities.addAll(iFace.getAllDescendantsOfType(iFace.getTypes().tInterfaceEntity));
			}
		}
		return entities;
	}

	public boolean isInterfaceExist(String interfaceName) {
		return getInterfaceByName(interfaceName) != null;
	}
	
	@Override
	public Entity getPictureChecksTree() {
		Types types = server.getEntityService().getTypes();
		// When the picture-checks child is missing, it is created under the name "Picture Checks",
		// so this getter can write to the model.
		Entity pictureCheckTree = this.getSingleRelated(types.rChild, types.tPictureChecksTree);
		if (pictureCheckTree == null) {
			Object[] results = server.getEntityService().createChildEntity(this, types.tPictureChecksTree, "Picture Checks");
			// Only a two-element result whose first element is an Entity is accepted; any other
			// shape leaves the return value null.
			if (results != null && results.length == 2 && results[0] != null && results[0] instanceof Entity) {
				pictureCheckTree = (Entity)results[0];
			}
		}
		return pictureCheckTree;
	}
	
	public List<Entity> getAllTestModules() {
		return getAllDescendantsOfType(server.getEntityService().getTypes().tTestModule);
	}

	public List<Entity> getAllInterfaceEntity() {
		return getAllDescendantsOfType(server.getEntityService().getTypes().tInterfaceEntity);
	}

	public List<Entity> getAllTestModulesByPath(String path) {
		List<Entity> listResults = new ArrayList<>();
		List<Entity> listTMs = getAllTestModules();
		for (Entity tm : listTMs) {
			// Paths are measured from the server type, and a prefix match counts, so "Tests" also
			// matches modules under "Tests2".
			if (tm.getPath(tm.getTypes().tServer).startsWith(path)) {
				listResults.add(tm);
			}
		}
		return listResults;
	}
	
	public List<Entity> getActions() {
		// Project and supplier actions come first, followed by the cached built-in actions.
		List<Entity> projectActions = getProjectActions(true);
		List<Entity> ents = getBuiltinActions();	
		projectActions.addAll(ents);		
		return projectActions;
	}
	
	public List<Entity> getActionsByStringPath(String path) {
		List<Entity> result = new ArrayList<Entity>();
		// Compares each own action's base name with the argument, ignoring case; suppliers are not
		// searched.
		List<Entity> projectActions = getEntitiesOfType(getTypes().tAction);
		for (Entity entity : projectActions) {
			if (entity.getBaseName().equalsIgnoreCase(path)) {
				result.add(entity);
			}
		}
		return result;
	}

	public List<Entity> getProjectActions() {
		return getProjectActions(false);
	}
	
	@Override
	public List<Entity> getProjectActions(boolean bIncludeSuppliers) {
		List<Entity> actions = new ArrayList<>();
		List<Entity> projectActions = getEntitiesOfType(getTypes().tAction);
		actions.addAll(projectActions);
		// Suppliers are called with false because getSubscriptionProjects is already transitive;
		// passing true would add the deeper suppliers twice.
		if (bIncludeSuppliers) {
			List<Project> listSuppliers = getSubscriptionProjects();
			if (listSuppliers != null) {
				for (Project project : listSuppliers) {
					if (project == null) {
						continue;
					}
					actions.addAll(project.getProjectActions(false));
				}
			}
		}
		return actions;
	}

	public List<Entity> getPictureChecks() {
		List<Entity> pictureChecks = new ArrayList<>();
		// getPictureChecksTree may create the tree, so this call can add an entity to the project.
		Entity pictureCheckTree = getPictureChecksTree();
		if (pictureCheckTree != null) {
			pictureChecks = pictureCheckTree.getAllDescendantsOfType(this.getTypes().tPictureCheck);
		}
		return pictureChecks;
	}


	public Entity getDefaultInterface() {
		// Returns the first interface, in getInterfaces order, whose default-interface setting is
		// exactly "true".
		List<Entity> listInterfaces = getInterfaces();
		if (listInterfaces != null) {
			for (Entity entity : listInterfaces) {
				String value = entity.getSetting(entity.getTypes().sDefaultInterface);
				if (value != null && value.equals(TRUE)) {
					return entity;
				}
			}
		}
		return null;
	}

	public void addDefinition(Entity entity) {
		// Entities of the five registered types are added once each, and any other type is
		// ignored. The action, interface-entity and test-suite registries feed the name maps and
		// the variation search.
		if (entity.getType().equals(entity.getTypes().tAction)) {
			if (!actions.contains(entity)) {
				actions.add(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tDataSet)) {
			if (!datasets.contains(entity)) {
				datasets.add(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tInterfaceEntity)) {
			if (!interfaceEntities.contains(entity)) {
				interfaceEntities.add(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tPictureCheck)) {
			if (!pictureChecks.contains(entity)) {
				pictureChecks.add(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tTestSuite)) {
			if (!testSuites.contains(entity)) {
				testSuites.add(entity);
			}
		}
	}

	public void removeDefinition(Entity entity) {
		// Mirrors addDefinition; an entity that is absent or of another type leaves every registry
		// unchanged.
		if (entity.getType().equals(entity.getTypes().tAction)) {
			if (actions.contains(entity)) {
				actions.remove(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tDataSet)) {
			if (datasets.contains(entity)) {
				datasets.remove(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tInterfaceEntity)) {
			if (interfaceEntities.contains(entity)) {
				interfaceEntities.remove(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tPictureCheck)) {
			if (pictureChecks.contains(entity)) {
				pictureChecks.remove(entity);
			}
		} else if (entity.getType().equals(entity.getTypes().tTestSuite)) {
			if (testSuites.contains(entity)) {
				testSuites.remove(entity);
			}
		}
	}

	@Override
	public List<Entity> getEntitiesOfType(Type type) {
		// A type outside the five registries gets a fresh empty list, so writes to that list are
		// lost.
		if (type.equals(getTypes().tAction)) {
			return actions;
		} else if (type.equals(getTypes().tDataSet)) {
			return datasets;
		} else if (type.equals(getTypes().tInterfaceEntity)) {
			return interfaceEntities;
		} else if (type.equals(getTypes().tPictureCheck)) {
			return pictureChecks;
		} else if (type.equals(getTypes().tTestSuite)) {
			return testSuites;
		}
		return new ArrayList<>();
	}

	public List<Entity> getActionByString(String string) {
		List<Entity> result = new ArrayList<Entity>();
		List<Entity> projectActions = getEntitiesOfType(getTypes().tAction);
		for (Entity entity : projectActions) {
			if (entity.getBaseName().equalsIgnoreCase(string)) {
				result.add(entity);
			}
		}
		return result;
	}
	
	private List<Entity> getBuiltinActions() {
		if (builtinActions == null) {
			// Built-in actions are the action entities under the server placeholder entity.
			builtinActions = server.getEs().getAllOfType(getTypes().pServer, getTypes().tAction, false);
			
		}
		return builtinActions;
	}

	public Map<String, Entity> getMapBuiltinActions() {
		if (builtinMap == null) {
			builtinMap = new HashMap<String, Entity>();
			for (Entity action : getBuiltinActions()) {
				// If two built-in names are equal after lowercasing and trimming, the later one in
				// the list replaces the earlier.
				builtinMap.put(action.getName().toLowerCase().trim(), action);
			}
		}
		return builtinMap;
	}
	
	@Override
	public Map<String, Entity> getMapProjectActions() {
		// Keyed by lowercased base name. An action with a blank variation, once stored, is never
		// replaced. Example: "Login" with variation "" followed by "Login" with variation "v2"
		// keeps the first. In the reverse order, the blank one replaces "v2". Among several
		// variations only, the last one wins.
		Map<String, Entity> mapProjectActions = new HashMap<>();
		for(Entity action : actions) {
			Entity existAct = mapProjectActions.get(action.getBaseName().toLowerCase());
			// an action without variation already mapped is kept
			if (existAct != null
					&& "".equals(existAct.getVariation().trim())) {	
				continue;
			}			
			mapProjectActions.put(action.getBaseName().toLowerCase(), action);
		}
		return mapProjectActions;
	}

	public Map<String, Entity> getMapProjectActionId() {
		// Same keep-the-blank-variation rule as getMapProjectActions, keyed by entity id.
		Map<String, Entity> mapProjectActions = new HashMap<>();
		for(Entity action : actions) {
			Entity existAct = mapProjectActions.get(action.getId());
			if (existAct != null
					&& "".equals(existAct.getVariation().trim())) {	
				continue;
			}			
			mapProjectActions.put(action.getId(), action);
		}
		return mapProjectActions;
	}
	
	
	public Map<String, Entity> getMapActions() {
		Map<String, Entity> mapActions = new HashMap<>();
		// Entries are added as built-ins, then own actions, then suppliers in order; putAll
		// replaces an existing key, so an entry added later wins.
		mapActions.putAll(getMapBuiltinActions());
		Map<String, Entity> actionsMap = getMapProjectActions();
		mapActions.putAll(actionsMap);
		
		// Only the freshly built project maps are cleared after copying. The built-in map is the
		// cached field and is not cleared, since that would empty the cache.
		actionsMap.clear();
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project project : listSuppliers) {
				if (project == null) {
					continue;
				}
				actionsMap = project.getMapProjectActions();
				mapActions.putAll(actionsMap);
				actionsMap.clear();
			}
		}
		return mapActions;
	}

	public void setDefaultInterface(String interfaceId) {
		// Sets the default flag on this interface and saves it. Other interfaces keep their flag,
		// so getDefaultInterface returns the first flagged one it meets.
		Entity entity = server.getEs().getEntity(interfaceId);
		Field defaultInterfaceField = server.getEs().getFieldRegistry()
				.getField(entity.getTypes().sDefaultInterface.getName());
		entity.assignField(defaultInterfaceField, "true");
		entity.saveToDB();
	}

	public Entity getTestSuiteTree() {
		Types types = server.getEntityService().getTypes();
		return this.getSingleRelated(types.rChild, types.tTestSuiteTree);
	}
	
	public void updateSubscription() {
		boolean isChanged = false;
		SubscriptionList subscriptionList = new SubscriptionList(this);
		List<Subscription> listSubscriptions = subscriptionList.getSubscriptions();
		List<Subscription> newListSubscriptions = new ArrayList<>();
		if (listSubscriptions != null) {
			// A subscription is dropped only when its supplier resolves and the supplier's current
			// name differs from the stored supplier name. Unresolved suppliers are kept.
			for (Subscription subscription : listSubscriptions) {
				Project supplier = subscription.getSupplier();
				if (supplier != null) {
					if (supplier.getName().equals(subscription.getSupplierName())) {
						newListSubscriptions.add(subscription);
					} else {
						isChanged = true;
					}
				} else {
					newListSubscriptions.add(subscription);
				}
			}
		}
		// The list is written back only when something was dropped, so an unchanged list causes no
		// store.
		if (isChanged) {
			subscriptionList.setSubscriptions(newListSubscriptions);
			subscriptionList.store();
		}
	}

	public TestSuite getTestSuiteByName(String name) {
		List<Entity> listTestSuite = getEntitiesOfType(getTypes().tTestSuite);
		for (Entity ent : listTestSuite) {
			// The base-name comparison here is case-sensitive, unlike most name lookups in this
			// class.
			if (ent != null && ent.getBaseName().equals(name)) {
				return (TestSuite) ent;
			}
		}
		return null;
	}

	public PictureCheck getPictureByPath(String picturePath) {
		if (picturePath == null) {
			return null;
		}
		List<Entity> pictures = getPictureChecks();
		if (pictures != null && pictures.size() > 0) {
			for (Entity picture : pictures) {
				// Paths are taken from the picture-checks tree and compared without regard to
				// case; the first match is returned.
				if (picturePath.equalsIgnoreCase(picture.getPath(getTypes().tPictureChecksTree))) {
					return (PictureCheck) picture;
				}
			}
		}
		return null;
	}

	@Override
	public Entity findEntityByIdInCacheOnly(String id) {
		if (id == null || id.isEmpty()) {
			return null;
		}
		// Only entity caches are consulted: first this server's, then each supplier server's in
		// supplier order. No database lookup is made.
		Entity result = server.getEs().getEntityFromCache(id);
		if (result != null) {
			return result;
		}
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project supplier : listSuppliers) {
				if (supplier != null) {
					result = supplier.getServer().getEs().getEntityFromCache(id);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	public Map<String, Entity> getProjectActionsExcludeVariations() {
		Map<String, Entity> actionMap = new HashMap<>();
		for (Entity action : actions) {
			EntityVariatingImpl varAction = (EntityVariatingImpl) action;
			String baseName = action.getBaseName().toLowerCase();
			// Actions that have variations are skipped, and the first non-varying action for each
			// lowercased base name wins.
			if (actionMap.containsKey(baseName) || varAction.hasVariations()) {
				continue;
			}
			actionMap.put(baseName, action);
		}
		return actionMap;
	}

	@Override
	public AbtAction findActionByName(String name) {
		// Map keys are lowercased but the name is used as given, so callers must pass a lowercase
		// name to get a hit.
		Map<String, Entity> projectActions = getProjectActionsExcludeVariations();
		if (projectActions.containsKey(name)) {
			return (AbtAction) projectActions.get(name);
		}
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project supplier : listSuppliers) {
				if (supplier != null) {
					AbtAction result = (AbtAction) supplier.getProjectActionsExcludeVariations().get(name);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Entity findInterfaceByName(String name) {
		// Same lowercase-key rule as findActionByName. Supplier lookups cast each supplier to
		// ProjectImpl.
		Map<String, Entity> interfaceMap = getMapInterface();
		if (interfaceMap.containsKey(name)) {
			return interfaceMap.get(name);
		}
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project supplier : listSuppliers) {
				if (supplier != null) {
					Entity result = ((ProjectImpl) supplier).getMapInterface().get(name);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}
	
	private Map<String, Entity> getMapInterface() {
		Map<String, Entity> interfaceMap = new HashMap<>();
		List<Entity> interfaces = getInterfaces();
		for (Entity e : interfaces) {
			// Interfaces whose names differ only in case share one key, and the later one wins.
			interfaceMap.put(e.getName().toLowerCase(), e);
		}
		return interfaceMap;
	}

	@Override
	public Entity findEntityByPath(String path, EntityType folderType, EntityType leafType) {
		// The data-set tree is the default. Test suites use the test-suite tree and test modules
		// the test tree; each supplier is searched with the same choice.
		Entity tree = getDataSetTree();
		if (leafType.equals(getTypes().tTestSuite)) {
			tree = getTestSuiteTree();
		} else if (leafType.equals(getTypes().tTestModule)) {
			tree = getTestTree();
		}
		Entity result = server.getEs().getEntityByPath(tree, path, folderType, leafType);
		if (result != null) {
			return result;
		}
		List<Project> listSuppliers = getSubscriptionProjects();
		if (listSuppliers != null) {
			for (Project supplier : listSuppliers) {
				if (supplier != null) {
					tree = supplier.getDataSetTree();
					if (leafType.equals(supplier.getTypes().tTestSuite)) {
						tree = supplier.getTestSuiteTree();
					} else if (leafType.equals(supplier.getTypes().tTestModule)) {
						tree = supplier.getTestTree();
					}
					result = supplier.getServer().getEs().getEntityByPath(tree, path, folderType, leafType);
					if (result != null) {
						return result;
					}
				}
			}
		}
		return null;
	}

	@Override
	public List<EntityVariating> getVariationsList(EntityVariating origin) {
		// The candidate set depends on the origin's class: the action registry, the
		// interface-entity registry, or same-typed descendants of a test module's parent. Any
		// other origin class yields an empty result.
		List<EntityVariating> result = new ArrayList<>();
		List<Entity> entList = new ArrayList<>();
		if (origin instanceof AbtActionImpl) {
			entList.addAll(this.actions);
		} else if (origin instanceof InterfaceEntityImpl) {
			entList.addAll(interfaceEntities);
		} else if (origin instanceof TestModuleImpl) {
			entList.addAll(origin.getParent().getAllDescendantsOfType(origin.getType()));
		}
		for (Entity e : entList) {
			EntityVariatingImpl variation = (EntityVariatingImpl) e;
			// Base names must match exactly, and the origin itself is included when it qualifies.
			if (!variation.getBaseName().equals(origin.getBaseName())) {
				continue;
			}
			// A candidate counts if it has variations or link versions.
			if (variation.hasVariations() || variation.hasLinkVersions()) {
				result.add(variation);
			}
		}
		return result;
	}

	public String getExternalProject() {
		// An unset external id is reported as an empty string, never null.
		String value = getSetting(getTypes().sExternalId);
		if (value != null) {
			return value;
		}
		return "";
	}
	
	public Entity getTestModuleByPath(String treePath) {
		return getEntityByPath(treePath, server.getEs().getTypes().tTestFolder, server.getEs().getTypes().tTestModule);
	}

	@Override
	public String getKey() {
		return getSetting(getTypes().sProjectKey);
	}

	public Entity getEntityByPath(String treePath, EntityType folderType, EntityType type) {
		EntityServices es = server.getEs();
		Entity entity = null;
		// Types are compared by identity. Only test modules, actions, interface entities and data
		// sets choose a tree; any other type returns null.
		if (type == es.getTypes().tTestModule) {
			entity = es.getEntityByPath(getTestTree(), treePath, folderType, type);
		} else if (type == es.getTypes().tAction) {
			entity = es.getEntityByPath(getActionTree(), treePath, folderType, type);
		} else if (type == es.getTypes().tInterfaceEntity) {
			entity = es.getEntityByPath(getInterfaceTree(), treePath, folderType, type);
		} else if (type == es.getTypes().tDataSet) {
			entity = es.getEntityByPath(getDataSetTree(), treePath, folderType, type);
		}
		return entity;
	}
	
}
