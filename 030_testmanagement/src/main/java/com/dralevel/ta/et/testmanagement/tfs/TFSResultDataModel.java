package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMModelResult;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * This class used to store uploading result data from reporter.
 */
public class TFSResultDataModel implements Serializable {

    /**
     * <p>
     * This constant indicates the ID of this class used for serializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * <p>
     * This object holds the user ID variable.
     */
    private String sUserId = "";

    /**
     * <p>
     * This object holds the result entity information.
     */
    private List<TMModelResult> resultEntityInfo = null;

    /**
     * <p>
     * This object holds the server ID variable.
     */
    private String sServerId = "";

    /**
     * <p>
     * This object holds the project ID variable.
     */
    private String sProjectId = "";

    /**
     * <p>
     * This object holds the upload file type variable.
     */
    private String sUploadFileType = "";

    /**
     * <p>
     * This object holds the upload file size variable.
     */
    private String sUploadFileSize = "";

    /**
     * <p>
     * This object holds the test ID variable.
     */
    private String sTfsTestId = "";

    /**
     * <p>
     * This object holds the test type variable.
     */
    private String sTfsTestType = "";

    /**
     * <p>
     * This object holds the TFS project variable.
     */
    private String sTfsProject = "";

    /**
     * <p>
     * This object holds the TFS path variable.
     */
    private String sTfsPath = "";

    /**
     * <p>
     * This object holds the upload condition variable.
     */
    private String sUploadCondition = "";

    /**
     * <p>
     * This object holds the build number.
     */
    private String sBuildNumber = "";
    /**
     * <p>
     * This object holds the work item query.
     */
    private String workItemQuery = "";

    /**
     * <p>
     * This object holds the XSLT string for TFS.
     */
    private String customizedXSLTForTFS = "";

    /**
     * web service UI Client SessionId
     */
    private String wsUiSessionId = "";

    /**
     * <p>
     * This method is used to get User ID
     *
     * @return sUserId
     */
    public String getUserId() {
        // The String fields start as "" rather than null. The setters store whatever they get,
        // null included, so a getter can still return null.
        return sUserId;
    }

    /**
     * <p>
     * This method is used to set User ID
     *
     * @param sUserId
     */
    public void setUserId(final String sUserId) {
        this.sUserId = sUserId;
    }

    /**
     * <p>
     * This method is used to get result Entity Information
     *
     * @return resultEntityInfo
     */
    public List<TMModelResult> getResultEntityInfo() {
        // This field starts as null, unlike the String fields. The getter returns the stored list
        // itself, so changes a caller makes to it show up here.
        return resultEntityInfo;
    }

    /**
     * <p>
     * This method is used to set result Entity Information.
     *
     * @param resultEntityInfo
     */
    public void setResultEntityInfo(final List<TMModelResult> resultEntityInfo) {
        // The caller's list is kept without a copy. To serialize this object, the list and every
        // TMModelResult in it must be serializable, or writing fails with
        // NotSerializableException.
        this.resultEntityInfo = resultEntityInfo;
    }

    /**
     * <p>
     * This method is used to get Server ID.
     *
     * @return sServerId
     */
    public String getServerId() {
        return sServerId;
    }

    /**
     * <p>
     * This method is used to set Server ID.
     *
     * @param sServerId
     */
    public void setServerId(final String sServerId) {
        this.sServerId = sServerId;
    }

    /**
     * <p>
     * This method is used to get Project ID.
     *
     * @return sProjectId
     */
    public String getProjectId() {
        return sProjectId;
    }

    /**
     * <p>
     * This method is used to set Project ID.
     *
     * @param sProjectId
     */
    public void setProjectId(final String sProjectId) {
        this.sProjectId = sProjectId;
    }

    /**
     * <p>
     * This method is used to get upload file type.
     *
     * @return sUploadFileType
     */
    public String getUploadFileType() {
        return sUploadFileType;
    }

    /**
     * <p>
     * This method is used to set upload file type.
     *
     * @param sUploadFileType
     */
    public void setUploadFileType(final String sUploadFileType) {
        this.sUploadFileType = sUploadFileType;
    }

