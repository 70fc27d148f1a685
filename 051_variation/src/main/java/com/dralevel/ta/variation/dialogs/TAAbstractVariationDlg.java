/*
 * Base for modal variation-picking dialogs. It builds the shared widgets: a system combo box, a
 * system tree, a configuration tree and a read-only output field. It turns the nodes ticked in
 * those trees into a variation string. Subclasses lay out the panels they need in their own
 * initUI, call super.initUI first, and supply the system and configuration halves of the string. A
 * click on either tree clears selectedElements, rebuilds the string through getNameWithVariation
 * and shows it. Choosing a combo item rebuilds the system tree in actionPerformed.
 */
package com.dralevel.ta.variation.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.help.utils.TAHelp;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TAConfiguration;
import com.dralevel.ta.model.configuration.TASystem;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.service.IVariationService;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.dialog.BaseDialog;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.variation.resources.VariationResource;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeModelBuilder;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;
import com.dralevel.ta.variation.ui.model.TASystemTreeModel;
import com.dralevel.ta.variation.ui.tree.TAConfigurationListCellRenderer;
import com.dralevel.ta.variation.ui.tree.TAConfigurationTreeCellEditor;
import com.dralevel.ta.variation.ui.tree.TASystemTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public abstract class TAAbstractVariationDlg extends BaseDialog {

    private static final long serialVersionUID = -8400183750673511012L;

    private static final String CBB_SYSTEM_COMMAND = "SelectedItem";

    protected JLabel systemLabel = new JLabel(VariationResource.getInstance().getString("SELECT_SYSTEM_TITLE"));

    /**
     * getOutputLableText runs here while the base constructor is still executing, before any
     * subclass field or constructor body is set. Overrides must therefore return a value that
     * needs no subclass state; the shown ones return a static constant.
     */
    protected JLabel ouputVariantLabel = new JLabel(getOutputLableText());

    protected TATextField outputVariationTextField = new TATextField(this);

    protected JLabel configLabel = new JLabel(VariationResource.getInstance().getString("SELECT_CONFIGURATION_ELEMENT_TITLE"));

    protected JTree configTree = new JTree();

    protected JComboBox<TAAbstractConfiguration> systemComboBox = new JComboBox<>();

    protected JTree systemTree = new JTree();

    protected IVariationService service;

    protected Entity entity;

    /**
     * Filled by createSelectedOutputText with the data of every ticked node. It only grows, so the
     * tree click handler clears it before each rebuild.
     */
    private List<TAAbstractConfiguration> selectedElements = new ArrayList<>();

    protected String baseName = "";

    /**
     * Both hold the halves from the last getNameWithVariation call and are overwritten on each
     * call.
     */
    protected String systemVariation = "";

    protected String configurationVariation = "";

    public TAAbstractVariationDlg(Entity entity, IVariationService service) {
        super();
        this.service = service;
        this.entity = entity;
    }

    abstract public String getOutputLableText();

    public JPanel createOutputPanel() {

        // Disabled because the field only displays the computed string; the label sits in row 0
        // above it in row 1.
        outputVariationTextField.setEnabled(false);
        outputVariationTextField.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD,
                "Output Variation"));
        JPanel outputVariantPanel = new JPanel(new TALayout());

        ouputVariantLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Ouput Variant"));
        outputVariantPanel.add(ouputVariantLabel,
                TALayout.singleRow(0, 0, TALayout.TOP_CENTER));
        outputVariantPanel.add(outputVariationTextField, TALayout.singleRow(0, 1, TALayout.BOTTOM_CENTER));

        return outputVariantPanel;
    }

    protected JPanel createSelectedSystemPanel() {

        JPanel topPanel = new JPanel(new BorderLayout());
        topPanel.add(systemLabel, BorderLayout.WEST);
        topPanel.add(systemComboBox, BorderLayout.CENTER);
        systemComboBox.setName(NamingConventionUtilities.generateControlName(TAControlEnum.COMBOBOX, "System"));
        systemComboBox.setRenderer(new TAConfigurationListCellRenderer());
        // The listener is this dialog, so combo selection changes reach actionPerformed, which
        // reacts only to CBB_SYSTEM_COMMAND.
        systemComboBox.addActionListener(this);
        systemComboBox.setPreferredSize(UIScale.scale(new Dimension(250, 22)));

        // Adding the first item to an empty JComboBox selects it and fires an action event, so the
        // placeholder system also passes through actionPerformed. A non-empty combo is driven
        // there by selecting index 0 instead.
        if (systemComboBox.getItemCount() == 0) {
            //For empty system Combo Box.
            systemComboBox.addItem(new TASystem());
        } else {
            systemComboBox.setSelectedIndex(0);
        }

        return topPanel;
    }

    protected JScrollPane createSystemPanel() {

        systemTree.setShowsRootHandles(true);
        systemTree.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE, "System"));
        systemTree.setRowHeight(UIScale.scale(18));
        // Editable so the node editor installed in actionPerformed can toggle nodes; the shared
        // mouse adapter then recomputes the output after each click.
        systemTree.setEditable(true);
        systemTree.addMouseListener(treeNodeMouseAdapter);
        JScrollPane scrollPane = new JScrollPane(systemTree);
        scrollPane.setMinimumSize(UIScale.scale(new Dimension(320, 200)));

        return scrollPane;
    }

    public JPanel createConfigurationPanel() {

        configTree.setShowsRootHandles(true);
        // The root only groups the configurations and is hidden; the cell editor is built around
        // the same renderer instance that paints the cells.
        configTree.setRootVisible(false);
        configTree.setRowHeight(UIScale.scale(18));
        configTree.setEditable(true);
        configTree.addMouseListener(treeNodeMouseAdapter);
        configTree.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TREE, "Configuration"));
        TASystemTreeCellRenderer renderer = new TASystemTreeCellRenderer();
        configTree.setCellRenderer(renderer);
        configTree.setCellEditor(new TAConfigurationTreeCellEditor(configTree, renderer));

        JPanel configPanel = new JPanel(new BorderLayout(2, 2));
        configPanel.add(configLabel, BorderLayout.PAGE_START);

        JScrollPane scrollPane = new JScrollPane(configTree);
        scrollPane.setMinimumSize(UIScale.scale(new Dimension(320, 200)));
        configPanel.add(scrollPane, BorderLayout.CENTER);

        return configPanel;
    }

    /**
     * Walks the subtree depth-first, parent before children, appending each ticked node's text
     * plus a comma and recording its data; the trailing comma is left for the caller to strip.
     * Example: ticked a with ticked child b and unticked child c gives "a,b,".
     */
    protected void createSelectedOutputText(TAConfigurationTreeNode node,
                                            StringBuilder strOutput) {

        if ((node).isSelected()) {
            selectedElements.add(node.getData());
            strOutput.append(node.getText()).append(",");
        }

        if (node.getChildCount() > 0) {
            for (TAConfigurationTreeNode taConfigurationTreeNode : node.getChildren()) {
                createSelectedOutputText(taConfigurationTreeNode, strOutput);
            }
        }
    }

    //Print selected elements and its value in TAConfigurationTree
    protected StringBuilder createConfigurationOutputText(TAConfigurationTreeNode root) {

        StringBuilder strOut = new StringBuilder();

        // Only direct children of the root whose data is a TAConfiguration are scanned, and a
        // configuration's own node counts if ticked. Example: X with ticked a and b, and Y with
        // nothing ticked, gives "X:a,b;", which the final strip turns into "X:a,b". Nothing ticked
        // yields an empty builder.
        for (TAConfigurationTreeNode configurationNode : root.getChildren()) {
            if (configurationNode.getData() instanceof TAConfiguration) {
                StringBuilder strconfigurationNode = new StringBuilder();
                createSelectedOutputText(configurationNode, strconfigurationNode);

                if (strconfigurationNode.length() > 0) {
                    strconfigurationNode.deleteCharAt(strconfigurationNode.length() - 1);
                    strOut.append(configurationNode.getText()).append(":")
                            .append(strconfigurationNode).append(";");
                }
            }
        }

        if (strOut.length() > 0) {
            //remove last character ";"
            strOut.deleteCharAt(strOut.length() - 1);
        }

        return strOut;
    }

    @Override
    public void initUI() {

        super.initUI();
        systemLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Select System"));
        configLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Select Configuration"));
        // actionPerformed matches on this command, so subclasses must run super.initUI before any
        // combo item is added.
        systemComboBox.setActionCommand(CBB_SYSTEM_COMMAND);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        super.actionPerformed(e);

        // Other action events are left to super.actionPerformed; only the combo's command rebuilds
        // the system tree.
        if (e.getActionCommand().equals(CBB_SYSTEM_COMMAND)) {

            TAAbstractConfiguration obj = (TAAbstractConfiguration) systemComboBox
                    .getSelectedItem();

            TAConfigurationTreeNode systemNode = new TAConfigurationTreeNode();
            // A selection with a null name leaves the tree without a model; otherwise a fresh root
            // node is filled from the selected object.
            if (obj.getName() != null) {
                TAConfigurationTreeModelBuilder.buildTreeModel(obj, systemNode);
                systemTree.setModel(new TASystemTreeModel(systemNode));
            } else {
                systemTree.setModel(null);
            }

            TASystemTreeCellRenderer renderer = new TASystemTreeCellRenderer();
            systemTree.setCellRenderer(renderer);
            systemTree.setCellEditor(new TAConfigurationTreeCellEditor(systemTree, renderer));
            systemTree.updateUI();

            //Expand the tree
            for (int i = 0; i < systemTree.getRowCount(); i++) {
                // getRowCount is read again on every pass, so rows that appear as a row expands
                // are reached too and every level ends up expanded.
                systemTree.expandRow(i);
            }
        }
    }

    /**
     * Refreshes both stored halves, then joins the non-blank ones, system part first. Each shown
     * subclass returns an empty string for one half, so the result is just the other half, such as
     * "{X:a,b}".
     */
    public String getNameWithVariation() {
        systemVariation = getSystemWithVariation();
        configurationVariation = getConfigurationWithVariation();
        String name = "";
        if (!StringUtils.isBlank(systemVariation)) {
            name += systemVariation;
        }

        if (!StringUtils.isBlank(configurationVariation)) {
            name += configurationVariation;
        }

        return name;
    }

    public boolean isShowOutputVariationTextField() {
        return true;
    }

    public abstract String getSystemWithVariation();

    public abstract String getConfigurationWithVariation();

    /**
     * Created during base construction, so it exists before subclass initUI attaches it to the
     * trees. Any click on a tree, not only one that changes a tick, clears selectedElements,
     * recomputes the string and calls updateButtons.
     */
    transient MouseAdapter treeNodeMouseAdapter = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent me) {

            if (me.getSource() instanceof JTree) {
                selectedElements.clear();
                String output = getNameWithVariation();
                if (isShowOutputVariationTextField()) {
                    outputVariationTextField.setText(output);
                }
                updateButtons();
            }
        }
    };

    public void showHelp() {
        // The runtime class name without its package and dot becomes the help context, e.g.
        // com.dralevel.ta.variation.dialogs.TASystemVariationDlg gives "TASystemVariationDlg".
        String context = getClass().getName().substring(getClass().getPackage().getName().length() + 1);
        TAHelp.instance().showHelp(context);
    }
}
