/*
 * Exports test results into one archive file whose first byte is a signature followed by zip data,
 * and imports such archives either to a server or into a project's local results. Export walks a
 * local Result or a repository entity tree, copies result files, picture-check data and a
 * Metadata.xml model into a temporary folder, then createZipFolder zips that folder and the caller
 * deletes it. Server import sends the package in a TAMessage, first letting getXMLResultPackage
 * rebuild an older package made of 0000.dat plus raw per-result files into converted result files.
 * Local import extracts the archive, reads the Metadata.xml of each folder level, copies new
 * results into the project results folder and appends one summary line per result. Results that
 * already exist locally are collected in an instance list that feeds the returned status.
 */
package com.dralevel.ta.result.service.exim;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.ResultTree;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.model.xml.XMLAnnotationUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Abort;
import com.dralevel.ta.core.model.xml.generated.XML_Entities;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_MarkedLine;
import com.dralevel.ta.core.model.xml.generated.XML_Objectives;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Projects;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_Results;
import com.dralevel.ta.core.model.xml.generated.XML_RunConfigs;
import com.dralevel.ta.core.model.xml.generated.XML_RunDetail;
import com.dralevel.ta.core.model.xml.generated.XML_SubResultSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TCStats;
import com.dralevel.ta.core.model.xml.generated.XML_TMStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.model.sharedresult.ImportResponse;
import com.dralevel.ta.model.sharedresult.ImportTARESULTResponse;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.iexport.ResultInfo;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.service.ResultConvertingService;
import com.dralevel.ta.result.service.uploader.ResultEntityService;
import com.dralevel.ta.result.source.xml.ModelToXMLWriter;
import com.dralevel.ta.service.IResultPictureCheckService;
import com.dralevel.ta.service.picturecheck.ResultPictureCheckService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Besides the logger, the only instance state is lstDuplicateResultName, which local imports
 * append to. Outcomes are returned as strings, where "ok" means success and any other text is a
 * status or message meant for the user.
 */
public class ResultEXIMService {

    /**
     * The logger.
     */
    private final Logger logger = LoggerUtils.getLogger(getClass());

    /**
     * Column indexes into the tab-separated lines of 0000.dat as read by getResultInfo: entity
     * lines carry the entity id at 1 and its type at 2, relation lines carry the relation type at
     * 1, the master id at 2 and the related id at 3, so IDX_ENTITY_ID and IDX_RELATION_TYPE_ID
     * name the same column.
     */
    private static final int IDX_ENTITY = 0;
    private static final int IDX_ENTITY_ID = 1;
    private static final int IDX_ENTITY_TYPE_ID = 2;
    private static final int IDX_RELATION_TYPE_ID = 1;
    private static final int IDX_MASTER_ID = 2;
    private static final int IDX_RELATED_ID = 3;
    /**
     * Written by createZipFolder as the very first byte of every archive it produces, and compared
     * against the first byte of an incoming package in getXMLResultPackage.
     */
    private static final byte TA_ZIPFILE_SIGNATURE = (byte) 15;

    /**
     * Selects which counter getResultStats sums: PASSED, FAILED and IGNFAILED read the check
     * statistics, WARNING and ERROR read the EW statistics.
     */
    public static enum RESULT_STAT {
        PASSED,
        FAILED,
        WARNING,
        ERROR,
        IGNFAILED
    }

    /**
     * Local paths of results that importResultToLocal skipped because their id already exists;
     * doImportLocalResult turns a non-empty list into its DUPLICATERESULTS return. This class only
     * ever appends to it, so it grows across imports made with the same instance.
     */
    private ArrayList<String> lstDuplicateResultName = new ArrayList<String>();
    /**
     * Name of the entity listing that createDatFile writes into the older flat export;
     * convertToXMLResult recognises the same name when rebuilding such a package and copies the
     * file into the converted archive.
     */
    private static final String INFOR_FILENAME = "0000.dat";
    /**
     * Together with PENDING_PICTURE_FOLDER this forms ta_media/pending_picture, where
     * zipResultData places one zipped picture-check file per result, named by the result entity
     * id.
     */
    private static final String TA_MEDIA_FOLDER = "ta_media";
    private static final String PENDING_PICTURE_FOLDER = "pending_picture";
    /**
     * Sub-folder of a result entity's folder that holds its downloaded picture-check data; it is
     * copied as a folder in the taresult layout and zipped in the older flat layout.
     */
    private static final String TA_PICTURECHECK = "PictureCheck";

