/*
 * Provides one shared ResourceLoader for the Toolkit resource bundle, reached only through
 * getInstance because the constructor is private.
 */
package com.dralevel.ta.filters.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class ToolkitResource extends ResourceLoader {
    private static final String RESOURCE_PROPERTIES = "com.dralevel.ta.filters.resources.Toolkit";

    /**
     * The JVM initializes this holder class on the first getInstance call, so the loader is built
     * lazily and only once.
     */
    private static class ToolkitResourceHolder {
        private static final ToolkitResource INSTANCE = new ToolkitResource();
    }

    private ToolkitResource() {
        super(RESOURCE_PROPERTIES);
    }

    public static ToolkitResource getInstance() {
        return ToolkitResourceHolder.INSTANCE;
    }
}
