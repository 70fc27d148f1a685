/*
 * Checked exception with only a message and no cause, so callers must catch or declare it.
 */
package com.dralevel.ta.base.exception;

/**
 * An error whose message is meant for the user as it stands.
 */
public class MessageException extends Exception {

	private static final long serialVersionUID = 1L;

	public MessageException(String message) {
		super(message);
	}
}
