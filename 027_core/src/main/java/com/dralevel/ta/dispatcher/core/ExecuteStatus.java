/*
 * Ties each status to its text in Constant, so code compares against getStatus instead of
 * repeating the string.
 */
package com.dralevel.ta.dispatcher.core;

/**
 * Status lines the queue process prints for the dispatcher.
 */
public enum ExecuteStatus {
	EXECUTE_COMPLETED(Constant.EXECUTE_COMPLETED),
	EXECUTE_EXCEPTION(Constant.EXECUTE_HAS_EXCEPTION);

	private final String status;

	private ExecuteStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
