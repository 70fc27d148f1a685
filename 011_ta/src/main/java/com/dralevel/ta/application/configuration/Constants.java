/*
 * Gathers, in one final class that cannot be instantiated, the fixed strings the program shares:
 * settings section names, setting key names, default list view column layouts, Windows registry
 * query commands, per-OS default folders, and validation patterns with their defaults. Every field
 * except DEFAULT_XSLT_PATH is a static final String set from a literal, so javac copies its text
 * into each class that reads it; after a value changes, the classes using it must be recompiled or
 * they keep the old text. Reading such a constant does not initialise this class, so
 * BaseConfig.getInstallDir() runs only when something does, such as the first read of
 * DEFAULT_XSLT_PATH. The class holds no mutable state and no behaviour.
 */
package com.dralevel.ta.application.configuration;

import java.io.File;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor created from
 * outside; every member is a static field read as Constants.NAME.
 */
public final class Constants {

    /**
     * Private so that no instance can be made outside this class; the body is empty because there
     * are no instance fields to set.
     */
    private Constants() {
    }

    /**
     * The three build-version keys differ only in their leading word, so as lookup keys they
     * address three separate entries, and a value held under one is never returned for another.
     */
    public static final String BUILD_VERSION = "BuildVersion";
    public static final String CLIENT_BUILD_VERSION = "ClientBuildVersion";
    public static final String AUTOMATION_BUILD_VERSION = "AutomationBuildVersion";
    // section constants
    public static final String SECTION_CONTROLLER = "SECTION_CONTROLLER";
    /**
     * Section texts mix styles: some use underscores, some use spaces, and SECTION_CONTROLLER's
     * text is its own field name. Each text counts only as written, so changing one to match the
     * others' style changes which section it names.
     */
    public static final String SECTION_SETTINGS = "SETTINGS";
    public static final String SECTION_WS_BASIC_SETTINGS = "WS BASIC SETTINGS";
    public static final String SECTION_RESULT_SETTINGS = "RESULT_SETTINGS";
    public static final String SECTION_EXECUTION_SETTINGS = "EXECUTION_SETTINGS";
    public static final String SECTION_EDITOR_SETTINGS = "EDITOR_SETTINGS";
    public static final String SECTION_STYLE_SETTINGS = "STYLE_SETTINGS";
    public static final String SECTION_INTERGRITY = "INTERGRITY";
    /**
     * This text is the upper-case form of TOOL_TAPLAYBACK, so calling toUpperCase on that value
     * gives exactly this section name; if one of the two is edited, the other must change with it
     * for that to stay true.
     */
    public static final String SECTION_PLAYBACK_SETTINGS = "VELRAVEX AUTOMATION PLAYBACK";
    public static final String SECTION_REPOSITORY_SERVICES = "REPOSITORY SERVICES";
    public static final String SECTION_SERVERS = "SERVERS";
    public static final String SECTION_TEST_TOOL_PROFILES = "TEST TOOL PROFILES";
    public static final String SECTION_REMEMBER_USER_DECISION = "REMEMBER USER DECISION";
    public static final String SECTION_KEYWORDS = "KEYWORDS";
    public static final String SECTION_PRIMARY_REPLICATION = "PRIMARY REPLICATION";
    public static final String SECTION_REPLICATIONS = "REPLICATIONS";
    public static final String SECTION_JAVA_OPTIONS = "JAVA OPTIONS";
    public static final String SECTION_LS_LOG_SETTINGS = "LICENSE LOG FILES";
    public static final String SECTION_TFS_SETTINGS = "TFS SETTINGS";
    public static final String SECTION_ADO_SETTINGS = "ADO SETTINGS";
    public static final String SECTION_ZEPHYR_SETTINGS = "ZEPHYR SETTINGS";
    public static final String SECTION_TARESULT_SETTINGS = "TARESULT SETTINGS";
    public static final String SECTION_HTTP_SETTINGS = "HTTP SETTINGS";

    public static final String KEY_DEBUG_MODE = "debug mode";
    // license server
    public static final String KEY_LICENSE_SERVER = "license server";
    /**
     * License server settings come as host and port pairs. The plain redundancy pair and the
     * redundancy-for-primary pair are four distinct texts, so an address written under one pair
     * cannot be read back through the other.
     */
    public static final String KEY_LICENSE_API_PORT = "license api port";
    public static final String KEY_LICENSE_USER = "license user";
    public static final String KEY_REDUNDANCY_LICENSE_SERVER = "redundancy license server";
    public static final String KEY_REDUNDANCY_LICENSE_PORT = "redundancy license port";
    public static final String KEY_REDUNDANCY_LICENSE_SERVER_FOR_PRIMARY = "redundancy license server for primary";
    public static final String KEY_REDUNDANCY_LICENSE_PORT_FOR_PRIMARY = "redundancy license port for primary";
    // Workstation
    public static final String KEY_MODE_CHECK_LICENSE_SERVER = "mode check license server";
    /**
     * Workstation keys follow, each text lower case with spaces. The text is what counts as the
     * key, not the field name, and the two can differ: KEY_INTERGRITY_LEVEL is "integritylevel"
     * with no space, and KEY_USER_DEFINED_HELP is "default user help".
     */
    public static final String KEY_LOG_CHANNELS = "log channels";
    public static final String KEY_INTERGRITY_LEVEL = "integritylevel";
    public static final String KEY_EDITOR_FONT_NAME = "editor font name";
    public static final String KEY_RESULT_FONT_NAME = "result font name";
    public static final String KEY_EDITOR_HIGHLIGHT_BUILTIN_ACTION = "highlight builtin action";
    public static final String KEY_PERFORMANCE_LOGGING = "performance logging";
    public static final String KEY_MAX_PERFORMANCE_LOGGING_SIZE = "max performance logging size";
    public static final String KEY_MAX_MSG_SIZE = "max message size";
    public static final String KEY_MAX_MEM_SIZE = "max memory size";
    public static final String KEY_MAX_BUFFER_SIZE = "max buffer size";
    public static final String KEY_SOCKET_TIMEOUT = "socket timeout";
    public static final String KEY_AUTO_SAVE_TEST_EDITOR = "auto save test editor";
    public static final String KEY_AUTO_SAVE_PERIOD = "auto save period";
    public static final String KEY_AUTO_ARCHIVE_FOLDER = "auto archive folder";
    public static final String KEY_DEFAULT_ARCHIVE_FOLDER = "default archive folder";
    public static final String KEY_USER_DEFINED_HELP = "default user help";
    public static final String KEY_SHOW_WELCOME_PANE = "show welcome pane";
    public static final String KEY_HIDE_OPTIONAL_ARGUMENT = "hide optional argument";
    public static final String KEY_AUTO_START_RS = "auto start repository";
    public static final String KEY_AUTO_START_CONTROLLER = "auto start controller";
    public static final String KEY_SHOW_START_TIME = "show start time";
    public static final String KEY_SHOW_DURATION = "show duration time";
    public static final String KEY_SHOW_SCREEN_SHOT = "show screen shot";
    public static final String KEY_SHOW_REVISION = "show revision";
    public static final String KEY_HELP_PORT = "help port";
    /**
     * The field name carries "MODE" but the key text is "checked out machine", so a search of
     * stored settings must look for that text rather than the field name.
     */
    public static final String KEY_MODE_CHECK_OUT_MACHINE = "checked out machine";
    public static final String KEY_ALL_CONTROLLER = "all controller";

