/*
 * A random UUID string made at construction; each instance has its own id, which toString also
 * returns.
 */
package com.dralevel.ta.license.model;

import java.util.UUID;

/**
 * Identifies this running program to the license server: one random id per process, made once by
 * LicenseServiceFactory.
 */
public final class LicenseInstanceId {

    private final String id;

    public LicenseInstanceId() {
        this.id = UUID.randomUUID().toString();
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
