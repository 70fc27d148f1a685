/*
 * Holds the fixed texts and numbers the rest of the program shares: setting keys, message action
 * names and their argument names, captions and status words, separators, file and folder names,
 * and format patterns. Nothing here runs logic; every member is a static field read by name, and
 * the class is final, so it cannot be subclassed, while it inherits whatever BaseIdsConst
 * declares. Most fields are compile-time constants, so javac copies their values into every class
 * that reads them, and a changed value reaches such a class only after it is recompiled.
 * FILE_SEPERATOR and SCHEDULER_DATA_FILE are computed when this class initializes, the Object[]
 * option arrays are shared objects, and two ints are static but not final.
 */
package com.dralevel.ta.core.constant;

import java.io.File;

/**
 * Because the class is final it cannot be extended, so its values are read as TAConst.NAME or
 * through a static import. When a name is declared both here and in BaseIdsConst, reading it
 * through TAConst finds this class's field, since a static field in a subclass hides an inherited
 * field of the same name.
 */
public final class TAConst extends BaseIdsConst {

	/**
	 * The identifier of VelraVex common user settings.
	 */
	public static final String TA_COMMON_SSID = "LGVN.VelraVex";

	public static final String CAPTION_DLG_LABEL_COPYRIGHT = "<html><b>Copyright © 2017 Example Software Ltd. All rights reserved.</b></html>";

	/**
	 * The "&trade;" entity stays as literal text unless the string is shown by an HTML-aware
	 * component.
	 */
	public static final String MAIN_TITLE = "VelraVex &trade;";

	/**
	 * A relative path that first steps up one directory with "..", so the file it names depends on
	 * the base it is resolved against; the same string can point at different files from different
	 * bases.
	 */
	public static final String MAIN_TITLE_ICON = "../images/favicon.png";
	
	/**
	 * This section name and EXECUTION_SETTINGS join their words with underscores, while
	 * WS_BASIC_SETTINGS joins them with spaces even though all three field names use underscores,
	 * so the spelling to write or compare is the string value, never the identifier.
	 */
	public static final String SECTION_SETTINGS = "SETTINGS";

	/**
	 * Same text as KEY_COMMAND_LINE; likewise KEY_PLAYBACK_EXEC_PATH equals KEY_EXECUTABLE and
	 * KEY_PLAYBACK_MAIN_SCRIPT_PATH equals KEY_MAIN_SCRIPT. Any map or store keyed by these
	 * strings treats each pair as one key, so a value written under one field name is read back
	 * under the other.
	 */
	public static final String KEY_PLAYBACK_CMD_LINE = "command line";

	public static final String KEY_PLAYBACK_EXEC_PATH = "exec path";

	public static final String KEY_PLAYBACK_MAIN_SCRIPT_PATH = "main script path";

	// Execute settings
	public static final String EXECUTION_SETTINGS = "EXECUTION_SETTINGS";

	/**
	 * The execution keys all start with "exe ", which keeps them distinct from the playback keys
	 * above. KEY_EXECUTION_ISRUNREMOTE, KEY_EXECUTION_REMOTE_HOST and KEY_EXECUTION_REMOTE_PORT
	 * are different texts from KEY_REMOTE_EXECUTION, KEY_AGENT_HOST and KEY_AGENT_PORT further
	 * down, so they address separate values.
	 */
	public static final String KEY_EXECUTION_VARIATIONS = "exe variations";

	public static final String KEY_EXECUTION_RUNREMARKS = "exe run remark";

	public static final String KEY_EXECUTION_ISRUNREMOTE = "exe is remote executing";

	public static final String KEY_EXECUTION_REMOTE_HOST = "exe remote host";

	public static final String KEY_EXECUTION_REMOTE_PORT = "exe remote port";

	public static final String KEY_EXECUTION_TIMEOUT = "exe request timeout";

	public static final String WS_BASIC_SETTINGS = "WS BASIC SETTINGS";

	public static final String KEY_EDITOR_FONT_NAME = "editor font name";
	
	// Result settings
	public static final String SECTION_RESULT_SETTINGS = "RESULT_SETTINGS";
	
	public static final String KEY_RESULT_FONT_NAME = "result font name";	
	
	public static final String KEY_AUTO_SAVE_TEST_EDITOR = "auto save test editor";
	
	public static final String KEY_AUTO_SAVE_PERIOD = "auto save period";

	public static final String KEY_AUTO_ARCHIVE_FOLDER = "auto archive folder";

	public static final String KEY_DEFAULT_ARCHIVE_FOLDER = "default archive folder";
	
	/**
	 * Differs from KEY_AUTO_START_LOCAL_RS, whose text adds "local" and "server". Neither text is
	 * a prefix of the other ("auto start r..." against "auto start l..."), so even a startsWith
	 * test on one never matches the other.
	 */
	public static final String KEY_AUTO_START_RS = "auto start repository";

	public static final String KEY_USE_DEFAULT_SETTINGS = "use default settings";

	// Session keys
	public static final String SESSION_ADDED_CAR_RENTAL = "added car rental";

	/**
	 * The key for the license server hosting name.
	 */
	public static final String KEY_LICENSE_SERVER = "license server";

	/**
	 * The key for the license server port.
	 */
	public static final String KEY_LICENSE_PORT = "license port";

	/**
	 * The property key name of redundancy license server.
	 */
	public static final String KEY_REDUNDANCY_LICENSE_SERVER = "redundancy license server";

	/**
	 * The property key name of redundancy license port.
	 */
	public static final String KEY_REDUNDANCY_LICENSE_PORT = "redundancy license port";

	/**
	 * The key for the user of the machine which is the license server using.
	 */
	public static final String KEY_LICENSE_USER = "license user";

	public static final String KEY_IS_AUTO_RUN = "is auto run";

	public static final String KEY_MACHINE_IDENTITY = "machine identity";

	public static final String KEY_LAST_CLICK_SERVER = "last click server";

	public static final String KEY_LAST_CLICK_ENTITY = "last click entity";

	public static final String KEY_REMOTE_EXECUTION = "remote execution";

	public static final String KEY_AGENT_HOST = "agent host";

	public static final String KEY_AGENT_PORT = "agent port";

	public static final String KEY_RSCORE_LISTEN_HOST = "rs core listener host";

	public static final String KEY_RSCORE_LISTEN_PORT = "rs core listener port";

	public static final String KEY_RSGUI_LISTEN_PORT = "rs gui listener port";

	/**
	 * Holds the same text as CONTROLLER_ACTION_LISTENER_PORT in the controller block, so both
	 * fields name one key and a value stored under either is found under both.
	 */
	public static final String KEY_CONTROLLERGUI_LISTEN_PORT = "controller services port";

	public static final String KEY_MAX_MSG_SIZE = "max message size";

	public static final String KEY_MAX_MEM_SIZE = "max memory size";

	public static final String KEY_MAX_BUFFER_SIZE = "max buffer size";

	public static final String KEY_SOCKET_TIMEOUT = "socket timeout";

	public static final String KEY_WS_PORT = "ws port";

	/**
	 * Though it lacks the KEY_ prefix it has the same lower-case, space-separated form as the keys
	 * around it; the word order of its text, "breakpoint skip all", differs from the field name,
	 * so search for the text, not a guess from the identifier.
	 */
	public static final String IS_SKIP_ALL_BREAKPOINT = "breakpoint skip all";

	public static final String KEY_TA_VIEWER_PATH = "velravex viewer";

	public static final String KEY_SEPARATE_BATCH = "separate batch";

	public static final String KEY_SHOW_WELCOME_PANE = "show welcome pane";

	public static final String KEY_PERFORMANCE_LOGGING = "performance logging";

	public static final String KEY_MAX_PERFORMANCE_LOGGING_SIZE = "max performance logging size";

	public static final String KEY_REPORT_PAGE_SIZE = "report page size";

	public static final String KEY_RESULT_PAGE_SIZE = "result page size";

	public static final String KEY_PAGING_WINDOW_SIZE = "paging window size";

	public static final String KEY_MAX_TAB_COUNT = "max tab count";

	public static final String KEY_REPOSITORY_AUTHENTICATION = "repository authentication";

	public static final String KEY_REPOSITORY_AUTHENTICATION_PASSWORD = "repository authentication password";

	public static final String KEY_SHOW_ACTION_PANEL = "show action panel";

	public static final String KEY_AUTO_START_LOCAL_RS = "auto start local repository server";

	public static final String KEY_STARTUP_AT_FIRST_TIME = "startup at first time";

	public static final String KEY_SAMPLE_DB_NAME = "sample db name";

	public static final String KEY_SAMPLE_DBMS_TYPE = "sample dbms type";

	public static final String KEY_LOCAL_RS_PID = "local repository server pid";

	public static final String KEY_DEBUG_MODE = "debug mode";

	/***
	 * The key name of the host of controller backend.
	 */
	public static final String KEY_CTRL_BACKEND_HOST = "controller backend host";

	/***
	 * The key name of the port of controller backend.
	 */
	public static final String KEY_CTRL_BACKEND_PORT = "controller backend port";

	/**
	 * The stored text is "test tool", which reads differently from the field name. Of the TOOL_
	 * names further down, every one but TOOL_ET_QC is a capitalised display name; that one is
	 * lower case like the keys.
	 */
	public static final String KEY_SELECTED_TOOL = "test tool";

	public static final String KEY_EXECUTABLE = "exec path";

	public static final String KEY_COMMAND_LINE = "command line";

	public static final String KEY_MAIN_SCRIPT = "main script path";

	public static final String KEY_LOG_CHANNELS = "log channels";

	public static final String KEY_RS_CACHE_SAVE_INTERVAL = "rs cache save internval";

	public static final String KEY_VARIATION_EXECUTE = "variation execute";

	public static final String KEY_INSTANCE_REPOSITORY_PORT = "instance repository port";

	public static final String KEY_INSTANCE_WORSTATION_PORT = "instance workstation port";
	
	public static final String KEY_LAST_EXPORT_RESULT_FOLDER = "last export result folder";

	public static final String KEY_REPOSITORY_DESTINATION = "repository destination";

	public static final String KEY_BY_RESULT = "by result";

	/**
	 * Despite the KEY_ prefix the value is a complete user-facing sentence with punctuation rather
	 * than a short lookup name.
	 */
	public static final String KEY_BY_RESULT_EMPTY_WARNING = "Empty conditions! Please choose conditions.";

	/**
	 * TOOL_TAPLAYBACK is reused as NAME_TOOLTREE_PLAYBACK near the end of the class. Both are
	 * constant expressions, which Java interns, so the two fields refer to one String object and
	 * compare equal even with ==.
	 */
	public static final String TOOL_TAPLAYBACK = "VelraVex Automation Playback";

	public static final String TOOL_WINRUNNER = "Winrunner";

	public static final String TOOL_QTP = "QuickTestPro";

	public static final String TOOL_ROBOT = "Robot";

	public static final String TOOL_SILK = "Silk";

	public static final String TOOL_ET_QC = "et tool";

	public static final String ET_TOOL_TYPE = "tooltype";

	public static final String KEY_CHECKOUT_BEFORE_OPENING = "checkout before opening";

	public static final String KEY_IS_SHOW_LEARN_MORE = "is show learn more";

	public static final String KEY_INTERGRITY_LEVEL = "integritylevel";

	/**
	 * Holds the trademark sign as a literal non-ASCII character, so this file must be compiled
	 * with an encoding that reads it correctly. MAIN_TITLE instead spells the sign as the entity
	 * "&trade;", which becomes the symbol only where HTML is interpreted.
	 */
	public static final String TA_APPLICATION_NAME = "VelraVex™";

	/**
	 * Starts with '$', which sorts before every digit and letter under String.compareTo, so in
	 * natural order this name comes ahead of names starting with those. Used as the replacement
	 * argument of replaceAll or replaceFirst, '$' followed by a space throws
	 * IllegalArgumentException as an illegal group reference; Matcher.quoteReplacement makes it
	 * literal.
	 */
	public static final String CLASS_MAP_ENTITY_NAME = "$ Class Maps";

	/**
	 * SEPARATE_ELEMENT ',', SEPARATE_PARENT ';' and SEPARATE_ALL '#' are each one character, and
	 * none is special in a Java regular expression, so String.split works on them directly. For
	 * instance, splitting "a,b;c" on ';' gives "a,b" and "c", and splitting "a,b" on ',' gives "a"
	 * and "b".
	 */
	public static final String SEPARATE_ELEMENT = ",";

	public static final String SEPARATE_PARENT = ";";

	public static final String SEPARATE_ALL = "#";

	/**
	 * Two characters long, so a split needs the whole pair to match. Neither '<' nor '>' is
	 * special in a regular expression, so split("<>") treats it literally: "a<>b" gives "a" and
	 * "b", while "a<b" stays whole.
	 */
	public static final String SEPARATE_REPO_INFO = "<>";

	public static final String MSG_TEXT_READY = "Ready";

	/**
	 * A regular expression anchored at the start that matches one or more '0' characters. With
	 * replaceFirst(this, ""), "000123" becomes "123" and "1020" is unchanged because its first
	 * character is not zero; zeros after the first non-zero digit are never touched.
	 */
	public static final String ZEPHYR_REGEX_ZERO_STRING = "^0+";

	public static final String ET_DOMAIN_SEPARATOR = "@";

	/**
	 * SEPERATE_MEMU, SEPERATE_STEP and SEPARATOR_DESCRIPTION are each five characters and differ
	 * only in their inner three, so one can never be found inside another. None contains a regex
	 * metacharacter, so each also works unchanged with String.split.
	 */
	public static final String SEPERATE_MEMU = "=@#@=";

	public static final String SEPERATE_STEP = "=@&@=";

	public static final String SEPARATOR_DESCRIPTION = "=#@#=";

	public static final String USER_SPACE = "&nbsp;";

	/**
	 * The standard charset name. String.getBytes(String) and new String(byte[], String) accept it
	 * but declare the checked UnsupportedEncodingException, which the overloads taking a Charset
	 * do not.
	 */
	public static final String UTF8 = "UTF-8";

	public static final String URL_HEAD = "tap://";

	public static final String URL_HEAD_WEB = "http://";

	public static final String URL_HEAD_WEBS = "https://";

	public static final String URL_HEAD_FILE = "file://";

	public static final String URL_HEAD_WWW = "www.";

	public static final String ZEPHYR = "ZEPHYR_INTEGRATION";

	public static final String CAPTION_TYPE_LDAP_TOOL_TREE = "LDAP Tool";

	public static final String CAPTION_TYPE_LDAP_TOOL = "LDAP Server";

	public static final String markKnownBugList = "markKnownBugList";

	// External tools
	public static final String CAPTION_TYPE_QC_EXTERNAL_TOOL = "Quality Center";
	/**
	 * This field and CAPTION_TYPE_OLD_QC_EXTERNAL_TOOL, the next one, both hold "QC"; as
	 * compile-time constants they are the same interned string, so any comparison gives the same
	 * answer for either.
	 */
	public static final String CAPTION_TYPE_QC_EXTERNAL_TOOL_OLD= "QC";

	public static final String CAPTION_TYPE_OLD_QC_EXTERNAL_TOOL = "QC";

	public static final String CAPTION_TYPE_TFS_EXTERNAL_TOOL = "Team Foundation Server";

	/**
	 * The short caption next to CAPTION_TYPE_TFS_EXTERNAL_TOOL, in the same way "QC" sits next to
	 * CAPTION_TYPE_QC_EXTERNAL_TOOL; the TFS short form is declared once, the QC short form twice.
	 */
	public static final String CAPTION_TYPE_TFS_EXTERNAL_TOOL_OLD = "TFS";

	public static final String CAPTION_TYPE_ZEPHYR_EXTERNAL_TOOL = "Zephyr";

	public static final String CAPTION_TYPE_BUG_TRACKER_TREE = "Bug Tracker";

	/**
	 * Holds the same text as JIRA_EXTERNAL_TOOL, declared with the bug-tracker constants near the
	 * end of the class, so either field matches the same caption.
	 */
	public static final String CAPTION_TYPE_BUG_TRACKER_JIRA = "Jira";

	public static final String CAPTION_TYPE_TEST_MANAGEMENT_TREE = "Test Management";

	// IDE Integrity

	public static final String ENTITY = "entity";
	public static final String SETTING = "setting";
	public static final String RELATION = "relation";
	public static final String RENAME = "rename";

	public static final String ASSIGN_SETTING = "assign setting";
	public static final String NEW_ENTITY = "new entity";
	/**
	 * NEW_ENTITY with " result" appended, the request/reply naming that most pairs in this class
	 * follow: NEW_ENTITY + SPACE + RESULT yields exactly this text.
	 */
	public static final String NEW_ENTITY_RESULT = "new entity result";
	public static final String DATE_SETTING = "date";
	public static final String DATETIME_SETTING = "datetime";
	public static final String MEMO_SETTING = "memo";
	public static final String TEXT_SETTING = "text";
	public static final String NUMBER_SETTING = "number";
	/**
	 * Numeric ids for four of the setting type names above, running 0 to 3 with no gaps: text 0,
	 * memo 1, date 2, number 3. The same type texts appear again later as TEXT_TYPE, MEMO_TYPE,
	 * DATE_TYPE, DATETIME_TYPE and NUMBER_TYPE.
	 */
	public static final int TEXT_SETTING_ID = 0;
	public static final int MEMO_SETTING_ID = 1;
	public static final int DATE_SETTING_ID = 2;
	public static final int NUMBER_SETTING_ID = 3;
	public static final String ASSIGN_RELATION = "assign relation";
	public static final String REMOVE_RELATION = "remove relation";
	public static final String REMOVE_SETTING = "remove setting";
	public static final String ASSIGN_RESULT = "assign result";
	/**
	 * DELETED_ENTITY and DELETE_ENTITY, the next field, differ only by the "d" of the past tense,
	 * so a typo between them silently selects the other message.
	 */
	public static final String DELETED_ENTITY = "deleted entity";
	public static final String DELETE_ENTITY = "delete entity";
	public static final String DUPLICATE_EXTERNAL_ID = "duplicate external id";
	public static final String RENAME_ENTITY = "rename entity";
	public static final String SYNC_FILE = "sync file";
	public static final String SYNC_RESULT = "sync result";
	public static final String SYNC_RESULT_EVENTS = "sync result events";
	public static final String SYNC_PICTURE = "sync picture";
	public static final String SYNC_DEL_VERSION = "delete version";

	// Button captions
	public static final String BUTTON_CAPTION_OK = "Ok";
	/**
	 * BUTTON_CAPTION_OK, just above, is spelled "Ok", while OK_OPTION near the end of the class
	 * holds "OK"; equals tells them apart and equalsIgnoreCase does not.
	 */
	public static final String BUTTON_CAPTION_YES = "Yes";
	public static final String BUTTON_CAPTION_NO = "No";
	public static final String BUTTON_CAPTION_CANCEL = "Cancel";
	public static final String BUTTON_CAPTION_SAVE = "Save";

