/*
 * Groups six independent boolean switches for working with an external tool. Four govern uploading
 * test modules and test cases, and two govern importing. Every switch starts false, so a fresh
 * instance enables nothing until setters run. There are no checks between flags, so callers keep
 * combinations consistent themselves. Unlike most of the other models in this package, it does not
 * implement Serializable.
 */
package com.dralevel.ta.model.externaltool;

public class ExternalToolSettings {
    // upload
    private boolean isUploadTestModuleToExternalTool = false;
    /**
     * Each flag is set explicitly to false, matching the Java default, so a new instance starts
     * with everything off.
     */
    private boolean isUploadTestCaseToExternalTool = false;
    private boolean isKeepFolderStructureWhenUploading = false;
    /**
     * Applies to uploading; importing has its own find-in-project flag below, so the two flows can
     * be set differently.
     */
    private boolean isFindInProject = false;
    // import
    private boolean isKeepFolderStructureWhenImporting = false;
    /**
     * Kept separate from isFindInProject, so lookups while importing are switched on their own.
     */
    private boolean isFindInProjectWhenImporting = false;

    public ExternalToolSettings() {
        // All state comes from the field initialisers; this constructor only runs Object's
        // constructor.
        super();
    }

    /**
     * @return the isUploadTestModuleToExternalTool
     */
    public boolean isUploadTestModuleToExternalTool() {
        return isUploadTestModuleToExternalTool;
    }

    /**
     * @param isUploadTestModuleToExternalTool the isUploadTestModuleToExternalTool to set
     */
    public void setUploadTestModuleToExternalTool(boolean isUploadTestModuleToExternalTool) {
        this.isUploadTestModuleToExternalTool = isUploadTestModuleToExternalTool;
    }

    /**
     * @return the isUploadTestCaseToExternalTool
     */
    public boolean isUploadTestCaseToExternalTool() {
        return isUploadTestCaseToExternalTool;
    }

    /**
     * @param isUploadTestCaseToExternalTool the isUploadTestCaseToExternalTool to set
     */
    public void setUploadTestCaseToExternalTool(boolean isUploadTestCaseToExternalTool) {
        this.isUploadTestCaseToExternalTool = isUploadTestCaseToExternalTool;
    }

    /**
     * @return the isKeepFolderStructureWhenUploading
     */
    public boolean isKeepFolderStructureWhenUploading() {
        return isKeepFolderStructureWhenUploading;
    }

    /**
     * @param isKeepFolderStructureWhenUploading the isKeepFolderStructureWhenUploading to set
     */
    public void setKeepFolderStructureWhenUploading(boolean isKeepFolderStructureWhenUploading) {
        this.isKeepFolderStructureWhenUploading = isKeepFolderStructureWhenUploading;
    }

    /**
     * @return the isFindInProject
     */
    public boolean isFindInProject() {
        return isFindInProject;
    }

    /**
     * @param isFindInProject the isFindInProject to set
     */
    public void setFindInProject(boolean isFindInProject) {
        this.isFindInProject = isFindInProject;
    }

    /**
     * @return the isKeepFolderStructureWhenImporting
     */
    public boolean isKeepFolderStructureWhenImporting() {
        return isKeepFolderStructureWhenImporting;
    }

    /**
     * @param isKeepFolderStructureWhenImporting the isKeepFolderStructureWhenImporting to set
     */
    public void setKeepFolderStructureWhenImporting(boolean isKeepFolderStructureWhenImporting) {
        this.isKeepFolderStructureWhenImporting = isKeepFolderStructureWhenImporting;
    }

    /**
     * @return the isFindInProjectWhenImporting
     */
    public boolean isFindInProjectWhenImporting() {
        return isFindInProjectWhenImporting;
    }

    /**
     * @param isFindInProjectWhenImporting the isFindInProjectWhenImporting to set
     */
    public void setFindInProjectWhenImporting(boolean isFindInProjectWhenImporting) {
        this.isFindInProjectWhenImporting = isFindInProjectWhenImporting;
    }
}
