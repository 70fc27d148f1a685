/*
 * A serializable tree of run summaries: each node carries descriptive strings, six counters, a
 * module flag and device names, with child nodes in lstSubResult and per-test-case entries in
 * lsTCs. Both lists start empty, and the list setters replace them with the caller's own list. The
 * counters are exposed twice, through the TC and the TM accessors, which read and write the same
 * six fields, so a value set under one naming is seen under the other.
 */
package com.dralevel.ta.model.shell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SummaryResult implements Serializable {

    private static final long serialVersionUID = -4171975838050639183L;

    /**
     * Child summaries; the getter returns this list itself, so adding to it changes this node.
     */
    private List<SummaryResult> lstSubResult = new ArrayList<SummaryResult>();
    /**
     * Test case entries for this node, returned and replaced by reference like the child list.
     */
    private List<SummaryTestCaseResult> lsTCs = new ArrayList<SummaryTestCaseResult>();

    private String testLocation = "";
    private String revisionTimeStamp = "";
    private String startTime = "";
    private String duration = "";
    private String runBy = "";
    private String runMachine = "";
    private String testRunSelected = "";

    /**
     * Counters start at zero and setters store values as given; no relation between them is
     * checked, so passed plus failed need not equal the total.
     */
    private int totalExecutedRuns = 0;
    private int passedRuns = 0;
    private int failedRuns = 0;
    private int KBRuns = 0;
    private int WERuns = 0;
    private int notExecutedRuns = 0;

    /**
     * Marks whether this node stands for a test module; written by setIsTestModule and read by
     * isTestModule.
     */
    private boolean isTestModule = false;

    private String deviceName = "";
    private String deviceOSName ="";

    public String getTestLocation() {
        return testLocation;
    }

    public void setTestLocation(String testLocation) {
        this.testLocation = testLocation;
    }

    public String getRevisionTimeStamp() {
        return revisionTimeStamp;
    }

    public void setRevisionTimeStamp(String revisionTimeStamp) {
        this.revisionTimeStamp = revisionTimeStamp;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRunBy() {
        return runBy;
    }

    public void setRunBy(String runBy) {
        this.runBy = runBy;
    }

    public String getRunMachine() {
        return runMachine;
    }

    public void setRunMachine(String runMachine) {
        this.runMachine = runMachine;
    }

    public List<SummaryTestCaseResult> getLsTCs() {
        return lsTCs;
    }

    /**
     * Replaces the list reference; a null argument is stored, and getLsTCs then returns null.
     */
    public void setLsTCs(List<SummaryTestCaseResult> lsTCs) {
        this.lsTCs = lsTCs;
    }

    public List<SummaryResult> getLstSubResult() {
        return lstSubResult;
    }

    /**
     * Replaces the child list by reference, so later changes to the caller's list show up here.
     */
    public void setLstSubResult(List<SummaryResult> lstSubResult) {
        this.lstSubResult = lstSubResult;
    }

    /**
     * Reads totalExecutedRuns, the same field that getTotalExecutedTMs reads.
     */
    public int getTotalExecutedTCs() {
        return totalExecutedRuns;
    }

    /**
     * Writes totalExecutedRuns, so setting 5 here makes getTotalExecutedTMs return 5 as well.
     */
    public void setTotalExecutedTCs(int totalExecutedTCs) {
        this.totalExecutedRuns = totalExecutedTCs;
    }

    public int getPassedTCs() {
        return passedRuns;
    }

    public void setPassedTCs(int passedTCs) {
        this.passedRuns = passedTCs;
    }

    public int getFailedTCs() {
        return failedRuns;
    }

    public void setFailedTCs(int failedTCs) {
        this.failedRuns = failedTCs;
    }

    public int getWETCs() {
        return WERuns;
    }

    public void setWETCs(int wETCs) {
        this.WERuns = wETCs;
    }

    public int getKBTCs() {
        return KBRuns;
    }

    public void setKBTCs(int kBTCs) {
        this.KBRuns = kBTCs;
    }

    public int getNotRunTCs() {
        return notExecutedRuns;
    }

    public void setNotRunTCs(int notRunTCs) {
        this.notExecutedRuns = notRunTCs;
    }

    /**
     * TM view of the shared counters; this and the five pairs below use the fields the TC
     * accessors use.
     */
    public int getTotalExecutedTMs() {
        return totalExecutedRuns;
    }

    /**
     * Overwrites any total set through setTotalExecutedTCs.
     */
    public void setTotalExecutedTMs(int totalExecutedTMs) {
        this.totalExecutedRuns = totalExecutedTMs;
    }

    public int getPassedTMs() {
        return passedRuns;
    }

    public void setPassedTMs(int passedTMs) {
        this.passedRuns = passedTMs;
    }

    public int getFailedTMs() {
        return failedRuns;
    }

    public void setFailedTMs(int failedTMs) {
        this.failedRuns = failedTMs;
    }

    public int getWETMs() {
        return WERuns;
    }

    public void setWETMs(int wETMs) {
        this.WERuns = wETMs;
    }

    public int getKBTMs() {
        return KBRuns;
    }

    public void setKBTMs(int kBTMs) {
        this.KBRuns = kBTMs;
    }

    public int getNotRunTMs() {
        return notExecutedRuns;
    }

    public void setNotRunTMs(int notRunTMs) {
        this.notExecutedRuns = notRunTMs;
    }

    public boolean isTestModule() {
        return isTestModule;
    }

    /**
     * The setter name differs from the getter isTestModule; both use the isTestModule field.
     */
    public void setIsTestModule(boolean isTestModule) {
        this.isTestModule = isTestModule;
    }

    public String getTestRunSelected() {
        return testRunSelected;
    }

    public void setTestRunSelected(String testRunSelected) {
        this.testRunSelected = testRunSelected;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOSName() {
        return deviceOSName;
    }

    public void setDeviceOSName(String deviceOSName) {
        this.deviceOSName = deviceOSName;
    }
}
