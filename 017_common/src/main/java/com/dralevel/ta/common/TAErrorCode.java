/*
 * Defines the integer codes for failures in the ABT, repository, result-manager GUI, controller
 * and web-service areas, and turns a code into localized text. getError without a locale takes the
 * language currently selected in LanguageManager and passes it to the two-argument form. That form
 * maps each code through a switch to a message key and reads the key from CommonResource for that
 * locale. Codes with no case fall to a shared not-defined message. The result-manager GUI codes
 * return an empty string instead.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.language.LanguageManager;

import java.util.Locale;

/**
 * Codes are plain int constants, so any int can be passed to getError. Values must stay distinct
 * because getError uses them as case labels, and a duplicate label there fails to compile.
 */
public class TAErrorCode {

    //
    //Common Error Code
    //
    //    Unknown / Undefined Error
    public static final int COMMON_ERR_UNKNOWN_ERROR = -1; //Unknown Error
    /**
     * Has no case in getError, so getError(0) yields the not-defined message rather than a success
     * text.
     */
    public static final int COMMON_ERR_NONE = 0;

    //Errors related to ABT Module (1,2)
    public static final int ERR_ABT_PROPERTY_NOT_EXIST = 1; 
    public static final int ERR_ABT_PROPERTIES_TYPE_MISMATCH = 2; 

    //Errors related to Repository Module (3,4)
    public static final int ERR_REPOSITORY_CANNOT_DELETE = 3; //Cannot delete Repository
    public static final int ERR_REPOSITORY_CANNOT_OPTIMIZE = 4; //Cannot optimize Repository

    //Errors related to ResultManager GUI (5-13)
    public static final int RSGUI_ERR_IMPEX_DATABASE_BUSY = 5;//Target Database is busy
    public static final int RSGUI_ERR_IMPEX_CANNOT_READ_FILE = 6;//Cannot read data file
    public static final int RSGUI_ERR_IMPEX_CANNOT_WRITE_FILE = 7;//Cannot write file
    public static final int RSGUI_ERR_IMPEX_CANNOT_CONNECT_DB = 8;//Cannot connect to database
    public static final int RSGUI_ERR_IMPEX_CANNOT_ZIP_FILE = 9;//Cannot zip file
    public static final int RSGUI_ERR_IMPEX_CANNOT_UNZIP_FILE = 10;//Cannot unzip file
    public static final int RSGUI_ERR_IMPEX_INVALID_TASK_NAME = 11;//Invalid task name
    public static final int RSGUI_ERR_IMPEX_INVALID_ARGUMENT = 12;//Invalid Argument
    public static final int RSGUI_ERR_IMPEX_DATA_FILE_EXIST = 13; //Data file already exists

    //
    //Controller error code
    //
    public static final int COMMON_ERR_REPLY_TIME_OUT = 100; // reply time out
    /**
     * Controller codes run from 101 to 117; the code 100 just above sits in the common set but has
     * no case in getError.
     */
    public static final int CONTROLLER_ERR_CANNOT_CONNECT_DEPUTY = 101; // Cannot connect to deputy
    public static final int CONTROLLER_ERR_NOT_LEAD_ENGINE = 102; // Not lead engine
    public static final int CONTROLLER_ERR_DEPUTY_BUSY = 103; // Deputy is busy
    public static final int CONTROLLER_ERR_NOT_START_TAPLAYBACK = 104; // TA Playback has not started yet
    public static final int CONTROLLER_ERR_ENGINE_CONNECTION_LOSS = 105; // Connection with engine lost
    public static final int CONTROLLER_ERR_CONTROLLER_CONNECTION_LOSS = 106; // Connection with Controller lost
    public static final int CONTROLLER_ERR_COMPILING_FAIL = 107; // Compiling failure
    public static final int CONTROLLER_ERR_EXECUTING_FAIL = 108; // Executing failure
    public static final int CONTROLLER_ERR_EXTRACT_CHECKED_OUT_FAIL = 109; // Extract checked out folder failure
    public static final int CONTROLLER_ERR_LICENSE_FAIL = 110; // License failure
    public static final int CONTROLLER_ERR_RESULT_LOST = 111; // Result lost
    public static final int CONTROLLER_ERR_DEPUTY_DISCONNECT_ERROR = 112; // Deputy disconnect failure
    public static final int CONTROLLER_ERR_TEST_TOOL_INVALID = 113; // Test tool is invalid
    public static final int CONTROLLER_ERR_DEPUTY_ADDR_INVALID = 114; // Invalid deputy address
    public static final int CONTROLLER_ERR_REPOSITORY_INVALID = 115; // Invalid repository
    public static final int CONTROLLER_ERR_CANNOT_CLEANUP_PREVIOUS_DATA = 116; // Cannot clean up previous data
    /**
     * Last of the controller block; the web-service block starts at 201, leaving 118 to 200
     * unused.
     */
    public static final int CONTROLLER_WARN_SKIPPED = 117; // Skipped

