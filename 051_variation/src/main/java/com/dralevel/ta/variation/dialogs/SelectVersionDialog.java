/*
 * Builds a modal Swing dialog that shows a checkbox tree of systems and their nested versions,
 * read from the server's entity relations, and reports the user's choice to registered observers.
 * The constructor splits a semicolon-joined list of "system:version" keys into the versions field,
 * and initUI uses that list to pre-check tree nodes and fill a read-only text field. Clicking a
 * version unchecks every other version of its system, rebuilds versions from the tree and
 * refreshes the text field. On OK, each observer receives the text plus the entities looked up in
 * allVersionEntities for those keys, and the dialog is then disposed.
 */
package com.dralevel.ta.variation.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.OrderComparator;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.variation.SelectedVersionResult;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObservable;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.variation.checkbox.TACheckBoxNode;
import com.dralevel.ta.variation.checkbox.TACheckBoxNodeEditorV2;
import com.dralevel.ta.variation.checkbox.TACheckBoxNodeRendererV2;
import com.dralevel.ta.variation.resources.ImageType;
import com.dralevel.ta.variation.resources.ResourceLoader;
import com.dralevel.ta.variation.resources.VariationResource;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The <code>SelectVersionDialog</code> class lets the user pick at most one
 * version per system from a checkbox tree of systems and versions.
 *
 */
public class SelectVersionDialog extends BaseDialog implements IObservable<Object> {

  private static final long serialVersionUID = -398842269239420471L;

  /**
   * Links btnUncheckAll to handleUncheckAll through actionPerformed.
   */
  public static final String CMD_UNCHECKALL = "uncheckAll";
  private JLabel selectedLabel = new JLabel(
      VariationResource.getInstance().getString("CAPTION_SELECTED_VERSION"));
  private JLabel versionLabel = new JLabel(
      VariationResource.getInstance().getString("CAPTION_TREE_VERSION"));
  /**
   * initUI replaces this instance with a tree built on rootNode, so the initial one is never
   * shown.
   */
  private JTree versionTree = new JTree();
  private JTextField txtSelectedVersion = new JTextField();
  /**
   * Set in initUI. getSelectedVersions and handleUncheckAll walk its children, and
   * handleUncheckAll relies on initUI having run.
   */
  private DefaultMutableTreeNode rootNode = null;

  private TAButton btnUncheckAll = new TAButton(VariationResource
      .getInstance().getString("CAPTION_BTN_UNCHECKALL"), this);

  private Server server = null;
  /**
   * Current selection as "system:version" keys, in order. The constructor seeds it, tree clicks
   * rebuild it and uncheck all empties it.
   */
  private List<String> versions = new ArrayList<String>();
  /**
   * Every "system:version" key met while building the tree, mapped to its entity. It uses the same
   * key format as versions so the public getSelectedVersions can look keys up. A repeated name
   * under one system keeps the last entity put.
   */
  private Map<String, Entity> allVersionEntities = new HashMap<String, Entity>();

  private List<IObserver<Object>> observers = new ArrayList<>();

  /**
   * Keys with no entity are skipped. For example, versions ["A:1", "B:9"] where only A:1 is in the
   * tree yields one entity. Result order follows versions.
   */
  public List<Entity> getSelectedVersions() {
    List<Entity> selectedVersion = new ArrayList<Entity>();
    for (String versionFullName : this.versions) {
      if (this.allVersionEntities.containsKey(versionFullName)) {
        selectedVersion.add(this.allVersionEntities.get(versionFullName));
      }
    }

    return selectedVersion;
  }

  /**
   * An empty or null selectedVersion leaves versions empty. "S1:v2;S2:v1" becomes ["S1:v2",
   * "S2:v1"]. server and versions must be set before initUI, because building the tree reads both.
   */
  public SelectVersionDialog(Server server, String selectedVersion,
      Window owner) {
    super(owner);

    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    if (OSUtils.isLinux()) {
      this.setAlwaysOnTop(true);
    }
    this.setTitle(VariationResource.getInstance()
        .getString("CAPTION_DLG_SELECT_VERSION"));
    this.server = server;
    if (selectedVersion != null && !selectedVersion.isEmpty()) {
      String[] data = selectedVersion.split(";");
      versions = new ArrayList<String>(Arrays.asList(data));
    }

    initUI();
  }

  /**
   * Gives the window and both labels their convention names. It is called last in initUI, after
   * every control exists.
   */
  private void setNameForControls() {
    this.setName(TAWindowEnum.SELECT_VERSION_DIALOG.getWindowName());

    this.selectedLabel
        .setName(NamingConventionUtilities.generateControlName(
            TAControlEnum.LABEL, "selected version"));
    this.versionLabel
        .setName(NamingConventionUtilities.generateControlName(
            TAControlEnum.LABEL, "tree version"));
  }

