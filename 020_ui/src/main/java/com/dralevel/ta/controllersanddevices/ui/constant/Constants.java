/*
 * Holds fixed values shared by the controller and device UI: component sizes, option and result
 * strings, the loopback address, a settings file name, table column titles and an input length
 * limit. The private constructor keeps it from being instantiated.
 */
package com.dralevel.ta.controllersanddevices.ui.constant;

public final class Constants {

    public static final int LABEL_WIDTH = 70;

    public static final String CHECKBOX_IS_SELECTED = "selected";

    public static final int BUTTON_WIDTH = 80;

    public static final int BUTTON_HEIGHT = 22;

    public static final String RESULT_OK = "ok";

    public static final String YES_OPTION = "Yes";

    public static final String NO_OPTION = "No";

    /**
     * These two entries are separate literals, so changing YES_OPTION or NO_OPTION does not change
     * this array.
     */
    public static final Object[] YES_NO_OPTIONS = { "Yes", "No" };

    public static final String LOCALHOST_IP = "127.0.0.1";

    public static final String PRERUN_SETTING_FILE_NAME = "prerun_setting.xml";
    
    
    public final static String COLUMN_CHECK_ALL = "Check All";
    public final static String COLUMN_PRERUN_SETTING_NAME = "Name";
    public final static String COLUMN_PRERUN_SETTING_TYPE = "Type";
    public final static String COLUMN_PRERUN_SETTING_VALUE = "Value";
    public final static String COLUMN_PRERUN_SETTING_DESCRIPTION = "Description";
    
    private Constants() {
    }

    public static final int LIMIT_LENGHT_INPUT = 255;

}
