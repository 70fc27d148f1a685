/*
 * Listens to the tree's cell editor, turns a finished in-place edit into a baseline rename through
 * CPController, then notifies observers. The constructor captures the tree's selected node and
 * current cell editor. Both must therefore be in place before an instance is created.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.business.CPController;
import com.dralevel.ta.checkpicture.ui.components.tree.TACPTreeNode;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;

import java.util.Observable;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

public class TACPRename extends Observable implements CellEditorListener {
	private TreeCellEditor editor;
	private JTree tree = null;
	private TACPTreeNode node = null;
	private int countEditStopped = 0;
	private int countEditCanceled = 0;

	public TACPRename(JTree tree){
		this.tree = tree;
		node = (TACPTreeNode) tree.getLastSelectedPathComponent();
		editor = tree.getCellEditor();
		addCellEditorListener();
	}

	@Override
	public void editingStopped(ChangeEvent e) {
        // Only the first stop on an instance is handled; the counter is never reset, so each
        // rename needs a new instance.
        if (countEditStopped > 0 || countEditCanceled > 0)
            return;
        ++countEditStopped;
		TreeCellEditor tce = (TreeCellEditor) e.getSource();
		String name = tce.getCellEditorValue().toString().trim();
        handle_Edit(name);
	}

	@Override
	public void editingCanceled(ChangeEvent e) {
		tree.setEditable(false);
	}

	/** Add a listener for the RENAME changes */
	public void addCellEditorListener() {
		editor.addCellEditorListener(this);
	}

	/** Remove a listener for the RENAME changes */
	public void removeCellEditorListener() {
		editor.removeCellEditorListener(this);
	}

    /**
     * handle edit action
     * 
     * @param name
     */
    private void handle_Edit(String name) {
        name = name.trim();
        if (null != node) {
            String reply = CPController.getInstance().renameBaseline(
                    node.getModel(), name);

            // A blank reply only refocuses the tree, and "ok" notifies observers with the renamed
            // node. Any other reply is shown to the user as warning text.
            if (StringUtils.isBlank(reply)) {
                tree.requestFocus();
            } else if (reply.equals("ok")) {
                setChanged();
                notifyObservers(node);
            } else {
                Diagnostics.warnUser(reply, tree);
                tree.requestFocus();
            }
        }
        // Editing is switched off in every case, including when no node was selected.
        tree.setEditable(false);
        tree.updateUI();
	}
}
