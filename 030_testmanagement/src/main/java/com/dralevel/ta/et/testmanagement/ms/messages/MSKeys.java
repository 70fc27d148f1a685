/*
 * Declares string constants whose values each equal their own field name, character for character,
 * so the name used in code and the text passed as a key stay the same. When one is handed to
 * getString of MicrosoftMessageResource or MicrosoftCommonResource, the lookup is by exact text in
 * the loaded ResourceBundle, and a key absent from that bundle comes back as an empty string with
 * the error logged rather than thrown. The class holds no state and has no methods, so nothing
 * here depends on call order.
 */
package com.dralevel.ta.et.testmanagement.ms.messages;

/**
 * The Class MSKeys.
 */
public class MSKeys {
	/**
	 * Each constant is a public static final String initialised with a literal, so the Java
	 * compiler copies its value into every class that reads it; after changing a value, those
	 * classes must be recompiled or they keep the old text.
	 */
	public static final String TFS_TCP_PACKAGE_LOST = "TFS_TCP_PACKAGE_LOST";
	public static final String TFS_CANNOT_CONNECT_TO_TFS_HELPER = "TFS_CANNOT_CONNECT_TO_TFS_HELPER";
	public static final String TFS_INVALID_USERNAME_AND_PASSWORD = "TFS_INVALID_USERNAME_AND_PASSWORD";
	public static final String TFS_ERROR_AUTHENTICATION = "TFS_ERROR_AUTHENTICATION";
	public static final String TFS_ERROR_UNSECURED_TFSURL = "TFS_ERROR_UNSECURED_TFSURL";
	/**
	 * The value repeats the field name exactly, spelling included, so a lookup matches only a
	 * bundle entry written the same way; key text that no entry matches makes getString return an
	 * empty string.
	 */
	public static final String TFS_LOGGIN_SUCCESSFUL = "TFS_LOGGIN_SUCCESSFUL";
	public static final String TFS_MAPPING_PROJECT_ALREADY = "TFS_MAPPING_PROJECT_ALREADY";
	public static final String TFS_TOOL_NOT_SET = "TFS_TOOL_NOT_SET";
	public static final String TFS_TOOL_OPTIONS_NOT_SET = "TFS_TOOL_OPTIONS_NOT_SET";
	public static final String TFS_DOWNLOADING_DATA = "TFS_DOWNLOADING_DATA";
	public static final String TFS_LOGIN_INVALID_CREDENTIALS = "TFS_LOGIN_INVALID_CREDENTIALS";
	public static final String TFS_UNKNOWN_EXCEPTION = "TFS_UNKNOWN_EXCEPTION";
	/**
	 * This key and the next differ only in PLAN versus SUITE, and both are plain strings, so the
	 * compiler cannot catch one used in place of the other.
	 */
	public static final String TFS_IMPORT_TEST_PLAN_FROM_MTM_MIXED_TEST = "TFS_IMPORT_TEST_PLAN_FROM_MTM_MIXED_TEST";
	public static final String TFS_IMPORT_TEST_SUITE_FROM_MTM_MIXED_TEST = "TFS_IMPORT_TEST_SUITE_FROM_MTM_MIXED_TEST";
	public static final String MSG_INVALID_NAME_VARIATION_WITH_TYPE = "MSG_INVALID_NAME_VARIATION_WITH_TYPE";
	public static final String MSG_INVALID_NAME_WITH_TYPE = "MSG_INVALID_NAME_WITH_TYPE";
	public static final String TFS_INVALID_NAME_WITH_TC = "TFS_INVALID_NAME_WITH_TC";
	public static final String MSG_INVALID_NAME_WITH_TM = "MSG_INVALID_NAME_WITH_TM";
	public static final String TFS_OS_NOT_SUPPORTED = "TFS_OS_NOT_SUPPORTED";
	public static final String TFS_CAN_NOT_GET_TEST_TFS = "TFS_CAN_NOT_GET_TEST_TFS";
	public static final String TFS_CAN_NOT_GET_TESTSUITE_TFS = "TFS_CAN_NOT_GET_TESTSUITE_TFS";
	public static final String TFS_CAN_NOT_GET_TESTPLAN_TFS = "TFS_CAN_NOT_GET_TESTPLAN_TFS";
	public static final String MSG_WS_IMPORT_TO_TFS_TT_TF_NOT_SUPPORT_TESTCASE = "MSG_WS_IMPORT_TO_TFS_TT_TF_NOT_SUPPORT_TESTCASE";
	public static final String TFS_TESTSUITE_ONLY_BE_IMPORTED_TO_TESTFOLDER = "TFS_TESTSUITE_ONLY_BE_IMPORTED_TO_TESTFOLDER";
	public static final String TFS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER = "TFS_IMPORT_TC_HAS_BEEN_MAPPED_BY_ANOTHER";
	public static final String TFS_TEST_DELETED_OR_MOVED_BY_ANOTHER_USER = "TFS_TEST_DELETED_OR_MOVED_BY_ANOTHER_USER";
	public static final String MSG_WS_IMPORT_TFS_TEST_DUPLICATE = "MSG_WS_IMPORT_TFS_TEST_DUPLICATE";
	public static final String TFS_TEAMPROJ_INVALID_OR_NOT_EXIST = "TFS_TEAMPROJ_INVALID_OR_NOT_EXIST";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_RESULT_FILES";
	public static final String TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED_DUE_TO_TECHNICAL_ISSUE = "TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED_DUE_TO_TECHNICAL_ISSUE";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT = "TFS_MSG_UPLOAD_RESULT_FAILED_CANNOT_CREATE_HTML_RESULT";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTMODULE";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTCASE = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_TESTCASE";
	public static final String TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_USER = "TFS_MSG_UPLOAD_RESULT_FAILED_INVALID_USER";
	public static final String TFS_MSG_UPLOAD_RESULT_TO_TFS_DONE = "TFS_MSG_UPLOAD_RESULT_TO_TFS_DONE";
	public static final String TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED = "TFS_MSG_UPLOAD_RESULT_TO_TFS_FAILED";
	public static final String TFS_INVALID_PROBLEM_VARIABLE = "TFS_INVALID_PROBLEM_VARIABLE";
	public static final String TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST = "TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST";
	public static final String TFS_MSG_UPLOAD_TEST_NOT_EXIST = "TFS_MSG_UPLOAD_TEST_NOT_EXIST";
	public static final String TFS_MSG_SWITCH_ENTERPRISE_LICENSE = "TFS_MSG_SWITCH_ENTERPRISE_LICENSE";
	public static final String TFS_MSG_MAP_SOURCE_CONCURRENT_ISSUE = "TFS_MSG_MAP_SOURCE_CONCURRENT_ISSUE";
	public static final String TFS_MSG_VALUE_TEXT_CONCURRENT_ISSUE = "TFS_MSG_VALUE_TEXT_CONCURRENT_ISSUE";
	
