/*
 * A modal Swing dialog base that lets the user add keyword and system/version variations to an
 * entity's name, and shows a live preview of the resulting name. The constructor works out whether
 * the system choice is locked by a sibling with the same base name, then builds the controls, then
 * pre-fills the keywords and version checks parsed from the entity's current name. Checkbox, combo
 * box, tree-edit and button-update events all lead back to isEnableOKButton and
 * getNameWithVariation, which read the live control state each time. The versions list, filled
 * while the tree is built, maps checked node names back to entities. Subclasses supply the title,
 * the description text and the duplicate lookup that the OK handler runs before its length check
 * closes the dialog.
 */
package com.dralevel.ta.variation.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.OrderComparator;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.naming.NamingUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TAComboBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.variation.checkbox.TACheckBoxNode;
import com.dralevel.ta.variation.checkbox.TACheckBoxNodeEditor;
import com.dralevel.ta.variation.checkbox.TACheckBoxNodeRenderer;
import com.dralevel.ta.variation.resources.ImageType;
import com.dralevel.ta.variation.resources.ResourceLoader;
import com.dralevel.ta.variation.resources.VariationResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * Subclasses supply three hooks: setTitle, getDialogLabel and findDuplicateEntity. setTitle and
 * getDialogLabel are called while this constructor is still running, so any fields the subclass
 * itself initializes are not set yet when they run.
 */
public abstract class VariationDialog extends BaseDialog {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -398842269239420471L;

    // ////////////////////////////////////////////////////////////////////////// Members Private
    private JLabel dialogLabel = new JLabel(VariationResource.getInstance().getString("CAPTION_LABEL_VARIATIONS"));
    private JLabel hintLabel = new JLabel(VariationResource.getInstance().getString("CAPTION_LABEL_HINT"));
    private JLabel systemLabel = new JLabel(VariationResource.getInstance().getString("LABEL_SELECT_SYSTEM"));
    private JLabel ouputVariantLabel = new JLabel(VariationResource.getInstance().getString("LABEL_OUTPUT_VARIATION"));

    protected TACheckBox keywordsCheckBox = new TACheckBox(VariationResource.getInstance()
            .getString("LABEL_USE_KEYWORDS"));
    protected TACheckBox versionCheckBox = new TACheckBox(VariationResource.getInstance().getString(
            "LABEL_LINK_TO_VERSION_NODE"));
    protected TAComboBox systemComboBox;
    protected TATextField outputVariationTextField = new TATextField(this);
    protected TATextField keywordsTextField = new TATextField(this);

    protected JTree versionTree = new JTree();
    protected Entity entity = null;
    protected String baseName = "";
    protected String keywords = "";
    private String systemAndVersions = "";
    /**
     * When true, comboBoxFixed() returns false at once, so a pasted entity never has its system
     * choice locked by a sibling.
     */
    private boolean isPasting;
    /**
     * Starts false. It is set by comboBoxFixed() in the constructor, and initSystems can also
     * force it to true. When true, the system combo box stays disabled even while the version
     * checkbox is checked.
     */
    protected boolean comboBoxFixed = false;
    /**
     * Holds the tree node just clicked, but only for the length of one selection event.
     * isEnableOKButton reads it to treat that node's checkbox as already toggled.
     */
    private DefaultMutableTreeNode clicked = null;
    // If availableVersionCount value = 0: incorrect entity, disable link to version node.
    private int availableVersionCount = 0;

    // index of combo box before changing system
    private int curSystemComboBoxIndex = -1;
    // List of Interface Entities, Datasets or Actions having same base name with current entity
    private List<Entity> allEntitiesOfSameType = new ArrayList<>();

    // Keywords entered at last time
    protected String lastKeywords = "";

    // List of versions configurations
    private List<Entity> versions = new ArrayList<>();

    /**
     * Called first in the constructor, before entity and the other fields here are assigned.
     */
    protected abstract void setTitle();

