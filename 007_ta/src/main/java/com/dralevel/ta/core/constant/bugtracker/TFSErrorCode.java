/*
 * Enum that ties one named condition to its fixed server error code string.
 */
package com.dralevel.ta.core.constant.bugtracker;

public enum TFSErrorCode {
	VALUE_FIELD_IS_TOO_LONG("TF401324");

	private String errorCode;

	TFSErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return this.errorCode;
	}
}
