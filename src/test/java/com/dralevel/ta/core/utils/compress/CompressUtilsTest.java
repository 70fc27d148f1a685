/*
 * Checks the zip helpers against real archives on disk. Each archive test first builds a zip of a
 * top-level file and a file in a sub folder with zipFolder, then changes it in place with
 * deleteZipEntry or addAnEntryToZipFile. It reads the entry names back in sorted order, so the
 * assertions do not depend on the order in which entries were written. The last test gives
 * zipFileAndDeleteOrigin an output folder that does not exist, and expects a null result with the
 * source file left in place.
 */
package com.dralevel.ta.core.utils.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompressUtilsTest {
    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards, so every test can
     * create "in" and "out" again without a name clash.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A zip of a.txt and sub/b.txt. */
    private File archiveWithSubFolder() throws Exception {
        File dir = tmp.newFolder("in");
        // Each file holds one byte, so an entry that goes missing or is duplicated shows up only
        // in the name list.
        Files.write(new File(dir, "a.txt").toPath(), "a".getBytes("UTF-8"));
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "sub/b.txt").toPath(), "b".getBytes("UTF-8"));
        File zip = new File(tmp.newFolder("out"), "x.zip");
        CompressUtils.zipFolder(dir, zip);
        return zip;
    }

    private static List<String> names(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zip)) {
            zf.stream().forEach(e -> names.add(e.getName()));
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void deletingAnEntryKeepsTheEntriesInSubFolders() throws Exception {
        File zip = archiveWithSubFolder();
        CompressUtils.deleteZipEntry(zip.getPath(), "a.txt");
        assertEquals(Collections.singletonList("sub/b.txt"), names(zip));
    }

    @Test
    public void anEntryIsAddedToAnArchiveWithASubFolder() throws Exception {
        File zip = archiveWithSubFolder();
        File c = tmp.newFile("c.txt");
        assertTrue(CompressUtils.addAnEntryToZipFile(zip.getPath(), "c.txt", c.getPath()));
        assertEquals(Arrays.asList("a.txt", "c.txt", "sub/b.txt"), names(zip));
    }

    @Test
    public void theOriginIsKeptWhenTheZipCannotBeWritten() throws Exception {
        File origin = tmp.newFile("log.txt");
        // The folder "missing" is never created, so the zip cannot be written there.
        assertNull(CompressUtils.zipFileAndDeleteOrigin(origin, "log", ".txt", new File(tmp.getRoot(), "missing")));
        assertTrue(origin.exists());
    }
}