	// Built-in Commands
	public static final String COMMAND_OK = "ok";
	public static final String COMMAND_CANCEL = "cancel";
	/**
	 * Holds the same text as SAVE further down, so a check against either field accepts the
	 * other's value.
	 */
	public static final String COMMAND_SAVE = "save";
	public static final String COMMAND_EXECUTE = "execute";
	public static final String COMMAND_COMPILE = "compile";

	public static final String JAVADB = "javadb";
	public static final String ALL_DBMS_TYPE = "allDBMSType";

	// Help Keys
	public static final String HELP_BOOKMARK_MAP = "bmmap.txt";
	public static final String HELP_BOOKMARK_REFERENCES = "bmref.txt";

	/**
	 * Same text as ET_DISCONNECT; STOP, on the next line, equals WEBSERVER_SUB_ACTION_STOP, and
	 * START equals WEBSERVER_SUB_ACTION_START. A handler testing one of these texts also matches
	 * its twin.
	 */
	public static final String DISCONNECT = "disconnect";
	public static final String STOP = "stop";
	public static final String QUERY = "query";
	public static final String SAVE = "save";
	public static final String SAVE_WITHOUT_LOCK = "save without lock";

	public static final String CAN_NOT_GET_FILE = "Cannot get file.";
	public static final String NOT_HAVE_LOCAL_FOLDER = "not have local folder";

	// Component Name used for displaying log message window
	public static final String TA_COMP_RS_SERVICE = "RS_SRV";
	/**
	 * All four component names begin with "RS_", including the controller and workstation ones, so
	 * a test on that prefix alone cannot tell any of them apart.
	 */
	public static final String TA_COMP_RS_GUI = "RS_GUI";
	public static final String TA_COMP_CONTROLLER = "RS_CTRL";
	public static final String TA_COMP_WORKSTATION = "RS_WS";

	// Constants used for VelraVex APIs
	public static final String RESULT_IDS = "result ids";

	public static final String ID_LIST = "id list";
	// Response Message
	public static final String OUT_OF_DATE = "out of date";
	/**
	 * SERVER_NOT_EXIST and NO_CHANGES join their words with underscores while OUT_OF_DATE, just
	 * above, uses spaces, so each must be matched by its exact text.
	 */
	public static final String SERVER_NOT_EXIST = "server_not_exist";
	public static final String NO_CHANGES = "no_changes";

	// Response parametres
	public static final String HIT_ID = "hit id";
	public static final String HIT_CYCLE = "hit cycle";
	public static final String CHECKOUT_OK = "check out ok";
	public static final String GRANTED = "granted";
	public static final String DENIED = "denied";
	public static final String LOCK_ERROR = "locking error";
	/**
	 * UNKNOWN and UNASSIGNED, like UNSPECIFIED and SELECTION_NONE further down, are words wrapped
	 * in parentheses; the parentheses are part of the text and must be included when comparing.
	 */
	public static final String UNKNOWN = "(unknown)";
	public static final String UNASSIGNED = "(not assigned)";
	public static final String WAS_CHECKED_OUT = "was checked out";
	public static final String DUPLICATE_NAME = "duplicate name";
	public static final String CREATE_ENTITY_FAIL = "cannot create entity";

	// Help context id
	public static final String HELP_CONTEXT_TM_TEMPLATE = "test_module_template";

	// CSV File Column Names
	public static final String UNSPECIFIED = "(unspecified)";

	public static final String NAME = "name";
	public static final String CAPTION = "caption";
	/**
	 * Holds the same text as AUTVERSION and CONFIGURATION_VERSION_TYPE, so a value tagged
	 * "version" matches all three fields.
	 */
	public static final String VERSION = "version";
	public static final String VERSION_NAME = "VersionName";
	/**
	 * Differs from RESULT_REVISION_TIMESTAMP only in the case of its first letter ("revision"
	 * against "Revision"), so equals tells the two apart and equalsIgnoreCase treats them as one.
	 */
	public static final String LASTED_REVISION = "revision timestamp";
	public static final String STATUS = "status";
	public static final String PRIORITY = "priority";
	public static final String CONTROL_TYPE = "control type";
	public static final String DEFAULT_SIZE = "default size";
	public static final String MASTER = "master";
	public static final String RECURSION = "recursion";
	public static final String SHORT_CAPTION = "short caption";
	public static final String VALUE_TYPE = "value type";
	public static final String VALUES = "values";
	public static final String DEFAULT = "default";
	public static final String VALUES_FROM = "values from";
	public static final String SPECIAL = "special";
	public static final String YES = "yes";
	/**
	 * SHORT_YES is the one-letter form of YES; "y" is a prefix of "yes" but not equal to it, so
	 * code that accepts both must test each with equals.
	 */
	public static final String SHORT_YES = "y";
	public static final String NO = "no";
	public static final String VERBOSE = "verbose";
	public static final String LOCATION = "location";
	public static final String CREATED_BY = "created by";
	public static final String RUN_FAILS = "run fail";
	public static final String RUN_PASSES = "run pass";
	public static final String RUN_WARNINGS = "run warn";
	public static final String RUN_ERRORS = "run err";
	public static final String RUN_IGNORED_FAILS = "ignored fails";
	public static final String BASELINE = "baseline";
	public static final String IS_BASELINE = "is baseline";
	public static final String HAS_BASELINE = "has baseline";
	public static final String LAST_UPDATED_BY = "last updated by";
	// Result statuses
	public static final String ABORTED = "Aborted";
	/**
	 * Written in camel case with no spaces, unlike the other status texts around it, so comparing
	 * it with a spaced spelling such as "Pending check picture" fails.
	 */
	public static final String PENDING_CHECK_PICTURE = "PendingCheckPicture";
	public static final String FAILED = "Failed";
	public static final String PASSED = "Passed";
	public static final String STATUS_DEFAULT = "Default";
	public static final String NOT_TESTED = "Not tested";
	/**
	 * The '/' is part of the status text: splitting it on SLASH gives two pieces, "Passed with
	 * Warnings" and "Errors".
	 */
	public static final String PASSED_WITH_WARNINGS_OR_ERRORS = "Passed with Warnings/Errors";
	public static final String PASSED_WITH_KNOWN_BUG = "Passed with known bug";
	public static final String NOT_RUN = "Not run";
	public static final String INCONCLUSIVE = "Inconclusive";
	public static final String WARNING_ERROR_FULL = "Warning/Error";
	/**
	 * WARNING_ERROR_SHORT and PASSED_WITH_KNOWN_BUG_SHORT on the next line are two-letter forms
	 * whose long texts are WARNING_ERROR_FULL and PASSED_WITH_KNOWN_BUG; WARNING_ERROR_FULL also
	 * equals BUG_STATUS_WARNING_ERROR.
	 */
	public static final String WARNING_ERROR_SHORT = "WE";
	public static final String PASSED_WITH_KNOWN_BUG_SHORT = "KB";

	// Additional information
	public static final String URL = "url";
	public static final String DESCRIPTION = "description";
	public static final String RENAME_HISTORY = "rename history";

	// Report profile
	public static final String REPORT_PROFILE = "report profile";

	// Data Profile
	public static final String DATA_PROFILE = "Data Profile";

	// Assigned Folder
	public static final String ASSIGNED = "assigned";

	// Bug
	public static final String TITLE = "title";
	public static final String ASSIGNED_USER = "assigned user";
	public static final String RECENT_RESULT = "recent result";
	public static final String SOURCE = "source";

	// Test result file columns
	public static final String SUMMARY = "Summary";
	/**
	 * Holds the same text as BUILD_NUMBER_FIELD and ctrlBuildNumber, so this column name and those
	 * control names compare equal.
	 */
	public static final String BUILD_NUMBER = "build number";
	public static final String BUILD_NUMBER_LASTEST_BUILD = "Latest build";
	public static final String DURATION = "duration";
	public static final String RUNDATE = "run date";

	// Picture Check
	public static final String MIN_ACCURACY = "min accuracy";
	public static final String KEY_POINT = "key point";
	public static final String HINT = "E.g 50";
	/**
	 * A number held as a string; Integer.parseInt gives 50, the value HINT shows as its example.
	 */
	public static final String DEFAULT_MIN_ACCURACY = "50";

	/* close tab key point warning message */
	public static final String MSG_CLOSE_KP_BEFORE_CLOSING = "Please close Key Points Tool dialog and save all data before closing this tab";

	// IDE Script Labels
	public static final String EDIT = "Edit";

	// Test result labels and statuses
	public static final String CHECK = "check";
	/**
	 * These check results are lower case ("failed", "passed"), while the result statuses FAILED
	 * and PASSED above are capitalised, so equals between the two groups never matches.
	 */
	public static final String CHECK_FAILED = "failed";
	public static final String CHECK_IGNORED_FAILED = "ignored failed";
	public static final String CHECK_PASSED = "passed";
	public static final String CHECK_EXPECTED = "expected";
	public static final String CHECK_RECORDED = "recorded";
	/**
	 * Holds the same text as RUNDATE above, so either field names the "run date" value.
	 */
	public static final String RUN_DATE = "run date";
	public static final String START_TIME = "start time";
	public static final String END_TIME = "finish time";
	public static final String RESULT = "result";
	public static final String TEST_CASE = "test case";
	public static final String FINAL = "final";
	public static final String STEP = "step";
	public static final String EXIST_TM = "exit test module";
	public static final String REPORT = "report";
	public static final String REPORT_WARNING = "report warning";
	public static final String REPORT_ERROR = "report error";
	public static final String TEST_CASE_RESULT = "test case result";

	public static final String COMMENT = "comment";
	public static final String VARIATION = "variation";
	public static final String AUTVERSION = "version";
	public static final String DEVICE_NAME = "device name";
	public static final String DEVICE_OS = "device os";
	public static final String RUNBY = "run by";
	public static final String RESULT_NAME = "result name";
	public static final String TEST_ENVIRONMENT = "test environment";
	public static final String MACHINE_NAME = "machine name";
	public static final String MACHINE_ID = "machineid";
	public static final String EXECUTE_DATE = "execute date";

	//For Time traveling
	public static final String RESULT_TIME_TRAVELING = "time traveling";
	/**
	 * Differs from LASTED_REVISION only by its capital R, so an exact comparison separates them.
	 */
	public static final String RESULT_REVISION_TIMESTAMP = "Revision timestamp";
	public static final String RESULT_DESIRED_CAPABILITIES_NAME = "desired capabilities name";
	
	// Report result
	public static final String PARENT_RUN = "parent run";
	public static final String REPORT_INFO = "report info";

	public static final String RESULT_BOOKMARK = "bookmark";
	/**
	 * RESULT_BOOKMARK ("bookmark") and this "CP" are the pieces of BOOKMARK_CHECKPICTURE and
	 * BOOKMARK_CHECKPICTURE_END, which join them with TAB before "start_" or "end_".
	 */
	public static final String RESULT_CHECKPIC = "CP";
	public static final String RESULT_CHECKPIC_PENDING_WARN = "No verification of picture check";
	public static final String RESULT_WARNING = "warning";
	public static final String ENTITY_TYPE = "entity type";
	public static final String SETTING_TYPE = "setting type";
	public static final String RELATION_TYPE = "relation type";

	/**
	 * The text "project" is shared with PROJECT, CONTROLLER_ACTION_TESTRESULT_ARG_PROJECT and
	 * ARG_CONTROLLER_PROJECT.
	 */
	public static final String ENTITY_PROJECT_NAME = "project";
	// FileReplication params
	public static final String SERVER = "server";

	// Entity field value
	public static final String SELECTION_NONE = "(none)";

	// Message param
	public static final String DATA = "data";
	/**
	 * From here most message parameter names run their words together in lower case without
	 * spaces, unlike the spaced setting keys above; RECEIVED_MESSAGE_SIZE is the camel-case
	 * exception in this group.
	 */
	public static final String PARENT_ETID = "parentetid";
	public static final String DEVICE_ID = "deviceid";
	public static final String MESSAGE = "message";
	public static final String RECEIVED_MESSAGE_SIZE = "receivedMessageSize";

	public static final String DB_TYPE = "dbtype";
	/**
	 * DB_TYPE, above, and DB_NAME hold the same texts as CONTROLLER_ACTION_EXECUTE_ARG_DBTYPE and
	 * CONTROLLER_ACTION_EXECUTE_ARG_DBNAME.
	 */
	public static final String DB_NAME = "dbname";
	public static final String PROJECT = "project";
	public static final String PARENT = "parent";

	// Upload action param
	public static final String TXT_CONTENT = "txt";
	/**
	 * TXT_CONTENT, just above, holds "txt", the same text as TXT, whose dotted form is
	 * TXT_EXTENSION.
	 */
	public static final String ROW_INDEX = "row";
	public static final String BIN_CONTENT = "bin";

	// Receive Result Param
	public static final String RESULT_TYPE = "resulttype";
	public static final String RESULT_RAW_FILE = "resultrawfile";
	public static final String RESULT_XML_FILE = "resultxmlfile";
	public static final String PICTURE_CHECKS_FILE = "picturechecksfile";
	public static final String RESULT_EVENTS_FILE = "resulteventsfile";

	public static final String ENTITIES = "entities";
	public static final String USER_INFO = "userinfo";
	public static final String RCV_RESULT = "receiveResult";

	public static final String IDS = "ids";
	public static final String TEST_FOLDER_ID = "testfolderid";

	// Constants for AQM
	public static final String ID = "id";
	public static final String SOURCE_IDS = "sourceids";
	public static final String TYPE_ID = "typeid";
	public static final String PROJECT_ID = "projectid";
	public static final String MODELS = "models";
	public static final String TESTPATH = "testpath";
	public static final String QUERRY_CONDITION = "conditionMap";
	public static final String ENTITY_PROPERTIES = "properties";
	public static final String RELEASE_ID = "releaseid";
	public static final String PROJECT_ZEPHYR = "projectzephyr";
	public static final String REPO_ID = "repositoryid";
	public static final String TYPE_TREE = "typetree";
	/**
	 * "serverid" is also the text of CONTROLLER_ACTION_EXECUTE_ARG_SERVERID,
	 * CONTROLLER_ACTION_ARG_SERVERID and DEBUG_SERVER_ID; PROJECT_ID likewise matches the three
	 * "projectid" fields.
	 */
	public static final String SERVER_ID = "serverid";
	public static final String PROJECT_NAME = "projectname";
	public static final String REQUEST_TYPE = "requesttype";
	public static final String ENTITY_ID_LOW = "entityidlow";
	public static final String ENTITY_ID_HIGH = "entityidhigh";
	/**
	 * HITID and HITCYCLE run their words together, while HIT_ID and HIT_CYCLE above hold "hit id"
	 * and "hit cycle" with spaces, so the two pairs are distinct keys.
	 */
	public static final String HITID = "hitid";
	public static final String HITCYCLE = "hitcycle";
	public static final String EXCEPTION_ID = "exceptionid";
	
	public static final String VISIBLES = "visibles";
	public static final String SUB_ACTION = "subaction";
	public static final String USER_ID = "userid";
	public static final String ENTITY_ID = "entityid";

	public static final String SELECTED_DESTINATION_ID = "selectedDestinationId";
	public static final String TEST_CASE_NAME = "testcasename";
	public static final String ENTITY_PATH = "entitypath";
	public static final String PARENT_ID = "parentid";
	public static final String ANCESTOR_ID = "ancestorid";

	public static final String RECURSIVE = "recursive";
	public static final String NOTES = "notes";
	public static final String CHECKSUM = "checksum";
	public static final String UPDATE_DATA = "updatedata";
	public static final String UPLOAD_RESULT_INFO = "uploadResultInfo";
	public static final String STORAGE_ID = "storageid";
	public static final String ADDRESS = "address";
	/**
	 * "port" is also the text of ARG_LAB_PORT and ARG_CONTROLLER_PORT, just as "host" is shared by
	 * ARG_LAB_HOST and ARG_CONTROLLER_HOST.
	 */
	public static final String PORT = "port";
	public static final String COMMAND = "command";

	public static final String GET_ANCESTOR_NODES = "get ancestor nodes";

	// Export - Import
	public static final String CAPTION_IMPORT = "Import...";
	/**
	 * CAPTION_EXPORT, just above, equals UI_ACTION_EXPORT. The trailing "..." is three ASCII
	 * periods, like THREE_DOT, not a single ellipsis character.
	 */
	public static final String CAPTION_EXPORT = "Export...";
	public static final String IMPORT_TYPE = "import test case";
	public static final String UPLOAD_TYPE = "upload test module";
	public static final String IMPORT_FROM_QC_TYPE = "import from qc";
	public static final String UPLOAD_RESULT_FILE = "uploadresultfile";
	public static final String UPLOAD_RESULT_ID = "uploadresultid";
	public static final String UPLOAD_TEST_ID = "testid";
	public static final String UPLOAD_MODULES = "modules";
	public static final String UPLOAD_MACHINE_NAME = "machinename";
	public static final String UPLOAD_EXECUTE_DATE = "executedate";
	public static final String UPLOAD_START_TIME = "starttime";
	public static final String UPLOAD_RUN_BY = "runby";
	/**
	 * "requestid" is also the text of CONTROLLER_ACTION_TESTRESULT_ARG_REQUEST_ID,
	 * CONTROLLER_ACTION_ARG_REQUEST_ID and CONTROLLER_ACTION_EXECUTE_ARG_REQUEST_ID.
	 */
	public static final String REQUEST_ID = "requestid";

	// tfs communicator Message Handler
	public static final String TFS_MESSAGE = "message";
	/**
	 * TFS_MESSAGE, just above, holds "message", the same text as MESSAGE and MESSAGE_FOLDER_NAME.
	 */
	public static final String TFS_RESULT_MODEL = "tfsresultmodel";
	// import from tfs
	public static final String IMPORT_FILE_TYPE = "importtype";

	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String PROJECT_KEY = "projectkey";

	public static final String PASSWORDMANAGEMENT = "password management";
	public static final String SID_PASSWORD = "sidpassword";

	public static final String ACTION_FORMATS = "actionformats";
	public static final String FILENAME = "filename";
	public static final String CONTENT = "content";

	public static final String AUTHENTICATION_INFO = "authenticationinfo";

	public static final String AUTO_ACTION_NAME = "autoActionName";
	/***
	 * Name Of Dynamic Actions
	 */
	public static final String INFO_TYPE = "infoType";

	// Select rows according to query options
	public static final String ROW_QUERY = "row query";
	/**
	 * The reply name is the request name plus " result": ROW_QUERY + SPACE + RESULT builds this
	 * text, and ROW_QUERY_DELETE_RESULT pairs with ROW_QUERY_DELETE the same way.
	 */
	public static final String ROW_QUERY_RESULT = "row query result";

