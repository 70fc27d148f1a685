/*
 * A mutable pair of code and text. The no-argument constructor leaves the code at 0 and the text
 * null.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;

/**
 * An error reported by a bug tracker: a code from ErrorCode and its text.
 */
public class TAError implements Serializable {

    private static final long serialVersionUID = 1L;
    private int errorCode;
    private String errorMessage;

    public TAError() {
    }

    public TAError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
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
        // For example, code 12 with text "Timeout" gives "12: Timeout"; a null text gives "12:
        // null".
        return errorCode + ": " + errorMessage;
    }
}
