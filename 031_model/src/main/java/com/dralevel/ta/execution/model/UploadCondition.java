package com.dralevel.ta.execution.model;

/**
 * Defines the upload condition that was chosen to be uploaded
 *
 */
public enum UploadCondition {
    /**
     * Uploads only the passed information
     */
    PASSED("Passed"),
    /**
     * Uploads only the passed information with a warning or error
     */
    PASSED_WITH_WARNING_ERRORS_FULL("Passed with Warnings/Errors"),
    /**
     * Uploads only the passed information with a warning or error
     */
    PASSED_WITH_WARNING_ERRORS("WE"),
    /**
     * Uploads only the passed information with a known bug
     */
    PASSED_WITH_KNOWN_BUG_FULL("Passed with known bug"),
    /**
     * Uploads only the passed information with a known bug
     */
    PASSED_WITH_KNOWN_BUG("KB"),
    /**
     * Uploads the failed information
     */
    FAILED("Failed");

    /**
     * The code is stored text. FULL variants carry the long label, the others carry the short form
     * "WE" or "KB", while PASSED and FAILED have only one form. Lookups must match the exact text.
     */
    private String code;

    private UploadCondition(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