    public static final String KEY_ONLINE_PAGE_URL = "online page url";


    public static final String KEY_REMAINING_TEST_CASE = "remaining test case";
    public static final String KEY_REMAINING_EXPIRE_DATE = "remaining expire date";

    public static final String KEY_THREAD_POOL_SIZE_FOR_RESULT_CONVERSION = "thread pool size for result conversion";
    /**
     * Another field whose name and text differ: KEY_RECONNECT_TIMES is looked up as "connect
     * retries".
     */
    public static final String KEY_RECONNECT_TIMES = "connect retries";
    //Style
    public static final String KEY_SELECTED_STYLE_FONT = "selected style font";
    /**
     * The three font-size keys are separate entries, so small, normal and large sizes are each
     * held on their own, alongside the selected style font and the toolbar icon scale factor.
     */
    public static final String KEY_SMALL_FONT_SIZE = "small font size";
    public static final String KEY_NORMAL_FONT_SIZE = "normal font size";
    public static final String KEY_LARGE_FONT_SIZE = "large font size";
    public static final String KEY_SCALE_FACTOR_TOOLBAR_ICON = "scale factor toolbar icon";
    //Proxy
    public static final String KEY_PROXY_TYPE = "proxy type";
    /**
     * Proxy keys: host, port, scheme, user name, password and credentials each have their own
     * text; all but KEY_PROXY_TYPE begin with "http proxy".
     */
    public static final String KEY_HTTP_PROXY_HOST = "http proxy host";
    public static final String KEY_HTTP_PROXY_PORT = "http proxy port";
    public static final String KEY_HTTP_PROXY_SCHEME = "http proxy scheme";
    public static final String KEY_HTTP_PROXY_USERNAME = "http proxy username";
    public static final String KEY_HTTP_PROXY_PASSWORD = "http proxy password";
    public static final String KEY_HTTP_PROXY_CREDENTIALS = "http proxy credentials";
    /**
     * The paging keys below (report, result, result action, compare result, paging window) name
     * five independent entries, so setting one size leaves the others as they are.
     */
    public static final String KEY_REPORT_PAGE_SIZE = "report page size";
    public static final String KEY_RESULT_PAGE_SIZE = "result page size";
    public static final String KEY_RESULT_ACTION_PAGE_SIZE = "result action page size";
    public static final String KEY_PAGING_WINDOW_SIZE = "paging window size";
    public static final String KEY_COMPARE_RESULT_PAGE_SIZE = "compare result page size";
    public static final String KEY_COMPARE_RESULT_TYPE = "compare result type";
    public static final String KEY_MAX_TAB_COUNT = "max tab count";
    public static final String KEY_LAST_EXPORT_RESULT_FOLDER = "last export result folder";
    public static final String KEY_IGNORE_WARNING_OPEN_MORE = "ignore warning open more";
    /**
     * Not a key but a tool name; see SECTION_PLAYBACK_SETTINGS, whose text is this one in
     * capitals.
     */
    public static final String TOOL_TAPLAYBACK = "VelraVex Automation Playback";
    //Test tool profile
    public static final String KEY_SELECTED_TOOL = "test tool";
    public static final String KEY_MACHINE_IDENTITY = "machine identity";
    public static final String KEY_WS_PORT = "ws port";
    public static final String KEY_AUT_VERSION = "aut version";
    public static final String KEY_TIME_AUTO_START_WS = "time auto start ws";
    public static final String KEY_COMPARE_RESULT_FOLDER = "compare result folder";
    public static final String KEY_PLAYBACK_CMD_LINE = "command line";
    public static final String KEY_PLAYBACK_EXEC_PATH = "exec path";
    public static final String KEY_PLAYBACK_MAIN_SCRIPT_PATH = "main script path";
    //Replication
    public static final String KEY_REDUNDANCY_REPOSITORIES = "redundancy repositories";
    public static final String KEY_LOCAL_HELP_PATH = "local help path";
    /**
     * Has no KEY_ prefix in its field name, yet its text has the same lower-case, space-separated
     * form as the keys around it.
     */
    public static final String UNVERIFIDED_PICTURE_CHECKS_VALID_DAY = "unverified picture checks results timeout";
    /**
     * Screen recording and export parameters
     */
    public static final String KEY_EXECUTION_SCREEN_RECORDING = "screen recording mode";
    /**
     * The passed, failed and warning-or-error actions are separate keys, so screen recording can
     * be set differently for each outcome, beside one count of kept pictures.
     */
    public static final String KEY_EXECUTION_SCREEN_RECORDING_PASSED_ACTION = "screen recording passed action";
    public static final String KEY_EXECUTION_SCREEN_RECORDING_FAILED_ACTION = "screen recording failed action";
    public static final String KEY_EXECUTION_SCREEN_RECORDING_WARNING_ERROR_ACTION = "screen recording warning error action";
    public static final String KEY_EXECUTION_SCREEN_RECORDING_NUMBER_OF_KEPT_PICTURES = "screen recording number of kept pictures";
    public static final String KEY_EXECUTION_UPLOAD_SCREEN_SHOOT = "upload screen shoot";
    public static final String KEY_EXECUTION_UPLOAD_CHECK_PICTURE_SCREEN_SHOOT = "upload check picture screen shoot";
    /**
     * The HTML export and the taresult export each have their own screenshot key and their own
     * include-all-sub-test-results key, so the two export kinds are configured apart.
     */
    public static final String KEY_EXECUTION_EXPORT_SCREENSHOTS = "export screenshots for html";
    public static final String KEY_EXECUTION_EXPORT_SCREENSHOTS_FOR_TARESULT = "include screenshots for exporting taresult";
    public static final String KEY_EXECUTION_EXPORT_INCLUDE_ALL_SUB_TEST_RESULTS = "include all sub test results";
    public static final String KEY_EXECUTION_EXPORT_CREATE_FOLDER_STRUCTURE = "create folder structure";
    public static final String KEY_EXECUTION_EXPORT_INCLUDE_ALL_SUB_TEST_RESULTS_FOR_EXPORTING_TARESULT = "include all sub test results for exporting taresult";

