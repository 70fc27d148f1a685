/*
 * Holds one session of an execution request, identified by a session ID and tied to a device ID,
 * and maps it to and from one section of an IniFile whose section name is the session ID. load
 * reads the device ID, result path, upload path, uploaded flag and multi-line result info from
 * that section. save writes them back, splitting the result info into numbered keys. The IniFile
 * constructor stores the session ID before calling load, because load uses it to pick the section.
 * The run name is neither read nor written by load or save, so it comes only from the first
 * constructor.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.application.configuration.IniFile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class contains data about execution session
 *
 */
public class ExecutionSessionInfo implements Serializable {

    private static final long serialVersionUID = -5475489147270015619L;

    /**
     * The execution request this session belongs to
     */
    ExecutionRequestInfo executionRequest = null;

    /** Key of device id */
    static final String KEY_DEVICE_ID = "device id";

    /** Key of result path */
    static final String KEY_RESULT_PATH = "result path";

    /** Key of result info */
    static final String KEY_RESULT_INFO = "result info";

    /** Key of result to upload to db server */
    static final String KEY_IS_UPLOADED = "is uploaded";

    /** Key of upload path */
    static final String KEY_UPLOAD_PATH = "upload path";

    /** Session ID */
    public String sessionId = "";

    /** Test machine name which execute test */
    public String deviceId = "";

    /** Run name */
    public String runName = "";

    /** Result files path */
    public String resultPath = "";

    /** Result info */
    public String resultInfo = "";

    /** Is uploaded to DB */
    public boolean isUploaded = false;

    /** Result path at shared folder */
    public String uploadPath = "";

    /**
     * Execution session info constructor
     * @param executionRequestInfo
     * @param sessionId
     * @param deviceId
     * @param runName
     * @param resultPath
     * @param resultInfo
     * @param isUploaded
     * @param uploadPath
     */
    public ExecutionSessionInfo(ExecutionRequestInfo executionRequestInfo,
                                String sessionId,
                                String deviceId,
                                String runName,
                                String resultPath,
                                String resultInfo,
                                boolean isUploaded,
                                String uploadPath) {
        // Every argument is stored as given, with no null checks; a null resultInfo makes a later
        // save throw when it splits the text.
        this.executionRequest = executionRequestInfo;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.runName = runName;
        this.isUploaded = isUploaded;
        this.uploadPath = uploadPath;
        this.resultPath = resultPath;
        this.resultInfo = resultInfo;
    }

    /**
     * @param executionRequest
     * @param iniFile
     * @param sessionId
     */
    public ExecutionSessionInfo(ExecutionRequestInfo executionRequest,
                                IniFile iniFile,
                                String sessionId) {
        // The session ID must be set before load runs, because load reads the section named by it;
        // the run name keeps its empty default on this path.
        this.sessionId = sessionId;
        this.executionRequest = executionRequest;
        load(iniFile);
    }

    /**
     * This function called in case of load data
     * @param executionRequestInfoFile
     * @return true if the data was loaded
     */
    public boolean load(IniFile executionRequestInfoFile) {
        // Returns false and leaves every field unchanged when the file is null; otherwise returns
        // true whatever the section holds.
        boolean bRet = false;
        if (executionRequestInfoFile != null) {
            deviceId = executionRequestInfoFile.getValue(sessionId,
                                                         KEY_DEVICE_ID,
                                                         "");
            resultPath = executionRequestInfoFile.getValue(sessionId,
                                                           KEY_RESULT_PATH,
                                                           "");
            uploadPath = executionRequestInfoFile.getValue(sessionId,
                                                           KEY_UPLOAD_PATH,
                                                           "");
            // The boolean overload of getValue reads the flag, while save writes it as the text of
            // String.valueOf, "true" or "false".
            isUploaded = executionRequestInfoFile.getValue(sessionId,
                                                           KEY_IS_UPLOADED,
                                                           false);

            // The result info key holds a line count, not the text; a missing or non-numeric value
            // makes parseInt throw, the exception is swallowed and the count stays 0, so
            // resultInfo ends up empty.
            int numOfLine = 0;
            try {
                numOfLine = Integer.parseInt(executionRequestInfoFile.getValue(sessionId,
                                                                               KEY_RESULT_INFO,
                                                                               ""));
            } catch (Exception e) {
            }

            StringBuilder sb = new StringBuilder();
            if (numOfLine > 0) {
                String line = "";
                // Lines are read from keys numbered from 1, such as "result info_1" to "result
                // info_3" for a count of 3; empty lines are skipped and the rest joined with "\n",
                // so lines "a", "", "b" load as "a\nb".
                for (int i = 1; i <= numOfLine; i++) {
                    line = executionRequestInfoFile.getValue(sessionId,
                                                             KEY_RESULT_INFO
                                                                     + "_" + i,
                                                             "");
                    if (!"".equals(line)) {
                        if (sb.length() > 0) {
                            sb.append("\n");
                        }
                        sb.append(line);
                    }
                }
            }
            resultInfo = sb.toString();
            bRet = true;
        }
        return bRet;
    }

    /**
     * This function called in case of save data
     * @param executionRequestInfo
     * @param saveNow
     * @return true if the data was saved
     */
    public boolean save(IniFile executionRequestInfo, boolean saveNow) {
        boolean bRet = false;

        if (executionRequestInfo != null) {
            // Splitting on "\n" and dropping empty pieces means blank lines do not survive a round
            // trip: "a\n\nb" is saved as a count of 2 with lines "a" and "b".
            String[] infos = resultInfo.split("\n");
            ArrayList<String> infoArray = new ArrayList<String>();
            for (String info : infos) {
                if (!"".equals(info)) {
                    infoArray.add(info);
                }
            }

            int numOfLine = infoArray.size();
            // The count is written first, then each line under its numbered key, which is the
            // layout load expects; a shorter text leaves older higher-numbered keys in the file,
            // but load reads only up to the count.
            executionRequestInfo.writeValue(sessionId,
                                            KEY_RESULT_INFO,
                                            String.valueOf(numOfLine),
                                            saveNow);
            if (numOfLine > 0) {
                for (int i = 1; i <= numOfLine; i++) {
                    executionRequestInfo.writeValue(sessionId,
                                                    KEY_RESULT_INFO + "_" + i,
                                                    infoArray.get(i - 1),
                                                    saveNow);
                }
            }

            // Each remaining write passes the same saveNow flag on to IniFile.writeValue.
            executionRequestInfo.writeValue(sessionId,
                                            KEY_RESULT_PATH,
                                            resultPath,
                                            saveNow);
            executionRequestInfo.writeValue(sessionId,
                                            KEY_DEVICE_ID,
                                            deviceId,
                                            saveNow);
            executionRequestInfo.writeValue(sessionId,
                                            KEY_IS_UPLOADED,
                                            String.valueOf(isUploaded),
                                            saveNow);
            executionRequestInfo.writeValue(sessionId,
                                            KEY_UPLOAD_PATH,
                                            uploadPath,
                                            saveNow);
            // False is returned only for a null file; the writes themselves report nothing back
            // here.
            bRet = true;
        }

        return bRet;
    }
}
