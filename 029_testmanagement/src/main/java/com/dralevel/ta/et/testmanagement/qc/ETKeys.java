/*
 * Declares a flat set of public string constants used as lookup keys, with no methods and no
 * instance state, so callers only read its static fields. Apart from one field, each value spelled
 * out in this class is the field's own name. Code that compares or looks up these keys works on
 * the string value, not on the field name. Because every field is a compile-time constant, javac
 * copies its string into each class that uses it, so changing a value takes effect in those
 * classes only after they are recompiled.
 */
package com.dralevel.ta.et.testmanagement.qc;

/**
 * ET Keys for Test-Management-Connection Dll.
 */
public class ETKeys {

    /**
     * The MSG_WS_ keys cover progress, completion, cancellation and failure of uploads and
     * imports. Any code that compares keys sees only the string, so two fields given the same
     * value would look identical to it.
     */
    public final static String MSG_WS_QC_INITIAL_DATA = "MSG_WS_QC_INITIAL_DATA";

    public final static String MSG_WS_ZEPHYR_INITIAL_DATA = "MSG_WS_ZEPHYR_INITIAL_DATA";

    public final static String MSG_WS_UPLOAD_TEST_FAILED = "MSG_WS_UPLOAD_TEST_FAILED";

    public final static String MSG_WS_UPLOAD_TEST_TO_ZEPHYR_FAILED = "MSG_WS_UPLOAD_TEST_TO_ZEPHYR_FAILED";

    public final static String MSG_WS_IMPORT_TEST_FROM_ZEPHYR_FAILED = "MSG_WS_IMPORT_TEST_FROM_ZEPHYR_FAILED";

    public final static String MSG_WS_UPLOAD_TM_TO_QC_DONE = "MSG_WS_UPLOAD_TM_TO_QC_DONE";

    public final static String MSG_WS_CANCEL_IMPORT_TM_TO_ZEPHYR_DONE = "MSG_WS_CANCEL_IMPORT_TM_TO_ZEPHYR_DONE";

    public final static String MSG_WS_UPLOAD_TM_TO_ZEPHYR_DONE = "MSG_WS_UPLOAD_TM_TO_ZEPHYR_DONE";

    public final static String MSG_WS_UPLOAD_TM_TO_ZEPHYR_CANCELED = "MSG_WS_UPLOAD_TM_TO_ZEPHYR_CANCELED";

    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_CANCELED = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_CANCELED";

    public final static String MSG_WS_IMPORT_TM_TO_ZEPHYR_DONE = "MSG_WS_IMPORT_TM_TO_ZEPHYR_DONE";

    public final static String MSG_WS_UPLOADING_TO_QC = "MSG_WS_UPLOADING_TO_QC";

    public final static String MSG_WS_UPLOADING_TO_TFS = "MSG_WS_UPLOADING_TO_TFS";

    public final static String MSG_WS_UPLOADING_TO_ZEPHYR = "MSG_WS_UPLOADING_TO_ZEPHYR";

    public final static String MSG_WS_IMPORT_FROM_ZEPHYR = "MSG_WS_IMPORT_FROM_ZEPHYR";

    public final static String MSG_WS_MAPPING_TESTCASE_TO_ZEPHYR = "MSG_WS_MAPPING_TESTCASE_TO_ZEPHYR";

    public final static String MSG_WS_CONNECTING_TO_ZEPHYR = "MSG_WS_CONNECTING_TO_ZEPHYR";

    public final static String MSG_WS_WARNING_IMPORT_FROM_ZEPHYR = "MSG_WS_WARNING_IMPORT_FROM_ZEPHYR";

    public final static String MSG_WS_WARNING_IMPORT_MAXIMUM_PERMITTED_CHARACTERS = "MSG_WS_WARNING_IMPORT_MAXIMUM_PERMITTED_CHARACTERS";

    public final static String MSG_WS_ZEPHYR_CANNOT_UPLOAD_TO_PHASE_NODE = "MSG_WS_ZEPHYR_CANNOT_UPLOAD_TO_PHASE_NODE";

    public final static String MSG_WS_MAPPING_TESTCASE_TO_TM_SUCCESSFULLY = "MSG_WS_MAPPING_TESTCASE_TO_TM_SUCCESSFULLY";

    public final static String MSG_WS_UPLOAD_RESULT_TO_QC = "MSG_WS_UPLOAD_RESULT_TO_QC";

