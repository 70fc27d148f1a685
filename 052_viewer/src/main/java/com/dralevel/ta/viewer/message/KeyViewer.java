/*
 * Declares one holder of string constants and nothing else: no methods, no instance fields and no
 * code that runs. Each constant is a public static final String whose value is its own field name,
 * letter for letter, so passing the field or that literal text yields equal strings. Because every
 * value is a literal, javac treats each one as a compile-time constant and copies its text into
 * each class that reads it. Reading such a constant does not trigger class initialization, so
 * there is no call order or shared mutable state to respect.
 */
package com.dralevel.ta.viewer.message;

/**
 * Constants are read through the class name, since no instance state exists. Field order and the
 * blank-line grouping carry no meaning to the compiler. Because field names in a class must be
 * unique and each value equals its name, no two values here can be equal.
 */
public class KeyViewer {

    /**
     * Value and name are kept identical here and everywhere below. The compiler does not check
     * that match, so editing one side alone still compiles but makes the field name stop telling a
     * reader the exact key text.
     */
    public final static String WARNING_OBJECT_NOT_EXISTS_ACTION = "WARNING_OBJECT_NOT_EXISTS_ACTION";
    public final static String WARNING_OBJECT_NOT_EXISTS_VIEWER = "WARNING_OBJECT_NOT_EXISTS_VIEWER";
    /**
     * This value contains the text of the next-shorter key only as a substring, and neither is a
     * prefix of the other. Code that must tell this key from the one above needs exact equality,
     * not contains.
     */
    public final static String WARNING_OBJECT_NOT_EXISTS_NO_PROPERTIES_VIEWER = "WARNING_OBJECT_NOT_EXISTS_NO_PROPERTIES_VIEWER";
    public final static String MESSAGE_NO_MATCHING_WINDOW = "MESSAGE_NO_MATCHING_WINDOW";
    public final static String WARNING_UNMAPPED_OBJECT = "WARNING_UNMAPPED_OBJECT";
    public final static String WARNING_NO_OPEN_ENTITY_TO_MATCHING = "WARNING_NO_OPEN_ENTITY_TO_MATCHING";
    public final static String MESSAGE_NONE_OPENING_INTERFACE_TO_MAP_CLASS = "MESSAGE_NONE_OPENING_INTERFACE_TO_MAP_CLASS";
    public final static String MESSAGE_NONE_OPENING_CLASS_MAP_TO_MAP_CLASS = "MESSAGE_NONE_OPENING_CLASS_MAP_TO_MAP_CLASS";
    /**
     * Being distinct compile-time constants, these fields can serve directly as case labels in a
     * switch on a String; adding a field with a duplicate value is impossible because the field
     * name would clash first.
     */
    public final static String MESSAGE_OBJECT_NOT_ALIVE = "MESSAGE_OBJECT_NOT_ALIVE";
    public final static String MESSAGE_SHOW_SAVE_UNMAPPED = "MESSAGE_SHOW_SAVE_UNMAPPED";
    public final static String WARNING_AT_LEAST_ONE_NAPROP_OF_ELEMENT_MESSAGE = "WARNING_AT_LEAST_ONE_NAPROP_OF_ELEMENT_MESSAGE";
    public final static String MESSAGE_NOT_MAP_CLASS_FOR_ELEMENT = "MESSAGE_NOT_MAP_CLASS_FOR_ELEMENT";
    public final static String WARNING_AT_LEAST_ONE_TAG = "WARNING_AT_LEAST_ONE_TAG";
    public final static String MESSAGE_SHOW_MAPPED = "MESSAGE_SHOW_MAPPED";
    /**
     * Changing any value means recompiling every class that reads it, because javac has copied the
     * old text into those classes' constant pools; a stale class keeps the previous string.
     */
    public final static String NO_CONNECTION_TACLIENT_MSG = "NO_CONNECTION_TACLIENT_MSG";
    public final static String MESSAGE_SAVE_THE_CHANGES = "MESSAGE_SAVE_THE_CHANGES";
    public final static String DEFINITION_VIEWONLY_MSG = "DEFINITION_VIEWONLY_MSG";
    public final static String MESSAGE_NOT_OPENED_ENTITY = "MESSAGE_NOT_OPENED_ENTITY";
    public final static String DEFINITION_SAVING_FAILED_MSG = "DEFINITION_SAVING_FAILED_MSG";
    public final static String WARNING_AT_LEAST_ONE_TAPROP_OF_ENTITY_MESSAGE = "WARNING_AT_LEAST_ONE_TAPROP_OF_ENTITY_MESSAGE";
    public final static String MSG_IS_EMPTY_TA_NAME = "MSG_IS_EMPTY_TA_NAME";
    public final static String RENAME_TANAME_CANNOT_EMPTY = "RENAME_TANAME_CANNOT_EMPTY";
    public final static String CONFIRM_DELETE = "CONFIRM_DELETE";
    public final static String RENAME_EXIST_MESSAGE = "RENAME_EXIST_MESSAGE";
    public final static String MESSAGE_ENTITY_ALREADY_MAPPED = "MESSAGE_ENTITY_ALREADY_MAPPED";
    public final static String ERR_LOADING_LIB_FAIL = "ERR_LOADING_LIB_FAIL";
    public final static String RENAME_INVALID_MESSAGE = "RENAME_INVALID_MESSAGE";
    public final static String MESSAGE_INVALID_NATIVE_CLASS = "MESSAGE_INVALID_NATIVE_CLASS";
    public final static String MESSAGE_NOT_AVALIABLE_ENTITYDEFINITION = "MESSAGE_NOT_AVALIABLE_ENTITYDEFINITION";
    /**
     * The long name is the whole value; no shortening or mapping is applied anywhere in this
     * class.
     */
    public final static String MSG_WS_IDENTIFY_INTERFACE_ELEMENT_DUPLICATE_DEFINITION = "MSG_WS_IDENTIFY_INTERFACE_ELEMENT_DUPLICATE_DEFINITION";
    public final static String WARNING_AT_LEAST_ONE_PROP_SELECTED = "WARNING_AT_LEAST_ONE_PROP_SELECTED";
    public final static String MSG_DUPLICATE_TA_NAME = "MSG_DUPLICATE_TA_NAME";
    public final static String MESSAGE_NOT_FOUND_MAPPED_WINDOW = "MESSAGE_NOT_FOUND_MAPPED_WINDOW";
    public final static String WARNING_NON_SELECT_PROCESS = "WARNING_NON_SELECT_PROCESS";
    public final static String WARNING_NO_DEFINITION_TO_SAVE = "WARNING_NO_DEFINITION_TO_SAVE";
    public final static String WARNING_AT_LEAST_ONE_TAPROP_OF_ELEMENT_MESSAGE = "WARNING_AT_LEAST_ONE_TAPROP_OF_ELEMENT_MESSAGE";
    public final static String DEFINITION_CLOSED_MSG = "DEFINITION_CLOSED_MSG";
    /**
     * The missing space before the literal here and on a few other lines has no effect on the
     * value.
     */
    public final static String MESSAGE_FOCUS_ON_PROJECT ="MESSAGE_FOCUS_ON_PROJECT";
    public final static String MESSAGE_MANY_OPENING_WINDOWS = "MESSAGE_MANY_OPENING_WINDOWS";
    public final static String MESSAGE_NONE_CAPTURED_PROPERTIES = "MESSAGE_NONE_CAPTURED_PROPERTIES";
    public final static String MESSAGE_UNASSIGNED_ANCHOR = "MESSAGE_UNASSIGNED_ANCHOR";
    public final static String MESSAGE_NOT_MAP_CLASS = "MESSAGE_NOT_MAP_CLASS";
    public final static String MESSAGE_NOT_CHOOSE_NODE = "MESSAGE_NOT_CHOOSE_NODE";
    public final static String RENAME_INVALID_NAME_LEN_OF_INTERFACE_ELEMENT = "RENAME_INVALID_NAME_LEN_OF_INTERFACE_ELEMENT";
    public final static String WARNING_SELECT_INTERFACE_DEFINITION = "WARNING_SELECT_INTERFACE_DEFINITION";
    public final static String WARNING_TA_EXTENSION_NOT_ENABLE = "WARNING_TA_EXTENSION_NOT_ENABLE";
    public final static String WARNING_GETTOPWINDOW_EMPTY_DEVICE = "WARNING_GETTOPWINDOW_EMPTY_DEVICE";
    public final static String MSG_VIEWER_LICENCSE_SWITCH_TO_ENTERPRISE="MSG_VIEWER_LICENCSE_SWITCH_TO_ENTERPRISE";
    /**
     * Written public static final where most lines say public final static; Java accepts modifiers
     * in any order and both forms declare the same kind of constant.
     */
    public static final String MSG_LICENSE_CANNOT_CHECK_LICENSE = "MSG_LICENSE_CANNOT_CHECK_LICENSE";
    public static final String MSG_CONFIRM_CHECKOUT = "MSG_CONFIRM_CHECKOUT";
    public final static String MSG_INVALID_NEWCLASS = "MSG_INVALID_NEWCLASS";
    public final static String MSG_INVALID_NEWCLASS_WITH_WINDOW = "MSG_INVALID_NEWCLASS_WITH_WINDOW";
    public final static String MSG_DUPLICATE_NEWCLASS = "MSG_DUPLICATE_NEWCLASS";
    public final static String MSG_EMPTY_NATIVECLASS = "MSG_EMPTY_NATIVECLASS";
    public final static String MSG_EMPTY_NEWCLASS = "MSG_EMPTY_NEWCLASS";
    public final static String MSG_DUPLICATE_MAPPING = "MSG_DUPLICATE_MAPPING";
    /**
     * This key and the following one share the prefix of the key above them, so for example
     * "MSG_DUPLICATE_MAPPING".equals(MSG_DUPLICATE_MAPPING_NEW) is false while startsWith would be
     * true; only exact comparison keeps the three apart.
     */
    public final static String MSG_DUPLICATE_MAPPING_REPLACE = "MSG_DUPLICATE_MAPPING_REPLACE";
    public final static String MSG_DUPLICATE_MAPPING_NEW = "MSG_DUPLICATE_MAPPING_NEW";
    public final static String MSG_CONFIRM_CHECKOUT_CLASSMAP = "MSG_CONFIRM_CHECKOUT_CLASSMAP";
    public final static String MSG_CONFIRM_UNLOCKED_STOP_CLASSES = "MSG_CONFIRM_UNLOCKED_STOP_CLASSES";
    public final static String MSG_APPLY_DONT_SHOW_DIALOG_AGAIN = "MSG_APPLY_DONT_SHOW_DIALOG_AGAIN";
    public final static String MSG_MAPPING_DOESNT_BELONG_TO_ANY_PLATFORM = "MSG_MAPPING_DOESNT_BELONG_TO_ANY_PLATFORM";
    public final static String MSG_INVALID_STRUCTURE_CLASS_MAP = "MSG_INVALID_STRUCTURE_CLASS_MAP";
    /**
     * The 2000 is only part of the key text. This class stores no number, so nothing here enforces
     * any length; the digits are characters like the rest of the value.
     */
    public final static String MSG_MAXLENGTH_NATIVECLASS_OVER_2000 = "MSG_MAXLENGTH_NATIVECLASS_OVER_2000";
    public final static String MSG_EMPTY_VALUE_NATIVECLASS = "MSG_EMPTY_VALUE_NATIVECLASS";
    public final static String MSG_INVALID_VALUE_TACLASS = "MSG_INVALID_VALUE_TACLASS";
    public final static String MSG_VALUE_TACLASS_IS_WINDOW = "MSG_VALUE_TACLASS_IS_WINDOW";
    public final static String MSG_MAXLENGTH_TACLASS_OVER_2000 = "MSG_MAXLENGTH_TACLASS_OVER_2000";
    /**
     * Differs from the key five lines up only by the word FIELD, giving two distinct strings that
     * exact equality separates.
     */
    public final static String MSG_MAXLENGTH_NATIVECLASS_FIELD_OVER_2000 = "MSG_MAXLENGTH_NATIVECLASS_FIELD_OVER_2000";
    public final static String MSG_MAXLENGTH_TACLASS_FIELD_OVER_2000 = "MSG_MAXLENGTH_TACLASS_FIELD_OVER_2000";
    public final static String MSG_NAME_INVALID = "MSG_NAME_INVALID";
    public final static String MSG_MAP_CLASS_TO_ITSELF = "MSG_MAP_CLASS_TO_ITSELF";
    /**
     * The extra space before the equals sign is ignored by the compiler and does not enter the
     * value.
     */
    public final static String WARNING_CAN_NOT_REIDENTIFY_CAPTURED_OBJECT  = "WARNING_CAN_NOT_REIDENTIFY_CAPTURED_OBJECT";
    public final static String WARNING_MISSING_FRAMEWORK = "WARNING_MISSING_FRAMEWORK";
    public final static String WARNING_NOT_DEBUGGING_BROWSER = "WARNING_NOT_DEBUGGING_BROWSER";
    public final static String CONTROL_COMPARISON_DESCRIPTION = "CONTROL_COMPARISON_DESCRIPTION";
    public final static String WINDOW_COMPARISON_DESCRIPTION = "WINDOW_COMPARISON_DESCRIPTION";
    public final static String MSG_DEPRECATED_PROPERTY ="MSG_DEPRECATED_PROPERTY";
    /**
     * Last of the ungrouped keys; the header comment that follows only separates blocks visually
     * and changes nothing about how these constants compile.
     */
    public final static String MSG_INVALID_ENTITY_WARNING ="MSG_INVALID_ENTITY_WARNING";

//Warnings entity definition
    public final static String WARNING_OBJECT_NOT_EXISTS_NO_PROPERTIES_ED = "WARNING_OBJECT_NOT_EXISTS_NO_PROPERTIES_ED";
    /**
     * The keys ending in _ED and those ending in _VIEWER near the top are separate values, so a
     * comparison against one group never matches the other even where the rest of the text is the
     * same.
     */
    public final static String WARNING_OBJECT_NOT_EXISTS_ED = "WARNING_OBJECT_NOT_EXISTS_ED";
    public final static String WARNING_VIEWER_NOT_SUPPORT = "WARNING_VIEWER_NOT_SUPPORT";
    public final static String WARNING_OUT_OF_CHILD_WINDOW = "WARNING_OUT_OF_CHILD_WINDOW";
    public final static String WARNING_NON_SUP_WITH_CHILD_WINDOW = "WARNING_NON_SUP_WITH_CHILD_WINDOW";

