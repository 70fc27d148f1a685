/*
 * Checks TAHelpTopics, which reads a tab-separated map of help context to topic from a file under
 * the install folder. install loads the map and getTopic looks a context up in it.
 */
package com.dralevel.ta.help.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * F1 in a dialog looks up the dialog's help context (its class name) in the install folder's help
 * topic map; the topic is appended to the help address.
 */
public class TAHelpTopicsTest {

    @Test
    public void contextsAreLookedUpWithoutRegardToCaseAndBadLinesAreSkipped() throws Exception {
        File install = Files.createTempDirectory("ws-install").toFile();
        // MAP_FILE is a path relative to the install folder. Its parent is created because it may
        // lie in a subfolder.
        File map = new File(install, TAHelpTopics.MAP_FILE);
        map.getParentFile().mkdirs();
        // Two valid context-tab-topic lines surround one without a tab, which must be skipped
        // without losing the line after it.
        Files.write(map.toPath(), ("SelectVersionDialog\t#select_version.html\n"
                + "a line without a tab\n"
                + "VariationDialog\t#variations.html\n").getBytes(StandardCharsets.UTF_8));

        TAHelpTopics topics = new TAHelpTopics();
        topics.install(install.getAbsolutePath() + File.separator);

        assertEquals("#select_version.html", topics.getTopic("SelectVersionDialog"));
        // The lowercase context still matches VariationDialog, so the lookup ignores case.
        assertEquals("#variations.html", topics.getTopic("variationdialog"));
        // A context that is not in the map gives null.
        assertNull(topics.getTopic("ExecuteDialog"));
    }
}