    public final static String MSG_WS_UPLOAD_RESULT_TO_QC_DONE = "MSG_WS_UPLOAD_RESULT_TO_QC_DONE";

    public final static String MSG_WS_IMPORT_TEST_FROM_QC_DONE = "MSG_WS_IMPORT_TEST_FROM_QC_DONE";

    public final static String MSG_WS_IMPORT_TEST_FROM_QC_FAILED = "MSG_WS_IMPORT_TEST_FROM_QC_FAILED";

    public final static String MSG_WS_UPLOAD_RESULTS_FAILED = "MSG_WS_UPLOAD_RESULTS_FAILED";

    public final static String MSG_WS_TITLE_DIALOG_UPLOAD_RESULTS_TO_ZEPHYR_FAILED = "MSG_WS_TITLE_DIALOG_UPLOAD_RESULTS_TO_ZEPHYR_FAILED";

    public final static String MSG_WS_UPLOAD_RESULTS_TO_ZEPHYR_FAILED = "MSG_WS_UPLOAD_RESULTS_TO_ZEPHYR_FAILED";

    public final static String MSG_WS_UPLOAD_RESULTS_TO_ZEPHYR_WARNING_TITLE = "MSG_WS_UPLOAD_RESULTS_TO_ZEPHYR_WARNING_TITLE";

    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_RUN_FAILED = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_RUN_FAILED";

    /**
     * The _1 suffix is part of the string itself. This key and the one above are separate values,
     * so a lookup by either one gives its own separate result.
     */
    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_RUN_FAILED_1 = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_RUN_FAILED_1";

    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_SECTION_FAILED = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_TEST_SECTION_FAILED";

    public final static String MSG_WS_UPLOAD_RESULT_FAILED = "MSG_RS_UPLOAD_RESULT_FAILED";

    public final static String MSG_WS_CAN_NOT_UPLOAD_TO_QC = "MSG_WS_CAN_NOT_UPLOAD_TO_QC";

    public final static String MSG_WS_CAN_NOT_UPLOAD_TO_TFS = "MSG_WS_CAN_NOT_UPLOAD_TO_TFS";

    public final static String MSG_WS_UPLOAD_TM_TO_QC_CHOOSE_OPTION = "MSG_WS_UPLOAD_TM_TO_QC_CHOOSE_OPTION";

    public final static String MSG_WS_UPLOAD_TM_TO_TFS_CHOOSE_OPTION = "MSG_WS_UPLOAD_TM_TO_TFS_CHOOSE_OPTION";

    public final static String MSG_WS_RESULT_RESULTS_TO_REPO = "MSG_WS_RESULT_RESULTS_TO_REPO";

    public final static String MSG_WS_RESULT_RESULTS_TO_REPO_FAIL = "MSG_WS_RESULT_RESULTS_TO_REPO_FAIL";

    public final static String MSG_WS_RESULT_RESULTS_TO_REPO_DONE = "MSG_WS_RESULT_RESULTS_TO_REPO_DONE";

    /**
     * The MSG_RS_QC_ keys name the connection-level failure cases (protocol, authentication, data
     * retrieval, project access) as separate strings. A caller can therefore report the exact
     * cause without parsing any message text.
     */
    public final static String MSG_RS_QC_UNSUPPORTED_PROTOCOL = "MSG_RS_QC_UNSUPPORTED_PROTOCOL";

    public final static String MSG_RS_QC_AUTHENTICATED_FAILED = "MSG_RS_QC_AUTHENTICATED_FAILED";

    public final static String MSG_RS_QC_CAN_NOT_GET_DATA = "MSG_RS_QC_CAN_NOT_GET_DATA";

    public final static String MSG_RS_QC_CANNOT_CONNECT_PROJECT = "MSG_RS_QC_CANNOT_CONNECT_PROJECT";

    /**
     * The _NOT_SET keys here and their _ZEPHYR counterparts further down are distinct strings. A
     * check for one tool's missing settings does not match the other's key.
     */
    public final static String MSG_QC_TOOL_NOT_SET = "MSG_QC_TOOL_NOT_SET";

    public final static String MSG_QC_TOOL_OPTIONS_NOT_SET = "MSG_QC_TOOL_OPTIONS_NOT_SET";

    public final static String MSG_PROJECT_SOURCE_NOT_SET = "MSG_PROJECT_SOURCE_NOT_SET";

    public final static String MSG_PROJECT_SOURCE_INVALID = "MSG_PROJECT_SOURCE_INVALID";

