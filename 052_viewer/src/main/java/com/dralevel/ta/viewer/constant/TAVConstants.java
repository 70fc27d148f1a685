/*
 * Holds the viewer's shared constants: numeric status codes and table column indices, command
 * strings, property and class-name keys, delimiters, file names and user-facing texts. Literal
 * values are fixed in the source. Every text fetched through ResourceViewer.getString, and the two
 * folders from BaseConfig, are computed once, when the class is first initialized, in declaration
 * order. Many localized texts are declared without final, so any code may assign them a new value,
 * and later readers see that value. All members are static, so nothing here holds per-instance
 * state.
 */
package com.dralevel.ta.viewer.constant;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.viewer.message.ResourceViewer;

import java.util.Arrays;
import java.util.List;

/**
 *         This class defines constants for TAViewer.
 */
public class TAVConstants {
    /**
     * Zero means success and each error code shown is negative, so a caller that tests result < 0
     * treats -2, -3 and -4 all as failures.
     */
    public static final int TA_OK = 0;
    public static final int TA_NONIMPLEMENT = -2;
    public static final int ERR_NO_CONNECTION_TACLIENT = -3;
    public static final int ERR_NOT_OPENED_ENTITY = -4;
    /**
     * Zero-based column indices of the properties table: the check box is column 0, the property
     * name column 1 and its value column 2. Reordering the table's columns means changing these
     * three values together.
     */
    public static final int TA_PROPERTIES_CHECKBOX_COLUMN = 0;
    public static final int TA_PROPERTIES_NAME_COLUMN = 1;
    public static final int TA_PROPERTIES_VALUE_COLUMN = 2;

    /**
     * Localized title, looked up by key once at class initialization. Because it is final it
     * cannot be replaced later, unlike the non-final menu texts further down.
     */
    public static final String TAVIEWER_TITLE = ResourceViewer
            .getString("TAVIEWER_TITLE");

    /**
     * Plain English literal that does not go through ResourceViewer, so it reads the same in every
     * locale.
     */
    public static final String TAED_TITLE = "Element definition";
    /**
     * The trailing Unicode escape stands for the trademark sign, which is stored as a single
     * character in the string.
     */
    public static final String TA_APPLICATION_NAME = "TestArchitect\u2122";
    /**
     * The leading dollar sign and the space after it are both part of the value, so an exact
     * comparison must include them.
     */
    public static final String CLASS_MAP_ENTITY_NAME = "$ Class Maps";

    /* Native message */
    public static final String MSG_ARG_DEVICE_ID = "deviceid";

    /* TACMD */
    public static final String GET_ENTITY_INFO_VIEWER = "get entity info";
    /**
     * Java string equality is case- and space-sensitive, so "checkin entity" and "check in entity"
     * are different strings. Each command here must be matched exactly as written.
     */
    public static final String CHECKIN_ENTITY_VIEWER = "checkin entity";
    public static final String CHECKOUT_ENTITY_VIEWER = "checkout entity";
    public static final String UPDATE_ENTITY_VIEWER = "update entity info";
    public static final String GET_OPEN_INTERFACE = "get open interface entities";
    public static final String GET_ACTIVE_INTERFACE_ENTITY = "get active interface entity";
    /**
     * This value begins with the whole text of GET_ACTIVE_INTERFACE_ENTITY. A startsWith test for
     * the shorter command would also accept this one, so only an exact comparison tells the two
     * apart.
     */
    public static final String GET_ACTIVE_INTERFACE_ENTITY_EMPTY_ON_TOP = "get active interface entity empty on top";
    public static final String GET_CURRENT_CLASS_MAP = "get current class map";
    public static final String GET_FOCUS_ENTITY = "get focus entity";
    public static final String CALL_TACLIENT_SAVE_INTERFACE = "call taclient save interface";
    public static final String ACTION_UPDATE_INTERFACE = "update interface";
    public static final String CALL_INTERFACE_VIEWER_REFRESH_RESULT = "call interface viewer refresh result";

    /**
     * Request and reply form a pair in which the reply is the request text plus " result": "get
     * interface viewer port" goes with "get interface viewer port result".
     */
    public static final String GET_INTERFACE_VIEWER_PORT = "get interface viewer port";
    public static final String GET_INTERFACE_VIEWER_PORTRESULT = "get interface viewer port result";
    public static final String CALL_INTERFACE_VIEWER_EXIT_RESULT = "call interface viewer exit result";

    public static final String CALL_TACLIENT_SHOW_UP = "call taclient show up";

    /**
     * The device commands follow the same pairing: "get device on viewer" goes with "get device on
     * viewer result", and "update device on viewer" goes with "update device on viewer result".
     */
    public static final String GET_DEVICE_ON_VIEWER = "get device on viewer"; 
    public static final String GET_DEVICE_ON_VIEWER_RESULT = "get device on viewer result"; 
    public static final String UPDATE_DEVICE_ON_VIEWER = "update device on viewer";
    public static final String UPDATE_DEVICE_ON_VIEWER_RESULT = "update device on viewer result";

