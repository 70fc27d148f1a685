/*
 * Holds application-wide settings, mostly in static fields, and loads them from and saves them to
 * one INI file whose path the caller supplies. It also resolves the install and data folders and
 * many folders beneath them. The constructor registers the object as the static instance that the
 * static settings getters dereference, so one object must be built before those getters are
 * called. loadData creates the INI wrapper and calls the subclass hooks. It then reads the common
 * and private attributes, writes the file when it does not exist, and derives tool executable
 * paths from the install folder. The install and data folders are cached in static fields after
 * the first lookup, from the registry on Windows or otherwise from a system settings INI, with a
 * fixed default for each OS.
 */
package com.dralevel.ta.application.configuration;

import com.dralevel.ta.common.VersionInfo;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.RuntimeUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.toggle.ToggleFeatureManagement;
import com.dralevel.ta.toggle.ToggleIdentity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Locale;

/**
 * Subclasses take part through the readServers and readRepositoriesServices hooks and through the
 * private attribute load and write steps that loadData and saveSettings call alongside the common
 * ones.
 */
public abstract class BaseConfig extends AbstractConfiguration {
	private static final Logger logger = LoggerUtils.getLogger(BaseConfig.class.getName());
	/**
	 * Cached system settings INI, filled on first use by getSystemConfiguration; it stays null on
	 * Windows unless the ta.system.settings property is set.
	 */
	protected static IniFile sysConf = null;
	public static String checkedOutMachine;

	/**
	 * Both caches start as null; getDataFolder and getInstallDir return a cached value only when
	 * it is non-empty, and otherwise look it up again.
	 */
	protected static String dataFolder = null;
	protected static String installDir = null;

	/**
	 * Working settings, which are paired with the default copies below; the constructor calls copy
	 * between each pair.
	 */
	public TABasicSettings basicSettings = new TABasicSettings();
	public TABasicSettings defaultBasicSettings = new TABasicSettings();

	/**
	 * These tool paths stay empty until loadData runs, and some of them stay empty when no install
	 * folder is found.
	 */
	public static String TA_VIEWER_PATH = "";
	public static String TA_CHECK_PICTURE_PATH = "";
	public static String TA_AR_PATH = "";
	public static String TA_PLAYBACK_PATH = "";
	public static String TA_PLAYBACK_NAME = "taplayback.exe";
	public static String TA_ANDROID_BUILD_TOOL_PATH = "";
	public static String TA_CAPTURE_SCREEN = "";
	public static String TA_LIVE_VIEW_TOOL_PATH = "";
	public static String TA_OCR_DETECTOR_TOOL = "";

	/**
	 * Kept as text, and read and written through the "skip line result" key.
	 */
	public static String isSkipLine = "true";
	public static String selectedStyleFont = "Normal";
	public static int normalFontSize = 13;
	public static int largeFontSize = 14;
	private static float scaleFactorToolbarIcon = 1.3F;
	private static String proxyType = "";
	private static String httpProxyHost = "";
	private static int httpProxyPort = -1;
	private static String httpProxyScheme = "";
	private static String httpProxyCredentials = "";
	private static String httpProxyUserName = "";
	private static String httpProxyPassword = "";

	public static final String sampleDBMSType = "javadb";
	public static final String sampleDBName = "SampleRepository";
	public static final String sampleDBZipFile = "SampleRepository.zip";

	private static boolean loggingPerformance = false;
	public static String buildVersion = "";

	public static VersionInfo buildVersionInfo = null;

	public static String clientBuildVersion = "";
	public static String automationBuildVersion = "";
	public static String additionalInfo = "";

	protected String abtFilePath = "";
	protected boolean debugMode = false;
	public static int maxPerformanceLogSize = 20; // M
	public static int maxMessageSize = Integer.MAX_VALUE; // 2GB
	public static int maxMemorySize = 5 * 1024 * 1024; // 5Mb
	/**
	 * 64 * 1000 gives 64000 bytes, not 65536.
	 */
	public static int maxBufferSize = 64 * 1000; // 64 Kb
	public static int socketTimeout = 7200000; // 2 hours
	public static int licenseSocketTimeout = 180000; // 3 minutes
	public static int selectTimeOut = 30000; // 30 seconds
	/**
	 * Read from and written to the INTERGRITY/integritylevel key; "medium" is used when the file
	 * has no value.
	 */
	protected String iAdmin = "medium";

	/**
	 * Machine identity, typically the localhost.
	 */
	public static String machineIdentity = "";

	public TACompareSettings compareSettings = new TACompareSettings();

	public TACompareSettings defaultCompareSettings = new TACompareSettings();