    /**
     * The MSG_ET_FUNCTION_FAILED_ keys keep the invalid-entity and invalid-project cases apart, so
     * callers choose between them by which input failed.
     */
    public final static String MSG_ET_FUNCTION_FAILED_INVALID_ENTITY = "MSG_ET_FUNCTION_FAILED_INVALID_ENTITY";

    public final static String MSG_ET_FUNCTION_FAILED_INVALID_PROJECT = "MSG_ET_FUNCTION_FAILED_INVALID_PROJECT";

    public final static String MSG_TCPROJECT_OBJECT_IS_NULL = "MSG_TCPROJECT_OBJECT_IS_NULL";

    public final static String MSG_UNKNOWN_EXCEPTION = "MSG_UNKNOWN_EXCEPTION";

    /**
     * Return when change item to other
     */
    public final static String ET_UPDATE_SUCCESS = "ET_UPDATE_SUCCESS";

    /**
     * Return when delete test set
     */
    public final static String ET_DELETE_TEST_SUCCESS = "ET_DELETE_TEST_SUCCESS";

    /**
     * Return when delete folder that not exist
     */
    public final static String ET_DELETE_TEST_FOLDER_NOT_EXIST = "ET_DELETE_TEST_FOLDER_NOT_EXIST";


    /**
     * This key and the QC_ keys that follow have no MSG_ prefix. The prefix is part of the string,
     * so any lookup must use the exact value with the prefix as it stands here.
     */
    public final static String QC_MSG_OBJECT_WAS_DELETED = "QC_MSG_OBJECT_WAS_DELETED";

    /**
     * Test object has been deleted or moved to the target directory
     */
    public final static String QC_ERR_OBJECT_NOT_FOUND = "QC_ERR_OBJECT_NOT_FOUND";

    public final static String QC_TEST_MOD_NOT_EXIST = "QC_TEST_MOD_NOT_EXIST";

    /**
     * Test set has been moved to a new folder
     */
    public final static String QC_TEST_NOT_EXIST = "QC_TEST_NOT_EXIST";

    /**
     * Program on the QC server cannot be used to continue your operation
     */
    public final static String ET_COM_EXECEPTION = "ET_COM_EXECEPTION";

    /**
     * An error occurred during the connection to the TestDirector server
     */
    public final static String ET_LOGIN_CONNECTION_FAILED = "ET_LOGIN_CONNECTION_FAILED";

    /**
     * Error message
     */
    public final static String MSG_ERROR_QC_MESSAGE = "MSG_ERROR_QC_MESSAGE";

    /**
     * Like the other keys, this one is only a string. Whether it is raised for a missing
     * connection depends entirely on the code that returns it.
     */
    public final static String QC_CONN_NOT_AVAIL = "QC_CONN_NOT_AVAIL";

    /**
     * Cannot find the parent folder to update
     */
    public final static String QC_PARENT_NOT_FOUND = "QC_PARENT_NOT_FOUND";

    /**
     * Cannot continue to upload test cases to QC
     */
    public final static String MSG_QC_MISSING_OBJECT = "MSG_QC_MISSING_OBJECT";

    public final static String QC_MSG_FOLDER_NOT_EXIST = "QC_MSG_FOLDER_NOT_EXIST";

    public final static String QC_NO_TEST_OBJECT_FOUND = "QC_NO_TEST_OBJECT_FOUND";

    public final static String QC_ADD_TEST_SCRIPT_SUCCESS = "QC_ADD_TEST_SCRIPT_SUCCESS";

    /**
     * An object with the same name already exists
     */
    public final static String EXISTED_OBJECT = "EXISTED_OBJECT";

    /**
     * Cannot cut or copy and paste this item into the current folder
     */
    public final static String NOT_SUPPORT_CUT_COPY = "NOT_SUPPORT_CUT_COPY";

    /**
     * The ET_LOGIN_ keys split login failures into separate values for credentials, the
     * uninitialised connection and the server. Together with ET_LOGIN_CONNECTION_FAILED above,
     * each cause can be reported with its own key.
     */
    public final static String ET_LOGIN_INVALID_CREDENTIALS = "ET_LOGIN_INVALID_CREDENTIALS";

    public final static String ET_LOGIN_NOT_INITIALIZE_TDCONN = "ET_LOGIN_NOT_INITIALIZE_TDCONN";

