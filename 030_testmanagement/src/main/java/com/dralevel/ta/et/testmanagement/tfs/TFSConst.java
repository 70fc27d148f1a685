package com.dralevel.ta.et.testmanagement.tfs;

/**
 * <p>
 * This class defines all constants for TFS Router.
 */
public class TFSConst {
    /**
     * Separator strings for setting text. None of ";", ":" or "=" is a regex metacharacter, so
     * String.split can take them as they are.
     */
    public static final String TFS_SETTING_SEMI_COLON = ";";

    public static final String TFS_SETTING_COLON = ":";

    public static final String TFS_SETTING_EQUAL = "=";

    /**
     * This is the type name for a TFS test result. Like the other type keys, it is lower case with
     * no spaces.
     */
    public static final String TFS_TESTRESULT_TYPE = "tfstestresult";

    /**
     * <p>
     * Argument for test execution.
     */
    public static final String ARG_LST_TESTCASE_ID = "lsttestcaseid";

    /**
     * <p>
     * This constant defines the element TFSRunID.
     */
    public static final String TFS_RUN_ID = "tfsrunid";

    /**
     * This key lacks the "tfs" prefix that TFS_RUN_ID carries, so the two keys never collide.
     */
    public static final String TFS_PARENT_RUN_ID = "parentrunid";

    /**
     * <p>
     * This constant defines list of test results.
     */
    public static final String ARG_LSTTESTRESULT = "lsttestresults";

    public static final String ARG_HAS_ATTACHMENT = "tfshasattachment";

    /**
     * <p>
     * This constant defines delimiter "$&&$" which used to seperate fragments in
     * message response.
     */
    public static final String TFS_DELI = "$&&$";

    /**
     * These brackets wrap a setting fragment. TFS_STARTS_WITH_STEP holds the left one between
     * "step" and "Step" as literal text.
     */
    public static final String TFS_SETTING_LEFT_BRACE = "[";

    public static final String TFS_SETTING_RIGHT_BRACE = "]";

    /**
     * This is a lower-case key. It is distinct from the "// Expected: " text in STEP_EXPECTED.
     */
    public static final String TFS_EXPECTED = "expected";

    /**
     * The same two characters open STEP_EXPECTED and follow the newline in TFS_BREAK_LINE_COMMENT,
     * so a startsWith check on this prefix also matches an expected-step line.
     */
    public static final String PREFIX_ACTION_COMMENT = "//";

    /**
     * This holds the same "#" as MSG_DELIM_ESCAPE_CHAR and MSG_SHARP_NAME_CHAR. The three are
     * separate constants, so changing one leaves the others as they are.
     */
    public static final String PREFIX_TFS_TM_NAME = "#";

    /**
     * <p>
     * This constant defines the character, which is separates tfs configurations.
     */
    public static final String SPLIT = "-";

    /**
     * <p>
     * This constant defines the keyword, which use to check TestAchitect test file
     * has valid TFS test objective description.
     */
    public static final String TFS_TEST_OBJECTIVE = "Test Objective";

    /**
     * <p>
     * This constant defines the prefix of the expected text of a step.
     */
    public static final String STEP_EXPECTED = "// Expected: ";

    /**
     * <p>
     * This constant defines password of TFS.
     */
    public static final String bn_sTFSPassword = "tfs password";

    /**
     * <p>
     * This constant defines the user of TFS.
     */
    public static final String bn_sTFSUser = "tfs user";

    /**
     * <p>
     * This constant defines the authentication mode of TFS.
     */
    public static final String bn_sTFSAuthenticationMode = "tfs authentication mode";

    /**
     * <p>
     * This constant defines result status mapping in TFS.
     */
    public static final String bn_sTFSResultStatusMapping = "tfs mapping result";

    /**
     * <p>
     * This constant defines the uploading method of TFS.
     */
    public static final String bn_sTFSUploadingMethod = "tfs uploading method";

    /**
     * <p>
     * This constant defines bug status mapping in TFS.
     */
    public static final String bn_sTFSBugStatusMapping = "tfs bug status mapping";

    /**
     * <p>
     * This constant defines result status mapping in ADO.
     */
    public static final String bn_sADOResultStatusMapping = "ado mapping result";

