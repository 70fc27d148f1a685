/*
 * Holds a flat table of string constants in which each value spells its own field name letter for
 * letter, so other code can refer to these strings through compiler-checked identifiers instead of
 * bare literals. The class is final, has a private constructor and declares nothing but fields, so
 * it is never instantiated or extended and keeps no state. Every field is a static final String
 * set from a literal, which makes each one a compile-time constant that Java copies into every
 * class using it. A changed value therefore reaches callers only after they are recompiled.
 */
package com.dralevel.ta.common.constant;

/**
 * The class has no static initializer and only constant variables, so reading any field is
 * resolved at compile time and does not make this class initialize at run time.
 */
public final class Keys {
    // --------- Repository Server ----------
    public final static String MSG_RSCORE_CANNOT_COMPLETE_EXPORT_DATABASE          = "MSG_RSCORE_CANNOT_COMPLETE_EXPORT_DATABASE";
    /**
     * Field names in this block share one prefix, but nothing in code groups them. The banner
     * comments are the only structure, and moving a field between groups changes no value.
     */
    public final static String MSG_RSCORE_CANNOT_FIND_PATH_FILE                    = "MSG_RSCORE_CANNOT_FIND_PATH_FILE";
    public final static String MSG_RSCORE_CANNOT_GET_DBMS_TYPES                    = "MSG_RSCORE_CANNOT_GET_DBMS_TYPES";
    public final static String MSG_RSCORE_CANNOT_GET_ITEMS_FROM_DB                 = "MSG_RSCORE_CANNOT_GET_ITEMS_FROM_DB";
    public final static String MSG_RSCORE_REPOSITORY_DOES_NOT_EXIST                = "MSG_RSCORE_REPOSITORY_DOES_NOT_EXIST";
    public final static String MSG_RSCORE_PROJECT_DOES_NOT_EXIST                   = "MSG_RSCORE_PROJECT_DOES_NOT_EXIST";
    public final static String MSG_RSCORE_INVALID_REQUEST                          = "MSG_RSCORE_INVALID_REQUEST";
    public final static String MSG_RSCORE_CANNOT_GET_HIT_ID                        = "MSG_RSCORE_CANNOT_GET_HIT_ID";
    public final static String MSG_RSCORE_CANNOT_GET_HISTORIES                     = "MSG_RSCORE_CANNOT_GET_HISTORIES";
    public final static String MSG_RSCORE_CANNOT_START_DASHBOARD_SERVER            = "MSG_RSCORE_CANNOT_START_DASHBOARD_SERVER";
    public final static String MSG_RSCORE_CANNOT_STOP_DASHBOARD_SERVER             = "MSG_RSCORE_CANNOT_STOP_DASHBOARD_SERVER";
    public final static String MSG_RSCORE_DASHBOARD_PORT_IS_NOT_AVAILABLE          = "MSG_RSCORE_DASHBOARD_PORT_IS_NOT_AVAILABLE";
    public final static String MSG_RSCORE_STOP_REPOSITORY_SERVER                   = "MSG_RSCORE_STOP_REPOSITORY_SERVER";
    public final static String MSG_RSCORE_ENTITY_LOCKED_BY_ANOTHER_USER            = "MSG_RSCORE_ENTITY_LOCKED_BY_ANOTHER_USER";
    public final static String MSG_RSCORE_ENTITY_LOCKED_BY_USER                    = "MSG_RSCORE_ENTITY_LOCKED_BY_USER";
    public final static String MSG_RSCORE_CANNOT_GET_LOCK                          = "MSG_RSCORE_CANNOT_GET_LOCK";
    public final static String MSG_RSCORE_PLEASE_TRY_AGAIN                         = "MSG_RSCORE_PLEASE_TRY_AGAIN";
    public final static String MSG_RSCORE_CANNOT_START_LISTENER                    = "MSG_RSCORE_CANNOT_START_LISTENER";
    public final static String MSG_RSCORE_CANNOT_START_THE_REPOSITORY_SERVER       = "MSG_RSCORE_CANNOT_START_THE_REPOSITORY_SERVER";
    public final static String MSG_RSCORE_CANNOT_LOAD_DB_CONFIGURATION             = "MSG_RSCORE_CANNOT_LOAD_DB_CONFIGURATION";
    public final static String MSG_RSCORE_CANNOT_INIT_TREE_CACHE                   = "MSG_RSCORE_CANNOT_INIT_TREE_CACHE";
    public final static String MSG_RSCORE_CANNOT_START_REPOSITORY_SERVER_BECAUSE_OF = "MSG_RSCORE_CANNOT_START_REPOSITORY_SERVER_BECAUSE_OF";
    public final static String MSG_RSCORE_CANNOT_REGISTER_AUTO_BACKUP_SCHEDULE     = "MSG_RSCORE_CANNOT_REGISTER_AUTO_BACKUP_SCHEDULE";
    public final static String MSG_RSCORE_ERROR_WHILE_CLEANING_REPOSITORY          = "MSG_RSCORE_ERROR_WHILE_CLEANING_REPOSITORY";
    public final static String MSG_RSCORE_CANNOT_SPLIT_LIST_REPOSITORY_NAMES       = "MSG_RSCORE_CANNOT_SPLIT_LIST_REPOSITORY_NAMES";
    public final static String MSG_RSCORE_CANNOT_GET_LIST_DBMS_TYPES               = "MSG_RSCORE_CANNOT_GET_LIST_DBMS_TYPES";
    public final static String MSG_RSCORE_CANNOT_UPLOAD_TM_WITH_SPECIAL_CHARACTER  = "MSG_RSCORE_CANNOT_UPLOAD_TM_WITH_SPECIAL_CHARACTER";
    public final static String MSG_RSCORE_DO_YOU_OVERWRITE_THE_REPOSITORY_SERVER   = "MSG_RSCORE_DO_YOU_OVERWRITE_THE_REPOSITORY_SERVER";
    public final static String MSG_RSCORE_INVALID_REPOSITORY                       = "MSG_RSCORE_INVALID_REPOSITORY";
    /**
     * The longest key here needs no special handling, since the constant is only the literal; Java
     * limits a string constant to 65535 bytes in modified UTF-8, far above any value in this
     * class.
     */
    public final static String MSG_RSCORE_A_REPLICATED_REPOSITORY_CANNOT_BE_MADE_INTO_A_PRIMARY_REPOSITORY = "MSG_RSCORE_A_REPLICATED_REPOSITORY_CANNOT_BE_MADE_INTO_A_PRIMARY_REPOSITORY";