	public static final String REQUEST = "request";
	public static final String START = "start";
	public static final String COUNT = "count";
	public static final String EXCLUDE = "exclude";
	public static final String FIELDS = "fields";
	public static final String FILTER = "filter";
	public static final String FILTER2 = "filter2";
	public static final String SETTINGS = "settings";
	public static final String SERIES_FIELD = "series field";
	public static final String MAIN = "main";
	public static final String SUB = "sub";
	public static final String STATISTICS_GROUP = "group stats";
	public static final String STATISTICS_GLOBAL = "stats";
	public static final String NEW = "new";
	public static final String GROUP = "group";
	public static final String TOC = "toc";

	public static final String ROW_QUERY_DELETE = "row query delete";
	public static final String ROW_QUERY_DELETE_RESULT = "row query delete result";

	// IDE Script Labels
	public static final String ACTION_DEFINITION = "action definition";
	/**
	 * Lower case, while TEST_MODULE_TEXT and TEST_MODULE_SCRIPT hold "TEST MODULE" in capitals, so
	 * equals treats them as different texts.
	 */
	public static final String TEST_MODULE = "test module";

	public static final String TYPENAME_DATA_SET = "data set";
	public static final String TYPENAME_INTERFACE_ENTITY = "interface entity";
	public static final String TYPENAME_ACTION = "action";
	public static final String TYPENAME_INTERFACE = "interface";

	/**
	 * Starts with '[' and ends with ']', which a regular expression reads as a character class:
	 * "a".matches(MARK_KNOWN_BUG) is true. Match this marker with String.contains, indexOf or
	 * Pattern.quote; SECTION_DATASET has the same bracket form.
	 */
	public static final String MARK_KNOWN_BUG = "[markknownbug]";

	// IDE Script Labels
	public static final String TEST_SUITE = "test suite";

	public static final String EXITAPPLICATION = "exit application";

	public static final String CHANGE_PASSWORD = "change password";

	public static final String CHANGE_PASSWORD_RESULT = "change password result";

	public static final String ID_USER = "iduser";

	public static final String NEW_PASSWORD = "newpassword";

	public static final String SID_USER = "siduser";

	/**
	 * Four distinct codes, 1, 0, -1 and 2, so a switch can tell every outcome apart;
	 * REPOSITORY_CANNOT_CONNECT is the only positive code besides success.
	 */
	public static final int CHANGE_PASSWORD_SUCCESS = 1;

	public static final int CHANGE_PASSWORD_INCORRECT = 0;

	public static final int CHANGE_PASSWORD_FAILED_CONNECTION = -1;

	public static final int REPOSITORY_CANNOT_CONNECT = 2;
	
	// Installation constants
	
	public static final String INSTALL_FOLDER = "INSTALL_DIR";

	public static final String DATA_FOLDER = "Data folder";

	public static final String TEMP_FOLDER = "temp folder";

	public static final String QUIT_WHEN_DONE = "quit when done";

	public static final String TRACING = "tracing";

	public static final String RUN_MINIMIZE = "run minimize";

	public static final String BATCH_MODE = "batch mode";

	public static final String NO_LOG = "no logging";

	/**
	 * These type names repeat the texts of TEXT_SETTING, MEMO_SETTING, DATE_SETTING,
	 * DATETIME_SETTING and NUMBER_SETTING above; BOOLEAN_TYPE is added here and has no SETTING
	 * twin.
	 */
	public static final String MEMO_TYPE = "memo";
	public static final String TEXT_TYPE = "text";
	public static final String DATE_TYPE = "date";
	public static final String DATETIME_TYPE = "datetime";
	public static final String NUMBER_TYPE = "number";
	public static final String BOOLEAN_TYPE = "boolean";

	public static final String DAY = "day";
	public static final String WEEK = "week";
	public static final String MONTH = "month";
	public static final String YEAR = "year";

	public static final String SEARCH_STRING = "search string";

	public static final String SEARCH_STRING_RESULT = "search string result";

	public static final String S_STRING = "string";
	public static final String WORD_ONLY = "wordonly";
	public static final String SEARCH_TYPE = "searchtype";

	/**
	 * Search mode codes 0 to 3 with no gaps. N_CONTAIN_STRING is 0, the value every int field
	 * holds before assignment, so an unset mode field reads as this mode.
	 */
	public static final int N_CONTAIN_STRING = 0;

	public static final int N_WORD_ONLY = 1;

	public static final int N_FIND_ACTION_IN = 2;

	public static final int N_FIND_DATASET_IN = 3;

	public static final String LOGFILE_QC_HELPER_FILEPATH = "qchelper_log.txt";

	public static final String CACHE_FILE = "cache.dat";
	
	//IMPORT RESULT
	public static final String IMPORT_RESULTS = "import results";
	public static final String IMPORT_RESULTS_RESULT = "import results result";
	
	/**
	 * Ends with "\n", so appending it finishes a line; ENTITY_TAB is the text of ENTITY followed
	 * by TAB, and BREAK_LINE is a bare line feed.
	 */
	public static final String LINE_SPLITTER = "---------------------------------------\n";
	public static final String ENTITY_TAB = "entity\t";
	public static final String TAB = "\t";
	public static final String BREAK_LINE = "\n";
	
	// Add Word
	public static final String OPERATOR = "+-*/()&><= ";
	/**
	 * OPERATOR, just above, has eleven one-character symbols, the last a space;
	 * OPERATOR_IGNORE_MINUS_AND_SPACE below has the nine that remain after removing '-' and the
	 * space.
	 */
	public static final String MINUS = "-";
	public static final String MINUS_STR = "minus";
	public static final String PLUS_STR = "plus";
	public static final String PLUS = "+";
	public static final String UNDERSCORE = "_";
	public static final String OPERATOR_IGNORE_MINUS_AND_SPACE = "+*/()&><=";
	public static final String COMMENT_PREFIX = "//";
	public static final String EQUAL = "=";
	public static final String SLASH = "/";
	/**
	 * Same text as COMMENT_PREFIX, so either field finds "//".
	 */
	public static final String DOUBLE_SLASH = "//";
	/**
	 * Nine '0' characters.
	 */
	public static final String ZERO_ID = "000000000";
	public static final String ROOT_ID = "ROOT_ID";
	public static final String DB_TEST = "TEST";
	public static final String DB_TEST_ID = "TS_TEST_ID";
	public static final String DB_TEST_FOLDER = "TS_SUBJECT";
	
	// E.g rename Action
	public static final String EMPTY = "";
	public static final String THUS_RENAMED = "thus renamed";
	public static final String COPY_SUCCESSFUL = "Copy complete";
	public static final String CUT_SUCCESSFUL = "Cut complete";
	/**
	 * COPY_PASTE is "0" and CUT_PASTE is "1", digits held as strings, so they must be compared
	 * with equals against text, not with ints.
	 */
	public static final String COPY_PASTE = "0";
	public static final String CUT_PASTE = "1";

	public static final String STR_COPY = "_Copy";

	public static final String COLON = ":";
	public static final String LEFT_CURLY_BRACE = "{";
	public static final String RIGHT_CURLY_BRACE = "}";
	public static final String COMMA = ",";
	public static final String COMMA_SPACE = ", ";
	public static final String DOT = ".";
	public static final String SEMICOLON = ";";
	/**
	 * A regular expression for one or more ';' in a row: "a;;b".split(MORE_SEMICOLON) gives "a"
	 * and "b", where split(SEMICOLON) would give "a", "" and "b".
	 */
	public static final String MORE_SEMICOLON = ";+";
	public static final String AMPERSAND = "&";
	/**
	 * The HTML decimal reference for ';' (code 59). The text "&#59" holds no ';' itself, so
	 * splitting encoded text on SEMICOLON or SEPARATE_PARENT leaves it whole.
	 */
	public static final String SEMICOLON_ENCODE = "&#59";
	public static final String HTML_NEWLINE = "<br>";
	/**
	 * Holds "<br>" like HTML_NEWLINE, HTML_BREAK_LINE and CONTENT_ATTRIBUTE_SIGN;
	 * DESC_ATTRIBUTE_SIGN is two of them in a row.
	 */
	public static final String NEWLINE = "<br>";

	public static final String ET_DISCONNECT = "disconnect";
	public static final String QC_TESTS_ORDER = "Test case order";
	/**
	 * A single backslash character, as are DOUBLE_BLACKSLASH, SPLITTER_QC_PATH and SPLITTER_PATH.
	 * As a regular expression a lone backslash throws PatternSyntaxException, so splitting on it
	 * needs Pattern.quote or the four-character Java literal "\\\\".
	 */
	public static final String QC_DOMAIN_PROJECT_SEP = "\\";
	public static final String QC_BOLD_START_TAG = "<b>";
	public static final String QC_BOLD_END_TAG = "</b>";
	public static final String QC_HTML_START_TAG = "<html><body>";
	public static final String QC_HTML_END_TAG = "</body></html>";
	/**
	 * A format with one %s after '#': String.format(QC_INITIAL_TEST_NAME, 12) gives "#12".
	 */
	public static final String QC_INITIAL_TEST_NAME = "#%s";
	public static final String SPACE = " ";
	public static final String DOUBLE_QUOTE = "\"";
	public static final String SINGLE_QUOTE = "'";			
	/**
	 * Despite its name the Java literal "\\" holds one backslash character; the two backslashes in
	 * the source are one escape.
	 */
	public static final String DOUBLE_BLACKSLASH = "\\";
	public static final String TEMP_CHECKSUM_FILE = "tmFile.txt";
	public static final String DESC_ATTRIBUTE_SIGN = "<br><br>";
	/**
	 * A constant expression, so it becomes the same interned "<br>" as HTML_NEWLINE.
	 */
	public static final String CONTENT_ATTRIBUTE_SIGN = HTML_NEWLINE;
	public static final String SCRIPT_FILE = "script.vbs";
	public static final String SCRIPT_TEST_FILE = "test.sr";
	/**
	 * '*' is a regex quantifier, so split(ASTERISK) with nothing before it throws
	 * PatternSyntaxException; String.replace, indexOf or Pattern.quote treat it literally.
	 */
	public static final String ASTERISK = "*";
	
	/* Three dot passing name of treeNode, view with Entity*/
	public static final String THREE_DOT = "...";
	
	/** Option to run only approved tests */
	public static final String QC_OPTION_APPROVED_STATUS = "RunApprovedTestsOnly";

	public static final String QC_MAPPING = "qc mapping";
	public static final String QC_UPLOAD = "qc upload";
	public static final String QC_UPLOAD_RESULT = "qc upload result";
	
	public static final String INIT_TEST = "T";
	public static final String INIT_FOLDER = "F";
	public static final String MODE = "mode";
	public static final String AUTO = "auto";

	public static final String EXTERNAL_ACTION = "external action";
	public static final String EXTERNAL_ACTION_MOVE_TC = "move test case";

	public static final String QC_LOGIN_STATE_EXIT = "exit";
	/**
	 * Built from the same characters as COLON, SEPARATE_ELEMENT and SEPARATE_PARENT: "project"
	 * before ':', "rename" before ',', and a closing ';'.
	 */
	public static final String ET_DENIED_TYPES_ACTIONS = "project:rename,;";

	public static final String ET_SUBACTION_CHECK_ET_EXIST = "check et existence";

	// For control between Controller Service and VelraVex Client
	/*** Controller Constants */
	// Controller listener port
	public static final String CONTROLLER_ACTION_LISTENER_PORT = "controller services port";

	/*** Controller Actions */
	public static final String CONTROLLER_ACTION_PLAYBACK_INFO = "controller current automation tool process info";
	/**
	 * Each controller request from here on mostly has a reply named by adding " result", so a new
	 * action normally needs both constants, with texts that differ only in that suffix.
	 */
	public static final String CONTROLLER_ACTION_CHECK_OUT_DATA_SET = "controller check out data set";
	public static final String CONTROLLER_ACTION_CHECK_OUT_DATA_SET_RESULT = "controller check out data set result";
	public static final String CONTROLLER_ACTION_CHECK_IN_DATA_SET = "controller check in data set";
	public static final String CONTROLLER_ACTION_CHECK_IN_DATA_SET_RESULT = "controller check in data set result";
	public static final String CONTROLLER_ACTION_GET_DATA_SET_STATE = "controller get data set state";
	public static final String CONTROLLER_ACTION_GET_DATA_SET_STATE_RESULT = "controller get data set state result";
	public static final String CONTROLLER_ACTION_GET_HOSTNAME = "controller get hostname";
	public static final String CONTROLLER_ACTION_GET_HOSTNAME_RESULT = "controller get hostname result";
	public static final String CONTROLLER_ACTION_RECEIVE_CURRENT_TEST_LINE = "controller receive current test line action";
	public static final String CONTROLLER_ACTION_RECEIVE_CURRENT_TEST_LINE_RESULT = "controller receive current test line action result";

	
	
	public static final String PLAYBACK_PROCESS_ID = "playback pid";

	public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST = "controller execute test action";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_EXECUTING = "controller request executing action";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_EXECUTING_RESULT = "controller request executing action result";
	public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_RESULT = "controller execute test action result";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_DEBUG_BREAKPOINTS = "controller request debug breakpoints";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_DEBUG_BREAKPOINTS_RESULT = "controller request debug breakpoints result";
	public static final String CONTROLLER_ACTION_NAME_CHECK_LICENSE = "controller check license action";
	public static final String CONTROLLER_ACTION_NAME_CHECK_LICENSE_RESULT = "controller check license action result";
	
	// Action mark the all the runs is finished
	public static final String CONTROLLER_ACTION_NAME_FINISH_CURRENT_RUN = "controller finish current run action";
	public static final String CONTROLLER_ACTION_NAME_FINISH_CURRENT_RUN_RESULT = "controller finish current run action result";
	
	public static final String CONTROLLER_ACTION_NAME_MESSAGE_FINISHED_ALL_RUNS = "controller finish all runs action";
	
	/**
	 * The field name carries MESSAGE, but the text follows the same "controller ... action result"
	 * form as its neighbours.
	 */
	public static final String CONTROLLER_ACTION_NAME_MESSAGE_FINISHED_ALL_RUNS_RESULT = "controller finish all runs action result";

	public static final String CONTROLLER_ACTION_NAME_FINISH_TEST_MODULES_EXECUTION = "controller finish testmodules action";
	
	public static final String CONTROLLER_ACTION_NAME_SEND_SCREENSHOT = "controller send screenshot action";

	public static final String CONTROLLER_ACTION_NAME_SEND_SCREENSHOT_RESULT = "controller send screenshot action result";

	// Controller Handling status Action
	public static final String CONTROLLER_ACTION_NAME_EXECUTING_STATUS_HANDLING = "controller status handling action";
	public static final String CONTROLLER_ACTION_NAME_ADD_DETAILS_RESULT_HANDLING = "controller add details result handling action";
	public static final String CONTROLLER_ACTION_NAME_ADD_DETAILS_RESULT_HANDLING_RESULT = "controller add details result handling action result";
	// Controller aciton between WS-Controller
	
	public static final String CONTROLLER_ACTION_NAME_WS_FINISH_COMPILING = "controller ws finish compiling";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_RUN = "controller start run action";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_RUN_RESULT = "controller start run action result";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_TESTCASE = "controller start test case action";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_TESTCASE_RESULT = "controller start test case action result";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_END_RUN = "controller end run action";
	public static final String CONTROLLER_ACTION_NAME_CONTROLLER_END_RUN_RESULT = "controller end run action result";
	public static final String CONTROLLER_ACTION_NAME_RECEIVE_LATEST_RESULT_LINE = "controller latest result line action";
	public static final String CONTROLLER_ACTION_NAME_RECEIVE_LATEST_RESULT_LINE_RESULT = "controller latest result line action result";
	public static final String CONTROLLER_ACTION_NAME_CONNECT_DEPUTY = "controller connect deputy action";
	public static final String CONTROLLER_ACTION_NAME_CONNECT_DEPUTY_RESULT = "controller connect deputy action result";
	public static final String CONTROLLER_ACTION_NAME_SET_PARALLEL_MODE = "controller set parallel mode action";
	public static final String CONTROLLER_ACTION_NAME_START_DEPUTY = "controller start deputy action";
	public static final String CONTROLLER_ACTION_NAME_START_DEPUTY_RESULT = "controller start deputy action result";
	
	public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_LINE = "controller execute test line action";
	public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_LINE_RESULT = "controller execute test line action result";
	
	public static final String CONTROLLER_ACTION_NAME_GET_CONTROLLER_MODE = "controller get controller mode action";
	public static final String CONTROLLER_ACTION_NAME_GET_CONTROLLER_MODE_RESULT = "controller get controller mode action result";
	
	public static final String CONTROLLER_ACTION_NAME_NOTIFY_TERMINATED_DEPUTY = "controller notify terminated deputy action";
	public static final String CONTROLLER_ACTION_NAME_SHOW_CONTROLLER_GUI = "controller show gui action";
	
	public static final String CONTROLLER_ACTION_NAME_GET_RUN_MODE = "controller get run mode action";
	public static final String CONTROLLER_ACTION_NAME_GET_RUN_MODE_RESULT = "controller get run mode action result";
	
	public static final String CONTROLLER_ACTION_NAME_GET_DEVICE_DEBUGGING = "controller get device debugging action";
	public static final String CONTROLLER_ACTION_NAME_GET_DEVICE_DEBUGGING_RESULT = "controller get device debugging action result";
	
	public static final String CONTROLLER_ACTION_NAME_REQUEST_ENVIRONMENT = "controller request environment action";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_ENVIRONMENT_RESULT = "controller request environment action result";
	
	public static final String CONTROLLER_ACTION_NAME_DISCONNECT_DEPUTY = "controller disconnect deputy action";
	public static final String CONTROLLER_ACTION_NAME_DISCONNECT_DEPUTY_RESULT = "controller disconnect deputy action result";
	
	
	
	public static final String CONTROLLER_ACTION_NAME_STOP_DEPUTY = "controller stop deputy action";
	public static final String CONTROLLER_ACTION_NAME_STOP_DEPUTY_RESULT = "controller stop deputy action result";
	
	public static final String CONTROLLER_ACTION_NAME_USE_DEPUTY = "controller use deputy action";
	public static final String CONTROLLER_ACTION_NAME_USE_DEPUTY_RESULT = "controller use deputy action result";	
	
	/**
	 * This text starts with "ctrl", like the GUI actions further down, and
	 * CONTROLLER_ACTION_QUERY_ON_RUNTIME starts with "query", so a test for a "controller " prefix
	 * does not match every action declared here.
	 */
	public static final String CONTROLLER_ACTION_HANDLE_RESULT_MSG = "ctrl result infor action";
	public static final String CONTROLLER_ACTION_NOTIFY_AUTOMATION_PROBLEM = "controller notify automation problem";
	
