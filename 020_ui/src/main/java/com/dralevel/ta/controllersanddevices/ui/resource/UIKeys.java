/*
 * Declares string constants used as keys for UI buttons, titles, labels, links, tooltips and
 * status texts; each value is identical to its constant's name, so the name as written is the key
 * text.
 */
package com.dralevel.ta.controllersanddevices.ui.resource;

public final class UIKeys {
    public static final String BUTTON_REMOVE = "BUTTON_REMOVE";
	/**
	 * Private constructor stops instantiation; the class only holds constants.
	 */
	private UIKeys() {
	}
	
    /**
     * Button captions; BUTTON_REMOVE, declared above the constructor, belongs with these.
     */
    public static final String BUTTON_EDIT = "BUTTON_EDIT";
    public static final String BUTTON_CONNECT = "BUTTON_CONNECT";
    public static final String MENU_REFRESH = "MENU_REFRESH";
    
    /**
     * Prefixes group the keys by kind: TITLE_ for titles, LABEL_ for captions, LABELLINK_ for link
     * captions.
     */
    public static final String TITLE_ADD_CONTROLLER = "TITLE_ADD_CONTROLLER";
    
    public static final String LABEL_USE_SEMICOLONS_TO_SEPARATE_ENTRIES = "LABEL_USE_SEMICOLONS_TO_SEPARATE_ENTRIES";
    public static final String LABEL_ENTER_THE_HOST_ADDRESSES = "LABEL_ENTER_THE_HOST_ADDRESSES";
    
    public static final String TITLE_CONNECT_TO_LAB_MANAGER = "TITLE_CONNECT_TO_LAB_MANAGER";
    public static final String LABEL_HOST_NAME = "LABEL_HOST_NAME";
    public static final String LABEL_PORT = "LABEL_PORT";
	
    public static final String LABELLINK_CONNECT_TO_OTHER_LAB_MANAGER = "LABELLINK_CONNECT_TO_OTHER_LAB_MANAGER";
    public static final String LABELLINK_ADD_CONTROLLER = "LABELLINK_ADD_CONTROLLER";
    public static final String LABELLINK_ADD_DESIRED_CAPABILITIES_FILE = "LABELLINK_ADD_DESIRED_CAPABILITIES_FILE";
    /**
     * Tooltip key paired with the link key on the line above.
     */
    public static final String TOOLTIP_LABELLINK_ADD_DESIRED_CAPABILITIES_FILE = "TOOLTIP_LABELLINK_ADD_DESIRED_CAPABILITIES_FILE";
    
    /**
     * Selection-related keys follow, from this title through the selected-item labels.
     */
    public static final String TITLE_SELECT_CONTROLLER = "TITLE_SELECT_CONTROLLER";
    
	public static final String TITLE_GROUP_CONTROLLERS_AND_DEVICES = "TITLE_GROUP_CONTROLLERS_AND_DEVICES";
	public static final String TITLE_GROUP_CONTROLLER_PORT_CONFIGURATION = "TITLE_GROUP_CONTROLLER_PORT_CONFIGURATION";
    public static final String TITLE_GROUP_LAB_MANAGER_SERVER = "TITLE_GROUP_LAB_MANAGER_SERVER";
	public static final String LABEL_SELECT_CONTROLLER_HOST_NAME = "LABEL_SELECT_CONTROLLER_HOST_NAME";
    public static final String LABEL_SELECT_CONTROLLER_PORT = "LABEL_SELECT_CONTROLLER_PORT";
    
    /**
     * The value repeats the name's spelling exactly, so any entry keyed by it must use that same
     * spelling.
     */
    public static final String KEY_SELECT_MUTLTI_EXECUTION = "KEY_SELECT_MUTLTI_EXECUTION";    
    public static final String BUTTON_SELECT_CONTROLLERS_AND_DEVICES = "BUTTON_SELECT_CONTROLLERS_AND_DEVICES";
    public static final String LABEL_SELECTED_CONTROLLERS = "LABEL_SELECTED_CONTROLLERS";
    public static final String LABEL_SELECTED_DEVICES = "LABEL_SELECTED_DEVICES";
    public static final String LABEL_SELECTED_DESIRED_CAPABILITIES = "LABEL_SELECTED_DESIRED_CAPABILITIES";
    
    /**
     * Status text keys, grouped with the loading and local-device keys below.
     */
    public static final String STATUS_WHEN_LOADING_LAB_MANAGER_SERVER = "STATUS_WHEN_LOADING_LAB_MANAGER_SERVER";
    public static final String STATUS_WHEN_GETTING_CONTROLLER_LIST = "STATUS_WHEN_GETTING_CONTROLLER_LIST";
    public static final String STATUS_SCANNING_DEVICES = "STATUS_SCANNING_DEVICES";
    public static final String LOADING_STATUS = "LOADING_STATUS";
    public static final String LOCAL_DEVICES = "LOCAL_DEVICES";
}
