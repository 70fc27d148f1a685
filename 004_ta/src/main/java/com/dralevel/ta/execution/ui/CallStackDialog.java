/*
 * Builds a modal dialog that lists the debugger call stack, with each frame resolved to an entity
 * on one of the known servers. The list model, listEntityPosterityFind and listStackIndex are
 * filled together, so a row index selects the entity and its call stack frame at once. A
 * double-click or the Show button opens that entity in the editor and marks the frame's line
 * there. It also records the book on the debugger.
 */
package com.dralevel.ta.execution.ui;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.dialogs.TADialog;
import com.dralevel.ta.workstation.service.OpenService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.uisupport.EntityPath;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * Dialog showing the debugger call stack.
 */
public class CallStackDialog extends TADialog {

	private static final long serialVersionUID = 1L;
	private JList<Object> list;
	private DefaultListModel<Object> model;
	/**
	 * Entities in list-row order, with no duplicates; looked up by row index in openPosterity.
	 */
	private List<Entity> listEntityPosterityFind = new ArrayList<Entity>();
	/**
	 * Filled in step with the list model; holds the call stack index of each list row.
	 */
	private List<Integer> listStackIndex = new ArrayList<Integer>();
	/**
	 * Converts an entity into the tree path that is selected in the main pane.
	 */
	private EntityPath entityPath = new EntityPath();
	/**
	 * Its server picks the debugger whose call stack is read, both here and in openPosterity.
	 */
	private Entity entity = null;

	/**
	 * Instantiate a new CallStackDialog.
	 */
	public CallStackDialog(Entity entity) {
		this.entity = entity;
		initUI();
	}

