/*
 * Clears breakpoints on every server known to ServerManager, and offers this only when some server
 * has saved breakpoints and a user. Both methods get the shared DebugServiceController from
 * ServiceFactory and ask it for each server's Debugger, skipping servers that have none. After
 * clearing, actionPerformed refreshes the UI once.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * The Class UIAction_DebugRemoveAllBreakpoints.
 */
public class UIAction_DebugRemoveAllBreakpoints extends UIAction {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -2489479364700769438L;

	/**
	 * Instantiates a new uI action_ debug remove all breakpoints.
	 */
	public UIAction_DebugRemoveAllBreakpoints() {
		super(UIResource.getString("CAPTION_DEBUG_SET_BREAKPOINT"));
	}

	/* (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Loops over every server, not just the focused entity's, so breakpoints on any connected
		// server are cleared.
		for (Server svr : ServerManager.getInstance().getServers()) {
			DebugServiceController debugController = ServiceFactory
					.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(svr);
			if (debugService != null) {
				debugService.removeAllBreakpoints();
			}
		}

		// Runs after the loop, so the UI is refreshed once, after every debugger has dropped its
		// breakpoints.
		AppContext.getContext().getUIController().updateUI(null);
	}

	/* (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#isApplicable(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean isApplicable(Object value, String menuCaption) {
		boolean retValue = false;
		List<Server> servers = ServerManager.getInstance().getServers();
		for (Server svr : servers) {
			DebugServiceController debugController = ServiceFactory
					.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(svr);
			if (debugService != null) {
				// Returns true at the first server whose debugger holds at least one saved
				// breakpoint and whose user is set. A server without a user never enables the
				// action, even with saved breakpoints. With no servers, retValue stays false.
				if (debugService.getSavedBreakpoints().size() > 0 && svr.getUser() != null) {
					return true;
				}
			}
		}
		return retValue;
	}
}
