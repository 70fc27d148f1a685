package com.dralevel.ta.historycache;

import com.dralevel.ta.script.cache.AbstractScriptCache;
import com.dralevel.ta.script.cache.ItemType;
import com.dralevel.ta.script.cache.util.Util;

import java.nio.file.Paths;

/**
 * Implementation of {@link com.dralevel.ta.script.cache.IScriptCache} used for
 * manipulating with history cache files.
 *
 * @see HistoryCacheFactory
 */
class HistoryCacheImpl extends AbstractScriptCache {

    public HistoryCacheImpl(String cachePath,
                            String cacheName) {
        super(cachePath,
              cacheName);
    }

    /**
     * Generate full file name for the history data
     *
     * @param type
     *         Type of item
     * @param entityId
     *         The Id
     * @param entityName
     *         The name (not used in the file name)
     * @param revision
     *         The revision
     *
     * @return a name of history cache file
     *
     * @throws Exception
     *         If the revision is invalid
     */
    @Override
    public String generateFileName(ItemType type,
                                   String entityId,
                                   String entityName,
                                   String revision)
                                           throws Exception {

        // Null or empty revisions are rejected before translateRevision is called, so it always
        // receives a non-empty value.
        if(revision == null || revision.length() == 0) {
            throw new Exception("Revision is invalid");
        }

        String FILE_FORMAT = "%s(%s)_%s";
        revision = Util.translateRevision(revision);
        // entityName plays no part: the name depends only on id, type id and translated revision.
        // For example, id 42, type id T and revision 5 give 42(T)_5.dat.
        String fileName = String.format(FILE_FORMAT, entityId, type.getId(),
                                        revision) + getExtensionFile();

        // The file goes into the subfolder mapped to this item type.
        return Paths.get(this.subFolderMap.get(type).toString(), fileName).toString();
    }

    /**
     * Generate only file name suffix for the history data
     *
     * @param type
     *         Type of item
     * @param entityId
     *         The Id
     * @param revision
     *         The revision
     *
     * @return a name of history cache file
     *
     * @throws Exception
     *         If the revision is invalid
     */
    public String generateFileNameSuffix(ItemType type,
                                   String entityId,
                                   String revision)
                                           throws Exception {

        if(revision == null || revision.length() == 0) {
            throw new Exception("Revision is invalid");
        }

        // Uses the same format and steps as generateFileName, so the result equals the last
        // element of that full path. Change both together.
        String FILE_FORMAT = "%s(%s)_%s";
        revision = Util.translateRevision(revision);
        return String.format(FILE_FORMAT, entityId, type.getId(),
                                        revision) + getExtensionFile();
    }
    /**
     * Get extension file
     *
     */
    @Override
    public String getExtensionFile() {
        // Both file-name builders append this extension.
        return ".dat";
    }
}
