/*
 * Holds the settings for one external test-management tool as a mutable bean: flags and strings
 * for result upload, zipping, customized XSLT and import options, selected test plan, suite and
 * run identifiers, and a thread factor. Strings start empty rather than null and booleans start
 * false, so a fresh instance reads as all options off. ExternalToolConfigManager keeps stored
 * instances and hands out new ones for unknown keys; its updateConfig copies values field by field
 * into a stored instance. ExternalUtils reads the upload fields to build the upload type and
 * condition strings.
 */
package com.dralevel.ta.workstation.core.externaltool;

/**
 * 
 * The POJO class is used to store config of a specific external tool such as:
 * <br>TestPlan - TestSuite - TestCase mapping, AutoImport Settings, AutoUpload
 * Settings, ZipSizeForSubmitingBug.
 * <br>
 * <br>The object is stored in the singleton {@link ExternalToolConfigManager}.
 *
 */
public class ExternalToolConfig {

	/**
	 * whether to apply customized XSLT
	 */
	private boolean isApplyCustomizedXSLT;

	/**
	 * auto upload result logs
	 */
	private boolean isAutoUploadResult;

	/**
	 * auto zip result logs for submitting bug
	 */
	private boolean isAutoZipForSubmittingBug;

	/**
	 * auto zip result logs for attaching result
	 */
	private boolean isAutoZipForAttachingResult;

	/**
	 * automatically upload result logs to inputed path
	 */
	private String autoUploadResultPath = "";

	/**
	 * The size of result log to automatically zip file
	 */
	private String autoZipSizeForAttachingResult = "";

	/**
	 * The size of result log to automatically zip file
	 */
	private String autoZipSizeForSubmittingBug = "";

	/**
	 * customized XSLT path
	 */
	private String customizedXSLTPath = "";

	/**
	 * whether upload result conditions are applied
	 */
	private boolean isUploadResultConditions;

	/**
	 * The selected* strings and wiqlCommand below start as empty strings and are only stored and
	 * returned here. ExternalToolConfigManager.updateConfig copies each of them by name, so a
	 * field added to this class must also be added there, or its value is left unchanged by an
	 * update.
	 */
	private String selectedConfigId = "";

	private String selectedRecursive = "";

	private String selectedTestPlanId = "";

	private String selectedTestRunId = "";

	private String selectedTestSuiteId = "";

	private String wiqlCommand = "";

	/**
	 * ExternalUtils.getUploadConditionToTFS reads this only when isAutoUploadResult and the
	 * boolean isUploadResultConditions are both true; a null or empty value then yields
	 * "Failed,Inconclusive,Passed".
	 */
	private String uploadResultConditions = "";

	/**
	 * ExternalUtils.getUploadResultToTFSType reads this only when uploadResultType is "auto". If
	 * CoreUtils.toLong gives a number for, say, "10", the result is "10"; if it gives null, the
	 * result is "html".
	 */
	private String uploadResultAutoZipSize = "";

	/**
	 * ExternalUtils.getUploadResultToTFSType calls equals on this value when auto upload is on, so
	 * it relies on the empty default staying non-null. Any value other than "auto" is returned as
	 * it is.
	 */
	private String uploadResultType = "";

	/**
	 * Selected upload options (when autoupload is selected): auto or manual
	 * upload
	 */
	private String selectedUploadResultOption = "";

	/**
	 * The three import flags default to false and are only stored and returned here.
	 */
	private boolean importAsTestCase;

	private boolean importAsTestModule;

	private boolean importFullContent;

	/**
	 * thread factor, defaults to 1
	 */
	private int threadFactor = 1;

	/**
	 * ExternalUtils checks this path only for null, so the empty default still lets the upload
	 * type be computed when auto upload is on.
	 */
	public String getAutoUploadResultPath() {
		return autoUploadResultPath;
	}

	public void setAutoUploadResultPath(String autoUploadResultPath) {
		this.autoUploadResultPath = autoUploadResultPath;
	}

	public String getAutoZipSizeForAttachingResult() {
		return autoZipSizeForAttachingResult;
	}

	public void setAutoZipSizeForAttachingResult(String autoZipSizeForAttachingResult) {
		this.autoZipSizeForAttachingResult = autoZipSizeForAttachingResult;
	}

	public String getAutoZipSizeForSubmittingBug() {
		return autoZipSizeForSubmittingBug;
	}

	public void setAutoZipSizeForSubmittingBug(String autoZipSizeForSubmittingBug) {
		this.autoZipSizeForSubmittingBug = autoZipSizeForSubmittingBug;
	}

	public String getCustomizedXSLTPath() {
		return customizedXSLTPath;
	}

