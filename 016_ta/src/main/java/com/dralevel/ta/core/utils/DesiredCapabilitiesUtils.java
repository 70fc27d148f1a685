/*
 * Parses controller selection strings to find desired-capabilities file entries, keeps or drops
 * them by their true/false flag, and checks that the selected files exist and parse.
 * isDesiredCapabilitiesFile is the test shared by the others. processDesiredCapabilitiesFile
 * rewrites the selection, and validateSelectedDC reads the files through
 * getQuantityOfDesiredCapabilities.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Desired-capabilities files in a controller selection. A selection lists controllers separated
 * by ';', each "host:port" followed by ','-separated devices; a desired-capabilities entry is
 * "PATH.json:true" (selected) or "PATH.json:false".
 */
public final class DesiredCapabilitiesUtils {
    private DesiredCapabilitiesUtils() {
    }

    public static boolean isDesiredCapabilitiesFile(String entry) {
        // The last colon is the split point, so a path with its own colon still splits at the
        // flag; for example, "C:\a.json:true" gives the path "C:\a.json" and the flag "true".
        if (entry == null || entry.lastIndexOf(':') < 0) {
            return false;
        }
        int colon = entry.lastIndexOf(':');
        String flag = entry.substring(colon + 1).trim();
        // Both checks ignore case and any spaces around the path or the flag.
        return entry.substring(0, colon).trim().toLowerCase().endsWith(".json")
                && ("true".equalsIgnoreCase(flag) || "false".equalsIgnoreCase(flag));
    }

    /** Capability sets in the file: the length of a top-level array, 1 for an object, 0 when unreadable. */
    public static int getQuantityOfDesiredCapabilities(String path) {
        try {
            // Only the first JSON value is read and trailing text is not checked. A top-level
            // string, number or null gives 0.
            Object json = new JSONTokener(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).nextValue();
            return json instanceof JSONArray ? ((JSONArray) json).length() : json instanceof JSONObject ? 1 : 0;
        } catch (Exception e) {
            LoggerUtils.getLogger(DesiredCapabilitiesUtils.class).error("Cannot read desired capabilities {}", path, e);
            return 0;
        }
    }

    /** The selection without unselected files and with ":true" taken off the selected ones. */
    public static String processDesiredCapabilitiesFile(String selection) {
        if (selection == null) {
            return null;
        }
        // Limit -1 keeps empty trailing controllers, so the output has as many ';' as the input.
        String[] controllers = selection.split(";", -1);
        for (int i = 0; i < controllers.length; i++) {
            StringJoiner entries = new StringJoiner(",");
            // Entries are not trimmed, so kept entries retain their spaces. The default split
            // drops trailing empty entries.
            for (String entry : controllers[i].split(",")) {
                if (isDesiredCapabilitiesFile(entry)) {
                    // The flag is known to be true or false here, so this test keeps the selected
                    // files and drops the unselected ones.
                    if (!entry.trim().toLowerCase().endsWith("true")) {
                        continue;
                    }
                    // For example, "host:4723,a.json:true,b.json:false" becomes
                    // "host:4723,a.json". The host:port entry does not end in .json before its
                    // colon, so it passes unchanged.
                    entry = entry.substring(0, entry.lastIndexOf(':'));
                }
                entries.add(entry);
            }
            controllers[i] = entries.toString();
        }
        return String.join(";", controllers);
    }

    /** "ok", or a message naming the first selected file that is missing or holds no capabilities. */
    public static String validateSelectedDC(String selection) {
        if (selection == null) {
            return "ok";
        }
        // Splitting on both separators at once checks controllers and devices alike; the first
        // failing file ends the check.
        for (String entry : selection.split("[;,]")) {
            if (isDesiredCapabilitiesFile(entry) && entry.trim().toLowerCase().endsWith("true")) {
                // The path is trimmed here, unlike in processDesiredCapabilitiesFile, so the file
                // check sees the bare path.
                String path = entry.substring(0, entry.lastIndexOf(':')).trim();
                if (!new File(path).isFile()) {
                    return String.format("The desired capabilities file '%s' does not exist.", path);
                }
                // This also catches files that exist but cannot be parsed, or that hold an empty
                // array.
                if (getQuantityOfDesiredCapabilities(path) == 0) {
                    return String.format("The desired capabilities file '%s' holds no desired capabilities.", path);
                }
            }
        }
        return "ok";
    }
}
