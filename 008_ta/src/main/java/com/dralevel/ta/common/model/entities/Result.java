/*
 * Declares the contract for one test run result: its result file and its screenshot, picture-check
 * and HTML folders on disk, the run's timing, machine, build and version details, and statistics
 * at check, test case and test module level. Results form a tree. Each one carries a parent, a
 * parent run id and a list of sub-results, which can be searched by run id or flattened with
 * getChildRecursive. Content is read through intakeHeaderResult, and files and screenshots are
 * removed through the delete methods.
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

    public RESULT_TYPE getType();

    public String getFileExt();

    public File getResultFile();

    public void setResultFile(File resultFile);

    public File getScreenshotFolder();

    public File getPictureCheckFolder();

    /**
     * Takes the parent result as well as a run id specification, so a sub-result's folders can be
     * placed relative to its parent; implementations may throw any checked exception.
     */
    public void buildFolderStructure(Result parent, String runIdSpec) throws Exception;

    public void deleteResultFiles();

    public void deleteScreenshot(boolean ignoreCloned);

    public String getResultInfo(String info);

    public boolean resultFileExist();

    /**
     * Declared to return Object and to throw Throwable, so callers must catch Throwable and cast
     * the returned value themselves.
     */
    public Object intakeHeaderResult() throws Throwable;

    @Deprecated
    public Object intakeFullResult() throws Throwable;

    public String getTestModuleId();

    public void setTestModuleId(String id);

    public String getParentRunId();

    public boolean hasSubResult();

    public List<Result> getSubResults();

    public void setSubResults(List<Result> results);

    public Result findSubrun(String runId);

    public String getVersion();

    public void setScreenshotFolder(File pictureFolder);

    String getBuildNumber();

    void setBuildNumber(String buildNo);

    String machineName();

    String getTestModuleName();

    void setMachineName(String machineName);

    String getMachineName();

    String getMachineIP();

    Date getStartTime();

    void setStartTime(Date startTime);

    String getStartTimeUTC();

    void setEndTime(Date endTime);

    Date getEndTime();

    void setProject(Project project);

    Project getProject();

    void addSubResult(Result subResult);

    void clearSubResults();

    /**
     * The parent is typed as Object rather than Result, so callers must check what was stored
     * before casting it.
     */
    void setParent(Object parent);

    Object getParent();

    String getRevisionTimestamp();

    List<ResultTestCase> getTestCases();

    ResultStats getStatistics();

    ResultTCStats getTcStats();

    ResultTMStats getTMStats();

    int getPendingPictureCheck();

    String getAbortReason();

    String getFirstWarnErrMsg();

    String getResultStatus();

    void addSubResultInfo(String subinfor);

    List<String> getInforSubRuns();

    public void setExecutionSection(String executionSection);

    public String getExecutionSection();

    void release();

    void setParentRunId(String parentRunId);

    boolean isSupportResult();

    void setSupportResult(boolean supportResult);

    public String getExecutionEntityId();

    public void setExecutionEntityId(String executionEntityId);

    Map<String, String> getResultFields();

    String getResultField(String fieldName);

    File getHMTLResultFolder();

    public String getEntityId();

    public void setEntityId(String entityId);

    public void setProjectWraper(ProjectWrapper projectWraper);

    public ProjectWrapper getProjectWraper();

    public int getNumberOfTestModuleSum();

    public boolean isAborted();

    public int getNumberOfUnverifiedPicChecks();

    public void setNumberOfUnverifiedPicChecks(int numberOfUnverifiedPicChecks);

    public List<Result> getChildRecursive();

}
