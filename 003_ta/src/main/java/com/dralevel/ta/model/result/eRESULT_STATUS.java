/*
 * Six result statuses; toString returns the readable label, e.g. "Passed with Warnings/Errors",
 * rather than the constant name.
 */
package com.dralevel.ta.model.result;

public enum eRESULT_STATUS {
	ABORTED("Aborted"),
	PASSED("Passed"),
	PASSED_WITH_WARNING_ERRORS("Passed with Warnings/Errors"),
	PASSED_WITH_KNOWN_BUG("Passed with known bug"),
	FAILED("Failed"),
	NOT_TESTED("Not tested");
	
	String name = "";
	
	private eRESULT_STATUS(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
