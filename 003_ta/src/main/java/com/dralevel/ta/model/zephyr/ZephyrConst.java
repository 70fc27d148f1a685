/*
 * Shared string constants for the Zephyr model: HTML tags and line breaks for building rich text,
 * separators and path splitters, field and filter keys, status labels with the numeric codes "1",
 * "2" and "10", class names used as field types, and fixed message texts. The nested
 * PRIORITY_VALUE enum adds a parser that returns null instead of throwing.
 */
package com.dralevel.ta.model.zephyr;

public class ZephyrConst {
	public static final String WARNING_TITLE = "[Warn]";
	public static final String HTML_BREAK_LINE = "<br>";
	public static final String HTML_TAG_HTML = "<html>";
	public static final String HTML_TAG_HTML_END = "</html>";
	public static final String HTML_TAG_BODY = "<body>";
	public static final String HTML_TAG_BODY_END = "</body>";
	public static final String HTML_TAG_BOLD = "<b>";
	public static final String HTML_TAG_BOLD_END = "</b>";
	/**
	 * Carriage return plus line feed for plain text, unlike HTML_BREAK_LINE, which only breaks
	 * lines in HTML output.
	 */
	public static final String FULL_BREAK_LINE = "\r\n";
	public static final String SPLITTER_NAME_TITLE = ", ";
	public static final String SPLITTER_UNIX_PATH = "/";
	/**
	 * The literal escapes the backslash, so the value is a single backslash character, not two.
	 */
	public static final String SPLITTER_QC_PATH = "\\";
	public static final String ZEPHYR_SETTING_SEMI_COLON = ";";
	public static final String ZEPHYR_SETTING_COLON = ":";
	public static final String ZEPHYR_SETTING_SPACE = " ";
	public static final String ZEPHYR_SETTING_EQUAL = "=";
	public static final String ZEPHYR_SETTING_LEFT_BRACE = "[";
	public static final String ZEPHYR_SETTING_RIGHT_BRACE = "]";
	public static final String ZEPHYR_SETTING_EXIST_TITLE_YES = "yes";
	public static final String ZEPHYR_SETTING_EXIST_TITLE_NO = "no";
	public static final String ZEPHYR_EXPECTED = "expected";
	/**
	 * Holds the same "//" as SEPARATE_PATH, STEP_DESCRIPTION and STEP_EXPECTED begin with it too,
	 * so a line built from those prefixes also starts with this comment marker.
	 */
	public static final String PREFIX_ACTION_COMMENT = "//";
	public static final String PREFIX_ZEPHYR_TM_NAME = "#";
	public static final String SEPERATE_ZEPHYR_PHASE_NAME = "&";
	/**
	 * Same value as UNDERSCORE; either name yields "_".
	 */
	public static final String SEPERATE_UNDER_LINE = "_";
	public static final String SEPARATE_PATH = "//";
	public static final String SPLIT = "-";
	public static final String UNDERSCORE = "_";

	public static final String ZEPHYR_SUBJECT_NODE_NAME = "Subject";

	// TEST CASE STATUS
	public static final String STATUS_NO_RUN = "No Run";
	public static final String STATUS_FAILED = "Failed";
	public static final String STATUS_PASSED = "Passed";
	// TEST CASE FIELD
	public static final String ZEPHYR_NAME_FIELD = "name";
	public static final String ZEPHYR_ALT_ID_FIELD = "externalId";

	public static final String ZEPHYR_CANCEL = "canceled";
	/**
	 * SCRIPT_ID, SCRIPT_NAME and SCRIPT_PATH hold the same strings as the ZEPHYR_SCRIPT*_FIELD
	 * constants below.
	 */
	public static final String SCRIPT_ID = "scriptId";
	public static final String SCRIPT_NAME = "scriptName";
	public static final String SCRIPT_PATH = "scriptPath";
	public static final String AUTOMATED = "automated";
	public static final String SEARCH_BY_NAME = "name";
	public static final String SEARCH_BY_ID = "id";
	public static final String SEARCH_BY_RELEASEID = "releaseId";
	public static final String SEARCH_BY_PARENT_ID = "parent.id";
	public static final String PHASE = "Phase";
	public static final String SEARCH_BY_PROJECT_ID = "project.id";
	public static final String ZEPHYR_COMMENT_FIELD = "comments";
	public static final String ZEPHYR_SCRIPTID_FIELD = "scriptId";
	public static final String ZEPHYR_SCRIPTNAME_FIELD = "scriptName";
	public static final String ZEPHYR_SCRIPTPATH_FIELD = "scriptPath";

