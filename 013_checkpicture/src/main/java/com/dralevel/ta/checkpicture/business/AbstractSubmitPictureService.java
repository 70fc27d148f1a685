/*
 * Submits picture-check verdicts for a tree of check models in three stages: it confirms that each
 * test module directly under the root still has its result files, pushes baselines flagged for
 * storage to the database, then rewrites each affected test module's result data and carries the
 * change up through enclosing test modules. The test-module-to-picture-check mapping, set before
 * submit, drives the baseline, error-check and result stages and is emptied once the result stage
 * finishes. Subclasses supply checking and reading of result files and the post-write update and
 * keep steps. submit catches any throwable and reports it as a single error against the root.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.CPModelWrapper;
import com.dralevel.ta.checkpicture.model.ModifiedResultInfo;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.service.CheckPictureService;
import com.dralevel.ta.checkpicture.service.impl.CheckPictureServiceImpl;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPDatabaseInfo;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.service.picturecheck.CPJSONService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractSubmitPictureService {
    protected static final Logger logger = LoggerUtils.getLogger("AbstractSubmitPictureService");
    /**
     * Read by the baseline, error-check and result stages. clear() empties whichever map was last
     * passed to setModelMapping.
     */
    private Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping = new HashMap<>();
    /**
     * Modules listed here are skipped by the result stage. This class only reads and clears the
     * list, so entries come from subclasses or other code in the package.
     */
    protected List<CPTestModuleModel> listTestModuleError = new ArrayList<>();

    /**
     * The reference is stored, not copied, so the caller's own map is emptied when clear() runs.
     */
    public void setModelMapping(Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
        this.modelMapping = modelMapping;
    }

    protected abstract CPProblem updateAfterSubmitPicture(CPModel rootModel, Map<CPModel, CPModelWrapper> processedCPQueue) throws Exception;

    protected abstract CPError getResultFile(CPTestModuleModel testModule) throws Exception;

    protected abstract ModifiedResultInfo keppModifiedResuls(Map<CPModel, CPModelWrapper> processedCPQueue
            , ModifiedResultInfo modifiedResultInfo);

    protected abstract List<CPError> checkResultExist(CPTestModuleModel testModule) throws Exception;

    /**
     * Collects picture checks from every module, keeps those with any child, deleted ones
     * included, flagged for database update, and sends them grouped by database in one blocking
     * call. Each child is cast to CPBaselineModel, so a child of another type throws
     * ClassCastException.
     */
    private CPProblem updateBaseline(CPModel rootModel) {
        CPProblem cpProblem = new CPProblem();
        List<CPPictureCheckModel> listPCs = new ArrayList<>();
        modelMapping.entrySet().forEach(entry -> {
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                listPCs.addAll(entry.getValue());
            }
        });

        Map<CPDatabaseInfo, List<CPPictureCheckModel>> pcNeedUpdateMaps = listPCs.parallelStream()
                .filter(pc -> pc.getAllChildrenIncludeDeleted().parallelStream()
                        .anyMatch(b -> ((CPBaselineModel) b).isNeedUpdateToDB())
                ).collect(Collectors.groupingBy(p -> p.getDbInfo()));
        // With nothing to update, the remote call is skipped and the problem stays OK.
        if (!pcNeedUpdateMaps.isEmpty()) {
            cpProblem.addProblem(CPRSService.getInstance().submitAndWait(pcNeedUpdateMaps));
        }
        // check error of each Baseline, change property -> allowance submit for father of baseline
        if (!cpProblem.isOk()) {
            List<CPError> errors = cpProblem.getErrors();
            // Errors with a blank signature, or a signature not found in the tree, are ignored.
            errors.stream().filter(p -> StringUtils.isNotBlank(p.getModelSignature()))
                    .map(mapper -> rootModel.findObjectByModelSignature(mapper.getModelSignature()))
                    .forEach(errModel -> {
                        if (errModel != null) {
                            if (errModel instanceof CPBaselineModel) {
                                // A failed baseline also blocks submission of its parent, not just
                                // itself.
                                errModel.getParent().setAllowanceSubmit(false);
                            }
                            errModel.setAllowanceSubmit(false);
                        }
                    });
        }
        return cpProblem;
    }

    /**
     * processedCPQueue records each model whose summary was rewritten, so a module first reached
     * as another module's ancestor reuses that updated summary instead of rereading it. The
     * returned problem gets only the post-write update errors; failures inside the loop are
     * thrown.
     */
    private CPProblem updateResult(CPModel rootModel, ModifiedResultInfo modifiedResultInfo) throws Throwable {
        Map<CPModel, CPModelWrapper> processedCPQueue = new HashMap<>();
        CPProblem cpProblem = new CPProblem();
        for (Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry : modelMapping.entrySet()) {
            if (entry == null || entry.getKey() == null || CollectionUtils.isEmpty(entry.getValue())) {
                // Just catch condition as expect
                continue;
            }
            CPTestModuleModel testModule = entry.getKey();
            // A module with a missing result is left untouched while the other modules are still
            // written.
            if (listTestModuleError.contains(testModule)) {
                // skip this test module because at least one reasult missing in this test module
                continue;
            }

            List<CPPictureCheckModel> pictureCheckModels = entry.getValue();
            // Example: a module whose checks are all unmodified is skipped, unless an earlier
            // module's climb already put it in the queue as an ancestor.
            if (isSkipTestModule(entry, processedCPQueue)) {
                continue;
            }
            XML_TestSuiteSummary objectHeader = null;

            // Reusing the queued summary keeps edits made when this module was updated as a
            // parent.
            if (processedCPQueue.containsKey(testModule)) {
                objectHeader = processedCPQueue.get(testModule).getXml_TestSuiteSummary();
            } else {
                objectHeader = CPHelper.getTestSuiteSummary(testModule);
            }
            // Built before the null check and used as the starting wrapper for the upward climb.
            CPModelWrapper cpModelWrapper = new CPModelWrapper(testModule, objectHeader);
            // A null key was already excluded above; in practice this drops modules with no
            // readable summary.
            if (objectHeader == null || testModule == null || CollectionUtils.isEmpty(pictureCheckModels)) {
                continue;
            }
            ResultInfo resultInfo = new ResultInfo(objectHeader, testModule
                    , CPHelper.getMarkedLines(objectHeader)
                    , pictureCheckModels);
            CheckPictureService checkPictureService = new CheckPictureServiceImpl();
            // analyse must run first because write consumes the tag cache it builds from the
            // summary, marked lines and picture checks.
            TagCache tagCache = checkPictureService.analyse(resultInfo);
            checkPictureService.write(resultInfo, tagCache);

            // Persists the module as JSON to its picture-check data file, one of the two files
            // validateResult requires.
            FileUtil.writeFile(testModule.getPictureCheckDataFile(), CPJSONService.serializeToJson(testModule));
            // Registered before the climb, so the module is already in the queue that
            // updateRecursive hands to each updater.
            processedCPQueue.put(testModule, new CPModelWrapper(testModule, objectHeader));
            updateRecursive(testModule, cpModelWrapper, pictureCheckModels, processedCPQueue);
        }

        // miss into: ResultDetail.xml after submit successful
         keppModifiedResuls(processedCPQueue, modifiedResultInfo);

        // update test module, test suite, .... property after submit
        CPProblem updateProblem = updateAfterSubmitPicture(rootModel, processedCPQueue);
        // Only the update step's errors enter the returned problem.
        if (!updateProblem.isOk()) {
            cpProblem.addErrors(updateProblem.getErrors());
        }

        // update value for all(with error) testmodule, testsuite, .... after submit
        if (!cpProblem.isOk()) {
            // Each error whose signature resolves to a model is attached to that model and
            // prefixed with its path, so the message names its place in the tree.
            for (CPError err : cpProblem.getErrors()) {
                CPModel errModel = null;
                if (StringUtils.isNotBlank(err.getModelSignature()) && (errModel = rootModel.findObjectByModelSignature(err.getModelSignature())) != null) {
                    errModel.setError(err);
                    err.setMsgPrefix(errModel.getPath());
                }
            }
        }

        // Reached only when the stage completes; a throw leaves the mapping and skip list as they
        // were.
        clear();
        return cpProblem;
    }

    /**
     * Runs the stages in order and returns at the first that fails: result-file errors, nothing
     * pending, then baseline errors. Missing-result errors do not stop the result stage; they are
     * merged into its problem afterwards.
     */
    public CPProblem submit(CPModel rootModel, ModifiedResultInfo modifiedResultInfo) {
        try {
            CPProblem cpProblem = new CPProblem();
            // check result of test module tree
            List<CPError> cpErrors = checkResult(rootModel);

            if (cpErrors != null && cpErrors.size() > 0) {
                cpProblem.addErrors(cpErrors);
                return cpProblem;
            }

            // no pending check -> ignore this submit
            if (rootModel.countPendingVerified() == 0) {
                // An empty, OK problem.
                return cpProblem;
            }

            // update baseline picture
            cpProblem = updateBaseline(rootModel);

            // Baseline failure returns before any result file is written.
            if (!cpProblem.isOk()) {
                return cpProblem;
            }
            // Get list test module has error when submit with result file missing
            CPProblem tempCPProblem = getListTestModuleError();
            cpProblem = updateResult(rootModel, modifiedResultInfo);
            cpProblem.addProblem(tempCPProblem);
            return cpProblem;
        } catch (Throwable e) {
            CPProblem cpProblem = new CPProblem();
            logger.error("<submit>", e);
            cpProblem.addError(new CPError(rootModel.getModelSignature(), "CP_UNKNOWN_ERROR", e.getMessage()));
            return cpProblem;
        }

    }

    /**
     * True only when no picture check is modified and the module is not in the queue; a null queue
     * makes the modified flag the only test.
     */
    private boolean isSkipTestModule(Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry, Map<CPModel, CPModelWrapper> processedCPQueue) {
        List<CPPictureCheckModel> pictureCheckModels = entry.getValue();
        CPTestModuleModel cpTestModuleModel = entry.getKey();
        CPPictureCheckModel cpPictureCheckModified = pictureCheckModels.stream().filter(x -> x.isModified()).findAny().orElse(null);
        if (cpPictureCheckModified == null && (processedCPQueue == null || !processedCPQueue.containsKey(cpTestModuleModel))) {
            return true;
        }
        return false;
    }

    /**
     * Gathers checkResultExist errors from every module with a modified check, without stopping at
     * the first failing module.
     */
    private CPProblem getListTestModuleError() throws Exception {
        CPProblem cpProblem = new CPProblem();
        for (Map.Entry<CPTestModuleModel, List<CPPictureCheckModel>> entry : modelMapping.entrySet()) {
            if (entry == null || entry.getKey() == null || CollectionUtils.isEmpty(entry.getValue())) {
                // Just catch condition as expect
                continue;
            }
            CPTestModuleModel testModule = entry.getKey();
            if (isSkipTestModule(entry, null)) {
                continue;
            }
            List<CPError> lstError = checkResultExist(testModule);
            if (CollectionUtils.isNotEmpty(lstError)) {
                cpProblem.addErrors(lstError);
            }
        }
        return cpProblem;
    }

    /**
     * Only direct children of the model are checked; test modules nested deeper are not validated
     * here. A null model yields an empty list.
     */
    private List<CPError> checkResult(CPModel model) throws Exception {
        if (model == null) {
            return new ArrayList<CPError>();
        }
        List<CPModel> lstChildren = model.getChildren();
        List<CPError> cpErrors = new ArrayList<>();
        for (CPModel child : lstChildren) {
            if (child instanceof CPTestModuleModel) {
                CPTestModuleModel tmModel = (CPTestModuleModel) child;
                CPError cpError = validateResult(tmModel);
                if (cpError != null) {
                    cpErrors.add(cpError);
                }
            }
        }
        return cpErrors;
    }

    /**
     * Returns null when both the result detail and picture-check data files exist. Otherwise
     * returns an error naming the module, with no model signature.
     */
    protected CPError validateResult(CPTestModuleModel tmModel) throws Exception {
        File resultDetailFile = tmModel.getResultDetail();
        File pictureCheckDataFile = tmModel.getPictureCheckDataFile();

        if (resultDetailFile.exists() && pictureCheckDataFile.exists()) {
            return null;
        }
        return new CPError("CP_CANNOT_SUBMIT_BECAUSE_TEST_RESULT_HAS_BEEN_DELETED"
                , Arrays.asList(tmModel.getName()));
    }

    /**
     * The model contains cp model and its XML_TestSuiteSummary object.
     * For example,
     * If find the parents of the model is a testsuite => the parent is testsuite
     * model. Also create XML_TestSuiteSummary object for that testsuite model.
     *
     * @param cpModel          : the model we use for finding the parents.
     * @param cpModelWrapper   : cp testsuite model wrapper: cpModel + XML_TestSuiteSummary
     *                         object of the cpModel.
     * @param pictureCheckData : the needed pictureCheckModel to create the Tagcache.
     * @param processedCPQueue
     * @throws Throwable
     */
    private void updateRecursive(CPModel cpModel, CPModelWrapper cpModelWrapper,
                                 List<CPPictureCheckModel> pictureCheckData,
                                 Map<CPModel, CPModelWrapper> processedCPQueue)
            throws Throwable {
        // Ends the climb when nothing is left to start from.
        if (cpModel == null || cpModelWrapper == null) {
            return;
        }
        // Null means the top of the tree was reached, which ends the recursion.
        CPModel currentCPModel = findCurrentParent(cpModel);
        if (currentCPModel == null) {
            return;
        }
        // get handler
        TestModuleCpUpdater cpUpdater = getCpUpdater(currentCPModel.getType(), currentCPModel, cpModelWrapper, pictureCheckData);

        if (cpUpdater != null) {
            //get XML_TestSuiteSummary object of the current parent.
            XML_TestSuiteSummary objectHeaderResult = cpUpdater.updateParent(processedCPQueue, this.modelMapping);

            // If the updater returns no summary, the child's wrapper is carried up and stored
            // under this ancestor.
            cpModelWrapper = objectHeaderResult != null ? new CPModelWrapper(currentCPModel, objectHeaderResult) : cpModelWrapper;
            processedCPQueue.put(currentCPModel, cpModelWrapper);
        }

        // Recursion depth equals the number of ancestors visited.
        updateRecursive(currentCPModel, cpModelWrapper, pictureCheckData, processedCPQueue);
    }

    /**
     * Get hidden parent models
     * If this test module belongs to test suite
     * --> parents of node will be Test Suite
     * ------------------------------------------------------------------------
     * If this test module is action
     * --> parents of node will be a hidden category
     * --> need to get canonical path of this node in CPSummaryResultModel
     */
    private CPModel getHiddenTestModuleParent(CPTestModuleModel cpModel) throws Exception {
        // A test module's hidden parent is used as is. Anything else is replaced by its nearest
        // test-module ancestor, which may be null and then ends the climb.
        CPModel currentCPModel = cpModel.getHiddenParent();
        if (currentCPModel != null && !(currentCPModel instanceof CPTestModuleModel)) {   // action case
            currentCPModel = currentCPModel.getNearestParentByType(CPModelType.CP_TESTMODULE);
        }
        return currentCPModel;
    }

    /**
     * @return the current parent model of the cpModel
     * @throws Exception
     */
    protected CPModel findCurrentParent(CPModel cpModel) throws Exception {
        // A model with no parent has nothing above it.
        CPModel currentCPModel = cpModel.getParent();
        if (currentCPModel == null) {
            return null;
        }

        // Directly under the summary root, a test module climbs via its hidden parent, while any
        // other model gets the summary model itself.
        if (currentCPModel instanceof CPSummaryResultModel) { // The parent is root
            // (TU123.Regression.Summary_Result
            if (cpModel instanceof CPTestModuleModel) {
                currentCPModel = getHiddenTestModuleParent((CPTestModuleModel) cpModel);
            }
            return currentCPModel;
        } else if (CPModelType.CP_TESTCASE.equals(currentCPModel.getType())) { // The parent is TestCaseModel model.
            // Test cases are stepped over, so the search continues from the test case's own
            // parent.
            return findCurrentParent(currentCPModel);
        } else if (CPModelType.CP_TESTMODULE.equals(currentCPModel.getType())) { // The parent is TestSuite model.
            // A test-module parent is returned directly as the next level.
            return (CPTestModuleModel) currentCPModel;
        }
        // any other parent type has no current parent
        return null;
    }

    /**
     * Get the Test Module Update handler when cpModelType is test module
     *
     * @return the handler TestModuleCpUpdater.
     */
    protected TestModuleCpUpdater getCpUpdater(CPModelType cpModelType, CPModel
            cpTestModuleModel, CPModelWrapper cpModelWrapper, List<CPPictureCheckModel> pictureCheckModels) {
        // Any other type returns null, so updateRecursive stores nothing for that ancestor.
        if (CPModelType.CP_TESTMODULE.equals(cpModelType)) {
            return new TestModuleCpUpdater(cpTestModuleModel, cpModelWrapper
                    , pictureCheckModels);
        }
        return null;
    }

    /**
     * Empties the shared mapping and skip list so the next submit starts from nothing.
     */
    protected void clear() {
        this.modelMapping.clear();
        this.listTestModuleError.clear();
    }

}
