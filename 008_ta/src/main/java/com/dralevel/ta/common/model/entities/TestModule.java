/*
 * Contract for a test module entity that gathers its test cases, test objectives and test
 * requirements, either from local state or from a file, and keeps the links between them. It also
 * records results and assigns result settings. It holds result baselines by plan name and version
 * and lists picture checks. It manages mark-as-known-bug entries keyed by an integer id, together
 * with the file they are kept in. Many operations identify a test case by its full path string.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.model.bug.MarkAsKnownBug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface TestModule extends EntityVariating {
    ResultRecord findResultRecord(Entity result);

    void assignResult(SettingType st, String value, String tableName, boolean isMaster);

    void createTemplateWithSampleTCTO();
    List<Entity> collectTestCases();
    List<Entity> collectTestRequirements();
    List<Entity> collectTestRequirements(Entity requirementRoot);
    List<String[]> collectTestModuleTC();
    boolean collectTC_TR_FromLocal(boolean TC, boolean isDesignPhase);
    Map<String, String[]> getArrTestCases();

    void removeTO_FromLocal(String TO_Name, String TCFullPath);
    void addTO_FromLocal(String TO_Name, Entity tcObject);

    void removeAllTO_TC_FromLocal(String TC_FullPath);
    void addAllTO_TC_FromLocal(List<Entity> lstTO, String TOName);
    void removeAllTO_ListTC_FromLocal(List<Entity> lstTC);
    void addAllTO_ListTC_FromLocal(List<Entity> lstTC);

    void create_TC_TR_Relation();
    void deleteTestCaseFromLocal(String TC_FullPath);
    void replaceTCOrTOFromLocal(String TC_FullPath, Entity newObject);
    boolean copyTCToAnotherTM(Entity TC, String fullPath, TestModule targetTestModule,String targetTCFullPath);
    void updateTestCaseList(ArrayList<String> lstTestCase);
    void updateTestObjectiveList();

    @Override
    String rollbackEntity(String path, String outputPath, String versionId);

    List<Entity> getRelatedTestObjectives_TC(Entity testCase);
    List<TestObjective> getTestObjectives();
    List<TestCase> getTestCases();
    List<Entity> getPictureChecks();

    @Override
    String rename(String name, boolean addToHistory);

    List<Entity> getResults();

    /**
     * Returns a list of strings. The getResultBaseline forms look up one baseline by plan name and
     * version, or list them all.
     */
    List<String> setResultBaseline(ResultEntity resultEntity);
    ResultEntity getResultBaseline(String planName, String version);
    List<ResultEntity> getResultBaseline();
    boolean containResultBaseline();

    Entity getTestCase(String TC_FullPath);
    Entity getTestObjective(String TC_FullPath);

    void deleteTestCaseFromLocal(String TC_FullPath, boolean isDesignResult);

    boolean isNameExists(String name, String folderName);

    PictureCheck getPictureByName(String pictureName);

    /**
     * The mark-as-known-bug map, its file name and file, and createScriptMarkAsKnownBugs belong
     * together. Entries are keyed by the MKB id passed to add and remove.
     */
    String getMKBFileName();
    File getMKBFile();
    Map<Integer, MarkAsKnownBug> getMarkAsKnownBugs();
    void updateContent();
    void addMarkAsKnownBugs(int MKB_ID, MarkAsKnownBug mkb);
    void setMarkAsKnownBugs(Map<Integer, MarkAsKnownBug> markAsKnownBugs);
    void removeMarkKnownBug(int MKB_ID);
    void clearMarkKnownBugs();
    StringBuilder createScriptMarkAsKnownBugs();
    boolean collectTC_TR_FromFile(File arrLibPath, boolean bCreateEntity, boolean isTR);
}
