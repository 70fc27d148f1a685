/*
 * Creates entity instances through one shared factory object, finds entity types by name, and
 * supplies fixed description text for built-in tree entities. The private constructor loads an
 * EntityCreator implementation by class name, and createEntityInstance passes every call on to it,
 * so creating instances works only if that load succeeded. getEntityTypeByName compares a name
 * against getName() of the Types fields it lists. getBIEDescription picks a description from an
 * entity's type, its parent's type and its name, using either the DES_ constants or keys looked up
 * in BuiltInActionResource. The factory's state is set once, in the constructor, and is not
 * changed afterwards.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.common.message.BuiltInActionResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * Outside code cannot construct this class because its only constructor is private. Callers reach
 * the single shared object through instance().
 */
public class EntityFactory {

    /**
     * The logger is static, so it exists before the Holder class creates the instance. This
     * matters because the constructor logs through it when the creator class cannot be loaded.
     */
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.EntityFactory");

    /**
     * The DES_ constants are the fixed English descriptions that getBIEDescription returns for
     * top-level trees, administration sub-trees, functional groups and tool folders. Changing the
     * wording here changes what every caller of that method shows.
     */
    public final static String DES_TESTTREE = "This folder contains all the projects test modules which are composed of test cases and test objectives.  Test cases divide test lines into logical groupings, and test objectives are statements which detail the test module.";
    public final static String DES_DATASETTREE = "This is the set of data containing sequences of values which are used in automation testing of the application under test.";
    public final static String DES_ACTIONTREE = "All user-created actions that perform operations and checks in automation testing of the application under test are included in this section.";
    public final static String DES_INTERFACETREE = "Interface entities and elements, which are used to associate the interfaces in the application under test to the corresponding VelraVex windows and controls, are included in this section.";
    public final static String DES_TESTSUITETREE = "Test suites are used to organize and execute test modules based on certain criteria. They provide the flexibility in managing execution plans.";
    public final static String DES_PICTURECHECKSTREE = "This folder contains picture checks that are shared among different modules in a project.";
    public final static String DES_RESULT = "After executing a module in a project, a test result is automatically generated and saved in this folder.";
    public final static String DES_SYSTEMTREE = "Any number of system and platform trees may be created to test incremental changes in the application under test (AUT) over time in a linear form or a branching tree-like structure representing different version or sub-version.  One solution is to link variations based upon the user-defined model of various systems which affect the behavior of the AUT.";
    public final static String DES_ADMINTREE = "This section contains tools for administrator to set external test managers and harness, to create user profiles and permission, to assign roles to functional groups, and to create user-defined fields for items, such as Test Module, Test Case, Test Objective, etc\u2026";
    public final static String DES_TOOLTREE = "The Test tool consists of the VelraVex automation playback and the harness programs you create in the programming language of your choice.";
    public final static String DES_FUNCTIONALGROUP = "Functional group is a feature that controls the working environment of user accounts.  Users in the same functional group have the same permissions.  There are seven predefined functional groups ranging from the most privileged (administrators) to the least privileged (guest). ";
    public final static String DES_USERTREE = "Authorized user can create and manage user profiles and permissions, and make user reports.";
    public final static String DES_USERDEFINEDFIELDTREE = "You can define your own fields for items, such as Test Module, Test Case, Test Objective, etc., with the names that you choose and assign them a value type.";
    public final static String DES_TOOLTREE_EXTERNALTOOL = "External tool offers a way for VelraVex to integrate with tools that complement with the features provided in VelraVex.";
    public final static String DES_TOOLTREE_QC = "The Quality Center external tool establishes the connection between VelraVex repository and HP Quality Center database.";
    public final static String DES_TOOLTREE_TFS = "The Team Foundation Server external tool establishes the connection between VelraVex repository and Microsoft Team Foundation Server.";
    public final static String DES_TOOLTREE_ZEPHYR = "The Zephyr Server external tool establishes the connection between VelraVex repository and Zephyr Server.";
    public final static String DES_TOOLTREE_ADO = "The Azure DevOps Services external tool establishes the connection between VelraVex repository and Microsoft Azure DevOps Services.";
    public final static String DES_TOOLTREE_TESTTOOL = "The Test tool consists of the VelraVex automation playback and the harness programs you create in the programming language of your choice.";
    public final static String DES_TOOLTREE_PLAYBACK = "VelraVex has built-in default automation playback program called taplayback.exe which is a program that interprets and executes action lines in the automation test sequence.";
    public final static String DES_TOOLTREE_CSHARP = "The C# harness test tool is designed to allow the user to customize harness written in C# to interpret and execute action lines in the automation test sequence.";
    public final static String DES_TOOLTREE_JAVA = "The Java harness test tool is designed to allow the user to customize harness written in Java to interpret and execute action lines in the automation test sequence.";
    public final static String DES_TOOLTREE_PYTHON = "The Python harness test tool is designed to allow the user to customize harness written in Python to interpret and execute action lines in the automation test sequence.";
    public final static String DES_FUNCTIONALGROUP_ADMINISTRATOR = "Users belonging to the \"administrators\" functional group have all permissions and the ability to manage users and repositories.";
    public final static String DES_FUNCTIONALGROUP_AUTOMATIONENGINEERS = "Users belonging to the \"automation engineers\" functional group can work on pre-assigned or unassigned actions definitions and interfaces.";
    public final static String DES_FUNCTIONALGROUP_AUTOMATIONLEADS = "Users belonging to the \"automation leads\" functional group can work on all actions definitions and interface entities in the project.";
    public final static String DES_FUNCTIONALGROUP_GUEST = "Users belonging to the \"guest\" functional group only have reading authorization.";
    public final static String DES_FUNCTIONALGROUP_TESTLEADS = "Users belonging to the \"test leads\" functional group can work on all test modules and data sets.";
    public final static String DES_FUNCTIONALGROUP_TESTMANAGERS = "Users belonging to the \"test managers\" functional group have a broad authority on the project.";
    public final static String DES_FUNCTIONALGROUP_TESTERS = "Users belonging to the \"testers\" functional group can only work on pre-assigned or unassigned test modules and data sets.";

