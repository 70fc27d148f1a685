/*
 * Declares the constants shared by the TFS integration: argument and message-argument keys,
 * message names, delimiters with their escape and HTML replacement forms, field-type keywords,
 * priority and result-status labels, and error codes. The class holds no state and no methods, so
 * no call order applies. Every field is a public static final compile-time constant, including the
 * two built by concatenation. Java therefore copies each value into the classes that read it, and
 * a changed value only takes effect there after those classes are recompiled.
 */
package com.dralevel.ta.et.testmanagement.tfs;

public class TFSConst
{
	/**
	 * Single-character separators. ";", ":" and "=" work literally with String.split. The "["
	 * constant below is not a valid regular expression on its own, so it needs quoting before
	 * split or replaceAll.
	 */
	public static final String TFS_SETTING_SEMI_COLON = ";";
	public static final String TFS_SETTING_COLON = ":";
	public static final String TFS_SETTING_EQUAL = "=";
	public static final String TFS_TESTRESULT_TYPE = "tfstestresult";

	public static final String ARG_LST_TESTCASE_ID = "lsttestcaseid";
	public static final String TFS_RUN_ID = "tfsrunid";
	public static final String TFS_PARENT_RUN_ID = "parentrunid";
	public static final String ARG_LSTTESTRESULT = "lsttestresults";
	public static final String ARG_HAS_ATTACHMENT = "tfshasattachment";
	/**
	 * In a regular expression "$" is an end-of-input anchor, and in a replaceAll replacement it is
	 * a group reference. Use Pattern.quote, or literal methods such as String.replace and indexOf,
	 * with this delimiter.
	 */
	public static final String TFS_DELI = "$&&$";
	public static final String TFS_SETTING_LEFT_BRACE = "[";
	public static final String TFS_SETTING_RIGHT_BRACE  = "]";
	public static final String TFS_EXPECTED = "expected";
	public static final String PREFIX_ACTION_COMMENT = "//";
	public static final String PREFIX_TFS_TM_NAME = "#";
	public static final String SPLIT = "-";
	public static final String TFS_TEST_OBJECTIVE = "Test Objective";
	/**
	 * Built from PREFIX_ACTION_COMMENT, so it yields "// Expected: ", and expected-result text
	 * carries the same "//" prefix as action comments.
	 */
	public static final String STEP_EXPECTED = PREFIX_ACTION_COMMENT + " "  + "Expected: ";

	/**
	 * These keys hold spaces, as in "tfs password", unlike compact keys such as "tfsuser" and
	 * "tfspw" below. String comparison is case- and space-sensitive, so each must be matched
	 * exactly.
	 */
	public static final String bn_sTFSPassword = "tfs password";
	public static final String bn_sTFSUser = "tfs user";
	public static final String bn_sTFSAuthenticationMode = "tfs authentication mode";
	public static final String bn_sTFSResultStatusMapping = "tfs mapping result";
	public static final String TFS_COMMUNICATE = "tfscommunicate";
	public static final String TFS_ACTION = "tfsaction";
	public static final String TFS_LIST_ARGS = "listarguments";
	public static final String TFS_ID = "tfsid";
	public static final String TFS_HANDLER = "tfshandler";
	public static final String TFS_HELPER = "tfs helper";

	/**
	 * MSG_ARG_GETLISTITEMSTYPE has the same value as ARG_GETLISTITEMSTYPE, and MSG_ARG_USR the
	 * same as ARG_TFSUSER. Either name therefore reads or writes the same entry in a string-keyed
	 * map.
	 */
	public static final String MSG_ARG_PARENTID = "parentid";
	public static final String MSG_ARG_PARENTTYPE = "parenttype";
	public static final String MSG_ARG_GETLISTITEMSTYPE = "getListItemsType";
	public static final String MSG_ARG_TFSURL = "tfsurl";
	public static final String MSG_ARG_USR = "tfsuser";
	public static final String MSG_ARG_PWD = "tfspw";
	public static final String MSG_ARG_AUTHENTICATION_MODE ="tfsam";
	public static final String MSG_ARG_TESTITEM_ID ="itemid";
	public static final String MSG_ARG_TESTITEM_TYPE ="itemtype";
	public static final String MSG_ARG_TESTITEM_PARENT_PATH ="parentpath";
	public static final String MSG_ARG_TESTITEM_PROPNAME ="propname";
	public static final String MSG_ARG_TESTITEM_PROPTYPE ="proptype";
	public static final String MSG_ARG_TESTITEM_PROPSLIST ="propslist";
	public static final String MSG_ARG_TESTCASEID ="testcaseid";
	public static final String MSG_ARG_SCHEDULER_EXEC_SETTINGS = "settingdata";

