/*
 * Holds the key names used to look up Toolkit resource strings, and each key equals its field
 * name.
 */
package com.dralevel.ta.filters.resources;

public final class ToolkitResourceKey {

    public static final String SELECT_DATE_RANGE = "SELECT_DATE_RANGE";
    public static final String LAST = "LAST";
    public static final String FROM = "FROM";
    public static final String TO = "TO";
    public static final String DAYS = "DAYS";
    public static final String CAPTION_TODAY_FORMAT = "CAPTION_TODAY_FORMAT";
    
    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ToolkitResourceKey() {}  
}
