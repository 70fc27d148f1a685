/*
 * Parses a stored XML test result file into an UploadResultInfo summary and sends it to the
 * repository as a TAMessage, together with the result file and, when present, a zipped
 * PictureCheck folder. Each public entry point builds a default failure response and then parses
 * the file. It fills the summary through the get... helpers, which each take and return the same
 * UploadResultInfo, adds picture check counts, and sends the message. The pictureChecksZip field
 * is shared state: zipPictureChecksFolder sets it while the summary is built, and the message code
 * reads it afterwards. After a successful store, the result file and its picture checks are copied
 * into the local files folder, and the source files may be deleted.
 */
package com.dralevel.ta.result.service.uploader;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.model.xml.BaseXML;
import com.dralevel.ta.core.model.xml.XMLAnnotationUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Action;
import com.dralevel.ta.core.model.xml.generated.XML_Bug;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_Final;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Initial;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_KnownBugSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Objective;
import com.dralevel.ta.core.model.xml.generated.XML_Objectives;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_Step;
import com.dralevel.ta.core.model.xml.generated.XML_TestCase;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.messenger.model.KeepaliveConnectionManager;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.model.ClientMode;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPTestCaseModel;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.KnownBugInfo;
import com.dralevel.ta.result.model.ResultCheckStatisticInfo;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.upload.UploadResultInfo;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.result.model.upload.UploadTestCaseInfo;
import com.dralevel.ta.result.model.upload.UploadTestStepInfo;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Holds one result upload. The server, target, result and picture check data are fixed at
 * construction, while pictureChecksZip is filled in during an upload and is never reset, so a
 * reused instance keeps the previous zip path.
 */
public class UploadResultToRepoService {
    private final Logger logger = LoggerUtils.getLogger(UploadResultToRepoService.class);
    private Server server;
    private Entity destination;
    private Result result;
    private String clientMode;
    private ResultPictureModel pictureCheckInfo;
    /**
     * Absolute path of the zipped picture checks. While it is empty, the message carries it as a
     * plain empty string instead of a zipped file item.
     */
    private String pictureChecksZip = StringUtils.EMPTY;
    private String entityPath;
    private String projectId;

    /**
     * Targets an existing entity by id. The destination field is read by updateResult and
     * storeResult, and entityPath stays null with this constructor.
     */
    public UploadResultToRepoService(Server server, String projectId, Entity destination, Result result, String clientMode,
                                     ResultPictureModel pictureCheckInfo) {
        this.server = server;
        this.destination = destination;
        this.result = result;
        this.clientMode = clientMode;
        this.pictureCheckInfo = pictureCheckInfo;
        this.projectId = projectId;
    }

    /**
     * Targets an entity by path within projectId for storeResultWithPath; destination stays null
     * with this constructor.
     */
    public UploadResultToRepoService(Server server, String projectId, String entityPath, Result result, String clientMode,
                                     ResultPictureModel pictureCheckInfo) {
        this.server = server;
        this.projectId = projectId;
        this.entityPath = entityPath;
        this.result = result;
        this.clientMode = clientMode;
        this.pictureCheckInfo = pictureCheckInfo;
    }

    /**
     * Attaches pass, fail, ignored-fail, error and warning totals summed over every test module
     * summary (see calculateNumberOfErrors). Like the other helpers, it creates a fresh
     * UploadResultInfo when given null, so it can start a chain or continue one.
     */
    private UploadResultInfo getResultStatisticInfo(XML_Result xmlResult, UploadResultInfo uploadResultInfo) throws Exception {
        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        ResultCheckStatisticInfo checkStatisticInfo = this.calculateNumberOfErrors(xmlResult);

        uploadResultInfo.setCheckStatisticInfo(checkStatisticInfo);

        return uploadResultInfo;
    }

    /**
     * Copies named information fields. A field absent from the XML becomes the empty string, while
     * outcome, id and name come from the result element itself. TestEnvironment is read from the
     * "OS" field and Variation from the "Keyword" field.
     */
    private UploadResultInfo getInformationField(XML_Result xmlResult, UploadResultInfo uploadResultInfo) throws Exception {
        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        uploadResultInfo.setAutVersion(getFieldValue(xmlResult, "AUTVersion"));
        uploadResultInfo.setComment(getFieldValue(xmlResult, "Comment"));
        uploadResultInfo.setDeviceName(getFieldValue(xmlResult, "DeviceName"));
        uploadResultInfo.setDeviceOS(getFieldValue(xmlResult, "DeviceOS"));
        uploadResultInfo.setDuration(getFieldValue(xmlResult, "Duration"));
        uploadResultInfo.setEndTime(getFieldValue(xmlResult, "EndTime"));
        uploadResultInfo.setRecentResult(xmlResult.getOutcome());
        uploadResultInfo.setRunId(xmlResult.getId());
        uploadResultInfo.setRunMachine(getFieldValue(xmlResult, "RunMachine"));
        uploadResultInfo.setRunName(xmlResult.getName());
        uploadResultInfo.setStartTime(getFieldValue(xmlResult, "StartTime"));
        uploadResultInfo.setTestEnvironment(getFieldValue(xmlResult, "OS"));
        uploadResultInfo.setVariation(getFieldValue(xmlResult, "Keyword"));

        return uploadResultInfo;
    }