    /**
     * These two use a different prefix from the block above, so the strings differ too. A lookup
     * keyed by one spelling will not find the other, and a search by one prefix misses these
     * entries.
     */
    public final static String MSG_RS_CORE_ALREADY_IN_QC                         = "MSG_RS_CORE_ALREADY_IN_QC";
    public final static String MSG_RS_CORE_QC_MISS_REQUIRED_FIELD                = "MSG_RS_CORE_QC_MISS_REQUIRED_FIELD";

    // --------- Workspace Error ----------
    public final static String MSG_ERR_CANNOT_SET_BASELINE                       = "MSG_ERR_CANNOT_SET_BASELINE";
    /**
     * MSG_ERR_CANNOT_SET_BASELINE, MSG_ERR_SET_BASELINE and MSG_ERR_UNABLE_SET_BASELINE are three
     * distinct strings even though the names read alike. Swapping one for another changes which
     * entry a caller gets.
     */
    public final static String MSG_ERR_SET_BASELINE                              = "MSG_ERR_SET_BASELINE";
    public final static String MSG_ERR_RESULT_CONTAINS_UNVERIFIED_PICTURE_CHECK = "MSG_ERR_RESULT_CONTAINS_UNVERIFIED_PICTURE_CHECK";
    public final static String MSG_ERR_UNABLE_SET_BASELINE                       = "MSG_ERR_UNABLE_SET_BASELINE";
    public final static String MSG_ERR_INVALID_DEFAULT_DATA                      = "MSG_ERR_INVALID_DEFAULT_DATA";
    public final static String MSG_ERR_FIELD_NAME_EXISTS                         = "MSG_ERR_FIELD_NAME_EXISTS";
    public final static String MSG_ERR_BUILTIN_FIELD_NAME_EXISTS                 = "MSG_ERR_BUILTIN_FIELD_NAME_EXISTS";
    public final static String MSG_ERR_SHORT_CAPTION_EXISTS                      = "MSG_ERR_SHORT_CAPTION_EXISTS";

    // --------- Workspace ----------
    public final static String MSG_WS_TM_OF_RESULT_NOT_FOUND                       = "MSG_WS_TM_OF_RESULT_NOT_FOUND";
    /**
     * Each value repeats its name, so renaming a field without editing its literal leaves the old
     * string in place. Callers keep the same value, but the field name and its value then
     * disagree.
     */
    public final static String MSG_WS_WARN_BASELINE_RESULT_NOT_FOUND               = "MSG_WS_WARN_BASELINE_RESULT_NOT_FOUND";
    public final static String MSG_WS_REQUEST_DELIVERY_PENDING                     = "MSG_WS_REQUEST_DELIVERY_PENDING";
    public final static String MSG_WS_REQUEST_DELIVERY_PENDING_CHOOSE_RESULT       = "MSG_WS_REQUEST_DELIVERY_PENDING_CHOOSE_RESULT";
    public final static String MSG_WS_CANNOT_OPEN_THE_EXECUTION_RESULT             = "MSG_WS_CANNOT_OPEN_THE_EXECUTION_RESULT";
    public final static String MSG_WS_NAME_WITH_VARIATION_DUPLICATION              = "MSG_WS_NAME_WITH_VARIATION_DUPLICATION";
    public final static String MSG_WS_NAME_WITH_VARIATION_LENGTH                   = "MSG_WS_NAME_WITH_VARIATION_LENGTH";
    public final static String MSG_WS_PRINT_REPORT_ERROR                           = "MSG_WS_PRINT_REPORT_ERROR";
    public final static String MSG_WS_RESULT_PENDING                               = "MSG_WS_RESULT_PENDING";
    public final static String MSG_WS_DESELECT_VARIATION_SYSTEM                    = "MSG_WS_DESELECT_VARIATION_SYSTEM";
    public final static String MSG_WS_COMMENT_ALL_TEST_LINE                        = "MSG_WS_COMMENT_ALL_TEST_LINE";
    public final static String MSG_WS_UNCOMMENT_ALL_TEST_LINE                      = "MSG_WS_UNCOMMENT_ALL_TEST_LINE";
    /**
     * The ELEMENT keys cover NO_DUPLICATED, DUPLICATED and NO_MATCHED, and the ENTITY keys add
     * MORE_MATCHED, giving seven separate strings. Nothing here maps one set onto the other, so
     * code choosing by outcome must name each key explicitly.
     */
    public final static String MSG_WS_ELEMENT_NO_DUPLICATED                        = "MSG_WS_ELEMENT_NO_DUPLICATED";
    public final static String MSG_WS_ELEMENT_DUPLICATED                           = "MSG_WS_ELEMENT_DUPLICATED";
    public final static String MSG_WS_ELEMENT_NO_MATCHED                           = "MSG_WS_ELEMENT_NO_MATCHED";
    public final static String MSG_WS_ENTITY_NO_DUPLICATED                         = "MSG_WS_ENTITY_NO_DUPLICATED";
    public final static String MSG_WS_ENTITY_DUPLICATED                            = "MSG_WS_ENTITY_DUPLICATED";
    public final static String MSG_WS_ENTITY_NO_MATCHED                            = "MSG_WS_ENTITY_NO_MATCHED";
    public final static String MSG_WS_ENTITY_MORE_MATCHED                          = "MSG_WS_ENTITY_MORE_MATCHED";
    public final static String MSG_WS_IDENTIFY_CANNOT_EMPTY                        = "MSG_WS_IDENTIFY_CANNOT_EMPTY";
    public final static String MSG_WS_IDENTIFY_OVERRIDE_ELEMENT                    = "MSG_WS_IDENTIFY_OVERRIDE_ELEMENT";
    public final static String MSG_WS_IDENTIFY_SAVE_CHECK_OUT_BY_OTHER             = "MSG_WS_IDENTIFY_SAVE_CHECK_OUT_BY_OTHER";
    /**
     * Both literals here must stay exactly as typed, because the string itself is the key.
     * Changing a single letter of a value makes it a different string.
     */
    public final static String MSG_WS_CHECK_PICTURE_EXPORT_SUCCESSFULL             = "MSG_WS_CHECK_PICTURE_EXPORT_SUCCESSFULL";
    public final static String MSG_WS_CHECK_PICTURE_EXPORT_FAILURE                 = "MSG_WS_CHECK_PICTURE_EXPORT_FAILURE";
    public final static String MSG_WS_PROPERTY_SELECTION_NEW_INTERFACE_PATH_EMPTY  = "MSG_WS_PROPERTY_SELECTION_NEW_INTERFACE_PATH_EMPTY";

