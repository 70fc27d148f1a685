/*
 * Lazy singleton. The nested Holder class is initialized, and the one instance is built, only on
 * the first getInstance call. The JVM runs class initialization once, even when calls are
 * concurrent.
 */
package com.dralevel.ta.client.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Texts of the workstation's screens (bundle client/resources/Workstation).
 */
public final class WorkstationResource extends ResourceLoader {

    private static class Holder {
        private static final WorkstationResource INSTANCE = new WorkstationResource();
    }

    private WorkstationResource() {
        super("com.dralevel.ta.client.resources.Workstation");
    }

    public static WorkstationResource getInstance() {
        return Holder.INSTANCE;
    }
}