	public static final String CONTROLLER_ACTION_NOTIFY_ENGINE_TERMINATION = "controller notify engine termination";
	public static final String CONTROLLER_ACTION_NAME_TERMINATE_DEPUTY = "controller terminate deputy action";
	public static final String CONTROLLER_ACTION_NAME_UPDATE_PARALLEL_MODE = "controller update parallel mode action";
	public static final String CONTROLLER_ACTION_NAME_GET_PARALLEL_MODE = "controller get parallel mode action";
	public static final String CONTROLLER_ACTION_NAME_GET_PARALLEL_MODE_RESULT = "controller get parallel mode action result";
	
	//query deputy status will be moved to ctr, deputy will respond whether it is ready to execute or not 
	public static final String CONTROLLER_ACTION_NAME_WAIT_FOR_DEPUTY = "controller wait for deputy action";
	public static final String CONTROLLER_ACTION_NAME_WAIT_FOR_DEPUTY_RESULT = "controller wait for deputy action result";
	
	// New get modes for deputy
	public static final String CONTROLLER_ACTION_NAME_GET_DEPUTY_PARALLEL_MODES = "controller get deputy parallel modes action";
	public static final String CONTROLLER_ACTION_NAME_GET_DEPUTY_PARALLEL_MODES_RESULT = "controller get deputy parallel modes action result";
	
	//get executing status for TA Engine
	public static final String CONTROLLER_ACTION_NAME_GET_EXECUTING_STATUS = "controller get executing status action";
	public static final String CONTROLLER_ACTION_NAME_GET_EXECUTING_STATUS_RESULT = "controller get executing status action result";
	
	// Getting sub runs
	public static final String CONTROLLER_ACTION_NAME_GET_SUB_RUNS = "controller get sub runs";
	
	// Get Baseline Picture
	public static final String CONTROLLER_ACTION_NAME_GET_BASELINE_PICTURE = "controller get baseline picture";
	public static final String CONTROLLER_ACTION_NAME_GET_BASELINE_PICTURE_RESULT = "controller get baseline picture result";
	
	// Get Entity Information
	public static final String CONTROLLER_ACTION_NAME_GET_ENTITY_INFORMATION = "controller get entity information";
	public static final String CONTROLLER_ACTION_NAME_GET_ENTITY_INFORMATION_RESULT = "controller get entity information result";	
	
	// Get TestCase ID
	public static final String CONTROLLER_ACTION_NAME_GET_TEST_CASE_ID = "controller get test case id";
	public static final String CONTROLLER_ACTION_NAME_GET_TEST_CASE_ID_RESULT = "controller get test case id result";	
	
	// Time Traveling
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TIMETRAVELING_MODE = "timetravelingmode";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TIMETRAVELING_REVISION = "timetravelingrevision";

	
	
	//Get devices from Online device farm
	public static final String CONTROLLER_ACTION_NAME_GET_DEVICES = "controller get devices";
	public static final String CONTROLLER_ACTION_NAME_GET_DEVICES_RESULT = "controller get devices result";
	
	// Arguments
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_REQUEST_INFO = "requestinfo";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_USER_DEFINED_FIELDS = "userdefinedfields";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_MODULENAMES = "modulenames";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUNNAME = "runname";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUN_EXTERNAL_TOOL_MODE = "runExternalToolMode";
	/**
	 * "poolSize" differs from POOL_SIZE's "poolsize" only in case, so equals tells them apart.
	 */
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_POOLSIZE = "poolSize";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_SELECTED_LOCATION = "selectedLocation";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_IS_IMPORT_LAST_INFORMATION_MTM = "is import last information MTM";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_UPLOAD_RESULT_TO_REPOS_PATH = "uploadResultToReposPath";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_UPLOAD_RESULT_CONDITIONS = "uploadResultCond";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TM_UPLOAD_FILE_TYPE = "uploadResultToTMType";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TEST_SET_ID = "testSetId";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_PATH = "xupath";
	/**
	 * "runId" here and in DEBUG_RUNID has a capital I, while CONTROLLER_ACTION_STARTRUN_ARG_RUN_ID
	 * and RUN_ID hold "runid"; equals matches only the exact casing.
	 */
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUN_ID = "runId";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_DETAIL_PATH = "exportXmlDetail";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_UNIT_PATH = "exportXmlUnit";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_VARS = "variations";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_LINK_VERSIONS = "linkversions";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_DELAY_TIME = "delaytime";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUNREMARKS = "runremarks";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_CMDLINE = "commandline";
	//choose from another test Tool
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TEST_TOOL = "testtoolname";//tool name	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXEC_PATH = "execpath";//excute path		
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_SCRIPT_PATH = "mainscriptpath";// main path
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_USERNAME = "username";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_CHECKOUTFILES = "checkoutfilelist";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_ISLOCALEXECUTE = "islocalexecute";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_LSADDR = "licenseserveraddr";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_LSPORT = "licenseserverport";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_REDUNDANCY_LSADDR = "redundacylicenseserveraddr";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_REDUNDANCY_LSPORT = "redundacylicenseserverport";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_LSUSER = "licenseuser";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RSHOST = "rshost";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_RSPORT = "rsport";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_SERVERID = "serverid";
	
	public static final String CONTROLLER_ACTION_SEND_SRCREENSHOT_ARG_PARENT_FOLDER = "screenshotparentfolder";
	public static final String CONTROLLER_ACTION_SEND_SRCREENSHOT_ARG_FILE = "screenshotzipfolder";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_PROJECTID = "projectid";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_PROJECTNAME = "projectname";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_PRERUNSETTING = "prerunsetting";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_DBTYPE = "dbtype";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_DBNAME = "dbname";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_DEPUTY_NAME = "deputyname";

	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXECUTINGMODE = "executingmode";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_TRIALKEY = "trialkey";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_BREAKPOINTS = "breakpoints";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_VERIFYDATA = "verifydata";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_BINCONTENT = "bincontent";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_WS_ADDRESS = "wsaddr";
	/**
	 * "wsport" is shared with CONTROLLER_ACTION_TESTRESULT_ARG_WS_PORT and
	 * DEBUG_ACTION_ARG_WS_PORT, but the host partners differ: "wsaddr" just above against "wshost"
	 * in the other two groups.
	 */
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_WS_PORT = "wsport";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_CLIENT_MODE = "clientmode";
	
	public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_RESULT_PATH = "path";
	public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_IS_LOCAL = "islocalresult";
	/**
	 * "resultinfo" is also the text of CONTROLLER_ACTION_STARTRUN_ARG_RESULT_INFO and
	 * CONTROLLER_ACTION_ENDRUN_ARG_RESULT_INFO, and "path" above equals
	 * CONTROLLER_ACTION_ARG_PATH.
	 */
	public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_RESULT_INFO = "resultinfo";
	
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_RESULT_LINE = "resultline";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_SUMMARY = "summary";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_RUN_SUMMARY = "runsummary";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_PROJECT = "project";
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_KEEP_RESULT_SUMMARY ="keepResultSummary";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_REQUEST_ID = "requestid";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_DEVICE_ID = "deviceid";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_ISUPLOAD = "isupload";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_UPLOAD_PATH = "uploadpath";	
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_WS_HOST = "wshost";
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_WS_PORT = "wsport";
	
	public static final String CONTROLLER_ACTION_STARTRUN_ARG_RUN_ID = "runid";
	public static final String CONTROLLER_ACTION_STARTRUN_ARG_RESULT_INFO = "resultinfo";
	
	public static final String CONTROLLER_ACTION_ENDRUN_ARG_RESULT_INFO = "resultinfo";
	
	public static final String CONTROLLER_ACTION_START_TESTCASE_ARG_TC_INFO = "testcaseinfo";
	
	public static final String CONTROLLER_ACTION_TESTRESULT_ARG_FORWARD = "forward";

	// Current Playback Info - using for deputy when reconnect to WS 
	public static final String CONTROLLER_ACTION_PLAYBACK_INFO_ARG = "processinfo";
	
	// Current Test line, use for lead and deputy when execute test script
	public static final String CONTROLLER_ACTION_CURRENT_TEST_LINE_ARG = "testline";
	
	// Get Hosts info
	public static final String CONTROLLER_ACTION_WAITFORDEPUTY_HOST_INFO_ARG = "hostinfo";
	
	public static final String CONTROLLER_ACTION_WAITFORDEPUTY_DEPUTY_NAMES_ARG = "deputynames";
	
	/**
	 * A comma-separated list of five field names: actionname, sessionid, seq, okfail, result.
	 * Splitting on SEPARATE_ELEMENT yields them in that order; DEBUG_ACTION_NAME_NEXT_FORMAT
	 * starts with the same first three.
	 */
	public static final String CONTROLLER_ACTION_ENGINE_MESSAGE_FORMAT = "actionname,sessionid,seq,okfail,result";
	
	// When adding new control please check with this constant to use properly
	//It is part of Verify Picture mode sending to controller	
	public static final String CONTROLLER_NEED_VERIFY_PICTURE = "needverify";

	// For obtaining status wheter Controller is on Runtime mode or not
	public static final String CONTROLLER_ACTION_QUERY_ON_RUNTIME = "query controller on runtime";
	public static final String CONTROLLER_ACTION_QUERY_ON_RUNTIME_RESULT = "query controller on runtime result";
	
	// For obtaining execution information from Controller
	public static final String CONTROLLER_ACTION_QUERY_EXECUTION_INFORMATION = "controller query execution information";
	public static final String CONTROLLER_ACTION_QUERY_EXECUTION_INFORMATION_RESULT = "controller query execution information result";
	public static final String CONTROLLER_ACTION_QUERY_EXECUTION_RUNNING_MACHINES = "controller query execution running machines";
	
	
	// For use device for TA Device Control
	public static final String CONTROLLER_ACTION_USE_DEVICE = "controller use device action";
	public static final String CONTROLLER_ACTION_USE_DEVICE_RESULT = "controller use device action result";	
	
	// For Get Running Device Status
	public static final String CONTROLLER_ACTION_RUNNING_DEVICE_STATUS = "controller running device status action";
	public static final String CONTROLLER_ACTION_RUNNING_DEVICE_STATUS_RESULT = "controller running device status action result";	
	
	// For send Current Debugging information from controller to WS
	public static final String CONTROLLER_ACTION_SEND_CURRENT_DEBUG_INFO_TO_WORKSTATION = "controller send current debug to workstation";	
	
	// Handle TA Action
	public static final String CONTROLLER_ACTION_NAME_GET_TAACTION_INFORMATION = "controller get action information";	
	public static final String CONTROLLER_ACTION_NAME_GET_TAACTION_INFORMATION_RESULT = "controller get action information result";
	/*** end Controller Action */
	

	/*** Argument Value */

	public static final String CONTROLLER_ARG_EXECUTINGMODE_COMPILEONLY = "1";
	/**
	 * Modes held as the strings "1", "2" and "3", so they compare as text; Integer.parseInt turns
	 * them into the numbers 1 to 3.
	 */
	public static final String CONTROLLER_ARG_EXECUTINGMODE_EXECUTING = "2";
	public static final String CONTROLLER_ARG_EXECUTINGMODE_DEBUG = "3";
	

	// GUI of controller library//
	// External Process GUI
	public static final String CONTROLLER_ACTION_NAME_ABT_CONFIGURATION = "ctrl abt config action";
	/**
	 * The reply text "ctrl gui config result" is not the request text "ctrl abt config action"
	 * plus " result", so it must be matched by its own value rather than built from the request
	 * name.
	 */
	public static final String CONTROLLER_ACTION_NAME_ABT_CONFIGURATION_RESULT = "ctrl gui config result";
	public static final String CONTROLLER_ACTION_NAME_MONITOR_SERVICE = "ctrl monitor services action";
	public static final String CONTROLLER_ACTION_NAME_MONITOR_SERVICE_RESULT = "ctrl monitor services action result";
	
	public static final String CONTROLLER_ACTION_NAME_EXECUTING_INFO = "ctrl executing info action";
	
	// For Controller Sending ABT
	public static final String CONTROLLER_ACTION_ARG_ABT_TASKNAME = "abttaskname";
	public static final String CONTROLLER_ACTION_ARG_ABT_ARGUMENTS = "abtargument";
	// SEt conf argument
	public static final String CONTROLLER_ACTION_ARG_ABT_SETCONF = "abtset";
	// Get conf argument, return single value
	public static final String CONTROLLER_ACTION_ARG_ABT_GETCONF = "abtget";
	// Save all conf argument, action for all ABT conf file
	public static final String CONTROLLER_ACTION_ARG_ABT_SAVECONF = "abtsave";

	// For Controller Request Service Monitor
	public static final String CONTROLLER_ACTION_ARG_MONITOR_CMD = "startstopcmd";
	public static final String CONTROLLER_ACTION_ARG_CONTROLLER_PORT = "cport";
	public static final String CONTROLLER_ACTION_ARG_ISEMPTYCONTENT = "isemptycontent";
	public static final String CONTROLLER_ACTION_ARG_BINCONTENT = "bincontent";
	// App id argument
	public static final String CONTROLLER_ACTION_ARG_SERVERID = "serverid";
	public static final String CONTROLLER_ACTION_ARG_PROJECTID = "projectid";

	/*** general argument */
	public static final String CONTROLLER_ACTION_ARG_PATH = "path";
	public static final String CONTROLLER_ACTION_ARG_DEPUTY_ADDRESS = "daddr";
	public static final String CONTROLLER_ACTION_ARG_DEPUTY_PORT = "dport";
	public static final String CONTROLLER_ACTION_ARG_DEPUTY_NAME = "dname";
	public static final String CONTROLLER_ACTION_ARG_DEPUTY_CONNECT_TIMEOUT = "timeout";

	public static final String CONTROLLER_ACTION_ARG_NUM1 = "param1";
	public static final String CONTROLLER_ACTION_ARG_NUM2 = "param2";
	public static final String CONTROLLER_ACTION_ARG_CURRENT_LINE = "currentline";
	public static final String CONTROLLER_ACTION_ARG_REQUEST_ID = "requestid";

	public static final String CONTROLLER_ACTION_ARG_IS_ERROR = "iserror";
	public static final String CONTROLLER_ACTION_ARG_HEADER_INFO = "header";
	/**
	 * "description" is also the text of DESCRIPTION and ARGUMENT_DESCRIPTION.
	 */
	public static final String CONTROLLER_ACTION_ARG_ERR_DESCRIPTION = "description";

	/**
	 * A shorter text than CONTROLLER_ACTION_NAME_REQUEST_EXECUTING ("controller request executing
	 * action"); the two are separate names and neither equals the other.
	 */
	public static final String CONTROLLER_ACTION_REQUEST_EXECUTING = "request executing";

	/**
	 * Four severity words, all lower case; CONTROLLER_HANDLING_STATUS_WARNING holds "warning", the
	 * same text as RESULT_WARNING.
	 */
	public static final String CONTROLLER_HANDLING_STATUS_ERROR = "error";
	public static final String CONTROLLER_HANDLING_STATUS_WARNING = "warning";
	public static final String CONTROLLER_HANDLING_STATUS_INFOR = "infor";
	public static final String CONTROLLER_HANDLING_STATUS_FATAL = "fatal";
	
	public static final String CONTROLLER_STATUS_DONE = "";
	public static final String CONTROLLER_HANDLING_UPLOAD_RESULT_TO_REPO_ERROR = "Cannot add result(s) to repository. Verify the repository destination location and try again.";

	public static final String CONTROLLER_STATUS_COMPILING_FINISH = "compilation finished";
	public static final String CONTROLLER_STATUS_EXECUTING_FINISH = "executing finished";
	public static final String CONTROLLER_STATUS_CHECK_LICENSE_FAIL = "check license fail";
	public static final String ERROR_MSG_CHECK_LICENSE_FAIL = "The License Server did not issue a valid license. Please try again or contact your License Server administrator.";
	
	/**
	 * Upper case, while TOOL_TAPLAYBACK holds the mixed-case "VelraVex Automation Playback", so
	 * only equalsIgnoreCase treats them as one.
	 */
	public static final String PLAYBACK_NAME = "VELRAVEX AUTOMATION PLAYBACK";
	
	/**
	 * Starts with "{INSTALL_DIR}", whose inner text equals INSTALL_FOLDER; the token is literal
	 * text here and nothing in this class replaces it. PLAYBACK_EXEC and PLAYBACK_SRCIPT hold
	 * identical values.
	 */
	public static final String PLAYBACK_EXEC = "{INSTALL_DIR}/binclient/taplayback.sh";
	
	public static final String PLAYBACK_SRCIPT = "{INSTALL_DIR}/binclient/taplayback.sh";
	
	public static final String PLAYBACK_COMMANDLINE = "{INSTALL_DIR}/binclient/TACommandLine.jar";
	
//******************argument**********************//
	
	public static final String ARGUMENT_ACTION_NAME = "argument";
	public static final String ARGUMENT_NAME = "name";
	public static final String ARGUMENT_DEFAULT_VALUE = "default value";
	public static final String ARGUMENT_DESCRIPTION = "description";
	public static final String ARGUMENT_TYPE = "type";
	public static final String ARGUMENT_MODIFIER = "modifier";
	
	public static final String ARGUMENT_TYPE_STRING = "String";
	public static final String ARGUMENT_TYPE_DATE = "Date";
	public static final String ARGUMENT_TYPE_VALUE_SET = "Value Set";
	public static final String ARGUMENT_TYPE_INTERFACE_ENTITY = "Interface Entity";
	public static final String ARGUMENT_TYPE_INTERFACE_ELEMENT = "Interface Element";
	/**
	 * Positions of argument parts in order: name 0, default value 1, description 2, type 3,
	 * modifier 4. The fields are declared out of numeric order, with IDX_DESCRIPTION last, but
	 * cover 0 to 4 without gaps.
	 */
	public static final int IDX_ARGUMENT_NAME = 0;
	public static final int IDX_DEFAULT_VALUE = 1;
	public static final int IDX_ARGUMENT_TYPE = 3;
	public static final int IDX_ARGUMENT_MODIFIER = 4;
	public static final int IDX_DESCRIPTION = 2;
	
	public static final String ARGUMENT_NAME_INTERFACE = "interface";
	public static final String ARGUMENT_NAME_NAME = "name";
	public static final String ARGUMENT_NAME_DATA_SET = "data set";
	
	public static final String ARGUMENT_NAME_INTERFACE_ENTITY_SOURCE = "source";
	public static final String ARGUMENT_NAME_INTERFACE_ENTITY_WINDOW = "window";
	public static final String ARGUMENT_NAME_INTERFACE_ENTITY_CURRENT_WINDOW = "current window";
	public static final String ARGUMENT_NAME_INTERFACE_ENTITY_ENTITY = "entity";
	
	public static final String ARGUMENT_NAME_INTERFACE_ELEMENT_ELEMENT = "element";
	public static final String ARGUMENT_NAME_INTERFACE_ELEMENT_CONTROL = "control";
	public static final String ARGUMENT_NAME_INTERFACE_ELEMENT_TABCONTROL = "tab control";
	public static final String ARGUMENT_NAME_INTERFACE_ELEMENT_TOOLBAR = "toolbar";
	
