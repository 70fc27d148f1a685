/*
 * Builds the advanced tab of the execute dialog as a scrollable stack of result-export and upload
 * groups, loads their state from the WSConfiguration singleton in readSettingFromABT and writes it
 * back in saveExecutionSetting. Each group is a panel whose header checkbox, drawn in its border,
 * switches the group's controls on. Header checkbox toggles, chooser results, edits of the
 * repository path and the subscribed events all end in updateStatusButtons, which ANDs the
 * validate methods of every group and hands that flag to the dialog's execute button. The
 * constructor builds all groups before validateDialog runs, because validateDialog reads the
 * upload checkboxes and msAutoUploadResultPanel, which the init methods create. Which upload group
 * stays visible depends on the active external tool, tested in the order QC, Zephyr, then TFS or
 * ADO.
 */
package com.dralevel.ta.execution.ui;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.constant.screentshot.EXPORTSCREENSHOTMODE;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.event.annotation.EventTopics;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftResouceManager;
import com.dralevel.ta.execution.execsetting.MSAutoUploadResultPanel;
import com.dralevel.ta.execution.execsetting.TFSAutoUploadResultPanel;
import com.dralevel.ta.execution.execsetting.ado.ADOAutoUploadResultPanel;
import com.dralevel.ta.execution.ui.common.ExportResultToHtmlPanel;
import com.dralevel.ta.execution.ui.common.ExportResultToTARESULTPanel;
import com.dralevel.ta.execution.ui.common.ExportResultToXMLDetailsPanel;
import com.dralevel.ta.execution.ui.common.ExportResultToXUnitPanel;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.dialog.TACheckComboBox;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.workstation.core.constant.CapturePictureMode;
import com.dralevel.ta.workstation.core.dialogs.SelectEntityFolder;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfigManager;
import com.dralevel.ta.workstation.service.EntityValidator;
import com.dralevel.ta.workstation.service.externaltools.ExternalToolEventController;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import net.miginfocom.swing.MigLayout;

/**
 * The topic strings listed here must match the case labels in handleEvent character for character;
 * a topic that differs falls into the default branch and is ignored. Registration of this instance
 * with ServiceEvent happens inside the QC and Zephyr init methods, not in the constructor.
 */
@SuppressWarnings("Duplicates")
@EventTopics({ @EventTopic("com/dralevel/ta/execution/execsetting/select_qc_path"),
		@EventTopic("com/dralevel/ta/execution/execsetting/select_zephyr_path"),
		@EventTopic("com/dralevel/ta/execution/execution/execsetting/result_to_xml_details"),
		@EventTopic("com/dralevel/ta/execution/execution/execsetting/result_to_xunit"),
		@EventTopic("com/dralevel/ta/execution/execution/execsetting/result_to_html"),
		@EventTopic("com/dralevel/ta/execution/execution/execsetting/result_to_taresult") })
public class AdvancedExecutionSetting extends JPanel implements ActionListener, IObserver<Object>, EventHandler {
	private static final long serialVersionUID = 1272100739380725801L;
	// Base height in unscaled pixels for text fields; chooser buttons use CTRL_HEIGHT - 2, i.e.
	// 20, and both go through UIScale.scale, so a 1.5 scale factor turns 22 into 33 and 20 into
	// 30.
	public static final int CTRL_HEIGHT = 22;
	private final Logger logger = LoggerUtils.getLogger("AdvancedExecutionSetting");

	// Holds the joined id string built by handleShowZephyrDialog; while it is still empty,
	// getUploadResultToZephyrPath falls back to the ids stored in WSConfiguration.
	private String pathZephyr = "";

	// Created in initAutoAddingResultPanel rather than here, so it stays null until the
	// constructor's init step has run; nothing that reads it may be called earlier.
	private JCheckBox chkAutoAddingResult = null;

	// Created in initUploadToQCSettingPanel; validateDialog may disable it, and every getter
	// treats a disabled but selected box as off.
	private JCheckBox chkUploadResultToQC = null;

	// Created in initUploadToZephyrSettingPanel; validateDialog and validMapProjectZephyr may both
	// disable it after creation.
	private JCheckBox chkUploadResultToZephyr = null;

	// Its selection is saved as the upload-screenshot setting only while the auto-adding group is
	// selected; otherwise saveExecutionSetting stores false. Callers reach it through
	// getUploadScreenShoot.
	private JCheckBox chkIncludeScreenShoot = new TACheckBox(
			WorkstationResource.getInstance().getString("EXPORT_SCREENSHOTS"));
	private JCheckBox chkIncludeCheckPicture = new TACheckBox(
			WorkstationResource.getInstance().getString("INCLUDE_PICTURE_CHECKS"));
	// Starts selected in initUploadToZephyrSettingPanel and is enabled only while the Zephyr
	// upload checkbox is both selected and enabled.
	private JCheckBox chkIncludeAttachment = new TACheckBox(
			WorkstationResource.getInstance().getString("CAPTION_ET_INCLUDE_ATTACHMENT_TO_ZEPHYR_WITH_DESCRIPTION"));
	
	private TAButton btnUploadResultToQCChooser = new TAButton("...");

	private TAButton btnUploadResultToZephyrChooser = new TAButton("...");

	private TAButton btnAddingResultLocationChooser = new TAButton("...");

	private TATextField txtUploadResultToQCDestination = new TATextField();

	private TATextField txtUploadResultToZephyrDestination = new TATextField();

	private TATextField txtAddingResultLocation = new TATextField();

	// Server path of the project's result tree plus a trailing slash, assigned in
	// readSettingFromABT; the document filter on txtAddingResultLocation refuses edits that fall
	// inside this prefix. It is empty until the first read, so before that the filter lets every
	// edit through.
	private String ROOT_DESTINATION = "";

	ExportResultToXUnitPanel panelExportResultToXUnit = null;
	ExportResultToXMLDetailsPanel panelExportResultToXMLDetails = null;
	ExportResultToHtmlPanel panelExportResultToHTML = null;
	ExportResultToTARESULTPanel panelExportResultToTARESULT = null;
	// The group panels are created eagerly and filled by the init methods; validateDialog hides
	// the ones that do not fit the server's active tool.
	JPanel groupPanelUploadResultToQC = new JPanel();
	JPanel groupPanelUploadResultToZephyr = new JPanel();
	JPanel autoAddingResultPanel = new JPanel();
	// Its enabled state follows the auto-adding checkbox through setEnableAutoAddingResultPanel.
	JPanel withConditionsPanel = new JPanel();

	// Decides whether cmbResultConditions limits which results are auto-added; its starting
	// selection is derived from the stored conditions in initAutoAddingResultPanel.
	JCheckBox chkByResult = new JCheckBox(
			WorkstationResource.getInstance().getString("CAPTION_CHECKBOX_BY_RESULT"));

	// Built in initAutoAddingResultPanel once the stored conditions are parsed, because its
	// constructor needs the map of checked conditions.
	TACheckComboBox cmbResultConditions = null;

	/*
	 * Panel for uploading results to Microsoft test management tools (TFS/ADO)
	 */
	MSAutoUploadResultPanel msAutoUploadResultPanel = null;

	// Owning dialog: supplies the entity and project the settings refer to and receives the
	// computed execute-button state.
	ExecuteDialog executeDialog = null;


	/**
	 * Key listener added to the controls
	 */
	KeyListener keyListener = null;

	/**
	 * Constructor.
	 *
	 * @param executeDialog
	 */
	public AdvancedExecutionSetting(ExecuteDialog executeDialog, KeyListener keyListener) {
		// Both fields are set before initAdvancedSettingTab because every sub-panel is built with
		// keyListener and initUploadToMSSettingPanel reads the entity from executeDialog.
		this.executeDialog = executeDialog;
		this.keyListener = keyListener;
		setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Advanced Execution Setting"));
		// Init Contents
		initAdvancedSettingTab();

		// Runs only after init, since it touches the upload checkboxes and msAutoUploadResultPanel
		// that are null before; validMapProjectZephyr runs second and can disable the Zephyr
		// checkbox that validateDialog just enabled.
		validateDialog(executeDialog.getEntity());
		validMapProjectZephyr(executeDialog.getEntity());

	}

