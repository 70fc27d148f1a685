/*
 * Serializable bean for one step result: name, status, input data, expected result and content.
 * Each property is a plain field that starts null, and its getter and setter return and store the
 * reference as given, with no check.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.Serializable;

/**
 * One executed step of a test-case run, as uploaded to a test-management tool.
 */
public class RunStep implements Serializable {

    private static final long serialVersionUID = 1L;
    private String stepName;
    /** Status label; subclasses may report it in their tool's own codes. */
    protected String status;
    private String data;
    private String expectedResult;
    private String content;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status field is protected, so subclasses can read and write it directly without going
     * through this setter.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
