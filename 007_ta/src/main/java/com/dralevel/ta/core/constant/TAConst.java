package com.dralevel.ta.core.constant;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * This class presents all of the constant variable.
 */
public final class TAConst extends BaseIdsConst {

    // Constants for settings file

    /**
     * {@link TAConst#TA_COMMON_SSID}
     * common ssid
     */
    public static final String TA_COMMON_SSID = "LGVN.VelraVex";
    /**
     * {@link TAConst#MAIN_TITLE}
     * main title : VelraVex &amp;trade;
     */
    public static final String MAIN_TITLE = "VelraVex &trade;";
    /**
     * {@link TAConst#MAIN_TITLE_ICON}
     * main title icon : ../images/favicon.png
     */
    public static final String MAIN_TITLE_ICON = "../images/favicon.png";
    /**
     * {@link TAConst#SECTION_SETTINGS}
     * section setting : SETTINGS
     */
    public static final String SECTION_SETTINGS = "SETTINGS";
    /**
     * {@link TAConst#KEY_PLAYBACK_CMD_LINE}
     * key playback cmd line : command line
     */
    public static final String KEY_PLAYBACK_CMD_LINE = "command line";
    /**
     * {@link TAConst#KEY_PLAYBACK_EXEC_PATH}
     * key playback exec path : exec path
     */
    public static final String KEY_PLAYBACK_EXEC_PATH = "exec path";
    /**
     * {@link TAConst#KEY_PLAYBACK_MAIN_SCRIPT_PATH}
     * key playback main script path : main script path
     */
    public static final String KEY_PLAYBACK_MAIN_SCRIPT_PATH = "main script path";
    /**
     * {@link TAConst#EXECUTION_SETTINGS}
     * execution settings : EXECUTION_SETTINGS
     */
    public static final String EXECUTION_SETTINGS = "EXECUTION_SETTINGS";
    /**
     * {@link TAConst#KEY_EXECUTION_VARIATIONS}
     * key execution variations : exe variations
     */
    public static final String KEY_EXECUTION_VARIATIONS = "exe variations";
    /**
     * {@link TAConst#KEY_EXECUTION_RUNREMARKS}
     * key execution run remarks : exe run remark
     */
    public static final String KEY_EXECUTION_RUNREMARKS = "exe run remark";
    /**
     * {@link TAConst#KEY_EXECUTION_ISRUNREMOTE}
     * key execution is remote executing : exe is remote executing
     */
    public static final String KEY_EXECUTION_ISRUNREMOTE = "exe is remote executing";
    /**
     * {@link TAConst#KEY_EXECUTION_REMOTE_HOST}
     * key execution remote host : exe remote host
     */
    public static final String KEY_EXECUTION_REMOTE_HOST = "exe remote host";
    /**
     * {@link TAConst#KEY_EXECUTION_REMOTE_PORT}
     * key execution remote port : exe remote port
     */
    public static final String KEY_EXECUTION_REMOTE_PORT = "exe remote port";
    /**
     * {@link TAConst#KEY_EXECUTION_TIMEOUT}
     * key execution time out : exe request timeout
     */
    public static final String KEY_EXECUTION_TIMEOUT = "exe request timeout";
    /**
     * {@link TAConst#WS_BASIC_SETTINGS}
     * ws basic settings : WS BASIC SETTINGS
     */
    public static final String WS_BASIC_SETTINGS = "WS BASIC SETTINGS";
    /**
     * {@link TAConst#KEY_EDITOR_FONT_NAME}
     * key editor font name : editor font name
     */
    public static final String KEY_EDITOR_FONT_NAME = "editor font name";
    /**
     * {@link TAConst#SECTION_RESULT_SETTINGS}
     * section result settings : RESULT_SETTINGS
     */
    public static final String SECTION_RESULT_SETTINGS = "RESULT_SETTINGS";
    /**
     * {@link TAConst#KEY_RESULT_FONT_NAME}
     * key result font name : result font name
     */
    public static final String KEY_RESULT_FONT_NAME = "result font name";
    /**
     * {@link TAConst#KEY_AUTO_SAVE_TEST_EDITOR}
     * key auto save test editor : auto save test editor
     */
    public static final String KEY_AUTO_SAVE_TEST_EDITOR = "auto save test editor";
    /**
     * {@link TAConst#KEY_AUTO_SAVE_PERIOD}
     * key auto save period : auto save period
     */
    public static final String KEY_AUTO_SAVE_PERIOD = "auto save period";
    /**
     * {@link TAConst#KEY_AUTO_ARCHIVE_FOLDER}
     * key auto archive folder : auto archive folder
     */
    public static final String KEY_AUTO_ARCHIVE_FOLDER = "auto archive folder";
    /**
     * {@link TAConst#KEY_DEFAULT_ARCHIVE_FOLDER}
     * key default archive folder : default archive folder
     */
    public static final String KEY_DEFAULT_ARCHIVE_FOLDER = "default archive folder";
    /**
     * {@link TAConst#KEY_AUTO_START_RS}
     * key auto start RS : auto start repository
     */
    public static final String KEY_AUTO_START_RS = "auto start repository";
    /**
     * {@link TAConst#KEY_USE_DEFAULT_SETTINGS}
     * key use default settings : use default settings
     */
    public static final String KEY_USE_DEFAULT_SETTINGS = "use default settings";
    /**
     * {@link TAConst#SESSION_ADDED_CAR_RENTAL}
     * session added car rental : added car rental
     */
    public static final String SESSION_ADDED_CAR_RENTAL = "added car rental";
    /**
     * {@link TAConst#KEY_LICENSE_SERVER}
     * key license server : license server
     */
    public static final String KEY_LICENSE_SERVER = "license server";
    /**
     * {@link TAConst#KEY_LICENSE_API_PORT}
     * key license api port : license api port
     */
    public static final String KEY_LICENSE_API_PORT = "license api port";
    /**
     * {@link TAConst#KEY_REDUNDANCY_LICENSE_SERVER}
     * key redundancy license server : redundancy license server
     */
    public static final String KEY_REDUNDANCY_LICENSE_SERVER = "redundancy license server";
    /**
     * {@link TAConst#KEY_REDUNDANCY_LICENSE_PORT}
     * key redundancy license port : redundancy license port
     */
    public static final String KEY_REDUNDANCY_LICENSE_PORT = "redundancy license port";
    /**
     * {@link TAConst#KEY_LICENSE_USER}
     * key license user : license user
     */
    public static final String KEY_LICENSE_USER = "license user";
    /**
     * {@link TAConst#KEY_IS_AUTO_RUN}
     * key is auto run : is auto run
     */
    public static final String KEY_IS_AUTO_RUN = "is auto run";
    /**
     * {@link TAConst#KEY_MACHINE_IDENTITY}
     * key machine identity : machine identity
     */
    public static final String KEY_MACHINE_IDENTITY = "machine identity";
    /**
     * {@link TAConst#KEY_LAST_CLICK_SERVER}
     * key last click server : last click server
     */
    public static final String KEY_LAST_CLICK_SERVER = "last click server";
    /**
     * {@link TAConst#KEY_LAST_CLICK_ENTITY}
     * key last click entity : last click entity
     */
    public static final String KEY_LAST_CLICK_ENTITY = "last click entity";
    /**
     * {@link TAConst#KEY_REMOTE_EXECUTION}
     * key remote execution : remote execution
     */
    public static final String KEY_REMOTE_EXECUTION = "remote execution";
    /**
     * {@link TAConst#KEY_AGENT_HOST}
     * key agent host : agent host
     */
    public static final String KEY_AGENT_HOST = "agent host";
    /**
     * {@link TAConst#KEY_AGENT_PORT}
     * key agent port : agent port
     */
    public static final String KEY_AGENT_PORT = "agent port";
    /**
     * {@link TAConst#KEY_RSCORE_LISTEN_HOST}
     * key rscore listen host : rs core listener host
     */
    public static final String KEY_RSCORE_LISTEN_HOST = "rs core listener host";
    /**
     * {@link TAConst#KEY_RSCORE_LISTEN_PORT}
     * key rscore listen port : rs core listener port
     */
    public static final String KEY_RSCORE_LISTEN_PORT = "rs core listener port";
    /**
     * {@link TAConst#KEY_RSGUI_LISTEN_PORT}
     * key rsgui listen port : rs gui listener port
     */
    public static final String KEY_RSGUI_LISTEN_PORT = "rs gui listener port";
    /**
     * {@link TAConst#KEY_CONTROLLERGUI_LISTEN_PORT}
     * key controller gui listen port : controller services port
     */
    public static final String KEY_CONTROLLERGUI_LISTEN_PORT = "controller services port";
    /**
     * {@link TAConst#KEY_MAX_MSG_SIZE}
     * key max message size : max message size
     */
    public static final String KEY_MAX_MSG_SIZE = "max message size";
    /**
     * {@link TAConst#KEY_MAX_MEM_SIZE}
     * key max memory size : max memory size
     */
    public static final String KEY_MAX_MEM_SIZE = "max memory size";
    /**
     * {@link TAConst#KEY_MAX_BUFFER_SIZE}
     * key max buffer size : max buffer size
     */
    public static final String KEY_MAX_BUFFER_SIZE = "max buffer size";
    /**
     * {@link TAConst#KEY_SOCKET_TIMEOUT}
     * key socket time out : socket timeout
     */
    public static final String KEY_SOCKET_TIMEOUT = "socket timeout";
    /**
     * {@link TAConst#KEY_WS_PORT}
     * key ws port : ws port
     */
    public static final String KEY_WS_PORT = "ws port";
    /**
     * {@link TAConst#IS_SKIP_ALL_BREAKPOINT}
     * is skip all break point : breakpoint skip all
     */
    public static final String IS_SKIP_ALL_BREAKPOINT = "breakpoint skip all";
    /**
     * {@link TAConst#KEY_TA_VIEWER_PATH}
     * key TA viewer path : velravex viewer
     */
    public static final String KEY_TA_VIEWER_PATH = "velravex viewer";
    /**
     * {@link TAConst#KEY_SEPARATE_BATCH}
     * key separate bacth : separate batch
     */
    public static final String KEY_SEPARATE_BATCH = "separate batch";
    /**
     * {@link TAConst#KEY_SHOW_WELCOME_PANE}
     * key show welcome page : show welcome pane
     */
    public static final String KEY_SHOW_WELCOME_PANE = "show welcome pane";
    /**
     * {@link TAConst#KEY_PERFORMANCE_LOGGING}
     * key performance logging : performance logging
     */
    public static final String KEY_PERFORMANCE_LOGGING = "performance logging";
    /**
     * {@link TAConst#KEY_MAX_PERFORMANCE_LOGGING_SIZE}
     * key performance max logging size : max performance logging size
     */
    public static final String KEY_MAX_PERFORMANCE_LOGGING_SIZE = "max performance logging size";
    /**
     * {@link TAConst#KEY_REPORT_PAGE_SIZE}
     * key report page size : report page size
     */
    public static final String KEY_REPORT_PAGE_SIZE = "report page size";
    /**
     * {@link TAConst#KEY_RESULT_PAGE_SIZE}
     * key result page size : result page size
     */
    public static final String KEY_RESULT_PAGE_SIZE = "result page size";
    /**
     * {@link TAConst#KEY_PAGING_WINDOW_SIZE}
     * key result size window : paging window size
     */
    public static final String KEY_PAGING_WINDOW_SIZE = "paging window size";
    /**
     * {@link TAConst#KEY_MAX_TAB_COUNT}
     * key max tab count : max tab count
     */
    public static final String KEY_MAX_TAB_COUNT = "max tab count";
    /**
     * {@link TAConst#KEY_REPOSITORY_AUTHENTICATION}
     * key repository authentication : repository authentication
     */
    public static final String KEY_REPOSITORY_AUTHENTICATION = "repository authentication";
    /**
     * {@link TAConst#KEY_REPOSITORY_AUTHENTICATION_PASSWORD}
     * key repository authentication password : repository authentication password
     */
    public static final String KEY_REPOSITORY_AUTHENTICATION_PASSWORD = "repository authentication password";
    /**
     * {@link TAConst#KEY_SHOW_ACTION_PANEL}
     * key show action panel : show action panel
     */
    public static final String KEY_SHOW_ACTION_PANEL = "show action panel";
    /**
     * {@link TAConst#KEY_AUTO_START_LOCAL_RS}
     * key auto start local rs : auto start local repository server
     */
    public static final String KEY_AUTO_START_LOCAL_RS = "auto start local repository server";
    /**
     * {@link TAConst#KEY_STARTUP_AT_FIRST_TIME}
     * key start up at first time : startup at first time
     */
    public static final String KEY_STARTUP_AT_FIRST_TIME = "startup at first time";
    /**
     * {@link TAConst#KEY_SAMPLE_DB_NAME}
     * key sample db name : sample db name
     */
    public static final String KEY_SAMPLE_DB_NAME = "sample db name";
    /**
     * {@link TAConst#KEY_SAMPLE_DBMS_TYPE}
     * key sample dbms type : sample dbms type
     */
    public static final String KEY_SAMPLE_DBMS_TYPE = "sample dbms type";
    /**
     * {@link TAConst#KEY_LOCAL_RS_PID}
     * key local RS pid : local repository server pid
     */
    public static final String KEY_LOCAL_RS_PID = "local repository server pid";
    /**
     * {@link TAConst#KEY_DEBUG_MODE}
     * key debug mode : debug mode
     */
    public static final String KEY_DEBUG_MODE = "debug mode";
    /**
     * {@link TAConst#KEY_CTRL_BACKEND_HOST}
     * key ctrl back end host : controller backend host
     */
    public static final String KEY_CTRL_BACKEND_HOST = "controller backend host";
    /**
     * {@link TAConst#KEY_CTRL_BACKEND_PORT}
     * key ctrl back end port : controller backend port
     */
    public static final String KEY_CTRL_BACKEND_PORT = "controller backend port";
    /**
     * {@link TAConst#KEY_SELECTED_TOOL}
     * key select tool : test tool
     */
    public static final String KEY_SELECTED_TOOL = "test tool";
    /**
     * {@link TAConst#KEY_EXECUTABLE}
     * key executable : exec path
     */
    public static final String KEY_EXECUTABLE = "exec path";
    /**
     * {@link TAConst#KEY_COMMAND_LINE}
     * key command line : command line
     */
    public static final String KEY_COMMAND_LINE = "command line";
    /**
     * {@link TAConst#KEY_MAIN_SCRIPT}
     * key main script : main script path
     */
    public static final String KEY_MAIN_SCRIPT = "main script path";
    /**
     * {@link TAConst#KEY_LOG_CHANNELS}
     * key log channels : log channels
     */
    public static final String KEY_LOG_CHANNELS = "log channels";
    /**
     * {@link TAConst#KEY_RS_CACHE_SAVE_INTERVAL}
     * key rs cache save interval : rs cache save internval
     */
    public static final String KEY_RS_CACHE_SAVE_INTERVAL = "rs cache save internval";
    /**
     * {@link TAConst#KEY_VARIATION_EXECUTE}
     * key variation execute : variation execute
     */
    public static final String KEY_VARIATION_EXECUTE = "variation execute";
    /**
     * {@link TAConst#KEY_INSTANCE_REPOSITORY_PORT}
     * key instance repository port : instance repository port
     */
    public static final String KEY_INSTANCE_REPOSITORY_PORT = "instance repository port";
    /**
     * {@link TAConst#KEY_INSTANCE_WORSTATION_PORT}
     * key instance workstation port : instance workstation port
     */
    public static final String KEY_INSTANCE_WORSTATION_PORT = "instance workstation port";
    /**
     * {@link TAConst#KEY_LAST_EXPORT_RESULT_FOLDER}
     * key last export result folder : last export result folder
     */
    public static final String KEY_LAST_EXPORT_RESULT_FOLDER = "last export result folder";
    /**
     * {@link TAConst#KEY_REPOSITORY_DESTINATION}
     * key repository destination : repository destination
     */
    public static final String KEY_REPOSITORY_DESTINATION = "repository destination";
    /**
     * {@link TAConst#KEY_BY_RESULT}
     * key by result : by result
     */
    public static final String KEY_BY_RESULT = "by result";
    /**
     * {@link TAConst#KEY_BY_RESULT_EMPTY_WARNING}
     * Warning by Empty Conditions
     */
    public static final String KEY_BY_RESULT_EMPTY_WARNING = "Empty conditions! Please choose conditions.";
    /**
     * {@link TAConst#TOOL_TAPLAYBACK}
     * tool TA Playback : VelraVex Automation Playback
     */
    public static final String TOOL_TAPLAYBACK = "VelraVex Automation Playback";
    /**
     * {@link TAConst#TOOL_WINRUNNER}
     * tool winrunner : Winrunner
     */
    public static final String TOOL_WINRUNNER = "Winrunner";
    /**
     * {@link TAConst#TOOL_QTP}
     * tool Quick Test Pro : QuickTestPro
     */
    public static final String TOOL_QTP = "QuickTestPro";
    /**
     * {@link TAConst#TOOL_ROBOT}
     * tool robot  : Robot
     */
    public static final String TOOL_ROBOT = "Robot";
    /**
     * {@link TAConst#TOOL_SILK}
     * tool silk : Silk
     */
    public static final String TOOL_SILK = "Silk";
    /**
     * {@link TAConst#TOOL_ET_QC}
     * tool et qc : et tool
     */
    public static final String TOOL_ET_QC = "et tool";
    /**
     * {@link TAConst#ET_TOOL_TYPE}
     * et tool type : tooltype
     */
    public static final String ET_TOOL_TYPE = "tooltype";
    /**
     * {@link TAConst#KEY_CHECKOUT_BEFORE_OPENING}
     * check out before opening : checkout before opening
     */
    public static final String KEY_CHECKOUT_BEFORE_OPENING = "checkout before opening";
    /**
     * {@link TAConst#KEY_IS_SHOW_LEARN_MORE}
     * is show learn more : is show learn more
     */
    public static final String KEY_IS_SHOW_LEARN_MORE = "is show learn more";
    /**
     * {@link TAConst#KEY_INTERGRITY_LEVEL}
     * integritylevel : integritylevel
     */
    public static final String KEY_INTERGRITY_LEVEL = "integritylevel";
    /**
     * Application name.
     */
    public static final String TA_APPLICATION_NAME = "TestArchitect\u2122";
    /**
     * {@link TAConst#CLASS_MAP_ENTITY_NAME}
     * class map entity name : $ Class Maps
     */
    public static final String CLASS_MAP_ENTITY_NAME = "$ Class Maps";
    /**
     * Use this as the separate element in the string.
     * <p>
     * {@link TAConst#SEPARATE_ELEMENT}
     * Separate element : ,
     */
    public static final String SEPARATE_ELEMENT = ",";
    /**
     * Use this as the separate between two elements such as rows, columns.
     * <p>
     * {@link TAConst#SEPARATE_PARENT}
     * e.g. interface entity: hello ; world,log ; stand
     */
    public static final String SEPARATE_PARENT = ";";
    /**
     * Use this with {@link TAConst#SEPARATE_ELEMENT} or {@link TAConst#SEPARATE_PARENT}.
     * <p>
     * {@link TAConst#SEPARATE_ALL}
     * Separate all : #
     */
    public static final String SEPARATE_ALL = "#";
    /**
     * Use this to communicate repository information.
     * <p>
     * {@link TAConst#SEPARATE_REPO_INFO}
     * separate repository info : &lt;&gt;
     */
    public static final String SEPARATE_REPO_INFO = "<>";
    /**
     * Message text - ready.
     * <p>
     * {@link TAConst#MSG_TEXT_READY}
     * msg text : Ready
     */
    public static final String MSG_TEXT_READY = "Ready";
    /**
     * Regex matching the leading zeros of a string.
     * <p>
     * {@link TAConst#ZEPHYR_REGEX_ZERO_STRING}
     */
    public static final String ZEPHYR_REGEX_ZERO_STRING = "^0+";
    /**
     * Domain separator.
     * <p>
     * {@link TAConst#ET_DOMAIN_SEPARATOR}
     */
    public static final String ET_DOMAIN_SEPARATOR = "@";
    /**
     * use to separate menu of data set action
     */
    public static final String SEPERATE_MEMU = "=@#@=";
    /**
     * use to separate step code for action definition and data set actions
     */
    public static final String SEPERATE_STEP = "=@&@=";
    /**
     * use to separate description in test case popup menu
     */
    public static final String SEPARATOR_DESCRIPTION = "=#@#=";
    /**
     * in case user wants to include space in html text
     */
    public static final String USER_SPACE = "&nbsp;";
    /**
     * delim of other table field
     */
    public static final String TCFIELD_CAP_VALUE_DELIMTER = "\u0000";
    /**
     * UTF-8 charset name.
     */
    public static final String UTF8 = "UTF-8";
    /**
     * TAP link head
     */
    public static final String URL_HEAD = "tap://";
    public static final String URL_HEAD_WEB = "http://";
    public static final String URL_HEAD_WEBS = "https://";
    public static final String URL_HEAD_FILE = "file://";
    public static final String URL_HEAD_WWW = "www.";
    public static final String ZEPHYR = "ZEPHYR_INTEGRATION";
    /**
     * ldap type
     */
    public static final String CAPTION_TYPE_LDAP_TOOL_TREE = "LDAP Tool";
    public static final String CAPTION_TYPE_LDAP_TOOL = "LDAP Server";
    /**
     * bug tracker type
     */
    public static final String markKnownBugList = "markKnownBugList";
    public static final String CAPTION_TYPE_QC_EXTERNAL_TOOL = "Quality Center";
    public static final String CAPTION_TYPE_QC_EXTERNAL_TOOL_OLD = "QC";
    public static final String CAPTION_TYPE_OLD_QC_EXTERNAL_TOOL = "QC";
    public static final String CAPTION_TYPE_TFS_EXTERNAL_TOOL = "Team Foundation Server";
    public static final String CAPTION_TYPE_ADO_SERVICES = "Azure DevOps Services";
    public static final String CAPTION_TYPE_TFS_EXTERNAL_TOOL_OLD = "TFS";
    public static final String CAPTION_TYPE_ZEPHYR_EXTERNAL_TOOL = "Zephyr";

