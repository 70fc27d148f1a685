/*
 * Modal dialog for ticking elements of an entity's configurations. initUI lays out the
 * configuration tree above the output field and the inherited button panel, then fills and fully
 * expands the tree from the service. Tree clicks show the braced string from
 * getConfigurationWithVariation, and OK writes a cleaned copy into the text field passed in and
 * closes.
 */
package com.dralevel.ta.variation.dialogs;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.configuration.TAConfigurations;
import com.dralevel.ta.service.IVariationService;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.variation.resources.VariationResource;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeModelBuilder;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;
import com.dralevel.ta.variation.ui.model.TASystemTreeModel;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TAConfigurationVariationDlg extends TAAbstractVariationDlg {

    private static final long serialVersionUID = -748052138815440502L;

    private static final Logger logger = LoggerUtils.getLogger(TAConfigurationVariationDlg.class);

    private static final String LABEL_OUTPUT_VARIATION = "Selected elements";

    private TATextField txtVersions;

    public TAConfigurationVariationDlg(Entity entity,
                                       TATextField txtVersions, IVariationService service) {
        super(entity, service);
        this.txtVersions = txtVersions;
        // initUI runs once from the constructor, after txtVersions is stored.
        initUI();
    }

    @Override
    public String getOutputLableText() {
        return LABEL_OUTPUT_VARIATION;
    }

    @Override
    public void initUI() {

        super.initUI();
        setTitle(VariationResource.getInstance().getString("CAPTION_DLG_SELECT_ELEMENT"));

        //Layout contentPanel
        int row = 0;
        JPanel contentPanel = new JPanel(new TALayout());
        contentPanel.add(createConfigurationPanel(),
                TALayout.singleRow(0, row, TALayout.TOP_CENTER));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new TALayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));
        mainPanel.add(contentPanel, TALayout.singleRow(0, 0));
        // buttonPanel is inherited from BaseDialog. The output panel is added to contentPanel
        // after contentPanel is placed, which works because Swing containers stay live.
        mainPanel.add(buttonPanel, TALayout.singleRow(0, 1));

        row++;
        contentPanel.add(createOutputPanel(),
                TALayout.singleRow(0, row, TALayout.BOTTOM_CENTER));

        // A loading failure is only logged; the dialog is still built and shown with whatever
        // model configTree already has.
        try {

            TAConfigurations configurations = service.getConfigurations(entity);

            TAConfigurationTreeNode systemNode = new TAConfigurationTreeNode();
            TAConfigurationTreeModelBuilder.buildTreeModel(configurations, systemNode);
            configTree.setModel(new TASystemTreeModel(systemNode));

            //Expand the tree
            for (int i = 0; i < configTree.getRowCount(); i++) {
                configTree.expandRow(i);
            }

        } catch (Exception ex) {
            logger.error("Cannot load configuration, caused by", ex);
        }

        getContentPane().add(mainPanel);

        setSize(350, 350);
        // On Linux the dialog is 400 wide instead of 350; the height stays 350.
        if (OSUtils.isLinux()) {
            setSize(400, 350);
        }
        setLocationRelativeTo(null);
        setResizable(false);
        setModal(true);
    }

    @Override
    public String getSystemWithVariation() {
        return "";
    }

    @Override
    public String getConfigurationWithVariation() {
        StringBuilder value = new StringBuilder();

        // Relies on the root being the TAConfigurationTreeNode built in initUI. Example:
        // "X:a,b;Y:c" becomes "{X:a,b;Y:c}", and nothing ticked gives an empty string.
        TAConfigurationTreeNode configRoot = (TAConfigurationTreeNode) configTree.getModel().getRoot();

        StringBuilder configOut = createConfigurationOutputText(configRoot);

        if (configOut.length() > 0) {
            value.append("{");
            value.append(configOut);
            value.append("}");
        }

        return value.toString();
    }

    protected void handle_OKButton() {
        // The system half is empty here, so this is the braced configuration string. It passes
        // through removeKeyForOldVariations, loses its braces and then replaces the caller's text
        // field.
        String nameWithVariation = getNameWithVariation();
        nameWithVariation = VariationUtil.removeKeyForOldVariations(nameWithVariation);
        nameWithVariation = nameWithVariation.replace("{", "").replace("}", "");
        txtVersions.setText(nameWithVariation);
        dispose();
    }
}