	/**
	 * Written as text through String.valueOf and converted back with Double.valueOf when loaded.
	 */
	public static double remainingtestcase = 0.7;

	public static Integer remainingExpireDate = 7;

	/**
	 * The most recently constructed object; the static get*Settings methods throw
	 * NullPointerException while this is still null.
	 */
	static BaseConfig instance = null;

	/**
	 * Mirrored into TAMGRM.connectRetries whenever it is loaded or set, so the two stay equal.
	 */
	private static int reconnectTimes = 50;

	protected static Locale selectedLanguge = Locale.ENGLISH;

	protected static String onlineHelp = "https://docs.product.example/";

	/**
	 * Besides setting up the settings pairs, the constructor resolves the host name only when no
	 * machine identity is set yet, so a value assigned earlier survives.
	 */
	public BaseConfig() {
		this.basicSettings.copy(defaultBasicSettings);
		this.compareSettings.copy(defaultCompareSettings);
		if (StringUtils.isBlank(machineIdentity)) {
			machineIdentity = OSUtils.getHostName();
		}
		// Last constructed wins: a second instance replaces the first for every static getter.
		instance = this;
	}

	/**
	 * The first non-null result is cached and never refreshed. The property takes priority over
	 * the OS default. On Windows without the property, or on any other OS, the method returns
	 * null, and callers that call getValue on it land in their catch blocks.
	 */
	protected static IniFile getSystemConfiguration() {
		if (null != BaseConfig.sysConf) {
			return BaseConfig.sysConf;
		}

		// The setting ta.system.settings names another system settings file (e.g. one with its own
		// "Data folder" for a trial run).
		if (System.getProperty("ta.system.settings") != null) {
			BaseConfig.sysConf = new IniFile(new File(System.getProperty("ta.system.settings")));
		} else if (OSUtils.isLinux()) {
			BaseConfig.sysConf = new IniFile(new File("/etc/.velravex"));
		} else if (OSUtils.isMacOSX()) {
			BaseConfig.sysConf = new IniFile(new File("/Applications/VelraVex/.velravex"));
		}

		return BaseConfig.sysConf;
	}

	public IniFile getAbtIniFile() {
		return this.abtIniFile;
	}

	/**
	 * Order matters: the INI wrapper must exist before the hooks and the attribute loads read from
	 * it. A missing file is then created from the values just loaded, which are mostly the field
	 * defaults. With a null path, only the tool paths are refreshed and readServers runs once.
	 */
	public void loadData(String abtFilePath) {
		this.abtFilePath = abtFilePath;
		if (abtFilePath != null) {
			File file = new File(abtFilePath);

			// Each call replaces any earlier wrapper, so settings held only in memory by the old
			// one are discarded.
			this.abtIniFile = new IniFile(file);

			this.readRepositoriesServices();
			this.readServers();

			this.loadCommonABTAttributes();
			this.loadPrivateABTAttributes();
			if (!this.abtIniFile.isIniFileExist()) {
				saveSettings();
			}
		}

		// This local shadows the static field. getInstallDir normally returns a value ending in a
		// separator, which is why "binclient/..." is appended without a leading slash here.
		String installDir = BaseConfig.getInstallDir();
		if (OSUtils.isWindows()) {
			if (installDir != null) {
				// Backslashes become forward slashes, so for example C:\Apps\Tool\ gives
				// C:/Apps/Tool/binclient/ActionRecorder.exe.
				TA_AR_PATH = installDir.replace("\\", "/") + "binclient/ActionRecorder.exe";
				TA_CAPTURE_SCREEN = installDir.replace("\\", "/") + "binclient/TAScreenCaptureTool.exe";
				TA_VIEWER_PATH = installDir.replace("\\", "/") + "binclient/Viewer.exe";
				TA_CHECK_PICTURE_PATH = installDir.replace("\\", "/") + "binclient/CPTool.exe";
				TA_ANDROID_BUILD_TOOL_PATH = installDir.replace("\\", "/") + "device/android/ast.exe";
				TA_LIVE_VIEW_TOOL_PATH = installDir.replace("\\", "/") + "binclient/TAMobileLiveScreenTool.exe";
				TA_OCR_DETECTOR_TOOL = installDir.replace("\\", "/") + "binclient/OCR/TAOCRTool.exe";
			}
			// The playback path keeps an {INSTALL_DIR} placeholder instead of the resolved folder,
			// and is set even when installDir is null.
			TA_PLAYBACK_PATH = "{INSTALL_DIR}/binclient/taplayback.exe";
		} else if (OSUtils.isMacOSX()) {
			if (installDir != null) {
				TA_AR_PATH = installDir + "/binclient/ActionRecorder.exe";
				TA_CAPTURE_SCREEN = installDir + "binclient/TAScreenCaptureTool.exe";
				TA_VIEWER_PATH = installDir + "/binclient/Viewer.app/Contents/MacOS/Viewer";
				TA_CHECK_PICTURE_PATH = installDir + "/binclient/CPTool.sh";
				TA_ANDROID_BUILD_TOOL_PATH = installDir + "device/android/ast.exe";
				TA_LIVE_VIEW_TOOL_PATH = installDir + "binclient/TAMobileLiveScreenTool.app/Contents/MacOS/TAMobileLiveScreenTool";
			}
			TA_PLAYBACK_PATH = "{INSTALL_DIR}/binclient/taplayback.sh";
		} else {
			if (installDir != null) {
				TA_AR_PATH = installDir + "/binclient/ActionRecorder.exe";
				TA_CAPTURE_SCREEN = installDir + "binclient/TAScreenCaptureTool.exe";
				TA_VIEWER_PATH = installDir + "/binclient/Viewer.sh";
				TA_CHECK_PICTURE_PATH = installDir + "/binclient/CPTool.sh";
				TA_ANDROID_BUILD_TOOL_PATH = installDir + "device/android/ast.sh";
				TA_LIVE_VIEW_TOOL_PATH = installDir + "binclient/TAMobileLiveScreenTool.sh";
				TA_OCR_DETECTOR_TOOL = installDir + "binclient/OCR/TAOCRTool.sh";
			}
			TA_PLAYBACK_PATH = "{INSTALL_DIR}/binclient/taplayback.sh";
		}
		// readServers runs a second time here, after the tool paths are set; it already ran before
		// the attributes were loaded when a file path was given.
		this.readServers();
	}

