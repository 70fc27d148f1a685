package com.dralevel.ta.execution.model;

/**
 * Enum defining the constants for capture screen condition
 */
public enum CaptureRecord {

	/**
	 * Capture screen all actions
	 */
	PASSED("Passed"),
	
	/**
	 * Capture screen only with Warning or Error actions
	 */
	WARNING_ERROR_FULL("Warning/Error"),
	
	/**
	 * Capture screen only with Warning or Error actions but not case passed
	 */
	WARNING_ERROR("WE"),
	
	/**
	 * Capture screen when test case failed
	 */
	FAILED("Failed");
	
	/**
	 * This code is each constant's string form. WARNING_ERROR uses "WE", which does not follow the
	 * pattern of the other codes, so never derive a code from name().
	 */
	private String code;
	
	private CaptureRecord(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return this.code;
	}
	
}
