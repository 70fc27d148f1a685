/*
 * Uses a private CheckBoxNodeRenderer as its editing component and hooks the renderer's check box.
 * Swing calls getTreeCellEditorComponent before the box can fire, so editedNode is set when toggle
 * runs. Editing starts only from a mouse event on a JTree over an enabled check-box node. The node
 * is changed in place and then returned as the editor value.
 */
package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Edits a controller-tree node by its check box: a click toggles the node (an INDETERMINATE or
 * DESELECTED node becomes SELECTED), fires topic execution/ui/update/checkbox_node_editor with the
 * new state as "CheckBoxNodeEditorInfo" and ends the edit, handing the node back to the model.
 */
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

	private static final long serialVersionUID = 1L;

	static final String TOPIC = "com/dralevel/ta/execution/ui/update/checkbox_node_editor";

	private static final Logger logger = LoggerUtils.getLogger(CheckBoxNodeEditor.class);

	private final CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();

	/**
	 * Set by getTreeCellEditorComponent; toggle does nothing while it is null.
	 */
	private CheckBoxNode editedNode;

	public CheckBoxNodeEditor() {
		renderer.checkBox.addActionListener(e -> toggle());
	}

	/** Toggles the edited node, tells the listeners and ends the edit. */
	void toggle() {
		if (editedNode == null) {
			return;
		}
		// The node changes before the event is fired, so listeners read the new state.
		editedNode.setStatus(!editedNode.isSelected());
		Map<String, Object> properties = new HashMap<>();
		properties.put("CheckBoxNodeEditorInfo", new CheckBoxNodeEditorInfo(editedNode.getData(), editedNode.getStatus()));
		try {
			((ServiceEvent) ServiceFactory.instance().get(ServiceEvent.class)).fireEvent(TOPIC, properties);
		} catch (Exception e) {
			logger.error("[CheckBoxNodeEditor->toggle]", e);
		}
		// Ends the edit on every toggle, so each click is one complete edit.
		stopCellEditing();
	}

	@Override
	public Object getCellEditorValue() {
		return editedNode;
	}

	/** Only enabled check-box nodes, and with the mouse only a click on a row. */
	@Override
	public boolean isCellEditable(EventObject event) {
		// Events that are not mouse events, such as key presses, return false.
		if (!(event instanceof MouseEvent) || !(event.getSource() instanceof JTree)) {
			return false;
		}
		MouseEvent mouseEvent = (MouseEvent) event;
		// Null when the click falls outside every row, and such a click is not editable.
		TreePath path = ((JTree) event.getSource()).getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
		CheckBoxNode node = path == null ? null : CheckBoxNodeRenderer.getCheckBoxNode(path.getLastPathComponent());
		return node != null && node.isEnable();
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row) {
		editedNode = CheckBoxNodeRenderer.getCheckBoxNode(value);
		// While editing, the node is always drawn as selected and focused, whatever the tree
		// passed.
		return renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
	}
}
