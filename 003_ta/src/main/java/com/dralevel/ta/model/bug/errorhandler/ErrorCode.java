/*
 * Integer codes for bug-tracker failures, which ErrorHandler uses as keys into its message map.
 */
package com.dralevel.ta.model.bug.errorhandler;

public class ErrorCode {
    public static final int UNKNOWERROR = 0;
    public static final int INVALID_URL = 1;
    public static final int INVALID_USERNAME_PASSWORD = 2;
    public static final int INVALID_BUG_ID = 3;
    public static final int BUG_ID_DOESNOT_EXIST = 4;
    public static final int CONVERT_BUG_ERROR = 5;
    public static final int JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED = 6;
    public static final int CANNOT_CREATE_JIRA_SERVICE_INSTANCE = 7;
    public static final int NOT_PERMISSION_GET_BUG = 8;
    public static final int INVALID_BUG_TYPE = 9;
    public static final int FILE_INPUT_EXCEPTION = 10;
    /**
     * No code 11 is defined, so the values jump from 10 to 12.
     */
    public static final int CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED = 12;
    public static final int CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE = 13;
    public static final int PROJECT_KEY_DOES_NOT_EXIST = 14;
    /**
     * ErrorHandler registers no message for this code, so createTAError gives it a null message.
     */
    public static final int ISSUE_TYPE_DOES_NOT_EXIST = 15;
    public static final int PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG = 16;
    public static final int ATTACHMENT_RESULT_INVALID_BUG_TYPE = 17;
    public static final int ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE = 18;
}
