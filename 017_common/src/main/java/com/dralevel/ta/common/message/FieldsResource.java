/*
 * Singleton that hands the FieldsCaption base name to ResourceLoader; the holder, and so the
 * instance, is initialized only when getInstance is first called.
 */
package com.dralevel.ta.common.message;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class FieldsResource extends ResourceLoader {

    private static class FieldsResourceHolder {

        private static final FieldsResource INSTANCE = new FieldsResource();
    }

    private FieldsResource() {
        super("com.dralevel.ta.common.message.FieldsCaption");
    }

    public static FieldsResource getInstance() {
        return FieldsResourceHolder.INSTANCE;
    }

}
