/*
 * Singleton loader for the variation module's text, built on ResourceLoader with that module's
 * TAVariation properties bundle name.
 */
package com.dralevel.ta.variation.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class VariationResource extends ResourceLoader {

    private static final String WS_PROPERTIES = "com.dralevel.ta.variation.resources.TAVariation";

    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and class
     * initialization builds it just once.
     */
    private static class VariationResourceHolder {

        private static final VariationResource INSTANCE = new VariationResource();
    }

    private VariationResource() {
        super(WS_PROPERTIES);
    }

    public static VariationResource getInstance() {
        return VariationResourceHolder.INSTANCE;
    }
}
