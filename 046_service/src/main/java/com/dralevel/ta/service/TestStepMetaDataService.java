/*
 * Moves test step definitions between test module entities and files. export walks a test module's
 * test cases, turns each case that has steps into a TestCaseInfo keyed by case name, and writes
 * them with Jackson to steps.json in the data folder. Two import paths read either that JSON
 * layout or a tab-separated test script. Both build a map from test case id to step definitions
 * and hand it to createTestSteps, which sends one "create test step entities" message. The test
 * step user-defined fields are looked up once and cached for later JSON imports.
 */
package com.dralevel.ta.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestStep;
import com.dralevel.ta.common.model.testmodules.TestStepDefinition;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.model.TestCaseInfo;
import com.dralevel.ta.model.TestStepDefinitionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class TestStepMetaDataService implements ITestStepMetaDataService {

    private static Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.services.impl.TestStepMetaDataService");

    /**
     * Cached user-defined fields of the test step type. It is filled on the first JSON import and
     * reused by buildImportData on later calls of this instance.
     */
    private List<Field> fields = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public File export(Entity entity) {
        File jsonFile = null;
        // Null is returned for any entity that is not a test module, for a module without test
        // cases, or for one whose cases all lack steps.
        if (entity.getType().equals(entity.getTypes().tTestModule)) {
            List<Entity> testcases = entity.getChildrenOfType(entity.getTypes().tTestCase);
            if (testcases != null && testcases.size() > 0) {
                Map<String, Object> testcasesData = new LinkedHashMap<>();
                TestCaseInfo testcase;
                for (Entity ent : testcases) {
                    testcase = buildExportData(ent);
                    if (testcase != null) {
                        // Cases without steps are left out. A later case with the same name
                        // replaces the earlier one's data, and the map keeps insertion order.
                        testcasesData.put(testcase.getName(), testcase);
                    }
                }

                if (MapUtils.isNotEmpty(testcasesData)) {
                    try {
                        // Each export overwrites the same file in the data folder.
                        jsonFile = new File(BaseConfig.getDataFolder(), "steps.json");

                        if (!jsonFile.exists()) {
                            try {
                                jsonFile.createNewFile();
                            } catch (IOException e) {
                                logger.error("createNewFile(..). Caused by:", e);
                                return null;
                            }
                        }

                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // Jackson writes the map of case name to TestCaseInfo as one JSON
                            // object, the same shape createTestStepsViaStepFile reads back.
                            mapper.writeValue(jsonFile, testcasesData);
                        } catch (IOException e) {
                            logger.error("saveJson(..). Caused by:", e);
                        }
                    } catch (Exception e) {
                        logger.error("exportSteps(..). Caused by:", e);
                    }
                }
            }
        }

        return jsonFile;
    }

    private TestCaseInfo buildExportData(Entity entity) {
        // Stays null when the case has no test steps, which export takes as a signal to skip the
        // case.
        TestCaseInfo testcase = null;
        List<Entity> teststeps = entity.getChildrenOfType(entity.getTypes().tTestStep);
        if (teststeps != null && teststeps.size() > 0) {
            testcase = new TestCaseInfo();
            testcase.setName(entity.getName());
            TestStepDefinition step;
            TestStepDefinitionInfo stepInfo;
            for (Entity stepEnt : teststeps) {
                // Each child of the test step type is cast to TestStep to reach its definition.
                step = ((TestStep) stepEnt).getStepDefinition();

                stepInfo = new TestStepDefinitionInfo();
                stepInfo.setId(step.getID());
                stepInfo.setTitle(step.getTitle());
                stepInfo.setDescription(step.getDescription());
                stepInfo.setExpectedResult(step.getExpected());
                stepInfo.setUDFs(step.getUDFs());

                // Steps are keyed by their definition id. buildImportData later looks these keys
                // up as the strings "1", "2" and so on.
                testcase.addStep(step.getID(), stepInfo);
            }
        }
        return testcase;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createTestStepsViaStepFile(TestModule entity, List<TestCase> testCases, File stepFile) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            Map<String, List<TestStepDefinition>> testcasesData = new HashMap<>();
            // The file is read as a map of test case name to TestCaseInfo. A read or parse failure
            // is caught below and only logged, so nothing is created.
            Map<String, TestCaseInfo> testCasesData = mapper.readValue(stepFile, new TypeReference<Map<String, TestCaseInfo>>() {});

            if (fields == null) {
                fields = entity.getEs().getFieldRegistry().getUserDefinedFields(entity.getTypes().tTestStep);
            }

            TestCaseInfo testCaseInfo;
            for (TestCase testCaseEntity : testCases) {
                // Cases are matched by name, but the result is keyed by case id; a case missing
                // from the file gets no entry.
                testCaseInfo = testCasesData.get(testCaseEntity.getName());
                if (testCaseInfo != null) {
                    testcasesData.put(testCaseEntity.getId(), buildImportData(testCaseInfo));
                }
            }

            createTestSteps(entity, testcasesData);
        } catch (Exception e) {
            logger.error("creteTestStepViaStepFile", e);
        }
    }

    private void createTestSteps(TestModule entity, Map<String, List<TestStepDefinition>> testcasesData) {
        // An empty map sends no message at all.
        if (MapUtils.isEmpty(testcasesData)) {
            return;
        }

        TAMessage message = new TAMessage();
        message.addArgument("actionname", "create test step entities");
        // A fresh unique id serves as the session id, so this call needs no session from a caller.
        message.addArgument("sessionid", CoreUtils.uniqueid());
        message.addArgument("seq", "1");
        message.addArgument("dbtype", entity.getServer().getDBMSType());
        message.addArgument("dbname", entity.getServer().getDBName());
        message.addArgument("projectid", entity.getProject().getId());
        message.addArgument("entityid", entity.getId());
        message.addArgument("userid", entity.getServer().getUser().getId());
        message.addArgument("testcasesdata", testcasesData, TAMessageArgumentType.SERIALIZABLE_ITEM);

        message = entity.getEs().getDBServices().commandMessage(message);

        // A failed reply is only logged, and the caller gets no result back.
        if (message != null && !message.isOk()) {
            logger.error("cannot create test step entities");
        }
    }

    private List<TestStepDefinition> buildImportData(TestCaseInfo testCaseInfo) {
        List<TestStepDefinition> results = new ArrayList<>();
        Map<String, TestStepDefinitionInfo> steps = testCaseInfo.getSteps();
        TestStepDefinition testStepDefinition;
        TestStepDefinitionInfo stepInfo;
        Field field;
        String caption;
        Object value;
        // Steps are fetched by the keys "1" up to the map size. So keys "1", "2" and "3" give
        // steps numbered 1 to 3 in that order, while a key such as "5" in a three-entry map is
        // never read.
        for (int i = 0; i < steps.size(); i++) {
            stepInfo = steps.get(i + 1 + "");
            if (stepInfo != null) {
                testStepDefinition = TestStepDefinition.createEmptyStep(i + 1);
                testStepDefinition.setTitle(stepInfo.getTitle());
                testStepDefinition.setDescription(stepInfo.getDescription());
                testStepDefinition.setExpected(stepInfo.getExpectedResult());

                // Only captions of the cached user-defined fields that also appear in the step's
                // UDF map are set.
                if (fields != null && fields.size() > 0) {
                    Map<String, Object> mapUDFs = stepInfo.getUDFs();
                    for (int j = 0; j < fields.size(); j++) {
                        field = fields.get(j);
                        caption = field.getCaption();
                        value = mapUDFs.get(caption);

                        if (mapUDFs.containsKey(caption)) {
                            // A date field holding a Long is turned into a Date from that
                            // millisecond value; any other value is set as read.
                            if (field.isDate() && value instanceof Long) {
                                Date date = new Date((Long) value);
                                testStepDefinition.setUDFValue(caption, date);
                            } else {
                                testStepDefinition.setUDFValue(caption, value);
                            }
                        }
                    }
                }
                // Every imported step starts with the recent result "Not tested".
                testStepDefinition.setRecentResult("Not tested");
                results.add(testStepDefinition);
            }
        }
        return results;
    }

    public void createTestStepViaTestScript(TestModule entity, List<TestCase> testcases, String content) {
        // Each line is split into tab-separated columns, and the first column is trimmed and
        // matched without regard to case. A "final" line stops parsing. A "test case" line with a
        // name sets the current case. A "step" line appends a step with optional title and
        // expected result columns.
        String lines[] = content.split("\n");
        String[] arrActionInfor = null;
        int numberOfSteps = 0;
        Map<String, List<TestStepDefinition>> mapTestSteps = new HashMap<>();
        String currentTestCase = "";
        String actionName = "";
        for (String line : lines) {
            arrActionInfor = line.split("\t");
            if (arrActionInfor.length > 0) {
                actionName = arrActionInfor[0].trim();
                if (actionName.equalsIgnoreCase("final")) {
                    break;
                } else if (actionName.equalsIgnoreCase("test case") && arrActionInfor.length >= 2) {
                    currentTestCase = arrActionInfor[1].trim();
                } else if (actionName.equalsIgnoreCase("step")) {

                    // Steps before any test case line are collected under the empty name. A
                    // repeated case name keeps adding to its list, so "test case\tLogin" followed
                    // by two step lines gives Login steps 1 and 2.
                    List<TestStepDefinition> listSteps = mapTestSteps.get(currentTestCase);
                    if (listSteps == null) {
                        listSteps = new ArrayList<>();
                        mapTestSteps.put(currentTestCase, listSteps);
                    }
                    numberOfSteps = listSteps.size();
                    TestStepDefinition testStepDefinition = TestStepDefinition.createEmptyStep(numberOfSteps + 1);
                    if (arrActionInfor.length > 1) {
                        // The title column passes through truncateString with a limit of 30000,
                        // while the expected column is taken as is.
                        testStepDefinition.setTitle(CoreUtils.truncateString(arrActionInfor[1], 30000));
                    }

                    if (arrActionInfor.length > 2) {
                        testStepDefinition.setExpected(arrActionInfor[2]);
                    }
                    testStepDefinition.setRecentResult("Not tested");

                    listSteps.add(testStepDefinition);
                }
            }
        }

        Map<String, List<TestStepDefinition>> testcasesData = new HashMap<>();
        // Only scripted cases whose name matches one of the given entities are sent, keyed by that
        // entity's id.
        for (TestCase entTestcase : testcases) {
            List<TestStepDefinition> listSteps = mapTestSteps.get(entTestcase.getName());
            if (listSteps != null) {
                testcasesData.put(entTestcase.getId(), listSteps);
            }
        }
        createTestSteps(entity, testcasesData);
    }
}
