/*
 * Resumes a suspended debug session by one step through a server's Debugger. actionPerformed uses
 * the controller's debug project, or else the focused entity. It refuses with a warning when any
 * subscription project's server has no user. Otherwise it clears DEBUG_SUSPEND, sets
 * DEBUG_RUNNING, refreshes the UI and calls debugNext. isApplicable enables the action only while
 * the entity's server debugger reports DEBUG_SUSPEND.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * The Class UIAction_DebugStepInto.
 */
public class UIAction_DebugStepInto extends UIAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 3567179748788814283L;

	/**
	 * Instantiates a new uI action_ debug step into.
	 */
	public UIAction_DebugStepInto() {
		super(UIResource.getString("CAPTION_DEBUG_STEP_INTO"));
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
		// Stores into the entity field inherited from UIAction. The active debug project takes
		// precedence over the focused entity.
		entity = debugController.getDebugProject() != null
				? (Entity) debugController.getDebugProject()
				: AppContext.getContext().getFocusEntity();
		if (entity == null)
			return;
		boolean canStepInto = true;
		Project project = entity.getProject();
		// A null or empty subscription list leaves canStepInto true, so the step goes ahead.
		List<Project> lstSupProj = project.getSubscriptionProjects();
		// Step Into is not permitted while any subscription project's
		// server has no user.
		if (lstSupProj != null && lstSupProj.size() > 0) {
			for (Project p : lstSupProj) {
				if (p.getServer().getUser() == null) {
					canStepInto = false;
					break;
				}
			}
		}

		if (canStepInto) {
			if (entity != null) {
				Debugger debugService = debugController.getDebugService(entity.getServer());
				if (debugService != null) {
					// The flags are set and the UI refreshed before debugNext, so the controls
					// show the running state. isApplicable returns false from here until
					// DEBUG_SUSPEND is set again.
					debugService.DEBUG_SUSPEND = false;
					debugService.DEBUG_RUNNING = true;
					AppContext.getContext().getUIController().updateUI(null);
					// Passes 2 to debugNext; step over and step out make the same call with 3 and
					// 4.
					debugService.debugNext(2);
				}
			}
		} else {
			// In this branch nothing is sent to the debugger and the suspend flags stay as they
			// were.
			Diagnostics
					.warnUser(UIResource.getString("CAPTION_WARNING_CANNOT_STEP_INTO"));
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
				// The suspend flag is the whole test. A server without a debugger yields false.
				return debugService.DEBUG_SUSPEND;
			}
		}
		return false;
	}
}