    public final static String ET_LOGIN_INVALID_SERVER = "ET_LOGIN_INVALID_SERVER";

    public final static String ET_ZEPHYR_NOT_ASSIGN_PROJECT = "ET_ZEPHYR_NOT_ASSIGN_PROJECT";

    public final static String MSG_INVALID_VARIATION_NAME = "MSG_INVALID_VARIATION_NAME";

    public final static String MSG_CANNOT_VALIDATE_VARIATION_NAME = "MSG_CANNOT_VALIDATE_VARIATION_NAME";

    /**
     * The literal sits on a continuation line only for layout. It is still a single compile-time
     * constant and is inlined the same way as the one-line fields.
     */
    public final static String MSG_QC_ERROR_INVALID_CHARACTERS =
            "MSG_QC_ERROR_INVALID_CHARACTERS";

    public final static String MSG_QC_ERROR_UPDATE_FIELD_FAILED =
            "MSG_QC_ERROR_UPDATE_FIELD_FAILED";

    public final static String MSG_QC_UPDATE_TEST_FIELDS_VALUE_FAILED =
            "MSG_QC_UPDATE_TEST_FIELDS_VALUE_FAILED";

    public final static String QC_HELPER_CONNECTION_FAILED = "QC_HELPER_CONNECTION_FAILED";

    /**
     * The MSG_UPLOAD_FAILED_ keys name which step of an upload failed, from folder and entity
     * checks through required fields to entity creation. The _SUMMARY keys give an overall outcome
     * apart from the per-step failures.
     */
    public final static String MSG_UPLOAD_FAILED_QC_TEST_FOLDER_NOT_EXISTS = "MSG_UPLOAD_FAILED_QC_TEST_FOLDER_NOT_EXISTS";

    public final static String MSG_UPLOAD_FAILED_CHECK_TEST_OBJECTIVE_FAILED_INVALID_ENTITY_ID = "MSG_UPLOAD_FAILED_CHECK_TEST_OBJECTIVE_FAILED_INVALID_ENTITY_ID";

    public final static String MSG_UPLOAD_FAILED_LACK_OF_TEST_OBJECTIVE_FIELD = "MSG_UPLOAD_FAILED_LACK_OF_TEST_OBJECTIVE_FIELD";

    public final static String MSG_UPLOAD_FAILED_TM_MISSED_REQUIRED_FIELDS = "MSG_UPLOAD_FAILED_TM_MISSED_REQUIRED_FIELDS";

    public final static String MSG_UPLOAD_FAILED_TC_MISSED_REQUIRED_FIELDS = "MSG_UPLOAD_FAILED_TC_MISSED_REQUIRED_FIELDS";

    public final static String MSG_UPLOAD_FAILED_RESULT_MISSED_REQUIRED_FIELDS = "MSG_UPLOAD_FAILED_RESULT_MISSED_REQUIRED_FIELDS";

    public final static String MSG_UPLOAD_FAILED_MISS_REQUIRED_FIELDS = "MSG_UPLOAD_FAILED_MISS_REQUIRED_FIELDS";

    /**
     * This differs from MSG_UPLOAD_FAILED_MISS_REQUIRED_FIELDS only by its suffix. The two are
     * separate strings, so a caller must pick the account-privilege variant on purpose.
     */
    public final static String MSG_UPLOAD_FAILED_MISS_REQUIRED_FIELDS_WITH_ACCOUNT_PRIVILEGE = "MSG_UPLOAD_FAILED_MISS_REQUIRED_FIELDS_WITH_ACCOUNT_PRIVILEGE";

    public final static String MSG_UPLOAD_FAILED_UPDATE_FIELDS_VALUE_FAILED = "MSG_UPLOAD_FAILED_UPDATE_FIELDS_VALUE_FAILED";

    public final static String MSG_UPLOAD_FAILED_DETAIL_FIELD_REQUIRED = "MSG_UPLOAD_FAILED_DETAIL_FIELD_REQUIRED";

    public final static String MSG_UPLOAD_FAILED_ENTITY_NOT_EXISTS = "MSG_UPLOAD_FAILED_ENTITY_NOT_EXISTS";

    public final static String MSG_UPLOAD_FAILED_INVALID_CHARACTERS = "MSG_UPLOAD_FAILED_INVALID_CHARACTERS";

    public final static String MSG_UPLOAD_FAILED_CREATE_ENTITY_FAILED = "MSG_UPLOAD_FAILED_CREATE_ENTITY_FAILED";