    /**
     * Execution properties.
     */
    public static final String KEY_EXECUTION_VARIATIONS = "exe variations";
    public static final String KEY_EXECUTION_LINK_VERSIONS = "exe link versions";
    public static final String KEY_EXECUTION_RUNREMARKS = "exe run remark";
    public static final String KEY_EXECUTION_DELAY_TIME = "exe delay time";
    public static final String KEY_EXECUTION_BUILDNUMBER = "exe build number";
    public static final String KEY_EXECUTION_RESULT_UDF = "exe user define field";
    public static final String KEY_EXECUTION_ISRUNREMOTE = "exe is remote executing";
    public static final String KEY_EXECUTION_REMOTE_HOST = "exe remote host";
    public static final String KEY_EXECUTION_REMOTE_PORT = "exe remote port";
    public static final String KEY_EXECUTION_TIMEOUT = "exe request timeout";
    public static final String KEY_EXECUTION_IS_EXPORT_RESULT_TO_XML = "is export result to xml";
    public static final String KEY_EXECUTION_IS_EXPORT_RESULT_TO_XML_DETAIL = "is export result to xml detail";
    public static final String KEY_EXECUTION_IS_EXPORT_RESULT_TO_XUNIT = "is export result to xunit";
    public static final String KEY_EXECUTION_EXPORT_RESULT_TO_XUNIT_PATH = "export result to xunit path";
    public static final String KEY_EXECUTION_EXPORT_RESULT_TO_XML_TYPE = "export result to xml type";
    public static final String KEY_EXECUTION_IS_AUTO_UPLOAD_TO_QC = "is auto upload to qc";
    public static final String KEY_EXECUTION_UPLOAD_TO_QC_TYPE = "upload to qc type";

    /* import to TFS */
    public static final String KEY_TFS_IMPORT_FULL_CONTENT = "import full content";
    public static final String KEY_TFS_IMPORT_AS_TEST_MODULE = "import as test module";
    public static final String KEY_TFS_IMPORT_AS_TEST_CASE = "import as test case";
    public static final String KEY_MS_NUMBER_THREAD_FACTOR = "thread factor";

    /**
     * Upload keys follow for Zephyr, repository and QC targets, each with its own on/off, type and
     * path key.
     */
    public static final String KEY_EXECUTION_UPLOAD_TO_ZEPHYR_TYPE = "upload to zephyr type";
    public static final String KEY_EXECUTION_EXPORT_RESULT_TO_XML_PATH = "export result to xml path";
    public static final String KEY_EXECUTION_IS_UPLOAD_RESULT_TO_REPOS = "is upload result to repos";
    /**
     * These two keys differ by a single letter ("repo path" and "repos path"), so they are two
     * different entries; use the matching constant rather than typing the text by hand.
     */
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_REPO_PATH = "upload result to repo path";
    public static final String KEY_EXECUTION_UPLOAD_BY_RESULT_CONDITIONS = "upload by result conditions";
    public static final String KEY_EXECUTION_UPLOAD_BY_BASELINE_COMPARISON_CONDITIONS = "upload by baseline comparison conditions";
    public static final String KEY_EXECUTION_IS_UPLOAD_RESULT_TO_QC = "is upload result to qc";
    public static final String KEY_EXECUTION_IS_UPLOAD_RESULT_TO_ZEPHYR = "is upload result to zephyr";
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_REPOS_PATH = "upload result to repos path";
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_QC_PATH = "upload result to qc path";
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_ZEPHYR_PATH = "upload result to zephyr path";
    public static final String KEY_EXECUTION_EXPAND_TREE_NODE_OF_ZEPHYR_PATH = "expand tree node of zephyr path";
    public static final String KEY_EXECUTION_POOL_SIZE = "pool size";
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_ZEPHYR_PATH_ID = "upload result to zephyr id path";

    /**
     * The text is "test set id" although the field name speaks of a QC test id.
     */
    public static final String KEY_EXECUTION_UPLOAD_RESULT_TO_QC_TEST_ID = "test set id";

    public static final String KEY_EXECUTION_MULTI = "exe multi";
    public static final String KEY_EXECUTION_SELECTED_MULTI = "exe selected multi";
    /**
     * KEY_EXECUTION_LABMANAGER_HOST and KEY_LAB_MANAGER_HOST further down have different texts
     * ("exe labmanager host name" and "lab manager host"), and so do their port keys, so each pair
     * names its own entries.
     */
    public static final String KEY_EXECUTION_LABMANAGER_HOST = "exe labmanager host name";
    public static final String KEY_EXECUTION_LABMANAGER_PORT = "exe labmanager port";
    public static final String KEY_DESIRED_CAPABILITITES_FILES = "desired capabilities files";

    public static final String KEY_ZEPHYR_INCLUDE_ATTACHMENT = "upload results with attachment to zephyr";
    public static final String KEY_SHOW_OUTCOME_LOCAL_RESULT_ON_LIST_VIEW = "show outcome of local result on list view";