    // --------- Repository Service --------------------------
    public final static String MSG_RS_DBNAME_IMPORT_DUPLICATE                      = "MSG_RS_DBNAME_IMPORT_DUPLICATE";
    /**
     * Together with the entry above, the DBNAME keys cover a duplicate case with a RUNNING
     * variant, plus success and failure for both import and export. That makes six strings in all,
     * each independent of the others.
     */
    public final static String MSG_RS_DBNAME_IMPORT_DUPLICATE_RUNNING              = "MSG_RS_DBNAME_IMPORT_DUPLICATE_RUNNING";
    public final static String MSG_RS_DBNAME_IMPORT_SUCCESSFULLY                   = "MSG_RS_DBNAME_IMPORT_SUCCESSFULLY";
    public final static String MSG_RS_DBNAME_EXPORT_SUCCESSFULLY                   = "MSG_RS_DBNAME_EXPORT_SUCCESSFULLY";
    public final static String MSG_RS_DBNAME_EXPORT_FAILED                         = "MSG_RS_DBNAME_EXPORT_FAILED";
    public final static String MSG_RS_DBNAME_IMPORT_FAILED                         = "MSG_RS_DBNAME_IMPORT_FAILED";

    // --------- License --------------------------
    public final static String MSG_WS_CLIENT_COULD_NOT_REACH_ANYMORE               = "MSG_WS_CLIENT_COULD_NOT_REACH_ANYMORE";
    /**
     * These keys sit under a banner naming one topic while carrying the MSG_WS_ prefix. The banner
     * is only a comment, so reach them by field name, not by any assumed prefix rule.
     */
    public final static String MSG_WS_TRIAL_WILL_EXPIRE_ON                         = "MSG_WS_TRIAL_WILL_EXPIRE_ON";
    public final static String MSG_WS_TRIAL_HAS_EXPIRED_FROM                       = "MSG_WS_TRIAL_HAS_EXPIRED_FROM";
    public final static String MSG_WS_TRIAL_INVALID_KEY                            = "MSG_WS_TRIAL_INVALID_KEY";

    // --------- Message CT --------------------------
    public final static String MSG_CT_CANNOT_CONNECT_TO_LAB_MANAGER                = "MSG_CT_CANNOT_CONNECT_TO_LAB_MANAGER";
    public final static String MSG_CT_CONTROLLER_IS_ALREADY_REGISTERED_TO_LAB_MANAGER = "MSG_CT_CONTROLLER_IS_ALREADY_REGISTERED_TO_LAB_MANAGER";
    public final static String MSG_WS_EXECUTE_REMOTE_INVALID_CONTROLLER_HOST       = "MSG_WS_EXECUTE_REMOTE_INVALID_CONTROLLER_HOST";
    public final static String MSG_WS_NUMBER_LARGER_THAN_1                         = "MSG_WS_NUMBER_LARGER_THAN_1";
    public final static String MSG_WS_ANDROID_CLOSE_WINDOW_NOW                     = "MSG_WS_ANDROID_CLOSE_WINDOW_NOW";


    /**
     * This entry stands alone between two banners, but its position affects nothing; field order
     * among constant literals has no run-time meaning.
     */
    public final static String MSG_WS_AR_INTERFACE_DOES_NOT_EXIST                  = "MSG_WS_AR_INTERFACE_DOES_NOT_EXIST";

    // --------- Message WS --------------------------
    public final static String MSG_WS_REPORT_PROFILE_ALREADY_EXIST                 = "MSG_WS_REPORT_PROFILE_ALREADY_EXIST";
    public final static String MSG_WS_SUBSCRIPTION_CAN_NOT_REACH_PROJECT           = "MSG_WS_SUBSCRIPTION_CAN_NOT_REACH_PROJECT";
    public final static String MSG_WS_SUBSCRIPTION_SUPPLIER_RECUSIVE               = "MSG_WS_SUBSCRIPTION_SUPPLIER_RECUSIVE";
    public final static String MSG_WS_ASSIGN_USER_TO_GROUP                         = "MSG_WS_ASSIGN_USER_TO_GROUP";
    public final static String MSG_WS_PREFERENCES_RESET_DEFAULT                    = "MSG_WS_PREFERENCES_RESET_DEFAULT";
    public final static String MSG_WS_ADD_REPOSITORY_CONNECT_FAIL                  = "MSG_WS_ADD_REPOSITORY_CONNECT_FAIL";
    public final static String MSG_WS_HISTORY_DELETE_VERSION                       = "MSG_WS_HISTORY_DELETE_VERSION";
    public final static String MSG_WS_CONVERT_RESULT_TO_XUNIT_FAIL                 = "MSG_WS_CONVERT_RESULT_TO_XUNIT_FAIL";
    public final static String MSG_WS_RESULT_DOES_NOT_EXIST                        = "MSG_WS_RESULT_DOES_NOT_EXIST";
    public final static String MSG_WS_OPEN_ITEM_CHECK_OUT_ROOT_ITEM                = "MSG_WS_OPEN_ITEM_CHECK_OUT_ROOT_ITEM";
    public final static String MSG_WS_OPEN_ITEM_CANNOT_GET_FILE                    = "MSG_WS_OPEN_ITEM_CANNOT_GET_FILE";
    public final static String MSG_WS_CHECK_OUT_ANOTHER_USER                       = "MSG_WS_CHECK_OUT_ANOTHER_USER";
    public final static String MSG_WS_CHECK_OUT_FAIL                               = "MSG_WS_CHECK_OUT_FAIL";
    public final static String MSG_WS_CHECK_IN_CANNOT_CHECK_OUT                    = "MSG_WS_CHECK_IN_CANNOT_CHECK_OUT";
    public final static String MSG_WS_WARNING_DELETE_DEFAULT_INTERFACE             = "MSG_WS_WARNING_DELETE_DEFAULT_INTERFACE";
    public final static String MSG_WS_LICENSE_PROBLEM                              = "MSG_WS_LICENSE_PROBLEM";

