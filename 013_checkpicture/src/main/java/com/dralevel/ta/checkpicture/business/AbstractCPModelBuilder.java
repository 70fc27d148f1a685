package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.PictureCheckData;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.ResultFolder;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestCaseModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.model.error.CPProblem;
import com.dralevel.ta.result.model.ResultInfo;
import com.dralevel.ta.service.picturecheck.CPJSONService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a CPModel tree from the PictureCheck/verify.dat JSON of each selected result. Subclasses
 * supply the data, the ID list, verification and the hidden lookup. Loaded modules are cached by
 * run ID in loadedResult. Run IDs in neededParent that are not yet loaded are fetched in a second,
 * hidden pass.
 */
public abstract class AbstractCPModelBuilder {

    /**
     * Selected entity
     */
    protected Object selectedEntity;

    /**
     * Selected entities
     */
    protected List<BaseEntity> entityList = null;

    /**
     * Selected extra data
     */
    protected PictureCheckData pictureCheckData;

    /**
     * Current Project
     */
    protected Project project = null;

    /**
     * Result loaded to model
     */
    protected Map<String, CPTestModuleModel> loadedResult = null;

    /**
     * Needed Parent result
     */
    protected Set<String> neededParent = null;

    /**
     * Logger
     */
    protected static final Logger logger = LoggerUtils.getLogger(AbstractCPModelBuilder.class.getSimpleName());

    /**
     * Constructor
     * 
     * @param pSelectedEntity    Selected entity
     * @param pPictureCheckData  Selected extra data
     */
    public AbstractCPModelBuilder(final Object pSelectedEntity, final PictureCheckData pPictureCheckData) {
        super();
        this.loadedResult = new HashMap<>();
        this.neededParent = new HashSet<>();
        this.selectedEntity = pSelectedEntity;
        this.pictureCheckData = pPictureCheckData;
        // pictureCheckData must not be null; the constructor reads the selected results from it
        // directly.
        this.entityList = this.pictureCheckData.getSelectedResults();
        this.project = CPHelper.getProject(pSelectedEntity, this.entityList);
    }

    /**
     * Init new CP model
     * 
     * @param pParentModel      Parent model
     * @param pBrief            Brief result
     * @param pVerifyPCFile     Verify file
     * 
     * @return CP model
     * 
     * @throws FileNotFoundException file not found
     */
    protected abstract CPTestModuleModel initCPTestModuleModel(final CPModel pParentModel, final ResultInfo pBrief, final File pVerifyPCFile) throws FileNotFoundException;

    /**
     * Prepare data for process
     * 
     * @return List of ResultInfo
     * @throws Exception exception
     */
    public abstract List<ResultInfo> prepareData() throws Exception;

    /**
     * Build results id
     * 
     * @param pSelectedEntity    Selected entity
     * @param pListSelectedEnti  List Selected entities
     * 
     * @return List of ResultInfo
     */
    protected abstract List<String> buildListResultIs(final Object pSelectedEntity, final List<BaseEntity> pListSelectedEnti);

    /**
     * Verify Picture Check data
     * 
     * @return ok or not
     * 
     * @throws FileNotFoundException   exception when read data
     */
    protected abstract boolean verifyPictureCheckData() throws FileNotFoundException;

    /**
     * Find hidden verify
     * 
     * @param pParentModel          Parent model
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pTestModuleResult     Test module result
     */
    protected abstract void findHiddenPictureCheck(final CPModel pParentModel, final CPTestModuleModel pTestModuleResult, final boolean pIsLoadHiddenResult);

    /**
     * Create CP model from Picture check data
     * 
     * @param pParentModel CP model
     * 
     * @return CP model
     */
    protected abstract CPModel createCPModelFromPicData(final CPModel pParentModel);

    /**
     * Load result to CP Model
     *
     * @param pParentModel          Parent model
     * @param pResultIds            List of Result Ids
     * @param pIsLoadHiddenResult   Load hidden resuslt
     * @param pResultInfos          List of Result Infos
     * 
     * @return CP model
     *
     * @throws Exception Excetion
     */
    public CPModel loadResultToCPModel(CPModel pParentModel, final List<String> pResultIds, final boolean pIsLoadHiddenResult,
            final List<ResultInfo> pResultInfos) throws Exception {
        // Returns null when there is nothing to load, so callers must handle a null model.
        if (pResultInfos == null || pResultInfos.isEmpty())
            return null;
        // The subclass may replace the parent. Children are added to the returned model, not to
        // the one passed in.
        pParentModel = createCPModelFromPicData(pParentModel);
        loadAllResultInfos(pParentModel, pResultIds, pIsLoadHiddenResult, pResultInfos);

        return pParentModel;
    }

