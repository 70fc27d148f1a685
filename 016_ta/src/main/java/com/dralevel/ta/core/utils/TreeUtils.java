/*
 * Builds a Swing TreePath for a node by walking up its parent links.
 */
package com.dralevel.ta.core.utils;

import java.util.LinkedList;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing tree helpers.
 */
public final class TreeUtils {
    private TreeUtils() {
    }

    /** The path from the root down to node. */
    public static TreePath getPath(TreeNode node) {
        LinkedList<Object> nodes = new LinkedList<>();
        for (TreeNode n = node; n != null; n = n.getParent()) {
            // The walk goes from the node up to the root, so adding each node at the front leaves
            // the root first and the node last.
            nodes.addFirst(n);
        }
        return new TreePath(nodes.toArray());
    }
}
