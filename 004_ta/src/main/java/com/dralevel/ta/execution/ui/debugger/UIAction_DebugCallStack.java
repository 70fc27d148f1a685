/*
 * Opens the debugger's call stack dialog for the focused entity, and is offered only while the
 * debugger of that entity's server is suspended; every invocation builds a new dialog and stores
 * it in the shared static field.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.ui.CallStackDialog;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;

public class UIAction_DebugCallStack extends UIAction {

    private static final long serialVersionUID = -7243366325710723816L;

    /**
     * The debug call stack dialog
     */
    public static CallStackDialog callStack = null;

    public UIAction_DebugCallStack() {
        super(WorkstationResource.getInstance().getString("CAPTION_DEBUG_CALL_STACK"));
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // Dialogs are closed before the entity check, so they close even when needsEntity() stops
        // the action.
        closeAllDialogs();
        if (!needsEntity()) return;

        entity = AppContext.getContext().getFocusEntity();
        callStack = new CallStackDialog(entity);
        callStack.setVisible(true);
    }

    @Override
    public boolean isApplicable(Object value, String menuCaption) {
        if (!(value instanceof Entity)) return false;
        Entity entity = (Entity) value;
        DebugServiceController debugController = ServiceFactory.instance().get(
                DebugServiceController.class);
        Debugger debugService = debugController.getDebugService(entity.getServer());
        // A server with no debugger yields false, as does a debugger whose DEBUG_SUSPEND flag is
        // clear.
        return debugService != null && debugService.DEBUG_SUSPEND;
    }

}
