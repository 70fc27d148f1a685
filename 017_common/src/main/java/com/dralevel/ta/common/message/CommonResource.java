/*
 * Lazily created singleton that passes the Common base name to ResourceLoader; the nested holder
 * delays construction until getInstance is first called.
 */
package com.dralevel.ta.common.message;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class CommonResource extends ResourceLoader {

    /**
     * Holder class
     */
    private static class CommonResourceHolder {

        private static final CommonResource INSTANCE = new CommonResource();
    }

    public static CommonResource getInstance() {
        return CommonResourceHolder.INSTANCE;
    }

    private CommonResource() {
        super("com.dralevel.ta.common.message.Common");
    }

}