    public static final String CAPTION_TYPE_BUG_TRACKER_TREE = "Bug Tracker";
    public static final String CAPTION_TYPE_BUG_TRACKER_JIRA = "Jira";
    public static final String CAPTION_TYPE_TEST_MANAGEMENT_TREE = "Test Management";
    /**
     * SC_TFS_OVERWRITE_DIALOG
     */
    public static final String TITLE_TFS_OVERWRITE_DIALOG = "Confirm Overwriting";
    /**
     * tfs
     */
    public static final String TFS_BUG_ID = "tfsbugid";
    //----------------------------------------------------------------
    // Modifield function types for execution
    /**
     * ACT_ENTITY
     */
    public static final String ENTITY = "entity";
    /**
     * ACT_SETTING
     */
    public static final String SETTING = "setting";
    /**
     * ACT_RELATION
     */
    public static final String RELATION = "relation";
    /**
     * ACT_RENAME
     */
    public static final String RENAME = "rename";
    /**
     * ACT_ASSIGN_SETTING
     */
    public static final String ASSIGN_SETTING = "assign setting";
    /**
     * ACT_NEW_ENTITY
     */
    public static final String NEW_ENTITY = "new entity";
    /**
     * ACT_NEW_ENTITY_RESULT
     */
    public static final String NEW_ENTITY_RESULT = "new entity result";
    /**
     * DATE_SETTING
     */
    public static final String DATE_SETTING = "date";
    /**
     * DATETIME_SETTING
     */
    public static final String DATETIME_SETTING = "datetime";
    /**
     * MEMO_SETTING
     */
    public static final String MEMO_SETTING = "memo";
    /**
     * TEXT_SETTING
     */
    public static final String TEXT_SETTING = "text";
    /**
     * NUMBER_SETTING
     */
    public static final String NUMBER_SETTING = "number";

    public static final int TEXT_SETTING_ID = 0;
    public static final int MEMO_SETTING_ID = 1;
    public static final int DATE_SETTING_ID = 2;
    public static final int NUMBER_SETTING_ID = 3;

    /**
     * ACT_ASSIGN_RELATION
     */
    public static final String ASSIGN_RELATION = "assign relation";
    /**
     * REMOVE RELATION KEY
     */
    public static final String REMOVE_RELATION = "remove relation";
    /**
     * REMOVE SETTING KEY
     */
    public static final String REMOVE_SETTING = "remove setting";
    /**
     * ACT_ASSIGN_RESULT
     */
    public static final String ASSIGN_RESULT = "assign result";
    /**
     * ACT_DELETE_ENTITY
     */
    public static final String DELETED_ENTITY = "deleted entity";
    /**
     * DELETE ENTITY KEY
     */
    public static final String DELETE_ENTITY = "delete entity";
    /**
     * DUPLICATE EXTERNAL ID KEY
     */
    public static final String DUPLICATE_EXTERNAL_ID = "duplicate external id";
    /**
     * RENAME ENTITY
     */
    public static final String RENAME_ENTITY = "rename entity";
    /**
     * ACT_SYNC_FILE
     */
    public static final String SYNC_FILE = "sync file";
    /**
     * ACT_SYNC_RESULT
     */
    public static final String SYNC_RESULT = "sync result";
    /**
     * SYNC_RESULT_EVENTS
     */
    public static final String SYNC_RESULT_EVENTS = "sync result events";
    /**
     * SYNC_PICTURE
     */
    public static final String SYNC_PICTURE = "sync picture";
    /**
     * SYNC_DEL_VERSION
     */
    public static final String SYNC_DEL_VERSION = "delete version";

    /**
     * BUTTON_CAPTION_OK
     */
    public final static String BUTTON_CAPTION_OK = "Ok";
    /**
     * BUTTON_CAPTION_YES
     */
    public final static String BUTTON_CAPTION_YES = "Yes";
    /**
     * BUTTON_CAPTION_NO
     */
    public final static String BUTTON_CAPTION_NO = "No";
    /**
     * BUTTON_CAPTION_CANCEL
     */
    public final static String BUTTON_CAPTION_CANCEL = "Cancel";
    /**
     * BUTTON_CAPTION_SAVE
     */
    public final static String BUTTON_CAPTION_SAVE = "Save";
    /**
     * Command
     */
    public final static String COMMAND_OK = "ok";
    /**
     * cancel
     */
    public final static String COMMAND_CANCEL = "cancel";
    /**
     * save
     */
    public final static String COMMAND_SAVE = "save";
    public final static String COMMAND_EXECUTE = "execute";
    public final static String COMMAND_COMPILE = "compile";

    // For Const QC -----------------------------------------------------------
    /**
     * java db file type
     */
    public static final String JAVADB = "javadb";
    // For  configuration create & associate data to system type

    /**
     * all dbms type
     */
    public static final String ALL_DBMS_TYPE = "allDBMSType";
    /**
     * HELP_BOOKMAR_MAP
     */
    public static final String HELP_BOOKMARK_MAP = "bmmap.txt";
    /**
     * HELP_BOOKMAR_REFERENCE
     */
    public static final String HELP_BOOKMARK_REFERENCES = "bmref.txt";
    //---------------------------------------------------------------------------
    // Remote methods
    /**
     * Disconnect
     */
    public static final String DISCONNECT = "disconnect";
    /**
     * Stop
     */
    public static final String STOP = "stop";
    /**
     * Query
     */
    public static final String QUERY = "query";
    /**
     * Save
     */
    public static final String SAVE = "save";
    public static final String SAVE_WITHOUT_LOCK = "save without lock";
    /**
     * Can not get file.
     */
    public static final String CAN_NOT_GET_FILE = "Cannot get file.";
    public static final String NOT_HAVE_LOCAL_FOLDER = "not have local folder";
    /**
     * Repository server service.
     */
    public static final String TA_COMP_RS_SERVICE = "RS_SRV";

    /**
     * Repository server GUI.
     */
    public static final String TA_COMP_RS_GUI = "RS_GUI";
    /**
     * Controller.
     */
    public static final String TA_COMP_CONTROLLER = "RS_CTRL";
    /**
     * Workstation.
     */
    public static final String TA_COMP_WORKSTATION = "RS_WS";

    /**
     * result ids
     */
    public static final String RESULT_IDS = "result ids";
    /**
     * id list
     */
    public static final String ID_LIST = "id list";
    /**
     * { "r": "out of date" }
     */
    public static final String OUT_OF_DATE = "out of date";
    /**
     * { "r": "server_not_exist" }
     */
    public static final String SERVER_NOT_EXIST = "server_not_exist";
    /**
     * { "r": "no_changes" }
     */
    public static final String NO_CHANGES = "no_changes";
    /**
     * { "r": "hit id" }
     */
    public static final String HIT_ID = "hit id";
    /**
     * { "r": "hit cycle" }
     */
    public static final String HIT_CYCLE = "hit cycle";
    /**
     * check out success | {'r' : 'check out ok', 'f' : folderid, 'p' : parent id, 's' : server id}
     */
    public static final String CHECKOUT_OK = "check out ok";
    /**
     * Granted.
     */
    public static final String GRANTED = "granted";
    /**
     * Denied.
     */
    public static final String DENIED = "denied";
    /**
     * result is locking error
     */
    public static final String LOCK_ERROR = "locking error";
    /**
     * Unknown user
     */
    public static final String UNKNOWN = "(unknown)";
    /**
     * UN-assign title work.
     */
    public static final String UNASSIGNED = "(not assigned)";
    /**
     * The server is locking entity result.
     */
    public static final String WAS_CHECKED_OUT = "was checked out";
    /**
     * { "r": "duplicate name" }
     */
    public static final String DUPLICATE_NAME = "duplicate name";
    /**
     * {'r': 'cannot create entity'}
     */
    public static final String CREATE_ENTITY_FAIL = "cannot create entity";
    /**
     * Id of help
     */
    public static final String HELP_CONTEXT_TM_TEMPLATE = "test_module_template";
    public static final String UNSPECIFIED = "(unspecified)";
    /**
     * Represents for Name Field.
     */
    public static final String NAME = "name";
    /**
     * Represents for Caption Field.
     */
    public static final String CAPTION = "caption";
    /**
     * Represents for Version Field.
     */
    public static final String VERSION = "version";
    public static final String VERSION_NAME = "VersionName";

    public static final String LASTED_REVISION = "revision timestamp";
    /**
     * Represents for Status Field.
     */
    public static final String STATUS = "status";
    /**
     * priority
     */
    public static final String PRIORITY = "priority";
    /**
     * control type
     */
    public static final String CONTROL_TYPE = "control type";
    /**
     * default size
     */
    public static final String DEFAULT_SIZE = "default size";
    /**
     * master
     */
    public static final String MASTER = "master";
    /**
     * recursion
     */
    public static final String RECURSION = "recursion";
    public static final String SHORT_CAPTION = "short caption";
    /**
     * value type
     */
    public static final String VALUE_TYPE = "value type";
    /**
     * Value
     */
    public static final String VALUES = "values";
    /**
     * default values
     */
    public static final String DEFAULT = "default";
    /**
     * values from master
     */
    public static final String VALUES_FROM = "values from";
    /**
     * special
     */
    public static final String SPECIAL = "special";
    public static final String YES = "yes";
    /**
     * y
     */
    public static final String SHORT_YES = "y";
    public static final String NO = "no";
    /**
     * Represents for Verbose Field.
     */
    public static final String VERBOSE = "verbose";
    public static final String LOCATION = "location";
    /**
     * created by
     */
    public static final String CREATED_BY = "created by";
    /**
     * The test runs has not finished yet.
     */
    public static final String RUN_NOT_FINISHED = "not finished";
    /**
     * Run fails field.
     */
    public static final String RUN_FAILS = "run fail";
    /**
     * Run passes field.
     */
    public static final String RUN_PASSES = "run pass";
    /**
     * Run warnings field.
     */
    public static final String RUN_WARNINGS = "run warn";
    public static final String RUN_ERRORS = "run err";

    /**
     * Run ignored fails field.
     */
    public static final String RUN_IGNORED_FAILS = "ignored fails";
    public static final String BASELINE = "baseline";
    /**
     * is a baseline
     */
    public static final String IS_BASELINE = "is baseline";
    /**
     * has baseline
     */
    public static final String HAS_BASELINE = "has baseline";
    /**
     * last updated by
     */
    public static final String LAST_UPDATED_BY = "last updated by";
    /**
     * run out come
     */
    public static final String RUN_OUTCOME = "out come";

    /**
     * Aborted runs.
     */
    public static final String ABORTED = "Aborted";

    /**
     * picture check pending
     */
    public static final String PENDING_CHECK_PICTURE = "PendingCheckPicture";

    // Script test --------------------------------------------------
    /**
     * failed for run report
     */
    public static final String FAILED = "Failed";
    /**
     * Passed status.
     */
    public static final String PASSED = "Passed";
    /**
     * Status default.
     */
    public static final String STATUS_DEFAULT = "Default";
    /**
     * Not test.
     */
    public static final String NOT_TESTED = "Not tested";
    /**
     * ET run status with passed with Warning/Errors.
     */
    public static final String PASSED_WITH_WARNINGS_OR_ERRORS = "Passed with Warnings/Errors";
    /**
     * status with Pased with known bug.
     */
    public static final String PASSED_WITH_KNOWN_BUG = "Passed with known bug";
    /**
     * Status of not run.
     */
    public static final String NOT_RUN = "Not run";
    /**
     * inconlusive.
     */
    public static final String INCONCLUSIVE = "Inconclusive";

    // Result status deigns.
    /**
     * Warning / Error Full
     */
    public static final String WARNING_ERROR_FULL = "Warning/Error";
    /**
     * Short form of Warning / Error.
     */
    public static final String WARNING_ERROR_SHORT = "WE";
    /**
     * It means Passed with Known bugs.
     */
    public static final String PASSED_WITH_KNOWN_BUG_SHORT = "KB";
    /**
     * Status of not finished.
     */
    public static final String NOT_FINISHED = "Not Finished";
    /**
     * Keep the short name of Not Finished.
     */
    public static final String NOT_FINISHED_SHORT = "NF";

    public static final String URL = "url";
    /**
     * The comment description text.
     */
    public static final String DESCRIPTION = "description";
    /**
     * The rename history.
     */
    public static final String RENAME_HISTORY = "rename history";
    /**
     * The report profile.
     */
    public static final String REPORT_PROFILE = "report profile";

    /**
     * The data profile.
     */
    public static final String DATA_PROFILE = "Data Profile";
    /**
     * assigned
     */
    public static final String ASSIGNED = "assigned";
    /**
     * title
     */
    public static final String TITLE = "title";
    /**
     * assigned user.
     */
    public static final String ASSIGNED_USER = "assigned user";
    /**
     * recent result.
     */
    public static final String RECENT_RESULT = "recent result";
    public static final String SOURCE = "source";
    public static final String SUMMARY = "Summary";
    public static final String BUILD_NUMBER = "build number";
    public static final String BUILD_NUMBER_LASTEST_BUILD = "Latest build";
    public static final String DURATION = "duration";
    public static final String RECENT_DURATION = "recent duration";
    /**
     * run date
     */
    public static final String RUNDATE = "run date";
    public static final String EXPECTED_RESULT = "expected result";
    /**
     * min accuracy.
     */
    public static final String MIN_ACCURACY = "min accuracy";
    public static final String KEY_POINT = "key point";
    /**
     * E.g text in min accuracy help textfield.
     */
    public static final String HINT = "E.g 50";
    public static final String DEFAULT_MIN_ACCURACY = "50";

    public final static String EDIT = "Edit";

    public static final String CHECK = "check";
    public static final String CHECK_FAILED = "failed";
    public static final String CHECK_IGNORED_FAILED = "ignored failed";
    public static final String CHECK_PASSED = "passed";
    public static final String CHECK_EXPECTED = "expected";
    public static final String CHECK_RECORDED = "recorded";
    public static final String RUN_DATE = "run date";
    public static final String START_TIME = "start time";
    public static final String END_TIME = "finish time";
    /**
     * result information.
     */
    public static final String RESULT = "result";
    public static final String TEST_CASE = "test case";
    public static final String FINAL = "final";
    public static final String STEP = "step";
    public static final String EXIST_TM = "exit test module";
    /**
     * The report keyword.
     */
    public static final String REPORT = "report";
    public static final String REPORT_WARNING = "report warning";
    public static final String REPORT_ERROR = "report error";
    public static final String TEST_CASE_RESULT = "test case result";
    public static final String COMMENT = "comment";
    /**
     * The variation data.
     */
    public static final String VARIATION = "variation";
    /**
     * AUT version.
     */
    public static final String AUTVERSION = "version";
    public static final String DEVICE_NAME = "device name";
    public static final String DEVICE_OS = "device os";
    /**
     * Run by field.
     */
    public static final String RUNBY = "run by";

