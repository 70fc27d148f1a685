/*
 * Stores upload destination details as string key-value pairs in a Serializable map that starts
 * empty.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UploadDestinationInfo implements Serializable {
    private static final long serialVersionUID = -6487075004708503752L;
    /**
     * The field is package-private, so classes in this package can reach it without the accessors.
     */
    Map<String, String> mapDestination = new HashMap<String, String>();

    public Map<String, String> getDestinationInfo() {
        return mapDestination;
    }

    public void addDestinationInfo(String key, String value) {
        mapDestination.put(key, value);
    }

    /**
     * Returns null both when the key is absent and when it maps to null.
     */
    public String getDestinationInfo(String key) {
        return mapDestination.get(key);
    }

    public void setDestinationInfo(Map<String, String> mapDestination) {
        this.mapDestination = mapDestination;
    }
}
