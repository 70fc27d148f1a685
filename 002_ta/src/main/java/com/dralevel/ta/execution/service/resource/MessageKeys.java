/*
 * Gathers the message keys for errors, warnings and unsupported-count notices as string constants,
 * each holding its own name as its value.
 */
package com.dralevel.ta.execution.service.resource;

public final class MessageKeys {
	
	/**
	 * The private constructor and the final class keep this a pure constant holder that is never
	 * instantiated or subclassed.
	 */
	private MessageKeys() {}
	
	public static final String MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST = "MSG_ERROR_WS_CONTROLLER_DOES_NOT_EXIST";
	
	// CONTROLLED EXCEPTION
	public static final String MSG_ERROR_LAB_MANAGER_HOST_EMPTY = "MSG_ERROR_LAB_MANAGER_HOST_EMPTY";
	public static final String MSG_ERROR_LAB_MANAGER_PORT_IS_INVALID = "MSG_ERROR_LAB_MANAGER_PORT_IS_INVALID";
	/**
	 * Each value repeats its constant name, so any key text seen at runtime maps straight back to
	 * the constant that produced it.
	 */
	public static final String MSG_ERROR_YOUR_IP_ADDRESS_IS_INVALID = "MSG_ERROR_YOUR_IP_ADDRESS_IS_INVALID";
	public static final String MSG_ERROR_YOUR_CANNOT_CONNECT_LAB_MANAGER = "MSG_ERROR_YOUR_CANNOT_CONNECT_LAB_MANAGER";
	
	// WARNING MESSAGE
	public static final String MSG_WARNING_WS_CONTROLLER_ALREADY_EXIST = "MSG_WARNING_WS_CONTROLLER_ALREADY_EXIST";
	public static final String MSG_WARNING_INPUTED_CONTROLLER_EMPTY = "MSG_WARNING_INPUTED_CONTROLLER_EMPTY";
	public static final String MSG_WARNING_INFORMATION_CONTROLLER_EMPTY = "MSG_WARNING_INFORMATION_CONTROLLER_EMPTY";
	
	// ANOTHER
	public static final String MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_CONTROLLER = "MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_CONTROLLER";
	public static final String MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_DEVICE = "MSG_DONT_SUPPORT_LESS_MORE_THAN_ONE_DEVICE";
	
}