    /**
     * Lowercase key with no space, unlike most multi-word keys in this class.
     */
    public static final String SERVER_ID = "serverid";

    /**
     * Holds the same text "id" as TAPROPERTY_ID, so a string comparison cannot tell which of the
     * two constants produced a value.
     */
    public static final String ID = "id";


    /**
     * Absolute paths of a hidden file (leading dot), one for Linux and one for macOS. Neither path
     * contains a variable part.
     */
    public static final String LINUX_SYS_CONF = "/etc/.velravex";
    public static final String MACOS_SYS_CONF = "/Applications/VelraVex/.velravex";

  
    /**
     * PROPERTY_DELIMITER, DELIMITER and TAB each hold a single tab character, and NEWLINE and
     * BREAK_LINE each hold a line feed. The members of each group are equal strings and can
     * replace one another without changing any result.
     */
    public static final String PROPERTY_DELIMITER = "\t";
    public static final String NATIVE_PROPERTY_DELIMITER = "@DEL@";
    public static final String PROPERTY_UNIQUE_DELIMITER = "-";
    /**
     * A vertical bar is the alternation operator in regular expressions. If this value is passed
     * to String.split, it must be quoted, for example with Pattern.quote. Unquoted,
     * "a|b".split("|") splits around every character and yields "a", "|" and "b".
     */
    public static final String TA_DELIMITER = "|";
    public static final String USE_FRAMES = "use frames";
    public static final String DEVICE = "device";
    /**
     * Same text as PLATFORM_ANDROID further down, so the two compare equal.
     */
    public static final String DEVICE_SETTING_ANDROID = "android";
    public static final String JAVA_REFLECTION = "java reflection";
    public static final String INTERFACE_ELEMENT = "interface element";
    public static final String INTERFACE_ENTITY = "interface entity";
    public static final String INTERFACE_ENTITY_SETTING = "interface entity setting";
    public static final String INTERFACE_FRAME = "interface frame";
    public static final String INTERFACE_END_FRAME = "end interface frame";
    /**
     * The stored key text is "unlocked container classes"; that value, not the field name, is what
     * any comparison sees.
     */
    public static final String UNLOCKED_STOP_CLASSES = "unlocked container classes";
    public static final String SHOW_UIA_CONTROLS_ONLY = "uia only";
    public static final String UIA_TECHNOLOGY = "uia technology";
    public static final String UIA_TECHNOLOGY_VIEWER = "uia technology viewer";
    public static final String UIA_TECHNOLOGY_ED = "uia technology ed";
    public static final String DELIMITER = "\t";
    public static final String NEWLINE = "\n";
    public static final String TECHNOLOGY = "technology";
    public static final String CHILD_WINDOW = "child window";
    public static final String DEFAULT_ROOT_NAME = "Root";
    /**
     * Geometry and descriptive property keys. TAPROPERTY_ENABLED below holds "enable", without a
     * trailing d, so lookups must use that exact spelling.
     */
    public static final String TAPROPERTY_LEFT = "left";
    public static final String TAPROPERTY_TOP = "top";
    public static final String TAPROPERTY_WIDTH = "width";
    public static final String TAPROPERTY_HEIGHT = "height";
    public static final String TAPROPERTY_RIGHT = "right";
    public static final String TAPROPERTY_CAPTION = "caption";
    public static final String TAPROPERTY_TITLE = "title";
    public static final String TAPROPERTY_ROLE = "role";
    public static final String TAPROPERTY_CLASSNAME = "class name";
    public static final String TAPROPERTY_DESCRIPTION = "description";
    public static final String TAPROPERTY_STATE = "state";
    public static final String TAPROPERTY_ENABLED = "enable";

    public static final String TAPROPERTY_VISIBLE = "visible";
    public static final String TAPROPERTY_STYLE = "style";
    /**
     * This value is also the only entry in DEPRECATED_PROPERTY near the end of the class.
     */
    public static final String TAPROPERTY_GLOBALPOS = "global pos";
    public static final String TAPROPERTY_ANCHOR = "anchor";
    public static final String TAPROPERTY_ANCHORPOS = "anchor pos";
    public static final String TAPROPERTY_XPATH = "xpath";
    public static final String TAPROPERTY_WINCLASS = "win class";
    public static final String TAPROPERTY_WINTYPE = "win type";
    public static final String TAPROPERTY_NAME = "name";
    public static final String TAPROPERTY_HANDLE = "handle";
    public static final String TAPROPERTY_MENUHANDLE = "menu handle";
    public static final String TAPROPERTY_PARENT = "parent";
    public static final String TAPROPERTY_OWNER = "owner";
    /**
     * Same value as ID above.
     */
    public static final String TAPROPERTY_ID = "id";
    public static final String TAPROPERTY_ACCNAME = "acc name";
    public static final String TAPROPERTY_ACCVALUE = "acc value";
    public static final String TAPROPERTY_PROCESS = "process";
    public static final String TAPROPERTY_TA_INDEX = "ta index";
    public static final String TAPROPERTY_TA_UNIQUE_PROPERTIES = "unique properties";
    public static final String TAPROPERTY_CAPTURE = "capture";
    public static final String TAPROPERTY_PLATFORM_SUPPORT = "platform support";
    public static final String TAPROPERTY_NATIVE_CLASS = "native class";
    /**
     * This text and the localized texts after it are public static but not final. Each is looked
     * up once at class initialization, and any code may later assign a new string, which every
     * subsequent reader of the field then sees.
     */
    public static String FILE_MENU = ResourceViewer.getString("FILE_MENU");
    public static String SAVE_MENUITEM = ResourceViewer
            .getString("SAVE_MENUITEM");
    public static String SWITCH_DEVICE_MENUITEM = ResourceViewer
            .getString("SWITCH_DEVICE_MENUITEM");
    public static String REFRESH_MENUITEM = ResourceViewer
            .getString("REFRESH_MENUITEM");
    public static String EXIT_MENUITEM = ResourceViewer
            .getString("EXIT_MENUITEM");

