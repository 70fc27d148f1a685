/*
 * Modal dialog for ticking versions from an entity's systems. initUI lays out the system tree
 * above the output field and the inherited buttons, then loads the systems into a combo that is
 * never laid out. Selecting that combo item builds the tree through the base actionPerformed.
 * getSystemWithVariation turns ticked nodes into a braced string, and OK writes it without braces
 * into the text field passed in.
 */
package com.dralevel.ta.variation.dialogs;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.service.IVariationService;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.variation.resources.VariationResource;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TASystemVariationDlg extends TAAbstractVariationDlg {

    private static final String LABEL_OUTPUT_VARIATION = "Selected versions";

    private Logger logger = LoggerUtils.getLogger(TASystemVariationDlg.class.getName());

    private static final long serialVersionUID = 1L;

    private TATextField txtVersions;

    public TASystemVariationDlg(Entity entity,
                                TATextField txtVersions, IVariationService service) {
        super(entity, service);
        this.txtVersions = txtVersions;
        initUI();
    }

    @Override
    public String getOutputLableText() {
        return LABEL_OUTPUT_VARIATION;
    }

    @Override
    public void initUI() {

        super.initUI();
        setTitle(VariationResource.getInstance().getString("CAPTION_DLG_SELECT_VERSION"));

        //Layout contentPanel
        int row = 0;
        JPanel contentPanel = new JPanel(new TALayout());
        // Only the system tree panel is laid out; the combo panel is not, so the combo stays out
        // of view.
        contentPanel.add(createSystemPanel(),
                TALayout.singleRow(0, row, TALayout.TOP_CENTER));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new TALayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));
        mainPanel.add(contentPanel, TALayout.singleRow(0, 0));
        mainPanel.add(buttonPanel, TALayout.singleRow(0, 1));

        row++;
        contentPanel.add(createOutputPanel(),
                TALayout.singleRow(0, row, TALayout.BOTTOM_CENTER));

        getContentPane().add(mainPanel);

        setSize(350, 350);
        if (OSUtils.isLinux()) {
            setSize(400, 350);
        }
        setLocationRelativeTo(null);
        setResizable(false);
        setModal(true);

        // Set before the model arrives, so the root row is hidden from the first build.
        systemTree.setRootVisible(false);
        try {
            // The systems as the (hidden) combo's one item: its selection builds the tree through actionPerformed.
            systemComboBox.addActionListener(this);
            // The combo is empty at this point, so this first item becomes selected and fires the
            // event that builds the tree.
            systemComboBox.addItem(service.getSystems(entity));
        } catch (Exception ex) {
            logger.error("Cannot load systems, caused by", ex);
        }
    }

    //Print selected elements and its value in TASystemTree
    @Override
    public String getSystemWithVariation() {
        StringBuffer strOut = new StringBuffer();
        StringBuilder value = new StringBuilder();
        TAConfigurationTreeNode sysRoot = (TAConfigurationTreeNode) systemTree.getModel().getRoot();

        // Unlike createConfigurationOutputText, this loop scans every child of the root whatever
        // its data type.
        for (TAConfigurationTreeNode configurationNode : sysRoot.getChildren()) {
            StringBuilder sysOut = new StringBuilder();
            createSelectedOutputText(configurationNode, sysOut);

            if (sysOut.length() > 0) {
                value.append(configurationNode.getText());
                value.append(":");
                value.append(sysOut);
                // Removes the trailing comma just copied from sysOut. Example: ticked v1 and v2
                // under S1 and v3 under S2 give "S1:v1,v2;S2:v3", which is then wrapped in braces.
                value.deleteCharAt(value.length() - 1);
                value.append(";");
            }
        }

        if (value.length() > 0) {
            //remove last character ";"
            value.deleteCharAt(value.length() - 1);
            strOut.append("{");
            strOut.append(value);
            strOut.append("}");
        }

        return strOut.toString();
    }

    @Override
    public String getConfigurationWithVariation() {
        return "";
    }

    protected void handle_OKButton() {
        try {
            String strOut = getNameWithVariation();
            // If building the string fails, the failure is logged, txtVersions keeps its old text,
            // and the dialog still closes.
            strOut = strOut.replace("{", "").replace("}", "");
            txtVersions.setText(strOut);
        } catch (Exception e) {
            logger.error("handle_OKButton() cause by", e);
        }
        dispose();
    }
}