    /**
     * Stands alone between groups; like every other field its value is just its name.
     */
    public final static String TAVIEWER_TITLE = "TAVIEWER_TITLE";

    //Menu:
    public final static String FILE_MENU = "FILE_MENU";
    /**
     * Group keys end in _MENU and entries in _MENUITEM, and those suffixes are part of the stored
     * text, so SAVE_MENUITEM and a bare "SAVE" would never compare equal.
     */
    public final static String SAVE_MENUITEM = "SAVE_MENUITEM";
    public final static String SWITCH_DEVICE_MENUITEM = "SWITCH_DEVICE_MENUITEM";
    public final static String REFRESH_MENUITEM = "REFRESH_MENUITEM";
    public final static String EXIT_MENUITEM = "EXIT_MENUITEM";
    public final static String EDIT_MENU = "EDIT_MENU";
    public final static String RENAME_MENUITEM = "RENAME_MENUITEM";
    public final static String COPY_VALUE_MENUITEM = "COPY_VALUE_MENUITEM";
    public final static String VIEW_MENU = "VIEW_MENU";
    /**
     * The value repeats this spelling exactly; any text compared against it must use the same
     * letters, because String equality is character by character.
     */
    public final static String HIERACHY_VIEW_MENUITEM = "HIERACHY_VIEW_MENUITEM";
    public final static String CLASS_VIEW_MENUITEM = "CLASS_VIEW_MENUITEM";
    public final static String SWITCH_VIEW_MENUITEM = "SWITCH_VIEW_MENUITEM";
    /**
     * This key and the one after it differ only in WINDOWS versus CONTROLS at the end, so both
     * must be listed separately wherever either is handled.
     */
    public final static String SHOW_INVI_WINDOWS_MENUITEM = "SHOW_INVI_WINDOWS_MENUITEM";
    public final static String SHOW_INVI_CONTROLS_MENUITEM = "SHOW_INVI_CONTROLS_MENUITEM";
    public final static String SHOW_ALL_PROCESS_MENUITEM = "SHOW_ALL_PROCESS_MENUITEM";
    public final static String HTML_TAGS_MENU = "HTML_TAGS_MENU";
    public final static String SHOW_ALL_HTML_TAGS_MENUITEM = "SHOW_ALL_HTML_TAGS_MENUITEM";
    public final static String SHOW_FILTERED_HTML_TAGS_MENUITEM = "SHOW_FILTERED_HTML_TAGS_MENUITEM";
    public final static String TOOL_MENU = "TOOL_MENU";
    public final static String IDENTIFY_OBJECT_MENUITEM = "IDENTIFY_OBJECT_MENUITEM";
    public final static String HIGHLIGHT_OBJECT_MENUITEM = "HIGHLIGHT_OBJECT_MENUITEM";
    public final static String MAP_ENTITY_ELEMENT_MENUITEM = "MAP_ENTITY_ELEMENT_MENUITEM";
    public final static String CLASS_MAPPING_MENUITEM = "CLASS_MAPPING_MENUITEM";
    public final static String APPLICATION_SELECTION_MENUITEM = "APPLICATION_SELECTION_MENUITEM";
    /**
     * Lacks the _MENUITEM suffix its neighbours carry; the grouping around it does not add one,
     * and the value is exactly "SETTINGS".
     */
    public final static String SETTINGS = "SETTINGS";
    public final static String ENABLE_FLASH_CONTROL = "ENABLE_FLASH_CONTROL";
    public final static String AUTO_HIGHLIGHT_MENUITEM = "AUTO_HIGHLIGHT_MENUITEM";
    public final static String GROUP_ELEMENTS = "GROUP_ELEMENTS";
    /**
     * CURRENT_DEVICE, declared near the end of the class, is a prefix of this value; a startsWith
     * check on "CURRENT_DEVICE" would match both, so only equals distinguishes them.
     */
    public final static String CURRENT_DEVICE_ANDROID = "CURRENT_DEVICE_ANDROID";