	public static final String ARGUMENT_NAME_ACTION = "action";
	public static final String ARGUMENT_NAME_FILTER = "filter";

	public static final String INITIAL = "initial";
	public static final String OBJECTIVES = "objectives";

	// For control from Controller Service to Repository Server Web Server GUI to do other actions
	public static final String RSGUI_ACTION_HANDLE_WEBSERVER = "handle web server action";
	public static final String RSGUI_ACTION_HANDLE_WEBSERVER_RESULT = "handle web server action result";
	
	//Sub control for Web Server
	public static final String WEBSERVER_SUB_ACTION_START = "start";
	/**
	 * WEBSERVER_SUB_ACTION_START and WEBSERVER_SUB_ACTION_STOP equal START and STOP declared
	 * earlier.
	 */
	public static final String WEBSERVER_SUB_ACTION_STOP = "stop";
	public static final String WEBSERVER_SUB_ACTION_GET_STATUS = "get status";
	public static final String WEBSERVER_SUB_ACTION_GET_ADDRESS = "get address";
	public static final String WEBSERVER_SUB_ACTION_UPDATE_PORT = "update port";
	
	// Restul from Web Sever
	public static final String WEBSERVER_STATUS_STARTED = "started";
	public static final String WEBSERVER_STATUS_STOPPED = "stopped";
	public static final String WEBSERVER_MAIN_TYPE = "org.apache.catalina.startup.Bootstrap";

	// Web Server error message
	public static final String WEBSERVER_CONNECT_TIMEOUT = "Connection is timeout";
	public static final String WEBSERVER_NOT_FOUND = "Web server not found";
	public static final String WEBSERVER_PORT_NOT_AVAILABLE = "Port is not available";
	/**
	 * Takes two %s arguments: String.format(WEBSERVER_MSG_INVALID_PORT, "a", "b") gives "Port must
	 * be a or an integer greater than or equal to b."
	 */
	public static final String WEBSERVER_MSG_INVALID_PORT = "Port must be %s or an integer greater than or equal to %s.";
	
	public static final String GET_DASHBOARD_URL = "get dashboard url";
	
	public static final String GET_DASHBOARD_URL_RESULT = "get dashboard url result";
	
	public static final String MSG_ERROR_DASHBOARD_SERVER_STOPPEP = "The VelraVex Utility Server is unavailable. Please make sure it is started by selecting \"VelraVex Utility Server Information\" from the Tools menu of the Repository Server.";
				
	/***** Constant for return information************/
	// Argument of laboratory containing host and port.
	public static final String ARG_LAB_HOST = "host";
	public static final String ARG_LAB_PORT = "port";
	
	
	// argument
	public static final String ARG_CONTROLLER_NAME = "name";
	/**
	 * ARG_CONTROLLER_HOST and ARG_CONTROLLER_PORT, on the next line, repeat the texts "host" and
	 * "port" of ARG_LAB_HOST and ARG_LAB_PORT.
	 */
	public static final String ARG_CONTROLLER_HOST = "host";
	public static final String ARG_CONTROLLER_PORT = "port";
	public static final String ARG_CONTROLLER_LABEL = "label";
	public static final String ARG_CONTROLLER_DATA = "data";// normally information of deputy.
	public static final String ARG_CONTROLLER_MACHINE_NAME = "machinename";
	public static final String ARG_CONTROLLER_FORCE = "force";
	public static final String ARG_CONTROLLER_STATUS = "status";
	
	public static final String ARG_CONTROLLER_REPOSITORY = "repository";
	public static final String ARG_CONTROLLER_PROJECT = "project";
	public static final String ARG_CONTROLLER_USERNAME = "username";
	public static final String ARG_CONTROLLER_SUMMARY = "summary";
	public static final String ARG_CONTROLLER_LASTTIME = "lasttime";
	
	
	//used for execute devices 
	public static final String ARG_DEVICE_LOGICALNAME = "logicalname"; 
	
	// return the devices which used for executing but not completed
	public static final String ARG_CONTROLLER_USED_DEVICES = "useddevices";
	
	// add more argument for RS
	public static final String ARG_CONTROLLER_IGNORE = "ignore";
	
	//Debug Constants
	public static final String DEBUG_ACTION_REQUEST_DEBUG = "controller request debug action";
	public static final String DEBUG_ACTION_NAME_GO = "debug go action";
	public static final String DEBUG_ACTION_NAME_PAUSE = "debug pause action";
	public static final String DEBUG_ACTION_NAME_NEXT = "debug next action";
	
	/**
	 * Nine comma-separated field names: actionname, sessionid, seq, data, vars, settings,
	 * actionlines, mode, linenumber. The first three are shared with
	 * CONTROLLER_ACTION_ENGINE_MESSAGE_FORMAT.
	 */
	public static final String DEBUG_ACTION_NAME_NEXT_FORMAT = "actionname,sessionid,seq,data,vars,settings,actionlines,mode,linenumber";
	
	public static final String CONTROLLER_ACTION_NAME_REQUEST_PAUSE_STATUS = "controller request pause status";
	public static final String CONTROLLER_ACTION_NAME_REQUEST_PAUSE_STATUS_RESULT = "controller request pause status result";
	
	public static final String ACTION_NAME_PAUSE = "pause action";
	public static final String ACTION_NAME_TERMINATE = "terminate action";

	/**
	 * Debug commands numbered 0 to 4 with no gaps: go 0, stop 1, step into 2, step over 3, step
	 * out 4.
	 */
	public static final int DEBUG_GO = 0;
	public static final int DEBUG_STOP = 1;
	public static final int DEBUG_STEP_INTO = 2;
	public static final int DEBUG_STEP_OVER = 3;
	public static final int DEBUG_STEP_OUT = 4;
	
	
	// debug data
	public static final String DEBUG_REPORT = "report";
	public static final String DEBUG_STACK = "stack";
	public static final String DEBUG_GLOBAL_VARS = "globalvars";
	public static final String DEBUG_LOCAL_VARS = "localvars";
	public static final String DEBUG_SETTINGS = "settings";
	public static final String DEBUG_SERVER_ID = "serverid";
	public static final String DEBUG_PROJECT_ID = "projectid";
	public static final String DEBUG_ENTITY_ID = "entityid";
	/**
	 * DEBUG_SETTINGS, DEBUG_LINENUBMER, DEBUG_ACTIONLINES and DEBUG_MODE hold the same texts as
	 * four of the field names in DEBUG_ACTION_NAME_NEXT_FORMAT.
	 */
	public static final String DEBUG_LINENUBMER = "linenumber";
	public static final String DEBUG_ACTIONLINES = "actionlines";
	public static final String DEBUG_MODE = "mode";
	
	// Arguments
	public static final String DEBUG_ACTION_ARG_WS_HOST = "wshost";
	public static final String DEBUG_ACTION_ARG_WS_PORT = "wsport";
	
	public static final String DEBUG_SERVER_INFO = "serverinfo";
	public static final String DEBUG_EXECUTION_INFO= "executioninfo"; 
	public static final String DEBUG_EXECUTION_INFO_MODULE_LIST = "modulelist"; 
	public static final String DEBUG_RUNID = "runId";
	
	
	/**
	 * None of '#', '@', '&' or '!' is special in a default Java regular expression, so
	 * split(DEBUG_DELIMETER) matches the four characters literally: "x#@&!y" gives "x" and "y".
	 */
	public static final String DEBUG_DELIMETER = "#@&!";
	
	
	public static final String TA_HOTKEYS_APP = "tahotkeys";

	/**
	 * Starts with '{', which java.util.regex reads as a repetition and rejects with
	 * PatternSyntaxException when nothing precedes it. DEFAULT_VALUE_DELIMITER and
	 * DEVICE_CLOUD_PREFIX also start with '{', so regex use of any of them needs Pattern.quote;
	 * String.replace and indexOf are literal.
	 */
	public static final String TA_SEPARATOR_EXECUTE_TC = "{#@}";
	
	public static final String LOCALHOST = "localhost";
	/**
	 * LOCALHOST, just above, and LOCALHOST_IP are the loopback host name and its IPv4 numeric
	 * form; they name the same machine but are different strings, so comparing one against the
	 * other fails.
	 */
	public static final String LOCALHOST_IP = "127.0.0.1";

	public static final String REQUEST_FILE = "request.dat";
	
	public static final String RUN_FILE = "run.dat";

	// Captions
	public static final String CAPTION_ACTION_LINES = "Editor";
	public static final String CAPTION_INTERFACE_LINES = "Interface Lines";
	public static final String CAPTION_DATA_LINES = "Data Lines";
	public static final String CAPTION_TEST_CASES = "Test Cases";
	public static final String CAPTION_TEST_OBJECTIVES = "Test Objectives";
	public static final String CAPTION_LIST_VIEW = "Listview";
	public static final String CAPTION_RESULTS = "Results";
	public static final String CAPTION_BUGS = "Bugs";
	public static final String CAPTION_RELATED_BUGS = "Related bugs";
	public static final String CAPTION_PICTURE_CHECKS = "Picture Checks";
	public static final String CAPTION_INFORMATION = "Information";
	public static final String CAPTION_CONFIGURATION = "Configuration Element";
	/**
	 * Same text as CAPTION_PICTURE_CHECKS, so the two captions cannot be told apart by value.
	 */
	public static final String CAPTION_PICTURE_CHECK = "Picture Checks";
	public static final String CAPTION_TEST_STEPS = "Steps";
	public static final String CAPTION_TEST_STEP = "step";
	public static final String CAPTION_DIFF_TOOL = "Diff Tool";
	public static final String CAPTION_REPORTING = "Reporting";
	public static final String CAPTION_REPORTING_CREATE = "Create reports";
	public static final String CAPTION_REPORTING_TESTMODULES = "Test modules";
	public static final String CAPTION_REPORTING_TESTCASES = "Test cases";
	public static final String CAPTION_REPORTING_TESTOBJECTIVES = "Test objectives";
	public static final String CAPTION_REPORTING_TESTSUITES = "Test suites";
	public static final String CAPTION_REPORTING_DATASETS = "Data sets";
	public static final String CAPTION_REPORTING_ACTIONS = "Actions";
	public static final String CAPTION_REPORTING_ARGUMENTS = "Arguments";
	public static final String CAPTION_REPORTING_INTERFACE_ENTITIES = "Interface entities";
	public static final String CAPTION_REPORTING_INTERFACE_ELEMENTS = "Interface elements";
	public static final String CAPTION_REPORTING_BUGS = "Bugs";
	public static final String CAPTION_REPORTING_TEST_RESULTS = "Test results";
	public static final String CAPTION_REPORTING_TESTCASE_RESULTS = "Test case results";
	public static final String CAPTION_REPORTING_USERS = "Users";
	
	// The maximum number of characters of text field
	public static final int MAX_LEN_NAME = 135;
	/**
	 * MAX_LEN_NAME, just above, is 135, the same as MAX_NAME_LENGTH declared later; a name with
	 * variations may reach 250.
	 */
	public static final int MAX_LEN_NAME_WITH_VARIATIONS = 250;
	public static final int MAX_LEN_EDIT = 200;
	
	public static final int MAX_PROJECT_KEY_LEN_EDIT = 255;
	
	/**
	 * If the eight characters are all digits, the largest value is 99999999, well under
	 * Integer.MAX_VALUE (2147483647), so Integer.parseInt cannot overflow; a leading '-' would use
	 * one of the eight.
	 */
	public static final int MAX_LEN_NUMBER_FIELD = 8;
	
	public static final String SEPARATOR = "-------------";
	public static final String LOCAL_RESULTS = "Local Results";
	
	/**
	 * The marker -1 is outside the range of any count or index, so a number field holding it can
	 * be told apart from a real value of 0 or more.
	 */
	public static final int NOT_SET_NUMBER_VALUE_YET = -1;

	/**
	 * Static but not final, so unlike the fields around them these two are not compile-time
	 * constants: every reader sees the current field value, and an assignment anywhere changes it
	 * for all readers. The values 4 and 1 are distinct.
	 */
	public static int SERVICE_STATUS_STARTED = 4;

	public static int SERVICE_STATUS_STOPPED = 1;
	
	// Common Extensions
	public static final String EXT_DAT_FILE = DOT + "dat";

	/**
	 * DOT plus the suffix is a constant expression that javac folds to ".html"; EXT_DAT_FILE gives
	 * ".dat" and EXT_TARESULT_FILE ".taresult", and EXT_DAT_FILE and DAT_EXTENSION end up as the
	 * same interned string.
	 */
	public static final String EXT_HTML_FILE = DOT + "html";

	public static final String EXT_TARESULT_FILE = DOT + "taresult";

	public static final String XSL = "xsl";

	public static final String SUB_SERIAL_RUN_NAME = "sub-serial-run";

	public static final String SERIAL_RUN_NAME = "serial run";

	/**
	 * Folds to "serial run.txt", with a space taken from SERIAL_RUN_NAME, while
	 * SUB_SERIAL_RUN_NAME uses hyphens instead.
	 */
	public static final String SERIAL_RUN_FILE = SERIAL_RUN_NAME + ".txt";

	public static final String MESSAGE_FOLDER_NAME = "message";

	public static final String BIN_CLIENT_FOLDER_NAME = "binclient";

	public static final String DATA_FOLDER_NAME = "Data";
	
	/**
	 * Differs from DATA_FOLDER_NAME ("Data") only in case. On a case-insensitive file system, the
	 * usual Windows setup, both name one directory; on a case-sensitive one they are two different
	 * directories.
	 */
	public static final String BINCLIENT_DATA_FOLDER_NAME = "data";

	public static final String RESULTS_FOLDER_NAME = "Results";

	public static final String TEMPLATES_FOLDER_NAME = "Templates";

	public static final String HTML_RESULT_FOLDER_NAME = "html_result";

	public static final String HTML_RESOURCE_FOLDER_NAME = "resource";

	public static final String PROJECTS_FOLDER_NAME = "projects";

	public static final String FILES_FOLDER_NAME = "files";

	public static final String SERVERS_FOLDER_NAME = "SERVERS";

	public static final String KICKOFF_FOLDER_NAME = "kickoffs";

	public static final String BASELINES_FOLDER_NAME = "baselines";

	public static final String COMPARISON_RESULTS_FOLDER_NAME = "ComparisonResults";

	public static final String ACTION_TEXT = "ACTION";
	public static final String TEST_MODULE_TEXT = "TEST MODULE";
	public static final String OBJECTIVES_TEXT = "OBJECTIVES";
	public static final String INITIAL_TEXT = "INITIAL";
	public static final String TEST_CASE_TEXT = "TEST CASE";
	public static final String FINAL_TEXT = "FINAL";
	public static final String TEST_REQUIREMENT_TEXT = "test requirement";
	public static final String TEST_OBJECTIVE_TEXT = "test objective";
	
	public static final String RUN_EXECUTING = "Finished compiling. Executing...";
	public static final String EXECUTION_TERMINATED = "Execution has been terminated.";
	public static final String TERMINATED = "terminated";
	public static final String PAUSED= "paused";

	// Commands
	public static final String DEBUG_TEST = "Debug Test";
	public static final String DELETE_TESTLINE = "Delete Line";
	public static final String UI_ACTION_EDIT = "Edit";
	public static final String UI_ACTION_EXPORT = "Export...";
	public static final String UI_ACTION_IMPORT_RESULT = "Import result";
	public static final String UI_ACTION_IMPORT_TEST_CASE = "Import Test Case";
	public static final String UI_ACTION_INSERT_LINE = "Insert Line";
	public static final String UI_ACTION_VARIATION = "Variation";
	public static final String EXECUTE_TEST = "Execute Test";// Result Action
	public static final String COPY_FILE_FAIL = "Copy File Fail.";
	public static final String UI_ACTION_NEW = "New";//Desc: Baseline
	public static final String CMD_COPY_ACTION = "Copy Action";
	public static final String SHOW = "Show";
	public static final String SHOW_HISTORY = "Show History";
	public static final String FINISH_AR = "finish ar";

	/**
	 * Twenty-one type names separated by ',' with no spaces after the commas, so
	 * split(SEPARATE_ELEMENT) yields each name intact, spaces inside names such as "Test module"
	 * included.
	 */
	public static final String ENTITY_TYPES_DATA = "Project,Test module,Test case,Test objective,Test folder,Action,Action folder,Argument,Data set,Data set folder,Interface,Interface entity,Interface entity folder,Interface element,System,Version,Result,Result folder,Test tool,User,Bug";
	
	// Used for Global DTS and Local DTS
	public static final String DEFAULT_VALUE_DELIMITER = "{#@@#}";
	
	// Used for system and system version; branch
	public static final String SYSTEM_VERSION_SEPARATOR = ":";
	/**
	 * SYSTEM_VERSION_SEPARATOR, just above, is ':' and this is ';', the same characters as COLON
	 * and SEMICOLON. For example, "s1:v1;s2:v2" split on ';' and then each part on ':' gives two
	 * name and version pairs.
	 */
	public static final String SYSTEM_CONFIG_SEPARATOR = ";";

	// Begin Navigation link 

	public static final String NAVIGATE_TM_RESULT 			= "#nav_tm_result:";

	/**
	 * Every "#nav_" prefix ends in ':', so an id can be appended directly: NAVIGATE_TM_RESULT +
	 * "42" gives "#nav_tm_result:42". The "#tc-" and "#tl-" forms below end in '-' or a word
	 * instead.
	 */
	public static final String NAVIGATE_TM_ENTITY 			= "#nav_tm_entity:";

	public static final String NAVIGATE_TM_LINE 			= "#nav_tm_line:";

	public static final String NAVIGATE_ACTION_LINE 		= "#nav_action_line:";

	public static final String NAVIGATE_USER_ACTION 		= "#nav_user_action:";

	public static final String NAVIGATE_DATASET 			= "#nav_dataset:";

	public static final String NAVIGATE_INTERFACE 			= "#nav_interface:";

	public static final String NAVIGATE_ARGUMENT 			= "#nav_argument:";

	public static final String NAVIGATE_ACTION_PAGE 		= "#nav_action_page:";

	/**
	 * The '%' is literal text; this is not a String.format pattern, where "%O" is not a valid
	 * conversion. The EXP form has no '#' and uses '+' where NAVIGATE_OBJECTIVES uses '-'.
	 */
	public static final String NAVIGATE_OBJECTIVES_EXP 		= "tc+%OBJECTIVES";

	public static final String NAVIGATE_OBJECTIVES 			= "#tc-%OBJECTIVES";

	public static final String NAVIGATE_INITIAL 			= "#tc-initial";

	public static final String NAVIGATE_FINAL 				= "#tc-final";

	public static final String NAVIGATE_TEST_LINE 			= "#tl-";

	public static final String NAVIGATE_SCREENSHOT_LINE 	= "#nav_screenshot_line:";
	// End Navigation link