	// Keeps at most one upload group visible according to the first active tool found; the
	// branches are exclusive. Example: a server with both QC and Zephyr active keeps the QC group
	// and hides the Zephyr and MS groups, because QC is tested first. The QC test goes through the
	// entity's project server while the later tests use the entity's server directly.
	private void validateDialog(Entity entity) {
		if (entity.getProject().getServer().isQCExternalToolActive()) {
			chkUploadResultToQC.setEnabled(true);
			chkUploadResultToZephyr.setEnabled(false);
			// Disabling the MS panel itself also makes notify ignore its Boolean updates, since
			// notify checks isEnabled on this panel first.
			msAutoUploadResultPanel.setEnabled(false);
			msAutoUploadResultPanel.setChbxBorderEnable(false);
			groupPanelUploadResultToZephyr.setVisible(false);
			msAutoUploadResultPanel.setVisible(false);
		} else if (entity.getServer().isZephyrExternalToolActive()) {
			chkUploadResultToZephyr.setEnabled(true);
			chkUploadResultToQC.setEnabled(false);
			msAutoUploadResultPanel.setEnabled(false);
			msAutoUploadResultPanel.setChbxBorderEnable(false);
			groupPanelUploadResultToQC.setVisible(false);
			msAutoUploadResultPanel.setVisible(false);
		} else if (entity.getServer().isTFSExternalToolActive() || entity.getServer().isADOExternalToolActive()) {
			// TFS and ADO share msAutoUploadResultPanel, whose concrete type was chosen in
			// initUploadToMSSettingPanel from the same server's active tool.
			chkUploadResultToQC.setEnabled(false);
			chkUploadResultToZephyr.setEnabled(false);
			msAutoUploadResultPanel.setEnabled(true);
			msAutoUploadResultPanel.setChbxBorderEnable(true);
			groupPanelUploadResultToQC.setVisible(false);
			groupPanelUploadResultToZephyr.setVisible(false);
		} else {
			// No supported tool is active: both upload checkboxes are disabled, so
			// isUploadResultToQC, isUploadResultToZephyr and the path getters return false or
			// empty whatever selection is stored.
			chkUploadResultToQC.setEnabled(false);
			chkUploadResultToZephyr.setEnabled(false);
			msAutoUploadResultPanel.setEnabled(false);
			msAutoUploadResultPanel.setChbxBorderEnable(false);
			groupPanelUploadResultToQC.setVisible(false);
			groupPanelUploadResultToZephyr.setVisible(false);
			msAutoUploadResultPanel.setVisible(false);
		}
	}

	// Disables the Zephyr upload when the project's setting under the sExternalId key is empty;
	// this method only ever disables and never turns the checkbox back on.
	private void validMapProjectZephyr(Entity entity) {
		if (entity.getProject().getSetting(entity.getProject().getTypes().sExternalId)
				.isEmpty()) {
			chkUploadResultToZephyr.setEnabled(false);
		}
	}

