/*
 * Checks the helpers that read a semicolon-separated host list. Entries in that list may carry
 * capability files marked ":true" or ":false", and the helpers detect those marks, strip them,
 * count the entries in a JSON array file and validate the selected files.
 */
package com.dralevel.ta.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DesiredCapabilitiesUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unselectedFilesAreDroppedAndSelectedOnesKeepTheirPath() {
        assertTrue(DesiredCapabilitiesUtils.isDesiredCapabilitiesFile("/caps/a.json:true"));
        assertFalse(DesiredCapabilitiesUtils.isDesiredCapabilitiesFile("dev1:a1"));
        // The ":false" file disappears and the ":true" one loses only its flag. Non-file entries
        // pass through unchanged, so "h:1,/caps/a.json:true,/caps/b.json:false;" becomes
        // "h:1,/caps/a.json;".
        assertEquals("h:1,/caps/a.json;h2:2,dev1:a1;",
                DesiredCapabilitiesUtils.processDesiredCapabilitiesFile("h:1,/caps/a.json:true,/caps/b.json:false;h2:2,dev1:a1;"));
    }

    @Test
    public void aSelectedFileMustHoldCapabilities() throws Exception {
        File two = tmp.newFile("two.json");
        Files.write(two.toPath(), "[{\"platformName\":\"Android\"},{\"platformName\":\"iOS\"}]".getBytes("UTF-8"));
        File empty = tmp.newFile("empty.json");
        Files.write(empty.toPath(), "[]".getBytes("UTF-8"));
        assertEquals(2, DesiredCapabilitiesUtils.getQuantityOfDesiredCapabilities(two.getPath()));
        // Only selected files are validated, so the empty array file passes here because it is
        // marked false.
        assertEquals("ok", DesiredCapabilitiesUtils.validateSelectedDC("h:1," + two + ":true," + empty + ":false;"));
        // A selected file holding an empty array, or one missing from disk, gives a message
        // instead of "ok".
        assertTrue(DesiredCapabilitiesUtils.validateSelectedDC("h:1," + empty + ":true;").contains("empty.json"));
        assertTrue(DesiredCapabilitiesUtils.validateSelectedDC("h:1," + tmp.getRoot() + "/gone.json:true").contains("does not exist"));
    }
}
