/*
 * Holds only public static final String constants, with no methods. Code that raises or looks up a
 * picture check error refers to these identifiers. Each value repeats its own field name, except
 * the last constant.
 */
package com.dralevel.ta.model.error;

public final class CPErrorCode
{
    public static final String CP_ERROR_SUMMARY = "CP_ERROR_SUMMARY";
    public static final String CP_ERR_CANNOT_GET_BASELINE = "CP_ERR_CANNOT_GET_BASELINE";
    public static final String CP_ERR_CANNOT_GET_LIST_BASELINES = "CP_ERR_CANNOT_GET_LIST_BASELINES";
    public static final String CP_UNKNOWN_ERROR = "CP_UNKNOWN_ERROR";
    public static final String CP_ORIGIN_ERROR = "CP_ORIGIN_ERROR";

    /**
     * Codes are compared as plain strings, so a caller must pass exactly these values.
     */
    public static final String CP_ERROR_RESULT_ENTITY_CONCURRENCE = "CP_ERROR_RESULT_ENTITY_CONCURRENCE";
    public static final String CP_ERROR_UPLOAD_PERMISSION = "CP_ERROR_UPLOAD_PERMISSION";

    public static final String CP_FILE_UPDATER_UNKNOWN_LINE = "CP_FILE_UPDATER_UNKNOWN_LINE";
    public static final String CP_FILE_UPDATER_RENAME_FAILED = "CP_FILE_UPDATER_RENAME_FAILED";
    public static final String CP_DUPLICATE_PICTURE = "CP_DUPLICATE_PICTURE";
    public static final String CP_DUPLICATE_BASELINE = "CP_DUPLICATE_BASELINE";
    public static final String CP_CANNOT_FIND_CREATE_PARENT_NODE = "CP_CANNOT_FIND_CREATE_PARENT_NODE";
    public static final String CP_CANNOT_CREATE_PICTURECHECK = "CP_CANNOT_CREATE_PICTURECHECK";
    public static final String CP_CANNOT_CREATE_BASELINE = "CP_CANNOT_CREATE_BASELINE";
    public static final String CP_CANNOT_SUBMIT_BECAUSE_TEST_RESULT_HAS_BEEN_DELETED =
            "CP_CANNOT_SUBMIT_BECAUSE_TEST_RESULT_HAS_BEEN_DELETED";
    /**
     * Its value starts with MSG_ instead of matching the field name, so any string lookup must use
     * MSG_ERROR_RESULT_DOES_NOT_EXIST.
     */
    public static final String CP_ERROR_RESULT_DOES_NOT_EXIST = "MSG_ERROR_RESULT_DOES_NOT_EXIST";

}
