/*
 * Shows the repositories in a tree whose hidden root, ServersNode, reads ServerManager on every
 * call and caches nothing. reload() only tells the model to query it again. Selecting a node
 * records selPath and makes the node the AppContext focus entity. Mouse listeners open entities on
 * a double-click and show context menus on a popup trigger. Most of the Explorer and TAComponent
 * contract is answered with fixed values: the explorer contains nothing, is never changed and
 * saves with success. Expansion state is kept as a list of expanded paths and restored by
 * expanding them again.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.client.core.ui.menu.MenuManager;
import com.dralevel.ta.common.URLEntityInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.WSBundleType;
import com.dralevel.ta.workstation.service.OpenService;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The explorer tree of the connected repositories: servers, their projects, folders, test modules
 * and test suites, as the entities give them. The selected entity becomes the focus entity.
 */
public class RepositoryExplorer extends Explorer {

    private static final long serialVersionUID = 1L;

    /**
     * Only read and written through its accessors; true by default.
     */
    private boolean showExplorerTree = true;

    public RepositoryExplorer() {
        super(new ServersNode(), null);
        // With the root hidden, the servers appear as the top rows, and the root handles let each
        // of them be expanded.
        setRootVisible(false);
        setShowsRootHandles(true);
        // expandedRows is inherited; it is created here so keepExpansionState can clear it on its
        // first call.
        expandedRows = new ArrayList<TreePath>();
    }

    /** Shows the servers connected now. */
    public void reload() {
        ((DefaultTreeModel) getModel()).reload();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // The lead path of the new selection; null when the selection is cleared.
        selPath = e.getNewLeadSelectionPath();
        Object node = selPath == null ? null : selPath.getLastPathComponent();
        // When no context exists, the selection is only recorded in selPath.
        if (AppContext.getContext() != null) {
            // Nodes that are not entities, such as the servers root, set the focus entity to null.
            AppContext.getContext().setFocusEntity(node instanceof Entity ? (Entity) node : null);
        }
    }

    /** Root of the tree: the servers of ServerManager. */
    static final class ServersNode implements TreeNode {
        /**
         * Every TreeNode method below asks ServerManager again, so after the server list changes
         * the model must be reloaded for the tree to match.
         */
        private List<Server> servers() {
            return ServerManager.getInstance().getServers();
        }

        @Override
        public TreeNode getChildAt(int childIndex) {
            // Returning a Server as a TreeNode compiles only because Server is a TreeNode.
            return servers().get(childIndex);
        }

        @Override
        public int getChildCount() {
            return servers().size();
        }

        @Override
        public TreeNode getParent() {
            return null;
        }

        @Override
        public int getIndex(TreeNode node) {
            // -1 for a node that is not in the server list.
            return servers().indexOf(node);
        }

        @Override
        public boolean getAllowsChildren() {
            return true;
        }

        @Override
        public boolean isLeaf() {
            // The root never counts as a leaf, even with no servers.
            return false;
        }

        @Override
        public Enumeration<? extends TreeNode> children() {
            return Collections.enumeration(servers());
        }

        @Override
        public String toString() {
            return "Repositories";
        }
    }

    @Override
    protected void initActions() {
        // no keyboard actions of its own
    }

