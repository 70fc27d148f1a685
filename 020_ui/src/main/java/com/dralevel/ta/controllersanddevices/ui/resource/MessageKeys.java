/*
 * Defines string constants that serve as lookup keys for user-facing messages; each value is
 * identical to its constant's name, so the name as written is exactly the key text that gets
 * resolved.
 */
package com.dralevel.ta.controllersanddevices.ui.resource;

/**
 * Keys for messages
 */
public final class MessageKeys {

    /**
     * Private constructor keeps this constants-only class from being instantiated.
     */
    private MessageKeys() {
    }
    public static final String MSG_ERROR_CONNECTING_TO_LAB_MANAGER = "MSG_ERROR_CONNECTING_TO_LAB_MANAGER";

	public static final String MSG_WARNING_REMOVE_CONTROLLER = "MSG_WARNING_REMOVE_CONTROLLER";
    
    public static final String MSG_WARNING_REMOVE_DESIRED_CAPABILITIES = "MSG_WARNING_REMOVE_DESIRED_CAPABILITIES";

    /**
     * Plain string values, so a key is matched by its exact text, including case.
     */
    public static final String MSG_ERROR_CANNOT_CONNECT_TO_LAB_MANAGER_BY_HOST_AND_PORT = "MSG_ERROR_CANNOT_CONNECT_TO_LAB_MANAGER_BY_HOST_AND_PORT";
    public static final String MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE = "MSG_ERROR_CANNOT_INITIALIZE_CONTROLLER_SERVICE";
    public static final String MSG_ERROR_INVALID_PORT_NUMBER = "MSG_ERROR_INVALID_PORT_NUMBER";
    
    public static final String MSG_ERROR_CANNOT_ADD_NEW_CONTROLLER = "MSG_ERROR_CANNOT_ADD_NEW_CONTROLLER";
    public static final String MSG_ERROR_PORT_ALREADY_EXIST = "MSG_ERROR_PORT_ALREADY_EXIST";

}