	/**
	 * Blank lines split the constants into groups for reading only; every constant is declared the
	 * same way and the grouping plays no part in a lookup.
	 */
	public static final String TFS_MSG_EMPTY_EXTERNAL_PROJECT = "TFS_MSG_EMPTY_EXTERNAL_PROJECT";
	public static final String TFS_MSG_EXCEED_NUMBER_FIELD = "TFS_MSG_EXCEED_NUMBER_FIELD";
	public static final String TFS_MSG_DO_NOT_SHOW_MESSAGE_AGAIN = "TFS_MSG_DO_NOT_SHOW_MESSAGE_AGAIN";
	/**
	 * This is a key separate from TFS_MSG_EXCEED_NUMBER_FIELD above, so each can hold its own
	 * text; the PREFIX suffix is part of the key, and getString neither strips nor adds anything
	 * to the text it is given.
	 */
	public static final String TFS_MSG_EXCEED_NUMBER_FIELD_PREFIX = "TFS_MSG_EXCEED_NUMBER_FIELD_PREFIX";
	public static final String TFS_MSG_UPLOAD_FAILED_TEST_FOLDER_NOT_EXISTS = "TFS_MSG_UPLOAD_FAILED_TEST_FOLDER_NOT_EXISTS";
	public static final String TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD = "TFS_MSG_UPLOAD_INVALID_REQUIRED_FIELD";
	/**
	 * This key and the next differ only in UPLOAD versus IMPORT, so the two messages are looked up
	 * under separate entries and can be worded differently.
	 */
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
	public static final String TFS_INVALID_UPLOADING_OPTION = "TFS_INVALID_UPLOADING_OPTION";
	public static final String TFS_INVALID_UPLOADING_VALUE = "TFS_INVALID_UPLOADING_VALUE";
	public static final String TFS_NOT_ASSOCIATED_TESTMODULE = "TFS_NOT_ASSOCIATED_TESTMODULE";
	public static final String TFS_INVALID_PERMISSION = "TFS_INVALID_PERMISSION";
	/**
	 * If a key goes through MicrosoftCommonResource, its bundle is loaded on the first getString
	 * call and kept in a static field shared by every caller; a load failure is logged and tried
	 * again on the next call, since the field stays null.
	 */
	public static final String TFS_MSG_ERROR_MISSING_NEWTONSOFT_JSON = "TFS_MSG_ERROR_MISSING_NEWTONSOFT_JSON";
	public static final String TFS_MSG_ERROR_TESTPLAN_ID_EMPTY = "TFS_MSG_ERROR_TESTPLAN_ID_EMPTY";
	public static final String TFS_MSG_ERROR_TEST_PLAN_NOT_EXIST = "TFS_MSG_ERROR_TEST_PLAN_NOT_EXIST";
	public static final String TFS_MSG_ERROR_NO_TEST_POINTS_FOUND = "TFS_MSG_ERROR_NO_TEST_POINTS_FOUND";
	public static final String TFS_MSG_ERROR_NO_ASSOCIATED_TEST_FOUND = "TFS_MSG_ERROR_NO_ASSOCIATED_TEST_FOUND";
	public static final String TFS_MSG_TFS_EXCEPTION = "TFS_MSG_TFS_EXCEPTION";
	public static final String TFS_MSG_ERR_WRONG_XSLT_FORMAT = "TFS_MSG_ERR_WRONG_XSLT_FORMAT";
	public static final String TFS_MSG_ERROR_TIMEOUT = "TFS_MSG_ERROR_TIMEOUT";
	public static final String TFS_MSG_ERROR_CANNOT_IMPORT_TEST_SHARP = "TFS_MSG_ERROR_CANNOT_IMPORT_TEST_SHARP";
	
