/*
 * Tree cell editor that reuses the renderer's component. isCellEditable asks the renderer for the
 * clicked path's cell and accepts only a button, and getTreeCellEditorComponent takes that button
 * as the editor. A click writes the box's state into the node and stops editing, after which the
 * JTree hands getCellEditorValue to the model's valueForPathChanged.
 */
package com.dralevel.ta.variation.ui.tree;

import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Lets the user tick the configuration elements the renderer draws as check boxes: a click flips
 * the node's state and ends the edit.
 */
public class TAConfigurationTreeCellEditor extends AbstractCellEditor implements TreeCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTree tree;
    private final TASystemTreeCellRenderer renderer;
    private TAConfigurationTreeNode node;
    private AbstractButton checkBox;

    public TAConfigurationTreeCellEditor(JTree tree, TASystemTreeCellRenderer renderer) {
        this.tree = tree;
        this.renderer = renderer;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Keyboard and programmatic starts never edit; only clicks over a row can.
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        MouseEvent me = (MouseEvent) event;
        TreePath path = tree.getPathForLocation(me.getX(), me.getY());
        if (path == null) {
            return false;
        }
        // The flags passed do not matter here, because only whether a button comes back decides
        // editability.
        Component cell = renderer.getTreeCellRendererComponent(tree, path.getLastPathComponent(), false,
                false, true, 0, false);
        return cell instanceof AbstractButton;
    }

    @Override
    public Object getCellEditorValue() {
        // Reads checkBox, which stays null until getTreeCellEditorComponent has set it.
        return checkBox.isSelected();
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
            boolean expanded, boolean leaf, int row) {
        node = (TAConfigurationTreeNode) value;
        Component cell = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
        // isCellEditable has already ensured that this node renders as a button, so the cast
        // holds.
        checkBox = (AbstractButton) cell;
        checkBox.addActionListener(e -> {
            node.setSelected(checkBox.isSelected());
            stopCellEditing();
        });
        return cell;
    }
}
