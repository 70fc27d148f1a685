/*
 * Holds CAP_ string keys, each constant's value equal to its own name, so code can refer to a key
 * through a compile-time constant instead of repeating a literal. Many keys come with a CAP_SHORT_
 * partner. The short names are not formed by one rule, so each must be reached through its own
 * constant.
 */
package com.dralevel.ta.common.constant;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated. Its values
 * are compile-time string constants inlined into the classes that use them, so changing a value
 * requires recompiling those classes.
 */
public final class FieldKeys {
	/**
	 * Each value repeats its constant name exactly. A new key should follow this, since code
	 * receiving the value sees only the string, not the Java name.
	 */
	public static final String CAP_ASSIGNED_USER = "CAP_ASSIGNED_USER";
	public static final String CAP_AUTOMATED_MANUAL = "CAP_AUTOMATED_MANUAL";
	public static final String CAP_COMMAND_LINE = "CAP_COMMAND_LINE";
	public static final String CAP_CONNECTED_PATH = "CAP_CONNECTED_PATH";
	/**
	 * Full and short keys sit side by side. Here the short one just inserts SHORT_ after CAP_, but
	 * later pairs also abbreviate the rest of the name.
	 */
	public static final String CAP_SHORT_CONNECTED_PATH = "CAP_SHORT_CONNECTED_PATH";
	public static final String CAP_CONNECTED_TOOL = "CAP_CONNECTED_TOOL";
	public static final String CAP_SHORT_CONNECTED_TOOL = "CAP_SHORT_CONNECTED_TOOL";
	public static final String CAP_PARAMETERS = "CAP_PARAMETERS";
	public static final String CAP_CREATED_BY = "CAP_CREATED_BY";
	public static final String CAP_CREATION_DATE = "CAP_CREATION_DATE";
	/**
	 * Short partner of CAP_CREATION_DATE with CREATION cut to CREAT. A second key,
	 * CAP_SHORT_CREATION_DATE, appears further down with its own distinct value.
	 */
	public static final String CAP_SHORT_CREAT_DATE = "CAP_SHORT_CREAT_DATE";
	public static final String CAP_DATA_PROFILE = "CAP_DATA_PROFILE";
	public static final String CAP_DEFAULT = "CAP_DEFAULT";
	public static final String CAP_SHORT_DEFAULT = "CAP_SHORT_DEFAULT";
	public static final String CAP_DEFAULT_VALUE = "CAP_DEFAULT_VALUE";
	public static final String CAP_SHORT_DEFAULT_VALUE = "CAP_SHORT_DEFAULT_VALUE";
	public static final String CAP_DESCRIPTION = "CAP_DESCRIPTION";
	public static final String CAP_SHORT_DESCRIPTION = "CAP_SHORT_DESCRIPTION";
	public static final String CAP_ARGUMENT_TYPE = "CAP_ARGUMENT_TYPE";
	public static final String CAP_SHORT_ARGUMENT_TYPE = "CAP_SHORT_ARGUMENT_TYPE";
	public static final String CAP_ARGUMENT_MODIFIER = "CAP_ARGUMENT_MODIFIER";
	public static final String CAP_SHORT_ARGUMENT_MODIFIER = "CAP_SHORT_ARGUMENT_MODIFIER";
	public static final String CAP_EMAIL = "CAP_EMAIL";
	public static final String CAP_EXECUTABLE_PATH = "CAP_EXECUTABLE_PATH";
	public static final String CAP_FIRST_NAME = "CAP_FIRST_NAME";
	public static final String CAP_LOCATION = "CAP_LOCATION";
	/**
	 * LOCATION becomes LOC here, so a short key cannot be built by inserting SHORT_ into the long
	 * name.
	 */
	public static final String CAP_SHORT_LOC = "CAP_SHORT_LOC";
	public static final String CAP_LAST_NAME = "CAP_LAST_NAME";
	public static final String CAP_MAIN_SCRIPT = "CAP_MAIN_SCRIPT";
	public static final String CAP_NAME = "CAP_NAME";
	public static final String CAP_SHORT_NAME = "CAP_SHORT_NAME";
	public static final String CAP_NOTES = "CAP_NOTES";
	public static final String CAP_SHORT_NOTES = "CAP_SHORT_NOTES";
	public static final String CAP_NUMBER = "CAP_NUMBER";
	public static final String CAP_SHORT_NUMBER = "CAP_SHORT_NUMBER";
	public static final String CAP_AVAILABLE_OPTIONS = "CAP_AVAILABLE_OPTIONS";
	public static final String CAP_PHONE = "CAP_PHONE";
	public static final String CAP_PRIORITY = "CAP_PRIORITY";
	public static final String CAP_SHORT_PRIO = "CAP_SHORT_PRIO";
	public static final String CAP_RESULT = "CAP_RESULT";
	public static final String CAP_DATE_OF_RUN = "CAP_DATE_OF_RUN";
	public static final String CAP_START_TIME = "CAP_START_TIME";
	public static final String CAP_END_TIME = "CAP_END_TIME";
	public static final String CAP_DURATION = "CAP_DURATION";
	public static final String CAP_ERRORS = "CAP_ERRORS";
	public static final String CAP_FAILED = "CAP_FAILED";
	public static final String CAP_RUN_MACHINE = "CAP_RUN_MACHINE";
	public static final String CAP_REPORTED_BY = "CAP_REPORTED_BY";
	public static final String CAP_PASSED = "CAP_PASSED";
	public static final String CAP_COMMENT = "CAP_COMMENT";
	public static final String CAP_RECENT_RESULT = "CAP_RECENT_RESULT";
	public static final String CAP_SHORT_RECENT_RESULT = "CAP_SHORT_RECENT_RESULT";
	public static final String CAP_WARNINGS = "CAP_WARNINGS";
	public static final String CAP_TEST_CASE_COVERAGE = "CAP_TEST_CASE_COVERAGE";
	public static final String CAP_SHORT_TEST_CASES = "CAP_SHORT_TEST_CASES";
	public static final String CAP_SCRIPT_TYPE = "CAP_SCRIPT_TYPE";
	public static final String CAP_SOURCE = "CAP_SOURCE";
	public static final String CAP_SHORT_SOURCE = "CAP_SHORT_SOURCE";
	public static final String CAP_STATUS = "CAP_STATUS";
	public static final String CAP_SHORT_STATUS = "CAP_SHORT_STATUS";
	public static final String CAP_TEXT_DESCRIPTION = "CAP_TEXT_DESCRIPTION";
	public static final String CAP_SHORT_TEXT_DESCRIPTION = "CAP_SHORT_TEXT_DESCRIPTION";
	public static final String CAP_TA_CLASS = "CAP_TA_CLASS";
	public static final String CAP_SHORT_TA_CLASS = "CAP_SHORT_TA_CLASS";
	public static final String CAP_TESTED_APPLICATION = "CAP_TESTED_APPLICATION";
	/**
	 * Pairs with CAP_TESTED_APPLICATION although TESTED is dropped. Similar irregular pairs
	 * include CAP_SHORT_PRIO, CAP_SHORT_VER, CAP_SHORT_UPD_DATE, CAP_SHORT_VERBOSE and
	 * CAP_SHORT_REFERENCE.
	 */
	public static final String CAP_SHORT_APPLICATION = "CAP_SHORT_APPLICATION";
	public static final String CAP_TITLE = "CAP_TITLE";
	public static final String CAP_SHORT_TITLE = "CAP_SHORT_TITLE";
	public static final String CAP_TYPE = "CAP_TYPE";
	public static final String CAP_SHORT_TYPE = "CAP_SHORT_TYPE";
	public static final String CAP_MIN_ACCURACY = "CAP_MIN_ACCURACY";
	public static final String CAP_SHORT_MIN_ACCURACY = "CAP_SHORT_MIN_ACCURACY";
	public static final String CAP_KEY_POINT = "CAP_KEY_POINT";
	public static final String CAP_SHORT_KEY_POINT = "CAP_SHORT_KEY_POINT";
	public static final String CAP_UNIQUEID = "CAP_UNIQUEID";
	public static final String CAP_SHORT_UNIQUEID = "CAP_SHORT_UNIQUEID";
	public static final String CAP_LAST_UPDATE_DATE = "CAP_LAST_UPDATE_DATE";
	public static final String CAP_SHORT_UPD_DATE = "CAP_SHORT_UPD_DATE";
	public static final String CAP_LAST_UPDATED_BY = "CAP_LAST_UPDATED_BY";
	public static final String CAP_VARIATION = "CAP_VARIATION";
	public static final String CAP_VERBOSE_DESCRIPTION = "CAP_VERBOSE_DESCRIPTION";
	public static final String CAP_SHORT_VERBOSE = "CAP_SHORT_VERBOSE";
	public static final String CAP_VERSION = "CAP_VERSION";
	public static final String CAP_SHORT_VER = "CAP_SHORT_VER";
	public static final String CAP_WORKING_FOLDER = "CAP_WORKING_FOLDER";
	public static final String CAP_SHORT_WORKING_FOLDER = "CAP_SHORT_WORKING_FOLDER";
	/**
	 * Distinct from CAP_SHORT_CREAT_DATE above; the two strings differ, so they are two separate
	 * keys.
	 */
	public static final String CAP_SHORT_CREATION_DATE = "CAP_SHORT_CREATION_DATE";
	/**
	 * CAP_AUTVERSION and CAP_AUT_VERSION hold different strings, so they are separate keys and not
	 * aliases of one another.
	 */
	public static final String CAP_AUTVERSION = "CAP_AUTVERSION";
	public static final String CAP_AUT_VERSION = "CAP_AUT_VERSION";
	public static final String CAP_BASELINE = "CAP_BASELINE";
	public static final String CAP_SHORT_BASELINE = "CAP_SHORT_BASELINE";
	public static final String CAP_URL = "CAP_URL";
	public static final String CAP_SHORT_URL = "CAP_SHORT_URL";
	public static final String CAP_WEB_LINK = "CAP_WEB_LINK";
	public static final String CAP_SHORT_WEB_LINK = "CAP_SHORT_WEB_LINK";
	public static final String CAP_REFERENCE_TESTMODULE = "CAP_REFERENCE_TESTMODULE";
	public static final String CAP_SHORT_REFERENCE = "CAP_SHORT_REFERENCE";
	public static final String CAP_ACTIVE = "CAP_ACTIVE";
	public static final String CAP_SHORT_ACTIVE = "CAP_SHORT_ACTIVE";
	public static final String CAP_OS = "CAP_OS";
	public static final String CAP_DEVICE_OS = "CAP_DEVICE_OS";
	public static final String CAP_DEVICE_NAME = "CAP_DEVICE_NAME";
	public static final String CAP_BUILD_NUMBER = "CAP_BUILD_NUMBER";
	public static final String CAP_SHORT_BUILD_NUMBER = "CAP_SHORT_BUILD_NUMBER";
	public static final String CAP_SUMMARY = "CAP_SUMMARY";
    /**
     * From here on, the only short partners are CAP_SHORT_KEY and
     * CAP_SHORT_UNVERIFIED_PICTURE_CHECKS.
     */
    public static final String CAP_CURRENT_STATUS = "CAP_CURRENT_STATUS"; 
    public static final String CAP_LAST_UPDATE_STATUS = "CAP_LAST_UPDATE_STATUS"; 
    public static final String CAP_LAST_REFRESH_STATUS = "CAP_LAST_REFRESH_STATUS"; 
    public static final String CAP_IGNORED_FAILS = "CAP_IGNORED_FAILS";
    public static final String CAP_KEY = "CAP_KEY";
    public static final String CAP_SHORT_KEY = "CAP_SHORT_KEY";
    /**
     * These hold key names only; no host, port, SSL flag, base DN, user name or password value is
     * stored in this class.
     */
    public static final String CAP_HOST = "CAP_HOST";
    public static final String CAP_PORT = "CAP_PORT";
    public static final String CAP_CONNECT_USING_SSL = "CAP_CONNECT_USING_SSL";
    public static final String CAP_BASE_DN = "CAP_BASE_DN";
    public static final String CAP_LDAP_USER_NAME = "CAP_LDAP_USER_NAME";
    public static final String CAP_PASSWORD = "CAP_PASSWORD";
    public static final String CAP_REVISION_TIMESTAMP = "CAP_REVISION_TIMESTAMP";
    public static final String CAP_RENAME_HISTORY = "CAP_RENAME_HISTORY";
    public static final String CAP_UNVERIFIED_PICTURE_CHECKS = "CAP_UNVERIFIED_PICTURE_CHECKS";
    public static final String CAP_SHORT_UNVERIFIED_PICTURE_CHECKS = "CAP_SHORT_UNVERIFIED_PICTURE_CHECKS";
    public static final String CAP_RECENT_RUN_DURATION = "CAP_RECENT_RUN_DURATION";
    public static final String CAP_HAS_BASELINE = "CAP_HAS_BASELINE";
    public static final String CAP_IS_BASELINE = "CAP_IS_BASELINE";
    public static final String CAP_BUG_ID = "CAP_BUG_ID";
    public static final String CAP_TEST_CASE = "CAP_TEST_CASE";
    public static final String CAP_LINE = "CAP_LINE";
    public static final String CAP_STEP = "CAP_STEP";
    public static final String CAP_EXPECTED_RESULT = "CAP_EXPECTED_RESULT";
    public static final String CAP_TEST_MODULE = "CAP_TEST_MODULE";
    public static final String CAP_TEST_MODULE_NAME = "CAP_TEST_MODULE_NAME";

	private FieldKeys() {}

}
