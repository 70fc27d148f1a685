package com.dralevel.ta.common.constant;

/**
 * Message keys grouped by area. Every value repeats its constant's name letter for letter. Java
 * field names are unique within a class, so no two keys here share a value; a new entry whose
 * value differs from its name can collide with an existing key. Each field is a compile-time
 * constant, so Java copies the string into every class that reads it, and a changed value only
 * reaches those callers once they are recompiled too.
 */
public final class Keys {
    // --------- Repository Server ----------
    public final static String MSG_RSCORE_CANNOT_COMPLETE_EXPORT_DATABASE          = "MSG_RSCORE_CANNOT_COMPLETE_EXPORT_DATABASE";
    /**
     * Under this heading every key but the last two uses MSG_RSCORE_ with no underscore after RS.
     * Keep new repository server keys consistent with whichever prefix the code that looks them up
     * expects.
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
     * This is the longest key in the file. The value must match the name in full, so line wrapping
     * or truncation while editing changes the key.
     */
    public final static String MSG_RSCORE_A_REPLICATED_REPOSITORY_CANNOT_BE_MADE_INTO_A_PRIMARY_REPOSITORY = "MSG_RSCORE_A_REPLICATED_REPOSITORY_CANNOT_BE_MADE_INTO_A_PRIMARY_REPOSITORY";

    /**
     * These two use MSG_RS_CORE_ with an underscore after RS. They are different strings from any
     * MSG_RSCORE_ key, even where the rest of the name matches, and a search on one prefix misses
     * the other.
     */
    public final static String MSG_RS_CORE_ALREADY_IN_QC                         = "MSG_RS_CORE_ALREADY_IN_QC";
    public final static String MSG_RS_CORE_QC_MISS_REQUIRED_FIELD                = "MSG_RS_CORE_QC_MISS_REQUIRED_FIELD";

    // --------- Workspace Error ----------
    public final static String MSG_ERR_CANNOT_SET_BASELINE                       = "MSG_ERR_CANNOT_SET_BASELINE";
    /**
     * CANNOT_SET_BASELINE, SET_BASELINE and UNABLE_SET_BASELINE are three separate keys. Using one
     * in place of another selects a different entry.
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
     * Lookups compare the exact string, so the value must stay character for character as written.
     * Editing only the name or only the value breaks the name-equals-value pattern the rest of the
     * class keeps.
     */
    public final static String MSG_WS_CHECK_PICTURE_EXPORT_SUCCESSFULL             = "MSG_WS_CHECK_PICTURE_EXPORT_SUCCESSFULL";
    public final static String MSG_WS_CHECK_PICTURE_EXPORT_FAILURE                 = "MSG_WS_CHECK_PICTURE_EXPORT_FAILURE";
    public final static String MSG_WS_PROPERTY_SELECTION_NEW_INTERFACE_PATH_EMPTY  = "MSG_WS_PROPERTY_SELECTION_NEW_INTERFACE_PATH_EMPTY";

    // --------- Repository Service --------------------------
    public final static String MSG_RS_DBNAME_IMPORT_DUPLICATE                      = "MSG_RS_DBNAME_IMPORT_DUPLICATE";
    public final static String MSG_RS_DBNAME_IMPORT_DUPLICATE_RUNNING              = "MSG_RS_DBNAME_IMPORT_DUPLICATE_RUNNING";
    public final static String MSG_RS_DBNAME_IMPORT_SUCCESSFULLY                   = "MSG_RS_DBNAME_IMPORT_SUCCESSFULLY";
    public final static String MSG_RS_DBNAME_EXPORT_SUCCESSFULLY                   = "MSG_RS_DBNAME_EXPORT_SUCCESSFULLY";
    public final static String MSG_RS_DBNAME_EXPORT_FAILED                         = "MSG_RS_DBNAME_EXPORT_FAILED";
    public final static String MSG_RS_DBNAME_IMPORT_FAILED                         = "MSG_RS_DBNAME_IMPORT_FAILED";

    // --------- License --------------------------
    public final static String MSG_WS_CLIENT_COULD_NOT_REACH_ANYMORE               = "MSG_WS_CLIENT_COULD_NOT_REACH_ANYMORE";
    /**
     * The section headings do not follow the prefixes. The License group and most of the Message
     * CT group hold MSG_WS_ keys, so the prefix alone does not tell which heading a key sits
     * under.
     */
    public final static String MSG_WS_TRIAL_WILL_EXPIRE_ON                         = "MSG_WS_TRIAL_WILL_EXPIRE_ON";
    public final static String MSG_WS_TRIAL_HAS_EXPIRED_FROM                       = "MSG_WS_TRIAL_HAS_EXPIRED_FROM";
    public final static String MSG_WS_TRIAL_INVALID_KEY                            = "MSG_WS_TRIAL_INVALID_KEY";

    // --------- Message CT --------------------------
    public final static String MSG_CT_CANNOT_CONNECT_TO_LAB_MANAGER                = "MSG_CT_CANNOT_CONNECT_TO_LAB_MANAGER";
    public final static String MSG_CT_CONTROLLER_IS_ALREADY_REGISTERED_TO_LAB_MANAGER = "MSG_CT_CONTROLLER_IS_ALREADY_REGISTERED_TO_LAB_MANAGER";
    public final static String MSG_WS_EXECUTE_REMOTE_INVALID_CONTROLLER_HOST       = "MSG_WS_EXECUTE_REMOTE_INVALID_CONTROLLER_HOST";
    /**
     * The 1 is part of the key text itself, not a value filled in from a field. Changing the limit
     * in a message does not require renaming this key, and renaming it changes the key.
     */
    public final static String MSG_WS_NUMBER_LARGER_THAN_1                         = "MSG_WS_NUMBER_LARGER_THAN_1";
    public final static String MSG_WS_ANDROID_CLOSE_WINDOW_NOW                     = "MSG_WS_ANDROID_CLOSE_WINDOW_NOW";


