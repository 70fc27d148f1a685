/*
 * Holds shared string and number constants for the Zephyr integration: HTML and path fragments,
 * field and search keys, query operators, status texts, custom field type names and error message
 * texts. Two nested enums turn incoming text into a priority or a known exception kind, returning
 * null instead of throwing when the text is not recognised. Several constants share the same text
 * under different names, so changing one leaves its twin untouched.
 */
package com.dralevel.ta.model.zephyr;

/**
 * ZephyrConst
 * <p>
 * This is a constant class to manage constants
 * 
 */
public class ZephyrConst
{
    /**
     * Formatting fragments for building HTML or plain-text messages and for splitting names and
     * paths; the two path splitters differ, one being a forward slash and the other a single
     * backslash.
     */
    public static final String WARNING_TITLE = "[Warn]";
    public static final String HTML_BREAK_LINE = "<br>";
    public static final String HTML_TAG_HTML = "<html>";
    public static final String HTML_TAG_HTML_END = "</html>";
    public static final String HTML_TAG_BODY = "<body>";
    public static final String HTML_TAG_BODY_END = "</body>";
    public static final String HTML_TAG_BOLD = "<b>";
    public static final String HTML_TAG_BOLD_END = "</b>";
    public static final String FULL_BREAK_LINE = "\r\n";
    public static final String SPLITTER_NAME_TITLE = ", ";
    public static final String SPLITTER_UNIX_PATH = "/";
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
    public static final String PREFIX_ACTION_COMMENT = "//";
    public static final String CAPTION_TEST_OBJECTIVE = "test objective";
    public static final String PREFIX_ZEPHYR_TM_NAME = "#";
    public static final String SEPERATE_ZEPHYR_PHASE_NAME = "&";
    public static final String SEPERATE_UNDER_LINE = "_";
    public static final String SEPARATE_PATH = "//";
    public static final String SPLIT = "-";
    public static final String UNDERSCORE = "_";
    public static final String ZEPHYR_SUBJECT_NODE_NAME = "Subject";

    /**
     * Status texts as shown to users, kept separate from the numeric status codes further down.
     */
    public static final String STATUS_NO_RUN = "No Run";
    public static final String STATUS_NOT_TESTED = "Not tested";
    public static final String STATUS_FAILED = "Failed";
    public static final String STATUS_PASSED = "Passed";
    /**
     * Same text as SEARCH_BY_NAME; likewise SCRIPT_ID and ZEPHYR_SCRIPTID_FIELD, and
     * ZEPHYR_PARENTID_FIELD and SEARCH_BY_PARENTID, are equal strings.
     */
    public static final String ZEPHYR_NAME_FIELD = "name";
    public static final String ZEPHYR_ALT_ID_FIELD = "externalId";
    public static final String ZEPHYR_CANCEL = "canceled";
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
    public static final String ZEPHYR_PARENTID_FIELD = "parentid";
    /**
     * Used by ZephyrStep as the default for its fields, so a step built with the no-argument
     * constructor never holds null text.
     */
    public static final String ZEPHYR_BLANK = "";
    public static final String RESULT_NODE = "results";
    public static final String CATEGORIES_NODE = "categories";
    // zephyr rest api
    public static final String ZQL_QUERY = "zqlquery";
    public static final String REST_SEARCH_BY_PROJECTID = "projectid";
    public static final String REST_SEARCH_BY_TESTCASEID = "testcaseId";
    /**
     * Operators are already percent-encoded, with %20 standing for a space, so they can be placed
     * straight into a URL query without further encoding; OPERATION_AND_PARAMETER instead joins
     * separate query parameters.
     */
    public static final String OPERATION_AND = "%20and%20";
    public static final String OPERATION_IN = "%20in%20";
    public static final String OPERATION_EQUAL = "=";
    public static final String SEARCH_BY_PARENTID = "parentid";
    public static final String SEARCH_BY_RELEASE_ID = "releaseid";
    public static final String OPERATION_AND_PARAMETER = "&";
    public static final String ZEPHYR_PAGESIZE_FIELD = "pagesize";
    public static final String SEARCH_BY_TC_REPO_CATALOG_TREE_ID = "tcrCatalogTreeId";
    public static final String SEARCH_BY_TC_ID = "testcase.id";
    public static final String SEARCH_BY_TC_RELEASE_ID = "testcase.releaseId";
    public static final String SEARCH_BY_TC_REPO_TREE_TC_ID = "tcrTreeTestcase.testcase.id";
    public static final String SEARCH_BY_CYCLE_PHASE_ID = "cyclePhaseId";
    public static final String RELEASE_TEST_SCHEDULE = "releaseTestSchedule";
    public static final String READ_FILE = "r";
    public static final String STEP_TEST_RESULT = "step";
    public static final String ORDERID_TEST_RESULT = "orderId";
    public static final String ERROR_MESSAGE = "message";
    /**
     * Status codes are kept as strings, not ints, so they compare with text values directly.
     */
    public static final String PASSED_ZEPHYR = "1";
    public static final String FAILED_ZEPHYR = "2";
    public static final String CHANGED_STATUS_ZEPHYR = "10";
    public static final String SEARCH_REPO_TREE_TYPE = "type";
    public static final String SEARCH_BY_PHASE_TYPE = "phase";
    public static final String UPDATE_TEST_SUCCESS = "SUCCESS";
    /**
     * Custom field kinds are named by Java class names, except FIELD_TYPE_LONG, which holds a
     * plain word instead of a class name.
     */
    public static final String FIELD_TYPE_TEXT = "java.lang.String";
    public static final String FIELD_TYPE_LONG = "text";
    public static final String FIELD_TYPE_PICKLIST = "java.lang.Integer";
    public static final String FIELD_TYPE_CHECKBOX = "java.lang.Boolean";
    public static final String FIELD_TYPE_DATE = "java.util.Date";
    public static final String FIELD_TYPE_NUMBER = "java.lang.Double";
    public static final String PICKLIST_LABEL = "Picklist";
    public static final String PRIORITY_FIELD = "Priority";
    public static final String ZEPHYR_TEST_OBJECTIVE = "Test Objective";

