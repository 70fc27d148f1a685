/*
 * Declares a result's test case counts by outcome, with a total.
 */
package com.dralevel.ta.common.model.entities;

public interface ResultTCStats {

    public int getFails();

    public int getNotRuns();

    public int getPassedWithKnowBugs();

    public int getPassedWithWarnningErrors();

    public int getPasses();

    public int getTotal();
}
