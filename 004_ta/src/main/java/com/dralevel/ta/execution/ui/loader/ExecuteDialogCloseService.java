/*
 * Walks every window the application has created and disposes those that are execute dialogs;
 * isDisplayable is true only for windows that have a native peer.
 */
package com.dralevel.ta.execution.ui.loader;

import com.dralevel.ta.execution.ui.ExecuteDialog;
import com.dralevel.ta.workstation.service.CloseService;

import java.awt.Window;

/**
 * Disposes the execute dialogs that are on screen or were shown before; a dialog still being built
 * (not yet displayable) is left alone.
 */
public class ExecuteDialogCloseService implements CloseService {

	@Override
	public void closeAllExecuteDialogs() {
		for (Window window : Window.getWindows()) {
			if (window instanceof ExecuteDialog && window.isDisplayable()) {
				window.dispose();
			}
		}
	}
}
