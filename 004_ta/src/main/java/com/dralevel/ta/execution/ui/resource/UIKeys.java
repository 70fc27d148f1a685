/*
 * Defines string constants whose values equal their names, passed as keys to UIResource.getString;
 * ExecutionVariationPanel reads its labels, captions and border title through them.
 */
package com.dralevel.ta.execution.ui.resource;

/**
 * The defined keys in the UIResources properties
 */
public final class UIKeys {
    /**
     * Each value must equal its entry name in the UIResources bundle, because a lookup uses the
     * value and not the field name, so renaming a field is harmless but changing a value breaks
     * the lookup.
     */
    public final static String BUTTON_OK = "BUTTON_OK";
    public final static String BUTTON_CANCEL = "BUTTON_CANCEL";
    public final static String BUTTON_ADD = "BUTTON_ADD";
    public final static String BUTTON_REMOVE = "BUTTON_REMOVE";
    public final static String BUTTON_EDIT = "BUTTON_EDIT";
    
    /**
     * ExecutionVariationPanel reads all six keys in this group, for its two labels, its two button
     * captions, the checkbox caption and the titled border.
     */
    public static final String LABEL_KEYWORD = "LABEL_KEYWORD";
    public static final String LABEL_VERSION = "LABEL_VERSION";
    public static final String BUTTON_TITLE_SELECT_VERSION = "BUTTON_TITLE_SELECT_VERSION";
    public static final String CHECKBOX_TITLE_TIME_TRAVELING = "CHECKBOX_TITLE_TIME_TRAVELING";
    public static final String BUTTON_TITLE_SELECT_TIMESTAMP = "BUTTON_TITLE_SELECT_TIMESTAMP";
    public final static String BORDER_TITLE_VARIATION_SPECIFICATION = "BORDER_TITLE_VARIATION_SPECIFICATION";
    
    /**
     * Keys named for the prerun setting checkbox panel title and the four columns of the prerun
     * setting table.
     */
    public final static String CHECK_BOX_PANEL_TITLE_PRERUN_SETTING = "CHECK_BOX_PANEL_TITLE_PRERUN_SETTING";
    public final static String TABLE_COLUMN_PRERUN_SETTING_NAME = "TABLE_COLUMN_PRERUN_SETTING_NAME";
    public final static String TABLE_COLUMN_PRERUN_SETTING_TYPE = "TABLE_COLUMN_PRERUN_SETTING_TYPE";
    public final static String TABLE_COLUMN_PRERUN_SETTING_VALUE = "TABLE_COLUMN_PRERUN_SETTING_VALUE";
    public final static String TABLE_COLUMN_PRERUN_SETTING_DESCRIPTION = "TABLE_COLUMN_PRERUN_SETTING_DESCRIPTION";
    
    /**
     * Keys named for the four prerun setting editor fields and for the add and edit titles.
     */
    public final static String PRERUN_SETTING_EDITOR_NAME = "PRERUN_SETTING_EDITOR_NAME";
    public final static String PRERUN_SETTING_EDITOR_TYPE = "PRERUN_SETTING_EDITOR_TYPE";
    public final static String PRERUN_SETTING_EDITOR_VALUE = "PRERUN_SETTING_EDITOR_VALUE";
    public final static String PRERUN_SETTING_EDITOR_DESCRIPTION = "PRERUN_SETTING_EDITOR_DESCRIPTION";
    public final static String ADD_NEW_PRERUN_SETTING_TITLE = "ADD_NEW_PRERUN_SETTING_TITLE";
    public final static String EDIT_PRERUN_SETTING_TITLE = "EDIT_PRERUN_SETTING_TITLE";
    

    /**
     * Keys named for the TFS result uploading dialog: its type label, the HTML and ZIP choices, a
     * size hint and the MTM attachment option.
     */
    public final static String TFS_RESULT_UPLOADING_DIALOG_TYPE_LABEL = "TFS_RESULT_UPLOADING_DIALOG_TYPE_LABEL";
    public final static String TFS_RESULT_UPLOADING_DIALOG_TYPE_HTML = "TFS_RESULT_UPLOADING_DIALOG_TYPE_HTML";
    public final static String TFS_RESULT_UPLOADING_DIALOG_TYPE_ZIP = "TFS_RESULT_UPLOADING_DIALOG_TYPE_ZIP";
    public final static String TFS_RESULT_UPLOADING_DIALOG_SIZE_HINT = "TFS_RESULT_UPLOADING_DIALOG_SIZE_HINT";
    public final static String TFS_EXECUTING_DIALOG_UPLOAD_ATTACHMENT_TO_MTM = "TFS_EXECUTING_DIALOG_UPLOAD_ATTACHMENT_TO_MTM";
    
    
    /**
     * Keys named for the MTM result caption and for choosing a customized XSLT file.
     */
    public final static String CAPTION_BY_MTM_RESULT = "CAPTION_BY_MTM_RESULT";
    public final static String TFS_APPLY_CUSTOMIZED_XSLT = "TFS_APPLY_CUSTOMIZED_XSLT";
    public final static String TFS_CAPTION_SELECT_XSLT_FILE = "TFS_CAPTION_SELECT_XSLT_FILE";
    

    /**
     * The private constructor limits the class to its constants.
     */
    private UIKeys() {
    }
}