    /**
     * Scheme prefixes for building or checking server addresses.
     */
    public static final String ZEPHYR_WSDL = "wsdl";
    public static final String ZEPHYR_HTTP = "http://";
    public static final String ZEPHYR_HTTPS = "https://";

    /**
     * Fixed message texts; any comparison against server replies only works while the wording here
     * matches exactly.
     */
    public static final String MSG_ZEPHYR_EXCEPTION_MISSING_MANDATORY = "Missing Mandatory Custom Properties";
    public static final String MSG_ZEPHYR_EXCEPTION_EMPTY_MANDATORY = "Value is empty for";
    public static final String MSG_ZEPHYR_EXCEPTION_PRIVILEGE = "You do not have the privilege to perform this operation";
    public static final String MSG_ZEPHYR_EXCEPTION_VERSION = "This functionality is not available in this edition";
    /**
     * Prefix for custom field keys.
     */
    public static final String PREFIX_CUSTOM_FIELD = "zcf_";

    /**
     * Prefixes for step description and expected result lines; each starts with the same text as
     * PREFIX_ACTION_COMMENT.
     */
    public static final String STEP_DESCRIPTION = "// Description: ";
    public static final String STEP_EXPECTED = "// Expected: ";
    public static final String ACTION_ZEPHYR_SECTION = "text: ";

    public static final String ZEPHYR_EXPIRED = "Login Session Expired";
    public static final String ZEPHYR_INVALID_VALUE_INPUT = "Invalid input value passed, please correct the value";
    public static final String MSG_ZEPHYR_EXCEPTION_AUTHENTICATION_FAILED = "Authentication Failed";
    public static final String ERROR_ZEPHYR_MESSAGE_ASSIGN_PROJECT = "You are not associated to any project currently. You need to be associated to a project to login.";
    public static final String ERROR_ZEPHYR_MESSAGE_INVALID_USER_PASSWORD = "Sorry, your username and password are incorrect - please try again.";
    public static final String ERROR_ZEPHYR_MESSAGE_PERMISSION_DENIED = "Permission denied, Please check with administrator.";
    public static final String SPACE = " ";
    public static final String ZEPHYR_TESTCASE_UNTITLED = "Untitled";
    /**
     * Declared as long, unlike the string constants around it, so it can be used in numeric paging
     * arithmetic.
     */
    public static final long REST_API_PAGE_SIZE = 50;
    public static final String TEST_DATA = "test data";
    public static final String ID = "id";
    public static final String ZEPHYR_TREE_NODE_TYPE = "Module";

    public enum PRIORITY_VALUE
    {
        P1,
        P2,
        P3,
        P4,
        P5;

        /**
         * Exact, case-sensitive match against the constant names, so "P3" gives P3 while "p3",
         * null or "P6" give null; unlike valueOf it never throws.
         */
        public static PRIORITY_VALUE fromString(String text)
        {
            if (text != null)
            {
                if (P1.name().equals(text))
                {
                    return P1;
                }
                if (P2.name().equals(text))
                {
                    return P2;
                }
                if (P3.name().equals(text))
                {
                    return P3;
                }
                if (P4.name().equals(text))
                {
                    return P4;
                }
                if (P5.name().equals(text))
                {
                    return P5;
                }
            }
            return null;
        }

    };

    /**
     * Known exception kinds, each paired with a display name used for lookup.
     */
    public enum ZEPHYR_EXCEPTION
    {
        VALIDATION_EXCEPTION("ValidationException"),
        UNKNOWN_HOST_EXCEPTION("UnknownHostException"),
        NO_ROUTE_TO_HOST_EXCEPTION("NoRouteToHostException"),
        /**
         * A lookup for this constant must pass exactly this text.
         */
        UNKNOWN_ERROR("Unknow error"),
        NULL_POINTER_EXCEPTION("Null pointer exception"),
        ZQL_MAY_BE_INVALID("ZQL may be invalid");

        private final String name;

        private ZEPHYR_EXCEPTION(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return this.name;
        }

        /**
         * Matches the display name, not the constant name: "UnknownHostException" gives
         * UNKNOWN_HOST_EXCEPTION, but "UNKNOWN_HOST_EXCEPTION" gives null; null input also gives
         * null, since equals(null) is false.
         */
        public static ZEPHYR_EXCEPTION fromString(String name)
        {
            ZEPHYR_EXCEPTION[] types = ZEPHYR_EXCEPTION.values();
            for (ZEPHYR_EXCEPTION t : types)
            {
                if (t.getName().equals(name))
                {
                    return t;
                }
            }
            return null;
        }
    };

}
