/*
 * Handles the local-file side of picture-check submission. After pictures are submitted,
 * updateAfterSubmitPicture rebuilds the passed, failed, ignored-fail, error and warning counters
 * of each modified result's brief entry in the master result file from its regenerated test-suite
 * summary. keppModifiedResuls then reports the modified result IDs under the mode local. The
 * existence and result-file checks do nothing here and return null.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.CPModelWrapper;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.util.SummaryTagHandler;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.result.model.masterfile.AbstractBriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Submits picture-check data of local results and updates the statistics of
 * the master result file.
 */
public class SubmitLocalPictureService extends AbstractSubmitPictureService {

    public SubmitLocalPictureService(Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
        setModelMapping(modelMapping);
    }

    @Override
    protected List<CPError> checkResultExist(CPTestModuleModel cpTestModule) throws Exception {
        // No existence check is made for local results, and null is returned in place of an error
        // list.
        return null;
    }

    @Override
    protected CPError getResultFile(CPTestModuleModel cpTestModule) throws Exception {
        // No result file is fetched either; null means no error.
        return null;
    }

    @Override
    protected CPProblem updateAfterSubmitPicture(CPModel root, Map<CPModel, CPModelWrapper> modifiedCPQueue)
            throws Exception {
        CPProblem problem = new CPProblem();
        CPSummaryResultModel cpSummaryResultModel = null;
        if (root instanceof CPSummaryResultModel) {
            cpSummaryResultModel = (CPSummaryResultModel) root;
        }
        // Only a summary root carries a master file. Any other root returns an empty problem and
        // leaves the statistics untouched.
        if (cpSummaryResultModel == null) {
            return problem;
        }
        // Removing the summary means only its child models are recomputed below. Note that this
        // changes the map the caller passed in.
        modifiedCPQueue.remove(cpSummaryResultModel);
        // The master file is taken from the summary once and, after the loop, saved once with
        // every updated brief, even if nothing was left in the queue.
        MasterResultFile masterFile = (MasterResultFile) cpSummaryResultModel.getSummaryResult();

        // Start regenerating result statistic
        for (Map.Entry<CPModel, CPModelWrapper> modifiedCPModelEntry : modifiedCPQueue.entrySet()) {
            CPModel currentCPModel = modifiedCPModelEntry.getKey();
            CPModelWrapper modelWrapper = modifiedCPModelEntry.getValue();
            XML_TestSuiteSummary testSuiteSummary = modelWrapper.getXml_TestSuiteSummary();

            AbstractBriefResult brief = masterFile.getBriefResult(currentCPModel.getId());
            // Models whose ID has no brief entry in the master file are skipped.
            if (brief == null) {
                continue;
            }

            // The counters are zeroed before adding, so the brief reflects only the new summary.
            // For example, an old nPassed of 7 with a new passed count of 5 ends at 5, not 12.
            resetResultStatistic(brief);

            // Get CheckStat tag of test module
            StatisticInfo statisticInfo = SummaryTagHandler.getInstance()
                    .getTotalStatisticInfo(testSuiteSummary.getTestModuleSummary());
            XML_CheckStats tcCheckStats = statisticInfo.getCheckStats();
            if (tcCheckStats != null) {
                brief.nPassed += tcCheckStats.getPassed().intValue();
                brief.nFail += tcCheckStats.getFailed().intValue();
                brief.nIgnoreFail += tcCheckStats.getIgnoredFail().intValue();
            }
            // Get ErrorAndWarning
            XML_ErrWarnStats errWarnStats = statisticInfo.getErrWarnStats();
            if (errWarnStats != null) {
                brief.nError += errWarnStats.getError().intValue();
                brief.nWarning += errWarnStats.getWarning().intValue();
            }
        }
        // Save master result file after updating.
        masterFile.save();
        return problem;
    }

    @Override
    protected ModifiedResultInfo keppModifiedResuls(Map<CPModel, CPModelWrapper> processedCPQueue,
                                                    ModifiedResultInfo modifiedResultInfo) {
        // Collects the ID of each processed model that has a non-empty ID. A null queue leaves the
        // list empty, and a null info is replaced by a new one, so a non-null info is always
        // returned.
        List<String> modifiedResultIds = Collections.synchronizedList(new ArrayList<String>());
        if (modifiedResultInfo == null) {
            modifiedResultInfo = new ModifiedResultInfo();
        }

        if (processedCPQueue != null) {
            for (Map.Entry<CPModel, CPModelWrapper> entry : processedCPQueue.entrySet()) {
                if (!StringUtils.isEmpty(entry.getKey().getId())) {
                    modifiedResultIds.add(entry.getKey().getId());
                }
            }
        }

        modifiedResultInfo.setMode("local");
        modifiedResultInfo.setModifiedResultIds(modifiedResultIds);
        return modifiedResultInfo;
    }

    private void resetResultStatistic(AbstractBriefResult brief) {
        brief.nPassed = 0;
        brief.nFail = 0;
        brief.nIgnoreFail = 0;
        brief.nError = 0;
        brief.nWarning = 0;
    }
}
