/*
 * Keeps one shared map from context to topic. TAHelp.readMapFromFile fills it when install is
 * given a new folder, and getTopic reads it. Both methods are synchronized, so a lookup never sees
 * a map that a new install has only half replaced.
 */
package com.dralevel.ta.help.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Map from help contexts (screen class names) to help topics, read from the tab-separated file
 * {@code <install dir>tahelp/helptopics.map} (one "context TAB topic" per line). Keys are kept in
 * lower case, so a context is looked up without regard to case.
 */
public class TAHelpTopics {

    static final String MAP_FILE = "tahelp" + File.separator + "helptopics.map";

    private static final TAHelpTopics INSTANCE = new TAHelpTopics();

    private final Map<String, String> topics = new HashMap<String, String>();
    private String installedDir;

    public static TAHelpTopics instance() {
        return INSTANCE;
    }

    /** Reads the map of the install folder; a second call with the same folder does nothing. */
    public synchronized void install(String installDir) {
        // A null folder is ignored and the current map is kept.
        if (installDir == null || installDir.equals(installedDir)) {
            return;
        }
        topics.clear();
        File file = new File(installDir, MAP_FILE);
        if (file.isFile()) {
            TAHelp.instance().readMapFromFile(topics, file);
        }
        // Recorded even when the map file is absent, so a later call with the same folder does not
        // look again.
        installedDir = installDir;
    }

    /** The topic of the context, or null when the map has none. */
    public synchronized String getTopic(String context) {
        return context == null ? null : topics.get(context.toLowerCase());
    }
}
