package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * TestToolInfo , information of the used test tool.
 *
 */
public class TestToolInfo implements Serializable {
    /**
     * Changing this value makes instances serialized with the current value fail to deserialize.
     */
    private static final long serialVersionUID = 3478008028054846132L;

    private String cmdLine = "";

    private String testToolName = "";

    private String exePath = "";

    private String scriptPath = "";

    /**
     * All four values are stored as given, so null arguments replace the empty-string defaults.
     */
    public TestToolInfo(String cmdLine, String testtoolname, String exePath,
            String scriptPath) {
        super();
        this.cmdLine = cmdLine;
        this.testToolName = testtoolname;
        this.exePath = exePath;
        this.scriptPath = scriptPath;
    }

    /**
     * @return the cmdLine
     */
    public String getCmdLine() {
        return cmdLine;
    }

    /**
     * @param cmdLine
     *            the cmdLine to set
     */
    public void setCmdLine(String cmdLine) {
        // Setters return nothing, unlike the chaining setters of ExecutionUploadToExtenalToolInfo.
        this.cmdLine = cmdLine;
    }

    /**
     * @return the testtoolname
     */
    public String getTestToolname() {
        return testToolName;
    }

    /**
     * @param testToolname
     *            the testtoolname to set
     */
    public void setTestToolname(String testToolname) {
        this.testToolName = testToolname;
    }

    /**
     * @return the exepath
     */
    public String getExePath() {
        return exePath;
    }

    /**
     * @param exepath
     *            the exepath to set
     */
    public void setExepath(String exepath) {
        this.exePath = exepath;
    }

    /**
     * @return the scriptPath
     */
    public String getScriptPath() {
        return scriptPath;
    }

    /**
     * @param scriptPath
     *            the scriptPath to set
     */
    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    @Override
    public String toString() {
        // The labels "testtoolname" and "exepath" are lowercase and differ from the field names.
        // Anything parsing this text must use those labels.
        return "TestToolInfo [cmdLine=" + cmdLine + ", testtoolname="
                + testToolName + ", exepath=" + exePath + ", scriptPath="
                + scriptPath + "]";
    }

}
