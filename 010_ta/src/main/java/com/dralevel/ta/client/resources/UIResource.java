package com.dralevel.ta.client.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Captions of the workstation's menus, buttons and actions (bundle client/resources/UIResource).
 */
public final class UIResource {

    private static class Holder {
        private static final ResourceLoader LOADER = new ResourceLoader("com.dralevel.ta.client.resources.UIResource");
    }

    private UIResource() {
    }

    /** The text of the key, or "" when the bundle lacks it. */
    public static String getString(String key) {
        return Holder.LOADER.getString(key);
    }
}