    /**
     * TFS upload keys. Each has an ADO twin in the block below whose text swaps "tfs" for "ado",
     * with the same meaning per pair.
     */
    public static final String KEY_EXECUTION_UPLOAD_TO_TFS_TYPE = "upload result to tfs type";
    public static final String KEY_EXECUTION_UPLOAD_TO_TFS_AUTOZIP_SIZE = "upload result to tfs auto zip size";
    public static final String KEY_EXECUTION_UPLOAD_TO_TFS_AUTOMATICALLY = "is upload result to tfs";
    public static final String KEY_EXECUTION_UPLOAD_TO_TFS_PATH = "upload result to tfs path";
    public static final String KEY_SHOW_MSG_EXCEED_FIELD = "is show message exceed field";
    public static final String KEY_EXECUTION_UPLOAD_BY_TFS_RESULT_CONDITIONS = "upload by tfs result conditions";
    public static final String KEY_EXECUTION_IS_UPLOAD_BY_TFS_RESULT_CONDITIONS = "is upload by tfs result conditions";
    public static final String KEY_EXECUTION_IS_APPLY_CUSTOMIZED_XSLT_FOR_TFS = "is apply customized xslt for tfs";
    public static final String KEY_EXECUTION_CUSTOMIZED_XSLT_PATH_FOR_TFS = "xsl for tfs";
    public static final String KEY_ATTACH_RESULT_TFS_AUTO_ZIP = "auto zip for attaching result to tfs";
    public static final String KEY_ATTACH_RESULT_TFS_AUTO_ZIP_SIZE = "auto zip size for attaching result to tfs";
    public static final String KEY_AUTO_ZIP_FOR_SUBMITTING_BUG_TO_TFS = "auto zip for submitting bug to tfs";
    public static final String KEY_AUTO_ZIP_SIZE_FOR_SUBMITTING_BUG_TO_TFS = "auto zip size for submitting bug to tfs";
    public static final String KEY_ALL_TEST_SCRIPT = "upload all contents";
    public static final String KEY_EXECUTION_TFS_QUERY_COMMAND = "upload result to tfs wiql";

    public static final String KEY_EXECUTION_TFS_TREE_QUERY_COMMAND = "treeview upload result to tfs query";
    /**
     * The TFS selection keys use bare texts ("plan id", "suite id", "run id", "config id",
     * "recursive"); the ADO set adds "ado " in front, which keeps the two sets apart wherever both
     * are held.
     */
    public static final String KEY_EXECUTION_TFS_SELECTED_TEST_PLAN_ID = "plan id";
    public static final String KEY_EXECUTION_TFS_SELECTED_TEST_SUITE_ID = "suite id";
    public static final String KEY_EXECUTION_TFS_SELECTED_TEST_RUN_ID = "run id";
    public static final String KEY_EXECUTION_TFS_SELECTED_CONFIG_ID = "config id";
    public static final String KEY_EXECUTION_TFS_SELECTED_RECURSIVE = "recursive";
    public static final String KEY_EXECUTION_TFS_SELECTED_UPLOAD_RESULT_OPTION = "selected upload result option";

    /**
     * The text ends in a space, so appending a name directly gives "ui config " followed by that
     * name as one key, with no separator to add.
     */
    public static final String KEY_ADO_UI_CONFIG_KEY_PREFIX = "ui config ";

    //Other 
    public static final String SESSION_ADDED_CAR_RENTAL = "added car rental";
    public static final String KEY_SEPARATE_BATCH = "separate batch";
    /**
     * Field name starts IS_ rather than KEY_, yet its text is used the same way as the keys here.
     */
    public static final String IS_SKIP_ALL_BREAKPOINT = "breakpoint skip all";
    public static final String KEY_SHOW_ACTION_PANEL = "show action panel";
    public static final String KEY_INSTANCE_WORSTATION_PORT = "instance workstation port";
    public static final String KEY_IS_REMEMBER_WORKSPACE = "remember workspace";
    public static final String KEY_IS_USE_OFFLINE_HELP = "use offline help";
    public static final String KEY_IS_OPEN_RESULTS_UPON_COMPLETION_OF_THE_TEST_RUN = "open results upon completion of the test run";
    public static final String KEY_IS_AUTO_GEN_TEST_OBJ_CASE_NAME = "auto generate name";
    public static final String KEY_IS_AUTO_INSERT_STEP_TO_TEST_CASE = "auto insert step to test case";
    public static final String KEY_IS_DISPLAY_WARNING_MESSAGE = "display warning message";
    public static final String KEY_IS_SHOW_PENDING_RESULT = "show pending result";
    public static final String KEY_IS_SPECIFY_INTERFACE = "specify interface";
    public static final String KEY_IS_ENABLE_TELEMETRY = "enable telemetry";
    public static final String KEY_TELEMETRY_LOG_PATH = "telemetry log path";
    /**
     * The telemetry settings are split over five keys: log path, number of connections, scheduler
     * time, waiting interact time and a tracking id, each a separate entry.
     */
    public static final String KEY_TELEMETRY_NUMBER_OF_CONNECTIONS = "telemetry number connections";
    public static final String KEY_TELEMETRY_SCHEDULER_TIME = "telemetry scheduler time";
    public static final String KEY_TELEMETRY_WAITING_INTERACT_TIME = "telemetry waiting interact time";
    public static final String KEY_TELEMETRY_GA_TRACK_ID = "telemetry ga track id";
    public static final String KEY_IS_ENABLE_ERROR_REPORTING = "enable error reporting";
    public static final String KEY_WS_EDITOR_NUM_LINES_FOR_NEW_ACTION = "num of lines for new action";
    public static final String KEY_FOCUS_ENTITY = "focused entity";
    public static final String KEY_CURRENT_KEYWORD = "current keyword";
    public static final String KEY_IS_SHOW_MORE_EXCUTE_DIALOG = "show more excute dialog";
    public static final String KEY_IS_SHOW_TACLASS = "show ta class";
    public static final String KEY_RECENT_ITEM_SIZE = "recent item size";

    public static final String KEY_NUMBER_CHECK_LICENSE_FAILED = "cf";