    /**
     * The returned text becomes the description label at the top of the dialog.
     */
    protected abstract String getDialogLabel();

    /**
     * handle_OKButton passes "" for systemName when no version is checked, and "" for keywords
     * when the keywords checkbox is off. An entity that is present blocks the dialog from closing.
     */
    protected abstract Optional<Entity> findDuplicateEntity(String systemName, Set<String> versionNames,
            String keywords);

    // ////////////////////////////////////////////////////////////////////////// Constructors

    public VariationDialog(Entity entity, Entity parent, boolean isPasting, String lastKeywords) {
        // Set up title
        setTitle();
        // These assignments must come before comboBoxFixed(), which reads entity and isPasting.
        this.entity = entity;
        this.isPasting = isPasting;
        baseName = entity.getBaseName();
        // Computed before initUI, because initSystems may set it to true again after picking a
        // sibling's system, and initKeywords reads the final value.
        comboBoxFixed = comboBoxFixed();
        this.lastKeywords = lastKeywords;
        setName(TAWindowEnum.VARIATION_DIALOG.getWindowName());
        // Must run before initKeywords, because initSystems (called inside initUI) creates
        // systemComboBox and replaces versionTree, and initKeywords uses both.
        initUI();
        initKeywords();
        // availableVersionCount is filled by loadConfigrations while the tree is built. Zero means
        // no unchecked, non-branch version exists under the chosen system, so a locked system
        // leaves nothing to link.
        if (availableVersionCount == 0 && comboBoxFixed) {
            versionCheckBox.setEnabled(false);
        }

        // Sets the first OK state and preview from whatever initKeywords pre-filled. For example,
        // a name that already carries keywords opens with those keywords shown in the preview.
        btnOK.setEnabled(isEnableOKButton());
        outputVariationTextField.setText(getNameWithVariation());
    }

    // ////////////////////////////////////////////////////////////////////////// Methods