    /**
     * A double-click opens the entity under the mouse through OpenService; a right-click selects
     * the node under the mouse and shows the explorer context menu registered for it.
     */
    @Override
    protected void setMouseEvent() {
        // Both press and release are handled because the popup trigger comes on press on some
        // platforms and on release on others; showContextMenu checks isPopupTrigger.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showContextMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showContextMenu(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // null when the click is on empty space.
                TreePath path = getPathForLocation(e.getX(), e.getY());
                // Only a double left-click on an entity node opens it; other clicks and non-entity
                // nodes are ignored.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 && path != null
                        && path.getLastPathComponent() instanceof Entity) {
                    ServiceReference.instance().get(OpenService.class)
                            .doOpen((Entity) path.getLastPathComponent(), null, false);
                }
            }
        });
    }

    /** The menu of a result is registered under the Result class name, of an entity under its type id. */
    private void showContextMenu(MouseEvent e) {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        // Events that are not popup triggers, and triggers over empty space, show nothing.
        if (!e.isPopupTrigger() || path == null) {
            return;
        }
        // The node under the pointer becomes the selection before its menu is built, so a
        // right-click also moves the selection.
        setSelectionPath(path);
        Object node = path.getLastPathComponent();
        // Result is tested first, so a node that is both a Result and an Entity gets the Result
        // class name; an entity whose type id is "x" gets "x"; any other node gets null.
        String menuName = node instanceof Result || node instanceof ResultEntity ? Result.class.getCanonicalName()
                : node instanceof Entity ? ((Entity) node).getType().getId() : null;
        MenuManager menus = ServiceFactory.instance().get(MenuManager.class);
        // The menu is shown at the pointer's coordinates, relative to this tree.
        menus.showContextMenu(this, menus.getJPopupMenu(WSBundleType.EXPLORER.getName(), node, menuName), e.getX(),
                e.getY());
    }

    @Override
    public void activeEntityOnTop(Entity entity) {
        setSelectionEntity(entity);
    }

    @Override
    public boolean getDraggingMode() {
        return false;
    }

    @Override
    public void disableDraggingMode() {
        // no dragging
    }

    @Override
    public boolean isShowExplorerTree() {
        return showExplorerTree;
    }

    @Override
    public void setShowExplorerTree(boolean isShowExplorerTree) {
        this.showExplorerTree = isShowExplorerTree;
    }

    @Override
    public Entity getRootEntity() {
        // rootentity is inherited and is never assigned in this class.
        return rootentity;
    }

    @Override
    public TreePath getRootPath() {
        // A path holding only the hidden root, the start of every path in this tree.
        return new TreePath(getModel().getRoot());
    }

    @Override
    public void keepExpansionState() {
        // Cleared first, so paths saved by an earlier call do not pile up.
        expandedRows.clear();
        // getExpandedDescendants returns null when the root path is not expanded, which the loop
        // guards against.
        Enumeration<TreePath> paths = getExpandedDescendants(getRootPath());
        while (paths != null && paths.hasMoreElements()) {
            expandedRows.add(paths.nextElement());
        }
    }

    @Override
    public void restoreExpansionState() {
        for (TreePath path : expandedRows) {
            // TreePath equality compares its nodes, so a path is restored only while ServerManager
            // still gives nodes equal to the saved ones.
            expandPath(path);
        }
    }

    @Override
    public void collectVisibles(Set<Entity> visibles) {
        // Rows cover only displayed nodes, so entities inside collapsed branches are not
        // collected; the Set drops duplicates.
        for (int row = 0; row < getRowCount(); row++) {
            Object node = getPathForRow(row).getLastPathComponent();
            if (node instanceof Entity) {
                visibles.add((Entity) node);
            }
        }
    }

    @Override
    public void deleteTreeNode(Entity e) {
        // The whole model is reloaded, not one node removed, because children come straight from
        // ServerManager; the argument is not used.
        reload();
    }

    /** Selects the entity's node, opening the path from its server down to it. */
    @Override
    public void setSelectionEntity(Entity entity) {
        List<Object> path = new ArrayList<Object>();
        // Walks up the parents and inserts each at the front, so the list ends up top-down; for a
        // suite in a module in a project on a server it yields [server, project, module, suite].
        // The walk stops at the first Server, or at a null parent if none is found.
        for (Entity node = entity; node != null; node = node.getParent()) {
            path.add(0, node);
            if (node instanceof Server) {
                break;
            }
        }
        // The hidden root must lead the path, since tree paths begin at the model root.
        path.add(0, getModel().getRoot());
        TreePath treePath = new TreePath(path.toArray());
        setSelectionPath(treePath);
        scrollPathToVisible(treePath);
    }

    @Override
    public void collapseAllChildrenTreePath(TreePath parentTreePath) {
        // Only this path is collapsed; JTree keeps the expanded state of the nodes below it, so
        // they show expanded again when it reopens.
        collapsePath(parentTreePath);
    }

    @Override
    public TreePath findServerByTAURL(Explorer explorer, TreePath parentTreePath, URLEntityInfo entityInfo,
            int loadedDefinition) {
        return null;
    }

    @Override
    public String getTabTitle() {
        return "Explorer";
    }

    @Override
    public Icon getTabIcon() {
        return null;
    }

    @Override
    public String getTabToolTipText() {
        // The tooltip is the title.
        return getTabTitle();
    }

    @Override
    public TAComponent cloneMe() {
        // A new, empty explorer; no selection or expansion is carried over.
        return new RepositoryExplorer();
    }

    @Override
    public Pane getTAParent() {
        return null;
    }

    @Override
    public Dimension getDimension() {
        // The current size, which is zero before layout.
        return getSize();
    }

    @Override
    public Object getFocusObject() {
        // The last node of the path recorded by valueChanged; it may be the servers root or
        // another node that is not an entity.
        return selPath == null ? null : selPath.getLastPathComponent();
    }

    @Override
    public void entityChanged(Entity entity) {
        // repaint only redraws the rows, so changed labels show, but rows are neither added nor
        // removed; that needs reload.
        repaint();
    }

    @Override
    public boolean containEntity(Entity entity) {
        // Always false, so MainPane's entity lookups never match the explorer.
        return false;
    }

    @Override
    public Entity getContainedEntity() {
        return null;
    }

    @Override
    public boolean containResult(Result result) {
        return false;
    }

    @Override
    public Result getContainResult() {
        return null;
    }

    @Override
    public boolean containLocalResult(LocalResults localResult) {
        return false;
    }

    @Override
    public LocalResults getLocalResult() {
        return null;
    }

    @Override
    public boolean isChanged() {
        // Always false, so MainPane.haveOneChanged never counts the explorer.
        return false;
    }

    @Override
    public void close() {
        // the explorer stays for the whole session
    }

    @Override
    public boolean save() {
        // Reports success without writing anything.
        return true;
    }

    @Override
    public void updateInformation() {
        repaint();
    }

    @Override
    public void resetContentChanged() {
        // nothing is edited here
    }

    @Override
    public void releaseObject() {
        // holds nothing to release
    }
}
