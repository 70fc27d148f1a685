/*
 * Test helper that writes BaseConfig.dataFolder directly.
 */
package com.dralevel.ta.application.configuration;

import java.io.File;

/** Points the data folder (BaseConfig.getDataFolder) at a folder of a test; restore() reads the setting again. */
public final class DataFolderSetting {

    private DataFolderSetting() {
    }

    public static void use(File dataFolder) {
        // Absolute path with a trailing separator, so /tmp/x becomes /tmp/x/.
        BaseConfig.dataFolder = dataFolder.getAbsolutePath() + File.separator;
    }

    public static void restore() {
        BaseConfig.dataFolder = null;
    }
}
