/*
 * Builds the picture-check input for results stored in a repository. prepareData walks the
 * selected result entities and their sub results, keeps those with verified picture checks whose
 * data loads, and turns each into a ResultInfo; initCPTestModuleModel later uses that info's run
 * ID and .exi path to build a CPTestModuleModel. Every visited entity is stored in the
 * PictureCheckCache singleton, and findHiddenPictureCheck and downloadHiddenResult read it back by
 * run ID, so prepareData has to run before them.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.PictureCheckData;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.service.IResultPictureCheckService;
import com.dralevel.ta.service.picturecheck.ResultPictureCheckService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class RepoCPModelBuider extends AbstractCPModelBuilder {

    public RepoCPModelBuider(Object selectedEntity, PictureCheckData pictureCheckData) {
        super(selectedEntity, pictureCheckData);
    }

    @Override
    protected CPTestModuleModel initCPTestModuleModel(CPModel parentModel, ResultInfo resultInfo, File verifyPCFile)
            throws FileNotFoundException {
        // The module is keyed by run ID, the same key the cache uses. Its detail file is the .exi
        // path built by buildResultInfo, and the folder holding that file becomes the result
        // folder.
        CPTestModuleModel testmodule = new CPTestModuleModel(parentModel, resultInfo.getRunID());
        File resultDetailFile = new File(resultInfo.getPathResult());
        testmodule.setResultDetail(resultDetailFile); // *.exi
        testmodule.setResultFolder(resultDetailFile.getParentFile());
        testmodule.setPictureCheckDataFile(verifyPCFile);
        return testmodule;
    }

    @Override
    public List<ResultInfo> prepareData() throws Exception {
        List<ResultInfo> resultInfos = new ArrayList<ResultInfo>();
        IResultPictureCheckService resultPictureCheckService = new ResultPictureCheckService();
        // Entities are visited in list order, and each one's info comes before its sub results'
        // infos. An entity is cached before it is checked, so even a skipped one can be looked up
        // later, but the sub results of a skipped entity are never visited.
        for (BaseEntity baseEntity : entityList) {
            if (baseEntity instanceof ResultEntity) {
                ResultEntity resultEntity = (ResultEntity) baseEntity;
                PictureCheckCache.getInstance().putResultEntity(resultEntity);
                if (resultPictureCheckService.checkVerifiedPictureChecksBySubResultEntity(resultEntity)) {
                    boolean loadedStatus = resultPictureCheckService.getPictureCheckData(resultEntity);
                    if (loadedStatus) {
                        ResultInfo resultInfo = buildResultInfo(resultEntity);
                        resultInfos.add(resultInfo);
                        List<ResultEntity> subEntities = resultEntity.getAllSubResultEntities();
                        resultInfos.addAll(buildSubResultInfos(subEntities, resultPictureCheckService));
                    }
                }
            }
        }

        return resultInfos;
    }

    private ResultInfo buildResultInfo(ResultEntity resultEntity) {
        ResultInfo resultInfo = new ResultInfo();
        String name = resultEntity.getFieldValue("name");
        resultInfo.setRunID(resultEntity.getSetting(resultEntity.getTypes().sRunID));
        // For a result folder /data/r1 and name Run1, the path is /data/r1, then the separator
        // constant, then Run1.exi.
        resultInfo.setPathResult(
                resultEntity.getResultFolder().getAbsolutePath() + TAConst.FILE_SEPERATOR + name + ".exi");
        resultInfo.setSzResultName(resultEntity.getFieldValue("name"));
        return resultInfo;
    }

    private List<ResultInfo> buildSubResultInfos(List<ResultEntity> subEntities,
                                                 IResultPictureCheckService pictureCheckService) throws Exception {
        List<ResultInfo> resultInfos = new ArrayList<ResultInfo>();
        // This applies the same filter as prepareData, depth-first: a sub result is added only if
        // verified picture checks exist and its data loads, and only then are its own sub results
        // visited.
        for (ResultEntity resultEntity : subEntities) {
            PictureCheckCache.getInstance().putResultEntity(resultEntity);
            if (pictureCheckService.checkVerifiedPictureChecksBySubResultEntity(resultEntity)) {
                boolean loadedStatus = pictureCheckService.getPictureCheckData(resultEntity);
                if (loadedStatus) {
                    ResultInfo resultInfo = buildResultInfo(resultEntity);
                    resultInfos.add(resultInfo);
                    // Executes recursion
                    if (CollectionUtils.isNotEmpty(resultEntity.getAllSubResultEntities())) {
                        resultInfos.addAll(
                                buildSubResultInfos(resultEntity.getAllSubResultEntities(), pictureCheckService));
                    }
                }
            }
        }

        return resultInfos;
    }

    @Override
    protected void findHiddenPictureCheck(CPModel parentModel, CPTestModuleModel moduleModel,
                                          boolean isLoadHiddenResult) {
        try {
            // This runs only for a summary parent when hidden results are not being loaded. It
            // climbs from the module's entity through each ResultEntity ancestor, caching each one
            // and adding its non-blank run ID to neededParent.
            if (!isLoadHiddenResult && parentModel.getType() == CPModelType.CP_SUMMARY) {
                ResultEntity resultEntity = PictureCheckCache.getInstance().getValue(moduleModel.getId());
                Entity parent = resultEntity.getParent();
                while (parent instanceof ResultEntity) {
                    ResultEntity parentResultEntity = (ResultEntity) parent;
                    // Caches existing entities.
                    PictureCheckCache.getInstance().putResultEntity(parentResultEntity);
                    // The run ID key comes from the child entity's types, not from the parent's.
                    String parentRunId = parentResultEntity.getSetting(resultEntity.getTypes().sRunID);
                    if (StringUtils.isNotBlank(parentRunId)) {
                        neededParent.add(parentRunId);
                    }

                    parent = parentResultEntity.getParent();
                }
            }
        } catch (Exception e) {
            // Any failure while climbing is only logged, and neededParent keeps the IDs collected
            // up to that point.
            logger.error("<loadHiddenPictureCheck> parent result '{}' was deleted", e);
        }
    }

    @Override
    protected List<String> buildListResultIs(Object obj, List<BaseEntity> entityList) {
        // Returns the run ID of each ResultEntity in the list, in list order. A null list gives an
        // empty list, and other entity types are ignored.
        List<String> resultIds = new ArrayList<String>();
        if (entityList != null) {
            for (BaseEntity result : entityList) {
                if (result instanceof ResultEntity) {
                    ResultEntity resultEn = (ResultEntity) result;
                    String runId = resultEn.getSetting(resultEn.getTypes().sRunID);
                    resultIds.add(runId);
                }
            }
        }
        return resultIds;
    }

    @Override
    protected boolean verifyPictureCheckData() throws FileNotFoundException {
        // Only checks that picture-check data is present; no file is read here.
        return pictureCheckData != null;
    }

    @Override
    protected CPModel createCPModelFromPicData(CPModel parentModel) {
        // With no parent, a new summary model titled Master Result becomes the root; otherwise the
        // given parent is returned unchanged.
        return (parentModel == null)
                ? new CPSummaryResultModel(null, "Master Result")
                : parentModel;
    }

    @Override
    public List<ResultInfo> downloadHiddenResult(List<String> resultIds, List<ResultInfo> resultInfos)
            throws Exception {
        List<ResultInfo> hiddenInfos = new ArrayList<ResultInfo>();
        // Run IDs already covered by a ResultInfo are skipped. For example, with IDs A, B and C
        // and an info only for A, just B and C are looked up in the cache.
        for (String resultRunId : resultIds) {
            boolean found = false;
            for (ResultInfo resultInfo : resultInfos) {
                if (resultInfo.getRunID().equals(resultRunId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                ResultEntity resultEntity = PictureCheckCache.getInstance().getValue(resultRunId);

                // A run ID missing from the cache ends the whole loop, returning only the infos
                // gathered so far, so later IDs are not processed.
                if (resultEntity == null) {
                    return hiddenInfos;
                }

                // The info is added before the download, so in replication mode a result whose
                // data failed to load is still returned.
                hiddenInfos.add(buildResultInfo(resultEntity));
                IResultPictureCheckService resultPictureCheckService = new ResultPictureCheckService();
                if (resultPictureCheckService.checkVerifiedPictureChecksBySubResultEntity(resultEntity)) {
                    boolean isSuccess = resultPictureCheckService.getPictureCheckData(resultEntity);
                    // No error when option replication is enabled
                    if (!isSuccess && !resultEntity.getServer().isReplicationMode()) {
                        // Throwing aborts the whole call, and the infos gathered for other IDs are
                        // discarded.
                        throw new Exception(
                                "Cannot download picture check data for the result " + resultEntity.getName());
                    }
                }
            }
        }
        return hiddenInfos;
    }
}