    public final static String PROPERTIES_INFORMATION = "PROPERTIES_INFORMATION";
    /**
     * The value keeps this spelling as written, and the word PROPERTIES alone does not make it
     * equal to the key on the line above.
     */
    public final static String PROPERTIES_COMPARITION_INFORMATION = "PROPERTIES_COMPARITION_INFORMATION";
    public final static String NATIVE_PROPS_INFORMATION = "NATIVE_PROPS_INFORMATION";
    public final static String CLASS_NAME = "CLASS_NAME";
    public final static String WIN_TYPE = "WIN_TYPE";
    public final static String CURRENT_CLASS = "CURRENT_CLASS";
    public final static String MAP_TO_CLASS = "MAP_TO_CLASS";
    public final static String NOTE = "NOTE";
    public final static String IGNORE = "IGNORE";
    /**
     * Ends the block of single-word and short keys; short values like this one are still full
     * distinct strings, not fragments of longer keys.
     */
    public final static String LEARN_MORE = "LEARN_MORE";


    //Features
    public final static String HIGH_LIGHT_FEATURE_NAME = "HIGH_LIGHT_FEATURE_NAME";
    /**
     * The key above is a substring of this one, since "AUTO_HIGH_LIGHT_FEATURE_NAME" contains
     * "HIGH_LIGHT_FEATURE_NAME"; a contains test would wrongly match both.
     */
    public final static String AUTO_HIGH_LIGHT_FEATURE_NAME = "AUTO_HIGH_LIGHT_FEATURE_NAME";
    public final static String MAP_TO_KNOWN_CLASS_FEATURE_NAME = "MAP_TO_KNOWN_CLASS_FEATURE_NAME";
    public final static String MAP_TO_NEW_CLASS_FEATURE_NAME = "MAP_TO_NEW_CLASS_FEATURE_NAME";
    /**
     * Shares its start and end with MAP_TO_KNOWN_CLASS_FEATURE_NAME and differs only by ANOTHER in
     * the middle, so a prefix plus suffix test would not separate them; exact equality does.
     */
    public final static String MAP_TO_ANOTHER_KNOWN_CLASS_FEATURE_NAME = "MAP_TO_ANOTHER_KNOWN_CLASS_FEATURE_NAME";
    public final static String CAPTURE_ALL_CONTROLS_FEATURE_NAME = "CAPTURE_ALL_CONTROLS_FEATURE_NAME";
    public final static String SELECT_ANCHOR_POS_FEATURE_NAME = "SELECT_ANCHOR_POS_FEATURE_NAME";
    public final static String DOUBLE_CLICK_TO_MAP_FEATURE_NAME = "DOUBLE_CLICK_TO_MAP_FEATURE_NAME";
    public final static String DOUBLE_CLICK_TO_UNMAP_FEATURE_NAME = "DOUBLE_CLICK_TO_UNMAP_FEATURE_NAME";
    /**
     * Not the same string as MAP_TO_MISSING_ELEMENT in the tooltip block; this one carries the
     * _FEATURE_NAME suffix in its value.
     */
    public final static String MAP_TO_MISSING_ELEMENT_FEATURE_NAME = "MAP_TO_MISSING_ELEMENT_FEATURE_NAME";