    /**
     * ADO upload and import settings
     */
    public static final String KEY_EXECUTION_UPLOAD_TO_ADO_TYPE = "upload result to ado type";
    public static final String KEY_EXECUTION_UPLOAD_TO_ADO_AUTOZIP_SIZE = "upload result to ado auto zip size";
    public static final String KEY_EXECUTION_UPLOAD_TO_ADO_AUTOMATICALLY = "is upload result to ado";
    public static final String KEY_EXECUTION_UPLOAD_TO_ADO_PATH = "upload result to ado path";
    public static final String KEY_EXECUTION_IS_UPLOAD_BY_ADO_RESULT_CONDITIONS = "is upload by ado result conditions";
    public static final String KEY_EXECUTION_UPLOAD_BY_ADO_RESULT_CONDITIONS = "upload by ado result conditions";
    public static final String KEY_EXECUTION_ADO_QUERY_COMMAND = "upload result to ado wiql";
    public static final String KEY_EXECUTION_IS_APPLY_CUSTOMIZED_XSLT_FOR_ADO = "is apply customized xslt for ado";
    public static final String KEY_EXECUTION_CUSTOMIZED_XSLT_PATH_FOR_ADO = "xsl for ado";
    public static final String KEY_EXECUTION_ADO_SELECTED_TEST_PLAN_ID = "ado plan id";
    public static final String KEY_EXECUTION_ADO_SELECTED_TEST_SUITE_ID = "ado suite id";
    public static final String KEY_EXECUTION_ADO_SELECTED_CONFIG_ID = "ado config id";
    public static final String KEY_EXECUTION_ADO_SELECTED_RECURSIVE = "ado recursive";
    public static final String KEY_EXECUTION_ADO_SELECTED_TEST_RUN_ID = "ado run id";
    public static final String KEY_EXECUTION_ADO_SELECTED_UPLOAD_RESULT_OPTION = "ado selected upload result option";
    public static final String KEY_ATTACH_RESULT_ADO_AUTO_ZIP = "auto zip for attaching result to ado";
    public static final String KEY_ATTACH_RESULT_ADO_AUTO_ZIP_SIZE = "auto zip size for attaching result to ado";
    public static final String KEY_AUTO_ZIP_FOR_SUBMITTING_BUG_TO_ADO = "auto zip for submitting bug to ado";
    public static final String KEY_AUTO_ZIP_SIZE_FOR_SUBMITTING_BUG_TO_ADO = "auto zip size for submitting bug to ado";
    public static final String KEY_ADO_IMPORT_FULL_CONTENT = "ado import full content";
    public static final String KEY_ADO_IMPORT_AS_TEST_MODULE = "ado import as test module";
    public static final String KEY_ADO_IMPORT_AS_TEST_CASE = "ado import as test case";

    // license settings

    public static final String KEY_LS_SERVICE_PORT = "ls service port";
    /**
     * The server-side and client-side port texts contain hyphens, unlike most keys, so they must
     * be written exactly so.
     */
    public static final String KEY_LS_SERVERSIDE_PORT = "ls server-side port";
    public static final String KEY_LS_CLIENTSIDE_PORT = "ls client-side port";
    public static final String KEY_LS_USE_NEW_LS = "ls use new license";
    public static final String KEY_LS_LICENSE_CYCLE_GRACE_PERIOD = "license cycle grace period";
    public static final String KEY_LS_AUTO_START_REQUEST_LICENSE_DIALOG = "ls auto start request dialog";
    public static final String KEY_LS_LICENSE_CHANGE_MACHINE_DURATION = "license change machine duration";
    public static final String KEY_LS_RETAINED_LOG_FILES = "retained license log files";
	
	/**
	 * Every text in this block begins with "rls ", including KEY_INTERVAL and KEY_LS_PRIMARY whose
	 * field names do not show it.
	 */
	public static final String KEY_RLS_PRIMARY_IP = "rls primary ip";
    public static final String KEY_RLS_PRIMARY_PORT = "rls primary port";
    public static final String KEY_RLS_IS_BLOCKED = "rls is blocked";
    public static final String KEY_RLS_BUDGET = "rls using budget";
    public static final String KEY_INTERVAL = "rls check interval";
    public static final String KEY_LS_PRIMARY = "rls ls primary";
    public static final String KEY_LS_REDUNDANCY_IP = "rls ls redundancy ip";
    public static final String KEY_LS_REDUNDANCY_PORT = "rls ls redundancy port";
    public static final String KEY_LS_REDUNDANCY_CORE_PORT = "rls ls redundancy core port";


	    /**
	     * Each of these texts equals a JVM option name without its leading dash (-Xmx,
	     * -XX:MaxHeapFreeRatio, -XX:MinHeapFreeRatio, -XX:MaxMetaspaceSize), except CPToolXmx,
	     * which is not a JVM option.
	     */
	    public static final String KEY_RS_JAVA_HEAP_SIZE = "Xmx";

	public static final String KEY_CP_TOOL_JAVA_HEAP_SIZE = "CPToolXmx";

		public static final String KEY_JAVA_MAX_HEAP_FREE_RATIO = "XX:MaxHeapFreeRatio";

	    public static final String KEY_JAVA_MIN_HEAP_FREE_RATIO = "XX:MinHeapFreeRatio";

		public static final String KEY_JAVA_MAX_META_SPACE_SIZE = "XX:MaxMetaspaceSize";

	 // rsconfig
	    public static final String KEY_RS_START_FIRST_TIME = "first time";

        public static final String KEY_AGENT_HOST = "agent host";
        public static final String KEY_AGENT_PORT = "agent port";

        /**
         * Host and port for the core listener are separate keys; the GUI listener has a port key
         * only.
         */
        public static final String KEY_RSCORE_LISTEN_HOST = "rs core listener host";
        public static final String KEY_RSCORE_LISTEN_PORT = "rs core listener port";

        public static final String KEY_RSGUI_LISTEN_PORT = "rs gui listener port";

        public static final String KEY_LOCAL_RS_PID = "local repository server pid";

        public static final String KEY_RS_CACHE_SAVE_INTERVAL = "rs cache save internval";

        public static final String KEY_LAST_CLICK_SERVER = "last click server";

        public static final String KEY_LAST_CLICK_ENTITY = "last click entity";

        public static final String KEY_REPOSITORY_AUTHENTICATION = "repository authentication";

        public static final String KEY_REPOSITORY_AUTHENTICATION_PASSWORD = "repository authentication password";

        /**
         * Auto backup and auto optimize each use the same shape of keys: enable, folder, day,
         * hour, repos and action if busy, with texts that differ only in "backup" or "optimize".
         */
        public static final String KEY_AUTO_BACKUP_ENABLE = "auto backup enable";

