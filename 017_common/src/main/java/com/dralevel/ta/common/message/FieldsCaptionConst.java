/*
 * Exposes a long list of strings as public static fields, each filled by asking the FieldsResource
 * singleton for the key spelled like the field's own name. All lookups run once, in declaration
 * order, while the JVM initializes this class, which happens on first access to any of its fields;
 * the first lookup in turn creates FieldsResource through its holder. The JVM serializes class
 * initialization, so no other thread sees the class half-filled. After that, each field keeps the
 * value it got unless code assigns it anew.
 */
package com.dralevel.ta.common.message;

/**
 * FieldsCaptionConst
 * <p>
 * The common fields caption constants
 *
 */
public class FieldsCaptionConst {

    /**
     * As the first initializer, this call creates the FieldsResource instance; every later line
     * receives the same object from getInstance, so the FieldsCaption base name reaches
     * ResourceLoader a single time per class loader.
     */
    public static String CAP_ASSIGNED_USER = FieldsResource.getInstance().getString("CAP_ASSIGNED_USER");

    /**
     * These fields are static but not final, so they are not constant variables: other classes
     * read them at run time instead of having the value copied in at compile time, and callers
     * need no recompiling when the bundle text changes.
     */
    public static String CAP_AUTOMATED_MANUAL = FieldsResource.getInstance().getString("CAP_AUTOMATED_MANUAL");

    public static String CAP_COMMAND_LINE = FieldsResource.getInstance().getString("CAP_COMMAND_LINE");

    /**
     * Any code with access can assign a new string to a field like this one; there is a single
     * static copy, so the assignment replaces the value for every later reader in the same class
     * loader.
     */
    public static String CAP_CONNECTED_PATH = FieldsResource.getInstance().getString("CAP_CONNECTED_PATH");

    /**
     * The short form is its own key, CAP_SHORT_CONNECTED_PATH, fetched by a separate call; nothing
     * here falls back to CAP_CONNECTED_PATH, so each field gets only what the bundle gives for its
     * own key.
     */
    public static String CAP_SHORT_CONNECTED_PATH = FieldsResource.getInstance().getString("CAP_SHORT_CONNECTED_PATH");

    public static String CAP_CONNECTED_TOOL = FieldsResource.getInstance().getString("CAP_CONNECTED_TOOL");

    public static String CAP_SHORT_CONNECTED_TOOL = FieldsResource.getInstance().getString("CAP_SHORT_CONNECTED_TOOL");

    public static String CAP_PARAMETERS = FieldsResource.getInstance().getString("CAP_PARAMETERS");

    public static String CAP_CREATED_BY = FieldsResource.getInstance().getString("CAP_CREATED_BY");

    public static String CAP_CREATION_DATE = FieldsResource.getInstance().getString("CAP_CREATION_DATE");

    /**
     * Two different keys exist for a short creation date: CAP_SHORT_CREAT_DATE here and
     * CAP_SHORT_CREATION_DATE further down; they are separate lookups and may yield different
     * strings, so pick the one whose key the bundle defines.
     */
    public static String CAP_SHORT_CREAT_DATE = FieldsResource.getInstance().getString("CAP_SHORT_CREAT_DATE");

    public static String CAP_DATA_PROFILE = FieldsResource.getInstance().getString("CAP_DATA_PROFILE");

    public static String CAP_DEFAULT = FieldsResource.getInstance().getString("CAP_DEFAULT");

    public static String CAP_SHORT_DEFAULT = FieldsResource.getInstance().getString("CAP_SHORT_DEFAULT");

    public static String CAP_DEFAULT_VALUE = FieldsResource.getInstance().getString("CAP_DEFAULT_VALUE");

    public static String CAP_SHORT_DEFAULT_VALUE = FieldsResource.getInstance().getString("CAP_SHORT_DEFAULT_VALUE");

    public static String CAP_DESCRIPTION = FieldsResource.getInstance().getString("CAP_DESCRIPTION");

    public static String CAP_SHORT_DESCRIPTION = FieldsResource.getInstance().getString("CAP_SHORT_DESCRIPTION");

