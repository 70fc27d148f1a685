/*
 * Holds an execution request's settings and its per-session records, and reads or writes them in
 * one section of an INI file. load() reads each key of that section and rebuilds the host,
 * executing, database, test tool, variation, time traveling and upload objects, then rebuilds the
 * sessions. save(IniFile) writes those objects back, then the sessions, and then calls save() on
 * the file once. Sessions are held in two maps, keyed by session id and by device id, and each
 * add, load or remove here updates both. The file reference comes from the path constructor or
 * from save, and session removal depends on it.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.core.utils.CoreUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

public class ExecutionRequestInfo extends BaseExecutionRequestInfo {
	private static final long serialVersionUID = 1838239837116808314L;
	/**
	 * Every key below is read and written inside this one section.
	 * removeExecutionSessionByDeviceId drops a separate section named by a session id.
	 */
	static final String SECTION_EXECUTION_REQUEST_INFO = "EXECUTION REQUEST INFO";
	static final String KEY_WS_HOST = "ws host";
	static final String KEY_WS_PORT = "ws port";
	static final String KEY_CT_HOST = "controller host";
	/**
	 * These strings are the names stored in the file. Editing one makes load miss any value
	 * already saved under the old name.
	 */
	static final String KEY_CT_PORT = "controler port";
	static final String KEY_MODULE_NAMES = "module names";
	static final String KEY_RUN_NAME = "run name";
	static final String KEY_VARIATIONS = "variations";
	static final String KEY_REMARKS = "remarks";
	static final String KEY_COMMANDLINE = "command line";
	static final String KEY_EXE_PATH = "exe path";
	static final String KEY_MAIN_SCRIPT_PATH = "main script path";
	static final String KEY_USERNAME = "user name";
	static final String KEY_CHECKOUT_FILES = "check out files";
	static final String KEY_LOCAL_EXECUTE = "is local execute";
	static final String KEY_LICENSE_HOST = "license host";
	static final String KEY_LICENSE_PORT = "license port";
	static final String KEY_REDUNDANCY_LICENSE_HOST= "redundancy license host";
	static final String KEY_REDUNDANCY_LICENSE_PORT ="redundancy license port";
	static final String KEY_LICENSE_USER = "license user";
	static final String KEY_RS_HOST = "rs host";
	static final String KEY_RS_PORT = "rs port";
	static final String KEY_SERVER_ID = "server id";
	static final String KEY_PROJECT_ID = "project id";
	static final String KEY_PROJECT_NAME = "project name";
	static final String KEY_DBTYPE = "db type";
	static final String KEY_DBNAME = "db name";
	static final String KEY_EXECUTING_MODE = "executing mode";
	static final String KEY_BREAKPOINTS = "breakpoints";
	static final String SERVER_NAME = "server name";
	static final String EXECUTING_TIME = "executing time";
	static final String KEY_RESULT_PATH = "result path";
	static final String KEY_RESULT_INFO = "result info";
	static final String KEY_UPLOAD_RESULT_TO_TM_TESTSET_ID = "test set id";
	static final String KEY_UPLOAD_RESULT_TO_TM_FILE_TYPE = "upload file type";
	static final String KEY_CONVERT_RESULT_TO_XML_PATH = "convert result to xml path";
	static final String KEY_CONVERT_RESULT_TO_HTML_PATH = "convert result to html path";
	static final String KEY_EXECUTION_SESSIONS = "execution sessions";
	static final String KEY_UPLOAD_RESULT_CONDITIONS = "upload result conditions";
	static final String KEY_TFS_ATTACHMENT_CONDITIONS = "tfs attachment conditions";
	static final String KEY_TIMETRAVELING_MODE = "time traveling mode";
	static final String KEY_TIMETRAVELING_REVISION = "time traveling revision";
	static final String KEY_SETTING_PRERUN = "prerun setting";
	static final String KEY_UNSELECT_MODULE = "unSelect";
	
	/**
	 * Public and preset to "1". Neither load nor save reads or writes it.
	 */
	public String poolSize = "1";
	public String selectedLocation = "";
	
	/**
	 * Set by the path constructor or by save. It stays null after the no-arg and builder
	 * constructors, and then load returns false without touching anything.
	 */
	IniFile requestInfoFile = null;
	/**
	 * Both maps point at the same session objects. The values of the session-id map are the ones
	 * saved. The device-id map keeps only the last session put for each device.
	 */
	HashMap<String, ExecutionSessionInfo> mapSessionInfoBySessionId = new HashMap<>();
	HashMap<String, ExecutionSessionInfo> mapSessionInfoByDeviceId = new HashMap<>();
	
	public ExecutionRequestInfo() {
		super();
	}
	
	public ExecutionRequestInfo(ExecutionRequestInfoBuilder builder) {
		super(builder);
	}
	
	/**
	 * The request id comes from the argument and not from the file. The IniFile is built from the
	 * path and loaded at once, so every part is filled before the constructor returns.
	 */
	public ExecutionRequestInfo(String requestId, String requestInfoFilePath) {
		super();
		setRequestId(requestId);
		requestInfoFile = new IniFile(new File(requestInfoFilePath));
		load();
	}
	
	/**
	 * Returns true once every part has been rebuilt, and false only when no file is attached. Each
	 * read passes its own default: an empty string, 0, false, or true for local execution. A
	 * second call replaces the part objects and clears the session maps instead of merging.
	 */
	public boolean load() {
		boolean bRet = false;
		
		if(requestInfoFile != null) {
			String wsaddr = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_WS_HOST, "");
			int wsport = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_WS_PORT, 0);
			String ctHost = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CT_HOST, "");
			int ctPort = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CT_PORT, 0);
			
			String licenseServerAddr = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_HOST, "");
			int licenseServerPort = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_PORT, 0);
			String redundancyLicenseServerAddr = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO,KEY_REDUNDANCY_LICENSE_HOST, "");
			int redundancyLicenseServerPort = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_REDUNDANCY_LICENSE_PORT, 0);
			
			
			String licenseUser = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_USER, "");
			
			String rsHost = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RS_HOST, "");
			int rsPort = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RS_PORT, 0);
			
			// The argument order differs from the read order: the rs host and port come before the
			// controller pair.
			hosts = new ExecutionHostsInfo(wsaddr, wsport, rsHost, rsPort, ctHost, ctPort, licenseServerAddr, licenseServerPort, redundancyLicenseServerAddr, redundancyLicenseServerPort, licenseUser);
			
			String executingmode = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_EXECUTING_MODE, "");
			String moduleNames = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_MODULE_NAMES, "");
			String unSelectModule = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UNSELECT_MODULE, "");
			String runRemarks = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_REMARKS, "");
			// The second argument is left empty. The run remarks, checkout list and executing time
			// are set on the object just after it is built.
			ExecutingInfo exeInfo = new ExecutingInfo(executingmode, "", moduleNames, unSelectModule);
			
			String checkOutFilesListString = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CHECKOUT_FILES, "");
			
			String executingtime = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, EXECUTING_TIME, "");
			
			exeInfo.setRunRemarks(runRemarks);
			exeInfo.setCheckOutFilesListString(checkOutFilesListString);
			exeInfo.setExecutingtime(executingtime);
			
			String serverId = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_SERVER_ID, "");
			String projectId = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_PROJECT_ID, "");
			String projectName = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_PROJECT_NAME, "");
			String dbType = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_DBTYPE, "");
			String dbName = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_DBNAME, "");
			
			String username = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_USERNAME, "");
			
			DBInfo dbInfo = new DBInfo(dbName, dbType, serverId, projectId, projectName, username);
			
			String commandline = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_COMMANDLINE, "");
			String exepath = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_EXE_PATH, "");
			String mainscriptpath = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_MAIN_SCRIPT_PATH, "");
			
			TestToolInfo testToolInfo = new TestToolInfo(commandline, "", exepath, mainscriptpath);
			
			// ExecutingInfo, DBInfo and TestToolInfo must exist before this point, because the
			// builder takes all three.
			baseInfo = new ExecutionBaseInfoBuilder()
					.executingInfo(exeInfo)
					.dbInfo(dbInfo)
					.testtoolInfo(testToolInfo)
					.build();
			
			// Unlike the other flags this one defaults to true, so a file without the key counts
			// as local execution.
			boolean isLocalExecute = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LOCAL_EXECUTE, Boolean.TRUE);
			String runName = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RUN_NAME, "");
			
			baseInfo.setLocalExecute(isLocalExecute);
			baseInfo.setRunName(runName);
			
			String variations = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_VARIATIONS, "");
			// Only the variations string comes from the file, and the second argument is empty.
			varInfo = new ExecutionVariationInfo(variations, "");
			
			boolean timeTravelingMode = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_TIMETRAVELING_MODE, false);
			long timeTravelingRevision = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_TIMETRAVELING_REVISION, 0L);
			// When the keys are absent this yields mode false with revision 0.
			timeTravelInfo = new ExecutionTimeTravelingInfo(timeTravelingMode, timeTravelingRevision);
			
			String tmUploadTestSetId = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UPLOAD_RESULT_TO_TM_TESTSET_ID, "");
			String tmUploadFileType = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UPLOAD_RESULT_TO_TM_FILE_TYPE, "");
			// Only the test set id and the file type are read back. The other arguments are empty
			// strings or null.
			uploadET = new ExecutionUploadToExtenalToolInfo("", tmUploadTestSetId, "", tmUploadFileType, "", null);
			
			// Sessions load last. Each ExecutionSessionInfo is given this object and the open file
			// so that it can read its own data.
			loadExecutionSessions(requestInfoFile);
			
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * Empties both maps first, so sessions from an earlier load never linger. Then it builds one
	 * session for each id listed under the sessions key.
	 */
	private void loadExecutionSessions(IniFile requestInfoFile) {
		mapSessionInfoBySessionId.clear();
		mapSessionInfoByDeviceId.clear();
		String executionSessionIds = requestInfoFile.getValue(SECTION_EXECUTION_REQUEST_INFO, ExecutionRequestInfo.KEY_EXECUTION_SESSIONS, "");
		// A missing or blank key leaves both maps empty.
		if(executionSessionIds.trim().isEmpty()) {
			return;
		}
		// Example: "s1,,s2" splits into "s1", "" and "s2". The blank entry is skipped, which gives
		// two sessions. Ids are not trimmed, so "s1, s2" stores the key " s2" with its space.
		String[] sessionIds = executionSessionIds.split(",");
		if(sessionIds != null && sessionIds.length > 0) {
			for(String sessionId : sessionIds) {
				if(sessionId != null && !sessionId.trim().isEmpty()) {
					ExecutionSessionInfo executionSession = new ExecutionSessionInfo(this, requestInfoFile, sessionId);
					mapSessionInfoBySessionId.put(sessionId, executionSession);
					// If two sessions report the same deviceId, the later one replaces the earlier
					// one in this map, while both stay in the session-id map.
					mapSessionInfoByDeviceId.put(executionSession.deviceId, executionSession);
				}
			}
		}
	}
	
	/**
	 * Joins the ids of the session-id map with commas and asks each session to write itself.
	 * Example: sessions "a" and "b" give "a,b", in HashMap iteration order. With no sessions the
	 * key is written as "".
	 */
	private void saveExecutionSessions(IniFile requestInfoFile, boolean saveNow) {
		Collection<ExecutionSessionInfo> executionSessions = mapSessionInfoBySessionId.values();
		String executionSessionIds = "";
		for(ExecutionSessionInfo executionSession : executionSessions) {
			// The first id goes in without a leading comma, and every later id is prefixed with
			// one.
			if("".equals(executionSessionIds)) {
				executionSessionIds = executionSession.sessionId;
			} else {
				executionSessionIds += "," + executionSession.sessionId;
			}
			// Each session writes with the same saveNow flag as the section keys.
			executionSession.save(requestInfoFile, saveNow);
		}
		requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, ExecutionRequestInfo.KEY_EXECUTION_SESSIONS, executionSessionIds, saveNow);
	}
	
	/**
	 * Writes every non-null part to the given file, then the sessions, then calls save() on the
	 * file. A null argument does nothing.
	 */
	public void save(IniFile requestInfoFile) {
		// Every write passes false, and the file's save() is called once at the end.
		boolean saveNow = false;
		if(requestInfoFile != null) {
			// Kept so that removeExecutionSessionByDeviceId can rewrite this same file later.
			this.requestInfoFile = requestInfoFile;
			// A null part is skipped, so its keys are not written on this call.
			if(hosts != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_WS_HOST, hosts.getClientHost(), saveNow);
				// Ports are written as decimal strings, the form that load reads back with an int
				// default.
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_WS_PORT, String.valueOf(hosts.getClientPort()), saveNow);
				
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CT_HOST, hosts.getCtrlHost(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CT_PORT, String.valueOf(hosts.getCtrlPort()), saveNow);
				
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_HOST, hosts.getLsHost(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_PORT, String.valueOf(hosts.getLsPort()), saveNow);
				
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_REDUNDANCY_LICENSE_HOST, hosts.getLsHost_redundancy(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_REDUNDANCY_LICENSE_PORT, String.valueOf(hosts.getLsPort_redundancy()), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LICENSE_USER, hosts.getLsUser(), saveNow);
				
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RS_HOST, hosts.getRsHost(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RS_PORT, String.valueOf(hosts.getRsPort()), saveNow);
			}
			
			if(baseInfo != null) {
				// Written as "true" or "false", which matches the boolean read in load.
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_LOCAL_EXECUTE, String.valueOf(baseInfo.isLocalExecute()), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_RUN_NAME, baseInfo.getRunName(), saveNow);
				
				ExecutingInfo exeInfo = baseInfo.getExeInfo();
				if(exeInfo != null) {
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_MODULE_NAMES, exeInfo.getModuleNames(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_REMARKS, exeInfo.getRunRemarks(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CHECKOUT_FILES, exeInfo.getCheckOutFilesListString(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_EXECUTING_MODE, exeInfo.getExecutingMode(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_BREAKPOINTS, exeInfo.getBreakpoints(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, EXECUTING_TIME, exeInfo.getExecutingtime(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UNSELECT_MODULE, exeInfo.getUnselectTestModule(), saveNow);
				}
				
				DBInfo dbInfo = baseInfo.getDbInfo();
				if(dbInfo != null) {
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_SERVER_ID, dbInfo.getServerId(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_PROJECT_ID, dbInfo.getProjectId(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_PROJECT_NAME, dbInfo.getProjectName(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_DBTYPE, dbInfo.getDbType(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_DBNAME, dbInfo.getDbName(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_USERNAME, dbInfo.getUsername(), saveNow);
				}
				
				TestToolInfo testtoolInfo = baseInfo.getTestToolInfo();
				if(testtoolInfo != null) {
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_COMMANDLINE, testtoolInfo.getCmdLine(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_EXE_PATH, testtoolInfo.getExePath(), saveNow);
					requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_MAIN_SCRIPT_PATH, testtoolInfo.getScriptPath(), saveNow);
				}
			}
			
			if(varInfo != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_VARIATIONS, varInfo.getVariations(), saveNow);
			}
			
			if(timeTravelInfo != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_TIMETRAVELING_MODE, String.valueOf(timeTravelInfo.isTimeTravelingMode()), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_TIMETRAVELING_REVISION, CoreUtils.toString(timeTravelInfo.getTimeTravelingRevision()), saveNow);
			}
			
			if(uploadInfo != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UPLOAD_RESULT_CONDITIONS, uploadInfo.getUploadConditions(), saveNow);
			}
			
			if(uploadET != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UPLOAD_RESULT_TO_TM_TESTSET_ID, uploadET.getTmUploadTestSetId(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_UPLOAD_RESULT_TO_TM_FILE_TYPE, uploadET.getTmUploadFileType(), saveNow);
			}
			
			if(exportInfo != null) {
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CONVERT_RESULT_TO_XML_PATH, exportInfo.getXmlDetailPath(), saveNow);
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_CONVERT_RESULT_TO_HTML_PATH, exportInfo.getHtmlInfo().getHtmlPath(), saveNow);
			}
			if(uploadInfo != null){
				requestInfoFile.writeValue(SECTION_EXECUTION_REQUEST_INFO, KEY_TFS_ATTACHMENT_CONDITIONS, uploadInfo.getTFSAttachmentConditions(), saveNow);
			}	
			// Sessions are written after the section keys, so the session id list matches the maps
			// at save time.
			saveExecutionSessions(requestInfoFile, saveNow);
			
			requestInfoFile.save();
		}
	}
	
	/**
	 * Removes the session from both maps and drops its section from the file, then calls save to
	 * rewrite the id list without it. An unknown device id changes nothing.
	 */
	public void removeExecutionSessionByDeviceId(String deviceId) {
		ExecutionSessionInfo removeSession = mapSessionInfoByDeviceId.remove(deviceId);
		if(removeSession != null) {
			mapSessionInfoBySessionId.remove(removeSession.sessionId);
			// A file must already be attached, by the path constructor or an earlier save, or this
			// call throws.
			requestInfoFile.removeSection(removeSession.sessionId);
			save(requestInfoFile);
		}
	}
	
	public ExecutionSessionInfo getExecutionSessionInfoBySessionID(String deviceSessionId) {
		return mapSessionInfoBySessionId.get(deviceSessionId);
	}
	
	public ExecutionSessionInfo getExecutionSessionInfoByDeviceId(String deviceId) {
		return mapSessionInfoByDeviceId.get(deviceId);
	}
	
	public Collection<ExecutionSessionInfo> getAllExecutionSessionInfos() {
		// HashMap.values() is a live view, so later changes to the map show through it.
		return mapSessionInfoBySessionId.values();
	}
	
	/**
	 * Only the maps change; the file receives the session on the next save. Example: if "s1" was
	 * on device "d1" and this call passes "s1" with "d2", then the session map has s1 pointing to
	 * the new object, while the device map keeps d1 on the old object and adds d2 on the new one.
	 */
	public void writeExecutionSession(String sessionId, String deviceId, String runName, String resultPath, String resultInfo, boolean isUploaded, String uploadPath) {
		ExecutionSessionInfo executionSessionInfo = new ExecutionSessionInfo(this, sessionId, deviceId, runName, resultPath, resultInfo, isUploaded, uploadPath);
		mapSessionInfoBySessionId.put(sessionId, executionSessionInfo);
		mapSessionInfoByDeviceId.put(deviceId, executionSessionInfo);
	}

	/**
	 * Adds only a typed build() to the base builder. hosts and baseInfo are required when the
	 * builder is constructed.
	 */
	public static class ExecutionRequestInfoBuilder extends BaseExecutionRequestInfoBuilder<ExecutionRequestInfoBuilder> {

		public ExecutionRequestInfoBuilder(ExecutionHostsInfo hosts, ExecutionBaseInfo baseInfo) {
			super(hosts, baseInfo);
		}

		@Override
		public ExecutionRequestInfo build() {
			// An object built this way has no file attached, so load returns false until save is
			// given a file.
			return new ExecutionRequestInfo(this);
		}

	}
}