    /**
     * This field is assigned only in the constructor. It stays null if loading or creating the
     * implementation class throws.
     */
    private EntityCreator entityCreator = null;

    /**
     * The nested holder class is initialised by the JVM only the first time instance() reads
     * INSTANCE. The factory is therefore built on first use, and class initialisation runs once,
     * so every later call gets the same object.
     */
    static private class Holder {
        public static EntityFactory INSTANCE = new EntityFactory();
    }

    /**
     * The constructor runs exactly once, while Holder is being initialised. Because any exception
     * is caught, a failed load does not stop Holder from initialising. It leaves a factory whose
     * entityCreator is null.
     */
    private EntityFactory() {

        try {
            // get the EntityCreatorImpl from the core model
            Class<?> clazz = Class.forName(
                    "com.dralevel.ta.core.model.entities.EntityCreatorImpl");
            // newInstance needs the loaded class to have a no-argument constructor it can reach,
            // and the result must implement EntityCreator. Otherwise the cast or the call throws,
            // and the catch below handles it. Loading the class by name means this package has no
            // compile-time reference to the core implementation.
            entityCreator = (EntityCreator) clazz.newInstance();

        } catch (Exception e) {
            // Every failure is logged and then swallowed: a missing class, a failed construction
            // or a failed cast. Callers can only find out by checking getEntityCreator() for null.
            logger.error("EntityFactory() cause by: ", e);
        }

    }

    /**
     * Each call returns the same object. The first call starts the factory's construction through
     * Holder.
     */
    static public EntityFactory instance() {
        return Holder.INSTANCE;
    }

    /**
     * This returns null if the constructor could not load or create the implementation.
     */
    public EntityCreator getEntityCreator() {
        return entityCreator;
    }

    /**
     * The call is passed straight to the loaded creator without a null check. It therefore expects
     * the constructor's load to have succeeded. The EntityServices argument is passed along
     * unchanged, together with the id, type, project and name.
     */
    public Entity createEntityInstance(EntityServices es, String id, EntityType entType,
                                       Project entProject, String name) {

        return entityCreator.createEntityInstance(es, id, entType, entProject, name);
    }

