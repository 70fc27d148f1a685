/*
 * Marks whether a valid response skips the factory's edition analysis (OLD_LS).
 */
package com.dralevel.ta.license.model;

public enum LicenseServerType {
    OLD_LS,
    UNIVERSAL_LS

}
