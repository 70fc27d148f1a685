/*
 * String constants naming entries of a message bundle, each value identical to its constant name,
 * so callers can pass them as keys to a lookup such as MessageResource.getString. They cover
 * checks on times, keywords and setting names, confirmations for removing settings or controllers,
 * and errors when reaching the lab manager or setting up controllers, renderers, handlers and
 * listeners. The class only holds constants and cannot be instantiated.
 */
package com.dralevel.ta.execution.ui.resource;

public final class MessageKeys {

    /**
     * Keys for input checks on settings: an invalid time or keyword, an empty value, and a name
     * that clashes with a built-in setting, holds special characters or repeats another.
     */
    public static final String MSG_TIME_INVALID                                               = "MSG_TIME_INVALID";
    public static final String MSG_INVALID_KEYWORDS                                         = "MSG_INVALID_KEYWORDS";
    public static final String MSG_WARINING_EMPTY_VALUE                                     = "MSG_WARINING_EMPTY_VALUE";
    public static final String MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING                 = "MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING";
    public static final String MSG_WARINING_SPECIAL_CHARACTER                               = "MSG_WARINING_SPECIAL_CHARACTER";
    public static final String MSG_WARINING_DUPLICATED_NAME                               = "MSG_WARINING_DUPLICATED_NAME";

    /**
     * Confirmation texts for removing one or several selected settings, plus errors about built-in
     * setting names and an empty external project.
     */
    public static final String MSG_WARINING_REMOVE_SELECTED_SETTING                         = "MSG_WARINING_REMOVE_SELECTED_SETTING";
    public static final String MSG_WARINING_REMOVE_MULTI_SELECTED_SETTING                   = "MSG_WARINING_REMOVE_MULTI_SELECTED_SETTING";
    public static final String MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING               = "MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING";
    public static final String MSG_ERROR_TFS_EMPTY_EXTERNAL_PROJECT                         = "MSG_ERROR_TFS_EMPTY_EXTERNAL_PROJECT";

    /**
     * Errors from connecting to the lab manager and from preparing the controller service and its
     * parts.
     */
    public static final String MSG_ERROR_CONNECTING_TO_LAB_MANAGER                          = "MSG_ERROR_CONNECTING_TO_LAB_MANAGER";
    public static final String MSG_ERROR_YOUR_IP_SERVER_NAME_IS_INVALID                     = "MSG_ERROR_YOUR_IP_SERVER_NAME_IS_INVALID";
    public static final String MSG_WARNING_REMOVE_CONTROLLER                                = "MSG_WARNING_REMOVE_CONTROLLER";
    public static final String MSG_ERROR_CANNOT_CONNECT_TO_LAB_MANAGER_BY_HOST_AND_PORT     = "MSG_ERROR_CANNOT_CONNECT_TO_LAB_MANAGER_BY_HOST_AND_PORT";
    public static final String MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE               = "MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE";
    public static final String MSG_ERROR_CANNOT_INITIALIZE_RENDERER                         = "MSG_ERROR_CANNOT_INITIALIZE_RENDERER";
    public static final String MSG_ERROR_CANNOT_INITIALIZE_HANDLER                          = "MSG_ERROR_CANNOT_INITIALIZE_HANDLER";
    public static final String MSG_ERROR_CANNOT_REGISTER_LISTENER_EVENT                     = "MSG_ERROR_CANNOT_REGISTER_LISTENER_EVENT";
    
    public static final String MSG_ERROR_INVALID_PORT_NUMBER                                = "MSG_ERROR_INVALID_PORT_NUMBER";
    public static final String MSG_ERROR_CANNOT_ADD_NEW_CONTROLLER                          = "MSG_ERROR_CANNOT_ADD_NEW_CONTROLLER";
    
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MessageKeys() {
    }
}
