/*
 * Holds the workstation's settings as one lazily created shared object and moves them between its
 * fields and sections of the ABT ini file that the base class holds. loadPrivateABTAttributes
 * copies each key into a field, passing the field's current value as the default so a missing key
 * keeps the built-in value, and finally registers the TFS, ADO and UI external tool configs with
 * ExternalToolConfigManager. writePrivateABTAttributes saves the same keys back, and the TFS and
 * Zephyr settings objects are loaded and saved through services from ExternalToolFactory. Both
 * methods only log an exception, so a failure part way leaves the remaining keys unread or
 * unwritten. Setters change only fields, while the keyword, controller and execution helpers read
 * or change the file directly. List view column states are colon-separated strings that
 * getDisplayStatus resets to a default when they hold fewer segments than that default.
 */
package com.dralevel.ta.ws.common;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.application.configuration.ConfigUtils;
import com.dralevel.ta.client.application.configuration.BaseClientConfig;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.data.PortDefinition;
import com.dralevel.ta.model.BaseConfigInfo;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.tfs.TFSSettings;
import com.dralevel.ta.model.zephyr.ZephyrSettings;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfigManager;
import com.dralevel.ta.workstation.service.externaltool.ExternalToolFactory;
import com.dralevel.ta.workstation.service.externaltool.IExternalToolService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The single settings object for the workstation; it adds the workstation's own keys to what
 * BaseClientConfig provides, and uses the inherited abtIniFile, basicSettings, compareSettings and
 * servers members directly.
 */
public class WSConfiguration extends BaseClientConfig {
	private static final Logger logger = LoggerUtils.getLogger(WSConfiguration.class.getName());

	/**
	 * Key names for the stress test pair; both the load and the write method use these constants,
	 * so renaming one moves where both sides look in the file.
	 */
	private static final String KEY_IS_STRESS_TEST = "is stress test";
	private static final String KEY_STRESS_TEST_ITEMS = "stress test items";

	/**
	 * Heap sizes as stored under the Xmx key; on load a stored 640 or 0 is replaced by 1024, while
	 * the picture check tool heap still starts from 640.
	 */
	private static final int OLD_DEFAULT_HEAPSIZE = 640;
	private static final int NEW_DEFAULT_HEAPSIZE = 1024;

	// database properties
	public static final String sampleDBMSType = "javadb";
	/**
	 * Names of the sample repository and of its zip archive, exposed as public constants next to
	 * sampleDBMSType.
	 */
	public static final String sampleDBName = "SampleRepository";
	public static final String sampleDBZipFile = "SampleRepository.zip";

	// PRIVATE VALUES
	protected boolean separateBatch = true;
	protected boolean showActionPanel = true;
	/**
	 * Kept only in memory: neither the load nor the write method touches this timeout or the
	 * viewer, capture screen and live view ports below, so each run starts from these defaults
	 * unless a setter changes them.
	 */
	protected int wsCheckRSServerTimeout = 1500;
	/**
	 * Persisted under SETTINGS / ws port; 53500 stays when the key is absent.
	 */
	protected int wsPort = 53500;
	protected int viewerPort = PortDefinition.DEFAULT_PORT_VIEWER_LISTENER;
	protected int captureScreenPort = PortDefinition.DEFAULT_PORT_CAPTURE_SCREEN_LISTENER;
	protected int liveviewPort = PortDefinition.DEFAULT_PORT_LIVE_VIEW_LISTENER;
	/**
	 * Display flags persisted under SETTINGS as show ta class, show pending result and specify
	 * interface.
	 */
	protected boolean isShowTAClass = true;
	protected boolean isShowPendingResult = false;
	protected boolean isSpecifyInterface = true;
	/**
	 * The one private flag in this group; it is still persisted, under SETTINGS / enable error
	 * reporting.
	 */
	private boolean isEnableErrorReporting = true;
	/**
	 * Page sizes for reports, results and result actions, plus the paging window size, all
	 * persisted under SETTINGS with keys named after them.
	 */
	protected int reportPageSize = 20;
	protected int resultPageSize = 200;
	protected int resultActionPageSize = 100;
	protected int pagingWindowSize = 10;

	// for compare result
	protected int compareResultPageSize = 10;
	/**
	 * Persisted under SETTINGS / compare result type; this class only stores and returns the
	 * number.
	 */
	protected int compareResultType = 2;

	protected String lastExportResultFolder = "";
	protected boolean isSkipAllBreakpoint = false;
	/**
	 * Stays 0 until a stored instance workstation port is read.
	 */
	protected int instanceWorkstationPort = 0;
	/**
	 * A remembered answer kept in the REMEMBER USER DECISION section rather than in SETTINGS.
	 */
	protected String checkoutBeforeOpening = "";

	// For execution setting
	protected String sRunRemark = "";
	protected String sBuildNumber = "";
	protected String resultUDF = "";
	protected int iDelayTime = 0;
	protected String sRemoteHost = "";
	protected boolean compareResultFolder = false;
	protected int iExecutingTimeoutInMinute = 0;
	protected boolean isRemoteExecuting = false;
	/**
	 * Starts at the controller listener port from PortDefinition and is persisted as
	 * EXECUTION_SETTINGS / exe remote port.
	 */
	protected int iRemotePort = PortDefinition.DEFAULT_PORT_CONTROLLER_LISTENER;

	// LicenseManager private values
	protected int licensePort = 8778;
	/**
	 * License server host and user, persisted with the port (under the license api port key) in
	 * SETTINGS; both strings start empty.
	 */
	protected String licenseServer = "";
	protected String licenseUser = "";

	/**
	 * Persisted as SETTINGS / time auto start ws; 300 is kept when the key is missing.
	 */
	protected int timeAutoStartWS = 300;

	// xml data
	protected boolean isExportResultToXDetail = false;

	protected boolean isExportResultToXUnit = false;

	/**
	 * Switches and target paths for exporting and uploading results, read from and written to
	 * EXECUTION_SETTINGS; the path strings stay empty until a stored value is read or a setter
	 * runs.
	 */
	protected boolean isUploadResultToRepo = false;
	protected boolean isExportResultToHtml = false;
	protected boolean isExportResultToTARESULT = false;
	protected boolean isUploadResultToQC = false;
	protected boolean isUploadResultToZephyr = false;
	protected String exportResultToXDetailPath = "";
	protected String exportResultToXUnitPath = "";
	protected String exportResultToHTMLPath = "";
	protected String customizedXSLTPath = "";

	protected String exportResultToTARESULTPath = "";

	protected String exportResultToXMLPath = "";
	protected String uploadResultToQCPath = "";
	protected String uploadResultToZephyrPath = "";
	/**
	 * Read from EDITOR_SETTINGS / pool size and kept as raw text; nothing here parses it into a
	 * number.
	 */
	protected String multThreadPoolSizeSupporting = "";
	protected String uploadResultToZephyrPathIds = "";
	protected String autoExpandTreeNodeOfZephyrPath = "";
	protected String uploadResultToRepoPath = "";
	protected String uploadByResultConditions = "";
	protected String uploadByBaselineComparisonConditions = "";
	protected String uploadToQCType = "";
	protected boolean isAutoUploadToQC = false;
	protected boolean isAutoUploadToZephyr = false;

	protected Object seletedPathForAutoExpandTreeNode = null;

	/**
	 * Screen recording switches, persisted under the EXECUTION_SETTINGS screen recording keys; the
	 * kept picture count is held as text, "3" by default.
	 */
	private boolean isScreenRecording = false;
	private boolean ckScreenRecordingPassed = false;
	private boolean ckScreenRecordingFailed = false;
	private boolean ckScreenRecordingWarningError = false;
	private String numberOfKeptInteraction = "3";
	/**
	 * No initializer, so both screenshot upload flags are false until a stored value is read.
	 */
	private boolean uploadScreenShoot;
	private boolean uploadCheckPictureScreenShoot;
	/**
	 * An int stored under export screenshots for html; getExportScreenshotModeFromABTFile also
	 * accepts a true or false text there and maps it to 1 or 0.
	 */
	private int exportScreenshotMode = 0;
	/**
	 * Export options for sub results, folder structure, customized XSLT and the TARESULT export,
	 * each persisted under EXECUTION_SETTINGS.
	 */
	private boolean includeAllSubResults = false;
	private boolean createFolderStructure = true;
	private boolean isApplyCustomizedXSLT = false;
	private boolean includeAllSubResultsForExportingTARESULT = false;
	private boolean includeScreenshotsForExportingTARESULT = false;

	// redundancyFor LicenseManager private values.
	private int redundancyLicensePort = 8778; // port of 2nd LicenseManager
	/**
	 * The second license server; it and the _ForPrimary pair below start at port 8778 with an
	 * empty host, and load and write reach all four only through their setters and getters.
	 */
	private String redundancyLicenseServer = ""; // server of 2nd
													// LicenseManager

	// redundancy For LicenseManager private values when primary license
	// server is available.
	private int redundancyLicensePort_ForPrimary = 8778; // port of 1st
															// LicenseManager
	private String redundancyLicenseServer_ForPrimary = ""; // server of
															// 1st
															// LicenseManager

	// mode for kind of license server to use
	private boolean modeCheckLicenseServer = true;

	// License checking cycle
	protected int licenseCheckingCycle = 5;

	/**
	 * Each display status is a colon-separated string of segments. getDisplayStatus compares the
	 * segment count with a literal copy of the default held in its own branch and falls back to
	 * that copy when the stored string is shorter, so a default changed here must be changed there
	 * as well.
	 */
	protected String testsDisplayStatus = "1:1:1:1:0:1:1:1:1:1:1:0:0:0:0:0:0";
	protected String dataDisplayStatus = "1:1:0:1:1:1:1:1:0:0:0:0:0";
	protected String actionsDisplayStatus = "1:1:1:0:1:1:1:1:1:1:0:0:0:0";
	protected String builtInActionsDisplayStatus = "1:1:1:1:1";
	protected String interfacesDisplayStatus = "1:1:0:1:1:1:1:1:1:0:0:0";
	protected String datasetDisplayStatus = "1:1:0:1:1:1:1:1:1:0:0:0";
	protected String interfacesTreeDisplayStatus = "1:1:1:0:1:1:1:1";
	protected String testsuiteDisplayStatus = "1:1:0:1:0:0:0:0:1:0:0:0";
	protected String testsuiteItemDisplayStatus = "1:1:0:1:0:1:0:0:0:0:0:0:0:0:0:0";

	/**
	 * 22 segments by default; the stored value comes from and goes to LISTVIEW / results.
	 */
	protected String resultsDisplayStatus = "1:1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1:1:1:0:0:0";
	protected String localResultsDisplayStatus = "1:1:1:1:1:1:1:1:1:0:0";
	protected String favoriteListDisplayStatus = "1:1:1:1:1";
	protected String bugListDisplayStatus = "1:1:1:1:1:1:0";
	/**
	 * For each of these, the type name passed to getDisplayStatus equals the field name, except
	 * KEY_TEST_STEP_IN_TC for TEST_STEP_IN_TC.
	 */
	protected String TESTS_TC_IN_TM = "1:1:1:1:1:0:0:0:0:0";
	protected String TEST_STEP_IN_TC = "1:1:1:1:1";
	protected String TC_IN_TM = "1:1:1:1:0:0:0:0:0";
	protected String TO_IN_TM = "1:1:1:0:0:0:1:0:0:0";
	protected String RS_IN_TM = "1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1";
	protected String picturesDisplayStatus = "1:1:1:0:1:1:1";
	protected String bugRelatedItemsDisplayStatus = "1:1:1:1:1";
	protected String testModuleRelatedBugsDisplayStatus = "1:1:1:1:1:1";
	protected String testCaseRelatedBugsDisplayStatus = "1:1:1:1:1";

	/**
	 * Semicolon-separated list of dbType,repoName pairs kept by setReposNotTheFirstTimeLogin and
	 * searched by isFirstTimeLogin; empty means no repository has been recorded.
	 */
	protected String reposNotTheFirstTimeLogin = "";

	/**
	 * Persisted as JAVA OPTIONS / Xmx; the picture check tool heap goes to CPToolXmx and is read
	 * through getCPToolMaxHeapSize.
	 */
	private int java_max_heap_size = NEW_DEFAULT_HEAPSIZE;
	private int picture_check_tool_max_heap_size = OLD_DEFAULT_HEAPSIZE;

	/**
	 * Whole percentages, persisted as XX:MaxHeapFreeRatio and XX:MinHeapFreeRatio under JAVA
	 * OPTIONS.
	 */
	private int java_max_heap_free_ratio = 30; // in percent
	private int java_min_heap_free_ratio = 15; // in percent

	/**
	 * Kept as text, "256" to start, and stored as JAVA OPTIONS / XX:MaxMetaspaceSize.
	 */
	private String java_max_meta_space_Size = Integer.toString(256);

	/**
	 * These flags read the same SETTINGS keys that basicSettings also reads during load; on write
	 * those keys are saved from these fields, not from basicSettings.
	 */
	protected boolean isRememberWorkspace = false;
	protected boolean isUseOfflineHelp = true;
	protected boolean isOpenResultsUponCompletion = true;
	protected boolean isDisplayWarningMessage = true;
	protected boolean isDisplayWarningMessageMarkKnownBugLine = true;
	protected boolean isAutoGenerateTestObjective_TestCaseName = true;
	private boolean isAutoInsertStepToTestCase = true;
	protected String focusedEntity = "";
	/**
	 * Persisted as SETTINGS / checked out machine.
	 */
	protected String checkOutMachine = "";


	/**
	 * Read from SETTINGS / recent item size and exposed through getRecentMenuSize.
	 */
	private int recentItemSize = 20;

	/**
	 * A counter held as a plain int in memory but persisted encrypted under SETTINGS / cf; see
	 * getNumberOfCheckLicenseFailedFromABTFile and the matching block in
	 * writePrivateABTAttributes.
	 */
	private int numberOfCheckLicenseFailed = 0;

	// For window settings
	private int top = 0;
	/**
	 * Window geometry stored under the window top, left, width and height keys of SETTINGS; all
	 * four stay 0 until a stored value is read.
	 */
	private int left = 0;
	private int width = 0;
	private int height = 0;

	/**
	 * An external tool config with no defaults of its own here: load fills it from
	 * EXECUTION_SETTINGS and TFS SETTINGS keys and registers it with ExternalToolConfigManager as
	 * TFS, and write saves it back to the same keys.
	 */
	ExternalToolConfig tfsConfig = new ExternalToolConfig();