    public final static String MSG_UPLOAD_FAILED_INTERNAL_ERROR = "MSG_UPLOAD_FAILED_INTERNAL_ERROR";

    public final static String MSG_UPLOAD_FAILED_TM_SUMMARY = "MSG_UPLOAD_FAILED_TM_SUMMARY";

    public final static String MSG_ZEPHYR_UPLOAD_FAILED_TM_SUMMARY = "MSG_ZEPHYR_UPLOAD_FAILED_TM_SUMMARY";

    public final static String MSG_UPLOAD_FAILED_UPLOAD_TC_ABORT = "MSG_UPLOAD_FAILED_UPLOAD_TC_ABORT";

    public final static String MSG_UPLOAD_FAILED_FOLDER_NOT_EXIST = "MSG_UPLOAD_FAILED_FOLDER_NOT_EXIST";

    public final static String MSG_RS_CORE_ALREADY_IN_QC = "MSG_RS_CORE_ALREADY_IN_QC";

    public final static String MSG_RSCORE_UPLOAD_FAILED_APPROVAL_NOT_EXIST = "MSG_RSCORE_UPLOAD_FAILED_APPROVAL_NOT_EXIST";

    /*Upload result*/
    public final static String MSG_UPLOAD_RESULT_FAILED = "MSG_UPLOAD_RESULT_FAILED";

    /**
     * This key and MSG_WS_UPLOAD_RESULTS_TO_ZEPHYR_FAILED have similar names but different
     * strings. Code comparing against one will not match the other.
     */
    public final static String MSG_UPLOAD_RESULT_TO_ZEPHYR_FAILED = "MSG_UPLOAD_RESULT_TO_ZEPHYR_FAILED";

    public final static String MSG_UPLOAD_RESULT_FAILED_INTERNAL_ERROR = "MSG_UPLOAD_RESULT_FAILED_INTERNAL_ERROR";

    public final static String MSG_UPLOAD_RESULT_FAILED_INVALID_TESTSET = "MSG_UPLOAD_RESULT_FAILED_INVALID_TESTSET";

    public final static String MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES = "MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES";

    public final static String MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE = "MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE";

    public final static String MSG_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD = "MSG_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD";

    public final static String MSG_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD_ZEPHYR = "MSG_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD_ZEPHYR";

    public final static String MSG_UPLOAD_RESULT_FAILED_NO_RESULT_UPLOAD = "MSG_UPLOAD_RESULT_FAILED_NO_RESULT_UPLOAD";

    public final static String MSG_UPLOAD_RESULT_SOME_FAILED = "MSG_UPLOAD_RESULT_SOME_FAILED";

    public final static String MSG_UPLOAD_RESULT_FAILED_FOLDER_DELETED = "MSG_UPLOAD_RESULT_FAILED_FOLDER_DELETED";

    public final static String MSG_UPLOAD_RESULT_FAILED_INVALID_TEST_CASE_SOURCE_ID = "MSG_UPLOAD_RESULT_FAILED_INVALID_TEST_CASE_SOURCE_ID";

    public final static String MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT = "MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT";

    /**
     * The MSG_RS_UPLOAD_RESULT_ keys are separate from the MSG_UPLOAD_RESULT_ keys with the same
     * suffix. The prefix keeps the strings distinct.
     */
    public final static String MSG_RS_UPLOAD_RESULT_FAILED_INTERNAL_ERROR = "MSG_RS_UPLOAD_RESULT_FAILED_INTERNAL_ERROR";

    public final static String MSG_RS_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD = "MSG_RS_UPLOAD_RESULT_FAILED_NO_TEST_UPLOAD";

    public final static String MSG_UPLOAD_RESULT_FAILED_ASSOCIATED_TEST_NOT_EXISTS = "MSG_UPLOAD_RESULT_FAILED_ASSOCIATED_TEST_NOT_EXISTS";

    public final static String MSG_UPLOAD_RESULT_FAILED_ASSOCIATED_TEST_NOT_EXISTS_ZEPHYR = "MSG_UPLOAD_RESULT_FAILED_ASSOCIATED_TEST_NOT_EXISTS_ZEPHYR";

    public final static String MSG_UPLOAD_RESULT_FAILED_TC_ABORT_UPLOAD = "MSG_UPLOAD_RESULT_FAILED_TC_ABORT_UPLOAD";