    // Add repository
    public final static String MSG_RS_ADD_REPOSITORY_FAILED                        = "MSG_RS_ADD_REPOSITORY_FAILED";
    public final static String MSG_RS_ADD_REPOSITORY_SUCCESS                       = "MSG_RS_ADD_REPOSITORY_SUCCESS";
    public final static String MSG_RS_ADD_REPOSITORY_INVALID_NAME                  = "MSG_RS_ADD_REPOSITORY_INVALID_NAME";
    public final static String MSG_RS_ADD_REPOSITORY_INVALID_NAME_CONTAIN_DOT      = "MSG_RS_ADD_REPOSITORY_INVALID_NAME_CONTAIN_DOT";

    /**
     * The four BACK_UP_SCHEDULE keys share a prefix only by name. Adding a fifth needs only
     * another constant whose literal repeats its name.
     */
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_ONE_REPOS            = "MSG_RS_BACK_UP_SCHEDULE_SELECT_ONE_REPOS";
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_STARTING_DATE        = "MSG_RS_BACK_UP_SCHEDULE_SELECT_STARTING_DATE";
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_SETTING_FOLDER       = "MSG_RS_BACK_UP_SCHEDULE_SELECT_SETTING_FOLDER";
    public final static String MSG_RS_BACK_UP_SCHEDULE_CANNOT_RESPONE_MESSAGE      = "MSG_RS_BACK_UP_SCHEDULE_CANNOT_RESPONE_MESSAGE";
    public final static String MSG_RS_INPUT_FILE_NOT_VALID                         = "MSG_RS_INPUT_FILE_NOT_VALID";
    public final static String MSG_RS_EXPORT_OVERRIDE_FILE                         = "MSG_RS_EXPORT_OVERRIDE_FILE";
    /**
     * MSG_RS_EXPORT_SUCCESSFULLY and MSG_RS_EXPORT_FAILED differ from the DBNAME export pair
     * declared earlier. Both pairs exist side by side and are not interchangeable.
     */
    public final static String MSG_RS_EXPORT_SUCCESSFULLY                          = "MSG_RS_EXPORT_SUCCESSFULLY";
    public final static String MSG_RS_EXPORT_FAILED                                = "MSG_RS_EXPORT_FAILED";
    public final static String MSG_RS_DELETE_REPOS_SUCCESSFUL                      = "MSG_RS_DELETE_REPOS_SUCCESSFUL";

    public final static String MSG_WS_DO_YOU_WANT_TO_CHECK_OUT                     = "MSG_WS_DO_YOU_WANT_TO_CHECK_OUT";

    public final static String MSG_RS_ANOTHER_INSTANCE_REPOSITORY_IS_RUNNING       = "MSG_RS_ANOTHER_INSTANCE_REPOSITORY_IS_RUNNING";
    public final static String MSG_RS_CANNOT_CONNECT_TO_SERVICE                    = "MSG_RS_CANNOT_CONNECT_TO_SERVICE";

    /**
     * Keys with different prefixes are mixed freely from here on, so a prefix is only a naming
     * habit. Find a constant by its full name.
     */
    public final static String MSG_CONTROLLER_CANNOT_FIND_REPOSITORY               = "MSG_CONTROLLER_CANNOT_FIND_REPOSITORY";
    public final static String MSG_WS_CANNOT_CREATE_AUTO_ID                        = "MSG_WS_CANNOT_CREATE_AUTO_ID";
    public final static String MSG_WS_TM_DOES_NOT_EXIST                            = "MSG_WS_TM_DOES_NOT_EXIST";

    /**
     * The two DESCRIPTION_DEFAULT keys hold only their own names, like every other field, and
     * carry no default text themselves.
     */
    public final static String MSG_TESTOBJECTIVE_DESCRIPTION_DEFAULT               = "MSG_TESTOBJECTIVE_DESCRIPTION_DEFAULT";
    public final static String MSG_TESTCASE_DESCRIPTION_DEFAULT                    = "MSG_TESTCASE_DESCRIPTION_DEFAULT";

    public final static String MSG_WS_CONFIRM_DELETE_TEST_STEP                     = "MSG_WS_CONFIRM_DELETE_TEST_STEP";
    /**
     * The delete confirmations split into SELECTED and ONE variants for the same kind of tab,
     * giving two separate strings. A caller chooses between them, because this class holds no
     * count or plural logic.
     */
    public final static String MSG_CONFIRM_DELETE_SELECTED_TESTCASE_TAB            = "MSG_CONFIRM_DELETE_SELECTED_TESTCASE_TAB";
    public final static String MSG_CONFIRM_DELETE_ONE_TESTCASE_TAB                 = "MSG_CONFIRM_DELETE_ONE_TESTCASE_TAB";
    public final static String MSG_CONFIRM_DELETE_SELECTED_TESTOBJECTIVE_TAB       = "MSG_CONFIRM_DELETE_SELECTED_TESTOBJECTIVE_TAB";
    public final static String MSG_CONFIRM_DELETE_TESTSCRIPT_OF_THIS_TESTCASE      = "MSG_CONFIRM_DELETE_TESTSCRIPT_OF_THIS_TESTCASE";
    public final static String MSG_CONFIRM_DISCONNECT_REMOTE_RESULT_FOLDER         = "MSG_CONFIRM_DISCONNECT_REMOTE_RESULT_FOLDER";

    /**
     * The RENAME and RETITLE pairs differ in one word and in the tail, such as TC_TR against
     * TOTC_TR. Each literal must match its own field exactly, and with names this close, copying
     * the wrong one is easy to overlook.
     */
    public final static String MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TC_TR       = "MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TC_TR";
    public final static String MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR       = "MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR";

    public final static String MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TOTC_TR    = "MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TOTC_TR";
    public final static String MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR      = "MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR";

    public final static String MSG_ERROR_EDIT_STEP_IN_GRID                         = "MSG_ERROR_EDIT_STEP_IN_GRID";


