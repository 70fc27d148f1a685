package com.dralevel.ta.workstation.service.execution.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.execution.TestTool;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.DBInfo;
import com.dralevel.ta.execution.model.ExecutingInfo;
import com.dralevel.ta.execution.model.ExecutionBaseInfo;
import com.dralevel.ta.execution.model.ExecutionBaseInfoBuilder;
import com.dralevel.ta.execution.model.ExecutionExportResultInfo;
import com.dralevel.ta.execution.model.ExecutionExportResultToTARESULT;
import com.dralevel.ta.execution.model.ExecutionHostsInfo;
import com.dralevel.ta.execution.model.ExecutionPrerunSettings;
import com.dralevel.ta.execution.model.ExecutionScreenRecordingInfo;
import com.dralevel.ta.execution.model.ExecutionTimeTravelingInfo;
import com.dralevel.ta.execution.model.ExecutionUploadResultToRepoInfo;
import com.dralevel.ta.execution.model.ExecutionUploadToExtenalToolInfo;
import com.dralevel.ta.execution.model.ExecutionVariationInfo;
import com.dralevel.ta.execution.model.TestToolInfo;
import com.dralevel.ta.execution.service.ExecutionHelper;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.execution.ExecutingService;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Builds the execution request from the execute dialog's values and the project's repository,
 * sends it to one controller through ExecutionHelper, and tells the user why a controller refused
 * or could not be reached.
 */
public class ExecutingServiceImpl implements ExecutingService {

	/**
	 * execute gathers the dialog's values into the request objects that
	 * ExecutionHelper.requestExecuting expects: host addresses, the modules and run settings,
	 * repository and test tool details, and the export, upload, screen recording and time travel
	 * options. A reply whose OkFail is ok counts as success; in mode "3" it also starts the
	 * server's debugger on the first module that resolves to a book. Otherwise the reply's result,
	 * or the helper's collected problems when there is no reply, goes into lastProblem, is logged
	 * and is shown. The remaining helpers build run names and inspect the controllers selected in
	 * the configuration.
	 */
	private static final Logger logger = LoggerUtils.getLogger(ExecutingServiceImpl.class);

	/**
	 * Test tool name used when the configuration has no SETTINGS/test tool value.
	 */
	static final String DEFAULT_TEST_TOOL = "VelraVex Automation Playback";

	/** The last request sent, kept for checks. */
	private TAMessage lastReply;

	/** Why the last request failed. */
	private String lastProblem = "";