    //Dialog
    public final static String ANCHOR_SELECTOR_DIALOG_TITLE = "ANCHOR_SELECTOR_DIALOG_TITLE";
    /**
     * Placed under the dialog header by position only; the constant has the same form and
     * visibility as every other field.
     */
    public final static String SELECT_INTERFACE_DEFINITION_TITLE = "SELECT_INTERFACE_DEFINITION_TITLE";

    public final static String ENTITY = "ENTITY";
    public final static String PROJECT = "PROJECT";
    public final static String REPOSITORY = "REPOSITORY";
    public final static String CAPTION_TITLE = "CAPTION_TITLE";
    public final static String TA_NAME_TITLE = "TA_NAME_TITLE";
    public final static String TA_CLASS_TITLE = "TA_CLASS_TITLE";
    public final static String LOCATION_IN_HIERARCHY = "LOCATION_IN_HIERARCHY";
    public final static String HIGHLIGHT = "HIGHLIGHT";
    public final static String INTERFACE_ENTITY_TITLE = "INTERFACE_ENTITY_TITLE";
    public final static String CAPTION_BTN_LESS = "CAPTION_BTN_LESS";
    public final static String CAPTION_BTN_MORE = "CAPTION_BTN_MORE";
    /**
     * BTN_CANCEL declared further down is a suffix of this value but a separate string; the two
     * keys never compare equal.
     */
    public final static String CAPTION_BTN_CANCEL = "CAPTION_BTN_CANCEL";


