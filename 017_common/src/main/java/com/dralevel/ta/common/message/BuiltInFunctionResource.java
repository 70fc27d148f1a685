package com.dralevel.ta.common.message;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Singleton loader for built-in function names. It follows the same holder pattern as the action
 * resource but is a separate class with its own instance.
 */
public class BuiltInFunctionResource extends ResourceLoader {

    // The file contains names of built-in functions.
    private static final String BUILT_IN_PROPERTIES = "com.dralevel.ta.common.message.BuiltInFunctions";
    /**
     * Private constructor
     */
    private BuiltInFunctionResource() {
        // The base name is in dotted package form, not a file path.
        super(BUILT_IN_PROPERTIES);
    }

    /**
     * Holder class
     */
    private static class BuiltInFunctionResourceHolder {

        /**
         * The JVM creates the instance once, on the first getInstance call.
         */
        private static final BuiltInFunctionResource INSTANCE = new BuiltInFunctionResource();
    }

    /**
     * Get singleton instance of the class
     *
     * @return {@code com.dralevel.ta.common.message.BuiltInFunctionResource} BuiltInFunctionResource instance
     */
    public static BuiltInFunctionResource getInstance() {
        return BuiltInFunctionResourceHolder.INSTANCE;
    }
}
