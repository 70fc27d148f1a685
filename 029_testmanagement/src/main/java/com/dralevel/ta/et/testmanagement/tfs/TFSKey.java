/*
 * Gathers string constants, split by blank lines into groups whose names cover connection and
 * login, importing plans, suites and tests from MTM, uploading results, field mapping, per-status
 * result warnings and test-plan lookup. Each value is exactly its own field name, and the class
 * has no methods or state.
 */
package com.dralevel.ta.et.testmanagement.tfs;

/**
 * Has only static constants and the implicit public constructor; an instance carries nothing, so
 * members are read through the class name.
 */
public class TFSKey {
	/**
	 * Constants
	 */
	public final static String TFS_TCP_PACKAGE_LOST = "TFS_TCP_PACKAGE_LOST";
	
	/**
	 * Every value here is a compile-time constant string, so javac copies it into each class that
	 * reads it; changing a value means recompiling those readers too.
	 */
	public final static String TFS_CANNOT_CONNECT_TO_TFS_HELPER = "TFS_CANNOT_CONNECT_TO_TFS_HELPER";
	public final static String TFS_INVALID_USERNAME_AND_PASSWORD = "TFS_INVALID_USERNAME_AND_PASSWORD";	
	public final static String TFS_ERROR_AUTHENTICATION = "TFS_ERROR_AUTHENTICATION";	
	public final static String TFS_ERROR_UNSECURED_TFSURL = "TFS_ERROR_UNSECURED_TFSURL";
	public final static String TFS_LOGGIN_SUCCESSFUL = "TFS_LOGGIN_SUCCESSFUL";
	public final static String TFS_MAPPING_PROJECT_ALREADY = "TFS_MAPPING_PROJECT_ALREADY";
	public final static String TFS_TOOL_NOT_SET = "TFS_TOOL_NOT_SET";
	public final static String TFS_TOOL_OPTIONS_NOT_SET = "TFS_TOOL_OPTIONS_NOT_SET"; 
	public final static String TFS_DOWNLOADING_DATA = "TFS_DOWNLOADING_DATA"; 
	public final static String TFS_LOGIN_INVALID_CREDENTIALS = "TFS_LOGIN_INVALID_CREDENTIALS";
	public final static String TFS_UNKNOWN_EXCEPTION = "TFS_UNKNOWN_EXCEPTION"; 
	
	/**
	 * Import group: the names here cover plans, suites and tests from MTM, name checks,
	 * duplicates, tests mapped or moved by another user, and a missing team project.
	 */
	public final static String TFS_IMPORT_TEST_PLAN_FROM_MTM_MIXED_TEST = "TFS_IMPORT_TEST_PLAN_FROM_MTM_MIXED_TEST";
	public final static String TFS_IMPORT_TEST_SUITE_FROM_MTM_MIXED_TEST = "TFS_IMPORT_TEST_SUITE_FROM_MTM_MIXED_TEST";
	/**
	 * A few keys use the prefix MSG_ rather than TFS_; the value keeps the same prefix as the
	 * name, so the two prefixes give distinct strings.
	 */
	public final static String MSG_INVALID_NAME_VARIATION_WITH_TYPE = "MSG_INVALID_NAME_VARIATION_WITH_TYPE";
	public final static String MSG_INVALID_NAME_WITH_TYPE = "MSG_INVALID_NAME_WITH_TYPE";
	public final static String TFS_INVALID_NAME_WITH_TC = "TFS_INVALID_NAME_WITH_TC";
	public final static String MSG_INVALID_NAME_WITH_TM = "MSG_INVALID_NAME_WITH_TM";
	public final static String TFS_OS_NOT_SUPPORTED = "TFS_OS_NOT_SUPPORTED";
	public final static String TFS_CAN_NOT_GET_TEST_TFS = "TFS_CAN_NOT_GET_TEST_TFS";
	public final static String TFS_CAN_NOT_GET_TESTSUITE_TFS = "TFS_CAN_NOT_GET_TESTSUITE_TFS";
	public final static String TFS_CAN_NOT_GET_TESTPLAN_TFS = "TFS_CAN_NOT_GET_TESTPLAN_TFS";	
	public final static String MSG_WS_IMPORT_TO_TFS_TT_TF_NOT_SUPPORT_TESTCASE = "MSG_WS_IMPORT_TO_TFS_TT_TF_NOT_SUPPORT_TESTCASE";
	public final static String TFS_TESTSUITE_ONLY_BE_IMPORTED_TO_TESTFOLDER = "TFS_TESTSUITE_ONLY_BE_IMPORTED_TO_TESTFOLDER";
	public final static String MSG_WS_IMPORT_TEST_FROM_MTM_DONE = "MSG_WS_IMPORT_TEST_FROM_MTM_DONE";
	public final static String TFS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER = "TFS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER";
	public final static String TFS_TEST_DELETED_OR_MOVED_BY_ANOTHER_USER = "TFS_TEST_DELETED_OR_MOVED_BY_ANOTHER_USER";
	public final static String MSG_WS_IMPORT_TFS_TEST_DUPLICATE = "MSG_WS_IMPORT_TFS_TEST_DUPLICATE";
	public final static String TFS_TEAMPROJ_INVALID_OR_NOT_EXIST = "TFS_TEAMPROJ_INVALID_OR_NOT_EXIST";
	
