/*
 * Abstract JTree base for showing entities under a root node. The constructor installs a renderer,
 * an in-place editor limited to 200 characters, a scaled row height, a focus listener and the tree
 * itself as selection listener, then calls the subclass hooks setMouseEvent and initActions.
 * Subclasses supply navigation, dragging, selection and expansion bookkeeping. expandedRows starts
 * null and is not assigned here, so it must be set before treeWillCollapse runs.
 */
package com.dralevel.ta.workstation.core.component;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.URLEntityInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.ws.uisupport.NodeEditor;
import com.dralevel.ta.ws.uisupport.NodeRenderer;
import com.dralevel.ta.ws.uisupport.TAFocusListener;

import java.awt.event.KeyListener;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.AbstractDocument;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class Explorer extends JTree implements TAComponent, TreeSelectionListener {
	
    /**
     * The logger is looked up by a fixed name string, not by this class.
     */
    final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.view.TATree");
    private static final long serialVersionUID = 1L;

    protected TreeNode root = null;

    protected Entity rootentity = null;

    protected TreePath selPath = null;  // Save the path of last selected node
    protected TreePath selected;
    
    protected List<TreePath> expandedRows = null;
    
    /**
     * Unscaled height; the constructor passes it through UIScale.scale, so at a 200% UI scale 18
     * becomes 36.
     */
    protected final int rowHeightDefault = 18;

    public Explorer(TreeNode root, Entity rootentity) {
        // Building the tree model from root must come first, since the setup below works on this
        // tree.
        super(root);
        NodeRenderer renderer = new NodeRenderer();
        this.setCellRenderer(renderer);

        // Node names are limited to 200 characters while editing
        JTextField tf = new JTextField();
        // The cast is needed because setDocumentFilter is declared on AbstractDocument, which the
        // text field's default document extends.
        AbstractDocument doc = (AbstractDocument) tf.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(200));
        TreeCellEditor editor = new DefaultCellEditor(tf);
        // NodeEditor combines this tree, the shared renderer and the length-limited text field
        // editor.
        this.setCellEditor(new NodeEditor(this, renderer, editor));
        this.setRowHeight(UIScale.scale(rowHeightDefault));
        this.addFocusListener(new TAFocusListener("tree"));
        // Selection events reach valueChanged, which Explorer leaves to its concrete subclass.
        this.addTreeSelectionListener(this);

        // Three clicks toggle expansion, so a double click does not expand or collapse a node.
        this.setToggleClickCount(3);
        this.root = root;
        this.rootentity = rootentity;

        // Both hooks are abstract and run inside this constructor, so subclass overrides execute
        // before the subclass's own field initialisers.
        this.setMouseEvent();
        this.initActions();
    }
    
    public Explorer(TreeNode root, Entity rootentity, KeyListener keyListener) {
        this(root, rootentity);
        this.addKeyListener(keyListener);
    }

    protected abstract void initActions();


    public abstract void activeEntityOnTop(Entity entity);

    protected abstract void setMouseEvent();

    public abstract boolean getDraggingMode();

    public abstract void disableDraggingMode();

    public abstract boolean isShowExplorerTree();

    public abstract void setShowExplorerTree(boolean isShowExplorerTree);

    public abstract Entity getRootEntity();

    public abstract TreePath getRootPath();

    public abstract void keepExpansionState();

    public abstract void restoreExpansionState();
    
    @Override
    public abstract void collectVisibles(Set<Entity> visibles);

	public abstract void deleteTreeNode(Entity e);
	
	public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
		// A null path or a path not in expandedRows leaves the list unchanged; otherwise the
		// collapsing path is removed.
		if ((e.getPath() == null) || (!expandedRows.contains(e.getPath())))
			return;
		
		this.expandedRows.remove(e.getPath());
	}
	
	public abstract void setSelectionEntity(Entity entity);
	
	public abstract void collapseAllChildrenTreePath(TreePath parentTreePath);
	
	public abstract TreePath findServerByTAURL(Explorer explorer, TreePath parentTreePath, URLEntityInfo entityInfo, int loadedDefinition);

	public TreePath getSelPath() {
		return selPath;
	}

	public void setSelPath(TreePath selPath) {
		this.selPath = selPath;
	}

}
