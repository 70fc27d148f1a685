/*
 * Adding a constant anywhere but the end would shift the stored numbers.
 */
package com.dralevel.ta.core.constant.screentshot;

/**
 * How screenshots go into an exported result; the ordinal is the stored setting (0, 1, 2).
 */
public enum EXPORTSCREENSHOTMODE {
    NOSCREENSHOT, OPTIMIZED, REGULAR
}
