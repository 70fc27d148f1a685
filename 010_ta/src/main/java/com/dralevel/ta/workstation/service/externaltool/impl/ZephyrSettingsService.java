/*
 * Maps Zephyr tool settings between an IniFile and a ZephyrSettings object, with load and save
 * pairing up key by key. Common tool fields go through the base-class routines under "ZEPHYR
 * SETTINGS", then the auto-create-folder flag and two attachment flags are handled one by one. The
 * attachment flag is stored twice under one key name, once in the Zephyr section and once in
 * "EXECUTION_SETTINGS", and each copy is tied to its own field, so renaming that key means
 * changing it in all four places.
 */
package com.dralevel.ta.workstation.service.externaltool.impl;

import com.dralevel.ta.application.configuration.IniFile;
import com.dralevel.ta.model.externaltool.UploadOptions;
import com.dralevel.ta.model.zephyr.ZephyrSettings;
import com.dralevel.ta.workstation.service.externaltool.AbstractExternalToolService;

public class ZephyrSettingsService extends AbstractExternalToolService<ZephyrSettings> {

    /**
     * Load Zephyr Settings in ConfigIni file.
     * 
     * @param abtIniFile
     * @return Zephyr settings.
     */
    @Override
    public ZephyrSettings load(final IniFile abtIniFile) {
        ZephyrSettings zephyrSettings = new ZephyrSettings();
        loadExternalToolSettings(abtIniFile, "ZEPHYR SETTINGS", zephyrSettings);
        zephyrSettings.setAutoCreateFolder(this.getABTValue(abtIniFile, "ZEPHYR SETTINGS",
                UploadOptions.OPTION_AUTO_CREATE_FOLDER.getABTName(), zephyrSettings.isAutoCreateFolder()));
        zephyrSettings.setIncludeAttachmentToZephyr(this.getABTValue(abtIniFile, "ZEPHYR SETTINGS",
                "upload results with attachment to zephyr", zephyrSettings.isIncludeAttachmentToZephyr()));
        // Same key as the line above but a different section, which keeps the execute-dialog
        // choice separate from the Zephyr-settings choice.
        zephyrSettings.setIncludeAttachmentToZephyrOnExecuteDialog(this.getABTValue(abtIniFile,
                "EXECUTION_SETTINGS", "upload results with attachment to zephyr",
                zephyrSettings.isIncludeAttachmentToZephyrOnExecuteDialog()));
        return zephyrSettings;
    }

    /**
     * Save Zephyr Settings to ConfigIni file.
     * 
     * @param externalToolSetting
     *            zephyr settings.
     */
    @Override
    public void save(final ZephyrSettings externalToolSetting, final IniFile abtIniFile) {
        writeExternalToolSettings(abtIniFile, "ZEPHYR SETTINGS", externalToolSetting);
        this.setABTValue(abtIniFile, "ZEPHYR SETTINGS", UploadOptions.OPTION_AUTO_CREATE_FOLDER.getABTName(),
                externalToolSetting.isAutoCreateFolder());
        this.setABTValue(abtIniFile, "ZEPHYR SETTINGS", "upload results with attachment to zephyr",
                externalToolSetting.isIncludeAttachmentToZephyr());
        // Written to the execution section to match where load reads the execute-dialog flag back.
        this.setABTValue(abtIniFile, "EXECUTION_SETTINGS",
                "upload results with attachment to zephyr",
                externalToolSetting.isIncludeAttachmentToZephyrOnExecuteDialog());
    }
}