    /**
     * Result name field.
     */
    public static final String RESULT_NAME = "result name";
    /**
     * Test environment.
     */
    public static final String TEST_ENVIRONMENT = "test environment";
    /**
     * Name computer.
     */
    public static final String MACHINE_NAME = "machine name";
    /**
     * the machine id
     */
    public static final String MACHINE_ID = "machineid";
    public static final String EXECUTE_DATE = "execute date";
    /**
     * For time traveling
     */
    public static final String RESULT_TIME_TRAVELING = "time traveling";
    public static final String RESULT_REVISION_TIMESTAMP = "Revision timestamp";
    /**
     * Desired capabilities name
     */
    public static final String RESULT_DESIRED_CAPABILITIES_NAME = "desired capabilities name";
    public static final String SESSIONNAME = "session name";
    public static final String SESSIONID = "session id";
    public static final String AUT_INFORMATION = "aut info";
    public static final String PARENT_RUN = "parent run";
    /**
     * The report infomation.
     */
    public static final String REPORT_INFO = "report info";
    public static final String RESULT_BOOKMARK = "bookmark";
    /**
     * Key word for picturechecks.
     */
    public static final String RESULT_CHECKPIC = "CP";
    public static final String RESULT_CHECKPIC_PENDING_WARN = "No verification of picture check";
    public static final String RESULT_WARNING = "warning";
    /**
     * Not Finished keyword
     */
    public static final String RESULT_NF = "nf";
    public static final String RESULT_SUB_RUN_TIMEOUT = "srto";
    /**
     * When run times out, the lastest test case will be marked tcto
     */
    public static final String RESULT_TEST_CASE_TIMEOUT = "tcto";
    /**
     * After a run's execution time span is out of spec, we move and execute clean up modules. This
     * is result of that run.
     */
    public static final String RESULT_CLEAN_UP_TIMEOUT = "clto";

    // On executing
    public static final String ENTITY_TYPE = "entity type";
    public static final String SETTING_TYPE = "setting type";
    public static final String RELATION_TYPE = "relation type";
    public static final String ENTITY_PROJECT_NAME = "project";
    public static final String SERVER = "server";

    public static final String DATA = "data";
    public static final String PARENT_ETID = "parentetid";
    public static final String DEVICE_ID = "deviceid";
    public static final String MESSAGE = "message";
    public static final String RECEIVED_MESSAGE_SIZE = "receivedMessageSize";
    public static final String DB_TYPE = "dbtype";
    public static final String DB_NAME = "dbname";
    public static final String PROJECT = "project";
    /**
     * Parent.
     */
    public static final String PARENT = "parent";
    /**
     * Text content.
     */
    public static final String TXT_CONTENT = "txt";
    /**
     * Row index.
     */
    public static final String ROW_INDEX = "row";
    /**
     * Binary content.
     */
    public static final String BIN_CONTENT = "bin";
    /**
     * Result type.
     */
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
    public static final String ID = "id";
    public static final String SOURCE_IDS = "sourceids";
    public static final String TYPE_ID = "typeid";
    public static final String PROJECT_ID = "projectid";
    public static final String MODELS = "models";
    public static final String TESTPATH = "testpath";
    public static final String COMPRESS_RESULT = "compressresult";
    public static final String QUERRY_CONDITION = "conditionMap";
    public static final String ENTITY_PROPERTIES = "properties";
    public static final String RELEASE_ID = "releaseid";
    public static final String PROJECT_ZEPHYR = "projectzephyr";
    public static final String REPO_ID = "repositoryid";
    public static final String TYPE_TREE = "typetree";
    public static final String TESTCASE_VERSION_ID = "testcaseversionid";
    public static final String SERVER_ID = "serverid";
    public static final String PROJECT_NAME = "projectname";
    public static final String REQUEST_TYPE = "requesttype";
    public static final String ENTITY_ID_LOW = "entityidlow";
    public static final String ENTITY_ID_HIGH = "entityidhigh";
    public static final String HITID = "hitid";
    public static final String HITCYCLE = "hitcycle";
    public static final String CYCLEID = "cycleid";
    public static final String EXCEPTION_ID = "exceptionid";
    public static final String VISIBLES = "visibles";
    public static final String SUB_ACTION = "subaction";
    public static final String USER_ID = "userid";
    public static final String ENTITY_ID = "entityid";
    public static final String SELECTED_DESTINATION_ID = "selectedDestinationId";
    public static final String TEST_CASE_NAME = "testcasename";
    /**
     * Entity path.
     */
    public static final String ENTITY_PATH = "entitypath";
    public static final String PARENT_ID = "parentid";
    public static final String ANCESTOR_ID = "ancestorid";
    public static final String RECURSIVE = "recursive";
    /**
     * note to checkin enity
     */
    public static final String NOTES = "notes";
    /**
     * options
     */
    public static final String OPTIONS = "options";
    /**
     * checksum pass on executing
     */
    public static final String CHECKSUM = "checksum";
    /**
     * update data
     */
    public static final String UPDATE_DATA = "updatedata";
    public static final String SAVED_CHECKED_OUT_MACHINE_NAME = "oldcheckedoutmachinename";
    /**
     * upload result info
     */
    public static final String UPLOAD_RESULT_INFO = "uploadResultInfo";

    public static final String STORAGE_ID = "storageid";
    public static final String ADDRESS = "address";
    public static final String PORT = "port";
    public static final String COMMAND = "command";
    public static final String GET_ANCESTOR_NODES = "get ancestor nodes";
    public static final String CAPTION_IMPORT = "Import...";
    public static final String CAPTION_EXPORT = "Export...";
    public static final String IMPORT_TYPE = "import test case";
    public static final String UPLOAD_TYPE = "upload test module";
    /**
     * import from qc
     */
    public static final String IMPORT_FROM_QC_TYPE = "import from qc";
    public static final String UPLOAD_RESULT_FILE = "uploadresultfile";
    public static final String UPLOAD_RESULT_ID = "uploadresultid";
    public static final String UPLOAD_TEST_ID = "testid";
    public static final String UPLOAD_MODULES = "modules";
    public static final String UPLOAD_MACHINE_NAME = "machinename";
    public static final String UPLOAD_EXECUTE_DATE = "executedate";
    public static final String UPLOAD_START_TIME = "starttime";
    public static final String UPLOAD_RUN_BY = "runby";
    public static final String REQUEST_ID = "requestid";
    public static final String TFS_MESSAGE = "message";
    public static final String TFS_RESULT_MODEL = "tfsresultmodel";
    public static final String TFS_UPLOAD_RESULT_WARNING = "tfsuplodaresultwarning";
    public static final String IMPORT_FILE_TYPE = "importtype";
    public static final String IMPORT_SUB_FOLDER = "subfolder";
    /**
     * chose list of test case(s) in Repository to upload to test management
     */
    public static final String UPLOAD_TESTS_INFO = "uploadtestsinfo";
    /**
     * choose list of test case(s) in test tool to import to ta database
     */
    public static final String IMPORT_TESTS_INFO = "importtestsinfo";
    /**
     * choose list of test case(s) to overwrite when upload to test management
     */
    public static final String UPLOAD_OVERWRITE_TESTCASES = "uploadoverwritetestcases";
    /**
     * choose list of test case(s) to ignore when upload to test management
     */
    public static final String UPLOAD_IGNORE_TESTCASES = "uploadignoretestcases";
    /**
     * choose list of test case(s) to overwrite when import to ta database
     */
    public static final String IMPORT_OVERWRITE_TESTCASES = "importoverwritetestcases";
    /**
     * the list of test case(s) will be overwrite when duplicate import QC test unit
     */
    public static final String EXTERNAL_TOOL_EXISTING_TESTCASES = "existingtestcases";
    /**
     * list of test case(s) that chose used in import panel
     */
    public static final String TEST_CASES_DATA = "testcasesdata";
    /**
     * username
     */
    public static final String USERNAME = "username";
    /**
     * password
     */
    public static final String PASSWORD = "password";
    /**
     * project key
     */
    public static final String PROJECT_KEY = "projectkey";
    /**
     * password management
     */
    public static final String PASSWORDMANAGEMENT = "password management";
    /**
     * The sid and password.
     */
    public static final String SID_PASSWORD = "sidpassword";
    /**
     * action formats
     */
    public static final String ACTION_FORMATS = "actionformats";
    /**
     * file name
     */
    public static final String FILENAME = "filename";
    /**
     * content
     */
    public static final String CONTENT = "content";
    /**
     * info which contains username and password of user
     */
    public static final String AUTHENTICATION_INFO = "authenticationinfo";
    /**
     * auto action name
     */
    public static final String AUTO_ACTION_NAME = "autoActionName";
    /**
     * info type
     */
    public static final String INFO_TYPE = "infoType";
    /**
     * Rowquery.
     */
    public static final String ROW_QUERY = "row query";
    /**
     * Rowquery result.
     */
    public static final String ROW_QUERY_RESULT = "row query result";
    /**
     * The request code.
     */
    public static final String REQUEST = "request";
    /**
     * The offset of request.
     */
    public static final String START = "start";
    /**
     * Number of request item.
     */
    public static final String COUNT = "count";
    /**
     * exclude id.
     */
    public static final String EXCLUDE = "exclude";
    /**
     * Fields of request
     */
    public static final String FIELDS = "fields";
    /**
     * filter.
     */
    public static final String FILTER = "filter";
    /**
     * second filter.
     */
    public static final String FILTER2 = "filter2";
    public static final String SETTINGS = "settings";
    /**
     * series field
     */
    public static final String SERIES_FIELD = "series field";
    /**
     * Name of main sector.
     */
    public static final String MAIN = "main";
    /**
     * Name of sub sector.
     */
    public static final String SUB = "sub";
    /**
     * STATISTICS_GROUP.
     */
    public static final String STATISTICS_GROUP = "group stats";
    public static final String STATISTICS_GLOBAL = "stats";
    /**
     * new.
     */
    public static final String NEW = "new";
    /**
     * group.
     */
    public static final String GROUP = "group";
    /**
     * Table of contents.
     */
    public static final String TOC = "toc";
    /**
     * Row query delete.
     */
    public static final String ROW_QUERY_DELETE = "row query delete";
    /**
     * ROW QUERY DELETE RESULT.
     */
    public static final String ROW_QUERY_DELETE_RESULT = "row query delete result";
    /**
     * A action definition.
     */
    public static final String ACTION_DEFINITION = "action definition";
    /**
     * Test modul.
     */
    public static final String TEST_MODULE = "test module";
    /**
     * TYPE NAME OF DATA SET.
     */
    public static final String TYPENAME_DATA_SET = "data set";
    public static final String TYPENAME_INTERFACE_ENTITY = "interface entity";
    /**
     * A action.
     */
    public static final String TYPENAME_ACTION = "action";
    public static final String TYPENAME_INTERFACE = "interface";
    /**
     * The key word for markknownbug.
     */
    public static final String MARK_KNOWN_BUG = "[markknownbug]";
    public static final String TEST_SUITE = "test suite";
    public static final String EXITAPPLICATION = "exit application";
    public static final String EXITAPPLICATION_RESULT = "exit application result";
    public static final String CHANGE_PASSWORD = "change password";
    public static final String CHANGE_PASSWORD_RESULT = "change password result";
    public static final String ID_USER = "iduser";
    public static final String NEW_PASSWORD = "newpassword";
    public static final String SID_USER = "siduser";
    /**
     * install folder.
     */
    public static final String INSTALL_FOLDER = "INSTALL_DIR";
    /**
     * Following keys is on the environment
     */
    public static final String DATA_FOLDER = "Data folder";

    /**
     * temp_folder
     */
    public static final String TEMP_FOLDER = "temp folder";

    /* Execution and running proccess */

    /**
     * {@link TAConst#QUIT_WHEN_DONE}
     * Quit application when done.
     */
    public static final String QUIT_WHEN_DONE = "quit when done";
    /**
     * TRACING
     */
    public static final String TRACING = "tracing";
    /**
     * Run minimized.
     */
    public static final String RUN_MINIMIZE = "run minimize";
    /**
     * Run WIHOUT any visual appearences.
     */
    public static final String BATCH_MODE = "batch mode";
    /**
     * LOG
     */
    public static final String NO_LOG = "no logging";

    /**
     * memo type
     */
    public static final String MEMO_TYPE = "memo";
    /**
     * text type
     */
    public static final String TEXT_TYPE = "text";
    /**
     * date type
     */
    public static final String DATE_TYPE = "date";
    /**
     * datetime type
     */
    public static final String DATETIME_TYPE = "datetime";
    /**
     * number type
     */
    public static final String NUMBER_TYPE = "number";
    /**
     * boolean type
     */
    public static final String BOOLEAN_TYPE = "boolean";
    /**
     * day
     */
    public static final String DAY = "day";
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    public static final String YEAR = "year";

    /**
     * search String
     */
    public static final String SEARCH_STRING = "search string";
    public static final String SEARCH_STRING_RESULT = "search string result";
    /**
     * string from search result
     */
    public static final String S_STRING = "string";
    /**
     * word only
     */
    public static final String WORD_ONLY = "wordonly";
    public static final String SEARCH_TYPE = "searchtype";

    /**
     * Search type - contain string.
     */
    public static final int N_CONTAIN_STRING = 0;
    /**
     * word only
     */
    public static final int N_WORD_ONLY = 1;
    public static final int N_FIND_ACTION_IN = 2;
    public static final int N_FIND_DATASET_IN = 3;
    /**
     * Qc helper log
     */
    public static final String LOGFILE_QC_HELPER_FILEPATH = "qchelper_log.txt";
    /**
     * Cache file name
     */
    public static final String CACHE_FILE = "cache.dat";
    /**
     * import result
     */
    public static final String IMPORT_RESULTS = "import results";

    public static final String IMPORT_RESULTS_RESULT = "import results result";
    /**
     * Line spliter.
     */
    public static final String LINE_SPLITTER = "---------------------------------------\n";
    /**
     * Tab used in the detail.
     */
    public static final String ENTITY_TAB = "entity\t";
    /**
     * A stand alone tab.
     */
    public static final String TAB = "\t";
    /**
     * A new line on the table view.
     */
    public static final String BREAK_LINE = "\n";
    /**
     * a new line in html
     */
    public static final String BREAK_LINE_HTML = "<br />";

    /**
     * operators (include minus & space sign)
     */
    public static final String OPERATOR = "+-*/()&><= ";
    /**
     * minus sign
     */
    public static final String MINUS = "-";
    /**
     * "Minus" keyword
     */
    public static final String MINUS_STR = "minus";
    /**
     * "Plus" keyword
     */
    public static final String PLUS_STR = "plus";
    /**
     * plus sign
     */
    public static final String PLUS = "+";
    /**
     * underscore sign
     */
    public static final String UNDERSCORE = "_";
    /**
     * operator without {@link #MINUS} & {@link #SPACE}
     */
    public static final String OPERATOR_IGNORE_MINUS_AND_SPACE = "+*/()&><=";
    /**
     * comment signal
     */
    public static final String COMMENT_PREFIX = "//";
    /**
     * = sign
     */
    public static final String EQUAL = "=";
    /**
     * Sign slash/
     */
    public static final String SLASH = "/";
    /**
     * Double slash
     */
    public static final String DOUBLE_SLASH = "//";
    /**
     * The unsaved id.
     */
    public static final String ZERO_ID = "000000000";

    /**
     * When import test case from database, we need these matching strings
     */
    public static final String ROOT_ID = "ROOT_ID";
    /**
     * Table test in database
     */
    public static final String DB_TEST = "TEST";
    /**
     * the element or row in table test
     */
    public static final String DB_TEST_ID = "TS_TEST_ID";

    /**
     * the folder or subject in database
     */
    public static final String DB_TEST_FOLDER = "TS_SUBJECT";
    /**
     * empty string
     */
    public static final String EMPTY = "";
    /**
     * something such Test case was renamed to xxx
     */
    public static final String THUS_RENAMED = "thus renamed";
    /**
     * Copy done message
     */
    public static final String COPY_SUCCESSFUL = "Copy complete";
    /**
     * Cut done message
     */
    public static final String CUT_SUCCESSFUL = "Cut complete";
    /**
     * Copy paste type
     */
    public static final String COPY_PASTE = "0";
    /**
     * Cut paste type
     */
    public static final String CUT_PASTE = "1";
    /**
     * name of copy action
     * e.g. Create Data Set_Copy
     */
    public static final String STR_COPY = "_Copy";
    /**
     * the colon :
     */
    public static final String COLON = ":";
    /**
     * the left curly brace
     */
    public static final String LEFT_CURLY_BRACE = "{";
    /**
     * the right curly brace
     */
    public static final String RIGHT_CURLY_BRACE = "}";
    /**
     * the left square brackets [
     */
    public static final String LEFT_SQUARE_BRACKETS = "[";
    /**
     * the right square brackets ]
     */
    public static final String RIGHT_SQUARE_BRACKETS = "]";
    /**
     * the left angle bracket &lt;
     */
    public static final String LEFT_ANGLE_BRACKET = "<";
    /**
     * the right angle bracket &gt;
     */
    public static final String RIGHT_ANGLE_BRACKET = ">";
    /**
     * the left parentheses (
     */
    public static final String LEFT_PARENTHESES = "(";
    /**
     * the right parentheses )
     */
    public static final String RIGHT_PARENTHESES = ")";
    /**
     * the comma ,
     */
    public static final String COMMA = ",";
    /**
     * the comma and a space , used for action line text
     */
    public static final String COMMA_SPACE = ", ";
    /**
     * the dot .
     */
    public static final String DOT = ".";
    /**
     * the semi-colon ; .
     */
    public static final String SEMICOLON = ";";
    /**
     * the more than one semi-colon ;+ .
     */
    public static final String MORE_SEMICOLON = ";+";
    /**
     * the ampersand &amp;
     */
    public static final String AMPERSAND = "&";
    /**
     * the encoded semi-colon ; .
     */
    public static final String SEMICOLON_ENCODE = "&#59";
    public static final String HTML_NEWLINE = "<br>";
    /**
     * The new line letter &lt;br&gt;.
     */
    public static final String NEWLINE = "<br>";
    /**
     * The disconnect action on the runtime of ET external tool.
     */
    public static final String ET_DISCONNECT = "disconnect";

    /**
     * For test order.
     */
    public static final String QC_TESTS_ORDER = "Test case order";
    /**
     * Domain/ProjectName is separated with backslash.
     */
    public static final String QC_DOMAIN_PROJECT_SEP = "\\";

