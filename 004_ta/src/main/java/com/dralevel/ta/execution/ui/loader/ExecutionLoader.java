/*
 * Sets up the execution bundle. Its install hooks grant guest permissions, register event handlers
 * and place the Execute and debugger actions in the main menu, the explorer and list-view context
 * menus and the main toolbar. They also bind implementations of the execution and debugging
 * services. Menu and toolbar entries go through the MenuManager and ToolbarManager that are
 * fetched once when the loader is built. Most registrations create their own action and model
 * instance, keyed by a bundle id, an entity type id, a group name and an order.
 */
package com.dralevel.ta.execution.ui.loader;

import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;
import com.dralevel.ta.client.core.ui.toolbar.ToolbarManager;
import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.permissions.PermissionGroups;
import com.dralevel.ta.controllersanddevices.ui.BaseConfigInfoUpdateHandler;
import com.dralevel.ta.controllersanddevices.ui.ControllerAndDeviceHandler;
import com.dralevel.ta.core.bundle.BundleLoader;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.KeyboardUtils;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.execution.ui.action.UIAction_Execute;
import com.dralevel.ta.execution.ui.action.UIAction_ExecuteRelatedTest;
import com.dralevel.ta.execution.ui.action.UIAction_MultiExecute;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugCallStack;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugDisableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugEnableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugEnableDisableBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugGo;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugRemoveAllBreakpoints;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugRemoveBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugResult;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugSetBreakpoint;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugSkipAllBreakpoints;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugStepInto;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugStepOut;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugStepOver;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugStop;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugViewReport;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugViewSettings;
import com.dralevel.ta.execution.ui.debugger.UIAction_DebugViewVariables;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.workstation.core.MainMenuType;
import com.dralevel.ta.workstation.core.WSBundleType;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.CloseService;
import com.dralevel.ta.workstation.service.EntityValidator;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;
import com.dralevel.ta.workstation.service.impl.WSEntityCreatorServiceImpl;
import com.dralevel.ta.workstation.service.editor.breakpoint.EditorBreakpointService;
import com.dralevel.ta.workstation.service.editor.breakpoint.WSDebugService;
import com.dralevel.ta.workstation.service.editor.breakpoint.impl.EditorBreakpointServiceImpl;
import com.dralevel.ta.workstation.service.editor.breakpoint.impl.WSDebugServiceImpl;
import com.dralevel.ta.workstation.service.execution.BatchFileGenerationService;
import com.dralevel.ta.workstation.service.execution.ExecutingService;
import com.dralevel.ta.workstation.service.execution.impl.BatchFileGenerationServiceImpl;
import com.dralevel.ta.workstation.service.execution.impl.ExecutingServiceImpl;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;

public class ExecutionLoader extends BundleLoader {

    /**
     * Fetched during construction, so the factory must already provide these services when the
     * loader is instantiated.
     */
    private final MenuManager menuManager = ServiceFactory.instance().get(MenuManager.class);

    private final ToolbarManager toolbarManager = ServiceFactory.instance().get(ToolbarManager.class);

    private final String GROUP_NAME = "Execution";

    /**
     * These entity type ids receive the list-view multi-execute item; the list is filled once in
     * the constructor and read only by registerContextMenuMultiExecute.
     */
    private final List<String> listviewApplicableEntityTypeIds;

    public ExecutionLoader() {
        listviewApplicableEntityTypeIds = getListViewApplicableEntityTypeIds();
    }

    private final List<String> getListViewApplicableEntityTypeIds() {
        // Arrays.asList returns a fixed-size list, so ids cannot be added to it or removed from it
        // later.
        return Arrays.asList("36", "337", "338", "339");
    }

    @Override
    protected void installPermission() {
        // The entries are fully qualified class names, so renaming or moving either action class
        // changes what is added here.
        PermissionGroups.Group.GUESTS.add(UIAction_Execute.class.getName());
        PermissionGroups.Group.GUESTS.add(UIAction_MultiExecute.class.getName());
    }

    @Override
    protected void installEvents() throws Exception {
        ServiceEvent serviceEvent = ServiceFactory.instance().get(ServiceEvent.class);

        // ExecuteDialogHandler is the singleton that the debug-start action also uses to hold its
        // dialog, while the two controller and device handlers are created fresh.
        serviceEvent.registerEvent(ExecuteDialogHandler.instance());
        serviceEvent.registerEvent(new ControllerAndDeviceHandler());
        serviceEvent.registerEvent(new BaseConfigInfoUpdateHandler());
    }

