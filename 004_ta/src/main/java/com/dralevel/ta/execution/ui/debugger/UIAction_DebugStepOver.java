/*
 * Resumes a suspended debug session by calling debugNext(3) on a server's Debugger. That server is
 * the debug project's, or the focused entity's when there is no debug project. isApplicable
 * enables the action only while that server's debugger has DEBUG_SUSPEND set. Before the call,
 * actionPerformed clears that flag, sets DEBUG_RUNNING and refreshes the UI, so the action stays
 * off until the debugger suspends again.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;

/**
 * The Class UIAction_DebugStepOver.
 */
public class UIAction_DebugStepOver extends UIAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4419963907001694405L;

	/**
	 * Instantiates a new uI action_ debug step over.
	 */
	public UIAction_DebugStepOver() {
		super(UIResource.getString("CAPTION_DEBUG_STEP_OVER"));
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#actionPerformed(java
	 * .awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		DebugServiceController debugController = ServiceFactory
				.instance().get(DebugServiceController.class);
		// Writes the inherited entity field. If both the debug project and the focus entity are
		// null, the action ends silently.
		entity = debugController.getDebugProject() != null
				? (Entity) debugController.getDebugProject()
				: AppContext.getContext().getFocusEntity();
		if (entity != null) {
			Debugger debugService = debugController.getDebugService(entity.getServer());
			if (debugService != null) {
				// The order matters for the refresh: when updateUI runs, the UI sees the session
				// as running, not suspended.
				debugService.DEBUG_SUSPEND = false;
				debugService.DEBUG_RUNNING = true;
				AppContext.getContext().getUIController().updateUI(null);
				debugService.debugNext(3);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#isApplicable(java.lang.
	 * Object, java.lang.String)
	 */
	@Override
	public boolean isApplicable(Object value, String menuCaption) {
		if (!(value instanceof Entity)) {
			return false;
		}
		Entity entity = (Entity) value;
		if (entity != null) {
			DebugServiceController debugController = ServiceFactory
					.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(entity.getServer());
			if (debugService != null) {
				// A server without a Debugger makes the action unavailable; otherwise the suspend
				// flag decides.
				return debugService.DEBUG_SUSPEND;
			}
		}
		return false;
	}

}
