/*
 * Carries a topic string, a property map and a mutable result between the code that fires it and
 * the handlers that receive it.
 */
package com.dralevel.ta.core.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An event on a topic ("a/b/c") with its properties; a handler may set a result, which the caller
 * reads after firing (delivery is synchronous).
 */
public class Event {
    private final String topic;
    private final Map<String, Object> properties;
    /**
     * Stays null when no handler sets it; when several handlers set it, the last one to run wins.
     */
    private Object result;

    @SuppressWarnings("unchecked")
    public Event(String topic, Map<String, ?> properties) {
        this.topic = topic;
        // A null map becomes an empty HashMap, so getProperty never meets a null map. A given map
        // is kept as it is, so the caller and the handlers share it.
        this.properties = properties == null ? new HashMap<String, Object>() : (Map<String, Object>) properties;
    }

    public String getTopic() {
        return topic;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
