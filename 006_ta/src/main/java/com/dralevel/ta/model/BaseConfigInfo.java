/*
 * Section and key are fixed at construction and identify the setting, while the value is a mutable
 * Object replaced through setValue. No equality is defined, so two instances for the same key are
 * distinct objects.
 */
package com.dralevel.ta.model;

import java.io.Serializable;

/**
 * One workstation setting: its abt.ini section and key and its value, carried between the
 * settings and the screens that edit them.
 */
public class BaseConfigInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String section;
    private final String key;
    private Object value;

    public BaseConfigInfo(String section, String key, Object value) {
        this.section = section;
        this.key = key;
        this.value = value;
    }

    public String getSection() {
        return section;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
