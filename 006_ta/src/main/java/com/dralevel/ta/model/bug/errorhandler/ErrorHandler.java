package com.dralevel.ta.model.bug.errorhandler;

import com.dralevel.ta.core.model.resource.CoreModelKeys;
import com.dralevel.ta.core.model.resource.CoreModelResource;
import com.dralevel.ta.model.bug.TAError;

import java.util.HashMap;
import java.util.Map;

/**
 * ErrorHandler contains method for getting a error message by code and other
 * method that supporting create a TAError with some processes
 * <br/>
 * <i>Usage</i>:
 * <pre>
 * {@code
 *      ErrorHandler.getErrorMessage(ErrorCode.INVALID_URL);
 *      ErrorHandler.createTAError(ErrorCode.INVALID_URL, "Detail sub message for this error");
 *      ErrorHandler.createTAError(ErrorCode.INVALID_URL);
 * }
 * </pre>
 */
public class ErrorHandler {

    /**
     * Map of error code to error message
     */
    private static Map<Integer, String> errors = new HashMap<Integer, String>();

    /**
     * Define a static block for initializing errors
     */
    static {
        // Runs once when the class is first used, so the map is filled before any lookup. An
        // exception while loading the bundle strings fails initialization of this class.
        ErrorHandler.initErrorMap();
    }

    /**
     * Get error message by code
     * 
     * @param errorCode input error code
     * @return message of error
     */
    public static String getErrorMessage(int errorCode) {
        // Returns null for any code that has no entry, such as 11.
        return errors.get(errorCode);
    }

    /**
     * Create TAError with sub message
     * 
     * @param errorCode input error code
     * @param args sub paramters
     * @return a TAError
     */
    public static TAError createTAError(int errorCode, Object... args) {
        TAError error = new TAError();
        error.setErrorCode(errorCode);
        // The stored message is used as a format string. For example, "Invalid URL: %s" with
        // argument "abc" gives "Invalid URL: abc". Extra arguments are ignored, too few throw
        // MissingFormatArgumentException, and a literal percent sign must be written as %%. An
        // unmapped code gives a null format and a NullPointerException.
        error.setErrorMessage(String.format(getErrorMessage(errorCode), args));
        return error;
    }

    /**
     * Create TAError by error code only
     * 
     * @param errorCode input error code
     * @return a TAError
     */
    public static TAError createTAError(int errorCode) {
        TAError error = new TAError();
        error.setErrorCode(errorCode);
        // The message is stored verbatim, so any %s placeholder stays in the text. An unmapped
        // code leaves the message null.
        error.setErrorMessage(getErrorMessage(errorCode));
        return error;
    }

    /**
     * Initialize all possible errors and put them into errors map
     */
    private static void initErrorMap() {
        // Each ErrorCode is paired with the CoreModelKeys constant of the same name. The map is
        // written only here, during class initialization, and later puts with the same code would
        // overwrite earlier ones.
        errors.put(ErrorCode.UNKNOWERROR, CoreModelResource.getInstance().getString(CoreModelKeys.UNKNOWERROR));
        errors.put(ErrorCode.INVALID_USERNAME_PASSWORD,
                CoreModelResource.getInstance().getString(CoreModelKeys.INVALID_USERNAME_PASSWORD));
        errors.put(ErrorCode.INVALID_URL, CoreModelResource.getInstance().getString(CoreModelKeys.INVALID_URL));
        errors.put(ErrorCode.INVALID_BUG_ID, CoreModelResource.getInstance().getString(CoreModelKeys.INVALID_BUG_ID));
        errors.put(ErrorCode.BUG_ID_DOESNOT_EXIST,
                CoreModelResource.getInstance().getString(CoreModelKeys.BUG_ID_DOESNOT_EXIST));
        errors.put(ErrorCode.CONVERT_BUG_ERROR,
                CoreModelResource.getInstance().getString(CoreModelKeys.CONVERT_BUG_ERROR));
        errors.put(ErrorCode.JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED,
                CoreModelResource.getInstance().getString(CoreModelKeys.JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED));
        errors.put(ErrorCode.CANNOT_CREATE_JIRA_SERVICE_INSTANCE,
                CoreModelResource.getInstance().getString(CoreModelKeys.CANNOT_CREATE_JIRA_SERVICE_INSTANCE));
        errors.put(ErrorCode.NOT_PERMISSION_GET_BUG,
                CoreModelResource.getInstance().getString(CoreModelKeys.NOT_PERMISSION_GET_BUG));
        errors.put(ErrorCode.INVALID_BUG_TYPE,
                CoreModelResource.getInstance().getString(CoreModelKeys.INVALID_BUG_TYPE));
        errors.put(ErrorCode.ATTACHMENT_RESULT_INVALID_BUG_TYPE,
                CoreModelResource.getInstance().getString(CoreModelKeys.ATTACHMENT_RESULT_INVALID_BUG_TYPE));
        errors.put(ErrorCode.ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE,
                CoreModelResource.getInstance().getString(CoreModelKeys.ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE));
        errors.put(ErrorCode.FILE_INPUT_EXCEPTION,
                CoreModelResource.getInstance().getString(CoreModelKeys.FILE_INPUT_EXCEPTION));
        errors.put(ErrorCode.CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED,
                CoreModelResource.getInstance().getString(CoreModelKeys.CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED));
        errors.put(ErrorCode.CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE,
                CoreModelResource.getInstance().getString(CoreModelKeys.CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE));
        errors.put(ErrorCode.PROJECT_KEY_DOES_NOT_EXIST,
                CoreModelResource.getInstance().getString(CoreModelKeys.PROJECT_KEY_DOES_NOT_EXIST));
        errors.put(ErrorCode.PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG,
                CoreModelResource.getInstance().getString(CoreModelKeys.PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG));
        errors.put(ErrorCode.TFS_BUG_EXTERNAL_TOOL_NOT_EXISTED,
                CoreModelResource.getInstance().getString(CoreModelKeys.TFS_BUG_EXTERNAL_TOOL_NOT_EXISTED));
        errors.put(ErrorCode.TFS_BUG_UNABLE_CONNECT_TO_REMOTE_SERVER,
                CoreModelResource.getInstance().getString(CoreModelKeys.TFS_BUG_UNABLE_CONNECT_TO_REMOTE_SERVER));
        errors.put(ErrorCode.TFS_BUG_VALUE_FIELD_IS_TOO_LONG,
                CoreModelResource.getInstance().getString(CoreModelKeys.TFS_BUG_VALUE_FIELD_IS_TOO_LONG));
        errors.put(ErrorCode.TFS_INVALID_BUG_ID_FORMAT,
                CoreModelResource.getInstance().getString(CoreModelKeys.TFS_INVALID_BUG_ID_FORMAT));
        errors.put(ErrorCode.ISSUE_TYPE_DOES_NOT_EXIST,
                CoreModelResource.getInstance().getString(CoreModelKeys.ISSUE_TYPE_DOES_NOT_EXIST));
        errors.put(ErrorCode.JIRA_SERVER_IS_NOT_AVAILABLE,
                CoreModelResource.getInstance().getString(CoreModelKeys.JIRA_SERVER_IS_NOT_AVAILABLE));
    }
}