	/**
	 * Uses the path stored by the last loadData, not one set through setABTFilePath; with a null
	 * stored path, only the tool paths are recomputed.
	 */
	public final void reloadData() {
		this.loadData(this.abtFilePath);
	}

	/**
	 * Each read passes the field's current value as the default argument. An exception stops the
	 * remaining reads, is logged, and leaves the later fields unchanged.
	 */
	protected final void loadCommonABTAttributes() {
		try {
			if (this.abtIniFile == null) {
				return;
			}

			this.iAdmin = this.getABTValue("INTERGRITY", "integritylevel", this.iAdmin);

			this.debugMode = this.getABTValue("SETTINGS", "debug mode", this.debugMode);
			// Pushes the flag to the logging layer at once, so a change in the file takes effect
			// at load time.
			LoggerUtils.setDebugMode(this.debugMode);

			isSkipLine = this.getABTValue("SETTINGS", "skip line result", isSkipLine);

			loggingPerformance = this.getABTValue("SETTINGS", "performance logging", loggingPerformance);
			maxPerformanceLogSize = this.getABTValue("SETTINGS", "max performance logging size", maxPerformanceLogSize);
			maxMessageSize = this.getABTValue("SETTINGS", "max message size", maxMessageSize);
			maxMemorySize = this.getABTValue("SETTINGS", "max memory size", maxMemorySize);
			maxBufferSize = this.getABTValue("SETTINGS", "max buffer size", maxBufferSize);

			socketTimeout = this.getABTValue("SETTINGS", "socket timeout", socketTimeout);
			// The messenger waits and retries by these settings.
			TAMGRM.socketTimeout = socketTimeout;

			remainingtestcase = Double.valueOf(this.getABTValue("SETTINGS", "remaining test case", remainingtestcase));
			// The Integer is unboxed for the call, and the int result is boxed back on assignment.
			remainingExpireDate = this.getABTValue("SETTINGS", "remaining expire date", remainingExpireDate.intValue());
			reconnectTimes = this.getABTValue("SETTINGS", "connect retries", reconnectTimes);
			TAMGRM.connectRetries = reconnectTimes;
			proxyType = this.getABTValue("HTTP SETTINGS", "proxy type", proxyType);
			httpProxyHost = this.getABTValue("HTTP SETTINGS", "http proxy host", httpProxyHost);
			httpProxyPort = this.getABTValue("HTTP SETTINGS", "http proxy port", httpProxyPort);
			httpProxyScheme = this.getABTValue("HTTP SETTINGS", "http proxy scheme", httpProxyScheme);
			httpProxyUserName = this.getABTValue("HTTP SETTINGS", "http proxy username", httpProxyUserName);
			httpProxyPassword = this.getABTValue("HTTP SETTINGS", "http proxy password", httpProxyPassword);
			httpProxyCredentials = this.getABTValue("HTTP SETTINGS", "http proxy credentials", httpProxyCredentials);

			// style setting
			selectedStyleFont = this.getABTValue("STYLE_SETTINGS", "selected style font", basicSettings.getSelectedStyleFont());
			normalFontSize = this.getABTValue("STYLE_SETTINGS", "normal font size", normalFontSize);
			largeFontSize = this.getABTValue("STYLE_SETTINGS", "large font size", largeFontSize);
			scaleFactorToolbarIcon = this.getABTValue("STYLE_SETTINGS", "scale factor toolbar icon", scaleFactorToolbarIcon);

			onlineHelp = this.getABTValue("SETTINGS", "online help", onlineHelp);

		} catch (Exception e) {
			logger.error("[BaseConfig->loadCommonABTAttributes()]", e);
		}
	}

