/*
 * Holds five independent check counters (passed, failed, error, ignored-failed, warning) as a
 * plain serializable bean. Callers fill it through setters and read it back, and nothing here
 * derives one count from another.
 */
package com.dralevel.ta.result.model;

import java.io.Serializable;

public class ResultCheckStatisticInfo implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible edits to the class; changing
     * it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -944981097794421474L;

    /**
     * Every counter starts at zero, and the setters store any int, including negatives, without
     * checks.
     */
    private int numberOfPassed = 0;
    private int numberOfFailed = 0;
    private int numberOfError = 0;
    private int numberOfIgnoredFailed = 0;
    private int numberOfWarning = 0;


    public int getNumberOfPassed() {
        return numberOfPassed;
    }

    public void setNumberOfPassed(int numberOfPassed) {
        this.numberOfPassed = numberOfPassed;
    }

    public int getNumberOfFailed() {
        return numberOfFailed;
    }

    public void setNumberOfFailed(int numberOfFailed) {
        this.numberOfFailed = numberOfFailed;
    }

    public int getNumberOfError() {
        return numberOfError;
    }

    public void setNumberOfError(int numberOfError) {
        this.numberOfError = numberOfError;
    }

    public int getNumberOfIgnoredFailed() {
        return numberOfIgnoredFailed;
    }

    public void setNumberOfIgnoredFailed(int numberOfIgnoredFailed) {
        this.numberOfIgnoredFailed = numberOfIgnoredFailed;
    }

    public int getNumberOfWarning() {
        return numberOfWarning;
    }

    public void setNumberOfWarning(int numberOfWarning) {
        this.numberOfWarning = numberOfWarning;
    }
}