	public static final String TFS_TESTCASE = "tfstestcase";
	public static final String TFS_TESTSUITE = "tfstestsuite";
	public static final String TFS_TESTPLAN = "tfstestplan";
	public static final String TFS_TEAMPROJECT = "tfsteamproject";

	public static final String ARG_TESTITEMID = "testitemid";
	public static final String ARG_GETLISTITEMSTYPE = "getListItemsType";
	public static final String ARG_TITLE = "title";
	public static final String ARG_PRIORITY = "priority";

	public static final String ARG_TFSUSER = "tfsuser";
	public static final String ARG_TEAMPROJECT = "teamproject";
	public static final String ARG_TESTITEMTYPE = "testitemtype";

	/**
	 * Same value "locationtype" as ARG_LOCATION_TYPE further down, so both names address one key.
	 */
	public static final String ARG_TESTLOCATIONTYPE = "locationtype";

	public static final String ARG_TESTSTEP = "teststep";

	public static final String ARG_TESTSUITE_ID = "testsuiteid";

	public static final String ARG_TESTPLAN_ID = "testplanid";
	public static final String ARG_TESTCASE_FIELD = "testcasefields";
	public static final String ARG_PLANNAME = "planname";
	public static final String ARG_TESTITEMNAME = "testitemname";
	/**
	 * Unlike the other ARG_ keys, this value is a display-style field name with capitals and a
	 * space, "Assigned To".
	 */
	public static final String ARG_ASSIGNEDTO = "Assigned To";

	/**
	 * message name
	 */
	public static final String MSG_NAME_LOGIN= "tfs login";
	/**
	 * Message names are lower-case phrases starting with "tfs ", and each value differs from every
	 * other, so one name selects one message.
	 */
	public static final String MSG_NAME_DISCONNECT = "tfs disconnect";
	public static final String MSG_NAME_GETLISTTEAMPROJ= "tfs get list team project";
	public static final String MSG_NAME_GETLISTTESTPLAN = "tfs get list test plan";
	public static final String MSG_NAME_GETLISTTESTSUITE = "tfs get list test suite";
	public static final String MSG_NAME_GETLISTTESTCASE = "tfs get list test case";

	public static final String MSG_NAME_GETTESTITEMPROP = "tfs get test item property";
	public static final String MSG_NAME_SETTESTITEMPROP = "tfs set test item property";
	public static final String MSG_NAME_GETTESTITEMPROPS = "tfs get test item properties";
	public static final String MSG_NAME_SETTESTITEMPROPS = "tfs set test item properties";
	public static final String MSG_NAME_ADDTESTITEM = "tfs add test item";
	public static final String MSG_NAME_PROJECTMAPPING = "tfs project mapping";

	public static final String MSG_NAME_IS_SESSION_ID_ALIVE = "tfs sessionID alive";
	public static final String MSG_NAME_CREATE_TEST_ITEM = "tfs create test item";
	public static final String MSG_CREATE_TFS_TEST_RUN = "tfs create test run";
	public static final String MSG_UPDATE_TFS_TEST_RUN_STATE = "tfs update test run state";
	/**
	 * "tfs upload result" is a prefix of MSG_UPLOAD_RESULT_DATA, so a startsWith check on it would
	 * also match the data message.
	 */
	public static final String MSG_UPLOAD_RESULT = "tfs upload result";
	public static final String MSG_UPLOAD_RESULT_DATA = "tfs upload result data";
	public static final String MSG_NAME_UPDATE_TEST_ITEM = "tfs update test item";
	public static final String MSG_NAME_ABORT_TEST_RUN = "tfs abort test run";
	public static final String MSG_NAME_GETLISTTESTITEM = "tfs get list test items";
	public static final String MSG_NAME_IMPORT_TEST_ITEM = "tfs import test item";
	public static final String MSG_NAME_CHECK_NAME_EXIST = "tfs is test suite name existed";

	public static final String MSG_NAME_IS_TESTCASE_EXIST = "tfs is test case existed";
	public static final String MSG_GET_DISPLAYS_FIELDS= "tfs get display fields";