	/**
	 * Filled from ADO SETTINGS keys that reuse the TFS key names, so this config and tfsConfig are
	 * kept apart only by section; registered as ADO.
	 */
	ExternalToolConfig adoConfig = new ExternalToolConfig();

	/**
	 * Filled from ADO SETTINGS keys prefixed with ui config and registered through putUIConfig
	 * under the name manual.
	 */
	ExternalToolConfig adoUIConfig = new ExternalToolConfig();

	/**
	 * Directory comparison options, persisted with the view option in DIRDIFF SETTINGS.
	 */
	private boolean isHideIdentical = true;

	private boolean isHideEmptyFolder = false;

	private int viewOption = 0;

	/**
	 * A count of days, persisted as SETTINGS / unverified picture checks results timeout; 5 until
	 * a stored value is read.
	 */
	private int unverifiedPicCheckExpiredDay = 5;

	/**
	 * Held only in memory; no key in the file backs it.
	 */
	private boolean showDialogAgainExecuteVariations = true;

	/**
	 * Null until loadPrivateABTAttributes gets them from the external tool services;
	 * writePrivateABTAttributes hands these same objects back to those services to save.
	 */
	private TFSSettings tfsSettings;
	private ZephyrSettings zephyrSettings;
	/**
	 * Persisted under TARESULT SETTINGS / maximum size of taresult package file; 1 is the starting
	 * value.
	 */
	private int maximumLengthOfPackageFile = 1;
	/**
	 * Read from WS BASIC SETTINGS / show outcome of local result on list view during load.
	 */
	private boolean showLocalResultOutCome = false;

	// use lazy load
	private static class WSABTHolder {
		/**
		 * Holder idiom: the JVM creates INSTANCE when WSABTHolder is first initialised, which
		 * happens on the first getInstance call, and class initialisation runs once even with
		 * concurrent callers, so no locking is needed.
		 */
		private static final WSConfiguration INSTANCE = new WSConfiguration();
	}

	/**
	 * Private so getInstance is the only way to reach the object.
	 */
	private WSConfiguration() {
	}

	/**
	 * Returns the same object on every call, so every caller shares its fields.
	 */
	public static WSConfiguration getInstance() {
		return WSABTHolder.INSTANCE;
	}

	/**
	 * Decodes the stored failure counter: a blank or missing cf value gives 0, and so does any
	 * failure to decrypt or to parse the decrypted text as an int. For example, a value written
	 * for 3 decrypts to "3" and yields 3.
	 */
	private int getNumberOfCheckLicenseFailedFromABTFile() {
		String temp = getABTValue("SETTINGS", "cf", "");
		if (StringUtils.isBlank(temp)) {
			return 0;
		}
		try {
			return Integer.parseInt(Encryption.DecryptStr(temp));
		} catch (Exception e) {
			return 0;
		}

	}

	/**
	 * Reads the screenshot export mode as an int, with the current field as the default when the
	 * key is missing.
	 */
	private int getExportScreenshotModeFromABTFile() {
		try {
			return getABTValue("EXECUTION_SETTINGS", "export screenshots for html", exportScreenshotMode);
		} catch (Exception ex) {
			// in case exportScreenshotMode = true or false;
			String oldExportScreenshotMode = getABTValue("EXECUTION_SETTINGS", "export screenshots for html",
					"false");

			// Fallback when the int read throws: the key is read again as text, and "true" in any
			// case gives 1 while anything else, a missing key included, gives 0.
			return oldExportScreenshotMode.equalsIgnoreCase("true") ? 1 : 0;
		}
	}

