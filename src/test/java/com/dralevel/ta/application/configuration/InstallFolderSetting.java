/*
 * Test helper that writes a one-entry settings file into the given folder and points BaseConfig
 * and a system property at it; restore clears all three.
 */
package com.dralevel.ta.application.configuration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Points the install-folder setting (INSTALL_DIR in the system settings file, /etc/.velravex on
 * Linux) at a folder of a test, by reading the settings from a file of that test instead (this
 * process and the child JVMs it starts). restore()
 * puts the machine's settings back.
 */
public final class InstallFolderSetting {

    private InstallFolderSetting() {
    }

    public static void use(File installFolder) throws IOException {
        File settings = new File(installFolder, "system-settings.ini");
        String text = "[SETTINGS]\nINSTALL_DIR=" + installFolder.getAbsolutePath() + "\n";
        Files.write(settings.toPath(), text.getBytes(StandardCharsets.UTF_8));
        BaseConfig.sysConf = new IniFile(settings);
        // Cleared so that no earlier install folder value remains in BaseConfig.
        BaseConfig.installDir = null;
        // Child JVMs started by the code read the same file.
        System.setProperty("ta.system.settings", settings.getAbsolutePath());
    }

    public static void restore() {
        // The property is removed first and then both BaseConfig fields are nulled, undoing every
        // step of use.
        System.clearProperty("ta.system.settings");
        BaseConfig.sysConf = null;
        BaseConfig.installDir = null;
    }
}
