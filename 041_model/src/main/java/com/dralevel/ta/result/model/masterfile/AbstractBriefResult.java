/*
 * Holds one run's summary as public mutable fields, which subclasses fill from raw data in from()
 * and write back out in getExport(); the time, parent-run and original-data fields start empty
 * rather than null.
 */
package com.dralevel.ta.result.model.masterfile;

public abstract class AbstractBriefResult {

    public String runID;
    public String szResultName;
    public String startTime = "";
    public String endTime = "";
    public String comments;
    public String szTemp2;
    public String pathResult;
    public int nPassed;
    public int nFail;
    public int nError;
    public int nWarning;
    public int nIgnoreFail;
    public String pathTM;
    public String TMName;
    public String PCName;
    public String TMId;
    public String TestSuiteId;
    public String parentRunId = "";
    public String originalData = "";

    /**
     * Make a result string for AbstractBriefResult.
     *
     * @return a result string for this AbstractBriefResult.
     */
    public abstract Object getExport();

    /**
     * Turns raw data into a result; each subclass decides which data type it accepts.
     */
    public abstract AbstractBriefResult from(Object data);
}
