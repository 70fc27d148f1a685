package com.dralevel.ta.common.constant;

/**
 * String key constants for messages, captions, labels and menu items, with a private
 * constructor that prevents instantiation.
 */
public final class Keys {

	/**
	 * Only a private constructor is declared, so no other class can create an instance. Every
	 * member is reached through the static fields.
	 */
	private Keys() {
	}

    /**
     * Each value is the same text as its field name. Field names are unique within a class, so no
     * two constants here share a value. New constants should keep this pattern, or two fields
     * could end up naming the same key.
     */
    public static final String MSG_JSON_FILE_WRONG_FORMAT = "MSG_JSON_FILE_WRONG_FORMAT";
    /**
     * These are static final String fields initialized with literals, which makes them
     * compile-time constants that javac copies into every class that reads them. After a value
     * changes, code that uses it must be recompiled, or it keeps the old text.
     */
    public static final String MSG_JSON_FILE_NOT_EXIST_UNKNOWN_ERROR = "MSG_JSON_FILE_NOT_EXIST_UNKNOWN_ERROR";
    public static final String ERR_MSG_MISS_LOCAL_HELP_FOLDER = "ERR_MSG_MISS_LOCAL_HELP_FOLDER";
    public static final String INF_MSG_MISS_LOCAL_HELP_FOLDER = "INF_MSG_MISS_LOCAL_HELP_FOLDER";
    /**
     * ERR_MSG_, INF_MSG_ and MSG_ with the same MISS_LOCAL_HELP_FOLDER suffix are three distinct
     * keys. Using one in place of another selects a different entry.
     */
    public static final String MSG_MISS_LOCAL_HELP_FOLDER = "MSG_MISS_LOCAL_HELP_FOLDER";

	// xslt
    public static final String MSG_INVALID_CUSOMIZED_XSLT_PATH = "MSG_INVALID_CUSOMIZED_XSLT_PATH";
	public static final String MSG_INVALID_FILE_TYPE_CUSOMIZED_XSLT = "MSG_INVALID_FILE_TYPE_CUSOMIZED_XSLT";
	/**
	 * The spellings in these names, such as UNNABLE and CUSOMIZED, are also in the values, so they
	 * are part of the key text itself. Changing a value changes the key, so the name and value
	 * should be edited together.
	 */
	public static final String MSG_UNNABLE_FIND_DEFAULT_MASTER_XSLT_FILE = "MSG_UNNABLE_FIND_DEFAULT_MASTER_XSLT_FILE";
	public static final String MSG_UNNABLE_FIND_MASTER_XSLT_FILE = "MSG_UNNABLE_FIND_MASTER_XSLT_FILE";
	public static final String MSG_ERR_WRONG_XSLT_FORMAT = "MSG_ERR_WRONG_XSLT_FORMAT";
	public static final String MSG_ERROR_UNNABLE_CREATE_RESULT_ENTITY = "MSG_ERROR_UNNABLE_CREATE_RESULT_ENTITY";
	public static final String MSG_ERROR_UNNABLE_CREATE_RESULT_FOLDER_ENTITY = "MSG_ERROR_UNNABLE_CREATE_RESULT_FOLDER_ENTITY";
	public static final String MSG_PERMISSION_RESTRICTION_READ_WRITE_FOLDER = "MSG_PERMISSION_RESTRICTION_READ_WRITE_FOLDER";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_PATH = "MSG_ERROR_CONVERT_RESULT_INVALID_PATH";
   	public static final String MSG_EMPTY_CUSOMIZED_XSLT_PATH = "MSG_EMPTY_CUSOMIZED_XSLT_PATH";