	/**
	 * Copies every workstation key from abtIniFile into fields and into the basicSettings,
	 * compareSettings and external tool objects. Each read passes the field's current value as the
	 * default, so a missing key leaves the built-in value in place. The whole body runs inside one
	 * try, so an exception stops the remaining reads and is only logged, and the final
	 * registration with ExternalToolConfigManager happens only when every read before it
	 * succeeded.
	 */
	@Override
	public void loadPrivateABTAttributes() {

		try {
			if (abtIniFile == null) {
				// Thrown only to reach the catch below, so a missing file is logged and nothing is
				// loaded.
				throw new NullPointerException("ABT file is not set.");
			}

			// public
			separateBatch = getABTValue("SETTINGS", "separate batch", separateBatch);
			showActionPanel = getABTValue("SETTINGS", "show action panel", showActionPanel);

			wsPort = getABTValue("SETTINGS", "ws port", wsPort);
			timeAutoStartWS = getABTValue("SETTINGS", "time auto start ws", timeAutoStartWS);
			compareResultFolder = getABTValue("SETTINGS", "compare result folder", compareResultFolder);
			recentItemSize = getABTValue("SETTINGS", "recent item size", recentItemSize);
			// Goes through the decrypting helper instead of a plain read because the counter is
			// stored encrypted.
			numberOfCheckLicenseFailed = getNumberOfCheckLicenseFailedFromABTFile();
			reportPageSize = getABTValue("SETTINGS", "report page size", reportPageSize);

			resultPageSize = getABTValue("SETTINGS", "result page size", resultPageSize);

			resultActionPageSize = getABTValue("SETTINGS", "result action page size", resultActionPageSize);

			pagingWindowSize = getABTValue("SETTINGS", "paging window size", pagingWindowSize);

			compareResultPageSize = getABTValue("SETTINGS", "compare result page size", compareResultPageSize);

			compareResultType = getABTValue("SETTINGS", "compare result type", compareResultType);

			lastExportResultFolder = getABTValue("SETTINGS", "last export result folder", lastExportResultFolder);
			isSkipAllBreakpoint = getABTValue("SETTINGS", "breakpoint skip all", isSkipAllBreakpoint);
			instanceWorkstationPort = getABTValue("SETTINGS", "instance workstation port", instanceWorkstationPort);

			isRememberWorkspace = getABTValue("SETTINGS", "remember workspace", isRememberWorkspace);
			isUseOfflineHelp = getABTValue("SETTINGS", "use offline help", isUseOfflineHelp);
			isOpenResultsUponCompletion = getABTValue("SETTINGS", "open results upon completion of the test run",
					isOpenResultsUponCompletion);
			isAutoGenerateTestObjective_TestCaseName = getABTValue("SETTINGS", "auto generate name",
					isAutoGenerateTestObjective_TestCaseName);
			isDisplayWarningMessage = getABTValue("SETTINGS", "display warning message", isDisplayWarningMessage);
			isShowPendingResult = getABTValue("SETTINGS", "show pending result", isShowPendingResult);
			isAutoInsertStepToTestCase = getABTValue("SETTINGS", "auto insert step to test case",
					isAutoInsertStepToTestCase);
			focusedEntity = getABTValue("SETTINGS", "focused entity", focusedEntity);
			isShowTAClass = getABTValue("SETTINGS", "show ta class", isShowTAClass);
			isSpecifyInterface = getABTValue("SETTINGS", "specify interface", isSpecifyInterface);
			isEnableErrorReporting = getABTValue("SETTINGS", "enable error reporting", isEnableErrorReporting);

			// public for execution setting
			sRunRemark = getABTValue("EXECUTION_SETTINGS", "exe run remark", sRunRemark);
			iDelayTime = getABTValue("EXECUTION_SETTINGS", "exe delay time", iDelayTime);
			sRemoteHost = getABTValue("EXECUTION_SETTINGS", "exe remote host", sRemoteHost);
			iExecutingTimeoutInMinute = getABTValue("EXECUTION_SETTINGS", "exe request timeout", 0);
			isRemoteExecuting = getABTValue("EXECUTION_SETTINGS", "exe is remote executing", isRemoteExecuting);
			iRemotePort = getABTValue("EXECUTION_SETTINGS", "exe remote port", iRemotePort);
			sBuildNumber = getABTValue("EXECUTION_SETTINGS", "exe build number", sBuildNumber);
			isScreenRecording = getABTValue("EXECUTION_SETTINGS", "screen recording mode", isScreenRecording);
			ckScreenRecordingPassed = getABTValue("EXECUTION_SETTINGS", "screen recording passed action",
					ckScreenRecordingPassed);
			ckScreenRecordingFailed = getABTValue("EXECUTION_SETTINGS", "screen recording failed action",
					ckScreenRecordingFailed);
			ckScreenRecordingWarningError = getABTValue("EXECUTION_SETTINGS", "screen recording warning error action",
					ckScreenRecordingWarningError);
			numberOfKeptInteraction = getABTValue("EXECUTION_SETTINGS", "screen recording number of kept pictures",
					numberOfKeptInteraction);
			uploadScreenShoot = getABTValue("EXECUTION_SETTINGS", "upload screen shoot", uploadScreenShoot);
			uploadCheckPictureScreenShoot = getABTValue("EXECUTION_SETTINGS", "upload check picture screen shoot",
					uploadCheckPictureScreenShoot);
			// Uses the helper so a true or false left in this key still loads as 1 or 0.
			exportScreenshotMode = getExportScreenshotModeFromABTFile();
			includeAllSubResults = getABTValue("EXECUTION_SETTINGS", "include all sub test results",
					includeAllSubResults);
			includeAllSubResultsForExportingTARESULT = getABTValue("EXECUTION_SETTINGS",
					"include all sub test results for exporting taresult",
					includeAllSubResultsForExportingTARESULT);
            includeScreenshotsForExportingTARESULT = getABTValue("EXECUTION_SETTINGS",
                    "include screenshots for exporting taresult", includeScreenshotsForExportingTARESULT);
			createFolderStructure = getABTValue("EXECUTION_SETTINGS", "create folder structure", createFolderStructure);
			exportResultToXUnitPath = getABTValue("EXECUTION_SETTINGS", "export result to xunit path",
					exportResultToXUnitPath);
			exportResultToXMLPath = getABTValue("EXECUTION_SETTINGS", "export result to xml path",
					exportResultToXMLPath);
			isExportResultToXDetail = getABTValue("EXECUTION_SETTINGS", "is export result to xml detail",
					isExportResultToXDetail);
			isExportResultToXUnit = getABTValue("EXECUTION_SETTINGS", "is export result to xunit",
					isExportResultToXUnit);

			isExportResultToHtml = getABTValue("EXECUTION_SETTINGS", "is export result to html",
					isExportResultToHtml);
			isExportResultToTARESULT = getABTValue("EXECUTION_SETTINGS", "is export result to taresult",
					isExportResultToTARESULT);

			exportResultToHTMLPath = getABTValue("EXECUTION_SETTINGS", "export result to html path",
					exportResultToHTMLPath);
			exportResultToTARESULTPath = getABTValue("EXECUTION_SETTINGS", "export result to taresult path",
					exportResultToTARESULTPath);
			isApplyCustomizedXSLT = getABTValue("EXECUTION_SETTINGS", "is apply customized xslt",
					isApplyCustomizedXSLT);
			customizedXSLTPath = getABTValue("EXECUTION_SETTINGS", "xsl", customizedXSLTPath);
			isAutoUploadToQC = getABTValue("EXECUTION_SETTINGS", "is auto upload to qc", isAutoUploadToQC);
			isAutoUploadToZephyr = getABTValue("EXECUTION_SETTINGS", "is auto upload to qc", isAutoUploadToZephyr);
			isUploadResultToRepo = getABTValue("EXECUTION_SETTINGS", "is upload result to repos",
					isUploadResultToRepo);
			isUploadResultToQC = getABTValue("EXECUTION_SETTINGS", "is upload result to qc",
					isUploadResultToQC);
			uploadResultToRepoPath = getABTValue("EXECUTION_SETTINGS", "upload result to repo path",
					uploadResultToRepoPath);
			uploadByResultConditions = getABTValue("EXECUTION_SETTINGS", "upload by result conditions",
					uploadByResultConditions);
			uploadByBaselineComparisonConditions = getABTValue("EXECUTION_SETTINGS",
					"upload by baseline comparison conditions",
					uploadByBaselineComparisonConditions);
			uploadResultToQCPath = getABTValue("EXECUTION_SETTINGS", "upload result to qc path",
					uploadResultToQCPath);

			uploadResultToZephyrPath = getABTValue("EXECUTION_SETTINGS", "upload result to zephyr path",
					uploadResultToZephyrPath);

			isUploadResultToZephyr = getABTValue("EXECUTION_SETTINGS", "is upload result to zephyr",
					isUploadResultToZephyr);

			// The external tool configs start from literal defaults rather than their own current
			// values, for example html for the upload type and 2048 for the auto zip sizes, so a
			// missing key sets the config to that literal on every load.
			tfsConfig.setApplyCustomizedXSLT(getABTValue("EXECUTION_SETTINGS",
					"is apply customized xslt for tfs", false));
			tfsConfig.setCustomizedXSLTPath(getABTValue("EXECUTION_SETTINGS", "xsl for tfs", ""));
			autoExpandTreeNodeOfZephyrPath = getABTValue("EDITOR_SETTINGS", "expand tree node of zephyr path",
					autoExpandTreeNodeOfZephyrPath);
			multThreadPoolSizeSupporting = getABTValue("EDITOR_SETTINGS", "pool size", multThreadPoolSizeSupporting);
			uploadResultToZephyrPathIds = getABTValue("EXECUTION_SETTINGS", "upload result to zephyr id path",
					uploadResultToZephyrPathIds);
			autoExpandTreeNodeOfZephyrPath = getABTValue("EDITOR_SETTINGS", "expand tree node of zephyr path",
					autoExpandTreeNodeOfZephyrPath);
			uploadToQCType = getABTValue("EXECUTION_SETTINGS", "upload to qc type", uploadToQCType);

			tfsConfig.setUploadResultType(getABTValue("EXECUTION_SETTINGS", "upload result to tfs type", "html"));
			tfsConfig.setUploadResultAutoZipSize(getABTValue("EXECUTION_SETTINGS",
					"upload result to tfs auto zip size", ""));
			tfsConfig.setAutoUploadResult(getABTValue("EXECUTION_SETTINGS", "is upload result to tfs", false));
			tfsConfig.setAutoUploadResultPath(getABTValue("EXECUTION_SETTINGS", "upload result to tfs path", ""));
			tfsConfig.setUploadResultConditions(getABTValue("EXECUTION_SETTINGS",
					"is upload by tfs result conditions", true));
			tfsConfig.setUploadResultConditions(getABTValue("EXECUTION_SETTINGS",
					"upload by tfs result conditions", ""));
			tfsConfig.setWiqlCommand(getABTValue("EXECUTION_SETTINGS", "upload result to tfs wiql", ""));
			// The TFS selection ids live in the TFS SETTINGS section, while the upload options
			// above come from EXECUTION_SETTINGS.
			tfsConfig.setSelectedTestPlanId(
					getABTValue("TFS SETTINGS", "plan id", ""));
			tfsConfig.setSelectedTestSuiteId(
					getABTValue("TFS SETTINGS", "suite id", ""));
			tfsConfig.setSelectedConfigId(
					getABTValue("TFS SETTINGS", "config id", ""));
			tfsConfig.setSelectedRecursive(
					getABTValue("TFS SETTINGS", "recursive", "true"));
			tfsConfig.setSelectedTestRunId(
					getABTValue("TFS SETTINGS", "run id", ""));
			tfsConfig.setSelectedUploadResultOption(getABTValue("TFS SETTINGS",
					"selected upload result option", ""));
			tfsConfig.setAutoZipForAttachingResult(getABTValue("TFS SETTINGS",
					"auto zip for attaching result to tfs", false));
			tfsConfig.setAutoZipSizeForAttachingResult(getABTValue("TFS SETTINGS",
					"auto zip size for attaching result to tfs", "2048"));
			tfsConfig.setAutoZipForSubmittingBug(getABTValue("TFS SETTINGS",
					"auto zip for submitting bug to tfs", false));
			tfsConfig.setAutoZipSizeForSubmittingBug(getABTValue("TFS SETTINGS",
					"auto zip size for submitting bug to tfs", "2048"));
			tfsConfig.setImportFullContent(getABTValue("TFS SETTINGS", "import full content", true));
			tfsConfig.setImportAsTestModule(getABTValue("TFS SETTINGS", "import as test module", true));
			tfsConfig.setImportAsTestCase(getABTValue("TFS SETTINGS", "import as test case", true));

			// Same key names as the TFS block but in ADO SETTINGS, so the two configs never share
			// a key in the file.
			adoConfig.setUploadResultType(getABTValue("ADO SETTINGS", "upload result to tfs type", "html"));
			adoConfig.setUploadResultAutoZipSize(getABTValue("ADO SETTINGS",
					"upload result to tfs auto zip size", ""));
			adoConfig.setAutoUploadResult(getABTValue("ADO SETTINGS", "is upload result to tfs", false));
			adoConfig.setAutoUploadResultPath(getABTValue("ADO SETTINGS", "upload result to tfs path", ""));
			adoConfig.setUploadResultConditions(getABTValue("ADO SETTINGS",
					"is upload by tfs result conditions", true));
			adoConfig.setUploadResultConditions(getABTValue("ADO SETTINGS",
					"upload by tfs result conditions", ""));
			adoConfig.setWiqlCommand(getABTValue("ADO SETTINGS", "upload result to tfs wiql", ""));
			adoConfig.setApplyCustomizedXSLT(getABTValue("ADO SETTINGS",
					"is apply customized xslt for tfs", false));
			adoConfig.setCustomizedXSLTPath(getABTValue("ADO SETTINGS", "xsl for tfs", ""));
			adoConfig.setSelectedTestPlanId(
					getABTValue("ADO SETTINGS", "plan id", ""));
			adoConfig.setSelectedTestSuiteId(
					getABTValue("ADO SETTINGS", "suite id", ""));
			adoConfig.setSelectedConfigId(
					getABTValue("ADO SETTINGS", "config id", ""));
			adoConfig.setSelectedRecursive(
					getABTValue("ADO SETTINGS", "recursive", "true"));
			adoConfig.setSelectedTestRunId(
					getABTValue("ADO SETTINGS", "run id", ""));
			adoConfig.setSelectedUploadResultOption(getABTValue("ADO SETTINGS",
					"selected upload result option", ""));
			adoConfig.setAutoZipForAttachingResult(getABTValue("ADO SETTINGS",
					"auto zip for attaching result to tfs", false));
			adoConfig.setAutoZipSizeForAttachingResult(getABTValue("ADO SETTINGS",
					"auto zip size for attaching result to tfs", "2048"));
			adoConfig.setAutoZipForSubmittingBug(getABTValue("ADO SETTINGS",
					"auto zip for submitting bug to tfs", false));
			adoConfig.setAutoZipSizeForSubmittingBug(getABTValue("ADO SETTINGS",
					"auto zip size for submitting bug to tfs", "2048"));
			adoConfig.setImportFullContent(getABTValue("ADO SETTINGS", "import full content", true));
			adoConfig.setImportAsTestModule(getABTValue("ADO SETTINGS", "import as test module", true));
			adoConfig.setImportAsTestCase(getABTValue("ADO SETTINGS", "import as test case", true));
			// Only the ADO config reads a thread factor; 8 applies when the key is missing.
			adoConfig.setThreadFactor(
                    getABTValue("ADO SETTINGS", "thread factor", 8));

			// The UI config has its own ui config prefixed keys in ADO SETTINGS, kept separate
			// from adoConfig's keys.
			adoUIConfig.setUploadResultType(getABTValue("ADO SETTINGS",
					"ui config upload result to ado type", "html"));
			adoUIConfig.setUploadResultAutoZipSize(getABTValue("ADO SETTINGS",
					"ui config upload result to ado auto zip size", ""));
			adoUIConfig.setAutoUploadResult(getABTValue("ADO SETTINGS",
					"ui config is upload result to ado", false));
			adoUIConfig.setAutoUploadResultPath(getABTValue("ADO SETTINGS",
					"ui config upload result to ado path", ""));
			adoUIConfig.setUploadResultConditions(getABTValue("ADO SETTINGS",
					"ui config is upload by ado result conditions", true));
			adoUIConfig.setUploadResultConditions(getABTValue("ADO SETTINGS",
					"ui config upload by ado result conditions", ""));
			adoUIConfig.setWiqlCommand(getABTValue("ADO SETTINGS",
					"ui config upload result to ado wiql", ""));
			adoUIConfig.setApplyCustomizedXSLT(getABTValue("ADO SETTINGS",
					"ui config is apply customized xslt for ado", false));
			adoUIConfig.setCustomizedXSLTPath(getABTValue("ADO SETTINGS",
					"ui config xsl for ado", ""));
			adoUIConfig.setSelectedTestPlanId(getABTValue("ADO SETTINGS",
					"ui config ado plan id", ""));
			adoUIConfig.setSelectedTestSuiteId(getABTValue("ADO SETTINGS",
					"ui config ado suite id", ""));
			adoUIConfig.setSelectedConfigId(getABTValue("ADO SETTINGS",
					"ui config ado config id", ""));
			adoUIConfig.setSelectedRecursive(getABTValue("ADO SETTINGS",
					"ui config ado recursive", "true"));
			adoUIConfig.setSelectedTestRunId(getABTValue("ADO SETTINGS",
					"ui config ado run id", ""));
			adoUIConfig.setSelectedUploadResultOption(getABTValue("ADO SETTINGS",
					"ui config ado selected upload result option", ""));
			adoUIConfig.setAutoZipForAttachingResult(getABTValue("ADO SETTINGS",
					"ui config auto zip for attaching result to ado", false));
			adoUIConfig.setAutoZipSizeForAttachingResult(getABTValue("ADO SETTINGS",
					"ui config auto zip size for attaching result to ado", "2048"));
			adoUIConfig.setAutoZipForSubmittingBug(getABTValue("ADO SETTINGS",
					"ui config auto zip for submitting bug to ado", false));
			adoUIConfig.setAutoZipSizeForSubmittingBug(getABTValue("ADO SETTINGS",
					"ui config auto zip size for submitting bug to ado", "2048"));
			adoUIConfig.setImportFullContent(getABTValue("ADO SETTINGS",
					"ui config ado import full content", true));
			adoUIConfig.setImportAsTestModule(getABTValue("ADO SETTINGS",
					"ui config ado import as test module", true));
			adoUIConfig.setImportAsTestCase(getABTValue("ADO SETTINGS",
					"ui config ado import as test case", true));

			// Private for license server
			licenseServer = getABTValue("SETTINGS", "license server", licenseServer);
			licensePort = getABTValue("SETTINGS", "license api port", licensePort);
			licenseUser = getABTValue("SETTINGS", "license user", licenseUser);

			// private for check out machine
			checkOutMachine = getABTValue("SETTINGS", "checked out machine", checkOutMachine);

			// The redundancy values go through their setters and getters, so each key's default is
			// the value already held.
			setRedundancyLicenseServer(getABTValue("SETTINGS", "redundancy license server",
					getRedundancyLicenseServer()));
			setRedundancyLicensePort(getABTValue("SETTINGS", "redundancy license port",
					getRedundancyLicensePort()));

			setRedundancyLicenseServer_ForPrimary(getABTValue("SETTINGS", "redundancy license server for primary",
					getRedundancyLicenseServer_ForPrimary()));
			setRedundancyLicensePort_ForPrimary(getABTValue("SETTINGS", "redundancy license port for primary",
					getRedundancyLicensePort_ForPrimary()));

			// Add mode check license server for license manager redundancy
			// when
			// primary license server available
			setModeCheckLicenseServer(getABTValue("SETTINGS", "mode check license server",
					isModeCheckLicenseServer()));

			// remembered user decision
			checkoutBeforeOpening = getABTValue("REMEMBER USER DECISION", "checkout before opening",
					checkoutBeforeOpening);

			// private for listview
			testsDisplayStatus = getABTValue("LISTVIEW", "tests", testsDisplayStatus);
			picturesDisplayStatus = getABTValue("LISTVIEW", "pictures", picturesDisplayStatus);
			bugRelatedItemsDisplayStatus = getABTValue("LISTVIEW", "BUG_RELATED_ITEMS",
					bugRelatedItemsDisplayStatus);
			testModuleRelatedBugsDisplayStatus = getABTValue("LISTVIEW", "KEY_TM_RELATED_BUGS",
					testModuleRelatedBugsDisplayStatus);
			testCaseRelatedBugsDisplayStatus = getABTValue("LISTVIEW", "KEY_TC_RELATED_BUGS",
					testCaseRelatedBugsDisplayStatus);
			TESTS_TC_IN_TM = getABTValue("LISTVIEW", "TESTS_TC_IN_TM", TESTS_TC_IN_TM);
			TEST_STEP_IN_TC = getABTValue("LISTVIEW", "KEY_TEST_STEP_IN_TC", TEST_STEP_IN_TC);
			dataDisplayStatus = getABTValue("LISTVIEW", "data", dataDisplayStatus);
			actionsDisplayStatus = getABTValue("LISTVIEW", "actions", actionsDisplayStatus);
			builtInActionsDisplayStatus = getABTValue("LISTVIEW", "built-in actions", builtInActionsDisplayStatus);
			interfacesDisplayStatus = getABTValue("LISTVIEW", "interfaces", interfacesDisplayStatus);
			datasetDisplayStatus = getABTValue("LISTVIEW", "dataset", datasetDisplayStatus);
			resultsDisplayStatus = getABTValue("LISTVIEW", "results", resultsDisplayStatus);
			localResultsDisplayStatus = getABTValue("LISTVIEW", "local", localResultsDisplayStatus);
			favoriteListDisplayStatus = getABTValue("LISTVIEW", "KEY_FAVORITE_LIST", favoriteListDisplayStatus);
			bugListDisplayStatus = getABTValue("LISTVIEW", "KEY_BUG_LIST", bugListDisplayStatus);
			showLocalResultOutCome = getABTValue("WS BASIC SETTINGS", "show outcome of local result on list view", showLocalResultOutCome);
			TC_IN_TM = getABTValue("LISTVIEW", "TC_IN_TM", TC_IN_TM);

			TO_IN_TM = getABTValue("LISTVIEW", "TO_IN_TM", TO_IN_TM);

			testsuiteDisplayStatus = getABTValue("LISTVIEW", "testsuite", testsuiteDisplayStatus);
			testsuiteItemDisplayStatus = getABTValue("LISTVIEW", "testsuiteitems", testsuiteItemDisplayStatus);

			// Editor and result font names fall back to the localized defaults from ConfigUtils;
			// the other basicSettings values fall back to the object's own current values.
			basicSettings.setEditorFontName(getABTValue("EDITOR_SETTINGS", "editor font name",
					ConfigUtils.getEditorFontByLocalize()));
			basicSettings.setHighlightBuiltinAction(getABTValue("EDITOR_SETTINGS", "highlight builtin action",
					basicSettings.isHighlightBuiltinAction()));
			basicSettings.setResultFontName(getABTValue("RESULT_SETTINGS", "result font name",
					ConfigUtils.getResultFontByLocalize()));
			basicSettings.setSelectedStyleFont(getABTValue("STYLE_SETTINGS", "selected style font",
					basicSettings.getSelectedStyleFont()));
			basicSettings.setAutoSaveTestEditor(getABTValue("WS BASIC SETTINGS", "auto save test editor",
					basicSettings.isAutoSaveTestEditor()));
			basicSettings.setAutoSavingPeriod(getABTValue("WS BASIC SETTINGS", "auto save period",
					basicSettings.getAutoSavingPeriod()));
			basicSettings.setAutoArchiveFolder(getABTValue("WS BASIC SETTINGS", "auto archive folder",
					basicSettings.isAutoArchiveFolder()));
			basicSettings.setDefaultDeletingFolder(getABTValue("WS BASIC SETTINGS", "default archive folder",
					basicSettings.getDefaultDeletingFolder()));
			basicSettings.setDefaultUserHelpDefinedFolder(getABTValue("WS BASIC SETTINGS", "default user help",
					basicSettings.getDefaultUserHelpDefinedFolder()));
			basicSettings.setShowWelcomePane(getABTValue("WS BASIC SETTINGS", "show welcome pane",
					basicSettings.isShowWelcomePane()));
			basicSettings.setHideOptionalArgument(getABTValue("EDITOR_SETTINGS", "hide optional argument",
					basicSettings.isHideOptionalArgument()));
			basicSettings.setAutoStartController(getABTValue("WS BASIC SETTINGS", "auto start controller",
					basicSettings.isAutoStartController()));
			basicSettings.setAutoStartRS(getABTValue("WS BASIC SETTINGS", "auto start repository",
					basicSettings.isAutoStartRS()));
			// These SETTINGS keys were already read into this class's own fields above; reading
			// them again here starts basicSettings with the same stored values.
			basicSettings.setRememberWorkSpace(getABTValue("SETTINGS", "remember workspace",
					basicSettings.isRememberWorkSpace()));
			basicSettings.setUseOfflineHelp(getABTValue("SETTINGS", "use offline help",
					basicSettings.isUseOfflineHelp()));
			basicSettings.setOpenResultsUponCompletion(getABTValue("SETTINGS",
					"open results upon completion of the test run",
					basicSettings.isOpenResultsUponCompletion()));
			basicSettings.setAutoGenerateTestObjective_TestCaseName(getABTValue("SETTINGS",
					"auto generate name", basicSettings.isAutoGenerateTestObjective_TestCaseName()));
			basicSettings.setDisplayWarningMessage(getABTValue("SETTINGS", "display warning message",
					basicSettings.isDisplayWarningMessage()));
			basicSettings.setShowPendingResult(getABTValue("SETTINGS", "show pending result",
					basicSettings.isShowPendingResult()));

			basicSettings.setAutoInsertStepToTestCase(getABTValue("SETTINGS",
					"auto insert step to test case", basicSettings.isAutoInsertStepToTestCase()));

			basicSettings.setShowScreenShot(getABTValue("WS BASIC SETTINGS", "show screen shot",
					basicSettings.isShowScreenShot()));
			basicSettings.setShowRevision(getABTValue("WS BASIC SETTINGS", "show revision",
					basicSettings.isShowRevision()));
			basicSettings.setNumOfLinesForNewAction(getABTValue("WS BASIC SETTINGS", "num of lines for new action",
					basicSettings.getNumOfLinesForNewAction()));
			basicSettings.setRunOnSeparateTerminals(getABTValue("WS BASIC SETTINGS",
					"generate batch file that allows tests to run on separate terminals",
					basicSettings.isRunOnSeparateTerminals()));

			// Java options
			java_max_heap_size = getABTValue("JAVA OPTIONS", "Xmx", NEW_DEFAULT_HEAPSIZE);
			// Treats a stored 640 or 0 as the old or unset value and switches it to 1024; a stored
			// 640 becomes 1024, while a stored 2048 is kept as is.
			if (java_max_heap_size == OLD_DEFAULT_HEAPSIZE || java_max_heap_size == 0) {
				java_max_heap_size = NEW_DEFAULT_HEAPSIZE;
			}
			java_max_heap_free_ratio = getABTValue("JAVA OPTIONS", "XX:MaxHeapFreeRatio", java_max_heap_free_ratio);
			java_min_heap_free_ratio = getABTValue("JAVA OPTIONS", "XX:MinHeapFreeRatio", java_min_heap_free_ratio);
			java_max_meta_space_Size = getABTValue("JAVA OPTIONS", "XX:MaxMetaspaceSize", java_max_meta_space_Size);
			picture_check_tool_max_heap_size = getABTValue("JAVA OPTIONS", "CPToolXmx",
					picture_check_tool_max_heap_size);

			// Check window setting
			top = getABTValue("SETTINGS", "window top", top);
			left = getABTValue("SETTINGS", "window left", left);
			width = getABTValue("SETTINGS", "window width", width);
			height = getABTValue("SETTINGS", "window height", height);

			// Both stress test values use the KEY_ constants, the same names the write path stores
			// them under.
			isStressTest = getABTValue("SETTINGS", KEY_IS_STRESS_TEST, isStressTest);
			stressTestItems = getABTValue("SETTINGS", KEY_STRESS_TEST_ITEMS, stressTestItems);

			reposNotTheFirstTimeLogin = getABTValue("SETTINGS", "repos are not the first time login",
					reposNotTheFirstTimeLogin);

			// Dir Diff
			isHideIdentical = getABTValue("DIRDIFF SETTINGS", "hide identical", isHideIdentical);
			isHideEmptyFolder = getABTValue("DIRDIFF SETTINGS", "hide empty folder", isHideEmptyFolder);
			viewOption = getABTValue("DIRDIFF SETTINGS", "view option", viewOption);
			// Compare settings
			compareSettings.setEnableExternalTool(
					getABTValue("COMPARE SETTINGS", "enable external diff program",
							false));
			// The external diff program switch has a literal false default, while the tool path
			// keeps compareSettings' current value when the key is missing.
			compareSettings.setExternalToolPath(getABTValue("COMPARE SETTINGS", "external tool path",
					compareSettings.getExternalToolPath()));
			
			// Picture check results timeout setting
			unverifiedPicCheckExpiredDay = getABTValue("SETTINGS",
	                "unverified picture checks results timeout", unverifiedPicCheckExpiredDay);
			
			// Load TFS setting
			IExternalToolService tfsExternalTool = ExternalToolFactory.getInstance().getSetting("Team Foundation Server");
			// The cast requires the service registered under this name to return a TFSSettings;
			// any other type throws ClassCastException, which the catch below logs.
			tfsSettings = (TFSSettings) tfsExternalTool.load(abtIniFile);

			//Load Zephyr setting
			IExternalToolService zephyrExternalTool = ExternalToolFactory.getInstance().getSetting("Zephyr");
			zephyrSettings = (ZephyrSettings)zephyrExternalTool.load(abtIniFile);
			
			maximumLengthOfPackageFile = getABTValue("TARESULT SETTINGS", "maximum size of taresult package file",
					maximumLengthOfPackageFile);
			// Registration runs only after every read above has succeeded; an exception earlier
			// skips all three puts.
			ExternalToolConfigManager.getInstance().putConfig(TestManagementExternalToolType.TFS, tfsConfig);
			ExternalToolConfigManager.getInstance().putConfig(TestManagementExternalToolType.ADO, adoConfig);
			ExternalToolConfigManager.getInstance().putUIConfig("manual", adoUIConfig);		

		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so callers cannot tell a partial load from a
			// full one.
			String context = "Exception at WSABT::loadPrivateABTAttributes when loading ws abt configuration from file to memory...";
			logger.error("[WSConfiguration->loadPrivateABTAttributes()]" + context, e);

		}

	}

