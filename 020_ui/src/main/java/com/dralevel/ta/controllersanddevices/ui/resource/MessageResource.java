/*
 * Provides one shared loader bound to the Messages base name, created lazily through a nested
 * holder class.
 */
package com.dralevel.ta.controllersanddevices.ui.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Resource loader from key property
 */
public final class MessageResource extends ResourceLoader {


    /**
     * BundleHolder
     */
    private static class MessageResourceHolder {
        /**
         * The JVM initializes this holder once, on the first getInstance call, so the loader is
         * built exactly once without locking.
         */
        private static final MessageResource INSTANCE = new MessageResource();
    }

    public static MessageResource getInstance() {
        return MessageResourceHolder.INSTANCE;
    }

    private MessageResource() {
        super("com.dralevel.ta.controllersanddevices.ui.resource.Messages");
    }
}