	public static final String MSG_NAME_GET_ITEM_BY_PATH = "tfs get item by path";
	/**
	 * MSG_DELIM below doubles this bar. Because "|" is regex alternation, splitting on MSG_DELIM
	 * needs the escaped MSG_DELIM_FOR_SPLIT form.
	 */
	public static final String MSG_DELIM_SINGLE = "|";
	public static final String MSG_SEPARATER_SLASH_STEP_UPLOAD= "/";
	public static final String MSG_DELIM = "||";
	/**
	 * Regex form of MSG_DELIM, where each "\\|" matches one literal bar.
	 * "a||b".split(MSG_DELIM_FOR_SPLIT) gives ["a", "b"], whereas split("||") matches the empty
	 * string and yields ["a", "|", "|", "b"].
	 */
	public static final String MSG_DELIM_FOR_SPLIT = "\\|\\|";

	/**
	 * Regex matching the literal text "=@||@=", so "x=@||@=y" splits into ["x", "y"].
	 */
	public static final String MSG_DELIM_NODE_SPLIT = "=@\\|\\|@=";
	
	/**
	 * "#" is the escape character and "##" its doubled form. MSG_DELIM_ESCAPE_RPLMENT is "#|#",
	 * and MSG_BACKSLASH_ESCAPE_RPLMENT is the three characters "#\#", since the Java literal
	 * "#\\#" encodes one backslash.
	 */
	public static final String MSG_DELIM_ESCAPE_CHAR = "#";
	public static final String MSG_DELIM_ESCAPE_DOUBLE = "##";
	public static final String MSG_DELIM_ESCAPE_RPLMENT = "#|#";
	public static final String MSG_BACKSLASH_ESCAPE_RPLMENT = "#\\#";

	public static final int ARG_PRE_INIT =1024;

	/**
	 * HTML numeric character references: "&#47;" is "/" (MSG_SEPARATER_SLASH_STEP_UPLOAD) and
	 * "&#124;" is "|" (MSG_DELIM_SINGLE). Text containing them holds no raw slash or bar, yet an
	 * HTML renderer shows the original characters.
	 */
	public static final String MSG_SEPARATER_SLASH_STEP_UPLOAD_REPLACE = "&#47;";
	public static final String MSG_SEPARATER_DELIM_STEP_UPLOAD_REPLACE = "&#124;";

	/**
	 * Same "#" as PREFIX_TFS_TM_NAME and MSG_DELIM_ESCAPE_CHAR.
	 */
	public static final String MSG_SHARP_NAME_CHAR = "#";		
	public static final String KEY_FIELD_TYPE_FULL_EDIT = "full edit";
	public static final String KEY_FIELD_TYPE_MEDIUM_EDIT = "medium edit";
	public static final String KEY_FIELD_TYPE_NUMBER_FIELD = "number";
	public static final String KEY_FIELD_TYPE_DATE_FIELD = "date";
	public static final String KEY_FIELD_TYPE_HYPERLINK = "hyperlink";
	public static final String KEY_FIELD_TYPE_LABEL = "label";
	public static final String KEY_FIELD_TYPE_BUILD_NUMBER = "build number";
	public static final String KEY_FIELD_TYPE_TEXT = "text";
	public static final String KEY_FIELD_TYPE_MEMO = "memo";
	public static final String KEY_FIELD_TYPE_LIST_ITEM = "list item";
	public static final String KEY_FIELD_TYPE_LIST_BOOLEAN = "boolean";

	/**
	 * Each TA label lines up by suffix with a TFS value below, where a lower number is more
	 * urgent: IMMEDIATE is "1", HIGH "2", MEDIUM "3" and LOW "4". The TFS values are strings, so
	 * compare them as text or parse them first.
	 */
	public static final String KEY_TA_PRIORITY_LOW = "Low";
	public static final String KEY_TA_PRIORITY_MEDIUM = "Medium";
	public static final String KEY_TA_PRIORITY_HIGH = "High";
	public static final String KEY_TA_PRIORITY_IMMEDIATE = "Immediate";
	public static final String KEY_TFS_PRIORITY_LOW = "4";
	public static final String KEY_TFS_PRIORITY_MEDIUM = "3";
	public static final String KEY_TFS_PRIORITY_HIGH = "2";
	public static final String KEY_TFS_PRIORITY_IMMEDIATE = "1";

