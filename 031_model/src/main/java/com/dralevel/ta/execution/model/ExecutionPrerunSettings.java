/*
 * Pairs a list of prerun setting requests with a flag saying whether they are selected, as a
 * serializable holder. The default constructor starts with an empty ArrayList and false. reset
 * empties the current list in place and clears the flag.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExecutionPrerunSettings implements Serializable {

    private static final long serialVersionUID = 5675378360608228252L;

    private List<PrerunSettingRequest> prerunSettings;
    private boolean isSelectedPrerunSettings;
    
    public ExecutionPrerunSettings(){
        this.prerunSettings = new ArrayList<PrerunSettingRequest>();
        this.isSelectedPrerunSettings = false;
    }
    
    public ExecutionPrerunSettings(List<PrerunSettingRequest> prerunSettings,
            boolean isSelectedPrerunSettings) {
        // Keeps the caller's list itself, not a copy; a later reset clears that same list and
        // throws if it is null or unmodifiable.
        this.prerunSettings = prerunSettings;
        this.isSelectedPrerunSettings = isSelectedPrerunSettings;
    }

    public List<PrerunSettingRequest> getPrerunSettings() {
        return prerunSettings;
    }

    public void setPrerunSettings(List<PrerunSettingRequest> prerunSettings) {
        this.prerunSettings = prerunSettings;
    }

    public boolean isSelectedPrerunSettings() {
        return isSelectedPrerunSettings;
    }


    public void setSelectedPrerunSettings(boolean isSelectedPrerunSettings) {
        this.isSelectedPrerunSettings = isSelectedPrerunSettings;
    }


    public void reset() {
        // Clears in place, so any holder of the list from getPrerunSettings also sees it emptied.
        this.prerunSettings.clear();
        this.isSelectedPrerunSettings = false;
    }

}
