/*
 * Maps each password-change outcome to a fixed int code, from -1 for a failed connection through
 * 4, which getCode returns.
 */
package com.dralevel.ta.core.constant;

public enum ChangePasswordErrorCode {
	CHANGE_PASSWORD_FAILED_CONNECTION(-1),
	CHANGE_PASSWORD_INCORRECT(0),
	CHANGE_PASSWORD_SUCCESS(1),
	REPOSITORY_CANNOT_CONNECT(2),
	REPOSITORY_DELETED(3),
	CHANGE_PASSWORD_UNSUCCESS(4);

	private int code;

	ChangePasswordErrorCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
