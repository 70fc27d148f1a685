/*
 * A JAXB-mapped named setting that carries either a plain value or, for the startup settings
 * entry, a list of pre-run setting requests. The two-argument constructor routes the value by the
 * name, and both constructors leave the pre-run list non-null.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequestList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "setting")
@XmlRootElement(name = "setting")
public class ExecutionSetting {

    public static final String KEY_STARTUP_SETTINGS = "startup settings";

    @XmlElement(name = "prerunSettings", required = true)
    PrerunSettingRequestList pre_runs;

    @XmlElement(name = "value", required = true)
    Object value = "";

    @XmlAttribute(name = "name", required = true)
    String name = "";

    public ExecutionSetting() {
        // The field has no initializer, so it is always null here and an empty list is always
        // created; JAXB uses this constructor before filling the fields.
        if (pre_runs==null) {
            pre_runs = new PrerunSettingRequestList();
        }
    }

    public ExecutionSetting(final String name, final Object value) {
        setName(name);
        
        // The name test ignores case, so "Startup Settings" also takes this branch; the value must
        // then be a PrerunSettingRequestList or the cast throws ClassCastException, and a null
        // name throws before this check.
        if (name.equalsIgnoreCase(KEY_STARTUP_SETTINGS)) {
            this.pre_runs = (PrerunSettingRequestList) value;
            setValue("");
        } else {
            setValue(value);
            this.pre_runs = new PrerunSettingRequestList();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object message) {
        this.value = message;
    }

    public PrerunSettingRequestList getPrerunSettingList() {
        return pre_runs;
    }

    public void setPrerunSettingList(PrerunSettingRequestList pre_runs) {
        this.pre_runs = pre_runs;
    }

}