    /**
     * createZipFolder.
     *
     * @param exportFolder a {@link File} object.
     * @param exportedFile a {@link File} object.
     * @throws Exception if any.
     */
    private void createZipFolder(File exportFolder, File exportedFile) throws Exception {
        // The zip is built in a temp.zip under the workstation temp folder first because the
        // signature byte has to be written ahead of the archive data; the finally block removes
        // that file whether or not the copy succeeds.
        File tempZipFile = new File(BaseConfig.getWSTempFolder(), "temp.zip");
        CompressUtils.zipFolder(exportFolder, tempZipFile);
        try (InputStream fileInput = new BufferedInputStream(new FileInputStream(tempZipFile));
                OutputStream fileOutput = new BufferedOutputStream(new FileOutputStream(exportedFile))) {
            // The signature byte goes in front of the zip data. Readers check that first byte and
            // then extract the rest of the same stream as the archive.
            fileOutput.write(TA_ZIPFILE_SIGNATURE);
            byte[] buffer = new byte[2048];
            // Each read fills up to 2048 bytes and the for-update writes exactly the n bytes read;
            // the loop ends only at end of stream (-1), so a zero-byte read just repeats the read.
            for (int n = 0; (n = fileInput.read(buffer)) > -1; fileOutput.write(buffer, 0, n)) {
                // Read while content available.
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (tempZipFile != null) {
                tempZipFile.delete();
            }
        }
    }

    /**
     * zipResultFolderData.
     *
     * @param exportFolder a {@link File} object.
     * @param exportedEntities a {@link List} object.
     * @param failedResults a {@link List} object.
     * @param isIncludeSubResults a {@link Boolean} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    private String zipResultFolderData(File exportFolder, List<Entity> exportedEntities, List<Entity> failedResults, boolean isIncludeSubResults) throws Exception {
        // Mirrors the result-folder tree on disk: each folder entity becomes a directory named
        // after it, holding one sub-directory per result (through zipResultDataForTaresult) and a
        // Metadata.xml describing them, and recursion then handles its sub-folders. Example:
        // folder F with result R of id 7 and sub-folder G yields F/7/, F/Metadata.xml and F/G/.
        String sResult = "ok";

        for (Entity resultFolderEntity : exportedEntities) {
            File childFolder = new File(exportFolder
                    + TAConst.FILE_SEPERATOR + resultFolderEntity.getName());
            // mkdir returns false when the directory already exists, for example for two sibling
            // folders with the same name, or when its parent is missing; the walk then stops at
            // once with "fail" and the remaining siblings are not exported.
            if (!childFolder.mkdir()) {
                logger.error("<zipResultFolderData> cannot create folder "
                        + childFolder.getPath());
                sResult = "fail";
                return sResult;
            }

            List<Entity> lstResultEntities = resultFolderEntity
                    .getChildrenOfType(resultFolderEntity.getEs().getTypes().tResult);
            // Gathers every result exported at this level, sub-results included, so that a single
            // Metadata.xml per folder covers all of them.
            List<Entity> lstSavingToMetadata = new ArrayList<>();
            for (Entity ent : lstResultEntities) {
                List<Entity> lstAllDes = new ArrayList<>();
                lstAllDes.add(ent);
                // Sub-results are flattened beside their master: each gets its own id directory
                // directly in childFolder rather than inside the master's directory.
                if (isIncludeSubResults) {
                    lstAllDes.addAll(ent.getAllDescendantsOfType(ent.getEs().getTypes().tResult));
                }
                lstSavingToMetadata.addAll(lstAllDes);
                sResult = zipResultDataForTaresult(childFolder, lstAllDes, failedResults);
            }

            // Metadata.xml is written only when at least one result was gathered; failed entities
            // are still in the list, and convertListEntitiesToResults and buildResultModel drop
            // those that cannot be resolved or have no file.
            if (sResult.equals("ok") && lstSavingToMetadata.size() > 0) {
                createMetaDataXML(convertListEntitiesToResults(lstSavingToMetadata), null, childFolder,
                        isIncludeSubResults);
            }

            List<Entity> lstResultFolderEntities = resultFolderEntity
                    .getChildrenOfType(resultFolderEntity.getEs().getTypes().tResultFolder);
            // Recursion also runs for folders without results, and a folder with no sub-folders
            // returns "ok" from its empty loop; the returned value replaces sResult, so the method
            // reports the outcome of the last sub-tree walked.
            sResult = zipResultFolderData(childFolder, lstResultFolderEntities, failedResults, isIncludeSubResults);
        }
        return sResult;
    }

    /**
     * zipResultDataForTaresult.
     *
     * @param exportFolder a {@link File} object.
     * @param exportedEntities a {@link List} object.
     * @param failedResults a {@link List} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    private String zipResultDataForTaresult(File exportFolder, List<Entity> exportedEntities, List<Entity> failedResults) throws Exception {
        // Writes each result to exportFolder/<result id>/<result name> plus the EXI extension,
        // with its picture-check data beside it. Every entity must be a ResultEntity, since the
        // cast sits outside the try and any other type throws ClassCastException out of the
        // method. Problems with single results are recorded in failedResults and the loop carries
        // on, so the return value is "ok" whenever no exception escapes.
        String sResult = "ok";

        for (Entity child : exportedEntities) {
            ResultEntity resultEntity = (ResultEntity) child;
            Result outRes = null;
            try {
                // A lookup that throws and one that returns null are both recorded as a failed
                // result; neither stops the export of the remaining entities.
                outRes = ResultEntityService.getResultWithSubrun(resultEntity);
            } catch (Exception e1) {
                failedResults.add(child);
                continue;
            }
            if (outRes == null) {
                failedResults.add(child);
                continue;
            }

            // export result.taresult file
            File resultFile = outRes.getResultFile();
            // A result whose file is absent is recorded as failed and gets no directory at all.
            if (resultFile != null && resultFile.exists()) {
                String exportedRunIdFolder = exportFolder + TAConst.FILE_SEPERATOR + outRes.getId();
                File theDir = new File(exportedRunIdFolder);

                // The file is copied only when the id directory was newly created, so an id
                // directory that already exists is not written into again; the picture-check
                // export below runs in both cases.
                if (theDir.mkdir()) {
                    File resultZipFile = new File(exportedRunIdFolder, outRes.getName() + RESULT_TYPE.EXI.getFileExt());
                    FileUtil.copyFileToFile(resultFile, resultZipFile);
                }

                // export picturecheck data folder of this result
                exportPictureCheckFromRepository(exportedRunIdFolder, resultEntity, failedResults);
            } else {
                failedResults.add(child);
                continue;
            }
        }

        return sResult;
    }

    /**
     * zipResultData.
     *
     * @param exportFolder a {@link File} object.
     * @param exportedEntities a {@link List} object.
     * @param failedResults a {@link List} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    private String zipResultData(File exportFolder, List<Entity> exportedEntities, List<Entity> failedResults) throws Exception {
        // Builds the older flat layout: every result file, sub-results included, is copied to
        // exportFolder/<entity id> plus the EXI extension, and verified picture-check data is
        // zipped to ta_media/pending_picture/<entity id>. Unlike the taresult path, it builds the
        // partially-failed message itself, listing each failed entity name on its own line.
        String sResult = "ok";
        List<Result> results = new ArrayList<>();
        for (Entity child : exportedEntities) {
            // Only top-level results are handled here: non-result entities and results whose
            // parent is a result are skipped, because each master's getChildRecursive list is
            // added together with it below.
            if (!child.getType().equals(child.getEs().getTypes().tResult)
                    || child.getParent().getType().equals(child.getEs().getTypes().tResult)) {
                continue;
            }
            ResultEntity resultEntity = (ResultEntity) child;
            Result outRes = null;
            try {
                outRes = ResultEntityService.getResultWithSubrun(resultEntity);
            } catch (Exception e1) {
                failedResults.add(child);
                continue;
            }
            if (outRes == null) {
                failedResults.add(child);
                continue;
            }

            File resultFile = outRes.getResultFile();
            if (resultFile != null && resultFile.exists()) {
                results.add(outRes);
                results.addAll(outRes.getChildRecursive());
            } else {
                failedResults.add(child);
                continue;
            }
        }

        for (Result res : results) {
            File resultFile = res.getResultFile();
            // Files are named by entity id rather than by result name.
            File resultZipFile = new File(exportFolder, res.getEntityId() + RESULT_TYPE.EXI.getFileExt());
            FileUtil.copyFileToFile(resultFile, resultZipFile);
        }

        // Removing failed entities from the caller's list keeps them out of the picture step and
        // out of 0000.dat; entities that fail only in the picture step are added to failedResults
        // later and are kept out of 0000.dat by the contains check in createDatFile.
        exportedEntities.removeAll(failedResults);

        // This loop has no parent filter, so sub-result entities present in exportedEntities get a
        // picture-check zip of their own as well.
        for (Entity child : exportedEntities) {
            if (child.getType().equals(child.getEs().getTypes().tResult)) {
                ResultEntity resultEntity = (ResultEntity) child;
                String pendingPictureFolderName = TA_MEDIA_FOLDER + TAConst.FILE_SEPERATOR + PENDING_PICTURE_FOLDER;
                File tempPicMediaFolder = new File(exportFolder, pendingPictureFolderName);
                if (!tempPicMediaFolder.exists()) {
                    tempPicMediaFolder.mkdirs();
                }
                File resultPicFile = new File(resultEntity.getResultFolder(), TA_PICTURECHECK);
                // The zip is first built inside the result folder under the entity id, then copied
                // into the pending picture folder and deleted, so the result folder keeps only its
                // PictureCheck data.
                File resultPicZippedFile = new File(resultEntity.getResultFolder(), resultEntity.getId());
                try {
                    IResultPictureCheckService resultPictureCheckService = new ResultPictureCheckService();
                    if (resultPictureCheckService.checkVerifiedPictureChecksBySubResultEntity(resultEntity)) {
                        boolean isDownloaded = resultPictureCheckService.getPictureCheckData(resultEntity);
                        if (isDownloaded) {
                            CompressUtils.zipFolder(resultPicFile, resultPicZippedFile);
                            // tempPicMediaFolder is reused here as the destination file
                            // ta_media/pending_picture/<id>; its parent folder was already created
                            // above.
                            tempPicMediaFolder = new File(exportFolder, pendingPictureFolderName
                                    + TAConst.FILE_SEPERATOR + resultEntity.getId());
                            FileUtil.copyFileToFile(resultPicZippedFile, tempPicMediaFolder);
                            resultPicZippedFile.delete(); // no needed anymore
                        } else {
                            // A failed download is tolerated only when the server is in
                            // replication mode; otherwise the exception is caught below and the
                            // entity is listed as failed.
                            if (!resultEntity.getServer().isReplicationMode()) {
                                throw new Exception("Cannot download picture check data for the result" + resultEntity.getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("<zipResultData>", e);
                    failedResults.add(child);
                }
            }
        }
        // Each failure is appended as " - name" followed by a newline, e.g. failures A and B give
        // the resource text followed by " - A\n - B\n".
        if (failedResults.size() > 0) {
            String message = Resource.getString("MSG_RESULT_SERVICE_PARTIALLY_FAILED");
            for (Entity failedResult : failedResults) {
                message = message + " - " + failedResult.getName() + "\n";
            }
            sResult = message;
        }
        return sResult;
    }

    /**
     * Copies the result's PictureCheck folder into exportFolder when the result has verified
     * picture checks and their data could be downloaded. Returns true also when there is nothing
     * to copy or when a failed download is tolerated in replication mode; any exception is logged,
     * adds the entity to failedResults and returns false.
     */
    private boolean exportPictureCheckFromRepository(String exportFolder, ResultEntity resultEntity, List<Entity> failedResults) {
        File resultPicFile = new File(resultEntity.getResultFolder(), TA_PICTURECHECK);
        try {
            IResultPictureCheckService resultPictureCheckService = new ResultPictureCheckService();
            if (resultPictureCheckService.checkVerifiedPictureChecksBySubResultEntity(resultEntity)) {
                boolean isDownloaded = resultPictureCheckService.getPictureCheckData(resultEntity);
                if (isDownloaded) {
                    FileUtil.copyFolder(resultPicFile, new File(exportFolder));
                } else {
                    if (!resultEntity.getServer().isReplicationMode()) {
                        throw new Exception("Cannot download picture check data for the result" + resultEntity.getName());
                    }
                }
            }
            return true;
        } catch (Exception e) {
            logger.error("<exportPictureCheckFromRepository> called by: ", e);
            failedResults.add(resultEntity);
            return false;
        }
    }

    /**
     * Copies the whole folder containing each result file into exportFolder, then always prunes
     * Baseline and prunes Screenshot unless it was requested. The pruning paths are built from the
     * result id, so they match only when that containing folder is named after the id. Copy or
     * delete errors are only logged and do not mark the result as failed; a missing result file is
     * the only case added to failedResults, and the return value stays "ok".
     */
    private String zipLocalResultData(File exportFolder, List<Result> lstResults, boolean isIncludeScreenshot, List<Result> failedResults) {
        String sResult = "ok";
        for (Result result : lstResults) {
            File resultFile = result.getResultFile();
            if (resultFile != null && resultFile.exists()) {
                try {
                    FileUtil.copyFolder(resultFile.getParentFile(), exportFolder);

                    // remove baseline folder from result files
                    File baselineFolder = new File(exportFolder, result.getId() + File.separator + "Baseline");
                    if (baselineFolder.exists()) {
                        FileUtil.deleteDir(baselineFolder);
                    }

                    if (!isIncludeScreenshot) {
                        // remove screenshot folder from result files
                        File screenshotFolder = new File(exportFolder, result.getId() + File.separator + "Screenshot");
                        if (screenshotFolder.exists()) {
                            FileUtil.deleteDir(screenshotFolder);
                        }
                    }
                } catch (IOException e) {
                    logger.error("ResultEXIMService::zipLocalResultData()", e);
                } catch (Exception e) {
                    logger.error("ResultEXIMService::zipLocalResultData()", e);
                }
            } else {
                failedResults.add(result);
            }
        }
        return sResult;
    }

    /**
     * doExportResult.
     *
     * @param entity
     * @param zipFilePath a {@link String} object.
     * @param exportedEntities a {@link List} object.
     * @param isIncludeSubResults a {@link Boolean} object.
     * @param isIncludeScreenshot
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public String doExportResult(BaseEntity entity, String zipFilePath, List<Entity> exportedEntities,
            boolean isIncludeSubResults, boolean isIncludeScreenshot)
            throws Exception {
        // Picks the export by runtime type: a local Result goes through exportLocalResult with a
        // list built from it, any other Entity through exportRepositoryResult, which also fills
        // the caller's exportedEntities list. Any other BaseEntity exports nothing but still
        // produces an archive of the empty folder.
        String sResult = "ok";
        File exportFolder = null;

        try {
            // The UNC conversion happens before validation, so the parent-folder checks run on the
            // converted path.
            zipFilePath = FileUtil.convertToUNCPath(zipFilePath);
            File exportedFile = new File(zipFilePath);
            String message = validatePathExportResult(exportedFile);
            // A non-blank validation message is returned as the outcome, before any temporary
            // folder has been created.
            if (StringUtils.isNotBlank(message)) {
                return message;
            }

            exportFolder = createTemporaryFolder();

            if (entity instanceof Result) {
                sResult = exportLocalResult((Result) entity, null, null, exportFolder, isIncludeSubResults, isIncludeScreenshot);
            } else if (entity instanceof Entity) {
                sResult = exportRepositoryResult((Entity) entity, exportedEntities, exportFolder, isIncludeSubResults);
            }

            // The archive is written once the export step returns, so partial failures still
            // produce an archive; the returned message names the results that were left out.
            createZipFolder(exportFolder, exportedFile);
        } catch (Exception e) {
            logger.error("doExportResult(..). Caused by:", e); //$NON-NLS-1$
            throw e;
        } finally {
            // The temporary folder is removed on success, on failure and on early return alike.
            FileUtil.deleteDir(exportFolder);
        }
        return sResult;
    }

    /**
     * A random UUID name under the workstation temp folder gives each export a folder of its own.
     */
    private File createTemporaryFolder() {
        File exportFolder = new File(BaseConfig.getWSTempFolder(), UUID.randomUUID().toString());
        if (!exportFolder.exists()) {
            exportFolder.mkdirs();
        }
        return exportFolder;
    }

    /**
     * Returns an empty string when the target can be written and a non-blank message otherwise,
     * which callers test with isNotBlank. The path must be absolute with an existing parent
     * folder, and that folder must pass canAccessDataFolder.
     */
    private String validatePathExportResult(File exportedFile) {
        String sResult = "";
        if (!exportedFile.isAbsolute()
                || !exportedFile.getParentFile().exists()) {
            sResult = Resource.getString("MSG_RESULT_SERVICE_FOLDER_NOT_EXIST");
            return sResult;
        } else if (!FileUtil.canAccessDataFolder(exportedFile.getParentFile().getAbsolutePath())) {
            sResult = "MSG_PERMISSION_RESTRICTION_READ_WRITE_FOLDER"; //$NON-NLS-1$
            return sResult;
        }
        return sResult;
    }

    /**
     * Same flow as the first doExportResult, restricted to local results, but it accepts a ready
     * list of results and a prebuilt XML_Results model: an empty list is rebuilt from the entity,
     * and a null or empty model is rebuilt from the list. An entity that is not a Result still
     * produces an archive of an empty folder.
     */
    public String doExportLocalResult(BaseEntity entity, List<Result> lstResult, XML_Results resultModels, String zipFilePath,
            List<Entity> exportedEntities, boolean isIncludeSubResults, boolean isIncludeScreenshot) throws Exception {
        String sResult = "ok";
        File exportFolder = null;

        try {
            zipFilePath = FileUtil.convertToUNCPath(zipFilePath);
            File exportedFile = new File(zipFilePath);
            String message = validatePathExportResult(exportedFile);
            if (StringUtils.isNotBlank(message)) {
                return message;
            }

            exportFolder = createTemporaryFolder();

            if (entity instanceof Result) {
                sResult = exportLocalResult((Result) entity, lstResult, resultModels,
                        exportFolder, isIncludeSubResults, isIncludeScreenshot);
            }

            createZipFolder(exportFolder, exportedFile);
        } catch (Exception e) {
            logger.error("doExportLocalResult(..). Caused by:", e); //$NON-NLS-1$
            throw e;
        } finally {
            FileUtil.deleteDir(exportFolder);
        }
        return sResult;
    }

    /**
     * doExportResult.
     *
     * @param entity a {@link Entity} object.
     * @param zipFilePath a {@link String} object.
     * @param exportedEntities a {@link List} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    public String doExportResult(Entity entity, String zipFilePath, List<Entity> exportedEntities)
            throws Exception {
        // Older export variant: no UNC conversion and no access check, only the absolute-path and
        // parent-folder test. It writes the flat layout of zipResultData plus 0000.dat, and it
        // extends the caller's exportedEntities with the entity, unless that is a ResultTree, and
        // all of its descendants.
        String sResult = "ok";
        File exportFolder = null;

        try {
            File exportedFile = new File(zipFilePath);

            // validate the path that will export result
            if (!exportedFile.isAbsolute()
                    || !exportedFile.getParentFile().exists()) {
                sResult = Resource.getString("MSG_RESULT_SERVICE_FOLDER_NOT_EXIST");
                return sResult;
            }

            exportFolder = new File(BaseConfig.getWSTempFolder(), UUID
                    .randomUUID().toString());
            if (!exportFolder.exists()) {
                exportFolder.mkdirs();
            }

            // get all the Results and Folder recursive
            if (!(entity instanceof ResultTree)) {
                exportedEntities.add(entity);
            }
            // The list now holds entities of mixed types, which zipResultData filters down to
            // results and createDatFile writes out in full.
            exportedEntities.addAll(entity.getAllDescendantsOfType(null));
            List<Entity> failedResults = new ArrayList<Entity>();
            sResult = zipResultData(exportFolder, exportedEntities, failedResults);

            // 0000.dat is written after zipResultData so that it can skip every failed entity,
            // including those that failed only in the picture step.
            createDatFile(entity, exportFolder, exportedEntities, failedResults);

            // zip up all the data struture
            createZipFolder(exportFolder, exportedFile);
        } catch (Exception e) {
            Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services"
                    + ".ResultService");
            logger.error("doExportResult(..). Caused by:", e); //$NON-NLS-1$
            throw e;
        } finally {
            // delete the data folder
            FileUtil.deleteDir(exportFolder);
        }
        return sResult;
    }

    /**
     * Concatenates the exportToLines output of every exported entity that did not fail into
     * 0000.dat. getResultInfo later reads this file line by line, splitting on tabs, and ignores
     * relation masters equal to the same "000000000" text passed below.
     */
    private void createDatFile(Entity entity, File exportFolder, List<Entity> exportedEntities,
            List<Entity> failedResults) throws Exception {
        File datFile = new File(exportFolder, INFOR_FILENAME);
        try (FileOutputStream datFileOutput = new FileOutputStream(FileUtil.createFile(datFile, false))) {
            StringBuilder sb = new StringBuilder();
            for (Entity child : exportedEntities) {
                // don't export failed results
                if (failedResults.contains(child)) {
                    continue;
                }

                // The root entity and entities directly under a ResultTree are written with
                // "000000000" and no separator; every other entity is preceded by a dashed
                // separator line and written with null.
                if (!child.equals(entity)
                        && !(child.getParent() instanceof ResultTree)) {
                    sb.append("---------------------------------------\n");
                    sb.append(child.exportToLines(null));
                } else {
                    sb.append(child.exportToLines("000000000"));
                }
            }
            datFileOutput.write(sb.toString().getBytes());
        }
    }

    /**
     * Use taresult format instead
     *
     * @param entity a {@link Entity} object.
     * @param exportedEntities a {@link List} object.
     * @param exportFolder a {@link File} object.
     * @param isIncludeSubResults a {@link Boolean} object.
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    private String exportRepositoryResult(Entity entity, List<Entity> exportedEntities, File exportFolder, boolean isIncludeSubResults) throws Exception {
        // Taresult-format repository export. A single result entity is written straight into
        // exportFolder together with one Metadata.xml; a result folder or a ResultTree becomes its
        // own directory under exportFolder, built by zipResultFolderData. Any failure collected on
        // the way turns the return value into the partially-failed message.
        List<Entity> failedResults = new ArrayList<Entity>();
        String sResult = "ok";
        if (!(entity instanceof ResultTree)) {
            exportedEntities.add(entity);
        }
        exportedEntities.addAll(entity.getAllDescendantsOfType(null));
        List<Entity> lstResultEntities = new ArrayList<>();
        // The root entity is the only start element, so for a folder or tree the export root holds
        // exactly one directory named after it.
        lstResultEntities.add(entity);
        // Sub-results are added only in the single-result case; in the folder case
        // zipResultFolderData applies isIncludeSubResults to each result it finds.
        if (entity.getType().equals(entity.getEs().getTypes().tResult)) {
            if (isIncludeSubResults) {
                lstResultEntities.addAll(entity.getAllDescendantsOfType(entity.getEs().getTypes().tResult));
            }
            sResult = zipResultDataForTaresult(exportFolder, lstResultEntities, failedResults);
            if (sResult.equals("ok")) {
                createMetaDataXML(convertListEntitiesToResults(lstResultEntities), null, exportFolder, isIncludeSubResults);
            }

        } else if (entity.getType().equals(entity.getEs().getTypes().tResultFolder)
                || entity instanceof ResultTree) {
            sResult = zipResultFolderData(exportFolder, lstResultEntities, failedResults, isIncludeSubResults);
        }

        if (failedResults.size() > 0) {
            String message = Resource.getString("MSG_RESULT_SERVICE_PARTIALLY_FAILED");
            for (Entity failedResult : failedResults) {
                message = message + " - " + failedResult.getName() + "\n";
            }
            sResult = message;
        }
        return sResult;
    }

    private String exportLocalResult(Result result, List<Result> lstResult, XML_Results resultModels,
            File exportFolder, boolean isIncludeSubResults, boolean isIncludeScreenshot) {
        // Metadata.xml is written for the full list even when some results failed, because
        // buildResultModel skips results whose file is missing; the return value becomes the
        // partially-failed message when any result had no file.
        String sResult = "ok";
        List<Result> failedResults = new ArrayList<>();
        // A null or empty list is replaced by the result and, when requested, its sub-results; a
        // given list is used as is, and isIncludeSubResults then only affects the Metadata.xml
        // model.
        if (CollectionUtils.isEmpty(lstResult)) {
            lstResult = addLocalResultToList(result, isIncludeSubResults);
        }
        sResult = zipLocalResultData(exportFolder, lstResult, isIncludeScreenshot, failedResults);
        createMetaDataXML(lstResult, resultModels, exportFolder, isIncludeSubResults);

        if (CollectionUtils.isNotEmpty(failedResults)) {
            String message = Resource.getString("MSG_RESULT_SERVICE_PARTIALLY_FAILED");
            for (Result failedResult : failedResults) {
                message = message + " - " + failedResult.getName() + "\n";
            }
            sResult = message;
        }
        return sResult;
    }

    /**
     * Returns the result first, followed, when requested, by everything getChildRecursive returns
     * for it.
     */
    public List<Result> addLocalResultToList(Result result, boolean isIncludeSubResults) {
        List<Result> lstResult = new ArrayList<>();
        lstResult.add(result);
        if (isIncludeSubResults) {
            lstResult.addAll(result.getChildRecursive());
        }
        return lstResult;
    }

    /**
     * Entities that are not ResultEntity or whose lookup throws are logged and left out, and a
     * null lookup is left out silently, so the returned list can be shorter than the input and
     * Metadata.xml then describes only the resolved results.
     */
    private List<Result> convertListEntitiesToResults(List<Entity> entities) {
        List<Result> results = new ArrayList<>();
        for (Entity entity : entities) {
            try {
                ResultEntity resultEntity = (ResultEntity) entity;
                Result result = ResultEntityService.getResultWithSubrun(resultEntity);
                if (result != null) {
                    results.add(result);
                }
            } catch (Exception e) {
                logger.error("ResultEXIMService::convertListEntitiesToResults()", e);
            }
        }
        return results;
    }

    /**
     * Writes desPath/Metadata.xml by streaming the model through ResultParser into a StAX writer;
     * importFolderResultToLocal reads this same file name back. Every Throwable, parse errors
     * while building the model included, is logged and rethrown as an unchecked
     * IllegalStateException, so export callers see it as a failure of the whole export.
     */
    public void createMetaDataXML(List<Result> results,
            XML_Results resultModels, File desPath, boolean isIncludeSubResults) {
        try {
            // A caller-supplied model is used only when it contains at least one result; otherwise
            // the model is parsed from the result files.
            if (resultModels == null
                    || CollectionUtils.isEmpty(resultModels.getResult())) {
                resultModels = buildResultModel(results, isIncludeSubResults);
            }
            XMLOutputFactory factory = XMLOutputFactory.newFactory();
            try (OutputStream metadataOutput = new BufferedOutputStream(
                    new FileOutputStream(desPath + "/Metadata.xml"))) {
                XMLStreamWriter writer = factory
                        .createXMLStreamWriter(metadataOutput);
                ((ResultParser) ServiceFactory.instance().get(ResultParser.class))
                        .pushModelToWriter(resultModels, new ModelToXMLWriter(
                                writer));
                // The XMLStreamWriter is flushed and closed before try-with-resources closes the
                // underlying stream, so buffered XML reaches the file.
                writer.flush();
                writer.close();
            }
        } catch (Throwable e) {
            logger.error("ResultEXIMService::createMetaDataXML()", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parses each result file into an XML_Result through the ResultSourceProvider reader and
     * ResultParser, leaving the listed tags out of the model, and adds the models in input order.
     */
    public XML_Results buildResultModel(List<Result> results, boolean isIncludeSubResults) throws Throwable,
            Exception {
        XML_Results resultModels = new XML_Results();
        // Skip tags
        List<String> ignoreTags = new ArrayList<String>();
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_RunConfigs.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_Entities.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_Projects.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_RunDetail.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_TMStats.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_TCStats.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_Objectives.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_Abort.class));
        ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_MarkedLine.class));
        // Without sub-results, the sub-result summaries are dropped from each model too.
        if (!isIncludeSubResults) {
            ignoreTags.add(XMLAnnotationUtils.getXMLTagName(XML_SubResultSummary.class));
        }
        for (Result result : results) {
            // A result without its file is reported as failed by the export and left out here.
            if (result.getResultFile() == null || !result.getResultFile().exists()) {
                continue;
            }
            XML_Result resultModel = (XML_Result) ((ResultParser) ServiceFactory
                    .instance().get(ResultParser.class)).parseSourceToModel(
                            XML_Result.class,
                            ((ResultSourceProvider) ServiceFactory.instance()
                                    .get(ResultSourceProvider.class))
                                    .createReader(result.getResultFile()),
                            ignoreTags);
            resultModels.getResult().add(resultModel);
        }
        return resultModels;
    }

