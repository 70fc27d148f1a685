/*
 * Carries the general settings of one run: delay, run id and name, session id, the local,
 * external-tool and telemetry flags, client mode, and the nested executing, database and test-tool
 * info. The no-argument constructor creates a fresh ExecutingInfo and DBInfo and leaves
 * testToolInfo null. The builder constructor copies only those three references from
 * ExecutionBaseInfoBuilder. The scalar fields keep their initializer defaults, and any part not
 * set on the builder stays null.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.model.ClientMode;

import java.io.Serializable;

/**
 * this class save the general information when remote execute
 */
public class ExecutionBaseInfo implements Serializable {

	private static final long serialVersionUID = -1668908867602286234L;

	/**
	 * delay time.
	 */
	private int delayTime = 0;
	/**
	 * These three strings start empty rather than null under both constructors, because the
	 * initializers run before either constructor body.
	 */
	private String runId = "";
	private String runName = "";
	private String sessionID = "";
	private boolean isLocalExecute;
	private boolean isRunFromExternalTool = false;
	private boolean enableTelemetry;
	/**
	 * Set by the initializer, so both constructors start with Workstation until setClientMode
	 * changes it.
	 */
	private ClientMode clientMode = ClientMode.Workstation;

	/**
	 * save the executing information.
	 */
	private ExecutingInfo exeInfo;

	/**
	 * save database information.
	 */
	private DBInfo dbInfo;
	private TestToolInfo testToolInfo;

	/**
	 * Unlike the builder path, this constructor guarantees that getExeInfo and getDbInfo are
	 * non-null at the start.
	 */
	public ExecutionBaseInfo() {
		exeInfo = new ExecutingInfo();
		dbInfo = new DBInfo();
	}

	/**
	 * Delay, ids, flags and client mode are not taken from the builder, so they must be set
	 * afterwards through the setters.
	 */
	public ExecutionBaseInfo(ExecutionBaseInfoBuilder builder){
		this.exeInfo = builder.exeInfo;
		this.dbInfo = builder.dbInfo;
		this.testToolInfo = builder.testtoolInfo;
	}
	/**
	 * @return the delayTime
	 */
	public int getDelayTime() {
		return delayTime;
	}

	/**
	 * @param delayTime
	 *            the delayTime to set
	 */
	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * @return the runId
	 */
	public String getRunId() {
		return runId;
	}

	/**
	 * @param runId
	 *            the runId to set
	 */
	public void setRunId(String runId) {
		this.runId = runId;
	}

	public ClientMode getClientMode() {
		return clientMode;
	}

	public void setClientMode(ClientMode clientMode) {
		this.clientMode = clientMode;
	}

	public ExecutingInfo getExeInfo() {
		return exeInfo;
	}

	public void setExeInfo(ExecutingInfo exeInfo) {
		this.exeInfo = exeInfo;
	}

	public DBInfo getDbInfo() {
		return dbInfo;
	}

	public void setDbInfo(DBInfo dbInfo) {
		this.dbInfo = dbInfo;
	}

	public TestToolInfo getTestToolInfo() {
		return testToolInfo;
	}

	/**
	 * Stores into testToolInfo, the same field that getTestToolInfo reads.
	 */
	public void setTesttoolInfo(TestToolInfo testtoolInfo) {
		this.testToolInfo = testtoolInfo;
	}

	public boolean isLocalExecute() {
		return isLocalExecute;
	}

	public void setLocalExecute(boolean isLocalExecute) {
		this.isLocalExecute = isLocalExecute;
	}

	public String getRunName() {
		return runName;
	}

	public void setRunName(String runName) {
		this.runName = runName;
	}

	/**
	 * @return the sessionID
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * @param sessionID the sessionID to set
	 */
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * @return the isRunFromExternalTool
	 */
	public boolean isRunFromExternalTool() {
		return isRunFromExternalTool;
	}
	
	/**
	 * @param isRunFromExternalTool
	 *            the isRunFromExternalTool to set
	 */
	public void setRunFromExternalTool(boolean isRunFromExternalTool) {
		this.isRunFromExternalTool = isRunFromExternalTool;
	}


	public boolean isEnableTelemetry() {
		return enableTelemetry;
	}

	public void setEnableTelemetry(boolean enableTelemetry) {
		this.enableTelemetry = enableTelemetry;
	}
}
