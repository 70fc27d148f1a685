/*
 * Immutable pair of a success flag and a message, both set once by the constructor and never
 * changed.
 */
package com.dralevel.ta.model;

/**
 * Outcome of one step: whether it succeeded, and the message to show when it did not.
 */
public class ResponseStatus {

    private final boolean ok;
    private final String message;

    public ResponseStatus(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    public boolean isSuccess() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