	/**
	 * Key names and sections must match loadCommonABTAttributes exactly, or saved values will not
	 * be read back. The saved font name is taken from basicSettings, not from the static
	 * selectedStyleFont field.
	 */
	protected final void writeCommonABTAttributes() {
		try {
			if (this.abtIniFile == null) {
				return;
			}

			this.setABTValue("INTERGRITY", "integritylevel", this.iAdmin);

			this.setABTValue("SETTINGS", "debug mode", this.debugMode);
			// Re-applies the current debug flag to logging, so setDebugMode only takes effect
			// there on save or load.
			LoggerUtils.setDebugMode(this.debugMode);

			this.setABTValue("SETTINGS", "performance logging", loggingPerformance);
			this.setABTValue("SETTINGS", "max performance logging size", maxPerformanceLogSize);
			this.setABTValue("SETTINGS", "max message size", maxMessageSize);
			this.setABTValue("SETTINGS", "max memory size", maxMemorySize);
			this.setABTValue("SETTINGS", "max buffer size", maxBufferSize);

			this.setABTValue("SETTINGS", "socket timeout", socketTimeout);
			this.setABTValue("SETTINGS", "skip line result", isSkipLine);

			// Stored as text to match the Double.valueOf conversion on load.
			this.setABTValue("SETTINGS", "remaining test case", String.valueOf(remainingtestcase));
			this.setABTValue("SETTINGS", "remaining expire date", remainingExpireDate.intValue());
			this.setABTValue("SETTINGS", "connect retries", reconnectTimes);

			this.setABTValue("HTTP SETTINGS", "proxy type", proxyType);
			this.setABTValue("HTTP SETTINGS", "http proxy host", httpProxyHost);
			this.setABTValue("HTTP SETTINGS", "http proxy port", httpProxyPort);
			this.setABTValue("HTTP SETTINGS", "http proxy scheme", httpProxyScheme);
			this.setABTValue("HTTP SETTINGS", "http proxy username", httpProxyUserName);
			this.setABTValue("HTTP SETTINGS", "http proxy password", httpProxyPassword);
			this.setABTValue("HTTP SETTINGS", "http proxy credentials", httpProxyCredentials);

			// style setting
			this.setABTValue("STYLE_SETTINGS", "selected style font", basicSettings.getSelectedStyleFont());
			this.setABTValue("STYLE_SETTINGS", "normal font size", normalFontSize);
			this.setABTValue("STYLE_SETTINGS", "large font size", largeFontSize);
			this.setABTValue("STYLE_SETTINGS", "scale factor toolbar icon", scaleFactorToolbarIcon);

			this.setABTValue("SETTINGS", "online help", onlineHelp);
		} catch (Exception e) {
			logger.error("[BaseConfig->writeCommonABTAttributes()]", e);
		}
	}

	/**
	 * Common and private values are written into the INI object first, then save writes it to disk
	 * and the modified date is recorded. Failures are only logged, so callers cannot tell whether
	 * the save happened.
	 */
	public void saveSettings() {
		try {
			if (this.abtIniFile == null) {
				return;
			}

			this.writeCommonABTAttributes();

			this.writePrivateABTAttributes();

			this.abtIniFile.save();

			this.abtIniFile.setLastModifiedDate();
		} catch (Exception e) {
			logger.error("[BaseConfig->saveSettings()]", e);
		}
	}

	/**
	 * Does nothing when no INI file has been set.
	 */
	public void removeSection(String sectionName) {
		if (this.abtIniFile != null) {
			this.abtIniFile.removeSection(sectionName);
		}
	}

	/**
	 * Replaces the INI wrapper but leaves abtFilePath unchanged, so reloadData still uses the
	 * earlier path.
	 */
	public void setABTFilePath(String filePath) {
		this.abtIniFile = new IniFile(new File(filePath));
	}

