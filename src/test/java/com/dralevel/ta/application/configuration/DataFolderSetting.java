package com.dralevel.ta.application.configuration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Points the data-folder setting ("Data folder" in the system settings file) at a folder of a test.
 * restore() puts the machine's settings back.
 */
public final class DataFolderSetting {

    private DataFolderSetting() {
    }

    public static void use(File dataFolder) throws IOException {
        File settings = new File(dataFolder, "system-settings.ini");
        String text = "[SETTINGS]\nData folder=" + dataFolder.getAbsolutePath() + "\n";
        Files.write(settings.toPath(), text.getBytes(StandardCharsets.UTF_8));
        BaseConfig.sysConf = new IniFile(settings);
        BaseConfig.dataFolder = null;
    }

    public static void restore() {
        BaseConfig.sysConf = null;
        BaseConfig.dataFolder = null;
    }
}
