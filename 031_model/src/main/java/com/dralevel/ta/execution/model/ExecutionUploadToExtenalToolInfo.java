/*
 * Serializable bean describing how results go to an external test management tool: tool mode, test
 * set ID, upload file type, import mode, run ID and a query command, plus TFS destination and
 * upload options. Every setter returns this, so calls chain, as in new
 * ExecutionUploadToExtenalToolInfo().setRunId(id).setTFSTestPlanId(plan). The TFS fields and the
 * attachment flag can only be set in this class, not read back.
 */
package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * TestManagement information bean
 *
 */
public class ExecutionUploadToExtenalToolInfo implements Serializable {
    private static final long serialVersionUID = 2777235069008371536L;

    /**
     * This field, the test set ID and the file type have no initializer, so with the no-argument
     * constructor they stay null while the other text fields start empty.
     */
    private String externalToolMode;

    private String tmUploadTestSetId;

    private String tmUploadFileType;

    private String importLastInformationMode = "";

    /**
     * Test execution run id
     */
    private String runId = "";

    /**
     * This test will be executed if it matches query
     */
    private String externalQueryCommand = "";

    // TFS/Azure DevOps destination and upload options, as the execute dialog's TFS panel gives them.
    private String tfsTestPlanId = "";
    private String tfsTestSuiteId = "";
    private String tfsTestRunId = "";
    private String tfsConfigId = "";
    private String tfsRecursive = "";
    private String uploadingOption = "";
    /**
     * Stays false until setIncludeAttachment is called; neither constructor sets it.
     */
    private boolean includeAttachment;

    public ExecutionUploadToExtenalToolInfo() {
        super();
    }

    /**
     * @param externalToolMode
     * @param uploadToTMTestSetId
     * @param externalQueryCommand
     * @param tmType
     * @param importLastInformationMode
     * @param rundId
     */
    public ExecutionUploadToExtenalToolInfo(String externalToolMode,
                                            String uploadToTMTestSetId,
                                            String externalQueryCommand,
                                            String tmType,
                                            String importLastInformationMode,
                                            String rundId) {
        // The argument order differs from the field order: the third argument is the query command
        // and the fourth is the upload file type, stored in tmUploadFileType.
        super();
        this.externalToolMode = externalToolMode;
        this.tmUploadTestSetId = uploadToTMTestSetId;
        this.tmUploadFileType = tmType;
        this.importLastInformationMode = importLastInformationMode;
        this.runId = rundId;
        this.externalQueryCommand = externalQueryCommand;
    }

    /**
     * @return the externalToolMode
     */
    public String getExternalToolMode() {
        return externalToolMode;
    }

    /**
     * @param externalToolMode the externalToolMode to set
     */
    public ExecutionUploadToExtenalToolInfo setExternalToolMode(String externalToolMode) {
        this.externalToolMode = externalToolMode;
        // Returning this instead of void lets one expression set several fields; the same pattern
        // holds for each setter below.
        return this;
    }

    /**
     * @return the tmUploadTestSetId
     */
    public String getTmUploadTestSetId() {
        return tmUploadTestSetId;
    }

    /**
     * @param tmUploadTestSetId the tmUploadTestSetId to set
     */
    public ExecutionUploadToExtenalToolInfo setTmUploadTestSetId(String tmUploadTestSetId) {
        this.tmUploadTestSetId = tmUploadTestSetId;
        return this;
    }

    /**
     * @return the tmUploadFileType
     */
    public String getTmUploadFileType() {
        return tmUploadFileType;
    }

    /**
     * @param tmUploadFileType the tmUploadFileType to set
     */
    public ExecutionUploadToExtenalToolInfo setTmUploadFileType(String tmUploadFileType) {
        this.tmUploadFileType = tmUploadFileType;
        return this;
    }

    /**
     * @return the importLastInformationMode
     */
    public String getImportLastInformationMode() {
        return importLastInformationMode;
    }

    /**
     * @param importLastInformationMode the importLastInformationMode to set
     */
    public ExecutionUploadToExtenalToolInfo setImportLastInformationMode(String importLastInformationMode) {
        this.importLastInformationMode = importLastInformationMode;
        return this;
    }

    /**
     * @return the runId
     */
    public String getRunId() {
        return runId;
    }

    /**
     * @param runId the runId to set
     */
    public ExecutionUploadToExtenalToolInfo setRunId(String runId) {
        this.runId = runId;
        return this;
    }

    /**
     * @return the externalQueryCommand
     */
    public String getExternalQueryCommand() {
        return externalQueryCommand;
    }

    /**
     * @param externalQueryCommand the externalQueryCommand to set
     */
    public ExecutionUploadToExtenalToolInfo setExternalQueryCommand(String externalQueryCommand) {
        this.externalQueryCommand = externalQueryCommand;
        return this;
    }

    @Override
    public String toString() {
        // Only the first four fields appear here; the run ID, the query command and the TFS
        // options are left out of the text.
        return "ExecutionUploadToExtenalToolInfo [externalToolMode=" + externalToolMode
                + ", tmUploadTestSetId=" + tmUploadTestSetId
                + ", tmUploadFileType=" + tmUploadFileType
                + ", importLastInformationMode=" + importLastInformationMode
                + "]";
    }

    /**
     * The TFS setters store their argument as given, including null, which replaces the
     * empty-string default.
     */
    public ExecutionUploadToExtenalToolInfo setTFSTestPlanId(String tfsTestPlanId) {
        this.tfsTestPlanId = tfsTestPlanId;
        return this;
    }

    public ExecutionUploadToExtenalToolInfo setTFSTestSuiteId(String tfsTestSuiteId) {
        this.tfsTestSuiteId = tfsTestSuiteId;
        return this;
    }

    public ExecutionUploadToExtenalToolInfo setTFSTestRunId(String tfsTestRunId) {
        this.tfsTestRunId = tfsTestRunId;
        return this;
    }

    public ExecutionUploadToExtenalToolInfo setTFSConfigId(String tfsConfigId) {
        this.tfsConfigId = tfsConfigId;
        return this;
    }

    public ExecutionUploadToExtenalToolInfo setTFSRecursive(String tfsRecursive) {
        this.tfsRecursive = tfsRecursive;
        return this;
    }

    /**
     * The uploading option is free text and is stored without checking it against any set of
     * values.
     */
    public ExecutionUploadToExtenalToolInfo setUploadingOption(String uploadingOption) {
        this.uploadingOption = uploadingOption;
        return this;
    }

    public ExecutionUploadToExtenalToolInfo setIncludeAttachment(boolean includeAttachment) {
        this.includeAttachment = includeAttachment;
        return this;
    }
}