    /**
     * Quality Center bold HTML start tag.
     */
    public static final String QC_BOLD_START_TAG = "<b>";
    /**
     * Corresponding end tag to QCBOLD.
     */
    public static final String QC_BOLD_END_TAG = "</b>";
    /**
     * The start tag of Quality center html text.
     */
    public static final String QC_HTML_START_TAG = "<html><body>";
    /**
     * The end tag of Quality Centr HTML.
     */
    public static final String QC_HTML_END_TAG = "</body></html>";
    /**
     * Text/content type.
     */
    public static final String QC_HTML_CONTENT_TYPE = "text/html";
    /**
     * A name format of initial test.
     */
    public static final String QC_INITIAL_TEST_NAME = "#%s";
    /**
     * The space.
     */
    public static final String SPACE = " ";
    /**
     * Tab that generate by HTML
     */
    public static final String TAB_HTML = "&emsp;-";
    /**
     * The double quote.
     */
    public static final String DOUBLE_QUOTE = "\"";
    /**
     * The single quote.
     */
    public static final String SINGLE_QUOTE = "'";
    /**
     * The backslash.
     */
    public static final String DOUBLE_BLACKSLASH = "\\";
    /**
     * Check sum file for testmodule.
     */
    public static final String TEMP_CHECKSUM_FILE = "tmFile.txt";

    /**
     * Make an line for description attribute.
     */
    public static final String DESC_ATTRIBUTE_SIGN = "<br><br>";

    /**
     * Add the line to the content attribute.
     */
    public final static String CONTENT_ATTRIBUTE_SIGN = "<br>";
    /**
     * Script file type.
     */
    public static final String SCRIPT_FILE = "script.vbs";
    /**
     * Testcript file.
     */
    public static final String SCRIPT_TEST_FILE = "test.sr";

    /**
     * Asterisk sign *
     */
    public static final String ASTERISK = "*";

    /**
     * Declare three dot.
     */
    public static final String THREE_DOT = "...";

    /**
     * The QC option.
     */
    public static final String QC_OPTION_APPROVED_STATUS = "RunApprovedTestsOnly";

    /**
     * qc mapping
     */
    public static final String QC_MAPPING = "qc mapping";
    /**
     * quality center upload
     */
    public static final String QC_UPLOAD = "qc upload";
    // For test management
    public static final String QC_UPLOAD_RESULT = "qc upload result";
    /**
     * 'T' initial test; 'F' initial Folder
     */
    public static final String INIT_TEST = "T";
    /**
     * initial folder
     */
    public static final String INIT_FOLDER = "F";
    /**
     * mode
     */
    public static final String MODE = "mode";
    /**
     * auto
     */
    public static final String AUTO = "auto";
    public static final String EXTERNAL_ACTION = "external action";
    public static final String EXTERNAL_ACTION_MOVE_TC = "move test case";
    public static final String QC_LOGIN_STATE_EXIT = "exit";

    /**
     * denied types of actions.
     */
    public static final String ET_DENIED_TYPES_ACTIONS = "project:rename,;";

    /**
     * SUBACTION_CHECK_ET_EXIST.
     */
    public static final String ET_SUBACTION_CHECK_ET_EXIST = "check et existence";

    //-------------------------------------------------------------------------------------------
    //-- Listener Actions Constans for commnucation betweet Controller ans Client Harness
    //-- Sub actions sent by Client Harness to Controller
    /**
     * LISTENER ACTION - LISTENER PORT.
     */
    public static final String CONTROLLER_ACTION_LISTENER_PORT = "controller services port";
    /**
     * subaction send current automation tool process info.
     */
    public static final String CONTROLLER_ACTION_PLAYBACK_INFO = "controller current automation tool process info";

    /**
     * SUBACTION_CHECK_OUT_DATA_SET use to check out data set from repository
     */
    public static final String CONTROLLER_ACTION_CHECK_OUT_DATA_SET = "controller check out data set";
    /**
     * result of CONTROLLER_ACTION_CHECK_OUT_DATA_SET action
     */
    public static final String CONTROLLER_ACTION_CHECK_OUT_DATA_SET_RESULT = "controller check out data set result";

    /**
     * SUBACTION_CHECK_IN_DATA_SET use to check in data set to repository
     */
    public static final String CONTROLLER_ACTION_CHECK_IN_DATA_SET = "controller check in data set";
    /**
     * result of CONTROLLER_ACTION_CHECK_IN_DATA_SET action
     */
    public static final String CONTROLLER_ACTION_CHECK_IN_DATA_SET_RESULT = "controller check in data set result";

    public static final String CONTROLLER_ACTION_GET_DATA_SET_STATE = "controller get data set state";
    /**
     * result of CONTROLLER_ACTION_GET_DATA_SET_STATE action
     */
    public static final String CONTROLLER_ACTION_GET_DATA_SET_STATE_RESULT = "controller get data set state result";

    /**
     * controller get hostname
     */
    public static final String CONTROLLER_ACTION_GET_HOSTNAME = "controller get hostname";
    public static final String CONTROLLER_ACTION_GET_HOSTNAME_RESULT = "controller get hostname result";

    /**
     * controller get current test line
     */
    public static final String CONTROLLER_ACTION_RECEIVE_CURRENT_TEST_LINE = "controller receive current test line action";
    /**
     * controller result get current test line
     */
    public static final String CONTROLLER_ACTION_RECEIVE_CURRENT_TEST_LINE_RESULT = "controller receive current test line action result";
    /**
     * send by GUI set playback pid
     */
    public static final String PLAYBACK_PROCESS_ID = "playback pid";
    /**
     * subaction controller execute a testmodule/testcase.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST = "controller execute test action";
    /**
     * subaction controller request executing a testmodule/testcase.
     */
    public static final String CONTROLLER_ACTION_NAME_REQUEST_EXECUTING = "controller request executing action";
    /**
     * subaction controller request executing a testmodule/testcase result.
     */
    public static final String CONTROLLER_ACTION_NAME_REQUEST_EXECUTING_RESULT = "controller request executing action result";
    /**
     * subaction controller execute a testmodule/testcase result.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_RESULT = "controller execute test action result";
    /**
     * subaction controller request debug breakpoints.
     */
    public static final String CONTROLLER_ACTION_NAME_REQUEST_DEBUG_BREAKPOINTS = "controller request debug breakpoints";
    /**
     * subaction controller reply debug breakpoints.
     */
    public static final String CONTROLLER_ACTION_NAME_REQUEST_DEBUG_BREAKPOINTS_RESULT = "controller request debug breakpoints result";
    /**
     * subaction controller check license.
     */
    public static final String CONTROLLER_ACTION_NAME_CHECK_LICENSE = "controller check license action";
    /**
     * subaction controller reply check licensing results.
     */
    public static final String CONTROLLER_ACTION_NAME_CHECK_LICENSE_RESULT = "controller check license action result";

    /**
     * subaction controller executor send end current run after running a testmodule/testcase
     */
    public static final String CONTROLLER_ACTION_NAME_FINISH_CURRENT_RUN = "controller finish current run action";

    /**
     * subaction controller executor send end current run after running a testmodule/testcase result
     */
    public static final String CONTROLLER_ACTION_NAME_FINISH_CURRENT_RUN_RESULT = "controller finish current run action result";

    /**
     * subaction controller executor send message all runs are done.
     */
    public static final String CONTROLLER_ACTION_NAME_MESSAGE_FINISHED_ALL_RUNS = "controller finish all runs action";
    public static final String CONTROLLER_ACTION_NAME_MESSAGE_FINISHED_ALL_RUNS_RESULT = "controller finish all runs action result";
    /**
     * subaction controller executor send finish multiple runs
     */
    public static final String CONTROLLER_ACTION_NAME_FINISH_TEST_MODULES_EXECUTION = "controller finish testmodules action";
    /**
     * subaction controller execute an action to move screenshot to workstation.
     */
    public static final String CONTROLLER_ACTION_NAME_SEND_SCREENSHOT = "controller send screenshot action";
    public static final String CONTROLLER_ACTION_NAME_SEND_SCREENSHOT_RESULT = "controller send screenshot action result";

    /**
     * subaction controller status handling.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTING_STATUS_HANDLING = "controller status handling action";
    /**
     * Subaction controller for the add details result handling action.
     */
    public static final String CONTROLLER_ACTION_NAME_ADD_DETAILS_RESULT_HANDLING = "controller add details result handling action";

    /**
     * Subaction controller for the add details result handling action result.
     */
    public static final String CONTROLLER_ACTION_NAME_ADD_DETAILS_RESULT_HANDLING_RESULT = "controller add details result handling action result";


    /**
     * Subaction controller for the workstation finishes compiling
     */
    public static final String CONTROLLER_ACTION_NAME_WS_FINISH_COMPILING = "controller ws finish compiling";

    /**
     * Subaction controller at the start of executing a run.
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_RUN = "controller start run action";

    /**
     * Subaction controller at the start of executing a run result
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_RUN_RESULT = "controller start run action result";


    /**
     * Subaction controller at the start of executing a test case.
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_TESTCASE = "controller start test case action";

    /**
     * Subaction controller at the start of executing a test case result.
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_START_TESTCASE_RESULT = "controller start test case action result";


    /**
     * Subaction controller at the end of a run.
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_END_RUN = "controller end run action";

    /**
     * Subaction controller at the end of a run result.
     */
    public static final String CONTROLLER_ACTION_NAME_CONTROLLER_END_RUN_RESULT = "controller end run action result";

    /**
     * The latest test result line.
     */
    public static final String CONTROLLER_ACTION_NAME_RECEIVE_LATEST_RESULT_LINE = "controller latest result line action";
    /**
     * The latest test result line result.
     */
    public static final String CONTROLLER_ACTION_NAME_RECEIVE_LATEST_RESULT_LINE_RESULT = "controller latest result line action result";

    /**
     * Controller action for connect deputy.
     */
    public static final String CONTROLLER_ACTION_NAME_CONNECT_DEPUTY = "controller connect deputy action";
    /**
     * Controller action for connect deputy result.
     */
    public static final String CONTROLLER_ACTION_NAME_CONNECT_DEPUTY_RESULT = "controller connect deputy action result";

    /**
     * Controller action that send the parallel type to Engine
     */
    public static final String CONTROLLER_ACTION_NAME_SET_PARALLEL_MODE = "controller set parallel mode action";

    /**
     * Controller action for start deputy.
     */
    public static final String CONTROLLER_ACTION_NAME_START_DEPUTY = "controller start deputy action";
    /**
     * Controller action for start deputy result.
     */
    public static final String CONTROLLER_ACTION_NAME_START_DEPUTY_RESULT = "controller start deputy action result";
    /**
     * Controller send test lines that to be executed.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_LINE = "controller execute test line action";
    /**
     * Controller send test lines that to be executed result.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTE_TEST_LINE_RESULT = "controller execute test line action result";
    /**
     * Controller get controller mode.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_CONTROLLER_MODE = "controller get controller mode action";
    /**
     * Controller get controller mode result.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_CONTROLLER_MODE_RESULT = "controller get controller mode action result";
    /**
     * Controller notify deputy termination
     */
    public static final String CONTROLLER_ACTION_NAME_NOTIFY_TERMINATED_DEPUTY = "controller notify terminated deputy action";

    /**
     * Controller show gui.
     */
    public static final String CONTROLLER_ACTION_NAME_SHOW_CONTROLLER_GUI = "controller show gui action";
    /**
     * Controller notify deputy end
     */
    public static final String CONTROLLER_ACTION_NAME_NOTIFY_DEPUTY_END = "controller notify deputy end action";
    /**
     * Controller set testcase timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_SET_TEST_CASE_TIMEOUT_VALUE = "controller send test case timeout";
    /**
     * Controller result of set testcase timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_SET_TEST_CASE_TIMEOUT_VALUE_RESULT = "controller send test case timeout result";
    /**
     * Controller set clean up timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_SET_CLEAN_UP_TIMEOUT_VALUE = "controller set clean up timeout";
    /**
     * Controller result of set clean up timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_SET_CLEAN_UP_TIMEOUT_VALUE_RESULT = "controller set clean up timeout result";
    /**
     * Controller start clean up timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_START_CLEAN_UP_TIMEOUT_VALUE = "controller start clean up timeout";
    /**
     * Controller result of start clean up timeout value
     */
    public final static String CONTROLLER_ACTION_NAME_START_CLEAN_UP_TIMEOUT_VALUE_RESULT = "controller start clean up timeout result";
    /**
     * Controller get run mode action
     */
    public static final String CONTROLLER_ACTION_NAME_GET_RUN_MODE = "controller get run mode action";
    /**
     * Controller result of get run mode action
     */
    public static final String CONTROLLER_ACTION_NAME_GET_RUN_MODE_RESULT = "controller get run mode action result";

    /**
     * Controller get device debugging
     */
    public static final String CONTROLLER_ACTION_NAME_GET_DEVICE_DEBUGGING = "controller get device debugging action";
    /**
     * Controller get device debugging result
     */
    public static final String CONTROLLER_ACTION_NAME_GET_DEVICE_DEBUGGING_RESULT = "controller get device debugging action result";

    /**
     * subaction deputy get environmental system settings.
     */
    public static final String CONTROLLER_ACTION_NAME_REQUEST_ENVIRONMENT = "controller request environment action";
    public static final String CONTROLLER_ACTION_NAME_REQUEST_ENVIRONMENT_RESULT = "controller request environment action result";
    /**
     * subaction controller disconnect deputy.
     */
    public static final String CONTROLLER_ACTION_NAME_DISCONNECT_DEPUTY = "controller disconnect deputy action";
    /**
     * subaction controller disconnect deputy result.
     */
    public static final String CONTROLLER_ACTION_NAME_DISCONNECT_DEPUTY_RESULT = "controller disconnect deputy action result";
    public static final String CONTROLLER_ACTION_NAME_STOP_DEPUTY = "controller stop deputy action";
    public static final String CONTROLLER_ACTION_NAME_STOP_DEPUTY_RESULT = "controller stop deputy action result";
    public static final String CONTROLLER_ACTION_NAME_USE_DEPUTY = "controller use deputy action";
    public static final String CONTROLLER_ACTION_NAME_USE_DEPUTY_RESULT = "controller use deputy action result";
    /**
     * Subaction of Get information result handler
     */
    public final static String CONTROLLER_ACTION_HANDLE_RESULT_MSG = "ctrl result infor action";
    /**
     * subaction for notify when Engine get problem.
     */
    public static final String CONTROLLER_ACTION_NOTIFY_AUTOMATION_PROBLEM = "controller notify automation problem";
    /**
     * subaction for notify when Engine was terminated.
     */
    public static final String CONTROLLER_ACTION_NOTIFY_ENGINE_TERMINATION = "controller notify engine termination";
    public static final String CONTROLLER_ACTION_NAME_TERMINATE_DEPUTY = "controller terminate deputy action";
    public static final String CONTROLLER_ACTION_NAME_UPDATE_STATUS_DEPUTY = "controller update status deputy action";
    public static final String CONTROLLER_ACTION_NAME_UPDATE_PARALLEL_MODE = "controller update parallel mode action";
    public static final String CONTROLLER_ACTION_NAME_GET_PARALLEL_MODE = "controller get parallel mode action";
    /**
     * Result of controller action get paralell mode
     */
    public static final String CONTROLLER_ACTION_NAME_GET_PARALLEL_MODE_RESULT = "controller get parallel mode action result";
    /**
     * Request lead wait for deputies
     */
    public static final String CONTROLLER_ACTION_NAME_WAIT_FOR_DEPUTY = "controller wait for deputy action";
    /**
     * Result of controller action wait for deputy
     */
    public static final String CONTROLLER_ACTION_NAME_WAIT_FOR_DEPUTY_RESULT = "controller wait for deputy action result";
    public static final String CONTROLLER_ACTION_NAME_GET_DEPUTY_PARALLEL_MODES = "controller get deputy parallel modes action";
    public static final String CONTROLLER_ACTION_NAME_GET_DEPUTY_PARALLEL_MODES_RESULT = "controller get deputy parallel modes action result";
    /**
     * Controller get executing status
     */
    public static final String CONTROLLER_ACTION_NAME_GET_EXECUTING_STATUS = "controller get executing status action";
    /**
     * Result of get executing status action
     */
    public static final String CONTROLLER_ACTION_NAME_GET_EXECUTING_STATUS_RESULT = "controller get executing status action result";
    /**
     * Controller get executing sub runs.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_SUB_RUNS = "controller get sub runs";
    /**
     * Get main baseline pictures.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_BASELINE_PICTURE = "controller get baseline picture";
    /**
     * Controller get baseline picture result.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_BASELINE_PICTURE_RESULT = "controller get baseline picture result";
    /**
     * Controller get entity information.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_ENTITY_INFORMATION = "controller get entity information";
    /**
     * Result of CONTROLLER_ACTION_NAME_GET_ENTITY_INFORMATION
     */
    public static final String CONTROLLER_ACTION_NAME_GET_ENTITY_INFORMATION_RESULT = "controller get entity information result";
    /**
     * Controller get test case id.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_TEST_CASE_ID = "controller get test case id";
    /**
     * Controller get tc id result.
     */
    public static final String CONTROLLER_ACTION_NAME_GET_TEST_CASE_ID_RESULT = "controller get test case id result";
    // action perameters...
    /**
     * Time traveling mode.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TIMETRAVELING_MODE = "timetravelingmode";
    /**
     * Revision for timetraveling mode.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TIMETRAVELING_REVISION = "timetravelingrevision";
    /**
     * Request information group.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_REQUEST_INFO = "requestinfo";
    /**
     * User defined field
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_USER_DEFINED_FIELDS = "userdefinedfields";

    /**
     * Module names.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_MODULENAMES = "modulenames";
    /**
     * Name of a run.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUNNAME = "runname";
    /**
     * Run in external tool mode or not
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUN_EXTERNAL_TOOL_MODE = "runExternalToolMode";
    /**
     * Pool size
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_POOLSIZE = "poolSize";
    /**
     * Selected location.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_SELECTED_LOCATION = "selectedLocation";

    /**
     * To check is import last information MTM to repo action. Value: 1: Yes, 0: No
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_IS_IMPORT_LAST_INFORMATION_MTM = "is import last information MTM";

    /**
     * The name of upload result to repository path.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_UPLOAD_RESULT_TO_REPOS_PATH = "uploadResultToReposPath";

    /**
     * The name of upload test module to tm result Conditions.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_UPLOAD_RESULT_CONDITIONS = "uploadResultCond";

    /**
     * The name of upload test module to tm type.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TM_UPLOAD_FILE_TYPE = "uploadResultToTMType";
    /**
     * Test set id.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TEST_SET_ID = "testSetId";
    /**
     * Path to export xml
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_PATH = "xupath";
    /**
     * Run id.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUN_ID = "runId";
    /**
     * Export xml detail to path.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_DETAIL_PATH = "exportXmlDetail";
    /**
     * Export xml unit to path.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_XML_UNIT_PATH = "exportXmlUnit";
    /**
     * Argument of variations.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_VARS = "variations";
    /**
     * Link versions argument.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_LINK_VERSIONS = "linkversions";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_DELAY_TIME = "delaytime";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_RUNREMARKS = "runremarks";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_CMDLINE = "commandline";
    /**
     * testtoolname.
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TEST_TOOL = "testtoolname";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXEC_PATH = "execpath";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_SCRIPT_PATH = "mainscriptpath";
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
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXECUTINGMODE = "executingmode"; //1: compile, 2.execute, 3.debug
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_TRIALKEY = "trialkey";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_BREAKPOINTS = "breakpoints";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_VERIFYDATA = "verifydata";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_BINCONTENT = "bincontent";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_WS_ADDRESS = "wsaddr";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_WS_PORT = "wsport";
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_CLIENT_MODE = "clientmode";
    public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_RESULT_PATH = "path";
    public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_IS_LOCAL = "islocalresult";
    public static final String CONTROLLER_ACTION_COMPLETEEXEC_ARG_RESULT_INFO = "resultinfo";
    public static final String CONTROLLER_ACTION_TESTRESULT_ARG_RESULT_LINE = "resultline";
    public static final String CONTROLLER_ACTION_TESTRESULT_ARG_SUMMARY = "summary";
    public static final String CONTROLLER_ACTION_TESTRESULT_ARG_RUN_SUMMARY = "runsummary";
    public static final String CONTROLLER_ACTION_TESTRESULT_ARG_PROJECT = "project";
    /**
     * use keep result summary on engine after socket close
     */
    public static final String CONTROLLER_ACTION_EXECUTE_ARG_KEEP_RESULT_SUMMARY = "keepResultSummary";
    /**
     * Request id
     */
    public static final String CONTROLLER_ACTION_TESTRESULT_ARG_REQUEST_ID = "requestid";
    /**
     * For local/cloud variable
     */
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
    public static final String CONTROLLER_ACTION_PLAYBACK_INFO_ARG = "processinfo";
    public static final String CONTROLLER_ACTION_CURRENT_TEST_LINE_ARG = "testline";
    public final static String CONTROLLER_ACTION_WAITFORDEPUTY_HOST_INFO_ARG = "hostinfo";
    public final static String CONTROLLER_ACTION_WAITFORDEPUTY_DEPUTY_KEY_NAMES_ARG = "deputynames";
    /**
     * This key for request/result from Engine for Controller
     */
    public final static String CONTROLLER_ACTION_ENGINE_MESSAGE_FORMAT = "actionname,sessionid,seq,okfail,result,dname";
    //------------------------------------------------------------------------------------------
    // For compare picture with Repo.
    public static final String CONTROLLER_NEED_VERIFY_PICTURE = "needverify";
    //------------------------------------------------------------------------------------------
    // Controller's information on execution and on runtime.
    /**
     * Query controller on runtime
     */
    public static final String CONTROLLER_ACTION_QUERY_ON_RUNTIME = "query controller on runtime";
    /**
     * Returns result when querys controller on runtime result.
     */
    public static final String CONTROLLER_ACTION_QUERY_ON_RUNTIME_RESULT = "query controller on runtime result";
    /**
     * The controller execution information
     */
    public static final String CONTROLLER_ACTION_QUERY_EXECUTION_INFORMATION = "controller query execution information";
    /**
     * The controller execution information result
     */
    public static final String CONTROLLER_ACTION_QUERY_EXECUTION_INFORMATION_RESULT = "controller query execution information result";
    public static final String CONTROLLER_ACTION_QUERY_EXECUTION_RUNNING_MACHINES = "controller query execution running machines";
    //------------------------------------------------------------------------------------------
    // Action use to send the using devices and running.
    /**
     * Sub action using device.
     */
    public static final String CONTROLLER_ACTION_USE_DEVICE = "controller use device action";
    public static final String CONTROLLER_ACTION_USE_DEVICE_RESULT = "controller use device action result";
    public static final String CONTROLLER_ACTION_RUNNING_DEVICE_STATUS = "controller running device status action";
    public static final String CONTROLLER_ACTION_RUNNING_DEVICE_STATUS_RESULT = "controller running device status action result";
    /**
     * Sub action send current debug action.
     */
    public static final String CONTROLLER_ACTION_SEND_CURRENT_DEBUG_INFO_TO_WORKSTATION = "controller send current debug to workstation";


