/*
 * Decides in isCellEditable whether a mouse event hits an enabled check box node, then shows that
 * node in a shared check box. The check box's action listener stops editing, after which
 * getCellEditorValue copies the check state into the stored node and returns it.
 */
package com.dralevel.ta.variation.checkbox;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Edits an enabled {@link TACheckBoxNode} with a check box: a click flips the node's state and
 * ends the edit at once, so listeners of the editor see the new state.
 */
public class TACheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTree tree;
    private final JCheckBox checkBox = new JCheckBox();
    private TACheckBoxNode node;

    public TACheckBoxNodeEditor(JTree tree) {
        this.tree = tree;
        checkBox.setOpaque(false);
        checkBox.addActionListener(e -> stopCellEditing());
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Only mouse events can start an edit, so keyboard editing never begins, and a disabled
        // tree accepts none.
        if (!(event instanceof MouseEvent) || !tree.isEnabled()) {
            return false;
        }
        MouseEvent me = (MouseEvent) event;
        TreePath path = tree.getPathForLocation(me.getX(), me.getY());
        if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode)) {
            return false;
        }
        Object userObject = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        return userObject instanceof TACheckBoxNode && ((TACheckBoxNode) userObject).isEnabled();
    }

    @Override
    public Object getCellEditorValue() {
        // Writes into the node as a side effect; it needs getTreeCellEditorComponent to have run
        // first, or node is null.
        node.setSelected(checkBox.isSelected());
        return node;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row) {
        // The casts rely on the value being a DefaultMutableTreeNode holding a TACheckBoxNode, as
        // isCellEditable checks for mouse-started edits.
        node = (TACheckBoxNode) ((DefaultMutableTreeNode) value).getUserObject();
        checkBox.setText(node.getText());
        checkBox.setSelected(node.isSelected());
        checkBox.setFont(tree.getFont());
        return checkBox;
    }
}