    public static final String MSG_DELETE_TA_TITLE = "MSG_DELETE_TA_TITLE";
    public static final String MSG_DELETE_HEADING = "MSG_DELETE_HEADING";
    public static final String MSG_DELETE_DETAIL = "MSG_DELETE_DETAIL";
    public static final String MSG_THIS_SUB_RUN_WAS_TIMEOUT = "MSG_THIS_SUB_RUN_WAS_TIMEOUT";
    public static final String MSG_SKIP_TEST_MODULE = "MSG_SKIP_TEST_MODULE";
    public static final String MSG_THIS_TEST_CASE_WAS_TIMEOUT = "MSG_THIS_TEST_CASE_WAS_TIMEOUT";
    public static final String MSG_SKIP_TEST_CASE = "MSG_SKIP_TEST_CASE";
    public static final String MSG_TEST_CASE_WAS_TIMEOUT_DESCRIPTION = "MSG_TEST_CASE_WAS_TIMEOUT_DESCRIPTION";
    public static final String MSG_SUBTEST_STOPPED_SINCE_MASTER_TESTCASE_TIMEOUT = "MSG_SUBTEST_STOPPED_SINCE_MASTER_TESTCASE_TIMEOUT";
    public static final String MSG_CLEAN_UP_WAS_TIMEOUT_DESCRIPTION = "MSG_CLEAN_UP_WAS_TIMEOUT_DESCRIPTION";
    public static final String MSG_PORT_IS_ALREADY_IN_USE = "MSG_PORT_IS_ALREADY_IN_USE";
    /**
     * UNREGISTED appears in the value as well as the name, so the key text is exactly as written
     * here.
     */
    public static final String MSG_THE_CONTROLLER_WAS_UNREGISTED = "MSG_THE_CONTROLLER_WAS_UNREGISTED";
    public static final String MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE_TOO_LONG = "MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE_TOO_LONG";
    public static final String MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE = "MSG_INVALID_IMPORT_ENTITY_NAME_WITH_TYPE";
    
    public static final String MSG_AUTHENTICATE_USER = "MSG_AUTHENTICATE_USER";
    public static final String MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT = "MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT";


	public static final String CAPTION_ST_READY = "CAPTION_ST_READY";
	public static final String CAPTION_EDITOR_TAB = "CAPTION_EDITOR_TAB";
	public static final String CAPTION_DATA_LINES_TAB = "CAPTION_DATA_LINES_TAB";
	/**
	 * This key starts with ERROR_MSG_, while neighbouring keys start with MSG_ERROR_. The prefix
	 * is part of the value, so it has to be used exactly as written.
	 */
	public static final String ERROR_MSG_FOLDER_DOES_NOT_LONGER_EXIT = "ERROR_MSG_FOLDER_DOES_NOT_LONGER_EXIT";
    public static final String MSG_ERROR_NO_SIGNATURE_OF_TA = "MSG_ERROR_NO_SIGNATURE_OF_TA";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_ARGUMENT = "MSG_ERROR_CONVERT_RESULT_INVALID_ARGUMENT";
   	/**
   	 * MSG_ERROR_CONVERT_RESULT_EMPTY_PATH and MSG_EMPTY_CUSOMIZED_XSLT_PATH above are separate
   	 * keys with different values, even though both names mention an empty path.
   	 */
   	public static final String MSG_ERROR_CONVERT_RESULT_EMPTY_PATH = "MSG_ERROR_CONVERT_RESULT_EMPTY_PATH";
    public static final String MSG_ERROR_CONVERT_RESULT_INVALID_PATH_AND_STORE_TO_TEMPORARY = "MSG_ERROR_CONVERT_RESULT_INVALID_PATH_AND_STORE_TO_TEMPORARY";
	public static final String MSG_TFS_EXCEPTION = "MSG_TFS_EXCEPTION";
	public static final String MSG_TFS_BUG_INVALID_PROJECT = "MSG_TFS_BUG_INVALID_PROJECT";
	public static final String BUG_TRACKER_SUMMARY_FIELD = "BUG_TRACKER_SUMMARY_FIELD";
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO";
	public static final String TFS_RESULT_UPLOADING_DIALOG_SIZE_VALUE = "TFS_RESULT_UPLOADING_DIALOG_SIZE_VALUE";
	public static final String MSG_WS_BUG_TRACKER_NOT_ACTIVE = "MSG_WS_BUG_TRACKER_NOT_ACTIVE";
	public static final String MSG_ERROR_DUPLICATE_NAME_WITH_TYPE = "MSG_ERROR_DUPLICATE_NAME_WITH_TYPE";
	public static final String MSG_ERROR_DUPLICATE_ID_WITH_TYPE = "MSG_ERROR_DUPLICATE_ID_WITH_TYPE";