    //Tooltip keys
    public final static String TOOLTIP_HIGHLIGHT = "TOOLTIP_HIGHLIGHT";
    public final static String TOOLTIP_REFRESH = "TOOLTIP_REFRESH";
    public final static String TOOLTIP_SAVE = "TOOLTIP_SAVE";
    public final static String TOOLTIP_DEVICE_MODE = "TOOLTIP_DEVICE_MODE";
    /**
     * The value repeats this spelling exactly, and the following key begins with the same text, so
     * only exact equality tells the plain and the in-windows keys apart.
     */
    public final static String TOOLTIP_IDENFITY = "TOOLTIP_IDENFITY";
    public final static String TOOLTIP_IDENFITY_IN_WINDOWS = "TOOLTIP_IDENFITY_IN_WINDOWS";
    public final static String TOOLTIP_HTML_FILTER = "TOOLTIP_HTML_FILTER";
    public final static String TOOLTIP_CAPTURE_ALL_CONTROLS = "TOOLTIP_CAPTURE_ALL_CONTROLS";
    /**
     * Sits under the tooltip header without the TOOLTIP_ prefix; header comments do not change any
     * name or value, so this key is read as MAP_TO_MISSING_ELEMENT.
     */
    public final static String MAP_TO_MISSING_ELEMENT = "MAP_TO_MISSING_ELEMENT";
    public final static String MAP_ELEMENT_TO = "MAP_ELEMENT_TO";