    /**
     * Collects only fields whose type is exactly "user-defined" into a name-to-content map. If two
     * such fields share a name, the later one in document order overwrites the earlier, and having
     * no such fields gives an empty map rather than null.
     */
    private UploadResultInfo getUserField(XML_Result xmlResult, UploadResultInfo uploadResultInfo) throws Exception {
        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        List<XML_Field> fields = xmlResult.getInformation().getField().stream().filter(x -> ("user-defined").equals(x.getType())).collect(Collectors.toList());

        Map<String, String> userFields = new HashMap<>();

        if (CollectionUtils.isNotEmpty(fields)) {
            for (XML_Field xmlField : fields) {
                userFields.put(xmlField.getName(), xmlField.getContent());
            }
        }

        uploadResultInfo.setMapResultFields(userFields);

        return uploadResultInfo;
    }

    /**
     * Builds one UploadTestCaseInfo per test case in the run detail, each with counts from its
     * check and error/warning stats and a list of its steps. Without a run detail the method
     * returns before setting test cases, so any earlier value on uploadResultInfo is kept.
     */
    private UploadResultInfo getTestCaseInformation(XML_Result xmlResult, UploadResultInfo uploadResultInfo) throws Exception {

        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        List<UploadTestCaseInfo> testCaseInfos = new ArrayList<>();

        if (xmlResult.getRunDetail() == null) {
            return uploadResultInfo;
        }

        List<XML_TestCase> xmlTestCases = xmlResult.getRunDetail().getTestCase();

        if (CollectionUtils.isNotEmpty(xmlTestCases)) {
            for (XML_TestCase xmlTestCase : xmlTestCases) {

                UploadTestCaseInfo testCaseInfo = new UploadTestCaseInfo();

                XML_CheckStats stats = xmlTestCase.getCheckStats();

                // Counts keep their defaults when the test case has no check stats; the same holds
                // for missing error/warning stats below.
                if (stats != null) {
                    testCaseInfo.setFailed(stats.getFailed().intValue());
                    testCaseInfo.setIgnoreFailed(stats.getIgnoredFail().intValue());
                    testCaseInfo.setPassed(stats.getPassed().intValue());
                }


                XML_ErrWarnStats errStat = xmlTestCase.getEWStats();

                if (errStat != null) {
                    testCaseInfo.setError(errStat.getError().intValue());
                    testCaseInfo.setWarning(errStat.getWarning().intValue());
                }

                // The test case id becomes the name, and updateUnverifiedPicChecksForTestCaseInfos
                // later matches picture check models against this value.
                testCaseInfo.setName(xmlTestCase.getId());
                testCaseInfo.setRecentResult(xmlTestCase.getOutcome());

                List<UploadTestStepInfo> testStepInfos = new ArrayList<>();
                // The child list mixes objectives, actions and steps; only XML_Step entries become
                // step infos and the rest are skipped.
                List<BaseXML> objectList = xmlTestCase.getTestObjectiveOrActionOrStep();

                if (CollectionUtils.isNotEmpty(objectList)) {
                    for (Object object : objectList) {
                        if (object instanceof XML_Step) {
                            XML_Step xmlStep = (XML_Step) object;
                            UploadTestStepInfo testStepInfo = new UploadTestStepInfo();

                            testStepInfo.setDescription(xmlStep.getName());
                            // The step name is its number as text, so a step numbered 3 is named
                            // "3"; the step's own name goes into the description instead.
                            testStepInfo.setName("" + xmlStep.getNumber().intValue());
                            testStepInfo.setRecentResult(xmlStep.getOutcome());

                            if (xmlStep.getCheckStats() != null) {
                                testStepInfo.setFailed(xmlStep.getCheckStats().getFailed().intValue());
                                testStepInfo.setIgnoreFailed(xmlStep.getCheckStats().getIgnoredFail().intValue());
                                testStepInfo.setPassed(xmlStep.getCheckStats().getPassed().intValue());
                            }

                            XML_ErrWarnStats errStepStat = xmlStep.getEWStats();

                            if (errStepStat != null) {
                                testStepInfo.setError(errStepStat.getError().intValue());
                                testStepInfo.setWarning(errStepStat.getWarning().intValue());
                            }

                            testStepInfos.add(testStepInfo);
                        }
                    }
                }

                testCaseInfo.setSteps(testStepInfos);

                testCaseInfos.add(testCaseInfo);
            }
        }

        uploadResultInfo.setTestCases(testCaseInfos);

        return uploadResultInfo;
    }

    /**
     * Maps each objective id to its outcome, taken from the test module summary whose result id
     * equals this result's id. Each missing level (no suite summary, no module summaries, no
     * matching module, no objectives) returns early and leaves mapTestObjectives unset. Objectives
     * with an empty or null outcome are skipped, and a repeated id keeps the last outcome.
     */
    private UploadResultInfo getTestObjectiveInformation(XML_Result xmlResult, UploadResultInfo uploadResultInfo) {
        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        Map<String, String> mapTestObjectives = new HashMap<>();

        XML_TestSuiteSummary xmlTestSuiteSum = xmlResult.getTestSuiteSummary();

        if (xmlTestSuiteSum == null) {
            return uploadResultInfo;
        }

        List<XML_TestModuleSummary> xmlTestModulesSum = xmlTestSuiteSum.getTestModuleSummary();
        if (CollectionUtils.isEmpty(xmlTestModulesSum)) {
            return uploadResultInfo;
        }

        // findAny means that if several module summaries share the result id, any one of them may
        // be the one used.
        XML_TestModuleSummary xmlTestModuleSum = xmlTestModulesSum.stream().filter(x -> (xmlResult.getId()).equals(x.getResultId())).findAny().orElse(null);

        if (xmlTestModuleSum == null) {
            return uploadResultInfo;
        }

        XML_Objectives xmlObjectives = xmlTestModuleSum.getObjectives();

        if (xmlObjectives == null) {
            return uploadResultInfo;
        }

        List<XML_Objective> listXMLObjective = xmlObjectives.getObjective();

        if (CollectionUtils.isEmpty(listXMLObjective)) {
            return uploadResultInfo;
        }

        for (XML_Objective xmlObjective : listXMLObjective) {
            String objectiveID = xmlObjective.getId();
            String objectiveOutcome = xmlObjective.getOutcome();
            if (StringUtils.isNotEmpty(objectiveOutcome)) {
                mapTestObjectives.put(objectiveID, objectiveOutcome);
            }
        }

        uploadResultInfo.setMapTestObjectives(mapTestObjectives);

        return uploadResultInfo;
    }