        public static final String KEY_AUTO_BACKUP_FOLDER = "auto backup folder";

        public static final String KEY_AUTO_BACKUP_DAY = "auto backup day";

        public static final String KEY_AUTO_BACKUP_HOUR = "auto backup hour";

        public static final String KEY_AUTO_BACKUP_REPOS = "auto backup repos";

        public static final String KEY_AUTO_BACKUP_ACTION_IF_BUSY = "auto backup action if busy";

        public static final String KEY_AUTO_OPTIMIZE_ENABLE = "auto optimize enable";

        public static final String KEY_AUTO_OPTIMIZE_FOLDER = "auto optimize folder";

        public static final String KEY_AUTO_OPTIMIZE_DAY = "auto optimize day";

        public static final String KEY_AUTO_OPTIMIZE_HOUR = "auto optimize hour";

        public static final String KEY_AUTO_OPTIMIZE_REPOS = "auto optimize repos";

        public static final String KEY_AUTO_OPTIMIZE_ACTION_IF_BUSY = "auto optimize action if busy";

        /**
         * Zip histories has only day and hour keys, with none for enable, folder or repos.
         */
        public static final String KEY_AUTO_ZIPHISTORIES_DAY = "auto zip histories day";

        public static final String KEY_AUTO_ZIPHISTORIES_HOUR = "auto zip histories hour";

        public static final String OLD_ADDRESS_SELECTION = "old address selection";

        /**
         * The duplicate hit reduction schedule is held as an hour key and a weekdays key; see the
         * patterns and defaults near the end of the class for the forms those values take there.
         */
        public static final String KEY_CLEANUP_DUPLICATE_HIT_REDUCTION_HOUR = "duplicate hit reduction hour";

        public static final String KEY_CLEANUP_DUPLICATE_HIT_REDUCTION_WEEKDAYS = "duplicate hit reduction weekdays";

        public static final String KEY_TOTAL_GENERATED_HITID = "total generated hit id";


        public static final String KEY_REPO_NEEDED_GENERATE_HITID = "repo needed generate hit id";

        public static final String KEY_REPOSITORY_IS_LOCAL_ACC = "is local account";


        public static final String KEY_REPOSITORY_SPECIFIED_ACC_USERNAME = "specified username";
	    
        /**
         * Field names in this group lack the KEY_ prefix but are key texts like the others; the
         * text, not the field name, is what counts.
         */
        public static final String TCPIP_POOL_SIZE = "tcpip pool size";
	    
        public static final String BACKLOG_MAX_LENGTH_PENDING_CONNECTIONS = "connection backlog size";
	           
        public static final String CONTROLLER_ACTION_LISTENER_PORT ="controller services port";
	    
        public static final String CONTROLLER_LICENSE_TIMEOUT="license timeout";
	    
        public static final String CONTROLLER_STARTUP_TIMEOUT="controller start timeout";
	    
	    public static final String PLAYBACK_PROCESS_ID = "playback pid";
// List view keys and default column visibility
        public static final String KEY_TESTS = "tests";

        public static final String KEY_DATA = "data";

        public static final String KEY_INTERFACES = "interfaces";

        public static final String KEY_INTERFACES_TREE = "interfaces tree";

        public static final String KEY_ACTIONS = "actions";

        public static final String KEY_BUILT_IN_ACTIONS = "built-in actions";

        public static final String KEY_TEST_SUITE = "testsuite";

        public static final String KEY_TEST_SUITE_ITEMS = "testsuiteitems";

        public static final String KEY_RESULTS = "results";

        public static final String KEY_LOCAL_RESULTS = "local";

        /**
         * Text is identical to the field name, unlike the lower-case keys just above;
         * KEY_BUG_LIST, KEY_TEST_STEP_IN_TC, KEY_TM_RELATED_BUGS and KEY_TC_RELATED_BUGS follow
         * the same form.
         */
        public static final String KEY_FAVORITE_LIST = "KEY_FAVORITE_LIST";

        public static final String KEY_BUG_LIST = "KEY_BUG_LIST";

        /**
         * The list view section name, declared among the list view keys it groups.
         */
        public static final String SECTION_LISTVIEW = "LISTVIEW";

        public static final String KEY_TC_IN_TM = "TC_IN_TM";

        public static final String KEY_TESTS_TC_IN_TM = "TESTS_TC_IN_TM";

        public static final String KEY_TEST_STEP_IN_TC = "KEY_TEST_STEP_IN_TC";

        public static final String KEY_TO_IN_TM = "TO_IN_TM";

        public static final String KEY_RS_IN_TM = "RS_IN_TM";

        public static final String KEY_PICTURES = "pictures";

        public static final String KEY_BUG_RELATED_ITEMS = "BUG_RELATED_ITEMS";

        public static final String KEY_TM_RELATED_BUGS = "KEY_TM_RELATED_BUGS";

        public static final String KEY_TC_RELATED_BUGS = "KEY_TC_RELATED_BUGS";

        // colon-separated column visibility flags, 1 = shown
        public static final String LISTVIEW_DEFAULT_TESTS = "1:1:1:1:0:1:1:1:1:1:1:0:0:0:0:0:0";

        /**
         * Split on ':' this default gives 13 flags; the tests default above gives 17. Each
         * layout's flag count differs by view, so a default and the view it serves must keep the
         * same count.
         */
        public static final String LISTVIEW_DEFAULT_DATA = "1:1:0:1:1:1:1:1:0:0:0:0:0";

        public static final String LISTVIEW_DEFAULT_INTERFACES_TREE = "1:1:1:0:1:1:1:1";

        /**
         * The interfaces and dataset defaults are the same 12-flag text, while the interfaces tree
         * default has 8.
         */
        public static final String LISTVIEW_DEFAULT_INTERFACES = "1:1:0:1:1:1:1:1:1:0:0:0";

        public static final String LISTVIEW_DEFAULT_DATASET = "1:1:0:1:1:1:1:1:1:0:0:0";

        /**
         * Test suite has 12 flags and test suite items 16.
         */
        public static final String LISTVIEW_DEFAULT_TESTSUITE = "1:1:0:1:0:0:0:0:1:0:0:0";

