/*
 * Makes the tree's in-place cell editor edit baseline nodes by their name rather than by the node
 * object. It also stops the superclass from recomputing the editing icon offset from the renderer.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.ui.components.tree.TACPBaselineNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;

public class TACPNodeEditor extends DefaultTreeCellEditor {

	public TACPNodeEditor(JTree tree, DefaultTreeCellRenderer renderer) {
		super(tree, renderer);
	}

	public TACPNodeEditor(JTree tree, DefaultTreeCellRenderer renderer,
			TreeCellEditor editor) {
		super(tree, renderer, editor);
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {

		// Passing the name opens the editor field with the plain baseline name as its text; all
		// other values go through unchanged.
		if (value != null && value instanceof TACPBaselineNode) {
			TACPBaselineNode cpBaseline = (TACPBaselineNode) value;
			return super.getTreeCellEditorComponent(tree, cpBaseline.getName(),
					isSelected, expanded, leaf, row);
		}
		return super.getTreeCellEditorComponent(tree, value, isSelected,
				expanded, leaf, row);
	}

	@Override
	protected void determineOffset(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		// Unless the renderer is null, editingIcon and offset keep whatever values they already
		// hold; with a null renderer both are cleared to no icon and zero offset.
		if (tree.getModel() instanceof TreeModel) {
			if (renderer == null) {
				editingIcon = null;
				offset = 0;
			}
		} else {
			super.determineOffset(tree, value, isSelected, expanded, leaf, row);
		}
	}

}