    /**
     * Lists the entity ids of known bugs recorded in the test module summary whose entity id
     * equals the result's test module id. Unlike most helpers, it always sets its list, so a
     * missing suite summary, module or bug summary gives an empty list rather than leaving the
     * field untouched.
     */
    private UploadResultInfo getBugInformation(XML_Result xmlResult, UploadResultInfo uploadResultInfo) throws Exception {
        if (uploadResultInfo == null) {
            uploadResultInfo = new UploadResultInfo();
        }

        List<KnownBugInfo> knownBugInfos = new ArrayList<>();

        XML_TestModuleSummary moduleSummary = xmlResult.getTestSuiteSummary() == null ? null
                : xmlResult.getTestSuiteSummary().getTestModuleSummary().stream()
                .filter(x -> (x.getEntityID()).equals(result.getTestModuleId())).findAny().orElse(null);

        if (moduleSummary != null) {
            XML_KnownBugSummary knownBugSummary = moduleSummary.getKnownBugSummary();
            if (knownBugSummary != null) {
                List<XML_Bug> bugList = knownBugSummary.getBug();
                if (CollectionUtils.isNotEmpty(bugList)) {
                    for (XML_Bug xmlBug : bugList) {
                        KnownBugInfo knownBugInfo = new KnownBugInfo();
                        knownBugInfo.setBugEntityId(xmlBug.getEntityId());
                        knownBugInfos.add(knownBugInfo);
                    }
                }
            }
        }

        uploadResultInfo.setKnownBugInfos(knownBugInfos);

        return uploadResultInfo;
    }


    /**
     * Full summary used by both store paths: not-finished count, information fields, check totals,
     * user fields and objectives. Test cases and known bugs are added only when the result names a
     * test module. The test module id is read from the result parameter, which the callers pass as
     * the field of the same name.
     */
    private UploadResultInfo getMetaDataOfResult(Server server, Result result, XML_Result xmlResult) throws Exception {
        UploadResultInfo uploadResultInfo = new UploadResultInfo();

        // Stays 0 when the suite summary, its TM stats or the not-finished count is missing.
        int numberOfNF = 0;
        XML_TestSuiteSummary testSuiteSummary = xmlResult.getTestSuiteSummary();
        if (testSuiteSummary != null && testSuiteSummary.getTMStats() != null && testSuiteSummary.getTMStats().getNotFinished() != null) {
            numberOfNF = testSuiteSummary.getTMStats().getNotFinished().intValue();
        }

        uploadResultInfo.setNotFinished(numberOfNF);

        uploadResultInfo = getInformationField(xmlResult, uploadResultInfo);

        uploadResultInfo = getResultStatisticInfo(xmlResult, uploadResultInfo);

        uploadResultInfo = getUserField(xmlResult, uploadResultInfo);

        uploadResultInfo = getTestObjectiveInformation(xmlResult, uploadResultInfo);

        // An empty or null test module id skips both test case details and known bugs.
        if (!StringUtils.isEmpty(result.getTestModuleId())) {
            uploadResultInfo = getTestCaseInformation(xmlResult, uploadResultInfo);

            uploadResultInfo = getBugInformation(xmlResult, uploadResultInfo);

        }

        return uploadResultInfo;
    }

    /**
     * Returns the content of a field with the given name from the information block, or the empty
     * string when none matches. The information block itself is dereferenced directly, so the
     * parsed result has to contain one.
     */
    private String getFieldValue(XML_Result xmlResult, String fieldName) {
        XML_Field field = xmlResult.getInformation().getField().stream().filter(x -> (fieldName).equals(x.getName())).findAny().orElse(null);
        return field != null ? field.getContent() : StringUtils.EMPTY;
    }