	/**
	 * The private constructor blocks creating instances, and because the class is final, no
	 * subclass can add one. Fields declared after it are constants like the rest, since
	 * declaration order among constant fields changes nothing.
	 */
	private Keys() {
	}

    /**
     * From here the fields are written static final rather than final static, with mixed tabs and
     * spaces. Both modifier orders and any whitespace compile the same, so only the literal
     * matters.
     */
    public static final String MSG_JSON_FILE_WRONG_FORMAT = "MSG_JSON_FILE_WRONG_FORMAT";
    public static final String MSG_JSON_FILE_NOT_EXIST_UNKNOWN_ERROR = "MSG_JSON_FILE_NOT_EXIST_UNKNOWN_ERROR";
    /**
     * The ERR_MSG_, INF_MSG_ and MSG_ forms of the missing help folder key are three different
     * strings. Each is a separate key, so code must name the exact one it means.
     */
    public static final String ERR_MSG_MISS_LOCAL_HELP_FOLDER = "ERR_MSG_MISS_LOCAL_HELP_FOLDER";
    public static final String INF_MSG_MISS_LOCAL_HELP_FOLDER = "INF_MSG_MISS_LOCAL_HELP_FOLDER";
    public static final String MSG_MISS_LOCAL_HELP_FOLDER = "MSG_MISS_LOCAL_HELP_FOLDER";

	// xslt
    public static final String MSG_INVALID_CUSOMIZED_XSLT_PATH = "MSG_INVALID_CUSOMIZED_XSLT_PATH";
	public static final String MSG_INVALID_FILE_TYPE_CUSOMIZED_XSLT = "MSG_INVALID_FILE_TYPE_CUSOMIZED_XSLT";
	/**
	 * The DEFAULT_MASTER and MASTER variants are separate keys; which one applies is decided by
	 * callers, not here.
	 */
	public static final String MSG_UNNABLE_FIND_DEFAULT_MASTER_XSLT_FILE = "MSG_UNNABLE_FIND_DEFAULT_MASTER_XSLT_FILE";
	public static final String MSG_UNNABLE_FIND_MASTER_XSLT_FILE = "MSG_UNNABLE_FIND_MASTER_XSLT_FILE";
	public static final String MSG_ERR_WRONG_XSLT_FORMAT = "MSG_ERR_WRONG_XSLT_FORMAT";
	public static final String MSG_ERROR_UNNABLE_CREATE_RESULT_ENTITY = "MSG_ERROR_UNNABLE_CREATE_RESULT_ENTITY";
	public static final String MSG_ERROR_UNNABLE_CREATE_RESULT_FOLDER_ENTITY = "MSG_ERROR_UNNABLE_CREATE_RESULT_FOLDER_ENTITY";
	public static final String MSG_PERMISSION_RESTRICTION_READ_WRITE_FOLDER = "MSG_PERMISSION_RESTRICTION_READ_WRITE_FOLDER";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_PATH = "MSG_ERROR_CONVERT_RESULT_INVALID_PATH";
   	public static final String MSG_EMPTY_CUSOMIZED_XSLT_PATH = "MSG_EMPTY_CUSOMIZED_XSLT_PATH";

    /**
     * The three MSG_DELETE_ keys, TA_TITLE, HEADING and DETAIL, are independent strings, so each
     * part is a key of its own.
     */
    public static final String MSG_DELETE_TA_TITLE = "MSG_DELETE_TA_TITLE";
    public static final String MSG_DELETE_HEADING = "MSG_DELETE_HEADING";
    public static final String MSG_DELETE_DETAIL = "MSG_DELETE_DETAIL";
    /**
     * Timeout and skip keys exist for a sub run, a test case and clean up.
     * MSG_THIS_TEST_CASE_WAS_TIMEOUT and MSG_TEST_CASE_WAS_TIMEOUT_DESCRIPTION are two separate
     * strings despite their overlapping wording.
     */
    public static final String MSG_THIS_SUB_RUN_WAS_TIMEOUT = "MSG_THIS_SUB_RUN_WAS_TIMEOUT";
    public static final String MSG_SKIP_TEST_MODULE = "MSG_SKIP_TEST_MODULE";
    public static final String MSG_THIS_TEST_CASE_WAS_TIMEOUT = "MSG_THIS_TEST_CASE_WAS_TIMEOUT";
    public static final String MSG_SKIP_TEST_CASE = "MSG_SKIP_TEST_CASE";
    public static final String MSG_TEST_CASE_WAS_TIMEOUT_DESCRIPTION = "MSG_TEST_CASE_WAS_TIMEOUT_DESCRIPTION";
    public static final String MSG_SUBTEST_STOPPED_SINCE_MASTER_TESTCASE_TIMEOUT = "MSG_SUBTEST_STOPPED_SINCE_MASTER_TESTCASE_TIMEOUT";
    public static final String MSG_CLEAN_UP_WAS_TIMEOUT_DESCRIPTION = "MSG_CLEAN_UP_WAS_TIMEOUT_DESCRIPTION";
    public static final String MSG_PORT_IS_ALREADY_IN_USE = "MSG_PORT_IS_ALREADY_IN_USE";
    public static final String MSG_THE_CONTROLLER_WAS_UNREGISTED = "MSG_THE_CONTROLLER_WAS_UNREGISTED";
    /**
     * The _TOO_LONG variant and the plain one are distinct, and the length limit they name is not
     * defined in this class.
     */
    public static final String MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE_TOO_LONG = "MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE_TOO_LONG";
    public static final String MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE = "MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE";
    
    public static final String MSG_AUTHENTICATE_USER = "MSG_AUTHENTICATE_USER";
    public static final String MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT = "MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT";


