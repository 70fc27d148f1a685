package com.dralevel.ta.common.message;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Singleton loader for built-in action names. The only instance is built through the holder below,
 * so nothing else can load another copy.
 */
public class BuiltInActionResource extends ResourceLoader {

    // The file contains names of built-in actions.
    private static final String BUILT_IN_PROPERTIES = "com.dralevel.ta.common.message.BuiltInActions";

    /**
     * Private constructor
     */
    private BuiltInActionResource() {
        // The base name is in dotted package form, not a file path.
        super(BUILT_IN_PROPERTIES);
    }

    /**
     * Holder class
     */
    private static class BuiltInActionResourceHolder {

        /**
         * The JVM initializes this holder on the first getInstance call, so the instance is
         * created lazily and exactly once, even across threads.
         */
        private static final BuiltInActionResource INSTANCE = new BuiltInActionResource();
    }

    /**
     * Get singleton instance of the class
     *
     * @return {@code com.dralevel.ta.common.message.BuiltInActionResource} BuiltInActionResource instance
     */
    public static BuiltInActionResource getInstance() {
        return BuiltInActionResourceHolder.INSTANCE;
    }
}