	/**
	 * Lower-case form of TFS_TEST_OBJECTIVE ("Test Objective"): equals tells the two apart, while
	 * equalsIgnoreCase matches them.
	 */
	public static final String KEY_TFS_TEST_OBJECTIVE = "test objective";
	/**
	 * Round parentheses, distinct from the square-bracket constants above, named for marking
	 * duplicate names.
	 */
	public static final String TFS_SETTING_LEFT_DUPLICATE_NAME = "(";
	public static final String TFS_SETTING_RIGHT_DUPLICATE_NAME  = ")";
	public static final String TFS_TC_STEP_PROPERTY = "TestStep";
	public static final String TFS_TC_STEP_NAME = "Step : ";
	public static final String TFS_TC_STEP_DESCRIPTION = "Description : ";
	public static final String TFS_TC_UNTITLED = "Untitled";
	/**
	 * Resolves to a newline followed by "// ", the same prefix that STEP_EXPECTED carries before
	 * its label.
	 */
	public static final String TFS_BREAK_LINE_COMMENT  = "\n" + PREFIX_ACTION_COMMENT + " ";
	/**
	 * Upper-case paragraph and break tags; the _NORMAL constants further down hold the lower-case
	 * forms. String.contains and replace are case-sensitive, so text in one casing only matches
	 * its own set.
	 */
	public static final String TFS_P_BEGIN = "<P>";
	public static final String TFS_P_END = "</P>";
	public static final String TFS_P_SPECIAL = "<P />";
	public static final String TFS_BR_SPECIAL = "<BR />";

	/**
	 * Same value as TFS_KEY_MAPPING_RESULT_INCONCLUSIVE.
	 */
	public static final String STATUS_INCONCLUSIVE = "Inconclusive";
	public static final String ARG_LOCATION_ID = "locationid";
	public static final String ARG_LOCATION_TYPE = "locationtype";

	public static final String MSG_VALIDATED_ASSOCIATED_TESTCASE = "tfs validated associated test case";
	
	public static final String TFS_RESULT_DOES_EXIST_ASSOCIATED_TEST_ITEMS = "Not existed TFS associated testItem";
	/**
	 * The message begins with "TFSHP03", the value of TFS_KEY_TEST_ITEM_NOT_EXIST, so a startsWith
	 * or contains check on that key also matches this text.
	 */
	public static final String TFS_ERROR_DOES_NOT_EXIST_ASSOCIATED_TEST_ITEMS = "TFSHP03: Test Item does not exist.";
	public static final String TFS_TCPROJECT_OBJECT_IS_NULL = "TCProject object is null!";
	
	public static final String TFS_CHECK_PICTURE_ACTION = "check picture";
	public static final String TFS_CHECK_PICTURE_ACTION_CONTAIN = "No verification of picture check";
	public static final String TFS_KEY_STEP = "Step";
	public static final String TFS_KEY_DESCRIPTION = "Description";	
	public static final String TFS_KEY_FIELD_TYPE_DATETIME = "DateTime";
	public static final String TFS_KEY_FIELD_TYPE_INTEGER = "Integer";
	public static final String TFS_KEY_FIELD_TYPE_DOUBLE = "Double";
	public static final String TFS_KEY_FIELD_TYPE_GUID = "GUID";
	public static final String TFS_KEY_FIELD_TYPE_HISTORY = "History";
	public static final String TFS_KEY_FIELD_TYPE_HTML = "HTML";
	public static final String TFS_KEY_FIELD_TYPE_PLAINTEXT = "PlainText";
	public static final String TFS_KEY_FIELD_TYPE_STRING = "String";
	public static final String TFS_KEY_FIELD_TYPE_TREEPATH = "TreePath";
	
	/**
	 * TFS_KEY_FIELD_SEPARATOR_SECOND is this value with a leading "|", the same bar as
	 * MSG_DELIM_SINGLE.
	 */
	public static final String TFS_KEY_FIELD_SEPARATOR = "Field";
	public static final String TFS_KEY_FIELD_SEPARATOR_SECOND = "|Field";	
	/**
	 * An id held as the string "-1" rather than an int, so it is compared with equals, not ==.
	 */
	public static final String INVALID_ID = "-1";
	public static final String rootProjectNode = "rootProjectNode";
	
	public static final String ARG_TFS_TESTITEMS_TYPE = "tfstestitemtype";
	public static final String ARG_TFS_TESTITEMS_ID = "tfstestitemid";
	public static final String ARG_TFS_TESTITEMS_PATH = "tfstestitempath";
	public static final String ARG_TFS_PROJECT = "tfsproject";
	public static final String ARG_TFS_BUILD_NUMBER = "tfsbuildnumber";
	public static final String ARG_TFS_WEB_LINK = "tfsweblink";
	public static final String ARG_WORKITEMQUERY = "tfsWIQL";
	
