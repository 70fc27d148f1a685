/*
 * Collects every provider of a service interface that the JDK ServiceLoader finds on the class
 * path into a new list, in the order the loader yields them.
 */
package com.dralevel.ta.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Finds implementations declared by the libraries on the class path (META-INF/services).
 */
public final class DynamicLibraryLoader {
    private DynamicLibraryLoader() {
    }

    public static <T> List<T> findListServiceProvider(Class<T> service) {
        List<T> providers = new ArrayList<>();
        // Each provider is created as the loop reaches it, so a provider that cannot be loaded
        // fails here with a ServiceConfigurationError.
        for (T provider : ServiceLoader.load(service)) {
            providers.add(provider);
        }
        return providers;
    }
}
