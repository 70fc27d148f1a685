/*
 * Holds the settings for one batch run as a serializable bean: project, run name, variations, link
 * versions, modules, upload and export options, user-defined fields, pre-run settings and terminal
 * mode. Every setter returns this, so callers can chain calls after the no-argument constructor.
 * No value is checked or defaulted here. Every reference field stays null and
 * runOnSeparateTerminals stays false until it is set. The getters return the same array, map and
 * list objects that the setters stored.
 */
package com.dralevel.ta.execution.model;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BatchFileInfo implements Serializable{

	/**
	 * The explicit serialVersionUID fixes the stream identity, so changing it makes earlier
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3095204182779699305L;
	private String absolutePathFile;
	private Project project;
	private String runName;
	private String variations;
	private String linkVersions;
	private String runRemarks;
	/**
	 * The array is stored by reference, so later changes to the caller's array show through
	 * getModuleNames.
	 */
	private String[] moduleNames;
	private String uploadResultToReposPath;
	private String uploadResultConditions;
	/**
	 * The map is null until set, not empty, so readers must check for null before looking up keys.
	 */
	private Map<String, String> userDefinedFields;
	// time traveling
	private String timeTravelingRevision;
	// exported result
	private String uploadResultFileType;
	private String strTFSUploadAttachmentCondition;
	
	/**
	 * The list is null until set, so callers must check for null before iterating.
	 */
	private List<PrerunSettingRequest> preRunSettingList;

	/**
	 * A primitive, so it reads false when never set and cannot be null.
	 */
	private boolean runOnSeparateTerminals;

	public BatchFileInfo() {

	}
	public String getAbsolutePathFile() {
		return absolutePathFile;
	}
	/**
	 * Returning this allows chains such as new BatchFileInfo().setProject(p).setRunName(n), with
	 * the setters applied left to right.
	 */
	public BatchFileInfo setAbsolutePathFile(String absolutePathFile) {
		this.absolutePathFile = absolutePathFile;
		return this;
	}
	public Project getProject() {
		return project;
	}
	public BatchFileInfo setProject(Project project) {
		this.project = project;
		return this;
	}
	public String getRunName() {
		return runName;
	}
	public BatchFileInfo setRunName(String runName) {
		this.runName = runName;
		return this;
	}
	public String getVariations() {
		return variations;
	}
	public BatchFileInfo setVariations(String variations) {
		this.variations = variations;
		return this;
	}
	public String getLinkVersions() {
		return linkVersions;
	}
	public BatchFileInfo setLinkVersions(String linkVersions) {
		this.linkVersions = linkVersions;
		return this;
	}
	public String getRunRemarks() {
		return runRemarks;
	}
	public BatchFileInfo setRunRemarks(String runRemarks) {
		this.runRemarks = runRemarks;
		return this;
	}
	public String[] getModuleNames() {
		return moduleNames;
	}
	public BatchFileInfo setModuleNames(String[] moduleNames) {
		this.moduleNames = moduleNames;
		return this;
	}
	public String getUploadResultToReposPath() {
		return uploadResultToReposPath;
	}
	public BatchFileInfo setUploadResultToReposPath(String uploadResultToReposPath) {
		this.uploadResultToReposPath = uploadResultToReposPath;
		return this;
	}
	public String getUploadResultConditions() {
		return uploadResultConditions;
	}

	public BatchFileInfo setUploadResultConditions(String uploadResultConditions) {
		this.uploadResultConditions = uploadResultConditions;
		return this;
	}

	public Map<String, String> getUserDefinedFields() {
		return userDefinedFields;
	}
	/**
	 * Stores the caller's map itself, so entries added to it afterwards also appear here.
	 */
	public BatchFileInfo setUserDefinedFields(Map<String, String> userDefinedFields) {
		this.userDefinedFields = userDefinedFields;
		return this;
	}
	public String getTimeTravelingRevision() {
		return timeTravelingRevision;
	}
	public BatchFileInfo setTimeTravelingRevision(String timeTravelingRevision) {
		this.timeTravelingRevision = timeTravelingRevision;
		return this;
	}
	public String getUploadResultFileType() {
		return uploadResultFileType;
	}
	public BatchFileInfo setUploadResultFileType(String uploadResultFileType) {
		this.uploadResultFileType = uploadResultFileType;
		return this;
	}
	public String getStrTFSUploadAttachmentCondition() {
		return strTFSUploadAttachmentCondition;
	}
	public BatchFileInfo setStrTFSUploadAttachmentCondition(
			String strTFSUploadAttachmentCondition) {
		this.strTFSUploadAttachmentCondition = strTFSUploadAttachmentCondition;
		return this;
	}

	public List<PrerunSettingRequest> getPreRunSettingList() {
		return preRunSettingList;
	}
	/**
	 * Stores the given list as is; passing null clears any earlier list.
	 */
	public BatchFileInfo setPreRunSettingList(
			List<PrerunSettingRequest> preRunSettingList) {
		this.preRunSettingList = preRunSettingList;
		return this;
	}

	public boolean isRunOnSeparateTerminals() {
		return runOnSeparateTerminals;
	}

	/**
	 * Returns this like the other setters, so it can sit anywhere in a chain.
	 */
	public BatchFileInfo setRunOnSeparateTerminals(boolean runOnSeparateTerminals) {
		this.runOnSeparateTerminals = runOnSeparateTerminals;
		return this;
	}
}