	/**
	 * Keys with CAPTION_, ERROR_MSG_, COLUMN_ and HEADER_ prefixes mix with MSG_ ones from here,
	 * so a prefix cannot reliably sort keys by kind.
	 */
	public static final String CAPTION_ST_READY = "CAPTION_ST_READY";
	public static final String CAPTION_EDITOR_TAB = "CAPTION_EDITOR_TAB";
	public static final String CAPTION_DATA_LINES_TAB = "CAPTION_DATA_LINES_TAB";
	public static final String ERROR_MSG_FOLDER_DOES_NOT_LONGER_EXIT = "ERROR_MSG_FOLDER_DOES_NOT_LONGER_EXIT";
    public static final String MSG_ERROR_NO_SIGNATURE_OF_TA = "MSG_ERROR_NO_SIGNATURE_OF_TA";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_ARGUMENT = "MSG_ERROR_CONVERT_RESULT_INVALID_ARGUMENT";
   	public static final String MSG_ERROR_CONVERT_RESULT_EMPTY_PATH = "MSG_ERROR_CONVERT_RESULT_EMPTY_PATH";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_PATH_AND_STORE_TO_TEMPORARY = "MSG_ERROR_CONVERT_RESULT_INVALID_PATH_AND_STORE_TO_TEMPORARY";
	/**
	 * The TFS keys are plain strings like any other. Nothing in this class ties them to a service
	 * or checks whether anything using them is active.
	 */
	public static final String MSG_TFS_EXCEPTION = "MSG_TFS_EXCEPTION";
	public static final String MSG_TFS_BUG_INVALID_PROJECT = "MSG_TFS_BUG_INVALID_PROJECT";
	public static final String BUG_TRACKER_SUMMARY_FIELD = "BUG_TRACKER_SUMMARY_FIELD";
	/**
	 * TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO has two longer siblings further down, with _FILE_SIZE
	 * and _COMPRESS suffixes. All three are separate keys.
	 */
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO";
	public static final String TFS_RESULT_UPLOADING_DIALOG_SIZE_VALUE = "TFS_RESULT_UPLOADING_DIALOG_SIZE_VALUE";
	public static final String MSG_WS_BUG_TRACKER_NOT_ACTIVE = "MSG_WS_BUG_TRACKER_NOT_ACTIVE";
	public static final String MSG_ERROR_DUPLICATE_NAME_WITH_TYPE = "MSG_ERROR_DUPLICATE_NAME_WITH_TYPE";
	public static final String MSG_ERROR_DUPLICATE_ID_WITH_TYPE = "MSG_ERROR_DUPLICATE_ID_WITH_TYPE";

    /**
     * Short generic names such as CAPTION_OK and COLUMN_TYPE are taken for this class. A second
     * field with the same name would fail to compile, so a new key needs a fresh name.
     */
    public static final String CAPTION_OK = "CAPTION_OK";
	public static final String CAPTION_COMMENT = "CAPTION_COMMENT";
	public static final String CAPTION_NAME = "CAPTION_NAME";
	public static final String CAPTION_TBL_ASSIGNEDVERSION= "CAPTION_TBL_ASSIGNEDVERSION";
	public static final String COLUMN_TYPE= "COLUMN_TYPE";
	public static final String HEADER_TIMESTAMP = "HEADER_TIMESTAMP";

	public static final String CAPTION_SELECT = "CAPTION_SELECT";
	public static final String CAPTION_DIALOG_SAVE_AS = "CAPTION_DIALOG_SAVE_AS";
	public static final String CAPTION_BTN_SAVE = "CAPTION_BTN_SAVE";
	public static final String CONVERT_TO_NEW_FORMAT = "CONVERT_TO_NEW_FORMAT";
	public static final String DUPLICATE_CLASS_MAPPINGS = "DUPLICATE_CLASS_MAPPINGS";
	public static final String MSG_CHECKIN_IMPORTED = "MSG_CHECKIN_IMPORTED";
	public static final String MSG_CHECKIN_CREATE_NEW = "MSG_CHECKIN_CREATE_NEW";
	public static final String MSG_CHECKIN_SAVE_DATA_BEFORE_CUTTING = "MSG_CHECKIN_SAVE_DATA_BEFORE_CUTTING";
	/**
	 * These keys are single common words whose value is the word itself. Code that mixes them with
	 * other string data cannot tell the key DEFAULT_VALUE from ordinary data holding the same text
	 * by content alone.
	 */
	public static final String DEFAULT_VALUE = "DEFAULT_VALUE" ;
	public static final String MODIFIER = "MODIFIER" ;
	public static final String DESCRIPTION = "DESCRIPTION" ;
	public static final String ARGUMENTS = "ARGUMENTS" ;
	/**
	 * CAPTION_UNDO through CAPTION_PASTE have CONTEXT_MENU_ counterparts declared later. The two
	 * sets hold different strings, so one cannot stand in for the other.
	 */
	public static final String CAPTION_UNDO = "CAPTION_UNDO" ;
	public static final String CAPTION_CUT = "CAPTION_CUT" ;
	public static final String CAPTION_COPY = "CAPTION_COPY" ;
	public static final String CAPTION_PASTE = "CAPTION_PASTE" ;
	public static final String CAPTION_DELETE = "CAPTION_DELETE" ;
	public static final String CAPTION_SELECT_ALL = "CAPTION_SELECT_ALL" ;
	public static final String CAPTION_COPY_URL = "CAPTION_COPY_URL" ;
	public static final String CAPTION_LOCAL_PICTURES = "CAPTION_LOCAL_PICTURES" ;
	public static final String CAPTION_BTN_CONTINUE_ANYWAY = "CAPTION_BTN_CONTINUE_ANYWAY" ;
	public static final String CAPTION_BTN_YES = "CAPTION_BTN_YES" ;
	public static final String CAPTION_BTN_NO = "CAPTION_BTN_NO" ;

	public static final String CAPTION_ARGUMENTS_LABEL = "CAPTION_ARGUMENTS_LABEL" ;
	/**
	 * KEEP_AS here and KEEP_AS_TEXT further down are two keys. Each string is matched whole, so
	 * the shorter one does not reach the longer.
	 */
	public static final String KEEP_AS = "KEEP_AS" ;
	public static final String TITLE = "TITLE" ;
	public static final String UPDATE = "UPDATE" ;
	public static final String PRINT = "PRINT" ;
	public static final String DESELECT_ALL = "DESELECT_ALL" ;
	public static final String CHECK_OUT_BY = "CHECK_OUT_BY" ;
	public static final String LEVEL = "LEVEL" ;
	public static final String DESC = "DESC" ;
	public static final String GROUP = "GROUP" ;
	public static final String SORT = "SORT" ;
	public static final String FILTER = "FILTER" ;
	public static final String STATS = "STATS" ;
	public static final String DISTINCT = "DISTINCT" ;
	public static final String NONE = "NONE" ;
	public static final String BUG_ID = "BUG_ID" ;
	public static final String CHECK_OUT_USER = "CHECK_OUT_USER" ;
	public static final String CHECK_OUT_MACHINE = "CHECK_OUT_MACHINE" ;
	public static final String ALL = "ALL" ;
	public static final String REPORT_PAGING_DISPLAY_ITEMS = "REPORT_PAGING_DISPLAY_ITEMS" ;
	public static final String LABEL_DISPLAY_ITEMS_IN_ONE_PAGE = "LABEL_DISPLAY_ITEMS_IN_ONE_PAGE";
	public static final String REPORT_DATE = "REPORT_DATE" ;
	public static final String STATISTICS = "STATISTICS" ;
	public static final String REPORT_DETAIL = "REPORT_DETAIL" ;
	public static final String GROUPS_IN_THIS_REPORT = "GROUPS_IN_THIS_REPORT" ;
	public static final String ATTRIBUTE = "ATTRIBUTE" ;
	public static final String NUMBER_OF_ENTITY = "NUMBER_OF_ENTITY" ;
	public static final String TITLE_NO_ONE = "TITLE_NO_ONE" ;

