/*
 * Enum pairing the process exit number with a short text.
 */
package com.dralevel.ta.dispatcher.core.model;

import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;

/**
 * Exit status of the dispatcher process.
 */
public enum DispatcherExitCode {
	SUCCESS(0, "Success"),
	FAILED(1, "Failed");

	private final int exitCode;
	private final String exitMessage;

	private DispatcherExitCode(int exitCode, String exitMessage) {
		this.exitCode = exitCode;
		this.exitMessage = exitMessage;
	}

	public int getExitCode() {
		return exitCode;
	}

	public String getExitMessage() {
		return exitMessage;
	}

	@Override
	public String toString() {
		// The EXIT_CODE template from the dispatcher bundle receives the number and then the text,
		// for example 1 and "Failed"; a missing key throws MissingResourceException.
		return String.format(DispatcherResource.getString("EXIT_CODE"), exitCode, exitMessage);
	}
}
