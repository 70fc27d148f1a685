/*
 * Outcomes of a bug refresh, each carrying the display label that toString returns instead of the
 * constant name.
 */
package com.dralevel.ta.model.bug;

public enum BugRefreshStatus {
	Empty(""),
    Updated("Updated"),
    Failed("Failed"),
    NoneExistent("Nonexistent on JIRA");
    
    String value;
    
    private BugRefreshStatus(String val){
    	value = val;
    }
    
    public String toString(){
    	return value;
    }
    
}
