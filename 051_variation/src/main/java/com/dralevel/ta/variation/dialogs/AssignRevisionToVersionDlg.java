/*
 * Modal dialog that lets the user tick versions in a system tree and assign the revision held in a
 * HistoryInfo to them. The constructor stores the HistoryInfo and builds the UI, loading the
 * entity's systems into the inherited combo box. On OK, ticked nodes are gathered by walking the
 * inherited systemTree. Versions that already carry an assigned revision are named in a
 * confirmation prompt, and on acceptance the ids of all ticked nodes go to the time-traveling
 * service. Afterwards an event asks the revision dialog to refresh, and this dialog is disposed.
 */
package com.dralevel.ta.variation.dialogs;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TASystems;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.service.ITimeTravelingService;
import com.dralevel.ta.service.IVariationService;
import com.dralevel.ta.service.timetraveling.TimeTravelingServiceProxyFactory;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.variation.resources.VariationResource;
import com.dralevel.ta.variation.ui.model.TAConfigurationTreeNode;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AssignRevisionToVersionDlg extends TAAbstractVariationDlg {
    
    private static final long serialVersionUID = -8383542043562897940L;

    private static final Logger logger = LoggerUtils.getLogger(AssignRevisionToVersionDlg.class);
    
    private TASystems systems;
    private HistoryInfo historyInfo;

    public AssignRevisionToVersionDlg( Entity _entity, IVariationService _variationService, HistoryInfo _historyInfo) {
        
        
        super(_entity, _variationService);
        // Stored before initUI runs, since validateVersions later writes the version list text
        // into this object.
        this.historyInfo  = _historyInfo;

        this.setName(TAWindowEnum.ASSIGN_REVISION_TO_VERSION_DIALOG.getWindowName());

        initUI();
        this.setTitle(Resource.getString("CAPTION_DLG_ASSIGN_REVISION_TO_VERSION"));
    }

    @Override
	public void initUI() {

		super.initUI();
		// A failure to load systems is only logged: systems stays null, the combo box stays empty
		// and hasSystem reports false.
		try {

			// All systems
			systems = service.getSystems(entity);

		} catch (Exception ex) {

			logger.error("[AssignRevisionToVersionDlg->initUI()] Cannot not get all systems", ex);
		}

		// fill the system combo box

		if (systems != null) {
			for (TAAbstractConfiguration system : systems.getChildren()) {
				systemComboBox.addItem(system);
			}
		}

		int row = 0;

		JPanel contentPanel = new JPanel(new TALayout());
		JPanel systemPanel = new JPanel(new BorderLayout(2, 2));
		
		// add the system panels to the content panel
		systemPanel.add(createSelectedSystemPanel(), BorderLayout.PAGE_START);
		systemPanel.add(createSystemPanel(), BorderLayout.CENTER);
		contentPanel.add(systemPanel, TALayout.singleRow(0, row, TALayout.TOP_CENTER));

		// build main panel with content and buttons

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new TALayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 2, 4));

		// Content takes row 0 of the main panel and the inherited button panel takes row 1.
		mainPanel.add(contentPanel, TALayout.singleRow(0, 0));
		
		// OK starts disabled; isEnableOKButton reports true only once at least one tree node is
		// ticked.
		btnOK.setEnabled(false);

		mainPanel.add(buttonPanel, TALayout.singleRow(0, 1));

		// add main panel to dialog i.e. center panel
		getContentPane().add(mainPanel);

		// set dialog size
		this.setSize(UIScale.scale(350), UIScale.scale(300));
		// Linux gets a wider dialog, 400 instead of 350 scaled units, at the same height.
		if (OSUtils.isLinux()) {
			this.setSize(UIScale.scale(400), UIScale.scale(300));
		}

		// Center and disable resize
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setModal(true);
	}

	
	/**
	 * True only when systems loaded and contains at least one child configuration.
	 */
	public boolean hasSystem() {
		return systems != null && systems.getChildren().size() > 0;
	}

	/**
	 * This dialog shows no output variation field, so the output label, system and configuration
	 * texts all return null.
	 */
	@Override
	public String getOutputLableText() {
		return null;
	}

	@Override
	public String getSystemWithVariation() {
		return null;
	}

	@Override
	public String getConfigurationWithVariation() {
		return null;
	}

	/**
	 * Gathers ticked nodes, confirms overwrites, and sends the node ids to a time-traveling
	 * service built for the entity's server. The refresh event fires and the dialog is disposed
	 * whether or not validation passed. Any exception is logged rather than shown.
	 */
	protected void handle_OKButton() {

		try {

			List<TAConfigurationTreeNode> selectedVersions = getSelectedNodes();
			if (validateVersions(selectedVersions)) {

				List<String> versions = new ArrayList<String>();
				for (TAConfigurationTreeNode selectedVersion : selectedVersions) {
					versions.add(selectedVersion.getData().getId());
				}
				// The service proxy is created on each call from the metadata of the entity's
				// server.
				ITimeTravelingService timeTravelingService = TimeTravelingServiceProxyFactory.getInstance()
						.newInstance(entity.getServer().getMetaData());
				timeTravelingService.assignToVersion(versions, historyInfo);

			}
			
			//update UI
			updateRevisionDialog();

		} catch (Exception ex) {
			logger.error("[AssignRevisionToVersionDlg->handle_OKButton()] Cannot assign revision to version, caused by", ex);
		}
		dispose();
	}
	
	/**
	 * Returns true when no ticked version already has an assigned revision, or when the user
	 * confirms with OK; Cancel returns false. On success historyInfo receives the same list text
	 * used in the prompt, which is empty when nothing was already assigned.
	 */
	private boolean validateVersions(List<TAConfigurationTreeNode> selectedVersions) {
		boolean isValid = false;
		String value = null;
		
		List<TAConfigurationTreeNode> existedRevisionValues = new ArrayList<TAConfigurationTreeNode>();
		
		for (TAConfigurationTreeNode node : selectedVersions) {
			// A version counts as already assigned when its assigned-revision setting is
			// non-blank.
			value = getRevisionValueOfVersion(node.getData().getId());
			if (!StringUtils.isBlank(value)) {
				existedRevisionValues.add(node);
			}
		}
		
		String versionList = buildVersionList(existedRevisionValues);
		if (StringUtils.isBlank(versionList)) {
			isValid = true;
		} else {
			
			String message = String.format(VariationResource.getInstance().getString("MSG_CHANGE_REVISION_OF_VERSIONS") , versionList);
			int choice = Diagnostics.confirmUser(message,JOptionPane.OK_CANCEL_OPTION);	
			if (choice == JOptionPane.OK_OPTION) {
				isValid = true;
			}	
		}
		
		if(isValid)
		{
			historyInfo.setAssignedVersion(versionList);
		}

		return isValid;
	}
	
	/**
	 * Joins names as prose. For nodes A, B, C in system S the loop appends "{S:A}, " and "{S:B},
	 * ", then "and {S:C}" is added. Two nodes give "{S:A} and {S:B}", one gives "{S:A}", and none
	 * gives an empty string.
	 */
	private String buildVersionList(List<TAConfigurationTreeNode> selectedVersions) {
		String versionList = "";
		// Every name is labelled with the system currently selected in the combo box.
		String selectSystemName = ((TAAbstractConfiguration)systemComboBox.getSelectedItem()).getName();
		
		int  count = selectedVersions.size() ;
		
		if (count > 2) {
			for (int i = 0; i <= count - 2; i++) {
				versionList = versionList + buildVersionName(selectSystemName, selectedVersions.get(i))  + ","  + " " ;
			}
			
			versionList += "and " + buildVersionName(selectSystemName, selectedVersions.get(count - 1));
		} else if (count == 2) {
			versionList += buildVersionName(selectSystemName, selectedVersions.get(0))  + " and " + buildVersionName(selectSystemName, selectedVersions.get(1)) ;
		} else
			if( count == 1)
				versionList += buildVersionName(selectSystemName, selectedVersions.get(0)) ;

		return versionList;
	}
	
	private String buildVersionName(String systemName, TAConfigurationTreeNode node) {
		return "{" + systemName + ":" + node.getData().getName() + "}";
	}
	
	/**
	 * Looks the version up by id through entity.getEs() and reads its assigned-revision setting;
	 * the value may be blank.
	 */
	private String getRevisionValueOfVersion(String entityId) {
		Entity version = entity.getEs().getEntity(entityId);
		String value = version.getSetting(version.getTypes().sAssignedRevision);
		
		return value;
	}
	
	/**
	 * Starts below the tree root, which is never itself collected, and gathers ticked descendants
	 * depth-first, each parent before its children.
	 */
	private List<TAConfigurationTreeNode> getSelectedNodes() {
        TAConfigurationTreeNode sysRoot = (TAConfigurationTreeNode) systemTree.getModel().getRoot();
        List<TAConfigurationTreeNode> selectedVersions = new ArrayList<TAConfigurationTreeNode>();
        getSelectedChildNode(sysRoot, selectedVersions);
        return selectedVersions;
    }

	private void getSelectedChildNode(TAConfigurationTreeNode parent, List<TAConfigurationTreeNode> selectedNodes) {
		
		for(TAConfigurationTreeNode configurationNode : parent.getChildren())
		{
			if(configurationNode.isSelected())
			{
				selectedNodes.add(configurationNode);
			}
			// Recursion goes into every child, ticked or not, so ticked nodes at any depth are
			// found.
			getSelectedChildNode(configurationNode, selectedNodes);
		}
	}
	
	protected boolean isEnableOKButton() {
		return getSelectedNodes().size() > 0;
	}
	
	@Override
	public boolean isShowOutputVariationTextField() {
		return false;
	}
	
	/**
	 * Fires an event with an empty payload on the revision-dialog update topic; any failure here
	 * is only logged.
	 */
	private void  updateRevisionDialog() 
	{
        try {
            
            String topic = "com/dralevel/ta/ws/dialogs/update/revisiondialog";
            ServiceFactory.instance().get(ServiceEvent.class).fireEvent(topic, new HashMap<String, Object>());
            
        } catch (Exception e) {
            logger.error("[AssignRevisionToVersionDlg->updateRevisionDialog]", e);
        }
	}

}