    /**
     * CAPTION_OK and the other CAPTION_ keys are separate from the CONTEXT_MENU_ keys further
     * down. A caption and a menu item with the same action word still resolve through different
     * values.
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
	public static final String DEFAULT_VALUE = "DEFAULT_VALUE" ;
	public static final String MODIFIER = "MODIFIER" ;
	public static final String DESCRIPTION = "DESCRIPTION" ;
	public static final String ARGUMENTS = "ARGUMENTS" ;
	public static final String CAPTION_UNDO = "CAPTION_UNDO" ;
	/**
	 * CAPTION_CUT, CAPTION_COPY, CAPTION_PASTE, CAPTION_DELETE, CAPTION_UNDO and CAPTION_COPY_URL
	 * each have a CONTEXT_MENU_ counterpart with its own distinct value. Swapping one for the
	 * other changes which key is used.
	 */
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
	 * KEEP_AS and KEEP_AS_TEXT are different keys, as are DESC and DESCRIPTION. A shared prefix
	 * between two names does not make their values equal.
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
	/**
	 * LABEL_DISPLAY_ITEMS_IN_ONE_PAGE and REPORT_PAGING_DISPLAY_ITEMS above are two separate keys
	 * with different values.
	 */
	public static final String LABEL_DISPLAY_ITEMS_IN_ONE_PAGE = "LABEL_DISPLAY_ITEMS_IN_ONE_PAGE";
	public static final String REPORT_DATE = "REPORT_DATE" ;
	public static final String STATISTICS = "STATISTICS" ;
	public static final String REPORT_DETAIL = "REPORT_DETAIL" ;
	public static final String GROUPS_IN_THIS_REPORT = "GROUPS_IN_THIS_REPORT" ;
	public static final String ATTRIBUTE = "ATTRIBUTE" ;
	public static final String NUMBER_OF_ENTITY = "NUMBER_OF_ENTITY" ;
	public static final String TITLE_NO_ONE = "TITLE_NO_ONE" ;

	public static final String PAGE = "PAGE" ;
	public static final String ITEM_OF_TOTAL_PAGING = "ITEM_OF_TOTAL_PAGING" ;
	public static final String COLLAPSE_ALL = "COLLAPSE_ALL" ;
	public static final String EXPAND_ALL = "EXPAND_ALL" ;
	/**
	 * CAPTION_CANCEL sits among the paging keys but follows the CAPTION_ prefix, while FIRST,
	 * LAST, NEXT and PREV carry no prefix. Each value is still just the field name.
	 */
	public static final String CAPTION_CANCEL = "CAPTION_CANCEL" ;
	public static final String FIRST = "FIRST" ;
	public static final String LAST = "LAST" ;
	public static final String NEXT = "NEXT" ;
	public static final String PREV = "PREV" ;

	public static final String MSG_CAN_NOT_INTERPRET = "MSG_CAN_NOT_INTERPRET";
	public static final String MSG_CHARACTERS_NOT_RECOGNIZED = "MSG_CHARACTERS_NOT_RECOGNIZED";
	public static final String MSG_CAN_NOT_RECOGNIZE = "MSG_CAN_NOT_RECOGNIZE";
	public static final String MSG_EXPRESSION_INCOMPLETE = "MSG_EXPRESSION_INCOMPLETE";
	public static final String MSG_CLOSING_MISSING = "MSG_CLOSING_MISSING";
	public static final String MSG_NO_FIELD = "MSG_NO_FIELD";
	public static final String MSG_EXPECTED = "MSG_EXPECTED";
	public static final String MSG_A_FIELD_NAME = "MSG_A_FIELD_NAME";
	public static final String MSG_EMPTY_FIELD_NAME = "MSG_EMPTY_FIELD_NAME";
 	public static final String MSG_ERROR = "MSG_ERROR";
	public static final String MSG_NO_ERRORS = "MSG_NO_ERRORS";
	public static final String CAPTION_ERROR_WARNING = "CAPTION_ERROR_WARNING";
	public static final String CAPTION_TRY_AGAIN = "CAPTION_TRY_AGAIN";
	/**
	 * MSG_SPECIFIC_DEPUTY_IS_BUSY and MSG_DEPUTY_BUSY below are distinct keys with different
	 * values.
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
	 * These two keys start with the same text as TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO but are
	 * separate values. A lookup by the shorter key does not match them.
	 */
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_FILE_SIZE = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_FILE_SIZE";
	public static final String TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_COMPRESS = "TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_COMPRESS";
	public static final String CAPTION_WS_COPY_OF = "CAPTION_WS_COPY_OF";

