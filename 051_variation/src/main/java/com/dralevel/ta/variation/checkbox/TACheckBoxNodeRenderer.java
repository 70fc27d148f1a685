/*
 * Draws tree cells: a DefaultMutableTreeNode whose user object is a TACheckBoxNode becomes one
 * shared JCheckBox filled from that node, and any other value goes to a DefaultTreeCellRenderer.
 * Subclasses call checkBoxFor first and choose their own fallback renderer when it returns null.
 */
package com.dralevel.ta.variation.checkbox;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws a {@link TACheckBoxNode} as a check box and every other node with the root renderer.
 */
public class TACheckBoxNodeRenderer implements TreeCellRenderer {

    private final DefaultTreeCellRenderer rootRenderer = new DefaultTreeCellRenderer();
    /**
     * A single box serves every cell, so checkBoxFor must set text, state, enablement, font and
     * colour on each call or the previous node's values would show.
     */
    protected final JCheckBox checkBox = new JCheckBox();

    public TACheckBoxNodeRenderer() {
        checkBox.setOpaque(false);
    }

    public DefaultTreeCellRenderer getRootRenderer() {
        return rootRenderer;
    }

    /** The check box showing the node, or null when the value holds no TACheckBoxNode. */
    protected Component checkBoxFor(JTree tree, Object value) {
        Object userObject = value instanceof DefaultMutableTreeNode
                ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        if (!(userObject instanceof TACheckBoxNode)) {
            return null;
        }
        TACheckBoxNode node = (TACheckBoxNode) userObject;
        checkBox.setText(node.getText());
        checkBox.setSelected(node.isSelected());
        // A disabled tree greys every box, even for nodes that are enabled themselves.
        checkBox.setEnabled(tree.isEnabled() && node.isEnabled());
        checkBox.setFont(tree.getFont());
        checkBox.setForeground(UIManager.getColor("Tree.textForeground"));
        return checkBox;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component box = checkBoxFor(tree, value);
        if (box != null) {
            return box;
        }
        // Selection and focus flags reach only this fallback; the check box never shows them.
        return rootRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
                hasFocus);
    }
}
