/*
 * Tree cell renderer that reuses the parent's check box component and recolours it according to
 * the row's selection state.
 */
package com.dralevel.ta.execution.ui;

import com.dralevel.ta.toolkit.swing.checkbox.CheckRenderer;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;

/**
 * The execute dialog's test tree rows: a check box with the node's name, drawn in the selection
 * colours when the row is selected.
 */
public class CheckPanelRenderer extends CheckRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// The parent call prepares the inherited check component first, so the colours set after
		// it override whatever the parent applied.
		super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus);
		// The check box is opaque only when selected, so an unselected row paints no background of
		// its own.
		check.setOpaque(isSelected);
		check.setBackground(UIManager.getColor(isSelected ? "Tree.selectionBackground" : "Tree.textBackground"));
		check.setForeground(UIManager.getColor(isSelected ? "Tree.selectionForeground" : "Tree.textForeground"));
		return check;
	}
}
