/*
 * Checks that TAChmodThread.main, given a directory, makes a nested file and its parent directory
 * rwxrwxrwx, and that it throws IllegalArgumentException with no argument. The test waits for the
 * permission change with a poll up to a deadline instead of checking it right after main returns.
 */
package com.dralevel.ta.common.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TAChmodThreadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensThePermissionsOfTheWholeTree() throws Exception {
        // POSIX permissions are not available on Windows, so the test is skipped there.
        assumeTrue(!System.getProperty("os.name").toLowerCase().startsWith("win"));
        File sub = tmp.newFolder("tree", "sub");
        File file = new File(sub, "f.txt");
        assertTrue(file.createNewFile());
        // The file starts at owner read-write only, so a pass shows that main really changed it.
        Files.setPosixFilePermissions(file.toPath(), PosixFilePermissions.fromString("rw-------"));

        TAChmodThread.main(new String[] {new File(tmp.getRoot(), "tree").getPath()});

        Set<PosixFilePermission> all = PosixFilePermissions.fromString("rwxrwxrwx");
        long end = System.currentTimeMillis() + 5000;
        // The permissions are polled every 20 ms until they match or the 5000 ms deadline passes.
        // The assertion below then reports a timeout as a failure.
        while (!all.equals(Files.getPosixFilePermissions(file.toPath())) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(all.equals(Files.getPosixFilePermissions(file.toPath())));
        assertTrue(all.equals(Files.getPosixFilePermissions(sub.toPath())));
    }

    @Test(expected = IllegalArgumentException.class)
    public void withoutPathItFails() {
        TAChmodThread.main(new String[0]);
    }
}