    /**
     * This sits between the Message CT and Message WS headings, under neither.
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
     * From here on the keys have no heading. They mix MSG_RS_, MSG_WS_, MSG_CONTROLLER_ and keys
     * with no area prefix at all, so placement in the file says nothing about the area.
     */
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_ONE_REPOS            = "MSG_RS_BACK_UP_SCHEDULE_SELECT_ONE_REPOS";
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_STARTING_DATE        = "MSG_RS_BACK_UP_SCHEDULE_SELECT_STARTING_DATE";
    public final static String MSG_RS_BACK_UP_SCHEDULE_SELECT_SETTING_FOLDER       = "MSG_RS_BACK_UP_SCHEDULE_SELECT_SETTING_FOLDER";
    public final static String MSG_RS_BACK_UP_SCHEDULE_CANNOT_RESPONE_MESSAGE      = "MSG_RS_BACK_UP_SCHEDULE_CANNOT_RESPONE_MESSAGE";
    public final static String MSG_RS_INPUT_FILE_NOT_VALID                         = "MSG_RS_INPUT_FILE_NOT_VALID";
    public final static String MSG_RS_EXPORT_OVERRIDE_FILE                         = "MSG_RS_EXPORT_OVERRIDE_FILE";
    public final static String MSG_RS_EXPORT_SUCCESSFULLY                          = "MSG_RS_EXPORT_SUCCESSFULLY";
    public final static String MSG_RS_EXPORT_FAILED                                = "MSG_RS_EXPORT_FAILED";
    public final static String MSG_RS_DELETE_REPOS_SUCCESSFUL                      = "MSG_RS_DELETE_REPOS_SUCCESSFUL";

    public final static String MSG_WS_DO_YOU_WANT_TO_CHECK_OUT                     = "MSG_WS_DO_YOU_WANT_TO_CHECK_OUT";

    public final static String MSG_RS_ANOTHER_INSTANCE_REPOSITORY_IS_RUNNING       = "MSG_RS_ANOTHER_INSTANCE_REPOSITORY_IS_RUNNING";
    public final static String MSG_RS_CANNOT_CONNECT_TO_SERVICE                    = "MSG_RS_CANNOT_CONNECT_TO_SERVICE";

    public final static String MSG_CONTROLLER_CANNOT_FIND_REPOSITORY               = "MSG_CONTROLLER_CANNOT_FIND_REPOSITORY";
    public final static String MSG_WS_CANNOT_CREATE_AUTO_ID                        = "MSG_WS_CANNOT_CREATE_AUTO_ID";
    public final static String MSG_WS_TM_DOES_NOT_EXIST                            = "MSG_WS_TM_DOES_NOT_EXIST";

    /**
     * These two, and the MSG_CONFIRM_, MSG_RENAME_, MSG_RETITLE_ and MSG_ERROR_ keys below, carry
     * no WS or RS prefix. A search by area prefix will not list them.
     */
    public final static String MSG_TESTOBJECTIVE_DESCRIPTION_DEFAULT               = "MSG_TESTOBJECTIVE_DESCRIPTION_DEFAULT";
    public final static String MSG_TESTCASE_DESCRIPTION_DEFAULT                    = "MSG_TESTCASE_DESCRIPTION_DEFAULT";

    public final static String MSG_WS_CONFIRM_DELETE_TEST_STEP                     = "MSG_WS_CONFIRM_DELETE_TEST_STEP";
    public final static String MSG_CONFIRM_DELETE_SELECTED_TESTCASE_TAB            = "MSG_CONFIRM_DELETE_SELECTED_TESTCASE_TAB";
    public final static String MSG_CONFIRM_DELETE_ONE_TESTCASE_TAB                 = "MSG_CONFIRM_DELETE_ONE_TESTCASE_TAB";
    public final static String MSG_CONFIRM_DELETE_SELECTED_TESTOBJECTIVE_TAB       = "MSG_CONFIRM_DELETE_SELECTED_TESTOBJECTIVE_TAB";
    public final static String MSG_CONFIRM_DELETE_TESTSCRIPT_OF_THIS_TESTCASE      = "MSG_CONFIRM_DELETE_TESTSCRIPT_OF_THIS_TESTCASE";
    public final static String MSG_CONFIRM_DISCONNECT_REMOTE_RESULT_FOLDER         = "MSG_CONFIRM_DISCONNECT_REMOTE_RESULT_FOLDER";

    /**
     * The RENAME pair differs only in TC_TR against TO_TR at the end, so the full name has to be
     * checked when picking one.
     */
    public final static String MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TC_TR       = "MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TC_TR";
    public final static String MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR       = "MSG_RENAME_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR";

    /**
     * This differs from the MSG_RENAME_ pair above only in RETITLE and TOTC. Each of the four is a
     * separate key.
     */
    public final static String MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TOTC_TR    = "MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TOTC_TR";
    public final static String MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR      = "MSG_RETITLE_SERVICE_CHECK_IN_WHEN_RENAME_TO_TR";

    public final static String MSG_ERROR_EDIT_STEP_IN_GRID                         = "MSG_ERROR_EDIT_STEP_IN_GRID";
}