	@Override
	public boolean execute(Project project, String controllerHost, int controllerPort, String runName,
			String variations, String runRemarks, String executingMode, String breakpoints,
			String[] runModules, int delayTime, String linkVersions, Map<String, String> userDefinedFields,
			String modeIntegration, String xUnitPath, String uploadResultToRepoPath,
			String uploadResultConditions, String selectedNode, String htmlPath, String xmlDetailPath,
			ExecutionUploadToExtenalToolInfo uploadET, String tfsAttachmentConditions, String unused,
			boolean screenRecording, boolean screenRecordingPassed, boolean screenRecordingFailed,
			boolean screenRecordingWarning, String numberOfKeptInteraction, boolean uploadScreenShoot,
			boolean uploadCheckPictureScreenShoot, int exportScreenshotMode, boolean timeTravelingMode,
			long timeTravelingRevision, ExecutionPrerunSettings prerunSettings, String[] unselectedModules,
			boolean includeAllSubResults, boolean createFolderStructure, String htmlXslPath,
			String taresultPath, boolean taresultIncludeSubResults, boolean taresultIncludeScreenshots,
			String tfsXslPath) {
		WSConfiguration config = WSConfiguration.getInstance();
		Server server = project.getServer();
		// Puts this machine's address and configured port, the repository server, the chosen
		// controller and the license servers from the workstation configuration into one hosts
		// record.
		ExecutionHostsInfo hosts = new ExecutionHostsInfo(TAInetAddress.getLocalHostAddress(), config.getWsPort(),
				server.getHostName(), server.getPort(), controllerHost, controllerPort, config.getLicenseServer(),
				config.getLicensePort(), config.getRedundancyLicenseServer(), config.getRedundancyLicensePort(),
				config.getLicenseUser());

		// Each module list is sent as one newline-joined string, and a null array becomes the
		// empty string; for example, {"a","b"} becomes "a\nb".
		ExecutingInfo exeInfo = new ExecutingInfo(executingMode, selectedNode, join(runModules), join(unselectedModules));
		// Null breakpoints and remarks become empty strings, and null prerun settings become an
		// empty settings object, so the request never carries these as null.
		exeInfo.setBreakpoints(breakpoints == null ? "" : breakpoints);
		exeInfo.setRunRemarks(runRemarks == null ? "" : runRemarks);
		if (userDefinedFields != null) {
			exeInfo.setUserDefinedFields(userDefinedFields);
		}
		exeInfo.setExecutionPrerunSettings(prerunSettings == null ? new ExecutionPrerunSettings() : prerunSettings);

		// A server without a user sends an empty user name.
		DBInfo dbInfo = new DBInfo(server.getDBName(), server.getDBMSType(), server.getServerId(), project.getId(),
				project.getName(), server.getUser() == null ? "" : server.getUser().getName());
		ExecutionBaseInfo baseInfo = new ExecutionBaseInfoBuilder().executingInfo(exeInfo).dbInfo(dbInfo)
				.testtoolInfo(getTestToolInfo(server, config)).build();
		baseInfo.setRunName(runName);
		baseInfo.setDelayTime(delayTime);
		// Each request gets a fresh unique session id.
		baseInfo.setSessionID(CoreUtils.uniqueid());

		// The HTML options and the TARESULT options are nested inside one export info object, next
		// to the xUnit and XML detail paths.
		ExecutionExportResultInfo exportInfo = new ExecutionExportResultInfo(xUnitPath, xmlDetailPath,
				new ExecutionExportResultInfo.ExecutionExportResultToHML(htmlPath, uploadScreenShoot,
						uploadCheckPictureScreenShoot, exportScreenshotMode, includeAllSubResults, createFolderStructure,
						htmlXslPath),
				new ExecutionExportResultToTARESULT(taresultPath, taresultIncludeScreenshots, taresultIncludeSubResults));
		ExecutionHelper helper = new ExecutionHelper();
		// The kickoff folder under the workstation data folder is created if it is missing, and
		// its path is passed to the helper.
		File kickoffs = new File(BaseConfig.getWSDataFolderPath(), TAConst.KICKOFF_FOLDER_NAME);
		kickoffs.mkdirs();
		// The reply is stored before it is checked, so getLastReply returns it even after a
		// failure; a null uploadET is sent as an empty info object.
		lastReply = helper.requestExecuting(hosts, baseInfo, new ExecutionVariationInfo(variations, linkVersions),
				exportInfo, new ExecutionUploadResultToRepoInfo(uploadResultToRepoPath, uploadResultConditions,
						tfsAttachmentConditions),
				uploadET == null ? new ExecutionUploadToExtenalToolInfo() : uploadET,
				new ExecutionScreenRecordingInfo(screenRecording, screenRecordingPassed, screenRecordingFailed,
						screenRecordingWarning, numberOfKeptInteraction),
				new ExecutionTimeTravelingInfo(timeTravelingMode, timeTravelingRevision), kickoffs.getPath());
		// Success needs a reply whose OkFail equals ok, ignoring case.
		if (lastReply != null && "ok".equalsIgnoreCase(lastReply.getOkFail())) {
			// Debugging starts only after the controller has accepted the run.
			if ("3".equals(executingMode)) {
				startDebugging(project, controllerHost, controllerPort, runModules);
			}
			return true;
		}
		// lastProblem is set only on failure, so after a success it still holds the text of the
		// previous failure.
		lastProblem = lastReply != null ? lastReply.getResult() : helper.getProblems().getProblemsAsString();
		logger.error("Execution request to " + controllerHost + ":" + controllerPort + " failed: " + lastProblem);
		tellUser(lastProblem);
		return false;
	}