    /**
     * ON and OFF keys form pairs here and at the UIA pair below; each half is its own string, so
     * code choosing between them must select the field itself, since no flag is stored here.
     */
    public final static String TOOLTIP_AUTO_HIGHLIGHT_ON = "TOOLTIP_AUTO_HIGHLIGHT_ON";
    public final static String TOOLTIP_AUTO_HIGHLIGHT_OFF = "TOOLTIP_AUTO_HIGHLIGHT_OFF";
    public final static String TOOLTIP_IDENTIFY_PRESS_SHIFT = "TOOLTIP_IDENTIFY_PRESS_SHIFT";
    public final static String TOOLTIP_CAPTURE_OF_CONTROLS="TOOLTIP_CAPTURE_OF_CONTROLS";
    public final static String TOOLTIP_IDENTIFY_ANCESTOR_CONTROL = "TOOLTIP_IDENTIFY_ANCESTOR_CONTROL";
    /**
     * Long values like this are held whole; the compiler interns each literal, so two references
     * to this field in one run point to the same String object.
     */
    public final static String TOOLTIP_SPECIFIC_GLOBAL_POSITION_ANCESTOR_CONTROL = "TOOLTIP_SPECIFIC_GLOBAL_POSITION_ANCESTOR_CONTROL";
    public final static String TOOLTIP_NUMBER_OF_CHILD = "TOOLTIP_NUMBER_OF_CHILD";
    public final static String TOOLTIP_DESCRIPTION_OF_CONTROL = "TOOLTIP_DESCRIPTION_OF_CONTROL";
    public final static String TOOLTIP_STATE_INDICATE = "TOOLTIP_STATE_INDICATE";
    public final static String TOOLTIP_POSITION_CONTROL = "TOOLTIP_POSITION_CONTROL";
    public final static String TOOLTIP_HEIGHT_OF_OBJECT = "TOOLTIP_HEIGHT_OF_OBJECT";
    public final static String TOOLTIP_POSITION_PARENT_LEFT_EDGE = "TOOLTIP_POSITION_PARENT_LEFT_EDGE";
    public final static String TOOLTIP_ASSIGN_NAME_OF_CONTROL = "TOOLTIP_ASSIGN_NAME_OF_CONTROL";
    public final static String TOOLTIP_CLASS_NAME_WITH_PACKAGE_PATH = "TOOLTIP_CLASS_NAME_WITH_PACKAGE_PATH";
    public final static String TOOLTIP_ROLE_OF_CONTROL = "TOOLTIP_ROLE_OF_CONTROL";
    public final static String TOOLTIP_CONTROL_EXTERNAL_STATE = "TOOLTIP_CONTROL_EXTERNAL_STATE";
    public final static String TOOLTIP_TEXT_FOR_OBJECT = "TOOLTIP_TEXT_FOR_OBJECT";
    public final static String TOOLTIP_POSITION_PARENT_TOP_EDGE = "TOOLTIP_POSITION_PARENT_TOP_EDGE";
    public final static String TOOLTIP_DISPLAY_VALUE_OF_CONTROL = "TOOLTIP_DISPLAY_VALUE_OF_CONTROL";
    public final static String TOOLTIP_STATING_DISPLAY_OF_CONTROL = "TOOLTIP_STATING_DISPLAY_OF_CONTROL";
    public final static String TOOLTIP_WIDTH_OF_OBJECT = "TOOLTIP_WIDTH_OF_OBJECT";
    public final static String TOOLTIP_ITEM_COUNT = "TOOLTIP_ITEM_COUNT";
    /**
     * The value repeats this spelling letter for letter; text compared against it must match that
     * exactly.
     */
    public final static String TOOLTIP_NUMBER_OF_COLUMS_IN_TABLE = "TOOLTIP_NUMBER_OF_COLUMS_IN_TABLE";
    public final static String TOOLTIP_NUMBER_OF_ROWS_IN_TABLE = "TOOLTIP_NUMBER_OF_ROWS_IN_TABLE";
    public final static String TOOLTIP_UIA_TECHNOLOGY_ON = "TOOLTIP_UIA_TECHNOLOGY_ON";
    public final static String TOOLTIP_UIA_TECHNOLOGY_OFF = "TOOLTIP_UIA_TECHNOLOGY_OFF";



    /**
     * The value keeps this spelling as written and is not equal to the similarly worded
     * MSG_CONFIRM_UNLOCKED_STOP_CLASSES above.
     */
    public final static String NAME_UNLOCKED_STROP_CLASSES = "NAME_UNLOCKED_STROP_CLASSES";
    public final static String NAME_SHOW_UIA_CONTROLS_ONLY = "NAME_SHOW_UIA_CONTROLS_ONLY";
    public final static String NAME_TECHNOLOGY = "NAME_TECHNOLOGY";
    public final static String NAME_CHILD_WINDOW = "NAME_CHILD_WINDOW";
    public final static String CONTAINER_CLASS_SETTING_DLG_TITLE = "CONTAINER_CLASS_SETTING_DLG_TITLE";