	/**
	 * The base class returns 0 from these paging sizes; subclasses can override them.
	 */
	public int getResultPageSize() {
		return 0;
	}

	public int getReportPageSize() {
		return 0;
	}

	public int getPagingWindowSize() {
		return 0;
	}

	/**
	 * These four methods need a constructed instance; before the constructor has run they throw
	 * NullPointerException.
	 */
	public static TABasicSettings getBasicSettings() {
		return instance.basicSettings;
	}

	public static TACompareSettings getCompareSettings() {
		return instance.compareSettings;
	}

	public static TABasicSettings getDefaultBasicSettings() {
		return instance.defaultBasicSettings;
	}

	public static TACompareSettings getDefaultCompareSettings() {
		return instance.defaultCompareSettings;
	}

	// Folder:
	public static String getDataFolder() {
		if (dataFolder != null && !dataFolder.equals("")) {
			return dataFolder;
		}

		if (OSUtils.isWindows()) {
			if (dataFolder == null) {
				dataFolder = RuntimeUtil.getRegistryValueByKey("reg query \"HKLM\\software\\DraleVel\\VelraVex\" /v \"Data folder\"");
			}
			// for 64 bit
			if (dataFolder == null) {
				dataFolder = RuntimeUtil.getRegistryValueByKey("reg query \"HKLM\\software\\Wow6432Node\\DraleVel\\VelraVex\" /v \"DATA folder\"");
			}
		} else {
			try {
				// Passes null as the default so that a missing key falls through to the OS default
				// below.
				dataFolder = BaseConfig.getSystemConfiguration().getValue("SETTINGS", "Data folder", null);
			} catch (Exception e) {
				logger.error("[BaseConfig->getDataFolder()]Get registry error", e);
			}
		}

		if (dataFolder == null) {
			if (OSUtils.isWindows()) {
				dataFolder = "C:\\Users\\Public\\DraleVel\\VelraVex";
			} else if (OSUtils.isLinux()) {
				dataFolder = "/usr/local/dralevel/velravex/data";
			} else if (OSUtils.isMacOSX()) {
				dataFolder = "/Applications/VelraVex/data";
			}
		}

		if (!dataFolder.endsWith(File.separator)) {
			dataFolder += File.separator;
		}

		return dataFolder;
	}

	/**
	 * Built on getInstallDir, which already ends in a separator; no folder is created.
	 */
	public static String getBinClientFolder() {
		return BaseConfig.getInstallDir() + File.separator + "binclient";
	}
	
	public static String getBinClientDataFolder() {
		return BaseConfig.getBinClientFolder() + File.separator + "data";
	}

	/**
	 * Only the path is built; the file is not checked for.
	 */
	public static String getConfigFile() {
		return BaseConfig.getInstallDir() + File.separator + "config" + File.separator + "ta.config.ini";
	}
	
	public static String getFeaturesConfigFile() {
		return BaseConfig.getDataFolder() + File.separator + "deprecated_config.ini";
	}

	/**
	 * Follows the same lookup order as getDataFolder, but the system INI default is "" rather than
	 * null, so the check below also treats an empty value as missing. For example, on Linux
	 * /opt/app becomes /opt/app/.
	 */
	public static String getInstallDir() {
		if (installDir != null && !installDir.equals("")) {
			return installDir;
		}

		if (OSUtils.isWindows()) {
			if (installDir == null) {
				installDir = RuntimeUtil.getRegistryValueByKey("reg query \"HKLM\\software\\DraleVel\\VelraVex\" /v INSTALL_DIR");
			}

			if (installDir == null) {
				installDir = RuntimeUtil.getRegistryValueByKey("reg query \"HKLM\\software\\Wow6432Node\\DraleVel\\VelraVex\" /v INSTALL_DIR");
			}
		} else {
			try {
				installDir = BaseConfig.getSystemConfiguration().getValue("SETTINGS", "INSTALL_DIR", "");
			} catch (Exception e) {
				logger.error("[BaseConfig->getDataFolder()]Get registry error", e);
			}
		}
		if (installDir == null || "".equalsIgnoreCase(installDir)) {
			if (OSUtils.isWindows()) {
				installDir = "C:/Program Files/DraleVel/VelraVex/";
			} else if (OSUtils.isLinux()) {
				installDir = "/usr/local/dralevel/velravex/";
			} else if (OSUtils.isMacOSX()) {
				installDir = "/Applications/VelraVex/";
			}
		}

		// add end java file separator
		if (!installDir.endsWith(File.separator)) {
			installDir += File.separator;
		}

		return installDir;
	}

