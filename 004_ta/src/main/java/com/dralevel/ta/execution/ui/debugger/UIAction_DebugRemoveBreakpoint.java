/*
 * Clears all breakpoints on every server from ServerManager by calling removeAllBreakpoints on
 * each server's Debugger, taken from the shared DebugServiceController. isApplicable enables the
 * action once any server's debugger has saved breakpoints. No server user is required here, and
 * the UI is not refreshed after clearing.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.event.ActionEvent;

/**
 * The Class UIAction_DebugRemoveBreakpoint.
 */
public class UIAction_DebugRemoveBreakpoint extends UIAction {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new uI action_ debug remove breakpoint.
	 */
	public UIAction_DebugRemoveBreakpoint() {
		super(UIResource.getString("CAPTION_DEBUG_SET_BREAKPOINT"));
	}

	/* (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		for (Server svr : ServerManager.getInstance().getServers()) {
			DebugServiceController debugController = ServiceFactory
					.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(svr);
			// A server for which the controller returns no Debugger is skipped, and the loop goes
			// on with the rest.
			if (debugService == null)
				continue;
			debugService.removeAllBreakpoints();
		}
	}

	/* (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#isApplicable(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean isApplicable(Object value, String menuCaption) {
		boolean retValue = false;
		for (Server svr : ServerManager.getInstance().getServers()) {
			DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(svr);
			if (debugService==null) continue;
			else{
				// The break stops at the first server with saved breakpoints. With no servers, or
				// no debuggers, the result stays false.
				if(debugService.getSavedBreakpoints().size()>0){
					retValue = true;
					break;
				}
			}
		}
		return retValue;

	}
}