  @Override
  public void initUI() {
    super.initUI();

    this.txtSelectedVersion
        .setName(NamingConventionUtilities.generateControlName(
            TAControlEnum.TEXTFIELD, "selected version"));
    // The field starts from the keys given to the constructor, joined again by parseVersion.
    this.txtSelectedVersion.setText(parseVersion(this.versions));

    final TACheckBoxNodeRendererV2 renderer = new TACheckBoxNodeRendererV2();

    Icon systemIcon = ResourceLoader.getIcon(ImageType.SYSTEMS_PLATFORMS);
    renderer.getSystemRenderer().setOpenIcon(systemIcon);
    renderer.getSystemRenderer().setClosedIcon(systemIcon);
    renderer.getSystemRenderer().setDisabledIcon(systemIcon);

    Icon rootIcon = ResourceLoader.getIcon(ImageType.SYSTEMS_PLATFORMS_TREE);
    renderer.getSystemTreeRenderer().setOpenIcon(rootIcon);
    renderer.getSystemTreeRenderer().setClosedIcon(rootIcon);
    renderer.getSystemTreeRenderer().setDisabledIcon(rootIcon);

    // Must run before the model is created; it also refills allVersionEntities, which
    // getSelectedVersions() later reads.
    this.rootNode = this.createVersionTree();
    versionTree = new JTree(new DefaultTreeModel(rootNode));
    versionTree.setRootVisible(true);
    versionTree.setShowsRootHandles(true);
    versionTree.setRowHeight(UIScale.scale(18));
    versionTree.setCellRenderer(renderer);
    // The editor, together with setEditable, lets checkboxes be toggled inside the tree.
    versionTree.setCellEditor(new TACheckBoxNodeEditorV2(versionTree));
    versionTree.setEditable(true);
    versionTree.setName(NamingConventionUtilities.generateControlName(
        TAControlEnum.TREE, "selected version"));

    this.txtSelectedVersion.setPreferredSize(UIScale.scale(new Dimension(35, 22)));
    this.txtSelectedVersion.setEditable(false);

    versionTree.addTreeSelectionListener(new TreeSelectionListener() {
      @Override
      public void valueChanged(final TreeSelectionEvent e) {
        // Only version nodes carry a TACheckBoxNode. System, branch and root nodes hold plain
        // strings and fall through to clearSelection.
        DefaultMutableTreeNode clicked = (DefaultMutableTreeNode) e.getPath()
            .getLastPathComponent();

        Object obj = clicked.getUserObject();

        if (obj instanceof TACheckBoxNode) {
          // Uncheck versions of the same system
          uncheckVersionsUnderSameSystem(clicked);

          // reload() repaints the unchecked siblings but collapses the tree, so the expanded paths
          // are captured first and re-expanded afterwards.
          Enumeration<?> enumeration = versionTree
              .getExpandedDescendants(new TreePath(versionTree.getModel()
                  .getRoot()));
          ((DefaultTreeModel) versionTree.getModel()).reload();
          if (enumeration != null) {
            while (enumeration.hasMoreElements()) {
              TreePath treePath = (TreePath) enumeration.nextElement();
              versionTree.expandPath(treePath);
            }
          }

          // Passes the clicked node so its check state is counted as flipped when versions is
          // rebuilt.
          getSelectedVersions(clicked);
          txtSelectedVersion.setText(parseVersion(versions));
        }

        // Leaves nothing selected, so clicking the same node again counts as a new selection
        // change.
        versionTree.clearSelection();
      }
    });

    // Expand all
    for (int i = 0; i < versionTree.getRowCount(); i++) {
      // getRowCount is read on every pass, so rows revealed by an expansion are expanded too, and
      // the whole tree ends up open.
      versionTree.expandRow(i);
    }

    // The 1st row is label
    int row = 0;
    // Four stacked rows in one column: tree caption, scrolling tree, selection caption, read-only
    // text field.
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new TALayout());

    contentPanel.add(versionLabel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
    row++;

    JScrollPane scrollPane = new JScrollPane(versionTree);
    scrollPane.setPreferredSize(UIScale.scale(new Dimension(320, 265)));
    contentPanel.add(scrollPane,
        TALayout.singleRow(0, row, TALayout.MIDDLE_CENTER));
    row++;

    contentPanel.add(selectedLabel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
    row++;

    contentPanel.add(this.txtSelectedVersion,
        TALayout.singleRow(0, row, TALayout.BOTTOM_CENTER));
    row++;

    // ================================================================
    // Add content panel into main panel
    // ================================================================
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new TALayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));

    // Add content panel to main panel
    mainPanel.add(contentPanel, TALayout.singleRow(0, 0));

    // ================================================================
    // Create button panel
    // ================================================================
    createButtonPanel();
    mainPanel.add(buttonPanel, TALayout.singleRow(0, 1));