	/**
	 * Unlike getInstallDir, this neither caches, nor falls back, nor appends a separator. It
	 * returns "" when the key is missing and null when the lookup throws, including when no system
	 * INI is found.
	 */
	public static String getTAInstallDirOnUnix() {
		try {
			return BaseConfig.getSystemConfiguration().getValue("SETTINGS", "INSTALL_DIR", "");
		} catch (Exception e) {
			logger.error("[BaseConfig->getTAInstallDirOnUnix()]Get registry error", e);
		}
		return null;
	}

	/**
	 * The child folder is named "Data" on Windows and "ws" elsewhere; it is created when missing,
	 * and the result of mkdirs is ignored.
	 */
	public static String getWSDataFolderPath() {
		String dataFolder = BaseConfig.getDataFolder();
		File wsFolder = null;
		if (OSUtils.isWindows()) {
			wsFolder = new File(dataFolder, "Data");
		} else {
			wsFolder = new File(dataFolder, "ws");
		}
		if (wsFolder != null && !wsFolder.exists()) {
			wsFolder.mkdirs();
		}
		return wsFolder.getAbsolutePath();
	}

	/**
	 * Lives under the ws data folder, and both levels are created on demand.
	 */
	public static File getWSTempFolder() {
		File tempFolder = new File(BaseConfig.getWSDataFolderPath(), "temp");
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		return tempFolder;
	}

	/**
	 * With the remote-session toggle on, the folder is per user, under USERPROFILE; otherwise it
	 * sits in the shared data folder. If USERPROFILE is unset, the File constructor treats the
	 * parent as absent and resolves the child path on its own.
	 */
	public static String getControllerDataFolderPath() {
		File controllerFolder = null;
		if (FeatureToggle.getInstance().isSupportRemoteSession()) {
			String dataFolder = System.getenv("USERPROFILE");
			controllerFolder = new File(dataFolder, "\\DraleVel\\VelraVex\\controller");
		} else {
			String dataFolder = BaseConfig.getDataFolder();
			controllerFolder = new File(dataFolder, "controller");
		}
		if (!controllerFolder.exists()) {
			controllerFolder.mkdirs();
		}
		return controllerFolder.getAbsolutePath();
	}

	/**
	 * Calling getControllerDataFolderPath creates the parent, so both levels exist on return.
	 */
	public static String getControllerTempFolderPath() {
		String controllerFolder = BaseConfig.getControllerDataFolderPath();
		File tempFolder = new File(controllerFolder, "temp");
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		return tempFolder.getAbsolutePath();
	}

	/**
	 * The lock file's location follows the same toggle as the controller folder. Only the path is
	 * built; the file itself is not created here.
	 */
	public static String getControllerLockFilePath() {
		String ctrlocked = null;
		if (FeatureToggle.getInstance().isSupportRemoteSession()) {
			ctrlocked = BaseConfig.getControllerDataFolderPath() + File.separator + "ctrlocked.lck";
		} else {
			ctrlocked = BaseConfig.getDataFolder() + File.separator + "ctrlocked.lck";
		}
		return ctrlocked;
	}
	
	/**
	 * The rs folder and its temp child are both created on demand through getRSDataFolderPath.
	 */
	public static String getRSTempFolderPath() {
		String rsFolder = BaseConfig.getRSDataFolderPath();
		File tempFolder = new File(rsFolder, "temp");
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		return tempFolder.getAbsolutePath();
	}

	/**
	 * Named "RS" on Windows and "rs" elsewhere, under the data folder.
	 */
	public static String getRSDataFolderPath() {
		File rsFolder = null;
		if (OSUtils.isWindows()) {
			rsFolder = new File(BaseConfig.getDataFolder(), "RS");
		} else {
			rsFolder = new File(BaseConfig.getDataFolder(), "rs");
		}
		if (!rsFolder.exists()) {
			rsFolder.mkdirs();
		}
		return rsFolder.getAbsolutePath();
	}

	/**
	 * The chain creates data/rs/upgrade, including every missing parent.
	 */
	public static String getRSUpgradeFolderPath() {
		File rsFolder = new File(BaseConfig.getRSDataFolderPath(), "upgrade");
		if (!rsFolder.exists()) {
			rsFolder.mkdirs();
		}
		return rsFolder.getAbsolutePath();
	}