    //-------------------------------------------------------------------------------------------
    //-- Constansa Values used as mode of Controller Execution
    /**
     * This action to send to the Controller the TA Action information.
     */
    public final static String CONTROLLER_ACTION_NAME_GET_TAACTION_INFORMATION = "controller get action information";

    /**
     * Result of get action information.
     */
    public final static String CONTROLLER_ACTION_NAME_GET_TAACTION_INFORMATION_RESULT = "controller get action information result";
    /**
     * Get the list of result names.
     */
    public final static String ACTION_GET_LIST_RESULT_NAMES = "get list result names";

    /**
     * Controller run for compile only.
     */
    public static final String CONTROLLER_ARG_EXECUTINGMODE_COMPILEONLY = "1";

    /**
     * Controller is to execute.
     */
    public static final String CONTROLLER_ARG_EXECUTINGMODE_EXECUTING = "2";

    /**
     * Controller is to debug.
     */
    public static final String CONTROLLER_ARG_EXECUTINGMODE_DEBUG = "3";
    //-------------------------------------------------------------------------------------------
    //-- Constants values for ABT Configuration
    /**
     * ctrl abt config.
     */
    public static final String CONTROLLER_ACTION_NAME_ABT_CONFIGURATION = "ctrl abt config action";
    /**
     * ctrl gui config result.
     */
    public static final String CONTROLLER_ACTION_NAME_ABT_CONFIGURATION_RESULT = "ctrl gui config result";
    /**
     * ctrl monitor service.
     */
    public static final String CONTROLLER_ACTION_NAME_MONITOR_SERVICE = "ctrl monitor services action";
    public static final String CONTROLLER_ACTION_NAME_MONITOR_SERVICE_RESULT = "ctrl monitor services action result";
    /**
     * subaction controller executing info.
     */
    public static final String CONTROLLER_ACTION_NAME_EXECUTING_INFO = "ctrl executing info action";
    //-----------------------------------------------------------------------------------------
    //-- Sub actions for controller
    /**
     * Action name while communicate with ABT
     */
    public static final String CONTROLLER_ACTION_ARG_ABT_TASKNAME = "abttaskname";
    public static final String CONTROLLER_ACTION_ARG_ABT_ARGUMENTS = "abtargument";
    public static final String CONTROLLER_ACTION_ARG_ABT_SETCONF = "abtset";
    public static final String CONTROLLER_ACTION_ARG_ABT_GETCONF = "abtget";
    public static final String CONTROLLER_ACTION_ARG_ABT_SAVECONF = "abtsave";

    public static final String CONTROLLER_ACTION_ARG_MONITOR_CMD = "startstopcmd";
    public static final String CONTROLLER_ACTION_ARG_CONTROLLER_PORT = "cport";
    public static final String CONTROLLER_ACTION_ARG_ISEMPTYCONTENT = "isemptycontent";
    public static final String CONTROLLER_ACTION_ARG_BINCONTENT = "bincontent";

    public static final String CONTROLLER_ACTION_ARG_SERVERID = "serverid";
    public static final String CONTROLLER_ACTION_ARG_PROJECTID = "projectid";
    public static final String CONTROLLER_ACTION_ARG_PATH = "path";

    public static final String CONTROLLER_ACTION_ARG_DEPUTY_ADDRESS = "daddr";
    public static final String CONTROLLER_ACTION_ARG_DEPUTY_PORT = "dport";
    public static final String CONTROLLER_ACTION_ARG_DEPUTY_NAME = "dname";
    public static final String CONTROLLER_ACTION_ARG_EXECUTOR_SESSION_ID = "executorsessionid";
    public static final String CONTROLLER_ACTION_ARG_DEPUTY_CONNECT_TIMEOUT = "timeout";
    public static final String CONTROLLER_ACTION_ARG_NUM1 = "param1";
    public static final String CONTROLLER_ACTION_ARG_NUM2 = "param2";
    public static final String CONTROLLER_ACTION_ARG_CURRENT_LINE = "currentline";

    public static final String CONTROLLER_ACTION_ARG_STATE = "state";
    public static final String CONTROLLER_ACTION_ARG_REQUEST_ID = "requestid";
    public static final String CONTROLLER_ACTION_ARG_IS_ERROR = "iserror";
    public static final String CONTROLLER_ACTION_ARG_HEADER_INFO = "header";
    public static final String CONTROLLER_ACTION_ARG_ERR_DESCRIPTION = "description";
    /**
     * Subaction request executing.
     */
    public final static String CONTROLLER_ACTION_REQUEST_EXECUTING = "request executing";
    public final static String CONTROLLER_HANDLING_STATUS_ERROR = "error";
    public final static String CONTROLLER_HANDLING_STATUS_WARNING = "warning";
    public final static String CONTROLLER_HANDLING_STATUS_INFOR = "infor";
    public final static String CONTROLLER_HANDLING_STATUS_FATAL = "fatal";
    /**
     * controller status.
     */
    public static final String CONTROLLER_STATUS_DONE = "";
    /**
     * Error message when results cannot be added to repository
     */
    public final static String CONTROLLER_HANDLING_UPLOAD_RESULT_TO_REPO_ERROR = "Cannot add result(s) to repository. Verify the repository destination location and try again.";
    /**
     * controller compiling finished.
     */
    public static final String CONTROLLER_STATUS_COMPILING_FINISH = "compilation finished";
    /**
     * Controller executing finished.
     */
    public static final String CONTROLLER_STATUS_EXECUTING_FINISH = "executing finished";
    /**
     * Check license fail.
     */
    public static final String CONTROLLER_STATUS_CHECK_LICENSE_FAIL = "check license fail";

    /**
     * Playback name.
     */
    public static final String PLAYBACK_NAME = "VELRAVEX AUTOMATION PLAYBACK";
    public static final String PLAYBACK_EXEC = "{INSTALL_DIR}/binclient/taplayback.sh";
    public static final String PLAYBACK_SRCIPT = "{INSTALL_DIR}/binclient/taplayback.sh";
    public static final String PLAYBACK_COMMANDLINE = "{INSTALL_DIR}/binclient/TACommandLine.jar";

    // Argument hash map  data definition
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
    public static final String DEFAULT_CONTROLLER_RESPONSE = "1";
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
    //-------------------------------------------------------------------------------------------
    //Constants for initial view and objectives view
    public static final String INITIAL = "initial";
    /**
     * objectives information.
     */
    public static final String OBJECTIVES = "objectives";
    //-------------------------------------------------------------------------------------------
    // Sent by Web server call repository.
    public static final String RSGUI_ACTION_HANDLE_WEBSERVER = "handle web server action";
    public static final String RSGUI_ACTION_HANDLE_WEBSERVER_RESULT = "handle web server action result";
    public static final String WEBSERVER_SUB_ACTION_START = "start";
    public static final String WEBSERVER_SUB_ACTION_STOP = "stop";
    public static final String WEBSERVER_SUB_ACTION_GET_STATUS = "get status";
    public static final String WEBSERVER_SUB_ACTION_GET_ADDRESS = "get address";
    public static final String WEBSERVER_SUB_ACTION_UPDATE_PORT = "update port";
    public static final String WEBSERVER_STATUS_STARTED = "started";
    public static final String WEBSERVER_STATUS_STOPPED = "stopped";
    public static final String WEBSERVER_MAIN_TYPE = "org.apache.catalina.startup.Bootstrap";

    /**
     * error web server connect time out.
     */
    public static final String WEBSERVER_CONNECT_TIMEOUT = "Connection is timeout";
    /**
     * Web server not found error message.
     */
    public static final String WEBSERVER_NOT_FOUND = "Web server not found";
    /**
     * Port is not availbale.
     */
    public static final String WEBSERVER_PORT_NOT_AVAILABLE = "Port is not available";
    /**
     * Message about input invalid port for webserver.
     */
    public static final String WEBSERVER_MSG_INVALID_PORT = "Port must be %s or an integer greater than or equal to %s.";
    //-------------------------------------------------------------------------------------------
    // Receive url query from dash board.
    /**
     * get dashboard sub action.
     */
    public static final String GET_DASHBOARD_URL = "get dashboard url";
    /**
     * Result of action get dashboard sub action.
     */
    public static final String GET_DASHBOARD_URL_RESULT = "get dashboard url result";
    /**
     * Error message if dashboard tomcat server is stopped.
     */
    public static final String MSG_ERROR_DASHBOARD_SERVER_STOPPEP = "The VelraVex Utility Server is unavailable. Please make sure it is started by selecting \"VelraVex Utility Server Information\" from the Tools menu of the Repository Server.";
    //-------------------------------------------------------------------------------------------
    // For access from lab manager
    /**
     * ARGUMENT - HOST
     */
    public static final String ARG_LAB_HOST = "host";
    /**
     * ARGUMENT - PORT.
     */
    public static final String ARG_LAB_PORT = "port";
    //-------------------------------------------------------------------------------------------
    // For access from lab manager
    /**
     * ARGUMENT - CONTROLLER NAME.
     */
    public static final String ARG_CONTROLLER_NAME = "name";
    /**
     * ARGUMENT - CONTROLLER HOST.
     */
    public static final String ARG_CONTROLLER_HOST = "host";
    /**
     * ARGUMENT - CONTROLLER PORT.
     */
    public static final String ARG_CONTROLLER_PORT = "port";
    /**
     * for argument controller label
     */
    public static final String ARG_CONTROLLER_LABEL = "label";
    /**
     * ARGUMENT - CONTROLLER DATA.
     */
    public static final String ARG_CONTROLLER_DATA = "data";
    /**
     * ARGUMENT - CONTROLLER MACHINE NAME.
     */
    public static final String ARG_CONTROLLER_MACHINE_NAME = "machinename";
    /**
     * ARGUMENT - CONTROLLER FORCE.
     */
    public static final String ARG_CONTROLLER_FORCE = "force";
    /**
     * ARGUMENT - HARNESS STATUS.
     */
    public static final String ARG_HARNESS_STATUS = "status";
    /**
     * ARGUMENT - REPOSITORY FOR SCHEDULED TASK.
     */
    public static final String ARG_CONTROLLER_REPOSITORY = "repository";
    /**
     * ARGUMENT - PROJECT FOR SCHEDULED TASK.
     */
    public static final String ARG_CONTROLLER_PROJECT = "project";
    /**
     * ARGUMENT USERNAME FOR SCHEDULED TASK.
     */
    public static final String ARG_CONTROLLER_USERNAME = "username";
    /**
     * ARGUMENT - SUMMARY FOR SCHEDULED TASK.
     */
    public static final String ARG_CONTROLLER_SUMMARY = "summary";
    /**
     * ARGUMENT - LASTTIME FOR SCHEDULED TASK.
     */
    public final static String ARG_CONTROLLER_LASTTIME = "lasttime";
    //-----------------------------------------------------------------------------------------------
    // Lock/ Unlock devices available
    /**
     * ARGUMENT LOGICAL NAME DEVICE.
     */
    public static final String ARG_DEVICE_LOGICALNAME = "logicalname";
    /**
     * ARGUMENT - USED DEVICES.
     */
    public static final String ARG_CONTROLLER_USED_DEVICES = "useddevices";
    //-----------------------------------------------------------------------------------------------
    // IS there running devices?
    /**
     * argument ignore running devices.
     */
    public static final String ARG_CONTROLLER_IGNORE = "ignore";
    //-----------------------------------------------------------------------------------------------
    // GET THE HARNESS BY CONTROLLER LISTEN HOST NAME AND PORT
    /**
     * ARGUMENT OF HARNESS.
     */
    public final static String ARG_HARNESS = "harness";
    //------------------------------------------------------------------------------------------------
    // For debugging page.
    /**
     * controller debug action.
     */
    public final static String DEBUG_ACTION_REQUEST_DEBUG = "controller request debug action";
    /**
     * debug go.
     */
    public final static String DEBUG_ACTION_NAME_GO = "debug go action";
    /**
     * ACTION - DEBUG PAUSE.
     */
    public final static String DEBUG_ACTION_NAME_PAUSE = "debug pause action";
    /**
     * ACTION - DEBUG NEXT.
     */
    public final static String DEBUG_ACTION_NAME_NEXT = "debug next action";
    /**
     * DEBUG_ACTION_NAME_NEXT_FORMAT
     */
    public final static String DEBUG_ACTION_NAME_NEXT_FORMAT = "actionname,sessionid,seq,data,vars,settings,actionlines,mode,linenumber";
    /**
     * controller request pause state.
     */
    public final static String CONTROLLER_ACTION_NAME_REQUEST_PAUSE_STATUS = "controller request pause status";
    /**
     * controller result request pause state.
     */
    public final static String CONTROLLER_ACTION_NAME_REQUEST_PAUSE_STATUS_RESULT = "controller request pause status result";
    /**
     * ACTION - PAUSE.
     */
    public final static String ACTION_NAME_PAUSE = "pause action";
    /**
     * ACTION - TERMINATE.
     */
    public final static String ACTION_NAME_TERMINATE = "terminate action";
    /**
     * Terminate action result
     */
    public final static String ACTION_NAME_TERMINATE_RESULT = "terminate action result";
    /**
     * ACTION - TERMINATE EXECUTOR.
     */
    public final static String ACTION_NAME_TERMINATE_REQUEST_EXECUTOR = "terminate request executor action";
    /**
     * send/receive to shutdown executor
     */
    public final static String ACTION_NAME_TERMINATE_REQUEST_EXECUTOR_RESULT = "terminate request executor action result";
    /**
     * ACTION - TERMINATE ALL.
     */
    public final static String ACTION_NAME_TERMINATEALL = "terminate all action";
    /**
     * send/receive to terminate selected all Executor
     */
    public final static String ACTION_NAME_TERMINATE_ALL_RESULT = "terminate all action result";
    /*
     *	DEBUG REPORT keywords
     */
    public static final String DEBUG_REPORT = "report";
    public static final String DEBUG_STACK = "stack";
    public static final String DEBUG_GLOBAL_VARS = "globalvars";
    public static final String DEBUG_LOCAL_VARS = "localvars";
    public static final String DEBUG_SETTINGS = "settings";
    public static final String DEBUG_SERVER_ID = "serverid";
    public static final String DEBUG_PROJECT_ID = "projectid";
    public static final String DEBUG_ENTITY_ID = "entityid";
    public static final String DEBUG_LINENUBMER = "linenumber";
    public static final String DEBUG_ACTIONLINES = "actionlines";
    public static final String DEBUG_MODE = "mode";
    public static final String DEBUG_ACTION_ARG_WS_HOST = "wshost";
    /**
     * For debug mode. Workstation open a listen port for Controller.
     */
    public static final String DEBUG_ACTION_ARG_WS_PORT = "wsport";
    public static final String DEBUG_SERVER_INFO = "serverinfo";
    public static final String DEBUG_EXECUTION_INFO = "executioninfo";
    public static final String DEBUG_EXECUTION_INFO_MODULE_LIST = "modulelist";
    public static final String DEBUG_RUNID = "runId";
    public static final String DEBUG_DELIMETER = "#@&!"; // choose delimter not conflict with action lines.
    public static final int DEBUG_GO = 0;
    public static final int DEBUG_STOP = 1;
    public static final int DEBUG_STEP_INTO = 2;
    public static final int DEBUG_STEP_OVER = 3;
    public static final int DEBUG_STEP_OUT = 4;
    /**
     * TAHotkeys application.
     */
    public static final String TA_HOTKEYS_APP = "tahotkeys";
    /**
     * Laboratory  manager
     */
    public static final String LAB_MANAGER = "labmanager";
    /**
     * Scheduler
     */
    public static final String TA_SCHEDULER = "tascheduler";


