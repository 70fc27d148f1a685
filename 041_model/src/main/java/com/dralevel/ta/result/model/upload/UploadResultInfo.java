/*
 * Serializable bean that holds one uploaded test run. It stores run identity and environment
 * strings, free-form field and objective maps, check statistics, known bugs, and a list of
 * UploadTestCaseInfo entries that each carry their own steps. All values are set and read through
 * plain accessors with no checks or conversions. Getters return the stored list and map
 * references, not copies, so a caller that edits a returned collection changes this object.
 */
package com.dralevel.ta.result.model.upload;

import com.dralevel.ta.result.model.KnownBugInfo;
import com.dralevel.ta.result.model.ResultCheckStatisticInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UploadResultInfo implements Serializable
{
    /**
     * A fixed version id. Java deserialization accepts a stream only when its stored id matches
     * this value and rejects any other with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    /* Result fields */
    private String runId;
    private String runName;
    private String comment;
    private String autVersion;
    private String variation;
    private String runMachine;
    private String deviceName;
    private String deviceOS;
    /**
     * Duration, start time and end time are kept as raw strings. No format is parsed or checked
     * here, so any ordering or arithmetic on them is left to the caller.
     */
    private String duration;
    private String startTime;
    private String endTime;
    private String testEnvironment;
    /**
     * getResultFields also returns this field. Both getters therefore see the same map, and a
     * change made through either one shows up in the other.
     */
    private Map<String, String> mapResultFields;
    private Map<String, String> mapTestObjectives;
    /**
     * Java serialization of this object succeeds only if the check statistics, known-bug entries
     * and test cases it holds are also serializable.
     */
    private ResultCheckStatisticInfo checkStatisticInfo;
    private String recentResult;
    private List<UploadTestCaseInfo> testCases;
    /**
     * This is a primitive long, so an instance that never had it set reports 0 rather than null.
     */
    private long checksum;
    private String resultName;
    private String testModuleName;
    private String testModuleId;
    private String reportBy;
    /**
     * This field is read and written through getUnverifyPictureChecks and
     * setUnverifyPictureChecks. Bean-based tools therefore see the property as
     * unverifyPictureChecks, not under the field's own name.
     */
    private int numberOfUnverifiedPictureChecks;
    /**
     * This is a primitive int, so it reads as 0 when never set.
     */
    private int notFinished;
    private String outcome;
    
    private List<KnownBugInfo> knownBugInfos;
    
    /**
     * Leaves every reference field null and every number at 0. Code that reads a newly built
     * instance must handle null strings, maps and lists.
     */
    public UploadResultInfo()
    {
    }

    public List<KnownBugInfo> getKnownBugInfos() {
        return knownBugInfos;
    }

    public void setKnownBugInfos(List<KnownBugInfo> knownBugInfos) {
        this.knownBugInfos = knownBugInfos;
    }

    public String getTestModuleId() {
        return testModuleId;
    }

    public void setTestModuleId(String testModuleId) {
        this.testModuleId = testModuleId;
    }

    public String getTestModuleName() {
        return testModuleName;
    }

    public void setTestModuleName(String testModuleName) {
        this.testModuleName = testModuleName;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getRunName() {
        return runName;
    }

    public void setRunName(String runName) {
        this.runName = runName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAutVersion() {
        return autVersion;
    }

    public void setAutVersion(String autVersion) {
        this.autVersion = autVersion;
    }

    public String getRunMachine() {
        return runMachine;
    }

    public void setRunMachine(String runMachine) {
        this.runMachine = runMachine;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Map<String, String> getMapResultFields() {
        return mapResultFields;
    }

    public void setMapResultFields(Map<String, String> mapResultFields) {
        this.mapResultFields = mapResultFields;
    }

    public String getRecentResult() {
        return recentResult;
    }

    public void setRecentResult(String recentResult) {
        this.recentResult = recentResult;
    }
    
    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    public String getVariation() {
        return variation;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    public String getTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(String testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    /**
     * Stores the given list reference directly. Passing null clears the test cases, and
     * getTestCases then returns null.
     */
    public void setTestCases(List<UploadTestCaseInfo> testCases) {
        this.testCases = testCases;
    }

    public ResultCheckStatisticInfo getCheckStatisticInfo() {
        return checkStatisticInfo;
    }

    public void setCheckStatisticInfo(ResultCheckStatisticInfo checkStatisticInfo) {
        this.checkStatisticInfo = checkStatisticInfo;
    }

    /**
     * Returns the same map as getMapResultFields. Under bean introspection the map appears under
     * two property names.
     */
    public Map<String, String> getResultFields() {
		return this.mapResultFields;
	}

    public List<UploadTestCaseInfo> getTestCases() {
		return this.testCases;
	}

    public String getReportBy() {
        return reportBy;
    }

    public void setReportBy(String reportBy) {
        this.reportBy = reportBy;
    }

    public int getUnverifyPictureChecks() {
        return numberOfUnverifiedPictureChecks;
    }

    public void setUnverifyPictureChecks(int numberOfUnverifiedPictureChecks) {
        this.numberOfUnverifiedPictureChecks = numberOfUnverifiedPictureChecks;
    }

    public Map<String, String> getMapTestObjectives() {
        return mapTestObjectives;
    }

    public void setMapTestObjectives(Map<String, String> mapTestObjectives) {
        this.mapTestObjectives = mapTestObjectives;
    }

    public int getNotFinished() {
        return notFinished;
    }

    public void setNotFinished(int notFinished) {
        this.notFinished = notFinished;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }
}
