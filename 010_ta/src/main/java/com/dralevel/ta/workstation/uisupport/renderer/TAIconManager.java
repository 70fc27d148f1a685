/*
 * Picks the Swing icon for a tree node, given either an entity or a result object. getImageIcon is
 * the general entry point: it sends shared results and local results to their own helpers and
 * everything else to getIcon(Entity). getIcon(Entity) first handles three special subclasses, then
 * compares the entity's type against a long chain of known types. Interface-related types climb
 * the parent chain through isBelongDefaultInterface to choose a "default" variant. A node type
 * that matches nothing gets null, so callers must handle a missing icon. There is a single shared
 * instance, reached through getInstance.
 */
package com.dralevel.ta.workstation.uisupport.renderer;

import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.FavoriteItem;
import com.dralevel.ta.common.model.entities.LinkedTestModule;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.result.shared.model.ISharedResult;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.service.IResultPictureCheckService;

import java.util.List;

import javax.swing.Icon;

/**
 * Provide icons for tree nodes of entities and results
 * 
 */
public class TAIconManager {

    /**
     * Used only when counting unverified picture checks for a local result fails.
     */
    protected static final Logger logger = LoggerUtils.getLogger(TAIconManager.class);

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class, and the
     * JVM's class initialization makes that creation happen once even under concurrent calls.
     */
    private static class TAIconManagerHolder {
        private static final TAIconManager INSTANCE = new TAIconManager();
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private TAIconManager() {
    }

    public static TAIconManager getInstance() {
        return TAIconManagerHolder.INSTANCE;
    }

