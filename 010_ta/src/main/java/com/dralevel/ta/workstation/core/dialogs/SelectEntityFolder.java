/*
 * Modal dialog that lets the user pick a destination folder from an entity tree rooted at a
 * project or a test module, and in some cases create a new folder in place. The constructors build
 * the EntityFolderTree model, run initUI to lay out the tree and buttons, then select the root so
 * the button state starts from it. Each selection change recomputes whether OK and New are
 * enabled, from the capture picture mode and the selected entity's type. OK stores the selected
 * node for getSelectedEntityFolder and disposes the dialog.
 */
package com.dralevel.ta.workstation.core.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultFolder;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.constant.CapturePictureMode;
import com.dralevel.ta.workstation.core.tree.EntityFolderTree;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;
import com.dralevel.ta.ws.uisupport.NodeRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Listens to its own tree's will-expand events so result folders can load their children just
 * before they open.
 */
public class SelectEntityFolder extends AlwaysKeepDialog implements TreeWillExpandListener {

    private static final long serialVersionUID = 1L;
    private EntityFolderTree entityFolderTree = null;
    private JTree folderTree = null;
    /**
     * Stays null until handle_OKButton runs, since that is the only place it is assigned, so a
     * caller reads null after Cancel or a window close.
     */
    private Object selectedEntityFolder = null; // Save the last selected entity.
    private TAButton btnNew = new TAButton(WorkstationResource.getInstance().getString("CAPTION_BTN_NEW"), this);

    /**
     * One of the CapturePictureMode values; MODE_ADD_BASELINE and MODE_ADD_PICTURE change which
     * nodes accept OK and New, and the default MODE_UNKNOWN triggers none of those rules.
     */
    private int capturePictureMode = CapturePictureMode.MODE_UNKNOWN.value();

    /**
     * Non-null only when the dialog is built from a module; initUI then keeps btnNew off the
     * content pane.
     */
    private TestModule testModule = null;

    /**
     * Constructor.
     *
     * @param project         project.
     * @param existObjectType object type which existing on this dialog.
     */
    public SelectEntityFolder(Project project, EntityType existObjectType) {
        // Owned by the main form and given no capture picture mode, so none of the mode rules
        // apply.
        this(AppContext.getContext().getUIController().getMainForm(), project, existObjectType,
                CapturePictureMode.MODE_UNKNOWN.value());
    }

    /**
     * Constructor.
     *
     * @param windowOwner           owner's control
     * @param project               the root entity (Project Name)
     * @param existObjectType       existObjectType
     * @param capturePictureMode    capturePictureMode
     */
    public SelectEntityFolder(Window windowOwner, Project project, EntityType existObjectType,
                              int capturePictureMode) {
        super(windowOwner, true);

        // Must be assigned before initUI, which reads the mode to decide whether btnNew is placed.
        this.capturePictureMode = capturePictureMode;

        entityFolderTree = new EntityFolderTree(project, existObjectType);

        initUI();
        this.setTitle(WorkstationResource.getInstance().getString("CAPTION_DIALOG_DESTINATION_FOLDER"));
        Object root = null;
        if (entityFolderTree != null) {
            root = entityFolderTree.getRoot();
        }
        if (root != null) {
            // The selection listener is already attached by initUI, so selecting the root
            // immediately computes the enable state of the buttons.
            folderTree.setSelectionPath(new TreePath(root));
        } else {
            // A null root means no tree could be built; the error names the project's server host
            // and port, and the tree is left with no selection, so OK and New stay disabled.
            Diagnostics.errUser(String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                    project.getServer().getHostName(), project.getServer().getPort()));
        }
        // From here on, every expansion passes through treeWillExpand for lazy loading.
        folderTree.addTreeWillExpandListener(this);

