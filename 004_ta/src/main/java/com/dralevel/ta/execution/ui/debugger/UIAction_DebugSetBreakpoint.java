/*
 * Toggles a breakpoint on the selected row of the editor sheet that shows an EntityBook.
 * isApplicable must run first: it walks from the main pane's selected tab to its EntityPane, and
 * when sub-tab 0 is selected and holds an EntityBook, it caches that tab's Editor in the sheet
 * field. actionPerformed then reads the cached sheet, finds its book server's Debugger and hands
 * the toggle to EditorBreakpointService. A null sheet makes the action do nothing.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.EditorBreakpointService;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;

/**
 * The Class UIAction_DebugSetBreakpoint.
 */
public class UIAction_DebugSetBreakpoint extends UIAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 4399367130053056222L;

	/** The sheet. */
	private Editor sheet = null;

	/**
	 * Instantiates a new uI action_ debug set breakpoint.
	 */
	public UIAction_DebugSetBreakpoint() {
		super(UIResource.getString("CAPTION_DEBUG_SET_BREAKPOINT"));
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
		// Data sets and interface entities never take breakpoints, so the action is turned off for
		// them before any pane lookup.
		if (entity.getType().equals(entity.getTypes().tDataSet)
				|| entity.getType().equals(entity.getTypes().tInterfaceEntity)) {
			return false;
		}
		MainPane main = AppContext.getContext().getUIController().getMainPane();
		// A selected index of -1 means no tab is selected; the lookup chain is then skipped, and
		// the cached sheet is cleared below.
		if (main.getSelectedIndex() != -1) {
			TAComponent payload = main.getPayload(main.getSelectedIndex());
			if (payload instanceof EntityPane) {
				EntityPane entityPane = (EntityPane) payload;
				// Only sub-tab index 0 is treated as the editor. Its component is cast to a
				// JScrollPane, and the viewport view to Editor.
				if (entityPane.getSelectedIndex() == 0) {
					if (entityPane.getContainedEntity() != null) {
						if (entityPane.getContainedEntity() instanceof EntityBook) {
							JScrollPane pane = (JScrollPane) entityPane
									.getComponent(entityPane.getSelectedIndex());
							Component view = pane.getViewport().getView();
							sheet = (Editor) view;
							return true;
						}
					}
				}
			}
		}
		// Clearing the cache on every failed check keeps actionPerformed from acting on an editor
		// left over from an earlier selection.
		sheet = null;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.workstation.core.action.UIAction#actionPerformed(java
	 * .awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		if (sheet == null)
			return;

		int row = sheet.getTable().getSelectedRow();
		// getSelectedRow gives -1 when no row is selected, so nothing is toggled.
		if (row < 0)
			return;

		// Column 0 of the table model holds the row's action name, which decides below whether a
		// new breakpoint may be placed.
		String actionName = (String) sheet.getTable().getModel().getValueAt(row, 0);

		DebugServiceController debugController = ServiceFactory
				.instance().get(DebugServiceController.class);
		Debugger debugService = debugController.getDebugService(sheet.getBook().getServer());
		if (debugService == null)
			return;

		// A row that already has a breakpoint is always toggled. A row without one is toggled only
		// when its action name is non-null and non-empty, so a blank row never gets a breakpoint.
		// Example: a selected row with no breakpoint and an empty name is left unchanged.
		Breakpoint b = debugService.getBreakpointInBook(sheet.getBook(), row);
		EditorBreakpointService editorBreakpointService = ServiceReference
				.instance().get(EditorBreakpointService.class);
		if (b != null) {
			editorBreakpointService.toggleBreakpoint(sheet, row);
		} else if (actionName != null && !actionName.equals(""))
			editorBreakpointService.toggleBreakpoint(sheet, row);
		// Returns keyboard focus to the table after the toggle, whether or not anything changed.
		sheet.getTable().requestFocus();
	}
}