	/**
	 * Mirror of loadPrivateABTAttributes that saves each field and settings object back to the key
	 * it was read from. Like the load it runs inside one try that only logs, so an exception stops
	 * the remaining writes. Some keys with no field here are read and written straight back, which
	 * puts the default into the file when the key was missing.
	 */
	@Override
	protected void writePrivateABTAttributes() {

		try {
			if (abtIniFile == null) {
				// Thrown only to reach the catch and skip every write when no file is set.
				throw new NullPointerException("ABT file is not set.");
			}

			// Java options
			setABTValue("JAVA OPTIONS", "Xmx", java_max_heap_size);
			setABTValue("JAVA OPTIONS", "XX:MaxHeapFreeRatio", java_max_heap_free_ratio);
			setABTValue("JAVA OPTIONS", "XX:MinHeapFreeRatio", java_min_heap_free_ratio);
			setABTValue("JAVA OPTIONS", "XX:MaxMetaspaceSize", java_max_meta_space_Size);
			setABTValue("JAVA OPTIONS", "CPToolXmx", picture_check_tool_max_heap_size);

			// public
			setABTValue("SETTINGS", "separate batch", separateBatch);
			setABTValue("SETTINGS", "show action panel", showActionPanel);
			setABTValue("SETTINGS", "ws port", wsPort);
			setABTValue("SETTINGS", "time auto start ws", timeAutoStartWS);
			setABTValue("SETTINGS", "compare result folder", compareResultFolder);
			setABTValue("SETTINGS", "recent item size", recentItemSize);

			// Encrypts the counter before storing; if encryption fails an empty string is written,
			// which the load helper turns back into 0.
			String temp = "";
			try {
				temp = Encryption.EncryptStr(String.valueOf(numberOfCheckLicenseFailed));
			} catch (Exception e) {
				temp = "";
			}
			setABTValue("SETTINGS", "cf", temp);

			setABTValue("SETTINGS", "report page size", reportPageSize);
			setABTValue("SETTINGS", "result page size", resultPageSize);
			setABTValue("SETTINGS", "result action page size", resultActionPageSize);
			setABTValue("SETTINGS", "paging window size", pagingWindowSize);
			setABTValue("SETTINGS", "compare result page size", compareResultPageSize);
			setABTValue("SETTINGS", "compare result type", compareResultType);
			setABTValue("SETTINGS", "last export result folder", lastExportResultFolder);
			setABTValue("SETTINGS", "breakpoint skip all", isSkipAllBreakpoint);
			setABTValue("SETTINGS", "instance workstation port", instanceWorkstationPort);

			setABTValue("SETTINGS", "remember workspace", isRememberWorkspace);
			setABTValue("SETTINGS", "use offline help", isUseOfflineHelp);
			setABTValue("SETTINGS", "open results upon completion of the test run", isOpenResultsUponCompletion);
			setABTValue("SETTINGS", "auto generate name", isAutoGenerateTestObjective_TestCaseName);
			setABTValue("SETTINGS", "display warning message", isDisplayWarningMessage);
			setABTValue("SETTINGS", "show pending result", isShowPendingResult);
			setABTValue("SETTINGS", "auto insert step to test case", isAutoInsertStepToTestCase);

			setABTValue("SETTINGS", "focused entity", focusedEntity);
			setABTValue("SETTINGS", "show ta class", isShowTAClass);
			setABTValue("SETTINGS", "specify interface", isSpecifyInterface);
			setABTValue("SETTINGS", "enable error reporting", isEnableErrorReporting);

			// public
			String sAllController = getABTValue("SECTION_CONTROLLER", "all controller", "");
			// Round trip for a value this class keeps no field for: the stored text is written
			// back unchanged, or an empty string when the key was missing.
			setABTValue("SECTION_CONTROLLER", "all controller", sAllController);

			// public for execution setting
			setABTValue("EXECUTION_SETTINGS", "screen recording mode", isScreenRecording);
			setABTValue("EXECUTION_SETTINGS", "screen recording passed action", ckScreenRecordingPassed);
			setABTValue("EXECUTION_SETTINGS", "screen recording failed action", ckScreenRecordingFailed);
			setABTValue("EXECUTION_SETTINGS", "screen recording warning error action", ckScreenRecordingWarningError);
			setABTValue("EXECUTION_SETTINGS", "screen recording number of kept pictures", numberOfKeptInteraction);
			setABTValue("EXECUTION_SETTINGS", "upload screen shoot", uploadScreenShoot);
			setABTValue("EXECUTION_SETTINGS", "upload check picture screen shoot", uploadCheckPictureScreenShoot);
			setABTValue("EXECUTION_SETTINGS", "export screenshots for html", exportScreenshotMode);
            setABTValue("EXECUTION_SETTINGS", "include screenshots for exporting taresult",
                    includeScreenshotsForExportingTARESULT);
			setABTValue("EXECUTION_SETTINGS", "include all sub test results", includeAllSubResults);
			setABTValue("EXECUTION_SETTINGS", "create folder structure", createFolderStructure);
			setABTValue("EXECUTION_SETTINGS", "include all sub test results for exporting taresult",
					includeAllSubResultsForExportingTARESULT);
			setABTValue("EXECUTION_SETTINGS", "exe run remark", sRunRemark);
			setABTValue("EXECUTION_SETTINGS", "exe delay time", iDelayTime);
			setABTValue("EXECUTION_SETTINGS", "exe build number", sBuildNumber);
			setABTValue("EXECUTION_SETTINGS", "exe user define field", resultUDF);
			setABTValue("EXECUTION_SETTINGS", "exe remote host", sRemoteHost);

			setABTValue("EXECUTION_SETTINGS", "exe request timeout", 0);
			setABTValue("EXECUTION_SETTINGS", "exe is remote executing", isRemoteExecuting);
			setABTValue("EXECUTION_SETTINGS", "exe remote port", iRemotePort);

			setABTValue("EXECUTION_SETTINGS", "is export result to xml detail", isExportResultToXDetail);

			setABTValue("EXECUTION_SETTINGS", "is export result to xunit", isExportResultToXUnit);

			setABTValue("EXECUTION_SETTINGS", "is export result to html", isExportResultToHtml);
			setABTValue("EXECUTION_SETTINGS", "is export result to taresult", isExportResultToTARESULT);

			setABTValue("EXECUTION_SETTINGS", "export result to xml path", exportResultToXMLPath);
			setABTValue("EXECUTION_SETTINGS", "export result to xunit path", exportResultToXUnitPath);

			setABTValue("EXECUTION_SETTINGS", "is upload result to repos", isUploadResultToRepo);
			setABTValue("EXECUTION_SETTINGS", "upload result to repo path", uploadResultToRepoPath);

			setABTValue("EXECUTION_SETTINGS", "export result to html path", exportResultToHTMLPath);
			setABTValue("EXECUTION_SETTINGS", "export result to taresult path", exportResultToTARESULTPath);
			setABTValue("EXECUTION_SETTINGS", "is apply customized xslt", isApplyCustomizedXSLT);
			setABTValue("EXECUTION_SETTINGS", "xsl", customizedXSLTPath);
			setABTValue("EXECUTION_SETTINGS", "upload by result conditions", uploadByResultConditions);
			setABTValue("EXECUTION_SETTINGS", "upload by baseline comparison conditions",
					uploadByBaselineComparisonConditions);
			// Same round trip for the multi execution lists, the lab manager host and port, and
			// the desired capabilities files; a missing host becomes localhost and a missing port
			// becomes PortDefinition's lab manager default.
			String sExecuteMulti = getABTValue("EXECUTION_SETTINGS", "exe multi", "");
			setABTValue("EXECUTION_SETTINGS", "exe multi", sExecuteMulti);
			String sExecuteSelectedMulti = getABTValue("EXECUTION_SETTINGS", "exe selected multi", "");
			setABTValue("EXECUTION_SETTINGS", "exe selected multi", sExecuteSelectedMulti);
			String labmanagerHost = getABTValue("EXECUTION_SETTINGS", "exe labmanager host name", "localhost");
			setABTValue("EXECUTION_SETTINGS", "exe labmanager host name", labmanagerHost);
			int labmanagerPort = getABTValue("EXECUTION_SETTINGS", "exe labmanager port", PortDefinition.DEFAULT_PORT_LM_SERVICE_LISTENER);
			setABTValue("EXECUTION_SETTINGS", "exe labmanager port", labmanagerPort);		
			String sDesiredCapabilitiesFiles = getABTValue("EXECUTION_SETTINGS", "desired capabilities files", "");
			setABTValue("EXECUTION_SETTINGS", "desired capabilities files", sDesiredCapabilitiesFiles);
			setABTValue("EXECUTION_SETTINGS", "is upload result to repos", isUploadResultToRepo);
			setABTValue("EXECUTION_SETTINGS", "is upload result to qc", isUploadResultToQC);
			setABTValue("EXECUTION_SETTINGS", "is upload result to zephyr", isUploadResultToZephyr);

			setABTValue("EXECUTION_SETTINGS", "is auto upload to qc", isAutoUploadToQC);
			setABTValue("EXECUTION_SETTINGS", "upload result to repos path", uploadResultToRepoPath);
			setABTValue("EXECUTION_SETTINGS", "upload result to qc path", uploadResultToQCPath);
			setABTValue("EXECUTION_SETTINGS", "upload result to zephyr path", uploadResultToZephyrPath);
			setABTValue("EXECUTION_SETTINGS", "upload result to zephyr id path", uploadResultToZephyrPathIds);
			setABTValue("EXECUTION_SETTINGS", "upload to qc type", uploadToQCType);

			// TFS options go back to EXECUTION_SETTINGS and TFS SETTINGS, the sections they were
			// read from.
			setABTValue("EXECUTION_SETTINGS", "is apply customized xslt for tfs", tfsConfig.isApplyCustomizedXSLT());
			setABTValue("EXECUTION_SETTINGS", "xsl for tfs", tfsConfig.getCustomizedXSLTPath());

			setABTValue("EXECUTION_SETTINGS", "upload result to tfs type", tfsConfig.getUploadResultType());
			setABTValue("EXECUTION_SETTINGS", "upload result to tfs auto zip size",
					tfsConfig.getUploadResultAutoZipSize());
			setABTValue("EXECUTION_SETTINGS", "is upload result to tfs", tfsConfig.isAutoUploadResult());
			setABTValue("EXECUTION_SETTINGS", "upload result to tfs path", tfsConfig.getAutoUploadResultPath());
			setABTValue("EXECUTION_SETTINGS", "is upload by tfs result conditions",
					tfsConfig.isUploadResultConditions());
			setABTValue("EXECUTION_SETTINGS", "upload by tfs result conditions",
					tfsConfig.getUploadResultConditions());
			setABTValue("EXECUTION_SETTINGS", "upload result to tfs wiql", tfsConfig.getWiqlCommand());
			setABTValue("TFS SETTINGS", "plan id", tfsConfig.getSelectedTestPlanId());
			setABTValue("TFS SETTINGS", "suite id", tfsConfig.getSelectedTestSuiteId());
			setABTValue("TFS SETTINGS", "config id", tfsConfig.getSelectedConfigId());
			setABTValue("TFS SETTINGS", "recursive", tfsConfig.getSelectedRecursive());
			setABTValue("TFS SETTINGS", "run id", tfsConfig.getSelectedTestRunId());
			setABTValue("TFS SETTINGS", "selected upload result option", tfsConfig.getSelectedUploadResultOption());
			setABTValue("TFS SETTINGS", "auto zip for attaching result to tfs",
					tfsConfig.isAutoZipForAttachingResult());
			setABTValue("TFS SETTINGS", "auto zip size for attaching result to tfs",
					tfsConfig.getAutoZipSizeForAttachingResult());
			setABTValue("TFS SETTINGS", "auto zip for submitting bug to tfs",
					tfsConfig.isAutoZipForSubmittingBug());
			setABTValue("TFS SETTINGS", "auto zip size for submitting bug to tfs",
					tfsConfig.getAutoZipSizeForSubmittingBug());
			setABTValue("TFS SETTINGS", "import full content", tfsConfig.isImportFullContent());
			setABTValue("TFS SETTINGS", "import as test module", tfsConfig.isImportAsTestModule());
			setABTValue("TFS SETTINGS", "import as test case", tfsConfig.isImportAsTestCase());

			// The ADO config, thread factor included, is written under ADO SETTINGS with the
			// TFS-style key names.
			setABTValue("ADO SETTINGS", "upload result to tfs type", adoConfig.getUploadResultType());
			setABTValue("ADO SETTINGS", "upload result to tfs auto zip size", adoConfig.getUploadResultAutoZipSize());
			setABTValue("ADO SETTINGS", "is upload result to tfs", adoConfig.isAutoUploadResult());
			setABTValue("ADO SETTINGS", "upload result to tfs path", adoConfig.getAutoUploadResultPath());
			setABTValue("ADO SETTINGS", "is upload by tfs result conditions", adoConfig.isUploadResultConditions());
			setABTValue("ADO SETTINGS", "upload by tfs result conditions", adoConfig.getUploadResultConditions());
			setABTValue("ADO SETTINGS", "upload result to tfs wiql", adoConfig.getWiqlCommand());
			setABTValue("ADO SETTINGS", "is apply customized xslt for tfs", adoConfig.isApplyCustomizedXSLT());
			setABTValue("ADO SETTINGS", "xsl for tfs", adoConfig.getCustomizedXSLTPath());
			setABTValue("ADO SETTINGS", "plan id", adoConfig.getSelectedTestPlanId());
			setABTValue("ADO SETTINGS", "suite id", adoConfig.getSelectedTestSuiteId());
			setABTValue("ADO SETTINGS", "config id", adoConfig.getSelectedConfigId());
			setABTValue("ADO SETTINGS", "recursive", adoConfig.getSelectedRecursive());
			setABTValue("ADO SETTINGS", "run id", adoConfig.getSelectedTestRunId());
			setABTValue("ADO SETTINGS", "selected upload result option", adoConfig.getSelectedUploadResultOption());
			setABTValue("ADO SETTINGS", "auto zip for attaching result to tfs",
					adoConfig.isAutoZipForAttachingResult());
			setABTValue("ADO SETTINGS", "auto zip size for attaching result to tfs",
					adoConfig.getAutoZipSizeForAttachingResult());
			setABTValue("ADO SETTINGS", "auto zip for submitting bug to tfs",
					adoConfig.isAutoZipForSubmittingBug());
			setABTValue("ADO SETTINGS", "auto zip size for submitting bug to tfs",
					adoConfig.getAutoZipSizeForSubmittingBug());
			setABTValue("ADO SETTINGS", "import full content", adoConfig.isImportFullContent());
			setABTValue("ADO SETTINGS", "import as test module", adoConfig.isImportAsTestModule());
			setABTValue("ADO SETTINGS", "import as test case", adoConfig.isImportAsTestCase());
			setABTValue("ADO SETTINGS", "thread factor", adoConfig.getThreadFactor());

			// The UI config is written under its ui config prefixed keys.
			setABTValue("ADO SETTINGS", "ui config upload result to ado type", adoUIConfig.getUploadResultType());
			setABTValue("ADO SETTINGS", "ui config upload result to ado auto zip size",
					adoUIConfig.getUploadResultAutoZipSize());
			setABTValue("ADO SETTINGS", "ui config is upload result to ado", adoUIConfig.isAutoUploadResult());
			setABTValue("ADO SETTINGS", "ui config upload result to ado path", adoUIConfig.getAutoUploadResultPath());
			setABTValue("ADO SETTINGS", "ui config is upload by ado result conditions",
					adoUIConfig.isUploadResultConditions());
			setABTValue("ADO SETTINGS", "ui config upload by ado result conditions",
					adoUIConfig.getUploadResultConditions());
			setABTValue("ADO SETTINGS", "ui config upload result to ado wiql", adoUIConfig.getWiqlCommand());
			setABTValue("ADO SETTINGS", "ui config is apply customized xslt for ado",
					adoUIConfig.isApplyCustomizedXSLT());
			setABTValue("ADO SETTINGS", "ui config xsl for ado", adoUIConfig.getCustomizedXSLTPath());
			setABTValue("ADO SETTINGS", "ui config ado plan id", adoUIConfig.getSelectedTestPlanId());
			setABTValue("ADO SETTINGS", "ui config ado suite id", adoUIConfig.getSelectedTestSuiteId());
			setABTValue("ADO SETTINGS", "ui config ado config id", adoUIConfig.getSelectedConfigId());
			setABTValue("ADO SETTINGS", "ui config ado recursive", adoUIConfig.getSelectedRecursive());
			setABTValue("ADO SETTINGS", "ui config ado run id", adoUIConfig.getSelectedTestRunId());
			setABTValue("ADO SETTINGS", "ui config ado selected upload result option",
					adoUIConfig.getSelectedUploadResultOption());
			setABTValue("ADO SETTINGS", "ui config auto zip for attaching result to ado",
					adoUIConfig.isAutoZipForAttachingResult());
			setABTValue("ADO SETTINGS", "ui config auto zip size for attaching result to ado",
					adoUIConfig.getAutoZipSizeForAttachingResult());
			setABTValue("ADO SETTINGS", "ui config auto zip for submitting bug to ado",
					adoUIConfig.isAutoZipForSubmittingBug());
			setABTValue("ADO SETTINGS", "ui config auto zip size for submitting bug to ado",
					adoUIConfig.getAutoZipSizeForSubmittingBug());
			setABTValue("ADO SETTINGS", "ui config ado import full content", adoUIConfig.isImportFullContent());
			setABTValue("ADO SETTINGS", "ui config ado import as test module", adoUIConfig.isImportAsTestModule());
			setABTValue("ADO SETTINGS", "ui config ado import as test case", adoUIConfig.isImportAsTestCase());

			// private for LicenseManager
			setABTValue("SETTINGS", "license server", licenseServer);
			setABTValue("SETTINGS", "license api port", licensePort);
			setABTValue("SETTINGS", "license user", licenseUser);

			// private for check out machine
			setABTValue("SETTINGS", "checked out machine", checkOutMachine);

			// redundancy For LicenseManager
			setABTValue("SETTINGS", "redundancy license server", getRedundancyLicenseServer());
			setABTValue("SETTINGS", "redundancy license port", getRedundancyLicensePort());

			setABTValue("SETTINGS", "redundancy license server for primary", getRedundancyLicenseServer_ForPrimary());
			setABTValue("SETTINGS", "redundancy license port for primary", getRedundancyLicensePort_ForPrimary());

			setABTValue("SETTINGS", "mode check license server", isModeCheckLicenseServer());

			// EDITOR SETTINGS
			setABTValue("EDITOR_SETTINGS", "editor font name", basicSettings.getEditorFontName());
			setABTValue("EDITOR_SETTINGS", "highlight builtin action", basicSettings.isHighlightBuiltinAction());

			// RESULT SETTINGS
			setABTValue("RESULT_SETTINGS", "result font name", basicSettings.getResultFontName());
			setABTValue("WS BASIC SETTINGS", "auto save test editor", basicSettings.isAutoSaveTestEditor());
			setABTValue("WS BASIC SETTINGS", "auto save period", basicSettings.getAutoSavingPeriod());
			setABTValue("WS BASIC SETTINGS", "auto archive folder", basicSettings.isAutoArchiveFolder());
			setABTValue("WS BASIC SETTINGS", "default archive folder", basicSettings.getDefaultDeletingFolder());
			setABTValue("WS BASIC SETTINGS", "default user help", basicSettings.getDefaultUserHelpDefinedFolder());

			// Show welcome
			setABTValue("WS BASIC SETTINGS", "show welcome pane", basicSettings.isShowWelcomePane());

			setABTValue("EDITOR_SETTINGS", "hide optional argument", basicSettings.isHideOptionalArgument());

			setABTValue("WS BASIC SETTINGS", "auto start controller", basicSettings.isAutoStartController());

			setABTValue("WS BASIC SETTINGS", "auto start repository", basicSettings.isAutoStartRS());

			// remembered user decision
			setABTValue("REMEMBER USER DECISION", "checkout before opening", checkoutBeforeOpening);

			// LISTVEW
			setABTValue("LISTVIEW", "tests", testsDisplayStatus);
			// List view states are written as held; any that getDisplayStatus has reset to a
			// default are saved in that reset form.
			setABTValue("LISTVIEW", "pictures", picturesDisplayStatus);

			setABTValue("LISTVIEW", "TESTS_TC_IN_TM", TESTS_TC_IN_TM);
			setABTValue("LISTVIEW", "KEY_TEST_STEP_IN_TC", TEST_STEP_IN_TC);
			setABTValue("LISTVIEW", "data", dataDisplayStatus);
			setABTValue("LISTVIEW", "interfaces", interfacesDisplayStatus);
			setABTValue("LISTVIEW", "dataset", datasetDisplayStatus);
			setABTValue("LISTVIEW", "interfaces tree", interfacesTreeDisplayStatus);
			setABTValue("LISTVIEW", "actions", actionsDisplayStatus);
			setABTValue("LISTVIEW", "built-in actions", builtInActionsDisplayStatus);
			setABTValue("LISTVIEW", "results", resultsDisplayStatus);
			setABTValue("LISTVIEW", "local", localResultsDisplayStatus);
			setABTValue("LISTVIEW", "KEY_FAVORITE_LIST", favoriteListDisplayStatus);
			setABTValue("LISTVIEW", "KEY_BUG_LIST", bugListDisplayStatus);
			setABTValue("LISTVIEW", "TC_IN_TM", TC_IN_TM);
			setABTValue("LISTVIEW", "TO_IN_TM", TO_IN_TM);
			setABTValue("LISTVIEW", "testsuite", testsuiteDisplayStatus);
			setABTValue("LISTVIEW", "testsuiteitems", testsuiteItemDisplayStatus);
			setABTValue("LISTVIEW", "BUG_RELATED_ITEMS", bugRelatedItemsDisplayStatus);
			setABTValue("LISTVIEW", "KEY_TM_RELATED_BUGS", testModuleRelatedBugsDisplayStatus);
			setABTValue("LISTVIEW", "KEY_TC_RELATED_BUGS", testCaseRelatedBugsDisplayStatus);

			// Show screen shot automatically on action panel.
			setABTValue("WS BASIC SETTINGS", "show screen shot", basicSettings.isShowScreenShot());

			// Show Revision on action panel.
			setABTValue("WS BASIC SETTINGS", "show revision", basicSettings.isShowRevision());

			setABTValue("WS BASIC SETTINGS", "num of lines for new action", basicSettings.getNumOfLinesForNewAction());

			// Separate screen for bat files
			setABTValue("WS BASIC SETTINGS", "generate batch file that allows tests to run on separate terminals",
					basicSettings.isRunOnSeparateTerminals());

			// window setting
			setABTValue("SETTINGS", "window top", top);
			setABTValue("SETTINGS", "window left", left);
			setABTValue("SETTINGS", "window width", width);
			setABTValue("SETTINGS", "window height", height);

			// Stress test values are written under the KEY_ constants that the load reads.
			setABTValue("SETTINGS", KEY_IS_STRESS_TEST, isStressTest);
			setABTValue("SETTINGS", KEY_STRESS_TEST_ITEMS, stressTestItems);
			setABTValue("SETTINGS", "repos are not the first time login", reposNotTheFirstTimeLogin);

			// Dir Diff
			setABTValue("DIRDIFF SETTINGS", "hide identical", isHideIdentical);
			setABTValue("DIRDIFF SETTINGS", "hide empty folder", isHideEmptyFolder);
			setABTValue("DIRDIFF SETTINGS", "view option", viewOption);
			// Compare settings
			setABTValue("COMPARE SETTINGS", "enable external diff program", compareSettings.isEnableExternalTool());
			setABTValue("COMPARE SETTINGS", "external tool path", compareSettings.getExternalToolPath());
			
			// Picture check results timeout setting
			setABTValue("SETTINGS", "unverified picture checks results timeout", unverifiedPicCheckExpiredDay);
			
			// The TFS and Zephyr objects are saved by their services, which are given abtIniFile
			// to write into.
			IExternalToolService<TFSSettings> tfsExternalTool = ExternalToolFactory.getInstance()
					.getSetting("Team Foundation Server");
			tfsExternalTool.save(tfsSettings, abtIniFile);

			IExternalToolService<ZephyrSettings> zephyrExternalTool = ExternalToolFactory.getInstance().getSetting("Zephyr");
			zephyrExternalTool.save(zephyrSettings, abtIniFile);

			setABTValue("TARESULT SETTINGS", "maximum size of taresult package file", maximumLengthOfPackageFile);
		} catch (Exception e) {
			String context = "Exception at WSABT::writePrivateABTAttributes when writing ws abt configuration from memory to file...";
			logger.error("[WSConfiguration->writePrivateABTAttributes()]" + context, e);
		}
	}