    public final static String SETTING_LIST_TITLE = "SETTING_LIST_TITLE";

    /**
     * These four container keys are plain single words or two-word values and share no prefix with
     * one another.
     */
    public final static String LIST_BOX = "LIST_BOX";
    public final static String LIST_VIEW = "LIST_VIEW";
    public final static String TABLE = "TABLE";
    public final static String TREE="TREE";
    public final static String SETTING_DLG_NOTE = "SETTING_DLG_NOTE";

    /**
     * The BTN_ keys form their own set; BTN_CANCEL here and CAPTION_BTN_CANCEL above are two
     * distinct values.
     */
    public final static String BTN_UNLOCK = "BTN_UNLOCK";
    public final static String BTN_SETTINGS = "BTN_SETTINGS";
    public final static String BTN_APPLY= "BTN_APPLY";
    public final static String BTN_CANCEL = "BTN_CANCEL";
    public final static String BTN_CLOSE = "BTN_CLOSE";
    public final static String BTN_OPEN = "BTN_OPEN";
    public final static String LOADING = "LOADING";
    public final static String BTN_RESTART = "BTN_RESTART";
    public final static String SCANNING_DEVICE = "SCANNING_DEVICE";
    public final static String DEPRECATION_CONTENT = "DEPRECATION_CONTENT";
    /**
     * Unrelated to COPY_VALUE_MENUITEM and COPY_DEVICE_ID despite the shared word COPY; none of
     * the three is a prefix of another.
     */
    public final static String COPY_DEFINITION = "COPY_DEFINITION";

    /**
     * Same words as CAPTURE_ALL_CONTROLS_FEATURE_NAME and TOOLTIP_CAPTURE_ALL_CONTROLS but a
     * separate value, and it is the prefix of only the first of those.
     */
    public final static String CAPTURE_ALL_CONTROLS = "CAPTURE_ALL_CONTROLS";

    public final static String SET_CHILD_WINDOW = "SET_CHILD_WINDOW";
    public final static String TEXT_RECOGNITION = "TEXT_RECOGNITION";

    //Popup

    public final static String POPUP_ADD_TO_KNOWN_CLASSES = "POPUP_ADD_TO_KNOWN_CLASSES";
    /**
     * The POPUP_ keys mirror the map-to feature names in wording only; their values are unrelated
     * strings, so one cannot be derived from another by swapping a prefix.
     */
    public final static String POPUP_ADD_TO_NEW_CLASSES = "POPUP_ADD_TO_NEW_CLASSES";
    public final static String POPUP_ADD_TO_OTHER_KNOWN_CLASSES = "POPUP_ADD_TO_OTHER_KNOWN_CLASSES";

    /**
     * Declared apart from the other menu keys, but placement has no effect; it is reached by name
     * like the rest.
     */
    public final static String HELP_MENU = "HELP_MENU";
    public final static String INDEX_MENUITEM = "INDEX_MENUITEM";
    public final static String ABOUT_MENUITEM = "ABOUT_MENUITEM";

    public final static String PROPERTIES_FILTER_MENUITEM = "PROPERTIES_FILTER_MENUITEM";
    public final static String SHOW_HTML_IN_BROWSER_MENUITEM = "SHOW_HTML_IN_BROWSER_MENUITEM";


    /**
     * These two keys differ from MSG_DUPLICATE_TA_NAME and MSG_IS_EMPTY_TA_NAME earlier by the
     * word TITLE, making four distinct values.
     */
    public final static String MSG_DUPLICATE_TITLE_TA_NAME = "MSG_DUPLICATE_TITLE_TA_NAME";
    public final static String MSG_EMPTY_TITLE_TA_NAME = "MSG_EMPTY_TITLE_TA_NAME";
    public final static String TABLE_NAME = "TABLE_NAME";

    public final static String ENTITY_TAB_TITLE = "ENTITY_TAB_TITLE";

    //Table
    public final static String TABLE_DEFAULT_HEADER_NAME = "TABLE_DEFAULT_HEADER_NAME";
    /**
     * The table header keys share the prefix TABLE_DEFAULT_HEADER_, and TABLE alone, declared
     * earlier, is a prefix of all of them as well as of TABLE_NAME.
     */
    public final static String TABLE_DEFAULT_HEADER_VALUE = "TABLE_DEFAULT_HEADER_VALUE";
    public final static String TABLE_DEFAULT_HEADER_DEFINED_VALUE = "TABLE_DEFAULT_HEADER_DEFINED_VALUE";
    public final static String TABLE_DEFAULT_HEADER_CURRENT_VALUE = "TABLE_DEFAULT_HEADER_CURRENT_VALUE";
    public final static String TABLE_DEFAULT_HEADER_PROPERTY_NAME = "TABLE_DEFAULT_HEADER_PROPERTY_NAME";

