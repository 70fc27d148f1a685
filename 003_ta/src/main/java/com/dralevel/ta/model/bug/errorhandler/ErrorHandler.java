/*
 * Maps ErrorCode integers to message text and builds TAError objects from them. A static block
 * fills the map once when the class loads, before any lookup can run. Both createTAError overloads
 * set the code and the looked-up message. The varargs overload also fills the message's %s
 * placeholders with the given params.
 */
package com.dralevel.ta.model.bug.errorhandler;

import com.dralevel.ta.model.bug.TAError;

import java.util.HashMap;
import java.util.Map;

public class ErrorHandler {
    /**
     * Shared static map, written only by initErrorMap. Codes with no entry look up as null.
     */
    private static Map<Integer, String> errors = new HashMap<Integer, String>();

    static {
        initErrorMap();
    }

    /**
     * Returns null for any code with no entry, such as 11 or ISSUE_TYPE_DOES_NOT_EXIST.
     */
    public static String getErrorMessage(int errorCode) {
        return errors.get(errorCode);
    }

    /**
     * Fills each %s in order, so BUG_ID_DOESNOT_EXIST with "B-7" gives "The bug B-7 does not
     * exist.". A null message stays null instead of being formatted. Extra params are ignored, and
     * too few make String.format throw MissingFormatArgumentException.
     */
    public static TAError createTAError(int errorCode, Object... params) {
        TAError error = new TAError();
        error.setErrorCode(errorCode);
        String message = getErrorMessage(errorCode);
        error.setErrorMessage(message == null ? null : String.format(message, params));
        return error;
    }

    /**
     * Stores the raw template, so any %s placeholders stay unfilled in the message.
     */
    public static TAError createTAError(int errorCode) {
        TAError error = new TAError();
        error.setErrorCode(errorCode);
        error.setErrorMessage(getErrorMessage(errorCode));
        return error;
    }

    private static void initErrorMap() {
        errors.put(ErrorCode.UNKNOWERROR, "Unknown error");

        errors.put(ErrorCode.INVALID_USERNAME_PASSWORD,
                "User name or password is incorrect.");

        errors.put(ErrorCode.INVALID_URL, "URL is invalid");

        errors.put(ErrorCode.INVALID_BUG_ID,
                "Cannot find the bug %s on external bug tracker system.");

        errors.put(ErrorCode.BUG_ID_DOESNOT_EXIST,
                "The bug %s does not exist.");

        errors.put(ErrorCode.CONVERT_BUG_ERROR, "Convert bug error .");

        errors.put(ErrorCode.JIRA_BUG_EXTERNAL_TOOL_NOT_EXISTED,
                "Jira bug exeternal tool not existed.");

        errors.put(ErrorCode.CANNOT_CREATE_JIRA_SERVICE_INSTANCE,
                "Cannot create jira service instance.");

        errors.put(ErrorCode.NOT_PERMISSION_GET_BUG,
                "You do not have the permission to see the specified issue");

        errors.put(ErrorCode.INVALID_BUG_TYPE,
                "You cannot import an issue whose type is not \"Bug\".");

        errors.put(ErrorCode.ATTACHMENT_RESULT_INVALID_BUG_TYPE,
                "You cannot attach HTML result to an issue whose type is not \"Bug\".");

        errors.put(ErrorCode.ATTACHMENT_SCREENSHOT_INVALID_BUG_TYPE,
                "You cannot attach screenshot to an issue whose type is not \"Bug\".");

        errors.put(ErrorCode.FILE_INPUT_EXCEPTION,
                "Cannot input file.");

        errors.put(ErrorCode.CANNOT_ATTACH_WITH_BUG_STATUS_IS_CLOSED,
                "This bug is closed, document cannot attached.");

        errors.put(ErrorCode.CANNOT_ATTACH_BECAUSE_MAXIMUM_PERMITTED_SIZE,
                "The result file execeeds its maximum permitted size.");

        // Takes two params in order: the project key, then the user name.
        errors.put(ErrorCode.PROJECT_KEY_DOES_NOT_EXIST,
                "Project key '%s' does not exist, or user '%s' is not a member of the project.");

        // Takes one param: the project key.
        errors.put(ErrorCode.PROJECT_DO_NOT_CONTAIN_ISSUE_TYPE_AS_BUG,
                "The project with key '%s' doesn't contain issue type as Bug");

    }
}