    @Override
    protected void installIcons() {
    }

    @Override
    protected void installMenus() {
        // Execute is registered before Debug, and their groups carry orders 1 and 2.
        registerMainMenuExecute();
        registerMainMenuDebug();
    }

    /** The debugger's actions, in the main Execution menu after Execute. */
    private void registerMainMenuDebug() {
        String bundleId = WSBundleType.MAIN_MENU.getName();
        String entityTypeId = MainMenuType.MAIN_MENU_EXECUTION.getName();
        // Seventeen actions, each a new instance, and the array order is the order in which
        // registerMenu receives them inside the "Debug" group.
        UIAction[] actions = { new UIAction_DebugGo(), new UIAction_DebugStepInto(), new UIAction_DebugStepOver(),
                new UIAction_DebugStepOut(), new UIAction_DebugStop(), new UIAction_DebugSetBreakpoint(),
                new UIAction_DebugEnableBreakpoint(), new UIAction_DebugDisableBreakpoint(),
                new UIAction_DebugEnableDisableBreakpoint(), new UIAction_DebugRemoveBreakpoint(),
                new UIAction_DebugRemoveAllBreakpoints(), new UIAction_DebugSkipAllBreakpoints(),
                new UIAction_DebugCallStack(), new UIAction_DebugResult(), new UIAction_DebugViewReport(),
                new UIAction_DebugViewSettings(), new UIAction_DebugViewVariables() };
        for (int i = 0; i < actions.length; i++) {
            menuManager.registerMenu(bundleId, entityTypeId, "Debug", 2, new MenuItemModel(actions[i]));
        }
    }