    //Status viewer
    public final static String SV_LOADINGCONTROL = "SV_LOADINGCONTROL";
    /**
     * Status keys all start with SV_, and no value outside this block does, so that prefix alone
     * separates this block from every other key in the class.
     */
    public final static String SV_LOADING_WINDOWS = "SV_LOADING_WINDOWS";
    public final static String SV_READY = "SV_READY";
    public final static String SV_WORKING_ON_INTERFACE_ENTITY = "SV_WORKING_ON_INTERFACE_ENTITY";
    public final static String SV_CALCULATING_PROPERTIES = "SV_CALCULATING_PROPERTIES";
    public final static String SV_CLICK_IDENTIFY_TO_START_IDENTIFY_CONTROL = "SV_CLICK_IDENTIFY_TO_START_IDENTIFY_CONTROL";
    public final static String SV_CLICK_HIGHLIGHT_TO_HIGHLIGHT_CONTROL = "SV_CLICK_HIGHLIGHT_TO_HIGHLIGHT_CONTROL";
    public final static String SV_DOUBLE_CLICK_TO_MAP_CONTROL = "SV_DOUBLE_CLICK_TO_MAP_CONTROL";
    public final static String SV_DOUBLE_CLICK_TO_MAP_SELECTED_WINDOW = "SV_DOUBLE_CLICK_TO_MAP_SELECTED_WINDOW";
    public final static String SV_DOUBLE_CLICK_TO_MAP_SELECTED_CONTROL = "SV_DOUBLE_CLICK_TO_MAP_SELECTED_CONTROL";
    public final static String SV_CLICK_SAVE_TO_SAVE_CONTROL = "SV_CLICK_SAVE_TO_SAVE_CONTROL";
    public final static String SV_WARNING_SELECTED_OBJ_NO_LONGER_EXIST = "SV_WARNING_SELECTED_OBJ_NO_LONGER_EXIST";
    public final static String SV_IDENTIFYING_STATUS ="SV_IDENTIFYING_STATUS";
    public final static String SV_REFRESHING_STATUS ="SV_REFRESHING_STATUS";
    public final static String SV_SCANING_STATUS ="SV_SCANING_STATUS";
    /**
     * Differs from the key above only by DEVICE in the middle; neither value is a prefix of the
     * other.
     */
    public final static String SV_SCANING_DEVICE_STATUS = "SV_SCANING_DEVICE_STATUS";

    public final static String INFO_DETECT_OFFLINE_DEVICE = "INFO_DETECT_OFFLINE_DEVICE";
    public final static String WARNING_NO_DEVICE_CONNECT = "WARNING_NO_DEVICE_CONNECT";
    public final static String WARNING_DEVICE_BUSY = "WARNING_DEVICE_BUSY";
    /**
     * The key above is a prefix of this value;
     * "WARNING_DEVICE_BUSY_WHEN_SELECTED".startsWith(WARNING_DEVICE_BUSY) is true, so only equals
     * keeps them apart.
     */
    public final static String WARNING_DEVICE_BUSY_WHEN_SELECTED = "WARNING_DEVICE_BUSY_WHEN_SELECTED";
    public final static String WARNING_CURRENT_DEVICE_ERROR = "WARNING_CURRENT_DEVICE_ERROR";
    /**
     * Short keys like YES and NO are still whole values, and neither is a prefix of any other key
     * here except that NO begins NO_DEVICE_FOUND and NOTE.
     */
    public final static String YES = "YES";
    public final static String NO = "NO";
    /**
     * REPLACE and NEW are also the final words of MSG_DUPLICATE_MAPPING_REPLACE and
     * MSG_DUPLICATE_MAPPING_NEW, but as values they are separate strings.
     */
    public final static String REPLACE = "REPLACE";
    public final static String NEW = "NEW";
    public final static String NO_DEVICE_FOUND = "NO_DEVICE_FOUND";
    public final static String DEVICE_NOT_AVAILABLE = "DEVICE_NOT_AVAILABLE";
    public final static String DEVICE_NOT_SUPPORT = "DEVICE_NOT_SUPPORT";
    public final static String AUT_EMPTY_IN_DEVICE = "AUT_EMPTY_IN_DEVICE";
    public final static String VIEWER_DEVICE_NOT_AVAILABLE = "VIEWER_DEVICE_NOT_AVAILABLE";
    /**
     * A prefix of CURRENT_DEVICE_ANDROID, declared with the menu keys; an exact comparison against
     * this value matches only this key.
     */
    public final static String CURRENT_DEVICE = "CURRENT_DEVICE";
    public final static String SELECT_DEVICE = "SELECT_DEVICE";
    public final static String COPY_DEVICE_ID = "COPY_DEVICE_ID";
    /**
     * This value is a prefix of every key that begins WARNING_, for example WARNING_DEVICE_BUSY,
     * so prefix matching on it would catch dozens of keys; only equals selects this one.
     */
    public final static String WARNING = "WARNING";
}