        public static final String LISTVIEW_DEFAULT_TESTS_SUITE_ITEMS = "1:1:0:1:0:1:0:0:0:0:0:0:0:0:0:0";

        /**
         * Built-in actions has 5 flags, all 1; the actions default has 14.
         */
        public static final String LISTVIEW_BUILT_IN_ACTIONS = "1:1:1:1:1";

        public static final String LISTVIEW_DEFAULT_ACTIONS = "1:1:1:0:1:1:1:1:1:1:0:0:0:0";

        /**
         * The results default has 22 flags: eight 1s, one 0, ten 1s, then three 0s.
         */
        public static final String LISTVIEW_DEFAULT_RESULTS = "1:1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1:1:1:0:0:0";

        /**
         * TC in TM has 9 flags, tests TC in TM 10, TO in TM 10, RS in TM 16.
         */
        public static final String LISTVIEW_DEFAULT_TC_IN_TM = "1:1:1:1:0:0:0:0:0";

        public static final String LISTVIEW_DEFAULT_TESTS_TC_IN_TM = "1:1:1:1:1:0:0:0:0:0";

        public static final String LISTVIEW_DEFAULT_TO_IN_TM = "1:1:1:0:0:0:1:0:0:0";

        public static final String LISTVIEW_DEFAULT_RS_IN_TM = "1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1";
        /**
         * Local results has 11 flags, the favorite list 5, bug list 7, pictures 7, bug related
         * items 5, TM related bugs 6, TC related bugs 5 and test step in TC 5.
         */
        public static final String LISTVIEW_DEFAULT_LOCAL_RESULTS = "1:1:1:1:1:1:1:1:1:0:0";
        public static final String LISTVIEW_DEFAULT_FAVORITE_LIST = "1:1:1:1:1";
        public static final String LISTVIEW_DEFAULT_BUG_LIST = "1:1:1:1:1:1:0";
        public static final String LISTVIEW_DEFAULT_PICTURES = "1:1:1:0:1:1:1";
        public static final String LISTVIEW_DEFAULT_BUG_RELATED_ITEMS = "1:1:1:1:1";
        public static final String LISTVIEW_DEFAULT_TM_RELATED_BUGS = "1:1:1:1:1:1";
        public static final String LISTVIEW_DEFAULT_TC_RELATED_BUGS = "1:1:1:1:1";
        public static final String LISTVIEW_DEFAULT_TEST_STEP_IN_TC = "1:1:1:1:1";


        /**
         * Execution settings
         */
        public static final String IS_SKIP_LINE = "skip line result";

    /**
     * The four position texts are values, not keys: "top-left", "top-right", "bottom-left" and
     * "bottom-right", held under KEY_TEST_STATUS_POSITION below.
     */
    public static final String KEY_POSITION_TOP_LEFT = "top-left";
    public static final String KEY_POSITION_TOP_RIGHT = "top-right";
    public static final String KEY_POSITION_BOTTOM_LEFT = "bottom-left";
    public static final String KEY_POSITION_BOTTOM_RIGHT = "bottom-right";
    public static final String KEY_TEST_STATUS_POSITION = "execution status position";
    public static final String KEY_TEST_STATUS_LINE_NUMBER = "execution status line number";
    public static final String KEY_TEST_STATUS_SHOW_TESTCASES = "execution status show testcase";

    public static final String KEY_SHOW_PLAYBACK_TOOLBAR = "show playback toolbar";
    public static final String KEY_SHOW_RUNNING_STATUS = "show running status";

    /**
     * Clean up
     */
    public static final String KEY_KEEP_DAT_RESULT = "keep dat result";
    public static final String KEY_NUMBER_DAYS_TO_KEEP_RUN_DATA = "days to keep run data";

    public static final String KEY_NUMBER_POOL_HARNESSES = "number pool harnesses";
    public static final String KEY_LAB_MANAGER_HOST = "lab manager host";
    public static final String KEY_LAB_MANAGER_PORT = "lab manager port";

    /**
     * Text starts with an upper-case letter ("Unregister list"), unlike the lower-case keys around
     * it, so lookups must use that exact case.
     */
    public static final String KEY_UNREGISTER_LIST = "Unregister list";
    public static final String TO_EMAIL = "to email";

    public static final String KEY_UPGRADE_DATABASE = "upgrade database";

    /**
     * Set Rescan device latency
     */
    public static final String KEY_SCAN_DEVICE_LATENCY = "rescan device latency";


    /**
     * result execution settings
     */
    public static final String KEY_EXECUTION_IS_EXPORT_RESULT_TO_HTML = "is export result to html";
    public static final String KEY_EXECUTION_IS_EXPORT_RESULT_TO_TARESULT = "is export result to taresult";
    public static final String KEY_EXECUTION_EXPORT_RESULT_TO_HTML_PATH = "export result to html path";
    public static final String KEY_EXECUTION_EXPORT_RESULT_TO_TARESULT_PATH = "export result to taresult path";
    public static final String KEY_EXECUTION_IS_APPLY_CUSTOMIZED_XSLT = "is apply customized xslt";
    public static final String KEY_EXECUTION_CUSTOMIZED_XSLT_PATH = "xsl";


    public static final String KEY_DATASET = "dataset";

    /**
     * Window geometry is held as four separate keys for top, left, width and height.
     */
    public static final String KEY_TOP = "window top";
    public static final String KEY_LEFT = "window left";
    public static final String KEY_WIDTH = "window width";
    public static final String KEY_HEIGHT = "window height";

    public static final String SETTING_TIMEZONE_DEFAULT_REPOS_NOT_THE_FIRST_TIME_LOGIN = "";
    public static final String KEY_REPOS_NOT_THE_FIRST_TIME_LOGIN = "repos are not the first time login";

    /**
     * Time traveling is set by two keys: a flag to use it and the revision to use.
     */
    public static final String USE_TIME_TRAVELING = "use time traveling";

    public static final String TIME_TRAVELING_REVISION = "time traveling revision";

    public static final String USE_PRERUN_SETTING = "use prerun setting";

