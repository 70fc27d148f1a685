/*
 * Builds a panel with the navigation buttons on top, a scrollable tree built from the root CPModel
 * in the middle, and a status line below, and relays what happens in it to this panel's observers.
 * Selecting a node updates the status label, passes the node on to observers, and rebinds the
 * keyboard and mouse for it. Rename keys and menu items only work while the selected node's model
 * is a CPBaselineModel. Navigation actions arrive through update and move the tree selection, and
 * rename results from TACPRename are passed on to observers. initialize creates the tree, so it
 * must run before any other method that uses the tree.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.CPPanel;
import com.dralevel.ta.checkpicture.ui.components.TACPNodeEditor;
import com.dralevel.ta.checkpicture.ui.components.TACPRename;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPPictureCheckNode;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPRootNode;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTestCaseNode;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTestModuleNode;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTree;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTreeNode;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTreeNodeRenderer;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The Class TACPTreePanel.
 */
public class TACPTreePanel extends CPPanel implements ActionListener, Observer {

	private static final long serialVersionUID = -5793402501777077042L;

	/** The tree. */
	private TACPTree tree;

	/** The navigation panel. */
	private NavigationPanel navigationPanel = new NavigationPanel();

	/**
	 * Set by updateCurrentStatus to PASSED, FAILED, NOT VERIFIED, <UNKNOWN> or <None>.
	 */
	private JLabel lblCurrentStatus = new JLabel();

	/**
	 * Holds the TACPRename of the latest edit; its cell editor listener is removed before a new
	 * one replaces it.
	 */
	private TACPRename rename = null;

	/**
	 * setMouseEvent runs on every selection, and this flag makes sure the mouse listener is added
	 * to the tree only once.
	 */
	private boolean mouseListenerAdded = false;

	/**
	 * Used as the menu item's action command and also as the key in the tree's input and action
	 * maps.
	 */
	private final static String CMD_RENAME = "rename";

	private static final String CMD_SHOW_MENU = "Show Menu";

	/**
	 * Initialize the component.
	 * 
	 * @param rootModel
	 *            the root model
	 */
	public void initialize(CPModel rootModel) {
		// Status panel
		JPanel currentStatusPanel = new JPanel(new TALayout());
		currentStatusPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		currentStatusPanel.add(new JLabel("Current Status: "), TALayout.fixedSingleRow(1, 0));
		currentStatusPanel.add(lblCurrentStatus, TALayout.singleRow(2, 0));

		// create navigation panel
		navigationPanel.initialize();
		// The navigation panel calls update with a NavigationPanelAction when one of its actions
		// fires.
		navigationPanel.addObserver(this);

		// build the tree and get root node
		TACPRootNode root = new TACPRootNode(rootModel);
		// Children are added before the tree is built, so expandAvailableNodes below has nodes to
		// expand.
		root.intakeChildrenNodes();

		// create tree
		tree = new TACPTree(root);
		tree.setShowsRootHandles(true);

		TACPTreeNodeRenderer nodeRenderer = new TACPTreeNodeRenderer();
		tree.setCellRenderer(nodeRenderer);
		// The plain text field editor is wrapped by TACPNodeEditor and used when
		// startEditingAtPath begins a baseline rename.
		JTextField textField = new JTextField();
		TreeCellEditor textEditor = new DefaultCellEditor(textField);
		tree.setCellEditor(new TACPNodeEditor(tree, nodeRenderer, textEditor));

		// Single selection means getLastSelectedPathComponent identifies the one node that the
		// menu, the key bindings and rename act on.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setAutoscrolls(true);
		tree.expandAvailableNodes();

		// add listener for tree
		tree.addTreeSelectionListener(new TreeSelectionListener() {

			/**
			 * When tree node was selected.
			 * 
			 * @param e
			 *            the e
			 */
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				TACPTreeNode selectedNode = (TACPTreeNode) tree.getLastSelectedPathComponent();
				// The value is null when the selection is cleared, and then the status, the
				// observers and the key bindings are left unchanged.
				if (selectedNode != null) {
					notifyObservers(selectedNode);
					setMouseEvent();
				}
			}
		});

		JScrollPane treeView = new JScrollPane(tree);
		treeView.setPreferredSize(new Dimension(250, 320));
		setLayout(new BorderLayout());

