/*
 * Carries the import source and destination as two string-to-string maps, filled key by key
 * through the add methods. Both maps start empty, and the object is Serializable.
 */
package com.dralevel.ta.model.externaltool;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImportSourceAndDestinationInfo implements Serializable {

    private static final long serialVersionUID = 2320014568378879064L;
    private Map<String, String> taDestination = new HashMap<String, String>();
    private Map<String, String> mapExternalSource = new HashMap<String, String>();

    /**
     * HashMap.put replaces an earlier value for the same key, so the last add wins.
     */
    public void addDestinationInfo(String key, String value) {
        taDestination.put(key, value);
    }

    public Map<String, String> getTaDestination() {
        return taDestination;
    }

    /**
     * Replaces the whole map; later addDestinationInfo calls write into the given map, and a null
     * argument makes them throw NullPointerException.
     */
    public void setTaDestination(Map<String, String> taDestination) {
        this.taDestination = taDestination;
    }

    public void addExternalSource(String key, String value) {
        mapExternalSource.put(key, value);
    }

    public Map<String, String> getMapExternalSource() {
        return mapExternalSource;
    }

    public void setMapExternalSource(Map<String, String> mapExternalSource) {
        this.mapExternalSource = mapExternalSource;
    }
}