	public static final String TOC_HREF_LOCAL_RESULT 	= "local result";

	public static final String TOC_HREF_REPO_RESULT 	= "repo result";

	public static final String TEST_FILE_NAME  	= "test file name";

	public static final String RESULT_VARIABLE_MARK = "#";

	public static final String SHARP_TEST = "#";
	public static final String DATA_SET = "dataset";
	public static final String ACTIONS = "actions";
	public static final String INTERFACES = "interfaces";
	public static final String AM_PM = "AM/PM";

	public static final String GET_SYSTEM_TIME_ACTION = "get system time";

	public static final String SETTING_ACTION = "setting";
	public static final String GET_SETTING_ACTION = "get setting";
	public static final String ARGUMENT_12 = "12";
	public static final String ARGUMENT_VALUE = "value";
	/**
	 * '*' is a regex quantifier, so split("***") throws PatternSyntaxException; use this delimiter
	 * with indexOf, String.replace or Pattern.quote.
	 */
	public static final String DELIMITER_ID = "***";
	/**
	 * Already written as a regular expression: the Java literal holds \$\$\$, which matches the
	 * three literal characters "$$$", so split(DELIMITER_ENTITY) on "a$$$b" gives "a" and "b".
	 */
	public static final String DELIMITER_ENTITY = "\\$\\$\\$";
	/**
	 * Upper case with a leading dot; String.endsWith is case-sensitive, so
	 * "x.ar".endsWith(EXTENSION_AR) is false.
	 */
	public static final String EXTENSION_AR = ".AR";
	public static final String EXTENSION_VWR = ".VWR";
	public static final String EXTENSION_CLM = ".CLM";
	public static final String FILE_EXTENSION = "fileextension";

	// import
	public static final String TA_NAME = "ta name";
	public static final String TA_CLASS = "ta class";
	public static final String USE_FRAMES = "use frames";
	public static final String INTERFACE_ENTITY_SETTING = "interface entity setting";

	public static final String SYSTEM_SERVICE_ERROR = "System error 1058";

	public static final String ADMINISTRATOR = "administrator";
	
	/**
	 * System default access group
	 */
	public static final String ADMINISTRATOR_GROUP = "administrators";
	public static final String TEST_MANAGERS_GROUP = "test managers";
	/**
	 * GUEST is the singular "guest" while NAME_FUNCTIONALGROUP_GUEST holds "guests"; by contrast
	 * ADMINISTRATOR_GROUP and TEST_MANAGERS_GROUP equal their NAME_FUNCTIONALGROUP_ twins.
	 */
	public static final String GUEST = "guest";

	public static final String LOCALRESULT = "localresult";

	// Check License by trial key
	public static final String CHECK_LICENSE_BY_TRIAL_KEY = "checkLicenseByTrialKey";
	
	public static final String ATOMICTIME_SERVER = "http://time-a.timefreq.bldrdoc.gov:13";
	public static final String ATOMICTIME_SERVER2 = "http://129.6.15.28:13";

	/**
	 * Some keywords are prefixes of others: "if control exists".startsWith("if") is true, as is
	 * "repeat for data set".startsWith("repeat"). A startsWith match over this list must try the
	 * longer keywords before "if" and "repeat".
	 */
	public static final String ACTION_IF_AUTOCOMPLETE = "if";
	public static final String ACTION_WHILE_AUTOCOMPLETE = "while";
	public static final String ACTION_IF_CONTROL_EXISTS_AUTOCOMPLETE = "if control exists";
	public static final String ACTION_IF_WINDOWS_EXISTS_AUTOCOMPLETE = "if window exists";
	public static final String ACTION_IF_CONTROL_NOT_EXISTS_AUTOCOMPLETE = "if control not exists";
	public static final String ACTION_IF_WINDOWS_NOT_EXISTS_AUTOCOMPLETE = "if window not exists";
	public static final String ACTION_IF_PICTURE_EXISTS_AUTOCOMPLETE = "if picture exists";
	public static final String ACTION_IF_PICTURE_NOT_EXISTS_AUTOCOMPLETE = "if picture not exists";
	public static final String ACTION_IF_TEXT_EXISTS_AUTOCOMPLETE = "if text exists";
	public static final String ACTION_IF_TEXT_NOT_EXISTS_AUTOCOMPLETE = "if text not exists";
	public static final String ACTION_REPEAT_AUTOCOMPLETE = "repeat";
	public static final String ACTION_USE_DATA_SET_AUTOCOMPLETE = "use data set";
	public static final String ACTION_CREATE_DATA_SET_AUTOCOMPLETE = "create data set";
	public static final String ACTION_ACTION_DEFINITION_AUTOCOMPLETE = "action definition";
	public static final String ACTION_ENTER_AUTOCOMPLETE = "enter";
	public static final String ACTION_END_ACTION_DEFINITION_AUTOCOMPLETE = "end action definition";
	public static final String ACTION_END_IF_AUTOCOMPLETE = "end if";
	public static final String ACTION_END_WHILE_AUTOCOMPLETE = "end while";
	public static final String ACTION_UNTIL_AUTOCOMPLETE = "until";
	public static final String ACTION_CONDITION_TO_STOP_AUTOCOMPLETE = "condition to stop";
	public static final String ACTION_REPEAT_FOR_DATA_SET_AUTOCOMPLETE = "repeat for data set";
	public static final String ACTION_END_CREATE_DATA_SET_AUTOCOMPLETE = "end create data set";
	public static final String NEW_CACHE = "new cache 8.2";
	public static final String SECTION_DATASET = "[datasets]";
	
	// Entity Identification
	public static final String RESULT_REPORT_ERROR = "report error";
	/**
	 * RESULT_REPORT_ERROR, RESULT_REPORT and RESULT_REPORT_WARNING hold the same texts as
	 * REPORT_ERROR, REPORT and REPORT_WARNING.
	 */
	public static final String RESULT_REPORT = "report";
	public static final String RESULT_REPORT_CHECK = "report check";
	public static final String RESULT_REPORT_WARNING = "report warning";
	public static final String RESULT_RUN_TEST = "run test";
	public static final String RESULT_SUB_RUN = "sub run";
	
	// Begin Text for displaying purpose of Export HTML
	public static final String RESULT_COMPARISION_BASELINE_ACTION_KEY = "comparision_baseline_action";
	/**
	 * Ends with ": " so the line list appends directly: CAPTION_FAILED_AT_LINE + "3, 7" gives
	 * "Failed at line(s): 3, 7".
	 */
	public static final String CAPTION_FAILED_AT_LINE = "Failed at line(s): ";
	public static final String CAPTION_WARNING_AT_LINE = "Warning(s) at line(s): ";
	public static final String CAPTION_ERROR_AT_LINE = "Error(s) at line(s): ";
	public static final String CAPTION_RESULT_SECTION = "section";
	public static final String CAPTION_RESULT_TEST_OBJECTIVE = "test objective";
	
	public static final String INITIAL_BLOCK_HEADER = "INITIAL";
	/**
	 * INITIAL_BLOCK_HEADER, just above, equals INITIAL_TEXT, and this equals FINAL_TEXT; the
	 * lower-case INITIAL and FINAL fields do not match them under equals.
	 */
	public static final String FINAL_BLOCK_HEADER = "FINAL";
	public static final String INITIAL_BLOCK_HEADER_DESCRIPTION = "Setting up";
	public static final String FINAL_BLOCK_HEADER_DESCRIPTION = "Cleaning up";
	
	/**
	 * Each of these captions is a full parenthesised sentence, so the parentheses are part of the
	 * text and are included whenever it is shown or compared.
	 */
	public static final String CAPTION_RESULT_LINES_SKIP = "(the remaining lines of this test module will be skipped)";
	public static final String CAPTION_RESULT_TESTMODULE_STOP = "(stopping execution of this test module)";
	public static final String CAPTION_RESULT_TESTCASE_STOP = "(the remaining lines of the test case will be skipped)";
	public static final String CAPTION_RESULT_TESTMODULE_STOP_DUETO_DEVICE_BUSY = "(the remaining lines of this test module will be skipped due to device busy)";
	// End for displaying purpose

	public static final String SERVER_STATUS_LOGGING_IN = "Logging in...";
	public static final String SERVER_STATUS_CONNECTED = "Connected";

	// Total disable row
	public static final int NUM_DISABLE_ROW_TESTMODULE = 0;
	public static final int NUM_DISABLE_ROW_DATASET = 0;
	public static final int NUM_DISABLE_ROW_ACTION = 1;// only delete last row.
	public static final int NUM_DISABLE_ROW_INTERFACEENTITY = 1;// only delete last row.

	// titles
	public static final String TEST_CASE_FIELD_NAME_CAPTION = "ID";
	public static final String BUG_ID_CAPTION = "Bug ID";
	public static final String TEST_OBJECTIVE_FIELD_NAME_CAPTION = "ID";
	public static final String TEST_STEP_FIELD_NAME_CAPTION = "ID";
	public static final String ENTITY_ID_FIELD_NAME_CAPTION = "ID";
	public static final String TEST_STEP_FIELD_NOTES_CAPTION = "Expected result";
	public static final String RESULT_FIELD_UNVERIFIED_PICTURE = "Unverified picture checks";
	public static final String TEST_OBJECTIVE_LABEL_NAME_CAPTION = "test objective";
	
	/**
	 * For system checking entity setting.
	 */
	public static final String ACTION_CHECK_ENTITY_RESULT = "check entity result";
	public static final String ACTION_CHECK_ENTITY = "check entity";	

	/**
	 * Constant for Server. 
	 */
	public static final String RELEASE_DATE = "2012-08-01";
	public static final String NEW_CYCLE_ID = "newcycleid";
	public static final String CYCLE_ID = "cycleid";
	public static final String CYCLE_ZIP = "cyclezip";
	public static final String TIME_BEGINNING = "synctimebeginning";
	public static final String TIME_FREQUENCY = "synctimefrequency";
	public static final String REPLICATION_TREE = "reptree";
	public static final String REPLICATION_SUB_ACTION_COMPARE = "compare";
	public static final String REPLICATION_SUB_ACTION_UPDATE = "update";
	public static final String REPLICATION_SUB_ACTION_SYNC_CYCLE_ID = "sync cycle id";
	public static final String REPLICATION_SUB_ACTION_IS_PRIMARY = "is primary";
	public static final String REPLICATION_SUB_ACTION_IS_REPLICATION_MODE = "is replication mode";
	public static final String REPLICATION_SUB_ACTION_IS_EAGER_MODE = "is eager mode";
	public static final String REPLICATION_SUB_ACTION_GET_SYNC_TIME_BEGINNING ="get sync time beginning";
	public static final String REPLICATION_SUB_ACTION_GET_SYNC_TIME_FREQUENCY ="get sync time frequency";
	public static final String REPLICATION_SUB_ACTION_GET_SYNC_REPLICATION_TREE ="get sync replication tree";
	public static final String REPLICATION_SUB_ACTION_SYNC_TIME_SETTINGS = "sync time settings";
	public static final String REPLICATION_SUB_ACTION_SYNC_REPLICATION_TREE = "sync replication tree";
	public static final String REPLICATION_STATUS_MERGED = "merged";
	public static final String REPLICATION_STATUS_SENDER_OUTOFDATE = "sender out of date";
	public static final String REPLICATION_STATUS_RECEIVER_OUTOFDATE = "receiver out of date";
	public static final String CHECKSUM_CYCLE_DATA = "checksumdata";
	public static final String CHECKSUM_CYCLE_FILE = "checksumfile";

	/**
	 * Contains '$', an end-of-input anchor in regular expressions, so a regex split on this
	 * delimiter needs Pattern.quote; its '%' signs mean it is not a String.format pattern either.
	 */
	public static final String BL_INFO_DELIMETER = "%%%_@@@_$$$_@@@_%%%";
	
	public static final String TESTSUITE_NONE_PROFILE = "--None--";
	
	/**
	 * The JIT names share the prefix "JIT subaction query " and differ only in the last word;
	 * DTS_GET_LIST_DYNAMIC uses underscores instead.
	 */
	public static final String JIT_SUBACTION_QUERY_TESTSUITE = "JIT subaction query test suite";
	public static final String JIT_SUBACTION_QUERY_TESTMODULE = "JIT subaction query test module";
	public static final String JIT_SUBACTION_QUERY_DATASET = "JIT subaction query dataset";
	public static final String JIT_SUBACTION_QUERY_INTERFACE = "JIT subaction query interface";
	public static final String JIT_SUBACTION_QUERY_ACTION = "JIT subaction query action";
	public static final String JIT_SUBACTION_QUERY_PICTURE = "JIT subaction query picture";
	public static final String JIT_SUBACTION_QUERY_PASSWORD = "JIT subaction query password";
	public static final String DTS_GET_LIST_DYNAMIC = "get_dynamic_testsuite";
	
	public static final String CAPTION_TEST_TOOL = "Test Tool";
	public static final String CAPTION_EXTERNAL_TOOL = "External Tool";
	// Defining three modes: workstation (0), MTM (1) and Zephyr (2)
	
	public static final String KEY_EXTERNAL_TOOL_WS_MODE = "0";
	public static final String KEY_EXTERNAL_TOOL_MTM_MODE = "1";
	public static final String KEY_EXTERNAL_TOOL_ZEPHYR_MODE = "2";
	
	/**
	 * Holds "1", the same text as KEY_EXTERNAL_TOOL_MTM_MODE, so a string comparison alone cannot
	 * tell these two fields apart.
	 */
	public static final String KEY_IS_IMPORT_LAST_INFORMATION_MTM = "1";
	
	public static final String UPDATE_VARIABLE_FOLDER = "update_variable";
	public static final String UPDATE_SETTING_FOLDER = "update_setting";
	public static final String USE_INTERFACE_FOLDER = "use_interface";
	public static final String TERMINATE_FLAG = "terminate_flag";
	public static final String QC_DOMAIN_PROJECT_NAME = "projectname";
	
	// Represents a line that goes to the next line (for long actions)
	public static final String MULTI_LINE_ACTION_CONTINUE = ">>>";
	
	public static final String TEST_SUITES_PREFIX = "Test Suites";
	/**
	 * "0", the same text as COPY_PASTE and KEY_EXTERNAL_TOOL_WS_MODE.
	 */
	public static final String ZERO_TEXT = "0";
	public static final String KEEP_AS_TEXT = "[--Keep as text--]";
	
	public static final int ZERO = 0;

	// Maximum length of a name.
	public static final int MAX_NAME_LENGTH = 135;

	// OPTIONS
	public static final Object[] YES_NO_CANCEL_OPTIONS = new Object[] { "Yes", "No", "Cancel" };
	/**
	 * YES_NO_CANCEL_OPTIONS, just above, and these arrays are shared objects: final fixes only the
	 * reference, so a write into an element is seen by every user. Passed as the options of
	 * JOptionPane.showOptionDialog, the returned index is the position, e.g. 0 Yes, 1 No, 2
	 * Cancel.
	 */
	public static final Object[] YES_NO_OPTIONS = new Object[] { "Yes", "No" };
	public static final Object[] OK_OPTION = new Object[] { "OK" };
	public static final Object[] OK_CANCEL_OPTIONS = new Object[] { "OK", "Cancel"};
	public static final Object[] TRY_AGAIN_CLOSE_OPTIONS = new Object[] { "Try again", "Close" };
	public static final Object[] DELETE_CANCEL = new Object[] { "Delete", "Cancel" };

	// Progress states
	public static final int WAITING = -1;
	/**
	 * Progress states from -1 to 2: WAITING -1, IN_PROGRESS 0, COMPLETED 1, IS_FAILED 2.
	 */
	public static final int IN_PROGRESS = 0;
	public static final int COMPLETED = 1;
	public static final int IS_FAILED = 2;
	
	public static final String LOG_PREFIX = "> ";
	
	// UPGRADE-INSTALL DATABASE TOOL
	public static final String UPGRADE_FAILED = "Failed   ";
	/**
	 * UPGRADE_FAILED, just above, is "Failed" plus three spaces, nine characters, the same length
	 * as "Completed", so either status fills the same width.
	 */
	public static final String UPGRADE_COMPLETED = "Completed";
	public static final String DB_VERSION_7_1 = "7.1";
	public static final String DB_VERSION_7_3 = "7.3";
	
	
	/**
	 * Versions held as strings compare correctly under compareTo only while each part is one
	 * digit: "10.0".compareTo("8.2") is negative. CURRENT_VERSION holds the same number as a
	 * double, and Double.parseDouble(DB_VERSION) equals it exactly.
	 */
	public static final String DB_VERSION = "8.2";
	//FONT
	public static final String SEGOE_UI = "Segoe UI";
	/**
	 * Font family names as java.awt.Font accepts them; a family that is not installed falls back
	 * to "Dialog". SANS_SERIF is one of Java's logical font names, which always resolve.
	 */
	public static final String TAHOMA = "Tahoma";
	public static final String ARIAL = "Arial";
	public static final String ARIAL_UNICODE_MS = "Arial Unicode MS";
	public static final String LIBERATION_SANS = "Liberation Sans";
	public static final String SANS_SERIF = "SansSerif";
	public static final String DEJAVU_SANS = "DejaVu Sans";
	public static final String LUCIDA_GRANDE = "Lucida Grande";

	//Using for building control
	public static final String CHECK_FIELD = "check field";
	public static final String NUMBER_FIELD = "number field";
	public static final String COMBO_FIELD = "combo";
	public static final String DATE_FIELD = "date field";
	public static final String MEDIUM_EDIT_FIELD = "medium edit";
	public static final String HYPERLINK_FIELD = "hyperlink";
	public static final String LABEL_FIELD = "label";
	
	public static final String BUILD_NUMBER_FIELD = "build number";
	public static final String FULL_EDIT_FIELD = "full edit";
	
	/**
	 * The heap sizes keep MINIMUM_HEAP_SIZE 512 below DEFAULT_HEAP_SIZE 764, which stays below
	 * MAXIMUM_HEAP_SIZE_32 1024.
	 */
	public static final int DEFAULT_HEAP_SIZE = 764;
	public static final int MINIMUM_HEAP_SIZE = 512;
	
	// such as 32-bit
	public static final int MAXIMUM_HEAP_SIZE_32 = 1024;
	
	public static final String FOLDER_XML_EXPORT = "XMLExport";
	
	public static final String FILE_XML_EXPORT = "XMLExport.log";
	
	/**
	 * Two %s: String.format(CONTENT_XML_EXPORT_LOG, "t", "a.xml") gives "[t] cannot write this XML
	 * file to disk: 'a.xml'". FILE_XML_EXPORT is FOLDER_XML_EXPORT's text plus ".log".
	 */
	public static final String CONTENT_XML_EXPORT_LOG = "[%s] cannot write this XML file to disk: '%s'";
	
