package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityBookStatus;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.common.util.ServiceUtilities;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.historycache.HistoryCacheFactory;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.rename.RenameModel;
import com.dralevel.ta.script.cache.IScriptCache;
import com.dralevel.ta.service.ITimeTravelingService;
import com.dralevel.ta.service.RenameHistoryService;
import com.dralevel.ta.service.timetraveling.TimeTravelingServiceProxyFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This is an entity whose content lives in a local .txt file named "<base name>(<id>).txt" in the
 * server's files folder. Checkout state is kept in the sCheckOutUser and sCheckOutMachine
 * settings.
 */
public abstract class EntityBookImpl extends EntityImpl implements EntityBook {

    protected File txtPath; // filename of the txt file

    /**
     * This holds the cached CRC of txtPath and is valid only while the file's timestamp equals
     * lastModified.
     */
    protected String localCheckSum = null;// local checksum
    protected long lastModified = 0;// local last modified

    /**
     * Constructor, requires the caller to specify the id.
     *
     * @param es        The entity services provider.
     * @param id        The id of this entity.
     * @param entType   The type of this entity.
     * @param entProject The project this entity belongs to.
     * @param name      The name of the entity.
     */
    public EntityBookImpl(EntityServices es, String id, EntityType entType,
                          Project entProject, String name) {
        super(es, id, entType, entProject, name);
        // This sets txtPath before any file method runs. If building the name throws, the error is
        // only logged.
        assignFileNames();
    }

    /**
     * Assign the id of this entity.
     */
    @Override
    public void setId(String id) {
        // The file path is rebuilt so it uses the new id.
        this.id = id;
        // Assign file name with new ID
        haveLocalFolder();
    }

    /**
     * Get the part of the name that will be used in the file name. Its purpose
     * is to take our entity name and ensure it is compatible with the file
     * system. This is only the "base" of the filename, must be suffixed with
     * the ID of thie entity so that muliple entities with the same name are stored unique.
     *
     * @return The name of the file with .txt suffix without path
     */
    public String getFileName() {
        // Colons are replaced by spaces for the file system, and the id keeps entities with the
        // same name apart. For example, "Login:main" with id 42 becomes "Login main(42).txt".
        // assignFileNames() and getRftName() must follow the same pattern.
        String name = getBaseName().replace(":", " ");
        return name + "(" + id + ").txt";
    }

    /**
     * Make the local file(s) available if not already there, such as the .txt
     * file and .bin.
     *
     * @param binContent to make bin file if bin is blob
     * @param txtContent to make txt file
     * @return always true.
     */
    @Override
    public boolean makeLocalFiles(byte[] binContent, String txtContent) {
        // Only the text is written. A null or empty txtContent leaves any existing file untouched,
        // and binContent is not used.
        haveLocalFolder();
        if (txtContent != null && !txtContent.isEmpty()) {
            FileUtil.writeFile(txtPath, txtContent);
        }
        return true;
    }

    /**
     * Get the local text file content of this entity.
     *
     * @return The local text file as a string.
     */
    public String getLocalTxtFile() {
        haveLocalFolder();
        // Null means no local file exists yet.
        if (!txtPath.isFile()) {
            return null;
        }
        return FileUtil.readFileAsString(txtPath);

    }

    /**
     * Create the local files from the cached copy from the database record. If
     * they already exist then they will be replaced by the copes from the
     * database record.
     * <p>
     * If they do not exist in the database then the local copies are not
     * changed.
     */
    public synchronized String getLocalCopies() {
        // The order matters. A missing folder stops early. A file checked out by me on this
        // machine is never overwritten, because local edits win. A matching checksum skips the
        // download. Only then is the file fetched. Exceptions come back as text, never thrown.
        try {
            if (!haveLocalFolder()) {
                return "not have local folder";
            }
            // if I checked this out then my local copy is the one to use.
            if (isCheckedOutByMe() && txtPath.exists()) {
                return "ok";
            }
            // do we have the latest copy of this file already?
            // if the checksum stored locally is the same as the remote then
            // we have the latest.
            // This avoids the need to download non-changed files each time we
            // connect to the DBMS
            if (crcMatch()) {
                return "ok";
            }
            String result = getFileFromDB();
            // A null result from the download counts as success.
            if (result == null || result.equals("ok")) {
                return "ok";
            }
            return result;
        } catch (Exception e) {
            return e.toString();
        }
    }


