/*
 * Stores script items as files on disk, with one subfolder for each item type under a root cache
 * folder. The constructor creates or reuses these folders. put writes text to a path named by the
 * subclass, and get finds that file again by matching the end of file names in the type's
 * subfolder. putFile and getFile copy and look up files by their plain name in the same
 * subfolders, while subclasses choose the naming scheme.
 */
package com.dralevel.ta.script.cache;

import com.dralevel.ta.script.cache.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractScriptCache implements IScriptCache {
    protected String location;
    /**
     * Filled once in the constructor with an entry for every ItemType, so lookups by type
     * elsewhere expect the key to be present.
     */
    protected Map<ItemType, Path> subFolderMap = new HashMap<ItemType, Path>();

    public AbstractScriptCache(String cachePath, String cacheName) {
        location = Util.initFolder(cachePath, cacheName).toString();
        subFolderMap.put(ItemType.ACTION, Util.initFolder(location, Util.ACTION_FOLDER));
        subFolderMap.put(ItemType.TEST_MODULE, Util.initFolder(location, Util.TESTMODULE_FOLDER));
        subFolderMap.put(ItemType.DATA_SET, Util.initFolder(location, Util.DATASET_FOLDER));
        subFolderMap.put(ItemType.INTERFACE, Util.initFolder(location, Util.INTERFACE_FOLDER));
    }

    @Override
    public void put(final String entityId, final String entityName,
                    final ItemType entityType, final String revision,
                    final String content) throws Exception {

        if (entityId == null || entityId.length() == 0) {
            throw new Exception("Repo id is invalid");
        }

        if (entityName == null || entityName.length() == 0) {
            throw new Exception("Entity Name is invalid");
        }

        // The returned name is opened directly as a path, so it must include the folder; get only
        // finds the file if it lies in the type's subfolder and ends with the matching suffix.
        String fileName = generateFileName(entityType, entityId, entityName, revision);
        // An existing file with that name is overwritten, and the finally block closes the stream
        // even if writing fails.
        Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

    @Override
    public File get(ItemType itemType, String entityId, String revision)
            throws Exception {
        String endFileName = generateFileNameSuffix(itemType, entityId, revision);

        File folder = subFolderMap.get(itemType).toFile();
        if (folder.exists()) {
            String[] allFilesInThatFolder = folder.list();
            for (int i = 0; i < allFilesInThatFolder.length; i++) {
                // The first listed name ending with the suffix is returned, and listing order is
                // not defined, so several files sharing a suffix make the match arbitrary.
                if (allFilesInThatFolder[i].endsWith(endFileName)) {
                    return Paths.get(folder.getAbsolutePath(), allFilesInThatFolder[i]).toFile();
                }
            }
        }
        return null;
    }

    public abstract String generateFileName(ItemType entityType, String entityId, String entityName, String revision) throws Exception;

    public abstract String generateFileNameSuffix(ItemType itemType,
                                                  String repoId, String revision) throws Exception;

    public abstract String getExtensionFile();

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public void putFile(ItemType itemType, File file) throws IOException {
        Path cacheFolder = subFolderMap.get(itemType);
        Path dstFile = Paths.get(cacheFolder.toString(), file.getName());
        // An existing file of the same name is kept and the copy skipped, so a later putFile with
        // changed contents has no effect.
        if (!dstFile.toFile().exists()) {
            Files.copy(file.toPath(), dstFile);
        }
    }

    @Override
    public File getFile(ItemType itemType, String fileName) {
        Path cacheFolder = subFolderMap.get(itemType);
        File dstFile = Paths.get(cacheFolder.toString(), fileName).toFile();
        if (dstFile.exists()) {
            return dstFile;
        } else {
            return null;
        }
    }
}