	/**
	 * Upload-failure keys, one for each input named: result files, the HTML result, the test
	 * module, the test case and the user.
	 */
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT = "TFS_MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTCASE = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTCASE";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_USER = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_USER";
	
	/**
	 * DONE and FAILED are the two overall outcomes named for an upload of results.
	 */
	public static final String TFS_MSG_UPLOAD_RESULT_TO_TFS_DONE = "TFS_MSG_UPLOAD_RESULT_TO_TFS_DONE";
	public static final String TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED = "TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED";
	
	public static final String TFS_INVALID_PROBLEM_VARIABLE = "TFS_INVALID_PROBLEM_VARIABLE";	
	public static final String TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST = "TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST";
	public static final String TFS_MSG_UPLOAD_TEST_NOT_EXIST = "TFS_MSG_UPLOAD_TEST_NOT_EXIST";
	public static final String TFS_MSG_SWITCH_ENTERPRISE_LICENSE = "TFS_MSG_SWITCH_ENTERPRISE_LICENSE";
	
	/**
	 * Field-mapping keys; EXCEED_NUMBER_FIELD and its _PREFIX variant are separate strings, so a
	 * lookup of one never matches the other.
	 */
	public static final String TFS_MSG_MAP_SOURCE_CONCURRENT_ISSUE = "TFS_MSG_MAP_SOURCE_CONCURRENT_ISSUE";	
	public static final String TFS_MSG_VALUE_TEXT_CONCURRENT_ISSUE = "TFS_MSG_VALUE_TEXT_CONCURRENT_ISSUE";
	public static final String TFS_MSG_EMPTY_EXTERNAL_PROJECT = "TFS_MSG_EMPTY_EXTERNAL_PROJECT";	
	public static final String TFS_MSG_EXCEED_NUMBER_FIELD = "TFS_MSG_EXCEED_NUMBER_FIELD";
	public static final String TFS_MSG_DO_NOT_SHOW_MESSAGE_AGAIN = "TFS_MSG_DO_NOT_SHOW_MESSAGE_AGAIN";	
	public static final String TFS_MSG_EXCEED_NUMBER_FIELD_PREFIX = "TFS_MSG_EXCEED_NUMBER_FIELD_PREFIX";

