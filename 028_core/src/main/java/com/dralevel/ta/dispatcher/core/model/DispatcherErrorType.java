/*
 * Error kinds, each holding a lookup code. The constructor turns that code into message text once,
 * while the enum is initialised, by calling DispatcherErrorResource.getString, so each message is
 * fixed for the JVM's lifetime.
 */
package com.dralevel.ta.dispatcher.core.model;

import com.dralevel.ta.dispatcher.core.resource.DispatcherErrorResource;

public enum DispatcherErrorType {
	
	/**
	 * This entry and the last one use a symbolic key as their code rather than the hex-style form.
	 * They are still passed to getString the same way.
	 */
	ERR_INVALID_FILTER_ARGUMENT("ERR_MSG_INVALID_FILTER_FORMAT"),
	
	ERR_INVALID_FORMAT_ARGUMENT("0x84204010"),

	ERR_INVALID_COMMAND("0x84100000"),

	ERR_INVALID_ARGUMENT("0x84100001"),

	ERR_INVALID_TIMEOUT("0x84204004"),

	ERR_INVALID_QUEUE_NAME("0x84204003"),

	ERR_INVALID_BATCH_LOCATION("0x84204001"),

	ERR_BATCH_LOCATION_NOT_PERMITTED("0x84204000"),
	
	ERR_MISS_REQUIRED_ARGUMENT("0x84100002"),
	
	ERR_MISS_ARGUMENT_MUST_BE_SPECIFIED("0x84100003"),
	
	ERR_MISS_ARGUMENT_CANNOT_BE_EMPTY("0x84100004"),
	
	ERR_CANNOT_CONNECT_REPOSITORY_SERVER("0x8410410E"),
	
	ERR_TIMEOUT_EXCEED("0x84204005"),
	
	ERR_CONNECTION("0x84204002"),
	
	ERR_EXCEPTION_OCCURRED("0x84204007"),
	
	ERR_MSG_QUEUE_NAME_NOT_EXISTED("0x84204006"),
	
	ERR_JUST_NAME_OR_ALL_EXIST("0x84100005"),
	
	ERR_MISSING_NAME_OR_ALL("0x84100006"),
	
	ERR_MSG_INVALID_SPLIT_FORMAT("ERR_MSG_INVALID_SPLIT_FORMAT");
	
	private String code;
	private String message;

	private DispatcherErrorType(String code) {
		this.code = code;
		this.message = "";
		// A null or empty code skips the lookup and leaves the message as "".
		if (code != null && !code.isEmpty()) {
			this.message = DispatcherErrorResource.getString(code);
		}
	}

	public String getErrorCode() {
		return code;
	}

	public String getErrorMessage() {
		return message;
	}
}
