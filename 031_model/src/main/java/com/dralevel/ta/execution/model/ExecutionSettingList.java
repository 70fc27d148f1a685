/*
 * Wraps a list of ExecutionSetting objects as a JAXB "settings" root, with each entry marshalled
 * as a "setting" element.
 */
package com.dralevel.ta.execution.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class contains a list of execution settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "settings", propOrder = { "lstSetting" })
@XmlRootElement(name = "settings")
public class ExecutionSettingList {

    @XmlElement(name = "setting", required = false)
    List<ExecutionSetting> lstSetting = null;

    /**
     * @return the settings, created empty on first access
     */
    public List<ExecutionSetting> getSettings() {
        // The list is created on demand, so after setSettings(null) the next call starts a fresh
        // empty list.
        if (lstSetting == null) {
            lstSetting = new ArrayList<ExecutionSetting>();
        }
        return lstSetting;
    }

    /**
     * @param name
     * @param value
     */
    public void addSetting(String name, Object value) {
        // Delegates to the ExecutionSetting constructor, so a name equal to "startup settings" in
        // any case expects a PrerunSettingRequestList value.
        getSettings().add(new ExecutionSetting(name, value));
    }

    /**
     * @param settingList
     */
    public void setSettings(List<ExecutionSetting> settingList) {
        lstSetting = settingList;
    }
}
