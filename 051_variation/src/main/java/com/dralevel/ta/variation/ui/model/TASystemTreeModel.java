/*
 * Adapts TAConfigurationTreeNode to Swing's TreeModel by casting every argument, so only those
 * nodes may be passed in. The only write is valueForPathChanged, which the JTree calls when an
 * edit ends.
 */
package com.dralevel.ta.variation.ui.model;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over {@link TAConfigurationTreeNode}s. Editing a node sets its check state when the
 * new value is a Boolean.
 */
public class TASystemTreeModel implements TreeModel {

    private final TAConfigurationTreeNode root;

    public TASystemTreeModel(TAConfigurationTreeNode root) {
        this.root = root;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // An index outside the child list throws from the list's get.
        return ((TAConfigurationTreeNode) parent).getChildren().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((TAConfigurationTreeNode) parent).getChildCount();
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((TAConfigurationTreeNode) node).getChildCount() == 0;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        // Any value that is not a Boolean, such as text, is ignored.
        if (newValue instanceof Boolean) {
            ((TAConfigurationTreeNode) path.getLastPathComponent()).setSelected((Boolean) newValue);
        }
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // indexOf compares by equals, which the node does not override, so only the same object
        // matches; any other child gives -1.
        return ((TAConfigurationTreeNode) parent).getChildren().indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        // the tree's shape does not change after it is built
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        // the tree's shape does not change after it is built
    }
}
