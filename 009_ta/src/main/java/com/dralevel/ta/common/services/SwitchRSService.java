/*
 * Carries a user's locally modified, checked-out scripts across a change of repository server.
 * backupScripts must run first: it writes each qualifying script to the server's backup folder and
 * records in the entities map which book id maps to which backup file. addScripts then walks that
 * map, looks each id up again in the server's cache, and either re-adds the saved script and
 * restores the check-out user, or assigns the check-out to the server's current user. Both methods
 * use the same Server object passed to the constructor.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.model.resource.CoreModelResource;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchRSService {

    /**
     * Maps each backed-up book id to the absolute path of its backup file. It is filled only by
     * backupScripts and never cleared, so calling addScripts again processes the same ids again.
     */
    Map<String, String> entities = new HashMap<>();

    Server server;

    public SwitchRSService(Server server) {
        this.server = server;
    }

    /**
     * Backup all modified scripts to the server's backup folder
     */
    public void backupScripts() {
        // The books are read from the cache that the server currently holds, so this must run
        // before the cache is switched.
        List<EntityBook> books = server.getEs().getCache().getBooks();
        //Check and create the base directory.
        File backupFolder = server.getBackupFolder();
        if (!backupFolder.exists()) {
            // mkdir creates only the last folder of the path, and its return value is ignored. If
            // the parent folder is missing, writeFile below receives a path inside a folder that
            // does not exist.
            backupFolder.mkdir();
        }
        File file = null;
        for (EntityBook book : books) {
            // Only books that are checked out by this user and whose CRC no longer matches are
            // backed up. Books that are unchanged or belong to someone else are skipped.
            if (book.isCheckedOutByMe() && !book.crcMatch()) {
                String script = book.getLocalTxtFile();
                if (script != null) {
                    // Each backup file is named after the book id, so backing up the same book
                    // twice overwrites the earlier file and keeps one map entry.
                    file = new File(backupFolder, book.getId());
                    FileUtil.writeFile(file, script);
                    entities.put(book.getId(), file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Add backup scripts to new selected RS
     */
    public void addScripts() {
        File file = null;
        for (String id : this.entities.keySet()) {
            // Ids that are missing from the cache, or that now refer to something other than an
            // EntityBook, are skipped without notice.
            Entity e = server.getEs().getCache().get(id);
            if (e != null && e instanceof EntityBook) {
                EntityBook book = (EntityBook) e;
                // A book that is checked out elsewhere and not by this user gets its saved script
                // re-added, with the CRC32 of the backup file as checksum. A book checked out
                // elsewhere that is also checked out by this user matches neither branch and is
                // left unchanged.
                if (book.isCheckedElseWhere()) {
                    if (!book.isCheckedOutByMe()) {
                        // Checked out by other user
                        User user = book.getCheckOutUser();
                        file = new File(this.entities.get(id));
                        String script = FileUtil.readFileAsString(file);
                        String checksum = CompressUtils.getCRC32(file);
                        book.addScript(script, checksum, CoreModelResource.getInstance().getString("CLIENT_SWITCH_RS"));
                        // The check-out user is reassigned only if the book still reports one.
                        // With no user, the script is added and nothing else changes.
                        if (user != null) {
                            assigCheckoutUser(book, user);
                        }
                    }
                } else {
                    // Checked out
                    assigCheckoutUser(book, server.getUser());
                }
            }
        }
    }

    /**
     * Sets both the check-out user and the check-out machine, then saves. Both settings change
     * before the single saveToDB call, so they are persisted together.
     */
    private void assigCheckoutUser(EntityBook book, User user) {
        book.assignSetting(book.getTypes().sCheckOutUser, user.getId(), true);
        book.assignSetting(book.getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
        book.saveToDB();
    }
}