    public static String EDIT_MENU = ResourceViewer.getString("EDIT_MENU");
    public static String RENAME_MENUITEM = ResourceViewer
            .getString("RENAME_MENUITEM");
    public static String COPY_VALUE_MENUITEM = ResourceViewer
            .getString("COPY_VALUE_MENUITEM");

    public static String VIEW_MENU = ResourceViewer.getString("VIEW_MENU");
    public static String HIERACHY_VIEW_MENUITEM = ResourceViewer
            .getString("HIERACHY_VIEW_MENUITEM");
    public static String CLASS_VIEW_MENUITEM = ResourceViewer
            .getString("CLASS_VIEW_MENUITEM");
    public static String SWITCH_VIEW_MENUITEM = ResourceViewer
            .getString("SWITCH_VIEW_MENUITEM");
    public static String SHOW_INVI_WINDOWS_MENUITEM = ResourceViewer
            .getString("SHOW_INVI_WINDOWS_MENUITEM");
    public static String SHOW_INVI_CONTROLS_MENUITEM = ResourceViewer
            .getString("SHOW_INVI_CONTROLS_MENUITEM");
    public static String SHOW_ALL_PROCESS_MENUITEM = ResourceViewer
            .getString("SHOW_ALL_PROCESS_MENUITEM");
    public static String HTML_TAGS_MENU = ResourceViewer
            .getString("HTML_TAGS_MENU");
    public static String SHOW_ALL_HTML_TAGS_MENUITEM = ResourceViewer
            .getString("SHOW_ALL_HTML_TAGS_MENUITEM");
    public static String SHOW_FILTERED_HTML_TAGS_MENUITEM = ResourceViewer
            .getString("SHOW_FILTERED_HTML_TAGS_MENUITEM");

    public static String TOOL_MENU = ResourceViewer.getString("TOOL_MENU");
    public static String IDENTIFY_OBJECT_MENUITEM = ResourceViewer
            .getString("IDENTIFY_OBJECT_MENUITEM");
    public static String HIGHLIGHT_OBJECT_MENUITEM = ResourceViewer
            .getString("HIGHLIGHT_OBJECT_MENUITEM");
    public static String MAP_ENTITY_ELEMENT_MENUITEM = ResourceViewer
            .getString("MAP_ENTITY_ELEMENT_MENUITEM");
    public static String CLASS_MAPPING_MENUITEM = ResourceViewer
            .getString("CLASS_MAPPING_MENUITEM");
    public static String APPLICATION_SELECTION_MENUITEM = ResourceViewer
            .getString("APPLICATION_SELECTION_MENUITEM");

    /**
     * The lookup key is "SETTINGS", which differs from the field name, so a search for this entry
     * in the resource texts must use that key.
     */
    public static String SETTINGS_MENU = ResourceViewer.getString("SETTINGS");
    public static String ENABLE_FLASH_CONTROL = ResourceViewer
            .getString("ENABLE_FLASH_CONTROL");
    public static String AUTO_HIGHLIGHT_MENUITEM = ResourceViewer
            .getString("AUTO_HIGHLIGHT_MENUITEM");

    /**
     * Literal and not localized. GROUP_ELEMENTS_UI on the next line holds the text looked up under
     * the key GROUP_ELEMENTS.
     */
    public static String GROUP_ELEMENTS = "Group Elements";
    public static String GROUP_ELEMENTS_UI = ResourceViewer
            .getString("GROUP_ELEMENTS");
    /**
     * Literal key, not passed through ResourceViewer.
     */
    public static String CURRENT_DEVICE_ANDROID = "current device android";

    public static String PROPERTIES_INFORMATION = ResourceViewer
            .getString("PROPERTIES_INFORMATION");
    public static String PROPERTIES_COMPARITION_INFORMATION = ResourceViewer
            .getString("PROPERTIES_COMPARITION_INFORMATION");
    public static String NATIVE_PROPS_INFORMATION = ResourceViewer
            .getString("NATIVE_PROPS_INFORMATION");

    public static String CLASS_NAME = ResourceViewer.getString("CLASS_NAME");
    public static String WIN_TYPE = ResourceViewer.getString("WIN_TYPE");