	/**
	 * PAGE, FIRST, LAST, NEXT and PREV are bare words like the group before them. The class
	 * carries no paging state or order, only these names.
	 */
	public static final String PAGE = "PAGE" ;
	public static final String ITEM_OF_TOTAL_PAGING = "ITEM_OF_TOTAL_PAGING" ;
	public static final String COLLAPSE_ALL = "COLLAPSE_ALL" ;
	public static final String EXPAND_ALL = "EXPAND_ALL" ;
	public static final String CAPTION_CANCEL = "CAPTION_CANCEL" ;
	public static final String FIRST = "FIRST" ;
	public static final String LAST = "LAST" ;
	public static final String NEXT = "NEXT" ;
	public static final String PREV = "PREV" ;

	/**
	 * Each expression-related key is a fixed string with no placeholders in its value, since the
	 * value is just the field name.
	 */
	public static final String MSG_CAN_NOT_INTERPRET = "MSG_CAN_NOT_INTERPRET";
	public static final String MSG_CHARACTERS_NOT_RECOGNIZED = "MSG_CHARACTERS_NOT_RECOGNIZED";
	public static final String MSG_CAN_NOT_RECOGNIZE = "MSG_CAN_NOT_RECOGNIZE";
	public static final String MSG_EXPRESSION_INCOMPLETE = "MSG_EXPRESSION_INCOMPLETE";
	public static final String MSG_CLOSING_MISSING = "MSG_CLOSING_MISSING";
	public static final String MSG_NO_FIELD = "MSG_NO_FIELD";
	public static final String MSG_EXPECTED = "MSG_EXPECTED";
	public static final String MSG_A_FIELD_NAME = "MSG_A_FIELD_NAME";
	public static final String MSG_EMPTY_FIELD_NAME = "MSG_EMPTY_FIELD_NAME";
 	/**
 	 * MSG_ERROR and MSG_NO_ERRORS are opposite keys. A plain contains test on MSG_ERROR would also
 	 * match MSG_ERROR_DUPLICATE_NAME_WITH_TYPE and similar names, so compare whole strings.
 	 */
 	public static final String MSG_ERROR = "MSG_ERROR";
	public static final String MSG_NO_ERRORS = "MSG_NO_ERRORS";
	public static final String CAPTION_ERROR_WARNING = "CAPTION_ERROR_WARNING";
	public static final String CAPTION_TRY_AGAIN = "CAPTION_TRY_AGAIN";
	/**
	 * MSG_SPECIFIC_DEPUTY_IS_BUSY and MSG_DEPUTY_BUSY a few lines below are different strings, and
	 * each must be referenced by its own field.
	 */
	public static final String MSG_SPECIFIC_DEPUTY_IS_BUSY = "MSG_SPECIFIC_DEPUTY_IS_BUSY";
	public static final String MSG_SPECIFIC_DEPUTY_NOT_AVAILABLE = "MSG_SPECIFIC_DEPUTY_NOT_AVAILABLE";
    public static final String TAB_DISPLAY_NAME_OF_ENTITY_NAME = "TAB_DISPLAY_NAME_OF_ENTITY_NAME";
    public static final String MSG_CHECK_WORKING_STATUS = "MSG_CHECK_WORKING_STATUS";
    public static final String MSG_DEPUTY_BUSY = "MSG_DEPUTY_BUSY";
    public static final String KEEP_AS_TEXT = "KEEP_AS_TEXT";
    public static final String EXPECTED_RESULT = "EXPECTED_RESULT";
    public static final String LABEL_ALL_DEFINITION_TYPE = "LABEL_ALL_DEFINITION_TYPE";
	public static final String UNTITLED = "UNTITLED";
	public static final String MSG_CONFIRM_REPLACE_EXISTING_FILE = "MSG_CONFIRM_REPLACE_EXISTING_FILE";
	public static final String TITLE_CONFIRM_OVERWRITE = "TITLE_CONFIRM_OVERWRITE";
	public static final String MSG_CANNOT_CREATE_FILE = "MSG_CANNOT_CREATE_FILE";

	/**
	 * These two extend the TFS dialog type key declared above with a suffix. The shared start is
	 * only naming, and each literal stands alone.
	 */
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_FILE_SIZE = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_FILE_SIZE";
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_COMPRESS = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_COMPRESS";
	public static final String CAPTION_WS_COPY_OF = "CAPTION_WS_COPY_OF";

    /**
     * The password keys use both MSG_ERR_ and MSG_ prefixes. Like every field here, they hold only
     * their names and never any password text.
     */
    public static final String MSG_CHANGEPASS_SUCCESS = "MSG_CHANGEPASS_SUCCESS";
	public static final String MSG_ERR_SETPASS = "MSG_ERR_SETPASS";
	
	
    public static final String MSG_LICENSE_SERVER_DID_NOT_ISSUE_A_VALID_LICENSE = "MSG_LICENSE_SERVER_DID_NOT_ISSUE_A_VALID_LICENSE";
	public static final String EXECUTE_AT_CONTROLLER = "EXECUTE_AT_CONTROLLER";

