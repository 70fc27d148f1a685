/*
 * Gives one shared ResourceLoader for the UIResources bundle, built lazily through a nested holder
 * class on the first getInstance call.
 */
package com.dralevel.ta.execution.ui.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public final class UIResource extends ResourceLoader {

    private static class UIResourceHolder {
        private static final UIResource INSTANCE = new UIResource();
    }

    private  UIResource() {
        super("com.dralevel.ta.execution.ui.resource.UIResources");
    }

    public static UIResource getInstance() {
        return UIResourceHolder.INSTANCE;
    }
}