    private void registerMainMenuExecute() {
        String bundleId = WSBundleType.MAIN_MENU.getName();
        String entityTypeId = MainMenuType.MAIN_MENU_EXECUTION.getName();
        MenuItemModel item = new MenuItemModel(new UIAction_Execute());
        item.setNemonic(KeyEvent.VK_E);
        item.setCaption(UIResource.getString("CAPTION_MENU_EXECUTE1"));
        item.setIcon(Icons.TOOLBAR_EXECUTE.getIcon());
        // The default accelerator is F9 with Shift plus the modifier that
        // KeyboardUtils.getCTRLKey() returns. On Windows this is overwritten with F9 plus that
        // modifier alone, so Shift is needed only on other systems.
        item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyboardUtils.getCTRLKey() | ActionEvent.SHIFT_MASK));
        if (OSUtils.isWindows()) {
            item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyboardUtils.getCTRLKey()));
        }
        menuManager.registerMenu(bundleId, entityTypeId, GROUP_NAME, 1, item);
    }

    private void registerContextMenuExecute() {
        String bundleId = WSBundleType.EXPLORER.getName();
        String caption = UIResource.getString("CAPTION_MENU_EXECUTE");
        // Every explorer Execute item registered here shares plain F9 with no modifier, unlike the
        // main-menu accelerator.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
        List<String> explorerApplicableEntityTypeIds = Arrays.asList("34", "36", "35");
        registerContextMenuExecute(bundleId, caption, keyStroke, explorerApplicableEntityTypeIds);

        // The second batch uses the test-suite caption, and the project-root item below receives
        // this reassigned caption rather than the first one.
        explorerApplicableEntityTypeIds = Arrays.asList("339", "338", "337");
        caption = UIResource.getString("CAPTION_MENU_EXECUTE_TEST_SUITE");
        registerContextMenuExecute(bundleId, caption, keyStroke, explorerApplicableEntityTypeIds);

        // Execution menu on Project root
        regerterContextMenuExecuteOnProject(menuManager, bundleId, caption, keyStroke);
    }

    private void registerContextMenuExecute(String bundleId, String caption, KeyStroke keyStroke,
            List<String> explorerApplicableEntityTypeIds) {
        // Each type id gets its own item and its own UIAction_Execute, all at index 1 in group "2"
        // with order 2 and mnemonic X.
        for (String entityTypeId : explorerApplicableEntityTypeIds) {
            MenuItemModel item = new MenuItemModel(new UIAction_Execute(), caption, KeyEvent.VK_X,
                    Icons.TOOLBAR_EXECUTE.getIcon(), keyStroke);
            item.setIndex(1);
            menuManager.registerMenu(bundleId, entityTypeId, "2", 2, item);
        }
    }

    // Execution menu on Project root
    private void regerterContextMenuExecuteOnProject(MenuManager menuManager, String bundleId, String caption,
            KeyStroke keyStroke) {
        // The menu manager arrives as a parameter, but the only call passes the field, so both
        // refer to the same manager.
        MenuItemModel item = new MenuItemModel(new UIAction_Execute(), caption, KeyEvent.VK_X,
                Icons.TOOLBAR_EXECUTE.getIcon(), keyStroke);
        item.setIndex(2);
        menuManager.registerMenu(bundleId, "2", "1", 1, item);
    }

    private void registerContextMenuMultiExecute() {
        String bundleId = WSBundleType.LISTVIEW.getName();
        String caption = UIResource.getString("CAPTION_MENU_EXECUTE");
        // List-view items run UIAction_MultiExecute and, unlike the explorer items, carry no
        // accelerator.
        for (String entityTypeId : listviewApplicableEntityTypeIds) {
            MenuItemModel item = new MenuItemModel(new UIAction_MultiExecute(), caption, KeyEvent.VK_X);
            item.setIndex(1);
            item.setIcon(Icons.TOOLBAR_EXECUTE.getIcon());
            menuManager.registerMenu(bundleId, entityTypeId, "2", 2, item);
        }

        // Execute menu in the test modules list of a test suite
        bundleId = WSBundleType.LISTVIEW_TEST_MODULES_OF_TEST_SUITE.getName();
        // This bundle gets a single item keyed to "337", an id that also appears in the loop above
        // but under a different bundle.
        MenuItemModel item = new MenuItemModel(new UIAction_MultiExecute(), caption, KeyEvent.VK_X);
        item.setIndex(1);
        item.setIcon(Icons.TOOLBAR_EXECUTE.getIcon());
        menuManager.registerMenu(bundleId, "337", "execute", 2, item);
    }

    private void registerButtonExecute() {
        String groupName = "Execute";
        int groupOrder = 3;
        String bundleId = WSBundleType.MAIN_TOOLBAR.getName();
        // The button has empty text, so it shows only the execute icon and the tooltip, and its
        // name is generated by the naming convention for buttons.
        ButtonModel item = getButtonModel(new UIAction_Execute(),
                NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "execute"), "",
                UIResource.getString("CAPTION_TT_EXECUTE"));
        toolbarManager.registerToolbar(bundleId, groupName, groupOrder, item);
    }

    private ButtonModel getButtonModel(UIAction action, String name, String text, String tooltip) {
        ButtonModel item = new ButtonModel(action, name, text);
        // Every button built here gets the execute icon, whatever action is passed in.
        item.setIcon(Icons.TOOLBAR_EXECUTE.getIcon());
        item.setTooltip(tooltip);
        return item;
    }

    @Override
    protected void initiallize() {
    }

    @Override
    protected void installContextMenus() {
        registerContextMenuExecute();
        registerContextMenuMultiExecute();
        // Results in the explorer are keyed by the Result class's canonical name instead of a
        // numeric type id, and the action is passed as a class rather than as an instance.
        menuManager.registerContextMenu(WSBundleType.EXPLORER.getName(), Result.class.getCanonicalName(), "execute",
                1, 1, null, UIAction_ExecuteRelatedTest.class, 0, Icons.TOOLBAR_EXECUTE.getIcon());
    }

    @Override
    protected void installServices() {
        ServiceReference.instance().register(ExecutingService.class, ExecutingServiceImpl.class);
        ServiceReference.instance().register(BatchFileGenerationService.class, BatchFileGenerationServiceImpl.class);
        ServiceReference.instance().register(CloseService.class, ExecuteDialogCloseService.class);
        ServiceReference.instance().register(WSDebugService.class, WSDebugServiceImpl.class);
        ServiceReference.instance().register(EditorBreakpointService.class, EditorBreakpointServiceImpl.class);
        // The validator and the entity creator are bound only when nothing is registered yet, so
        // an implementation installed earlier is kept; the five bindings above are always made.
        if (ServiceReference.instance().get(EntityValidator.class) == null) {
            ServiceReference.instance().register(EntityValidator.class, ExecutionEntityValidator.class);
        }
        if (ServiceReference.instance().get(WSEntityCreatorService.class) == null) {
            ServiceReference.instance().register(WSEntityCreatorService.class, WSEntityCreatorServiceImpl.class);
        }
    }

    @Override
    protected void installToolbar() {
        registerButtonExecute();
    }
}
