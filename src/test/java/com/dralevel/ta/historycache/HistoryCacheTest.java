/*
 * Checks the history script cache that HistoryCacheFactory gives for a root folder. put stores a
 * revision's text under an id, name and item type, and get returns the file for an id and
 * revision.
 */
package com.dralevel.ta.historycache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralevel.ta.script.cache.IScriptCache;
import com.dralevel.ta.script.cache.ItemType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The time-travel script cache: a revision put under a server folder is read back by id and revision. */
public class HistoryCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aRevisionPutIsFoundByIdAndRevisionOnly() throws Exception {
        // The cache is rooted in a fresh folder, so no earlier revisions are present.
        IScriptCache cache = HistoryCacheFactory.getInstance().getCache(folder.getRoot().getPath());
        cache.put("tm-login", "Login", ItemType.TEST_MODULE, "1700000000000", "test case\tok\n");
        File found = cache.get(ItemType.TEST_MODULE, "tm-login", "1700000000000");
        assertEquals("test case\tok\n", new String(Files.readAllBytes(found.toPath()), StandardCharsets.UTF_8));
        // A revision one greater than the stored one must not be found.
        File other = cache.get(ItemType.TEST_MODULE, "tm-login", "1700000000001");
        // For an unknown revision get may return null or a File that does not exist. The
        // expression maps both to null, so either passes.
        assertNull(other != null && other.exists() ? other : null);
    }
}
