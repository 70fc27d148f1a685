/*
 * Checked exception that pairs an error code with its message. The three-argument form fills the
 * message's format slot before the message is stored and passed to the superclass.
 */
package com.dralevel.ta.dispatcher.exception;

/**
 * A command line that cannot be used as given; carries the error code and the message shown.
 */
public class CustomParseException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String errorMessage;

	public CustomParseException(String errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/**
	 * The data is formatted into the message, e.g. the names of missing options.
	 */
	public CustomParseException(String errorCode, String errorMessage, String data) {
		// Uses String.format with the single data argument: a template with more than one
		// placeholder throws MissingFormatArgumentException, and null data prints as "null".
		this(errorCode, String.format(errorMessage, data));
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