    this.getContentPane().add(mainPanel);

    // Linux gets a larger fixed size, and the window cannot be resized afterwards.
    setSize(UIScale.scale(new Dimension(350, 400)));
    if (OSUtils.isLinux()) {
      setSize(UIScale.scale(new Dimension(400, 450)));
    }
    setLocationRelativeTo(null);
    setResizable(false);
    setModal(true);
    setNameForControls();
  }

  /**
   * buttonPanel, btnOK and btnCancel come from BaseDialog. The glue in column 1 pushes OK and
   * Cancel to the right, away from Uncheck All.
   */
  private void createButtonPanel() {
    // ================================================================
    // Create uncheck all button
    // ================================================================
    this.btnUncheckAll
        .setPreferredSize(UIScale.scale(new Dimension(120, 22)));

    btnUncheckAll.setActionCommand(CMD_UNCHECKALL);
    btnUncheckAll.addActionListener(this);
    btnUncheckAll.setName(NamingConventionUtilities.generateControlName(
        TAControlEnum.BUTTON, "uncheck all"));
    // ================================================================
    // Create button panel
    // ================================================================
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new TALayout());
    Insets insets = new Insets(2, 4, 2, 0);
    buttonPanel.add(btnUncheckAll,
        TALayout.fixedSingleRow(0, 0, insets));
    buttonPanel.add(Box.createHorizontalGlue(),
        TALayout.singleRow(1, 0, insets));
    buttonPanel.add(btnOK,
        TALayout.fixedSingleRow(2, 0, insets));
    buttonPanel.add(btnCancel,
        TALayout.fixedSingleRow(3, 0, insets));

    // Registers the dialog as its own key listener, a role BaseDialog must provide for this call
    // to compile.
    this.addKeyListener(this);
  }

  /**
   * If an observer throws, the error is logged and the dialog is still disposed, so OK always
   * closes it.
   */
  public void handle_OKButton() {
    try {
      notifyObservers();
    } catch (Exception e) {
      LoggerUtils.getLogger("SelectVersionDialog").error(
          "handle_OKButton() cause by", e);
    }
    this.dispose();
  }

  /**
   * Recurses over the rChild master relations. Every related entity is recorded under
   * currSystemName plus ":" plus its name, and the system name stays fixed at every depth. So
   * version v1 under branch b of system S is keyed "S:v1", not "b:v1". Null related entities are
   * skipped.
   */
  private void loadConfigurations(DefaultMutableTreeNode parentNode,
      Entity parentEntity, String currSystemName, Map<String, Entity> versionMap) {
    List<Relation> relations = parentEntity.getMasterRelations(this.server
        .getEs().getTypes().rChild);
    List<Entity> versions = new ArrayList<Entity>();
    for (Relation relation : relations) {
      Entity version = relation.getRelated();

      if (version != null) {
        String versionFullName = currSystemName + ":" + version.getName();
        versions.add(version);
        versionMap.put(versionFullName, version);
      }
    }

    // Children are added in OrderComparator order, not relation order.
    Collections.sort(versions, new OrderComparator());
    DefaultMutableTreeNode versionNode = null;
    for (Entity version : versions) {
      versionNode = null;
      // Branch entities become plain text nodes with no checkbox, but the recursion below still
      // walks their children.
      if (version.getType().equals(this.server.getEs().getTypes().tBranch)) {
        // For branch - display only
        versionNode = new DefaultMutableTreeNode(version.getName());
      } else {
        // this.versions is the selection field, not the local child list of the same name. A
        // version starts checked only if its key was passed in.
        boolean check = version.getName() != null
            && this.versions.contains(currSystemName + ":" + version.getName());
        TACheckBoxNode node = new TACheckBoxNode(version.getName(),
            parentEntity.getName(), check, true);
        versionNode = new DefaultMutableTreeNode(node);
      }

      parentNode.add(versionNode);
      // Add sub-level nodes
      this.loadConfigurations(versionNode, version, currSystemName, versionMap);
    }
  }

  /**
   * Clearing first keeps keys from any earlier build out of the map.
   */
  private DefaultMutableTreeNode createVersionTree() {
    this.allVersionEntities.clear();

    // Add root node
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(
        "Systems & Platforms");
    // Display all the systems
    List<Entity> allSystems = this.server.getAllSystems();
    DefaultMutableTreeNode systemNode = null;
    for (Entity system : allSystems) {
      // The system node holds the system name string, which getSelectedVersions reads back through
      // toString.
      systemNode = new DefaultMutableTreeNode(system.getName());
      root.add(systemNode);
      // Add child node by looping
      this.loadConfigurations(systemNode, system, system.getName(),
          this.allVersionEntities);
    }

    return root;
  }

  /**
   * Joins with ";" and no trailing separator, so ["A:1", "B:2"] gives "A:1;B:2" and an empty list
   * gives "". This is the reverse of the split in the constructor.
   */
  private String parseVersion(List<String> versions) {
    StringBuilder result = new StringBuilder();
    String version = null;
    for (int i = 0; i < versions.size(); i++) {
      version = versions.get(i);
      result.append(version);
      if (i < versions.size() - 1) {
        result.append(";");
      }
    }

    return result.toString();
  }

  /**
   * Climbs until it reaches the child of the root. For root > S > b > v1, parent moves b, S, root
   * and it returns S. It returns null when the node's parent is the root, and it needs a node that
   * has a parent.
   */
  private DefaultMutableTreeNode getSystemNode(DefaultMutableTreeNode versionNode) {
    DefaultMutableTreeNode systemNode = null;
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) versionNode.getParent();
    while (parent.getParent() != null) {
      systemNode = parent;
      parent = (DefaultMutableTreeNode) parent.getParent();
    }

    return systemNode;
  }

  /*
   * @param versionNode - current version tree node
   */
  private void uncheckVersionsUnderSameSystem(DefaultMutableTreeNode versionNode) {
    DefaultMutableTreeNode systemNode = getSystemNode(versionNode);
    if (systemNode != null) {
      Enumeration<?> e = systemNode.breadthFirstEnumeration();
      while (e.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) e
            .nextElement();
        if (!node.equals(versionNode)
            && node.getUserObject() instanceof TACheckBoxNode) {
          final TACheckBoxNode userObj = (TACheckBoxNode) node
              .getUserObject();
          userObj.setSelected(false);
        }
      }
    }
  }

  /*
   * @param clicked - current version tree node
   */
  private void getSelectedVersions(DefaultMutableTreeNode clicked) {
    if (this.rootNode != null) {
      versions = new ArrayList<String>();
      // Loop through first level child - System
      DefaultMutableTreeNode systemNode = null;
      for (int i = 0; i < this.rootNode.getChildCount(); i++) {
        systemNode = (DefaultMutableTreeNode) this.rootNode.getChildAt(i);
        Enumeration<?> e = systemNode.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) e
              .nextElement();
          if (node.getUserObject() instanceof TACheckBoxNode) {
            final TACheckBoxNode userObj = (TACheckBoxNode) node
                .getUserObject();
            if (node.equals(clicked) ^ userObj.isSelected()) {
              versions
                  .add(systemNode.toString() + ":" + userObj.getText());
            }
          }
        }
      }
    }
  }

  /**
   * Clears the text field, every checkbox and the versions list together, so the OK result matches
   * the tree. repaint is enough here because the tree structure does not change. rootNode must
   * already be built.
   */
  private void handleUncheckAll() {
    this.txtSelectedVersion.setText("");
    // Loop through first level child - System
    DefaultMutableTreeNode systemNode = null;
    for (int i = 0; i < this.rootNode.getChildCount(); i++) {
      systemNode = (DefaultMutableTreeNode) this.rootNode.getChildAt(i);
      Enumeration<?> e = systemNode.breadthFirstEnumeration();
      while (e.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) e
            .nextElement();
        if (node.getUserObject() instanceof TACheckBoxNode) {
          final TACheckBoxNode userObj = (TACheckBoxNode) node
              .getUserObject();
          if (userObj.isSelected()) {
            userObj.setSelected(false);
          }
        }
      }
    }
    this.versionTree.repaint();
    // Reset selected version
    this.versions.clear();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The base dialog's handling runs first, then the uncheck-all command is checked.
    super.actionPerformed(e);

    if (e.getActionCommand().equals(CMD_UNCHECKALL)) {
      handleUncheckAll();
    }
  }

  /**
   * Builds a fresh result for each observer from the text field and getSelectedVersions(), so
   * observers do not share one instance. With no observers, nothing happens.
   */
  @Override
  public synchronized void notifyObservers() {

    for (IObserver<Object> observer : observers) {
      SelectedVersionResult result = new SelectedVersionResult(
          txtSelectedVersion.getText(), getSelectedVersions());
      observer.notify(result);
    }
  }

  @Override
  public synchronized void register(IObserver<Object> obs) {
    observers.add(obs);
  }

  @Override
  public synchronized void unRegister(IObserver<Object> obs) {
    observers.remove(obs);
  }

  /**
   * Only the no-argument form sends results; this overload ignores its argument.
   */
  @Override
  public void notifyObservers(Object object) {
  }

  /**
   * The help context is the class name with the package and its dot removed, so this class maps to
   * "SelectVersionDialog".
   */
  public void showHelp() {
    String context = this.getClass().getName()
        .substring(this.getClass().getPackage().getName().length() + 1);
    TAHelp.instance().showHelp(context);
  }
}