	/**
	 * Builds the SERVERS folder path under getWSDataFolderPath; the folder is not created or
	 * checked here.
	 */
	public File getServersFolder() {
		return new File(new File(getWSDataFolderPath()), "SERVERS");
	}

	/**
	 * Deletes two temp folders: the WS temp folder from BaseConfig, then the temp folder under the
	 * data folder.
	 */
	public void clearWSTempFolder() {
		// Not guarded, so an exception here propagates and the second deletion is skipped.
		FileUtil.deleteDir(BaseConfig.getWSTempFolder());
		String dataFolderPath = getDataFolder();
		// Any exception from the second deletion is swallowed.
		try {
			File tempDir = new File(dataFolderPath, "temp");
			FileUtil.deleteDir(tempDir);
		} catch (Exception e) {
		}

	}

	public boolean isSeparateBatch() {
		return separateBatch;
	}

	public void setSeparateBatch(boolean separateBatch) {
		this.separateBatch = separateBatch;
	}

	public boolean isShowActionPanel() {
		return showActionPanel;
	}

	public void setShowActionPanel(boolean showActionPanel) {
		this.showActionPanel = showActionPanel;
	}

	/**
	 * No key backs this timeout; a value set here lasts only for the process.
	 */
	public int getWsCheckRSServerTimeout() {
		return wsCheckRSServerTimeout;
	}

