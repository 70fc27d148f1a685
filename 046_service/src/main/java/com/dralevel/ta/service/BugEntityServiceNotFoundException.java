/*
 * Checked exception signalling that no bug tracker service exists for a requested type.
 */
package com.dralevel.ta.service;

public class BugEntityServiceNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public BugEntityServiceNotFoundException(String message) {
		super(message);
	}
}
