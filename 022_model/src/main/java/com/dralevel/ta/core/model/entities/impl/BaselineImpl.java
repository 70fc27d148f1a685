package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Baseline;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;

import java.io.File;

/**
 * Baseline entity whose picture (.png) and data (.dat) files are cached locally in the "baselines"
 * subfolder of the server files folder.
 */
public class BaselineImpl extends EntityImpl implements Baseline {

    private static final Logger logger = LoggerUtils.getLogger("BaselineImpl");

    /**
     * Local folder of the baseline files
     */
    protected File folder;
    /**
     * Captured picture file
     */
    protected File pngFile;
    /**
     * Data file of captured picture file
     */
    protected File datFile;

    /**
     * Default constructor
     *
     * @param es         server interface
     * @param id         id of the entity
     * @param entType    type or the entity
     * @param entProject parent project
     * @param name       name of the entity
     */
    public BaselineImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    /**
     * Check/create local files/folder
     * Called by internal methods. Extensions should not call it directly.
     */
    private boolean haveLocalFolder() {
        // File names are reassigned on every call, so they follow the entity's current name and
        // id.
        assignFileNames();
        return FileUtil.haveFolder(folder, "file operation for '" + getName() + "'");

    }

    /**
     * Assign the file names to use
     */
    private void assignFileNames() {
        try {
            // If building a path throws, the error is only logged and the fields keep their
            // previous values, which are null on the first call.
            folder = new File(server.getFilesFolder(), "baselines");
            // The id keeps baselines with the same name apart: name "Login" with id "42" gives
            // "Login(42).png" and "Login(42).dat".
            pngFile = new File(folder, getName() + "(" + id + ")" + ".png");
            datFile = new File(folder, getName() + "(" + id + ")" + ".dat");

        } catch (Exception e) {
            logger.error("assignFileNames...", e);
        }

    }