	/**
	 * projectFolder is resolved relative to the upgrade folder and created along with it.
	 */
	public static String getRSUgradeProjectFolderPath(String projectFolder) {
		File rsFolder = new File(BaseConfig.getRSUpgradeFolderPath(), projectFolder);
		if (!rsFolder.exists()) {
			rsFolder.mkdirs();
		}
		return rsFolder.getAbsolutePath();
	}

	/**
	 * Named "LicenseServer" on Windows and "ls" elsewhere; created when missing.
	 */
	public static String getLSDataFolderPath() {
		File lsFolder = null;
		if (OSUtils.isWindows()) {
			lsFolder = new File(BaseConfig.getDataFolder(), "LicenseServer");
		} else {
			lsFolder = new File(BaseConfig.getDataFolder(), "ls");
		}
		if (!lsFolder.exists()) {
			lsFolder.mkdirs();
		}
		return lsFolder.getAbsolutePath();
	}

	/**
	 * The database and backup getters build rs/database/backup, and each call creates the levels
	 * it needs.
	 */
	public static String getRSDatabaseFolderPath() {
		String rsFolder = BaseConfig.getRSDataFolderPath();
		File databaseFolder = new File(rsFolder, "database");
		if (!databaseFolder.exists()) {
			databaseFolder.mkdirs();
		}
		return databaseFolder.getAbsolutePath();
	}

	public static String getRSBackupFolderPath() {
		String databaseFolder = BaseConfig.getRSDatabaseFolderPath();
		File backupFolder = new File(databaseFolder, "backup");
		if (!backupFolder.exists()) {
			backupFolder.mkdirs();
		}
		return backupFolder.getAbsolutePath();
	}

	/**
	 * Only resolves the path; the lib folder is not created.
	 */
	public static String getLIBFolderPath() {
		File libFolder = new File(BaseConfig.getInstallDir(), "lib");
		return libFolder.getAbsolutePath();
	}

	/**
	 * Checking add Sample project to workspace first time.
	 *
	 * @return <code>true</code> if Sample Repo was added.
	 */
	public static boolean hasAddSampleProject() {
		File flagFile = new File(getDataFolder(), "firsttime.txt");
		if (!flagFile.exists()) {
			return true;
		}

		boolean hasAdded = true;
		try (BufferedReader reader = new BufferedReader(new FileReader(flagFile))) {
			String line = reader.readLine();
			if (line != null && line.toLowerCase().indexOf("added car rental") < 0) { //Detect this keyword "added car rental" to determine the existence of sample project or not.
				hasAdded = false;
			}
		} catch (Exception e) {
			logger.error("[BaseConfig->hasAddSampleProject()]", e);
		}
		return hasAdded;
	}

	/**
	 * The flag file's existence is the only test; its content is not read.
	 */
	public static boolean isFirstTime() {
		File flagFile = new File(getDataFolder(), "firsttime.txt");
		return flagFile.exists();
	}

	/**
	 * The flag file is deleted only after the sample has been recorded as added; for example, a
	 * first line of "pending" keeps the file. The result of delete is ignored.
	 */
	public static void removeFirstTime() {
		if (!hasAddSampleProject()) {
			return; //doesn't have add sample repo to workspace
		}
		File flagFile = new File(getDataFolder(), "firsttime.txt");
		flagFile.delete();
	}

