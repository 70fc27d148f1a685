/*
 * Swing tree over TACPTreeNode objects with a hidden root, adding expansion helpers and navigation
 * that moves the selection between picture-check rows. Navigation works on visible row indices.
 * tryGoto selects a row only when it holds a picture check whose modified status passes isCanGoto,
 * and the first, next, previous and last actions scan rows in their own direction until tryGoto
 * succeeds.
 */
package com.dralevel.ta.checkpicture.ui.components.tree;

import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TACPTree extends JTree {
    private static final long serialVersionUID = 3085321075855321962L;

    public TACPTree(TreeNode root) {
        super(root);
        setRootVisible(false);
    }

    public void expandAvailableNodes() {
        // getRowCount is re-read on every pass, so rows revealed by an expansion are reached later
        // in the same loop and the whole tree opens. For example, with 2 rows where row 0 has 3
        // children, expanding row 0 makes 5 rows, and rows 1 to 4 are then visited.
        for (int row = 0; row < getRowCount(); row++) {
            TreePath path = getPathForRow(row);
            Object node = path.getLastPathComponent();
            if (node instanceof TACPTreeNode) {
                this.expandRow(row);
            }
        }
    }

    /**
     * Returns null when nothing is selected; the cast assumes the selected component is a
     * TACPTreeNode.
     */
    public TACPTreeNode getSelectedNode() {
        return (TACPTreeNode) this.getLastSelectedPathComponent();
    }

    public void expandNode(TACPTreeNode node) {
        TreePath classNodePath = new TreePath(node.getPath());
        this.expandPath(classNodePath);
    }

    /**
     * A check is a navigation target when its modified status is not a passed one, or is FAILED.
     */
    private boolean isCanGoto(CPPictureCheckModel pc) {
        if (!pc.getModifiedStatus().isPassed() || pc.getModifiedStatus() == CPStatus.FAILED) {
            return true;
        }
        return false;
    }

    private boolean tryGoto(int row) {
        TreePath path = getPathForRow(row);
        Object node = path.getLastPathComponent();
        if (node instanceof TACPPictureCheckNode) {
            CPPictureCheckModel pc = (CPPictureCheckModel) ((TACPPictureCheckNode) node).getModel();
            if (isCanGoto(pc)) {
                setSelectionRow(row);
                return true;
            }
        }
        return false;
    }

    public void goToFirstAction() {
        int row = 0;
        for (row = 0; row < getRowCount(); row++) {
            if (tryGoto(row)) {
                break;
            }
        }
        scrollRowToVisible(row);
    }

    public void goToNextAction() {
        // With no selected rows, the row of the selection's parent path is used instead. If that
        // lookup throws, as with no selection at all, the row stays -1 and nothing changes.
        int[] rowIds = getSelectionRows();

        int currentSeletedRow = -1;
        if (rowIds == null || rowIds.length == 0) {
            try {
                TreePath selectionPath = getSelectionModel().getSelectionPath().getParentPath();
                currentSeletedRow = getRowForPath(selectionPath);
            } catch (Exception e) {
                // do nothing
            }
        } else {
            currentSeletedRow = rowIds[0];
        }

        if (currentSeletedRow > -1) {
            // Searches only below the current row; if no later row qualifies, the selection stays
            // on the current row.
            for (int row = currentSeletedRow + 1; row < getRowCount(); row++) {
                if (tryGoto(row)) {
                    scrollRowToVisible(row);
                    return;
                }
            }
            setSelectionRow(0);
            setSelectionRow(currentSeletedRow);
        }
    }

    public void goToPreviousAction() {
        int[] rowIds = getSelectionRows();
        if (rowIds != null && rowIds.length > 0) {
            // Scans upward from the row above the first selected one, and nothing changes when no
            // earlier row qualifies.
            for (int row = rowIds[0] - 1; row > 0; row--) {
                if (tryGoto(row)) {
                    scrollRowToVisible(row);
                    return;
                }
            }
            return;
        }
    }

    public void goToLastAction() {
        int row = 0;
        // Scans from the bottom so that the last qualifying picture check is selected.
        for (row = getRowCount() - 1; row >= 0; row--) {
            if (tryGoto(row)) {
                break;
            }
        }
        scrollRowToVisible(row);
    }

    /**
     * Rebuilds the child nodes of each visible picture-check node from its model, working from the
     * last row upward, then calls updateUI so the tree is redrawn with the new nodes.
     */
    public void refreshPictureCheckNodes() {
        for (int row = getRowCount() - 1; row >= 0; row--) {
            TreePath path = getPathForRow(row);
            Object node = path.getLastPathComponent();
            if (node instanceof TACPPictureCheckNode) {
                ((TACPPictureCheckNode) node).intakeChildrenNodes();
            }
        }
        this.updateUI();
    }
}
