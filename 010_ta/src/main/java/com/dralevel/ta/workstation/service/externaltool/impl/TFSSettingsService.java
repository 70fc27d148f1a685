/*
 * Maps TFS tool settings between an IniFile and a TFSSettings object, all under the "TFS SETTINGS"
 * section. load builds a fresh object, lets the shared base-class routine fill the common tool
 * fields, then reads two TFS-only booleans. save writes the same section and keys in the same
 * order, so the keys in load and save must stay identical for a saved object to read back
 * unchanged.
 */
package com.dralevel.ta.workstation.service.externaltool.impl;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.model.externaltool.UploadOptions;
import com.dralevel.ta.model.tfs.TFSSettings;
import com.dralevel.ta.workstation.service.externaltool.AbstractExternalToolService;

public class TFSSettingsService extends AbstractExternalToolService<TFSSettings> {

    /**
     * Load TFS Settings in ConfigIni file.
     * 
     * @param abtIniFile
     * @return TFS settings.
     */
    @Override
    public TFSSettings load(final IniFile abtIniFile) {
        TFSSettings tfsSettings = new TFSSettings();
        loadExternalToolSettings(abtIniFile, "TFS SETTINGS", tfsSettings);
        // Each read passes the new object's own value as the last argument to getABTValue, so the
        // model's initial value goes along with the key lookup.
        tfsSettings.setAutoCreateTestSuite(this.getABTValue(abtIniFile, "TFS SETTINGS",
                UploadOptions.OPTION_AUTO_CREATE_TEST_SUITE.getABTName(), tfsSettings.isAutoCreateTestSuite()));
        tfsSettings.setAllTestScript(
                this.getABTValue(abtIniFile, "TFS SETTINGS", "upload all contents", tfsSettings.isAllTestScript()));
        return tfsSettings;
    }

    /**
     * Save TFS Settings to ConfigIni file.
     * 
     * @param externalToolSetting
     *            tfs settings.
     */
    @Override
    public void save(final TFSSettings externalToolSetting, final IniFile abtIniFile) {
        writeExternalToolSettings(abtIniFile, "TFS SETTINGS", externalToolSetting);
        this.setABTValue(abtIniFile, "TFS SETTINGS", UploadOptions.OPTION_AUTO_CREATE_TEST_SUITE.getABTName(),
                externalToolSetting.isAutoCreateTestSuite());
        this.setABTValue(abtIniFile, "TFS SETTINGS", "upload all contents", externalToolSetting.isAllTestScript());
    }
}
