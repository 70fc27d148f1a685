/*
 * Talks to a repository server through DBServices connections for picture checks. It logs users
 * in, downloads baseline lists and baseline images into local folders, resolves picture-check ids
 * from project entities, and uploads changed baselines. One singleton instance holds a per-host
 * connection cache and one session id, which file requests and submissions reuse. Downloads go
 * through getFileFromDBServices and record failures as CPError entries on the model and on the
 * caller's CPProblem instead of throwing. submitAndWait runs one task per database on a bounded
 * thread pool and merges the problems each task returns.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.client.application.configuration.BaseClientConfig;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.subscriptions.Subscription;
import com.dralevel.ta.common.model.subscriptions.SubscriptionList;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.SysUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.checkpicture.LoginCPInfo;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CPRSService {
    /**
     * The instance is created on the first getInstance call, under the JVM's class-initialization
     * locking, so every caller shares the same connection cache and session id.
     */
    private static class RSServiceHolder {
        private static final CPRSService INSTANCE = new CPRSService();
    }

    private final Logger logger = LoggerUtils.getLogger("CPRSService");
    /**
     * Generated once for the singleton and sent with every file request and submission; login
     * generates a fresh id for its own request instead.
     */
    private final String sessionId = CoreUtils.uniqueid();
    /**
     * Connections are cached by host name alone, so a later call for the same host with a
     * different port gets the first connection.
     */
    private Map<String, DBServices> loadedDBServices = new ConcurrentHashMap<>();

    private CPRSService() {
    }

    public static CPRSService getInstance() {
        return RSServiceHolder.INSTANCE;
    }

    /**
     * Sends an authenticate request with the password passed through Encryption.EncryptStr. On
     * success it stores the server's result as the login user id on dbInfo and returns true;
     * otherwise it appends the server's result text to errorMsg and returns false.
     */
    public boolean login(CPDatabaseInfo dbInfo, LoginCPInfo loginCPInfo, StringBuilder errorMsg) {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "authenticate user picture check");
        message.addArgument("sessionid", CoreUtils.uniqueid());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", "javadb");
        message.addArgument("dbname", dbInfo.getRepoName());
        message.addArgument("username", loginCPInfo.getUsername());
        message.addArgument("password", Encryption.EncryptStr(loginCPInfo.getPassword()));
        message.addArgument("projectid", dbInfo.getProjectId());
        // Reuses the cached connection for this host, or opens and caches one before the request
        // goes out.
        DBServices rsConnection = initDBServices(dbInfo.getHostAddress(), dbInfo.getPort());
        TAMessage resultMsg = rsConnection.commandMessage(message);
        if (resultMsg.isOk()) {
            dbInfo.setUserIdLogin(resultMsg.getResult());
            return true;
        } else {
            errorMsg.append(resultMsg.getResult());
            return false;
        }
    }

    /**
     * Returns an empty list when the picture check has no id. Otherwise it downloads the baseline
     * archive, unpacks it into the baseline folder and builds one CPBaselineModel per non-blank
     * line of baselines.dat. Failures are set on the model and added to problems, and the list
     * built so far is returned.
     */
    public List<CPModel> getListBaselines(CPPictureCheckModel pcModel, CPProblem problems) {
        List<CPModel> lstBaselines = new ArrayList<>();
        try {
            if (StringUtils.isNotBlank(pcModel.getId())) {
                List<CPModel> curChildrenLst = pcModel.getChildren();
                if (curChildrenLst.size() > 0) {
                    // The model's children are emptied here but not refilled; only the returned
                    // list carries the new baselines.
                    curChildrenLst.clear();
                }

                // determine baseline file
                CPTestModuleModel testModuleModel = (CPTestModuleModel) pcModel.getNearestParentByType(CPModelType.CP_TESTMODULE);
                // The folder is the test module's shared or private baseline folder plus the
                // picture name with every slash removed, e.g. the name "/login/btn" gives the
                // subfolder "loginbtn".
                String baselineFolderPath = testModuleModel.getBaselinePictureFolder(pcModel.isShared()).getAbsolutePath() + File.separator + pcModel.getName().replace("/", "");
                FileUtil.haveFolder(new File(baselineFolderPath), "getListBaselines");
                File lstBaselinesFile = new File(baselineFolderPath, "baselines.dat");

                // get baseline file from RS
                StringBuilder errorString = new StringBuilder();
                // Host, port and repository name come from the model's UsedHost, UsedPort and
                // UsedRepoName properties rather than from a CPDatabaseInfo.
                File recvFile = getFileFromDBServices(pcModel.getProperty("UsedHost"), CoreUtils.toInteger(pcModel.getProperty("UsedPort")), pcModel.getProperty("UsedRepoName"), "get baselines", pcModel.getId(), errorString);
                // check error
                if (recvFile != null && recvFile.exists()) {
                    // The archive is unpacked into the same folder where baselines.dat is read
                    // below, and the downloaded archive is deleted once unpacked.
                    CompressUtils.extractArchive(recvFile, baselineFolderPath);
                    recvFile.delete();
                } else {
                    // Nulling the file skips the parsing step, so a failed download yields an
                    // empty list.
                    lstBaselinesFile = null;
                    CPError err = null;
                    // A non-empty buffer holds the server's own message and is passed on as
                    // CP_ORIGIN_ERROR. An empty one means no file came back and the server sent no
                    // message.
                    if (errorString.length() > 0) {
                        logger.error("<getListBaselines> {}: {}", pcModel.getId(), errorString.toString());
                        err = new CPError(pcModel.getModelSignature(), "CP_ORIGIN_ERROR", Arrays.asList(errorString.toString()));
                    } else {
                        logger.error("<getListBaselines> {}: empty error", pcModel.getId());
                        err = new CPError(pcModel.getModelSignature(), "CP_ERR_CANNOT_GET_LIST_BASELINES",
                                Arrays.asList(pcModel.getId()));
                    }
                    pcModel.setError(err);
                    problems.addError(err);
                }
                // load baseline from file
                if (lstBaselinesFile != null) {
                    String sBaselines = FileUtil.readFileAsString(lstBaselinesFile);
                    String[] lines = sBaselines.split("\n");
                    for (String line : lines) {
                        if (StringUtils.isNotBlank(line)) {
                            lstBaselines.add(new CPBaselineModel(pcModel, baselineFolderPath, line));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed extraction or file read, becomes CP_UNKNOWN_ERROR
            // with the exception message.
            logger.error("<getListBaselines>", e);
            CPError err = new CPError(pcModel.getModelSignature(), "CP_UNKNOWN_ERROR", e.getMessage());
            pcModel.setError(err);
            problems.addError(err);
        }
        return lstBaselines;
    }

    /**
     * Returns the local picture file when it exists and its CRC32 matches the CRC in the
     * baseline's metadata, and returns null when the model has no picture file. Otherwise it
     * downloads the image to that path. The method is synchronized on the singleton, so only one
     * check or download runs at a time across threads.
     */
    public synchronized File getBaselineImage(CPBaselineModel blModel, CPProblem problems) {
        try {
            if (blModel.getPictureFile() != null && blModel.getPictureFile().exists() && blModel.getMetaData().getCRC().equals(CompressUtils.getCRC32(blModel.getPictureFile()))) {
                return blModel.getPictureFile();
            } else if (blModel.getPictureFile() == null) {
                return null;
            }
            // A baseline with a blank id is not downloaded; the method then returns the picture
            // file path even though that file is missing or its CRC differs.
            if (StringUtils.isNotBlank(blModel.getId())) {
                // Connection details are read from the parent picture check, so the baseline's
                // parent must be a CPPictureCheckModel.
                CPPictureCheckModel pcModel = (CPPictureCheckModel) blModel.getParent();
                FileUtil.haveFolder(blModel.getPictureFile().getParentFile(), "getBaselineImage");
                StringBuilder errorString = new StringBuilder();
                File recvFile = getFileFromDBServices(pcModel.getProperty("UsedHost"), CoreUtils.toInteger(pcModel.getProperty("UsedPort")), pcModel.getProperty("UsedRepoName"), "get baseline file", blModel.getId(), errorString);
                // check error
                if (recvFile != null && recvFile.exists()) {
                    // The downloaded file is copied to the baseline's own path, and the received
                    // copy is then deleted.
                    FileUtil.copyFileToFile(recvFile, blModel.getPictureFile());
                    recvFile.delete();
                } else {
                    CPError err = null;
                    if (errorString.length() > 0) {
                        err = new CPError(blModel.getModelSignature(), "CP_ORIGIN_ERROR", Arrays.asList(errorString.toString()));
                        logger.error("Cannot get baseline: {}: {}", blModel.getPictureFile(), errorString.toString());
                    } else {
                        logger.error("Cannot get baseline: {}", blModel.getPictureFile());
                        err = new CPError(blModel.getModelSignature(), "CP_ERR_CANNOT_GET_BASELINE", Arrays.asList(blModel.getId()));
                    }
                    blModel.setError(err);
                    problems.addError(err);
                }
            }
        } catch (Exception e) {
            // Exceptions are set on the baseline only and are not added to problems; the picture
            // file path is still returned.
            logger.error("getBaselines", e);
            CPError err = new CPError(blModel.getModelSignature(), "CP_UNKNOWN_ERROR", e.getMessage());
            blModel.setError(err);
        }
        return blModel.getPictureFile();
    }

    /**
     * Returns the id of the matching PictureCheck entity, or "" when project is null, nothing
     * matches or a lookup throws. A name starting with "/" is a project-wide path, searched in the
     * project and then in its suppliers. Any other name is looked up in the test module named by
     * the model's TestModuleID property.
     */
    public String findPictureCheckId(Project project, CPModel picModel) {
        String picCheckId = "";
        try {
            if (project != null) {
                String testModuleId = picModel.getProperty("TestModuleID");
                String pictureName = picModel.getName();
                PictureCheck picture = null;
                if (pictureName.startsWith("/")) {
                    picture = project.getPictureByPath(pictureName);
                    if (picture == null) {
                        // The visited list starts with the project itself, so a supplier chain
                        // that leads back to it does not search it again.
                        picture = getPictureSubscription(project, pictureName, new ArrayList<>(Arrays.asList(project)));
                    }
                } else {
                    // The entity store is refreshed before the test-module lookup; the path branch
                    // above does no refresh.
                    project.getEs().refresh();
                    TestModule testModule = (TestModule) project.getEs().getEntity(testModuleId, project.getTypes().tTestModule);
                    if (testModule != null) {
                        picture = testModule.getPictureByName(pictureName);
                    }
                }
                if (picture != null) {
                    picCheckId = picture.getId();
                    // A differing non-blank model id is only logged; the new id is still returned
                    // and the model is left unchanged.
                    if (StringUtils.isNotBlank(picModel.getId()) && !picCheckId.equals(picModel.getId())) {
                        logger.warn("<findPictureCheckId> The picture check entity was changed from {} to {}", picModel.getId(), picCheckId);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("<determinePictureCheckId>", e);
        }
        return picCheckId;
    }

    /**
     * Depth-first through supplier projects, skipping null, deleted and already visited ones. The
     * first match wins, and null means no supplier has the path.
     */
    private PictureCheck getPictureSubscription(Project project, String pictureName, List<Project> visited) {
        SubscriptionList subList = new SubscriptionList(project);
        List<Subscription> subscriptions = subList.getSubscriptions();
        if (subscriptions == null || subscriptions.isEmpty()) {
            return null;
        } else {
            for (int i = 0; i < subscriptions.size(); i++) {
                Subscription subscription = subscriptions.get(i);
                Project subProject = subscription.getSupplier();
                // One visited list is shared by every branch of the recursion, so a supplier
                // reached through two subscriptions is searched only once. It is added before its
                // own suppliers are searched, which stops cycles.
                if (subProject != null && !subProject.isDeleted() && !project.containsProject(visited, subProject)) {
                    visited.add(subProject);
                    PictureCheck picture = subProject.getPictureByPath(pictureName);
                    if (picture == null) {
                        picture = getPictureSubscription(subProject, pictureName, visited);
                    }
                    if (picture != null) {
                        return picture;
                    }
                }
            }
        }
        return null;
    }

    private DBServices initDBServices(String hostName, int port) {
        // The port is used only when the first connection to a host is opened.
        if (loadedDBServices.containsKey(hostName)) {
            return loadedDBServices.get(hostName);
        } else {
            DBServices rs = new DBServices();
            rs.connect(hostName, port);
            loadedDBServices.put(hostName, rs);
            return rs;
        }
    }

    /**
     * Sends a "get files" request with subAction and ids, and returns the file carried in the
     * reply's "bin" argument. On a failed reply the server's result text is appended to error and
     * null is returned. Callers treat a null or missing file with an empty buffer as a failure
     * with no server message.
     */
    private File getFileFromDBServices(String repoHost, int repoPort, String repoName, String subAction, String ids, StringBuilder error) {
        DBServices rsConnection = initDBServices(repoHost, repoPort);
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "get files");
        message.addArgument("sessionid", sessionId);
        message.addArgument("seq", "1");
        message.addArgument("dbtype", "javadb");
        message.addArgument("dbname", repoName);
        message.addArgument("subaction", subAction);
        message.addArgument("ids", ids);

        message = rsConnection.commandMessage(message);
        if (message.isOk()) {
            return message.getArgumentAsFile("bin");
        } else {
            error.append(message.getResult());
            logger.error("getFileFromDBServices failed by {}", message.getResult());
        }
        return null;
    }

    /**
     * Copies each baseline image that must go to the server into a temporary folder named after
     * the database and the session id, then zips that folder. It sends the zip path together with
     * the picture-check models, and deletes the folder and the zip once the reply arrives. Every
     * child of each picture check must be a CPBaselineModel, or the cast throws.
     */
    private TAMessage submitPictureCheck(CPDatabaseInfo dbInfo, List<CPPictureCheckModel> cps) throws Exception {
        File zipFolder = new File(BaseClientConfig.getWSTempFolder(), StringUtils.simplifyString(dbInfo.toSimpleString()) + sessionId);
        FileUtil.haveFolder(zipFolder, "submitPictureCheck");
        File zippedFile = new File(zipFolder.getAbsolutePath() + ".zip");
        // add required files
        for (CPPictureCheckModel cp : cps) {
            for (CPModel child : cp.getChildren()) {
                CPBaselineModel bl = (CPBaselineModel) child;
                if (bl.isNeedSendImageToRS() && bl.getPictureFile().exists()) {
                    // Each image is stored under the baseline's model signature rather than under
                    // its own file name.
                    FileUtil.copyFileToFile(bl.getPictureFile(), new File(zipFolder, bl.getModelSignature()));
                }
            }
        }
        // The zip is written next to the folder, at the folder path plus ".zip", so it lies
        // outside the folder being compressed.
        CompressUtils.zipFolder(zipFolder, zippedFile, new String[0]);

        TAMessage message = new TAMessage();
        message.addArgument("actionname", "submitpicturecheck");
        message.addArgument("sessionid", sessionId);
        message.addArgument("seq", "1");
        message.addArgument("dbtype", "javadb");
        message.addArgument("dbname", dbInfo.getRepoName());
        message.addArgument("models", cps, (byte) 5);
        message.addArgument("bin", zippedFile.getAbsolutePath(), (byte) 3);

        DBServices rsConnection = initDBServices(dbInfo.getHostAddress(), dbInfo.getPort());
        message = rsConnection.commandMessage(message);

        FileUtil.deleteDir(zipFolder);
        FileUtil.deleteFile(zippedFile);
        return message;
    }

    /**
     * Submits each database's picture checks in parallel and returns one CPProblem that merges
     * every task's errors. An empty map returns an empty problem without creating a pool, which
     * also avoids newFixedThreadPool rejecting a size of zero.
     */
    public CPProblem submitAndWait(Map<CPDatabaseInfo, List<CPPictureCheckModel>> pcNeedUpdateMaps) {
        CPProblem result = new CPProblem();
        if (pcNeedUpdateMaps.isEmpty()) {
            return result;
        }
        // create ThreadPool with number of processors, if any host less than number of processors, it will use number of hosts instead of
        int availableProcessors = SysUtils.instance().getAvailableProcessors();
        // The pool size is the smaller of the processor count and the database count. For example,
        // 8 processors and 3 databases give 3 threads, while 2 processors and 5 databases give 2
        // threads with the other tasks queued.
        int maxPool = availableProcessors > pcNeedUpdateMaps.size() ? pcNeedUpdateMaps.size() : availableProcessors;
        ExecutorService executor = Executors.newFixedThreadPool(maxPool);
        List<Future<CPProblem>> futureResults = new ArrayList<>();
        // submit data
        for (Map.Entry<CPDatabaseInfo, List<CPPictureCheckModel>> entry : pcNeedUpdateMaps.entrySet()) {
            futureResults.add(executor.submit(() -> {
                TAMessage resultMsg = submitPictureCheck(entry.getKey(), entry.getValue());
                CPProblem errors = new CPProblem();
                // A successful reply yields an empty problem. A failed one uses the reply's result
                // argument as it is when it is a CPProblem, and wraps it with a random UUID when
                // it is a String. Any other type yields an empty problem.
                if (!resultMsg.isOk()) {
                    Object object = resultMsg.getArgumentObjectByName("result");
                    if (object instanceof CPProblem) {
                        errors = (CPProblem) object;
                    } else if (object instanceof String) {
                        errors.addError(new CPError(UUID.randomUUID().toString(), Arrays.asList(((String) object))));
                    }
                }
                return errors;
            }));
        }
        // shutdown refuses new submissions but lets the queued tasks finish, so the pool threads
        // end after the last task.
        executor.shutdown();
        // wait for results
        for (Future<CPProblem> future : futureResults) {
            try {
                // Results are collected in submission order, and get blocks until each task is
                // done.
                result.addProblem(future.get());
            } catch (Exception e) {
                logger.error("submitAndWait", e);
                result.addError(new CPError("CP_UNKNOWN_ERROR", Arrays.asList(e.toString())));
            }
        }
        return result;
    }
}