    public static String CURRENT_CLASS = ResourceViewer
            .getString("CURRENT_CLASS");
    public static String MAP_TO_CLASS = ResourceViewer
            .getString("MAP_TO_CLASS");

    /**
     * Uses the key POPUP_ADD_TO_NEW_CLASSES, the same key read for POPUP_ADD_TO_NEW_CLASSES and
     * ADD_TO_NEW_CLASSES below, so all three start out with the same text. Only the two non-final
     * fields can later be reassigned to something else.
     */
    public static String MAP_TO_NEW_CLASS = ResourceViewer
            .getString("POPUP_ADD_TO_NEW_CLASSES");
    public static String NOTE = ResourceViewer.getString("NOTE");
    public static String IGNORE = ResourceViewer.getString("IGNORE");
    public static String LEARN_MORE = ResourceViewer.getString("LEARN_MORE");
    public static String ANCHOR_SELECTOR_DIALOG_TITLE = ResourceViewer
            .getString("ANCHOR_SELECTOR_DIALOG_TITLE");

    public static String SELECT_INTERFACE_DEFINITION_TITLE = ResourceViewer
            .getString("SELECT_INTERFACE_DEFINITION_TITLE");
    public static String ENTITY = ResourceViewer.getString("ENTITY");
    public static String PROJECT = ResourceViewer.getString("PROJECT");
    public static String REPOSITORY = ResourceViewer.getString("REPOSITORY");

    public static String CAPTION_TITLE = ResourceViewer
            .getString("CAPTION_TITLE");
    public static String TA_NAME_TITLE = ResourceViewer
            .getString("TA_NAME_TITLE");
    public static String TA_CLASS_TITLE = ResourceViewer
            .getString("TA_CLASS_TITLE");
    public static String LOCATION_IN_HIERARCHY = ResourceViewer
            .getString("LOCATION_IN_HIERARCHY");
    public static String HIGHLIGHT = ResourceViewer.getString("HIGHLIGHT");

    public static String INTERFACE_ENTITY_TITLE = ResourceViewer
            .getString("INTERFACE_ENTITY_TITLE");

    public static String CAPTION_BTN_LESS = ResourceViewer
            .getString("CAPTION_BTN_LESS");
    public static String CAPTION_BTN_MORE = ResourceViewer
            .getString("CAPTION_BTN_MORE");
    public static String CAPTION_BTN_CANCEL = ResourceViewer
            .getString("CAPTION_BTN_CANCEL");

    public static String TOOLTIP_HIGHLIGHT = ResourceViewer
            .getString("TOOLTIP_HIGHLIGHT");
    public static String TOOLTIP_REFRESH = ResourceViewer
            .getString("TOOLTIP_REFRESH");
    public static String TOOLTIP_SAVE = ResourceViewer
            .getString("TOOLTIP_SAVE");

    public static String TOOLTIP_IDENFITY = ResourceViewer
            .getString("TOOLTIP_IDENFITY");
    public static String TOOLTIP_IDENFITY_IN_WINDOWS = ResourceViewer
            .getString("TOOLTIP_IDENFITY_IN_WINDOWS");
    public static String TOOLTIP_HTML_FILTER = ResourceViewer
            .getString("TOOLTIP_HTML_FILTER");
    public static String TOOLTIP_CAPTURE_ALL_CONTROLS = ResourceViewer
            .getString("TOOLTIP_CAPTURE_ALL_CONTROLS");
    public static String MAP_TO_MISSING_ELEMENT = ResourceViewer
            .getString("MAP_TO_MISSING_ELEMENT");
    public static String TOOLTIP_DEVICE_MODE = ResourceViewer
            .getString("TOOLTIP_DEVICE_MODE");

    public static String COPY_DEFINITION = ResourceViewer
            .getString("COPY_DEFINITION");
    public static String CAPTURE_ALL_CONTROLS = ResourceViewer
            .getString("CAPTURE_ALL_CONTROLS");
    public static String SET_CHILD_WINDOW = ResourceViewer
            .getString("SET_CHILD_WINDOW");
    public static String TEXT_RECOGNITION = ResourceViewer
            .getString("TEXT_RECOGNITION");

    /**
     * The same three keys are read again for the final ADD_TO_* fields further down, so at
     * initialization each pair holds equal texts.
     */
    public static String POPUP_ADD_TO_KNOWN_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_KNOWN_CLASSES");
    public static String POPUP_ADD_TO_NEW_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_NEW_CLASSES");
    public static String POPUP_ADD_TO_OTHER_KNOWN_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_OTHER_KNOWN_CLASSES");
    public static String HELP_MENU = ResourceViewer.getString("HELP_MENU");
    public static String INDEX_MENUITEM = ResourceViewer
            .getString("INDEX_MENUITEM");
    public static String ABOUT_MENUITEM = ResourceViewer
            .getString("ABOUT_MENUITEM");
    public static String PROPERTIES_FILTER_MENUITEM = ResourceViewer
            .getString("PROPERTIES_FILTER_MENUITEM");
    public static String SHOW_HTML_IN_BROWSER_MENUITEM = ResourceViewer
            .getString("SHOW_HTML_IN_BROWSER_MENUITEM");