	/**
	 * Initialize the UI.
	 */
	@Override
	public void initUI() {
		super.initUI();
		setName(TAWindowEnum.DEBUG_CALL_STACK_DIALOG.getWindowName());
		btnOK.setText(WorkstationResource.getInstance().getString("CAPTION_SHOW"));

		setTitle(WorkstationResource.getInstance().getString("MSG_DEBUG_CALL_STACK"));
		// initUI runs from the constructor, so these clears only matter if it is called again.
		listEntityPosterityFind.clear();
		listStackIndex.clear();
		setLayout(new BorderLayout());
		model = new DefaultListModel<>();
		this.list = new JList<>(model);
		this.list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double-click opens the frame. A single click just selects the row for the
				// Show button.
				if (e.getClickCount() == 2) {

					int index = list.locationToIndex(e.getPoint());
					if (index >= 0) {
						openPosterity(index);
					}
				}
			}
		});

		JScrollPane pane = new JScrollPane(list);

		DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
		Debugger debugService = debugController.getDebugService(entity.getServer());
		if (debugService != null) {
			List<ArrayList<String>> arrCallStack = debugService.getCallStack();
			List<Server> servers = ServerManager.getInstance().getServers();
			for (int i = 0; i < arrCallStack.size(); i++) {
				// Scans servers from last to first, so the last server that knows the entity wins.
				for (int j = servers.size() - 1; j >= 0; j--) {
					Server server = servers.get(j);
					Entity ent = server.getEntityService().getEntity(arrCallStack.get(i).get(0));
					if (ent != null) {
						// Field 0 of a frame is looked up as an entity and field 1 is parsed as
						// its line. A non-numeric line throws NumberFormatException out of initUI.
						Integer line = Integer.parseInt(arrCallStack.get(i).get(1));
						// An entity already listed is skipped without breaking, so only its first
						// (lowest-index) frame gets a row.
						if (!listEntityPosterityFind.contains(ent)) {

							listEntityPosterityFind.add(ent);
							listStackIndex.add(i);
							model.addElement(ent.getName() + " [line:" + line.toString() + "]");
							break;
						}
					}
				}
			}
		}
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new TALayout());
		contentPanel.add(pane, TALayout.multiRow(0, 0, 1, 1));

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new TALayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		mainPanel.add(contentPanel, TALayout.multiRow(0, 2, 1, 1));
		mainPanel.add(buttonPanel, TALayout.singleRow(0, 3));
		getContentPane().add(mainPanel);
		this.setSize(551, 450);
		this.setLocationRelativeTo(null);

		setResizable(true);
		setModal(true);
	}

	/**
	 * Opens the selected row, if any, and disposes the dialog either way.
	 */
	public void handle_OKButton() {

		int item = list.getSelectedIndex();
		if (item >= 0) {

			openPosterity(item);
		}
		dispose();

	}

	/**
	 * Besides reporting the OK button as enabled, this makes it the default button, so Enter
	 * triggers Show.
	 */
	public boolean isEnableOKButton() {
		getRootPane().setDefaultButton(btnOK);
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
	}

	/**
	 * Selects the entity in the main pane and opens it. It then finds its editor sheet and marks
	 * the frame's line, using the stack index saved for this row.
	 */
	private void openPosterity(int index) {
		Entity ent = listEntityPosterityFind.get(index);
		if (ent != null) // show in the entity panel.
		{
			TreePath path = entityPath.getTreePath(ent);
			MainPane main = AppContext.getContext().getUIController().getMainPane();
			main.updateSelPath(path);
			// The cast requires every listed entity to be an EntityBook.
			EntityBook book = (EntityBook) ent;
			try {
				// The only difference between the branches is the last argument to doOpen, which
				// is false only when the current user has the book checked out.
				if (book.isCheckedOutByMe()) {
					ServiceReference.instance().get(OpenService.class).doOpen(ent, null, false);
				} else {
					ServiceReference.instance().get(OpenService.class).doOpen(ent, null, true);
				}
			} catch (Exception e) {
				LoggerUtils.getLogger(getClass())
						.error("ServiceFactory.instance().get(WSOpenService.class).openEntity(ent, true)", e);
			}
			// open entity to the editor. Maybe, it is done earlier in the hierarchy. We
			// should get an opened sheet.
			Editor  sheet = main.getSheetForEntity(ent);
			// Nothing else is marked if no sheet is open for the entity after doOpen.
			if (sheet == null)
				return;
			DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
			Debugger debugService = debugController.getDebugService(entity.getServer());
			if (debugService != null) {
				int stackIndex = listStackIndex.get(index);
				// The debugger's call stack is read again here, and its 1-based line becomes a
				// 0-based row, e.g. a frame line "12" gives row 11.
				Integer line = Integer.parseInt(debugService.getCallStack().get(stackIndex).get(1)) - 1;

				// Frames below the top update the last row-header column. Worked mapping: an empty
				// or non-Integer cell becomes 3, 0 and 4 become 4, 8 becomes 10 (skip-all) or 4,
				// 11 becomes 13 (skip-all) or 10, and any other value is kept.
				if (stackIndex > 0) {
					Object oldValue = sheet.getTableRowHeader().getValueAt(line,
							sheet.getTableRowHeader().getColumnCount() - 1);
					boolean skipAll = debugController.isSkipAllBreakpoints();
					Integer newValue = null;
					if ((oldValue == null) || !(oldValue instanceof Integer)) {
						newValue = skipAll ? 3 : 3;
					} else {
						newValue = (Integer) oldValue;
						switch ((Integer) oldValue) {
						case 0:
							newValue = skipAll ? 4 : 4;
							break;
						case 4:
							newValue = skipAll ? 4 : 4;
							break;
						case 8:
							newValue = skipAll ? 10 : 4;
							break;
						case 11:
							newValue = skipAll ? 13 : 10;
							break;
						}
					}
					sheet.getTableRowHeader().setValueAt(newValue, line,
							sheet.getTableRowHeader().getColumnCount() - 1);
				} else if (stackIndex == 0) {
					// Frame 0 is the current execution point, so it is highlighted instead of
					// being given a row-header value.
					sheet.setCurrentHighlight(line);
				}
				// Every frame records the book and the call stack line, then scrolls to that row
				// and refreshes the UI for the book.
				debugService.setBookCallStack(book);
				sheet.setCallStackLine(line);
				sheet.scrollToCell(line, 0);
				AppContext.getContext().getUIController().updateUI(book);
			}
		}
	}
}
