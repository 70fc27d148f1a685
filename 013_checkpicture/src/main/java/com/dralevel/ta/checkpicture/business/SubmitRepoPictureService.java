/*
 * Handles the repository side of picture-check submission. Before submitting, checkResultExist
 * refreshes each test module's result entity, fetches its Result, and compares the CRC32 of the
 * local detail file with the checksum held in PictureCheckCache. It repeats this up the chain of
 * parent models, marking children of failed parents in listTestModuleError. After submission,
 * updateAfterSubmitPicture uploads one UpdateResultTask per modified test module on a thread pool.
 * The fetched Results live in resultMap, which the check, upload and report steps share and clear
 * empties.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.CPModelWrapper;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.result.service.uploader.ResultEntityService;
import com.dralevel.ta.result.service.uploader.UpdateResultTask;
import com.dralevel.ta.service.picturecheck.ResultPictureCheckStatisticService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Submits picture-check data and manual verify pictures to master/summary
 * result as well as child/sub result.
 */
public class SubmitRepoPictureService extends AbstractSubmitPictureService {

    /**
     * Maps each result entity to the Result fetched the first time its file was checked. Later
     * fetches never replace an entry, and both the upload and keppModifiedResuls read from this
     * map.
     */
    private Map<Entity, Result> resultMap = new HashMap<>();

    public SubmitRepoPictureService(Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
        setModelMapping(modelMapping);
    }

    @Override
    protected List<CPError> checkResultExist(CPTestModuleModel cpTestModule) throws Exception {
        return checkResultEntity(cpTestModule);
    }

    private List<CPError> checkResultEntity(CPModel cpModel) throws Exception {
        List<CPError> lstCPError = new ArrayList<>();
        if (cpModel == null) {
            return lstCPError;
        }
        if (cpModel instanceof CPTestModuleModel) {
            CPTestModuleModel cpTestModule = (CPTestModuleModel) cpModel;
            // The entity comes from the builder cache by the module's run ID. Its recorded
            // checksum is read before getResultFile refreshes the entity.
            Entity resultEntity = getResultEntityByID(cpTestModule);
            String oldCheckSumFile = PictureCheckCache.getInstance().getValue((ResultEntity) resultEntity);
            /**
             * Check if the result entity is deleted
             */
            CPError cpError = getResultFile(cpTestModule);
            if (cpError == null) {
                /**
                 * Check if the result file is modified
                 */
                String newCheckSumFile = CompressUtils.getCRC32(cpTestModule.getResultDetail());
                // A mismatch between the recorded checksum and the CRC32 of the current detail
                // file is reported as a concurrence error.
                if (!oldCheckSumFile.equals(newCheckSumFile)) {
                    cpError = new CPError("CP_ERROR_RESULT_ENTITY_CONCURRENCE",
                            Arrays.asList(cpTestModule.getName()));
                    lstCPError.addAll(addCPError(cpError, cpTestModule));
                }
            } else {
                lstCPError.addAll(addCPError(cpError, cpTestModule));
            }
        }
        /**
         * CAUTION: need to perform a recursive to check all apply testmodules
         * With the logic is: verify result entity of testmodule first, their
         * parent and parent (until reaching master)
         */
        CPModel parentModel = findCurrentParent(cpModel);
        // The recursion ends when findCurrentParent returns null, which yields an empty list. The
        // parent chain is checked before the child is linked to it, so a failed parent flags this
        // child too.
        lstCPError.addAll(checkResultEntity(parentModel));
        keepChildTestModuleErrorByParent(parentModel, cpModel);
        return lstCPError;
    }

    private void keepChildTestModuleErrorByParent(CPModel cpParentTestModule, CPModel cpChildTestModule) {
        // The child is listed only if its parent is already listed, the child is not yet listed,
        // and it is a test module. This adds no CPError of its own.
        if (!listTestModuleError.contains(cpParentTestModule)) {
            return;
        }
        if (listTestModuleError.contains(cpChildTestModule)) {
            return;
        }
        if (!(cpChildTestModule instanceof CPTestModuleModel)) {
            return;
        }
        listTestModuleError.add((CPTestModuleModel) cpChildTestModule);
    }