    public static String MSG_DUPLICATE_TITLE_TA_NAME = ResourceViewer
            .getString("MSG_DUPLICATE_TITLE_TA_NAME");

    public static String MSG_EMPTY_TITLE_TA_NAME = ResourceViewer
            .getString("MSG_EMPTY_TITLE_TA_NAME");

    public static String TABLE_NAME = ResourceViewer.getString("TABLE_NAME");

    /**
     * A space is appended to the looked-up text so that a name concatenated after it is separated
     * from it. If the lookup returned "Entity", the field holds "Entity ", and ENTITY_TAB_TITLE +
     * "Login" gives "Entity Login".
     */
    public static String ENTITY_TAB_TITLE = ResourceViewer
            .getString("ENTITY_TAB_TITLE") + " ";
    public static String TABLE_DEFAULT_HEADER_NAME = ResourceViewer
            .getString("TABLE_DEFAULT_HEADER_NAME");
    public static String TABLE_DEFAULT_HEADER_VALUE = ResourceViewer
            .getString("TABLE_DEFAULT_HEADER_VALUE");
    public static String TABLE_DEFAULT_HEADER_DEFINED_VALUE = ResourceViewer
            .getString("TABLE_DEFAULT_HEADER_DEFINED_VALUE");
    public static String TABLE_DEFAULT_HEADER_CURRENT_VALUE = ResourceViewer
            .getString("TABLE_DEFAULT_HEADER_CURRENT_VALUE");
    public static String TABLE_DEFAULT_HEADER_PROPERTY_NAME = ResourceViewer
            .getString("TABLE_DEFAULT_HEADER_PROPERTY_NAME");

    /**
     * Literal keys and values, not localized.
     */
    public static final String NON_CLASS = "non class";
    public static final String LEVEL = "level";
    public static final String TA_NAME = "ta name";
    public static final String GDI_TEXT = "gditext";
    public static final String TA_CLASS = "ta class";
    /**
     * The parentheses are part of the stored value.
     */
    public static final String NOT_MAPPED = "(not mapped)";
    /**
     * Two technology labels, "Default" and "UI Automation", kept as literals.
     */
    public static final String TECHNOLOGY_DEFAULT = "Default";
    public static final String TECHNOLOGY_UIA = "UI Automation";

    /**
     * Status texts, final, each looked up once at class initialization.
     */
    public static final String SV_SCANNING = ResourceViewer
            .getString("SV_SCANING_STATUS");
    public static final String SV_INTAKECHILDREN = ResourceViewer
            .getString("SV_SCANING_STATUS");
    public static final String SV_REFRESHINGNODE = ResourceViewer
            .getString("SV_REFRESHING_STATUS");
    public static final String SV_LOADINGWINDOW = ResourceViewer
            .getString("SV_LOADING_WINDOWS");
    public static final String SV_LOADINGCONTROL = ResourceViewer
            .getString("SV_LOADINGCONTROL");
    public static final String SV_IDENTIFYING = ResourceViewer
            .getString("SV_IDENTIFYING_STATUS");
    /**
     * " - " is appended after the looked-up text, so if the lookup returned "Ready", SV_READY +
     * "x" reads "Ready - x".
     */
    public static final String SV_READY = ResourceViewer.getString("SV_READY")
            + " - ";
    public static final String SV_WORKING_ON_INTERFACE_ENTITY = ResourceViewer
            .getString("SV_WORKING_ON_INTERFACE_ENTITY");
    public static final String SV_CALCULATING_PROPERTIES = ResourceViewer
            .getString("SV_CALCULATING_PROPERTIES");
    public static final String SV_CLICK_IDENTIFY_TO_START_IDENTIFY_CONTROL = ResourceViewer
            .getString("SV_CLICK_IDENTIFY_TO_START_IDENTIFY_CONTROL");
    /**
     * A format pattern: "%s - " comes first, then the looked-up text.
     * String.format(SV_CLICK_SAVE_TO_SAVE_CONTROL, "Login") gives "Login - " followed by that
     * text. Because the looked-up text becomes part of the pattern, any percent sign inside it is
     * read as a format specifier.
     */
    public static final String SV_CLICK_SAVE_TO_SAVE_CONTROL = "%s - "
            + ResourceViewer.getString("SV_CLICK_SAVE_TO_SAVE_CONTROL");
    public static final String SV_CLICK_HIGHLIGHT_TO_HIGHLIGHT_CONTROL = ResourceViewer
            .getString("SV_CLICK_HIGHLIGHT_TO_HIGHLIGHT_CONTROL");
    public static final String SV_DOUBLE_CLICK_TO_MAP_CONTROL = ResourceViewer
            .getString("SV_DOUBLE_CLICK_TO_MAP_CONTROL");
    public static final String SV_DOUBLE_CLICK_TO_MAP_SELECTED_WINDOW = ResourceViewer
            .getString("SV_DOUBLE_CLICK_TO_MAP_SELECTED_WINDOW");

