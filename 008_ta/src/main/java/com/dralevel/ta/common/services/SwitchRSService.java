/*
 * Preserves locally changed scripts across a repository switch. backupScripts saves the local text
 * of books that are checked out by the current user and whose checksum does not match into files
 * in the server's backup folder, recording each id with its file path. addScripts later reads
 * those records to put the scripts back or restore the checkout. The map is the only state shared
 * by the two calls, so both must run on the same instance, with backupScripts first.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchRSService {
    /**
     * Entity id and backup file name.
     */
    Map<String, String> entities = new HashMap<String, String>();
    Server server;

    public SwitchRSService(Server server) {
        this.server = server;
    }

    public void backupScripts() {
        List<EntityBook> books = server.getEs().getCache().getBooks();
        String script = "";
        File backupFolder = server.getBackupFolder();
        if (!backupFolder.exists()) {
            backupFolder.mkdir();
        }
        File file = null;

        // only books checked out by me whose local checksum differs
        for (EntityBook book : books) {
            if (book.isCheckedOutByMe()) {
                if (!book.crcMatch()) {
                    script = book.getLocalTxtFile();
                    // Books without local text are neither written nor recorded, so addScripts
                    // never sees them.
                    if (script == null) {
                        continue;
                    }
                    // The file is named by book id, so a second backup of the same id overwrites
                    // both the file and its map entry.
                    file = new File(backupFolder, book.getId());
                    FileUtil.writeFile(file, script);
                    entities.put(book.getId(), file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * This method add all backup scripts into RS
     */
    public void addScripts() {
        File file = null;
        for (String entityId : entities.keySet()) {
            Entity entity = server.getEs().getCache().get(entityId);
            if (entity == null || !(entity instanceof EntityBook)) {
                continue;
            }
            EntityBook book = (EntityBook) entity;
            // A book checked out by the current user is left alone; otherwise the backup text is
            // attached with its CRC32, and any existing checkout user is written back.
            if (book.isCheckedElseWhere()) {
                if (book.isCheckedOutByMe()) {
                    continue;
                }
                User user = book.getCheckOutUser();
                file = new File(entities.get(entityId));
                String script = FileUtil.readFileAsString(file);
                String crc = CompressUtils.getCRC32(file);
                book.addScript(script, crc, "Client switch RS");
                if (user != null) {
                    assigCheckoutUser(book, user);
                }
            } else {
                // not check out, need check out for this user.
                assigCheckoutUser(book, server.getUser());
            }

        }
    }
    
    /**
     * Writes the checkout user id and this machine's identity as settings, then persists the book.
     */
    private void assigCheckoutUser(EntityBook book, User user) {
        book.assignSetting(book.getTypes().sCheckOutUser, user.getId(), true);
        book.assignSetting(book.getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
        book.saveToDB();
    }

}