    public static String CAP_ARGUMENT_TYPE = FieldsResource.getInstance().getString("CAP_ARGUMENT_TYPE");

    public static String CAP_SHORT_ARGUMENT_TYPE = FieldsResource.getInstance().getString("CAP_SHORT_ARGUMENT_TYPE");

    public static String CAP_ARGUMENT_MODIFIER = FieldsResource.getInstance().getString("CAP_ARGUMENT_MODIFIER");

    public static String CAP_SHORT_ARGUMENT_MODIFIER = FieldsResource.getInstance().getString("CAP_SHORT_ARGUMENT_MODIFIER");

    public static String CAP_EMAIL = FieldsResource.getInstance().getString("CAP_EMAIL");

    public static String CAP_EXECUTABLE_PATH = FieldsResource.getInstance().getString("CAP_EXECUTABLE_PATH");

    public static String CAP_FIRST_NAME = FieldsResource.getInstance().getString("CAP_FIRST_NAME");

    public static String CAP_LOCATION = FieldsResource.getInstance().getString("CAP_LOCATION");

    /**
     * The lookup uses the string literal, not the field name, so renaming this field leaves the
     * key CAP_SHORT_LOC untouched, while editing the literal points the field at a different
     * bundle entry.
     */
    public static String CAP_SHORT_LOC = FieldsResource.getInstance().getString("CAP_SHORT_LOC");

    public static String CAP_LAST_NAME = FieldsResource.getInstance().getString("CAP_LAST_NAME");

    public static String CAP_MAIN_SCRIPT = FieldsResource.getInstance().getString("CAP_MAIN_SCRIPT");

    public static String CAP_NAME = FieldsResource.getInstance().getString("CAP_NAME");

    public static String CAP_SHORT_NAME = FieldsResource.getInstance().getString("CAP_SHORT_NAME");

    public static String CAP_NOTES = FieldsResource.getInstance().getString("CAP_NOTES");

    public static String CAP_SHORT_NOTES = FieldsResource.getInstance().getString("CAP_SHORT_NOTES");

    public static String CAP_NUMBER = FieldsResource.getInstance().getString("CAP_NUMBER");

    /**
     * Each full and short pair costs two independent getString calls, and all of them are paid at
     * once, on the first access to any field of this class.
     */
    public static String CAP_SHORT_NUMBER = FieldsResource.getInstance().getString("CAP_SHORT_NUMBER");

    public static String CAP_AVAILABLE_OPTIONS = FieldsResource.getInstance().getString("CAP_AVAILABLE_OPTIONS");

    public static String CAP_PHONE = FieldsResource.getInstance().getString("CAP_PHONE");

    public static String CAP_PRIORITY = FieldsResource.getInstance().getString("CAP_PRIORITY");

    /**
     * CAP_SHORT_PRIO is abbreviated differently from its neighbour CAP_PRIORITY; this line asks
     * for CAP_SHORT_PRIO only, so an entry spelled CAP_SHORT_PRIORITY is not what it requests.
     */
    public static String CAP_SHORT_PRIO = FieldsResource.getInstance().getString("CAP_SHORT_PRIO");

    public static String CAP_RESULT = FieldsResource.getInstance().getString("CAP_RESULT");

    public static String CAP_DATE_OF_RUN = FieldsResource.getInstance().getString("CAP_DATE_OF_RUN");

    public static String CAP_START_TIME = FieldsResource.getInstance().getString("CAP_START_TIME");

    public static String CAP_END_TIME = FieldsResource.getInstance().getString("CAP_END_TIME");

    public static String CAP_DURATION = FieldsResource.getInstance().getString("CAP_DURATION");

    public static String CAP_ERRORS = FieldsResource.getInstance().getString("CAP_ERRORS");

    public static String CAP_FAILED = FieldsResource.getInstance().getString("CAP_FAILED");

    public static String CAP_RUN_MACHINE = FieldsResource.getInstance().getString("CAP_RUN_MACHINE");

    public static String CAP_REPORTED_BY = FieldsResource.getInstance().getString("CAP_REPORTED_BY");