    /**
     * Download hidden result infos
     * 
     * @param pResultIds    Result Ids
     * @param pResultInfos  Result Infos
     * 
     * @return List of result info
     * 
     * @throws Exception exception
     */
    public abstract List<ResultInfo> downloadHiddenResult(final List<String> pResultIds, List<ResultInfo> pResultInfos) throws Exception;

    /**
     * Load hidden results
     *
     * @param pResultInfors List of Result Infor
     * @param pResult       CP Model
     *
     * @throws Exception exception
     */
    public void loadResultToCPModel(final CPModel pResult, final List<ResultInfo> pResultInfors) throws Exception {
        if (!validateCPModel(pResult) || pResultInfors == null || pResultInfors.isEmpty())
            return;
        List<String> lstNeededResultId = new ArrayList<>();
        // Only IDs that are not already in loadedResult, even with a null value, are downloaded.
        for (String id : this.neededParent) {
            if (!this.loadedResult.containsKey(id)) {
                lstNeededResultId.add(id);
            }
        }
        if (!lstNeededResultId.isEmpty()) {
            List<ResultInfo> hiddenInfos = downloadHiddenResult(lstNeededResultId, pResultInfors);
            // The hidden pass starts from a null root and passes true for hidden loading. Each
            // top-level child it produces is then given pResult as its parent.
            CPModel hiddenModel = loadResultToCPModel(null, lstNeededResultId, true, hiddenInfos);
            if (hiddenModel != null) {
                for (CPModel child : hiddenModel.getChildren()) {
                    child.setParent(pResult);
                }
            }
        }
    }

    /**
     * Validate CP Model
     *
     * @param pResult Result
     *
     * @return not null and needed parent not empty
     */
    protected boolean validateCPModel(final CPModel pResult) {
        // An empty neededParent means there is nothing hidden to load. This class only reads the
        // set, so the first pass must fill it for a hidden pass to run.
        return (pResult != null && !this.neededParent.isEmpty());
    }