    public final static String MSG_UPLOAD_RESULT_FAILED_TEST_ABORT_UPLOAD = "MSG_UPLOAD_RESULT_FAILED_TEST_ABORT_UPLOAD";

    public final static String MSG_UPLOAD_RESULT_FAILED_RESULT_ABORTED = "MSG_UPLOAD_RESULT_FAILED_RESULT_ABORTED";

    public final static String MSG_QC_UPDATE_RUN_FIELDS_VALUE_FAILED = "MSG_QC_UPDATE_RUN_FIELDS_VALUE_FAILED";

    /**
     * This extends the key above with a suffix for the detail-field case. Both exist, so a caller
     * reporting a run-field update failure chooses between the general and the
     * detail-field-required value.
     */
    public final static String MSG_QC_UPDATE_RUN_FIELDS_VALUE_FAILED_WITH_DETAIL_FIELD_REQUIRED = "MSG_QC_UPDATE_RUN_FIELDS_VALUE_FAILED_WITH_DETAIL_FIELD_REQUIRED";

    public final static String MSG_UPLOAD_RESULT_FAILED_SUMMARY = "MSG_UPLOAD_RESULT_FAILED_SUMMARY";

    public final static String MSG_UPLOAD_RESULT_FAILED_INVALID_TEST_INFORMATION = "MSG_UPLOAD_RESULT_FAILED_INVALID_TEST_INFORMATION";

    public final static String MSG_FAILED_UPLOADING_BY_VERSION_ZEPHYR = "MSG_FAILED_UPLOADING_BY_VERSION_ZEPHYR";

    public final static String MSG_FAILED_IMPORTING_BY_VERSION_ZEPHYR = "MSG_FAILED_IMPORTING_BY_VERSION_ZEPHYR";

    public final static String MSG_FAILED_UPLOADING_BY_PRIVILEGE_ZEPHYR = "MSG_FAILED_UPLOADING_BY_PRIVILEGE_ZEPHYR";

    public final static String MSG_FAILED_IMPORTING_BY_PRIVILEGE_ZEPHYR = "MSG_FAILED_IMPORTING_BY_PRIVILEGE_ZEPHYR";

    public final static String MSG_RS_CORE_IMPORT_VARIATION_TEST_MODULE_FAIL = "MSG_RS_CORE_IMPORT_VARIATION_TEST_MODULE_FAIL";

    /*Import to meta data*/
    public final static String MSG_INVALID_IMPORT_TC_NAME = "MSG_INVALID_IMPORT_TC_NAME";

    /**
     * The MSG_INVALID_NAME_ keys separate blank names from names that are invalid because of their
     * module, their type or, for variations, their type. A name check can then return the specific
     * case.
     */
    public final static String MSG_INVALID_NAME_WITH_TM = "MSG_INVALID_NAME_WITH_TM";

    public final static String MSG_INVALID_NAME_WITH_TYPE = "MSG_INVALID_NAME_WITH_TYPE";

    public final static String MSG_INVALID_NAME_VARIATION_WITH_TYPE = "MSG_INVALID_NAME_VARIATION_WITH_TYPE";

    public final static String MSG_INVALID_NAME_BLANK = "MSG_INVALID_NAME_BLANK";

    public final static String MSG_WS_IMPORT_TO_QC_MIXED_TEST = "MSG_WS_IMPORT_TO_QC_MIXED_TEST";

    public final static String MSG_RSCORE_CANNOT_IMPORT_DUPLICATE_NAME_TM = "MSG_RSCORE_CANNOT_IMPORT_DUPLICATE_NAME_TM";

    public final static String MSG_RSCORE_CANNOT_IMPORT_TC = "MSG_RSCORE_CANNOT_IMPORT_TC";

    public final static String MSG_WS_IMPORT_TC_NOT_VALID = "MSG_WS_IMPORT_TC_NOT_VALID";

    public final static String MSG_WS_IMPORT_TC_NOT_SUPPORT = "MSG_WS_IMPORT_TC_NOT_SUPPORT";

    /**
     * The overwrite and do-not-overwrite keys are distinct values. Code handling an import prompt
     * tells the two choices apart by string comparison.
     */
    public final static String MSG_WS_IMPORT_TC_NOT_OVERWRITE = "MSG_WS_IMPORT_TC_NOT_OVERWRITE";

    public final static String MSG_WS_IMPORT_TC_OVERWRITE = "MSG_WS_IMPORT_TC_OVERWRITE";