    private List<CPError> addCPError(CPError cpError, CPTestModuleModel cpTestModule) {
        List<CPError> lstCPError = new ArrayList<>();
        // Each module yields at most one error: an already-listed module returns an empty list, so
        // checks reached through shared parents add no duplicates.
        if (!listTestModuleError.contains(cpTestModule)) {
            listTestModuleError.add(cpTestModule);
            lstCPError.add(cpError);
        }
        return lstCPError;
    }

    @Override
    protected CPError validateResult(CPTestModuleModel tmModel) throws Exception {
        // The repository fetch runs first; if it fails, its error is returned and the base-class
        // validation is skipped.
        CPError cpError = getResultFile(tmModel);
        if (cpError != null) {
            return cpError;
        }
        return super.validateResult(tmModel);
    }

    @Override
    protected CPError getResultFile(CPTestModuleModel cpTestModule) throws Exception {
        CPError cpError = null;
        try {
            Entity resultEntity = getResultEntityByID(cpTestModule);
            // The cache is read before the refresh so that only a Result not seen before is
            // stored. Any failure in the lookup, refresh or fetch becomes a CP_ORIGIN_ERROR
            // carrying the exception message.
            Result resultCache = resultMap.get(resultEntity);
            resultEntity.getEs().refresh(resultEntity.getId());
            Result result = ResultEntityService.getResult((ResultEntity) resultEntity);
            if (resultCache == null && result != null) { // Results which're
                // not downloaded yet
                resultMap.put(resultEntity, result);
            }
        } catch (Exception ex) {
            cpError = new CPError("CP_ORIGIN_ERROR", Arrays.asList(ex.getMessage()));
        }
        return cpError;
    }

    private Entity getResultEntityByID(CPTestModuleModel cpTestModule) {
        return PictureCheckCache.getInstance().getCpBuilderCache().get(cpTestModule.getId());
    }

    @Override
    protected CPProblem updateAfterSubmitPicture(CPModel root, Map<CPModel, CPModelWrapper> modifiedCPQueue)
            throws Exception {
        CPProblem problem = new CPProblem();
        // The pool gets one thread per available processor. A task is built only for a test module
        // whose picture info exists, and it uses the Result that getResultFile stored earlier.
        ExecutorService executorService = Executors.newFixedThreadPool(getPoolSize());
        List<Future<UploadResultResponse>> futureList = new ArrayList<>();
        for (CPModel model : modifiedCPQueue.keySet()) {
            if (!(model instanceof CPTestModuleModel)) {
                continue;
            }
            Entity resultEntity = getResultEntityByID((CPTestModuleModel) model);
            Result result = resultMap.get(resultEntity);
            ResultPictureModel resultPictureCheckInfo = buildResultPictureInfo((ResultEntity) resultEntity, model);
            if (resultPictureCheckInfo == null) {
                continue;
            }
            UpdateResultTask updateResultTask = new UpdateResultTask(result, resultEntity, resultPictureCheckInfo);
            futureList.add(executorService.submit(updateResultTask));
        }
        // shutdown blocks new submissions but lets queued tasks finish. Results are then awaited
        // in submission order, and a task that threw makes get raise an exception out of this
        // method.
        executorService.shutdown();
        for (Future<UploadResultResponse> submitResult : futureList) {
            UploadResultResponse uploadResultRespone = submitResult.get();
            // A null response is not counted as a failure; only an explicit unsuccessful response
            // adds an error with its message.
            if (uploadResultRespone != null && !uploadResultRespone.isSuccess()) {
                problem.addError(new CPError("CP_ORIGIN_ERROR", Arrays.asList(uploadResultRespone.getErrorMessage())));
            }
        }
        return problem;
    }

