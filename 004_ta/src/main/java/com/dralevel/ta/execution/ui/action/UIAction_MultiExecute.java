/*
 * Extends the Execute action to a multi-selection, where the held entity list, filled through
 * setObject, decides applicability and what the dialog contains. isApplicable ignores its value
 * argument and requires every held entity to pass the parent's single-entity check.
 * actionPerformed opens a new execute dialog without the parent's save step and registers it with
 * the handler. It always clears the held entities and entity afterwards.
 */
package com.dralevel.ta.execution.ui.action;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.execution.ui.loader.ExecuteDialogHandler;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.BaseEntity;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class UIAction_MultiExecute extends UIAction_Execute {

    /**
     * Serial version of class.
     */
    private static final long serialVersionUID = -3696380398770234422L;

    /**
     * The logger.
     */
    private static final Logger logger = LoggerUtils
            .getLogger("com.dralevel.ta.execution.ui.action.UIAction_MultiExecute");

    private final ExecuteDialogHandler executeDialogHandler;

    /**
     * UIAction_MultiExecute.
     */
    public UIAction_MultiExecute() {
        super(UIResource.getString("CAPTION_MENU_EXECUTE"));
        executeDialogHandler = ExecuteDialogHandler.instance();
    }

    /**
     * A single Entity becomes a one-element list and a List is used as given; any other value,
     * null included, leaves an empty list.
     */
    public void setObject(Object obj) {
        List<Object> entities = new ArrayList<Object>();
        if (obj instanceof Entity) {
            entities.add(obj);
        } else if (obj instanceof List) {
            entities = (List) obj;
        }
        super.setEntities(entities);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isApplicable(final Object value, String menuCaption) {
        List<BaseEntity> entities = getEntities();
        // With no held entities the action is never applicable.
        if (CollectionUtils.isEmpty(entities)) {
            return false;
        }
        for (final BaseEntity entity : entities) {
            if (!super.isApplicable(entity, menuCaption)) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            closeAllDialogs();

            if (!super.needsEntity()) {
                return;
            }

            List<Entity> entities = getEntities(Entity.class);
            // An empty selection closes dialogs but opens nothing.
            if (CollectionUtils.isEmpty(entities)) {
                return;
            }
            ExecuteDialog executeDialog = null;

            // When the first entity is a TestSuite, the dialog is built around it and then
            // initialised with the whole list; otherwise the list overload is used directly.
            if (entities.get(0) instanceof TestSuite) {
                executeDialog = getExecuteDialog(entities.get(0), UIResource.getString("TITLE_EXECUTE_DIALOG"), false);
                executeDialog.init(entities);
            } else {
                executeDialog = getExecuteDialog(entities, UIResource.getString("TITLE_EXECUTE_DIALOG"), false);
            }
            // The tree is refreshed for both kinds of dialog before it is registered.
            executeDialog.refreshTree();
            executeDialogHandler.setExecuteDialog(executeDialog);

        } catch (Exception ex) {
            logger.error("[UIAction_MultiExecute->actionPerformed(e)] ", ex);
        } finally {
            // Clear the selection held by this action
            super.setEntities(null);
            super.setEntity(null);
        }
    }

}
