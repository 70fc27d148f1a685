/*
 * Draws check box nodes as the base renderer does and picks one of three DefaultTreeCellRenderers
 * for every other node by its depth, so callers can style the root, its children and deeper
 * branches apart through the getters.
 */
package com.dralevel.ta.variation.checkbox;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Like {@link TACheckBoxNodeRenderer}, with one renderer for the tree's root ("Systems &amp;
 * Platforms"), one for the systems below it and a plain one for branches.
 */
public class TACheckBoxNodeRendererV2 extends TACheckBoxNodeRenderer {

    private final DefaultTreeCellRenderer systemTreeRenderer = new DefaultTreeCellRenderer();
    private final DefaultTreeCellRenderer systemRenderer = new DefaultTreeCellRenderer();

    public DefaultTreeCellRenderer getSystemTreeRenderer() {
        return systemTreeRenderer;
    }

    public DefaultTreeCellRenderer getSystemRenderer() {
        return systemRenderer;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component box = checkBoxFor(tree, value);
        if (box != null) {
            return box;
        }
        // getLevel counts steps from the tree's root, and a value that is no
        // DefaultMutableTreeNode gets -1. For example, a node two levels down gets 2 and so falls
        // to the inherited root renderer.
        int level = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getLevel() : -1;
        DefaultTreeCellRenderer renderer = level == 0 ? systemTreeRenderer
                : level == 1 ? systemRenderer : getRootRenderer();
        return renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
}