    //
    // Web Service code
    //
    public static final int WS_ERR_EMPTY_TEST_MODULE = 201; // TestModule is empty
    public static final int WS_ERR_EMPTY_REMOTE_MACHINE_INFO = 202;
    public static final int WS_ERR_CONTROLLER_BUSY = 203; // Controller is busy at the moment
    
    //Message Error
    public static final int WS_ERR_MESSAGE_FORMAT_LOADING_FAIL = 210; // Cannot load message format

    //Controller Error
    public static final int WS_ERR_CONTROLLER_CONNECTION_FAIL = 211;
    /**
     * Codes 211 to 214 carry no inline text; their wording exists only in the resources under the
     * keys named after them in getError.
     */
    public static final int WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED = 212;
    public static final int WS_ERR_MULTI_REMOTE_MACHINE_INFO_DEBUB_MODE = 213;
    public static final int WS_ERR_DUPLICATE_RESULT_NAME = 214;

    /**
     * Reads the locale at each call, so the same code yields text in whatever language is selected
     * at that moment.
     */
    public static String getError(int errorcode) {
        return getError(errorcode, LanguageManager.getInstance().getLocaleSelection());
    }

    /**
     * Looks up one resource key per code in the given locale. For example, getError(107, locale)
     * reaches the CONTROLLER_ERR_COMPILING_FAIL case and returns the
     * MSG_CONTROLLER_ERR_COMPILING_FAIL text for that locale, while getError(99, locale) matches
     * no case and returns the MSG_COMMON_ERR_NOT_DEFINED text.
     */
    public static String getError(int errorcode, Locale locale) {
        // Starts empty so the result-manager GUI cases, which break without assigning, return an
        // empty string rather than null.
        String msgErr = "";
        switch (errorcode) {
            case COMMON_ERR_UNKNOWN_ERROR:
                // CommonResource.getInstance() is fetched again in each case. The ABT and
                // repository keys below also use the MSG_COMMON_ERR_ prefix even though their
                // constants lack COMMON.
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_UNKNOWN_ERROR", locale);
                break;
            case ERR_ABT_PROPERTY_NOT_EXIST:
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_ABT_PROPERTY_NOT_EXIST", locale);
                break;
            case ERR_ABT_PROPERTIES_TYPE_MISMATCH:
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_ABT_PROPERTIES_TYPE_MISMATCH", locale);
                break;
            case ERR_REPOSITORY_CANNOT_DELETE:
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_REPOSITORY_CANNOT_DELETE", locale);
                break;
            case ERR_REPOSITORY_CANNOT_OPTIMIZE:
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_REPOSITORY_CANNOT_OPTIMIZE", locale);
                break;
            // ResultManager GUI errors have no message here
            case RSGUI_ERR_IMPEX_DATABASE_BUSY:
            case RSGUI_ERR_IMPEX_CANNOT_READ_FILE:
            case RSGUI_ERR_IMPEX_CANNOT_WRITE_FILE:
            case RSGUI_ERR_IMPEX_CANNOT_CONNECT_DB:
            case RSGUI_ERR_IMPEX_CANNOT_ZIP_FILE:
            case RSGUI_ERR_IMPEX_CANNOT_UNZIP_FILE:
            case RSGUI_ERR_IMPEX_INVALID_TASK_NAME:
            case RSGUI_ERR_IMPEX_INVALID_ARGUMENT:
            case RSGUI_ERR_IMPEX_DATA_FILE_EXIST:
                // Breaking here keeps these codes out of default, so callers can tell them apart:
                // they get an empty string, while unlisted codes get the not-defined message.
                break;
            case CONTROLLER_ERR_CANNOT_CONNECT_DEPUTY:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_CANNOT_CONNECT_DEPUTY", locale);
                break;
            case CONTROLLER_ERR_NOT_LEAD_ENGINE:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_NOT_LEAD_ENGINE", locale);
                break;
            case CONTROLLER_ERR_DEPUTY_BUSY:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_DEPUTY_BUSY", locale);
                break;
            case CONTROLLER_ERR_NOT_START_TAPLAYBACK:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_NOT_START_TAPLAYBACK", locale);
                break;
            case CONTROLLER_ERR_ENGINE_CONNECTION_LOSS:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_ENGINE_CONNECTION_LOSS", locale);
                break;
            case CONTROLLER_ERR_CONTROLLER_CONNECTION_LOSS:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_CONTROLLER_CONNECTION_LOSS", locale);
                break;
            case CONTROLLER_ERR_COMPILING_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_COMPILING_FAIL", locale);
                break;
            case CONTROLLER_ERR_EXECUTING_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_EXECUTING_FAIL", locale);
                break;
            case CONTROLLER_ERR_EXTRACT_CHECKED_OUT_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_EXTRACT_CHECKED_OUT_FAIL", locale);
                break;
            case CONTROLLER_ERR_LICENSE_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_LICENSE_FAIL", locale);
                break;
            case CONTROLLER_ERR_RESULT_LOST:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_RESULT_LOST", locale);
                break;
            case CONTROLLER_ERR_DEPUTY_DISCONNECT_ERROR:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_DEPUTY_DISCONNECT_ERROR", locale);
                break;
            case CONTROLLER_ERR_TEST_TOOL_INVALID:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_TEST_TOOL_INVALID", locale);
                break;
            case CONTROLLER_ERR_DEPUTY_ADDR_INVALID:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_DEPUTY_ADDR_INVALID", locale);
                break;
            case CONTROLLER_ERR_REPOSITORY_INVALID:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_REPOSITORY_INVALID", locale);
                break;
            case CONTROLLER_ERR_CANNOT_CLEANUP_PREVIOUS_DATA:
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_ERR_CANNOT_CLEANUP_PREVIOUS_DATA", locale);
                break;
            case CONTROLLER_WARN_SKIPPED:
                // This key breaks the pattern of MSG_ plus the constant name, so renaming the
                // resource must be matched here by hand.
                msgErr = CommonResource.getInstance().getString("MSG_CONTROLLER_SKIPPED", locale);
                break;
            case WS_ERR_EMPTY_TEST_MODULE:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_EMPTY_TEST_MODULE", locale);
                break;
            case WS_ERR_EMPTY_REMOTE_MACHINE_INFO:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_EMPTY_REMOTE_MACHINE_INFO", locale);
                break;
            case WS_ERR_CONTROLLER_BUSY:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_CONTROLLER_BUSY", locale);
                break;

            case WS_ERR_MESSAGE_FORMAT_LOADING_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_MESSAGE_FORMAT_LOADING_FAIL", locale);
                break;
            case WS_ERR_CONTROLLER_CONNECTION_FAIL:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_CONTROLLER_CONNECTION_FAIL", locale);
                break;
            case WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_CONTROLLER_SOCKETCHANNEL_CORRUPTED", locale);
                break;
            case WS_ERR_MULTI_REMOTE_MACHINE_INFO_DEBUB_MODE:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_MULTI_REMOTE_MACHINE_INFO_DEBUB_MODE", locale);
                break;
            case WS_ERR_DUPLICATE_RESULT_NAME:
                msgErr = CommonResource.getInstance().getString("MSG_WS_ERR_DUPLICATE_RESULT_NAME", locale);
                break;
            // Catches every code without a case, including 0, COMMON_ERR_REPLY_TIME_OUT (100) and
            // any number outside the listed sets, such as -2 or 300.
            default:
                msgErr = CommonResource.getInstance().getString("MSG_COMMON_ERR_NOT_DEFINED", locale);
                break;
        }

        return msgErr;
    }
}
