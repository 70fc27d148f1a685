/*
 * Provides one shared CoreModelResource, built through a holder class that is initialized on the
 * first getInstance call. It passes the CoreModel properties base name to ResourceLoader, which
 * ErrorHandler uses for its messages.
 */
package com.dralevel.ta.core.model.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class CoreModelResource extends ResourceLoader {

    private static class CoreModelResourceHolder {
        private static final CoreModelResource INSTANCE = new CoreModelResource();
    }
    
    public static CoreModelResource getInstance() {
        return CoreModelResourceHolder.INSTANCE;
    }
    
    private static final String NAME_PROPERTIES = "com.dralevel.ta.core.model.resource.CoreModel";

    private CoreModelResource() {
        super(NAME_PROPERTIES);
    }

}