    /**
     * Adds up, across every test module summary, the counts from its test case, initial and final
     * summaries. For example, module A with test-case passed 5, initial passed 1 and no final
     * summary, plus module B with test-case passed 3 only, gives numberOfPassed = 5 + 1 + 0 + 3 =
     * 9. With no suite summary or no modules, all five totals keep their initial values.
     */
    private ResultCheckStatisticInfo calculateNumberOfErrors(XML_Result xmlResult) {
        ResultCheckStatisticInfo checkStatisticInfo = new ResultCheckStatisticInfo();

        List<XML_TestModuleSummary> testModuleSummaryList = xmlResult.getTestSuiteSummary() != null ? xmlResult.getTestSuiteSummary().getTestModuleSummary() : null;
        if (CollectionUtils.isNotEmpty(testModuleSummaryList)) {
            for (XML_TestModuleSummary moduleSummary : testModuleSummaryList) {
                // Each total is read back from the accumulator and increased by this module's
                // share. The setters below must therefore run inside the loop so the next module
                // sees the running sums.
                int totalPassed = checkStatisticInfo.getNumberOfPassed() + Calculator.PASS.total(moduleSummary.getTestCaseSummary(), moduleSummary.getInitialSummary(),
                        moduleSummary.getFinalSummary());
                int totalFailed = checkStatisticInfo.getNumberOfFailed() + Calculator.FAIL.total(moduleSummary.getTestCaseSummary(), moduleSummary.getInitialSummary(),
                        moduleSummary.getFinalSummary());

                int totalError = checkStatisticInfo.getNumberOfError() + Calculator.ERROR.total(moduleSummary.getTestCaseSummary(), moduleSummary.getInitialSummary(),
                        moduleSummary.getFinalSummary());
                int totalIgnoredFailed = checkStatisticInfo.getNumberOfIgnoredFailed() + Calculator.IGRONE_FAIL.total(moduleSummary.getTestCaseSummary(), moduleSummary.getInitialSummary(),
                        moduleSummary.getFinalSummary());

                int totalWarning = checkStatisticInfo.getNumberOfWarning() + Calculator.WARNING.total(moduleSummary.getTestCaseSummary(), moduleSummary.getInitialSummary(),
                        moduleSummary.getFinalSummary());

                checkStatisticInfo.setNumberOfPassed(totalPassed);
                checkStatisticInfo.setNumberOfFailed(totalFailed);
                checkStatisticInfo.setNumberOfError(totalError);
                checkStatisticInfo.setNumberOfIgnoredFailed(totalIgnoredFailed);
                checkStatisticInfo.setNumberOfWarning(totalWarning);
            }
        }

        return checkStatisticInfo;
    }

    /**
     * Selects which statistic to sum across the three summary kinds: PASS, FAIL and IGRONE_FAIL
     * read check stats, while ERROR and WARNING read error/warning stats.
     */
    private enum Calculator {
        PASS,
        FAIL,
        IGRONE_FAIL,
        ERROR,
        WARNING;

        /**
         * Wraps each possibly-null summary so that a missing summary, a missing stats element or a
         * missing count each contribute zero.
         */
        int total(XML_TestCaseSummary tcSum, XML_InitialSummary initSum, XML_FinalSummary finalSum) {
            Optional<XML_TestCaseSummary> tcSumOp = Optional.ofNullable(tcSum);
            Optional<XML_InitialSummary> initSumOp = Optional.ofNullable(initSum);
            Optional<XML_FinalSummary> finalSumOp = Optional.ofNullable(finalSum);

            switch (this) {
                case PASS:
                case FAIL:
                case IGRONE_FAIL:
                    // Optional.ofNullable over orElse(null) turns a summary that exists but has no
                    // stats into an empty Optional.
                    return calculateCheck(this,
                            Optional.ofNullable(tcSumOp.map(s -> s.getCheckStats()).orElse(null)),
                            Optional.ofNullable(initSumOp.map(s -> s.getCheckStats()).orElse(null)),
                            Optional.ofNullable(finalSumOp.map(s -> s.getCheckStats()).orElse(null)));
                case ERROR:
                case WARNING:
                    return calculateErrWarn(this,
                            Optional.ofNullable(tcSumOp.map(s -> s.getEWStats()).orElse(null)),
                            Optional.ofNullable(initSumOp.map(s -> s.getEWStats()).orElse(null)),
                            Optional.ofNullable(finalSumOp.map(s -> s.getEWStats()).orElse(null)));
                // Every constant is handled above, so this branch is reached only if a constant is
                // added without a matching case.
                default:
                    throw new AssertionError("Unknown operations " + this);
            }
        }

        /**
         * Sums one check count over the three summaries. Optional.map turns a null count into an
         * empty Optional, so orElse(BigInteger.ZERO) covers both a missing stats element and a
         * missing count; passed counts of 4, null and 2 give 6. Constants other than the three
         * check kinds fall to default and return 0.
         */
        private int calculateCheck(Calculator calculator,
                                   Optional<XML_CheckStats> ckTCSumOp,
                                   Optional<XML_CheckStats> ckInitSumOp,
                                   Optional<XML_CheckStats> ckFinalSumOp) {
            int total = 0;
            switch (calculator) {
                case PASS:
                    total = ckTCSumOp.map(s -> s.getPassed()).orElse(BigInteger.ZERO).intValue() +
                            ckInitSumOp.map(s -> s.getPassed()).orElse(BigInteger.ZERO).intValue() +
                            ckFinalSumOp.map(s -> s.getPassed()).orElse(BigInteger.ZERO).intValue();
                    break;
                case FAIL:
                    total = ckTCSumOp.map(s -> s.getFailed()).orElse(BigInteger.ZERO).intValue() +
                            ckInitSumOp.map(s -> s.getFailed()).orElse(BigInteger.ZERO).intValue() +
                            ckFinalSumOp.map(s -> s.getFailed()).orElse(BigInteger.ZERO).intValue();
                    break;
                case IGRONE_FAIL:
                    total = ckTCSumOp.map(s -> s.getIgnoredFail()).orElse(BigInteger.ZERO).intValue() +
                            ckInitSumOp.map(s -> s.getIgnoredFail()).orElse(BigInteger.ZERO).intValue() +
                            ckFinalSumOp.map(s -> s.getIgnoredFail()).orElse(BigInteger.ZERO).intValue();
                    break;
                default:
                    break;
            }
            return total;
        }