	/**
	 * Titles for uploads and imports that finished with warnings, then keys for required fields,
	 * missing test folders and the per-status cases: pending picture check, aborted, skipped and
	 * passed with warning or error.
	 */
	public static final String TFS_MSG_TITLE_UPLOAD_COMPLETED_WITH_WARNING = "TFS_MSG_TITLE_UPLOAD_COMPLETED_WITH_WARNING";
	public static final String TFS_MSG_TITLE_IMPORT_COMPLETED_WITH_WARNING = "TFS_MSG_TITLE_IMPORT_COMPLETED_WITH_WARNING";
	public static final String TFS_MSG_UPLOAD_FAILED_TEST_FOLDER_NOT_EXISTS = "TFS_MSG_UPLOAD_FAILED_TEST_FOLDER_NOT_EXISTS";
	public static final String TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD = "TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD";
	public static final String TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD_BUT_APPLIED_DEFAULT_VALUE = "TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD_BUT_APPLIED_DEFAULT_VALUE";
	public static final String TFS_MSG_IMPORT_INVALID_REQUIRED_FIELD_BUT_APPLIED_DEFAULT_VALUE = "TFS_MSG_IMPORT_INVALID_REQUIRED_FIELD_BUT_APPLIED_DEFAULT_VALUE";	
	public static final String TFS_MSG_ERROR_PENDING_PICTURE_CHECK = "TFS_MSG_ERROR_PENDING_PICTURE_CHECK";
	public static final String TFS_MSG_ERROR_ABORTED_TEST_CASE = "TFS_MSG_ERROR_ABORTED_TEST_CASE";
	public static final String TFS_MSG_ERROR_SKIPPED_TEST_CASE = "TFS_MSG_ERROR_SKIPPED_TEST_CASE";
	public static final String TFS_MSG_ERROR_PASSED_WITH_WARNING_ERROR = "TFS_MSG_ERROR_PASSED_WITH_WARNING_ERROR";
	public static final String TFS_MSG_ERROR_UNKNOWN = "TFS_MSG_ERROR_UNKNOWN";
	public static final String TFS_MSG_ERROR_TFS_OBJECT_MODEL_MISSING = "TFS_MSG_ERROR_TFS_OBJECT_MODEL_MISSING";	
	public static final String MSG_RSCORE_CANNOT_IMPORT_DUPLICATE_NAME_TF_TM = "MSG_RSCORE_CANNOT_IMPORT_DUPLICATE_NAME_TF_TM";	
	public static final String TFS_NOTHING_UPLOADED = "TFS_NOTHING_UPLOADED";	
	public static final String TFS_NOT_ASSOCIATED_TESTMODULE = "TFS_NOT_ASSOCIATED_TESTMODULE"; 
	public static final String TFS_INVALID_PERMISSION = "TFS_INVALID_PERMISSION";
	
	/**
	 * Test-plan keys: an empty plan ID, a plan that does not exist, no test points and no
	 * associated test.
	 */
	public static final String TFS_MSG_ERROR_MISSING_NEWTONSOFT_JSON = "TFS_MSG_ERROR_MISSING_NEWTONSOFT_JSON";
	public static final String TFS_MSG_ERROR_TESTPLAN_ID_EMPTY = "TFS_MSG_ERROR_TESTPLAN_ID_EMPTY";
	public static final String TFS_MSG_ERROR_TEST_PLAN_NOT_EXIST = "TFS_MSG_ERROR_TEST_PLAN_NOT_EXIST";	
	public static final String TFS_MSG_ERROR_NO_TEST_POINTS_FOUND = "TFS_MSG_ERROR_NO_TEST_POINTS_FOUND";	
	public static final String TFS_MSG_ERROR_NO_ASSOCIATED_TEST_FOUND = "TFS_MSG_ERROR_NO_ASSOCIATED_TEST_FOUND";	
	
	/**
	 * A separate generic key; TFS_UNKNOWN_EXCEPTION and TFS_MSG_ERROR_UNKNOWN are distinct strings
	 * from it.
	 */
	public static final String TFS_MSG_TFS_EXCEPTION = "TFS_MSG_TFS_EXCEPTION";
}