    /**
     * This is a linear chain of exact, case-sensitive name comparisons. The first Types field
     * whose getName() equals entityTypeName is returned. For example, if the name equals
     * types.tAction.getName(), the method returns types.tAction and compares nothing after it.
     * entityTypeName must not be null, because equals is called on it. Types that are not listed
     * here are never matched.
     */
    public EntityType getEntityTypeByName(Types types, String entityTypeName) {

        // The order of the checks only matters if two fields share a name. In that case the
        // earlier branch wins.
        if (entityTypeName.equals(types.tTestModule.getName())) {
            return types.tTestModule;
        } else if (entityTypeName.equals(types.tAction.getName())) {
            return types.tAction;
        } else if (entityTypeName.equals(types.tArgument.getName())) {
            return types.tArgument;
        } else if (entityTypeName.equals(types.tDataSet.getName())) {
            return types.tDataSet;
        } else if (entityTypeName.equals(types.tPictureChecksTree.getName())) {
            return types.tPictureChecksTree;
        } else if (entityTypeName.equals(types.tPictureCheck.getName())) {
            return types.tPictureCheck;
        } else if (entityTypeName.equals(types.tBaseline.getName())) {
            return types.tBaseline;
        } else if (entityTypeName.equals(types.tEntitytype.getName())) {
            return types.tEntitytype;
        } else if (entityTypeName.equals(types.tInterface.getName())) {
            return types.tInterface;
        } else if (entityTypeName.equals(types.tInterfaceEntity.getName())) {
            return types.tInterfaceEntity;
        } else if (entityTypeName.equals(types.tInterfaceElement.getName())) {
            return types.tInterfaceElement;
        } else if (entityTypeName.equals(types.tTestCase.getName())) {
            return types.tTestCase;
        } else if (entityTypeName.equals(types.tProject.getName())) {
            return types.tProject;
        } else if (entityTypeName.equals(types.tTestObjective.getName())) {
            return types.tTestObjective;
        } else if (entityTypeName.equals(types.tRelationtype.getName())) {
            return types.tRelationtype;
        } else if (entityTypeName.equals(types.tResult.getName())) {
            return types.tResult;
        } else if (entityTypeName.equals(types.tResultFolder.getName())) {
            return types.tResultFolder;
        } else if (entityTypeName.equals(types.tTestCaseResult.getName())) {
            return types.tTestCaseResult;
        } else if (entityTypeName.equals(types.tSettingtype.getName())) {
            return types.tSettingtype;
        } else if (entityTypeName.equals(types.tUser.getName())) {
            return types.tUser;
        } else if (entityTypeName.equals(types.tRunTree.getName())) {
            return types.tRunTree;
        } else if (entityTypeName.equals(types.tTestTool.getName())) {
            return types.tTestTool;
        } else if (entityTypeName.equals(types.tTestFolder.getName())) {
            return types.tTestFolder;
        } else if (entityTypeName.equals(types.tTestTree.getName())) {
            return types.tTestTree;
        } else if (entityTypeName.equals(types.tReport.getName())) {
            return types.tReport;
        } else if (entityTypeName.equals(types.tVersion.getName())) {
            return types.tVersion;
        } else if (entityTypeName.equals(types.tUserDefinedFieldTree.getName())) {
            return types.tUserDefinedFieldTree;
        } else if (entityTypeName.equals(types.tAdminTree.getName())) {
            return types.tAdminTree;
        } else if (entityTypeName.equals(types.tTestStep.getName())) {
            return types.tTestStep;
        } else if (entityTypeName.equals(types.tTestStepResult.getName())) {
            return types.tTestStepResult;
        } else if (entityTypeName.equals(types.tTestSuite.getName())) {
            return types.tTestSuite;
        } else if (entityTypeName.equals(types.tTestSuiteFolder.getName())) {
            return types.tTestSuiteFolder;
        } else if (entityTypeName.equals(types.tTestSuiteTree.getName())) {
            return types.tTestSuiteTree;
        } else {
            // Any name that matches none of the listed fields gives null, so callers must check
            // for null before using the result.
            return null;
        }
    }

