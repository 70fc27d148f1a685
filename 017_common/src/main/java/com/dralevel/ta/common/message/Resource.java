package com.dralevel.ta.common.message;

/**
 * The util class which uses to access to the common message properties file
 *
 */
public class Resource {

    /**
     * Constructor
     */
    private Resource() {
        // Throwing here also stops instantiation through reflection that bypasses the private
        // access.
        throw new IllegalStateException("Don't allow to make new instance of Resource class");
    }

    /**
     * Get String value of key
     *
     * @param key - The key for value in message file
     * @return {@code java.lang.String } - It may be null
     */
    public static String getString(String key) {
        // Both methods go through the same CommonResource singleton, so the first call to either
        // one creates it.
        return CommonResource.getInstance().getString(key);
    }

    /**
     * Get String value of key
     *
     * @param key - The key for value in message file
     * @return {@code java.lang.String } - It may be null
     */
    public static String tryGetString(String key) {
        // Both methods delegate to the loader with the same key. Any difference in how a missing
        // key is handled comes from CommonResource, not from this class.
        return CommonResource.getInstance().tryGetString(key);
    }
}
