/*
 * Declares one test case within a result: its identity, statistics, status text and pending
 * picture checks.
 */
package com.dralevel.ta.common.model.entities;

public interface ResultTestCase {

    String getTitle();

    String getId();

    @Deprecated
    String getName();

    ResultStats getStatistics();

    String getAbortReason();

    String getStatusSummary();

    String getFirstWarnErrMsg();

    int getPendingPictureCheck();
}