    /**
     * Also a format pattern, with the placeholder at the end inside double quotes. Formatting it
     * with "OK" appends a space and then "OK" in quotes to the looked-up text.
     */
    public static final String SV_DOUBLE_CLICK_TO_MAP_SELECTED_CONTROL = ResourceViewer
            .getString("SV_DOUBLE_CLICK_TO_MAP_SELECTED_CONTROL") + " \"%s\"";
    /**
     * Both folders are read from BaseConfig once, at class initialization. If BaseConfig reports a
     * different folder later, these fields still hold the first value.
     */
    public static final String TA_INSTALL_DIR = BaseConfig.getInstallDir(); 
    public static final String TA_DATA_DIR = BaseConfig.getDataFolder();
    /**
     * Key strings. "all", "display", "general" and "classes" name sessions, matching the
     * STR_SESSIONNAME_ prefix.
     */
    public static final String STR_IGNORE_PROPERTIES = "ignore properties";
    public static final String STR_SESSIONNAME_ALL = "all";
    public static final String STR_SESSIONNAME_DISPLAY = "display";
    public static final String STR_SESSIONNAME_GENERAL = "general";
    public static final String STR_SESSIONNAME_CLASSES = "classes";
    /**
     * Bare file names with no folder part, each ending in .dat.
     */
    public static final String FILENAME_PREFS = "prefs.dat";
    public static final String FILENAME_WINDOWS = "wininf.dat";
    public static final String FILENAME_HTML = "webinf.dat";
    public static final String FILENAME_JAVA = "javainf.dat";
    public static final String FILENAME_WPF = "wpfinf.dat";
    public static final String FILENAME_FLASH = "flashinf.dat";
    public static final String FILENAME_IA = "msaainf.dat";
    public static final String FILENAME_QT = "qtinf.dat";
    public static final String FILENAME_WINFORM = "dotnetinf.dat";
    public static final String FILENAME_PROPERTIES_DESCRIPTION = "properties_description.dat";
    public static final String FILENAME_UIAUTOMATION = "uiainf.dat";

    /**
     * Class-name values. TACLASS_ENTITY holds "window", not "entity", so comparisons against it
     * must use "window".
     */
    public static final String TACLASS_ENTITY = "window";
    public static final String TACLASS_BUTTON = "button";
    public static final String TACLASS_COMBOBOX = "combobox";
    public static final String TACLASS_LISTBOX = "listbox";
    public static final String TACLASS_LABEL = "label";
    public static final String TACLASS_LISTVIEW = "listview";
    public static final String TACLASS_TABLE = "table";
    public static final String TACLASS_TEXTBOX = "textbox";
    public static final String TACLASS_TRACKBAR = "trackbar";
    public static final String TACLASS_TREEVIEW = "treeview";
    public static final String TACLASS_FRAME = "frame";
    public static final String TACLASS_RADIOBUTTON = "radio button";
    public static final String TACLASS_CHECKBOX = "checkbox";
    public static final String TACLASS_LINK = "link";
    public static final String TACLASS_IMAGE = "image";
    /**
     * These two values are hyphenated, "select-multiple" and "select-one", unlike the
     * space-separated class names around them.
     */
    public static final String TACLASS_SELECTMULTI = "select-multiple";
    public static final String TACLASS_SELECTSINGLE = "select-one";
    public static final String TACLASS_TOOLBAR = "toolbar";
    /**
     * TACLASS_SPIN holds "spinbox", while TACLASS_SPINBOX below holds "spin box" with a space, so
     * the two do not compare equal.
     */
    public static final String TACLASS_SPIN = "spinbox";
    public static final String TACLASS_DATAGRID = "data grid";
    /**
     * Same value "tab control" as TACLASS_TABCONTROL further down, so the two constants are equal
     * strings.
     */
    public static final String TACLASS_TAB = "tab control";
    public static final String TACLASS_DATETIME = "datetime";
    public static final String TACLASS_MENUBAR = "menu bar";
    public static final String TACLASS_PROGRESSBAR = "progress bar";
    public static final String TACLASS_SLIDER = "slider";
    public static final String TACLASS_SPINBOX = "spin box";

    public static final String TACLASS_GENERIC = "generic";
    public static final String TACLASS_TEXTBLOCK = "textblock";
    public static final String TACLASS_TABITEM = "tab item";
    public static final String TACLASS_SCROLLBAR = "scrollbar";
    public static final String TACLASS_MENUITEM = "menu item";
    public static final String TACLASS_PASSWORDTEXT = "password text";
    public static final String TACLASS_RICHTEXT = "richtext";

    public static final String TACLASS_CELL = "cell";
    public static final String TACLASS_TREENODE = "tree node";
    public static final String TACLASS_LISTBOXITEM = "listbox item";
    public static final String TACLASS_LISTVIEWITEM = "listview item";
    public static final String TACLASS_CALENDAR = "calendar";
    public static final String TACLASS_TABCONTROL = "tab control";
    public static final String TACLASS_STATUSBAR = "status bar";
    public static final String TACLASS_DOCUMENTVIEWER = "document viewer";
    public static final String TACLASS_SEPARATOR = "separator";
    public static final String TACLASS_WEBBROWSER = "web browser";
    public static final String TACLASS_EXPANDER = "expander";

