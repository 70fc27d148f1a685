package com.dralevel.ta.model.externaltool.testmanagement;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Where and how a run is sent to a test management tool. The string fields start empty, except
 * path, which starts null.
 */
public class TMDestination {
    private String path = null;
    private String tmLocation = "";
    private String uiSessionId = "";
    private boolean isExecuteFromZephyr = false;
    private String testCaseId = "";
    /**
     * Visible to the whole package. setListTMField replaces the list object itself instead of
     * copying its entries.
     */
    List<TMFieldWrapper> listTMField = new ArrayList<TMFieldWrapper>();
    /**
     * Hashtable rejects null keys and null values, so every field name and value stored here must
     * be non-null.
     */
    Hashtable<String, String> listTmFieldValues = new Hashtable<String, String>();
    
    /**
     * Get destination path
     * @return String - path
     */
    public String getPath() {
        return path;
    }

    /**
     * Set destination path
     * @param strPath
     */
    public void setPath(String strPath) {
        this.path = strPath;
    }

    public List<TMFieldWrapper> getListTMField() {
        return listTMField;
    }

    public void setListTMField(List<TMFieldWrapper> listTMField) {
        this.listTMField = listTMField;
    }

    public Hashtable<String, String> getListTmFieldValues() {
        return listTmFieldValues;
    }

    public void setListTmFieldValues(Hashtable<String, String> listTmFieldValues) {
        this.listTmFieldValues = listTmFieldValues;
    }
    
    /**
     * Set test management location name (HP ALM or Zephyr)
     * @param sName
     */
    public void setTMLocation(String sName) {
        this.tmLocation = sName;
    }
    
    /**
     * Get test management location name (HP ALM or Zephyr)
     * @return sName
     */
    public String getTMLocation() {
        return this.tmLocation;
    }
    
    /**
     * Set the UI session Id of the Zephyr
     * @param uiSessionId
     */
    public void setUiSessionId(String uiSessionId){
        this.uiSessionId = uiSessionId;
    }
    
    /**
     * Get the UI session Id of the Zephyr
     * @return String - the UI session id
     */
    public String getUiSessionId(){
        return this.uiSessionId;
    }
    
    /**
     * Whether to execute test from Test Management Tool
     * @return boolean - isExecuteFromZephyr
     */
    public boolean isExecuteFromZephyr() {
        return isExecuteFromZephyr;
    }

    /**
     * Whether to execute test from Test Management Tool
     * @param isExecuteFromZephyr
     */
    public void setExecuteFromZephyr(boolean isExecuteFromZephyr) {
        this.isExecuteFromZephyr = isExecuteFromZephyr;
    }

    /**
     * Zephyr - test case id.
     * @return String - test case id
     */
    public String getTestCaseId() {
        return testCaseId;
    }

    /**
     * Zephyr - set test case id
     * @param testCaseId
     */
    public void setTestCaseId(String testCaseId) {
        this.testCaseId = testCaseId;
    }
    
}
