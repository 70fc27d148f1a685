/*
 * A checked exception that carries only a message, so every caller that reads reduced lines must
 * handle or declare it.
 */
package com.dralevel.ta.base.service.exception;

/**
 * A reduced result line ("lr") whose primary line cannot be found: the events file is not usable
 * and the full result file has to be read instead.
 */
public class InvalidLineReduceException extends Exception {
	private static final long serialVersionUID = -2935180846406744417L;

	public InvalidLineReduceException(String message) {
		super(message);
	}
}
