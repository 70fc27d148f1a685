/*
 * Describes a target in TFS: the parent item, the test item, and the session, project, build
 * number and work item query. Every field starts as an empty string and each setter stores its
 * argument as is, so null appears only if a caller passes it.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMDestination;

public class TFSDestination extends TMDestination {

    /**
     * Parent id and type are kept as plain strings; nothing here checks them.
     */
    private String externalParentId = "";
    private String externalParentType = "";

    /**
     * The four test item fields are set independently, so they can describe different items if a
     * caller updates only some of them.
     */
    private String externalTestItemId = "";
    private String externalTestItemName = "";
    private String externalTestItemType = "";
    private String externalTestItemPath = "";

    private String externalSession = "";
    private String externalProject = "";
    private String externalBuildNumber = "";
    private String workItemQuery = "";

    public String getExternalParentId() {
        return externalParentId;
    }

    public void setExternalParentId(String parentId) {
        this.externalParentId = parentId;
    }

    public String getExternalParentType() {
        return externalParentType;
    }

    public void setExternalParentType(String parentType) {
        this.externalParentType = parentType;
    }

    public String getExternalTestItemId() {
        return externalTestItemId;
    }

    public void setExternalTestItemId(String entityId) {
        this.externalTestItemId = entityId;
    }

    public String getExternalTestItemType() {
        return externalTestItemType;
    }

    public void setExternalTestItemType(String entityType) {
        this.externalTestItemType = entityType;
    }

    /**
     * Returns externalSession, the same value as getExternalSession.
     */
    public String getTfsSession() {
        return externalSession;
    }

    /**
     * Same field as getTfsSession; setExternalSession changes both results.
     */
    public String getExternalSession() {
        return externalSession;
    }

    public void setExternalSession(String externalSession) {
        this.externalSession = externalSession;
    }

    public String getExternalProject() {
        return externalProject;
    }

    public void setExternalProject(String externalProject) {
        this.externalProject = externalProject;
    }

    public String getExternalTestItemName() {
        return externalTestItemName;
    }

    public void setExternalTestItemName(String exteralTestItemName) {
        this.externalTestItemName = exteralTestItemName;
    }

    public String getExternalTestItemPath() {
        return externalTestItemPath;
    }

    public void setExternalTestItemPath(String exteralTestItemPath) {
        this.externalTestItemPath = exteralTestItemPath;
    }

    public String getExternalBuildNumber() {
        return externalBuildNumber;
    }

    public void setExternalBuildNumber(String exteralBuildNumber) {
        this.externalBuildNumber = exteralBuildNumber;
    }

    /**
     * Query text is stored verbatim; no parsing happens here.
     */
    public String getWorkItemQuery() {
        return workItemQuery;
    }

    public void setWorkItemQuery(String workItemQuery) {
        this.workItemQuery = workItemQuery;
    }
}
