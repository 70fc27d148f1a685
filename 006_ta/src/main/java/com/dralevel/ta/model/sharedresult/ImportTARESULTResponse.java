/*
 * Serializable carrier of one response message, which starts null until setMessage stores it.
 */
package com.dralevel.ta.model.sharedresult;

import java.io.Serializable;

/**
 * The repository server's answer for one imported TARESULT file: its message.
 */
public class ImportTARESULTResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