	public static final String NAME_ACTIONTREE_SYSTEM = "System";
	public static final String NAME_ACTIONTREE_TESTSUPPORT = "Test Support";
	public static final String NAME_ACTIONTREE_USERINTERFACE = "User Interface";

	/**
	 * These group names equal ADMINISTRATORS, AUTOMATION_ENGINEERS, AUTOMATION_LEADS, TEST_LEADS,
	 * TEST_MANAGERS and TESTERS further down; NAME_FUNCTIONALGROUP_GUEST has no such twin.
	 */
	public static final String NAME_FUNCTIONALGROUP_ADMINISTRATOR = "administrators";
	public static final String NAME_FUNCTIONALGROUP_AUTOMATIONENGINEERS = "automation engineers";
	public static final String NAME_FUNCTIONALGROUP_AUTOMATIONLEADS = "automation leads";
	public static final String NAME_FUNCTIONALGROUP_GUEST = "guests";
	public static final String NAME_FUNCTIONALGROUP_TESTLEADS =  "test leads";
	public static final String NAME_FUNCTIONALGROUP_TESTMANAGERS = "test managers";
	public static final String NAME_FUNCTIONALGROUP_TESTERS = "testers";

	/**
	 * The NAME_TOOLTREE_ aliases are constant expressions, so each is the same interned string as
	 * the caption it names; NAME_TOOLTREE_TESTTOOL is a literal equal to CAPTION_TEST_TOOL.
	 */
	public static final String NAME_TOOLTREE_EXTERNALTOOL = CAPTION_EXTERNAL_TOOL;
	public static final String NAME_TOOLTREE_QC = CAPTION_TYPE_QC_EXTERNAL_TOOL;
	public static final String NAME_TOOLTREE_TFS = CAPTION_TYPE_TFS_EXTERNAL_TOOL;
	public static final String NAME_TOOLTREE_ZEPHYR = CAPTION_TYPE_ZEPHYR_EXTERNAL_TOOL;
	public static final String NAME_TOOLTREE_TESTTOOL = "Test Tool";
	public static final String NAME_TOOLTREE_PLAYBACK = TOOL_TAPLAYBACK;
	public static final String NAME_TOOLTREE_CSHARP = "VelraVex CSharp Harness";
	public static final String NAME_TOOLTREE_JAVA = "VelraVex Java Harness";
	public static final String NAME_TOOLTREE_PYTHON = "VelraVex Python Harness";
	
	public static final String LOGGING_FOLDER = "logging";
	
	public static final String CONTROLLER_DEVICES_FOLDER = "devices";
	public static final String CONTROLLER_REQUESTS_FOLDER = "requests";
	public static final String CONTROLLER_RESULTS_FOLDER = "results";
	public static final String CONTROLLER_RESULTS_ENGINE_FOLDER = "results_engine";
	
	public static final String NOT_DEFINED = "not_defined";
	
	public static final String PLATFORM_IOS = "ios";
	public static final String PLATFORM_ANDROID = "android";
	
	public static final String MODE_LEAD = "LEAD";
	public static final String MODE_DEPUTY = "DEPUTY";
	
	public static final int EXECUTING_STATUS_ON_AUTOMATION_ERROR = 0;
	public static final int EXECUTING_STATUS_IDLE = 1;
	public static final int EXECUTING_STATUS_RUNNING = 2;
	public static final int EXECUTING_STATUS_CANNOT_CONNECT = 3;
	
	// Using for action Get action information
	
	public static final String ctrlEdit = "edit";// edit
	/**
	 * Each of the nine _FIELD control names above, from CHECK_FIELD to FULL_EDIT_FIELD, has a ctrl
	 * twin with the same text here; ctrlEdit, ctrlWideEdit, ctrlBigEdit and ctrlPassword have no
	 * _FIELD twin.
	 */
	public static final String ctrlWideEdit = "wide edit";// edit
	public static final String ctrlFullEdit = "full edit";// edit
	public static final String ctrlMediumEdit = "medium edit";// edit
	public static final String ctrlBigEdit = "big edit";// edit
	public static final String ctrlCombo = "combo";// combo
	public static final String ctrlLabel = "label";// label
	public static final String ctrlDate = "date field";// datefield
	public static final String ctrlCheck = "check field";// checkbox
	public static final String ctrlNumber = "number field";// numberfield
	public static final String ctrlHyperlink = "hyperlink";// hyperlink
	public static final String ctrlBuildNumber = "build number";// build number
	public static final String ctrlPassword = "password field";// password
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_HTML_PATH = "exportHtml";
	
	// Test Runner text
	public static final String CAPTION_RESULT_ERROR = "Error";
	public static final String CAPTION_RESULT_CLOSE = "Close";
	public static final String CAPTION_RESULT_DONE = "Done";
	/**
	 * CAPTION_RESULT_CANCEL holds "Canceled" and CAPTION_RESULT_CANCELLED holds "Cancelled";
	 * equals tells the two spellings apart.
	 */
	public static final String CAPTION_RESULT_CANCEL = "Canceled";
	public static final String CAPTION_RESULT_CANCELLED = "Cancelled";
	public static final String CAPTION_RESULT_INPROGRESS = "In-Progress";
	public static final String CAPTION_RESULT_READY = "Ready";
	public static final String CAPTION_RESULT_WARNING = "Warning";	
	/**
	 * The shown text is "Queued" while the field name says waiting; CAPTION_RESULT_READY also
	 * equals MSG_TEXT_READY.
	 */
	public static final String CAPTION_RESULT_WAITING = "Queued";	
	// Using for QC Scheduler
	
	public static final String SCHEDULER_DATA_FILE = "%s"+ File.separator +"QCIntegration"+ File.separator +"TAScheduler.dat";
	/**
	 * SCHEDULER_DATA_FILE, above, uses File.separator, which is not a compile-time constant, so
	 * the pattern is built when this class initializes. On Windows, formatting with "C:\data"
	 * gives "C:\data\QCIntegration\TAScheduler.dat"; its only format specifier is the leading %s.
	 */
	public static final String ET_ID = "etid";
	public static final String UPLOAD_MODE = "uploadmode";
	public static final String POOL_SIZE = "poolsize";
	public static final String UUID_SESSION_ID = "uisessionid";

	public static final String RUN_ID = "runid";
	
	public static final String LAST_UPDATE = "last update";

	public static final String LAST_UPDATE_DATE = "last update date";
	
	
	 // HTML tags
	public static final String HTML_BREAK_LINE = "<br>";
	public static final String HTML_TAG_HTML = "<html>";
	public static final String HTML_TAG_HTML_END = "</html>";
	public static final String HTML_TAG_BODY = "<body>";
	public static final String HTML_TAG_BODY_END = "</body>";
	public static final String HTML_TAG_BOLD = "<b>";
	public static final String HTML_TAG_BOLD_END = "</b>";
	/**
	 * A carriage return followed by a line feed, two characters, while BREAK_LINE is the line feed
	 * alone.
	 */
	public static final String FULL_BREAK_LINE = "\r\n";
	public static final String SPLITTER_NAME_TITLE = ", ";
	public static final String SPLITTER_UNIX_PATH = "/";
	public static final String SPLITTER_QC_PATH = "\\";
	public static final String HTML_BEGIN_TAG = "<";
	
	// For upload Result
	public static final String STRING_TYPE_LIST_STRING = "stringlist";
	/**
	 * The upload type names all start with "qc" except STRING_TYPE_LIST_STRING, and the list forms
	 * end in "list", so "qctest" is a prefix of "qctestlist", "qctestset" and "qctestfolder".
	 */
	public static final String STRING_TYPE_LIST_TESTFOLDER = "qctestfolderlist";
	public static final String STRING_TYPE_LIST_TEST = "qctestlist";
	public static final String STRING_TYPE_LIST_TESTSET = "qctestsetlist";
	public static final String STRING_TYPE_LIST_DESIGNSTEP = "qcdesignsteplist";
	public static final String STRING_TYPE_LIST_TS_TEST = "qctstestlist";
	public static final String STRING_TYPE_LIST_STEP = "qcsteplist";
	public static final String STRING_TYPE_TESTFOLDER = "qctestfolder";
	public static final String STRING_TYPE_TEST = "qctest";
	public static final String STRING_TYPE_ITEST = "qcitest";
	public static final String STRING_TYPE_TESTSET = "qctestset";
	public static final String STRING_TYPE_DESIGNSTEP = "qcdesignstep";
	public static final String STRING_TYPE_STEP = "qcstep";
	public static final String STRING_TYPE_TS_TEST = "qctstest";
	public static final String STRING_TYPE_RUN = "qcrun";
	public static final String FIELD_QC_COMMENTS = "Comments";
	public static final String WARNING_TITLE = "[Warn]";
	public static final String DOUBLE_SPACE = "  ";
	
	/**
	 * A relative path whose first part is the same text as DEFAULT_VELRAVEX_FOLDER, joined
	 * with "/". java.io.File accepts that separator on Windows as well. The second part contains
	 * spaces.
	 */
	public static final String DEFAULT_RESULT_FOLDER="VelraVex/Exported test result";
	public static final String DEFAULT_VELRAVEX_FOLDER="VelraVex";
	
	public static final String TESTS = "Tests";
	public static final String TESTSUITE = "Test Suites";
	/**
	 * TESTS, just above, and tests differ only in the case of their names, which Java allows; they
	 * hold "Tests" and "tests". OK, next, equals COMMAND_OK.
	 */
	public static final String tests = "tests";
	public static final String OK = "ok";

	public static final String ADMINISTRATORS = "administrators";
	public static final String AUTOMATION_ENGINEERS = "automation engineers";
	public static final String AUTOMATION_LEADS = "automation leads";
	public static final String TEST_LEADS = "test leads";
	public static final String TEST_MANAGERS = "test managers";
	public static final String TESTERS = "testers";
	
	public static final String CSV = "csv";
	/**
	 * DOT + CSV folds to ".csv" at compile time, and ZIP_EXTENSION and TXT_EXTENSION below fold to
	 * ".zip" and ".txt" the same way.
	 */
	public static final String CSV_EXTENSION = DOT + CSV;
	public static final String ZIP = "zip";
	public static final String ZIP_EXTENSION = DOT + ZIP;
	public static final String TXT = "txt";
	public static final String TXT_EXTENSION = DOT + TXT;
	public static final String HTML = "html";
	public static final String TARESULT = "taresult";
	
	public static final String TEST_MODULE_SCRIPT = "TEST MODULE";
	public static final String VERSION_SCRIPT = "VERSION";
	public static final String STATUS_SCRIPT = "STATUS";
	public static final String PRIORITY_SCRIPT = "PRIORITY";
	public static final String LAST_UPDATED_BY_SCRIPT = "LAST UPDATED BY";
	public static final String LAST_UPDATE_DATE_SCRIPT = "LAST UPDATE DATE";
	
	public static final String DATE_IS_OLD_TEMPLATE = "08/01/2012";
	public static final String AND_SYMBOL = "&";

	public static final String CAPTION_RESULT_DETAILS = "Result Details";
	public static final String CAPTION_RESULT_SUMMARY = "Summary";

	public static final String CAPTION_XUNIT = "_xUnit";
	
	public static final String CAPTION_XML_EXTENSION = ".xml";
	
	/**
	 * Equal to CAPTION_XUNIT + CAPTION_XML_EXTENSION, "_xUnit" plus ".xml"; a change to either
	 * part leaves this literal unchanged.
	 */
	public static final String CAPTION_XUNIT_EXTENSION = "_xUnit.xml";
	
	// Jira
	public static final String JIRA_EXTERNAL_TOOL = "Jira";
	public static final String JIRA_BUG_ID = "jirabugid";
	
	public static final String LOAD_USER = "loadUser";
	public static final String VALIDATE_USER = "validateUser";
	public static final String AUTHENTICATE = "authenticate";
	
	public static final String USER_DEFINE_FIELDS = "userdefinefields";
	public static final String USER_DEFINE_FIELD_SETTINGS = "userdefinefieldsettings";
	
	public static final String CAPTION_AVAILABLE_OPTION = "Available options";


	public static final String ENTITY_BUG_ID = "entitybugid";
	public static final String ENTITY_BUG_SUMMARY = "bug entity summary";
	public static final String ENTITY_CURRENT_STATUS = "current status";
	public static final String ENTITY_BUG_LASTED_REFRESH = "bug lasted refresh"; 
	public static final int ENTITY_BUG_REFRESH_LATENCY = 60000;
	public static final String AUTO_FETCH_DATA = "autofetchdata";
	
	/**
	 * "mkb" is a prefix of MARKKNOWNBUGINFO_TAG's "mkbinfo", as SCREEN_RECORDING_TAG "scs" is of
	 * "scsinfo" and "scsmark", so a startsWith test on the short tag also matches the longer ones.
	 */
	public static final String MARKKNOWNBUG_TAG = "mkb";
	public static final String MARKKNOWNBUGINFO_TAG = "mkbinfo";
	
	public static final String BUG_STATUS_CLOSED = "Closed";
	public static final String BUG_STATUS_OPEN = "Open";
	public static final String BUG_STATUS_REOPENED = "Reopened";
	public static final String BUG_STATUS_RESOLVE = "Resolved";
	public static final String BUG_STATUS_WARNING_ERROR = "Warning/Error";
	public static final String BUG_STATUS_NOT_EXECUTE = "Not Executed";// for older versions.
	/**
	 * Holds "Not Executed", the same text as BUG_STATUS_NOT_EXECUTE above, so the two fields are
	 * interchangeable under equals.
	 */
	public static final String BUG_STATUS_NOT_EXECUTE_COMPLETE = "Not Executed";
	
	public static final String BUG_IGNOREDFAILS_COLUMN_NAME = "Ignored Fails";
	
	
	
	public static final int BUG_ID_LENGHT_FROM_CLIPBOARD = 25;
	
	/**
	 * Folds to "bookmark", a tab, "CP", a tab and "start_", the texts of RESULT_BOOKMARK and
	 * RESULT_CHECKPIC; the END form differs only in ending with "end_".
	 */
	public static final String BOOKMARK_CHECKPICTURE = "bookmark"+ TAB +"CP"+ TAB +"start_";
	public static final String BOOKMARK_CHECKPICTURE_END = "bookmark"+ TAB +"CP"+ TAB +"end_";
	public static final String BOOKMARK_TAG = "bookmark";
	
	public static final String CURRENT_START_BUG_IDS = "currentstartbugids";

	public static final String QC_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[QC server] e.g. server=http://MyQCServer:4040/qcbin/";

