/*
 * Holds shared folder names and helpers that turn revisions into file-name text and create cache
 * folders on demand.
 */
package com.dralevel.ta.script.cache.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Util {
    public static final String EXTENSION = ".dat";
    public static final String RFT_EXTENSION = ".rft";
    public static final String ACTION_FOLDER = "Actions";
    public static final String TESTMODULE_FOLDER = "TestModules";
    public static final String DATASET_FOLDER = "DataSets";
    public static final String INTERFACE_FOLDER = "Interfaces";
    /**
     * Uses hyphens instead of colons so that formatted times can sit in file names.
     */
    public static String HC_DATETIME_FORMAT = "yyyy-MM-dd HH-mm-ss-SSS";

    /**
     * For example, "1.2:3" fails to parse and becomes "1-2-3"; a number is formatted as epoch
     * milliseconds in the default time zone and then stripped the same way.
     */
    public static String translateRevision(String revision) {
        long value = 0;
        try {
            // A numeric revision is read as a timestamp; anything else is kept as is
            value = Long.parseLong(revision);

            SimpleDateFormat dateFormat = new SimpleDateFormat(HC_DATETIME_FORMAT);
            revision = dateFormat.format(new Date(value));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
        revision = revision.replaceAll(":", "-");
        return revision.replaceAll("\\.", "-");
    }

    /**
     * Creates any missing parent folders as well, returns an existing path untouched, and yields
     * null instead of throwing on any failure.
     */
    public static Path initFolder(String basePath, String folderName) {
        Path path = null;
        try {
            path = Paths.get(basePath, folderName);
            if (Files.exists(path)) {
                return path;
            } else {
                return Files.createDirectories(path);
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
