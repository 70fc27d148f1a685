/*
 * Builds an abstract settings group, with a checkbox border, that lets the user turn on automatic
 * upload of execution results to a Microsoft test management server and pick where they go. The
 * constructor only stores the window, parent panel, resources and config, and initialize() must
 * run before any method that touches the controls. After that, updateFromSettings() loads the
 * ExternalToolConfig into fields and controls, and saveSettings() writes them back. The chooser
 * button opens a result tree dialog, and the chosen destination comes back as an event handled by
 * handleEventExecuteUploadResultToSelectPath. Changes in the attachment condition subpanel arrive
 * through notify() and are reduced to one Boolean passed on to this panel's observers.
 */
package com.dralevel.ta.execution.execsetting;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.execution.ui.AdvancedExecutionSetting;
import com.dralevel.ta.execution.ui.adouploadresult.MSAttachmentUploadingConditionPanel;
import com.dralevel.ta.execution.ui.resource.MessageExecutionResource;
import com.dralevel.ta.license.LicenseUIManager;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObservable;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;
import com.dralevel.ta.workstation.core.externaltool.ExternalUtils;
import com.dralevel.ta.workstation.service.EntityValidator;
import com.dralevel.ta.workstation.service.externaltools.ExternalToolEventController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;

/**
 * Auto upload test result to TFS utility panel
 *
 */