    @Override
    protected ModifiedResultInfo keppModifiedResuls(Map<CPModel, CPModelWrapper> processedCPQueue,
                                                    ModifiedResultInfo modifiedResultInfo) {
        if (modifiedResultInfo == null) {
            modifiedResultInfo = new ModifiedResultInfo();
        }
        // With a non-null queue, every Result in resultMap is reported, which may include results
        // fetched only during the checks. A null queue leaves the info without a mode or entities.
        if (processedCPQueue != null) {
            List<Result> results = new ArrayList<>();
            results.addAll(resultMap.values());

            modifiedResultInfo.setMode("repo");
            modifiedResultInfo.setModifiedResultEntities(results);
        }
        return modifiedResultInfo;
    }

    private ResultPictureModel buildResultPictureInfo(ResultEntity resultEntity, CPModel cpModel) {
        ResultPictureCheckStatisticService modelService = new ResultPictureCheckStatisticService();
        modelService.countStaticInfo(cpModel);
        Map<String, ResultPictureModel> resultPictureChecksMap = modelService.getKeepUnverifyPictureCheck();

        /**
         * Update statistic value of result
         */
        CPStaticInfo statisInfo = cpModel.getCpStaticInfo();
        int unverifiedPictureChecks = 0;
        if (statisInfo != null) {
            unverifiedPictureChecks = statisInfo.getnNotVerified();
        }
        // If the model reports no unverified checks, the count is summed from its sub results. For
        // example, 0 on the model with sub results of 2 and 3 gives 5.
        if (unverifiedPictureChecks == 0) { // Fall back to counting in sub results
            unverifiedPictureChecks = countUnverifiedPictureChecksInSubResult(resultEntity, resultPictureChecksMap);
        }
        // Null means the map has no entry for this model's ID, and the caller then skips the
        // upload.
        ResultPictureModel resultPictureInfo = resultPictureChecksMap.get(cpModel.getId());
        if (resultPictureInfo != null) {
            resultPictureInfo.setNumberOfUnverifiedPictureChecks(unverifiedPictureChecks);
        }
        return resultPictureInfo;
    }

    private int countUnverifiedPictureChecksInSubResult(ResultEntity resultEntity,
                                                        Map<String, ResultPictureModel> resultPictureChecksMap) {
        int numberOfPicture = 0;
        try {
            // Walks the sub results depth-first. Each adds the nNotVerified of its mapped model if
            // one exists, otherwise the number in its unverified-picture setting, and then the
            // total from its own sub results.
            List<ResultEntity> lstResultEntity = resultEntity.getAllSubResultEntities();
            for (ResultEntity tempResultEntity : lstResultEntity) {
                String runID = tempResultEntity.getSetting(tempResultEntity.getTypes().sRunID);

                ResultPictureModel resultModel = resultPictureChecksMap.get(runID);
                if (resultModel != null) {
                    CPModel cpModel = resultModel.getCpModel();
                    CPStaticInfo statistic = cpModel.getCpStaticInfo();
                    if (statistic != null) {
                        numberOfPicture += statistic.getnNotVerified();
                    }
                } else { // Get number of unverified picture checks from the result setting
                    String unverifiedPicture = tempResultEntity.getSetting(tempResultEntity.getTypes().sUnverifiedPictureChecks);
                    if (StringUtils.isNotBlank(unverifiedPicture)) {
                        numberOfPicture += Integer.parseInt(unverifiedPicture);
                    }
                }
                numberOfPicture += countUnverifiedPictureChecksInSubResult(tempResultEntity, resultPictureChecksMap);
            }
        } catch (Exception ex) {
            // Any failure, such as a non-numeric setting, zeroes the count for this level only. A
            // caller one level up adds that 0 and goes on.
            logger.error("Caused Exception by: ", ex);
            numberOfPicture = 0; // Reset to zero.
        }
        return numberOfPicture;
    }

    private int getPoolSize() {
        // availableProcessors returns at least one, so the guard only keeps the size positive; for
        // example, 8 processors give 8 threads.
        int cpus = Runtime.getRuntime().availableProcessors();
        int maxThreads = cpus * 1;
        maxThreads = maxThreads > 0 ? maxThreads : 1;
        return maxThreads;
    }

    @Override
    protected void clear() {
        // The fetched Results are dropped along with the base state, so a reused service fetches
        // them again.
        resultMap.clear();
        super.clear();
    }
}
