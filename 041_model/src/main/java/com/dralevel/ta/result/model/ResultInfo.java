/*
 * Mutable holder for three strings describing one result run: a run ID, a result path and a result
 * name. All start null and change only through the setters.
 */
package com.dralevel.ta.result.model;

public class ResultInfo {

    private String runID;
    private String pathResult;
    private String szResultName;

    public String getRunID() {
        return runID;
    }

    public void setRunID(String runID) {
        this.runID = runID;
    }

    public String getPathResult() {
        return pathResult;
    }

    public void setPathResult(String pathResult) {
        this.pathResult = pathResult;
    }

    public String getSzResultName() {
        return szResultName;
    }

    public void setSzResultName(String szResultName) {
        this.szResultName = szResultName;
    }

}