public abstract class MSAutoUploadResultPanel extends AbsExecutionSettingGroupPanel implements IObservable<Object>,
		IObserver<Object>, EventHandler {
	private static final long serialVersionUID = -7293288254617456477L;
	/**
	 * Unscaled preferred height of the destination field. UIScale.scale multiplies it by the UI
	 * scale, so 22 becomes 33 at 150%.
	 */
	private final int CTRL_HEIGHT = 22;
	private static final Logger logger = LoggerUtils.getLogger(MSAutoUploadResultPanel.class);

	// GUI controls
	private TAButton btnTFSUploadResultToTFSChooser = null;
	/**
	 * Read-only field showing either the WIQL query or the display form of the upload path.
	 * validateControlStatus and notify treat a blank value as invalid while the group is checked.
	 */
	private TATextField txtTFSUploadResultDestination = null;
	/**
	 * Created by the subclass factory in initialize(); holds the attachment upload type, auto zip
	 * size, conditions and XSLT settings.
	 */
	private MSAttachmentUploadingConditionPanel resultUploadingConditionPanel = null;

	/**
	 * Receives the Boolean "settings valid" flag computed in notify().
	 */
	private List<IObserver<Object>> observers = new ArrayList<>();

	/**
	 * Logical upload path, written back to the config by saveSettings.
	 */
	private String tfsUploadPath;
	/**
	 * WIQL query; when non-empty it is shown in place of the upload path.
	 */
	private String tfsQueryCommand;
	private Entity targetExecutionEntity = null;

	// for building the tfs test result tree panel
	private String testPlanId;
	private String testSuiteId;
	private String configId;
	private String testRunId;
	/**
	 * Kept as a String; the selection event supplies "true" when the key is absent.
	 */
	private String recursive;
	private String selectedUploadResultOption;

	/**
	 * Asked to refresh its status buttons after the user picks a destination.
	 */
	private AdvancedExecutionSetting parentPanel = null;
	private Window owner = null;

	/**
	 * Protected so subclasses can pass the resource and config to the condition panel they create.
	 */
	protected MicrosoftMessageResource resource;
	/**
	 * Read by initialize and updateFromSettings and written by saveSettings, so it holds state
	 * that persists across the dialog.
	 */
	protected ExternalToolConfig etConfig;

	/**
	 * Construct.
	 */
	public MSAutoUploadResultPanel(Window owner, AdvancedExecutionSetting parentPanel,
			MicrosoftMessageResource res, ExternalToolConfig config) {
		// The localized caption becomes the group's checkbox-border title.
		super(res.getString("TFS_EXECUTING_DIALOG_AUTO_UPLOAD_RESULT"));
		this.parentPanel = parentPanel;
		this.owner = owner;
		resource = res;
		this.etConfig = config;
		setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "TFS Auto Upload Result"));//$NON-NLS-1$
	}

	public Entity getTargetExecutionEntity() {
		return targetExecutionEntity;
	}

	public void setTargetExecutionEntity(Entity targetExecutionEntity) {
		this.targetExecutionEntity = targetExecutionEntity;
	}

	public String getTfsUploadPath() {
		return tfsUploadPath;
	}

	public void setTfsUploadPath(String tfsUploadPath) {
		this.tfsUploadPath = tfsUploadPath;
	}

	public String getTestPlanId() {
		return testPlanId;
	}

	public void setTestPlanId(String testPlanId) {
		this.testPlanId = testPlanId;
	}

	public String getTestSuiteId() {
		return testSuiteId;
	}

	public void setTestSuiteId(String testSuiteId) {
		this.testSuiteId = testSuiteId;
	}

	public String getTestRunId() {
		return testRunId;
	}

	public void setTestRunId(String testRunId) {
		this.testRunId = testRunId;
	}

	public String getConfigId() {
		return this.configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getRecursive() {
		return this.recursive;
	}

	public void setRecursive(String recursive) {
		this.recursive = recursive;
	}

	public String getSelectedUploadResultOption() {
		return this.selectedUploadResultOption;
	}

	public void setSelectedUploadResultOption(String selectedOption) {
		this.selectedUploadResultOption = selectedOption;
	}

	@Override
	public void updateGUI() {
		// Re-applies the current checkbox state to the child controls.
		setSelected(super.isChecked());
	}

	/**
	 * Enables or disables the border checkbox itself, not the child controls.
	 */
	public void setChbxBorderEnable(boolean enabled) {
		super.setEnable(enabled);
	}

	@Override
	public void setSelected(boolean isSelected) {
		// Controls are dereferenced without null checks, so initialize() must have run first.
		super.setSelected(isSelected);
		txtTFSUploadResultDestination.setEnabled(isSelected);
		// A null background falls back to the look-and-feel default for the disabled state.
		txtTFSUploadResultDestination.setBackground(isSelected ? Color.WHITE : null);
		btnTFSUploadResultToTFSChooser.setEnabled(isSelected);
		// The condition panel takes the inverted flag.
		resultUploadingConditionPanel.updateGUI(!isSelected);
	}

	/**
	 * Initialize.
	 */
	public void initialize() {
		Insets is1 = new Insets(4, 4, 2, 2);
		Insets is2 = new Insets(4, 2, 2, 4);

		btnTFSUploadResultToTFSChooser = new TAButton("...");//$NON-NLS-1$
		btnTFSUploadResultToTFSChooser
				.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Upload Result To TFS Chooser"));//$NON-NLS-1$
		btnTFSUploadResultToTFSChooser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				handleShowTFSDialog();
			}
		});

		this.txtTFSUploadResultDestination = new TATextField();
		// Preferred size is 495 by CTRL_HEIGHT, both scaled together by UIScale.
		this.txtTFSUploadResultDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));

		this.txtTFSUploadResultDestination.setEnabled(false);
		// Never editable: only the chooser dialog's event can change the text.
		this.txtTFSUploadResultDestination.setEditable(false);
		this.txtTFSUploadResultDestination.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "tfs Upload Result Destination"));//$NON-NLS-1$

		// Builds the initial attachment model from the config before the condition panel exists.
		TFSUploadAttachmentModel dataUploadModel = new TFSUploadAttachmentModel();
		dataUploadModel.setAutoZipSize(CoreUtils.toLong(etConfig.getUploadResultAutoZipSize()));
		dataUploadModel.setConditions(etConfig.getUploadResultConditions());
		dataUploadModel.setIsAutoUploadAttachment(etConfig.isUploadResultConditions());
		dataUploadModel.setUploadType(etConfig.getUploadResultType());
		// An unsupported upload type is replaced by "html" in both the model and the config, so a
		// later save persists a valid type.
		if (!MSAttachmentUploadingConditionPanel.isGoodInputUploadType(dataUploadModel.getUploadType())) {
			dataUploadModel.setUploadType("html");//$NON-NLS-1$
			etConfig.setUploadResultType("html");//$NON-NLS-1$
		}
		this.resultUploadingConditionPanel = getAttachmentUploadConditionPanel(dataUploadModel);

		// Registers for change notifications, which arrive in notify().
		this.resultUploadingConditionPanel.register(this);

		txtTFSUploadResultDestination.setHintText(WorkstationResource.getInstance().getString("CAPTION_TFS_DESTINATION_FOLDER"));//$NON-NLS-1$

		JPanel uploadFolder = new JPanel(new TALayout());

		txtTFSUploadResultDestination
				.setHintText(WorkstationResource.getInstance().getString("CAPTION_DESTINATION_FOLDER"));//$NON-NLS-1$

		uploadFolder.add(txtTFSUploadResultDestination, TALayout.singleRow(1, 0, is1));
		uploadFolder.add(btnTFSUploadResultToTFSChooser, TALayout.fixedSingleRow(2, 0, is2));

		add(uploadFolder, TALayout.singleRow(1, 0, is1));
		add(btnTFSUploadResultToTFSChooser, TALayout.fixedSingleRow(2, 0, is2));

		// The condition panel sits on row 1 and spans three columns.
		add(resultUploadingConditionPanel, TALayout.fixedSingleRow(0, 1, 3, is1));
	}

	/**
	 * Lets each subclass supply its own condition panel for the given model.
	 */
	protected abstract MSAttachmentUploadingConditionPanel getAttachmentUploadConditionPanel(
			TFSUploadAttachmentModel attachmentModel);

	public boolean isUploadResultToTFS() {
		return super.isChecked();
	}

	public boolean allowUploadingCondition() {
		// True only when the group is checked and the condition panel has uploading enabled; the
		// three getters below depend on it.
		return super.isChecked() && resultUploadingConditionPanel.isUploadingEnabled();
	}

	public String getUploadCondition() {
		if (allowUploadingCondition())
			return resultUploadingConditionPanel.getUploadingConditions();

		// An empty string, not null, when conditions do not apply.
		return "";//$NON-NLS-1$
	}

	public String getTFSResultUploadingType() {
		if (allowUploadingCondition())
			return resultUploadingConditionPanel.getTFSUploadingType();

		// Returns null here, whereas the batch-file variant below returns an empty string.
		return null;
	}

	public String getTFSResultUploadingTypeForBatchFile() {
		String result = "";//$NON-NLS-1$
		if (allowUploadingCondition())
			return resultUploadingConditionPanel.getTFSUploadingTypeForBatchFile();

		return result;
	}

	public String getTfsQueryCommand() {
		return this.tfsQueryCommand;
	}

	public void setTfsQueryCommand(String tfsQueryCommand) {
		this.tfsQueryCommand = tfsQueryCommand;
	}

	/**
	 * Handle event "show tree", display test run explorer
	 */
	private void handleShowTFSDialog() {
		// Nothing happens when no target entity is set or the entity is reported deleted.
		if (targetExecutionEntity != null) {
			EntityValidator validator = ServiceReference.instance().get(EntityValidator.class);
			if (!validator.checkDeletedEntity(targetExecutionEntity)) {

				// Validate license for using MTM
				if (!LicenseUIManager.canPerformMTMFunction())
					return;
				// check external project for target execution entity
				String tmProject = targetExecutionEntity.getProject().getExternalProject();
				// A target project without an external project gets a user error instead of the
				// dialog.
				if ((tmProject != null) && !tmProject.isEmpty()) {
					// disable button
					btnTFSUploadResultToTFSChooser.setEnabled(false);
					try {
						ExternalToolEventController eventController = ServiceFactory.instance()
								.get(ExternalToolEventController.class);

						// ADO servers get the ADO result tree; every other tool type gets the VS
						// tree.
						if (targetExecutionEntity.getServer()
								.getActiveTestManagementToolType() == TestManagementExternalToolType.ADO) {
							eventController.selectADOResultTreeDialog(owner, targetExecutionEntity);
						} else {
							eventController.selectVSResultTreeDialog(owner, targetExecutionEntity);
						}
					} catch (Exception e) {
						logger.error("[TFSAutoUploadResultPanel->handleShowTFSDialog()]", e);//$NON-NLS-1$
					}
					// enable button
					btnTFSUploadResultToTFSChooser.setEnabled(true);
					this.parentPanel.updateStatusButtons();
				} else {
					// error message
					String errorMessage = MessageExecutionResource.getInstance()
							.getString("MSG_ERROR_TFS_EMPTY_EXTERNAL_PROJECT");//$NON-NLS-1$
					Diagnostics.errUser(errorMessage);
					return;
				}
			}
		}
	}

	/**
	 * Also re-syncs control enablement. Returns true when unchecked; when checked, returns false
	 * if the destination is empty or the condition panel rejects its input.
	 */
	public boolean validateControlStatus() {
		final boolean isSelected = super.isChecked();
		setSelected(isSelected);
		if (isSelected) {
			String text = this.txtTFSUploadResultDestination.getText();
			if ((text == null) || text.isEmpty()) {
				return false;
			}
			if (!resultUploadingConditionPanel.isGoodInputValue())
				return false;
		}
		return true;
	}

	/**
	 * Update ui from settings
	 */
	public void updateFromSettings() {
		// Fields are loaded before setSelected so the controls are updated against the newly
		// loaded state.
		final boolean isAutoUploadResult = etConfig.isAutoUploadResult();
		setTestPlanId(etConfig.getSelectedTestPlanId());
		setTestSuiteId(etConfig.getSelectedTestSuiteId());
		setConfigId(etConfig.getSelectedConfigId());
		setTestRunId(etConfig.getSelectedTestRunId());
		setRecursive(etConfig.getSelectedRecursive());
		setSelectedUploadResultOption(etConfig.getSelectedUploadResultOption());
		setSelected(isAutoUploadResult);
		reloadSettingsOfUploadingDestination(etConfig);

		TFSUploadAttachmentModel dataUploadModel = new TFSUploadAttachmentModel();
		dataUploadModel.setAutoZipSize(CoreUtils.toLong(etConfig.getUploadResultAutoZipSize()));
		dataUploadModel.setConditions(etConfig.getUploadResultConditions());
		dataUploadModel.setIsAutoUploadAttachment(etConfig.isUploadResultConditions());
		dataUploadModel.setUploadType(etConfig.getUploadResultType());
		if (!MSAttachmentUploadingConditionPanel.isGoodInputUploadType(dataUploadModel.getUploadType())) {
			dataUploadModel.setUploadType("html");//$NON-NLS-1$
			etConfig.setUploadResultType("html");//$NON-NLS-1$
		}
		// Unlike the model built in initialize, this one also carries the checkbox state and the
		// XSLT settings.
		dataUploadModel.setIsChbxBorderSelected(isAutoUploadResult);
		dataUploadModel.setApplyCustomizedXSLTForTFS(etConfig.isApplyCustomizedXSLT());
		dataUploadModel.setCustomizedXSLTPathForTFS(etConfig.getCustomizedXSLTPath());

		this.resultUploadingConditionPanel.updateFromSettings(dataUploadModel);

	}

	/**
	 * Stores both values from the config, then refreshes the field only if initialize() has
	 * already created it.
	 */
	private void reloadSettingsOfUploadingDestination(ExternalToolConfig etConfig) {
		tfsUploadPath = etConfig.getAutoUploadResultPath();
		tfsQueryCommand = etConfig.getWiqlCommand();
		// show the query command if present, otherwise the display form of the upload path
		if (txtTFSUploadResultDestination != null) {
			if (!StringUtils.isEmpty(tfsQueryCommand)) {
				txtTFSUploadResultDestination.setText(tfsQueryCommand);
			} else {
				txtTFSUploadResultDestination.setText(ExternalUtils.parseLogicPathToDisplay(tfsUploadPath));
			}
		}
	}

	/**
	 * Persists the settings.
	 */
	public void saveSettings() {
		// When validation fails, nothing is written to the config.
		if (this.validateControlStatus()) {
			etConfig.setAutoUploadResult(isUploadResultToTFS());
			TFSUploadAttachmentModel dataUploadModel = resultUploadingConditionPanel.getSettingsFromPanel();
			// The zip size is stored only for the "auto" type; for other types the config keeps
			// its previous value.
			if (dataUploadModel.getUploadType().equals("auto")) {//$NON-NLS-1$
				etConfig.setUploadResultAutoZipSize(String.valueOf(dataUploadModel.getAutoZipSize()));
			}
			etConfig.setUploadResultType(dataUploadModel.getUploadType());
			etConfig.setUploadResultConditions(dataUploadModel.getIsAutoUploadAttachment());
			etConfig.setUploadResultConditions(dataUploadModel.getConditions());
			etConfig.setApplyCustomizedXSLT(dataUploadModel.isApplyCustomizedXSLTForTFS());
			etConfig.setCustomizedXSLTPath(dataUploadModel.getCustomizedXSLTPathForTFS());
			// Destination and selection IDs come from the fields set by the selection event or by
			// updateFromSettings.
			etConfig.setAutoUploadResultPath(this.tfsUploadPath);
			etConfig.setWiqlCommand(this.tfsQueryCommand);
			etConfig.setSelectedTestPlanId(this.testPlanId);
			etConfig.setSelectedTestSuiteId(this.testSuiteId);
			etConfig.setSelectedConfigId(this.configId);
			etConfig.setSelectedRecursive(this.recursive);
			etConfig.setSelectedTestRunId(this.testRunId);
			etConfig.setSelectedUploadResultOption(this.selectedUploadResultOption);
		}
	}

	/**
	 * Notify change
	 */
	@Override
	public void notify(Object object) {
		// Only attachment models are handled; other objects are ignored.
		if (object instanceof TFSUploadAttachmentModel) {
			TFSUploadAttachmentModel dataModel = (TFSUploadAttachmentModel) object;
			// Validate the filled values of UI
			boolean isEnable = true;
			// Invalid only while checked, and only if any of these holds: "auto" type with a null
			// zip size and auto attachment on, a blank destination, or XSLT enabled with an empty
			// path. Example: checked, "auto", null size, attachment on gives false; unchecked
			// always gives true.
			if (((dataModel.getUploadType().equals("auto") && dataModel.getAutoZipSize() == null //$NON-NLS-1$
					&& dataModel.getIsAutoUploadAttachment())
					|| ((this.txtTFSUploadResultDestination != null
							&& StringUtils.isBlank(this.txtTFSUploadResultDestination.getText())))
					|| (dataModel.isApplyCustomizedXSLTForTFS()
							&& dataModel.getCustomizedXSLTPathForTFS().isEmpty()))
					&& super.isChecked())
			{
				isEnable = false;
			}
			// Observers get the result as a Boolean.
			notifyObservers(isEnable);
		}

	}

	public void notifyObservers() {
		return;
	}

	public synchronized void register(IObserver<Object> obs) {
		observers.add(obs);
	}

	public synchronized void unRegister(IObserver<Object> obs) {
		observers.remove(obs);
	}

	/**
	 * Observers are called while this panel's monitor is held, so their callbacks run under that
	 * lock.
	 */
	public synchronized void notifyObservers(Object object) {
		for (IObserver<Object> observer : observers) {
			observer.notify(object);
		}
	}

	/**
	 * Reads the selection from the event properties. Missing keys default to an empty string and
	 * recursive defaults to "true", while tfsUploadPathDisplay is read directly for the field
	 * text.
	 */
	protected void handleEventExecuteUploadResultToSelectPath(Event event) {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) (Map<String, ?>) event.getProperties();
		this.tfsUploadPath = map.getOrDefault("tfsUploadPath", "");//$NON-NLS-1$
		this.tfsQueryCommand = map.getOrDefault("tfsquery", "");//$NON-NLS-1$
		this.testPlanId = map.getOrDefault("tfsTestPlanID", "");//$NON-NLS-1$
		this.testSuiteId = map.getOrDefault("tfsTestSuiteID", "");//$NON-NLS-1$
		this.configId = map.getOrDefault("tfsConfigID", "");//$NON-NLS-1$
		this.testRunId = map.getOrDefault("tfsTestRunID", "");
		this.recursive = map.getOrDefault("tfsRecursive", "true");
		this.selectedUploadResultOption = map.getOrDefault("tfsSelectedOption", "");//$NON-NLS-1$
		this.txtTFSUploadResultDestination.setText(map.get("tfsUploadPathDisplay").toString());//$NON-NLS-1$
		this.parentPanel.updateStatusButtons();
	}

	/**
	 * Reads the XSLT path live from the condition panel, not from the config.
	 */
	public String getCustomizedXSLTPathForTFS() {
		return this.resultUploadingConditionPanel.getCustomizedXSLTPathForTFS();
	}
}