	public static final String ZEPHYR_BLANK = "";
	public static final String SEARCH_BY_TC_REPO_CATALOG_TREE_ID = "tcrCatalogTreeId";
	/**
	 * Priority levels whose names are the exact texts P1 to P5.
	 */
	public static enum PRIORITY_VALUE {
		P1, P2, P3, P4, P5;
		/**
		 * Compares the text case-sensitively with each constant's name in turn, so "P3" gives P3,
		 * while "p3", " P3", any other text or null give null rather than the
		 * IllegalArgumentException that valueOf would throw.
		 */
		public static PRIORITY_VALUE fromString(String text) {
			PRIORITY_VALUE priority = null;
			if (text != null) {
				if (P1.name().equals(text)) {
					priority = P1;
				} else if (P2.name().equals(text)) {
					priority = P2;
				} else if (P3.name().equals(text)) {
					priority = P3;
				} else if (P4.name().equals(text)) {
					priority = P4;
				} else if (P5.name().equals(text)) {
					priority = P5;
				}
			}
			return priority;
		}
	}

	/**
	 * Search zephyr cycle by testcaseId
	 */
	public static final String SEARCH_BY_TC_ID = "testcase.id";
	public static final String SEARCH_BY_TC_RELEASE_ID = "testcase.releaseId";
	public static final String SEARCH_BY_TC_REPO_TREE_TC_ID = "tcrTreeTestcase.testcase.id";
	public static final String SEARCH_BY_CYCLE_PHASE_ID = "cyclePhaseId";
	public static final String RELEASE_TEST_SCHEDULE = "releaseTestSchedule";
	public static final String READ_FILE = "r";
	public static final String STEP_TEST_RESULT = "step";
	public static final String ORDERID_TEST_RESULT = "orderId";
	/**
	 * Status value in Zephyr
	 */
	public static final String PASSED_ZEPHYR = "1";
	public static final String FAILED_ZEPHYR = "2";
	public static final String CHANGED_STATUS_ZEPHYR = "10";

	/**
	 * Filter in search request
	 */
	public static final String SEARCH_REPO_TREE_TYPE = "type";
	public static final String SEARCH_BY_PHASE_TYPE = "phase";
	public static final String UPDATE_TEST_SUCCESS = "SUCCESS";

	/**
	 * Field Type
	 */
	public static final String FIELD_TYPE_TEXT = "java.lang.String";
	/**
	 * Unlike its neighbours this value is the plain word text, not a class name.
	 */
	public static final String FIELD_TYPE_LONG = "text";

	public static final String FIELD_TYPE_PICKLIST = "java.lang.Integer";
	public static final String FIELD_TYPE_CHECKBOX = "java.lang.Boolean";
	public static final String FIELD_TYPE_DATE = "java.util.Date";
	public static final String FIELD_TYPE_NUMBER = "java.lang.Double";
	public static final String PICKLIST_LABEL = "Picklist";
	public static final String PRIORITY_FIELD = "Priority";
	public static final String ZEPHYR_TEST_OBJECTIVE = "Test Objective";
	public static final String ZEPHYR_WSDL = "wsdl";
	/**
	 * Both scheme prefixes include the "://" part, so a host string can be appended directly.
	 */
	public static final String ZEPHYR_HTTP = "http://";
	public static final String ZEPHYR_HTTPS = "https://";

	public static final String MSG_ZEPHYR_EXCEPTION_MISSING_MANDATORY = "Missing Mandatory Custom Properties";
	public static final String MSG_ZEPHYR_EXCEPTION_EMPTY_MANDATORY = "Value is empty for";
	public static final String MSG_ZEPHYR_EXCEPTION_PRIVILEGE = "You do not have the privilege to perform this operation";
	public static final String MSG_ZEPHYR_EXCEPTION_VERSION = "This functionality is not available in this edition";
	/**
	 * Prefix placed before custom field keys.
	 */
	public static final String PREFIX_CUSTOM_FIELD="zcf_";
	/**
	 * Step description and expected-result labels each end in a space, so the value text can
	 * follow directly.
	 */
	public static final String STEP_DESCRIPTION="// Description: ";
	public static final String STEP_EXPECTED="// Expected: ";
	public static final String ACTION_ZEPHYR_SECTION = "text: ";
	public static final String ZEPHYR_EXPIRED = "Login Session Expired";
	public static final String ZEPHYR_INVALID_VALUE_INPUT = "Invalid input value passed, please correct the value";
	public static final String MSG_ZEPHYR_EXCEPTION_AUTHENTICATION_FAILED = "Authentication Failed";
	public static final String SPACE = " ";
}
