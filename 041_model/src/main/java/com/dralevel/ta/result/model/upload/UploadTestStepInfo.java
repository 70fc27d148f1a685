/*
 * Carries one test step's name, description, recent result text and its passed, failed, warning,
 * error and ignored-fail counts as a serializable bean with plain getters and setters that do no
 * checks.
 */
package com.dralevel.ta.result.model.upload;

import java.io.Serializable;

/**
 * Counts and outcome of one test step, sent inside an UploadTestCaseInfo.
 */
public class UploadTestStepInfo implements Serializable
{
    /**
     * Changing this value makes instances serialized under the old one fail to deserialize.
     */
    private static final long serialVersionUID = -4105873271933517170L;

    /**
     * Every counter starts at 0, so a count never set reads as zero rather than missing; setters
     * accept any int, negatives included.
     */
    private int passed = 0;
    private int failed = 0;
    private int warning = 0;
    private int error = 0;
    private int ignoreFailed = 0;
    private String name;
    private String description;
    /**
     * Free text with no checks; the bean does not derive it from the counts above.
     */
    private String recentResult;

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

    public int getIgnoreFailed()
    {
        return ignoreFailed;
    }

    public void setIgnoreFailed(int ignoreFailed)
    {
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

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getRecentResult()
    {
        return recentResult;
    }

    public void setRecentResult(String recentResult)
    {
        this.recentResult = recentResult;
    }
}