    /**
     * <p>
     * This constant defines the uploading method of ADO.
     */
    public static final String bn_sADOUploadingMethod = "ado uploading method";

    /**
     * This is a lower-case single-word key like most argument keys here. Map lookups on these keys
     * are case-sensitive.
     */
    public static final String TFS_COMMUNICATE = "tfscommunicate";

    /**
     * <p>
     * This constant defines TFS Action
     */
    public static final String TFS_ACTION = "tfsaction";

    /**
     * <p>
     * This constant defines List of arguments
     */
    public static final String TFS_LIST_ARGS = "listarguments";
    /**
     * <p>
     * This constant defines ID of arguments
     */
    public static final String TFS_ID = "tfsid";
    /**
     * <p>
     * This constant defines name of tfs handler
     */
    public static final String TFS_HANDLER = "tfshandler";

    /**
     * Unlike the neighbouring keys, this one holds a space, in the style of the "tfs ..." message
     * names and "bn_s" setting names.
     */
    public static final String TFS_HELPER = "tfs helper";

    // --------------TFS Router message fie---------------------//
    /**
     * <p>
     * This constant defines the argument parentID for messages
     */
    public static final String MSG_ARG_PARENTID = "parentid";

    /**
     * <p>
     * This constant defines the argument parent type for TfsConstants message of
     * list work items.
     */
    public static final String MSG_ARG_PARENTTYPE = "parenttype";

    /**
     * <p>
     * This constant defines the argument GetListItemsType for TfsConstants message
     * of list work items.
     */
    public static final String MSG_ARG_GETLISTITEMSTYPE = "getListItemsType";

    /**
     * <p>
     * This constant defines the argument TFSUrl for messages
     */
    public static final String MSG_ARG_TFSURL = "tfsurl";

    /**
     * <p>
     * This constant defines the argument TFSUser for messages
     */
    public static final String MSG_ARG_USR = "tfsuser";

    /**
     * <p>
     * This constant defines the argument TFS password for messages
     */
    public static final String MSG_ARG_PWD = "tfspw";

    /**
     * <p>
     * This constant defines the argument Authentication Mode for messages
     */
    public static final String MSG_ARG_AUTHENTICATION_MODE = "tfsam";

    /**
     * <p>
     * This constant defines the argument service type for messages
     */
    public static final String MSG_ARG_SERVICE_TYPE = "tfssvc";

    /**
     * <p>
     * This constant defines the argument connection timeout for messages
     */
    public static final String MSG_ARG_CONNECTION_TIMEOUT = "connectionTimeout";

    /**
     * <p>
     * This constant defines the argument ItemID for messages
     */
    public static final String MSG_ARG_TESTITEM_ID = "itemid";

    /**
     * <p>
     * This constant defines the argument ItemType for messages
     */
    public static final String MSG_ARG_TESTITEM_TYPE = "itemtype";

    /**
     * <p>
     * This constant defines the argument parent path for messages
     */
    public static final String MSG_ARG_TESTITEM_PARENT_PATH = "parentpath";

    /**
     * <p>
     * This constant defines the argument PropNames for messages
     */
    public static final String MSG_ARG_TESTITEM_PROPNAME = "propname";

    /**
     * <p>
     * This constant defines the argument PropTypes for messages
     */
    public static final String MSG_ARG_TESTITEM_PROPTYPE = "proptype";

    /**
     * <p>
     * This constant defines the argument PropValues for messages
     */
    public static final String MSG_ARG_TESTITEM_PROPSLIST = "propslist";

    /**
     * <p>
     * This constant defines the argument TestCaseID for messages
     */
    public static final String MSG_ARG_TESTCASEID = "testcaseid";

    /**
     * <p>
     * This constant defines the argument to define the exec settings object.
     */
    public static final String MSG_ARG_SCHEDULER_EXEC_SETTINGS = "settingdata";
    // --------------END TFS Router message fie---------------------//

