/*
 * Models a test run result that also acts as a Swing tree node, so nested sub-run results can be
 * shown and searched as a tree. A result's identity rests on its run id: equals compares ids
 * ignoring case, and the lookup methods walk subRunResults by id, loading a sub-run's header when
 * its id is still blank. The test module is loaded lazily through the project's entity service
 * from testModuleId. The result file's parent directory anchors both the screenshot folder and the
 * ignored-screenshot file. Many accessors return fixed defaults (null, 0, empty string) that a
 * subclass may override, and each subclass must supply deleteResultFiles.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.common.model.entities.ResultTCStats;
import com.dralevel.ta.common.model.entities.ResultTMStats;
import com.dralevel.ta.common.model.entities.ResultTestCase;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.ProjectWrapper;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import org.apache.commons.collections.MapUtils;

public abstract class AbstractResult implements Result, TreeNode {
  /**
   * Static, so one logger created for this class serves every subclass instance.
   */
  protected static final Logger logger = LoggerUtils.getLogger(AbstractResult.class);
  /**
   * Starts at -1 rather than 0 and changes only through its setter.
   */
  protected int numberOfUnverifiedPicChecks = -1;
  protected Date backupEndTime = null;

  protected TestModule testModule = null;
  protected String testModuleName;
  protected String testModuleId;

  protected Project project = null;
  protected String runId;
  protected String parentRunId = null;
  protected String sourceID = null;

  protected String name;

  protected Date startTime;
  protected Date endTime;
  protected String machineName = "";
  /**
   * Cache for getMachineIP; once it holds a non-null value, that value is returned with no further
   * lookup.
   */
  protected String controllerIP = null;
  protected String buildnumber = "";

  protected ResultStats stats = null;
  protected ResultTCStats tcStats = null;
  protected ResultTMStats tmStats = null;
  protected String testRunSelected = "";


  /**
   * Child results used as tree children. setSubResults replaces this list with the caller's own
   * instance, while addSubResult and clearSubResults change it in place.
   */
  protected List<Result> subRunResults = new ArrayList<Result>();
  private List<String> inforSubruns = new ArrayList<String>();

  private String executionSection = "";
  protected boolean isSupportResult = true;
  protected String executionEntityId;
  protected String entityId = null;
  protected ProjectWrapper proWraper = null;

  protected int pendingPictureCheckNumber = 0;
  protected String abortReason = null;
  protected boolean aborted = false;
  protected List<ResultTestCase> testCases = null;
  /**
   * Tree parent, typed Object; getParent casts it to TreeNode, so anything stored here must be a
   * TreeNode or null, or getParent throws ClassCastException.
   */
  protected Object parent = null;

  protected File resultFile = null;
  protected String version = "";
  protected String webLink = "";
  /**
   * Derived lazily from resultFile by getScreenshotFolder unless set explicitly.
   */
  protected File screenshotFolder = null;

  protected String testLocation = "";

  public File getResultFile() {
    return resultFile;
  }

  public void setResultFile(File resultFile) {
    this.resultFile = resultFile;
  }

  /**
   * Returns false both when no file has been assigned and when the assigned path is absent on
   * disk.
   */
  public boolean resultFileExist() {
    if (resultFile != null && resultFile.exists()) {
      return true;
    }

    return false;
  }

  public String getTestModuleId() {
    return this.testModuleId;
  }

  public void setTestModuleId(String modId) {
    this.testModuleId = modId;
  }

  public void setTestModule(TestModule module) {
    this.testModule = module;
  }

  public TestModule getTestModule() {
    // Loads the module once from the project's server entity service using testModuleId and caches
    // it. While the project or the id is missing, it stays null and no lookup is made.
    if (this.testModule == null && this.testModuleId != null && this.project != null) {
      this.testModule = (TestModule) this.project.getServer().getEntityService().getEntity(this.testModuleId,
          this.project.getTypes().tTestModule);
    }
    return this.testModule;
  }

  public void setProject(Project project) {
    this.project = project;
  }

  public Project getProject() {
    return project;
  }

  public String getId() {
    return this.runId;
  }

  public void setId(String runId) {
    this.runId = runId;
  }

  public Date getStartTime() {
    // With no start time, each call returns a fresh current time, so two calls can differ.
    // setStartTime ignores null, so a time once set cannot be cleared.
    if (this.startTime == null) {
      return new Date();
    }

    return this.startTime;
  }

  public void setStartTime(Date date) {
    if (date != null) {
      this.startTime = date;
    }
  }

  public void setEndTime(Date endTime) {
    if (endTime != null) {
      this.endTime = endTime;
    }
  }

  public Date getEndTime() {
    // Follows the start-time rule: an unset end time reads as now on every call, and null is never
    // stored.
    if (this.endTime == null) {
      return new Date();
    }

    return this.endTime;
  }

  public String getStartTimeUTC() {
    if (this.startTime == null) {
      // When the start is unset, the current time is formatted, matching getStartTime.
      return DateUtils.formatDateTimeUTC(new Date());
    }
    return DateUtils.formatDateTimeUTC(this.startTime);
  }

  public void setSourceId(String sourceId) {
    this.sourceID = sourceId;
  }

  public String getSourceId() {
    return this.sourceID;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String machineName() {
    // Unlike getMachineName, this never returns null: a null name becomes an empty string.
    if (this.machineName == null) {
      return "";
    }

    return this.machineName;
  }

  public String getTestModuleName() {
    // Uses the loaded module's name first; the stored testModuleName is used only when
    // getTestModule cannot resolve a module.
    TestModule testModule = getTestModule();
    if (testModule != null) {
      return testModule.getName();
    }
    return testModuleName;
  }

  public void setMachineName(String name) {
    this.machineName = name;
  }

  public String getMachineName() {
    return machineName;
  }

  public String getMachineIP() {
    // The lookup runs only while controllerIP is null; its outcome is cached in controllerIP for
    // later calls.
    if (controllerIP != null) {
      return controllerIP;
    }
    InetAddress machineAddress = null;
    try {
      // With the default empty machine name, InetAddress.getByName returns the loopback address.
      // On UnknownHostException machineAddress stays null, so the machine name itself is cached
      // and returned.
      machineAddress = InetAddress.getByName(getMachineName());
    } catch (UnknownHostException e) {
    }
    if (machineAddress == null) {
      controllerIP = getMachineName();
    } else {
      controllerIP = machineAddress.getHostName();
    }
    return controllerIP;
  }

  public String toString() {
    return this.name;
  }

  public String getParentRunId() {
    return this.parentRunId;
  }

  public boolean equals(Object other) {
    if (!(other instanceof Result)) {
      return false;
    }
    Result otherResult = (Result) other;
    // A result whose id is null is never equal to anything, not even itself.
    if (otherResult.getId() == null) {
      return false;
    }
    // Ids are compared ignoring case, so "Run1" and "run1" count as the same result; when this id
    // is null, equalsIgnoreCase(null) yields false.
    if (otherResult.getId().equalsIgnoreCase(getId())) {
      return true;
    }

    return false;
  }

    public String getVersion() {
        return version;
    }

    public File getScreenshotFolder(){
      if (screenshotFolder == null){
        // resultFile must be set before the first call, because its parent directory holds the
        // "Screenshot" folder. The File is cached here, but the folder is not created.
        screenshotFolder = new File(resultFile.getParentFile(),"Screenshot");
      }
      return screenshotFolder;
    }

    public void setScreenshotFolder(File screenshotFolder){
      this.screenshotFolder = screenshotFolder;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getBuildNumber() {
        return buildnumber;
    }

    public void setBuildNumber(String buildnum) {
        this.buildnumber = buildnum;
    }

  public void dump(int level) {
  }


  /**
   * The base class keeps only the result file and ignores the second file argument.
   */
  public void setResultFiles(File file, File exFile) {
        setResultFile(file);
    }

  public abstract void deleteResultFiles();

    public String getResultInfo(String inforName) {
    return "";
  }


  public List<Result> getSubResults() {
    return this.subRunResults;
  }

  /**
   * Scans in list order and returns the first sub-run whose id equals subRunId exactly, so the
   * match is case-sensitive, unlike equals.
   */
  public Result getSubResultWithId(String subRunId) {
    Result subResult = null;
    try {
      Iterator<Result> subRunIter = this.subRunResults.iterator();
      while (subRunIter.hasNext()) {
        Result subRun = subRunIter.next();

        // Sub-runs with no result file are skipped even if their id would match.
        if (subRun.getResultFile() == null) {
          continue;
        }

        String runId = subRun.getId();

        // A blank id triggers intakeHeaderResult on that sub-run, and the id is read again
        // afterwards, so such a sub-run can match only once its header is loaded.
        if (StringUtils.isBlank(runId)) {
          subRun.intakeHeaderResult();
        }

        runId = subRun.getId();

        if (subRunId.equals(runId)) {
          subResult = subRun;
          break;
        }
      }
    } catch (Throwable e) {
      // Any failure, including one thrown while loading a header, is logged and the method returns
      // null.
      logger.error("get sub result with id", e);
    }
    return subResult;
  }

  public void setSubResults(List<Result> subResults) {
    if (subResults != null) {
      this.subRunResults = subResults;
    }
  }

    public void deleteScreenshot(boolean isKeepIgnoreFile) {
        // Uses the cached or derived folder, so resultFile must be set unless a folder was given
        // through setScreenshotFolder.
        File screenshots = getScreenshotFolder();

        if (screenshots.exists()) {
            FileUtil.deleteDir(screenshots);
        }

        // Unless the keep flag is set, this also removes "<runId>_ignoredScreenshot.dat" beside
        // the result file; for example, run id "R7" gives R7_ignoredScreenshot.dat.
        if (!isKeepIgnoreFile) {
            //also delete the ignored screenshots file
            File ignoredScreenshot = new File(resultFile.getParentFile(),String.format("%s_ignoredScreenshot.dat",runId));
            if (ignoredScreenshot.exists()){
                ignoredScreenshot.delete();
            }
        }
    }

  public Result findSubrun(String resultId) {
    return findSubrun(this, resultId);
  }

  /**
   * Depth-first, pre-order search: a node's own id is checked before its children, so calling
   * findSubrun with this result's own id returns this result. Ids must match exactly.
   */
  private Result findSubrun(Result result, String resultId) {
    String tmID = result.getId();

    if (tmID != null && tmID.equals(resultId)) {
      return result;
    }

    List<Result> subRuns = result.getSubResults();
    Iterator<Result> subRunsIterator = subRuns.iterator();
    while (subRunsIterator.hasNext()) {
      Result res = findSubrun(subRunsIterator.next(), resultId);
      if (res != null) {
        return res;
      }
    }
    return null;
  }

  public void addSubResult(Result subResult) {
    // Guards against a null list before adding. Duplicates are not checked, so the same result can
    // be added twice.
    if (this.subRunResults == null) {
      this.subRunResults = new ArrayList<Result>();
    }
    this.subRunResults.add(subResult);
  }

  public void clearSubResults() {
    if ((this.subRunResults != null) && (this.subRunResults.size() > 0)) {
      this.subRunResults.clear();
    }
  }

  public void setParent(Object parent) {
    this.parent = parent;
  }

  public boolean hasSubResult() {
    return (this.subRunResults != null) && (this.subRunResults.size() > 0);
  }

  public TreeNode getChildAt(int childIndex) {
    // An index outside 0..size-1 returns null instead of throwing. Elements are cast to TreeNode,
    // so each sub-result must implement it.
    if ((this.subRunResults != null) && (this.subRunResults.size() > childIndex) && (childIndex >= 0)) {
      return (TreeNode) this.subRunResults.get(childIndex);
    }

    return null;
  }

  public int getChildCount() {
    return this.subRunResults != null ? this.subRunResults.size() : 0;
  }

  public TreeNode getParent() {
    return (TreeNode) this.parent;
  }

  public int getIndex(TreeNode node) {
    // Uses List.indexOf, so a node that is not a child gives -1. Matching goes through the node's
    // equals, which for results of this class compares ids.
    return this.subRunResults.indexOf(node);
  }

  public boolean getAllowsChildren() {
    return true;
  }

  public boolean isLeaf() {
    // Agrees with getChildCount: a null or empty list makes a leaf, even though getAllowsChildren
    // is always true.
    return (this.subRunResults == null) || (this.subRunResults.size() == 0);
  }

  /**
   * Enumerates the live list; a null list yields null rather than an empty enumeration.
   */
  public Enumeration<Result> children() {
    if (this.subRunResults != null) {
      return Collections.enumeration(this.subRunResults);
    }

    return null;
  }

  public String getRevisionTimestamp() {
    Map<String, String> fields = getResultFields();
    String timeStamp = null;
    // The base getResultFields returns null, so this yields null unless a subclass supplies
    // fields. The stored value is parsed by CoreUtils.toLong, treated by Date as milliseconds
    // since the epoch, and formatted month first with milliseconds.
    if (MapUtils.isNotEmpty(fields) && (timeStamp = fields.get("RevisionTimeStamp")) != null) {
      return DateUtils.convertDateToString(new Date(CoreUtils.toLong(timeStamp)), "MM/dd/yyyy HH:mm:ss.SSS");
    }
    return null;
  }

  public List<ResultTestCase> getTestCases() {
    return testCases;
  }

  public ResultStats getStatistics() {
    return stats;
  }

  public ResultTCStats getTcStats() {
    return tcStats;
  }

  public ResultTMStats getTMStats() {
    return tmStats;
  }

  public int getPendingPictureCheck() {
    return pendingPictureCheckNumber;
  }

  public String getAbortReason() {
    return abortReason;
  }

  public String getFirstWarnErrMsg() {
    return null;
  }

  public void addSubResultInfo(String subResultInfo) {
    inforSubruns.add(subResultInfo);
  }

  public List<String> getInforSubRuns() {
    return inforSubruns;
  }

  public void setExecutionSection(String section) {
    executionSection = section;
  }

  public String getExecutionSection() {
    return executionSection;
  }

  public void release() {
  }

  public Object intakeFullResult() throws Throwable {
    return null;
  }

  public void setParentRunId(String parentId) {
    this.parentRunId = parentId;
  }

  public boolean isSupportResult() {
    return isSupportResult;
  }

  public void buildFolderStructure(Result inputResult, String destPath) throws Exception {
    //build directory structure
    if (StringUtils.isBlank(destPath)) {
      if (inputResult == null)
        throw new Exception("Invalid destination path");

      setResultFile(new File(inputResult.getResultFile().getParentFile(), inputResult.getName() + getFileExt()));
    } else {
      // A given destPath is taken as the full file path, not as a folder.
      setResultFile(new File(destPath));
    }

    File destFolder = null;

    destFolder = getResultFile().getParentFile();

    // Creates any missing parent directories of the result file.
    if (!destFolder.exists())
      destFolder.mkdirs();
  }

  public void setSupportResult(boolean support) {
    isSupportResult = support;
  }

  public String getFileExt() {
    // The extension comes from the result type returned by getType().
    return getType().getFileExt();
  }

  public String getExecutionEntityId() {
    return executionEntityId;
  }

  public void setExecutionEntityId(String id) {
    this.executionEntityId = id;
  }

  public Map<String, String> getResultFields() {
    return null;
  }

  public String getResultField(String fieldName) {
    return null;
  }


  // HMTL Specific
  // ------------------------
  public File getHMTLResultFolder() {
    return null;
  }

  public String getEntityId() {
    return entityId;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public void setProjectWraper(ProjectWrapper projWrap) {
    this.proWraper = projWrap;
  }

  public ProjectWrapper getProjectWraper() {
    return this.proWraper;

  }

  public int getNumberOfTestModuleSum() {
    return 0;
  }

  public boolean isAborted() {
    return this.aborted;
  }

  public int getNumberOfUnverifiedPicChecks() {
    return numberOfUnverifiedPicChecks;
  }

  public void setNumberOfUnverifiedPicChecks(int numberOfUnverifiedPicChecks) {
    this.numberOfUnverifiedPicChecks = numberOfUnverifiedPicChecks;
  }

  public String getTestLocation() {
    return testLocation;
  }

  public void setTestLocation(String testLocation) {
    this.testLocation = testLocation;
  }

  public List<Result> getChildRecursive() {
    // Flattens the tree in pre-order: each child comes right before its own descendants. For
    // example, children B (with child C) and D give [B, C, D]. This result itself is not included.
    List<Result> res = new ArrayList<>();
    if (hasSubResult()) {
      List<Result> subresulsts = this.getSubResults();
      for (Result result : subresulsts) {
        res.add(result);
        res.addAll(result.getChildRecursive());
      }
    }

    return res;
  }

  public String getTestRunSelected() {
    return testRunSelected;
  }

  public void setTestRunSelected(String testRunSelected) {
    this.testRunSelected = testRunSelected;
  }
}