    /**
     * Separator for executed test cases.
     */
    public static final String TA_SEPARATOR_EXECUTE_TC = "{#@}";
    /**
     * LOCAL HOST
     */
    public static final String LOCALHOST = "localhost";
    /**
     * LOCAL HOST IP
     */
    public static final String LOCALHOST_IP = "127.0.0.1";

    /*
     * Local result keywords.
     */
    public final static String REQUEST_FILE = "request.dat";
    public final static String RUN_FILE = "run.dat";
    public final static String USER_DEFINED_FIELDS = "user_defined_fields.dat";
    /**
     * Content title.
     */
    public final static String CAPTION_ACTION_LINES = "Editor";
    /**
     * interface lines value.
     */
    public final static String CAPTION_INTERFACE_LINES = "Interface Lines";
    /**
     * value of data lines.
     */
    public final static String CAPTION_DATA_LINES = "Data Lines";
    /**
     * test cases.
     */
    public final static String CAPTION_TEST_CASES = "Test Cases";
    /**
     * test objectives.
     */
    public final static String CAPTION_TEST_OBJECTIVES = "Test Objectives";
    /**
     * caption listview.
     */
    public final static String CAPTION_LIST_VIEW = "Listview";
    /**
     * caption results.
     */
    public final static String CAPTION_RESULTS = "Results";
    /**
     * caption bugtracker.
     */
    public final static String CAPTION_BUGS = "Bugs";
    /**
     * related bugs on bugtracker.
     */
    public final static String CAPTION_RELATED_BUGS = "Related bugs";
    /**
     * caption picture checks.
     */
    public final static String CAPTION_PICTURE_CHECKS = "Picture Checks";

    /**
     * caption information.
     */
    public final static String CAPTION_INFORMATION = "Information";
    /**
     * configuration element
     */
    public final static String CAPTION_CONFIGURATION = "Configuration Element";
    /**
     * picture checks
     */
    public final static String CAPTION_PICTURE_CHECK = "Picture Checks";
    /**
     * Steps caption.
     */
    public static final String CAPTION_TEST_STEPS = "Steps";
    /**
     * Step caption.
     */
    public static final String CAPTION_TEST_STEP = "step";
    /**
     * caption view diff
     */
    public static final String CAPTION_DIFF_TOOL = "Diff Tool";
    //-----------------------------------------------------------------------------
    /**
     * disconnect shared result folder.
     */
    public static final String CAPTION_DISCONNECT_SHARED_RESULT_FOLDER = "Disconnect...";
    /**
     * edit master result folder.
     */
    public static final String CAPTION_EDIT_MASTER_RESULT_FOLDER = "Edit...";
    /**
     * delete local folder results.
     */
    public static final String CAPTION_DELETE_LOCAL_RESULT_FOLDER = "Delete...";
    /**
     * Open result.
     */
    public static final String CAPTION_OPEN_RESULT = "Open";
    /**
     * Add to repository.
     */
    public static final String CAPTION_ADD_TO_REPOSITORY = "Add to Repository\u2026";
    /**
     * Reload Folder.
     */
    public static final String CAPTION_RELOAD_FOLDER = "Reload";
    //=============================================================================
    // Create report.
    /**
     * Report.
     */
    public static final String CAPTION_REPORTING = "Reporting";
    /**
     * Report create report.
     */
    public static final String CAPTION_REPORTING_CREATE = "Create reports";
    /**
     * Report - test module.
     */
    public static final String CAPTION_REPORTING_TESTMODULES = "Test modules";
    /**
     * test cases
     */
    public static final String CAPTION_REPORTING_TESTCASES = "Test cases";
    /**
     * Report - test objectives.
     */
    public static final String CAPTION_REPORTING_TESTOBJECTIVES = "Test objectives";
    /**
     * Report - Test suites.
     */
    public static final String CAPTION_REPORTING_TESTSUITES = "Test suites";
    /**
     * Report - Data sets
     */
    public static final String CAPTION_REPORTING_DATASETS = "Data sets";
    /**
     * Report - Actions.
     */
    public static final String CAPTION_REPORTING_ACTIONS = "Actions";
    /**
     * Report - Arguments.
     */
    public static final String CAPTION_REPORTING_ARGUMENTS = "Arguments";
    /**
     * Report interface entities.
     */
    public static final String CAPTION_REPORTING_INTERFACE_ENTITIES = "Interface entities";
    /**
     * Report - Interface elements.
     */
    public static final String CAPTION_REPORTING_INTERFACE_ELEMENTS = "Interface elements";
    /**
     * Report - Bugs.
     */
    public static final String CAPTION_REPORTING_BUGS = "Bugs";
    /**
     * Report - Test results.
     */
    public static final String CAPTION_REPORTING_TEST_RESULTS = "Test results";
    /**
     * Report - Test case results.
     */
    public static final String CAPTION_REPORTING_TESTCASE_RESULTS = "Test case results";
    /**
     * Report - Users.
     */
    public static final String CAPTION_REPORTING_USERS = "Users";

    /**
     * Maximum length of any name or caption.
     */
    public static final int MAX_LEN_NAME = 135;
    /**
     * Maximum length of any name or caption with variations
     */
    public static final int MAX_LEN_NAME_WITH_VARIATIONS = 250;
    /**
     * Maximum length of any text field in edit/memo field.
     */
    public static final int MAX_LEN_EDIT = 200;
    /**
     * Maximum length of project key in edit field.
     */
    public static final int MAX_PROJECT_KEY_LEN_EDIT = 255;
    /**
     * Maximum length of any number field.
     */
    public static final int MAX_LEN_NUMBER_FIELD = 8;

    /**
     * Maximum length of step name in qc project.
     */
    public static final int MAX_LEN_STEP_NAME = 30000;
    /**
     * Separator line.
     */
    public static final String SEPARATOR = "-------------";
    /**
     * Local results.
     */
    public static final String LOCAL_RESULTS = "Local Results";
    /**
     * INTEGER value not set yet.
     */
    public static final int NOT_SET_NUMBER_VALUE_YET = -1;
    /**
     * Default started status number;
     */
    public static int SERVICE_STATUS_STARTED = 4;
    /**
     * Default stopped status number.
     */
    public static int SERVICE_STATUS_STOPPED = 1;
    /**
     * Dat file extension.
     */
    public final static String EXT_DAT_FILE = ".dat";
    /**
     * HTML file type.
     */
    public final static String EXT_HTML_FILE = ".html";
    /**
     * TAResult file type.
     */
    public final static String EXT_TARESULT_FILE = ".taresult";
    /**
     * xsl.
     */
    public final static String XSL = "xsl";

    /**
     * Sub serial script run name represent for setting execution option.
     */
    public static final String SUB_SERIAL_RUN_NAME = "sub-serial-run";
    /**
     * Normal run name while input multiple run name.
     */
    public static final String SERIAL_RUN_NAME = "serial run";
    /**
     * Serial run file.
     */
    public static final String SERIAL_RUN_FILE = "serial run.txt";
    /**
     * Message folder name.
     */
    public static final String MESSAGE_FOLDER_NAME = "message";
    /**
     * The binclient folder name.
     */
    public static final String BIN_CLIENT_FOLDER_NAME = "binclient";
    /**
     * Install folder - repository server.
     */
    public static final String REPOSITORY_FOLDER_NAME = "repository";

    public static final String BUG_TRACKER_FOLDER_NAME = "bugtracker";

    public static final String TFS_FOLDER_NAME = "tfs";
    /**
     * Data folder name.
     */
    public static final String DATA_FOLDER_NAME = "Data";
    /**
     * binclient folder name under Data.
     */
    public static final String BINCLIENT_DATA_FOLDER_NAME = "data";
    /**
     * Results folder name.
     */
    public static final String RESULTS_FOLDER_NAME = "Results";

    /**
     * Install folder - Template folder
     */
    public static final String TEMPLATES_FOLDER_NAME = "Templates";

    public static final String HTML_RESULT_FOLDER_NAME = "html_result";
    /**
     * resource folder name.
     */
    public static final String HTML_RESOURCE_FOLDER_NAME = "resource";

    public static final String PROJECTS_FOLDER_NAME = "projects";

    /**
     * Files folder name.
     */
    public static final String FILES_FOLDER_NAME = "files";
    /**
     * Servers folder name.
     */
    public static final String SERVERS_FOLDER_NAME = "SERVERS";
    /**
     * kick off folder name.
     */
    public static final String KICKOFF_FOLDER_NAME = "kickoffs";
    /**
     * Baseline folder name.
     */
    public static final String BASELINES_FOLDER_NAME = "baselines";
    /**
     * Compare result folder.
     */
    public static final String COMPARISON_RESULTS_FOLDER_NAME = "ComparisonResults";
    /**
     * action text.
     */
    public static final String ACTION_TEXT = "ACTION";

    public static final String TEST_MODULE_TEXT = "TEST MODULE";
    /**
     * objectives text .
     */
    public static final String OBJECTIVES_TEXT = "OBJECTIVES";
    /**
     * initial text.
     */
    public static final String INITIAL_TEXT = "INITIAL";
    public static final String TEST_CASE_TEXT = "TEST CASE";

    public static final String FINAL_TEXT = "FINAL";

    /**
     * Test Requirement keyword. It represents for test objective entity.
     */
    public static final String TEST_REQUIREMENT_TEXT = "test requirement";
    /**
     * Term for requirement entity in title bar.
     */
    public static final String TEST_OBJECTIVE_TEXT = "test objective";
    /**
     * Notification keyword for compile & execute in output view panel.
     */
    public static final String RUN_EXECUTING = "Finished compiling. Executing...";

    /**
     * Notification for terminate.
     */
    public static final String EXECUTION_TERMINATED = "Execution has been terminated.";

    /**
     * For execution steps.
     */
    public static final String CHILD_INDEX_ON_EXECUTION = "ChildIndex";

    /**
     * ITEM
     */
    public static final String ITEM_ON_EXECUTION = "item";
    /**
     * terminated started execution.
     */
    public static final String TERMINATED = "terminated";
    /**
     * terminated by deputy.
     */
    public static final String TERMINATED_BY_DEPUTY = "terminated by deputy";
    /**
     * paused.
     */
    public static final String PAUSED = "paused";
    /**
     * time out.
     */
    public static final String TIMEOUT = "timeout";
    /**
     * debug mode.
     */
    public static final String DEBUG_TEST = "Debug Test";
    /**
     * delete line.
     */
    public static final String DELETE_TESTLINE = "Delete Line";
    /**
     * action edit.
     */
    public static final String UI_ACTION_EDIT = "Edit";
    /**
     * export.
     */
    public static final String UI_ACTION_EXPORT = "Export...";
    /**
     * Import result UI
     */
    public static final String UI_ACTION_IMPORT_RESULT = "Import result";
    /**
     * import test case UI
     */
    public static final String UI_ACTION_IMPORT_TEST_CASE = "Import Test Case";
    /**
     * insert line.
     */
    public static final String UI_ACTION_INSERT_LINE = "Insert Line";
    public static final String UI_ACTION_VARIATION = "Variation";
    /**
     * execute test ui caption value
     */
    public static final String EXECUTE_TEST = "Execute Test";
    /**
     * display error of copy file
     */
    public static final String COPY_FILE_FAIL = "Copy File Fail.";
    /**
     * new value for insert line caption.
     */
    public static final String UI_ACTION_NEW = "New";
    /**
     * copy action
     */
    public static final String CMD_COPY_ACTION = "Copy Action";
    /**
     * String is used for several purposes.
     */
    public static final String SHOW = "Show";
    /**
     * show history
     */
    public static final String SHOW_HISTORY = "Show History";
    /**
     * Finish action runtime keyword.
     */
    public static final String FINISH_AR = "finish ar";
    /**
     * Entity type names.
     */
    public static final String ENTITY_TYPES_DATA = "Project,Test module,Test case,Test step,Test objective,Test folder,Action,Action folder,Argument,Data set,Data set folder,Interface,Interface entity,Interface entity folder,Interface element,System,Version,Result,Result folder,Test tool,User,Bug";

    //---------------------------------- SYSTEM CONSTANT VALUE.

    public static final String DEFAULT_VALUE_DELIMITER = "{#@@#}";
    public static final String SYSTEM_VERSION_SEPARATOR = ":";
    public static final String SYSTEM_CONFIG_SEPARATOR = ";";

    /**
     * Navigated from result root note to test module
     */
    public static final String NAVIGATE_TM_RESULT = "#nav_tm_result:";

    /**
     * Navigated from any entity to test module
     */
    public static final String NAVIGATE_TM_ENTITY = "#nav_tm_entity:";

    /**
     * Navigated from command line to test module
     */
    public static final String NAVIGATE_TM_LINE = "#nav_tm_line:";

    /**
     * Navigated from command line to TA action
     */
    public static final String NAVIGATE_ACTION_LINE = "#nav_action_line:";

    /**
     * Navigated from command line to user action
     */
    public static final String NAVIGATE_USER_ACTION = "#nav_user_action:";

    /**
     * Navigated dataset to run report
     */
    public static final String NAVIGATE_DATASET = "#nav_dataset:";

    /**
     * Navigated interface to run report
     */
    public static final String NAVIGATE_INTERFACE = "#nav_interface:";

    /**
     * Navigated argument to run report
     */
    public static final String NAVIGATE_ARGUMENT = "#nav_argument:";


    /**
     * navigate to action
     */
    public static final String NAVIGATE_ACTION_PAGE = "#nav_action_page:";
    /**
     * navigate tc path to objective block.
     */
    public static final String NAVIGATE_OBJECTIVES_EXP = "tc+%OBJECTIVES";
    /**
     * navigate test case to objective block.
     */
    public static final String NAVIGATE_OBJECTIVES = "#tc-%OBJECTIVES";
    /**
     * Navigate test case to initial.
     */
    public static final String NAVIGATE_INITIAL = "#tc-initial";
    /**
     * Navigate test case to final.
     */
    public static final String NAVIGATE_FINAL = "#tc-final";
    /**
     * navigate to test line.
     */
    public static final String NAVIGATE_TEST_LINE = "#tl-";
    /**
     * navigate to screen shot from line number
     */
    public static final String NAVIGATE_SCREENSHOT_LINE = "#nav_screenshot_line:";

    /**
     * html link way to expand local result tree folder
     */
    public static final String TOC_HREF_LOCAL_RESULT = "local result";
    /**
     * html link way to expand repository result tree folder
     */
    public static final String TOC_HREF_REPO_RESULT = "repo result";

    /**
     * start element of test result file
     */
    public static final String TEST_FILE_NAME = "test file name";

    /**
     * variable mark of show result dialog
     */
    public static final String RESULT_VARIABLE_MARK = "#";

    //Report.

    public static final String SHARP_TEST = "#";
    /**
     * reporting data set constant
     */
    public static final String DATA_SET = "dataset";

    /**
     * action caption keyword.
     */
    public static final String ACTIONS = "actions";

    /**
     * report interfaces entity
     */
    public static final String INTERFACES = "interfaces";

    /**
     * AM PM setting id.
     */
    public static final String AM_PM = "AM/PM";
    public final static String GET_SYSTEM_TIME_ACTION = "get system time";
    public final static String SETTING_ACTION = "setting";
    public final static String GET_SETTING_ACTION = "get setting";
    public final static String ARGUMENT_12 = "12";

    // argument value property
    public final static String ARGUMENT_VALUE = "value";
    /**
     * delimiter id of cache file
     */
    public final static String DELIMITER_ID = "***";

    /**
     * delim of entity name in the cache
     */
    public final static String DELIMITER_ENTITY = "\\$\\$\\$";

    /**
     * file extension
     */
    public static final String EXTENSION_AR = ".AR";

    public static final String EXTENSION_VWR = ".VWR";

    public static final String EXTENSION_CLM = ".CLM";

    public static final String FILE_EXTENSION = "fileextension";

    //attribute of the cache file:
    public final static String TA_NAME = "ta name";
    public final static String TA_CLASS = "ta class";

    public final static String USE_FRAMES = "use frames";

    public final static String INTERFACE_ENTITY_SETTING = "interface entity setting";

    public final static String SYSTEM_SERVICE_ERROR = "System error 1058";

    // For user and group of user

    public final static String ADMINISTRATOR = "administrator";
    public final static String ADMINISTRATOR_GROUP = "administrators";
    public final static String TEST_MANAGERS_GROUP = "test managers";
    public final static String GUEST = "guest";

    public final static String LOCALRESULT = "localresult";

    public final static String CHECK_LICENSE_BY_TRIAL_KEY = "checkLicenseByTrialKey";

    //atomic time clock
    public final static String ATOMICTIME_SERVER = "http://time-a.timefreq.bldrdoc.gov:13";
    public final static String ATOMICTIME_SERVER2 = "http://129.6.15.28:13";