        /**
         * Follows the same pattern as calculateCheck for error and warning counts; for example,
         * errors of 1, 0 and a missing final summary sum to 1. Other constants return 0.
         */
        private int calculateErrWarn(Calculator calculator,
                                     Optional<XML_ErrWarnStats> EWTCSumOp,
                                     Optional<XML_ErrWarnStats> EWInitSumOp,
                                     Optional<XML_ErrWarnStats> EWFinalSumOp) {
            int total = 0;
            switch (calculator) {
                case ERROR:
                    total = EWTCSumOp.map(s -> s.getError()).orElse(BigInteger.ZERO).intValue() +
                            EWInitSumOp.map(s -> s.getError()).orElse(BigInteger.ZERO).intValue() +
                            EWFinalSumOp.map(s -> s.getError()).orElse(BigInteger.ZERO).intValue();
                    break;
                case WARNING:
                    total = EWTCSumOp.map(s -> s.getWarning()).orElse(BigInteger.ZERO).intValue() +
                            EWInitSumOp.map(s -> s.getWarning()).orElse(BigInteger.ZERO).intValue() +
                            EWFinalSumOp.map(s -> s.getWarning()).orElse(BigInteger.ZERO).intValue();
                    break;
                default:
                    break;
            }

            return total;
        }
    }