    /**
     * @return if fail will return message, otherwise return okay.
     */
    public String getFileFromDB() {
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "get files");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getServer().getDBMSType());
            message.addArgument("dbname", getServer().getDBName());
            message.addArgument("subaction", "text_bin");

            message.addArgument("ids", id);
            message = server.getEntityService().getDBServices().commandMessage(message);
            if (message == null) {
                return "Cannot connect to the machine at IP address '%s' and port number '%s'.";
            } else {
                String result = message.getResult();
                // No binary content is fetched, and makeLocalFiles only writes the text.
                byte[] bin = null; // no binary content
                if ("ok".equalsIgnoreCase(message.getOkFail())) {
                    // "Cannot get file." on an ok reply means the record has no file content, so
                    // fresh local files are created and the call counts as success.
                    if ("Cannot get file.".equalsIgnoreCase(result)) {
                        //make new txt & rft files
                        newFiles();
                        return "ok";
                    } else {
                        makeLocalFiles(bin, result);
                        return "ok";
                    }
                } else {
                    // The same text on a failed reply also creates fresh local files, but the text
                    // is returned to the caller.
                    if ("Cannot get file.".equalsIgnoreCase(result)) {
                        //make new txt & rft files
                        newFiles();
                        return result; //"Cannot get file"
                    }
                    return "ok";
                }
            }
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Get a boolean value that indicates whether or not the locally stored file
     * matches the one in the repository. This is used to prevent repeated
     * download of the file.
     *
     * @return true if the checksum matches what is stored, false otherwise.
     */
    public boolean crcMatch() {
        // The CRC is recomputed only when none is cached or the file's timestamp changed, which
        // avoids rereading unchanged files. A null stored checksum never matches.
        if (txtPath != null && txtPath.exists()) {
            long current = txtPath.lastModified();
            if (localCheckSum == null || lastModified != current) {


                localCheckSum = getLocalChecksum();
                lastModified = current;
            }
            if (localCheckSum == null) {
                return false; // cant calculate the checksum, so we must have a file but maybe invalid.
            }
            String crcDB = getSetting(server.getEntityService().getTypes().sChecksumFile);
            return localCheckSum.equals(crcDB);
        }
        return false;

    }

    /**
     * Get the CRC32 checksum of the file. Returns null if the file does not exist.
     */
    public String getLocalChecksum() {
        haveLocalFolder();
        if (!txtPath.exists()) {
            return null;
        }
        // The result is a CRC32 of the whole local file.
        return CompressUtils.getCRC32(txtPath);
    }

    /**
     * Update local copies of this entity with what is in the database. If there
     * are no local copies then no local copies will be made.
     */
    @Override
    public void updateLocalCopies() {
        // if we don't have a local file then return
        if (!txtPath.exists()) {
            // Without a local file, nothing is downloaded unless this user holds the checkout,
            // which needs the file for editing.
            if (!(isCheckedOutByMe())) {
                return;
            }
        }
        getLocalCopies();
    }

    /**
     * Mark this entity as deleted. This method deletes the local cache and
     * creates a database record indicating this entity is to be deleted.
     */
    @Override
    public void markDeleted() {
        // The local files are removed before the database record is marked.
        deleteLocalFolder();
        super.markDeleted();
    }

    /**
     * Check in the entity. set that the user is no longer checked out. does a
     * new checksum if the script has changed.
     *
     * @param notes         The notes to save with this checkin.
     * @param keepCheckOut  Should we keep hold of the checkout or release it?
     * @return A string indicating success or failure, "ok" if success.
     */
    @Override
    public String checkIn(String notes, boolean keepCheckOut) {
        // The checksum check is on by default, so unchanged content is not uploaded again.
        return this.checkIn(notes, keepCheckOut, true);
    }

    /**
     * Check in the entity. set that the user is no longer checked out. does a
     * new checksum if the script has changed.
     *
     * @param notes             The notes to save with this checkin.
     * @param keepCheckOut      Should we keep hold of the checkout or release it?
     * @param bCheckSumCheck    Should we check the checksum
     * @return A string indicating success or failure, "ok" if success.
     */
    public String checkIn(String notes, boolean keepCheckOut, boolean bCheckSumCheck) {
        // Prepare a message for use in case anything went wrong
        String reply = null;
        // A check-in requires a checkout by this user on this machine. Otherwise a message naming
        // the entity is returned and nothing changes.
        if (!isCheckedOutByMe()) {
            return String.format(Resource.getString("MSG_IS_NO_LONGER_CHECKED_OUT"), StringUtils.toSentenceCase(getFullName()));
        }
        // if txtPath don't exist mean user open action then save immediatenly
        if (!txtPath.exists()) {
            this.getLocalCopies();
        }
        // Determine if anything was changed.
        // To determine that we use a checksum of the local file, we compare it with the
        // checksum that we believe is in the database/
        String crcLocal = getLocalChecksum();
        // preserve() is paired with ack() in the finally block below, and with rollback() on every
        // failure path.
        preserve();
        try {
            // We want to be able to roll backup the checkout.complete update
            String checkOutUser = getSetting(getTypes().sCheckOutUser);
            String checksum = getSetting(getTypes().sChecksumFile);

            // Releasing the checkout clears both the user and the machine. Keeping it re-stamps
            // the machine with this machine's identity.
            if (!keepCheckOut) {
                removeSetting(getTypes().sCheckOutUser);
                removeSetting(getTypes().sCheckOutMachine);
            }
            else {
                String ip = BaseConfig.machineIdentity;
                assignSetting(getTypes().sCheckOutMachine, ip, true);
            }

            // The content is uploaded only when the checksum check is off or the local CRC differs
            // from the stored one. Otherwise only the settings are saved through saveToDB().
            if (!bCheckSumCheck || !crcLocal.equals(checksum)) {
                // add last update date + user id
                assignSetting(getTypes().sUpdateDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
                assignRelationAsMaster(getTypes().rUpdatedBy, server.getUser(), 0);

                // The checksum is recomputed right before it is stored and sent, so the value in
                // the setting and the value in the message are the same.
                crcLocal = getLocalChecksum();
                assignSetting(getTypes().sChecksumFile, crcLocal, true);
                String txtContent = getLocalTxtFile();
                String title = getSetting(getTypes().sTitle);
                // Only interface entities take their title from the script content.
                if (getType().equals(getTypes().tInterfaceEntity)) {
                    assignTitleSetting(txtContent, title);
                }
                try {
                    // perform the checkin via the repository

                    String entityPath = getPath(getTypes().tServer);

                    TAMessage message = new TAMessage();
                    message.addArgument("actionname", "update");
                    message.addArgument("sessionid", server.getSessionId());
                    message.addArgument("seq", "1");
                    message.addArgument("dbtype", server.getDBMSType());
                    message.addArgument("dbname", server.getDBName());
                    message.addArgument("subaction", "check in");
                    message.addArgument("updatedata", toSaveString() + " ");

                    message.addArgument("entityid", id);

                    message.addArgument("entitypath", entityPath);
                    message.addArgument("parentid", "");
                    message.addArgument("ancestorid", "");
                    message.addArgument("recursive", "");
                    message.addArgument("userid", getServer().getUser().getId());
                    message.addArgument("notes", notes);
                    message.addArgument("checksum", crcLocal);
                    message.addArgument("bin", "");
                    message.addArgument("txt", txtContent);

                    message = server.getEntityService().getDBServices().commandMessage(message);
                    if (message != null) {
                        // A second save after success updates the stored settings right away.
                        if (message.getOkFail().equals("ok")) {
                            reply = "ok";
                            // if is checkIn immediately, saveToDB again to set
                            //  Modify indicator icon immediately.
                            saveToDB();
                        } else {
                            // On a repository failure, the settings are restored after the
                            // rollback so the entity still shows as checked out by this user on
                            // this machine. The repository's result text is returned.
                            rollback();
                            // If the checkin fails then we need to reset things so
                            // that the local is as before
                            assignSetting(getTypes().sChecksumFile, checksum, false);
                            assignSetting(getTypes().sCheckOutUser, checkOutUser, false);
                            assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
                            if (getType().equals(getTypes().tInterfaceEntity)) {
                                assignSetting(getTypes().sTitle, title, false);
                            }

                            reply = message.getResult(); // human readable error from repository
                        }
                    } else {
                        // After a connection failure, the checkout user and machine are restored
                        // only when the checkout was meant to be kept.
                        reply = "Cannot connect to the machine at IP address '%s' and port number '%s'.";
                        // If the checkin fails due to a connection error then we need to reset things so
                        // that the local is as before
                        rollback();

                        if (keepCheckOut) {
                            assignSetting(getTypes().sCheckOutUser, checkOutUser, true);
                            assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
                        }
                    }
                } catch (Exception e) {
                    // If the checkin fails then we need to rollback the DBMSUpdate
                    rollback();
                }
            } else {
                reply = saveToDB();
            }
        } catch (Exception e) {
            LOG.error("",e);
        } finally {
            // ack() runs on every path, including after a rollback.
            ack();
        }
        return reply;
    }

    /**
     * Assign the title setting taken from the given script content.
     *
     * @param script   The script content, ignored if null.
     * @param oldTitle The title before the change.
     */
    private void assignTitleSetting(String script, String oldTitle) {
        // A null script leaves the title unchanged.
        if (script != null) {
            String title = EntityUtils.getTitleSetting(script);
            assignSetting(getTypes().sTitle, title, true);
        }
    }

    public String checkOut() {
        String reply = null;

        // An existing checkout by me returns "ok" without contacting the database.
        if (isCheckedOutByMe()) {
            return "ok";// already checked out so dont do it again
        }

        // The entity and its local copy are refreshed before claiming the checkout, so editing
        // starts from the latest stored version.
        server.getEntityService().getEntitiesFromDB(id);
        getLocalCopies();

        preserve();
        try {
            // The settings are changed in memory, then saved. If the save does not return "ok",
            // they are rolled back and removed, so the entity does not appear checked out.
            assignSetting(getTypes().sCheckOutUser, server.getUser().getId(), true);
            assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
            reply = saveToDB(); // must update in memory and then save with rollback
            if (reply == null || !"ok".equals(reply)) {
                rollback();
                removeSetting(getTypes().sCheckOutUser);
                removeSetting(getTypes().sCheckOutMachine);
            }
        } catch (Exception e) {
            LOG.error("checkOut()", e);
        } finally {
            ack();
        }
        return reply;
    }

    /**
     * Undo a check out, also deletes the local cache so that next time we update
     * we get the new version from the database.
     *
     * @return A string indicating success or failure.
     */
    public String undoCheckOut() {
        String reply = null;
        // Undo applies to a checkout by me or by anyone else. If neither holds, null is returned.
        // On success the local files are deleted so the next update downloads the stored version.
        // On failure the previous settings are restored.
        if (isCheckedOutByMe() || isCheckedElseWhere()) {
            String checksum = getSetting(getTypes().sChecksumFile);
            String checkOutUser = getSetting(getTypes().sCheckOutUser);
            removeSetting(getTypes().sCheckOutUser);
            removeSetting(getTypes().sCheckOutMachine);
            reply = saveToDB();
            if (reply != null && "ok".equals(reply)) {
                deleteLocalFolder();
            } else {
                rollback();
                assignSetting(getTypes().sChecksumFile, checksum, false);
                assignSetting(getTypes().sCheckOutUser, checkOutUser, false);
                assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, false);
            }
        }
        return reply;
    }

    /**
     * Get the user that this entity is checked out to. This is based on
     * reference to the User object representing the user and NOT the name of
     * the user.
     *
     * @return The user this entity is checked out to or null if not checked
     * out.
     */
    @Override
    public User getCheckOutUser() {
        // Blank and "0" both mean not checked out.
        String idUser = getSetting(getTypes().sCheckOutUser);
        if (idUser == null || idUser.trim().isEmpty()) {
            return null;
        } else if ("0".equals(idUser)) {
            return null;
        }
        User user = (User) server.getEntityService().getEntity(idUser, getTypes().tUser);
        // As a side effect, a checkout held by a user that no longer exists is cleared from the
        // settings.
        if (user == null) {
            //user have been deleted
            removeSetting(getTypes().sCheckOutUser);
            removeSetting(getTypes().sCheckOutMachine);
            return null;
        } else return user;
    }

    /**
     * Check if the entity is in the checked-in state.
     *
     * @return true if checked in, false otherwise.
     */
    public boolean isCheckIn() {
        // Through getCheckOutUser(), this may clear the checkout settings of a deleted user.
        User user = getCheckOutUser();
        return user == null;
    }

    public String getCheckOutMachine() {
        return getSetting(getTypes().sCheckOutMachine);
    }

    @Override
    public boolean isCheckedOutByMe() {
        // no local user, no one is checked out
        if (server.getUser() == null) {
            return false;
        }

        // Not checked out by anyone, so can't be chedked out by me.
        User user = getCheckOutUser();
        if (user == null) {
            return false;
        }

        if (!user.equals(server.getUser())) {
            return false;
        }

        // just if user admin without check-out any doc
        String machineName = getSetting(getTypes().sCheckOutMachine);
        if (machineName == null || machineName.isEmpty()) {
            return false;
        }

        String hostName = BaseConfig.machineIdentity;
        return (machineName != null && hostName != null && machineName.equalsIgnoreCase(hostName));
    }

    /**
     * Check whether the entity is checked out by another user or on another machine.
     *
     * @return The checked out by another user?
     */
    @Override
    public boolean isCheckedElseWhere() {
        // A checkout by another user, or by this user on a different machine, counts as elsewhere.
        // A checkout by this user with a blank machine counts neither as elsewhere nor as by me.
        boolean bReturnValue = false;

        User user = getCheckOutUser();
        if (user != null) {
            if (user.equals(server.getUser())) {
                // just if user admin without check-out any doc
                String machineName = getSetting(getTypes().sCheckOutMachine);

                if (machineName == null || machineName.isEmpty()) {
                    bReturnValue = false;
                } else {
                    String hostName = BaseConfig.machineIdentity;
                    if (machineName != null && hostName != null && machineName.equalsIgnoreCase(hostName)) {
                        bReturnValue = false;
                    } else {
                        bReturnValue = true;
                    }

                }
            } else {
                bReturnValue = true;
            }
        }
        return bReturnValue;
    }

    public String deleteRevision(String storageId) {
        String result = "ok";
        String entityPath = getPath(getTypes().tServer);

        TAMessage message = new TAMessage();
        message.addArgument("actionname", "update");
        message.addArgument("sessionid", server.getSessionId());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", server.getDBMSType());
        message.addArgument("dbname", server.getDBName());
        message.addArgument("subaction", "delete revision");
        message.addArgument("updatedata", storageId);

        message.addArgument("entityid", id);
        message.addArgument("entitypath", entityPath);
        message.addArgument("parentid", "");
        message.addArgument("ancestorid", "");
        message.addArgument("recursive", "");
        message.addArgument("userid", this.getServer().getUser().getId());
        message.addArgument("notes", "");
        message.addArgument("checksum", "");
        message.addArgument("bin", "");
        message.addArgument("txt", "");

        message = server.getEntityService().getDBServices().commandMessage(message);
        if (message != null) {
            // A null ok/fail flag is treated as a failure. Connection-type errors are rewritten
            // with the repository name, or with the host and port.
            if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                if (message.getResult() != null) {
                    result = message.getResult();
                    if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
                        result = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"), server.getDBName());
                    } else if (result.equals("Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
                        result = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.", server.getHostName(), server.getPort());
                    }
                } else {
                    result = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.", server.getHostName(), server.getPort());
                }
            }
        } else {
            result = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.", server.getHostName(), server.getPort());
        }
        return result;

    }

    /*
     * This function update the content of script file at given revision
     * and renames the entity back to the name it had at that revision.
     */
    public String rollbackEntity(String entityId, String revision,
                                 String comment) {
        // This writes the revision's content into the local file after forcing a checkout, then
        // restores the name held at that revision. A missing revision file returns "fail".
        try {
            // ////////////// Get revision content based on comment revision
            File file = getRevisionRawFile(CoreUtils.toLong(revision));
            // transFile is null when delete revision
            if (file == null) {

                LOG.error("Cannot get file content at revision  " + revision
                        + " of entity " + entityId);
                return "fail";
            }

            // force check out document
            this.checkOut();

            String sContent = FileUtil.readFileAsString(file);
            // //--- rewrite txtFile with revision content
            FileUtil.writeFile(txtPath, sContent);
            // ---
            int breakerIndex = ServiceUtilities.getBreakerIndex(this, sContent);
            if (breakerIndex != -1) {
                sContent = sContent.substring(breakerIndex);
            }
            // The old name is the second tab-separated field of the first line. For "TEST
            // MODULE\tLogin" it is "Login". A first line with no tab makes items[1] throw, which
            // lands in the catch.
            String[] lines = sContent.split("\n");
            String[] items = lines[0].split("\t");
            String newName = items[1];

            // ////////////// rename current entity to previous name
            String currentName = getName();
            // if entity not renamed
            if (!currentName.equals(newName)) {

                // The base-class rename is used here, so the script rewrite, check-in and rename
                // history of rename(String, boolean, String) are not performed.
                String reply = super.rename(newName, false);
                if (reply != null && reply.equals("ok")) {
                    // rename entity local entity folder
                    File oldtxt = txtPath;
                    txtPath = null;
                    haveLocalFolder();
                    if (oldtxt.exists()) {
                        if (!oldtxt.renameTo(txtPath)) {
                            try {
                                FileUtil.copyFileToFile(oldtxt, txtPath);
                            } catch (Exception ex) {
                                LOG.error("rollbackEntity...", ex);
                            }
                        }
                    }
                }
            }
            return "ok";
        } catch (Exception ex) {
            Diagnostics.errUser(ex.getMessage());
        }
        return "ok";
    }

    /**
     * The path is rebuilt from the current name and id on every call, so txtPath follows renames
     * and id changes. The return value reports whether the files folder is available.
     */
    private boolean haveLocalFolder() {
        assignFileNames();
        boolean haveFolder = FileUtil.haveFolder(server.getFilesFolder(),
                "file operation for '" + getName() + "'");
        return haveFolder;

    }

    /**
     * Ensure that we are up to date with any changes to the entity name.
     */
    protected void assignFileNames() {
        try {
            String name = getBaseName().replace(":", " ");
            txtPath = new File(server.getFilesFolder(), name + "(" + id + ").txt");
        } catch (Exception e) {
            LOG.error("assignFileNames...", e);
        }
    }

    /**
     * The .rft file sits beside the .txt file with the same base name and id.
     */
    public String getRftName() {
        String name = getBaseName().replace(":", " ");
        name += "(" + id + ").rft";
        return name;
    }

    public File getRftFile() {
        haveLocalFolder();
        return new File(server.getFilesFolder(), getRftName());
    }


    /**
     * Override the rename method to do what we do and also rename the .txt file
     * Notes: call From view
     *
     * @param newName           The new name to give this entity.
     * @param save              If we should save to database or not.
     * @param notesForChecking  Notes for checking
     * @return A string indicating success or failure.
     */
    @Override
    public String rename(String newName, boolean save, String notesForChecking) {
        //save rename model
        List<RenameModel> renameModels = new ArrayList<RenameModel>();
        // A rename record is kept only when the name really changes.
        if (!this.getName().equals(newName)) {
            renameModels.add(new RenameModel(0L, this.getId(), this.getName(), newName, CoreUtils.uniqueid(), RenameModel.RenameModelEnum.NEW));
        }
        // The steps run in a fixed order: rewrite the name inside the local file, rename the
        // entity, move the file to its new name, check in while keeping the checkout, then record
        // rename history. Any step that does not return "ok" stops the later ones.
        String reply = renameFromScript(newName);
        if (reply != null && "ok".equals(reply)) {
            reply = super.rename(newName, save);
        }
        if (reply != null && "ok".equals(reply)) {
            // rename entity local entity folder
            File oldtxt = txtPath;
            txtPath = null;
            haveLocalFolder();
            if (oldtxt.exists()) {
                if (!oldtxt.renameTo(txtPath)) {
                    try {
                        FileUtil.copyFileToFile(oldtxt, txtPath);
                    } catch (Exception ex) {
                        LOG.error("rename...", ex);
                    }
                }
            }
            // The check-in result replaces the reply, so a failed check-in is reported even though
            // the rename itself succeeded.
            reply = checkIn(notesForChecking, true);
            // record the rename history after the check-in
            if (renameModels.size() > 0) {
                addRenameHistory(renameModels);
            }
        }
        return reply;
    }

    /**
     * Override the rename method to do what we do and also rename the .txt file
     * Notes: call From tree
     *
     * @param newName   The new name to give this entity.
     * @param save      If we should save to database or not.
     * @return A string indicating success or failure.
     */
    @Override
    public String rename(String newName, boolean save) {
        String autoComment = "";
        // The old display name is the current file name up to the first "(". For "Login(42).txt"
        // this is "Login". A name that itself holds "(" is cut at that character, and any colons
        // appear as spaces.
        String[] arrOldName = txtPath.getName().split("\\(");
        if (this instanceof AbtActionImpl) {
            autoComment = String.format(Resource.getString("MSG_CHECKIN_RENAME_ACTION"), arrOldName[0], newName);
        } else if (this instanceof DataSetImpl) {
            autoComment = String.format(Resource.getString("MSG_CHECKIN_RENAME_DATASET"), arrOldName[0], newName);
        } else if (this instanceof TestModuleImpl) {
            autoComment = String.format(Resource.getString("MSG_CHECKIN_RENAME_TESTMODULE"), arrOldName[0], newName);
        } else if (this instanceof InterfaceEntityImpl) {
            autoComment = String.format(Resource.getString("MSG_CHECKIN_RENAME_INTERFACE"), arrOldName[0], newName);
        }
        // Entity kinds not listed above pass an empty check-in note.
        return rename(newName, save, autoComment);
    }

    @Override
    public String modifyLinkVariation(String newName, boolean save) {
        return rename(newName, save, Resource.getString("MSG_CHECKIN_MODIFY_LINK_VARIATION"));
    }

    /**
     * Rewrite the entity name in the local text file.
     *
     * @param newName   The new name to give this entity.
     * @return A string indicating success or failure, "ok" if success.
     */
    public String renameFromScript(String newName) {
        String reply = "ok";
        StringBuffer sb = new StringBuffer();
        try {
            String txtContent = this.getLocalTxtFile();
            // Without a local file there is nothing to rewrite, and "ok" is returned.
            if (txtContent == null) {
                return reply;
            }
            String[] lines = txtContent.split("\n");
            // For other entity types, every occurrence of the old name in the first line is
            // replaced. For actions and test modules, only the first line starting with the
            // upper-case header is rebuilt as header, tab and new name, and the rest is kept as
            // is. The header match is case-sensitive. The rebuilt text always ends with "\n".
            if (!type.equals(getTypes().tAction) && !type.equals(getTypes().tTestModule)) {
                sb.append(lines[0].replace(this.getName(), newName));
                sb.append("\n");
                for (int i = 1; i < lines.length; i++) {
                    sb.append(lines[i]);
                    sb.append("\n");
                }
            } else {
                boolean isRename = false;
                for (int i = 0; i < lines.length; i++) {
                    if (isRename) {
                        sb.append(lines[i]);
                    } else {
                        String newLine;
                        if (lines[i].startsWith("action definition".toUpperCase())) {
                            newLine = "action definition".toUpperCase() + "\t" + newName;
                            sb.append(newLine);
                            isRename = true;
                        } else if (lines[i].startsWith("test module".toUpperCase())) {
                            newLine = "test module".toUpperCase() + "\t" + newName;
                            sb.append(newLine);
                            isRename = true;
                        } else {
                            sb.append(lines[i]);
                        }
                    }
                    sb.append("\n");
                }
            }
            FileUtil.writeFile(txtPath, sb.toString());

        } catch (Exception e) {
            // The exception message becomes the reply. It may be null, which callers treat as not
            // "ok".
            reply = e.getMessage();
        }
        return reply;
    }

    public File getTxtPath() {
        haveLocalFolder();
        return txtPath;
    }

    /**
     * Get the actual file folder where the cached files are
     */
    public File getFolder() {
        haveLocalFolder();
        return server.getFilesFolder();
    }

    public Byte getStatus() {
        if (isCheckedOutByMe()) {
            return EntityBookStatus.OPENCHECKOUTBYME.getValue();
        } else {
            return EntityBookStatus.OPENREADONLY.getValue();
        }
    }

    /**
     * Delete the local file
     */
    public boolean deleteLocalFolder() {
        // Only the .txt and .rft files are removed, not the folder. The result reflects the last
        // delete attempted. getRftFile() also rebuilds txtPath through haveLocalFolder().
        boolean bRet = true;
        if (txtPath != null && txtPath.exists()) {
            bRet = txtPath.delete();
        }
        File rftFile = this.getRftFile();
        if (rftFile != null && rftFile.exists()) {
            bRet = rftFile.delete();
        }
        return bRet;
    }

    public void renameLocal(String newName) {
        StringBuilder sb = new StringBuilder();
        try {
            if (txtPath == null || !txtPath.exists()) {
                this.getLocalCopies();
            }
            // Rebuilding from getLines() ends every line with a single "\n" and drops trailing
            // blank lines.
            String[] rowData = this.getLines();
            for (int iRow = 0; iRow < rowData.length; iRow++) {
                sb.append(rowData[iRow]);
                sb.append("\n");
            }
            FileUtil.writeFile(txtPath, sb.toString());
        } catch (Exception e) {
            LOG.error("renameLocal(String newName) cause by", e);
        }
    }

    @Override
    public boolean isCheckOutOk() {
        return this.isCheckedOutByMe();
    }

    @Override
    public String toString() {
        // show name + '[' + check-out user + ']'
        String coUserId = getSetting(getTypes().sCheckOutUser);
        // The result is the name, then the checkout user in brackets, then the machine in brackets
        // only when it differs from this one, for example "Login [<user>] [<machine>]".
        if (coUserId == null || coUserId.isEmpty()) {
            return getName();
        } else {
            User coUser = (User) server.getEntityService().getEntity(coUserId, getTypes().tUser);
            if (coUser != null) {
                String result = getName() + " [" + coUser.getName() + "]";
                String hostName = this.getSetting(getTypes().sCheckOutMachine);
                if (hostName != null && !hostName.isEmpty() && !BaseConfig.machineIdentity.equalsIgnoreCase(hostName)) {
                    result += " [" + hostName + "]";
                }
                return result;
            } else {
                return getName();
            }
        }
    }

    public String linesTabText() {
        return "Editor";
    }


    /**
     * String.split drops trailing empty strings, so blank lines at the end of the file are lost.
     */
    public String[] getLines() {
        String content = FileUtil.readFileAsString(txtPath);
        return content.split("\n");
    }


    public void updateTimeUserModifiedToLocalFile(String sTime) {

        BufferedReader in = null;
        //Refactor the file
        StringBuilder sb = new StringBuilder();
        try {
            if (txtPath == null || !txtPath.exists()) {
                this.getLocalCopies();
            }
            int count = 0;
            in = new BufferedReader(new InputStreamReader(new FileInputStream(txtPath), "UTF-8"));
            String strLine;
            //Read File Line By Line
            while ((strLine = in.readLine()) != null) {
                //get info
                String[] rowData = strLine.split("\t");
                // One counter covers both keys, so at most two lines are changed in total. A
                // second line with the same key also counts.
                if (rowData != null && rowData.length >= 2 && count < 2) {
                    String actionName = rowData[0];
                    if (actionName != null) {
                        boolean changed = false;
                        // Keys match ignoring case. A rebuilt line gains a trailing tab, for
                        // example "last update date\t<sTime>\t".
                        if (actionName.equalsIgnoreCase("last update date")) {
                            rowData[1] = sTime;
                            count++;
                            changed = true;
                        } else if (actionName.equalsIgnoreCase("last updated by")) {
                            rowData[1] = server.getUser().toString();
                            count++;
                            changed = true;
                        }
                        if (changed) {
                            StringBuilder sbLine = new StringBuilder();
                            for (String s : rowData) {
                                sbLine.append(s).append("\t");
                            }
                            strLine = sbLine.toString();
                        }
                    }
                }
                sb.append(strLine);
                sb.append("\n");
            }
        } catch (IOException e) {
            // A read failure returns before the write, so the file is never truncated to partial
            // content.
            LOG.error("updateTimeUserModifiedToLocalFile(String sTime) cause by", e);
            return;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                LOG.error("updateTimeUserModifiedToLocalFile...", ex);
            }
        }

        BufferedWriter out = null;
        try {
            // The file is read completely before being overwritten. Both the read and the write
            // use UTF-8.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtPath), "UTF-8"));
            out.write(sb.toString());
        } catch (Exception e) {
            LOG.error("updateTimeUserModifiedToLocalFile(String sTime) cause byg", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ex) {
                LOG.error("updateTimeUserModifiedToLocalFile...", ex);
            }
        }
    }

    public void addScript(String txtContent, String checksum, String notes) {

        try {
            String entityPath = getPath(getTypes().tServer);

            // The checksum setting is assigned before sending. The repository's reply is not
            // inspected.
            assignSetting(getTypes().sChecksumFile, checksum, true);

            TAMessage message = new TAMessage();
            message.addArgument("actionname", "update");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", server.getDBMSType());
            message.addArgument("dbname", server.getDBName());
            message.addArgument("subaction", "check in");
            message.addArgument("updatedata", toSaveString() + " ");

            message.addArgument("entityid", id);

            message.addArgument("entitypath", entityPath);
            message.addArgument("parentid", "");
            message.addArgument("ancestorid", "");
            message.addArgument("recursive", "");
            message.addArgument("userid", getServer().getUser().getId());
            message.addArgument("notes", notes);
            message.addArgument("checksum", checksum);
            message.addArgument("bin", "");
            message.addArgument("txt", txtContent);
            server.getEntityService().getDBServices().commandMessage(message);
        } catch (Exception e) {
            rollback();
        }
    }

    @Override
    public void deleteLocalData() {
        // Base local data is cleared first, then the cached files.
        super.deleteLocalData();
        deleteLocalFolder();
    }

    //upgrade check in
    public String checkInToUpgrade(String notes) {
        // Prepare a message for use in case anything went wrong
        String reply = null;
        // Unlike checkIn(), this always releases the checkout and always uploads, whatever the
        // checksum.
        if (!isCheckedOutByMe())
        {
            return String.format(Resource.getString("MSG_IS_NO_LONGER_CHECKED_OUT"), StringUtils.toSentenceCase(getFullName()));
        }
        // if txtPath don't exist mean user open action then save immediatenly
        if (!txtPath.exists()) {
            this.getLocalCopies();
        }
        // Determine if anything was changed.
        // To determine that we use a checksum of the local file, we compare it with the
        // checksum that we believe is in the database/
        String crcLocal = getLocalChecksum();
        preserve();
        try {

            // We want to be able to roll backup the checkout.complete update
            String checkOutUser = getSetting(getTypes().sCheckOutUser);
            String checksum = getSetting(getTypes().sChecksumFile);


            removeSetting(getTypes().sCheckOutUser);
            // The checkout is released before the upload, and restored after a failure.
            removeSetting(getTypes().sCheckOutMachine);

            crcLocal = getLocalChecksum();
            assignSetting(getTypes().sChecksumFile, crcLocal, true);
            String txtContent = getLocalTxtFile();
            String title = getSetting(getTypes().sTitle);
            if (getType().equals(getTypes().tInterfaceEntity)) {
                assignTitleSetting(txtContent, title);
            }
            try {
                // perform the checkin via the repository

                String entityPath = getPath(getTypes().tServer);

                TAMessage message = new TAMessage();
                message.addArgument("actionname", "update");
                message.addArgument("sessionid", server.getSessionId());
                message.addArgument("seq", "1");
                message.addArgument("dbtype", server.getDBMSType());
                message.addArgument("dbname", server.getDBName());
                message.addArgument("subaction", "check in");
                message.addArgument("updatedata", toSaveString() + " ");

                message.addArgument("entityid", id);

                message.addArgument("entitypath", entityPath);
                message.addArgument("parentid", "");
                message.addArgument("ancestorid", "");
                message.addArgument("recursive", "");
                message.addArgument("userid", getServer().getUser().getId());
                message.addArgument("notes", notes);
                message.addArgument("checksum", crcLocal);
                message.addArgument("bin", "");
                message.addArgument("txt", txtContent);

                message = server.getEntityService().getDBServices().commandMessage(message);
                if (message != null) {
                    if (message.getOkFail().equals("ok")) {
                        reply = "ok";
                        // if is checkIn immediately, saveToDB again to set
                        //  Modify indicator icon immediately.
                        saveToDB();
                    } else {
                        rollback();
                        // If the checkin fails then we need to reset things so
                        // that the local is as before
                        assignSetting(getTypes().sChecksumFile, checksum, false);
                        assignSetting(getTypes().sCheckOutUser, checkOutUser, false);
                        assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, false);
                        if (getType().equals(getTypes().tInterfaceEntity)) {
                            assignSetting(getTypes().sTitle, title, false);
                        }

                        reply = message.getResult();// human readable errer
                        // from repository
                    }
                } else {
                    reply = "Cannot connect to the machine at IP address '%s' and port number '%s'.";
                    // If the checkin fails due to a connection error then we need to reset things so
                    // that the local is as before
                    rollback();
                    // After a connection failure, the checkout user is always restored here,
                    // whether or not it was to be kept.
                    assignSetting(getTypes().sCheckOutUser, checkOutUser, true);
                    assignSetting(getTypes().sCheckOutMachine, BaseConfig.machineIdentity, false);
                }
            } catch (Exception e) {
                // If the checkin fails then we need to rollback the DBMSUpdate
                rollback();
            }
        } catch (Exception e) {
            return reply;
        } finally {
            ack();
        }
        return reply;
    }

    /**
     * The file is fetched through the time-traveling service, using the history cache of the
     * server folder. rollbackEntity() treats a null result as a missing revision.
     */
    public File getRevisionRawFile(long revision) throws Exception {

        IScriptCache historyCache = HistoryCacheFactory.getInstance()
                .getCache(server.getServerFolder().getPath());
        ITimeTravelingService proxy = TimeTravelingServiceProxyFactory
                .getInstance().newInstance(server.getMetaData());
        File file = proxy.getFileContentByRevision(this.getId(), revision,
                this.getBaseName(), getCacheType(), historyCache);
        return file;

    }

    /**
     * find and return the nearest approriate revision for the input value
     *
     * @param revision  lastUpdateDateTimeStamp
     * @return log revision
     */
    public Long getAppropriateRevision(long revision) {
        // Entries are scanned in stored order and the first one at or below the requested value
        // wins. Given "300\n200\n100" and 250, the result is 200; given 50, the result is null.
        // Entries that CoreUtils.toLong turns into null are skipped.
        Long result = null;
        List<String> revisions = getRevisions();
        if (revisions != null) {
            for (int i = 0; i <= revisions.size() - 1; i++) {
                Long currentRev = CoreUtils.toLong(revisions.get(i));
                if (currentRev != null && currentRev <= revision) {
                    result = currentRev;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Revisions are stored as newline-separated text in one setting. Null is returned when none
     * are stored. The list is fixed-size and cannot be added to.
     */
    public List<String> getRevisions() {
        // read the revision list from property
        String histories = getSetting(getTypes().sRevision);
        if (histories == null || histories.isEmpty()) {
            return null;
        }

        String[] revisions = (histories).split("\n");
        return Arrays.asList(revisions);
    }

    /**
     * Get the latest revision of entity file
     *
     * @return long value of latest revision
     */
    public long getLongValueOfLastedRevision() {
        // get the list of all revisions of entity
        try {
            List<String> revision = getRevisions();
            if (revision.size() == 0) {
                return Long.MIN_VALUE;
            }

            // The first stored entry is taken as the latest revision. A missing revision list and
            // an empty one both give Long.MIN_VALUE.
            return Long.parseLong(revision.get(0));
        } catch (Exception ex) {
            LOG.error("get lastedRevsion error", ex);
            return Long.MIN_VALUE;
        }
    }

    public boolean checkRevisionExist(long revision) {
        try {
            // get the list of all revisions of entity
            List<String> lstrevisions = this.getRevisions();

            // cannot found any revision
            if (lstrevisions.size() == 0) {
                return false;
            }

            // This is an exact string match against the stored lines, so "0100" would not match a
            // revision of 100.
            return lstrevisions.contains(String.valueOf(revision));
        } catch (Exception ex) {
            LOG.error("get lastedRevsion error", ex);
            return false;
        }
    }

    public List<RenameModel> getRenameModels() {
        return RenameHistoryService.getRenameModels(this);
    }


    public boolean addRenameHistory(List<RenameModel> renameModels) {
        if (renameModels != null && !renameModels.isEmpty()) {
            // The entity is refreshed first so the latest revision read next includes a check-in
            // that has just completed, which is why rename() records history only after checkIn().
            this.server.getEs().refresh(this.getId());
            long lastedRevision = getLongValueOfLastedRevision();

            return RenameHistoryService.addRenameHistory(this, renameModels, lastedRevision);
        }
        return true;
    }

    public boolean updateRenameHistory(List<RenameModel> renameModels) {
        if (renameModels != null && !renameModels.isEmpty()) {
            return RenameHistoryService.updateRenameHistory(this, renameModels);
        }
        return true;
    }

    /**
     * Walking from the end of the list back to the start, the first rename of entityId whose time
     * is at or before revision supplies its new name. If none qualifies, the old name of the last
     * matching model visited, the one nearest the start of the list, is used. With no matching
     * model, the entity's current base name is used, or "" if the entity is not found.
     */
    public String getNameAtRevision(String entityId, long revision) {
        List<RenameModel> renameModels = getRenameModels();
        if (!renameModels.isEmpty()) {
            RenameModel oldest = null;
            for (int i = renameModels.size() - 1; i >= 0; i--) {
                RenameModel model = renameModels.get(i);
                if (model.getEntityId().equals(entityId)) {
                    if (revision >= model.getTime()) {
                        return model.getNewName();
                    } else {
                        oldest = model;
                    }
                }
            }
            if (oldest != null) {
                return oldest.getOldName();
            }
        }
        Entity entity = this.server.getEs().getEntity(entityId);
        if (entity != null) {
            return entity.getBaseName();
        }
        return "";
    }
}