    public final static String MSG_WS_IMPORT_TC_SUCCESS = "MSG_WS_IMPORT_TC_SUCCESS";

    public final static String MSG_WS_IMPORT_TC_DO_THIS_FOR_SAME = "MSG_WS_IMPORT_TC_DO_THIS_FOR_SAME";

    public final static String MSG_WS_IMPORT_QC_TEST_CASE_DUPLICATE = "MSG_WS_IMPORT_QC_TEST_CASE_DUPLICATE";

    public final static String MSG_WS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER = "MSG_WS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER";

    public final static String MSG_RSCORE_IMPORT_FAILED_APPROVAL_NOT_EXIST = "MSG_RSCORE_IMPORT_FAILED_APPROVAL_NOT_EXIST";

    public final static String MSG_RSCORE_IMPORT_FAILED_APPROVAL_STATUS_UNSUITABLE = "MSG_RSCORE_IMPORT_FAILED_APPROVAL_STATUS_UNSUITABLE";

    public final static String MSG_WS_CAN_NOT_GET_TEST_FOLDER = "MSG_WS_CAN_NOT_GET_TEST_FOLDER";

    public final static String MSG_WS_CAN_NOT_GET_TEST_FOLDER_ZEPHYR = "MSG_WS_CAN_NOT_GET_TEST_FOLDER_ZEPHYR";

    public final static String MSG_WS_CAN_NOT_GET_TEST = "MSG_WS_CAN_NOT_GET_TEST";

    public final static String MSG_WS_CAN_NOT_GET_TEST_ZEPHYR = "MSG_WS_CAN_NOT_GET_TEST_ZEPHYR";

    /**
     * ET_ID_INVALID and ZEPHYR_ET_ID_INVALID are distinct strings, so a caller checking one will
     * not match the other.
     */
    public final static String ET_ID_INVALID = "ET_ID_INVALID";

    public final static String ZEPHYR_ET_ID_INVALID = "ZEPHYR_ET_ID_INVALID";

    /**
     * Writing static final rather than final static does not change the meaning. The field is a
     * compile-time constant like the rest.
     */
    public static final String ZEPHYR_ET_LOGIN_INVALID_CREDENTIALS = "ZEPHYR_ET_LOGIN_INVALID_CREDENTIALS";

    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR";

    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_FAIL_BECAUSE_EXPIRED = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_FAIL_BECAUSE_EXPIRED";


    public final static String MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_DONE = "MSG_WS_UPLOAD_RESULT_TO_ZEPHYR_DONE";

    /**
     * The plain and _SSL connection keys are separate strings, so code can select one or the other
     * value independently.
     */
    public final static String MSG_RS_DEFAULT_URL_CONNECTION_ZEPHYR = "MSG_RS_DEFAULT_URL_CONNECTION_ZEPHYR";

    public final static String MSG_RS_DEFAULT_URL_CONNECTION_ZEPHYR_SSL = "MSG_RS_DEFAULT_URL_CONNECTION_ZEPHYR_SSL";


    public final static String MSG_CT_UPLOADING_RESULT_TO_ZEPHYR = "MSG_CT_UPLOADING_RESULT_TO_ZEPHYR";

    public final static String MSG_CT_FINISH_RESULT_TO_ZEPHYR = "MSG_CT_FINISH_RESULT_TO_ZEPHYR";

    public final static String MSG_ZEPHYR_TOOL_NOT_SET = "MSG_ZEPHYR_TOOL_NOT_SET";

    public final static String MSG_ZEPHYR_TOOL_OPTIONS_NOT_SET = "MSG_ZEPHYR_TOOL_OPTIONS_NOT_SET";

    public final static String MSG_ZEPHYR_MAP_DUPLICATE_SOURCEID_IN_PROJECT = "MSG_ZEPHYR_MAP_DUPLICATE_SOURCEID_IN_PROJECT";

    public final static String MSG_ZEPHYR_UNMAPPED_FROM_TM = "MSG_ZEPHYR_UNMAPPED_FROM_TM";

    public final static String MSG_WS_WARNING_INVALID_URL_TESTMANAGEMENT = "MSG_WS_WARNING_INVALID_URL_TESTMANAGEMENT";

    public final static String MSG_ZEPHYR_DUPLICATE_SOURCEID = "MSG_ZEPHYR_DUPLICATE_SOURCEID";

