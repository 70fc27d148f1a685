/*
 * Holds the execution UI's message keys as string constants whose values equal their names, to be
 * looked up through MessageExecutionResource; ExecutionVariationPanel reads MSG_TIME_INVALID and
 * MSG_INVALID_KEYWORDS this way.
 */
package com.dralevel.ta.execution.ui.resource;

public final class MessageExecutionKeys {
    /**
     * Each value must match its entry in the MessageExecution bundle exactly, because lookups use
     * the string value and not the field name.
     */
    public final static String MSG_TIME_INVALID = "MSG_TIME_INVALID";
    public final static String MSG_INVALID_KEYWORDS = "MSG_INVALID_KEYWORDS";
    public final static String MSG_WARINING_EMPTY_VALUE = "MSG_WARINING_EMPTY_VALUE";
    public final static String MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING = "MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING";
    public final static String MSG_WARINING_SPECIAL_CHARACTER = "MSG_WARINING_SPECIAL_CHARACTER";
    public final static String MSG_WARINING_DUPLICATED_NAME = "MSG_WARINING_DUPLICATED_NAME";
    public final static String MSG_WARINING_REMOVE_SELECTED_SETTING = "MSG_WARINING_REMOVE_SELECTED_SETTING";
    public final static String MSG_WARINING_REMOVE_MULTI_SELECTED_SETTING = "MSG_WARINING_REMOVE_MULTI_SELECTED_SETTING";
    public final static String MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING = "MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING";

    public final static String MSG_ERROR_TFS_EMPTY_EXTERNAL_PROJECT = "MSG_ERROR_TFS_EMPTY_EXTERNAL_PROJECT";
    public final static String MSG_ERROR_DESTINATION_EMPTY = "MSG_ERROR_DESTINATION_EMPTY";
    public final static String MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE = "MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE";

    /**
     * The private constructor keeps the class to its constants alone, and nothing here creates an
     * instance.
     */
    private MessageExecutionKeys() {
    }
}