	/**
	 * Keys from here on begin with MSG_, MS_ or CAPTION_ rather than TFS_, but getString applies
	 * no rule to prefixes, so the prefix changes only the text looked up.
	 */
	public static final String MSG_NO_TEST_POINT_EXIST = "MSG_NO_TEST_POINT_EXIST";
	public static final String MSG_NO_TEST_RESULT_EXIST_IN_TEST_RUN = "MSG_NO_TEST_RESULT_EXIST_IN_TEST_RUN";
	public static final String MSG_NO_TEST_RESULT_EXIST_IN_TEST_RUN_OR_CONFIGURE_DO_NOT_EXIST= "MSG_NO_TEST_RESULT_EXIST_IN_TEST_RUN_OR_CONFIGURE_DO_NOT_EXIST";
	public static final String MSG_NO_TEST_SUITE_WAS_FOUND = "MSG_NO_TEST_SUITE_WAS_FOUND";
	public static final String MSG_INVALID_LOCATION = "MSG_INVALID_LOCATION";
	public static final String TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST_OR_NOT_MATCH_CONFIGURATION = "TFS_DOES_NOT_EXISTED_ASSOCIATED_TEST_OR_NOT_MATCH_CONFIGURATION";
	public static final String TFS_DOES_NOT_MATCH_CONFIGURATION = "TFS_DOES_NOT_MATCH_CONFIGURATION";
	public static final String MSG_CANNOT_FIND_REQUIREMENT_ARGUMENT = "MSG_CANNOT_FIND_REQUIREMENT_ARGUMENT";
	public static final String MSG_NOT_SUPPORT_OPTION_IN_CURRENT_METHOD = "MSG_NOT_SUPPORT_OPTION_IN_CURRENT_METHOD";
	public static final String MSG_YOU_NOT_AUTHORIZED_TO_ACCESS = "MSG_YOU_NOT_AUTHORIZED_TO_ACCESS";
	/**
	 * Which bundle answers depends on the resource object:
	 * MicrosoftResouceManager.getResource(ADO) returns a resource built on the ADOMessage bundle,
	 * while null or any other type gives one built on TFSMessage, so the same key can yield
	 * different text per tool type.
	 */
	public static final String MS_LOGIN_DIALOG_TITLE = "MS_LOGIN_DIALOG_TITLE";
	public static final String MSG_WS_WARNING_INVALID_URL = "MSG_WS_WARNING_INVALID_URL";
	public static final String CAPTION_ET_MAPPING_TC_TO_TFS = "CAPTION_ET_MAPPING_TC_TO_TFS";
	public static final String MSG_WS_MAPPING_TESTCASE_TO_TFS = "MSG_WS_MAPPING_TESTCASE_TO_TFS";
	public static final String MSG_TFS_UNMAPPED_FROM_TM = "MSG_TFS_UNMAPPED_FROM_TM";
	/**
	 * No constructor is declared, so Java supplies a public one and the class can be instantiated,
	 * though every member is static and no instance is needed to read them.
	 */
	public static final String MSG_MS_UNVALID_MAPPING_PROJECT = "MSG_MS_UNVALID_MAPPING_PROJECT";
	
	
}
