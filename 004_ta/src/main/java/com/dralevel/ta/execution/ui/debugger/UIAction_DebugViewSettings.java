/*
 * Closes open dialogs, records the focused entity, and passes the debug settings held by the
 * shared TADebugResult to WSDebugService. The service lookup happens once per class, and
 * isApplicable always returns true, so the action stays available for any selection.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.editor.breakpoint.WSDebugService;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;

import java.awt.event.ActionEvent;

public class UIAction_DebugViewSettings extends UIAction {
    private static final long serialVersionUID = -5146504107703517635L;
    /**
     * Static, so every instance of this action uses the same service reference.
     */
    private static final WSDebugService debugService = ServiceReference
            .instance().get(WSDebugService.class);

    public UIAction_DebugViewSettings() {
        super(UIResource.getString("CAPTION_DEBUG_VIEW_SETTINGS"));
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // close all open dialogs
        closeAllDialogs();

        // No settings are processed when needsEntity reports false.
        if (!this.needsEntity())
            return;
        this.entity = AppContext.getContext().getFocusEntity();
        debugService.processDebugSetting(TADebugResult.instance()
                .getTADebugSettings());
    }

    @Override
    public boolean isApplicable(Object selected, String view) {
        return true;
    }

}
