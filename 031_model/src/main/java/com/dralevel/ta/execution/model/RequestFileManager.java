/*
 * Keeps a process-wide registry of execution requests in static state: an in-memory map from
 * request ID to ExecutionRequestInfo, and an index IniFile whose "EXECUTION REQUESTS" section maps
 * each request ID to the path of its ExecutionRequestInfo.dat file. Each request's data lives in a
 * folder named by its request ID, placed next to the index file. initialize must run first to load
 * the index. The write methods then add sessions and keep the map, the .dat file and the index in
 * step, while removeRequest drops sessions or whole requests with their folders. resetSettings
 * clears the state so initialize can load again.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * This class manage requests information. It will save requests information into
 * execution request folder.
 *
 */
public class RequestFileManager {
    /** The logger. */
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.execution.RequestFileManager");

    /** The Constant SECTION_EXECUTION_REQUESTS. */
    static final String SECTION_EXECUTION_REQUESTS = "EXECUTION REQUESTS";

    /** The request infos file. */
    static File requestInfosFile = null;

    /** The ini request infos file. */
    static IniFile iniRequestInfosFile = null;

    /** The request infos. */
    static HashMap<String, ExecutionRequestInfo> requestInfos = new HashMap<String, ExecutionRequestInfo>();

    /**
     * Static init.
     *
     * @param file the file
     */
    public static void initialize(File file) {
        // A second call is ignored while an index is loaded; resetSettings must null it before
        // another file can be loaded.
        if (iniRequestInfosFile != null) {
            return;
        }
        requestInfos.clear();
        requestInfosFile = file;
        iniRequestInfosFile = new IniFile(requestInfosFile);

        // Each key of the section is a request ID, and its value is the absolute path of that
        // request's .dat file.
        Set<String> requestIds = iniRequestInfosFile.getKeySet(SECTION_EXECUTION_REQUESTS);
        String exeRequestPath = null;
        File exeRequestFile = null;
        if ((requestIds != null) && (requestIds.size() > 0)) {
            ArrayList<String> removeItems = new ArrayList<String>();
            for (String requestId : requestIds) {
                exeRequestPath = iniRequestInfosFile.getValue(SECTION_EXECUTION_REQUESTS,
                                                              requestId, "");
                exeRequestFile = new File(exeRequestPath);
                // Only entries whose .dat file still exists are loaded; the request is built from
                // its ID and that path, read again from the index.
                if (exeRequestFile.exists()) {
                    ExecutionRequestInfo requestInfo = new ExecutionRequestInfo(requestId,
                                                                                iniRequestInfosFile.getValue(SECTION_EXECUTION_REQUESTS,
                                                                                                             requestId,
                                                                                                             ""));
                    requestInfos.put(requestId, requestInfo);
                } else {
                    removeItems.add(requestId);
                }
            }
            // Remove all items which are not exist request
            for (String requestId : removeItems) {
                // Stale entries are removed only after the scan; for each one the index entry is
                // deleted and saved, and the folder named by the request ID next to the index file
                // is deleted.
                requestInfos.remove(requestId);
                iniRequestInfosFile.removeValue(SECTION_EXECUTION_REQUESTS,
                                                requestId);
                iniRequestInfosFile.save();

                File executionRequestFolder = new File(requestInfosFile.getParent(),
                                                       requestId);
                FileUtil.deleteDir(executionRequestFolder);
            }
        }
    }

