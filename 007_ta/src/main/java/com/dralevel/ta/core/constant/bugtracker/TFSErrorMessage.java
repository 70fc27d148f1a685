/*
 * Holds one server error message text as a string constant.
 */
package com.dralevel.ta.core.constant.bugtracker;

public final class TFSErrorMessage {
	public static final String TFS_ERROR_CONNECT_TO_SERVER = "Unable to connect to the remote server";
}