    // --------------TFS HandlerRouter message fie---------------//
    /**
     * <p>
     * This constant defines name of test case type
     */
    public static final String TFS_TESTCASE = "tfstestcase";
    /**
     * <p>
     * This constant defines name of test suite type
     */
    public static final String TFS_TESTSUITE = "tfstestsuite";
    /**
     * <p>
     * This constant defines name of test plan type
     */
    public static final String TFS_TESTPLAN = "tfstestplan";
    /**
     * <p>
     * This constant defines name of team project type
     */
    public static final String TFS_TEAMPROJECT = "tfsteamproject";
    /**
     * <p>
     * This constant defines test case IDs
     */
    public static final String ARG_TESTCASEIDS = "tfstestcaseids";
    /**
     * <p>
     * This constant defines Id of test item
     */
    public static final String ARG_TESTITEMID = "testitemid";

    /**
     * <p>
     * This constant defines type of list items to get
     */
    public static final String ARG_GETLISTITEMSTYPE = "getListItemsType";

    /**
     * <p>
     * This constant defines name of test item
     */
    public static final String ARG_TITLE = "title";

    /**
     * <p>
     * This constant defines priority of test item
     */
    public static final String ARG_PRIORITY = "priority";
    /**
     * <p>
     * This constant defines TFSUser
     */
    public static final String ARG_TFSUSER = "tfsuser";

    /**
     * <p>
     * This constant defines name of team project
     */
    public static final String ARG_TEAMPROJECT = "teamproject";

    /**
     * <p>
     * This constant defines type of test item
     */
    public static final String ARG_TESTITEMTYPE = "testitemtype";

    /**
     * <p>
     * This constant defines location type
     */
    public static final String ARG_TESTLOCATIONTYPE = "locationtype";
    /**
     * <p>
     * This constant defines test step
     */
    public static final String ARG_TESTSTEP = "teststep";
    /**
     * <p>
     * This constant defines Id of test suite
     */
    public static final String ARG_TESTSUITE_ID = "testsuiteid";

    /**
     * <p>
     * This constant defines Id of test plan
     */
    public static final String ARG_TESTPLAN_ID = "testplanid";

    /**
     * <p>
     * This constant defines field of test step
     */
    public static final String ARG_TESTCASE_FIELD = "testcasefields";

    /**
     * <p>
     * This constant defines name of plan
     */
    public static final String ARG_PLANNAME = "planname";

    /**
     * <p>
     * This constant defines name of test item
     */
    public static final String ARG_TESTITEMNAME = "testitemname";

    /**
     * <p>
     * This constant defines AssignedTo field
     */
    public static final String ARG_ASSIGNEDTO = "Assigned To";

    /**
     * <p>
     * This constant define additional fields mapping
     */
    public static final String ARG_TFS_WORK_ITEM_FIELD = "tfsworkitemfield";

    // --------------ENDTFS HandlerRouter message fie---------------//

    // -------------- API name ---------------//
    /**
     * <p>
     * This constant defines name of login message.
     */
    public static final String MSG_NAME_LOGIN = "tfs login";

    /**
     * <p>
     * This constant defines name of disconnect message.
     */
    public static final String MSG_NAME_DISCONNECT = "tfs disconnect";

    /**
     * <p>
     * This constant defines name of list team project message.
     */
    public static final String MSG_NAME_GETLISTTEAMPROJ = "tfs get list team project";

    /**
     * <p>
     * This constant defines name of list test plan message.
     */
    public static final String MSG_NAME_GETLISTTESTPLAN = "tfs get list test plan";

    /**
     * <p>
     * This constant defines name of list test suite message.
     */
    public static final String MSG_NAME_GETLISTTESTSUITE = "tfs get list test suite";

    /**
     * <p>
     * This constant defines name of list test case message.
     */
    public static final String MSG_NAME_GETLISTTESTCASE = "tfs get list test case";

    /**
     * <p>
     * This constant defines name of get test item's property message.
     */
    public static final String MSG_NAME_GETTESTITEMPROP = "tfs get test item property";

    /**
     * <p>
     * This constant defines name of set test item's property message.
     */
    public static final String MSG_NAME_SETTESTITEMPROP = "tfs set test item property";

    /**
     * <p>
     * This constant defines name of get test item's properties message.
     */
    public static final String MSG_NAME_GETTESTITEMPROPS = "tfs get test item properties";