    /**
     * Removes the request.
     *
     * @param requestId the request id
     * @param deviceId the device id
     */
    public static synchronized void removeRequest(String requestId,
                                                  String deviceId) {
        try {
            // A null or empty request ID does nothing.
            if ((requestId == null) || "".equals(requestId)) {
                return;
            }
            boolean bRemoveRequestInfo = false;
            ExecutionRequestInfo executionRequestInfo;
            // With a device ID, only that device's session is dropped, and the whole request goes
            // only when no session is left; an unknown request ID then changes nothing. Without a
            // device ID, the whole request is removed at once.
            if ((deviceId != null) && !deviceId.isEmpty()) {
                executionRequestInfo = requestInfos.get(requestId);
                if (executionRequestInfo != null) {
                    executionRequestInfo.removeExecutionSessionByDeviceId(deviceId);
                    if (executionRequestInfo.getAllExecutionSessionInfos()
                                            .size() == 0) {
                        bRemoveRequestInfo = true;
                    }
                }

            } else {
                bRemoveRequestInfo = true;
            }
            if (bRemoveRequestInfo) {
                // Removing a request drops it from the map, deletes its index entry and saves the
                // index, then deletes its folder together with the .dat file in it.
                requestInfos.remove(requestId);
                iniRequestInfosFile.removeValue(SECTION_EXECUTION_REQUESTS,
                                                requestId);
                iniRequestInfosFile.save();

                File executionRequestFolder = new File(requestInfosFile.getParent(),
                                                       requestId);
                FileUtil.deleteDir(executionRequestFolder);
            }
        } catch (Exception ex) {
            // Any exception is logged and not rethrown, including the one raised when the index is
            // still null because initialize has not run.
            logger.error("Caused by: {}", ex);
        }
    }

    /**
     * Writes the WebService request.
     *
     * @param requestInfo the request info
     * @param hosts the hosts
     */
    public static synchronized void writeWSRequest(ExecutionRequestInfo requestInfo,
                                                   String[] hosts) {
        // A null request or request ID does nothing; otherwise initialize must have run, since the
        // folder is resolved next to the index file.
        if ((requestInfo != null) && (requestInfo.getRequestId() != null)) {
            requestInfos.put(requestInfo.getRequestId(), requestInfo);

            File executionRequestFolder = new File(requestInfosFile.getParent(),
                                                   requestInfo.getRequestId());
            File executionRequestInfoFile = new File(executionRequestFolder,
                                                     "ExecutionRequestInfo.dat");
            executionRequestFolder.mkdirs();
            // The index entry is written and saved at once, before any session is added.
            iniRequestInfosFile.writeValue(SECTION_EXECUTION_REQUESTS,
                                           requestInfo.getRequestId(),
                                           executionRequestInfoFile.getAbsolutePath(),
                                           true);

            // write all hosts
            for (String host : hosts) {
                String[] token = host.split(":");
                if ((token != null) && (token.length == 1)) {
                    if ("127.0.0.1".equals(token[0])
                        || "localhost".equals(token[0])) {
                        token[0] = TAInetAddress.getLocalHostAddress();
                    }
                    token = new String[] { token[0], token[0] };
                }
                // Each session starts with the request's run name, an empty result path, result
                // info and upload path, and the uploaded flag false.
                requestInfo.writeExecutionSession(token[1],
                                                  token[1],
                                                  requestInfo.getBaseInfo()
                                                             .getRunName(),
                                                  "",
                                                  "",
                                                  false,
                                                  "");
            }

            // Save data infos
            requestInfo.save(new IniFile(executionRequestInfoFile));
        }
    }