    public static String CAP_PASSED = FieldsResource.getInstance().getString("CAP_PASSED");

    public static String CAP_COMMENT = FieldsResource.getInstance().getString("CAP_COMMENT");

    public static String CAP_RECENT_RESULT = FieldsResource.getInstance().getString("CAP_RECENT_RESULT");

    public static String CAP_SHORT_RECENT_RESULT = FieldsResource.getInstance().getString("CAP_SHORT_RECENT_RESULT");

    public static String CAP_WARNINGS = FieldsResource.getInstance().getString("CAP_WARNINGS");

    public static String CAP_TEST_CASE_COVERAGE = FieldsResource.getInstance().getString("CAP_TEST_CASE_COVERAGE");

    /**
     * CAP_SHORT_TEST_CASES, with its plural, is a different key from CAP_TEST_CASE near the end of
     * the class, and both differ from CAP_TEST_CASE_COVERAGE above.
     */
    public static String CAP_SHORT_TEST_CASES = FieldsResource.getInstance().getString("CAP_SHORT_TEST_CASES");

    public static String CAP_SCRIPT_TYPE = FieldsResource.getInstance().getString("CAP_SCRIPT_TYPE");

    public static String CAP_SOURCE = FieldsResource.getInstance().getString("CAP_SOURCE");

    public static String CAP_SHORT_SOURCE = FieldsResource.getInstance().getString("CAP_SHORT_SOURCE");

    public static String CAP_STATUS = FieldsResource.getInstance().getString("CAP_STATUS");

    public static String CAP_SHORT_STATUS = FieldsResource.getInstance().getString("CAP_SHORT_STATUS");

    public static String CAP_TEXT_DESCRIPTION = FieldsResource.getInstance().getString("CAP_TEXT_DESCRIPTION");

    public static String CAP_SHORT_TEXT_DESCRIPTION = FieldsResource.getInstance().getString("CAP_SHORT_TEXT_DESCRIPTION");

    public static String CAP_TA_CLASS = FieldsResource.getInstance().getString("CAP_TA_CLASS");

    public static String CAP_SHORT_TA_CLASS = FieldsResource.getInstance().getString("CAP_SHORT_TA_CLASS");

    public static String CAP_TESTED_APPLICATION = FieldsResource.getInstance().getString("CAP_TESTED_APPLICATION");

    public static String CAP_SHORT_APPLICATION = FieldsResource.getInstance().getString("CAP_SHORT_APPLICATION");

    public static String CAP_TITLE = FieldsResource.getInstance().getString("CAP_TITLE");

    public static String CAP_SHORT_TITLE = FieldsResource.getInstance().getString("CAP_SHORT_TITLE");

    public static String CAP_TYPE = FieldsResource.getInstance().getString("CAP_TYPE");

    public static String CAP_SHORT_TYPE = FieldsResource.getInstance().getString("CAP_SHORT_TYPE");

    public static String CAP_MIN_ACCURACY = FieldsResource.getInstance().getString("CAP_MIN_ACCURACY");

    public static String CAP_SHORT_MIN_ACCURACY = FieldsResource.getInstance().getString("CAP_SHORT_MIN_ACCURACY");

    public static String CAP_KEY_POINT = FieldsResource.getInstance().getString("CAP_KEY_POINT");

    public static String CAP_SHORT_KEY_POINT = FieldsResource.getInstance().getString("CAP_SHORT_KEY_POINT");

    public static String CAP_UNIQUEID = FieldsResource.getInstance().getString("CAP_UNIQUEID");

    public static String CAP_SHORT_UNIQUEID = FieldsResource.getInstance().getString("CAP_SHORT_UNIQUEID");

    public static String CAP_LAST_UPDATE_DATE = FieldsResource.getInstance().getString("CAP_LAST_UPDATE_DATE");

