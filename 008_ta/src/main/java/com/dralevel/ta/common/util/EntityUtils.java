package com.dralevel.ta.common.util;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityFolder;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.model.result.convertermodel.EntityWrapper;
import com.dralevel.ta.model.result.convertermodel.ProjectWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class EntityUtils {

    private static final Logger LOG = LoggerUtils.getLogger(EntityUtils.class);

    /**
     * Writes n in base 26 with A as digit zero, recursing on the quotient and appending the letter
     * for the remainder; 3 gives "D", 26 gives "BA" and 27 gives "BB".
     */
    public static String parseHeaderToAlphaNumerical(int n) {
        if (n < 26) {
            return String.valueOf((char) (n + 65));
        }

        return parseHeaderToAlphaNumerical(n / 26)
                + parseHeaderToAlphaNumerical(n % 26);
    }

    /**
     * Returns the third field of the first line whose first two tab-separated fields are interface
     * entity setting and title, ignoring case; a null script or no matching line gives an empty
     * string.
     */
    public static String getTitleSetting(String script) {
        String title = "";
        if (script == null) {
            return title;
        }
        String[] lines = script.split("\n");
        for (String line : lines) {
            if (line == null || line.isEmpty()) {
                continue;
            }
            String[] tokens = line.split("\t");
            // Lines with fewer than three fields are skipped, so a title key with no value never
            // matches.
            if (tokens.length > 2 && "interface entity setting".equalsIgnoreCase(tokens[0])
                    && "title".equalsIgnoreCase(tokens[1])) {
                title = tokens[2];
                break;
            }
        }
        return title;
    }

    // built-in ids are numeric, at least 1000000 and shorter than 9 characters
    public static boolean isBuiltInActionOrInterfaceId(String entityId) {
        boolean ret = false;
        // Any exception while parsing yields false; with the length limit "12345678" passes while
        // "123456789" fails on length alone.
        try {
            Integer value = CoreUtils.toInteger(entityId);
            if (value != null && value >= 1000000 && entityId.length() < 9) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    /**
     * Maps the number of characters in the decimal form of lines to a width: two give 4, three
     * give 11, four give 18, any other count gives 0; a minus sign counts, so -5 is treated like
     * two digits.
     */
    public static int getLengthOfLine(int lines) {
        String value = lines + "";
        if (value.length() == 2) {
            return 4;
        } else if (value.length() == 3) {
            return 11;
        } else if (value.length() == 4) {
            return 18;
        }

        return 0;
    }

    public static String getEntityURL(Entity e) {
        return getEntityURL(e, false);
    }

    public static String getEntityURL(Entity e, boolean basedIP) {
        if (e == null) {
            return "";
        }
        StringBuilder url = new StringBuilder("tap://");
        String hostName = e.getServer().getShortHostName();
        if (basedIP) {
            url.append(TAInetAddress.getHostAddressFromHostName(hostName));
        } else {
            url.append(hostName);
        }
        url.append(":")
                .append(e.getServer().getPort())
                .append("/")
                .append(e.getServer().getName())
                .append(e.getPath(e.getTypes().tServer))
                .append("-")
                .append(e.getId());
        return url.toString();
    }

    /**
     * Parses the text after the last hyphen, so "login-fails-42" gives 42 and a name without
     * hyphens is parsed whole; any failure, such as a null name, is logged and gives null.
     */
    public static Integer getBugID(String name) {
        try {
            String[] tokens = name.split("-");
            return CoreUtils.toInteger(tokens[tokens.length - 1]);
        } catch (Exception e) {
            LOG.error(String.format("getBugID(String %s) cause by", name), e);
        }
        return null;
    }

    /**
     * True when the server's version setting parses below 7.1 or the parse result is null; 7.0
     * gives true, while 7.1 and 8.0 give false.
     */
    public static boolean isOlderVerion7_1(Server server) {

        Double currentVersion = CoreUtils.toDouble(server.getSetting(server.getTypes().sVersion));
        Double dbVersion7_1 = CoreUtils.toDouble("7.1");

        return currentVersion == null || dbVersion7_1 > currentVersion;
    }

    public static boolean canWriteFile(File destinationFile, String outputType, Problems props) {
        File checkFile = null;
        // A path ending in outputType is taken as a file, so its parent folder is tested; any
        // other path is treated as the folder itself.
        if (destinationFile.getAbsolutePath().endsWith(outputType)) {
            checkFile = destinationFile.getParentFile();
        } else {
            checkFile = destinationFile;
        }
        try {
            if (!checkFile.exists()) {
                String err = Resource.getString("MSG_FOLDER_NOT_EXIST");
                err = String.format(err, checkFile.getAbsolutePath());
                props.problem(err);
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter fWriter = null;

        boolean writable;
        try {
            // Writing a real file tests permission directly; a file named test.txt already in the
            // folder is overwritten and then deleted.
            checkFile = new File(checkFile, "test.txt");
            fos = new FileOutputStream(checkFile);
            osw = new OutputStreamWriter(fos, "UTF8");
            fWriter = new BufferedWriter(osw);
            fWriter.write("test content");
            fWriter.flush();
            fWriter.close();
            writable = true;
        } catch (Exception ex) {
            props.problem(Resource.getString("ERR_MSG_EXPORT_NO_WRITE_PERMISSION"));
            writable = false;
        } finally {
            // Streams are closed and the probe file removed whatever the outcome; a failure while
            // closing makes the method return false even after a successful write.
            try {
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
                if (osw != null) {
                    osw.close();
                    osw = null;
                }
                if (fWriter != null) {
                    fWriter.close();
                    fWriter = null;
                }
                if (checkFile.exists()) {
                    checkFile.delete();
                }
            } catch (IOException e) {
                LOG.error("Cannot close file, caused by ", e);
                return false;
            }

        }
        return writable;
    }

    /**
     * Produces INI-style text with a header section holding width and height and a data section
     * holding the checksum, each line ended by CRLF.
     */
    public static String createPictureChecksumContent(String checkSumFile, int width, int height) {
        StringBuilder sData = new StringBuilder();

        sData.append("[header]\r\n");
        sData.append("width=");
        sData.append(width);
        sData.append("\r\n");
        sData.append("height=");
        sData.append(height);
        sData.append("\r\n");
        sData.append("[data]\r\n");
        sData.append("checksum=");
        sData.append(checkSumFile);
        sData.append("\r\n");

        return sData.toString();
    }

    /**
     * Records the server's current user as creator and stamps the creation date with the current
     * time as a number converted to text.
     */
    public static void updateCreatedSettingPicture(PictureCheck pictureCheck) {
        Server server =pictureCheck.getServer();
        User user = server.getUser();
        pictureCheck.assignRelationAsMaster(pictureCheck.getTypes().rCreatedBy, user , 0);// set createdBy
        pictureCheck.assignSetting(pictureCheck.getTypes().sCreationDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
    }

    /**
     * Copies project and server identity into a wrapper, then recurses into each subscription
     * project so the wrapper tree mirrors the subscription tree.
     */
    public static ProjectWrapper createProjectWrapperFromEntityProject(Project proj) {
        ProjectWrapper project = new ProjectWrapper();
        project.setProjectName(proj.getName());
        project.setProjectId(proj.getId());
        Server server = proj.getServer();
        project.setRepoId(server.getServerId());
        project.setRepoName(server.getDBName());
        project.setServerIp(server.getHostAddress());
        project.setServerName(server.getHostName());
        project.setServerPort(server.getPort());
        project.setProjectFolder(proj.getProjectFolder().getAbsolutePath());

        List<ProjectWrapper> subProjects = new ArrayList<>();
        project.setSubProjects(subProjects);

        List<Project> projs = proj.getSubscriptionProjects();
        for (Project pro : projs) {
            subProjects.add(createProjectWrapperFromEntityProject(pro));
        }
        return project;
    }

    /**
     * Returns null when the project's entity store has no such id; a missing project or server
     * gives an empty id, the type is test module, test suite or empty, and revision is fixed at 0.
     */
    public static EntityWrapper createExecutionEntityWrapperFromEntityProject(Project project, String entityId) {
        Entity entity = project.getEs().getEntity(entityId);
        if (entity == null) {
            return null;
        }
        EntityWrapper tmw = new EntityWrapper();
        tmw.setEntityName(entity.getName());
        tmw.setEntityLocation(entity.getLocation());
        tmw.setEntityId(entity.getId());
        tmw.setProjectId(entity.getProject() != null ? entity.getProject().getId() : "");
        tmw.setServerId(entity.getServer() != null ? entity.getServer().getServerId() : "");
        String entityType = "";
        if (entity instanceof TestModule) {
            entityType = "test module";
        } else if (entity instanceof TestSuite) {
            entityType = "test suite";
        }
        tmw.setEntityType(entityType);
        tmw.setRevision(0);
        return tmw;
    }

    /**
     * Walks up through getParent until it reaches an EntityFolder or an entity that reports itself
     * as a folder; an entity that is already a folder is returned as is.
     */
    public static Entity findEntityParentFolder(Entity entity) {
        Entity parent = entity;
        while (true) {
            if (parent instanceof EntityFolder
                    || parent.isFolder()) {
                break;
            }
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * Builds filesFolderPath/projectId/Results/resultEntityId without creating it.
     */
    public static File getResultFolder(File filesFolderPath, String projectId, String resultEntityId) {
        return new File(filesFolderPath, projectId + File.separator + "Results" + File.separator + resultEntityId);
    }

    /**
     *
     * @param sourceFile : folder root of new file zip
     * @param desFile : folder root of old file zip
     */
    public static File updateDataToZipPictureFile(File sourceFile, File desFile) throws Exception {
        // Returns null when either folder or either verify.dat is missing; otherwise the new
        // verify.dat replaces the old one before desFile is zipped into the sibling desFile.zip,
        // which is returned.
        if (!sourceFile.exists() || !desFile.exists()) {
            return null;
        }

        File oldVerifyFile = new File(desFile.getAbsolutePath() + TAConst.FILE_SEPERATOR + "verify.dat");
        File newVerifyFile = new File(sourceFile.getAbsolutePath() + TAConst.FILE_SEPERATOR + "verify.dat");

        if (!oldVerifyFile.exists() || !newVerifyFile.exists()) {
            return null;
        }
        // copy new file verify.dat to old build zip folder
        FileUtil.copyFileToFile(newVerifyFile, oldVerifyFile);
        // rezip folder to original zip image files
        File zipFile = new File(desFile.getAbsolutePath() + ".zip");
        CompressUtils.zipFolder(desFile, zipFile);
        return zipFile;

    }

}
