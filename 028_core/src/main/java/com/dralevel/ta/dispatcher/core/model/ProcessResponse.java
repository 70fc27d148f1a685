/*
 * Outcome of one dispatcher run: a success flag, the list of error codes, an exit code, counts of
 * submitted and unsubmitted items, and a syntax-error flag. The convenience constructors add at
 * most one error, and hasError and getAllErrorMessage read that list. Equality uses only the flag
 * and the list.
 */
package com.dralevel.ta.dispatcher.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.dralevel.ta.dispatcher.core.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;

public class ProcessResponse {

    private int numberOfSubmitted;
    private int numberOfUnSubmitted;
    
    private boolean isSuccess;
    private List<DispatcherErrorCode> errorCodes;
    /**
     * Defaults to SUCCESS whatever constructor is used, even when isSuccess is false, so callers
     * must set it on their own.
     */
    private DispatcherExitCode exitCode = DispatcherExitCode.SUCCESS;

    /**
     * Set on its own and never tied to isSuccess.
     */
    private boolean isErrorSyntax = false;

    public ProcessResponse() {
	super();
	this.isSuccess = true;
	this.errorCodes = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself. A null list makes getAllErrorMessage return empty and
     * hasError return false.
     */
    public ProcessResponse(boolean isSuccess, List<DispatcherErrorCode> errorCodes) {
	this.isSuccess = isSuccess;
	this.errorCodes = errorCodes;
    }

    public ProcessResponse(boolean isSuccess) {
	this.isSuccess = isSuccess;
	this.errorCodes = new ArrayList<>();
    }

    /**
     * A null error leaves the list empty, so hasError stays false even though isSuccess is false.
     */
    public ProcessResponse(boolean isSuccess, DispatcherErrorType error) {
	this(isSuccess);
	if (error != null) {
	    this.errorCodes.add(new DispatcherErrorCode(error.getErrorCode(), error.getErrorMessage()));
	}
    }

    /**
     * A null or empty code adds nothing. A null message is still accepted alongside a real code.
     */
    public ProcessResponse(boolean isSuccess, String errorCode, String errorMessage) {
	this(isSuccess);
	if (errorCode != null && !errorCode.isEmpty()) {
	    this.errorCodes.add(new DispatcherErrorCode(errorCode, errorMessage));
	}
    }

    public boolean isSuccess() {
	return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
	this.isSuccess = isSuccess;
    }

    public List<DispatcherErrorCode> getErrorCodes() {
	return errorCodes;
    }

    public void setErrorCodes(List<DispatcherErrorCode> errorCodes) {
	this.errorCodes = errorCodes;
    }

    public DispatcherExitCode getExitCode() {
	return exitCode;
    }

    public void setExitCode(DispatcherExitCode exitCode) {
	this.exitCode = exitCode;
    }

    /**
     * Both conditions must hold. For example, new ProcessResponse(false) gives false, but the same
     * response with one error code gives true. The result is returned boxed.
     */
    public Boolean hasError() {
	if (isSuccess == false && CollectionUtils.isNotEmpty(this.errorCodes)) {
	    return true;
	}
	return false;
    }

    public int getNumberOfSubmitted() {
	return numberOfSubmitted;
    }

    public void setNumberOfSubmitted(int numberOfSubmitted) {
	this.numberOfSubmitted = numberOfSubmitted;
    }

    public int getNumberOfUnSubmitted() {
	return numberOfUnSubmitted;
    }

    public void setNumberOfUnSubmitted(int numberOfUnSubmitted) {
	this.numberOfUnSubmitted = numberOfUnSubmitted;
    }

    @JsonIgnore
    public Optional<String> getAllErrorMessage() {
	if (CollectionUtils.isEmpty(this.errorCodes)) {
	    return Optional.empty();
	}

	// Each error's toString becomes one line; for example, two codes give "A\nB". Null entries are
	// skipped, so a list holding only nulls yields a present empty string, not Optional.empty().
	StringJoiner joiner = new StringJoiner(Constant.BREAK_LINE);
	this.errorCodes.stream().filter((code) -> {
	    return code != null;
	}).map((tmpCode) -> {
	    return tmpCode.toString();
	}).forEach((message) -> {
	    joiner.add(message);
	});

	return Optional.of(joiner.toString());
    }

    /**
     * Only errorCodes and isSuccess count, with 1231 and 1237 being the values Boolean.hashCode
     * uses. Responses that differ only in counts, exit code or syntax flag are equal.
     */
    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + ((errorCodes == null) ? 0 : errorCodes.hashCode());
	result = prime * result + (isSuccess ? 1231 : 1237);
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (getClass() != obj.getClass()) {
	    return false;
	}
	ProcessResponse other = (ProcessResponse) obj;
	if (errorCodes == null) {
	    if (other.errorCodes != null) {
		return false;
	    }
	} else if (!errorCodes.equals(other.errorCodes)) {
	    return false;
	}
	if (isSuccess != other.isSuccess) {
	    return false;
	}

	return true;
    }

    public boolean isErrorSyntax() {
	return isErrorSyntax;
    }

    public void setErrorSyntax(boolean error) {
	this.isErrorSyntax = error;
    }
}