	public void setCustomizedXSLTPath(String customizedXSLTPath) {
		this.customizedXSLTPath = customizedXSLTPath;
	}

	public boolean isUploadResultConditions() {
		return isUploadResultConditions;
	}

	/**
	 * This overload sets the flag read by isUploadResultConditions. The String overload below sets
	 * the condition list read by getUploadResultConditions.
	 */
	public void setUploadResultConditions(boolean isUploadResultConditions) {
		this.isUploadResultConditions = isUploadResultConditions;
	}

	public String getSelectedConfigId() {
		return selectedConfigId;
	}

	public void setSelectedConfigId(String selectedConfigId) {
		this.selectedConfigId = selectedConfigId;
	}

	public String getSelectedRecursive() {
		return selectedRecursive;
	}

	public void setSelectedRecursive(String selectedRecursive) {
		this.selectedRecursive = selectedRecursive;
	}

	public String getSelectedTestPlanId() {
		return selectedTestPlanId;
	}

	public void setSelectedTestPlanId(String selectedTestPlanId) {
		this.selectedTestPlanId = selectedTestPlanId;
	}

	public String getSelectedTestRunId() {
		return selectedTestRunId;
	}

	public void setSelectedTestRunId(String selectedTestRunId) {
		this.selectedTestRunId = selectedTestRunId;
	}

	public String getSelectedTestSuiteId() {
		return selectedTestSuiteId;
	}

	public void setSelectedTestSuiteId(String selectedTestSuiteId) {
		this.selectedTestSuiteId = selectedTestSuiteId;
	}

	public String getWiqlCommand() {
		return wiqlCommand;
	}

	public void setWiqlCommand(String wiqlCommand) {
		this.wiqlCommand = wiqlCommand;
	}

	public String getUploadResultConditions() {
		return uploadResultConditions;
	}

	public void setUploadResultConditions(String uploadResultConditions) {
		this.uploadResultConditions = uploadResultConditions;
	}

	public String getUploadResultAutoZipSize() {
		return uploadResultAutoZipSize;
	}

	public void setUploadResultAutoZipSize(String uploadResultAutoZipSize) {
		this.uploadResultAutoZipSize = uploadResultAutoZipSize;
	}

	public String getUploadResultType() {
		return uploadResultType;
	}

	public void setUploadResultType(String uploadResultType) {
		this.uploadResultType = uploadResultType;
	}

	public boolean isApplyCustomizedXSLT() {
		return isApplyCustomizedXSLT;
	}

	public void setApplyCustomizedXSLT(boolean isApplyCustomizedXSLT) {
		this.isApplyCustomizedXSLT = isApplyCustomizedXSLT;
	}

	public boolean isAutoUploadResult() {
		return isAutoUploadResult;
	}

	public void setAutoUploadResult(boolean isAutoUploadResult) {
		this.isAutoUploadResult = isAutoUploadResult;
	}

	public boolean isAutoZipForAttachingResult() {
		return isAutoZipForAttachingResult;
	}

	public void setAutoZipForAttachingResult(boolean isAutoZipForAttachingResult) {
		this.isAutoZipForAttachingResult = isAutoZipForAttachingResult;
	}

	public boolean isAutoZipForSubmittingBug() {
		return isAutoZipForSubmittingBug;
	}

	public void setAutoZipForSubmittingBug(boolean isAutoZipForSubmittingBug) {
		this.isAutoZipForSubmittingBug = isAutoZipForSubmittingBug;
	}

	public boolean isImportAsTestCase() {
		return importAsTestCase;
	}

	public void setImportAsTestCase(boolean importAsTestCase) {
		this.importAsTestCase = importAsTestCase;
	}

	public boolean isImportAsTestModule() {
		return importAsTestModule;
	}

	public void setImportAsTestModule(boolean importAsTestModule) {
		this.importAsTestModule = importAsTestModule;
	}

	public boolean isImportFullContent() {
		return importFullContent;
	}

	public void setImportFullContent(boolean importFullContent) {
		this.importFullContent = importFullContent;
	}

	public String getSelectedUploadResultOption() {
		return selectedUploadResultOption;
	}

	public void setSelectedUploadResultOption(String selectedUploadResultOption) {
		this.selectedUploadResultOption = selectedUploadResultOption;
	}

	/**
	 * ExternalToolConfigManager.updateConfig does not copy this value, so a stored config keeps
	 * its own thread factor through updates. No range is enforced, so zero or negative values are
	 * stored as given.
	 */
	public int getThreadFactor() {
		return threadFactor;
	}

	public void setThreadFactor(int threadFactor) {
		this.threadFactor = threadFactor;
	}
}
