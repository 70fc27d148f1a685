package com.dralevel.ta.execution.model;

/**
 * Defines the screenshot condition that was chosen to be uploaded
 *
 */
public enum ExportScreenshotCondition {
    /**
     * Does not upload any screenshot
     */
    NONE(0),
    /**
     * Upload Screenshots on the optimized mode
     */
    OPTIMIZED(1),
    /**
     * Upload Screenshots on the regular mode
     */
    REGULAR(2);

    /**
     * The codes are 0, 1 and 2, matching declaration order. Use getCode rather than ordinal so
     * that reordering constants does not change stored codes.
     */
    private int code;

    private ExportScreenshotCondition(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
