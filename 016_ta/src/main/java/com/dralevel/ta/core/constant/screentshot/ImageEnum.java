/*
 * Two image kinds, each carrying a fixed lowercase string that getValue returns.
 */
package com.dralevel.ta.core.constant.screentshot;

/**
 * The kinds of result image; the value names the image service.
 */
public enum ImageEnum {
    SCREENSHOT("screenshot"), THUMBNAIL("thumbnail");

    private final String value;

    ImageEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