    /**
     * Returns the description for built-in tree entities and for some of their known children, or
     * an empty string when nothing matches. The entity, its type and its Types object must not be
     * null, because equals is called on the type. The tree-level checks come first and match on
     * type alone. The later checks also need a non-null parent of a given type and, in most cases,
     * a name compared without regard to case. For example, an entity of type tFunctionalGroup
     * named "Testers" whose parent has type tGroupTree gets DES_FUNCTIONALGROUP_TESTERS.
     */
    public String getBIEDescription(Entity entity) {
        EntityType type = entity.getType();
        Entity parent = entity.getParent();
        Types types = entity.getTypes();

        // Starting from an empty string means callers receive "" rather than null for entities
        // that no branch matches.
        String des = "";
        // These branches match top-level trees by type only. Because they come before the
        // parent-based checks, an entity of one of these types always gets its tree description,
        // whatever its parent is.
        if (type.equals(types.tTestTree)) {
            des = EntityFactory.DES_TESTTREE;
        } else if (type.equals(types.tDataSetTree)) {
            des = EntityFactory.DES_DATASETTREE;
        } else if (type.equals(types.tActionTree)) {
            des = EntityFactory.DES_ACTIONTREE;
        } else if (type.equals(types.tInterfaceTree)) {
            des = EntityFactory.DES_INTERFACETREE;
        } else if (type.equals(types.tTestSuiteTree)) {
            des = EntityFactory.DES_TESTSUITETREE;
        } else if (type.equals(types.tPictureChecksTree)) {
            des = EntityFactory.DES_PICTURECHECKSTREE;
        } else if (type.equals(types.tRunTree)) {
            des = EntityFactory.DES_RESULT;
        } else if (type.equals(types.tSystemTree)) {
            des = EntityFactory.DES_SYSTEMTREE;
        } else if (type.equals(types.tBuiltinTree)) {
            // The description of the built-in tree is not a constant in this class. It is read
            // from BuiltInActionResource under the key BUILTIN_TREE_DES.
            des = BuiltInActionResource.getInstance().getString("BUILTIN_TREE_DES");
        } else if (type.equals(types.tAdminTree)) {
            des = EntityFactory.DES_ADMINTREE;
        } else if (type.equals(types.tUserTree)) {
            des = EntityFactory.DES_USERTREE;
        } else if (type.equals(types.tUserDefinedFieldTree)) {
            des = EntityFactory.DES_USERDEFINEDFIELDTREE;
        } else if (parent != null
                && parent.getType().equals(types.tBuiltinTree)
                && type.equals(types.tActionFolder)
                && entity.getName().equalsIgnoreCase("System")) {

            // This branch and the two after it apply only to action folders directly under the
            // built-in tree. They pick a resource key by the folder's name, compared without
            // regard to case, so a folder named "system" also gets ACTION_TREE_DES_SYSTEM.
            des = BuiltInActionResource.getInstance().
                    getString("ACTION_TREE_DES_SYSTEM");
        } else if (parent != null
                && parent.getType().equals(types.tBuiltinTree)
                && type.equals(types.tActionFolder)
                && entity.getName().equalsIgnoreCase("Test Support")) {

            des = BuiltInActionResource.getInstance().
                    getString("ACTION_TREE_DES_TEST_SUPPORT");
        } else if (parent != null
                && parent.getType().equals(types.tBuiltinTree)
                && type.equals(types.tActionFolder)
                && entity.getName().equalsIgnoreCase("User Interface")) {

            des = BuiltInActionResource.getInstance().
                    getString("ACTION_TREE_DES_USER_INTERFACE");
        } else if (parent != null
                && parent.getType().equals(types.tAdminTree)
                && type.equals(types.tGroupTree)) {
            // A group tree gets the general functional-group description only when its parent is
            // the admin tree. A group tree with any other parent falls through to the later
            // checks.
            des = EntityFactory.DES_FUNCTIONALGROUP;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("administrators")) {
            // This branch and the following group branches require a tFunctionalGroup whose parent
            // is a tGroupTree, and they choose the text by the group's name. A group under that
            // parent with any other name reaches no branch and gets "".
            des = EntityFactory.DES_FUNCTIONALGROUP_ADMINISTRATOR;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("automation engineers")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_AUTOMATIONENGINEERS;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("automation leads")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_AUTOMATIONLEADS;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("guests")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_GUEST;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("test leads")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_TESTLEADS;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("test managers")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_TESTMANAGERS;
        } else if (parent != null
                && parent.getType().equals(types.tGroupTree)
                && type.equals(types.tFunctionalGroup)
                && entity.getName().equalsIgnoreCase("testers")) {
            des = EntityFactory.DES_FUNCTIONALGROUP_TESTERS;
        } else if (parent != null
                && parent.getType().equals(types.tAdminTree)
                && type.equals(types.tToolTree)) {
            // A tool tree gets DES_TOOLTREE only when its parent is the admin tree. Nested tool
            // trees fail this test and are checked below by name.
            des = EntityFactory.DES_TOOLTREE;
        } else if (parent != null
                && parent.getType().equals(types.tToolTree)
                && type.equals(types.tToolTree)
                && entity.getName().equalsIgnoreCase("External Tool")) {
            // A tool tree nested inside another tool tree gets a description only if it is named
            // "External Tool" or "Test Tool", compared without regard to case.
            des = EntityFactory.DES_TOOLTREE_EXTERNALTOOL;
        } else if (parent != null
                && parent.getType().equals(types.tToolTree)
                && type.equals(types.tToolTree)
                && entity.getName().equalsIgnoreCase("Test Tool")) {
            des = EntityFactory.DES_TOOLTREE_TESTTOOL;
        }
        // The result is either "" or one of the constants or resource strings above. It is never
        // null unless the resource lookup itself returns null.
        return des;
    }
}
