/*
 * Builds entity URLs from the values set through its setters, with the layout chosen by the type
 * code given to setType. Test-module URLs join the repository address, the entity location and the
 * id. Result URLs add the project name, entity name, id and pipe-separated key&value parts. The
 * action template leaves ${name}${id} placeholders to be filled in later. The setters must be
 * called before generateURL, because each builder reads the fields directly.
 */
package com.dralevel.ta.common;

public class URLEntityGenerator {
	
	public static final String	TEST_MODULE = "tmd";
	public static final String	RESULT = "rlt";
	public static final String ACT_TEMPLATE = "acttmpl";
	
	
	private String m_repoAddress;
	private String m_repoName;
	private String m_projectId;
	private String m_projectName;
	private String m_entityId;
	private String m_entityName;
	private String m_entityLocation;
	private boolean m_isRepo;
	private String m_type;
	
	public String generateURL(){
		// A null type throws NullPointerException from the string switch, and an unknown type
		// returns null.
		switch(m_type){
		case(TEST_MODULE):
			return getTestModuleURL();
		case(RESULT):
			return getResultUrl();
		case(ACT_TEMPLATE):
			return getActURLTmpl();
		}
		return null;
		
	}
	
	private String calcRepoAdd(){
		String repoAddress = m_repoAddress;
		if(m_repoAddress.endsWith("/") == false) repoAddress = m_repoAddress + "/";
		return repoAddress;
	}
	
	private String calcTestModuleURL(){
		
		String retURL = m_entityLocation;
		// Drops one leading slash, so "/a/b" becomes "a/b" and joins cleanly after the repository
		// address's trailing slash.
		if(m_entityLocation.startsWith("/")){
			retURL = m_entityLocation.substring(1, m_entityLocation.length());
		}
		return retURL;
	}
	
	private String getTestModuleURL(){
		String repoAddress = calcRepoAdd();
		return repoAddress + calcTestModuleURL() + "-" + m_entityId;
	}
	
	private String getResultUrl(){
	
		String repoAddress = calcRepoAdd();
		// A repository result omits the typ&result pair that a project result carries; both end
		// with proId&projectId.
		if (m_isRepo){
			return repoAddress + m_projectName + "/" + m_entityName + "-" + m_entityId +"|proId&" + m_projectId;
		}
		else{
			return repoAddress + m_projectName + "/" + m_entityName + "-" + m_entityId +"|typ&result|proId&" + m_projectId;
		}
	}
	
	private String getActURLTmpl(){
		String repoAddress = calcRepoAdd();
		return repoAddress + m_projectName + "/${name}${id}|typ&action|proId&" + m_projectId;
	}
	
	public void setRepoAddress(String a_repoAddress){
		m_repoAddress = a_repoAddress;
	}
	
	public void setRepoName(String a_repoName){
		m_repoName = a_repoName;
	}
	
	public void setProjectId(String a_projectId){
		m_projectId = a_projectId;
	}
	
	public void setProjectName(String a_projectName){
		m_projectName = a_projectName;
	}
	
	public void setEntityId(String a_entityId){
		m_entityId = a_entityId;
	}
	
	public void setEntityName(String a_entityName){
		m_entityName = a_entityName;
	}
	
	public void setEntityLocation(String a_entityLocation){
		m_entityLocation = a_entityLocation;
	}
	
	
	public void setIsRepo(boolean a_isRepo){
		m_isRepo = a_isRepo;
	}
	
	public void setType(String a_type){
		m_type = a_type;
	}
}
