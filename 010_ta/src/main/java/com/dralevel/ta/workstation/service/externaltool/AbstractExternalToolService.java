/*
 * Base for external tool services that reads and writes six shared boolean options of a tool's
 * settings object under one section of an IniFile. Loading and writing use the same six keys, so
 * values written by writeExternalToolSettings are read back by loadExternalToolSettings. Both go
 * through getABTValue and setABTValue, which subclasses may override, and writing leaves saving
 * the file to the caller.
 */
package com.dralevel.ta.workstation.service.externaltool;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.model.externaltool.ExternalToolSettings;

/**
 * The settings every external tool shares (upload and import options), kept under the tool's own
 * section of abt.ini.
 */
public abstract class AbstractExternalToolService<T extends ExternalToolSettings> implements IExternalToolService<T> {

    /**
     * Keys within the tool's section; changing a key's text orphans the values stored under the
     * old one, since loading then falls back to the object's current value.
     */
    static final String UPLOAD_TEST_MODULE = "upload test module";
    static final String UPLOAD_TEST_CASE = "upload test case";
    static final String KEEP_FOLDERS_UPLOADING = "keep folder structure when uploading";
    static final String FIND_IN_PROJECT = "find in project";
    static final String KEEP_FOLDERS_IMPORTING = "keep folder structure when importing";
    static final String FIND_IN_PROJECT_IMPORTING = "find in project when importing";

    /** Fills the shared options from the section; a missing key keeps the object's value. */
    protected void loadExternalToolSettings(IniFile abtIniFile, String section, T settings) {
        // Each getter's current value is passed as the default, so a settings object with find in
        // project true and no such key in the section stays true.
        settings.setUploadTestModuleToExternalTool(
                getABTValue(abtIniFile, section, UPLOAD_TEST_MODULE, settings.isUploadTestModuleToExternalTool()));
        settings.setUploadTestCaseToExternalTool(
                getABTValue(abtIniFile, section, UPLOAD_TEST_CASE, settings.isUploadTestCaseToExternalTool()));
        settings.setKeepFolderStructureWhenUploading(
                getABTValue(abtIniFile, section, KEEP_FOLDERS_UPLOADING, settings.isKeepFolderStructureWhenUploading()));
        settings.setFindInProject(getABTValue(abtIniFile, section, FIND_IN_PROJECT, settings.isFindInProject()));
        settings.setKeepFolderStructureWhenImporting(
                getABTValue(abtIniFile, section, KEEP_FOLDERS_IMPORTING, settings.isKeepFolderStructureWhenImporting()));
        settings.setFindInProjectWhenImporting(
                getABTValue(abtIniFile, section, FIND_IN_PROJECT_IMPORTING, settings.isFindInProjectWhenImporting()));
    }

    /**
     * Writes all six keys even when they hold the object's defaults, so the section always ends up
     * with the full set.
     */
    protected void writeExternalToolSettings(IniFile abtIniFile, String section, T settings) {
        setABTValue(abtIniFile, section, UPLOAD_TEST_MODULE, settings.isUploadTestModuleToExternalTool());
        setABTValue(abtIniFile, section, UPLOAD_TEST_CASE, settings.isUploadTestCaseToExternalTool());
        setABTValue(abtIniFile, section, KEEP_FOLDERS_UPLOADING, settings.isKeepFolderStructureWhenUploading());
        setABTValue(abtIniFile, section, FIND_IN_PROJECT, settings.isFindInProject());
        setABTValue(abtIniFile, section, KEEP_FOLDERS_IMPORTING, settings.isKeepFolderStructureWhenImporting());
        setABTValue(abtIniFile, section, FIND_IN_PROJECT_IMPORTING, settings.isFindInProjectWhenImporting());
    }

    protected boolean getABTValue(IniFile abtIniFile, String section, String key, boolean defaultValue) {
        return abtIniFile.getValue(section, key, defaultValue);
    }

    /** Written without saving; the caller saves the file once all values are set. */
    protected void setABTValue(IniFile abtIniFile, String section, String key, boolean value) {
        abtIniFile.writeValue(section, key, value, false);
    }
}