        btnOK.setFocusable(true);
        btnOK.setMnemonic(KeyEvent.VK_O);
        // Makes Enter in the dialog trigger OK.
        getRootPane().setDefaultButton(btnOK);
        updateButtons();
    }

    /**
     * Runs before a node expands. A ResultFolder that has no rChild relation yet loads its
     * entities from the database by its id, so the children exist when the tree asks the model for
     * them. Folders already loaded, and all other entity types, expand unchanged.
     */
    @Override
    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        Entity item = (Entity) event.getPath().getLastPathComponent();
        if (item instanceof ResultFolder && item.findRelationAsMaster(item.getEs().getTypes().rChild) == null) {
            item.getEs().getEntitiesFromDB(item.getId());
        }
    }

    /**
     * Constructor.
     *
     * @param module          the root entity (Module Name)
     * @param existObjectType existObjectType
     */
    public SelectEntityFolder(TestModule module, EntityType existObjectType) {
        this(AppContext.getContext().getUIController().getMainForm(), module, existObjectType,
                CapturePictureMode.MODE_UNKNOWN.value());
    }

    /**
     * Constructor.
     *
     * @param parent                owner's control
     * @param module                the root entity (Module Name)
     * @param existObjectType       existObjectType
     * @param capturePictureMode    capturePictureMode
     */
    public SelectEntityFolder(JFrame parent, TestModule module, EntityType existObjectType, int capturePictureMode) {
        super(parent, true);
        this.capturePictureMode = capturePictureMode;
        // Set before initUI so module-rooted trees get no New button on the content pane.
        this.testModule = module;

        entityFolderTree = new EntityFolderTree(module, existObjectType);
        initUI();
        this.setTitle(WorkstationResource.getInstance().getString("CAPTION_DIALOG_DESTINATION_FOLDER"));
        Object root = null;
        if (entityFolderTree != null) {
            root = entityFolderTree.getRoot();
        }
        if (root != null) {
            folderTree.setSelectionPath(new TreePath(root));
        } else {
            Diagnostics.errUser(String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE,
                    module.getServer().getHostName(), module.getServer().getPort()));
        }
        btnOK.setFocusable(true);
        btnOK.setMnemonic(KeyEvent.VK_O);
        getRootPane().setDefaultButton(btnOK);
    }

    /**
     * initUI
     */
    @Override
    public void initUI() {
        // Sizes in unscaled pixels; the buttons form a column at x = widthTree, just right of the
        // tree panel.
        int btnWidth = 110;
        int widthTree = 400;
        super.initUI();

        this.setName(TAWindowEnum.SELECT_ENTITY_FOLDER.getWindowName());
        btnNew.setPreferredSize(UIScale.scale(new Dimension(110, 22)));
        btnNew.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "New"));
        btnNew.addActionListener(this);
        btnNew.setMnemonic(KeyEvent.VK_N);
        btnNew.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handleNewButton();
            }
        });

        // Tree
        folderTree = new JTree(entityFolderTree);
        folderTree.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE, "folder tree"));
        NodeRenderer nodeRenderer = new NodeRenderer();
        folderTree.setCellRenderer(nodeRenderer);
        // Single selection guarantees getSelectionPath names at most one node, which the OK, New
        // and enable checks rely on.
        folderTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        folderTree.setRowHeight(UIScale.scale(18));
        // Every selection change recomputes OK and New enablement.
        folderTree.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent event) {
                updateButtons();
            }
        });
        folderTree.addKeyListener(this);
        // JScrollPane
        JScrollPane scrollPane = new JScrollPane(folderTree);
        scrollPane.getViewport().setBackground(Color.WHITE);
        scrollPane.setName(NamingConventionUtilities.generateControlName(TAControlEnum.SCROLLPANE, "folder tree"));

        Insets insets = new Insets(2, 4, 2, 0);
        buttonPanel.add(btnNew, TALayout.fixedSingleRow(3, 0, insets));

        // Main panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        mainPanel.add(scrollPane, BorderLayout.CENTER);

        // Absolute positioning: the panel and buttons below get explicit scaled bounds instead of
        // layout-manager placement.
        this.setLayout(null);

        // Scale the sizes and positions of below elements
        this.getContentPane().add(mainPanel);
        mainPanel.setBounds(0, 0, UIScale.scale(widthTree), UIScale.scale(360));

        this.getContentPane().add(btnOK);
        btnOK.setText(WorkstationResource.getInstance().getString("CAPTION_BTN_OK"));
        // At scale 1, OK sits at (400, 10), Cancel at (400, 35) and New at (400, 60), each 110 by
        // 22, leaving 3 pixels between buttons.
        btnOK.setBounds(UIScale.scale(widthTree), UIScale.scale(10), UIScale.scale(btnWidth), UIScale.scale(22));
        this.getContentPane().add(btnCancel);
        btnCancel.setText(WorkstationResource.getInstance().getString("CAPTION_BTN_CANCEL"));
        btnCancel.setBounds(UIScale.scale(widthTree), UIScale.scale(35), UIScale.scale(btnWidth), UIScale.scale(22));
        // New is placed only outside baseline mode and only for project-rooted trees.
        if (capturePictureMode != CapturePictureMode.MODE_ADD_BASELINE.value() && testModule == null) {
            this.getContentPane().add(btnNew);
            btnNew.setBounds(UIScale.scale(widthTree), UIScale.scale(60), UIScale.scale(btnWidth), UIScale.scale(22));
        }

        // On Linux the dialog gets a slightly taller size.
        this.setSize(UIScale.scale(new Dimension(525, 392)));
        if (OSUtils.isLinux()) {
            this.setSize(UIScale.scale(new Dimension(525, 396)));
        }
        // Passing null centers the dialog on the screen.
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setModal(true);
    }

    /**
     * handleNewButton
     */
    protected void handleNewButton() {
        // Turning off always-on-top keeps windows opened by the action from being held behind this
        // dialog.
        this.setAlwaysOnTop(false);
        TreePath selectedPath = folderTree.getSelectionPath();
        Object selectedObj = selectedPath.getLastPathComponent();
        // get the New Folder action.
        UIAction action = ServiceReference.instance().get(WSEntityCreatorService.class)
                .getNewFolderAction();

        // set the selected item on the tree for the action.
        action.setEntity((Entity) selectedObj);
        JMenuItem item = new JMenuItem("New Action Folder...");

        // perform the action
        ActionEvent event = new ActionEvent(item, 0, null);

        boolean ismacOSX = OSUtils.isMacOSX();
        // On macOS the dialog is hidden while the action runs and shown again afterwards.
        if (ismacOSX) {
            this.setVisible(false);
        }
        action.actionPerformed(event);

        // Refresh the tree
        folderTree.updateUI();
        // The node still selected after the action is expanded so a newly created child becomes
        // visible, except when its text is the local results label.
        TreeNode lastComp = (TreeNode) folderTree.getSelectionPath().getLastPathComponent();
        if (lastComp != null) {
            TreeNode newNode = (TreeNode) folderTree.getSelectionPath().getLastPathComponent();
            if (newNode != null && !newNode.toString().equals(">> LOCAL RESULTS <<")) {
                folderTree.expandPath(folderTree.getSelectionPath());
            }
        }
        if (ismacOSX) {
            this.setVisible(true);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }

    /**
     * Handle event clicking on button OK.
     */
    public void handle_OKButton() {
        // Expects a selection, which holds whenever isEnableOKButton allowed OK; stores the node,
        // marks "ok" in clickedButton and clickedResult for the caller, then disposes.
        TreePath selectedPath = folderTree.getSelectionPath();
        Object selectedObj = selectedPath.getLastPathComponent();

        selectedEntityFolder = selectedObj;
        clickedButton = "ok";
        clickedResult = "ok";
        this.dispose();
    }

    /**
     * Gets the passed back object as a result of clicking the OK-button.
     *
     * @return the object which is the destination folder
     */
    public Object getSelectedEntityFolder() {
        return selectedEntityFolder;
    }

    @Override
    public void updateButtons() {
        // Base class state first, then New from isEnableNewButton.
        super.updateButtons();

        btnNew.setEnabled(isEnableNewButton());
    }

    /**
     * Checks the enable state to determine if New button is enabled or disabled.
     *
     * @return enable state of new button.
     */
    protected boolean isEnableNewButton() {
        // False in baseline mode, with no selection, on an interface tree entity, or on a picture
        // check in add-picture mode; every other selection, non-entity nodes included, allows New.
        // Example: add-picture mode with a picture check selected gives false, while a folder
        // selected gives true.
        if (capturePictureMode == CapturePictureMode.MODE_ADD_BASELINE.value()) {
            return false;
        }
        TreePath selectedPath = folderTree.getSelectionPath();
        if (selectedPath != null) {
            Object selectedObject = selectedPath.getLastPathComponent();
            if (selectedObject instanceof Entity) {
                Entity selectedEntity = (Entity) selectedObject;
                if (selectedEntity.getType() == selectedEntity.getTypes().tInterfaceTree) {
                    return false;
                }
                if (capturePictureMode == CapturePictureMode.MODE_ADD_PICTURE.value()
                        && selectedEntity.getType() == selectedEntity.getTypes().tPictureCheck) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the enable state to determine if OK button is enabled or disabled.
     *
     * @return enable state of ok button.
     */
    public boolean isEnableOKButton() {
        // Rejects no selection and interface tree entities; in baseline mode only a picture check
        // entity is accepted, while add-picture mode accepts anything except a picture check.
        // Example: baseline mode with a picture check selected gives true here, though New stays
        // disabled.
        TreePath selectedPath = folderTree.getSelectionPath();

        if (selectedPath != null) {
            Object selectedObject = selectedPath.getLastPathComponent();
            if (selectedObject instanceof Entity) {
                Entity selectedEntity = (Entity) selectedObject;
                if (selectedEntity.getType() == selectedEntity.getTypes().tInterfaceTree) {
                    return false;
                }
                if (capturePictureMode == CapturePictureMode.MODE_ADD_BASELINE.value()
                        && selectedEntity.getType() != selectedEntity.getTypes().tPictureCheck) {
                    return false;
                }
                if (capturePictureMode == CapturePictureMode.MODE_ADD_PICTURE.value()
                        && selectedEntity.getType() == selectedEntity.getTypes().tPictureCheck) {
                    return false;
                }
                return true;
            } else {
                // Non-entity nodes pass except in baseline mode, which needs a picture check
                // entity.
                if (capturePictureMode == CapturePictureMode.MODE_ADD_BASELINE.value()) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Empty body, so a collapse is never vetoed.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
    }
}
