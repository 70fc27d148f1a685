package com.dralevel.ta.execution.model;

/**
 * Defines the upload condition that was chosen to be uploaded
 *
 */
public enum UploadExternalCondition {
    /**
     * Uploads only the passed information
     */
    PASSED("Passed"),
    /**
     * Uploads the Inconclusive information
     */
    INCONCLUSIVE("Inconclusive"),
    /**
     * Uploads the failed information
     */
    FAILED("Failed");

    /**
     * The codes are "Passed", "Inconclusive" and "Failed". PASSED and FAILED use the same text as
     * in UploadCondition.
     */
    private String code;

    private UploadExternalCondition(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