	public static final String JIRA_DESCRIPTION_VALUE = "The JIRA external tool establishes the connection between VelraVex repository and JIRA";
	/**
	 * A constant expression joined with BREAK_LINE: the folded text holds two '\n' characters and
	 * three "key=value" lines, the first two ending in ';'.
	 */
	public static final String JIRA_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Jira URL] e.g http://jira.mydomain.com;" + BREAK_LINE +
			"user=[Jira username];" + BREAK_LINE +
			"auto fetch data(optional)=specify the time to automatically fetch data from external by bug daily e.g 18:00";
	public static final String ZEPHYR_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Zephyr server] e.g. server=http://203.0.113.10:81/";
	
	public static final String BUG_ID = "bugid";
	
	public static final String RESULT_FILE = "resultfile";
	
	public static final String ZEPHYR_TYPE_REMOTE_PHASE = "remote phase";
	
	// using for HTML help file for API in Tab Resource		
	public static final String HELP_TAUTILITIES_API_FILE_NAME = "index.html";
	public static final String HELP_TAUTILITIES_API_TAHELP_LOCATION = "tahelp";
	public static final String HELP_TAUTILITIES_API_DOC_LOCATION = "TAUtilities doc";
	public static final String HELP_TAUTILITIES_API_ONLINE_HELP = "TAUtilities";
	
	public static final String LOCAL_TAC_HELP_FILE = "VelraVexClientHelp.chm";
	public static final String LOCAL_REPO_HELP_FILE = "VelraVexRepoHelp.chm";
	
	public static final String zephyrRelease = "release";
	public static final String zephyrProject = "zephyrProject";
	public static final String zephyrPhase = "phase";
	public static final String zephyrModule = "module";
	public static final String zephyrTestSchedule = "testschedule";
	public static final String zephyrSystem = "folder";
	public static final String zephyrTest = "Test";
	
	public static final String scriptId = "1";
	public static final String scriptName = "VelraVex";
	public static final String scriptPath = "Path";

	public static final String testSteps = "testSteps";

	public static final String REST_COMMAND = "REST";
	public static final String ImportTestCase = "Import Test Case";

	public static final String BEGIN = "BEGIN";
	public static final String END = "END";
	
	/**
	 * The Java literal "\\r" is two characters, a backslash and 'r', not a carriage return; "\r"
	 * would be the one control character.
	 */
	public static final String ENTER = "\\r";
	// For upload screen shoots

	public static final String SCREENSHOT_FOLDER = "Screenshot";
	/**
	 * "-", the same text as MINUS and SPLIT; outside a character class '-' is literal in a regular
	 * expression, so split works on it directly.
	 */
	public static final String DELIMITER_BUG_ID = "-";

	public static final String STARTUP_INFO_TAG = "startupinfo";
	
	public static final String STARTUP_INFO_MODE = "mode";
	
	public static final String PROJECT_IDS = "projectids";
	
	public static final String SCREEN_RECORDING_TAG = "scs";

	public static final String SCREEN_RECORDING_INFO_TAG = "scsinfo";
	
	public static final String SCREEN_RECORDING_INFO_MODE_TAG = "screen recording mode";
	public static final String SCREEN_RECORDING_INFO_INTERACTION_TAG = "screen recording number of kept pictures";
	public static final String SCREEN_RECORDING_INFO_PASS_TAG = "screen recording passed action";
	public static final String SCREEN_RECORDING_INFO_FAIL_TAG = "screen recording failed action";
	public static final String SCREEN_RECORDING_INFO_W_E_TAG = "screen recording warning error action";
	
	public static final String REVISION_INFO_TAG = "revisioninfor";
	public static final String REVS_INFO_TAG = "revs";

	public static final String SCREEN_RECORDING_MARK_TAG = "scsmark";
	public static final String SCREEN_RECORDING_TEMP_FOLDER = "temp";
	public static final String SCREEN_RECORDING_PREFIX_THUMBNAIL = "thumb";
	public static final String SCREEN_RECORDING_SEPARATOR = "_";
	/**
	 * One %s before the suffix: String.format(SCREEN_RECORDING_IGNORE_FILE, "run1") gives
	 * "run1_ignoredScreenshot.dat".
	 */
	public static final String SCREEN_RECORDING_IGNORE_FILE = "%s_ignoredScreenshot.dat";
	
	public static final String SPLITTER_PATH = "\\";
	/**
	 * The Java literal holds \| , the escaped regular expression for one literal '|':
	 * "a|b".split(SPLITTER) gives "a" and "b". The unescaped SEPARATE and KEYWORD_OR split between
	 * every character instead.
	 */
	public static final String SPLITTER = "\\|";
	
	public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING = "isCheckedScreenShoot";
	public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_PASSED = "isCheckedScreenShootPassed";
	public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_FAILED = "isCheckedScreenShootFailed";
	public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_WARNING_ERROR = "isCheckedScreenShootWarningError";
	public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_NUMBER_OF_KEPT_INTERACTION = "numberOfKeptInteraction";
	
	public static final String CONTROLLER_ACTION_EXECUTE_UPLOAD_SCREEN_SHOOT = "uploadScreenShoot";
	public static final String CONTROLLER_ACTION_EXECUTE_UPLOAD_CHECK_PICTURE_SCREEN_SHOOT = "uploadCheckPictureScreenShoot";
	public static final String CONTROLLER_ACTION_EXECUTE_EXPORT_SCREENSHOTS = "exportScreenshots";

	// No Image show
	public static final String NO_IMAGE_NAME = "noimage.png";
	public static final String TITLE_ET_ERROR_WARNING = "VelraVex Error/Warning message";
	public static final int NUMBER_THREADS_PER_PROCESSOR  = 1;
	/**
	 * IMAGE_TYPE and PNG_IMAGETYPE are bare format names of the kind javax.imageio.ImageIO.write
	 * accepts, while DEFAULT_IMAGE_TYPE_FROM_AUTO, DEFAULT_MOVIE_TYPE and
	 * DEFAULT_MOVIE_MAPPING_FILE_TYPE carry a leading dot like the _EXTENSION fields.
	 */
	public static final String IMAGE_TYPE = "JPG";
	public static final String DEFAULT_MOVIE_TYPE = ".mp4";
	public static final String DEFAULT_MOVIE_MAPPING_FILE_TYPE = ".map";
	public static final String TEMP = "temp";
	
	// For create bug (JIRA) failed feature
	public static final String BUG_INFO = "buginfo";
	public static final String CREATED_BUG_RESULT = "createdbugresult";
	public static final String IS_ATTACH_FILE = "isattachfile";
	
	public static final String DEFAULT_IMAGE_TYPE_FROM_AUTO = ".jpeg";
	public static final String PNG_IMAGETYPE = "PNG";

	// For report result
	public static final String TIMEOUT_JAVA_MESSENGER_WAITING = "Connection timed out while waiting for response from the remote machine '";
	
	// REST Method name 
	public static final String GET = "GET";
	/**
	 * GET, above, and DELETE are HTTP method names in the upper case
	 * HttpURLConnection.setRequestMethod requires; that method throws ProtocolException for a
	 * lower-case spelling.
	 */
	public static final String DELETE = "DELETE";
	
	/**
	 * Boolean.parseBoolean ignores case, so it returns true for TRUE's text and for "TRUE";
	 * FALSE's text and any other text give false.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	
	/**
	 * The environment variable the Linux dynamic loader reads for extra library directories.
	 * DOUBLE_FORMAT, after it, is a DecimalFormat pattern with many optional fraction digits and
	 * no grouping: 2.50 formats as "2.5" and 3.0 as "3".
	 */
	public static final String LD_LIBRARY_PATH = "LD_LIBRARY_PATH";
	
	// Double format
	public static final String DOUBLE_FORMAT = "#.##################";
	
	// LDAP
	public static final String LDAP_USERNAME_CONFIG_CAPTION = "User Name";
	public static final String LDAP_HOST_CONFIG_CAPTION = "Host";
	public static final String LDAP_BASEDN_CONFIG_CAPTION = "Base DN";
	
	// Start Zephyr
	public static final String START_ZEPHYR_EXPIRED = "START_ZEPHYR_EXPIRED";
	public static final String TITLE_INFO_SCHEDULER = "VelraVex Information";
	public static final String SELECTED_ZEPHYR_NODE = "Users' selected Zephyr node";
	
	// Zephyr exception document
	public static final String ZEPHYR_UPLOAD = "zephyr upload";
	public static final String ZEPHYR_IMPORT = "zephyr import";
	public static final String ZEPHYR_PRIVILEGE = "zephyr privilege exception";
	public static final String ZEPHYR_VERSION = "zephyr version exception";
	
	public static final String ACTION_TYPE = "actiontype";
	
	public static final String UNMAP_HEADER_TEST_MODULE_LOCATION = "Test Module Location";
	public static final String UNMAP_HEADER_NAME = "Name";
	public static final String UNMAP_HEADER_STATUS = "Status";
	public static final String UNMAP_HEADER_REASON = "Reason";
	
	public static final String ZEPHYR_LOCATION = "zephyrlocation";
	
	public static final String ZEPHYR_TYPE_CYCLE = "cycles";
	
	public static final String CAPTION_PROJECTNAME_ZEPHYR = "PROJECTNAME";
	
	// FoR Entity Dialog
	public static final String UNKNOWN_ERROR = "unknown error: ";
	public static final String SPLIT = "-";
	/**
	 * As a regular expression "|" is an empty alternation, so "a|b".split(SEPARATE) gives "a", "|"
	 * and "b"; SPLITTER holds the escaped form. SPLIT and BLANK equal MINUS and SPACE.
	 */
	public static final String SEPARATE = "|";
	public static final String BLANK = " ";
	
	/**
	 * The same file name the JSSE default trust store lookup checks in the runtime's security
	 * directory before "cacerts".
	 */
	public static final String SSLCACERTS_FILE = "jssecacerts";
	
	/**
	 * Lower case; on Windows System.getenv ignores the case of the variable name, while on
	 * Unix-like systems the case usually matters.
	 */
	public static final String USERDNSDOMAIN = "userdnsdomain";
	
	public static final String KEYWORD_OR = "|";
	
	/**
	 * KEYWORD_OR, just above, is '|' and this is ';', the same text as SEMICOLON and
	 * SEPARATE_PARENT.
	 */
	public static final String KEYWORD_OR_QC = ";";
	
	// USING FOR CHECK QC ACTION in Class Map
	
	public static final int CLASS_MAP_ACTION_HEADER_INDEX = 3;
	/**
	 * CLASS_MAP_ACTION_HEADER_INDEX, just above, is 3, the column where this header sits; the text
	 * "actions" also equals CLASSMAP_ACTION_HEADER and ACTIONS.
	 */
	public static final String CLASS_MAP_ACTION_HEADER = "actions";
	public static final String NUMBER_SIGN = "#"; 
	
	public static final String HTTPS_SERVER = "server=" + URL_HEAD_WEBS; 
	public static final String SERVER_CERTIFICATE_FILE = "servercacerts";
	
	/**
	 * The actual no-break space character, U+00A0, whereas USER_SPACE is the HTML entity text
	 * "&nbsp;". Both render alike in HTML but are never equal as Java strings. String.trim and
	 * Character.isWhitespace do not treat U+00A0 as whitespace, so it survives trimming.
	 */
	public static final String WEB_SPACE = "\u00a0";
	
	public static final String USER_NAME_DES = "USER_NAME_DES";
	public static final String BASE_DN_DES = "BASE_DN_DES";
	public static final String LDAP_DESCRIPTION = "LDAP allows your VelraVex credentials to be established through your system account, avoiding the need for a separate sign on";
	
	// For check special characters.
	public static final String ILLEGAL_CHARS = "/:*?<>|\\";
	
	// For LDAP database default.
	public static final int DEFAULT_COLUMN = 0;
	/**
	 * DEFAULT_AD_PORT, after this, is 389, the standard LDAP port; DEFAULT_COLUMN, just above, and
	 * DEFAULT_ROW give position 0, 3.
	 */
	public static final int DEFAULT_ROW = 3;
	public static final int DEFAULT_AD_PORT = 389;
	
	//Using for action - control matrix
	public static final String ACTION_CONTROL_MATRIX_FILE_PATH = "workstation/data/action-control_map.dat";
	/**
	 * A relative path with '/' separators, which java.io.File also accepts on Windows; the file it
	 * names depends on the working directory it is resolved from.
	 */
	public static final String ACTION_CONTROL_MATRIX_INTERFACE_WINDOW_TYPE = "iEntity";
	public static final String ACTION_CONTROL_MATRIX_TA_CLASS = "taclass";
	public static final String ACTION_CONTROL_MATRIX_OUTSITE_CONTROL = "all";
	
	public static final String CLASSMAP_ACTION_HEADER = "actions";

	// TA Tooltip timeout
	public static final int TA_TOOLTIP_TIMEOUT = 8000;
	
	public static final String CURRENT_FOLDER = "Current";
	
	// using for compare and make sure that it is VPN Interface
	public static final String VPN_NETWORK_INTERFACE = ".*VPN.*";
	
	public static final String PLUGINS_FOLDER_NAME = "plugins";
	
	// Using for inforation show step detail
	public static final String LDAP_USERNAME = "ldapusername";
	
	// For check whether a document is folder of icon or is version or system or branch or configuration
	public static final String CONFIGURATION_SYSTEM_TYPE = "system";
	public static final String CONFIGURATION_VERSION_TYPE = "version";
	public static final String CONFIGURATION_BRANCH_TYPE = "branch";
	public static final String CONFIGURATION_TYPE = "configuration";
	/**
	 * "configuration element" begins with CONFIGURATION_TYPE's text "configuration", so a
	 * startsWith check on the shorter type also matches this one.
	 */
	public static final String CONFIGURATION_ELEMENT_TYPE = "configuration element";
	
	public static final int MAX_POOL_SIZE = 4;
	public static final String REVISION_ID = "revisionId";
	
	public static final String VERSION_LIST = "versionlist";
	public static final String HISTORY_INFO = "historyinfo";
	
	public static final String LOGIN_INFO = "logininfo";
	
	public static final String HELP_FOLDER = "tahelp";
	public static final String PERCENT = "%";
	/**
	 * String.valueOf on a null reference, and string concatenation with null, produce exactly this
	 * text, so it matches values that passed through that conversion.
	 */
	public static final String NULL = "null";
	
	public static final String DAT_FILE_NAME = "dat";
	
	// Using for renaming id
	public static final double CURRENT_VERSION = 8.2;
	/** The format to save revision history file on client.*/
	public static final String RENAME_ITEM_FILE = "RenameItem_%s.dat";
	public static final String UPGRADE_REPOSITORY_FOLDER =  "UpgradeRepository";
	/**
	 * RENAME_ITEM_FILE, above, and this format share "RenameItem_%s" and differ only in ".dat" and
	 * ".zip": String.format(RENAME_ITEM_ZIP_FILE, "7") gives "RenameItem_7.zip".
	 */
	public static final String RENAME_ITEM_ZIP_FILE = "RenameItem_%s.zip";
	
	/**
	 * "VelraVex", the same text as DEFAULT_VELRAVEX_FOLDER and scriptName.
	 */
	public static final String TEST_ARCHITECT = "VelraVex";
	
	public static final String FIRST_VERSION_TM = "1";
	
	// Using for create dashboard
	public static final String PNG =  "png";
	
	public static final String PNG_EXTENSION =  DOT + PNG;
	public static final String XML_EXTENSION =  DOT + "xml";
	public static final String EXI_EXTENSION =  DOT + "exi";
	
	public static final String XML = "xml";
	public static final String MIN_ACCURACY_IMEX="min-accuracy";
	public static final String KEY_POINT_IMEX="key-point";
	public static final String IMAGE_IMEX="image";
	public static final String BASELINE_DATA_IMEX="baseline-data";
	
	public static final String ABT_FILENAME = "abt.ini";
	
	/**
	 * Starts with '/' and takes three %s path segments separated by '/', filled in order by
	 * String.format.
	 */
	public static final String weblinkFormat = "/TADashboard/repository/%s/%s/%s";
	
	public static final String COPY_OF_PREFIX = "Copy of ";
	
	public static final String LOG_FOLDER="log";
	
	// Using for build commanline text
	public static final String SEQ_VALUE = "1";
	/**
	 * String.format(SHELL_FORMAT, "user", "a b") gives -user "a b" followed by a space; the
	 * trailing space lets several formatted options be concatenated directly, and the quotes keep
	 * a value with spaces as one token.
	 */
	public static final String SHELL_FORMAT = "-%s \"%s\" ";
	/**
	 * Constant-folded to "%s:%s": String.format(MACHINE_HOST_PORT_FORMAT, "host", 4000) gives
	 * "host:4000".
	 */
	public static final String MACHINE_HOST_PORT_FORMAT = "%s"+COLON+"%s";
	
	public static final String SH_EXTENSION =  DOT + "sh";
	public static final String BAT_EXTENSION =  DOT + "bat";
	public static final String DAT_EXTENSION =  DOT + "dat";
	
	// Using for show message on result panel.
	public static final String DEBUG_TITLE = "Result";

	// For building QC Bug
	public static final String ACTION_CONTROLLER_CHECK_STATUS = "controller check execution status";
	public static final String ACTION_CONTROLLER_CHECK_STATUS_RESULT = "controller check execution status result";
	public static final String ERROR_COLLECT_AND_SEND_RESULT = "Error collect and send result.";
	
	public static final String CONTROLLER_ACTION_EXECUTE_ARG_REQUEST_ID = "requestid";
	/**
	 * Read from system properties when this class initializes, so it is not a compile-time
	 * constant and reflects the running platform: "\" on Windows, "/" on Unix-like systems.
	 */
	public static final String FILE_SEPERATOR = System.getProperty("file.separator");
	
	// parallel execution
	public static final String PARALLEL_BOOKMARK_BEGIN = "PARALLEL_EXECUTION_";
	/**
	 * The END marker is "END_" followed by PARALLEL_BOOKMARK_BEGIN's text, so contains(BEGIN) is
	 * true for both markers and only startsWith distinguishes them.
	 */
	public static final String PARALLEL_BOOKMARK_END = "END_PARALLEL_EXECUTION_";
	
	// loop type
	public static final int START_LOOP = 1;
	public static final int NEXT_LOOP = 2;
	public static final int END_LOOP = 3;
	public static final int NO_LOOP = 4;
	/**
	 * Holds the same text as ACTION_USE_DATA_SET_AUTOCOMPLETE, and REPEAT_DATA_SET_ACTION equals
	 * ACTION_REPEAT_FOR_DATA_SET_AUTOCOMPLETE.
	 */
	public static final String USE_DATA_SET_ACTION = "use data set";
	public static final String REPEAT_DATA_SET_ACTION = "repeat for data set";
	
	public static final String PICTURE_EXPECTED = "picture conforms the question";
		
	//Reduce Result MSG
	
	public static final String REDUCE_RESULT_MSG = "Since your test result exceeds 100 MB. Data would be truncated to reduce the result's size. Note that checkpoint outputs are not affected.";
	
	/**
	 * LOCAL, on the next line, holds "local", the same text as DEVICE_LOCAL.
	 */
	public static final String REPO = "repo";
	public static final String LOCAL = "local";
	public static final String EXPIRED_DAY = "expday";
	public static final String TESTSUITE_PREFIX = "TS-";
	
	public static final String TRIAL_KEY = "trialkey";
	
	/**
	 * The maximum number of characters for an html name.
	 */
	public static final int MAX_LEN_HTML_NAME = 100;
	
	public static final String TA_COMMANDLINE_TOOL_TITLE = "VelraVex - Command Line Tool";
	// Using for HTML help file for JAR
	public static final String WEBHELP_TAC_INDEX_HTML = "webhelp/testarchitectclienthelp/index.html";
	public static final String WEBHELP_REPO_INDEX_HTML = "webhelp/testarchitectrepohelp/index.html";
	
	//Using for naming when logging Jar event.
	public static final String EXPORT_HTML_DESTINATION_PATH = "Export HTML Destination Path";
	public static final String XSLT_DESTINATION_PATH = "XSLT Destination Path";
	public static final String HTML_RESOLUTION_OPTION_PANEL = "HTML Resolution Option Panel";
	public static final String XSLT_PANEL = "XSLT Panel";
	public static final String XSLT_SOURCE_PANEL = "XSLT Source Panel";
	
	public static final String HTML_DESTINATION_PATH_BROWN_BUTTON = "HTML Destination Path Brown Button";
	public static final String XSLT_SOURCE_PATH_BROWN_BUTTON = "XSLT Source Path Brown Button";
	public static final String XML_RESULT_FIELD_UNVERIFIED_PC = "UnverifiedPicturechecks";
	
	// Use for Upload Result
	public static final String RESULTS_TREE = "Results";
	/**
	 * The braces make each token a literal placeholder; replaceAll on "{year}" throws
	 * PatternSyntaxException, while String.replace substitutes it directly.
	 */
	public static final String UPLOAD_RESULT_ARGUMENT_YEAR = "{year}";
	public static final String UPLOAD_RESULT_ARGUMENT_MONTH = "{month}";
	public static final String UPLOAD_RESULT_ARGUMENT_DAY = "{day}";
	public static final String UPLOAD_RESULT_ARGUMENT_TODAY = "{today}";
	/**
	 * The embedded flag for case-insensitive matching: "(?i)abc" matches "ABC". Prepended to a
	 * quoted literal, Pattern.quote keeps the literal part from being read as regex syntax.
	 */
	public static final String IGNORE_CASE_PREFIX = "(?i)";
	public static final String UPLOAD_RESULT_TEMPORARY_FOLDER = SLASH + "Temporary";
	
	// For Mobile Device
	public static final String EXTENSION_JSON = DOT + "json";
	public static final String DEVICE_LOCAL = "local";
	public static final String DEVICE_CLOUD = "cloud";
	
	public static final String DEVICE_LOCAL_NAME = "device";
	public static final String DEVICE_LOCAL_UDID = "udid";
	
	/**
	 * '{' is also the first character of a JSON object, the format EXTENSION_JSON names; as noted
	 * for TA_SEPARATOR_EXECUTE_TC, it needs quoting before any regex use.
	 */
	public static final String DEVICE_CLOUD_PREFIX = "{";
	
	
	/**
	 * These texts match the wording Java puts in FileNotFoundException messages: the first two on
	 * Windows, ERROR_NO_SUCH_FILE_OR_DIRECTORY on Unix-like systems.
	 */
	public static final String ERROR_SYSTEM_CANNOT_FIND_FILE = "The system cannot find the file specified";
	public static final String ERROR_SYSTEM_CANNOT_FIND_PATH = "The system cannot find the path specified";
	public static final String ERROR_NO_SUCH_FILE_OR_DIRECTORY = "No such file or directory";
	public static final String ERROR_ACCESS_IS_DENIED = "Access is denied";
	public static final String ERROR_CANNOT_FIND_NETWORK_PATH = "The network path was not found";
	public static final String ERROR_JSON_FILE_WRONG_FORMAT = "JSON file is wrong format";
	
	// For STATUS from Online VelraVex
	public static final String STATUS_DONE = "done";
	/**
	 * Holds "execute", the same text as COMMAND_EXECUTE, so the two are interchangeable under
	 * equals.
	 */
	public static final String STATUS_EXECUTE = "execute";
	
}