    /**
     * The instanceof checks must come before the type chain. An EntityBook is answered entirely by
     * getIcon(EntityBook), so a book whose type that method does not cover gets null here instead
     * of falling through to the type comparisons below.
     */
    public Icon getIcon(Entity entity) {
        if (entity instanceof EntityBook) {
            // Icon depends on checkout state
            return getIcon((EntityBook) entity);
        } else if (entity instanceof FavoriteItem) {
            // Icon in recent
            return getIconForRecentEntity(((FavoriteItem) entity).getFavoriteType());
        } else if (entity instanceof LinkedTestModule) {
            // Icon in linked test module
            return Icons.TEST_MODULE_LINK.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tAction)) {
            // Each branch below compares getType() with a type constant from the entity's own
            // getTypes(), so the first equal constant decides the icon. Several types deliberately
            // share an icon, for example the external-tool, bug-tracker, test-management and LDAP
            // types.
            return Icons.ACTION.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tActionFolder)) {
            return Icons.ACTION_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tActionTree)) {
            return Icons.ACTION_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tAdminTree)) {
            return Icons.ADMIN_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tArgument)) {
            return Icons.ARGUMENT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBuiltinInterfaceTree)) {
            return Icons.BUILTIN_INTERFACE_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBuiltinTree)) {
            return Icons.BUILTIN_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tDataSet)) {
            return Icons.DATASET.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tPictureChecksTree)) {
            return Icons.PICTURE_CHECK_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tPictureCheckFolder)) {
            return Icons.PICTURE_CHECK_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tPictureCheck)) {
            return Icons.PICUTRE_CHECK.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tDataSetFolder)) {
            return Icons.DATASET_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tDataSetTree)) {
            return Icons.DATASET_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tExternalTool)) {
            return Icons.EXTERNAL_TOOL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBugTracker)) {
            return Icons.EXTERNAL_TOOL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBugTrackerTree)) {
            return Icons.TOOL_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestManagement)
                || entity.getType().equals(entity.getTypes().tLDAPTool)) {
            return Icons.EXTERNAL_TOOL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestManagementTree)) {
            return Icons.TOOL_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tFile)) {
            return Icons.FILE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tFileTree)) {
            return Icons.FILE_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tFolder)) {
            return Icons.FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tFunctionalGroup)) {
            return Icons.GROUP_FUNCTIONAL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tGroupTree)) {
            return Icons.GROUP_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tInterface)) {
            // The interface's own setting is read directly; only the exact string "true" selects
            // the default icon, and any other value gives the plain one.
            String value = entity.getSetting(entity.getTypes().sDefaultInterface);
            return value.equals("true") ? Icons.INTERFACE_DEFAULT.getIcon() : Icons.INTERFACE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tInterfaceElement)) {
            // Elements and entities are not interfaces themselves, so the setting is taken from
            // the nearest interface ancestor; with no such ancestor the helper returns "", which
            // selects the plain icon.
            return isBelongDefaultInterface(entity).equals("true") ? Icons.INTERFACE_ELEMENT_DEFAULT.getIcon()
                    : Icons.INTERFACE_ELEMENT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tInterfaceEntity)) {
            return isBelongDefaultInterface(entity).equals("true") ? Icons.INTERFACE_ENTITY_DEFAULT.getIcon()
                    : Icons.INTERFACE_ENTITY.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tInterfaceEntityFolder)) {
            return Icons.INTERFACE_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tInterfaceTree)) {
            return Icons.INTERFACE_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tProject)) {
            return Icons.PROJECT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tProjectRequirementTree)) {
            return Icons.REQUIREMENT_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tReport)) {
            return Icons.REPORT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tReportTree)) {
            return Icons.REPORT_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tRequirement)) {
            return Icons.REQUIREMENT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tRequirementFolder)) {
            return Icons.REQUIREMENT_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tRequirementTool)) {
            return Icons.REQUIREMENT_TOOL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tResult)) {
            // The cast assumes every entity of type tResult is a ResultEntity.
            ResultEntity result = (ResultEntity) entity;
            // Baseline is checked first, so a baseline result that also has unverified picture
            // checks still shows the baseline icon.
            if (result.isBaseline()) {
                return Icons.RESULT_BASELINE.getIcon();
            }

            // Uses the flag stored on the entity; unlike getIconOfLocalResult, this path never
            // calls the picture-check service.
            if (result.isContainUnverifiedPictureChecks()) {
                return Icons.RESULT_UNVERIFY_PICTURE_CHECK.getIcon();
            }

            return Icons.RESULT.getIcon();

        } else if (entity.getType().equals(entity.getTypes().tResultFolder)) {
            return Icons.RESULT_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tRunTree)) {
            return Icons.RESULT_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tServer)) {
            return Icons.REPOSITORY.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestCase)) {
            return Icons.TEST_CASE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestCaseResult)) {
            return Icons.RESULT_TEST_CASE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestStep)) {
            return Icons.TEST_STEP.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestStepResult)) {
            return Icons.RESULT_TEST_STEP.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestFolder)) {
            return Icons.TEST_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestModule)) {
            return Icons.TEST_MODULE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestObjective)) {
            return Icons.TEST_OBJECTIVE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestTool)) {
            return Icons.TEST_TOOL.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestTree)) {
            return Icons.TEST_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tToolTree)) {
            return Icons.TOOL_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tUnit)) {
            return Icons.UNIT.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tUser)) {
            return Icons.USER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tUserTree)) {
            return Icons.USER_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tSystemTree)) {
            return Icons.SYSTEM_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tSystemsAndConfigurations)) {
            return Icons.SYSTEM_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tConfiguration)) {
            return Icons.SYSTEM_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tConfigurationTree)) {
            return Icons.SYSTEM_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tConfigurationElement)) {
            return Icons.VERSION.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tSystem)) {
            return Icons.SYSTEM.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tVersion)) {
            return Icons.VERSION.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tUserDefinedFieldTree)) {
            return Icons.FIELD_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tSettingtype)) {
            return Icons.FIELD.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestSuite)) {
            return Icons.TEST_SUITE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestSuiteFolder)) {
            return Icons.TEST_SUITE_FOLDER.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tTestSuiteTree)) {
            return Icons.TEST_SUITE_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBugTree) || entity.getType().equals(entity.getTypes().tBugEntity)) {
            return Icons.BUG_TREE.getIcon();
        } else if (entity.getType().equals(entity.getTypes().tBranch)) {
            return Icons.BRANCH.getIcon();
        }
        // Reached when the type matches none of the branches above.
        return null;
    }

    /**
     * Takes the favorite's type code as a string and compares it exactly, so a code with extra
     * characters or leading zeros matches nothing. Any code not listed returns null.
     */
    public Icon getIconForRecentEntity(String entityType) {
        if (entityType.equals("41")) {
            return Icons.DATASET.getIcon();
        } else if (entityType.equals("36")) {
            return Icons.TEST_MODULE.getIcon();
        } else if (entityType.equals("47")) {
            return Icons.ACTION.getIcon();
        } else if (entityType.equals("52")) {
            return Icons.INTERFACE_ENTITY.getIcon();
        } else if (entityType.equals("317")) {
            return Icons.PICUTRE_CHECK.getIcon();
        } else if (entityType.equals("44")) {
            return Icons.RESULT.getIcon();
        } else if (entityType.equals("337")) {
            return Icons.TEST_SUITE.getIcon();
        }
        return null;
    }

    /**
     * Picks an icon from checkout state first, then type. "Checked out by me" is tested before
     * "checked out elsewhere", so if both flags were set the own-checkout icon wins.
     */
    public Icon getIcon(EntityBook book) {
        if (book.isCheckedOutByMe()) {
            // Only test modules, actions, data sets and interface entities have checkout icons;
            // any other type in this branch drops through to the null at the end.
            if (book.getType().equals(book.getTypes().tTestModule)) {
                return Icons.TEST_MODULE_CHECKED_OUT.getIcon();
            } else if (book.getType().equals(book.getTypes().tAction)) {
                return Icons.ACTION_CHECKED_OUT.getIcon();
            } else if (book.getType().equals(book.getTypes().tDataSet)) {
                return Icons.DATASET_CHECKED_OUT.getIcon();
            } else if (book.getType().equals(book.getTypes().tInterfaceEntity)) {
                // The default-interface test climbs the parents exactly as in getIcon(Entity), so
                // a checked-out interface entity keeps its default/plain distinction.
                return isBelongDefaultInterface(book).equals("true") ? Icons.INTERFACE_ENTITY_DEFAULT_CHECKED_OUT
                        .getIcon() : Icons.INTERFACE_ENTITY_CHECKED_OUT.getIcon();
            }
        } else if (book.isCheckedElseWhere()) {
            if (book.getType().equals(book.getTypes().tTestModule)) {
                return Icons.TEST_MODULE_CHECKED_OUT_OTHER.getIcon();
            } else if (book.getType().equals(book.getTypes().tAction)) {
                return Icons.ACTION_CHECKED_OUT_OTHER.getIcon();
            } else if (book.getType().equals(book.getTypes().tDataSet)) {
                return Icons.DATASET_CHECKED_OUT_OTHER.getIcon();
            } else if (book.getType().equals(book.getTypes().tInterfaceEntity)) {
                return isBelongDefaultInterface(book).equals("true") ? Icons.INTERFACE_ENTITY_DEFAULT_CHECKED_OUT_OTHER
                        .getIcon() : Icons.INTERFACE_ENTITY_CHECKED_OUT_OTHER.getIcon();
            }
        } else {
            if (book.getType().equals(book.getTypes().tTestModule)) {
                return Icons.TEST_MODULE.getIcon();
            } else if (book.getType().equals(book.getTypes().tAction)) {
                // The built-in variant is offered only when the book is not checked out; a
                // checked-out built-in action shows the ordinary checked-out action icon.
                if (book.isBuiltInEntity())
                    return Icons.BUILTIN_ACTION.getIcon();
                else
                    return Icons.ACTION.getIcon();
            } else if (book.getType().equals(book.getTypes().tDataSet)) {
                return Icons.DATASET.getIcon();
            } else if (book.getType().equals(book.getTypes().tInterfaceEntity)) {
                return isBelongDefaultInterface(book).equals("true") ? Icons.INTERFACE_ENTITY_DEFAULT.getIcon()
                        : Icons.INTERFACE_ENTITY.getIcon();
            }
        }
        // Also reached for a type outside the four handled ones in any state, for example an
        // EntityBook whose type is tFolder.
        return null;
    }

    /**
     * The result keeps its unverified picture-check count, with -1 meaning "not computed yet". The
     * first call asks the picture-check service and stores the count, so later calls for the same
     * result reuse it without another service call.
     */
    private Icon getIconOfLocalResult(Result result) {
        try {
            // For example, a new result holds -1; the service returns a list of 3 models, the
            // count becomes 3, and the check below gives the unverified icon. Any later call sees
            // 3 and skips the service.
            if (result.getNumberOfUnverifiedPicChecks() == -1) {
                // call to get number of uncheckPictures
                IResultPictureCheckService pictureCheckService = ServiceFactory.instance().get(IResultPictureCheckService.class);
                List<CPPictureCheckModel> lst = pictureCheckService.getListUnverifyPictureChecks(result);
                // A null list is stored as 0, so it shows the plain icon and is not queried again.
                if (lst != null)
                    result.setNumberOfUnverifiedPicChecks(lst.size());
                else
                    result.setNumberOfUnverifiedPicChecks(0);
            }
        } catch (Exception ex) {
            logger.error("Error in getImageIcon, details ", ex);
            // Storing 0 on failure ends the retrying: the sentinel is gone, so a broken service is
            // not called again for this result and the plain icon is shown.
            result.setNumberOfUnverifiedPicChecks(0);
        }

        // Any positive count selects the warning icon; 0 gives the plain result icon.
        if (result.getNumberOfUnverifiedPicChecks() > 0) {
            return Icons.RESULT_UNVERIFY_PICTURE_CHECK.getIcon();
        }
        return Icons.RESULT.getIcon();
    }

    /**
     * Two flags give four icons: whether the shared result may be deleted picks the family, and
     * the unverified-picture flag picks the variant inside it.
     */
    private Icon getIconOfSharedResult(ISharedResult sharedResult) {
        if (!sharedResult.isEligibleForDeletion()) {
            if (sharedResult.isUnverifyCheckPicture())
                return Icons.UNABLE_DELETED_RESULT_UNVERIFY_PICTURE_CHECK.getIcon();
            else
                // icon unable delete of shared result
                return Icons.ICON_UNABLE_DELETE_RESULT.getIcon();
        } else// normal result icon
        {
            if (sharedResult.isUnverifyCheckPicture())
                return Icons.RESULT_UNVERIFY_PICTURE_CHECK.getIcon();
            else
                return Icons.RESULT.getIcon();
        }
    }

    /**
     * @param object
     * @return image icon of result in result explorer
     */
    public Icon getImageIcon(Object object) {
        // Stays null for an object of none of the three kinds, including null, since instanceof is
        // false for null.
        Icon icon = null;

        // The shared-result check comes first, so an object that is both an ISharedResult and a
        // Result gets the shared-result icons.
        if (object instanceof ISharedResult) {
            return getIconOfSharedResult((ISharedResult) object);
        }

        if (object instanceof Result) {
            return getIconOfLocalResult((Result) object);
        }

        // Entity is tested last, so local and shared results never reach the entity type chain
        // even if they are also entities.
        if (object instanceof Entity) {
            return getIcon((com.dralevel.ta.common.model.entities.Entity) object);
        }
        return icon;
    }

    /**
     * Starts from the parent, not the entity itself, and walks up until it meets an entity of type
     * tInterface or runs out of parents. It returns that interface's default-interface setting, or
     * "" when there is no interface ancestor. For example, element, then entity folder, then an
     * interface whose setting is "true" returns "true". Callers compare the result with "true", so
     * "" and any other value count as not default.
     */
    public String isBelongDefaultInterface(Entity book) {
        Entity entity = book.getParent();

        // Type constants come from the starting entity's getTypes(), so every ancestor is compared
        // against the same set of constants.
        while (entity != null && !entity.getType().equals(book.getTypes().tInterface)) {
            entity = entity.getParent();
        }

        // The empty string, rather than null, lets callers call equals on the result directly.
        String value = "";
        if (entity != null) {
            value = entity.getSetting(book.getTypes().sDefaultInterface);
        }
        return value;
    }

}