    /* Actions for auto complete with full definition*/
    public final static String ACTION_IF_AUTOCOMPLETE = "if";
    public final static String ACTION_WHILE_AUTOCOMPLETE = "while";
    public final static String ACTION_IF_CONTROL_EXISTS_AUTOCOMPLETE = "if control exists";
    public final static String ACTION_IF_WINDOWS_EXISTS_AUTOCOMPLETE = "if window exists";
    public final static String ACTION_IF_CONTROL_NOT_EXISTS_AUTOCOMPLETE = "if control not exists";
    public final static String ACTION_IF_WINDOWS_NOT_EXISTS_AUTOCOMPLETE = "if window not exists";
    public final static String ACTION_IF_PICTURE_EXISTS_AUTOCOMPLETE = "if picture exists";
    public final static String ACTION_IF_PICTURE_NOT_EXISTS_AUTOCOMPLETE = "if picture not exists";
    public final static String ACTION_IF_TEXT_EXISTS_AUTOCOMPLETE = "if text exists";
    public final static String ACTION_IF_TEXT_NOT_EXISTS_AUTOCOMPLETE = "if text not exists";
    public final static String ACTION_REPEAT_AUTOCOMPLETE = "repeat";
    public final static String ACTION_USE_DATA_SET_AUTOCOMPLETE = "use data set";
    public final static String ACTION_CREATE_DATA_SET_AUTOCOMPLETE = "create data set";
    public final static String ACTION_ACTION_DEFINITION_AUTOCOMPLETE = "action definition";
    public final static String ACTION_ENTER_AUTOCOMPLETE = "enter";
    public final static String ACTION_END_ACTION_DEFINITION_AUTOCOMPLETE = "end action definition";
    public final static String ACTION_END_IF_AUTOCOMPLETE = "end if";
    public final static String ACTION_END_WHILE_AUTOCOMPLETE = "end while";
    public final static String ACTION_UNTIL_AUTOCOMPLETE = "until";
    public final static String ACTION_CONDITION_TO_STOP_AUTOCOMPLETE = "condition to stop";
    public final static String ACTION_REPEAT_FOR_DATA_SET_AUTOCOMPLETE = "repeat for data set";
    public final static String ACTION_END_CREATE_DATA_SET_AUTOCOMPLETE = "end create data set";

    /* Name of cache file*/
    public final static String NEW_CACHE = "new cache 8.2";

    /**
     * section
     */
    public final static String SECTION_DATASET = "[datasets]";

    //----------------------------------------------------------------------------------
    // Report Warning & Report Error.

    /**
     * Report error - a normal result keyword
     */
    public static final String RESULT_REPORT_ERROR = "report error";
    /**
     * report.
     */
    public static final String RESULT_REPORT = "report";
    /**
     * report check.
     */
    public static final String RESULT_REPORT_CHECK = "report check";
    /**
     * Result keywords.
     */
    public static final String RESULT_REPORT_WARNING = "report warning";

    /**
     * Results keyword.
     */
    public static final String RESULT_RUN_TEST = "run test";

    /**
     * sub run.
     */
    public static final String RESULT_SUB_RUN = "sub run";

    /**
     * comparision baseline action
     */
    public static final String RESULT_COMPARISION_BASELINE_ACTION_KEY = "comparision_baseline_action";

    /**
     * Key fields names for run report.
     */
    public static final String CAPTION_FAILED_AT_LINE = "Failed at line(s): ";
    /**
     * warning at line.
     */
    public static final String CAPTION_WARNING_AT_LINE = "Warning(s) at line(s): ";
    /**
     * Error at line.
     */
    public static final String CAPTION_ERROR_AT_LINE = "Error(s) at line(s): ";
    /**
     * Section.
     */
    public static final String CAPTION_RESULT_SECTION = "section";
    /**
     * test objective.
     */
    public static final String CAPTION_RESULT_TEST_OBJECTIVE = "test objective";
    /**
     * initial block table.
     */
    public static final String INITIAL_BLOCK_HEADER = "INITIAL";
    /**
     * final block table.
     */
    public static final String FINAL_BLOCK_HEADER = "FINAL";
    /**
     * Initial block header description.
     */
    public static final String INITIAL_BLOCK_HEADER_DESCRIPTION = "Setting up";
    /**
     * Final block header description.
     */
    public static final String FINAL_BLOCK_HEADER_DESCRIPTION = "Cleaning up";

    /**
     * Test module stop displayed on a test case failed.
     */
    public static final String CAPTION_RESULT_TESTMODULE_STOP = "(stopping execution of this test module)";
    /**
     * Test case stop keyword.
     */
    public static final String CAPTION_RESULT_TESTCASE_STOP = "(the remaining lines of the test case will be skipped)";
    /**
     * connected on bug tracker tree.
     */
    public static final String SERVER_STATUS_CONNECTED = "Connected";
    public static final int NUM_DISABLE_ROW_TESTMODULE = 0;
    public static final int NUM_DISABLE_ROW_DATASET = 0;
    public final static int NUM_DISABLE_ROW_ACTION = 1;
    /**
     * Number disable row.
     */
    public static final int NUM_DISABLE_ROW_INTERFACEENTITY = 1;

    //For Test case on Bug Tracker.
    public static final String TEST_CASE_FIELD_NAME_CAPTION = "ID";

    public static final String TEST_OBJECTIVE_FIELD_NAME_CAPTION = "ID";

    public static final String TEST_STEP_FIELD_NAME_CAPTION = "ID";

    public static final String ENTITY_ID_FIELD_NAME_CAPTION = "ID";
    public static final String RESULT_FIELD_UNVERIFIED_PICTURE = "Unverified picture checks";
    public static final String TEST_OBJECTIVE_LABEL_NAME_CAPTION = "test objective";
    public static final String ACTION_CHECK_ENTITY_RESULT = "check entity result";

    /**
     * Action check entity.
     */
    public final static String ACTION_CHECK_ENTITY = "check entity";

    /**
     * Release date.
     */
    public static final String RELEASE_DATE = "2012-08-01";

    // Database replication.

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
    public static final String REPLICATION_SUB_ACTION_GET_SYNC_TIME_BEGINNING = "get sync time beginning";
    public static final String REPLICATION_SUB_ACTION_GET_SYNC_TIME_FREQUENCY = "get sync time frequency";
    public static final String REPLICATION_SUB_ACTION_GET_SYNC_REPLICATION_TREE = "get sync replication tree";
    /**
     * Sub actions for data transfer
     */
    public static final String REPLICATION_SUB_ACTION_SYNC_TIME_SETTINGS = "sync time settings";
    public static final String REPLICATION_SUB_ACTION_GET_REPLICATION_RELATION = "get replication relation";
    public static final String REPLICATION_SUB_ACTION_SYNC_REPLICATION_TREE = "sync replication tree";
    public static final String REPLICATION_STATUS_MERGED = "merged";
    public static final String REPLICATION_STATUS_SENDER_OUTOFDATE = "sender out of date";
    public static final String REPLICATION_STATUS_RECEIVER_OUTOFDATE = "receiver out of date";
    public static final String CHECKSUM_CYCLE_DATA = "checksumdata";
    public static final String CHECKSUM_CYCLE_FILE = "checksumfile";

    /**
     * For export baseline information
     */
    public static final String BL_INFO_DELIMETER = "%%%_@@@_$$$_@@@_%%%";

    // Used to cache key value.
    /**
     * When test suite combox selected none profile.
     */
    public static final String TESTSUITE_NONE_PROFILE = "--None--";

    // Just in time for sub action.
    public static final String JIT_SUBACTION_QUERY_TESTSUITE = "JIT subaction query test suite";
    public static final String JIT_SUBACTION_QUERY_TESTMODULE = "JIT subaction query test module";
    public static final String JIT_SUBACTION_QUERY_DATASET = "JIT subaction query dataset";
    public static final String JIT_SUBACTION_QUERY_INTERFACE = "JIT subaction query interface";
    public static final String JIT_SUBACTION_QUERY_ACTION = "JIT subaction query action";
    public static final String JIT_SUBACTION_QUERY_PICTURE = "JIT subaction query picture";
    /**
     * Subaction query password.
     */
    public static final String JIT_SUBACTION_QUERY_PASSWORD = "JIT subaction query password";
    /**
     * -- Sub action on server side.--
     */
    public static final String DTS_GET_LIST_DYNAMIC = "get_dynamic_testsuite";
    /**
     * Caption test tool
     */
    public static final String CAPTION_TEST_TOOL = "Test Tool";
    public static final String CAPTION_EXTERNAL_TOOL = "External Tool";

    /*
     * Key value for external tool setting*/
    public static final String KEY_EXTERNAL_TOOL_WS_MODE = "0";
    public static final String KEY_EXTERNAL_TOOL_MTM_MODE = "1";
    public static final String KEY_EXTERNAL_TOOL_ZEPHYR_MODE = "2";
    public static final String KEY_IS_IMPORT_LAST_INFORMATION_MTM = "1";

    public static final String UPDATE_VARIABLE_FOLDER = "update_variable";
    public static final String UPDATE_SETTING_FOLDER = "update_setting";
    public static final String USE_INTERFACE_FOLDER = "use_interface";


    public static final String TERMINATE_FLAG = "terminate_flag";

    public static final String QC_DOMAIN_PROJECT_NAME = "projectname";

    //--- Define original value which using many place in GUI
    public final static String MULTI_LINE_ACTION_CONTINUE = ">>>";

    public static final String TEST_SUITES_PREFIX = "Test Suites";


    // Zero Value
    public static final String ZERO_TEXT = "0";

    // Remaining timeout.
    public static final long DEFAULT_REMAINING_TIMEOUT = Long.MIN_VALUE;

    // Zero in int
    public static final int ZERO = 0;

    // Max name length
    public static final int MAX_NAME_LENGTH = 135;

    // Waiting type
    public static final int WAITING = -1;

    public static final int IN_PROGRESS = 0;

    public static final int COMPLETED = 1;
    // Upgrade Repository

    public static final int IS_FAILED = 2;

    public static final String LOG_PREFIX = "> ";
    public static final String UPGRADE_FAILED = "Failed   ";

    public static final String UPGRADE_COMPLETED = "Completed";

    public static final String DB_VERSION_7_1 = "7.1";

    public static final String DB_VERSION_7_3 = "7.3";

    public static final String DB_VERSION = "8.2";

    // Font reference
    public final static String SEGOE_UI = "Segoe UI";
    public final static String MICROSOFT_YAHEI = "Microsoft YaHei";
    public final static String TAHOMA = "Tahoma";
    public final static String ARIAL = "Arial";
    public final static String HELVETICA_NEUE = "Helvetica Neue";
    public final static String ARIAL_UNICODE_MS = "Arial Unicode MS";
    public final static String LIBERATION_SANS = "Liberation Sans";
    public final static String SANS_SERIF = "SansSerif";
    public final static String DEJAVU_SANS = "DejaVu Sans";
    public final static String LUCIDA_GRANDE = "Lucida Grande";

    // For toolbar item size

    public static final String CHECK_FIELD = "check field";
    public static final String NUMBER_FIELD = "number field";
    public static final String COMBO_FIELD = "combo";
    public static final String DATE_FIELD = "date field";
    public static final String MEDIUM_EDIT_FIELD = "medium edit";
    public static final String HYPERLINK_FIELD = "hyperlink";
    public static final String LABEL_FIELD = "label";
    public static final String BUILD_NUMBER_FIELD = "build number";
    public static final String FULL_EDIT_FIELD = "full edit";

    public final static int DEFAULT_HEAP_SIZE = 764;
    /**
     * 512M.
     */
    public static final int MINIMUM_HEAP_SIZE = 512;

    /**
     * 1024M.
     */
    public static final int MAXIMUM_HEAP_SIZE_32 = 1024;

    // Log export xml file when run test.
    public static final String FOLDER_XML_EXPORT = "XMLExport";
    public static final String FILE_XML_EXPORT = "XMLExport.log";
    public static final String CONTENT_XML_EXPORT_LOG = "[%s] cannot write this XML file to disk: '%s'";

    public final static String NAME_ACTIONTREE_SYSTEM = "System";
    public final static String NAME_ACTIONTREE_TESTSUPPORT = "Test Support";
    public final static String NAME_ACTIONTREE_USERINTERFACE = "User Interface";

    // Define name usergroupe of ET.
    public static final String NAME_FUNCTIONALGROUP_ADMINISTRATOR = "administrators";
    public static final String NAME_FUNCTIONALGROUP_AUTOMATIONENGINEERS = "automation engineers";
    public static final String NAME_FUNCTIONALGROUP_AUTOMATIONLEADS = "automation leads";
    public static final String NAME_FUNCTIONALGROUP_GUEST = "guests";
    public static final String NAME_FUNCTIONALGROUP_TESTLEADS = "test leads";
    public static final String NAME_FUNCTIONALGROUP_TESTMANAGERS = "test managers";
    public static final String NAME_FUNCTIONALGROUP_TESTERS = "testers";

    public final static String NAME_TOOLTREE_EXTERNALTOOL = "External Tool";
    public final static String NAME_TOOLTREE_QC = "Quality Center";
    public final static String NAME_TOOLTREE_TFS = "Team Foundation Server";
    public final static String NAME_TOOLTREE_ZEPHYR = "Zephyr";
    public final static String NAME_TOOLTREE_TESTTOOL = "Test Tool";
    public final static String NAME_TOOLTREE_PLAYBACK = "VelraVex Automation Playback";
    public final static String NAME_TOOLTREE_CSHARP = "VelraVex CSharp Harness";
    public final static String NAME_TOOLTREE_JAVA = "VelraVex Java Harness";
    public final static String NAME_TOOLTREE_PYTHON = "VelraVex Python Harness";

    public static final String LOGGING_FOLDER = "logging";

    // For controller
    // 1. Folders
    public final static String CONTROLLER_DEVICES_FOLDER = "devices";
    public final static String CONTROLLER_REQUESTS_FOLDER = "requests";
    public final static String CONTROLLER_RESULTS_FOLDER = "results";
    public final static String CONTROLLER_RESULTS_ENGINE_FOLDER = "results_engine";


    public static final String NOT_DEFINED = "not_defined";

    public static final String PLATFORM = "platform";
    public static final String PLATFORM_IOS = "ios";
    public static final String PLATFORM_ANDROID = "android";
    public static final String MODE_LEAD = "LEAD";
    public static final String MODE_DEPUTY = "DEPUTY";

    // For custom field

    public final static String ctrlEdit = "edit";
    public final static String ctrlWideEdit = "wide edit";
    public final static String ctrlFullEdit = "full edit";
    public final static String ctrlMediumEdit = "medium edit";
    public final static String ctrlBigEdit = "big edit";
    public final static String ctrlCombo = "combo";
    public final static String ctrlLabel = "label";
    public final static String ctrlDate = "date field";
    public final static String ctrlCheck = "check field";
    public final static String ctrlNumber = "number field";
    public final static String ctrlHyperlink = "hyperlink";
    public final static String ctrlBuildNumber = "build number";
    public final static String ctrlPassword = "password field";

    public static final String CONTROLLER_ACTION_EXECUTE_ARG_EXPORT_HTML_PATH = "exportHtml";

    // For run's result

    public static final String CAPTION_RESULT_ERROR = "Error";
    public static final String CAPTION_RESULT_CLOSE = "Close";
    public static final String CAPTION_RESULT_DONE = "Done";
    public static final String CAPTION_RESULT_CANCEL = "Canceled";
    public static final String CAPTION_RESULT_CANCELLED = "Cancelled";
    public static final String CAPTION_RESULT_INPROGRESS = "In-Progress";
    public static final String CAPTION_RESULT_READY = "Ready";
    public static final String CAPTION_RESULT_WARNING = "Warning";
    public static final String CAPTION_RESULT_WAITING = "Queued";

    public final static String SCHEDULER_DATA_FILE = "%s" + File.separator + "QCIntegration" + File.separator
            + "TAScheduler.dat";
    public final static String ET_ID = "etid";

    public final static String UPLOAD_MODE = "uploadmode";

    public final static String POOL_SIZE = "poolsize";

    public final static String UUID_SESSION_ID = "uisessionid";
    public final static String RUN_ID = "runid";

    public final static String LAST_UPDATE = "last update";
    public final static String LAST_UPDATE_DATE = "last update date";

    // HTML tags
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
    public static final String HTML_BEGIN_TAG = "<";

    //Tableview TYPE
    public static final String STRING_TYPE_LIST_STRING = "stringlist";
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

    /* Following are common for used.*/
    public static final String WARNING_TITLE = "[Warn]";
    public static final String DOUBLE_SPACE = "  ";

    public static final String DEFAULT_RESULT_FOLDER = "VelraVex/Exported test result";
    public static final String DEFAULT_VELRAVEX_FOLDER = "VelraVex";
    public static final String DEFAULT_VELRAVEX_CONTROLLER_FOLDER = "VelraVex" + File.separator + "controller";

    public static final String TESTS = "Tests";
    public static final String TESTSUITE = "Test Suites";
    public static final String tests = "tests";
    public static final String OK = "ok";
    public static final String ADMINISTRATORS = "administrators";
    public static final String AUTOMATION_ENGINEERS = "automation engineers";
    public static final String AUTOMATION_LEADS = "automation leads";
    public static final String TEST_LEADS = "test leads";
    public static final String TEST_MANAGERS = "test managers";
    public static final String TESTERS = "testers";

    // Extension type
    public static final String CSV = "csv";
    public static final String PREFIX_BOM_CSV = "\uFEFF";
    public static final String CSV_EXTENSION = ".csv";

    public static final String ZIP = "zip";
    public static final String ZIP_EXTENSION = ".zip";

    public static final String TXT = "txt";
    public static final String TXT_EXTENSION = ".txt";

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

    //For type of export result XML file

    public static final String CAPTION_RESULT_DETAILS = "Result Details";
    public static final String CAPTION_RESULT_SUMMARY = "Summary";
    public static final String CAPTION_XUNIT = "_xUnit";
    public static final String CAPTION_XML_EXTENSION = ".xml";
    public static final String CAPTION_XUNIT_EXTENSION = "_xUnit.xml";

    // For Jira.

    public static final String JIRA_EXTERNAL_TOOL = "Jira";
    public static final String JIRA_BUG_ID = "jirabugid";


    public static final String LOAD_USER = "loadUser";
    public static final String VALIDATE_USER = "validateUser";
    public static final String AUTHENTICATE = "authenticate";

    public static final String USER_DEFINE_FIELDS = "userdefinefields";

    public static final String USER_DEFINE_FIELD_SETTINGS = "userdefinefieldsettings";


    // For control type like combox

    public static final String CAPTION_AVAILABLE_OPTION = "Available options";
    public static final String FIELD_NAME_OPTIONS = "options";
    // For external tool.

    public static final String ENTITY_BUG_ID = "entitybugid";
    public static final String ENTITY_BUG_SUMMARY = "bug entity summary";
    public static final String ENTITY_CURRENT_STATUS = "current status";
    public static final String ENTITY_BUG_LASTED_REFRESH = "bug lasted refresh";
    public static final String AUTO_FETCH_DATA = "autofetchdata";

    // bug tracker status
    public static final String MARKKNOWNBUG_TAG = "mkb";
    public static final String MARKKNOWNBUGINFO_TAG = "mkbinfo";

    public final static String BUG_STATUS_CLOSED = "Closed";
    public final static String BUG_STATUS_OPEN = "Open";
    public final static String BUG_STATUS_REOPENED = "Reopened";
    public final static String BUG_STATUS_RESOLVE = "Resolved";

