/*
 * Static helpers that forward key lookups to the ETMessage singleton; the constructor throws, so
 * the class can only be used statically.
 */
package com.dralevel.ta.et.testmanagement.qc;

public class ETResources {

    private ETResources() {
        throw new IllegalStateException("Don't allow to make a new instance of ETResources class");
    }

    @Deprecated
    public static String getString(String key) {
        return ETMessage.getInstance().getString(key);
    }

    @Deprecated
    public static String tryGetString(String key) {
        return ETMessage.getInstance().tryGetString(key);
    }
}