    /**
     * <p>
     * This constant defines name of set test item's properties message.
     */
    public static final String MSG_NAME_SETTESTITEMPROPS = "tfs set test item properties";

    /**
     * <p>
     * This constant defines name of add test item message.
     */
    public static final String MSG_NAME_ADDTESTITEM = "tfs add test item";

    /**
     * <p>
     * This constant defines name of test case property mapping message.
     */
    public static final String MSG_NAME_PROJECTMAPPING = "tfs project mapping";

    /**
     * <p>
     * This constant defines name of check session id alive message.
     */
    public static final String MSG_NAME_IS_SESSION_ID_ALIVE = "tfs sessionID alive";

    /**
     * <p>
     * This constant defines name of create test item message.
     */
    public static final String MSG_NAME_CREATE_TEST_ITEM = "tfs create test item";

    /**
     * <p>
     * This constant defines name of create test run message.
     */
    public static final String MSG_CREATE_TFS_TEST_RUN = "tfs create test run";

    /**
     * <p>
     * This constant defines name of update test run state message.
     */
    public static final String MSG_UPDATE_TFS_TEST_RUN_STATE = "tfs update test run state";

    /**
     * <p>
     * This constant defines name of upload result message.
     */
    public static final String MSG_UPLOAD_RESULT = "tfs upload result";

    /**
     * <p>
     * This constant defines name of upload result data message.
     */
    public static final String MSG_UPLOAD_RESULT_DATA = "tfs upload result data";

    /**
     * Message names all share the "tfs " prefix. Keep this one distinct from the others, since
     * equal strings would be indistinguishable.
     */
    public static final String MSG_NAME_UPDATE_TEST_ITEM = "tfs update test item";

    /**
     * <p>
     * This constant defines name of abort test run to TFS.
     */
    public static final String MSG_NAME_ABORT_TEST_RUN = "tfs abort test run";

    /**
     * <p>
     * This constant defines name of get list test items message.
     */
    public static final String MSG_NAME_GETLISTTESTITEM = "tfs get list test items";

    /**
     * <p>
     * This constant defines name of get tree item node message.
     */
    public static final String MSG_NAME_GETTREEITEMNODE = "tfs get tree item node";

    /**
     * <p>
     * This constant defines name of get list of existed test cases message.
     */
    public static final String MSG_GET_LIST_OF_EXISTED_TESTCASES = "tfs get list of existed test cases";

    /**
     * <p>
     * This constant defines name of TFS import test item message.
     */
    public static final String MSG_NAME_IMPORT_TEST_ITEM = "tfs import test item";

    /**
     * <p>
     * This constant defines name of TFS check test suite name existed.
     */
    public static final String MSG_NAME_CHECK_NAME_EXIST = "tfs is test suite name existed";

    /**
     * <p>
     * This constant defines name of TFS check test case name existed.
     */
    public static final String MSG_NAME_IS_TESTCASE_EXIST = "tfs is test case existed";

    /**
     * <p>
     * This constant defines name of TFS get display fields message.
     */
    public static final String MSG_GET_DISPLAYS_FIELDS = "tfs get display fields";

    /**
     * <p>
     * This constant defines name of TFS get item by path.
     */
    public static final String MSG_NAME_GET_ITEM_BY_PATH = "tfs get item by path";

    /**
     * <p>
     * This constant defines cancel upload result to TFS.
     */
    public static final String MSG_CANCEL_UPLOAD_RESULT_TO_TFS = "tfs cancel upload result";
    /**
     * <p>
     * This constant defines get work item fields from TFS.
     */
    public static final String MSG_GET_WORK_ITEM_FIELDS = "tfs get work item fields";

    // ------------helper class------------------//
    /**
     * <p>
     * This constant defines delimiter "|" which used to seperate fragments of
     * teststep property in action string.
     */
    public static final String MSG_DELIM_SINGLE = "|";

    /**
     * <p>
     * This constant defines delimiter "/" which used to seperate fragments of step
     * upload.
     */
    public static final String MSG_SEPARATER_SLASH_STEP_UPLOAD = "/";

