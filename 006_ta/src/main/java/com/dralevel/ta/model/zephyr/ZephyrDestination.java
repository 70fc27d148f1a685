/*
 * Destination options for importing tests into Zephyr, extending the generic test management
 * destination with a release, repository tree node and node type, attachment and project-scan
 * flags, import options and a list of ids to skip. It holds data only; every member is a plain
 * getter or setter.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.ImportTestOptionsInfo;
import com.dralevel.ta.model.externaltool.testmanagement.TMDestination;

import java.util.ArrayList;
import java.util.List;

public class ZephyrDestination extends TMDestination{
	
	/**
	 * Defaults: attachments are included and project scanning is off unless a caller changes them.
	 */
	private boolean includeAttachment = true;
	private boolean isScanInProject = false;
	private String releaseId;
	private String repoTreeId;
	private String selectedNodeType;
	private ImportTestOptionsInfo optionsInfo;
	/**
	 * Starts as an empty, non-null list; the getter hands out this same list, so callers adding to
	 * it change the destination directly.
	 */
	private List<String> listIgnoreId = new ArrayList<String>();
	
	public ZephyrDestination() {
		super();
	}
	
	public boolean isIncludeAttachment() {
		return includeAttachment;
	}
	
	public void setIncludeAttachment(boolean includeAttachment) {
		this.includeAttachment = includeAttachment;
	}
	
	public boolean isScanInProject() {
		return isScanInProject;
	}
	
	public void setScanInProject(boolean isScanInProject) {
		this.isScanInProject = isScanInProject;
	}
	
	public String getReleaseId() {
		return releaseId;
	}
	
	public void setReleaseId(String releaseId) {
		this.releaseId = releaseId;
	}
	
	public String getRepoTreeId() {
		return repoTreeId;
	}
	
	public void setRepoTreeId(String repoTreeId) {
		this.repoTreeId = repoTreeId;
	}
	
	public String getSelectedNodeType() {
		return selectedNodeType;
	}
	
	public void setSelectedNodeType(String selectedNodeType) {
		this.selectedNodeType = selectedNodeType;
	}
	
	public ImportTestOptionsInfo getOptionsInfo() {
		return optionsInfo;
	}
	
	public void setOptionsInfo(ImportTestOptionsInfo optionsInfo) {
		this.optionsInfo = optionsInfo;
	}
	
	public List<String> getListIgnoreId() {
		return listIgnoreId;
	}
	
	/**
	 * Replaces the reference outright, so a null argument leaves getListIgnoreId returning null.
	 */
	public void setListIgnoreId(List<String> listIgnoreId) {
		this.listIgnoreId = listIgnoreId;
	}

}
