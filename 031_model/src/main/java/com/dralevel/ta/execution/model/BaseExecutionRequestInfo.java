package com.dralevel.ta.execution.model;

import com.dralevel.ta.core.utils.CoreUtils;

import java.io.Serializable;

/**
 * Serializable request sent for an execution. Each component is held by reference, so changes to a
 * part after it is set show up here. For serialization to succeed, every non-null part must also
 * be Serializable.
 */
public class BaseExecutionRequestInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	protected ExecutionHostsInfo hosts;
	protected ExecutionBaseInfo baseInfo;
	protected ExecutionVariationInfo varInfo;
	protected ExecutionExportResultInfo exportInfo;
	protected ExecutionUploadResultToRepoInfo uploadInfo;
	protected ExecutionUploadToExtenalToolInfo uploadET;
	protected ExecutionTimeTravelingInfo timeTravelInfo;
	protected ExecutionScreenRecordingInfo screenRecordInfo;
	
	/**
	 * The field initializer runs before both constructors, so every instance gets an id from
	 * CoreUtils.uniqueid(). setRequestId can overwrite it.
	 */
	protected String requestId = CoreUtils.uniqueid();
	
	//Default constructor
	public BaseExecutionRequestInfo()
	{
		// Only baseInfo is created here. hosts and the other parts stay null until their setters
		// are called.
		baseInfo = new ExecutionBaseInfo();
	}

	//Constructor using BaseExecutionRequestInfoBuilder
	@SuppressWarnings("rawtypes")
	public BaseExecutionRequestInfo(BaseExecutionRequestInfoBuilder baseExecutionRequestInfoBuilder)
	{
		// References are copied from the builder as they are. Any part the builder never set stays
		// null, and that includes baseInfo when the builder was given null. requestId still comes
		// from the field initializer.
		this.hosts = baseExecutionRequestInfoBuilder.hosts;
		this.baseInfo = baseExecutionRequestInfoBuilder.baseInfo;
		this.varInfo = baseExecutionRequestInfoBuilder.varInfo;
		this.exportInfo = baseExecutionRequestInfoBuilder.exportInfo;
		this.uploadInfo = baseExecutionRequestInfoBuilder.uploadInfo;
		this.uploadET = baseExecutionRequestInfoBuilder.uploadET;
		this.timeTravelInfo = baseExecutionRequestInfoBuilder.timeTravelInfo;
		this.screenRecordInfo = baseExecutionRequestInfoBuilder.screenRecordInfo;
	}
	
	/**
	 * @return the hosts
	 */
	public ExecutionHostsInfo getHosts() {
		return hosts;
	}
	/**
	 * @param hosts the hosts to set
	 */
	public void setHosts(ExecutionHostsInfo hosts) {
		this.hosts = hosts;
	}
	/**
	 * @return the baseInfo
	 */
	public ExecutionBaseInfo getBaseInfo() {
		return baseInfo;
	}
	/**
	 * @param baseInfo the baseInfo to set
	 */
	public void setBaseInfo(ExecutionBaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}
	/**
	 * @return the varInfo
	 */
	public ExecutionVariationInfo getVarInfo() {
		return varInfo;
	}
	/**
	 * @param varInfo the varInfo to set
	 */
	public void setVarInfo(ExecutionVariationInfo varInfo) {
		this.varInfo = varInfo;
	}
	/**
	 * @return the exportInfo
	 */
	public ExecutionExportResultInfo getExportInfo() {
		return exportInfo;
	}
	/**
	 * @param exportInfo the exportInfo to set
	 */
	public void setExportInfo(ExecutionExportResultInfo exportInfo) {
		this.exportInfo = exportInfo;
	}
	/**
	 * @return the uploadInfo
	 */
	public ExecutionUploadResultToRepoInfo getUploadInfo() {
		return uploadInfo;
	}
	/**
	 * @param uploadInfo the uploadInfo to set
	 */
	public void setUploadInfo(ExecutionUploadResultToRepoInfo uploadInfo) {
		this.uploadInfo = uploadInfo;
	}
	/**
	 * @return the uploadET
	 */
	public ExecutionUploadToExtenalToolInfo getUploadET() {
		return uploadET;
	}
	/**
	 * @param uploadET the uploadET to set
	 */
	public void setUploadET(ExecutionUploadToExtenalToolInfo uploadET) {
		this.uploadET = uploadET;
	}
	/**
	 * @return the timeTravelInfo
	 */
	public ExecutionTimeTravelingInfo getTimeTravelInfo() {
		return timeTravelInfo;
	}
	/**
	 * @param timeTravelInfo the timeTravelInfo to set
	 */
	public void setTimeTravelInfo(ExecutionTimeTravelingInfo timeTravelInfo) {
		this.timeTravelInfo = timeTravelInfo;
	}
	/**
	 * @return the requestId
	 */
	public String getRequestId() {
		return requestId;
	}
	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	/**
	 * @return the screenRecordInfo
	 */
	public ExecutionScreenRecordingInfo getScreenRecordInfo() {
		return screenRecordInfo;
	}
	/**
	 * @param screenRecordInfo the screenRecordInfo to set
	 */
	public void setScreenRecordInfo(ExecutionScreenRecordingInfo screenRecordInfo) {
		this.screenRecordInfo = screenRecordInfo;
	}

}
