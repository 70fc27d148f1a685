/*
 * Contract for a disk-backed store of script items: text saved by id, name and revision, found
 * again by id and revision, plus whole files copied and looked up by name.
 */
package com.dralevel.ta.script.cache;

import java.io.File;
import java.io.IOException;

public interface IScriptCache {

    public void put(final String repoId, final String entityName,
                    final ItemType itemType, final String revision,
                    final String content) throws Exception;

    public File get(ItemType itemType, String repoId, String revision)
            throws Exception;

    public void putFile(ItemType itemType, File file) throws IOException;

    public File getFile(ItemType itemType, String fileName);

    public String getLocation();
}
