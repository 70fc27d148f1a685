package com.dralevel.ta.model.bug.errorhandler;

/**
 * Define all error codes that will be used in whole system
 */
public class ErrorCode {
    /**
     * An error is unknown
     */
    public static final int UNKNOWERROR = 0;
    /**
     * Invalid bug server url
     */
    public static final int INVALID_URL = 1;
    /**
     * Invalid username/password
     */
    public static final int INVALID_USERNAME_PASSWORD = 2;
    /**
     * Invalid bug id
     */
    public static final int INVALID_BUG_ID = 3;
    /**
     * Bug id does not exist
     */
    public static final int BUG_ID_DOESNOT_EXIST = 4;
    /**
     * Convert bug error
     */
    public static final int CONVERT_BUG_ERROR = 5;
    /***
     * JIRA bug external tool does not exist
     */
    public static final int JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED = 6;
    /**
     * Cannot create JIRA service instance
     */
    public static final int CANNOT_CREATE_JIRA_SERVICE_INSTANCE = 7;
    /**
     * User does not have permission get bug
     */
    public static final int NOT_PERMISSION_GET_BUG = 8;
    /**
     * Not supported bug tool
     */
    public static final int INVALID_BUG_TYPE = 9;
    /**
     * File input exception
     */
    public static final int FILE_INPUT_EXCEPTION = 10;
    /**
     * Cannot attach with bug status is closed
     */
    public static final int CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED = 12;
    /**
     * Cannot attach because maximum permitted size
     */
    public static final int CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE = 13;

    /**
     * Project key does not exist in JIRA server
     */
    public static final int PROJECT_KEY_DOES_NOT_EXIST = 14;

    /**
     * The bug (issuetype in JIRA) "Bug" is not existed in selected project
     */
    public static final int ISSUE_TYPE_DOES_NOT_EXIST = 15;
    
    /**
     * The selected project not contain "Bug" as issue type
     */
    public static final int PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG = 16;


    /**
     * Invalid bug type for attachment result
     */
    public static final int ATTACHMENT_RESULT_INVALID_BUG_TYPE = 17;

    /**
     * Invalid bug type for attachment screenshot
     */
    public static final int ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE = 18;

    /**
     * External tool for TFS integration is not existed
     */
    public static final int TFS_BUG_EXTERNAL_TOOL_NOT_EXISTED = 19;

    /**
     * Cannot connect to TFS remote server
     */
    public static final int TFS_BUG_UNABLE_CONNECT_TO_REMOTE_SERVER = 20;

    /**
     * Value of bug's field is too long
     */
    public static final int TFS_BUG_VALUE_FIELD_IS_TOO_LONG = 21;
    
    /**
     * Bug id is invalid a number
     */
    public static final int TFS_INVALID_BUG_ID_FORMAT = 22;

    /**
     * Jira server is not available
     */
    public static final int JIRA_SERVER_IS_NOT_AVAILABLE = 23;
}
