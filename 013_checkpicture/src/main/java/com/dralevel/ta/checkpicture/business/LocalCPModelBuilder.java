/*
 * Builds picture-check models from local run results listed in a master result file, as the local
 * variant of AbstractCPModelBuilder. The master result file is taken from the
 * LocalPictureCheckData at construction. verifyPictureCheckData sets it again, falls back to the
 * project's local results, and throws when the file is missing. prepareData turns each brief
 * result into a ResultInfo, and findHiddenPictureCheck walks parent runs through their result
 * headers, recording their ids in neededParent. downloadHiddenResult only selects from ResultInfo
 * entries already held locally.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.LocalPictureCheckData;
import com.dralevel.ta.checkpicture.model.PictureCheckData;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.result.model.masterfile.AbstractBriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.result.model.service.ResultModelFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class LocalCPModelBuilder extends AbstractCPModelBuilder {

    private MasterResultFile masterResultFile = null;

    public LocalCPModelBuilder(Object selectedEntity, PictureCheckData pictureCheckData) {
        super(selectedEntity, pictureCheckData);
        // The cast needs local picture-check data; any other non-null PictureCheckData subclass
        // throws ClassCastException here.
        LocalPictureCheckData localPictureCheckData = (LocalPictureCheckData) pictureCheckData;
        this.masterResultFile = localPictureCheckData.getMasterResultFile();
    }

    @Override
    protected CPTestModuleModel initCPTestModuleModel(CPModel parentModel, ResultInfo resultInfo, File verifyPCFile) throws FileNotFoundException {
        return new CPTestModuleModel(parentModel, resultInfo.getRunID(), resultInfo.getPathResult(), verifyPCFile.getAbsolutePath());
    }

    @Override
    public List<ResultInfo> prepareData() {
        // Only the run id, result path and result name are copied, and an absent master file gives
        // an empty list.
        List<ResultInfo> briefCommoResults = new ArrayList<ResultInfo>();
        if (this.masterResultFile != null) {
            for (AbstractBriefResult commoResult : this.masterResultFile.getBriefResults()) {
                ResultInfo localBriefCommoResult = new ResultInfo();
                localBriefCommoResult.setRunID(commoResult.runID);
                localBriefCommoResult.setPathResult(commoResult.pathResult);
                localBriefCommoResult.setSzResultName(commoResult.szResultName);
                briefCommoResults.add(localBriefCommoResult);
            }
        }

        return briefCommoResults;
    }

    /**
     * Only the result path is set on the returned ResultInfo, which is all the parent walk uses to
     * open the parent result.
     */
    protected ResultInfo getResultInfor(String runId) {
        AbstractBriefResult parentBriefResult = this.masterResultFile.getBriefResult(runId);
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setPathResult(parentBriefResult.pathResult);
        return resultInfo;
    }

    @Override
    protected void findHiddenPictureCheck(CPModel parentModel, CPTestModuleModel moduleModel, boolean isLoadHiddenResult) {
        try {
            // Runs only for summary parents when hidden results are not being loaded. Each step
            // reads just the result header to get the parent run id, then releases the result. For
            // run C whose parent is B, whose parent is A, neededParent gets B and then A, and the
            // loop stops when A's parent id is blank.
            if (!isLoadHiddenResult && parentModel.getType() == CPModelType.CP_SUMMARY) {
                Result result = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, moduleModel.getResultDetail());
                result.intakeHeaderResult();

                String parentID = result.getParentRunId();
                result.release();
                while (StringUtils.isNotBlank(parentID)) {
                    ResultInfo parentBriefResult = this.getResultInfor(parentID);
                    if (parentBriefResult != null) {
                        this.neededParent.add(parentID);
                        Result parentResult = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, new File(parentBriefResult.getPathResult()));
                        parentResult.intakeHeaderResult();
                        parentID = parentResult.getParentRunId();
                        parentResult.release();
                    } else {
                        logger.debug("<loadCPTestModuleModel> parent result '{}' was deleted", parentID);
                        parentID = null;
                    }
                }

            }

        } catch (Throwable e) {
            // Any throwable ends the walk, and parent ids already added stay in neededParent.
            logger.error("<loadHiddenPictureCheck> parent result '{}' was deleted", e);
        }
    }

    @Override
    protected List<String> buildListResultIs(Object obj, List<BaseEntity> entityList) {

        List<String> resultIds = new ArrayList<>();
        if (obj != null && obj instanceof Result) {
            resultIds.add(((Result) obj).getId()) ;
        }

        if (entityList != null) {
            for (BaseEntity result : entityList) {
                if (result instanceof Result) {
                    resultIds.add(((Result) result).getId()) ;
                }
            }
        }

        return resultIds;
    }

    @Override
    protected boolean verifyPictureCheckData() throws FileNotFoundException {
        LocalPictureCheckData localPictureCheckData = (LocalPictureCheckData) pictureCheckData;
        // The data's own master file wins; otherwise the one from the project's local result tree
        // is used, which must be a LocalResults.
        this.masterResultFile = localPictureCheckData != null && localPictureCheckData.getMasterResultFile() != null ? localPictureCheckData.getMasterResultFile()
            : ((LocalResults) this.project.getResultTree().getLocalResults()).getMasterFile();
        if (this.masterResultFile == null || !this.masterResultFile.getMasterResultFile().exists()) {
            throw new FileNotFoundException("MasterResult file not exists");
        }
        return true;
    }

    @Override
    protected CPModel createCPModelFromPicData(CPModel parentModel) {
        // With no parent, a new summary root titled "Master Result" is created over the master
        // file; an existing parent is returned unchanged.
        return parentModel == null ? new CPSummaryResultModel(masterResultFile, "Master Result") : parentModel;
    }

    @Override
    public List<ResultInfo> downloadHiddenResult(List<String> resultRunIds, List<ResultInfo> resultInfos) throws Exception {
        List<ResultInfo> results = new ArrayList<>();
        for (ResultInfo resultInfo : resultInfos) {
            for (String runId : resultRunIds) {
                if (runId.equals(resultInfo.getRunID())) {
                    results.add(resultInfo);
                }
            }

        }
        return results;
    }
}
