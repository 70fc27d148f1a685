package com.dralevel.ta.messenger.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * TAMessengerResource. TAMessengerResource uses language-dependent resources,
 * based on the locale.
 *
 */
public class TAMessengerResource extends ResourceLoader {

    /** The TAMessenger properties bundle name. */
    private static final String NAME_PROPERTIES =
            "com.dralevel.ta.messenger.resource.TAMessenger";

    /**
     * Lazily holds the singleton instance.
     */
    private static class TAMessengerResourceHolder {
        /**
         * Created once, on the first getInstance() call, through JVM class initialisation.
         */
        private static final TAMessengerResource INSTANCE = new TAMessengerResource();
    }

    /**
     * To return the instance of the TAMessengerResource.
     *
     * @return an instance of the TAMessengerResource.
     */
    public static TAMessengerResource getInstance() {
        return TAMessengerResourceHolder.INSTANCE;
    }

    /**
     * To make this class cannot be instantiated.
     */
    private TAMessengerResource() {
        // The superclass does the loading from this bundle name. The keys come from
        // TAMessengerKeys.
        super(NAME_PROPERTIES);
    }
}