	/**
	 * The three CANNOT_FIND_ITEM keys cover a test module, an action and an interface entity, one
	 * string for each kind of container.
	 */
	public static final String MSG_CANNOT_FIND_ITEM_IN_TEST_MODULE = "MSG_CANNOT_FIND_ITEM_IN_TEST_MODULE";
	public static final String MSG_CANNOT_FIND_ITEM_IN_ACTION = "MSG_CANNOT_FIND_ITEM_IN_ACTION";
	public static final String MSG_CANNOT_FIND_ITEM_IN_INTERFACE_ENTITY = "MSG_CANNOT_FIND_ITEM_IN_INTERFACE_ENTITY";

	public static final String MSG_PLEASE_SET_MODIFIER_ARGUMENT = "MSG_PLEASE_SET_MODIFIER_ARGUMENT";
	public static final String MSG_INVALID_VALUE_SET_FORMAT = "MSG_INVALID_VALUE_SET_FORMAT";

	public static final String MSG_PLEASE_SPECIFY_DATE_FORMAT_ARGUMENT_FIELD = "MSG_PLEASE_SPECIFY_DATE_FORMAT_ARGUMENT_FIELD";
	public static final String MSG_INVALID_DATE_FORMAT = "MSG_INVALID_DATE_FORMAT";
	/**
	 * The space before the semicolon has no effect; the value is still exactly the field name.
	 */
	public static final String MSG_CANNOT_SAVE_DUE_TO_CHECK_OUT = "MSG_CANNOT_SAVE_DUE_TO_CHECK_OUT" ;
	public static final String MSG_DELETED_USER = "MSG_DELETED_USER";

	public static final String MSG_DUPLICATE_FOR_BUILD_IN_ACTION_NAME = "MSG_DUPLICATE_FOR_BUILD_IN_ACTION_NAME";

	public static final String TITLE_NEW_TEST_SUITE = "TITLE_NEW_TEST_SUITE";
	public static final String CONNECTING = "CONNECTING";
	public static final String LOGGING_IN = "LOGGING_IN";
	/**
	 * The two TIMEZONE keys are separate, one for a conflicting save and one for a null value, and
	 * each is a fixed string.
	 */
	public static final String MSG_TIMEZONE_ALREADY_SAVED_BY_OTHER_USER = "MSG_TIMEZONE_ALREADY_SAVED_BY_OTHER_USER";
	public static final String MSG_TIMEZONE_NOT_ALLOW_NULL = "MSG_TIMEZONE_NOT_ALLOW_NULL";
	public static final String CAPTION_ADDROW = "CAPTION_ADDROW";
	public static final String VARIABLE = "VARIABLE";
	public static final String STATUS_SWITCHING_PLEASE_WAIT = "STATUS_SWITCHING_PLEASE_WAIT";
	public static final String CAPTION_DLG_LABEL_COPYRIGHT = "CAPTION_DLG_LABEL_COPYRIGHT";

	/**
	 * The extra space after String does not change the declaration, because whitespace between
	 * tokens is ignored.
	 */
	public static final String  BUILT_IN_FIELDS = "BUILT_IN_FIELDS";
	public static final String USER_DEFINED_FIELDS = "USER_DEFINED_FIELDS";
	public static final String CP_NO_CHECK_PERFORMED_PREFIX= "CP_NO_CHECK_PERFORMED_PREFIX";

	/**
	 * The eight CONTEXT_MENU_ keys are written without spaces around the equals sign but follow
	 * the same rule. CONTEXT_MENU_OPEN_URL has no CAPTION_ twin above.
	 */
	public static final String CONTEXT_MENU_COPY="CONTEXT_MENU_COPY";
	public static final String CONTEXT_MENU_CUT="CONTEXT_MENU_CUT";
	public static final String CONTEXT_MENU_PASTE="CONTEXT_MENU_PASTE";
	public static final String CONTEXT_MENU_DELETE="CONTEXT_MENU_DELETE";
	public static final String CONTEXT_MENU_UNDO="CONTEXT_MENU_UNDO";
	public static final String CONTEXT_MENU_SELECT="CONTEXT_MENU_SELECT";
	public static final String CONTEXT_MENU_COPY_URL="CONTEXT_MENU_COPY_URL";
	public static final String CONTEXT_MENU_OPEN_URL="CONTEXT_MENU_OPEN_URL";

	public static final String TOOLTIP_CLICK_FOLLOW_LINK = "TOOLTIP_CLICK_FOLLOW_LINK";
	public static final String STATUS_DELETING_ONE_REPOSITORY = "STATUS_DELETING_ONE_REPOSITORY";
	public static final String STATUS_STARTING_SERVER = "STATUS_STARTING_SERVER";
	public static final String MSG_REPOSITORIES_WAS_DELETED = "MSG_REPOSITORIES_WAS_DELETED";
	public static final String MSG_TEST_RESULT_NAME_IS_TOO_LONG = "MSG_TEST_RESULT_NAME_IS_TOO_LONG";

	/**
	 * Adding a key here means adding one more static final String whose literal repeats its name.
	 * This class has no registry or list to update alongside it.
	 */
	public static final String NO_RESULTS_FOUND = "NO_RESULTS_FOUND";
	public static final String MSG_UNAVAILABLE_FOR_STANDARD_DISCONNECT = "MSG_UNAVAILABLE_FOR_STANDARD_DISCONNECT";
	public static final String CAPTION_LOADING = "CAPTION_LOADING";
	public static final String CAPTION_PASSWORD = "CAPTION_PASSWORD";
	public static final String MSG_BLANK_FIELD = "MSG_BLANK_FIELD";
	public static final String MSG_BLANK_PORT = "MSG_BLANK_PORT";
	public static final String CAPTION_PROXY_SERVER = "CAPTION_PROXY_SERVER";
	public static final String CAPTION_PROXY_TYPE = "CAPTION_PROXY_TYPE";
	public static final String CAPTION_PROXY_SETTINGS = "CAPTION_PROXY_SETTINGS";
	public static final String CAPTION_PROXY_AUTH = "CAPTION_PROXY_AUTH";

	/**
	 * MSG_INVALID_PORT and MSG_BLANK_PORT above are two separate keys, so a blank port and a
	 * malformed one can be reported differently, depending on which key the caller picks.
	 */
	public static final String MSG_INVALID_PORT = "MSG_INVALID_PORT";
	public static final String MSG_OUT_OF_MEMORY = "MSG_OUT_OF_MEMORY";
}
