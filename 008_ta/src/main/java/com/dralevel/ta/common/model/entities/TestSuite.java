/*
 * Contract for a test suite that holds a list of test modules, has a dynamic or static mode, and
 * takes a data profile setting. Its two static helpers share one rule: a test suite works with
 * five entity types, namely test module, test case, test objective, result and test case result.
 */
package com.dralevel.ta.common.model.entities;

import java.util.ArrayList;
import java.util.List;

public interface TestSuite extends Entity {

    List<Entity> getTestModules();

    void addTestModule(Entity testModule);

    void updateListTestModule(List<Entity> testModules);

    boolean isExistInTestSuite(Entity testModule);

    void addTestModules(List<Entity> listTestModule);

    boolean isDynamic();

    void setStatic();

    void setDataProfile(String testSetSettingValue);

    /**
     * Concatenates the server's data profiles for the five types in that order; duplicates across
     * types are kept.
     */
    public static ArrayList<String> getListSupportDataProfiles(Entity testSuite){
        ArrayList<String> listProfile = new ArrayList<>();

        listProfile.addAll(testSuite.getServer().getListDataProfiles(testSuite.getTypes().tTestModule.getName()));
        listProfile.addAll(testSuite.getServer().getListDataProfiles(testSuite.getTypes().tTestCase.getName()));
        listProfile.addAll(testSuite.getServer().getListDataProfiles(testSuite.getTypes().tTestObjective.getName()));
        listProfile.addAll(testSuite.getServer().getListDataProfiles(testSuite.getTypes().tResult.getName()));
        listProfile.addAll(testSuite.getServer().getListDataProfiles(testSuite.getTypes().tTestCaseResult.getName()));

        return listProfile;
    }
    /**
     * A null entity gives false. Otherwise the name is resolved through the entity's server and
     * matched against the five types.
     */
    public static boolean isSupportForTestSuite(Entity entity, String entityName) {
        if (entity == null) {
            return false;
        }
        EntityType entityType = entity.getServer().getEs().getEntityTypeByName(entityName);

        if (entity.getTypes().tTestModule.equals(entityType)) {
            return true;
        }
        if (entity.getTypes().tTestCase.equals(entityType)) {
            return true;
        }

        if (entity.getTypes().tTestObjective.equals(entityType)) {
            return true;
        }

        if (entity.getTypes().tResult.equals(entityType)) {
            return true;
        }

        if (entity.getTypes().tTestCaseResult.equals(entityType)) {
            return true;
        }

        return false;
    }
}
