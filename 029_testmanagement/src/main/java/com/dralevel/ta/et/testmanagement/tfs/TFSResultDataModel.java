/*
 * Serializable bean of string settings and a list of TMModelResult entries, passed around as one
 * value for a result upload; it does no work beyond its getters and setters.
 */
package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMModelResult;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the result list, so every TMModelResult in it must be
 * serializable or writing fails with NotSerializableException.
 */
public class TFSResultDataModel implements Serializable{
	private static final long serialVersionUID = 1L;	
	
	/**
	 * String fields start as the empty string, so getters return "" rather than null unless a
	 * setter is given null.
	 */
	private String sUserId = "";
	/**
	 * Unlike the strings this starts null, so callers must check it before iterating.
	 */
	private List<TMModelResult> resultEntityInfo = null;
	
	private String sServerId = "";
	private String sProjectId = "";
	
	private String sUploadFileType = "";
	/**
	 * The file size is held as a string, so no parsing or range check happens here.
	 */
	private String sUploadFileSize = "";
	private String sTfsTestId = "";
	private String sTfsTestType = "";
	private String sTfsProject = "";
	private String sTfsPath = "";

	private String sUploadCondition = "";
	private String sBuildNumber = "";
		
	private String workItemQuery = "";
	
	public String getUserId() {
		return sUserId;
	}
	public void setUserId(String id) {
		sUserId = id;
	}
	
	public List<TMModelResult> getResultEntityInfo() {
		return resultEntityInfo;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through this model.
	 */
	public void setResultEntityInfo(List<TMModelResult> resultEntityInfo) {
		this.resultEntityInfo = resultEntityInfo;
	}
	
	public String getServerId() {
		return sServerId;
	}
	public void setServerId(String serverId) {
		sServerId = serverId;
	}
	public String getProjectId() {
		return sProjectId;
	}
	public void setProjectId(String projectId) {
		sProjectId = projectId;
	}
	
	public String getUploadFileType() {
		return sUploadFileType;
	}
	public void setUploadFileType(String resultFileType) {
		sUploadFileType = resultFileType;
	}
	
	public String getUploadFileSize() {
		return sUploadFileSize;
	}

	public void setUploadFileSize(String resultFileSize) {
		this.sUploadFileSize = resultFileSize;
	}
	
	public String getTfsTestId() {
		return sTfsTestId;
	}
	public void setTfsTestId(String tfsTestId) {
		sTfsTestId = tfsTestId;
	}
	
	public String getTfsTestType() {
		return sTfsTestType;
	}
	public void setTfsTestType(String tfsTestType) {
		this.sTfsTestType = tfsTestType;
	}
	
	public String getTfsProject() {
		return sTfsProject;
	}
	public void setTfsProject(String tfsProject) {
		sTfsProject = tfsProject;
	}
	
	public String getTfsPath() {
		return sTfsPath;
	}
	public void setTfsPath(String tfsPath) {
		sTfsPath = tfsPath;
	}
	
	public String getUploadCondition() {
		return sUploadCondition;
	}
	public void setUploadCondition(String condition) {
		sUploadCondition = condition;
	}
	
	public String getBuildNumber() {
		return sBuildNumber;
	}
	public void setBuildNumber(String buildNumber) {
		sBuildNumber = buildNumber;
	}

	public String getWorkItemQuery() {
		return workItemQuery;
	}

	/**
	 * Stored and returned like the other string fields, with no check on the query text.
	 */
	public void setWorkItemQuery(String workItemQuery) {
		this.workItemQuery = workItemQuery;
	}

}
