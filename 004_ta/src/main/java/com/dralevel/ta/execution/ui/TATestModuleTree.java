/*
 * A Swing tree for the execution dialog's test modules. It draws nodes with a check-panel
 * renderer, lets a selected CheckVectorNode be dragged out, and accepts dropped entities. A drop
 * does not change the model here: the inner transfer handler works out a child index under the
 * root and fires an update_entity_tree event through ServiceEvent, carrying that index and each
 * dropped item, so tree changes are left to its listeners. Expansion state is saved by
 * CheckVectorNode name. Call keepExpansionState before the model is rebuilt and
 * restoreExpansionState after.
 */
package com.dralevel.ta.execution.ui;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.ui.common.ExecutionUIUtils;
import com.dralevel.ta.execution.ui.transferable.EntityTransferable;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.checkbox.CheckVectorNode;
import com.dralevel.ta.workstation.dnd.WSTransferHandler;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TATestModuleTree extends JTree {

    private static final long serialVersionUID = 1L;

    /**
     * Each single-argument constructor repeats the same setup: drag handler, dragging on, a row
     * height of 20 scaled for the display, and the check-panel renderer.
     */
    public TATestModuleTree(){
        super();

        TMTreeDndHandler tmTransferHandle = new TMTreeDndHandler();
        setTransferHandler(tmTransferHandle);

        setDragEnabled(true);
        CheckPanelRenderer renderer = new CheckPanelRenderer();
        setRowHeight(UIScale.scale(20));
        setCellRenderer(renderer);
    }


    public TATestModuleTree(Vector<?> value) {
        super(value);

        TMTreeDndHandler tmTransferHandle = new TMTreeDndHandler();
        setTransferHandler(tmTransferHandle);

        setDragEnabled(true);
        CheckPanelRenderer renderer = new CheckPanelRenderer();
        setRowHeight(UIScale.scale(20));
        setCellRenderer(renderer);

    }

    public TATestModuleTree(Object[] value) {
        super(value);

        TMTreeDndHandler tmTransferHandle = new TMTreeDndHandler();
        setTransferHandler(tmTransferHandle);

        setDragEnabled(true);
        CheckPanelRenderer renderer = new CheckPanelRenderer();
        setRowHeight(UIScale.scale(20));
        setCellRenderer(renderer);
    }


    public TATestModuleTree(TreeModel txtTestModuleTreeModel,
            Vector<?> titleTestModuleTree) {
        // Reuses the Vector constructor for the handler and renderer setup, then swaps in the
        // given model, so the tree built from the vector is replaced.
        this(titleTestModuleTree);

        this.setModel(txtTestModuleTreeModel);
    }

    /**
     * Names of expanded nodes. It stays null until keepExpansionState first runs, and
     * restoreExpansionState does nothing while it is null.
     */
    ArrayList<String> expandedRows = null;

    public void keepExpansionState() {
        if (this.getModel() == null) {
            return;
        }

        if (expandedRows != null) {
            expandedRows.clear();
        }
        expandedRows = new ArrayList<String>();

        // remember expanded nodes
        TreeNode root = (TreeNode) ((TreeNode) this.getModel().getRoot());
        // JTree returns null here when the root itself is not expanded, which leaves the saved
        // list empty.
        Enumeration<TreePath> enumeration = this.getExpandedDescendants(new TreePath(root));
        if (enumeration != null) {
            TreePath path = null;
            while (enumeration.hasMoreElements()) {
                path = enumeration.nextElement();

                if (path.equals(root)) {
                    continue;
                }

                if (this.isExpanded(path)) {
                    // The cast assumes every node is a DefaultMutableTreeNode. Only nodes holding
                    // a CheckVectorNode are recorded, and only by name, so nodes with equal names
                    // cannot be told apart.
                    DefaultMutableTreeNode lastNode = (DefaultMutableTreeNode) path.getLastPathComponent();

                    if (lastNode != null) {
                        Object obj = lastNode.getUserObject();
                        if (obj instanceof CheckVectorNode) {
                            CheckVectorNode checknode = (CheckVectorNode) obj;
                            expandedRows.add(checknode.getName());
                        }
                    }
                }
            }
        }

    }

    public void restoreExpansionState() {
        if (expandedRows != null) {
            // Reexpand rows based on the saved list of
            // expanded rows

            ArrayList<TreePath> expandPaths = new ArrayList<TreePath>();
            int rowCount = this.getRowCount();
            TreePath path = null;
            DefaultMutableTreeNode lastNode = null;
            // Rows are collected first and expanded afterwards, because each expansion shifts the
            // row numbers. Only rows visible when this starts are matched, so a saved node under a
            // parent that is collapsed at that moment is not reached in this pass.
            for (int i = rowCount - 1; i >= 0; i--) {
                path = this.getPathForRow(i);

                lastNode = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (lastNode != null) {
                    Object obj = lastNode.getUserObject();
                    if (obj instanceof CheckVectorNode) {
                        CheckVectorNode checknode = (CheckVectorNode) obj;
                        String nodeName = checknode.getName();
                        if (expandedRows.contains(nodeName)) {
                            expandPaths.add(path);
                        }
                    }
                }
            }

            for (TreePath cPath : expandPaths) {
                expandPath(cPath);
            }

            expandPaths.clear();
            this.invalidate();
        }
    }

    class TMTreeDndHandler extends TransferHandler {
        private static final long serialVersionUID = 1L;
        /**
         * Set by importData and read by importData_Entities during the same drop, so it carries
         * the target index between them.
         */
        private int childindex = 0;

        /**
         * Walks up through parent paths to the one-element path holding the root; a null path
         * comes back as null.
         */
        private TreePath getRootPathTree(TreePath currentNode) {
            if (currentNode == null)
                return currentNode;
            if (currentNode.getParentPath() == null)
                return currentNode;
            return getRootPathTree(currentNode.getParentPath());
        }

        /**
         * Returns the root's child that lies on the given path. For the path root, A, B, C the
         * recursion stops at root, A, whose parent has no parent, and returns A. A null path or a
         * root-only path gives null.
         */
        private Object getParentNearRoot(TreePath currentNode) {
            if (currentNode == null || currentNode.getParentPath() == null)
                return null;
            if (currentNode.getParentPath().getParentPath() == null)
                return currentNode.getLastPathComponent();
            return getParentNearRoot(currentNode.getParentPath());
        }

        public boolean importData(TransferSupport support) {
            JTree.DropLocation loc = (JTree.DropLocation) support.getDropLocation();
            TreePath path = loc.getPath();
            this.childindex = loc.getChildIndex();
            // Swing reports -1 when the drop lands on a node rather than between nodes. The index
            // then becomes the position of that node's top-level ancestor under the root. Dropping
            // onto C in root, A, B, C, with A as the root's third child, gives 2. Dropping on the
            // root gives -1, since getIndexOfChild returns -1 for a null child.
            if (this.childindex == -1 && path != null) {
                TreePath rootPath = getRootPathTree(path);
                Object parentNode = getParentNearRoot(path);
                this.childindex = getModel().getIndexOfChild(
                        rootPath.getLastPathComponent(), parentNode);
            }

            Transferable t = support.getTransferable();
            DataFlavor[] flavors = t.getTransferDataFlavors();
            // The first flavor matching either entity MIME type decides the import. If none match,
            // the drop is still reported as accepted and nothing is done.
            for (DataFlavor dataFlavor : flavors) {
                String fMIMEType = dataFlavor.getMimeType();

                // handle data based on this format
                if (fMIMEType.equalsIgnoreCase(WSTransferHandler.entityFlavor)
                        || fMIMEType.equalsIgnoreCase(WSTransferHandler.entitiesFlavor)) {
                    return importData_Entities(t, fMIMEType);
                }
            }

            return true;
        }

        private boolean importData_Entities(Transferable t, String flavor) {
            Entity anEntity = null;
            List<Entity> entities = new ArrayList<Entity>();
            String context = "getting transfered entity";
            try {
                // A single item is either a CheckVectorNode, as exported by createTransferable
                // from a tree like this one, or an Entity. A null Entity fires no event.
                if (flavor.equals(WSTransferHandler.entityFlavor)) {
                    Object temp = t.getTransferData(new DataFlavor(WSTransferHandler.entityFlavor));
                    if (temp instanceof CheckVectorNode) {
                        CheckVectorNode vectorNode = (CheckVectorNode) t
                                .getTransferData(new DataFlavor(WSTransferHandler.entityFlavor));
                        updateTreeOnExecutionDialog(vectorNode, this.childindex);
                    } else {
                        anEntity = (Entity) t.getTransferData(new DataFlavor(WSTransferHandler.entityFlavor));
                        if (anEntity != null) {
                            updateTreeOnExecutionDialog(anEntity, this.childindex);
                        }
                    }
                } else { // multi entities
                    entities = (List<Entity>) t.getTransferData(new DataFlavor(WSTransferHandler.entitiesFlavor));
                    if (entities != null) {
                        // check variations
                        StringBuilder errorMsg = new StringBuilder();
                        // The list is replaced by what VariationUtil returns, and whatever text it
                        // appended to errorMsg is handed to ExecutionUIUtils before any event
                        // fires.
                        entities = VariationUtil.removeMultipleVariations(entities, errorMsg);
                        ExecutionUIUtils.showDialogAgainExecuteVariations(errorMsg.toString());

                        // Each entity fires its own event with the same child index.
                        for (Entity entity : entities) {
                            updateTreeOnExecutionDialog(entity, this.childindex);
                        }
                    }
                }

                return true;
            } catch (Exception e) {
                LoggerUtils.getLogger("TATestModuleTree").error(context, e);
                return false;
            }
        }

        private void updateTreeOnExecutionDialog(Object entity, int index)
                throws Exception {
            // Listeners read the index under "ChildIndex" and the dropped object under "item".
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("ChildIndex", index);
            properties.put("item", entity);
            String linkEvent = "com/dralevel/ta/execution/ui/update_entity_tree";
            Event uploadEvent = new Event(linkEvent, properties);
            ServiceEvent service = ServiceFactory.instance()
                    .get(ServiceEvent.class);
            service.fireEvent(uploadEvent);
        }

        public int getSourceActions(JComponent comp) {
            // Both copy and move gestures are offered for drags out of this tree.
            return COPY_OR_MOVE;
        }

        protected Transferable createTransferable(JComponent comp) {
            JTree tree = (JTree) comp;
            // Only the first selected path is exported; with no selection, the root selected, or a
            // user object that is not a CheckVectorNode, null is returned and no drag starts.
            TreePath path = tree.getSelectionPath();
            if (path == null)
                return null;

            if (path.getLastPathComponent().equals(tree.getModel().getRoot()))
                return null;

            DefaultMutableTreeNode leafNode = (DefaultMutableTreeNode) path.getLastPathComponent();
            Object leafObject = leafNode.getUserObject();

            if (leafObject instanceof CheckVectorNode) {
                CheckVectorNode checknode = (CheckVectorNode) leafObject;
                return new EntityTransferable(checknode);
            }
            return null;
        }

        /**
         * Every drop target and flavor is accepted here; importData does the filtering.
         */
        public boolean canImport(TransferSupport support) {
            return true;
        }
    }
}