    /**
     * UI Automation
     */
    public static final String TACLASS_ROW = "row";
    public static final String TACLASS_SPINNER = "spinner";
    public static final String TACLASS_HYPERLINK = "hyperlink";
    public static final String TACLASS_GROUPBOX = "groupbox";
    public static final String TACLASS_DATEPICKER = "datepicker";

    /**
     * Toggle tooltips in on/off pairs, each looked up under its own key. Like the menu texts,
     * these fields are not final.
     */
    public static String TOOLTIP_AUTO_HIGHLIGHT_ON = ResourceViewer
            .getString("TOOLTIP_AUTO_HIGHLIGHT_ON");
    public static String TOOLTIP_AUTO_HIGHLIGHT_OFF = ResourceViewer
            .getString("TOOLTIP_AUTO_HIGHLIGHT_OFF");
    public static String TOOLTIP_UIA_TECHNOLOGY_ON = ResourceViewer
            .getString("TOOLTIP_UIA_TECHNOLOGY_ON");
    public static String TOOLTIP_UIA_TECHNOLOGY_OFF = ResourceViewer
            .getString("TOOLTIP_UIA_TECHNOLOGY_OFF");

    /*
     * LIST VIEW AREA: NAME AND VALUE
     */
    public static String NAME_UNLOCKED_STROP_CLASSES = ResourceViewer
            .getString("NAME_UNLOCKED_STROP_CLASSES");
    public static String NAME_SHOW_UIA_CONTROLS_ONLY = ResourceViewer
            .getString("NAME_SHOW_UIA_CONTROLS_ONLY");
    public static String NAME_TECHNOLOGY = ResourceViewer
            .getString("NAME_TECHNOLOGY");
    public static String NAME_CHILD_WINDOW = ResourceViewer
            .getString("NAME_CHILD_WINDOW");

    /**
     * Texts for the container-class settings dialog and its buttons, looked up once and
     * reassignable.
     */
    public static String CONTAINER_CLASS_SETTING_DLG_TITLE = ResourceViewer
            .getString("CONTAINER_CLASS_SETTING_DLG_TITLE");
    public static String SETTING_LIST_TITLE = ResourceViewer
            .getString("SETTING_LIST_TITLE");
    public static String LIST_BOX = ResourceViewer.getString("LIST_BOX");
    public static String LIST_VIEW = ResourceViewer.getString("LIST_VIEW");
    public static String TABLE = ResourceViewer.getString("TABLE");
    public static String TREE = ResourceViewer.getString("TREE");
    public static String SETTING_DLG_NOTE = ResourceViewer
            .getString("SETTING_DLG_NOTE");
    public static String BTN_UNLOCK = ResourceViewer.getString("BTN_UNLOCK");
    public static String BTN_SETTINGS = ResourceViewer.getString("BTN_SETTINGS");
    public static String BTN_APPLY = ResourceViewer.getString("BTN_APPLY");
    public static String BTN_CANCEL = ResourceViewer.getString("BTN_CANCEL");
    public static String BTN_OPEN = ResourceViewer.getString("BTN_OPEN");

    public static String LOADING = ResourceViewer.getString("LOADING");
    public static String DEPRECATION_CONTENT = ResourceViewer
            .getString("DEPRECATION_CONTENT");

    public static final String BREAK_LINE = "\n";
    public static final String TAB = "\t";
    /**
     * PLATFORM_ANDROID holds the same text as DEVICE_SETTING_ANDROID. Both platform names are
     * lowercase.
     */
    public static final String PLATFORM_ANDROID = "android";
    public static final String PLATFORM_IOS = "ios";
    /**
     * Charset name accepted by standard Java APIs that take a charset name, for example new
     * String(bytes, UTF8). StandardCharsets.UTF_8 is the typed equivalent.
     */
    public static final String UTF8 = "UTF-8";
    /*
     * Warning message
     */
    public static final String INFO_DETECT_OFFLINE_DEVICE = ResourceViewer
            .getString("INFO_DETECT_OFFLINE_DEVICE"); 

    /**
     * Device warnings, final, each looked up once at class initialization.
     */
    public static final String WARNING_NO_DEVICE_CONNECT = ResourceViewer
            .getString("WARNING_NO_DEVICE_CONNECT");
    public static final String WARNING_DEVICE_BUSY = ResourceViewer
            .getString("WARNING_DEVICE_BUSY");
    public static final String WARNING_DEVICE_BUSY_WHEN_SELECTED = ResourceViewer
            .getString("WARNING_DEVICE_BUSY_WHEN_SELECTED");
    public static final String WARNING_CURRENT_DEVICE_ERROR = ResourceViewer
            .getString("WARNING_CURRENT_DEVICE_ERROR");

    /*
     * Loading dialog
     */
    public static final String LOADING_DIALOG_TITLE = "TALoading...";

    /**
     * LOCAL PC text
     */
    public static final String LOCAL_PC = "Computer";

