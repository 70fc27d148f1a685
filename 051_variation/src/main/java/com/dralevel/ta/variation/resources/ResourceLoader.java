/*
 * Looks up a picture by its ImageType relative to this class.
 */
package com.dralevel.ta.variation.resources;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the variation screens' pictures.
 */
public final class ResourceLoader {

    private ResourceLoader() {
    }

    /** The picture, or an empty icon when it is missing. */
    public static Icon getIcon(ImageType type) {
        // A missing file yields a null URL, which is answered with an empty icon so callers never
        // receive null.
        URL url = ResourceLoader.class.getResource("icons/" + type.getFileName());
        return url != null ? new ImageIcon(url) : new ImageIcon();
    }
}
