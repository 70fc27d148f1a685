/*
 * Result for one entity, with no setters. It is Serializable with a fixed serialVersionUID.
 */
package com.dralevel.ta.et.testmanagement;

import java.io.Serializable;

/**
 * Outcome for one entity of a batch request to a test-management tool: its status and message.
 */
public class TAExternalToolEntityResponseData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The only constructor always replaces these defaults, so a null status or message passed in
	 * stays null.
	 */
	private TAMappingTestCaseErrorCode status = TAMappingTestCaseErrorCode.SUCCESSFULL;
	private String message = "";

	public TAExternalToolEntityResponseData(TAMappingTestCaseErrorCode status, String message) {
		this.status = status;
		this.message = message;
	}

	public TAMappingTestCaseErrorCode getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