    /**
     * POPUP MENU (Add to classes)
     * 
     */
    public static final String ADD_TO_KNOWN_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_KNOWN_CLASSES");
    /**
     * These final fields read the same keys as the non-final POPUP_ADD_TO_* fields above. They
     * keep the initial text even if those fields are reassigned.
     */
    public static final String ADD_TO_NEW_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_NEW_CLASSES");
    public static final String ADD_TO_OTHER_KNOWN_CLASSES = ResourceViewer
            .getString("POPUP_ADD_TO_OTHER_KNOWN_CLASSES");

    /**
     * Single-character separator strings.
     */
    public static final String SEMICOLON = ";";
    public static final String EMPTY = "";

    /**
     * Uppercase, unlike the lowercase keys elsewhere, so a case-sensitive match must use
     * "PLATFORM" exactly.
     */
    public static final String SECTION_PLATFORM = "PLATFORM";
    public static final String COMMA = ",";

    /**
     * Same values as TACLASS_LISTBOX, TACLASS_LISTVIEW, TACLASS_TABLE and TACLASS_TREEVIEW, so
     * each constant here compares equal to its TACLASS counterpart.
     */
    public static final String STOP_CLASS_LISTBOX = "listbox";
    public static final String STOP_CLASS_LISTVIEW = "listview";
    public static final String STOP_CLASS_TABLE = "table";
    public static final String STOP_CLASS_TREEVIEW = "treeview";
    public static final String SETTINGS = "settings";

    /**
     * These are the same texts Boolean.toString produces. Boolean.parseBoolean returns true only
     * for "true" (ignoring case), so any other string, FALSE_STRING included, parses to false.
     */
    public static final String TRUE_STRING = "true";
    public static final String FALSE_STRING = "false";

    /**
     * A fully qualified class name held as plain text. Renaming or moving that class does not
     * change this string, so the two have to be updated together.
     */
    public static final String ELEMENT_DEFINITION_CLASS_NAME = "com.dralevel.ta.ws.viewer.gui.dialog.PropertySelection";

    /**
     * Comparison modes as plain ints: 0 for a control, 1 for a window.
     */
    public static final int VIEWER_CONTROL_COMPARISON = 0;
    public static final int VIEWER_WINDOW_COMPARISON = 1;
    /**
     * Arrays.asList returns a fixed-size list: get, contains and set work, but add and remove
     * throw UnsupportedOperationException. The field is final but the list is not unmodifiable, so
     * a set call changes the one shared list for every reader. It holds the single entry "global
     * pos".
     */
    public static final List<String> DEPRECATED_PROPERTY = Arrays
            .asList(TAPROPERTY_GLOBALPOS);

    /**
     * Feature name
     */
    public static final String HIGH_LIGHT_FEATURE_NAME = ResourceViewer
            .getString("HIGH_LIGHT_FEATURE_NAME");
    public static final String AUTO_HIGH_LIGHT_FEATURE_NAME = ResourceViewer
            .getString("AUTO_HIGH_LIGHT_FEATURE_NAME");
    public static final String MAP_TO_KNOWN_CLASS_FEATURE_NAME = ResourceViewer
            .getString("MAP_TO_KNOWN_CLASS_FEATURE_NAME");
    public static final String MAP_TO_NEW_CLASS_FEATURE_NAME = ResourceViewer
            .getString("MAP_TO_NEW_CLASS_FEATURE_NAME");
    public static final String MAP_TO_ANOTHER_KNOWN_CLASS_FEATURE_NAME = ResourceViewer
            .getString("MAP_TO_ANOTHER_KNOWN_CLASS_FEATURE_NAME");
    public static final String CAPTURE_ALL_CONTROLS_FEATURE_NAME = ResourceViewer
            .getString("CAPTURE_ALL_CONTROLS_FEATURE_NAME");
    public static final String SELECT_ANCHOR_POS_FEATURE_NAME = ResourceViewer
            .getString("SELECT_ANCHOR_POS_FEATURE_NAME");
    public static final String DOUBLE_CLICK_TO_MAP_FEATURE_NAME = ResourceViewer
            .getString("DOUBLE_CLICK_TO_MAP_FEATURE_NAME");
    public static final String DOUBLE_CLICK_TO_UNMAP_FEATURE_NAME = ResourceViewer
            .getString("DOUBLE_CLICK_TO_UNMAP_FEATURE_NAME");
    public static final String MAP_TO_MISSING_ELEMENT_FEATURE_NAME = ResourceViewer
            .getString("MAP_TO_MISSING_ELEMENT_FEATURE_NAME");

    /**
     * Check current technology is support Viewer or not?
     */
    public static final String TA_IS_VIEWER_SUPPORT = "is support viewer";
    /**
     * The value is built from three literals joined with +, and no separator is inserted between
     * them, so each piece must carry its own slashes and hyphens. Being made only of literals, the
     * result is still a single constant string.
     */
    public static final String WARNING_LINK_VIEWER_NOT_SUPPORT =
            "https://docs.product.example/"
                    + "user-guide/interface-definitions/the-interface-"
                    + "viewer/interpreting-the-interface-viewer";

    /**
     * Literal key "browser name", lowercase with a space like most keys here.
     */
    public static final String TA_BROWSER_NAME = "browser name";
}
