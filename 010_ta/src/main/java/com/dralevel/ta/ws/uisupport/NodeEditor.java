/*
 * Explorer cell editor that starts editing only when asked by code. JTree passes a null event when
 * startEditingAtPath is called, while every mouse or key event is refused here.
 */
package com.dralevel.ta.ws.uisupport;

import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;

/**
 * Renames a node of the explorer in place; editing starts only when asked for (F2 / rename), not
 * by clicks.
 */
public class NodeEditor extends DefaultTreeCellEditor {

    public NodeEditor(JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor) {
        super(tree, renderer, editor);
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        return event == null;
    }
}