    /**
     * Abbreviated keys such as CAP_SHORT_UPD_DATE, and the CAP_SHORT_VER and CAP_SHORT_VERBOSE
     * entries below, do not follow the full names of the fields next to them; to trace a caption
     * to the bundle, search for the exact literal.
     */
    public static String CAP_SHORT_UPD_DATE = FieldsResource.getInstance().getString("CAP_SHORT_UPD_DATE");

    /**
     * CAP_LAST_UPDATED_BY has no CAP_SHORT_ counterpart in this class, unlike the date above it,
     * and neither does CAP_CREATED_BY.
     */
    public static String CAP_LAST_UPDATED_BY = FieldsResource.getInstance().getString("CAP_LAST_UPDATED_BY");

    public static String CAP_VARIATION = FieldsResource.getInstance().getString("CAP_VARIATION");

    public static String CAP_VERBOSE_DESCRIPTION = FieldsResource.getInstance().getString("CAP_VERBOSE_DESCRIPTION");

    public static String CAP_SHORT_VERBOSE = FieldsResource.getInstance().getString("CAP_SHORT_VERBOSE");

    public static String CAP_VERSION = FieldsResource.getInstance().getString("CAP_VERSION");

    public static String CAP_SHORT_VER = FieldsResource.getInstance().getString("CAP_SHORT_VER");

    public static String CAP_WORKING_FOLDER = FieldsResource.getInstance().getString("CAP_WORKING_FOLDER");

    public static String CAP_SHORT_WORKING_FOLDER = FieldsResource.getInstance().getString("CAP_SHORT_WORKING_FOLDER");

    public static String CAP_SHORT_CREATION_DATE = FieldsResource.getInstance().getString("CAP_SHORT_CREATION_DATE");

    /**
     * CAP_AUTVERSION and CAP_AUT_VERSION on the next line are two keys that differ only by an
     * underscore; each is fetched separately, so code using one does not see the text of the
     * other.
     */
    public static String CAP_AUTVERSION = FieldsResource.getInstance().getString("CAP_AUTVERSION");

    public static String CAP_AUT_VERSION = FieldsResource.getInstance().getString("CAP_AUT_VERSION");

    public static String CAP_BASELINE = FieldsResource.getInstance().getString("CAP_BASELINE");

    public static String CAP_SHORT_BASELINE = FieldsResource.getInstance().getString("CAP_SHORT_BASELINE");

    public static String CAP_URL = FieldsResource.getInstance().getString("CAP_URL");

    public static String CAP_SHORT_URL = FieldsResource.getInstance().getString("CAP_SHORT_URL");

    public static String CAP_WEB_LINK = FieldsResource.getInstance().getString("CAP_WEB_LINK");

    public static String CAP_SHORT_WEB_LINK = FieldsResource.getInstance().getString("CAP_SHORT_WEB_LINK");

    public static String CAP_REFERENCE_TESTMODULE = FieldsResource.getInstance().getString("CAP_REFERENCE_TESTMODULE");

    public static String CAP_SHORT_REFERENCE = FieldsResource.getInstance().getString("CAP_SHORT_REFERENCE");

    public static String CAP_ACTIVE = FieldsResource.getInstance().getString("CAP_ACTIVE");

    public static String CAP_SHORT_ACTIVE = FieldsResource.getInstance().getString("CAP_SHORT_ACTIVE");

    public static String CAP_OS = FieldsResource.getInstance().getString("CAP_OS");

    public static String CAP_DEVICE_OS = FieldsResource.getInstance().getString("CAP_DEVICE_OS");

    public static String CAP_DEVICE_NAME = FieldsResource.getInstance().getString("CAP_DEVICE_NAME");

    public static String CAP_BUILD_NUMBER = FieldsResource.getInstance().getString("CAP_BUILD_NUMBER");

    public static String CAP_SHORT_BUILD_NUMBER = FieldsResource.getInstance().getString("CAP_SHORT_BUILD_NUMBER");

    public static String CAP_SUMMARY = FieldsResource.getInstance().getString("CAP_SUMMARY");

    public static String CAP_CURRENT_STATUS = FieldsResource.getInstance().getString("CAP_CURRENT_STATUS");

