/*
 * Class that cannot be instantiated and whose package serves as a location for resource lookup.
 */
package com.dralevel.ta.client.resources;

/**
 * Anchor class: the workstation's images and bundles are looked up relative to this package.
 */
public final class TAWSResourceLoader {

    private TAWSResourceLoader() {
    }
}
