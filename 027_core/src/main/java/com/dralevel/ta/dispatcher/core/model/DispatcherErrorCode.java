/*
 * Value object for one error. The no-argument constructor and the setters let a JSON reader
 * rebuild it, and the DispatcherErrorType constructor copies a predefined code and message.
 */
package com.dralevel.ta.dispatcher.core.model;

/**
 * One error of a ProcessResponse: its code and its message. Also read back from JSON.
 */
public class DispatcherErrorCode {
	private String errorCode;
	private String errorMessage;

	public DispatcherErrorCode() {
	}

	public DispatcherErrorCode(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public DispatcherErrorCode(DispatcherErrorType errorType) {
		this(errorType.getErrorCode(), errorType.getErrorMessage());
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		// Example: code "E01" with message "Missing file" prints as "[E01] Missing file"; a null
		// part prints as "null".
		return String.format("[%s] %s", errorCode, errorMessage);
	}

	@Override
	public int hashCode() {
		// Both code and message take part, so two errors with the same code but different text are
		// not equal.
		return java.util.Objects.hash(errorCode, errorMessage);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DispatcherErrorCode)) {
			return false;
		}
		DispatcherErrorCode other = (DispatcherErrorCode) obj;
		return java.util.Objects.equals(errorCode, other.errorCode)
				&& java.util.Objects.equals(errorMessage, other.errorMessage);
	}
}