    /**
     * Starts every upload with success false and the result's name and id, so any path that
     * neither gets an ok reply nor throws returns a failure. Only a result of type EXI whose file
     * exists gets no error message here. Otherwise the message is set, but the caller still goes
     * on to parse and send, and a later server reply or exception replaces it.
     */
    private UploadResultResponse createResultResponse() {
        UploadResultResponse resultResponse = new UploadResultResponse();
        resultResponse.setSuccess(false);
        resultResponse.setResultName(result.getName());
        resultResponse.setResultId(result.getId());
        if (result.getType() != RESULT_TYPE.EXI || result.getResultFile() == null || !result.getResultFile().exists()) {
            logger.warn("Result[{}] has type [{}] and its file.exist is: {}", result.getName(), result.getType(),
                    (result.getResultFile() != null && result.getResultFile().exists()));
            // The resource string is used as a format with the result name and the detail text as
            // its two arguments.
            resultResponse.setErrorMessage(String.format((Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT")), result.getName(), String
                    .format("The result '%s' file doesn't exist or its format isn't supported anymore", result.getName()))
            );
        }
        return resultResponse;
    }

    /**
     * Re-sends a result as "update xml result" through the entity services' DB command channel
     * rather than a keepalive connection. Its summary omits user fields and known bugs, and
     * picture checks are zipped as the verify.dat file only. On an ok reply the server's response
     * object replaces the default one, and any Throwable is logged and turned into a failure
     * response.
     */
    public UploadResultResponse updateResult() {
        UploadResultResponse resultResponse = createResultResponse();
        UploadResultInfo uploadResultInfo = null;
        // try-with-resources closes the stream reader whether parsing succeeds or fails.
        try (TAXMLStreamReader inputResult = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(result.getResultFile())) {
            // Tag names of the action, initial and final elements are handed to the parser as tags
            // to ignore; the summary reads none of these elements.
            String[] ignoredTags = new String[]{XMLAnnotationUtils.getXMLTagName(XML_Action.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Initial.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Final.class)
            };
            XML_Result xmlResult = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, inputResult,
                    Arrays.asList(ignoredTags));

            uploadResultInfo = getInformationField(xmlResult, uploadResultInfo);
            uploadResultInfo = getResultStatisticInfo(xmlResult, uploadResultInfo);
            uploadResultInfo = getTestObjectiveInformation(xmlResult, uploadResultInfo);

            if (!StringUtils.isEmpty(result.getTestModuleId())) {
                uploadResultInfo = getTestCaseInformation(xmlResult, uploadResultInfo);
            }

            // Must run after getTestCaseInformation, because it writes unverified picture check
            // counts onto the test case infos built there. It must also run before the message is
            // built, because it sets pictureChecksZip.
            uploadResultInfo = getPictureChecksInfo(uploadResultInfo, false);

            // The user id is needed twice below, so a missing user is raised here and ends up as
            // the failure message in the catch block.
            if (server.getUser() == null) {
                throw new Exception("Cannot get the current user");
            }

            uploadResultInfo.setReportBy(server.getUser().getId());
            // The CRC32 of the raw result file goes with the summary as its checksum.
            uploadResultInfo.setChecksum(Long.valueOf(CompressUtils.getCRC32(result.getResultFile())));
            uploadResultInfo.setResultName(result.getName());
            uploadResultInfo.setTestModuleName(result.getTestModuleName());
            uploadResultInfo.setTestModuleId(result.getTestModuleId());
            uploadResultInfo.setOutcome(xmlResult.getOutcome());

            TAMessage message = new TAMessage();
            message.addArgument("actionname", "update xml result");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", server.getDBMSType());
            message.addArgument("dbname", server.getDBName());
            message.addArgument("entityid", destination.getId());
            message.addArgument("uploadResultInfo", uploadResultInfo, TAMessageArgumentType.SERIALIZABLE_ITEM);

            message.addArgument("userid", server.getUser().getId());
            message.addArgument("resultxmlfile", result.getResultFile().getAbsolutePath(), TAMessageArgumentType.ZIPPED_FILE_ITEM);
            // A zip path is sent as a zipped file item; with no zip, the empty string is sent as
            // an ordinary argument so the key is still present.
            if (StringUtils.isNotEmpty(pictureChecksZip)) {
                message.addArgument("picturechecksfile", pictureChecksZip, TAMessageArgumentType.ZIPPED_FILE_ITEM);
            } else {
                message.addArgument("picturechecksfile", pictureChecksZip);
            }

            EntityServices es = server.getEs();
            message = es.getDBServices().commandMessage(message);

            // A reply that is null or not "ok" keeps the default failure response from
            // createResultResponse.
            if (message != null && message.getOkFail().equals("ok")) {
                resultResponse = (UploadResultResponse) message.getArgumentObjectByName("result");
                resultResponse.setResult(result);
            }

        } catch (Throwable e) {
            logger.error("storeResult(..). Caused by:", e);
            resultResponse.setSuccess(false);
            String errorMessage = e.getMessage();
            // A throwable without a message, such as a bare NullPointerException, still yields
            // readable text in the error.
            if (StringUtils.isEmpty(errorMessage)) errorMessage = "Null pointer exception";
            resultResponse.setErrorMessage(String.format((Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT")), result.getName(),
                    errorMessage));
        }
        return resultResponse;
    }

    /**
     * Stores a new result under the destination entity as "store xml result", sending over a
     * keepalive TCP/IP connection to the server's host name and port. The summary comes from
     * getMetaDataOfResult, and the whole PictureCheck folder is zipped. On an ok reply reporting
     * success, the result file and picture checks are copied into the local result folder. When
     * needToDeleteResultFile is set, the source files are then deleted unless the warning marks a
     * duplicate.
     */
    public UploadResultResponse storeResult(boolean needToDeleteResultFile) {
        UploadResultResponse resultResponse = createResultResponse();
        UploadResultInfo uploadResultInfo = null;
        try (TAXMLStreamReader inputResult = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(result.getResultFile())) {
            String[] ignoredTags = new String[]{
                    XMLAnnotationUtils.getXMLTagName(XML_Action.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Initial.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Final.class)
            };
            XML_Result xmlResult = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, inputResult,
                    Arrays.asList(ignoredTags));
            uploadResultInfo = getMetaDataOfResult(server, result, xmlResult);
            uploadResultInfo = getPictureChecksInfo(uploadResultInfo, true);

            uploadResultInfo.setReportBy(server.getUser().getId());
            uploadResultInfo.setChecksum(Long.valueOf(CompressUtils.getCRC32(result.getResultFile())));
            uploadResultInfo.setResultName(result.getName());
            uploadResultInfo.setTestModuleName(result.getTestModuleName());
            uploadResultInfo.setTestModuleId(result.getTestModuleId());
            uploadResultInfo.setOutcome(xmlResult.getOutcome());

            TAMessage message = new TAMessage();
            message.addArgument("actionname", "store xml result");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", server.getDBMSType());
            message.addArgument("dbname", server.getDBName());
            message.addArgument("selectedDestinationId", destination.getId());
            message.addArgument("uploadResultInfo", uploadResultInfo, TAMessageArgumentType.SERIALIZABLE_ITEM);
            // ancestorid is sent as an empty string.
            message.addArgument("ancestorid", "");
            message.addArgument("userid", server.getUser().getId());
            message.addArgument("resultxmlfile", result.getResultFile().getAbsolutePath(), TAMessageArgumentType.ZIPPED_FILE_ITEM);
            if (StringUtils.isNotEmpty(pictureChecksZip)) {
                message.addArgument("picturechecksfile", pictureChecksZip, TAMessageArgumentType.ZIPPED_FILE_ITEM);
            } else {
                message.addArgument("picturechecksfile", pictureChecksZip);
            }

            // The connection is looked up by host name and port, and
            // sendAndWaitWithConnectionChecking replaces message with the server's reply.
            TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(server.getHostName(),
                    server.getPort());
            if (connection != null) {
                message = connection.sendAndWaitWithConnectionChecking(message, new Problems());

                // A dropped connection is logged, and the default response stays failed.
                if (!connection.isConnect()) {
                    resultResponse.setSuccess(false);
                    logger.error("Cannot connect to repository " + server.getHostAddress() + ":" + server.getPort());
                }
            }

            if (message != null && message.getOkFail().equals("ok")) {
                resultResponse = (UploadResultResponse) message.getArgumentObjectByName("result");
                resultResponse.setResult(result);
                // Local copying happens only for a successful store, and its failures are only
                // logged, so a stored result is still reported as stored.
                if (resultResponse.isSuccess()) {
                    try {
                        // The local folder is derived from the files folder, the project id and
                        // the result entity id assigned by the server, so it can only be built
                        // after the reply.
                        File resultFolder = EntityUtils.getResultFolder(server.getFilesFolder(), projectId, resultResponse.getResultEntityId());
                        if (!resultFolder.exists()) {
                            resultFolder.mkdirs();
                        }
                        FileUtil.copyFileToFolder(result.getResultFile(), resultFolder);

                        movePictureCheckToResultFolder(resultFolder, result.getResultFile());

                    } catch (Exception ex) {
                        logger.error("Cannot move result to local data folder, caused by exception: {}", ex);
                    }
                }
            }

        } catch (Throwable e) {
            logger.error("storeResult(..). Caused by:", e);
            if (result != null && result.getResultFile() != null) {
                logger.error("Cannot store result '{}/{}' to repository", result.getName(), result.getResultFile().getAbsolutePath());
            } else {
                logger.error("Cannot store result because the result & result file is null");
            }
            resultResponse.setSuccess(false);
            // getRootCauseMessage reports the innermost cause, so a wrapped exception shows the
            // underlying reason.
            String errorMessage = ExceptionUtils.getRootCauseMessage(e);
            resultResponse.setErrorMessage(String.format((Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT")), result.getName(),
                    errorMessage));
        }

        // Source files are removed only after a successful store and only when the caller asks. A
        // warning starting with "DUPLICATERESULTS" keeps them even then.
        if (resultResponse.isSuccess() && result != null && needToDeleteResultFile) {
            if (resultResponse.getWarnMessage() == null || !resultResponse.getWarnMessage().startsWith("DUPLICATERESULTS")) {
                result.deleteResultFiles();
            }
        }

        return resultResponse;
    }

    /**
     * Copies the PictureCheck folder beside the result file into a PictureCheck folder inside the
     * local result folder. This happens only in Workstation mode, with picture check data, and
     * with at least one unverified check in the root model's statistics. A missing source folder
     * is skipped without error, and the copy runs only when FileUtil.haveFolder returns true for
     * the target.
     */
    private void movePictureCheckToResultFolder(File resultFolder, File resultFile) throws Exception {
        if (ClientMode.Workstation.toString().equals(clientMode) && pictureCheckInfo != null) {
            CPModel cpModel = pictureCheckInfo.getCpModel();
            CPStaticInfo staticInfo = cpModel.getCpStaticInfo();
            if (staticInfo.getnNotVerified() > 0) {
                // Same source folder that zipPictureChecksFolder packs for the message.
                File picFolder = new File(resultFile.getParent(), "PictureCheck");
                if (!picFolder.exists()) {
                    return;
                }

                File localPicFolder = new File(resultFolder, "PictureCheck");
                if (FileUtil.haveFolder(localPicFolder, "local folder picture")) {
                    FileUtil.copyFolderFiles(picFolder, localPicFolder);
                }
            }
        }
    }

    /**
     * For each test case info, finds child picture check models of type CPTestCaseModel whose name
     * equals the test case name and copies their not-verified count; a matching model without
     * statistics sets 0. Test cases with no matching model keep their current value, and when
     * several models match, the last one in the children list wins.
     */
    private void updateUnverifiedPicChecksForTestCaseInfos(UploadResultInfo uploadResultInfo) {
        CPModel cpModel = pictureCheckInfo.getCpModel();
        List<CPModel> lstCPModels = cpModel.getChildren();
        List<UploadTestCaseInfo> lstTestcaseInfos = uploadResultInfo.getTestCases();

        if (CollectionUtils.isNotEmpty(lstTestcaseInfos) && CollectionUtils.isNotEmpty(lstCPModels)) {
            for (UploadTestCaseInfo testcaseInfo : lstTestcaseInfos) {
                for (CPModel childCPModel : lstCPModels) {
                    if (childCPModel instanceof CPTestCaseModel &&
                        childCPModel.getName().equals(testcaseInfo.getName())) {
                        CPStaticInfo staticInfo = childCPModel.getCpStaticInfo();
                        if (staticInfo != null) {
                            testcaseInfo.setUnverifiedPictureChecks(staticInfo.getnNotVerified());
                        } else {
                            testcaseInfo.setUnverifiedPictureChecks(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only in Workstation mode with picture check data. It records the number of unverified
     * picture checks on the summary and per test case, then zips the PictureCheck folder if either
     * the root statistics or pictureCheckInfo report any unverified check. Because the two checks
     * are independent, a zip can be made even when the unverified list is empty. In other modes
     * the summary is returned unchanged, and pictureChecksZip stays as it was.
     */
    private UploadResultInfo getPictureChecksInfo(UploadResultInfo uploadResultInfo, boolean includePictureChecks) {
        if (ClientMode.Workstation.toString().equals(clientMode) && pictureCheckInfo != null) {
            CPModel cpModel = pictureCheckInfo.getCpModel();
            CPStaticInfo staticInfo = cpModel.getCpStaticInfo();
            List<CPPictureCheckModel> lsPictureChecks = pictureCheckInfo.getLstUnverifyPictureChecks();

            // The summary count is set only for a non-empty list; otherwise it keeps its default.
            if (!lsPictureChecks.isEmpty()) {
                uploadResultInfo.setUnverifyPictureChecks(lsPictureChecks.size());
                updateUnverifiedPicChecksForTestCaseInfos(uploadResultInfo);
            }

            if (staticInfo.getnNotVerified() > 0 || pictureCheckInfo.getNumberOfUnverifiedPictureChecks() > 0) {
                zipPictureChecksFolder(includePictureChecks);
            }
        }
        return uploadResultInfo;
    }

    /**
     * Zips into PictureCheck.zip beside the PictureCheck folder that sits next to the result file.
     * It packs the whole folder when includePictureChecks is true, otherwise only verify.dat. The
     * path is stored in pictureChecksZip only if the zip exists afterwards, so a missing result
     * file or a zip error leaves the field at its earlier value.
     */
    private void zipPictureChecksFolder(boolean includePictureChecks) {
        File resultFile = result.getResultFile();
        if (!resultFile.exists()) {
            return;
        }

        File picFolder = new File(resultFile.getParent(), "PictureCheck");
        try {
            File pictureChecksZipFile = new File(picFolder.getAbsolutePath() + ".zip");
            if (includePictureChecks) {
                CompressUtils.zipFolder(picFolder, pictureChecksZipFile);
            } else {
                File verifyFile = new File(picFolder.getAbsolutePath(), "verify.dat");
                CompressUtils.zipFile(verifyFile, pictureChecksZipFile, "verify.dat");
            }

            if (pictureChecksZipFile.exists()) {
                pictureChecksZip = pictureChecksZipFile.getAbsolutePath();
            }
        } catch (Exception ex) {
            logger.error("Caused exception by : ", ex);
        }
    }

    /**
     * Stores a new result addressed by entityPath and projectId instead of a destination entity,
     * as "store xml result with path". Otherwise it follows storeResult: full summary, whole
     * PictureCheck folder zipped, keepalive connection and a local copy on success. It also checks
     * that the reply's result argument really is an UploadResultResponse and logs the server's
     * warning or error message.
     */
    public UploadResultResponse storeResultWithPath(boolean needToDeleteResultFile) {
        UploadResultResponse resultResponse = createResultResponse();
        UploadResultInfo uploadResultInfo = null;
        try (TAXMLStreamReader inputResult = ServiceFactory.instance().get(ResultSourceProvider.class).createReader(result.getResultFile())) {
            String[] ignoredTags = new String[]{
                    XMLAnnotationUtils.getXMLTagName(XML_Action.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Initial.class),
                    XMLAnnotationUtils.getXMLTagName(XML_Final.class)
            };
            XML_Result xmlResult = ServiceFactory.instance().get(ResultParser.class).parseSourceToModel(XML_Result.class, inputResult,
                    Arrays.asList(ignoredTags));
            uploadResultInfo = getMetaDataOfResult(server, result, xmlResult);
            uploadResultInfo = getPictureChecksInfo(uploadResultInfo, true);

            uploadResultInfo.setReportBy(server.getUser().getId());
            uploadResultInfo.setChecksum(Long.valueOf(CompressUtils.getCRC32(result.getResultFile())));
            uploadResultInfo.setResultName(result.getName());
            uploadResultInfo.setTestModuleName(result.getTestModuleName());
            uploadResultInfo.setTestModuleId(result.getTestModuleId());
            uploadResultInfo.setOutcome(xmlResult.getOutcome());

            TAMessage message = new TAMessage();
            message.addArgument("actionname", "store xml result with path");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", server.getDBMSType());
            message.addArgument("dbname", server.getDBName());
            message.addArgument("entitypath", entityPath);
            message.addArgument("projectid", projectId);
            message.addArgument("uploadResultInfo", uploadResultInfo, TAMessageArgumentType.SERIALIZABLE_ITEM);

            message.addArgument("ancestorid", "");
            message.addArgument("userid", server.getUser().getId());
            message.addArgument("resultxmlfile", result.getResultFile().getAbsolutePath(), TAMessageArgumentType.ZIPPED_FILE_ITEM);
            if (StringUtils.isNotEmpty(pictureChecksZip)) {
                message.addArgument("picturechecksfile", pictureChecksZip, TAMessageArgumentType.ZIPPED_FILE_ITEM);
            } else {
                message.addArgument("picturechecksfile", pictureChecksZip);
            }

            TCPIPKeepaliveConnection connection = KeepaliveConnectionManager.getInstance().getConnection(server.getHostName(),
                    server.getPort());
            if (connection != null) {
                message = connection.sendAndWaitWithConnectionChecking(message, new Problems());

                if (!connection.isConnect()) {
                    resultResponse.setSuccess(false);
                    logger.error("Cannot connect to repository " + server.getHostAddress() + ":" + server.getPort());
                }
            }

            if (message != null && message.getOkFail().equals("ok")) {
                Object data = message.getArgumentObjectByName("result");

                // A null or differently typed reply object is thrown as an exception, and the
                // outer catch turns it into a failure response carrying its message.
                if (!(data instanceof UploadResultResponse)) {
                    throw new Exception("The data response of uploading result is unexpected. The data response is " + data);
                }
                resultResponse = (UploadResultResponse) data;
                resultResponse.setResult(result);
                if (resultResponse.isSuccess()) {
                    try {
                        File resultFolder = EntityUtils.getResultFolder(server.getFilesFolder(), projectId, resultResponse.getResultEntityId());
                        if (!resultFolder.exists()) {
                            resultFolder.mkdirs();
                        }
                        FileUtil.copyFileToFolder(result.getResultFile(), resultFolder);

                        movePictureCheckToResultFolder(resultFolder, result.getResultFile());

                    } catch (Exception ex) {
                        logger.error("Cannot move result to local data folder, caused by exception: {}", ex);
                    }

                    // A successful store may still carry a warning from the server; here it is
                    // only logged.
                    if (StringUtils.isNotBlank(resultResponse.getWarnMessage())) {
                        logger.warn(resultResponse.getWarnMessage());
                    }
                } else {
                    logger.error("Cannot upload result due to the error:" + resultResponse.getErrorMessage());
                }
            }

        } catch (Throwable e) {
            logger.error("storeResult(..). Caused by:", e);
            if (result != null && result.getResultFile() != null) {
                logger.error("Cannot store result '{}/{}' to repository", result.getName(), result.getResultFile().getAbsolutePath());
            } else {
                logger.error("Cannot store result because the result & result file is null");
            }
            resultResponse.setSuccess(false);
            String errorMessage = ExceptionUtils.getRootCauseMessage(e);
            resultResponse.setErrorMessage(String.format((Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT")), result.getName(),
                    errorMessage));
        }

        // Unlike storeResult, there is no duplicate-warning check here: any successful store
        // deletes the source files when requested.
        if (resultResponse.isSuccess() && result != null && needToDeleteResultFile) {
                result.deleteResultFiles();
        }

        return resultResponse;
    }
}
