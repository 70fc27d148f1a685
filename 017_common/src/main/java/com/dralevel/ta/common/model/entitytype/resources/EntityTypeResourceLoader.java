/*
 * Looks up display text for entity type tags through a single shared loader, returning the tag
 * itself when no text exists.
 */
package com.dralevel.ta.common.model.entitytype.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class EntityTypeResourceLoader extends ResourceLoader {

    /**
     * The holder class is initialized on the first getInstance call, so the one instance is
     * created lazily and only once.
     */
    private static class EntityTypeResourceLoaderHolder {
        private static final EntityTypeResourceLoader INSTANCE = new EntityTypeResourceLoader();
    }

    public static EntityTypeResourceLoader getInstance() {
        return EntityTypeResourceLoaderHolder.INSTANCE;
    }

    private EntityTypeResourceLoader() {
        super("com.dralevel.ta.common.model.entitytype.resources.EntityTypeResource");
    }

    @Override
    public String getString(String tag) {
        if (tag == null || "".equals(tag)) {
            return "";
        }

        // Spaces become underscores and letters are uppercased, so "order item" is looked up as
        // "ORDER_ITEM".
        String result = super.getString(tag.replace(" ", "_").toUpperCase());
        // Null or empty text falls back to the original, unnormalized tag.
        if (result == null || "".equals(result)) {
            result = tag;
        }
        return result;
    }
}