    /**
     * Init controls for UI
     */
    @Override
    public void initUI() {
        super.initUI();

        // Init keywords checkbox
        keywordsCheckBox.setSelected(false);
        keywordsCheckBox.addActionListener(this);
        keywordsCheckBox.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.CHECKBOX, "Keywords"));

        // Init versions checkbox
        versionCheckBox.setSelected(false);
        versionCheckBox.addActionListener(this);
        versionCheckBox.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX,
                "Version"));

        // Init keywords edittext
        keywordsTextField.setPreferredSize(UIScale
                .scale(new Dimension(100, 22)));
        keywordsTextField.addKeyListener(this);
        keywordsTextField.getDocument().addDocumentListener(docListener);
        keywordsTextField.setEnabled(false);
        keywordsTextField.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.TEXTFIELD, "Keywords"));

        // Init version tree
        TACheckBoxNodeRenderer renderer = new TACheckBoxNodeRenderer();
        Icon rootIcon = ResourceLoader.getIcon(ImageType.SYSTEMS_PLATFORMS);

        renderer.getRootRenderer().setOpenIcon(rootIcon);
        renderer.getRootRenderer().setClosedIcon(rootIcon);
        renderer.getRootRenderer().setDisabledIcon(rootIcon);

        // Must come before any versionTree setup below, because initSystems swaps in a new JTree.
        // Settings applied earlier would go to the tree that gets discarded.
        initSystems();

        versionTree.setShowsRootHandles(true);
        versionTree.setRowHeight(UIScale.scale(18));

        versionTree.setCellRenderer(renderer);
        versionTree.setEnabled(false);
        versionTree.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE,
                "Version"));

        final TACheckBoxNodeEditor editor = new TACheckBoxNodeEditor(versionTree);

        // Refreshes the preview once a checkbox edit in the tree is committed, so the name
        // reflects the toggled version.
        editor.addCellEditorListener(new CellEditorListener() {

            @Override
            public void editingStopped(ChangeEvent e) {
                outputVariationTextField.setText(getNameWithVariation());
            }

            @Override
            public void editingCanceled(ChangeEvent e) {

            }
        });

        versionTree.setCellEditor(editor);
        versionTree.setEditable(true);

        // Clicking a row toggles its checkbox through the editor, but the node's state may not be
        // updated yet when this fires. clicked lets isEnableOKButton count the click in advance.
        // The selection is then cleared and clicked reset, so nothing stays highlighted and later
        // checks ignore it.
        versionTree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                clicked = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
                btnOK.setEnabled(isEnableOKButton());
                versionTree.clearSelection();
                clicked = null;
            }
        });

        // Always show all versions
        for (int i = 0; i < versionTree.getRowCount(); i++) {
            versionTree.expandRow(i);
        }

        // Content panel
        int row = 0;

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new TALayout());

        String msg = getDialogLabel();

        dialogLabel.setText("<html><div style=\\\"width:275px;\\\">" + msg + "</html>");

        dialogLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
                "Description"));
        contentPanel.add(dialogLabel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        JPanel keywordsPanel = new JPanel(new BorderLayout());
        keywordsPanel.add(keywordsCheckBox, BorderLayout.WEST);
        keywordsPanel.add(keywordsTextField, BorderLayout.CENTER);
        contentPanel.add(keywordsPanel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        hintLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Hint"));
        contentPanel.add(hintLabel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        contentPanel.add(versionCheckBox, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        // system label, editText
        systemLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
                "System"));
        systemComboBox.setName(NamingConventionUtilities.generateControlName(TAControlEnum.COMBOBOX,
                "System"));
        systemComboBox.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
        JPanel systemPanel = new JPanel(new BorderLayout());

        systemPanel.add(systemLabel, BorderLayout.WEST);
        systemPanel.add(systemComboBox, BorderLayout.CENTER);
        contentPanel.add(systemPanel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        // system node tree
        JScrollPane scrollPane = new JScrollPane(versionTree);
        scrollPane.setMinimumSize(UIScale.scale(new Dimension(320, 200)));
        scrollPane.setPreferredSize(UIScale.scale(new Dimension(320, 200)));
        contentPanel.add(scrollPane, TALayout.singleRow(0, row, TALayout.TOP_CENTER));
        row++;

        // ouput variant label, edittext
        ouputVariantLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
                "Variant"));
        outputVariationTextField.setPreferredSize(UIScale.scale(new Dimension(100, 22)));
        outputVariationTextField.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.TEXTFIELD, "Variation"));
        outputVariationTextField.setEnabled(false);

        JPanel outputVariantPanel = new JPanel(new TALayout());
        outputVariantPanel.add(ouputVariantLabel, TALayout.singleRow(0, 0, TALayout.TOP_CENTER));
        outputVariantPanel.add(outputVariationTextField, TALayout.singleRow(0, 1,
                TALayout.BOTTOM_CENTER));
        contentPanel.add(outputVariantPanel, TALayout.singleRow(0, row, TALayout.BOTTOM_CENTER));
        row++;

        // Main panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new TALayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));

        mainPanel.add(contentPanel, TALayout.multiRow(0, 0));
        mainPanel.add(buttonPanel, TALayout.singleRow(0, row, TALayout.BOTTOM_CENTER));

        // Content pane
        getContentPane().add(mainPanel);

        // The width is fixed at a scaled 370. The height is the preferred height plus 40. A null
        // owner for setLocationRelativeTo centers the dialog on the screen.
        setSize(new Dimension(UIScale.scale(370),
                getPreferredSize().height + 40));
        setResizable(false);
        setModal(true);
        setLocationRelativeTo(null);
    }

    /**
     * Init data for keywordsTextField
     */
    protected void initKeywords() {
        StringBuilder keywords = new StringBuilder();
        StringBuilder system = new StringBuilder();
        // Splits the entity's current name into its keywords part and its system part, writing
        // both into the two builders.
        VariationUtil.getKeywordsAndSystem(entity.getName(), keywords, system);

        // If the name already has keywords, they are shown and the keywords control is switched
        // on. If not, the keywords from last time are pre-filled but left disabled until the user
        // checks the box.
        if (StringUtils.isNotBlank(keywords.toString())) {
            keywordsTextField.setText(keywords.toString());
            keywordsTextField.setEnabled(true);
            keywordsCheckBox.setSelected(true);
        } else {
            keywordsTextField.setText(lastKeywords);
        }

        // If the name already names a system, version linking starts switched on. The combo box is
        // enabled only when comboBoxFixed is false.
        if (StringUtils.isNotBlank(system.toString())) {
            versionCheckBox.setSelected(true);
            versionTree.setEnabled(true);
            systemComboBox.setEnabled(!comboBoxFixed);
        }
    }

    /**
     * Init data for systemschoosing combobox
     */
    protected void initSystems() {
        // Build from related system
        List<Entity> systems = entity.getServer().getAllSystems();

        // Only systems with at least one child relation of the entity type's rChild kind are
        // offered, so systems without versions never appear.
        String[] systemNames = systems.stream()
                .filter(system -> !system.getRelatedEntities(entity.getTypes().rChild, null).isEmpty())
                .map(system -> system.getName()).toArray(String[]::new);

        systemComboBox = new TAComboBox(systemNames);
        systemComboBox.addActionListener(this);
        systemComboBox.setEnabled(false);
        // With no usable system, version linking cannot be chosen at all.
        if (systemComboBox.getItemCount() == 0) {
            versionCheckBox.setEnabled(false);
        }

        if (systemComboBox.getItemCount() > 0) {
            String systemName = NamingUtils.getSystemNameFromEntityName(entity.getName(), ":");
            // When the entity's own name has no system, the combo box's first item is the default.
            // The first sibling with the same base name whose name has a system then overrides it
            // and locks the combo box.
            if (null == systemName) {
                systemName = systemComboBox.getSelectedItem().toString();
                initEntitiesOfSameType();
                if (allEntitiesOfSameType != null) {
                    for (Entity e : allEntitiesOfSameType) {
                        if (isSameBaseName(e)) {// Got same target system
                            String otherSystemName = NamingUtils.getSystemNameFromEntityName(e.getName(),
                                    ":");
                            if (otherSystemName != null) {
                                systemName = otherSystemName;
                                systemComboBox.setSelectedItem(otherSystemName);
                                comboBoxFixed = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                systemComboBox.setSelectedItem(systemName);
            }
            // The index is remembered so actionPerformed can tell a real system change from a
            // programmatic reset to the same index.
            curSystemComboBoxIndex = systemComboBox.getSelectedIndex();
            Entity system = entity.getServer().getSystemByName(systemName);
            versionTree = new JTree(new DefaultTreeModel(createVersionTree(system)));
            versionTree.setRootVisible(true);
        } else {
            // A null system gives an empty root with no user object. The root is hidden, and no
            // checkbox nodes exist to select.
            versionTree = new JTree(new DefaultTreeModel(createVersionTree(null)));
            versionTree.setRootVisible(false);
        }
    }

    /**
     * Only actions, interface entities and datasets are looked up. For any other type the list
     * stays as it was, empty unless filled before.
     */
    private void initEntitiesOfSameType() {
        if (entity.getType().equals(entity.getTypes().tAction)) {
            allEntitiesOfSameType = entity.getProject().getProjectActions();
        } else if (entity.getType().equals(entity.getTypes().tInterfaceEntity)) {
            allEntitiesOfSameType = entity.getProject().getAllInterfaceEntity();
        } else if (entity.getType().equals(entity.getTypes().tDataSet)) {
            allEntitiesOfSameType = entity.getProject().getAllDataSets();
        }
    }

    /**
     * Response events
     *
     * @param e - Java event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source instanceof TACheckBox) {
            TACheckBox checkBox = (TACheckBox) source;
            if (checkBox.equals(keywordsCheckBox)) {
                keywordsTextField.setEnabled(checkBox.isSelected());
                btnOK.setEnabled(isEnableOKButton());
            } else if (checkBox.equals(versionCheckBox)) {
                systemComboBox.setEnabled(checkBox.isSelected() && !comboBoxFixed);
                versionTree.setEnabled(checkBox.isSelected());
                btnOK.setEnabled(isEnableOKButton());
            }
            outputVariationTextField.setText(getNameWithVariation());
        } else if (source instanceof TAComboBox) {
            // Reverting with setSelectedIndex below fires another action event. That event sees
            // the remembered index and does nothing, so the confirm dialog does not reopen.
            if (systemComboBox.getSelectedIndex() != curSystemComboBoxIndex) {
                TAComboBox comboBox = (TAComboBox) source;
                boolean isUpdateTreeSysteem = false;
                Set<String> names = this.getSelectedNodes();
                // Swapping systems rebuilds the tree and drops every checked version, so the user
                // is asked first, but only when something is checked.
                if (names.size() > 0) {
                    int confirm = Diagnostics.confirmUser(Resource.getString("MSG_WS_DESELECT_VARIATION_SYSTEM"));
                    if (confirm == JOptionPane.YES_OPTION) {
                        isUpdateTreeSysteem = true;
                    }
                } else {
                    isUpdateTreeSysteem = true;
                }

                if (isUpdateTreeSysteem) {
                    String systemName = comboBox.getSelectedItem().toString();
                    Entity system = entity.getServer().getSystemByName(systemName);
                    // A new model replaces the whole tree. createVersionTree also rebuilds the
                    // versions list that findCorrespondingVersion searches.
                    versionTree.setModel(new DefaultTreeModel(createVersionTree(system)));

                    // Always show all versions
                    for (int i = 0; i < versionTree.getRowCount(); i++) {
                        versionTree.expandRow(i);
                    }

                    // Update OK button state for the new system
                    btnOK.setEnabled(isEnableOKButton());
                    curSystemComboBoxIndex = systemComboBox.getSelectedIndex();
                } else {
                    // Declining the confirm puts back the previous system, so the tree and combo
                    // box stay consistent.
                    comboBox.setSelectedIndex(curSystemComboBoxIndex);
                }

                outputVariationTextField.setText(getNameWithVariation());
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Handle OK button: reject duplicated or too long names, otherwise close the dialog
     */
    public void handle_OKButton() {
        // Guards against the OK action arriving while the button is disabled, for example from a
        // keyboard shortcut in the base dialog.
        if (btnOK.isEnabled()) {
            String keywords = keywordsCheckBox.isSelected() ? keywordsTextField.getText() : "";
            Set<String> versionNames = getSelectedNodes();
            // The system name is sent only when at least one version is checked. Otherwise the
            // duplicate lookup gets "".
            String systemName = versionNames.isEmpty() ? "" : systemComboBox.getSelectedItem().toString();

            Optional<Entity> existedEntity = findDuplicateEntity(systemName, versionNames, keywords);

            // The duplicate check runs first, so a name that is both a duplicate and too long
            // reports only the duplicate.
            if (existedEntity.isPresent()) {
                String msg = String
                        .format(Resource.getString("MSG_WS_NAME_WITH_VARIATION_DUPLICATION"), getNameWithVariation().trim(),
                                existedEntity.get().getName());
                Diagnostics.errUser(msg);
            } else if (!checkNameWithVariationLength()) {
                Diagnostics.errUser(Resource.getString("MSG_WS_NAME_WITH_VARIATION_LENGTH"));
            } else {
                // These results are set only on success, and dispose follows them. An error leaves
                // the dialog open for correction.
                clickedButton = "ok";
                clickedResult = "ok";
                dispose();
            }
        }
    }
    
    /**
     * Check length of the name with variation
     * @return true/false
     */
    private boolean checkNameWithVariationLength() {
        String nameWithVariation = getNameWithVariation();
        // The limit is inclusive: a 250-character name passes and a 251-character one fails.
        if (nameWithVariation == null || nameWithVariation.length() > 250) {
            return false;
        }
        return true;
    }

    /**
     * Check if keywords are the same
     *
     * @param otherKeywords - other keywords to be compared with
     * @return true/false
     */
    private boolean checkKeyword(String otherKeywords) {
        // The fast path lowercases only keywords, so otherKeywords is expected to be lowercased
        // already, as isEnableOKButton does. Null or empty otherKeywords counts as different
        // unless keywords is also empty.
        if (keywords.toLowerCase().equals(otherKeywords)) {
            return true;
        } else if ((otherKeywords == null) || otherKeywords.isEmpty()) {
            return false;
        } else {
            // This compares entries by position after trimming, with no lowercasing. For example,
            // keywords "a, b" against "a,b" splits into [a, " b"] and [a, b], and the trimmed
            // entries match, so the result is true. Against "b,a" the result is false, because
            // order counts.
            String[] variation1 = keywords.split(",");
            String[] variation2 = otherKeywords.split(",");

            if (variation1.length != variation2.length) {
                return false;
            } else {
                for (int i = 0; i < variation1.length; i++) {
                    if (!variation1[i].trim().equals(variation2[i].trim())) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Determine if ok button should be enable
     *
     * @return true/false
     */
    public boolean isEnableOKButton() {
        // At least one of keywords or version linking must be checked for OK to be enabled.
        if (!keywordsCheckBox.isSelected() && !versionCheckBox.isSelected()) {
            return false;
        }
        boolean keywordsCond = false;
        boolean versionCond = false;
        String inputKeywords = keywordsTextField.getText().trim().toLowerCase();

        // Validate keywords
        if (keywordsCheckBox.isSelected()) {
            // Typed keywords count only when they are non-blank, differ from the existing
            // keywords, and pass VariationUtil's validation.
            if (inputKeywords != null && !"".equals(inputKeywords) && !checkKeyword(inputKeywords)
                    && VariationUtil.validateKeywords(inputKeywords)) {
                keywordsCond = true;
            }
        } else {
            keywordsCond = true;
        }

        // Validate versions
        if (versionCheckBox.isSelected()) {
            // Keywords equal to the existing ones failed the test above. With version linking on,
            // they are accepted again, so only the versions are changing. For example, existing
            // "a" and typed "a" give keywordsCond false, then true here.
            if (keywordsCheckBox.isSelected() && keywords.toLowerCase().equals(inputKeywords)) {
                keywordsCond = true;
            }

            DefaultMutableTreeNode systemNode = (DefaultMutableTreeNode) versionTree.getModel().getRoot();
            Enumeration<?> e = systemNode.breadthFirstEnumeration();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
                if (node.getUserObject() != null && node.getUserObject() instanceof TACheckBoxNode) {
                    TACheckBoxNode userObj = (TACheckBoxNode) node.getUserObject();

                    // XOR flips the state of the clicked node only. For example, a clicked node
                    // that is not yet selected gives true ^ false = true, while a clicked node
                    // that is already selected gives false. Any single checkbox node that comes
                    // out true satisfies the version condition.
                    if ((clicked != null && node.equals(clicked)) ^ userObj.isSelected()) {
                        versionCond = true;
                    }
                }
            }
        } else {
            // With version linking off, text in systemAndVersions makes the keywords condition
            // pass even if the keyword test failed.
            if (systemAndVersions != null && !systemAndVersions.isEmpty()) {
                keywordsCond = true;
            }

            versionCond = true;
        }

        return keywordsCond && versionCond;
    }

    /**
     * Format name with variations
     *
     * @return Variation string
     */
    public String getNameWithVariation() {
        // Unchecked keywords count as "", just as in handle_OKButton, so the preview and the
        // duplicate check see the same input.
        String keywords = keywordsCheckBox.isSelected() ? keywordsTextField.getText() : "";
        Set<String> versionNames = getSelectedNodes();
        List<Entity> selectedVersions = new ArrayList<>();

        // Names come from a TreeSet, so they are deduplicated and alphabetical. Each name maps to
        // the first entity in versions with that name, or to null.
        for (String entity : versionNames) {
            selectedVersions.add(findCorrespondingVersion(entity));
        }

        String systemName = versionNames.isEmpty() ? "" : systemComboBox.getSelectedItem().toString();
        // sort versions selected
        Collections.sort(selectedVersions, new OrderComparator());
        return VariationUtil.formatNameVariations(baseName, systemName, selectedVersions, keywords);
    }

    /**
     * Format keywords without bracket
     *
     * @return keywords without bracket
     */
    public String getFormatKeywordsWithoutBracket() {
        String keywords = keywordsCheckBox.isSelected() ? keywordsTextField.getText() : "";
        return VariationUtil.formatKeywordsWithoutBracket(keywords);
    }

    /**
     * Determine whether the system combo box is fixed by an entity with the same base name
     */
    private boolean comboBoxFixed() {
        String systemName = NamingUtils.getSystemNameFromEntityName(entity.getName(), ":");
        // The system name is read before the isPasting check, but it is only used in the loop
        // below.
        if (isPasting)
            return false;

        if (allEntitiesOfSameType == null || allEntitiesOfSameType.size() == 0) {
            initEntitiesOfSameType();
        }

        if (allEntitiesOfSameType != null) {
            for (Entity e : allEntitiesOfSameType) {
                if (isSameBaseName(e)) {// Got same target system
                    String otherSystemName = NamingUtils.getSystemNameFromEntityName(e.getName(),
                            ":");

                    // If the entity names a system, a sibling locks the combo box only when it
                    // names that same system. If the entity names none, any sibling naming a
                    // system locks it. For example, own "X" and sibling "Y" do not lock, while own
                    // none and sibling "Y" does.
                    if (systemName != null) {
                        if (otherSystemName != null && otherSystemName.equals(systemName))
                            return true;
                    } else if (otherSystemName != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Build versions tree nodes for a specific system
     *
     * @param system - system that versions belong to
     * @return tree root
     */
    private DefaultMutableTreeNode createVersionTree(Entity system) {
        if (system == null) {
            return new DefaultMutableTreeNode();
        }

        DefaultMutableTreeNode systemRoot = new DefaultMutableTreeNode(system.getName());
        // The list is cleared before loading. Recursive calls inside loadConfigrations add their
        // descendants straight into versions, and the top-level list is appended last, so every
        // version and branch in the tree can be found by name.
        versions.clear();
        versions.addAll(loadConfigrations(systemRoot, system, system.getName()));

        return systemRoot;
    }

    /**
     * Add versions into root system nodes
     *
     * @param parentNode       - root node
     * @param parentEntity     - system or parent configuration
     * @param currSystemName   - current selected system
     * @return being loaded versions
     */
    private List<Entity> loadConfigrations(DefaultMutableTreeNode parentNode,
            Entity parentEntity, String currSystemName) {

        // Direct children are found through the rChild master relations of the system or parent
        // configuration, then sorted so tree order matches OrderComparator.
        List<Relation> relations = parentEntity.getMasterRelations(entity.getEs().getTypes().rChild);
        List<Entity> localVersions = new ArrayList<>();
        for (Relation relation : relations) {
            localVersions.add(relation.getRelated());
        }
        Collections.sort(localVersions, new OrderComparator());

        boolean checked;
        boolean enabled;
        for (Entity version : localVersions) {
            checked = false;
            enabled = true;
            // A version starts checked only if the entity's own name points at this same system
            // and lists this version's name. Every other named, non-branch version adds to
            // availableVersionCount.
            String systemName = NamingUtils.getSystemNameFromEntityName(entity.getName(), ":");
            List<String> versionNames = NamingUtils.getVersionNameListFromEntityName(entity.getName());
            if ((version.getName() != null) && systemName != null && systemName.equals(currSystemName) && versionNames != null
                    && versionNames.contains(version.getName()))
                checked = true;
            else if (version.getName() != null && !version.getTypeName().equalsIgnoreCase("branch"))
                availableVersionCount++;

            DefaultMutableTreeNode versionNode = null;

            // Branches are shown without a checkbox
            if (version.getType().equals(entity.getEs().getTypes().tBranch)) {
                versionNode = new DefaultMutableTreeNode(version.getName());
            } else {
                TACheckBoxNode node = new TACheckBoxNode(version.getName(), parentEntity.getName(), checked, enabled);
                versionNode = new DefaultMutableTreeNode(node);
            }
            parentNode.add(versionNode);
            versions.addAll(loadConfigrations(versionNode, version, currSystemName));
        }

        return localVersions;
    }

    /**
     * Get selected system nodes
     *
     * @return node name list
     */
    private Set<String> getSelectedNodes() {
        Set<String> selectedNodes = new TreeSet<>();
        // When the version checkbox is off, the result is always empty, even if tree nodes are
        // still checked. This blanks the system name in the preview and in the OK handler.
        if (versionCheckBox.isSelected()) {
            TreeNode root = (TreeNode) versionTree.getModel().getRoot();
            searchNode((DefaultMutableTreeNode) root, selectedNodes);
        }
        return selectedNodes;
    }

    /**
     * Search selected nodes
     *
     * @param rootNode      - current tree root
     * @param selectedNodes - selected node
     */
    private void searchNode(DefaultMutableTreeNode rootNode, Set<String> selectedNodes) {
        // The walk is breadth-first over the whole subtree, root included. Only TACheckBoxNode
        // user objects are counted, and their text is what gets collected.
        Enumeration<?> e = rootNode.breadthFirstEnumeration();

        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.getUserObject() instanceof TACheckBoxNode) {
                TACheckBoxNode child = (TACheckBoxNode) node.getUserObject();
                if (child.isSelected()) {
                    selectedNodes.add(child.getText());
                }
            }
        }
    }

    /**
     * Find entity by child name
     *
     * @param name - entity's name
     * @return entity which is found
     */
    private Entity findCorrespondingVersion(String name) {
        // Returns the first match in versions, so two versions with the same name under different
        // parents resolve to whichever was added first.
        for (Entity version : versions) {
            if (version.getName().equals(name)) {
                return version;
            }
        }
        return null;
    }

    // ////////////////////////////////////////////////////////////////////////// Implemented from BaseDialog

    /**
     * Update dialog buttons
     */
    @Override
    public void updateButtons() {
        super.updateButtons();
        // Runs after the base update so the preview always reflects the latest control state.
        outputVariationTextField.setText(getNameWithVariation());
    }

    // ////////////////////////////////////////////////////////////////////////// Helper: Common

    /**
     * Determine whether 2 entity have same name without keywords and system postfix
     *
     * @param other - other entity to be compared with
     * @return true/false
     */
    private boolean isSameBaseName(Entity other) {

        // Names that are the same after stripping keywords and system suffix count as siblings,
        // except the entity itself. Actions need only the base name to match. Other types must
        // also have the same parent id.
        if (CoreUtils.getBaseNameFromEntityName(other.getName()).equals(
                CoreUtils.getBaseNameFromEntityName(entity.getName()))
                && !other.getName().equals(entity.getName())) {

            if (entity.getType().equals(entity.getTypes().tAction)) {
                return true;
            } else {
                if (other.getParent().getId().equals(entity.getParent().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * To show help
     */
    public void showHelp() {
        // The context is the class name without its package prefix. For example, com.x.FooDialog
        // gives "FooDialog", and a nested class keeps its Outer$Inner form.
        String context = getClass().getName().substring(getClass().getPackage().getName().length() + 1);
        TAHelp.instance().showHelp(context);
    }
}