    /**
     * <p>
     * This constant defines delimiter "||" which used to seperate fragments of
     * teststep property in action string.
     */
    public static final String MSG_DELIM = "||";

    /**
     * <p>
     * This constant is MSG_DELIM for split.
     */
    public static final String MSG_DELIM_FOR_SPLIT = "\\|\\|";

    /**
     * <p>
     * This constant defines delimeter used for grouping nodes
     */
    public static final String MSG_DELIM_NODE_SPLIT = "=@\\|\\|@=";

    /**
     * <p>
     * This constant defines delimiter "#" which used to handle escape characters.
     */
    public static final String MSG_DELIM_ESCAPE_CHAR = "#";

    /**
     * <p>
     * This constant defines delimiter "##" which used to handle escape characters.
     */
    public static final String MSG_DELIM_ESCAPE_DOUBLE = "##";

    /**
     * <p>
     * This constant defines delimiter "#|#" which used to handle escape characters.
     */
    public static final String MSG_DELIM_ESCAPE_RPLMENT = "#|#";

    /**
     * <p>
     * This constant defines delimiter "#\#" which used to handle escape characters.
     */
    public static final String MSG_BACKSLASH_ESCAPE_RPLMENT = "#\\#";

    /**
     * <p>
     * This constant defines formula for bit PreInit.
     */
    public static final int ARG_PRE_INIT = 1024;

    /**
     * This is the HTML numeric character reference for "/", the MSG_SEPARATER_SLASH_STEP_UPLOAD
     * character. It stands in for a slash inside step upload text.
     */
    public static final String MSG_SEPARATER_SLASH_STEP_UPLOAD_REPLACE = "&#47;";

    /**
     * This is the HTML numeric character reference for "|", the MSG_DELIM_SINGLE character. It
     * stands in for a bar inside step upload text.
     */
    public static final String MSG_SEPARATER_DELIM_STEP_UPLOAD_REPLACE = "&#124;";

    /**
     * <p>
     * This constant defines delimiter "#" used for name characters.
     */
    public static final String MSG_SHARP_NAME_CHAR = "#";

    /**
     * <p>
     * This constant defines key type full edit in TFS system.
     */
    public static final String KEY_FIELD_TYPE_FULL_EDIT = "full edit";
    /**
     * <p>
     * This constant defines key type medium edit in TFS system.
     */
    public static final String KEY_FIELD_TYPE_MEDIUM_EDIT = "medium edit";

    /**
     * <p>
     * This constant defines key type int field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_NUMBER_FIELD = "number";

    /**
     * <p>
     * This constant defines key type date field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_DATE_FIELD = "date";

    /**
     * <p>
     * This constant defines key type hyperLink field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_HYPERLINK = "hyperlink";

    /**
     * <p>
     * This constant defines key type label field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_LABEL = "label";

    /**
     * <p>
     * This constant defines key type build number field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_BUILD_NUMBER = "build number";

    /**
     * <p>
     * This constant defines key type text field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_TEXT = "text";

    /**
     * <p>
     * This constant defines key type memo field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_MEMO = "memo";

    /**
     * <p>
     * This constant defines key type list item field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_LIST_ITEM = "list item";

    /**
     * <p>
     * This constant defines key type list boolean field in TFS system.
     */
    public static final String KEY_FIELD_TYPE_LIST_BOOLEAN = "boolean";

    /**
     * <p>
     * This constant defines the value low of priority in the TA system.
     */
    public static final String KEY_TA_PRIORITY_LOW = "Low";

    /**
     * <p>
     * This constant defines the value medium of priority in the TA system.
     */
    public static final String KEY_TA_PRIORITY_MEDIUM = "Medium";

    /**
     * <p>
     * This constant defines the value high of priority in the TA system.
     */
    public static final String KEY_TA_PRIORITY_HIGH = "High";

    /**
     * <p>
     * This constant defines the value immediate of priority in the TA system.
     */
    public static final String KEY_TA_PRIORITY_IMMEDIATE = "Immediate";

    /**
     * <p>
     * This constant defines the value low of priority in the TFS system.
     */
    public static final String KEY_TFS_PRIORITY_LOW = "4";

