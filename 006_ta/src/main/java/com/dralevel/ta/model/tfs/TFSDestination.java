/*
 * Extends TMDestination with the details of where a TFS transfer goes, such as the parent item,
 * the test item, the session, the project, a build number, a work item query, import options and
 * ids to skip. Every string field starts as an empty string rather than null, so callers can read
 * it before any setter runs. optionsInfo is the only field left null by default.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.ImportTestOptionsInfo;
import com.dralevel.ta.model.externaltool.testmanagement.TMDestination;

import java.util.ArrayList;
import java.util.List;

public class TFSDestination extends TMDestination{
	
	private String externalParentId = ""; //$NON-NLS-1$
	private String externalParentType = ""; //$NON-NLS-1$
	private String externalTestItemId = ""; //$NON-NLS-1$
	private String externalTestItemName = ""; //$NON-NLS-1$
	private String externalTestItemType = ""; //$NON-NLS-1$
	private String externalTestItemPath = ""; //$NON-NLS-1$
	private String externalSession = ""; //$NON-NLS-1$
	private String externalProject = ""; //$NON-NLS-1$
	private String externalBuildNumber = ""; //$NON-NLS-1$
	private String workItemQuery = ""; //$NON-NLS-1$
	/**
	 * Stays null until setOptionsInfo is called, so callers must check it before use.
	 */
	private ImportTestOptionsInfo optionsInfo;
	/**
	 * Starts as an empty list, and the getter hands out this same list, so adding ids through it
	 * changes this destination directly.
	 */
	private List<String> listIgnoreId = new ArrayList<String>();

	public String getExternalParentId() {
		return this.externalParentId;
	}

	/**
	 * Parent id and parent type are stored separately, and nothing checks that both are set
	 * together.
	 */
	public void setExternalParentId(final String parentId) {
		this.externalParentId = parentId;
	}

	public String getExternalParentType() {
		return this.externalParentType;
	}

	public void setExternalParentType(final String parentType) {
		this.externalParentType = parentType;
	}

	public String getExternalTestItemId() {
		return this.externalTestItemId;
	}

	public void setExternalTestItemId(final String entityId) {
		this.externalTestItemId = entityId;
	}

	public String getExternalTestItemType() {
		return this.externalTestItemType;
	}
	
	public void setExternalTestItemType(final String entityType) {
		this.externalTestItemType = entityType;
	}

	/**
	 * Reads the same externalSession field as getExternalSession; it has no setter of its own, so
	 * setExternalSession changes what both getters return.
	 */
	public String getTfsSession() {
		return this.externalSession;
	}

	/**
	 * Gets the external session.
	 *
	 * @return the external session
	 */
	public String getExternalSession() {
		return this.externalSession;
	}

	/**
	 * Sets the external session.
	 *
	 * @param externalSession the new external session
	 */
	public void setExternalSession(final String externalSession) {
		this.externalSession = externalSession;
	}

	/**
	 * Gets the external project.
	 *
	 * @return the external project
	 */
	public String getExternalProject() {
		return this.externalProject;
	}

	/**
	 * Sets the external project.
	 *
	 * @param externalProject the new external project
	 */
	public void setExternalProject(final String externalProject) {
		this.externalProject = externalProject;
	}

	public String getExternalTestItemName() {
		return this.externalTestItemName;
	}
	
	public void setExternalTestItemName(final String exteralTestItemName) {
		this.externalTestItemName = exteralTestItemName;
	}
	
	public String getExternalTestItemPath() {
		return this.externalTestItemPath;
	}
	
	public void setExternalTestItemPath(final String exteralTestItemPath) {
		this.externalTestItemPath = exteralTestItemPath;
	}
	
	public String getExternalBuildNumber() {
		return this.externalBuildNumber;
	}
	
	public void setExternalBuildNumber(final String exteralBuildNumber) {
		this.externalBuildNumber = exteralBuildNumber;
	}
	
	public String getWorkItemQuery() {
		return this.workItemQuery;
	}
	
	public void setWorkItemQuery(final String workItemQuery) {
		this.workItemQuery = workItemQuery;
	}
	
	public ImportTestOptionsInfo getOptionsInfo() {
		return this.optionsInfo;
	}
	
	public void setOptionsInfo(final ImportTestOptionsInfo optionsInfo) {
		this.optionsInfo = optionsInfo;
	}
	
	public List<String> getListIgnoreId() {
		return this.listIgnoreId;
	}
	
	/**
	 * Stores the given list reference as is and replaces the default, so passing null makes
	 * getListIgnoreId return null.
	 */
	public void setListIgnoreId(final List<String> listIgnoreId) {
		this.listIgnoreId = listIgnoreId;
	}
}
