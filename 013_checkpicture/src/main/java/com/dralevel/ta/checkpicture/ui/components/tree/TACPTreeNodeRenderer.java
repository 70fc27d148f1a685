/*
 * Lets DefaultTreeCellRenderer set up the look for the row's state, then takes text, icon and
 * tooltip from a TACPTreeNode. Other values keep the default rendering.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a check-picture tree node with its name, icon, error colour and tooltip.
 */
public class TACPTreeNodeRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // Called first so the overrides below are not undone by the default setup.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof TACPTreeNode) {
            TACPTreeNode node = (TACPTreeNode) value;
            setText(node.getName());
            setIcon(node.getNodeIcon());
            setToolTipText(node.getTooltip());
            // The node picks its colour by selection state; null keeps the default foreground
            // already set for that state.
            Color color = node.getColor(sel);
            if (color != null) {
                setForeground(color);
            }
        }
        return this;
    }
}
