/*
 * Supplies fixed description texts for built-in tree nodes, tool nodes and functional groups, and
 * acts as a process-wide singleton that loads an entity creator implementation by class name and
 * forwards entity creation to it. getEntityTypeByName maps a type name to one of the EntityType
 * fields of a given Types object by comparing against each field's name in a fixed order.
 * getBIEDescription picks one of the description constants for an entity from its own type, then
 * from its parent's type combined with its own type and, for some nodes, its name compared
 * ignoring case, and falls back to an empty string.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

public class EntityFactory {
	/**
	 * Used only by the constructor, to report a failure to load the entity creator implementation.
	 */
	private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.EntityFactory");

    /**
     * Returned by getBIEDescription for any entity whose type is tTestTree, whatever its parent.
     */
    public static final String DES_TESTTREE = "This folder contains all the projects test modules which are composed of "
            + "test cases and test objectives.  Test cases divide test lines into logical groupings, and test objectives "
            + "are statements which detail the test module.";

    public static final String DES_DATASETTREE = "This is the set of data containing sequences of values which are used "
            + "in automation testing of the application under test.";

    /**
     * Returned for an entity of type tActionTree; the built-in action folders have their own texts
     * further down.
     */
    public static final String DES_ACTIONTREE = "All user-created actions that perform operations and checks in "
            + "automation testing of the application under test are included in this section.";

    public static final String DES_INTERFACETREE = "Interface entities and elements, which are used to associate the "
            + "interfaces in the application under test to the corresponding VelraVex windows and controls, are "
            + "included in this section.";

    public static final String DES_TESTSUITETREE = "Test suites are used to organize and execute test modules based on "
            + "certain criteria. They provide the flexibility in managing execution plans.";

    public static final String DES_PICTURECHECKSTREE = "This folder contains picture checks that are shared among "
            + "different modules in a project.";

    public static final String DES_RESULT = "After executing a module in a project, a test result is automatically "
            + "generated and saved in this folder.";

    public static final String DES_SYSTEMTREE = "Any number of system and platform trees may be created to test incremental "
            + "changes in the application under test (AUT) over time in a linear form or a branching tree-like structure "
            + "representing different version or sub-version.  One solution is to link variations based upon the user-defined "
            + "model of various systems which affect the behavior of the AUT.";

    public static final String DES_BUILTINTREE = "This section contains VelraVex supplied built-in actions for system "
            + "input and output operations, test handling and data support, and user interface capture and manipulation.";

    public static final String DES_ADMINTREE = "This section contains tools for administrator to set external test managers "
            + "and harness, to create user profiles and permission, to assign roles to functional groups, and to create "
            + "user-defined fields for items, such as Test Module, Test Case, Test Objective, etc\u2026";

    public static final String DES_TOOLTREE = "The Test tool consists of the VelraVex automation playback and the harness "
            + "programs you create in the programming language of your choice.";

    /**
     * Returned for a tGroupTree whose parent is the admin tree; each functional group below it has
     * its own text chosen by name.
     */
    public static final String DES_FUNCTIONALGROUP = "Functional group is a feature that controls the working environment of "
            + "user accounts.  Users in the same functional group have the same permissions.  There are seven predefined "
            + "functional groups ranging from the most privileged (administrators) to the least privileged (guest). ";

    public static final String DES_USERTREE = "Authorized user can create and manage user profiles and permissions, and "
            + "make user reports.";

    public static final String DES_USERDEFINEDFIELDTREE = "You can define your own fields for items, such as Test Module, "
            + "Test Case, Test Objective, etc., with the names that you choose and assign them a value type.";

    /**
     * Returned for a tActionFolder named System, compared ignoring case, whose parent is the
     * built-in tree.
     */
    public static final String DES_ACTIONTREE_SYSTEM = "System built-in actions allow your tests to interact with the host "
            + "operating system and perform other miscellaneous functions.";

    public static final String DES_ACTIONTREE_TESTSUPPORT = "The Test Support category of built-in actions includes actions "
            + "which perform execution control, test resource declaration, test documentation, and reporting.";

    public static final String DES_ACTIONTREE_USERINTERFACE = "User interface built-in actions are actions which interact "
            + "with the application under test.";

    /**
     * Returned for a tToolTree named External Tool, compared ignoring case, nested directly in
     * another tool tree.
     */
    public static final String DES_TOOLTREE_EXTERNALTOOL = "External tool offers a way for VelraVex to integrate with "
            + "tools that complement with the features provided in VelraVex.";

    public static final String DES_TOOLTREE_QC = "The Quality Center external tool establishes the connection between "
            + "VelraVex repository and HP Quality Center database.";

    public static final String DES_TOOLTREE_TFS = "The Team Foundation Server external tool establishes the connection between "
            + "VelraVex repository and Microsoft Team Foundation Server.";

    public static final String DES_TOOLTREE_ZEPHYR = "The Zephyr Server external tool establishes the connection between "
            + "VelraVex repository and Zephyr Server.";

    public static final String DES_TOOLTREE_TESTTOOL = "The Test tool consists of the VelraVex automation playback and "
            + "the harness programs you create in the programming language of your choice.";

    public static final String DES_TOOLTREE_PLAYBACK = "VelraVex has built-in default automation playback program called "
            + "taplayback.exe which is a program that interprets and executes action lines in the automation test sequence.";

    public static final String DES_TOOLTREE_CSHARP = "The C# harness test tool is designed to allow the user to customize "
            + "harness written in C# to interpret and execute action lines in the automation test sequence.";

    public static final String DES_TOOLTREE_JAVA = "The Java harness test tool is designed to allow the user to customize "
            + "harness written in Java to interpret and execute action lines in the automation test sequence.";

    public static final String DES_TOOLTREE_PYTHON = "The Python harness test tool is designed to allow the user to "
            + "customize harness written in Python to interpret and execute action lines in the automation test sequence.";

    /**
     * The functional group texts are chosen by the group's name, compared ignoring case, when its
     * parent is a tGroupTree.
     */
    public static final String DES_FUNCTIONALGROUP_ADMINISTRATOR = "Users belonging to the \"administrators\" functional "
            + "group have all permissions and the ability to manage users and repositories.";

    public static final String DES_FUNCTIONALGROUP_AUTOMATIONENGINEERS = "Users belonging to the \"automation engineers\" "
            + "functional group can work on pre-assigned or unassigned actions definitions and interfaces.";

    public static final String DES_FUNCTIONALGROUP_AUTOMATIONLEADS = "Users belonging to the \"automation leads\" functional "
            + "group can work on all actions definitions and interface entities in the project.";

    /**
     * Returned for a functional group named guests, compared ignoring case.
     */
    public static final String DES_FUNCTIONALGROUP_GUEST = "Users belonging to the \"guest\" functional group only have "
            + "reading authorization.";

    public static final String DES_FUNCTIONALGROUP_TESTLEADS = "Users belonging to the \"test leads\" functional group can "
            + "work on all test modules and data sets.";

    public static final String DES_FUNCTIONALGROUP_TESTMANAGERS = "Users belonging to the \"test managers\" functional group "
            + "have a broad authority on the project.";

    public static final String DES_FUNCTIONALGROUP_TESTERS = "Users belonging to the \"testers\"\u009d functional group can only "
            + "work on pre-assigned or unassigned test modules and data sets.";

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when Holder is first initialized,
     * which happens on the first instance() call, and class initialization guarantees this runs
     * once even with concurrent callers.
     */
    private static class Holder {
        public static EntityFactory INSTANCE = new EntityFactory();
    }

    /**
     * Set by reflection in the constructor; stays null if loading failed, and then
     * createEntityInstance throws NullPointerException.
     */
    private EntityCreator entityCreator;

    /**
     * Prevent instantiation of object, use the instance() method to obtain an
     * instance.
     */
    private EntityFactory() {
        // The implementation class is looked up by name at runtime, so it must be on the
        // classpath, have an accessible no-argument constructor and implement EntityCreator.
        try {
            Class<?> clazz = Class.forName("com.dralevel.ta.core.model.entities.EntityCreatorImpl");
            entityCreator = (EntityCreator) clazz.newInstance();
        } catch (Exception e) {
        	logger.error("EntityFactory() cause by: ", e);
        }
    }

    /**
     * Return an instance of this class
     *
     * @return an instance of this class.
     */
    public static EntityFactory instance() {
        // The first call triggers Holder initialization and so runs the private constructor
        // exactly once.
        return Holder.INSTANCE;
    }

    /**
     * May return null when the constructor could not load the implementation.
     */
    public EntityCreator getEntityCreator() {
        return entityCreator;
    }

    /**
     * Creates and returns a new Entity instance through the loaded entity
     * creator.
     */
    public Entity createEntityInstance(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        // Arguments are passed through unchanged; any validation is up to the loaded
        // implementation.
        return entityCreator.createEntityInstance(es, id, entType, entProject, name);
    }

    /**
     * Get the EntityType instance of the given types whose name matches the
     * given string value.
     *
     * @param types
     * @param entityTypeName
     * @return EntityType, or null if no type matches
     */
    public EntityType getEntityTypeByName(Types types, String entityTypeName) {
        // entityTypeName must not be null, since equals is called on it, so a null name throws
        // NullPointerException instead of returning null. Comparisons are case-sensitive and run
        // in this order, so the first field whose name matches wins; e.g. a name equal to
        // types.tAction.getName() fails the tTestModule test and returns tAction at the second
        // one. Every field tried before a match must be non-null, because getName() is called on
        // it.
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
            // Reached for any name that matches none of the listed fields, including names of
            // types such as tDataSetTree or tActionTree that this chain does not test.
            return null;
        }
    }

    /**
     * This method is for getting built-in description of the entities.
     *
     * @param entity
     * @return built-in description, or an empty string if there is none
     */
    public String getBIEDescription(Entity entity) {
        // entity, its type and its Types must be non-null; the parent may be null, which only
        // skips the parent-based checks below.
        EntityType type = entity.getType();
        Entity parent = entity.getParent();
        Types types = entity.getTypes();

        // Tree root types are matched by type alone, before the parent is examined, so for these
        // types the parent never changes the result.
        if (type.equals(types.tTestTree)) {
            return DES_TESTTREE;
        }
        if (type.equals(types.tDataSetTree)) {
            return DES_DATASETTREE;
        }
        if (type.equals(types.tActionTree)) {
            return DES_ACTIONTREE;
        }
        if (type.equals(types.tInterfaceTree)) {
            return DES_INTERFACETREE;
        }
        if (type.equals(types.tTestSuiteTree)) {
            return DES_TESTSUITETREE;
        }
        if (type.equals(types.tPictureChecksTree)) {
            return DES_PICTURECHECKSTREE;
        }
        if (type.equals(types.tRunTree)) {
            return DES_RESULT;
        }
        if (type.equals(types.tSystemTree)) {
            return DES_SYSTEMTREE;
        }
        if (type.equals(types.tBuiltinTree)) {
            return DES_BUILTINTREE;
        }
        if (type.equals(types.tAdminTree)) {
            return DES_ADMINTREE;
        }
        if (type.equals(types.tUserTree)) {
            return DES_USERTREE;
        }
        if (type.equals(types.tUserDefinedFieldTree)) {
            return DES_USERDEFINEDFIELDTREE;
        }

        // From here the result depends on the parent's type paired with the entity's own type and,
        // for folders, groups and tools, also on the name compared ignoring case. For example, a
        // tActionFolder named "test support" whose parent is a tBuiltinTree returns
        // DES_ACTIONTREE_TESTSUPPORT, while the same folder under any other parent falls through
        // to the empty string.
        if (parent != null) {
            if (parent.getType().equals(types.tBuiltinTree)) {
                if (type.equals(types.tActionFolder)) {
                    if (entity.getName().equalsIgnoreCase("System")) {
                        return DES_ACTIONTREE_SYSTEM;
                    }
                    if (entity.getName().equalsIgnoreCase("Test Support")) {
                        return DES_ACTIONTREE_TESTSUPPORT;
                    }
                    if (entity.getName().equalsIgnoreCase("User Interface")) {
                        return DES_ACTIONTREE_USERINTERFACE;
                    }
                }
            }
            // A tGroupTree directly under the admin tree gets the general functional-group text;
            // its children are handled by the next block.
            if (parent.getType().equals(types.tAdminTree)) {
                if (type.equals(types.tGroupTree)) {
                    return DES_FUNCTIONALGROUP;
                }
            }
            // Only the seven names below produce a description; any other functional group name
            // falls through to the empty string.
            if (parent.getType().equals(types.tGroupTree)) {
                if (type.equals(types.tFunctionalGroup)) {
                    if (entity.getName().equalsIgnoreCase("administrators")) {
                        return DES_FUNCTIONALGROUP_ADMINISTRATOR;
                    }
                    if (entity.getName().equalsIgnoreCase("automation engineers")) {
                        return DES_FUNCTIONALGROUP_AUTOMATIONENGINEERS;
                    }
                    if (entity.getName().equalsIgnoreCase("automation leads")) {
                        return DES_FUNCTIONALGROUP_AUTOMATIONLEADS;
                    }
                    if (entity.getName().equalsIgnoreCase("guests")) {
                        return DES_FUNCTIONALGROUP_GUEST;
                    }
                    if (entity.getName().equalsIgnoreCase("test leads")) {
                        return DES_FUNCTIONALGROUP_TESTLEADS;
                    }
                    if (entity.getName().equalsIgnoreCase("test managers")) {
                        return DES_FUNCTIONALGROUP_TESTMANAGERS;
                    }
                    if (entity.getName().equalsIgnoreCase("testers")) {
                        return DES_FUNCTIONALGROUP_TESTERS;
                    }
                }
            }
            // A tToolTree directly under the admin tree gets the general tool text; tool trees
            // nested inside it are matched by name in the next block.
            if (parent.getType().equals(types.tAdminTree)) {
                if (type.equals(types.tToolTree)) {
                    return DES_TOOLTREE;
                }
            }
            // A tool tree nested in another tool tree gets a text only for the names External Tool
            // and Test Tool; other names return empty.
            if (parent.getType().equals(types.tToolTree)) {
                if (type.equals(types.tToolTree)) {
                    if (entity.getName().equalsIgnoreCase("External Tool")) {
                        return DES_TOOLTREE_EXTERNALTOOL;
                    }
                    if (entity.getName().equalsIgnoreCase("Test Tool")) {
                        return DES_TOOLTREE_TESTTOOL;
                    }
                }
            }
        }
        // Returns an empty string, not null, when no rule matched, so callers can use the result
        // without a null check.
        return "";
    }
}
