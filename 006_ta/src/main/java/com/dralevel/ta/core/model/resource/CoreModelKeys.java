/*
 * Defines the string keys used to look up text in the CoreModel properties that CoreModelResource
 * loads, and each key's value is exactly its constant name. ErrorHandler.initErrorMap pairs each
 * error key with the ErrorCode integer of the same name. Adding an error therefore takes three
 * matching edits: a key here, a code in ErrorCode, and a put call in initErrorMap.
 */
package com.dralevel.ta.core.model.resource;

public final class CoreModelKeys {

    /**
     * The private constructor means this class only holds constants and is never instantiated.
     */
    private CoreModelKeys() {

    }

    /**
     * ErrorHandler reads none of the keys from USER_PROJECT_IDS through CLIENT_SWITCH_RS.
     */
    public static final String USER_PROJECT_IDS = "USER_PROJECT_IDS";
    public static final String PROJECT_ID = "PROJECT_ID";
    public static final String LIMIT = "LIMIT";
    public static final String PROJECT = "PROJECT";
    public static final String ENTITY_ID = "ENTITY_ID";
    public static final String UPDATED_BY = "UPDATED_BY";
    public static final String LASTED_INDEX = "LASTED_INDEX";
    public static final String CLIENT_SWITCH_RS = "CLIENT_SWITCH_RS";
    /**
     * From here on, each key has an ErrorCode constant with the same name, and ErrorHandler stores
     * the text found under the key as the message for that code.
     */
    public static final String UNKNOWERROR = "UNKNOWERROR";
    public static final String INVALID_USERNAME_PASSWORD = "INVALID_USERNAME_PASSWORD";
    public static final String INVALID_URL = "INVALID_URL";
    public static final String INVALID_BUG_ID = "INVALID_BUG_ID";
    public static final String BUG_ID_DOESNOT_EXIST = "BUG_ID_DOESNOT_EXIST";
    public static final String CONVERT_BUG_ERROR = "CONVERT_BUG_ERROR";
    public static final String JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED = "JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED";
    public static final String CANNOT_CREATE_JIRA_SERVICE_INSTANCE = "CANNOT_CREATE_JIRA_SERVICE_INSTANCE";
    public static final String NOT_PERMISSION_GET_BUG = "NOT_PERMISSION_GET_BUG";
    public static final String INVALID_BUG_TYPE = "INVALID_BUG_TYPE";
    public static final String ATTACHMENT_RESULT_INVALID_BUG_TYPE = "ATTACHMENT_RESULT_INVALID_BUG_TYPE";
    public static final String ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE = "ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE";
    public static final String FILE_INPUT_EXCEPTION = "FILE_INPUT_EXCEPTION";
    public static final String CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED = "CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED";
    /**
     * The lookup uses the string value rather than the constant name, so the value stays a single
     * string even when the declaration wraps.
     */
    public static final String CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE
            = "CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE";
    public static final String PROJECT_KEY_DOES_NOT_EXIST = "PROJECT_KEY_DOES_NOT_EXIST";
    public static final String PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG
            = "PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG";
    public static final String ISSUE_TYPE_DOES_NOT_EXIST = "ISSUE_TYPE_DOES_NOT_EXIST";
    public static final String JIRA_SERVER_IS_NOT_AVAILABLE = "JIRA_SERVER_IS_NOT_AVAILABLE";

    // TFS support related
    public static final String TFS_BUG_EXTERNAL_TOOL_NOT_EXISTED = "TFS_BUG_EXTERNAL_TOOL_NOT_EXISTED";
    /**
     * These TFS keys pair with ErrorCode values 19 through 22.
     */
    public static final String TFS_BUG_UNABLE_CONNECT_TO_REMOTE_SERVER = "TFS_BUG_UNABLE_CONNECT_TO_REMOTE_SERVER";
    public static final String TFS_BUG_VALUE_FIELD_IS_TOO_LONG = "TFS_BUG_VALUE_FIELD_IS_TOO_LONG";
    public static final String TFS_INVALID_BUG_ID_FORMAT = "TFS_INVALID_BUG_ID_FORMAT";
}
