/*
 * Writes a text with a non-ASCII letter through ViewerUtils and reads it back unchanged, then
 * reads a name that was never written.
 */
package com.dralevel.ta.viewer.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The viewer's settings text goes to a file as UTF-8 and back; a missing file reads as null. */
public class ViewerUtilsTest {

    @Test
    public void textWrittenIsReadBackAndAMissingFileGivesNull() throws Exception {
        File folder = Files.createTempDirectory("viewer").toFile();
        String file = new File(folder, "viewer.ini").getPath();
        // The umlaut checks that writing and reading agree on UTF-8; writeFile reports success as
        // true.
        assertTrue(ViewerUtils.writeFile(file, "[SETTINGS]\nname=Prüfung\n"));
        assertEquals("[SETTINGS]\nname=Prüfung\n", ViewerUtils.readFile(file));
        assertNull(ViewerUtils.readFile(new File(folder, "missing.ini").getPath()));
    }
}
