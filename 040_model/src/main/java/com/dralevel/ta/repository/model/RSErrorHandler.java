/*
 * Maps integer error codes to user-facing message strings, filled once when the class loads and
 * then only read through getErrorMessage. Codes 0 through 25 each have exactly one message.
 * Several messages hold %s placeholders that getErrorMessage leaves unfilled, so callers supply
 * the values themselves; code 3, for example, needs four.
 */
package com.dralevel.ta.repository.model;

import java.util.HashMap;
import java.util.Map;

public class RSErrorHandler {

    /**
     * Static and shared by all callers; it is written only during class initialisation and read
     * afterwards.
     */
    private static Map<Integer, String> errors = new HashMap<Integer, String>();

    static {
        // Runs once at class load, so the map is complete before the first lookup.
        initErrorMap();
    }

    public static String getErrorMessage(int errorCode) {
        // The int key is autoboxed; any code outside 0–25, such as 26, yields null rather than the
        // "Unknown error" text of code 0.
        return errors.get(errorCode);
    }

    /**
     * Insertion order does not matter, and no key is put twice, so no message overwrites another.
     */
    private static void initErrorMap() {
        errors.put(0, "Unknown error");
        errors.put(1, "Invalid repository name");
        errors.put(2, "File does not exist.");
        errors.put(10, "File existed .");
        // The "<html>" prefix and "<br>" make the text render as HTML where the display supports
        // it.
        errors.put(3, "<html>The server '%s:%s' already has a running repository with the same name as '%s'. <br> " +
                "If you want to import the '%s', stop the currently running repository, select the overwrite option, and then click OK.");
        errors.put(4, "<html>The server '%s:%s' already has a repository with the same name as '%s'. <br> " +
                "If you want to import '%s', check on overwrite option, and then click OK.");
        errors.put(6, "This file is either corrupted or in invalid format. Check the file and try again.");
        errors.put(7, "Invalid file path name.");
        errors.put(22, "Failed to export repository: destination file existed.");
        errors.put(8, "Cannot start the repository. Contact Examplesoft for support.");
        errors.put(5, "The 'Import Information' list already has a repository with the same name as '%s' .Please remove duplicated repository name in the 'Import Information' list.");
        errors.put(9, "Start repository error.");
        errors.put(15, "Cannot create new connection pool for database %s .");
        errors.put(16, "Cannot unzip file.");
        errors.put(17, "Unable to find the file at specified path. Make sure the destination folder is writeable.");
        errors.put(18, "Cannot create export information file.");
        errors.put(19, "This repository is canceled by the user.");
        errors.put(20, "This file is canceled by user.");
        errors.put(11, "Invalid file name.");
        errors.put(12, "Delete file error.");
        errors.put(13, "Cannot connect repository.");
        errors.put(23, "Cannot connect to repository '%s'.");
        errors.put(14, "Cannot find path file.");
        errors.put(21, "Request reject exception.");
        errors.put(24, "Upgrade this repository is canceled by the user.");
        errors.put(25, "Cannot read file.");
    }
}