    // registry query command
    public static final String REGQUERY_UTIL = "reg query ";
    /**
     * In the Java source each doubled backslash is one backslash at run time, and the escaped
     * quotes put double quotes around the key path in the command string.
     */
    public static final String REGISTRY_PATH = "\"HKLM\\software\\LogiGear\\TestArchitect\"";
    // registry path under Wow6432Node on 64 bit
    public static final String WOW6432_REGISTRY_PATH = "\"HKLM\\software\\Wow6432Node\\LogiGear\\TestArchitect\"";
    /**
     * Full commands: reg query reads the key, and /v picks the value name; the data folder value
     * name holds a space, so it is quoted.
     */
    public static final String TA_REG_INSTALL_DIR = "reg query \"HKLM\\software\\DraleVel\\VelraVex\" /v INSTALL_DIR";
    public static final String TA_REG_DATA_FOLDER = "reg query \"HKLM\\software\\DraleVel\\VelraVex\" /v \"Data folder\"";
    // paths for Windows in 64 bit
    public static final String TA_REG_INSTALL_DIR_2003_SERVER_64 = "reg query \"HKLM\\software\\Wow6432Node\\DraleVel\\VelraVex\" /v INSTALL_DIR";
    public static final String TA_REG_DATA_FOLDER_2003_SERVER_64 = "reg query \"HKLM\\software\\Wow6432Node\\DraleVel\\VelraVex\" /v \"DATA folder\"";

    // default install dirs
    public static final String WINDOWS_DEFAULT_INSTALL_DIR = "C:/Program Files/DraleVel/VelraVex/";
    public static final String UNIX_DEFAULT_INSTALL_DIR = "/usr/local/dralevel/velravex/";
    public static final String MACOS_DEFAULT_INSTALL_DIR = "/Applications/VelraVex/";

    // default data folders, absolute
    public static final String WINDOWS_DEFAULT_DATA_FOLDER = "C:\\Users\\Public\\DraleVel\\VelraVex";
    public static final String UNIX_DEFAULT_DATA_FOLDER_ABS = "/usr/local/dralevel/velravex/data";
    public static final String MACOS_DEFAULT_DATA_FOLDER_ABS = "/Applications/VelraVex/data";

    /**
     * The texts of INSTALL_FOLDER and DATA_FOLDER equal the value names queried by
     * TA_REG_INSTALL_DIR and TA_REG_DATA_FOLDER.
     */
    public static final String INSTALL_FOLDER = "INSTALL_DIR";
    public static final String DATA_FOLDER = "Data folder";
    public static final String TEMP_FOLDER = "temp folder";
    // configuration files dirs for specific OS
    public static final String LINUX_SYS_CONF = "/etc/.velravex";
    public static final String MACOS_SYS_CONF = "/Applications/VelraVex/.velravex";

    // section for DirDiff option
    public static final String SECTION_DIRDIFF_SETTINGS = "DIRDIFF SETTINGS";
    // settings for Dirdiff configs
    public static final String DIRDIFF_HIDE_IDENTICAL_SETTING = "hide identical";
    public static final String DIRDIFF_HIDE_EMPTY_FOLDER_SETTING = "hide empty folder";
    /**
     * DIRDIFF_VIEW_OPTION_SETTING and DIRDIFF_VIEWOPTION_SETTING have the same text "view option",
     * so both address one entry, and a value set through either is read back through the other.
     */
    public static final String DIRDIFF_VIEW_OPTION_SETTING = "view option";

    public static final String DIFF_FOLDER_DIFF_DATA_LOCATION_SETTING = "diff_data_location";

    public static final String DIRDIFF_VIEWOPTION_SETTING = "view option";

    public static final String SECTION_COMPARE_SETTINGS = "COMPARE SETTINGS";
    /**
     * The text is "enable external diff program"; the external tool path key beside it names the
     * program to run.
     */
    public static final String KEY_COMAPRE_MODE = "enable external diff program";
    public static final String KEY_EXTERNAL_TOOL_PATH = "external tool path";


    // duplicate hit reduction
    public static final String DUPLICATE_HIT_REDUCTION_WEEKDAYS_PATTERN = "^([1-7],)*([1-7],)*([1-7],)*([1-7])*$";
    /**
     * "1" matches the pattern above: the comma groups take nothing and ([1-7])* takes the single
     * digit.
     */
    public static final String DEFAULT_VALUE_FOR_DUPLICATE_HIT_REDUCTION_WEEKDAYS = "1";
    /**
     * Accepts an hour with optional minutes and seconds, each two digits 00 to 59. "7", "07:30"
     * and "23:59:59" pass. In "24:00", "2" fits [0-1]?[0-9] but then "4" is neither ':' nor the
     * end, and [2][0-3] rejects 4, so it fails; "12:5" fails because minutes need two digits.
     */
    public static final String DUPLICATE_HIT_REDUCTION_HOURS_PATTERN = "^([0-1]?[0-9]|[2][0-3])(:[0-5][0-9])?(:[0-5][0-9])?$";
    /**
     * "23:00" passes the hour pattern: [2][0-3] takes "23", the first optional group takes ":00",
     * and the second is empty.
     */
    public static final String DEFAULT_VALUE_FOR_DUPLICATE_HIT_REDUCTION_HOURS = "23:00";


    /**
     * Unlike every other field here, this one is computed when the class is initialised, by
     * calling BaseConfig.getInstallDir() once. It is not a compile-time constant, so javac does
     * not copy it into other classes, and it never changes after initialisation. "templates" is
     * appended with no separator, so the install dir must already end in one. For example, an
     * install dir of "C:/Program Files/DraleVel/VelraVex/" on Windows gives "C:/Program
     * Files/DraleVel/VelraVex/templates\xsl".
     */
    public static final String DEFAULT_XSLT_PATH = BaseConfig.getInstallDir() + "templates" + File.separator + "xsl";

    /**
     * Keys and names for instance id, separate-terminal batch generation and the taresult package
     * size limit.
     */
    public static final String INSTANCE_ID = "instance id";
    public static final String CONFIG_RUN_ON_SEPARATE_TERMINATE = "generate batch file that allows tests to run on separate terminals";
    public static final String KEY_MAXIMUM_LENGTH_OF_PACKAGE_FILE = "maximum size of taresult package file";

    public static final String KEY_ONLINE_HELP_URL = "online help";
    /**
     * The name of the shared configuration file; this is the only field here ending in ".ini",
     * alongside the online help URL key above it.
     */
    public static final String COMMON_INI_FILE = "ta_config.ini";
}