	/**
	 * Debug mode: the server's debugger steps through the first module to run (its action lines, by
	 * the id at the end of the module line) on the same controller.
	 */
	private void startDebugging(Project project, String controllerHost, int controllerPort, String[] runModules) {
		Server server = project.getServer();
		Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class).getDebugService(server);
		debugger.setProject(project);
		debugger.setControllerHost(controllerHost);
		debugger.setControllerPort(controllerPort);
		// Module lines are tab-separated, with the entity id in the third field; lines with fewer
		// fields, and ids that do not resolve to a book, are skipped.
		for (String module : runModules == null ? new String[0] : runModules) {
			String[] fields = module.split("\t");
			Entity entity = fields.length < 3 ? null : server.getEntityService().getEntity(fields[2]);
			if (entity instanceof EntityBook) {
				// A refused start is reported with the debugger's state text.
				if (!debugger.startDebug(entity.getId(), ((EntityBook) entity).getLines())) {
					tellUser(debugger.getState());
				}
				// Only the first book is debugged; the method returns after it whether or not the
				// start succeeded.
				return;
			}
		}
	}

	/** Shows the message (only logged where there is no display). */
	private static void tellUser(String message) {
		// In a headless run no dialog is shown; execute has already logged the problem before
		// calling this.
		if (!GraphicsEnvironment.isHeadless()) {
			Diagnostics.warnUser(message);
		}
	}

	public String getLastProblem() {
		return lastProblem;
	}

	/** The reply of the last request sent, or null. */
	public TAMessage getLastReply() {
		return lastReply;
	}

	/** The playback tool chosen for this repository (SETTINGS/"test tool"), with its saved exe, script and command line. */
	private TestToolInfo getTestToolInfo(Server server, WSConfiguration config) {
		try {
			// The tool name comes from the workstation configuration, falling back to
			// DEFAULT_TEST_TOOL.
			String name = config.getABTValue("SETTINGS", "test tool", DEFAULT_TEST_TOOL);
			TestTool tool = server.getTestToolList() == null ? null
					: server.getTestToolList().getCurrentTool(server.getServerId(), name);
			if (tool != null) {
				// The tool is initialized against the configuration before its command line, exe
				// path and script are read.
				tool.initialize(config, false);
				return new TestToolInfo(tool.getCommandLine(), tool.getName(), tool.getExecPath(), tool.getScript());
			}
		} catch (Exception e) {
			// An exception is logged, and both it and a missing tool give four empty strings, so
			// the request still goes out.
			logger.error("[ExecutingServiceImpl->getTestToolInfo]", e);
		}
		return new TestToolInfo("", "", "", "");
	}

	private static String join(String[] lines) {
		return lines == null ? "" : String.join("\n", lines);
	}

	/**
	 * "name" for one module or suite (its last path part), "Multiple tests" otherwise; with the third
	 * argument a time stamp is added, so each run gets its own name.
	 */
	@Override
	public String generateTMRunName(Object[] selectedEntities, boolean isTestSuite, boolean withTime) {
		String name = "Multiple tests";
		// A null selection or more than one entry gives Multiple tests; for example, a single
		// /Project/Suite/Login gives Login.
		if (selectedEntities != null && selectedEntities.length == 1 && selectedEntities[0] != null) {
			name = String.valueOf(selectedEntities[0]);
			// lastIndexOf returns -1 when there is no slash, so the whole text is kept.
			name = name.substring(name.lastIndexOf('/') + 1);
		}
		// The time uses the yyyy-MM-dd HH-mm-ss pattern, with no colons, after a space.
		return withTime ? name + " " + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()) : name;
	}

	/** A selected controller that is not this machine. */
	@Override
	public boolean isUseRemoteExecution() {
		for (String controller : selectedControllers()) {
			// Entries are separated by ';', and the host is the text before the first ',' and then
			// before the first ':'; for example, host1:5000,dev gives host1.
			String host = controller.split(",")[0].split(":")[0];
			// Empty hosts are skipped; a host counts as local if TAInetAddress reports it as local
			// or it equals the local host name.
			if (!host.isEmpty() && !TAInetAddress.isLocalHost(host) && !host.equals(TAInetAddress.getLocalHostName())) {
				return true;
			}
		}
		return false;
	}

	/** A selected controller with devices (or a desired-capabilities file) chosen. */
	@Override
	public boolean isUseDeviceExecution() {
		for (String controller : selectedControllers()) {
			// The presence of a comma alone decides the answer.
			if (controller.contains(",")) {
				return true;
			}
		}
		return false;
	}

	private static String[] selectedControllers() {
		Object value = WSConfiguration.getInstance().getExecuteSelectedMulti().getValue();
		// With no selection the array is empty, so both checks return false.
		return value == null ? new String[0] : value.toString().split(";");
	}
}
