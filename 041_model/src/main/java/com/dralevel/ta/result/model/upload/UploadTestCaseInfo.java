/*
 * Serializable bean for one test case within an upload. It holds the case name, a recent result
 * string, per-outcome counters and its list of UploadTestStepInfo steps, all set and read through
 * plain accessors.
 */
package com.dralevel.ta.result.model.upload;

import java.io.Serializable;
import java.util.List;

public class UploadTestCaseInfo implements Serializable
{
    private static final long serialVersionUID = 1892568454707080849L;

    /**
     * The counters start at 0 explicitly, so a case built without setting them reports no passes,
     * failures, warnings, errors or ignored failures.
     */
    private int passed = 0;
    private int failed = 0;
    private int warning = 0;
    private int error = 0;
    private int ignoreFailed = 0;
    private int numberOfUnverifiedPictureChecks = 0;
    private String name;
    private String recentResult;
    private List<UploadTestStepInfo> steps;

    public int getPassed()
    {
        return passed;
    }

    public void setPassed(int passed)
    {
        this.passed = passed;
    }

    public int getFailed()
    {
        return failed;
    }

    public void setFailed(int failed)
    {
        this.failed = failed;
    }

    public int getWarning()
    {
        return warning;
    }

    public void setWarning(int warning)
    {
        this.warning = warning;
    }

    public int getError()
    {
        return error;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public int getIgnoreFailed() {
        return ignoreFailed;
    }

    public void setIgnoreFailed(int ignoreFailed) {
        this.ignoreFailed = ignoreFailed;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getRecentResult()
    {
        return recentResult;
    }

    public void setRecentResult(String recentResult)
    {
        this.recentResult = recentResult;
    }

    public List<UploadTestStepInfo> getSteps()
    {
        return steps;
    }

    public void setSteps(List<UploadTestStepInfo> steps)
    {
        this.steps = steps;
    }

	/**
	 * Reads the same field as getSteps, so both return the same list reference, or null when no
	 * steps were set.
	 */
	public List<UploadTestStepInfo> getTestSteps() {
		return this.steps;
	}

    public int getUnverifiedPictureChecks() {
        return numberOfUnverifiedPictureChecks;
    }

    /**
     * Writes numberOfUnverifiedPictureChecks whatever the parameter is called. The matching getter
     * is getUnverifiedPictureChecks, which is named differently from getUnverifyPictureChecks on
     * UploadResultInfo.
     */
    public void setUnverifiedPictureChecks(int unverifiedPicture) {
        this.numberOfUnverifiedPictureChecks = unverifiedPicture;
    }
}
