/*
 * Stops an active debug session when the user triggers this action. actionPerformed picks a target
 * entity, preferring the project registered with DebugServiceController over the focused entity.
 * It then asks that entity's server Debugger to step once and stop, refreshes the UI, stops every
 * debug service and clears the registered debug project. isApplicable enables the action only
 * while the selected entity's server debugger reports running or suspended.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;

public class UIAction_DebugStop extends UIAction {
    private static final long serialVersionUID = -6245623437392244991L;
    Editor sheet = null;

    public UIAction_DebugStop() {
        super(UIResource.getString("CAPTION_DEBUG_STOP"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DebugServiceController service = ServiceFactory.instance().get(
                DebugServiceController.class);

        // A registered debug project wins over whatever has focus, so stopping targets the session
        // that was started even if the user has since focused another entity.
        this.entity = service.getDebugProject() != null ? (Entity) service
                .getDebugProject() : AppContext.getContext().getFocusEntity();

        // send action Stop to Debugger
        if (this.entity != null) {
            Debugger _dg = service.getDebugService(entity.getServer());
            if (_dg != null) {
                // A debugger with no project is given the entity's project before the step and
                // stop calls.
                if (_dg.getProject() == null) {
                    _dg.setProject(entity.getProject());
                }

                // for update debug PC
                _dg.debugNext(1);

                _dg.stop();
                AppContext.getContext().getUIController().updateUI(null);
            }

            // stop all debug service
            service.stopAllDebugService();
        }

        // reset debug project flag
        service.setDebugProject(null);
    }

    @Override
    public boolean isApplicable(Object selected, String view) {
        if (!(selected instanceof Entity)) {
            return false;
        }

        Entity project = (Entity) selected;
        if (project != null) {
            DebugServiceController service = ServiceFactory.instance().get(
                    DebugServiceController.class);
            // Looked up by the selected entity's server, the same key actionPerformed uses.
            Debugger service2 = service.getDebugService(project.getServer());

            if (service2 != null) {
                return (service2.DEBUG_RUNNING || service2.DEBUG_SUSPEND);
            }
        }

        return false;
    }

}
