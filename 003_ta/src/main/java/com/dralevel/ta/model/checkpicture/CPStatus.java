package com.dralevel.ta.model.checkpicture;

/**
 * The numeric values are stored in the NativeStatus property, so they must stay stable.
 */
public enum CPStatus {

    // Undefined status
    UNKNOWN(0),

    // initial status
    INITIAL(1),

    // means picture IS passed
    PASSED(2),

    // means picture is failed
    FAILED(3),

    // means cannot capture picture
    CANNOT_CAPTURE(4),

    // means picture doesn't has baseline
    PASSED_WITHOUT_BASELINE(5),

    PASSED_NEW_BASELINE(6),

    PASSED_ADD_VARIATION(7),

    // means picture is failed and the failure is confirmed
    FAIL_CONFIRM(8),

    PASSED_OVERRIDE_BASELINE(9),

    // Unknown Error
    UNKNOWN_ERROR(10);

    private int value;

    CPStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown number maps to UNKNOWN_ERROR, never null.
     */
    public static CPStatus fromInt(int value) {
        for (CPStatus item : CPStatus.values()) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return CPStatus.UNKNOWN_ERROR;
    }

    public boolean isPassed() {
        return this == PASSED ||
               this == PASSED_OVERRIDE_BASELINE ||
               this == PASSED_NEW_BASELINE ||
               this == PASSED_ADD_VARIATION ||
               this == PASSED_WITHOUT_BASELINE;
    }

    /**
     * CANNOT_CAPTURE and UNKNOWN_ERROR are neither passed, warning nor failed.
     */
    public boolean isWarning() {
        return this == UNKNOWN || this == INITIAL;
    }

    public boolean isFailed() {
        return this == FAILED || this == FAIL_CONFIRM;
    }

    /**
     * These are exactly the final verdicts that setModifiedStatus refuses to leave.
     */
    public boolean isModified() {
        return isPassed() || this == FAIL_CONFIRM;
    }
}
