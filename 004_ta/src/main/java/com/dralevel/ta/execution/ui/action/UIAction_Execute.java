/*
 * Provides the Execute menu action, which decides whether an entity may be executed and, when
 * triggered, saves pending edits and opens a fresh execute dialog. isApplicable filters by entity
 * type id and, for users outside the admin group, by project assignment. actionPerformed runs
 * doWork. doWork resolves the target entity (the one already set, else the focused one), requires
 * a successful saveAll, then builds the dialog through getExecuteDialog and registers it with the
 * ExecuteDialogHandler. The entity field is cleared after every run, so a later invocation starts
 * without a stale target.
 */
package com.dralevel.ta.execution.ui.action;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.IServiceReference;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.loader.ExecuteDialogHandler;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.SaveLocalService;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UIAction_Execute extends UIAction {

    private static final long serialVersionUID = -8527330794928046415L;

    /**
     * The logger.
     */
    private static final Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.execution.ui.action.UIAction_Execute");

    /**
     * The applicable category.
     */
    private final List<String> applicableIds;

    /**
     * Holds the currently open execute dialog; getExecuteDialog disposes whatever it holds before
     * building a new one.
     */
    private final ExecuteDialogHandler executeDialogHandler;


    public UIAction_Execute() {
        super(UIResource.getString("CAPTION_MENU_EXECUTE"));
        applicableIds = getApplicableIds();
        executeDialogHandler = ExecuteDialogHandler.instance();
    }

    public UIAction_Execute(String caption) {
        super(caption);
        applicableIds = getApplicableIds();
        executeDialogHandler = ExecuteDialogHandler.instance();
    }

    /**
     * Get list of applicable Ids.
     *
     * @return List of applicable Ids.
     */
    private final List<String> getApplicableIds() {
        // Entity type ids accepted by isApplicable; Arrays.asList gives a fixed-size list, so ids
        // cannot be added to it at runtime.
        return Arrays.asList("2", "34", "35", "36", "338", "337", "339");
    }

    /**
     * {@inheritDoc}
     */
    public boolean isApplicable(final Object value, String menuCaption) {
        // Check base type.
        if (!(value instanceof Entity)) {
            return false;
        }

        final Entity entity = (Entity) value;
        // The type id must be listed; admin-group users then pass outright, while others pass only
        // if isAssignedToProject accepts the entity.
        if (applicableIds.contains(entity.getType().getId())) {
            return !isAdminGroup(entity.getServer().getUser()) ? isAssignedToProject(entity) : true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            doWork();
        } catch (Exception ex) {
            logger.error("[UIAction_Execute->actionPerformed()] ", ex);
        } finally {
            // Cleared even when doWork throws, so the next trigger resolves its target afresh
            // instead of reusing this one.
            entity = null;
        }
    }

    private void doWork() {
        // Open dialogs are closed first, even when the run later stops early.
        closeAllDialogs();

        if (!super.needsEntity()) {
            return;
        }

        // Fall back to the focused entity when none is set
        if (entity == null) {
            entity = AppContext.getContext().getFocusEntity();

        }
        // A target that checkDeletedEntity flags is dropped and no dialog opens.
        if (entity != null && checkDeletedEntity(entity)) {
            entity = null;
            return;
        }

        Entity node = entity;
        // Pending edits must be saved first; a failed or refused save aborts the run.
        if (!saveAll(node, ServiceReference.instance(), AppContext.getContext())) {
            return;
        }

        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        // With a single target, the dialog is built for that entity. Otherwise the first element
        // of entityList only drives the subscription update, and the dialog covers all held
        // entities.
        if (node != null) {
            // Set Selection Entity
            AppContext.getContext().getUIController().getExplorer()
                    .setSelectionEntity(node);
            // Update Subscription
            node.getProject().updateSubscription();
            ExecuteDialog executeDialog = getExecuteDialog(node, UIResource.getString("TITLE_EXECUTE_DIALOG"), false);
            executeDialogHandler.setExecuteDialog(executeDialog);

        } else {
            if (entityList != null && entityList.size() > 0) {
                node = (Entity) entityList.get(0);
                if (node != null && node.getProject() != null) {
                    node.getProject().updateSubscription();
                }
                ExecuteDialog executeDialog = getExecuteDialog(getEntities(Entity.class), "Execute Test", false);
                executeDialogHandler.setExecuteDialog(executeDialog);
            }
        }
    }

    /**
     * Disposes the dialog the handler still holds, then builds one over the whole entity list. The
     * new dialog is made visible only if isRunning reports true, and the caller must store it
     * through setExecuteDialog.
     */
    protected ExecuteDialog getExecuteDialog(List<Entity> node, String title, boolean debugMode) {
        ExecuteDialog executeDialog = executeDialogHandler.getExecuteDialog();
        if (executeDialog != null) {
            executeDialog.dispose();
        }
        executeDialog = new ExecuteDialog(node, title, debugMode);
        if (executeDialog != null && executeDialog.isRunning()) {
            executeDialog.setVisible(true);
        }
        return executeDialog;
    }

    /**
     * Same as the list overload, but the dialog is built for a single entity.
     */
    protected ExecuteDialog getExecuteDialog(Entity node, String title, boolean debugMode) {
        ExecuteDialog executeDialog = executeDialogHandler.getExecuteDialog();
        if (executeDialog != null) {
            executeDialog.dispose();
        }
        executeDialog = new ExecuteDialog(node, title, debugMode);
        if (executeDialog != null && executeDialog.isRunning()) {
            executeDialog.setVisible(true);
        }
        return executeDialog;
    }

    /**
     * {@inheritDoc}
     */
    public boolean startsGroup() {
        return true;
    }

    /**
     * Returns true when nothing in the main pane has changed, or when SaveLocalService.doSave
     * answers "ok" in any letter case. A "fail" answer returns false with no message. Any other
     * answer, for example "Disk full", is treated as error text: it is shown through
     * Diagnostics.errUser only when the service's isShowMsg is set, and it also returns false.
     */
    protected boolean saveAll(Entity node, IServiceReference services, AppContext appContext) {
        boolean hasChanged;
        boolean isOk = true;

        hasChanged = appContext.getUIController().getMainPane().haveOneChanged();
        if (hasChanged) {
            String message;

            SaveLocalService service = (SaveLocalService) services
                    .get(SaveLocalService.class);
            message = service.doSave(node, UIResource.getString("CAPTION_SAVE_ALL"));

            if ("fail".equalsIgnoreCase(message)) {
                isOk = false;
            } else if (!"ok".equalsIgnoreCase(message)) {
                if (service.isShowMsg()) {
                    Diagnostics.errUser(message);
                }
                isOk = false;
            }
        }
        return isOk;
    }
}