    public final static String MSG_ZEPHYR_MAPPED_SUCCESSFULLY = "MSG_ZEPHYR_MAPPED_SUCCESSFULLY";


    public final static String MSG_ZEPHYR_AUTHENTICATING = "MSG_ZEPHYR_AUTHENTICATING";

    public final static String MSG_ZEPHYR_DO_NOT_SHOW_DIALOG = "MSG_ZEPHYR_DO_NOT_SHOW_DIALOG";

    public final static String MSG_ZEPHYR_MISSING_MANDATORY_FIELD = "MSG_ZEPHYR_MISSING_MANDATORY_FIELD";

    public final static String MSG_ZEPHYR_EXCEPTION_AUTHENTICATION_FAILED = "MSG_ZEPHYR_EXCEPTION_AUTHENTICATION_FAILED";

    public final static String MSG_ZEPHYR_UPLOAD_RESULT_FAILED_INVALID_PATH = "MSG_ZEPHYR_UPLOAD_RESULT_FAILED_INVALID_PATH";


    /**
     * From here on the fields have no blank lines between them. This is layout only and has no
     * effect on the constants.
     */
    public final static String MSG_EXTERNAL_NOT_ASSOCIATE = "MSG_EXTERNAL_NOT_ASSOCIATE";
    public final static String CMM_CHECKIN_BEFORE_IMPORT = "CMM_CHECKIN_BEFORE_IMPORT";
    public final static String CMM_CHECKIN_IMPORT_TC_FROM_EXTERNALTOOL = "CMM_CHECKIN_IMPORT_TC_FROM_EXTERNALTOOL";
    public final static String CMM_CHECKIN_IMPORT_TM_FROM_EXTERNALTOOL = "CMM_CHECKIN_IMPORT_TM_FROM_EXTERNALTOOL";
    /**
     * These keys mirror the connection, authentication, mapping and duplicate-source-id keys of
     * the other tool prefixes, with their own distinct strings.
     */
    public final static String MSG_WS_CONNECTING_TO_TFS = "MSG_WS_CONNECTING_TO_TFS";
    public final static String MSG_TFS_DUPLICATE_SOURCEID = "MSG_TFS_DUPLICATE_SOURCEID";
    public final static String MSG_WS_WARNING_INVALID_URL_TFS = "MSG_WS_WARNING_INVALID_URL_TFS";
    public final static String MSG_TFS_AUTHENTICATING = "MSG_TFS_AUTHENTICATING";
    public static final String MSG_WS_MAPPING_TESTCASE_TO_TFS = "MSG_WS_MAPPING_TESTCASE_TO_TFS";
    public static final String MSG_WS_TFS_INITIAL_DATA = "MSG_WS_TFS_INITIAL_DATA";
    public static final String MSG_WS_UPLOAD_TM_TO_TFS_DONE = "MSG_WS_UPLOAD_TM_TO_TFS_DONE";
    public static final String MSG_TFS_TESTCASE_ALREADY_MAPPED = "MSG_TFS_TESTCASE_ALREADY_MAPPED";
    public static final String MSG_TFS_TESTMODULE_ALREADY_MAPPED = "MSG_TFS_TESTMODULE_ALREADY_MAPPED";
    /**
     * The approval, revision and timestamp keys here are separate values from the approval keys in
     * the upload and import sections above. A caller must use the exact string for the case it
     * reports.
     */
    public static final String MSG_QC_UPLOAD_FAIL_DUE_TO_APPROVAL_STATUS = "MSG_QC_UPLOAD_FAIL_DUE_TO_APPROVAL_STATUS";
    public static final String MSG_UPLOAD_RESULT_FAILED_REVISION_APPROVAL_NOT_FOUND = "MSG_UPLOAD_RESULT_FAILED_REVISION_APPROVAL_NOT_FOUND";
    public static final String MSG_UPLOAD_RESULT_FAILED_DONT_MATCH_REVISION_APPROVAL = "MSG_UPLOAD_RESULT_FAILED_DONT_MATCH_REVISION_APPROVAL";
    public static final String MSG_QC_ERR_RESULT_FAILED_TA_REVISION_TIMESTAMP_NOT_FOUND = "MSG_QC_ERR_RESULT_FAILED_TA_REVISION_TIMESTAMP_NOT_FOUND";
    public static final String MSG_QC_ERR_TEST_CASE_NOT_FOUND = "MSG_QC_ERR_TEST_CASE_NOT_FOUND";
}