	/**
	 * Pattern for SimpleDateFormat or DateTimeFormatter. HH is the 0-23 hour, and dots separate
	 * hour, minute and second, so the formatted text holds no colon.
	 */
	public static final String TFS_RESULT_ZIP_DATE_FORMAT = "yyyy-MM-dd HH.mm.ss";
	public static final String TFS_KEY_REQUIRED = "required";
	public static final String TFS_QUOTE = "'";
	/**
	 * Lower-case twins of TFS_P_BEGIN, TFS_P_END, TFS_P_SPECIAL and TFS_BR_SPECIAL.
	 */
	public static final String TFS_P_BEGIN_NORMAL = "<p>";
	public static final String TFS_P_END_NORMAL = "</p>";
	public static final String TFS_P_SPECIAL_NORMAL = "<p />";
	public static final String TFS_BR_SPECIAL_NORMAL = "<br />";
	/**
	 * HTML numeric reference for "#", the character held by PREFIX_TFS_TM_NAME and the escape
	 * constants.
	 */
	public static final String TFS_SEPARATOR_ENCRYPT = "&#35;";
	
	/**
	 * TFS_KEY_MAPPING_RESULT_FAILED has the same value "Failed" as
	 * TFS_STATUS_MAPPING_RESULT_FAILED below.
	 */
	public static final String TFS_KEY_MAPPING_RESULT_FAILED = "Failed";
	public static final String TFS_KEY_MAPPING_RESULT_INCONCLUSIVE = "Inconclusive";
	public static final String TFS_KEY_MAPPING_RESULT_PASSED = "Passed";
	public static final String TFS_KEY_MAPPING_RESULT_DEFAULT = "Depends on VelraVex Result";
	
	public static final String TFS_FIELD_VALUE_TRUE = "true";
	public static final String TFS_FIELD_VALUE_FALSE = "false";
	
	/**
	 * Several labels below contain slashes and parentheses. As a regular expression, "Pending
	 * Picture Check(s)" would treat "(s)" as a group and match "Checks", so these labels are
	 * compared as whole literal strings.
	 */
	public static final String TFS_KEY_MAPPING_RESULT_DEPENDS = "DEPENDS";
	public static final String TFS_STATUS_MAPPING_RESULT_PASSED_WITH_WARNING_ERROR = "Passed with Warning/Error";
	public static final String TFS_STATUS_MAPPING_RESULT_FAILED = "Failed";
	public static final String TFS_STATUS_MAPPING_RESULT_PENDING_PICTURE_CHECK = "Pending Picture Check(s)";
	public static final String TFS_STATUS_MAPPING_RESULT_SKIPPED_TEST_CASE = "Skipped Test Case(s)";
	public static final String TFS_STATUS_MAPPING_RESULT_ABORTED_TEST_CASE = "Aborted Test Case(s)";
	
	/**
	 * Codes share the "TFSHP" prefix followed by two digits, so they sort in numeric order as
	 * strings.
	 */
	public static final String TFS_KEY_TEAM_PROJ_NOT_EXIST = "TFSHP02";
	public static final String TFS_KEY_TEST_ITEM_NOT_EXIST = "TFSHP03";
	public static final String TFS_KEY_TESTRUN_NOTEXISTED = "TFSHP04";
	public static final String TFS_KEY_INVALID_FIELD = "TFSHP06";
	public static final String TFS_KEY_INVALID_FIELD_BUT_SETTED_DEFAULT = "TFSHP07";
	public static final String TFS_KEY_TEST_PLAN_NOT_EXIST = "TFSHP08";
	public static final String TFS_KEY_TESTPLAN_ID_EMPTY = "TFSHP09";
	public static final String TFS_KEY_NO_TEST_POINTS_FOUND = "TFSHP10";
	public static final String TFS_KEY_EXCEPTION = "TFSHP11";

	//Const for node name;
	
	public static final String STATIC_TEST_SUITE_DELIM = "|StaticTestSuite";
	/**
	 * Like STATIC_TEST_SUITE_DELIM, this node-name value begins with a bar, the same character as
	 * MSG_DELIM_SINGLE.
	 */
	public static final String REQUIREMENT_TEST_SUITE_DELIM = "|RequirementTestSuite";
	
	/**
	 * Display text rather than keys. SHOW_HELP_WIQL is an underscore-joined identifier, not prose.
	 */
	public static final String QUERY_COMMAND_DEFAULT_VALUE = "Click the question mark for WIQL examples.";
	public static final String SELECT_A_DESTINATION_FOLDER = "Select a Destination Folder";
	public static final String WORK_ITEM_QUERY_LANGUAGE = "Work Item Query Language (WIQL):";
	public static final String SHOW_HELP_WIQL = "test_management_Team_Foundation_Server_wiql_reference";
}