    /**
     * Get the image file from the database repository
     */
    public String getFileFromDB() {
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "get files");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getServer().getDBMSType());
            message.addArgument("dbname", getServer().getDBName());
            message.addArgument("subaction", "get baseline file");
            message.addArgument("ids", id);
            message = server.getEntityService().getDBServices().commandMessage(message);
            if (message == null) {
                return "Cannot connect to the machine at IP address '%s' and port number '%s'.";
            } else if (!message.getOkFail().equals("ok")) {
                return "Cannot get file.";
            }
            // pngFile must already be assigned by haveLocalFolder; the downloaded temporary file
            // is copied there and then deleted, so only the cached copy remains.
            File baseLineFile = message.getArgumentAsFile("bin");
            if (baseLineFile != null && baseLineFile.exists()) {
                FileUtil.copyFileToFile(baseLineFile, pngFile);
                FileUtil.deleteFile(baseLineFile);
                return "ok";
            } else {
                return "Cannot get file.";
            }
        } catch (Exception e) {
            // Failures come back as message text; this method never throws.
            return e.toString();
        }
    }

    /**
     * Check if the local file crc matches the database repo value
     *
     * @return true if it matches, false if not.
     */
    public boolean crcMatch() {
        // A missing local file counts as a mismatch, which makes getPictureFile download again.
        String localCheckSum = getLocalChecksum();
        if (localCheckSum == null) {
            return false;
        } else {
            // The local CRC32 is compared with the checksum stored in the entity settings; a null
            // setting never matches.
            String crcDB = getSetting(getTypes().sChecksumFile);
            return localCheckSum.equals(crcDB);
        }
    }

    /**
     * Get the CRC32 checksum of the local picture file
     *
     * @return checksum, or null if the local file does not exist
     */
    public String getLocalChecksum() {
        // Ensures the folder exists and pngFile is assigned before exists() is called on it.
        haveLocalFolder();

        if (!pngFile.exists()) {
            return null;
        }
        return CompressUtils.getCRC32(pngFile);
    }

    /**
     * Get the picture file
     *
     * @return the local picture file
     */
    public File getPictureFile() {
        // The download result is not checked, so the returned file may not exist; callers must
        // check it.
        haveLocalFolder();
        // could we use existing local file?
        if (!pngFile.exists() || !crcMatch()) {
            // take file from database repository
            getFileFromDB();
        }

        return pngFile;

    }

    /**
     * Get the data (extracted data, deviation, key point) file
     *
     * @return the local data file
     */
    public File getDataFile() {
        // The data file is rebuilt on every call from the current settings and fields.
        haveLocalFolder();

        // Always re-create the data file
        if (datFile.exists()) {
            datFile.delete();
        }
        String value = getSetting(getTypes().sExtractedData);
        // An empty setting is only logged; the file is still written.
        if (value == null || value.isEmpty()) {
            logger.warn("Setting Extracted Data of {} baseline is empty", this.getName());
        }

        // Setting [deviation] tag
        value += "\n" + "[deviation]" + "\n"
                + "value=" + (getFieldValue("min accuracy").isEmpty() ? "50" : getFieldValue("min accuracy"));

        // Layout example with min accuracy empty and key point "3": extracted data,
        // "\n[deviation]\nvalue=50", then "\n[key point]\nvalue=3\n".
        value += "\n" + "[key point]" + "\n"
                + "value=" + getFieldValue("key point") + "\n";

        FileUtil.writeFile(datFile, value);

        return datFile;
    }

    /**
     * Store a new picture file in the repository
     *
     * @param pictureFile  picture file to store
     * @param checkSumFile to store
     * @return "ok" if stored, otherwise an error message
     */
    public String storeData(String pictureFile, String checkSumFile) {
        // Stays "ok" unless the server reply reports a failure or an exception is thrown below.
        String sResult = "ok";

        // The setting must be assigned before toSaveString so that the serialized updatedata
        // carries the new extracted data.
        String sData = FileUtil.readFileAsString(new File(checkSumFile));
        assignSetting(getTypes().sExtractedData, sData, true);
        String updateData = toSaveString();
        try {
            TAMessage message = new TAMessage();
            message.addArgument("actionname", "update");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", getServer().getDBMSType());
            message.addArgument("dbname", getServer().getDBName());
            message.addArgument("subaction", "store picture file");
            message.addArgument("updatedata", updateData);
            message.addArgument("entityid", getId());
            message.addArgument("entitypath", "");
            // The parent id is sent as both parentid and ancestorid.
            message.addArgument("parentid", getParent().getId());
            message.addArgument("ancestorid", getParent().getId());
            message.addArgument("recursive", "false");
            message.addArgument("userid", getServer().getUser().getId());
            message.addArgument("notes", "");
            message.addArgument("checksum", "");
            // The picture goes under "bin", the same argument name getFileFromDB reads back.
            message.addFileArgument("bin", new File(pictureFile));
            message.addArgument("txt", "");
            message = server.getEntityService().getDBServices().commandMessage(message);
            if (message != null) {
                // A reply with a null ok/fail status is treated as success.
                if (message.getOkFail() != null && (!message.getOkFail().equals("ok"))) {
                    sResult = message.getResult();
                    // A null result or the generic repository message is replaced by one naming
                    // the host and port.
                    if (sResult == null || sResult.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
                        sResult = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
                                server.getHostName(), server.getPort());
                    } else if (sResult != null && sResult.contains("TATCPIP")) {
                        // Replies mentioning TATCPIP are reported as the generic repository
                        // connection message.
                        sResult = Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO");
                    }
                }
            } else {
                // No reply at all is reported as a connection failure to host and port.
                sResult = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
                        server.getHostName(), server.getPort());
            }

        } catch (Exception e) {
            logger.error("storeData(String pictureFile, String checkSumFile) cause by", e);
            sResult = e.toString();
        }

        return sResult;
    }

    /**
     * Delete local data for an entity (if was already open - downloaded)
     */
    @Override
    public void deleteLocalData() {

        // The null checks are needed because the paths are only assigned once the local folder has
        // been accessed.
        super.deleteLocalData();

        if (pngFile != null && pngFile.exists()) {
            pngFile.delete();
        }
        if (datFile != null && datFile.exists()) {
            datFile.delete();
        }
    }
}
