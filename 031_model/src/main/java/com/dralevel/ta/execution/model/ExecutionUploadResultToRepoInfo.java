/*
 * Serializable value object carrying the path that results are uploaded to, plus two condition
 * strings: general upload conditions and TFS attachment conditions. All three are set by the
 * constructor and can be replaced through setters. None of them is parsed or validated here.
 */
package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * This class contains upload result information
 *
 */
public class ExecutionUploadResultToRepoInfo implements Serializable {
    private static final long serialVersionUID = -5852566931609096575L;

    /**
     * A full path
     */
    private String uploadToReposPath = "";

    /**
     * Uploads conditions
     */
    private String uploadConditions = "";

    /**
     * Uploads TFS conditions
     */
    private String tfsAttachmentConditions = "";

    /**
     * Constructor
     * @param uploadToReposPath
     * @param uploadConditions
     * @param tfsAttachmentConditions 
     */
    public ExecutionUploadResultToRepoInfo(String uploadToReposPath,
                                           String uploadConditions,
                                           String tfsAttachmentConditions) {
        // The arguments are stored as given, so a null argument replaces the empty-string default.
        this.uploadToReposPath = uploadToReposPath;
        this.uploadConditions = uploadConditions;
        this.tfsAttachmentConditions = tfsAttachmentConditions;
    }

    public String getUploadToReposPath() {
        return uploadToReposPath;
    }

    public void setUploadToReposPath(String uploadToReposPath) {
        this.uploadToReposPath = uploadToReposPath;
    }

    public String getUploadConditions() {
        return uploadConditions;
    }

    public void setUploadConditions(String uploadConditions) {
        this.uploadConditions = uploadConditions;
    }

    public String getTFSAttachmentConditions() {
        return tfsAttachmentConditions;
    }

    public void setTFSAttachmentConditions(String tfsAttachmentConditions) {
        this.tfsAttachmentConditions = tfsAttachmentConditions;
    }

    @Override
    public String toString() {
        // The text lists the path and the upload conditions; the TFS attachment conditions are not
        // part of it.
        return "ExecutionUploadResultToRepoInfo [uploadToReposPath="
                + uploadToReposPath + ", uploadConditions=" + uploadConditions
                + "]";
    }

}