    /**
     * <p>
     * This constant defines the value medium of priority in the TFS system.
     */
    public static final String KEY_TFS_PRIORITY_MEDIUM = "3";

    /**
     * <p>
     * This constant defines the value high of priority in the TFS system.
     */
    public static final String KEY_TFS_PRIORITY_HIGH = "2";

    /**
     * <p>
     * This constant defines the value immediate of priority in the TFS system.
     */
    public static final String KEY_TFS_PRIORITY_IMMEDIATE = "1";

    /**
     * <p>
     * This constant defines key "test objective" field in TFS system.
     */
    public static final String KEY_TFS_TEST_OBJECTIVE = "test objective";

    /**
     * <p>
     * This constant defines key "(" field in TFS system.
     */
    public static final String TFS_SETTING_LEFT_DUPLICATE_NAME = "(";

    /**
     * <p>
     * This constant defines key ")" field in TFS system.
     */
    public static final String TFS_SETTING_RIGHT_DUPLICATE_NAME = ")";

    /**
     * <p>
     * This constant defines key "TestStep" field in TFS system.
     */
    public static final String TFS_TC_STEP_PROPERTY = "TestStep";

    /**
     * <p>
     * This constant defines key "Step : " field in TFS system.
     */
    public static final String TFS_TC_STEP_NAME = "Step : ";

    /**
     * <p>
     * This constant defines key "Description : " field in TFS system.
     */
    public static final String TFS_TC_STEP_DESCRIPTION = "Description : ";
    /**
     * <p>
     * This constant defines key "Untitled" field in TFS system.
     */
    public static final String TFS_TC_UNTITLED = "Untitled";
    /**
     * <p>
     * This constant defines break line comment "\n// " field in TFS system.
     */
    public static final String TFS_BREAK_LINE_COMMENT = "\n// ";

    /**
     * <p>
     * This constant defines <P> in TFS step.
     */
    public static final String TFS_P_BEGIN = "<P>";
    /**
     * These are upper-case tag forms. The lower-case twins follow at TFS_P_BEGIN_NORMAL. String
     * comparisons are case-sensitive, so a match on tags has to try both sets.
     */
    public static final String TFS_P_END = "</P>";
    /**
     * This self-closing paragraph tag has a space before the slash, so "<P/>" does not equal it.
     */
    public static final String TFS_P_SPECIAL = "<P />";
    /**
     * This self-closing line break is in upper case. TFS_BR_SPECIAL_NORMAL holds the lower-case
     * form.
     */
    public static final String TFS_BR_SPECIAL = "<BR />";

    /**
     * <p>
     * This constant defines the inconclusive status.
     */
    public static final String STATUS_INCONCLUSIVE = "Inconclusive";

    /**
     * <p>
     * This constant defines name of location id
     */
    public static final String ARG_LOCATION_ID = "locationid";
    /**
     * The key text equals ARG_TESTLOCATIONTYPE, so both names read and write the same map entry.
     */
    public static final String ARG_LOCATION_TYPE = "locationtype";

    /**
     * <p>
     * This constant defines name of validated associated test case
     */
    public static final String MSG_VALIDATED_ASSOCIATED_TESTCASE = "tfs validated associated test case";

    /**
     * <p>
     * This constant defines does not exist associated test item in TFS.
     */
    public static final String TFS_RESULT_DOES_EXIST_ASSOCIATED_TEST_ITEMS = "Not existed TFS associated testItem";
    /**
     * The message begins with TFSHP03, the code held in TFS_KEY_TEST_ITEM_NOT_EXIST. If that code
     * changes, this text must change with it.
     */
    public static final String TFS_ERROR_DOES_NOT_EXIST_ASSOCIATED_TEST_ITEMS = "TFSHP03: Test Item does not exist.";
    public static final String TFS_CHECK_PICTURE_ACTION = "check picture";
    public static final String TFS_CHECK_PICTURE_ACTION_CONTAIN = "No verification of picture check";

