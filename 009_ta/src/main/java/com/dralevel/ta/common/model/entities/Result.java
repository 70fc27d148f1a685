/*
 * Declares a test run result: its RESULT_TYPE and result file, the screenshot, picture-check and
 * HTML folders tied to it, start and end times, machine data and the owning project. Results form
 * a tree: sub-results are held in a list and each names its parent run id. Counts for test cases,
 * test modules and picture checks come from the stats objects and counters. Loading is split into
 * a header-only read and a deprecated full read.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.result.convertermodel.ProjectWrapper;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface Result extends BaseEntity {
    /**
     * Returns RESULT_TYPE rather than the EntityType that Entity.getType returns, since Result
     * extends only BaseEntity.
     */
    RESULT_TYPE getType();

    String getFileExt();

    File getResultFile();

    void setResultFile(File file);

    File getScreenshotFolder();

    File getPictureCheckFolder();

    public void buildFolderStructure(Result run, String root) throws Exception;

    public void deleteResultFiles();

    public void deleteScreenshot(boolean forceDelete);

    String getResultInfo(String runInfo);

    boolean resultFileExist();

    /**
     * Only load header information of the result
     */
    public Object intakeHeaderResult() throws Throwable;

    /**
     * Both intake methods return Object and declare Throwable, so callers must catch Throwable,
     * not just Exception, and cast the result.
     */
    @Deprecated
    public Object intakeFullResult() throws Throwable;

    public String getTestModuleId();

    void setTestModuleId(String id);

    public String getParentRunId();

    /**
     * setSubResults takes a whole list, addSubResult a single Result and findSubrun a run id.
     * getChildRecursive further down returns a list of results as well.
     */
    public boolean hasSubResult();

    public List<Result> getSubResults();

    public void setSubResults(List<Result> subResults);

    public Result findSubrun(String runId);

    public String getVersion();

    public void setScreenshotFolder(File screenshotFolder);

    public String getBuildNumber();

    public void setBuildNumber(String buildNumber);

    public String machineName();

    public String getTestModuleName();

    public void setMachineName(String machinename);

    public String getMachineName();

    public String getMachineIP();

    /**
     * Start time is given both as a Date and as a UTC string from getStartTimeUTC, while end time
     * comes only as a Date.
     */
    public Date getStartTime();

    public void setStartTime(Date startTime);

    public String getStartTimeUTC();

    public void setEndTime(Date endTime);

    public Date getEndTime();

    public void setProject(Project proj);

    public Project getProject();

    public void addSubResult(Result subRun);

    public void clearSubResults();

    /**
     * The parent is typed as Object, so callers must cast it.
     */
    void setParent(Object parent);

    Object getParent();

    String getRevisionTimestamp();

    public List<ResultTestCase> getTestCases();

    public ResultStats getStatistics();

    public ResultTCStats getTcStats();

    public ResultTMStats getTMStats();

    public int getPendingPictureCheck();

    public String getAbortAction();

    public String getFirstWarnErrMsg();

    public String getResultStatus();

    public void addSubResultInfo(String subResultInfo);

    public List<String> getInforSubRuns();

    /**
     * Set execution section
     *
     * @param section execution section
     */
    void setExecutionSection(String section);

    String getExecutionSection();

    void release();

    void setParentRunId(String parentRunId);

    public boolean isSupportResult();

    void setSupportResult(boolean supportResult);

    public String getExecutionEntityId();

    void setExecutionEntityId(String executeEntityId);

    public Map<String, String> getResultFields();

    public String getResultField(String field);

    public File getHMTLResultFolder();

    public String getHTMLResourceLocation();

    public String getEntityId();

    public void setEntityId(String entityId);

    /**
     * The wrapper accessors keep the spelling Wraper, and callers must use these exact names.
     */
    void setProjectWraper(ProjectWrapper projectWrapper);

    ProjectWrapper getProjectWraper();

    int getNumberOfTestModuleSum();

    boolean isAborted();

    public int getNumberOfUnverifiedPicChecks();

    void setNumberOfUnverifiedPicChecks(int numberOfUnverifiedPicChecks);

    public List<Result> getChildRecursive();

    AbortInfo getAbort();

}
