/*
 * Defines each upload choice with an int code, a description, and a third string exposed by
 * getABTName. Codes 0 to 7 follow declaration order. The setters change these shared constants for
 * every user in the JVM.
 */
package com.dralevel.ta.model.externaltool;

public enum UploadOptions {
    /**
     * Codes 0 and 1 are the values UploadTestOptionsInfo.getSelectedOptions returns for a single
     * mapping. Both map constants have an empty third value.
     */
    MAP_TEST_MODULE(0, "Map Test Module", ""),
    MAP_TEST_FOLDER(1, "Map Test Folder", ""),
    UPLOAD_TEST_MODULE(2, "Test Module", "upload test modules"),
    UPLOAD_TEST_CASE(3, "Test Case", "upload test cases"),

    OPTION_KEEP_FOLDER_STRUCTURE(4, "Keep Folder Structure", "upload keep folder structure"),
    OPTION_AUTO_CREATE_TEST_SUITE(5, "Automatically Create Test Suite with Test Module Name", "upload create test suite"),
    OPTION_FIND_EXISTING_TEST_CASES_IN_PROJECT(6, "Find Existing Test Cases in Project", "upload find existing test cases in project"),
    OPTION_AUTO_CREATE_FOLDER(7, "Automatically Create Folder with Test Module Name", "upload create folder");

    private int code;
    private String description;
    private String abtName;

    private UploadOptions(int code, String description, String abtName) {
        this.code = code;
        this.description = description;
        this.abtName = abtName;
    }

    public int getCode() {
        return code;
    }

    /**
     * Changing a code affects every comparison against getCode, including
     * UploadTestOptionsInfo.setSelectedOptions.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getABTName() {
        return abtName;
    }
}