	public void setWsCheckRSServerTimeout(int wsCheckRSServerTimeout) {
		this.wsCheckRSServerTimeout = wsCheckRSServerTimeout;
	}

	public int getWsPort() {
		return wsPort;
	}

	public void setWsPort(int wsPort) {
		this.wsPort = wsPort;
	}

	public int getViewerPort() {
		return viewerPort;
	}

	public void setViewerPort(int viewerPort) {
		this.viewerPort = viewerPort;
	}

	public int getReportPageSize() {
		return reportPageSize;
	}

	public void setReportPageSize(int reportPageSize) {
		this.reportPageSize = reportPageSize;
	}

	public int getResultPageSize() {
		return resultPageSize;
	}

	public void setResultPageSize(int resultPageSize) {
		this.resultPageSize = resultPageSize;
	}

	public int getResultActionPageSize() {
		return resultActionPageSize;
	}

	public void setResultActionPageSize(int resultActionPageSize) {
		this.resultActionPageSize = resultActionPageSize;
	}

	public int getPagingWindowSize() {
		return pagingWindowSize;
	}

	public void setPagingWindowSize(int pagingWindowSize) {
		this.pagingWindowSize = pagingWindowSize;
	}

	/**
	 * Persisted as SETTINGS / last export result folder.
	 */
	public String getLastExportResultFolder() {
		return lastExportResultFolder;
	}

	public void setLastExportResultFolder(String lastExportResultFolder) {
		this.lastExportResultFolder = lastExportResultFolder;
	}

	/**
	 * Persisted as SETTINGS / breakpoint skip all.
	 */
	public boolean isSkipAllBreakpoint() {
		return isSkipAllBreakpoint;
	}

	public void setSkipAllBreakpoint(boolean isSkipAllBreakpoint) {
		this.isSkipAllBreakpoint = isSkipAllBreakpoint;
	}

	public int getInstanceWorkstationPort() {
		return instanceWorkstationPort;
	}

	public void setInstanceWorkstationPort(int instanceWorkstationPort) {
		this.instanceWorkstationPort = instanceWorkstationPort;
	}

	/**
	 * Persisted under REMEMBER USER DECISION / checkout before opening.
	 */
	public String getCheckoutBeforeOpening() {
		return this.checkoutBeforeOpening;
	}

