/*
 * Defaults to failure with no message, because success starts false. A caller must call
 * setSuccess(true) to report success, and errorMessage stays null unless set.
 */
package com.dralevel.ta.model.common;

import java.io.Serializable;

/**
 * Outcome of a service call: success, or failure with a message for the user.
 */
public class ResponseBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