    /**
     * <p>
     * This method is used to get upload file size.
     *
     * @return sUploadFileSize
     */
    public String getUploadFileSize() {
        // The size is held as text. Nothing here checks that it is a number or non-negative.
        return sUploadFileSize;
    }

    /**
     * <p>
     * This method is used to set upload file size.
     *
     * @param sUploadFileSize
     */
    public void setUploadFileSize(final String sUploadFileSize) {
        this.sUploadFileSize = sUploadFileSize;
    }

    /**
     * <p>
     * This method is used to get TFS test ID.
     *
     * @return sTfsTestId
     */
    public String getTfsTestId() {
        return sTfsTestId;
    }

    /**
     * <p>
     * This method is used to set TFS test ID.
     *
     * @param sTfsTestId
     */
    public void setTfsTestId(final String sTfsTestId) {
        // The id and type are independent strings. Nothing in this class keeps them consistent
        // with each other.
        this.sTfsTestId = sTfsTestId;
    }

    /**
     * <p>
     * This method is used to get TFS Test Type.
     *
     * @return sTfsTestType
     */
    public String getTfsTestType() {
        return sTfsTestType;
    }

    /**
     * <p>
     * This method is used to set TFS Test Type.
     *
     * @param sTfsTestType
     */
    public void setTfsTestType(final String sTfsTestType) {
        this.sTfsTestType = sTfsTestType;
    }

    /**
     * <p>
     * This method is used to get TFS Project.
     *
     * @return sTfsProject
     */
    public String getTfsProject() {
        return sTfsProject;
    }

    /**
     * <p>
     * This method is used to set TFS Project.
     *
     * @param sTfsProject
     */
    public void setTfsProject(final String sTfsProject) {
        this.sTfsProject = sTfsProject;
    }

    /**
     * <p>
     * This method is used to get TFS Path.
     *
     * @return sTfsPath
     */
    public String getTfsPath() {
        return sTfsPath;
    }

    /**
     * <p>
     * This method is used to set TFS Path.
     *
     * @param sTfsPath
     */
    public void setTfsPath(final String sTfsPath) {
        this.sTfsPath = sTfsPath;
    }

    /**
     * <p>
     * This method is used to get Upload Condition.
     *
     * @return sUploadCondition
     */
    public String getUploadCondition() {
        return sUploadCondition;
    }

    /**
     * <p>
     * This method is used to set Upload Condition.
     *
     * @param sUploadCondition
     */
    public void setUploadCondition(final String sUploadCondition) {
        this.sUploadCondition = sUploadCondition;
    }

    /**
     * <p>
     * This method is used to get build number.
     *
     * @return sBuildNumber
     */
    public String getBuildNumber() {
        return sBuildNumber;
    }

    /**
     * <p>
     * This method is used to set build number.
     *
     * @param sBuildNumber
     */
    public void setBuildNumber(final String sBuildNumber) {
        this.sBuildNumber = sBuildNumber;
    }

    /**
     * <p>
     * This method is used to get work item query.
     *
     * @return workItemQuery
     */
    public String getWorkItemQuery() {
        return workItemQuery;
    }

    /**
     * <p>
     * This method is used to set work item query.
     *
     * @param workItemQuery
     */
    public void setWorkItemQuery(final String workItemQuery) {
        // The query text is stored as given. Nothing here parses or checks it.
        this.workItemQuery = workItemQuery;
    }

    /**
     * Set XSLT value
     *
     * @param customizedXSLTForTFS the XSLT value for TFS
     */
    public void setCustomizedXSLTForTFS(final String customizedXSLTForTFS) {
        // The default is the empty string. Passing null replaces it with null.
        this.customizedXSLTForTFS = customizedXSLTForTFS;
    }

    /**
     * Get XSLT value
     *
     * @return the XSLT value for TFS
     */
    public String getCustomizedXSLTForTFS() {
        return customizedXSLTForTFS;
    }

    /**
     * @return the web service UI client session ID
     */
    public String getWsUiSessionId() {
        return wsUiSessionId;
    }

    /**
     * @param wsUiSessionId the web service UI client session ID
     */
    public void setWsUiSessionId(final String wsUiSessionId) {
        this.wsUiSessionId = wsUiSessionId;
    }
}