    /**
     * Writes the CT request.
     *
     * @param requestId the request id
     * @param sessionId the session id
     * @param deviceId the device id
     * @param serverId the server id
     * @param projectId the project id
     * @param runName the run name
     * @param resultPath the result path
     * @param resultInfo the result info
     * @param bUploaded the b uploaded
     * @param uploadPath the upload path
     * @param isLocal the is local
     */
    public static synchronized void writeCTRequest(String requestId,
                                                   String sessionId,
                                                   String deviceId,
                                                   String serverId,
                                                   String projectId,
                                                   String runName,
                                                   String resultPath,
                                                   String resultInfo,
                                                   boolean bUploaded,
                                                   String uploadPath,
                                                   boolean isLocal) {
        // If the ID is known, the session is added to the existing request; otherwise a new
        // request is created and registered in the map.
        ExecutionRequestInfo requestInfo = requestInfos.get(requestId);
        if (requestInfo == null) {
            requestInfo = new ExecutionRequestInfo();
            requestInfo.setRequestId(requestId);

            ExecutionBaseInfo baseInfo = requestInfo.getBaseInfo();
            // The local flag, server ID and project ID are set only for a new request, and only
            // when its base info and DB info exist; for a known request these arguments are
            // ignored.
            if ((baseInfo != null) && (baseInfo.getDbInfo() != null)) {
                requestInfo.getBaseInfo().setLocalExecute(isLocal);
                baseInfo.getDbInfo().setServerId(serverId);
                baseInfo.getDbInfo().setProjectId(projectId);
            }

            requestInfos.put(requestInfo.getRequestId(), requestInfo);
        }

        // As in writeWSRequest, initialize must have run, because the folder is resolved next to
        // the index file.
        File executionRequestFolder = new File(requestInfosFile.getParent(),
                                               requestInfo.getRequestId());
        File executionRequestInfoFile = new File(executionRequestFolder,
                                                 "ExecutionRequestInfo.dat");
        executionRequestFolder.mkdirs();

        // Add the session to the request
        requestInfo.writeExecutionSession(sessionId,
                                          deviceId,
                                          runName,
                                          resultPath,
                                          resultInfo,
                                          bUploaded,
                                          uploadPath);

        // Save data infos
        requestInfo.save(new IniFile(executionRequestInfoFile));
        // The index entry is written after the .dat file is saved and is itself saved at once; for
        // a known request this stores the same path again.
        iniRequestInfosFile.writeValue(SECTION_EXECUTION_REQUESTS,
                                       requestInfo.getRequestId(),
                                       executionRequestInfoFile.getAbsolutePath(),
                                       true);
    }

    /**
     * Gets the request.
     *
     * @param requestId the request id
     * @return the request
     */
    public static synchronized ExecutionRequestInfo getRequest(String requestId) {
        // Returns null for an unknown ID; the object returned is the one held in the map, so
        // changes to it are seen by later calls.
        return requestInfos.get(requestId);
    }

    /**
     * Gets the request information.
     *
     * @param requestId the request id
     * @return the request information
     */
    public static synchronized String getRequestInformation(String requestId) {
        // Returns null for an unknown request; otherwise builds a multi-line text summary from the
        // request's base info and hosts.
        ExecutionRequestInfo request = requestInfos.get(requestId);
        if (request != null) {

            // Module names are separated by tabs
            String[] tmArgs = request.getBaseInfo()
                                     .getExeInfo()
                                     .getModuleNames()
                                     .split("\t");
            String tm = "";
            // Only the first two tab-separated module names are used: "ModA\tSuiteB" becomes "ModA
            // ( SuiteB ) ", and any further parts are dropped.
            if ((tmArgs != null) && (tmArgs.length > 0)) {
                if (tmArgs.length >= 1) {
                    tm = tmArgs[0];
                }
                if (tmArgs.length >= 2) {
                    tm += " ( " + tmArgs[1] + " ) ";
                }
            }

            StringBuffer ret = new StringBuffer();
            ret.append("- Request ID: " + request.getRequestId());
            ret.append("\n\t+ Execution time: "
                       + request.getBaseInfo().getExeInfo().getExecutingtime());
            ret.append("\n\t+ Test Modules: " + tm);
            ret.append("\n\t+ Execution machine: ["
                       + request.getHosts().getCtrlHost() + ":"
                       + request.getHosts().getCtrlPort() + "]");
            ret.append("\n\t+ Repository machine: "
                       + request.getHosts().getRsHost());
            ret.append("\n\t+ Repository: "
                       + request.getBaseInfo().getDbInfo().getDbName());
            ret.append("\n");

            return ret.toString();
        }
        return null;
    }

    /**
     * Check web service request executing.
     *
     * @return the list
     */
    public static synchronized List<ExecutionRequestInfo> checkWSRequestExecuting() {
        // Returns a new list holding every known request, whatever its state; changing the list
        // leaves the map alone, but the requests in it are the shared objects.
        List<ExecutionRequestInfo> results = new ArrayList<ExecutionRequestInfo>();
        results.addAll(requestInfos.values());
        return results;
    }

    /**
     * Reset previous request settings.
     */
    public static void resetSettings() {
        // After this call, initialize loads from scratch, and the write methods need that call
        // before they can resolve folders.
        iniRequestInfosFile = null;
        requestInfos.clear();
        requestInfosFile = null;
    }
}