		add(navigationPanel, BorderLayout.NORTH);
		add(treeView, BorderLayout.CENTER);
		add(currentStatusPanel, BorderLayout.SOUTH);
		// A JTree shows tooltips only after it is registered with the ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this.tree);
	}

	/**
	 * Go to first action in model tree.
	 */
	public void gotoFirstAction() {
		tree.goToFirstAction();
	}

	/**
	 * Go to next action in model tree.
	 */
	public void gotoNextAction() {
		tree.goToNextAction();
	}

	/**
	 * Notify observers.
	 * 
	 * @param selectedNode
	 *            the selected node
	 */
	private void notifyObservers(TACPTreeNode selectedNode) {
		// The label is updated before the observers hear about the node.
		updateCurrentStatus(selectedNode);

		// setChanged must come first, or the following notifyObservers call is not delivered.
		observable.setChanged();
		observable.notifyObservers(selectedNode);
	}

	/**
	 * A right click selects the row under the pointer and shows the menu there. A keyboard call
	 * passes -1, -1 and false, so the first selected row is used and the menu is centred on it.
	 */
	private void showContextMenu(JTree tree, int x, int y, boolean isRightClick) {
		int rowIndex = -1;
		if (isRightClick) {
			if ((tree.getSelectionCount() == 0) || (tree.getSelectionCount() == 1)) {
				// getRowForLocation returns -1 when the point is on no row, so a click on empty
				// space shows no menu.
				rowIndex = tree.getRowForLocation(x, y);
				if (rowIndex >= 0) {
					tree.setSelectionInterval(rowIndex, rowIndex);
				}
			} else {
				int[] selRows = tree.getSelectionRows();
				rowIndex = tree.getRowForLocation(x, y);
				boolean flag = false;
				for (int i : selRows) {
					if (i == rowIndex) {
						flag = true;
					}
				}
				// A multi-row selection is kept when the clicked row is already part of it, and is
				// replaced by that row otherwise.
				if (!flag && (rowIndex >= 0)) {
					tree.setSelectionInterval(rowIndex, rowIndex);
				}
			}
		} else {
			int[] selectedRows = tree.getSelectionRows();
			if (selectedRows.length > 0) {
				rowIndex = selectedRows[0];
			}
		}

		if (rowIndex >= 0) {
			JPopupMenu popup = new JPopupMenu();

			TACPTreeNode node = (TACPTreeNode) tree.getLastSelectedPathComponent();
			if (node == null) {
				return;
			}
			// Picture check, test case and test module nodes get no menu at all.
			if ((node instanceof TACPPictureCheckNode) || (node instanceof TACPTestCaseNode) || (node instanceof TACPTestModuleNode)) {
				return;
			} else {
				CPModel model = node.getModel();
				if (model != null && model instanceof CPBaselineModel) {

					JMenuItem miRename = new JMenuItem(CPResource.getString("CAPTION_RENAME_BASELINE"));
					miRename.setActionCommand(CMD_RENAME);
					// Choosing the item runs actionPerformed with CMD_RENAME.
					miRename.addActionListener(TACPTreePanel.this);
					popup.add(miRename);
				}
			}

			if (!isRightClick) {
				// The menu opens at the row's centre; for bounds x=20, y=40, width 100 and height
				// 16 it opens at (70, 48).
				Rectangle rec = tree.getRowBounds(rowIndex);
				popup.show(tree, rec.x + rec.width / 2, rec.y + rec.height / 2);
			} else {
				popup.show(tree, x, y);
			}
		}
	}

	/**
	 * Rebinds keys for the newly selected node. The context menu key always opens the menu, while
	 * F2 and the rename action are bound only when the node's model is a CPBaselineModel.
	 */
	private void setMouseEvent() {
		if (!mouseListenerAdded) {
			mouseListenerAdded = true;
			tree.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					if (e.isPopupTrigger()) {
						showContextMenu(TACPTreePanel.this.tree, e.getX(), e.getY(), true);
					} else if (e.getButton() == MouseEvent.BUTTON3) {
						showContextMenu(TACPTreePanel.this.tree, e.getX(), e.getY(), true);
					}
				}
			});
		}

		KeyStroke MENU = KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0);
		KeyStroke RENAME = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);

		InputMap im = tree.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// F2 is unbound first, so the binding is present only while a baseline node is selected.
		im.remove(RENAME);
		im.put(MENU, CMD_SHOW_MENU);

		TACPTreeNode node = (TACPTreeNode) tree.getLastSelectedPathComponent();
		if (node != null) {
			CPModel model = node.getModel();
			if (model != null && model instanceof CPBaselineModel) {
				im.put(RENAME, CMD_RENAME);

				// The WHEN_FOCUSED map is checked first while the tree has focus, so F2 here takes
				// precedence over the tree's own F2 editing binding.
				InputMap imp = tree.getInputMap(JComponent.WHEN_FOCUSED);
				imp.put(RENAME, CMD_RENAME);
			}
		}

		Action showMenu = new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				showContextMenu(TACPTreePanel.this.tree, -1, -1, false);
			}
		};

		ActionMap am = tree.getActionMap();
		// The action is removed on every call, so an F2 binding left in the focused map finds no
		// action unless a baseline node is selected.
		am.remove(CMD_RENAME);
		am.put(CMD_SHOW_MENU, showMenu);

		if (node != null) {
			CPModel model = node.getModel();
			if (model != null && model instanceof CPBaselineModel) {
				Action renameAction = new AbstractAction() {
					private static final long serialVersionUID = 1L;

					public void actionPerformed(ActionEvent e) {
						// This does the same as the rename branch of actionPerformed, but without
						// calling tree.updateUI first.
						tree.setEditable(true);
						TreePath selectedPath = tree.getSelectionPath();
						tree.startEditingAtPath(selectedPath);

						if (rename != null) {
							rename.removeCellEditorListener();
						}
						rename = new TACPRename(tree);
						rename.addObserver(TACPTreePanel.this);

					}
				};

				am.put(CMD_RENAME, renameAction);
			}
		}
	}

	/**
	 * Gets the selected node.
	 * 
	 * @return the selected node
	 */
	public TACPTreeNode getSelectedNode() {
		// Returns null when nothing is selected.
		return (TACPTreeNode) tree.getLastSelectedPathComponent();
	}

	/**
	 * Refresh picture check nodes.
	 */
	public void refreshPictureCheckNodes() {
		tree.refreshPictureCheckNodes();
	}

	/**
	 * Update tree ui current showed selected node.
	 */
	public void updateTreeUI() {
		tree.updateUI();
	}

	/**
	 * A native status of PASSED always shows PASSED. Otherwise the modified status decides, so a
	 * native FAILED with PASSED_NEW_BASELINE also shows PASSED. A null node or any node that isn't
	 * a picture check shows <None>.
	 */
	public void updateCurrentStatus(TACPTreeNode selectedNode) {
		if (selectedNode instanceof TACPPictureCheckNode) {
			TACPPictureCheckNode pictureCheckNode = (TACPPictureCheckNode) selectedNode;
			// The cast assumes that picture check nodes always carry a CPPictureCheckModel.
			CPPictureCheckModel cpModel = (CPPictureCheckModel) pictureCheckNode.getModel();
			if (cpModel.getNativeStatus() == CPStatus.PASSED) {
				lblCurrentStatus.setText("PASSED");
			} else {
				CPStatus status = cpModel.getModifiedStatus();
				switch (status) {
					case PASSED:
					case PASSED_ADD_VARIATION:
					case PASSED_NEW_BASELINE:
					case PASSED_WITHOUT_BASELINE:
					case PASSED_OVERRIDE_BASELINE:
						lblCurrentStatus.setText("PASSED");
						break;
					case FAILED:
					case FAIL_CONFIRM:
						lblCurrentStatus.setText("FAILED");
						break;
					case UNKNOWN:
						lblCurrentStatus.setText("NOT VERIFIED");
						break;
					// Any other CPStatus value shows <UNKNOWN>.
					default:
						lblCurrentStatus.setText("<UNKNOWN>");
				}
			}
		} else {
			lblCurrentStatus.setText("<None>");
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (CMD_RENAME.equals(e.getActionCommand())) {
			// The tree UI is refreshed before editing starts on the selected path, and then a new
			// TACPRename is created to report the result.
			tree.updateUI();
			tree.setEditable(true);
			TreePath selectedPath = tree.getSelectionPath();
			tree.startEditingAtPath(selectedPath);

			if (rename != null) {
				rename.removeCellEditorListener();
			}

			rename = new TACPRename(tree);
			rename.addObserver(this);
		}
	}

	@Override
	public void update(Observable o, Object obj) {
		// A null argument skips navigation but can still be passed on below if it came from
		// TACPRename.
		if (obj != null) {
			if (obj instanceof NavigationPanel.NavigationPanelAction) {
				NavigationPanel.NavigationPanelAction action = (NavigationPanel.NavigationPanelAction) obj;
				switch (action) {
					case FIRST:
						tree.goToFirstAction();
						break;
					case PREVIOUS:
						tree.goToPreviousAction();
						break;
					case NEXT:
						tree.goToNextAction();
						break;
					case LAST:
						tree.goToLastAction();
						break;
					default:
						break;
				}

			}

		}

		// Notifications from TACPRename are passed unchanged to this panel's own observers.
		if (o instanceof TACPRename) {
			observable.setChanged();
			observable.notifyObservers(obj);
		}
	}
}