    @SuppressWarnings("unchecked")
    public String doImportResult(Entity destinationFolder, List<String> subFolders,
            File resultPackage, String importType, TCPIPKeepaliveConnection connection) {
        // Sends one package to the server and returns the server's message text, "fail", a
        // connection error, or the root-cause message of an exception. A ZIP import type goes
        // through getXMLResultPackage, which may return a converted archive; any other type is
        // wrapped alone into temp.zip in the workstation temp folder. Only a package created here
        // is deleted afterwards, decided by reference comparison with the input file.
        String sRet = "fail";
        File resultUploadPackage = resultPackage;
        // The import type is compared with the ZIP file extension string, so it has to be passed
        // in exactly that form.
        if (importType.equals(RESULT_TYPE.ZIP.getFileExt())) {
            resultUploadPackage = getXMLResultPackage(destinationFolder.getProject(), resultPackage);
        } else {
            resultUploadPackage = new File(BaseConfig.getWSTempFolder(), "temp.zip");
            CompressUtils.zipListOfFiles(Arrays.asList(new File[] {resultPackage}), resultUploadPackage.getAbsolutePath());
        }
        try {
            // The entity path is taken relative to the server type, and the destination folder's
            // server supplies the database type and name and the user id.
            String entityPath = destinationFolder.getPath(destinationFolder
                    .getTypes().tServer);
            TAMessage message = new TAMessage();
            message.addArgument("actionname",
                    "import results");
            message.addArgument("sessionid",
                    CoreUtils.uniqueid());
            message.addArgument("seq", "1");

            // retrieves database type
            message.addArgument("dbtype", destinationFolder
                    .getServer().getDBMSType());

            // retrieves database name
            message.addArgument("dbname", destinationFolder
                    .getServer().getDBName());

            message.addFileArgument("content", resultUploadPackage);
            message.addArgument("entityid",
                    destinationFolder.getId());
            message.addArgument("entitypath", entityPath);
            message.addArgument("userid", destinationFolder
                    .getServer().getUser().getId());
            message.addArgument("importtype", importType);
            message.addArgument("subfolder", subFolders, TAMessageArgumentType.SERIALIZABLE_ITEM);

            // With a connection the message travels over TCP/IP and waits for the reply; without
            // one it goes through the entity store's database services. A failed connect leaves
            // message null and sRet holding the error formatted with host and port.
            if (connection != null) {
                Problems problems = new Problems();
                if (connection.connect()) {
                    message = connection.sendAndWait(message, problems);
                } else {
                    message = null;
                    sRet = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                            destinationFolder.getServer().getHostName(), destinationFolder.getServer().getPort());
                }
                if (problems.any()) {
                    logger.error(problems.getProblemsAsString());
                }
            } else {
                message = destinationFolder.getEs().getDBServices()
                        .commandMessage(message);
            }
            if (message != null) {
                Object importResponse = message.getArgumentObjectByName("result");
                // A missing ok/fail flag counts as failure; the failure text comes from an
                // ImportResponse or a plain String result, and otherwise sRet keeps its previous
                // value.
                if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
                    if (importResponse instanceof ImportResponse) {
                        sRet = ((ImportResponse) importResponse).getMessage();
                    } else if (importResponse instanceof String) {
                        sRet = (String) importResponse;
                    }
                } else {
                    if (importResponse instanceof ImportResponse) {
                        ImportResponse response = (ImportResponse) importResponse;
                        sRet = response.getMessage();
                        // On success the first per-file TARESULT response, when present and
                        // non-null, replaces the general response message.
                        List<ImportTARESULTResponse> importResponses = response.getTARESULTResponses();
                        if (CollectionUtils.isNotEmpty(importResponses)) {
                            ImportTARESULTResponse itemResponse = importResponses.get(0);
                            if (itemResponse != null) {
                                sRet = itemResponse.getMessage();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services"
                    + ".ResultService");
            logger.error("doImportResult(..). Caused by:", e); //$NON-NLS-1$
            sRet = ExceptionUtils.getRootCauseMessage(e);
        } finally {
            if (resultUploadPackage != resultPackage) {
                resultUploadPackage.delete();
            }
        }
        return sRet;
    }

    @SuppressWarnings("unchecked")
    public String doImportLocalResult(Object destinationFolder,
            File resultPackage) {
        // Imports a package into the project's local results: it checks the signature byte,
        // extracts the rest of the same stream into a unique folder under the workstation data
        // temp folder and walks that folder with importFolderResultToLocal, deleting it in
        // finally. Returns "ok", the no-signature message, a DUPLICATERESULTS list, or the
        // root-cause message of an exception.
        String sRet = "ok";
        LocalResults parent = (LocalResults) destinationFolder;
        Project project = parent.getProject();
        String tempFolder = BaseConfig.getWSDataFolderPath() + File.separator
                + "temp";
        File extractedFolder = new File(tempFolder, CoreUtils.uniqueid());
        if (!extractedFolder.exists()) {
            extractedFolder.mkdir();
        }
        try {
            FileInputStream fileInput = new FileInputStream(resultPackage);
            // checkSignatureOfTA reads from the open stream and extraction continues from that
            // same stream.
            if (!FileUtil.checkSignatureOfTA(fileInput)) {
                sRet = Resource.getString("MSG_ERROR_NO_SIGNATURE_OF_TA");
                return sRet;
            }
            CompressUtils.extractArchive(fileInput,
                    extractedFolder.getAbsolutePath());
            fileInput.close();

            ResultsReader xmlReader = new ResultsReader();
            StringBuilder resultInfos = new StringBuilder();
            String projectResultsPath = project.getResultsFolder()
                    .getAbsolutePath();
            // Results go into the LocalResults of the project's result tree; the object passed in
            // is used only to reach the project.
            LocalResults localResult = (LocalResults) project.getResultTree()
                    .getLocalResults();
            sRet = importFolderResultToLocal(localResult,
                    extractedFolder.getAbsolutePath(), xmlReader, resultInfos,
                    projectResultsPath);

            // The summary is saved and local results are reloaded only when at least one result
            // was copied, since duplicates and skipped results add no line.
            if (resultInfos.length() > 0) {
                localResult.getMasterFile().saveResultSummary(
                        resultInfos.toString(), project.getResultsFolder(),
                        null);
                localResult.checkForLocalResults(true);
            }
            // duplicate result is not saved than inform to user
            if (sRet.equals("ok") && lstDuplicateResultName.size() > 0) {
                StringBuilder strResultName = new StringBuilder();
                for (String resultName : lstDuplicateResultName) {
                    strResultName.append(resultName);
                    strResultName.append("\n");
                }
                sRet = "DUPLICATERESULTS " + strResultName.toString();
            }
        } catch (Exception e) {
            logger.error("ResultEXIMService::doImportLocalResult()"
                    + " caused by: ", e);
            sRet = ExceptionUtils.getRootCauseMessage(e);
        } finally {
            FileUtil.deleteDir(extractedFolder);
        }

        return sRet;
    }

    /**
     * importFolderResultToLocal.
     *
     * @param localResult a {@link LocalResults} object.
     * @param currentResultFolder a {@link String} object.
     * @param xmlReader a {@link ResultsReader} object.
     * @param resultInfos a {@link StringBuilder} object.
     * @param projectResultsPath
     * @return a {@link String} object.
     * @throws Exception if any.
     */
    private String importFolderResultToLocal(LocalResults localResult,
            String currentResultFolder, ResultsReader xmlReader,
            StringBuilder resultInfos, String projectResultsPath) throws Exception {
        // Recursive walk of the extracted package: results listed in this folder's Metadata.xml
        // are imported first and the names of their id folders are collected, so the walk does not
        // treat those as folder levels. Every other sub-directory is walked the same way, matching
        // the nested layout written by zipResultFolderData. The return value is that of the last
        // sub-directory walked, or of this level when there is none.
        String sRet = "ok";
        List<String> runIdDirs = new ArrayList<>();
        File metadataFile = new File(currentResultFolder, "Metadata.xml");
        // A folder level without Metadata.xml imports nothing itself, but its sub-directories are
        // still walked.
        if (metadataFile.exists()) {
            InputStream is = new FileInputStream(metadataFile);
            XML_Results results = xmlReader.readFromXML(is);
            // Only ids that were actually copied end up in runIdDirs, so the folder of a duplicate
            // or skipped result is still descended into and searched for a Metadata.xml of its
            // own.
            sRet = importResultToLocal(localResult, currentResultFolder, resultInfos, runIdDirs, results, projectResultsPath);
            is.close();
        }

        // Import all the sub folder
        File[] allFolders = new File(currentResultFolder).listFiles();
        for (int index = 0; index < allFolders.length; index++) {
            if (allFolders[index].isDirectory()
                    && isFolderResult(allFolders[index].getName(), runIdDirs)) {
                sRet = importFolderResultToLocal(localResult,
                        allFolders[index].getAbsolutePath(), xmlReader,
                        resultInfos, projectResultsPath);
            }
        }

        runIdDirs.clear();
        runIdDirs = null;
        return sRet;
    }

    /**
     * True when name is not one of the run id folders imported at this level, meaning the
     * directory is walked as a folder level; the comparison is exact and case-sensitive.
     */
    private boolean isFolderResult(String name, List<String> runidDirs) {
        for (String dir : runidDirs) {
            if (dir.equals(name)) {
                return false;
            }
        }
        return true;
    }

    private String importResultToLocal(LocalResults localResult, String currentResultFolder,
            StringBuilder resultInfos, List<String> runIdFolders, XML_Results results,
            String projectResultsPath) throws Exception {
        // For each result in Metadata.xml, copies the folder named by its id into the project
        // results folder and appends its summary line. Ids resolving outside the current package
        // folder are logged and skipped, and ids already present in local results are recorded as
        // duplicates by their local path and skipped.
        String sRet = "ok";
        File dest = new File(projectResultsPath);
        for (XML_Result result : results.getResult()) {
            File source = new File(currentResultFolder, result.getId());
            // The containment check runs before any copy, so an id such as "../x" that resolves
            // outside the extracted folder is never copied.
            if (!isInsideFolder(new File(currentResultFolder), source)) {
                logger.error("<importResultToLocal> result folder is outside of the package: " + result.getId());
                continue;
            }
            Result resObj = localResult.getResult(result.getId());
            if (resObj != null) {
                String rstPath = localResult.getPath(resObj);
                lstDuplicateResultName.add(rstPath);
                continue;
            }

            FileUtil.copyFolder(source, dest);

            String resultInfo = parseResultInfos(result, projectResultsPath);
            // append new result to Summary file.
            resultInfos.append(resultInfo);
            resultInfos.append("\n");
            // Recording the id marks its folder as a result folder, so the walk in
            // importFolderResultToLocal does not descend into it.
            runIdFolders.add(result.getId());
        }
        return sRet;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the base plus
     * a trailing separator as prefix. Example: base /tmp/pkg accepts /tmp/pkg/123 but rejects
     * /tmp/pkgX/123 and /tmp/pkg itself. An IOException from getCanonicalPath propagates and ends
     * the import.
     */
    private boolean isInsideFolder(File baseFolder, File file) throws IOException {
        String basePath = baseFolder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * parse data to local Result Summary format.
     *
     * @param result a {@link XML_Result} object.
     * @param projectResultsPath
     * @return a {@link String} object.
     */
    private String parseResultInfos(XML_Result result, String projectResultsPath) {
        // Builds one summary line from the SYNTAX_RESULT_DATA_LINE resource template. StartTime
        // and EndTime must hold numeric text; Long.parseLong throws otherwise, and that exception
        // ends the whole local import with its message.
        String startTime = getResultFieldByName(result, "StartTime").getContent();
        String endTime = getResultFieldByName(result, "EndTime").getContent();
        String formatPattern = "yyyy-MM-dd HH:mm:ss";
        String passedNum = getResultStats(result, RESULT_STAT.PASSED);
        String failedNum = getResultStats(result, RESULT_STAT.FAILED);
        String warnNum = getResultStats(result, RESULT_STAT.WARNING);
        String errNum = getResultStats(result, RESULT_STAT.ERROR);
        String ignFail = getResultStats(result, RESULT_STAT.IGNFAILED);
        String tmName = getResultFieldByName(result, "TestModule").getContent();
        // A missing TestModule content becomes an empty column instead of the text "null" that
        // String.format would print.
        if (tmName == null) {
            tmName = "";
        }

        // Arguments follow the template's order: id, name, formatted start, file path (results
        // path, name and EXI extension), passed, failed, error, warning, ignored-failed, test
        // module, run machine, formatted end; error comes before warning here.
        return String.format(WorkstationResource.getInstance().getString("SYNTAX_RESULT_DATA_LINE"),
                result.getId(),
                result.getName(),
                DateUtils.toStringFormat(Long.parseLong(startTime), formatPattern), projectResultsPath
                + File.separator + result.getName() + RESULT_TYPE.EXI.getFileExt(),
                passedNum,
                failedNum,
                errNum,
                warnNum,
                ignFail,
                tmName,
                getResultFieldByName(result, "RunMachine").getContent(),
                DateUtils.toStringFormat(Long.parseLong(endTime), formatPattern));
    }

    /**
     * Sums one counter over every test module summary and its initial, test-case and final parts,
     * skipping absent parts or statistics blocks, and returns it as decimal text; no modules gives
     * "0". Example: PASSED with module A initial 1 and test case 5, and module B test case 3,
     * gives "9". getTestSuiteSummary must not return null, and each counter read must be non-null
     * because BigInteger.add rejects null.
     */
    public String getResultStats(XML_Result result, RESULT_STAT stattype) {
        BigInteger num = BigInteger.ZERO;
        List<XML_TestModuleSummary> tmSums = result.getTestSuiteSummary().getTestModuleSummary();
        if (tmSums != null) {
            for (XML_TestModuleSummary tmSum : tmSums) {
                if (stattype == RESULT_STAT.PASSED) {
                    if (tmSum.getInitialSummary() != null && tmSum.getInitialSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getInitialSummary().getCheckStats().getPassed());
                    }
                    if (tmSum.getTestCaseSummary() != null && tmSum.getTestCaseSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getTestCaseSummary().getCheckStats().getPassed());
                    }
                    if (tmSum.getFinalSummary() != null && tmSum.getFinalSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getFinalSummary().getCheckStats().getPassed());
                    }
                } else if (stattype == RESULT_STAT.FAILED) {
                    if (tmSum.getInitialSummary() != null && tmSum.getInitialSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getInitialSummary().getCheckStats().getFailed());
                    }
                    if (tmSum.getTestCaseSummary() != null && tmSum.getTestCaseSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getTestCaseSummary().getCheckStats().getFailed());
                    }
                    if (tmSum.getFinalSummary() != null && tmSum.getFinalSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getFinalSummary().getCheckStats().getFailed());
                    }
                } else if (stattype == RESULT_STAT.WARNING) {
                    if (tmSum.getInitialSummary() != null && tmSum.getInitialSummary().getEWStats() != null) {
                        num = num.add(tmSum.getInitialSummary().getEWStats().getWarning());
                    }
                    if (tmSum.getTestCaseSummary() != null && tmSum.getTestCaseSummary().getEWStats() != null) {
                        num = num.add(tmSum.getTestCaseSummary().getEWStats().getWarning());
                    }
                    if (tmSum.getFinalSummary() != null && tmSum.getFinalSummary().getEWStats() != null) {
                        num = num.add(tmSum.getFinalSummary().getEWStats().getWarning());
                    }
                } else if (stattype == RESULT_STAT.ERROR) {
                    if (tmSum.getInitialSummary() != null && tmSum.getInitialSummary().getEWStats() != null) {
                        num = num.add(tmSum.getInitialSummary().getEWStats().getError());
                    }
                    if (tmSum.getTestCaseSummary() != null && tmSum.getTestCaseSummary().getEWStats() != null) {
                        num = num.add(tmSum.getTestCaseSummary().getEWStats().getError());
                    }
                    if (tmSum.getFinalSummary() != null && tmSum.getFinalSummary().getEWStats() != null) {
                        num = num.add(tmSum.getFinalSummary().getEWStats().getError());
                    }
                } else if (stattype == RESULT_STAT.IGNFAILED) {
                    if (tmSum.getInitialSummary() != null && tmSum.getInitialSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getInitialSummary().getCheckStats().getIgnoredFail());
                    }
                    if (tmSum.getTestCaseSummary() != null && tmSum.getTestCaseSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getTestCaseSummary().getCheckStats().getIgnoredFail());
                    }
                    if (tmSum.getFinalSummary() != null && tmSum.getFinalSummary().getCheckStats() != null) {
                        num = num.add(tmSum.getFinalSummary().getCheckStats().getIgnoredFail());
                    }
                }
            }
        }
        return num.toString();
    }

    /**
     * Returns true at the first test module whose picture statistics have a nonzero
     * getFailedWOConfir or getNoBaseLinePic count; modules without picture statistics are skipped,
     * and no modules means false.
     */
    public boolean hasCheckPicture(XML_Result result) {
        List<XML_TestModuleSummary> tmSums = result.getTestSuiteSummary().getTestModuleSummary();
        if (tmSums != null) {
            for (XML_TestModuleSummary tmSum : tmSums) {
                XML_PicCheckStats picCheckStats = tmSum.getPicStats();
                if (picCheckStats != null
                        && (picCheckStats.getFailedWOConfir().intValue() != 0
                        || picCheckStats.getNoBaseLinePic().intValue() != 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first information field whose name matches exactly, or a new XML_Field when none
     * does, so callers can call getContent without a null check on the field; getInformation must
     * not return null.
     */
    private XML_Field getResultFieldByName(XML_Result result, String fieldName) {
        XML_Field field = new XML_Field();
        XML_Information infors = result.getInformation();
        List<XML_Field> fields = infors.getField();
        for (XML_Field f : fields) {
            if (f.getName().equals(fieldName)) {
                field = f;
                break;
            }
        }
        return field;
    }

    /**
     * Decides whether a ZIP package needs conversion: a file whose first byte is not the
     * signature, or whose extracted top level already holds a file with the EXI extension, is
     * returned unchanged. Otherwise convertToXMLResult rebuilds the older layout into a new
     * archive in the workstation temp folder, which survives the deletion of the extraction folder
     * in finally. Any exception is logged and the original package is returned.
     */
    private File getXMLResultPackage(Project project, File resultPackage) {
        String fullFilePath = BaseConfig.getWSTempFolder().getAbsolutePath() + File.separator + CoreUtils.uniqueid();
        File extractedFolder = new File(fullFilePath);
        if (!extractedFolder.exists()) {
            extractedFolder.mkdir();
        }
        FileInputStream fileInput = null;
        try {
            fileInput = new FileInputStream(resultPackage);
            byte[] data = new byte[1];
            // Only the signature byte is consumed here, so extractArchive reads the zip from the
            // following position of the same stream. An empty file leaves the byte at its default,
            // which is not the signature, so the package is passed on unchanged.
            fileInput.read(data, 0, 1);
            if (data[0] != TA_ZIPFILE_SIGNATURE) {
                return resultPackage;
            }
            // extract package file to current folder
            CompressUtils.extractArchive(fileInput,
                    fullFilePath);
            // check if package contains Results.taresult, then copy package to view results

            for (final File fileEntry : extractedFolder.listFiles()) {
                if (fileEntry.getName().endsWith(RESULT_TYPE.EXI.getFileExt())) {
                    return resultPackage;
                }
            }

            File xml = convertToXMLResult(project, extractedFolder);
            return xml != null ? xml : resultPackage;
        } catch (Exception e) {
            logger.error("ResultEXIMService::convertResultToXML()", e);
        } finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
            FileUtil.deleteDir(extractedFolder);
        }
        return resultPackage;
    }

    /**
     * Maps each master info to its wrapper, skipping masters for which no data file produced a
     * wrapper; the order follows HashMap iteration and is not fixed.
     */
    private List<ResultWrapper> getMasterResults(Map<String, ResultWrapper> lstResult, Map<String, ResultInfo> resultInfoMap) {
        List<ResultInfo> masterInfoResults = getMasterResultInfo(resultInfoMap);
        List<ResultWrapper> masterResult = new ArrayList<>();
        for (ResultInfo masterInfoResult : masterInfoResults) {
            if (!lstResult.containsKey(masterInfoResult.getResultId())) {
                continue;
            }
            ResultWrapper master = lstResult.get(masterInfoResult.getResultId());
            masterResult.add(master);
        }
        return masterResult;
    }

    /**
     * Links wrappers into trees using the child ids read from 0000.dat. Every id in resultMap
     * needs a wrapper in lstResult, or setSubResults is called on null; a child id without a
     * wrapper is added to the list as null.
     */
    private void buildResultRelation(Map<String, ResultWrapper> lstResult, Map<String, ResultInfo> resultMap) {
        Set<String> keys = resultMap.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String resultId = it.next();
            ResultInfo resultInfo = resultMap.get(resultId);
            List<ResultWrapper> subResults = new ArrayList<>();
            for (String subId : resultInfo.getChildResultId()) {
                subResults.add(lstResult.get(subId));
            }
            lstResult.get(resultId).setSubResults(subResults);
        }
    }

    /**
     * Depth-first collection of converted files with children before their parent, leaving out
     * files that do not exist. Example: master M with sub-result S, which has sub-result T, gives
     * [T, S, M]. Each wrapper's getSubResults must return a list, not null.
     */
    private List<File> getResultFiles(List<ResultWrapper> xmlResults) {
        List<File> xmlFiles = new ArrayList<>();
        for (ResultWrapper xmlResult : xmlResults) {
            List<ResultWrapper> xmlSubResults = xmlResult.getSubResults();
            List<File> subFiles = getResultFiles(xmlSubResults);
            xmlFiles.addAll(subFiles);
            File xml = new File(xmlResult.getFilePath());
            if (xml.exists()) {
                xmlFiles.add(xml);
            }
        }
        return xmlFiles;
    }

    /**
     * Converts the master wrappers to EXI through ResultConvertingService, passing
     * convertSubResults=yes, then flattens the returned trees into the list of existing converted
     * files.
     */
    private List<File> convertXMLFile(List<ResultWrapper> masterResults) throws IOException, Exception {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("convertSubResults", "yes");
        List<ResultWrapper> xmlResults = ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI,
                masterResults, parameters, new ResultConvertingOutcome(),
                null);
        return getResultFiles(xmlResults);
    }

    private File convertToXMLResult(Project project, File extractedFolder) throws IOException, Exception {

        // Rebuilds an older package into the newer layout: each top-level file other than 0000.dat
        // is a per-result entry named by its result id. An entry already converted under
        // resultData is reused; otherwise it is unzipped to resultData/<id> with the DAT extension
        // and given a destResult target with the EXI extension. After sub-results are linked from
        // 0000.dat, the masters are converted, and the converted files plus 0000.dat are zipped
        // with the signature byte into a new file in the workstation temp folder.
        File resultXML = new File(BaseConfig.getWSTempFolder(), CoreUtils.uniqueid() + ".zip");
        Map<String, ResultWrapper> lstResult = new HashMap<>();

        File extractedResultDatFolder = new File(extractedFolder, "resultData");
        if (!extractedResultDatFolder.exists()) {
            extractedResultDatFolder.mkdir();
        }
        Map<String, ResultInfo> resultMap = new HashMap<>();
        for (final File fileEntry : extractedFolder.listFiles()) {
            // Directories and files whose names contain "_events" are not treated as result
            // entries.
            if (!fileEntry.isDirectory() && !fileEntry.getName().contains("_events")) {
                if (fileEntry.getName().equals(INFOR_FILENAME)) {
                    getResultInfo(fileEntry, resultMap);
                } else {
                    File extractedRawFile = new File(extractedResultDatFolder, fileEntry.getName() + RESULT_TYPE.DAT.getFileExt());
                    File xmlExtractFile = new File(extractedResultDatFolder, fileEntry.getName() + RESULT_TYPE.EXI.getFileExt());
                    ResultWrapper existResult = null;
                    if (xmlExtractFile.exists()) {
                        existResult = new ResultWrapper(RESULT_TYPE.EXI);
                        logger.info(String.format("ResultEXIMService---convertToXMLResult--setfilePath[%s]", xmlExtractFile.getAbsolutePath()));
                        existResult.setFilePath(xmlExtractFile.getAbsolutePath());
                    } else {
                        CompressUtils.unZipFile(fileEntry, extractedRawFile);
                        // When unzipping produces no file, the entry gets no wrapper and is left
                        // out of the map.
                        if (extractedRawFile.exists()) {
                            existResult = new ResultWrapper(RESULT_TYPE.DAT);
                            logger.info(String.format("ResultEXIMService---convertToXMLResult--setfilePath[%s]", extractedRawFile.getAbsolutePath()));
                            existResult.setFilePath(extractedRawFile.getAbsolutePath());
                            String xmlResultPath = extractedRawFile.getParentFile().getPath() + File.separator + fileEntry.getName() + RESULT_TYPE.EXI.getFileExt();
                            existResult.addParam("destResult", xmlResultPath);
                        }
                    }
                    if (existResult != null) {
                        existResult.setProject(EntityUtils.createProjectWrapperFromEntityProject(project));
                        existResult.setId(fileEntry.getName());
                        // Map key and wrapper id are both the entry's file name, which is what the
                        // ids read from 0000.dat are looked up by in buildResultRelation and
                        // getMasterResults.
                        lstResult.put(fileEntry.getName(), existResult);
                    }
                }
            }
        }
        //SetUp parent and subResult
        buildResultRelation(lstResult, resultMap);
        List<ResultWrapper> masterResults = getMasterResults(lstResult, resultMap);
        List<File> lstXMLResult = convertXMLFile(masterResults);

        if (lstXMLResult != null) {
            File zipFolder = new File(extractedFolder, "zipfolder");
            if (!zipFolder.exists()) {
                zipFolder.mkdirs();
            }
            // 0000.dat goes into the new archive unchanged, beside the converted files.
            File datFile = new File(extractedFolder, INFOR_FILENAME);
            FileUtil.copyFileToFolder(datFile, zipFolder);
            for (File file : lstXMLResult) {
                FileUtil.copyFileToFolder(file, zipFolder);
            }
            createZipFolder(zipFolder, resultXML);
        }

        // null is returned when no archive was written, and getXMLResultPackage then falls back to
        // the original package.
        return resultXML.exists() ? resultXML : null;
    }

    /**
     * Rebuilds the result tree recorded in 0000.dat. An "entity" line sets the current entity, and
     * one of type "44" gets a ResultInfo; a "relation" line counts only while the current entity
     * is of type "44" and its relation type is "6", adding the related id as a child of the
     * master. Any exception, such as a line with too few tab-separated columns, returns false with
     * the map possibly half filled.
     */
    private boolean getResultInfo(File fileEntry, Map<String, ResultInfo> resultMap) {
        if (resultMap == null) {
            resultMap = new HashMap<>();
        }
        // The caller's map is cleared first, so it ends up reflecting this file only.
        resultMap.clear();
        try {
            FileInputStream fis = new FileInputStream(fileEntry);
            InputStreamReader isr = new InputStreamReader(fis, "UTF8");
            BufferedReader inp = new BufferedReader(isr);
            String line = inp.readLine();

            String currentEntityId = null;
            String currentEntityType = null;
            while (line != null) {
                String[] token = line.split("\t");
                String action = token[0];
                // Example: "entity\tA\t44" followed by "relation\t6\tA\tB" gives an entry A with
                // child B, and a later "entity\tB\t44" adds B's own entry.
                if (action.equals("entity")) {
                    currentEntityId = token[IDX_ENTITY_ID];
                    currentEntityType = token[IDX_ENTITY_TYPE_ID];
                    if (currentEntityType.equals("44") && !resultMap.containsKey(currentEntityId)) {
                        ResultInfo result = new ResultInfo(currentEntityId);
                        resultMap.put(currentEntityId, result);
                    }
                } else if (action.equals("relation") && "44".equals(currentEntityType)) {
                    String originalIdMaster = token[IDX_MASTER_ID].trim();
                    String originalIdRelated = token[IDX_RELATED_ID].trim();
                    String idType = token[IDX_RELATION_TYPE_ID].trim();
                    // A master not yet in the map gets a new entry holding the child, unless the
                    // master equals "000000000", the same text createDatFile passes for root
                    // entities.
                    if (idType.equals("6")) {
                        if (resultMap.containsKey(originalIdMaster)) {
                            resultMap.get(originalIdMaster).addRelationChild(originalIdRelated);
                        } else if (!originalIdMaster.equalsIgnoreCase("000000000")) {
                            ResultInfo result = new ResultInfo(originalIdMaster);
                            result.addRelationChild(originalIdRelated);
                            resultMap.put(originalIdMaster, result);
                        }
                    }
                }
                line = inp.readLine();
            }
            inp.close();
        } catch (Exception e) {
            return false;
        }
        //check Relation Master
        Set<String> keys = resultMap.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String enityid = it.next();
            ResultInfo result = resultMap.get(enityid);
            result.updateRelationResult(resultMap);
        }
        return true;
    }

    /**
     * Returns the entries whose parent id is null, in HashMap iteration order.
     */
    public List<ResultInfo> getMasterResultInfo(Map<String, ResultInfo> resultMap) {
        List<ResultInfo> masterResults = new ArrayList<>();
        Set<String> keys = resultMap.keySet();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String enityid = it.next();
            ResultInfo result = resultMap.get(enityid);
            if (result.getParentId() == null) {
                masterResults.add(result);
            }
        }
        return masterResults;
    }
}