    public static final String MSG_CHANGEPASS_SUCCESS = "MSG_CHANGEPASS_SUCCESS";
	public static final String MSG_ERR_SETPASS = "MSG_ERR_SETPASS";
	
	
    public static final String MSG_LICENSE_SERVER_DID_NOT_ISSUE_A_VALID_LICENSE = "MSG_LICENSE_SERVER_DID_NOT_ISSUE_A_VALID_LICENSE";
	public static final String EXECUTE_AT_CONTROLLER = "EXECUTE_AT_CONTROLLER";

	public static final String MSG_CANNOT_FIND_ITEM_IN_TEST_MODULE = "MSG_CANNOT_FIND_ITEM_IN_TEST_MODULE";
	public static final String MSG_CANNOT_FIND_ITEM_IN_ACTION = "MSG_CANNOT_FIND_ITEM_IN_ACTION";
	public static final String MSG_CANNOT_FIND_ITEM_IN_INTERFACE_ENTITY = "MSG_CANNOT_FIND_ITEM_IN_INTERFACE_ENTITY";

	public static final String MSG_PLEASE_SET_MODIFIER_ARGUMENT = "MSG_PLEASE_SET_MODIFIER_ARGUMENT";
	public static final String MSG_INVALID_VALUE_SET_FORMAT = "MSG_INVALID_VALUE_SET_FORMAT";

	public static final String MSG_PLEASE_SPECIFY_DATE_FORMAT_ARGUMENT_FIELD = "MSG_PLEASE_SPECIFY_DATE_FORMAT_ARGUMENT_FIELD";
	public static final String MSG_INVALID_DATE_FORMAT = "MSG_INVALID_DATE_FORMAT";
	public static final String MSG_CANNOT_SAVE_DUE_TO_CHECK_OUT = "MSG_CANNOT_SAVE_DUE_TO_CHECK_OUT" ;
	public static final String MSG_DELETED_USER = "MSG_DELETED_USER";

	public static final String MSG_DUPLICATE_FOR_BUILD_IN_ACTION_NAME = "MSG_DUPLICATE_FOR_BUILD_IN_ACTION_NAME";

	public static final String TITLE_NEW_TEST_SUITE = "TITLE_NEW_TEST_SUITE";
	public static final String CONNECTING = "CONNECTING";
	public static final String LOGGING_IN = "LOGGING_IN";
	public static final String MSG_TIMEZONE_ALREADY_SAVED_BY_OTHER_USER = "MSG_TIMEZONE_ALREADY_SAVED_BY_OTHER_USER";
	public static final String MSG_TIMEZONE_NOT_ALLOW_NULL = "MSG_TIMEZONE_NOT_ALLOW_NULL";
	public static final String CAPTION_ADDROW = "CAPTION_ADDROW";
	public static final String VARIABLE = "VARIABLE";
	public static final String STATUS_SWITCHING_PLEASE_WAIT = "STATUS_SWITCHING_PLEASE_WAIT";
	public static final String CAPTION_DLG_LABEL_COPYRIGHT = "CAPTION_DLG_LABEL_COPYRIGHT";

	/**
	 * The extra space after String does not affect the value, which is still the field name.
	 */
	public static final String  BUILT_IN_FIELDS = "BUILT_IN_FIELDS";
	public static final String USER_DEFINED_FIELDS = "USER_DEFINED_FIELDS";
	public static final String CP_NO_CHECK_PERFORMED_PREFIX= "CP_NO_CHECK_PERFORMED_PREFIX";

	/**
	 * The CONTEXT_MENU_ constants omit the spaces around the equals sign. This is layout only, and
	 * each value still matches its field name.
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

	public static final String MSG_INVALID_PORT = "MSG_INVALID_PORT";
	public static final String MSG_OUT_OF_MEMORY = "MSG_OUT_OF_MEMORY";
}
