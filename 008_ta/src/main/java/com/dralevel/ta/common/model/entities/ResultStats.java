/*
 * Declares read-only counters for a result's passes, fails, warnings, errors, ignored fails and
 * checks, plus status tests.
 */
package com.dralevel.ta.common.model.entities;

public interface ResultStats {

    int getPasses();

    int getFails();

    int getWarnings();

    int getErrors();

    int getIgnoreFails();

    int getChecks();

    boolean isPassed();

    boolean isFailed();

    boolean isWarningError();

    boolean isIgnoreFailed();

    int getWarnErr();
}