    /**
     * These are the bare field names "Step" and "Description", without the " : " suffix that
     * TFS_TC_STEP_NAME and TFS_TC_STEP_DESCRIPTION carry.
     */
    public static final String TFS_KEY_STEP = "Step";
    public static final String TFS_KEY_DESCRIPTION = "Description";

    /**
     * These field type names are in mixed case, e.g. "PlainText" and "TreePath". They do not equal
     * the lower-case KEY_FIELD_TYPE_* values, so the two sets are not interchangeable.
     */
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
     * The second form adds the MSG_DELIM_SINGLE "|". Splitting "a|Fieldb" on "|Field" gives "a"
     * and "b", while splitting on "Field" leaves "a|".
     */
    public static final String TFS_KEY_FIELD_SEPARATOR = "Field";
    /**
     * Given to String.split unquoted, "|" is regex alternation and its empty branch splits between
     * every character. Quote it with Pattern.quote first.
     */
    public static final String TFS_KEY_FIELD_SEPARATOR_SECOND = "|Field";

    /**
     * This id sentinel is kept as text, so compare it with equals rather than as a number.
     */
    public static final String INVALID_ID = "-1";
    public static final String rootProjectNode = "rootProjectNode";

    public static final String ARG_TFS_TESTITEMS_TYPE = "tfstestitemtype";
    public static final String ARG_TFS_TESTITEMS_ID = "tfstestitemid";
    public static final String ARG_TFS_TESTITEMS_PATH = "tfstestitempath";
    public static final String ARG_TFS_IS_OVERWRITE_TEST = "isoverwritetest";

    public static final String ARG_TFS_PROJECT = "tfsproject";
    public static final String ARG_TFS_BUILD_NUMBER = "tfsbuildnumber";
    public static final String ARG_TFS_WEB_LINK = "tfsweblink";
    /**
     * This key is mixed case, unlike the lower-case keys around it. Lookups must use exactly this
     * casing.
     */
    public static final String ARG_WORKITEMQUERY = "tfsWIQL";
    /**
     * This date pattern gives a four-digit year, month and day, then 24-hour hour, minutes and
     * seconds. Dots take the place of colons, so the text holds no ":", a character Windows file
     * names reject.
     */
    public static final String TFS_RESULT_ZIP_DATE_FORMAT = "yyyy-MM-dd HH.mm.ss";

    public static final String TFS_KEY_REQUIRED = "required";
    /**
     * A single quote is the string literal delimiter in WIQL.
     */
    public static final String TFS_QUOTE = "'";

    /**
     * These are the lower-case twins of TFS_P_BEGIN through TFS_BR_SPECIAL. Both sets are needed,
     * since comparisons are case-sensitive.
     */
    public static final String TFS_P_BEGIN_NORMAL = "<p>";
    public static final String TFS_P_END_NORMAL = "</p>";
    public static final String TFS_P_SPECIAL_NORMAL = "<p />";
    public static final String TFS_BR_SPECIAL_NORMAL = "<br />";

    /**
     * This is the HTML numeric character reference for "#", the MSG_DELIM_ESCAPE_CHAR character.
     */
    public static final String TFS_SEPARATOR_ENCRYPT = "&#35;";
    /**
     * The texts "Failed", "Inconclusive" and "Passed" equal TFS_STATUS_MAPPING_RESULT_FAILED,
     * STATUS_INCONCLUSIVE and TFS_STATUS_MAPPING_RESULT_PASSED. They are separate constants with
     * the same values.
     */
    public static final String TFS_KEY_MAPPING_RESULT_FAILED = "Failed";
    public static final String TFS_KEY_MAPPING_RESULT_INCONCLUSIVE = "Inconclusive";
    public static final String TFS_KEY_MAPPING_RESULT_PASSED = "Passed";
    /**
     * This is display text. The short upper-case key "DEPENDS" is held separately in
     * TFS_KEY_MAPPING_RESULT_DEPENDS.
     */
    public static final String TFS_KEY_MAPPING_RESULT_DEFAULT = "Depends on VelraVex Result";

    /**
     * These are lower-case texts, the same as Boolean.toString gives. Boolean.parseBoolean reads
     * them back.
     */
    public static final String TFS_FIELD_VALUE_TRUE = "true";
    public static final String TFS_FIELD_VALUE_FALSE = "false";