    public static String CAP_LAST_UPDATE_STATUS = FieldsResource.getInstance().getString("CAP_LAST_UPDATE_STATUS");

    /**
     * CAP_CURRENT_STATUS, CAP_LAST_UPDATE_STATUS and CAP_LAST_REFRESH_STATUS are three distinct
     * keys, apart from CAP_STATUS and CAP_SHORT_STATUS earlier in the class.
     */
    public static String CAP_LAST_REFRESH_STATUS = FieldsResource.getInstance().getString("CAP_LAST_REFRESH_STATUS");

    public static String CAP_IGNORED_FAILS = FieldsResource.getInstance().getString("CAP_IGNORED_FAILS");

    public static String CAP_KEY = FieldsResource.getInstance().getString("CAP_KEY");

    public static String CAP_SHORT_KEY = FieldsResource.getInstance().getString("CAP_SHORT_KEY");

    public static String CAP_HOST = FieldsResource.getInstance().getString("CAP_HOST");

    public static String CAP_PORT = FieldsResource.getInstance().getString("CAP_PORT");

    public static String CAP_CONNECT_USING_SSL = FieldsResource.getInstance().getString("CAP_CONNECT_USING_SSL");

    public static String CAP_BASE_DN = FieldsResource.getInstance().getString("CAP_BASE_DN");

    public static String CAP_LDAP_USER_NAME = FieldsResource.getInstance().getString("CAP_LDAP_USER_NAME");

    /**
     * Like the other fields, this one holds only the string FieldsResource returns for its key;
     * this class reads and stores nothing beyond that lookup result.
     */
    public static String CAP_PASSWORD = FieldsResource.getInstance().getString("CAP_PASSWORD");

    public static String CAP_REVISION_TIMESTAMP = FieldsResource.getInstance().getString("CAP_REVISION_TIMESTAMP");

    public static String CAP_RENAME_HISTORY = FieldsResource.getInstance().getString("CAP_RENAME_HISTORY");

    public static String CAP_UNVERIFIED_PICTURE_CHECKS = FieldsResource.getInstance().getString("CAP_UNVERIFIED_PICTURE_CHECKS");

    public static String CAP_SHORT_UNVERIFIED_PICTURE_CHECKS = FieldsResource.getInstance().getString("CAP_SHORT_UNVERIFIED_PICTURE_CHECKS");

    /**
     * CAP_RECENT_RUN_DURATION is its own key, apart from CAP_DURATION and from CAP_RECENT_RESULT
     * with its short form.
     */
    public static String CAP_RECENT_RUN_DURATION = FieldsResource.getInstance().getString("CAP_RECENT_RUN_DURATION");

    public static String CAP_HAS_BASELINE = FieldsResource.getInstance().getString("CAP_HAS_BASELINE");

    public static String CAP_IS_BASELINE = FieldsResource.getInstance().getString("CAP_IS_BASELINE");

    /**
     * From here to the end no field has a CAP_SHORT_ variant, so code that wants a short form has
     * only the full one to use.
     */
    public static String CAP_BUG_ID = FieldsResource.getInstance().getString("CAP_BUG_ID");
    
    public static String CAP_TEST_CASE = FieldsResource.getInstance().getString("CAP_TEST_CASE");
    
    public static String CAP_LINE = FieldsResource.getInstance().getString("CAP_LINE");

    public static String CAP_STEP = FieldsResource.getInstance().getString("CAP_STEP");
    
    public static String CAP_EXPECTED_RESULT = FieldsResource.getInstance().getString("CAP_EXPECTED_RESULT");
    
    public static String CAP_TEST_MODULE = FieldsResource.getInstance().getString("CAP_TEST_MODULE");
    
    /**
     * A field appended here is looked up last. Whatever FieldsResource.getString does for an
     * absent key happens during this class's initialization, on first access to any field and not
     * to the new field alone; if the lookup throws, initialization fails with
     * ExceptionInInitializerError, and later accesses get NoClassDefFoundError.
     */
    public static String CAP_TEST_MODULE_NAME = FieldsResource.getInstance().getString("CAP_TEST_MODULE_NAME");
}