    /**
     * Load CPTestModuleModel
     *
     * @param pParentModel          Parent model
     * @param pBrief                Brief Result
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfos          Result Infos
     *
     * @return CP test module model
     *
     * @throws Exception exception
     */
    private CPTestModuleModel loadCPTestModuleModel(final CPModel pParentModel, final ResultInfo pBrief, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfos) throws Exception {

        //Prepare File
        File resultFile = new File(pBrief.getPathResult());
        // For a result at dir/run/result, the check data is expected at
        // dir/run/PictureCheck/verify.dat.
        File picFolder = new File(resultFile.getParent(), "PictureCheck");

        File verifyPCFile = new File(picFolder, "verify.dat");
        // The subclass decides which file is really read. The existence check below uses
        // moduleModel.getPictureCheckDataFile(), not verifyPCFile.
        CPTestModuleModel moduleModel = initCPTestModuleModel(pParentModel, pBrief, verifyPCFile);

        File pictureCheckDataFile = moduleModel.getPictureCheckDataFile();
        moduleModel.setName(pBrief.getSzResultName());
        //check verify.dat exists
        if (pictureCheckDataFile == null || !pictureCheckDataFile.exists()) {
            logger.debug("No need to load {} - {} because of missing verify.dat", pBrief.getSzResultName(), pBrief.getRunID());
            return null;
        }
        //check read data
        JSONObject cpObject = CPJSONService.readJSONFromFile(pictureCheckDataFile);
        // TAType is compared case-insensitively here, but the switch in convertJsonToCPModel is
        // case-sensitive.
        if (cpObject == null || !cpObject.has("TAType") || !cpObject.getString("TAType").equalsIgnoreCase("test module")) {
            logger.error("<Reading JSON file> invalid object: {}", cpObject == null ? null : cpObject.toString(2));
            //can't load test module
            return null;
        }
        // Every top-level key except children is stored as a string property. Nested objects and
        // arrays are kept as their JSON text.
        Iterator<?> keys = cpObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!key.equals("children")) {
                moduleModel.setProperty(key, cpObject.get(key).toString());
            }
        }
        if (cpObject.has("children")) {
            JSONArray lstChildren = cpObject.getJSONArray("children");
            for (int i = 0; i < lstChildren.length(); i++) {
                convertJsonToCPModel(moduleModel, lstChildren.getJSONObject(i), pIsLoadHiddenResult, pResultInfos);
            }
        }
        return moduleModel;
    }

    /**
     * Check to Load all CP Model
     *
     * @param pResultIds List of Result Ids
     *
     * @return result Ids null or empty
     */
    private boolean isNeedLoadAll(final List<String> pResultIds) {
        return (pResultIds == null || pResultIds.isEmpty());
    }

    /**
     * Load all result info to CP Model
     *
     * @param pParentModel          Parent model
     * @param pResultIds            List of Result Ids
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfors         List of Result Infos
     */
    protected void loadAllResultInfos(final CPModel pParentModel, final List<String> pResultIds, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfors) {
        for (ResultInfo brief : pResultInfors) {
            try {
                // A null or empty ID list means every result info is loaded.
                if (isNeedLoadAll(pResultIds) || pResultIds.contains(brief.getRunID())) {
                    // Skipping cached run IDs keeps a module from appearing twice when a sub run
                    // and the selection both name it.
                    if (this.loadedResult.containsKey(brief.getRunID())) {
                        continue;
                    }
                    CPTestModuleModel testModuleResult = loadCPTestModuleModel(pParentModel, brief, pIsLoadHiddenResult, pResultInfors);
                    // Called even when the module failed to load, so implementations must accept a
                    // null test module.
                    findHiddenPictureCheck(pParentModel, testModuleResult, pIsLoadHiddenResult);
                    // A null module is cached too, so a result that failed to load is never tried
                    // again. It is cached only after its whole subtree, sub runs included, has
                    // been converted.
                    this.loadedResult.put(brief.getRunID(), testModuleResult);
                    boolean hasRelation = true;
                    //a flag to check if parent is a ResultFolder 
                    boolean parentIsFolder = false;
                    if (testModuleResult != null) {
                        ResultEntity cpTestModuleResultEntity = PictureCheckCache.getInstance().getValue(testModuleResult.getId());
                        if (cpTestModuleResultEntity != null) {
                            Entity entity = cpTestModuleResultEntity.getParent();
                            // A module under a ResultFolder goes only to the nearest
                            // CPSummaryResultModel ancestor, and is never added to pParentModel
                            // directly.
                            if (entity instanceof ResultFolder) {
                                addToCpSummaryResultModel(pParentModel, testModuleResult);
                                parentIsFolder = true;
                            }
                        }
                        //child is added to parent only when child is NOT under ResultFolder
                        if (!parentIsFolder) {
                            //check ultimate test module is related to parent model
                            CPModel cpParent = pParentModel.getNearestParentByType(CPModelType.CP_TESTMODULE);
                            CPModel cpChild = testModuleResult.getNearestParentByType(CPModelType.CP_TESTMODULE);
                            if (cpParent != null && cpChild != null) {
                                hasRelation = hasRelation(cpParent.getId(), cpChild.getId());
                            }
                            if (hasRelation) {
                                pParentModel.addChild(testModuleResult);
                            }
                        }
                    } else
                        logger.error("<loadResultToCPModel> can't load result id {} at path {}", brief.getRunID(), brief.getPathResult());
                    // The ID list is changed in place: each handled run ID is removed, and the
                    // loop stops once all requested IDs are done. Callers lose the list they
                    // passed in.
                    if (pResultIds != null && !pResultIds.isEmpty()) {
                        pResultIds.remove(brief.getRunID());
                        if (pResultIds.isEmpty())
                            break;
                    }
                }
            } catch (Exception e) {
                // One bad result is logged at debug level and skipped; the rest of the list still
                // loads.
                logger.debug("<loadResultToCPModel> skipped by ", e);
            }
        }
    }

    /**
     * Find CpSummaryResultModel parent and add to
     * 
     * @param pCpParent         Asscendant
     * @param pCpTestModuleModel Test module
     */
    private void addToCpSummaryResultModel(final CPModel pCpParent, final CPTestModuleModel pCpTestModuleModel) {
        CPModel cpParent = pCpParent;
        while (cpParent != null) {
            if (cpParent instanceof CPSummaryResultModel) {
                //add to summary result if it has picture check
                if (pCpTestModuleModel.getChildCount() > 0) {
                    // A test module with no picture checks is not shown in the summary.
                    cpParent.addChild(pCpTestModuleModel);
                }
                break;
            } else
                cpParent = cpParent.getParent();
        }
    }

    /**
     * Check has relation between two results
     *
     * @param pParentId Parent ID
     * @param pChildId  Child ID
     *
     * @return parent is ancestor of child
     */
    private boolean hasRelation(final String pParentId, final String pChildId) {
        if (pParentId == null || pChildId == null)
            return false;
        ResultEntity resultParent = PictureCheckCache.getInstance().getValue(pParentId);
        ResultEntity resultChild = PictureCheckCache.getInstance().getValue(pChildId);
        if (resultParent == null || resultChild == null) {
            // If either ID is missing from the cache, the two are treated as related, so the
            // module is still attached.
            return true;
        }
        return resultParent.isAncestorOf(resultChild);
    }

    /**
     * Build Result Tree
     *
     * @param pSelectedEntity    Entity selected
     * @param pListSelectedEnti  List Selected Entities
     * @param pResultInfos       List of Result Infos
     *
     * @return CP Model
     *
     * @throws FileNotFoundException exception read data
     */
    public CPModel buildCPModel(final Object pSelectedEntity, final List<BaseEntity> pListSelectedEnti, final List<ResultInfo> pResultInfos) throws FileNotFoundException {
        //Get current project
        this.project = CPHelper.getProject(pSelectedEntity, pListSelectedEnti);
        // Returns before touching the cache, so a null project leaves the cache's project
        // unchanged.
        if (this.project == null || pResultInfos == null || pResultInfos.isEmpty()) {
            return null;
        }
        //set project
        PictureCheckCache.getInstance().setProject(this.project);

        //Build list result Id
        List<String> resultIds = buildListResultIs(pSelectedEntity, pListSelectedEnti);
        // Runs after the ID list is built and the cache project is set, so subclasses can use
        // both.
        boolean isValid = verifyPictureCheckData();
        if (!isValid) {
            // verify file fail => quit build model
            return null;
        }
        //Init login history
        CPLoginManager.getInstance().initLoginHistory(this.project);

        //Load Result to CP model
        CPModel model = null;
        try {
            model = loadResultToCPModel(null, resultIds, false, pResultInfos);
            // The hidden pass runs only when the first pass produced a model and left needed
            // parents.
            boolean isValidModel = validateCPModel(model);
            if (isValidModel) {
                //Load Hidden Result
                loadResultToCPModel(model, pResultInfos);
            }
        } catch (Exception e) {
            // Errors are only logged; a partly built model may still be returned.
            logger.error("loadResultToCPModel", e);
        }
        return model;
    }

    /**
     * Convert JSON to CP Model
     *
     * @param pParentModel          Parent model
     * @param pJsonObject           Json object
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfos          List of Result Infos
     *
     * @return CP model
     */
    private CPModel convertJsonToCPModel(final CPModel pParentModel, final JSONObject pJsonObject, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfos) {
        // Entries without TAType are skipped.
        if (pJsonObject == null || !pJsonObject.has("TAType")) {
            return null;
        }

        CPModel model = null;
        try {
            String taType = pJsonObject.getString("TAType");
            // "test module", "baseline" and unknown types produce no model.
            switch (taType) {
                case "test case":
                    model = loadTestCaseToModel(pParentModel, pJsonObject, pIsLoadHiddenResult, pResultInfos);
                    break;
                case "picture check":
                    model = loadPictureCheckToModel(pParentModel, pJsonObject, pIsLoadHiddenResult, pResultInfos);
                    break;
                case "sub run":
                    // Returns at once because loadSubRunToModel attaches the sub run itself; the
                    // common add below would add it a second time.
                    return loadSubRunToModel(pParentModel, pJsonObject, pIsLoadHiddenResult, pResultInfos);
                case "test module":
                case "baseline":
                default:
                    break;
            }
        } catch (Exception e) {
            logger.error("<convertJsonToCPModel>", e);
        }

        if (model != null) {
            if (CPModelType.CP_TESTCASE.equals(model.getType())) {
                //add to report if it has at least one picture check
                if (model.getChildCount() > 0) {
                    // A test case is reported only if at least one picture check was added under
                    // it.
                    pParentModel.addChild(model);
                }
            } else {
                pParentModel.addChild(model);
            }
        }
        return model;
    }

    /**
     * Load test case to CP model
     *
     * @param pParentModel          Parent model
     * @param pJsonObject           Json object
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfos          List of Result Infos
     *
     * @return CP Model
     */
    private CPModel loadTestCaseToModel(final CPModel pParentModel, final JSONObject pJsonObject, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfos) {
        // The constructor is given the parent, but the caller still adds the model. Only TAName is
        // read from a test case.
        CPModel testCaseModel = new CPTestCaseModel(pParentModel);
        testCaseModel.setName(pJsonObject.getString("TAName"));

        if (pJsonObject.has("children")) {
            JSONArray lstChildren = pJsonObject.getJSONArray("children");
            for (int i = 0; i < lstChildren.length(); i++) {
                convertJsonToCPModel(testCaseModel, lstChildren.getJSONObject(i), pIsLoadHiddenResult, pResultInfos);
            }
        }
        return testCaseModel;
    }

    /**
     * Load SubRun to Model
     *
     * @param pParentModel          Parent model
     * @param pJsonObject           Json Object
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfos          List of Result Infos
     *
     * @return CP model
     *
     * @throws Exception exception
     */
    private CPModel loadSubRunToModel(final CPModel pParentModel, final JSONObject pJsonObject, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfos) throws Exception {
        String runId = pJsonObject.getString("TAID");
        if (this.loadedResult.containsKey(runId)) {
            CPTestModuleModel subRunModel = this.loadedResult.get(runId);
            if (subRunModel != null) {
                // An already loaded module is moved out of the summary and under this sub run's
                // parent. A hidden load sets only the hidden parent, so the module keeps its
                // visible parent.
                CPModel cpSummaryResult = pParentModel.getNearestParentByType(CPModelType.CP_SUMMARY);
                cpSummaryResult.removeChild(subRunModel);
                pParentModel.addChild(subRunModel);
                if (pIsLoadHiddenResult) {
                    subRunModel.setHiddenParent(pParentModel);
                } else
                    subRunModel.setParent(pParentModel);
            }
            return subRunModel;
        } else {
            List<String> lstRunId = new ArrayList<>();
            lstRunId.add(runId);
            // Not yet loaded: loads just this run under pParentModel and returns that model's
            // first child.
            return loadResultToCPModel(pParentModel, lstRunId, pIsLoadHiddenResult, pResultInfos).getChildByIndex(0);
        }
    }

    /**
     * Load picture check to CP Model
     *
     * @param pParentModel          Parent model
     * @param pJsonObject           Json Object
     * @param pIsLoadHiddenResult   Load hidden result
     * @param pResultInfos          List of Result Infos
     *
     * @return CP Model
     */
    private CPModel loadPictureCheckToModel(final CPModel pParentModel, final JSONObject pJsonObject, final boolean pIsLoadHiddenResult, final List<ResultInfo> pResultInfos) {
        CPPictureCheckModel pcModel = new CPPictureCheckModel(pParentModel);
        pcModel.setName(pJsonObject.getString("TAName"));
        // This TAID is replaced by the lookup result below whenever a project is set.
        pcModel.setId(pJsonObject.getString("TAID"));
        Iterator<?> keys = pJsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!key.equals("children")) {
                pcModel.setProperty(key, pJsonObject.get(key).toString());
            } else {
                JSONArray lstChildren = pJsonObject.getJSONArray(key);
                for (int i = 0; i < lstChildren.length(); i++) {
                    // Nested entries of a picture check are attached to the picture check's
                    // parent, not to pcModel, so they become its siblings.
                    convertJsonToCPModel(pParentModel, lstChildren.getJSONObject(i), pIsLoadHiddenResult, pResultInfos);
                }
            }
        }

        // Update PictureCheck status
        pcModel.initStatus();

        // Add server information if it is missing
        if (this.project != null) {
            // Server details are filled in only when UsedHost is blank. UsedUserName is always
            // overwritten with the current login.
            if (StringUtils.isBlank(pcModel.getProperty("UsedHost"))) {
                pcModel.setProperty("UsedHost", this.project.getServer().getHostAddress());
                pcModel.setProperty("UsedPort", String.valueOf(this.project.getServer().getPort()));
                pcModel.setProperty("UsedRepoName", this.project.getServer().getDBName());
                pcModel.setProperty("UsedProjectName", this.project.getName());
                pcModel.setProperty("UsedProjectID", this.project.getId());
            }
            // Overwrite UsedUserName by the current login
            pcModel.setProperty("UsedUserName", this.project.getServer().getUser().getName());

            //Get Picture Check Id from RS data based on other data
            pcModel.setId(CPRSService.getInstance().findPictureCheckId(this.project, pcModel));
        }
        //Get list baselines
        if (StringUtils.isNotBlank(pcModel.getId())) {
            // Baselines are fetched only when the looked-up ID is not blank. On failure only the
            // first error is kept on the model, and the full problem list is logged.
            CPProblem problems = new CPProblem();
            pcModel.addChildren(CPRSService.getInstance().getListBaselines(pcModel, problems));
            if (!problems.isOk()) {
                pcModel.setError(problems.getErrors().get(0));
                logger.error(String.format("Problem while get list baselines for '%s': %s", pcModel.getName(), problems));
            }
        }
        return pcModel;
    }
}
