/*
 * Flips the skip-all-breakpoints mode. actionPerformed calls skipAllBreakpoints on each server's
 * Debugger, then inverts the flag on the DebugServiceController and in WSConfiguration, and saves
 * the settings. isApplicable limits the action to entities whose type id is in a fixed list. For
 * users outside the admin group it also requires the entity to be assigned to their project; both
 * checks are helpers inherited from UIAction.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

/**
 * The Class UIAction_DebugSkipAllBreakpoints.
 */
public class UIAction_DebugSkipAllBreakpoints extends UIAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5428519314487515485L;

	/** The Constant applicableIds. */
	private static final List<String> applicableIds = getApplicableIds();

	/**
	 * Instantiates a new uI action_ debug skip all breakpoints.
	 */
	public UIAction_DebugSkipAllBreakpoints() {
		super(UIResource.getString("CAPTION_DEBUG_SKIP_ALL_BREAKPOINT"));
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#actionPerformed(java
	 * .awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// The controller is fetched once, before the loop, and reused for every server and for the
		// flag toggle below.
		DebugServiceController debugController = ServiceFactory
				.instance().get(DebugServiceController.class);
		Debugger debugService = null;

		for (Server svr : ServerManager.getInstance().getServers()) {
			debugService = debugController.getDebugService(svr);
			if (debugService == null)
				continue;
			// Called on every debugger whatever the current mode; the mode itself is kept in the
			// two flags inverted below.
			debugService.skipAllBreakpoints();
		}

		// Set isSkipAllBreakpoint to !isSkipAllBreakpoint
		debugController.setSkipAllBreakpoints(!debugController.isSkipAllBreakpoints());
		// The controller flag and the configuration flag are each inverted on their own, not
		// copied from one another, so they agree only if they started equal.
		WSConfiguration.getInstance()
				.setSkipAllBreakpoint(!WSConfiguration.getInstance().isSkipAllBreakpoint());
		// Persists the inverted configuration flag right after the change.
		WSConfiguration.getInstance().saveSettings();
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
		String entityTypeId = entity.getType().getId();
		// The type id is matched as a string against the list: a type id of "34" passes, while "3"
		// does not.
		if (applicableIds.contains(entityTypeId)) {
			// Users in the admin group get true without the project assignment check.
			if (!isAdminGroup(entity.getServer().getUser())) {
				return isAssignedToProject(entity);
			}
			return true;
		}
		return false;
	}

	/**
	 * Gets the applicable ids.
	 * @return the applicable ids
	 */
	private static final List<String> getApplicableIds() {
		// Arrays.asList wraps the array in a fixed-size list. contains works on it, but add or
		// remove would throw.
		String[] temp = {"2", "34", "35", "36"};
		return Arrays.asList(temp);
	}

}