	/**
	 * FileWriter replaces the whole file with the status text. A missing file counts as success,
	 * and a write error returns false after logging. Writing text that contains the keyword lets a
	 * later removeFirstTime delete the file.
	 */
	public static boolean writeStatusToFirstTime(String status) {
		File flagFile = new File(getDataFolder(), "firsttime.txt");
		if (!flagFile.exists()) {
			return true; //doesn't add sample repo to workspace
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(flagFile));) {
			if (writer != null) {
				writer.write(status);
				writer.flush();
				return true;
			}
		} catch (Exception e) {
			logger.error("[BaseConfig->writeStatusToFirstTime()]", e);
		}
		return false;
	}

	// runtime config data
	public boolean isDebugMode() {
		return this.debugMode;
	}

	/**
	 * Changes only the field; logging picks up the change on the next saveSettings or load.
	 */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public String getIAdmin() {
		return this.iAdmin;
	}

	public void setIAdmin(String iAdmin) {
		this.iAdmin = iAdmin;
	}

	/**
	 * Reads the static flag, so every instance gives the same answer.
	 */
	public boolean isLoggingPerformance() {
		return loggingPerformance;
	}

	public int getResultActionPageSize() {
		return 0;
	}

	/**
	 * Computes the live-view tool path on demand from getInstallDir, so it does not depend on
	 * loadData having run; on Windows, backslashes are converted as in loadData.
	 */
	public static String getLiveViewToolPath() {
		String path = "";
		String installDir = BaseConfig.getInstallDir();
		if (OSUtils.isWindows()) {
			path = installDir.replace("\\", "/") + "binclient/TAMobileLiveScreenTool.exe";
		} else if (OSUtils.isMacOSX()) {
			path = installDir + "binclient/TAMobileLiveScreenTool.app/Contents/MacOS/TAMobileLiveScreenTool";
		} else {
			path = installDir + "binclient/TAMobileLiveScreenTool.sh";
		}
		return path;
	}

	// no-op by default; subclasses may override
	protected void readServers() {

	}

	// no-op by default; subclasses may override
	protected void readRepositoriesServices() {

	}

	public static int getReconnectTimes() {
		return reconnectTimes;
	}

	/**
	 * Keeps TAMGRM.connectRetries in step; setting only the field would leave the two out of step
	 * until the next load.
	 */
	public static void setReconnectTimes(int reconnectTimes) {
		BaseConfig.reconnectTimes = reconnectTimes;
		TAMGRM.connectRetries = reconnectTimes;
	}

	public static Locale getSelectedLanguage() {
		return selectedLanguge;
	}

	/**
	 * The language is kept in memory only; neither load nor save touches it.
	 */
	public static void setSelectedLanguage(Locale selectedLanguage) {
		BaseConfig.selectedLanguge = selectedLanguage;
	}

	public static String getSelectedStyleFont() {
		return selectedStyleFont;
	}

	/**
	 * Updates only the static field; saveSettings writes the font from basicSettings instead.
	 */
	public static void setSelectedStyleFont(String selectedStyleFont) {
		BaseConfig.selectedStyleFont = selectedStyleFont;
	}

	public static int getNormalFontSize() {
		return normalFontSize;
	}

	/**
	 * This setter and the proxy and style setters below change static fields only; the INI file
	 * follows on the next saveSettings.
	 */
	public static void setNormalFontSize(int normalFontSize) {
		BaseConfig.normalFontSize = normalFontSize;
	}

	public static int getLargeFontSize() {
		return largeFontSize;
	}

	public static void setLargeFontSize(int largeFontSize) {
		BaseConfig.largeFontSize = largeFontSize;
	}

	public static float getScaleFactorToolbarIcon() {
		return scaleFactorToolbarIcon;
	}

	public static void setScaleFactorToolbarIcon(float scaleFactorToolbarIcon) {
		BaseConfig.scaleFactorToolbarIcon = scaleFactorToolbarIcon;
	}

	public static String getProxyType() {
		return proxyType;
	}

	public static void setProxyType(String proxyType) {
		BaseConfig.proxyType = proxyType;
	}

	public static String getHttpProxyHost() {
		return httpProxyHost;
	}

	public static void setHttpProxyHost(String httpProxyHost) {
		BaseConfig.httpProxyHost = httpProxyHost;
	}

	public static int getHttpProxyPort() {
		return httpProxyPort;
	}

	/**
	 * -1 is the default when no port is configured.
	 */
	public static void setHttpProxyPort(int httpProxyPort) {
		BaseConfig.httpProxyPort = httpProxyPort;
	}

	public static String getHttpProxyScheme() {
		return httpProxyScheme;
	}

	public static void setHttpProxyScheme(String httpProxyScheme) {
		BaseConfig.httpProxyScheme = httpProxyScheme;
	}

	public static String getHttpProxyUserName() {
		return httpProxyUserName;
	}

	public static void setHttpProxyUserName(String httpProxyUserName) {
		BaseConfig.httpProxyUserName = httpProxyUserName;
	}

	public static String getHttpProxyPassword() {
		return httpProxyPassword;
	}

	public static void setHttpProxyPassword(String httpProxyPassword) {
		BaseConfig.httpProxyPassword = httpProxyPassword;
	}

	public static String getHttpProxyCredentials() {
		return httpProxyCredentials;
	}

	public static void setHttpProxyCredentials(String httpProxyCredentials) {
		BaseConfig.httpProxyCredentials = httpProxyCredentials;
	}

	public static String getOnlineHelp() {
		return onlineHelp;
	}

	public static void setOnlineHelp(String onlineHelp) {
		BaseConfig.onlineHelp = onlineHelp;
	}

	/**
	 * Whether the Zephyr feature toggle is on (off unless the features file enables it).
	 */
	public static boolean isEnableZephyr() {
		// True unless the toggle management reports the toggle named by ToggleIdentity as
		// disabled.
		return !ToggleFeatureManagement.getInstance().isDisabled(ToggleIdentity.getName(ToggleIdentity.ZEPHYR));
	}
}
