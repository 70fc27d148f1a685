/*
 * Holds values shared across the execution UI: layout sizes, status and result strings, the
 * loopback address, the pre-run setting file name and the pre-run setting table headers. The
 * private constructor keeps the class from being instantiated.
 */
package com.dralevel.ta.execution.ui.common;

/**
 * UI Common Constants
 * 
 * 
 */
public final class Constants {

	/**
	 * Constructor
	 */
	private Constants() {
		// Empty
	}

	/**
	 * The default width of label
	 */
	public static final int LABEL_WIDTH = 75;

	/**
	 * Checkbox selected.
	 */
	public static final String CHECKBOX_IS_SELECTED = "selected";

	/**
	 * Button Width
	 */
	public static final int BUTTON_WIDTH = 80;

	/**
	 * Button Height
	 */
	public static final int BUTTON_HEIGHT = 22;

	/**
	 * Result OK
	 */
	public static final String RESULT_OK = "ok";

	/**
	 * Maximum input length
	 */
	public static final int LIMIT_LENGHT_INPUT = 255;

    /**
     * Status text shown while content loads.
     */
    public static final String LOADING_STATUS = "Loading...";

    public static final String LOCALHOST_IP = "127.0.0.1";
    
    /**
     * Bare file name, with no directory part.
     */
    public static final String PRERUN_SETTING_FILE_NAME = "prerun_setting.xml";
    
    /**
     * Header texts for the pre-run setting table columns.
     */
    public static final String COLUMN_CHECK_ALL 		= "Check All";
    public static final String COLUMN_PRERUN_SETTING_NAME  	= "Name";
    public static final String COLUMN_PRERUN_SETTING_TYPE  	= "Type";
    public static final String COLUMN_PRERUN_SETTING_VALUE = "Value";
    public static final String COLUMN_PRERUN_SETTING_DESCRIPTION  = "Description";
}
