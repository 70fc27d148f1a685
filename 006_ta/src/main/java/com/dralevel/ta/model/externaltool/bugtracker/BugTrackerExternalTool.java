/*
 * Holds the settings for one bug tracker connection: tracker type, server, credentials,
 * collection, project, authentication mode, a status mapping and a per-run status filter. Both
 * constructors set the type, and the second also reads the server, user and auto-fetch values from
 * a semicolon-separated option string. Every other field is filled only through setters, and the
 * class checks nothing between fields, so callers decide which combination a tracker needs.
 */
package com.dralevel.ta.model.externaltool.bugtracker;

import com.dralevel.ta.model.bug.BugStatus;
import com.dralevel.ta.model.bug.BugTrackerUserSession;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;
import com.dralevel.ta.model.externaltool.ExternalTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BugTrackerExternalTool extends ExternalTool{
	
	private String username;
    /**
     * Starts as an empty string rather than null, so getPassword returns "" until setPassword is
     * called.
     */
    private String password = "";
    private String serverUrl;
    private String autoFetchData;
    private String id;
    private String collection;
    private String project;
    private String authenticationMode;
    private BugTrackerUserSession userSession;
    private BugTrackerExternalToolType type;
    private Map<String, BugStatus> bugStatusMapping;
    /**
     * Stays null until setListThisRunStatusFilter is called, because neither constructor sets it.
     */
    private List<String> lstThisRunStatusFilter = null;
	
    public BugTrackerExternalTool(BugTrackerExternalToolType type){
		this.type = type;
    }
    
    /**
     * availableOptions must not be null, since replace is called on it directly; unknown keys are
     * ignored, and fields with no matching key stay null.
     */
    public BugTrackerExternalTool(BugTrackerExternalToolType type, String availableOptions){
		this.type = type;
        // Removes CRLF pairs before splitting on semicolons; a lone newline at either end of an
        // entry is dropped later by trim.
        String options = availableOptions.replace("\r\n", "");
        String[] args = options.split(";");
        Map<String, String> argsMap = new HashMap<String, String>();
        for (String arg : args) {
            String[] kv = arg.trim().split("=");
            if (kv.length == 2) {
                // Keys are lower-cased and trimmed so "Server = h" matches "server"; a repeated
                // key keeps its last value.
                argsMap.put(kv[0].toLowerCase().trim(), kv[1].trim());
            }
        }
        if (argsMap.containsKey("server")) {
            this.serverUrl = argsMap.get("server");
        }
        if (argsMap.containsKey("user")) {
            this.username = argsMap.get("user");
        }
        // The inner spaces are part of the key, so the option must be written with them, in any
        // letter case.
        if (argsMap.containsKey("auto fetch data")) {
            this.autoFetchData = argsMap.get("auto fetch data");
        }
       
    }
    
    public BugTrackerUserSession getUserSession(){
    	
    	return this.userSession;
    }
    
    public void setUserSession(BugTrackerUserSession userSession){
    	
    	this.userSession = userSession;
    }
    
    public String getUsername(){
    	
    	return this.username;
    }
    
    public String getPassword(){
    	
        // Trims the stored password in place on each read; a null password is returned as null.
        if (this.password != null) {
            this.password = this.password.trim();
        }
        return this.password;
    }

    public String getServerUrl(){
    	
    	return this.serverUrl;
    }

    public void setUsername(String username){
    	
    	this.username = username;
    }
    
    public void setServerUrl(String serverUrl){
    	
    	this.serverUrl = serverUrl;
    }
    
    public void setAutoFetchData(String autoFetchData){
    	
    	this.autoFetchData = autoFetchData;
    }
    
    public String getAutoFetchData(){
    	
    	return this.autoFetchData;
    }
    
    public void setPassword(String password){
    	
    	this.password = password;
    }
    
    public String getId(){
    	
    	return this.id;
    }
    
    public void setId(String id){
    	
    	this.id = id;
    }
    
    public BugTrackerExternalToolType getType(){
    	
    	return this.type;
    }
    
    public void setType(BugTrackerExternalToolType type){
    	
    	this.type = type;
    }

    public String getCollection(){
    	
    	return this.collection;
    }

    public void setCollection(String collection){
    	
    	this.collection = collection;
    }
    
    public void setBugStatusMapping(Map<String, BugStatus> bugStatusMapping){
    	
    	this.bugStatusMapping = bugStatusMapping;
    }
    
    public Map<String, BugStatus> getBugStatusMapping(){
    	
    	return this.bugStatusMapping;
    }

    public String getAuthenticationMode(){
    	
    	return this.authenticationMode;
    }

    public void setAuthenticationMode(String authenticationMode){
    	
    	this.authenticationMode = authenticationMode;
    }

    public String getProject(){
    	
    	return this.project;
    }

    public void setProject(String project){
    	
    	this.project = project;
    }
    
    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up here.
     */
    public List<String> getListThisRunStatusFilter() {
		return lstThisRunStatusFilter;
	}
 
	public void setListThisRunStatusFilter(List<String> lstThisRunStatusFilter) {
		this.lstThisRunStatusFilter = lstThisRunStatusFilter;
	}
}