	public void setCheckoutBeforeOpening(String checkoutBeforeOpening) {
		this.checkoutBeforeOpening = checkoutBeforeOpening;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / exe run remark.
	 */
	public String getRunRemark() {
		return this.sRunRemark;
	}

	public void setRunRemark(String runRemark) {
		this.sRunRemark = runRemark;
	}

	public int getDelayTime() {
		return this.iDelayTime;
	}

	public void setDelayTime(int pDelayTime) {
		this.iDelayTime = pDelayTime;
	}

	public String getRemoteHost() {
		return this.sRemoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.sRemoteHost = remoteHost;
	}

	public int getExecutingTimeoutInMinute() {
		return this.iExecutingTimeoutInMinute;
	}

	public void setExecutingTimeoutInMinute(int executingTimeoutInMinute) {
		this.iExecutingTimeoutInMinute = executingTimeoutInMinute;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / exe is remote executing.
	 */
	public boolean isRemoteExecuting() {
		return this.isRemoteExecuting;
	}

	public void setRemoteExecuting(boolean isRemoteExecuting) {
		this.isRemoteExecuting = isRemoteExecuting;
	}

	public int getRemotePort() {
		return this.iRemotePort;
	}

	public void setRemotePort(int remotePort) {
		this.iRemotePort = remotePort;
	}

	public int getLicensePort() {
		return this.licensePort;
	}

	public void setLicensePort(int licensePort) {
		this.licensePort = licensePort;
	}

	public String getLicenseServer() {
		return this.licenseServer;
	}

	public void setLicenseServer(String licenseServer) {
		this.licenseServer = licenseServer;
	}

	public String getLicenseUser() {
		return this.licenseUser;
	}

	public void setLicenseUser(String licenseUser) {
		this.licenseUser = licenseUser;
	}

	/**
	 * Not read from or written to the file; 5 until a setter changes it.
	 */
	public int getLicenseCheckingCycle() {
		return this.licenseCheckingCycle;
	}

	public void setLicenseCheckingCycle(int licenseCheckingCycle) {
		this.licenseCheckingCycle = licenseCheckingCycle;
	}

	/**
	 * Returns the stored column state for a list view type, matched case-insensitively. If the
	 * stored string splits on ':' into fewer segments than the default written in the same branch,
	 * the field is overwritten with that default before it is returned, so a shorter stored value
	 * is replaced rather than padded. A type that matches no branch gives an empty string.
	 */
	public String getDisplayStatus(String type) {
		if (type.equalsIgnoreCase("tests")) {
			// Example: a stored tests value of "1:1:1:1:1" has 5 segments against the default's
			// 17, so the field becomes the 17-segment default; an empty stored string splits into
			// one segment and is reset the same way.
			if (testsDisplayStatus.split(":").length < "1:1:1:1:0:1:1:1:1:1:1:0:0:0:0:0:0".split(":").length) {
				testsDisplayStatus = "1:1:1:1:0:1:1:1:1:1:1:0:0:0:0:0:0";
			}

			return testsDisplayStatus;
		}
		if (type.equalsIgnoreCase("data")) {
			if (dataDisplayStatus.split(":").length < "1:1:0:1:1:1:1:1:0:0:0:0:0".split(":").length) {
				dataDisplayStatus = "1:1:0:1:1:1:1:1:0:0:0:0:0";
			}

			return dataDisplayStatus;
		}
		if (type.equalsIgnoreCase("interfaces")) {
			if (interfacesDisplayStatus.split(":").length < "1:1:0:1:1:1:1:1:1:0:0:0".split(":").length) {
				interfacesDisplayStatus = "1:1:0:1:1:1:1:1:1:0:0:0";
			}
			return interfacesDisplayStatus;
		}
		if (type.equalsIgnoreCase("dataset")) {
			if (datasetDisplayStatus.split(":").length < "1:1:0:1:1:1:1:1:1:0:0:0".split(":").length) {
				datasetDisplayStatus = "1:1:0:1:1:1:1:1:1:0:0:0";
			}
			return datasetDisplayStatus;
		}
		if (type.equalsIgnoreCase("interfaces tree")) {
			if (interfacesTreeDisplayStatus.split(":").length < "1:1:1:0:1:1:1:1".split(":").length) {
				interfacesTreeDisplayStatus = "1:1:1:0:1:1:1:1";
			}
			return interfacesTreeDisplayStatus;
		}
		if (type.equalsIgnoreCase("testsuite")) {
			if (testsuiteDisplayStatus.split(":").length < "1:1:0:1:0:0:0:0:1:0:0:0".split(":").length) {
				testsuiteDisplayStatus = "1:1:0:1:0:0:0:0:1:0:0:0";
			}
			return testsuiteDisplayStatus;
		}
		if (type.equalsIgnoreCase("testsuiteitems")) {
			if (testsuiteItemDisplayStatus.split(":").length < "1:1:0:1:0:1:0:0:0:0:0:0:0:0:0:0".split(":").length) {
				testsuiteItemDisplayStatus = "1:1:0:1:0:1:0:0:0:0:0:0:0:0:0:0";
			}
			return testsuiteItemDisplayStatus;
		}
		if (type.equalsIgnoreCase("actions")) {
			if (actionsDisplayStatus.split(":").length < "1:1:1:0:1:1:1:1:1:1:0:0:0:0".split(":").length) {
				actionsDisplayStatus = "1:1:1:0:1:1:1:1:1:1:0:0:0:0";
			}

			return actionsDisplayStatus;
		}
		if (type.equalsIgnoreCase("built-in actions")) {
			if (builtInActionsDisplayStatus.split(":").length < "1:1:1:1:1".split(":").length) {
				builtInActionsDisplayStatus = "1:1:1:1:1";
			}
			return builtInActionsDisplayStatus;
		}
		if (type.equalsIgnoreCase("results")) {
			// The results default has 22 segments; a stored value with 22 or more is returned
			// unchanged.
			if (resultsDisplayStatus.split(":").length < "1:1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1:1:1:0:0:0".split(":").length) {
				resultsDisplayStatus = "1:1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1:1:1:0:0:0";
			}
			return resultsDisplayStatus;
		}
		if (type.equalsIgnoreCase("local")) {
			if (localResultsDisplayStatus.split(":").length < "1:1:1:1:1:1:1:1:1:0:0".split(":").length) {
				localResultsDisplayStatus = "1:1:1:1:1:1:1:1:1:0:0";
			}
			return localResultsDisplayStatus;
		}
		if (type.equalsIgnoreCase("KEY_FAVORITE_LIST")) {
			if (favoriteListDisplayStatus.split(":").length < "1:1:1:1:1".split(":").length) {
				favoriteListDisplayStatus = "1:1:1:1:1";
			}
			return favoriteListDisplayStatus;
		}
		if (type.equalsIgnoreCase("KEY_BUG_LIST")) {
			if (bugListDisplayStatus.split(":").length < "1:1:1:1:1:1:0".split(":").length) {
				bugListDisplayStatus = "1:1:1:1:1:1:0";
			}
			return bugListDisplayStatus;
		}

		if (type.equalsIgnoreCase("TC_IN_TM")) {
			if (TC_IN_TM.split(":").length < "1:1:1:1:0:0:0:0:0".split(":").length) {
				TC_IN_TM = "1:1:1:1:0:0:0:0:0";
			}
			return TC_IN_TM;
		}

		if (type.equalsIgnoreCase("TESTS_TC_IN_TM")) {
			if (TESTS_TC_IN_TM.split(":").length < "1:1:1:1:1:0:0:0:0:0".split(":").length) {
				TESTS_TC_IN_TM = "1:1:1:1:1:0:0:0:0:0";
			}
			return TESTS_TC_IN_TM;
		}
		if (type.equalsIgnoreCase("KEY_TEST_STEP_IN_TC")) {
			if (TEST_STEP_IN_TC.split(":").length < "1:1:1:1:1".split(":").length) {
				TEST_STEP_IN_TC = "1:1:1:1:1";
			}
			return TEST_STEP_IN_TC;
		}

		if (type.equalsIgnoreCase("TO_IN_TM")) {
			if (TO_IN_TM.split(":").length < "1:1:1:0:0:0:1:0:0:0".split(":").length) {
				TO_IN_TM = "1:1:1:0:0:0:1:0:0:0";
			}
			return TO_IN_TM;
		}

		if (type.equalsIgnoreCase("RS_IN_TM")) {
			if (RS_IN_TM.split(":").length < "1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1".split(":").length) {
				RS_IN_TM = "1:1:1:1:1:1:1:0:1:1:1:1:1:1:1:1";
			}
			return RS_IN_TM;
		}

		if (type.equalsIgnoreCase("pictures")) {
			if (picturesDisplayStatus.split(":").length < "1:1:1:0:1:1:1".split(":").length) {
				picturesDisplayStatus = "1:1:1:0:1:1:1";
			}
			return picturesDisplayStatus;
		}

		if (type.equalsIgnoreCase("BUG_RELATED_ITEMS")) {
			if (bugRelatedItemsDisplayStatus.split(":").length < "1:1:1:1:1".split(":").length) {
				bugRelatedItemsDisplayStatus = "1:1:1:1:1";
			}
			return bugRelatedItemsDisplayStatus;
		}

		if (type.equalsIgnoreCase("KEY_TM_RELATED_BUGS")) {
			if (testModuleRelatedBugsDisplayStatus.split(":").length < "1:1:1:1:1:1".split(":").length) {
				testModuleRelatedBugsDisplayStatus = "1:1:1:1:1:1";
			}
			return testModuleRelatedBugsDisplayStatus;
		}

		if (type.equalsIgnoreCase("KEY_TC_RELATED_BUGS")) {
			if (testCaseRelatedBugsDisplayStatus.split(":").length < "1:1:1:1:1".split(":").length) {
				testCaseRelatedBugsDisplayStatus = "1:1:1:1:1";
			}
			return testCaseRelatedBugsDisplayStatus;
		}

		// Reached when no branch matched the type.
		return "";
	}

	/**
	 * Stores a list view state without checking its length; a value shorter than the default is
	 * replaced the next time getDisplayStatus reads that type. A type matching no branch is
	 * ignored, and since the type names all differ, at most one field changes.
	 */
	public void setDisplayStatus(String type, String value) {
		if (type.equalsIgnoreCase("tests")) {
			testsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("TESTS_TC_IN_TM")) {
			TESTS_TC_IN_TM = value;
		}
		if (type.equalsIgnoreCase("KEY_TEST_STEP_IN_TC")) {
			TEST_STEP_IN_TC = value;
		}
		if (type.equalsIgnoreCase("data")) {
			dataDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("actions")) {
			actionsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("built-in actions")) {
			builtInActionsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("interfaces")) {
			interfacesDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("dataset")) {
			datasetDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("interfaces tree")) {
			interfacesTreeDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("testsuite")) {
			testsuiteDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("testsuiteitems")) {
			testsuiteItemDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("results")) {
			resultsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("local")) {
			localResultsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("KEY_FAVORITE_LIST")) {
			favoriteListDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("KEY_BUG_LIST")) {
			bugListDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("TO_IN_TM")) {
			TO_IN_TM = value;
		}
		if (type.equalsIgnoreCase("TC_IN_TM")) {
			TC_IN_TM = value;
		}
		if (type.equalsIgnoreCase("RS_IN_TM")) {
			RS_IN_TM = value;
		}
		if (type.equalsIgnoreCase("pictures")) {
			picturesDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("BUG_RELATED_ITEMS")) {
			bugRelatedItemsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("KEY_TM_RELATED_BUGS")) {
			testModuleRelatedBugsDisplayStatus = value;
		}
		if (type.equalsIgnoreCase("KEY_TC_RELATED_BUGS")) {
			testCaseRelatedBugsDisplayStatus = value;
		}
	}

	/**
	 * Persisted as SETTINGS / compare result folder.
	 */
	public boolean isCompareResultFolder() {
		return compareResultFolder;
	}

	public void setCompareResultFolder(boolean compareResultFolder) {
		this.compareResultFolder = compareResultFolder;
	}

	public void setRedundancyLicensePort(int redundancyLicensePort) {
		this.redundancyLicensePort = redundancyLicensePort;
	}

	public int getRedundancyLicensePort() {
		return redundancyLicensePort;
	}

	public void setRedundancyLicenseServer(String redundancyLicenseServer) {
		this.redundancyLicenseServer = redundancyLicenseServer;
	}

	public String getRedundancyLicenseServer() {
		return redundancyLicenseServer;
	}

	public void setModeCheckLicenseServer(boolean modeCheckLicenseServer) {
		this.modeCheckLicenseServer = modeCheckLicenseServer;
	}

	public boolean isModeCheckLicenseServer() {
		return modeCheckLicenseServer;
	}

	public boolean isRememberWorkspace() {
		return isRememberWorkspace;
	}

	public void setRememberWorkspace(boolean isRememberWorkspace) {
		this.isRememberWorkspace = isRememberWorkspace;
	}

	public boolean isUseOfflineHelp() {
		return isUseOfflineHelp;
	}

	public void setUseOfflineHelp(boolean isUseOfflineHelp) {
		this.isUseOfflineHelp = isUseOfflineHelp;
	}

	public boolean isOpenResultsUponCompletion() {
		return isOpenResultsUponCompletion;
	}

	public void setOpenResultsUponCompletion(boolean isOpenResultsUponCompletion) {
		this.isOpenResultsUponCompletion = isOpenResultsUponCompletion;
	}

	public boolean isShowTAClass() {
		return isShowTAClass;
	}

	public void setShowTAClass(boolean isShowTAClass) {
		this.isShowTAClass = isShowTAClass;
	}

	public boolean isShowPendingResult() {
		return isShowPendingResult;
	}

	public void setShowPendingResult(boolean isShowPendingResult) {
		this.isShowPendingResult = isShowPendingResult;
	}

	public String getFocusedEntity() {
		return focusedEntity;
	}

	public void setFocusedEntity(String focusedEntity) {
		this.focusedEntity = focusedEntity;
	}

	public void setRedundancyLicensePort_ForPrimary(int redundancyLicensePort_ForPrimary) {
		this.redundancyLicensePort_ForPrimary = redundancyLicensePort_ForPrimary;
	}

	public int getRedundancyLicensePort_ForPrimary() {
		return redundancyLicensePort_ForPrimary;
	}

	public void setRedundancyLicenseServer_ForPrimary(String redundancyLicenseServer_ForPrimary) {
		this.redundancyLicenseServer_ForPrimary = redundancyLicenseServer_ForPrimary;
	}

	public String getRedundancyLicenseServer_ForPrimary() {
		return redundancyLicenseServer_ForPrimary;
	}

	public int getTimeAutoStartWS() {
		return timeAutoStartWS;
	}

	public void setTimeAutoStartWS(int timeAutoStartWS) {
		this.timeAutoStartWS = timeAutoStartWS;
	}

	public String getExportResultToXMLPath() {
		return this.exportResultToXMLPath;
	}

	public void setExportResultToXMLPath(String exportResultToXMLPath) {
		this.exportResultToXMLPath = exportResultToXMLPath;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / is upload result to repos.
	 */
	public boolean isUploadResultToRepo() {
		return this.isUploadResultToRepo;
	}

	public void setUploadResultToRepoPath(String path) {
		uploadResultToRepoPath = path;
	}

	public String getUploadResultToRepoPath() {
		return uploadResultToRepoPath;
	}

	public void setUploadResultToRepo(boolean bValue) {
		isUploadResultToRepo = bValue;
	}

	public String getUploadByResultConditions() {
		return uploadByResultConditions;
	}

	/**
	 * Returns the value it stores, so the call can be used inside an expression.
	 */
	public String setUploadByResultCondition(String conditions) {
		return uploadByResultConditions = conditions;
	}

	public String getUploadByBaselineComparisonConditions() {
		return uploadByBaselineComparisonConditions;
	}

	public String setUploadByBaselineComparisonConditions(String conditions) {
		return uploadByBaselineComparisonConditions = conditions;
	}

	/**
	 * Stores the keyword under the project id in the KEYWORDS section of the file directly, not in
	 * a field, so it does not wait for writePrivateABTAttributes.
	 */
	public void addCurrentKeyword(String projectID, String currentKeyword) {
		setABTValue("KEYWORDS", projectID, currentKeyword);
	}

	/**
	 * Removes the project's entry from KEYWORDS in the file.
	 */
	public void removeCurrentKeyword(String projectID) {
		abtIniFile.removeValue("KEYWORDS", projectID);
	}

	/**
	 * Removes every KEYWORDS entry whose key begins with serverID; a missing section means there
	 * is nothing to remove.
	 */
	public void removeAllCurrentKeywordFromServer(String serverID) {
		Map<String, String> pairs = abtIniFile.getPairs("KEYWORDS");
		if (pairs == null)
			return;

		Set<String> keySet = pairs.keySet();
		// Copies the keys first so removing entries from the file cannot disturb the loop, even if
		// getPairs returns a live view.
		List<String> listkeySet = new ArrayList<String>(keySet);

		for (String key : listkeySet) {
			// A plain prefix test on the stored project id key.
			if (key.startsWith(serverID)) {
				abtIniFile.removeValue("KEYWORDS", key);
			}
		}
	}

	/**
	 * Looks up the keyword for a project in KEYWORDS and returns an empty string, never null, when
	 * the section or the key is missing.
	 */
	public String getCurrentKeyword(String projectID) {
		Map<String, String> pairs = abtIniFile.getPairs("KEYWORDS");
		String keyword = "";
		if (pairs != null)
			keyword = pairs.get(projectID);

		if (keyword == null)
			keyword = "";

		return keyword;
	}

	public boolean isAutoGenerateTestObjective_TestCaseName() {
		return isAutoGenerateTestObjective_TestCaseName;
	}

	public void setAutoGenerateTestObjective_TestCaseName(boolean isAutoGenerateTestObjective_TestCaseName) {
		this.isAutoGenerateTestObjective_TestCaseName = isAutoGenerateTestObjective_TestCaseName;
	}

	public void setDisplayWarningMessage(boolean isDisplayWarningMessage) {
		this.isDisplayWarningMessage = isDisplayWarningMessage;
	}

	public boolean isDisplayWarningMessage() {
		return isDisplayWarningMessage;
	}

	public void setAutoInsertStepToTestCase(boolean isAutoInsertStepToTestCase) {
		this.isAutoInsertStepToTestCase = isAutoInsertStepToTestCase;
	}

	public boolean isAutoInsertStepToTestCase() {
		return isAutoInsertStepToTestCase;
	}

	public int getCaptureScreenPort() {
		return captureScreenPort;
	}

	public void setCaptureScreenPort(int captureScreenPort) {
		this.captureScreenPort = captureScreenPort;
	}

	public int getLiveviewPort() {
		return liveviewPort;
	}

	public void setLiveviewPort(int liveviewPort) {
		this.liveviewPort = liveviewPort;
	}

	public void setSpecifyInterface(boolean isSpecifyInterface) {
		this.isSpecifyInterface = isSpecifyInterface;
	}

	public boolean isSpecifyInterface() {
		return isSpecifyInterface;
	}

	public boolean isEnableErrorReporting() {
		return isEnableErrorReporting;
	}

	public void setEnableErrorReporting(boolean isEnableErrorReporting) {
		this.isEnableErrorReporting = isEnableErrorReporting;
	}

	/**
	 * Reads the all controller value from the file on each call, with an empty default, and wraps
	 * it with its section and key in a BaseConfigInfo so the caller knows where it belongs.
	 */
	public BaseConfigInfo getAllController() {
		// public
		String allController = getABTValue("SECTION_CONTROLLER", "all controller", "");
		return new BaseConfigInfo("SECTION_CONTROLLER", "all controller", allController);
	}

	/**
	 * Same pattern for the multi execution lists; these values are not cached in fields.
	 */
	public BaseConfigInfo getExecuteMulti() {
		String executeMulti = getABTValue("EXECUTION_SETTINGS", "exe multi", "");
		return new BaseConfigInfo("EXECUTION_SETTINGS", "exe multi", executeMulti);
	}

	public BaseConfigInfo getExecuteSelectedMulti() {
		String executeSelectedMulti = getABTValue("EXECUTION_SETTINGS", "exe selected multi", "");
		return new BaseConfigInfo("EXECUTION_SETTINGS", "exe selected multi", executeSelectedMulti);
	}

	/**
	 * Gives localhost when no host is stored.
	 */
	public BaseConfigInfo getLabmanagerHost() {
		String labmanagerHost = getABTValue("EXECUTION_SETTINGS", "exe labmanager host name", "localhost");
		return new BaseConfigInfo("EXECUTION_SETTINGS", "exe labmanager host name", labmanagerHost);
	}

	/**
	 * Gives PortDefinition's lab manager service port when no port is stored; the int goes into
	 * BaseConfigInfo as is.
	 */
	public BaseConfigInfo getLabManagerPort() {
		int labmanagerPort = getABTValue("EXECUTION_SETTINGS", "exe labmanager port", PortDefinition.DEFAULT_PORT_LM_SERVICE_LISTENER);
		return new BaseConfigInfo("EXECUTION_SETTINGS", "exe labmanager port", labmanagerPort);
	}

	public BaseConfigInfo getDesiredCapabilititesFiles() {
		String desiredCapabilititesFiles = getABTValue("EXECUTION_SETTINGS", "desired capabilities files", "");
		return new BaseConfigInfo("EXECUTION_SETTINGS", "desired capabilities files", desiredCapabilititesFiles);
	}
	
	public int getCompareResultPageSize() {
		return compareResultPageSize;
	}

	public void setCompareResultPageSize(int compareResultPageSize) {
		this.compareResultPageSize = compareResultPageSize;
	}

	public int getCompareResultType() {
		return compareResultType;
	}

	public void setCompareResultType(int compareResultType) {
		this.compareResultType = compareResultType;
	}

	public boolean isExportResultToHtml() {
		return isExportResultToHtml;
	}

	public void setExportResultToHtml(boolean isExportResultToHtml) {
		this.isExportResultToHtml = isExportResultToHtml;
	}

	public boolean isExportResultToTARESULT() {
		return isExportResultToTARESULT;
	}

	public void setExportResultToTARESULT(boolean isExportResultToTARESULT) {
		this.isExportResultToTARESULT = isExportResultToTARESULT;
	}

	public String getExportResultToHTMLPath() {
		return exportResultToHTMLPath;
	}

	public void setExportResultToHTMLPath(String exportResultToHTMLPath) {
		this.exportResultToHTMLPath = exportResultToHTMLPath;
	}

	public String getExportResultToTARESULTPath() {
		return exportResultToTARESULTPath;
	}

	public void setExportResultToTARESULTPath(String exportResultToTARESULTPath) {
		this.exportResultToTARESULTPath = exportResultToTARESULTPath;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / exe build number.
	 */
	public String getBuildNumber() {
		return sBuildNumber;
	}

	public void setBuildNumber(String sBuildNumber) {
		this.sBuildNumber = sBuildNumber;
	}

	/**
	 * Returns recentItemSize, read from the recent item size key.
	 */
	public int getRecentMenuSize() {
		return this.recentItemSize;
	}

	public String getUploadResultToQCPath() {
		return this.uploadResultToQCPath;
	}

	public String getUploadResultToZephyrPath() {
		return this.uploadResultToZephyrPath;
	}

	public String getUploadResultToZephyrPathIds() {
		return this.uploadResultToZephyrPathIds;
	}

	public void setUploadResultToQCPath(String uploadResultToQCPath) {
		this.uploadResultToQCPath = uploadResultToQCPath;
	}

	public void setUploadResultToZephyrPath(String uploadResultToZephyrPath) {
		this.uploadResultToZephyrPath = uploadResultToZephyrPath;
	}

	public void setUploadResultToZephyrPathIds(String uploadResultToZephyrPathIds) {
		this.uploadResultToZephyrPathIds = uploadResultToZephyrPathIds;
	}

	public void setMutliThreadPoolSizeSupporting(String poolSize) {
		this.multThreadPoolSizeSupporting = poolSize;
	}

	public String getMultiThreadPoolSizeSupporting() {
		return this.multThreadPoolSizeSupporting;
	}

	public boolean isAutoUploadToQC() {
		return this.isAutoUploadToQC;
	}

	public void setAutoUploadToQC(boolean isAutoUploadToQC) {
		this.isAutoUploadToQC = isAutoUploadToQC;
	}

	public String getUploadToQCType() {
		return this.uploadToQCType;
	}

	public void setUploadToQCType(String uploadToQCType) {
		this.uploadToQCType = uploadToQCType;
	}

	public boolean isUploadResultToQC() {
		return this.isUploadResultToQC;
	}

	public void setUploadResultToQC(boolean isUploadResultToQC) {
		this.isUploadResultToQC = isUploadResultToQC;
	}

	public boolean isUploadResultToZephyr() {
		return this.isUploadResultToZephyr;
	}

	public void setUploadResultToZephyr(boolean isUploadResultToZephyr) {
		this.isUploadResultToZephyr = isUploadResultToZephyr;
	}

	public void setAutoExpandTreeNodeOfZephyrPath(String autoExpandTreeNodeOfZephyrPath) {
		this.autoExpandTreeNodeOfZephyrPath = autoExpandTreeNodeOfZephyrPath;
	}

	public String getAutoExpandTreeNodeOfZephyrPath() {
		return this.autoExpandTreeNodeOfZephyrPath;
	}

	public String getExportResultToXUnitPath() {
		return this.exportResultToXUnitPath;
	}

	public void setExportResultToXUnitPath(String exportResultToXUnitPath) {
		this.exportResultToXUnitPath = exportResultToXUnitPath;
	}

	public void setExportResultToXUnit(boolean isExportResultToXUnit) {
		this.isExportResultToXUnit = isExportResultToXUnit;
	}

	public String getExportResultToXDetailPath() {
		return this.exportResultToXDetailPath;
	}

	public void setExportResultToXDetailPath(String exportResultToXDetailPath) {
		this.exportResultToXDetailPath = exportResultToXDetailPath;
	}

	public boolean isExportResultToXDetail() {
		return isExportResultToXDetail;
	}

	public void setExportResultToXDetail(boolean isExportResultToXDetail) {
		this.isExportResultToXDetail = isExportResultToXDetail;
	}

	/**
	 * resultUDF is written under EXECUTION_SETTINGS / exe user define field.
	 */
	public String getResultUDF() {
		return resultUDF;
	}

	public boolean isExportResultToXUnit() {
		return this.isExportResultToXUnit;
	}

	public void setResultUDF(String resultUDF) {
		this.resultUDF = resultUDF;
	}

	public String getCheckOutMachine() {
		return this.checkOutMachine;
	}

	public void setCheckOutMachine(String checkOutMachine) {
		this.checkOutMachine = checkOutMachine;
	}

	public boolean isDisplayWarningMessageMarkKnownBugLine() {
		return this.isDisplayWarningMessageMarkKnownBugLine;
	}

	public void setDisplayWarningMessageMarkKnownBugLine(boolean isDisplayWarningMessageMarkKnownBugLine) {
		this.isDisplayWarningMessageMarkKnownBugLine = isDisplayWarningMessageMarkKnownBugLine;
	}

	/**
	 * Window geometry values, persisted under the SETTINGS window keys.
	 */
	public int getTop() {
		return this.top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getLeft() {
		return this.left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * A plain int in memory; only the copy in the file is encrypted.
	 */
	public int getNumberOfCheckLicenseFailed() {
		return this.numberOfCheckLicenseFailed;
	}

	public void setNumberOfCheckLicenseFailed(int numberOfCheckLicenseFailed) {
		this.numberOfCheckLicenseFailed = numberOfCheckLicenseFailed;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / screen recording mode.
	 */
	public boolean isScreenRecording() {
		return this.isScreenRecording;
	}

	public void setScreenRecording(boolean isScreenRecording) {
		this.isScreenRecording = isScreenRecording;
	}

	public boolean isCkScreenRecordingPassed() {
		return this.ckScreenRecordingPassed;
	}

	public void setCkScreenRecordingPassed(boolean ckScreenRecordingPassed) {
		this.ckScreenRecordingPassed = ckScreenRecordingPassed;
	}

	public boolean isCkScreenRecordingFailed() {
		return this.ckScreenRecordingFailed;
	}

	public void setCkScreenRecordingFailed(boolean ckScreenRecordingFailed) {
		this.ckScreenRecordingFailed = ckScreenRecordingFailed;
	}

	public boolean isCkScreenRecordingWarningError() {
		return this.ckScreenRecordingWarningError;
	}

	public void setCkScreenRecordingWarningError(boolean ckScreenRecordingWarningError) {
		this.ckScreenRecordingWarningError = ckScreenRecordingWarningError;
	}

	public String getNumberOfKeptInteraction() {
		return this.numberOfKeptInteraction;
	}

	public void setNumberOfKeptInteraction(String numberOfKeptInteraction) {
		this.numberOfKeptInteraction = numberOfKeptInteraction;
	}

	public boolean isUploadScreenShoot() {
		return this.uploadScreenShoot;
	}

	public void setUploadScreenShoot(boolean alsoUploadScreenShoot) {
		this.uploadScreenShoot = alsoUploadScreenShoot;
	}

	public boolean isUploadCheckPictureScreenShoot() {
		return this.uploadCheckPictureScreenShoot;
	}

	public void setUploadCheckPictureScreenShoot(boolean uploadCheckPictureScreenShoot) {
		this.uploadCheckPictureScreenShoot = uploadCheckPictureScreenShoot;
	}

	/**
	 * Returns the int mode derived on load, which may have come from a stored true or false.
	 */
	public int getExportScreenshotMode() {
		return exportScreenshotMode;
	}

	public void setExportScreenshotMode(int exportScreenshotMode) {
		this.exportScreenshotMode = exportScreenshotMode;
	}

	/**
	 * Returns the raw semicolon-separated dbType,repoName list.
	 */
	public String getReposNotTheFirstTimeLogin() {
		return this.reposNotTheFirstTimeLogin;
	}

	/**
	 * Adds a repository to the not-first-login list. Null arguments are ignored, and a pair
	 * already present is not added twice. Example: from an empty list, (javadb, A) gives
	 * "javadb,A"; then (javadb, B) gives "javadb,A;javadb,B"; adding (javadb, A) again leaves the
	 * list unchanged.
	 */
	public void setReposNotTheFirstTimeLogin(String dbType, String repoName) {
		if (null == repoName || null == dbType)
			return;

		// The first entry is written without a leading semicolon.
		if (this.reposNotTheFirstTimeLogin.length() == 0) {
			this.reposNotTheFirstTimeLogin = dbType + "," + repoName;
		} else {
			// Each entry is split on the comma into dbType and repoName, and both must match
			// exactly, case included.
			for (String oldName : this.reposNotTheFirstTimeLogin.split(";")) {
				String[] info = oldName.split(",");
				if (info[0].equals(dbType) && info[1].equals(repoName))
					return;
			}

			this.reposNotTheFirstTimeLogin += ";" + dbType + "," + repoName;
		}
	}

	/**
	 * True unless the exact dbType and repoName pair is in the recorded list; null arguments and
	 * an empty list both count as a first login. With "javadb,A;javadb,B" stored, (javadb, B)
	 * gives false and (javadb, C) gives true.
	 */
	public boolean isFirstTimeLogin(String dbType, String repoName) {
		if (null == repoName || null == dbType)
			return true;

		if (this.reposNotTheFirstTimeLogin.length() == 0)
			return true;

		for (String oldName : this.reposNotTheFirstTimeLogin.split(";")) {
			String[] info = oldName.split(",");
			if (info[0].equals(dbType) && info[1].equals(repoName))
				return false;
		}

		return true;
	}

	/**
	 * Package-private stress test settings, persisted under the KEY_ constants; 100 items by
	 * default.
	 */
	boolean isStressTest = false;
	int stressTestItems = 100;

	public boolean isStressTest() {
		return isStressTest;
	}

	/**
	 * Getter without the get prefix; this class has no setter for it, so only loading changes it
	 * here.
	 */
	public int stressTestItems() {
		return stressTestItems;
	}

	/**
	 * Heap for the picture check tool, read from JAVA OPTIONS / CPToolXmx with 640 as the starting
	 * value.
	 */
	public int getCPToolMaxHeapSize() {
		return picture_check_tool_max_heap_size;
	}

	public boolean isHideIdentical() {
		return isHideIdentical;
	}

	public void setHideIdentical(boolean isHideIdentical) {
		this.isHideIdentical = isHideIdentical;
	}

	public boolean isHideEmptyFolder() {
		return isHideEmptyFolder;
	}

	public void setHideEmptyFolder(boolean isHideEmptyFolder) {
		this.isHideEmptyFolder = isHideEmptyFolder;
	}

	public int getViewOption() {
		return viewOption;
	}

	public void setViewOption(int viewOption) {
		this.viewOption = viewOption;
	}
	
	/**
	 * A number of days, persisted under SETTINGS / unverified picture checks results timeout.
	 */
	public int getUnverifiedPicCheckExpiredDay() {
		return this.unverifiedPicCheckExpiredDay;
	}
	
	public void setUnverifiedPicCheckExpiredDay(int unverifieudPicCheckExpiredDay) {
		this.unverifiedPicCheckExpiredDay = unverifieudPicCheckExpiredDay;
	}
	
	/**
	 * Moves a ServerInfo in the inherited servers map from oldId to newId and sets its own id to
	 * newId so key and object agree. Equal ids, both null included, return at once; an empty or
	 * null map or an unknown oldId changes nothing.
	 */
	public void updateServerInfo(String oldId, String newId) {
		ServerInfo info = null;
		if(StringUtils.equals(oldId, newId)) {
			return;
		}
		if(MapUtils.isNotEmpty(servers)) {
			// remove returns the entry it took out, so no separate lookup is needed; null here
			// means oldId was not a key.
			info = servers.remove(oldId);
			if(info != null) {
				// The id changes before the put, so the object stored under newId already carries
				// that id.
				info.setServerId(newId);
				servers.put(newId, info);
			}
		}
	}

	public boolean isIncludeAllSubResults() {
		return includeAllSubResults;
	}

	public void setIncludeAllSubResults(boolean bInclude) {
		includeAllSubResults = bInclude;
	}
	
	/**
	 * Persisted as EXECUTION_SETTINGS / create folder structure.
	 */
	public boolean isCreateFolderStructure() {
		return createFolderStructure;
	}
	
	public void setCreateFolderStructure(boolean bInclude) {
		createFolderStructure = bInclude;
	}

	public String getCustomizedXSLTPath() {
		return customizedXSLTPath;
	}

	public void setCustomizedXSLTPath(String customizedXSLTPath) {
		this.customizedXSLTPath = customizedXSLTPath;
	}

	/**
	 * Persisted as EXECUTION_SETTINGS / is apply customized xslt, with the path under the xsl key.
	 */
	public boolean isApplyCustomizedXSLT() {
		return isApplyCustomizedXSLT;
	}

	public void setApplyCustomizedXSLT(boolean isApplyCustomizedXSLT) {
		this.isApplyCustomizedXSLT = isApplyCustomizedXSLT;
	}

	public boolean isIncludeAllSubResultsForExportingTARESULT() {
		return includeAllSubResultsForExportingTARESULT;
	}

	public void setIncludeAllSubResultsForExportingTARESULT(boolean bInclude) {
		this.includeAllSubResultsForExportingTARESULT = bInclude;
	}

    /**
     * Persisted as EXECUTION_SETTINGS / include screenshots for exporting taresult.
     */
    public boolean isIncludeScreenshotsForExportingTARESULT() {
        return includeScreenshotsForExportingTARESULT;
    }

    public void setIncludeScreenshotsForExportingTARESULT(boolean bInclude) {
        this.includeScreenshotsForExportingTARESULT = bInclude;
    }
	
	/**
	 * Held only in memory; true until a caller turns it off.
	 */
	public boolean doesShowDialogAgainExecuteVariations() {
		return showDialogAgainExecuteVariations;
	}

	public void setShowDialogAgainExecuteVariations(boolean show) {
		this.showDialogAgainExecuteVariations = show;
	}
	
	/**
	 * Null until a load has run; the object returned is the one the next write hands to the TFS
	 * service.
	 */
	public TFSSettings getTfsSettings() {
		return tfsSettings;
	}

	public void setTfsSettings(TFSSettings tfsSettings) {
		this.tfsSettings = tfsSettings;
	}

	public ZephyrSettings getZephyrSettings() {
		return zephyrSettings;
	}

	/**
	 * Replaces the object that the next write hands to the Zephyr service.
	 */
	public void setZephyrSettings(ZephyrSettings zephyrSettings) {this.zephyrSettings = zephyrSettings; }

	
	public int getMaximumLengthOfPackageFile() {
		return maximumLengthOfPackageFile;
	}

	public void setMaximumLengthOfPackageFile(int maximumLengthOfPackageFile) {
		this.maximumLengthOfPackageFile = maximumLengthOfPackageFile;
	}

    /**
     * This class has no setter for it; the value comes only from WS BASIC SETTINGS on load.
     */
    public boolean isShowLocalResultOutCome() {
        return showLocalResultOutCome;
    }

	/** The settings of a repository server in the SERVERS folder, by its id (null when unknown). */
	public ServerInfo getServerInfo(String serverId) {
		// A plain lookup in the inherited servers map; nothing on disk is read here.
		return servers.get(serverId);
	}

	/** The repository servers in the SERVERS folder, by id. */
	public Map<String, ServerInfo> getServerInfos() {
		// Returns the map itself, not a copy, so callers see updateServerInfo's changes and their
		// own changes reach this object.
		return servers;
	}
}
