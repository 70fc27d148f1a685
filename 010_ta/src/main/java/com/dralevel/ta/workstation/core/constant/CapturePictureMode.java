/*
 * Three reasons for choosing a destination folder for a captured picture, each with a fixed int
 * code that value() returns.
 */
package com.dralevel.ta.workstation.core.constant;

/**
 * Why a destination folder is chosen for a captured picture.
 */
public enum CapturePictureMode {
    MODE_UNKNOWN(0),
    MODE_ADD_BASELINE(1),
    MODE_ADD_PICTURE(2);

    private final int value;

    CapturePictureMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