    public final static String BUG_STATUS_WARNING_ERROR = "Warning/Error";
    public final static String BUG_STATUS_NOT_EXECUTE = "Not Executed";
    public final static String BUG_STATUS_NOT_EXECUTE_COMPLETE = "Not Executed";

    // Mark known bug dialog
    public static final String BUG_IGNOREDFAILS_COLUMN_NAME = "Ignored Fails";
    public static final int BUG_ID_LENGHT_FROM_CLIPBOARD = 25;

    //Task result
    public static final String BOOKMARK_CHECKPICTURE = "bookmark" + "\t" + "CP" + "\t" + "start_";
    public static final String BOOKMARK_CHECKPICTURE_END = "bookmark" + "\t" + "CP" + "\t" + "end_";

    public static final String BOOKMARK_TAG = "bookmark";
    public static final String CURRENT_START_BUG_IDS = "currentstartbugids";

    // Default value of QC.
    public static final String QC_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[QC server] e.g. server=http://MyQCServer:4040/qcbin/";

    public static final String JIRA_DESCRIPTION_VALUE = "The JIRA external tool establishes the connection between VelraVex repository and JIRA";
    public static final String JIRA_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Jira URL] e.g http://jira.mydomain.com;\n"
            + "user=[Jira username];\n"
            + "auto fetch data(optional)=specify the time to automatically fetch data from external by bug daily e.g 18:00";

    public static final String ZEPHYR_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Zephyr server] e.g. server=http://192.168.160.107:81/";

    public static final String BUG_ID = "bugid";
    public static final String RESULT_FILE = "resultfile";

    public final static String ZEPHYR_TYPE_REMOTE_PHASE = "remote phase";

    // Help

    public static final String HELP_TAUTILITIES_API_FILE_NAME = "index.html";
    public static final String HELP_TAUTILITIES_API_TAHELP_LOCATION = "tahelp";
    public static final String HELP_TAUTILITIES_API_DOC_LOCATION = "TAUtilities doc";
    public static final String HELP_TAUTILITIES_API_ONLINE_HELP = "TAUtilities";

    public static final String LOCAL_TAC_HELP_FILE = "VelraVexClientHelp.chm";
    public static final String LOCAL_REPO_HELP_FILE = "VelraVexRepoHelp.chm";

    // ZEPHYR CONST Release > Project> Phase > test module > test case.

    public static final String zephyrRelease = "release";
    public static final String zephyrProject = "zephyrProject";
    public static final String zephyrPhase = "phase";
    public static final String zephyrModule = "module";
    public static final String zephyrTestSchedule = "testschedule";
    public static final String zephyrSystem = "folder";
    public static final String zephyrTest = "Test";

    // Script id and script name default for all scripts
    public static final String scriptId = "1";
    public static final String scriptName = "VelraVex";
    public static final String scriptPath = "Path";

    public static final String testSteps = "testSteps";

    public static final String REST_COMMAND = "REST";


    // Import QC test case
    public static final String ImportTestCase = "Import Test Case";
    public static final String BEGIN = "BEGIN";
    public static final String END = "END";
    public static final String ENTER = "\\r";
    public static final String MAC_BREAK_LINE = "\r";

    public static final String SCREENSHOT_FOLDER = "Screenshot";

    // hyper link
    public static final String DELIMITER_BUG_ID = "-";

    /* Controller Settings*/
    public static final String STARTUP_INFO_TAG = "startupinfo";
    public static final String STARTUP_INFO_MODE = "mode";
    public static final String PROJECT_IDS = "projectids";

    /* For controller*/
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
    public static final String SCREEN_RECORDING_IGNORE_FILE = "%s_ignoredScreenshot.dat";
    public static final String SPLITTER_PATH = "\\";
    public static final String SPLITTER = "\\|";

    public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING = "isCheckedScreenShoot";
    public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_PASSED = "isCheckedScreenShootPassed";
    public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_FAILED = "isCheckedScreenShootFailed";
    public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_WARNING_ERROR = "isCheckedScreenShootWarningError";
    public static final String CONTROLLER_ACTION_EXECUTE_IS_CHECKED_SCREEN_RECORDING_NUMBER_OF_KEPT_INTERACTION = "numberOfKeptInteraction";
    public static final String CONTROLLER_ACTION_EXECUTE_UPLOAD_SCREEN_SHOOT = "uploadScreenShoot";
    public static final String CONTROLLER_ACTION_EXECUTE_UPLOAD_CHECK_PICTURE_SCREEN_SHOOT = "uploadCheckPictureScreenShoot";
    public static final String CONTROLLER_ACTION_EXECUTE_EXPORT_SCREENSHOTS = "exportScreenshots";

    // Store image no image screenshot
    public static final String NO_IMAGE_NAME = "noimage.png";
    public static final String TITLE_ET_ERROR_WARNING = "VelraVex Error/Warning message";

    public static final int NUMBER_THREADS_PER_PROCESSOR = 1;

    // Movie constants
    public static final String IMAGE_TYPE = "JPG";
    public static final String DEFAULT_MOVIE_TYPE = ".mp4";
    public static final String DEFAULT_MOVIE_MAPPING_FILE_TYPE = ".map";

    public static final String TEMP = "temp";

    // for showing dialog in Engine
    public static final String BUG_INFO = "buginfo";
    public static final String CREATED_BUG_RESULT = "createdbugresult";
    public static final String IS_ATTACH_FILE = "isattachfile";

    // Auto - screenshot
    public static final String DEFAULT_IMAGE_TYPE_FROM_AUTO = ".jpeg";

    public static final String PNG_IMAGETYPE = "PNG";

    // Controller - Java Messenger
    public static final String TIMEOUT_JAVA_MESSENGER_WAITING = "Connection timed out while waiting for response from the remote machine '";

    // Http URL connection
    public static final String GET = "GET";
    public static final String DELETE = "DELETE";

    public static final String TRUE = "true";
    public static final String FALSE = "false";

    public static final String LD_LIBRARY_PATH = "LD_LIBRARY_PATH";

    public static final String DOUBLE_FORMAT = "#.##################";

    //TTS integrated LDAP
    public static final String LDAP_USERNAME_CONFIG_CAPTION = "User Name";
    public static final String LDAP_HOST_CONFIG_CAPTION = "Host";
    public static final String LDAP_BASEDN_CONFIG_CAPTION = "Base DN";

    public static final String START_ZEPHYR_EXPIRED = "START_ZEPHYR_EXPIRED";

    public static final String TITLE_INFO_SCHEDULER = "VelraVex Information";
    public static final String SELECTED_ZEPHYR_NODE = "Users' selected Zephyr node";

    public static final String ZEPHYR_UPLOAD = "zephyr upload";
    public static final String ZEPHYR_IMPORT = "zephyr import";

    public static final String ZEPHYR_PRIVILEGE = "zephyr privilege exception";
    public static final String ZEPHYR_VERSION = "zephyr version exception";

    public static final String ACTION_TYPE = "actiontype";

    // UNMAP TABLE VALUE
    public static final String UNMAP_HEADER_TEST_MODULE_LOCATION = "Test Module Location";
    public static final String UNMAP_HEADER_NAME = "Name";
    public static final String UNMAP_HEADER_STATUS = "Status";
    public static final String UNMAP_HEADER_REASON = "Reason";

    // Zephyr
    public static final String ZEPHYR_LOCATION = "zephyrlocation";
    public static final String ZEPHYR_INCLUDE_ATTACHMENT = "includeattachment";
    public static final String ZEPHYR_TYPE_CYCLE = "cycles";
    public static final String CAPTION_PROJECTNAME_ZEPHYR = "PROJECTNAME";
    public static final String UNKNOWN_ERROR = "unknown error: ";

    public static final String SPLIT = "-";

    public static final String SEPARATE = "|";

    public static final String BLANK = " ";

    public static final String SSLCACERTS_FILE = "jssecacerts";

    public static final String USERDNSDOMAIN = "userdnsdomain";

    public static final String KEYWORD_OR = "|";

    public static final String KEYWORD_OR_QC = ";";

    //class map
    public static final int CLASS_MAP_ACTION_HEADER_INDEX = 3;
    public static final String CLASS_MAP_ACTION_HEADER = "actions";
    public static final String NUMBER_SIGN = "#";
    public static final String HTTPS_SERVER = "server=https://";

    public static final String SERVER_CERTIFICATE_FILE = "servercacerts";

    public static final String WEB_SPACE = "\u00A0";

    public static final String USER_NAME_DES = "USER_NAME_DES";
    public static final String BASE_DN_DES = "BASE_DN_DES";
    public static final String LDAP_DESCRIPTION = "LDAP allows your VelraVex credentials to be established through your system account, avoiding the need for a separate sign on";
    public static final String ILLEGAL_CHARS = "/:*?<>|\\";

    // For define username AD OF LDAP

    public static final int DEFAULT_COLUMN = 0;
    public static final int DEFAULT_ROW = 3;

    public static final int DEFAULT_AD_PORT = 389;

    //ACTION CONTROL MATRIX
    public static final String ACTION_CONTROL_MATRIX_INTERFACE_WINDOW_TYPE = "iEntity";
    public static final String ACTION_CONTROL_MATRIX_TA_CLASS = "taclass";

    public static final String ACTION_CONTROL_MATRIX_OUTSITE_CONTROL = "all";

    public static final String CLASSMAP_ACTION_HEADER = "actions";

    public static final int TA_TOOLTIP_TIMEOUT = 8000; // 8s

    // Temp value for getting data.
    public static final String CURRENT_FOLDER = "Current";

    // Redundancy server
    public static final String VPN_NETWORK_INTERFACE = ".*VPN.*";

    // Plugins folder name
    public static final String PLUGINS_FOLDER_NAME = "plugins";

    public static final String TESTMANAGEMENT_FOLDER_NAME = "testmanagement";

    public static final String LDAP_USERNAME = "ldapusername";

    // Configuration Type
    public static final String CONFIGURATION_SYSTEM_TYPE = "system";
    public static final String CONFIGURATION_VERSION_TYPE = "version";
    public static final String CONFIGURATION_BRANCH_TYPE = "branch";

    public static final String CONFIGURATION_TYPE = "configuration";

    public static final String CONFIGURATION_ELEMENT_TYPE = "configuration element";

    // Result
    public final static int MAX_POOL_SIZE = 4;

    // Revision
    public final static String REVISION_ID = "revisionId";

    public final static String VERSION_LIST = "versionlist";

    public final static String HISTORY_INFO = "historyinfo";

    public static final String LOGIN_INFO = "logininfo";

    public static final String HELP_FOLDER = "tahelp";

    public static final String PERCENT = "%";

    public static final String NULL = "null";

    public static final String DAT_FILE_NAME = "dat";

    public static final double CURRENT_VERSION = 8.2;

    public static final String RENAME_ITEM_FILE = "RenameItem_%s.dat";

    public static final String UPGRADE_REPOSITORY_FOLDER = "UpgradeRepository";

    public static final String RENAME_ITEM_ZIP_FILE = "RenameItem_%s.zip";

    public static final String TEST_ARCHITECT = "VelraVex";

    public static final String FIRST_VERSION_TM = "1";

    public static final String PNG = "png";
    public static final String PNG_EXTENSION = ".png";

    public static final String XML_EXTENSION = ".xml";
    public static final String EXI_EXTENSION = ".exi";

    public static final String XML = "xml";

    // baseline folder act element attribute.
    public static final String MIN_ACCURACY_IMEX = "min-accuracy";
    public static final String KEY_POINT_IMEX = "key-point";
    public static final String IMAGE_IMEX = "image";
    public static final String BASELINE_DATA_IMEX = "baseline-data";

    public static final String ABT_FILENAME = "abt.ini";

    // This format use to show link to dashboard for run.
    public static final String weblinkFormat = "/TADashboard/repository/%s/%s/%s";

    public static final String COPY_OF_PREFIX = "Copy of ";

    // Get information log folder contain log files.
    public static final String LOG_FOLDER = "log";

    public static final String SEQ_VALUE = "1";

    public static final String SHELL_FORMAT = "-%s \"%s\" ";

    public static final String MACHINE_HOST_PORT_FORMAT = "%s:%s";

    // Extension file
    public static final String SH_EXTENSION = ".sh";
    public static final String BAT_EXTENSION = ".bat";
    public static final String DAT_EXTENSION = ".dat";

    // Used for debug mode.
    public static final String DEBUG_TITLE = "Result";

    public static final String ACTION_CONTROLLER_CHECK_STATUS = "controller check execution status";
    public static final String ACTION_CONTROLLER_CHECK_STATUS_RESULT = "controller check execution status result";

    public static final String ERROR_COLLECT_AND_SEND_RESULT = "Error collect and send result.";

    public static final String CONTROLLER_ACTION_EXECUTE_ARG_REQUEST_ID = "requestid";

    // Get system variable of  separator between file in the directory
    public static final String FILE_SEPERATOR = System.getProperty("file.separator");

    // Parallel mode with debug execution
    public static final String PARALLEL_BOOKMARK_BEGIN = "PARALLEL_EXECUTION_";
    public static final String PARALLEL_BOOKMARK_END = "END_PARALLEL_EXECUTION_";
    // For data set loops
    public final static int START_LOOP = 1;
    public final static int NEXT_LOOP = 2;
    public final static int END_LOOP = 3;
    public static final int NO_LOOP = 4;
    public static final String USE_DATA_SET_ACTION = "use data set";
    public static final String REPEAT_DATA_SET_ACTION = "repeat for data set";

    public static final String REDUCE_RESULT_MSG = "Since your test result exceeds 100 MB. Data would be truncated to reduce the result's size. " +
            "Note that checkpoint outputs are not affected.";

    public final static String EXPIRED_DAY = "expday";

    public final static String TESTSUITE_PREFIX = "TS-";

    public static final String TRIAL_KEY = "trialkey";

    public static final int MAX_LEN_HTML_NAME = 100;

    public static final String TA_COMMANDLINE_TOOL_TITLE = "VelraVex - Command Line Tool";
    public static final String WEBHELP_TAC_INDEX_HTML = "webhelp/testarchitectclienthelp/index.html";
    public static final String WEBHELP_REPO_INDEX_HTML = "webhelp/testarchitectrepohelp/index.html";

    // Result view panels
    public static final String HTML_RESOLUTION_OPTION_PANEL = "HTML Resolution Option Panel";
    public static final String XSLT_PANEL = "XSLT Panel";

    //Result XSL SOURCE PANEL
    public final static String XSLT_SOURCE_PANEL = "XSLT Source Panel";
    public static final String XML_RESULT_FIELD_UNVERIFIED_PC = "UnverifiedPicturechecks";
    public static final String RESULTS_TREE = "Results";

    // upload result argument
    public static final String UPLOAD_RESULT_ARGUMENT_YEAR = "{year}";
    public static final String UPLOAD_RESULT_ARGUMENT_MONTH = "{month}";
    public static final String UPLOAD_RESULT_ARGUMENT_DAY = "{day}";
    public static final String UPLOAD_RESULT_ARGUMENT_TODAY = "{today}";

    public static final String IGNORE_CASE_PREFIX = "(?i)";

    public static final String UPLOAD_RESULT_TEMPORARY_FOLDER = "/Temporary";

    public static final String EXTENSION_JSON = ".json";

    public static final String DEVICE_LOCAL = "local";
    public static final String DEVICE_CLOUD = "cloud";

    public static final String DEVICE_LOCAL_NAME = "device";
    public static final String DEVICE_LOCAL_UDID = "udid";
    public static final String DEVICE_CLOUD_PREFIX = "{";

    public static final String ERROR_SYSTEM_CANNOT_FIND_FILE = "The system cannot find the file specified";
    public static final String ERROR_SYSTEM_CANNOT_FIND_PATH = "The system cannot find the path specified";
    public static final String ERROR_NO_SUCH_FILE_OR_DIRECTORY = "No such file or directory";
    public static final String ERROR_ACCESS_IS_DENIED = "Access is denied";
    public static final String ERROR_CANNOT_FIND_NETWORK_PATH = "The network path was not found";

    public static final String ERROR_JSON_FILE_WRONG_FORMAT = "JSON file is wrong format";

    public static final String STATUS_DONE = "done";
    public static final String STATUS_EXECUTE = "execute";

    // List value when data enable = true , Ex: Controller < Devices < Data Enable
    public static final List<String> LIST_DATA_ENABLE = Arrays.asList("yes", "true");

    public static final String ARG_TEST_CASE_TIME_OUT = "testcasetimeout";

    public static final String HOST_NAME = "Hostname";

    public static final String IP = "ip";

    public static final String LOADING_TEXT = "Loading...";

    public static final int DEFAULT_TIMEOUT_KILL_PROCESS_MILLISECONDS = 5000;

    public static final String TASK_CLEAN_UP_RUN_DATA_FILE = "TASK_CLEAN_UP_RUN_DATA_FILE";

    public static final String PREFIX_ERROR_CODE_CONTROLLER = "0x8C";

    public static final String DESC_ORDER = "desc";

    public static final String MSG_TCPIP_CANNOT_CONNECT_TO_REPO_SERVICE = "Cannot connect to repository service.";

    public static final String TEMPORARY_FOLDER = "Temporary";

    public static final String SHARED_RESULT_FOLDER = "SharedResult";

    public static final String ENVIRONMENT_TEMPORARY_LOCATION = "TEMPORARY_LOCATION";

    public static final String SECTION_CONFIG = "all";

    public static final String SUPPORT_REMOTE_SESSION = "support remote session";

    public static final String TA_CONFIG_FILE_NAME = "ta.config.ini";
    public static final String TA_FEATURES_FILE_NAME = "deprecated_config.ini";

    public static final String METADATA_SUMMARY_FILE = "Metadata.xml";

    public static final String NETWORK_FILE = "network.properties";

    public static final String TA_CONFIG_FOLDER = "config";

    public static final String TFS_HELPER = "TFSHelper";

    public static final String REST_API = "TFS2015U4";

    public static final String DEFAULT_AUTO_ZIP_SIZE = "2048"; // MB

    public static final String SUPPORT_LANGUAGUE = "support language";

    //login and change password
    public static final String KEY_OPENED_FROM_URL = "openedFromURL";

    public static final String DRALEVEL_DOMAIN = ".vendor.example";

    public static final String REPOSITORY_STATUS_JSON_FILE_NAME = "repository_status.json";

    public static final String ENGINE_MESSAGE_FOLDER = "engine_message";

    public static final String ADO_CONNECTION_TIMEOUT = "connectionTimeout";

    public static final String NO_AVAILBLE = "NA";

}