    public static final String TFS_KEY_MAPPING_RESULT_DEPENDS = "DEPENDS";
    /**
     * The plural and singular wordings are different values, so an equals check against one never
     * matches the other.
     */
    public static final String TFS_STATUS_MAPPING_RESULT_PASSED_WITH_WARNINGS_ERRORS = "Passed with Warnings/Errors";
    public static final String TFS_STATUS_MAPPING_RESULT_PASSED_WITH_WARNING_ERROR = "Passed with Warning/Error";
    public static final String TFS_STATUS_MAPPING_RESULT_PASSED_WITH_KNOWN_BUG = "Passed with Known Bug";
    public static final String TFS_STATUS_MAPPING_RESULT_FAILED = "Failed";
    public static final String TFS_STATUS_MAPPING_RESULT_PASSED = "Passed";

    /**
     * The "(s)" is part of each label and must appear in any text compared with it.
     */
    public static final String TFS_STATUS_MAPPING_RESULT_PENDING_PICTURE_CHECK = "Pending Picture Check(s)";
    public static final String TFS_STATUS_MAPPING_RESULT_SKIPPED_TEST_CASE = "Skipped Test Case(s)";
    public static final String TFS_STATUS_MAPPING_RESULT_ABORTED_TEST_CASE = "Aborted Test Case(s)";
    public static final String TFS_STATUS_MAPPING_RESULT_NOT_RUN = "Not Run";
    public static final String TFS_STATUS_MAPPING_RESULT_NOT_FINISH = "Not Finished";

    /**
     * These error codes are distinct keys. A code passed to TFSErrorCode is looked up in the TFS
     * message resource when the base class yields blank text.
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

    /**
     * These suffixes begin with the MSG_DELIM_SINGLE "|". As a String.split argument that "|" is
     * regex alternation, so quote it first.
     */
    public static final String STATIC_TEST_SUITE_DELIM = "|StaticTestSuite";
    public static final String REQUIREMENT_TEST_SUITE_DELIM = "|RequirementTestSuite";

    public static final String QUERY_COMMAND_DEFAULT_VALUE = "Click the question mark for WIQL examples.";
    public static final String SELECT_A_DESTINATION_FOLDER = "Select a Destination Folder";

    public static final String WORK_ITEM_QUERY_LANGUAGE = "Work Item Query Language (WIQL)";

    public static final String TEST_PLAN_SETTINGS = "Test Plan Settings";
    public static final String TEST_PLAN_ID = "Test Plan ID";
    public static final String TEST_SUITE_ID = "Test Suite ID";
    public static final String CONFIGURATION_ID = "Configuration ID";
    public static final String RECURSIVE_SUITE_ID = "Recursive Suite ID";

    public static final String TEST_RUN_SETTINGS = "Test Run Settings";
    public static final String TEST_RUN_ID = "Test Run ID";

    public static final String SHOW_HELP_WIQL = "test_management_Team_Foundation_Server_wiql_reference";
    /**
     * This text is built by hand from "step", TFS_SETTING_LEFT_BRACE and TFS_KEY_STEP. Changing
     * either of those constants does not update it.
     */
    public static final String TFS_STARTS_WITH_STEP = "step[Step";

    /**
     * These are short keys without the "test" prefix. PLAN_ID "planid" differs from
     * ARG_TESTPLAN_ID "testplanid", so the two address separate map entries.
     */
    public static final String PLAN_ID = "planid";
    public static final String SUITE_ID = "suiteid";
    public static final String RUN_ID = "runid";

    public static final String RECURSIVE = "recursive";
    public static final String CONFIG_ID = "configurationid";

    /**
     * These are short argument codes. UPLOAD_RESULT_TO_TEST_RUN_VARIABLE is upper case with
     * underscores, unlike the rest of the keys here.
     */
    public static final String UPLOAD_TEST_PLAN_ARG = "uptst";
    public static final String UPLOAD_TEST_RUN_ARG = "uprst";
    public static final String UPLOAD_RESULT_TO_TEST_RUN_VARIABLE = "UPLOAD_RESULT_TO_TEST_RUN";

}