	/**
	 * Init the advanced setting tab.
	 */
	private void initAdvancedSettingTab() {
		// is1 and is2 pad the left text field and the right chooser button of a destination row;
		// is3 spaces the stacked groups inside the scroll content.
		Insets is1 = new Insets(4, 4, 2, 2);
		Insets is2 = new Insets(4, 2, 2, 4);
		Insets is3 = new Insets(2, 4, 2, 4);

		// The TARESULT panel is created before the other init calls; the HTML, XUnit and
		// XMLDetails panels are created further down, right before each is added.
		panelExportResultToTARESULT = new ExportResultToTARESULTPanel(keyListener);
		// Only configures the Zephyr chooser button; initUploadToZephyrSettingPanel later places
		// that button in its destination row.
		initExportResultXMLSettingPanel();
		initUploadToQCSettingPanel(is1, is2);
		initUploadToZephyrSettingPanel(is1, is2);
		// Creates msAutoUploadResultPanel, which must exist before it is added to the scroll
		// content below and before validateDialog runs in the constructor.
		initUploadToMSSettingPanel();
		initAutoAddingResultPanel();

		// Parent Panel for add scroll
		setLayout(new TALayout());
		JPanel insideScroll = new JPanel();
		insideScroll.setLayout(new TALayout());

		// row is post-incremented, giving grid rows TARESULT 0, HTML 1, XUnit 2, XMLDetails 3, QC
		// 4, Zephyr 5, MS 6, auto-adding 7 and the glue 8; hidden groups keep their rows.
		int row = 0;
		insideScroll.add(panelExportResultToTARESULT, TALayout.singleRow(0, row++, is3));

		panelExportResultToHTML = new ExportResultToHtmlPanel(keyListener);
		insideScroll.add(panelExportResultToHTML, TALayout.singleRow(0, row++, is3));
		
		panelExportResultToXUnit = new ExportResultToXUnitPanel(keyListener);
		insideScroll.add(panelExportResultToXUnit, TALayout.singleRow(0, row++, is3));

		panelExportResultToXMLDetails = new ExportResultToXMLDetailsPanel(keyListener);
		insideScroll.add(panelExportResultToXMLDetails, TALayout.singleRow(0, row++, is3));

		insideScroll.add(groupPanelUploadResultToQC, TALayout.singleRow(0, row++, is3));
		insideScroll.add(groupPanelUploadResultToZephyr, TALayout.singleRow(0, row++, is3));
		insideScroll.add(msAutoUploadResultPanel, TALayout.singleRow(0, row++, is3));
		
		
		insideScroll.add(autoAddingResultPanel, TALayout.singleRow(0, row++, is3));

		// The glue sits in a multiRow cell so it takes the spare height and the groups stay packed
		// at the top.
		insideScroll.add(Box.createVerticalGlue(), TALayout.multiRow(0, row++, is3));

		// Fit panel size to scroll size
		insideScroll
				.setPreferredSize(new Dimension(getPreferredSize().width, insideScroll.getPreferredSize().height));
		// Create scroll for panel
		JScrollPane scrollpane = new JScrollPane(insideScroll);
		add(scrollpane, TALayout.multiRow(0, 0, 3, 3, TALayout.TOP_LEFT));

		// These names are set only after every init method has run, because cmbResultConditions
		// and the three header checkboxes are created inside those methods and are null before.
		chkByResult.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "By Result"));
		cmbResultConditions.setName(NamingConventionUtilities.generateControlName(TAControlEnum.COMBOBOX, "Result Conditions"));
		txtAddingResultLocation.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Adding Result Location"));
		btnAddingResultLocationChooser.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Adding Result Location Chooser"));
		chkAutoAddingResult.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Auto Adding Result"));
		chkUploadResultToQC.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Upload Result To QC"));
		chkUploadResultToZephyr.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Upload Result To Zephyr"));
		chkIncludeScreenShoot.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Include ScreenShoot"));
		chkIncludeCheckPicture.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Include Check Picture"));
		chkIncludeAttachment.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Include Attachment"));
		btnUploadResultToQCChooser.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Upload Result To QC Chooser"));
		txtUploadResultToQCDestination.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Upload Result To QC Destination"));
		groupPanelUploadResultToQC.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Upload Result To QC"));
		btnUploadResultToZephyrChooser.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Upload Result To Zephyr Chooser"));
		txtUploadResultToZephyrDestination.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Upload Result To Zephyr Destination"));
		groupPanelUploadResultToZephyr.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Upload Result To Zephyr"));
	}

	private void initExportResultXMLSettingPanel() {

		// Zephyr destination chooser
		// -----------------------------------------------------------

		btnUploadResultToZephyrChooser.setEnabled(false);
		// Width 25 and height CTRL_HEIGHT - 2 = 20 before scaling, the same size the QC chooser
		// gets.
		btnUploadResultToZephyrChooser.setPreferredSize(UIScale.scale(new Dimension(25, CTRL_HEIGHT - 2)));
		btnUploadResultToZephyrChooser.addActionListener(this);

		btnUploadResultToZephyrChooser.addKeyListener(keyListener);

	}

	// Returns false only when the QC upload is effective, meaning selected and enabled, and the
	// destination text is empty. It also enables the field and chooser in that case and paints the
	// field with the button's background otherwise. Example: a selected box disabled by
	// validateDialog gives isSelected false, so the method returns true and never blocks
	// execution.
	private boolean validateUploadResultToQCPanel() {
		final boolean isSelected = chkUploadResultToQC.isSelected() && chkUploadResultToQC.isEnabled();
		txtUploadResultToQCDestination.setEnabled(isSelected);
		btnUploadResultToQCChooser.setEnabled(isSelected);
		if (isSelected) {
			txtUploadResultToQCDestination.setBackground(Color.WHITE);
			String text = txtUploadResultToQCDestination.getText();
			if (text.isEmpty()) {
				return false;
			}
		} else {
			txtUploadResultToQCDestination.setBackground(btnUploadResultToQCChooser.getBackground());
		}
		return true;
	}

	// Same rule as the QC check, and additionally enables the include-attachment box only while
	// the Zephyr upload is effective.
	private boolean validateUploadResultToZephyrPanel() {
		final boolean isSelected = chkUploadResultToZephyr.isSelected() && chkUploadResultToZephyr.isEnabled();
		txtUploadResultToZephyrDestination.setEnabled(isSelected);
		btnUploadResultToZephyrChooser.setEnabled(isSelected);
		chkIncludeAttachment.setEnabled(isSelected);
		if (isSelected) {
			txtUploadResultToZephyrDestination.setBackground(Color.WHITE);
			String text = txtUploadResultToZephyrDestination.getText();
			if (text.isEmpty()) {
				return false;
			}
		} else {
			txtUploadResultToZephyrDestination.setBackground(btnUploadResultToZephyrChooser.getBackground());
		}
		return true;
	}

	// Uses StringUtils.isValidRepositoryPath instead of an emptiness test and calls
	// setEnableAutoAddingResultPanel so the by-result controls and screenshot boxes follow the
	// header checkbox. It returns false only when the group is selected and the path fails that
	// check; an unselected group always passes.
	private boolean validateAutoAddingResultPanel() {
		final boolean isSelected = chkAutoAddingResult.isSelected();
		txtAddingResultLocation.setEnabled(isSelected);
		btnAddingResultLocationChooser.setEnabled(isSelected);
		setEnableAutoAddingResultPanel(isSelected);
		if (isSelected) {
			txtAddingResultLocation.setBackground(Color.WHITE);
			String text = txtAddingResultLocation.getText();
			if (!StringUtils.isValidRepositoryPath(text)) {
				return false;
			}
		} else {
			txtAddingResultLocation.setBackground(btnAddingResultLocationChooser.getBackground());
		}
		return true;
	}

	// Each validator is called into its own variable before combining, so every panel refreshes
	// its control states even when an earlier one already failed. The upload groups are left out
	// here so notify can pair this result with the MS panel's own flag.
	private boolean getStateOfCommonCheckbox()
	{
		boolean bEnableXUnit = panelExportResultToXUnit.validateExportResultToXUnitPanel();
		boolean bEnableXMLDetail = panelExportResultToXMLDetails.validateExportResultToXMLDetailPanel();
		boolean bEnableHTML = panelExportResultToHTML.validateExportResultToHtmlPanel();
		boolean bEnableTARESULT = panelExportResultToTARESULT.validateExportResultToTARESULTPanel();
		boolean bEnableAddResult = validateAutoAddingResultPanel();
		return bEnableXUnit && bEnableXMLDetail && bEnableHTML && bEnableTARESULT && bEnableAddResult;
	}
	/**
	 * Enable or disable execute button.
	 *
	 * @return
	 */
	public boolean getValidateExecuteGenerateButton() {
		// Adds the QC, TFS and Zephyr checks to the shared ones; all eight validators run on every
		// call, so calling this method also refreshes the enabled state of their controls.
		boolean bCheckboxState = getStateOfCommonCheckbox();
		boolean bEnableUploadResultToQC = validateUploadResultToQCPanel();
		boolean bEnableUploadResultToTFS = validateUploadResultToTFSPanel();
		boolean bEnableUploadResultToZephyr = validateUploadResultToZephyrPanel();
		return bCheckboxState && bEnableUploadResultToQC && bEnableUploadResultToTFS && bEnableUploadResultToZephyr;
	}

	/**
	 * Update status of controls.
	 */
	public void updateStatusButtons() {
		// Central refresh point: the header checkbox listeners, the document filter, the chooser
		// flows, handleEvent and readSettingFromABT all call it, and it pushes the combined result
		// to the dialog.
		executeDialog.setEnableExecuteGenerateButton(getValidateExecuteGenerateButton());
	}

	/**
	 * Init adding result panel.
	 */
	private void initAutoAddingResultPanel() {
		// txtLb pads the left side of a row and component the right side, with no top inset so the
		// rows sit close under the border title.
		Insets txtLb = new Insets(0, 4, 2, 2);
		Insets component = new Insets(0, 2, 2, 4);
		autoAddingResultPanel.setLayout(new TALayout());
		autoAddingResultPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Auto Adding Result"));
		int row = 0;

		chkByResult.addActionListener(this);

		// Parses the stored comma-separated conditions and skips blank pieces. Example:
		// "Passed,,Failed" yields [Passed, Failed], so only those two map entries start checked.
		// Pieces are not trimmed, so " Failed" would be kept in the list but match no key.
		List<String> conditionsList = new ArrayList<>();
		String conditions = WSConfiguration.getInstance().getUploadByResultConditions();
		if (StringUtils.isNotBlank(conditions)) {
			String[] items = conditions.split(",");
			for (String item : items) {
				if (item == null || item.trim().isEmpty()) {
					continue;
				}
				conditionsList.add(item);
			}
		}

		// Five fixed result keys, each checked if it appeared in the stored list; HashMap gives
		// these keys no particular order in the combo.
		Map<Object, Boolean> resultConditions = new HashMap<>();
		resultConditions.put("Passed",conditionsList.contains("Passed"));
		resultConditions.put("Passed with Warnings/Errors",conditionsList.contains("Passed with Warnings/Errors"));
		resultConditions.put("Passed with known bug",conditionsList.contains("Passed with known bug"));
		resultConditions.put("Failed",conditionsList.contains("Failed"));
		resultConditions.put("Not Finished",conditionsList.contains("Not Finished"));

		// By-result starts selected only when at least one non-blank condition was stored.
		chkByResult.setSelected(!conditionsList.isEmpty());
		cmbResultConditions = new TACheckComboBox(resultConditions);

		//Repository location
		txtAddingResultLocation.setHintText(WorkstationResource.getInstance().getString("CAPTION_SELECT_REPOSITORY_DESTINATION"));
		// Text field in column 1 and fixed-size chooser in column 2, the same arrangement as the
		// QC and Zephyr rows.
		JPanel exportFolder = new JPanel(new TALayout());
		exportFolder.add(txtAddingResultLocation, TALayout.singleRow(1, 0, txtLb));
		exportFolder.add(btnAddingResultLocationChooser, TALayout.fixedSingleRow(2, 0, 1, component));
		// row becomes 1 before the first add, so the folder row sits in grid row 1 and the
		// by-result row in row 2, with row 0 left empty.
		row++;
		
		//By result option
		JPanel byResultOptionPanel = new JPanel(new MigLayout("","[pref!][grow,fill]","[]15[]"));
		byResultOptionPanel.add(chkByResult);
		byResultOptionPanel.add(cmbResultConditions);

		//Adding components
		autoAddingResultPanel.add(exportFolder, TALayout.singleRow(0, row, txtLb));
		row++;
		autoAddingResultPanel.add(byResultOptionPanel, TALayout.singleRow(0, row, txtLb));

		// The header checkbox is handed to ComponentTitledBorder, which draws it in the panel's
		// border; its starting state is the stored upload-to-repository flag.
		chkAutoAddingResult = new TACheckBox(
				WorkstationResource.getInstance().getString("CAPTION_AUTOMATICALLY_ADD_RESULT_REPOSITORY"));
		chkAutoAddingResult.setSelected(WSConfiguration.getInstance().isUploadResultToRepo());
		chkAutoAddingResult.setFocusPainted(false);
		chkAutoAddingResult.setForeground(Color.BLUE);
		chkAutoAddingResult.addActionListener(this);
		// Refreshing here also runs validateAutoAddingResultPanel, which enables or disables the
		// path field, its chooser and the by-result controls to match the checkbox.
		chkAutoAddingResult.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ev) {
				AdvancedExecutionSetting.this.updateStatusButtons();
			}
		});
		ComponentTitledBorder comBorderExport = new ComponentTitledBorder(chkAutoAddingResult, autoAddingResultPanel,
				BorderFactory.createEtchedBorder());
		autoAddingResultPanel.setBorder(comBorderExport);

		// "Destination Folder"
		txtAddingResultLocation.setEnabled(false);

		// Keeps the root destination prefix from being edited
		((AbstractDocument) txtAddingResultLocation.getDocument()).setDocumentFilter(new DocumentFilter() {
			// Drops any insert that would land inside the prefix. Example: with ROOT_DESTINATION
			// "/Results/" of length 9, typing at offset 3 is ignored and typing at offset 9 goes
			// through.
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
					throws BadLocationException {
				if (offset < ROOT_DESTINATION.length()) {
					// prevent insert into result name
					return;
				}
				// After every accepted change the filter calls updateStatusButtons, so the execute
				// button follows the path's validity keystroke by keystroke.
				super.insertString(fb, offset, string, attr);

				// check valid path after add characters
				updateStatusButtons();
			};

			// setText on the field arrives here as a replace at offset 0 spanning the old text.
			// Text that does not start with the prefix is placed after it and the span is
			// shortened by the prefix length. Example: prefix "/Results/" (9), current
			// "/Results/a" (10), setText("b") becomes a replace at offset 9 of length 1, leaving
			// "/Results/b". Text that starts with the prefix replaces the whole content.
			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				// Example: when the chooser returns the result tree's own path "/Results", the
				// slash is appended so the new text equals the prefix and passes the check below
				// unchanged.
				if (ROOT_DESTINATION.equals(text + "/")) {
					// complete the root destination when its trailing slash is missing
					text = text + "/";
				}
				if (!text.startsWith(ROOT_DESTINATION) && offset < ROOT_DESTINATION.length()) {
					// prevent set less result name
					length = Math.max(0, length - ROOT_DESTINATION.length());
					offset = ROOT_DESTINATION.length();
				}

				super.replace(fb, offset, length, text, attrs);

				// check valid path after set text
				updateStatusButtons();
			};

			// Clips any deletion that starts inside the prefix so only the part after it is
			// removed. Example: prefix length 9 and select-all delete on "/Results/ab" give offset
			// 0, length 11, clipped to offset 9, length 2, leaving "/Results/"; a backspace at
			// offset 8 gives length 0 and removes nothing.
			@Override
			public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
				if (offset < ROOT_DESTINATION.length()) {
					// prevent delete the result name
					length = Math.max(0, length + offset - ROOT_DESTINATION.length());
					offset = ROOT_DESTINATION.length();
				}

				// prevent delete all result name
				if (length > 0) {
					super.remove(fb, offset, length);
				}

				// check valid path after delete characters
				updateStatusButtons();
			};
		});

		// Handled in actionPerformed, which opens the folder selection dialog for the project's
		// result folders.
		btnAddingResultLocationChooser.addActionListener(this);

		btnAddingResultLocationChooser.addKeyListener(keyListener);

		// Applies the stored selection to the dependent controls once at build time;
		// cmbResultConditions already exists at this point, which setEnableWithConditions needs.
		setEnableAutoAddingResultPanel(chkAutoAddingResult.isSelected());

	}

	/**
	 * Read setting from ABT to set on Execute dialog.
	 */
	public void readSettingFromABT() {
		/* common */
		// Upload with screenshoot
		chkIncludeScreenShoot.setSelected(WSConfiguration.getInstance().isUploadScreenShoot());
		// Each group in this method follows one pattern: copy the stored flag into the checkbox
		// and the enabled state of its field and chooser, then load the stored path only when the
		// flag is on and clear it otherwise, so a group that is off never shows a leftover path.
		chkIncludeCheckPicture.setSelected(WSConfiguration.getInstance().isUploadCheckPictureScreenShoot());

		/* Export Result to XUnit File */
		panelExportResultToXUnit.setExportResultToXUnit(WSConfiguration.getInstance().isExportResultToXUnit());
		panelExportResultToXUnit.setEnabledTxtExportXUnitDestination(WSConfiguration.getInstance().isExportResultToXUnit());
		panelExportResultToXUnit
				.setEnabledBtnExportXUnitDestChooser(WSConfiguration.getInstance().isExportResultToXUnit());
		if (WSConfiguration.getInstance().isExportResultToXUnit()) {
			panelExportResultToXUnit.setExportXUnitLocation(WSConfiguration.getInstance().getExportResultToXUnitPath());
		} else {
			panelExportResultToXUnit.setExportResultToXUnit(false);
			panelExportResultToXUnit.setExportXUnitLocation("");
		}

		/* Export Result to XML Detail */
		panelExportResultToXMLDetails.setExportResultToXMLDetail(WSConfiguration.getInstance().isExportResultToXDetail());
		panelExportResultToXMLDetails
				.setEnabledTxtExportXMLDetailDestination(WSConfiguration.getInstance().isExportResultToXDetail());
		panelExportResultToXMLDetails
				.setEnabledBtnExportXMLDetailDestChooser(WSConfiguration.getInstance().isExportResultToXDetail());
		if (WSConfiguration.getInstance().isExportResultToXDetail()) {
			panelExportResultToXMLDetails
					.setExportXMLDetailLocation(WSConfiguration.getInstance().getExportResultToXDetailPath());
		} else {
			panelExportResultToXMLDetails.setExportResultToXMLDetail(false);
			panelExportResultToXMLDetails.setExportXMLDetailLocation("");
		}

		/* Upload Result to QC */
		chkUploadResultToQC.setSelected(WSConfiguration.getInstance().isUploadResultToQC());
		// These enabled states follow the stored flag alone; the updateStatusButtons call at the
		// end recomputes them against whether the checkbox is enabled on this server.
		txtUploadResultToQCDestination.setEnabled(WSConfiguration.getInstance().isUploadResultToQC());
		btnUploadResultToQCChooser.setEnabled(WSConfiguration.getInstance().isUploadResultToQC());
		if (WSConfiguration.getInstance().isUploadResultToQC()) {
			txtUploadResultToQCDestination.setText(WSConfiguration.getInstance().getUploadResultToQCPath());
		} else {
			chkUploadResultToQC.setSelected(false);
			txtUploadResultToQCDestination.setText("");
		}
		
		/* Upload Result to Zephyr */
		chkUploadResultToZephyr.setSelected(WSConfiguration.getInstance().isUploadResultToZephyr());
		
		txtUploadResultToZephyrDestination.setEnabled(WSConfiguration.getInstance().isUploadResultToZephyr());
		btnUploadResultToZephyrChooser.setEnabled(WSConfiguration.getInstance().isUploadResultToZephyr());
		// 'Include attachment' checkbox for auto upload to Zephyr on execution panel
		chkIncludeAttachment.setSelected(WSConfiguration.getInstance().getZephyrSettings().isIncludeAttachmentToZephyrOnExecuteDialog());
		// The field shows the stored display path, while the ids used for the upload stay in
		// WSConfiguration and are returned by getUploadResultToZephyrPath.
		if (WSConfiguration.getInstance().isUploadResultToZephyr()) {
			txtUploadResultToZephyrDestination.setText(WSConfiguration.getInstance().getUploadResultToZephyrPath());
		} else {
			chkUploadResultToZephyr.setSelected(false);
			txtUploadResultToZephyrDestination.setText("");
		}

		// The stored repository path is kept only when it lies under the current project's result
		// tree; otherwise the field is reset to the bare root. Example: root "/Results/" with
		// stored "/Other/x" shows "/Results/".
		String resultFolderPath = WSConfiguration.getInstance().getUploadResultToRepoPath();
		final Project project = executeDialog.getProject();
		Entity destinationFolder = project.getResultTree();
		// Assigned before the setText calls below, because the document filter compares every edit
		// against this prefix.
		ROOT_DESTINATION = destinationFolder.getPath(project.getTypes().tServer) + "/";
		if (StringUtils.isBlank(resultFolderPath) || !resultFolderPath.startsWith(ROOT_DESTINATION)) {
			txtAddingResultLocation.setText(ROOT_DESTINATION);
		} else {
			txtAddingResultLocation.setText(resultFolderPath);
		}

		/* Export to HTML */
		panelExportResultToHTML.setExportResultToHtml(WSConfiguration.getInstance().isExportResultToHtml());
		panelExportResultToHTML
				.setEnableTxtExportHtmlDestination(WSConfiguration.getInstance().isExportResultToHtml());
		TAButton btnExportHtmlDestChooser = panelExportResultToHTML.getBtnExportHtmlDestChooser();
		btnExportHtmlDestChooser.setEnabled(WSConfiguration.getInstance().isExportResultToHtml());
		if (WSConfiguration.getInstance().isExportResultToHtml()) {

			// The stored mode is compared with enum ordinals: any value above NOSCREENSHOT's
			// ordinal turns screenshots on, and equality with OPTIMIZED or REGULAR selects the
			// resolution option. saveExecutionSetting writes the same ordinals back.
			int exportScreenShotMode = WSConfiguration.getInstance().getExportScreenshotMode();
			panelExportResultToHTML.setExportHtmlLocation(WSConfiguration.getInstance().getExportResultToHTMLPath());
			panelExportResultToHTML.setIncludeScreenshot(
					exportScreenShotMode > EXPORTSCREENSHOTMODE.NOSCREENSHOT.ordinal());
			panelExportResultToHTML
					.setOptimizeReosulution(exportScreenShotMode == EXPORTSCREENSHOTMODE.OPTIMIZED.ordinal());
			panelExportResultToHTML
					.setRegularReosulution(exportScreenShotMode == EXPORTSCREENSHOTMODE.REGULAR.ordinal());

			panelExportResultToHTML
					.setIncludeAllSubResults(WSConfiguration.getInstance().isIncludeAllSubResults());
			panelExportResultToHTML
					.setCreateFolderStructure(WSConfiguration.getInstance().isCreateFolderStructure());
			panelExportResultToHTML
					.setApplyCustomizedXslt(WSConfiguration.getInstance().isApplyCustomizedXSLT());
			panelExportResultToHTML
					.setCustomizedXsltLocation(WSConfiguration.getInstance().getCustomizedXSLTPath());
		} else {
			panelExportResultToHTML.setExportResultToHtml(false);
			panelExportResultToHTML.setExportHtmlLocation("");
			panelExportResultToHTML.setIncludeScreenshot(false);
			panelExportResultToHTML.setIncludeAllSubResults(false);
			// With HTML export off, folder structure still defaults to true while every other
			// option is reset to off or empty.
			panelExportResultToHTML.setCreateFolderStructure(true);
			panelExportResultToHTML.setApplyCustomizedXslt(false);
			panelExportResultToHTML.setCustomizedXsltLocation("");
		}
		// Export to TARESULT
		panelExportResultToTARESULT
				.setEnableExportResultToTARESULT(WSConfiguration.getInstance().isExportResultToTARESULT());
		if (WSConfiguration.getInstance().isExportResultToTARESULT()) {
			panelExportResultToTARESULT
					.setExportTARESULTPath(WSConfiguration.getInstance().getExportResultToTARESULTPath());
			panelExportResultToTARESULT.setIncludeSubResultsForTARESULT(
					WSConfiguration.getInstance().isIncludeAllSubResultsForExportingTARESULT());
			panelExportResultToTARESULT.setIncludeScreenshotsForTARESULT(
					WSConfiguration.getInstance().isIncludeScreenshotsForExportingTARESULT());
		} else {
			panelExportResultToTARESULT.setExportTARESULTPath("");
			panelExportResultToTARESULT.setIncludeSubResultsForTARESULT(false);
			panelExportResultToTARESULT.setIncludeScreenshotsForTARESULT(false);
		}
		// The MS panel reads its own part of the settings.
		msAutoUploadResultPanel.updateFromSettings();

		// One final refresh so the execute button and every group's enabled state match what was
		// just loaded.
		updateStatusButtons();
	}

	/**
	 * Get export path for TARESULT.
	 * @return export path for TARESULT
	 */
	public String getExportTARESULTPath() {
		// Delegates to the TARESULT panel, which owns the path field.
		return panelExportResultToTARESULT.getExportTARESULTPath();
	}

	/**
	 * Check whether include sub-results from all scripts for exporting TARESULT
	 * @return true if need to include sub-results from all scripts for exporting TARESULT, otherwise return false
	 */
	public boolean isIncludeSubResultsForTARESULT() {
		return panelExportResultToTARESULT.isIncludeSubResultsForTARESULT();
	}

	/**
	 * Check whether include screenshots from all scripts for exporting TARESULT
	 * @return true if need to include screenshots from all scripts for exporting TARESULT, otherwise return false
	 */
	public boolean isIncludeScreenshotsForTARESULT() {
		return panelExportResultToTARESULT.isIncludeScreenshotsForTARESULT();
	}

	/**
	 * Get Upload Result To Repository Path.
	 *
	 * @return
	 */
	public String getUploadResultToRepoPath() {
		// Returns empty when the group is off, so an empty path means no repository upload for
		// this run.
		if (chkAutoAddingResult.isSelected()) {
			return txtAddingResultLocation.getText();
		} else {
			return "";
		}
	}

	/**
	 * Get Upload Result To QC Path.
	 *
	 * @return
	 */
	public String getUploadResultToQCPath() {
		// Requires the box to be both selected and enabled, so a stored selection on a server
		// without QC active yields an empty path.
		if (chkUploadResultToQC.isSelected() && chkUploadResultToQC.isEnabled()) {
			return txtUploadResultToQCDestination.getText();
		} else {
			return "";
		}
	}

	/**
	 * Get Upload Result To Zephyr Path.
	 *
	 * @return
	 */
	public String getUploadResultToZephyrPath() {
		// Prefers the id string picked in this session; before any pick it falls back to the
		// stored ids, and gives empty when those are blank. This is the id form, not the display
		// text in the field, which getUploadResultToZephyrLocation returns.
		if (chkUploadResultToZephyr.isSelected() && chkUploadResultToZephyr.isEnabled()) {
			if (pathZephyr.equals("")) {
				if (StringUtils.isNotBlank(WSConfiguration.getInstance().getUploadResultToZephyrPathIds())) {
					return WSConfiguration.getInstance().getUploadResultToZephyrPathIds();
				}
				return "";
			} else {
				return pathZephyr;
			}
		} else {
			return "";
		}
	}

	/**
	 * Get upload result by condition.
	 *
	 * @return
	 */
	public String getUploadByResultConditions() {
		// Joins the selected combo items with commas in the order getSelectedItems returns them,
		// e.g. [Passed, Failed] gives "Passed,Failed", the format initAutoAddingResultPanel splits
		// on. The result is empty unless both the auto-adding and the by-result boxes are
		// selected.
		String conditions = "";
		if (chkAutoAddingResult.isSelected() && chkByResult.isSelected()) {
			Object[] selectedResultItems = cmbResultConditions.getSelectedItems();
			if (selectedResultItems != null && selectedResultItems.length > 0) {
				for (Object obj : selectedResultItems) {
					if (conditions.isEmpty()) {
						conditions += obj.toString();
					} else {
						conditions += "," + obj.toString();
					}
				}
			}
		}
		return conditions;
	}

	public String getUploadByTfsResultConditionsForExecute() {
		// Delegates to the MS panel, which builds its own condition string.
		return msAutoUploadResultPanel.getUploadCondition();
	}

	/**
	 * Get upload result conditions.
	 * @return
	 */
	public String getUploadResultConditions() {
		// Wraps the by-result conditions in a semicolon joiner; with a single part the output
		// equals that part, e.g. "Passed,Failed", and blank conditions give an empty string.
		if (chkAutoAddingResult.isSelected()) {
			StringJoiner stringJoiner = new StringJoiner(";");
			String conditions = getUploadByResultConditions();
			if (StringUtils.isNotBlank(conditions)) {
				stringJoiner.add(conditions);
			}
			return stringJoiner.toString();
		}
		return "";
	}

	// Enables the dependents but not the path field itself; validateAutoAddingResultPanel sets
	// that field's enabled state separately.
	private void setEnableAutoAddingResultPanel(boolean bEnable) {
		withConditionsPanel.setEnabled(bEnable);
		setEnableWithConditions(bEnable);
		btnAddingResultLocationChooser.setEnabled(bEnable);
		chkIncludeScreenShoot.setEnabled(bEnable);
		chkIncludeCheckPicture.setEnabled(bEnable);
	}

	private void setEnableWithConditions(boolean bEnable) {
		chkByResult.setEnabled(bEnable);
		// The combo stays disabled unless both the group and the by-result box are on.
		cmbResultConditions.setEnabled(bEnable && chkByResult.isSelected());
	}

	/**
	 * Is checked or not upload result to qc.
	 *
	 * @return
	 */
	public boolean isUploadResultToQC() {
		return chkUploadResultToQC.isSelected() && chkUploadResultToQC.isEnabled();
	}

	/**
	 * Is checked or not upload result to Zephyr.
	 *
	 * @return
	 */
	public boolean isUploadResultToZephyr() {
		return chkUploadResultToZephyr.isSelected() && chkUploadResultToZephyr.isEnabled();
	}

	/**
	 * Is checked or not upload result to Repository.
	 *
	 * @return
	 */
	public boolean isUploadResultToRepo() {
		return chkAutoAddingResult.isSelected();
	}

	/**
	 * Get upload result to QC location.
	 *
	 * @return
	 */
	public String getUploadResultToQCLocation() {
		// Returns the field text regardless of checkbox state, unlike getUploadResultToQCPath.
		return txtUploadResultToQCDestination.getText();
	}

	/**
	 * Get upload result to Zephyr location.
	 *
	 * @return
	 */
	public String getUploadResultToZephyrLocation() {
		return txtUploadResultToZephyrDestination.getText();
	}

	private void handleShowQCDialog() {
		// Stops when the validator reports the dialog's entity as deleted. This method does not
		// fill the field; updateSelectedQCNodePathHandler does that when a select_qc_path event
		// arrives.
		if (ServiceReference.instance().get(EntityValidator.class).checkDeletedEntity(executeDialog.getEntity())) {
			return;
		}

		if (ServiceReference.instance().get(EntityValidator.class).checkDeletedEntity(executeDialog.getEntity())) {
			return;
		}

		// Any exception while opening the selection dialog is logged and the settings stay
		// unchanged.
		try {
			final ExternalToolEventController eventController = ServiceFactory.instance()
					.get(ExternalToolEventController.class);
			eventController.selectHpAlmResultTreeDialog(executeDialog.getEntity());
		} catch (Exception e) {
			logger.error("Cannot show Select QC dialog node, cause by", e);
		}

	}

	/**
	 * path selected of Zephyr
	 */

	public String getPathZephyr() {
		return pathZephyr;
	}

	public void setPathZephyr(String pathZephyr) {
		this.pathZephyr = pathZephyr;
	}

	private void handleShowZephyrDialog() {
		// Stops when the validator reports the dialog's entity as deleted.
		if (ServiceReference.instance().get(EntityValidator.class).checkDeletedEntity(executeDialog.getEntity())) {
			return;
		}

		try {
			final ExternalToolEventController eventController = ServiceFactory.instance()
					.get(ExternalToolEventController.class);

			// Unlike the QC flow, the choice comes back as the event result: a map whose pathDes
			// value is shown in the field and, joined with testSetPath through the #@@@#
			// separator, becomes pathZephyr. Example: pathDes "A/B" and testSetPath "T1" give
			// "A/B#@@@#T1".
			Event event = eventController.selectZephyrResultTreeDialog(executeDialog.getEntity());
			Object eventResult = event.getResult();

			// Any other result type, including null, leaves the field and pathZephyr unchanged.
			if (eventResult instanceof Map<?, ?>) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) eventResult;
				this.pathZephyr = map.get("pathDes").toString() + "#@@@#" + map.get("testSetPath");

				// The joined string is also stored in WSConfiguration at once, which is where
				// getUploadResultToZephyrPath falls back to in a later session.
				WSConfiguration.getInstance().setUploadResultToZephyrPathIds(this.pathZephyr);
				txtUploadResultToZephyrDestination.setText(map.get("pathDes").toString());

				updateStatusButtons();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fires an action event.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on source identity; the QC and Zephyr choosers, the repository chooser and
		// the by-result box each registered this class as a listener.
		if (e.getSource() == btnUploadResultToQCChooser) {
			/* Select destination folder to Upload result On QC*/
			handleShowQCDialog();
		} else if (e.getSource() == btnUploadResultToZephyrChooser) {
			/* Select destination folder to Upload result On Zephyr*/
			handleShowZephyrDialog();

		} else if (e.getSource() == btnAddingResultLocationChooser) {
			/* Select destination folder to Export result*/
			final Project project = executeDialog.getProject();
			SelectEntityFolder selectFolder;
			// On macOS the folder dialog gets the owning dialog as parent and an unknown capture
			// mode; on other systems it gets only the project and the result-folder type.
			if (OSUtils.isMacOSX()) {
				selectFolder =
						new SelectEntityFolder(executeDialog, project,
								project.getTypes().tResultFolder,
								CapturePictureMode.MODE_UNKNOWN.value());
			} else {
				selectFolder =
						new SelectEntityFolder(project,
								project.getTypes().tResultFolder);
			}

			selectFolder.setVisible(true);
			// Only a confirmed pick replaces the text, and the new text still passes through the
			// document filter's replace, which keeps the root prefix in place.
			if (selectFolder.clickedButton == "ok"
					&& selectFolder.clickedResult == "ok") {
				final Entity destinationFolder = (Entity) selectFolder.getSelectedEntityFolder();
				txtAddingResultLocation.setText(destinationFolder.getPath(project.getTypes().tServer));
				txtAddingResultLocation.setCaretPosition(0); // show begin of text
			}
			// Runs whether or not a folder was picked, so cancelling still refreshes the execute
			// button.
			updateStatusButtons();
		} else if (e.getSource() == chkByResult) {
			// Enables the condition list together with the by-result box, and supplies a default
			// pick when the box is turned on with no condition checked.
			cmbResultConditions.setEnabled(chkByResult.isSelected());
			if(chkByResult.isSelected() && (cmbResultConditions.getSelectedItems()==null || cmbResultConditions.getSelectedItems().length==0)) {
				cmbResultConditions.setSelectedIndex(1);
			}
		}
	}

	/**
	 * Save current setting on execute dialog into ABT.
	 */
	public void saveExecutionSetting() {
		/* XUnit */
		if (panelExportResultToXUnit.validateExportResultToXUnitPanel()) {
			// Each group is written only when its validator passes, so an invalid group keeps its
			// previously stored values instead of saving a half-filled one; the validators also
			// refresh control states while they run.
			WSConfiguration.getInstance().setExportResultToXUnit(panelExportResultToXUnit.doExportResultToXUnit());
			WSConfiguration.getInstance().setExportResultToXUnitPath(panelExportResultToXUnit.getExportXUnitLocation());
		}
		/* XML Detail */
		if (panelExportResultToXMLDetails.validateExportResultToXMLDetailPanel()) {
			WSConfiguration.getInstance()
					.setExportResultToXDetail(panelExportResultToXMLDetails.doExportResultToXMLDetail());
			WSConfiguration.getInstance()
					.setExportResultToXDetailPath(panelExportResultToXMLDetails.getExportXMLDetailLocation());
		}
		// isUploadResultToQC and getUploadResultToQCPath both require the checkbox to be enabled,
		// so a disabled QC group is saved as false with an empty path.
		if (validateUploadResultToQCPanel()) {
			/* Upload to QC */
			WSConfiguration.getInstance().setUploadResultToQC(isUploadResultToQC());
			WSConfiguration.getInstance().setUploadResultToQCPath(getUploadResultToQCPath());
		}
		if (validateUploadResultToZephyrPanel()) {
			/* Upload to Zephyr */
			WSConfiguration.getInstance().setUploadResultToZephyr(isUploadResultToZephyr());
			// Stores the display text from the field; the id string was stored separately when the
			// choice was made in handleShowZephyrDialog.
			WSConfiguration.getInstance().setUploadResultToZephyrPath(getUploadResultToZephyrLocation());
			// 'Include attachment' checkbox for auto upload to Zephyr on execution panel
			WSConfiguration.getInstance().getZephyrSettings().setIncludeAttachmentToZephyrOnExecuteDialog(chkIncludeAttachment.isSelected());
		}
		/* TFS */
		msAutoUploadResultPanel.saveSettings();

		if (validateAutoAddingResultPanel()) {
			/* Adding result location */
			WSConfiguration.getInstance().setUploadResultToRepo(isUploadResultToRepo());
			// The field text is saved whether or not the group is on, so readSettingFromABT
			// restores it next time as long as it still lies under the result-tree root.
			WSConfiguration.getInstance().setUploadResultToRepoPath(txtAddingResultLocation.getText());
			WSConfiguration.getInstance().setUploadByResultCondition(getUploadByResultConditions());

			// Screenshot flags are stored from their boxes only while the group is on; with the
			// group off both are forced to false.
			boolean isSelected = chkAutoAddingResult.isSelected();
			if (isSelected) {
				WSConfiguration.getInstance()
						.setUploadCheckPictureScreenShoot(getUploadCheckPictureScreenShoot().isSelected());
				WSConfiguration.getInstance().setUploadScreenShoot(getUploadScreenShoot().isSelected());
			} else {
				WSConfiguration.getInstance().setUploadCheckPictureScreenShoot(false);
				WSConfiguration.getInstance().setUploadScreenShoot(false);
			}
		}
		if (panelExportResultToHTML.validateExportResultToHtmlPanel()) {
			/* Export to HTML */
			WSConfiguration.getInstance().setExportResultToHtml(panelExportResultToHTML.isExportResultToHtml());
			WSConfiguration.getInstance().setExportResultToHTMLPath(panelExportResultToHTML.getExportHtmlLocation());
			// Maps the screenshot options back to the ordinal form that readSettingFromABT reads:
			// screenshots off gives NOSCREENSHOT, otherwise OPTIMIZED or REGULAR.
			if (panelExportResultToHTML.doIncludeScreenshot()) {
				if (panelExportResultToHTML.isOptimizedResolution()) {
					WSConfiguration.getInstance()
							.setExportScreenshotMode(EXPORTSCREENSHOTMODE.OPTIMIZED.ordinal());
				} else {
					WSConfiguration.getInstance()
							.setExportScreenshotMode(EXPORTSCREENSHOTMODE.REGULAR.ordinal());
				}
			} else {
				WSConfiguration.getInstance().setExportScreenshotMode(EXPORTSCREENSHOTMODE.NOSCREENSHOT.ordinal());
			}
			WSConfiguration.getInstance().setApplyCustomizedXSLT(panelExportResultToHTML.doApplyCustomizeXstlTemplate());
			// The XSLT path is only overwritten while the option is on, so turning it off keeps
			// the last stored path for later.
			if (panelExportResultToHTML.doApplyCustomizeXstlTemplate()) {
				WSConfiguration.getInstance().setCustomizedXSLTPath(panelExportResultToHTML.getCustomizedXSLTLocation());
			}
			WSConfiguration.getInstance().setIncludeAllSubResults(panelExportResultToHTML.doIncludeAllSubResults());
			WSConfiguration.getInstance().setCreateFolderStructure(panelExportResultToHTML.doCreateFolderStructure());
		}

		// After this last group the whole configuration is persisted once with saveSettings, so
		// nothing above reaches storage if an earlier step throws.
		if (panelExportResultToTARESULT.validateExportResultToTARESULTPanel()) {
			WSConfiguration.getInstance()
					.setExportResultToTARESULT(panelExportResultToTARESULT.isExportResultToTARESULT());
			WSConfiguration.getInstance()
					.setExportResultToTARESULTPath(panelExportResultToTARESULT.getExportTARESULTPath());
			WSConfiguration.getInstance()
					.setIncludeAllSubResultsForExportingTARESULT(panelExportResultToTARESULT.isIncludeSubResultsForTARESULT());
			WSConfiguration.getInstance()
					.setIncludeScreenshotsForExportingTARESULT(panelExportResultToTARESULT.isIncludeScreenshotsForTARESULT());
		}

		// apply to abt
		WSConfiguration.getInstance().saveSettings();
	}

	/**
	 * Init upload to QC setting panel.
	 *
	 * @param txtLb
	 * @param component
	 */
	private void initUploadToQCSettingPanel(Insets txtLb, Insets component) {
		// Execution Folder
		groupPanelUploadResultToQC.setLayout(new TALayout());
		// Text field in column 1 and fixed chooser in column 2 of row 0; the field is made
		// read-only below and is filled only through the select_qc_path event.
		txtUploadResultToQCDestination.setHintText(WorkstationResource.getInstance().getString("CAPTION_DESTINATION_FOLDER"));
		groupPanelUploadResultToQC.add(txtUploadResultToQCDestination, TALayout.singleRow(1, 0, txtLb));
		groupPanelUploadResultToQC.add(btnUploadResultToQCChooser, TALayout.fixedSingleRow(2, 0, component));

		// Enable upload result to QC
		chkUploadResultToQC = new TACheckBox(
				WorkstationResource.getInstance().getString("CAPTION_UPLOAD_RESULT_TO_QC"));
		// Starts unselected; readSettingFromABT loads the stored state later.
		chkUploadResultToQC.setSelected(false);
		chkUploadResultToQC.setFocusPainted(false);
		chkUploadResultToQC.setForeground(Color.BLUE);
		chkUploadResultToQC.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AdvancedExecutionSetting.this.updateStatusButtons();
			}
		});
		ComponentTitledBorder comBorderUploadResultToQC = new ComponentTitledBorder(chkUploadResultToQC,
				groupPanelUploadResultToQC, BorderFactory.createEtchedBorder());
		groupPanelUploadResultToQC.setBorder(comBorderUploadResultToQC);

		// Enable auto upload to QC
		// -----------------------------------------------------------
		txtUploadResultToQCDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
		txtUploadResultToQCDestination.setEnabled(false);
		// Not editable, so the path can only come from the selection flow; the field is enabled or
		// disabled by validateUploadResultToQCPanel.
		txtUploadResultToQCDestination.setEditable(false);

		txtUploadResultToQCDestination.addKeyListener(keyListener);

		btnUploadResultToQCChooser.setEnabled(false);
		btnUploadResultToQCChooser.setPreferredSize(UIScale.scale(new Dimension(25, CTRL_HEIGHT - 2)));
		btnUploadResultToQCChooser.addActionListener(this);

		btnUploadResultToQCChooser.addKeyListener(keyListener);


			// Unregisters by class, then registers this instance with ServiceEvent; a failure is
			// only logged, and the panel still builds without event-driven updates.
			try {
				ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(getClass());
				ServiceFactory.instance().get(ServiceEvent.class).registerEvent(this);
			} catch (Exception ex) {
				logger.error("Cannot register event for uploading automatically into qc");
			}

	}

	private void initUploadToZephyrSettingPanel(Insets txtLb, Insets component) {
		// Execution Folder
		groupPanelUploadResultToZephyr.setLayout(new TALayout());
		// The destination row goes into row 0 of the group and the include-attachment checkbox
		// into row 1.
		JPanel panelDestination = new JPanel(new TALayout());
		txtUploadResultToZephyrDestination.setHintText(WorkstationResource.getInstance().getString("CAPTION_DESTINATION_FOLDER"));
		panelDestination.add(txtUploadResultToZephyrDestination, TALayout.singleRow(1, 0, txtLb));
		panelDestination.add(btnUploadResultToZephyrChooser, TALayout.fixedSingleRow(2, 0, component));

		// Enable upload result to Zephyr
		chkUploadResultToZephyr = new TACheckBox(
				WorkstationResource.getInstance().getString("CAPTION_UPLOAD_RESULT_TO_ZEPHYR"));
		chkUploadResultToZephyr.setSelected(false);
		chkUploadResultToZephyr.setFocusPainted(false);
		chkUploadResultToZephyr.setForeground(Color.BLUE);
		chkUploadResultToZephyr.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				AdvancedExecutionSetting.this.updateStatusButtons();
			}

		});
		ComponentTitledBorder comBorderUploadResultToZephyr = new ComponentTitledBorder(chkUploadResultToZephyr,
				groupPanelUploadResultToZephyr, BorderFactory.createEtchedBorder());
		groupPanelUploadResultToZephyr.setBorder(comBorderUploadResultToZephyr);

		// 'Include attachment' checkbox for auto upload to Zephyr on execution panel
		this.chkIncludeAttachment.setSelected(true);
		groupPanelUploadResultToZephyr.add(panelDestination, TALayout.singleRow(0, 0, txtLb));
		groupPanelUploadResultToZephyr.add(this.chkIncludeAttachment, TALayout.fixedSingleRow(0,1,new Insets(2, 6, 2, 0)));

		txtUploadResultToZephyrDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
		txtUploadResultToZephyrDestination.setEnabled(false);
		txtUploadResultToZephyrDestination.setEditable(false);

		txtUploadResultToZephyrDestination.addKeyListener(keyListener);

			// Same unregister-then-register pair as in the QC init, run on the same instance; a
			// failure is only logged.
			try {
				ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(getClass());
				ServiceFactory.instance().get(ServiceEvent.class).registerEvent(this);
			} catch (Exception ex) {
				logger.error("Cannot register event for uploading automatically into zephyr");
			}
			
	}

	private void initUploadToMSSettingPanel() {
		// Picks the ADO panel when the server's active tool is ADO and the TFS panel for any other
		// type, including servers with no tool active, where validateDialog later hides it.
		final Entity entity = executeDialog.getEntity();
		TestManagementExternalToolType externalToolType = entity.getServer().getActiveTestManagementToolType();
		// The message resource and tool configuration are looked up for that same tool type and
		// passed into the chosen panel.
		MicrosoftMessageResource resource = MicrosoftResouceManager.getInstance().getResource(externalToolType);
		final ExternalToolConfig etConfig = ExternalToolConfigManager.getInstance().getConfig(externalToolType);
		if(TestManagementExternalToolType.ADO == 	externalToolType)
		{
			msAutoUploadResultPanel = new ADOAutoUploadResultPanel(executeDialog, this, resource, etConfig);
		}

		else {
			msAutoUploadResultPanel = new TFSAutoUploadResultPanel(executeDialog, this, resource, etConfig);
		}
		// Sets the target entity, builds the panel, then subscribes this class as its observer so
		// notify receives the panel's Boolean status.
		msAutoUploadResultPanel.setTargetExecutionEntity(entity);
		msAutoUploadResultPanel.initialize();
		msAutoUploadResultPanel.register(this);


		try {
			// The MS panel is registered for events under its own concrete class, separate from
			// this class's registration.
			ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(msAutoUploadResultPanel.getClass());
			ServiceFactory.instance().get(ServiceEvent.class).registerEvent(msAutoUploadResultPanel);
		} catch (Exception ex) {
		   logger.error("Cannot register event for uploading automatically into TFS");
	}
	}

	/**
	 * Validation control TFS
	 */
	private boolean validateUploadResultToTFSPanel() {
		// Delegates to the MS panel, which judges the validity of its own controls and also
		// refreshes them.
		return this.msAutoUploadResultPanel.validateControlStatus();
	}

	public MSAutoUploadResultPanel getMSAutoUploadPane() {
		return this.msAutoUploadResultPanel;
	}

	public JCheckBox getUploadScreenShoot() {
		return chkIncludeScreenShoot;
	}
	public JCheckBox getUploadCheckPictureScreenShoot() {
		return chkIncludeCheckPicture;
	}

	public ExportResultToHtmlPanel getPanelExportResultToHtml() {
		return panelExportResultToHTML;
	}

	@Override
	public void notify(Object arg) {
		// Only Boolean notifications count, and only while the MS panel is enabled: the button
		// becomes the argument AND the export and auto-adding check. The QC and Zephyr checks are
		// left out because the branch of validateDialog that enables the MS panel also disables
		// both upload checkboxes.
		if (arg instanceof Boolean) {
			if (this.msAutoUploadResultPanel.isEnabled()) {
				this.executeDialog.setEnableExecuteGenerateButton((boolean)arg && getStateOfCommonCheckbox());
			}
		}
	}

	/**
	 * Handle event
	 */
	@Override
	public void handleEvent(Event event) throws Exception {
		// The two path topics first copy the event's result property into the matching field; the
		// four export topics only trigger a refresh.
		switch (event.getTopic()) {
		case "com/dralevel/ta/execution/execsetting/select_qc_path":
			updateSelectedQCNodePathHandler(event);
			break;
		case "com/dralevel/ta/execution/execsetting/select_zephyr_path":
			updateSelectedZephyrNodePathHandler(event);
			break;
		case "com/dralevel/ta/execution/execution/execsetting/result_to_xml_details":
		case "com/dralevel/ta/execution/execution/execsetting/result_to_xunit":
		case "com/dralevel/ta/execution/execution/execsetting/result_to_html":
		case "com/dralevel/ta/execution/execution/execsetting/result_to_taresult":
			updateStatusButtons();
			break;
		default:
			break;
		}
	}

	private void updateSelectedZephyrNodePathHandler(Event event) {
		// Shows the selected path as text in the Zephyr field; pathZephyr is not changed here.
		final String selectedPath = event.getProperty("result").toString();
		txtUploadResultToZephyrDestination.setText(selectedPath);
		updateStatusButtons();
	}

	private void updateSelectedQCNodePathHandler(Event event) {
		// Fills the read-only QC field, which is the only way its text changes besides
		// readSettingFromABT.
		final String selectedPath = event.getProperty("result").toString();
		txtUploadResultToQCDestination.setText(selectedPath);
		updateStatusButtons();
	}

	public ExportResultToXUnitPanel getPanelExportResultToXUnit() {
		return panelExportResultToXUnit;
	}

	public ExportResultToXMLDetailsPanel getPanelExportResultToXMLDetails() {
		return panelExportResultToXMLDetails;
	}

	public String getCustomizedXSLTPathForTFS() {
		// Returns the XSLT path only while the MS panel reports its upload as on; otherwise empty.
		return msAutoUploadResultPanel.isUploadResultToTFS() ? msAutoUploadResultPanel.getCustomizedXSLTPathForTFS() : "";
	}

	public boolean isIncludeAttachment() {
		// Reads the box regardless of its enabled state, unlike isUploadResultToZephyr.
		return this.chkIncludeAttachment.isSelected();
	}
}
