/*
 * Starts a debug run, or resumes a suspended one, depending on the DEBUG_SUSPEND flag of the
 * server's debugger. A fresh start resets the debugger state for the project and for its
 * subscription projects, empties the debug result views and saves changed editor tabs. It then
 * opens a new ExecuteDialog and hands it to the ExecuteDialogHandler singleton. isApplicable
 * follows the same two states and accepts different entity types in each.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.loader.ExecuteDialogHandler;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.WSDebugService;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class UIAction_DebugGo extends UIAction {

    private static final long serialVersionUID = 5527266645103402071L;
    private final AppContext appContext = AppContext.getContext();
    /**
     * The same singleton is registered for events by ExecutionLoader, and it keeps the current
     * ExecuteDialog from one action to the next.
     */
    private final ExecuteDialogHandler executeDialogHandler = ExecuteDialogHandler.instance();

    public UIAction_DebugGo() {
        super(UIResource.getString("CAPTION_DEBUG"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DebugServiceController debugController = ServiceFactory.instance().get(
                DebugServiceController.class);
        // The debugger is found through the project being debugged when there is one, and
        // otherwise through the focused entity.
        entity = debugController.getDebugProject() != null ? (Entity) debugController.getDebugProject() : appContext
                .getFocusEntity();
        if (entity == null) return;
        Debugger debugService = debugController.getDebugService(entity.getServer());

        // From here on, entity is the focused entity and may be null; in that case project is null
        // and a fresh start returns at the check below.
        entity = appContext.getFocusEntity();
        if (debugService == null) return;
        Project project = entity != null ? entity.getProject() : null;
        // region // Debug
        // When the debugger suspends
        if (debugService.DEBUG_SUSPEND) {
            // Clearing the flag before debugNext(0) ends the suspended state, and updateUI(null)
            // then refreshes the UI.
            debugService.DEBUG_SUSPEND = false;
            debugService.debugNext(0);

            AppContext.getContext().getUIController().updateUI(null);
        }
        else { // If it's the first time to debug
            // Close all dialogs first
            closeAllDialogs();

            if (!needsEntity() || project == null) return;

            // clear global variables and settings
            debugService.getGlobalVariables().clear();
            debugService.getSettings().clear();
            // clear global variable & settings of the subscribe projects
            List<Project> lstSupProj = project.getSubscriptionProjects();
            // Subscription projects may live on other servers, so each one's own debugger is
            // cleared, and a project whose server has no debugger is skipped.
            if (lstSupProj != null) {
                for (Project p : lstSupProj) {
                    debugService = debugController.getDebugService(p.getServer());
                    if (debugService != null) {
                        debugService.getGlobalVariables().clear();
                        debugService.getSettings().clear();
                    }
                }
            }

            TADebugResult debugResult = TADebugResult.instance();

            WSDebugService wsDebugService = ServiceReference.instance().get(WSDebugService.class);

            // Clear all variable and settings tables
            DefaultTableModel globalVariablePane = (DefaultTableModel) debugResult.getTADebugGlobalVariable().getTable()
                    .getModel();
            // Each of the three tables loses both its rows and its columns, which leaves an empty
            // model.
            globalVariablePane.getDataVector().clear();
            globalVariablePane.setColumnCount(0);

            DefaultTableModel localVariablePane = (DefaultTableModel) debugResult.getTADebugLocalVariable().getTable()
                    .getModel();
            localVariablePane.getDataVector().clear();
            localVariablePane.setColumnCount(0);

            DefaultTableModel settingPane = (DefaultTableModel) debugResult.getTADebugSettings().getTable().getModel();
            settingPane.getDataVector().clear();
            settingPane.setColumnCount(0);

            wsDebugService.updateText(debugResult.getTAResultHTMLPane(), "");

            // Save orther
            MainPane main = appContext.getUIController().getMainPane();
            // Every changed tab is saved. The first save that returns false aborts the whole start
            // with no dialog opened, although the debugger state and the tables have already been
            // cleared by then.
            for (int i = 0; i < main.getTabCount(); i++) {
                TAComponent payload = main.getPayload(i);

                if (payload.isChanged()) {
                    if (!payload.save()) return;
                }
            }

            // Set selected entity
            if (entity != null) {
                appContext.getUIController().getExplorer().setSelectionEntity(entity);
            }

            ExecuteDialog executedialog = executeDialogHandler.getExecuteDialog();
            // The earlier execute dialog is disposed, so the handler ends up holding only the
            // newest one.
            if (executedialog != null) executedialog.dispose();
            executedialog = new ExecuteDialog(entity, WorkstationResource.getInstance().getString(
                    "CAPTION_DEBUG_TEST"), true);
            // init(entity) runs before setVisible, so the dialog is filled before it is shown.
            executedialog.init(entity);
            executedialog.setVisible(true);
            executeDialogHandler.setExecuteDialog(executedialog);
        }
        // endregion

    }

    @Override
    public boolean isApplicable(Object value, String menuCaption) {
        if (!(value instanceof Entity)) return false;
        Entity entity = (Entity) value;
        DebugServiceController debugController = ServiceFactory.instance().get(
                DebugServiceController.class);
        Debugger debugService = debugController.getDebugService(entity.getServer());
        if (debugService == null) return false;

        // While suspended, only test modules and actions qualify. Otherwise projects, test trees,
        // test folders and test modules qualify, and a user outside the admin group also needs an
        // assignment to the project. For example, a suspended debugger with a test folder returns
        // false.
        if (debugService.DEBUG_SUSPEND) {
            if (entity.getType().equals(entity.getTypes().tTestModule)
                    || entity.getType().equals(entity.getTypes().tAction)) return true;
        }
        else if (entity.getType().equals(entity.getTypes().tProject)
                || entity.getType().equals(entity.getTypes().tTestTree)
                || entity.getType().equals(entity.getTypes().tTestFolder)
                || entity.getType().equals(entity.getTypes().tTestModule)) {
            if (!isAdminGroup(entity.getServer().getUser())) {
                return isAssignedToProject(entity);
            }
            return true;
        }
        return false;
    }

}
