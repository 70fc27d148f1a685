/*
 * Swing panel where the user decides whether result attachments are uploaded. It also picks which
 * result conditions count, the format ("html", "zip" or "auto" with a size limit) and an optional
 * customized XSLT file. The constructor creates the XSLT controls, then initialize builds or
 * reuses the rest from a TFSUploadAttachmentModel and lays them out. The fields uploadType,
 * autoZipSize and conditions hold the choices between events. Listeners update those fields and
 * then call updateGUI or validateEnableStatus. Those two recompute which controls are enabled and
 * push a new snapshot from getSettingsFromPanel to every registered observer.
 */
package com.dralevel.ta.execution.ui.adouploadresult;

import com.dralevel.ta.application.configuration.Constants;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.et.testmanagement.ms.messages.MicrosoftMessageResource;
import com.dralevel.ta.execution.ui.resource.UIResource;
import com.dralevel.ta.language.LanguageManager;
import com.dralevel.ta.model.tfs.TFSUploadAttachmentModel;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.SimpleNumberTextField;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TARadioButton;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.UploadOptionsComboBox;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObservable;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.workstation.core.externaltool.ExternalToolConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

/**
 * MSAttachmentUploadingConditionPanel
 * 
 * Class for panel of uploading result file to TFS panel
 */
public abstract class MSAttachmentUploadingConditionPanel extends JPanel
		implements IObservable<Object>, IObserver<Object> {
	private static final long serialVersionUID = 3295433263979408376L;
	/**
	 * Observers receiving a fresh TFSUploadAttachmentModel on each change; the field initializer
	 * runs before the constructor body, so the list already exists when initialize notifies during
	 * construction, though nothing is registered yet at that point.
	 */
	private final transient List<IObserver<Object>> observers = new ArrayList<IObserver<Object>>();

	/**
	 * Master switch; its selection gates every other control in validateEnableStatus, updateGUI
	 * and updateState.
	 */
	protected transient TACheckBox chkTFSUploadAttachmentToMTM;
	/**
	 * Multi-select list of result conditions; this panel registers itself as its observer in
	 * initialize.
	 */
	protected transient UploadOptionsComboBox cmbADOResultConditions;

	protected transient TARadioButton radHTMLOption;
	protected transient TARadioButton radZipOption;
	/**
	 * May be replaced by a new button inside initAutoCompressOption under the Japanese locale.
	 */
	protected transient TARadioButton radAutoOption;
	protected transient JLabel lblFileSizeValue;
	protected transient SimpleNumberTextField txtAutoSize;
	protected transient TACheckBox chkApplyCustomizedXSLT;
	protected transient TATextField txtSourceCustomizedXSLT;
	protected transient TAButton btnCustomizedXSLTChooser;
	/**
	 * Comma-separated condition names, read from the model and rewritten on each
	 * getSettingsFromPanel call.
	 */
	private transient String conditions = "";
	/**
	 * Format key compared with equals against "html", "zip" and "auto"; initialize falls back to
	 * "html" when the model value fails isGoodInputUploadType, and each radio listener overwrites
	 * it.
	 */
	private String uploadType = "";
	/**
	 * Size limit used only in "auto" mode; set from the model, from each key release in
	 * txtAutoSize, and when updateGUI runs in auto mode.
	 */
	private Long autoZipSize;
	protected MicrosoftMessageResource resource;
	/**
	 * Remembers the last chosen XSLT path so the file chooser can reopen there.
	 */
	private ExternalToolConfig etConfig;

	/**
	 * The XSLT controls are created before initialize because it attaches listeners to them and
	 * adds them to the layout; validateEnableStatus runs last so enablement matches the loaded
	 * selection.
	 */
	public MSAttachmentUploadingConditionPanel(TFSUploadAttachmentModel dataUploadModel, MicrosoftMessageResource res,
			ExternalToolConfig config) {
		// Init parameters
		this.chkApplyCustomizedXSLT = new TACheckBox(
				UIResource.getInstance().getString("TFS_APPLY_CUSTOMIZED_XSLT"));
		this.txtSourceCustomizedXSLT = new TATextField();
		this.btnCustomizedXSLTChooser = new TAButton("...");
		// Must be set before initialize, which reads the checkbox and label captions from it.
		this.resource = res;
		this.etConfig = config;
		initialize(dataUploadModel);
		validateEnableStatus();
	}

	/**
	 * Is selected to upload attachment file of checkbox
	 * 
	 * @return
	 */
	public boolean isUploadAttachment() {
		return chkTFSUploadAttachmentToMTM.isSelected();
	}

	/**
	 * Get upload options type
	 * 
	 * @return
	 */
	public String getUploadType() {
		return uploadType;
	}

	/**
	 * Set upload options type
	 * 
	 * @param uploadType
	 */
	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

	/**
	 * @return autoZipSize
	 */
	public Long getAutoZipSize() {
		return autoZipSize;
	}

	/**
	 * @param autoZipSize
	 */
	public void setAutoZipSize(Long autoZipSize) {
		this.autoZipSize = autoZipSize;
	}

	/**
	 * Get automatic compressed file size from control
	 * 
	 * @return
	 */
	public String getAutoZipSizeFromControl() {
		return txtAutoSize.getText();
	}

	/**
	 * Derives enablement from the master checkbox: the conditions list and radios follow it, and
	 * the size field needs the auto radio as well. The XSLT checkbox is enabled here before the
	 * button and path field read its isEnabled, so this order must be kept. It finishes by
	 * notifying observers.
	 */
	protected void validateEnableStatus() {
		boolean isEnableUploading = chkTFSUploadAttachmentToMTM.isSelected();
		cmbADOResultConditions.setEnabled(isEnableUploading);
		radHTMLOption.setEnabled(isEnableUploading);
		radZipOption.setEnabled(isEnableUploading);
		radAutoOption.setEnabled(isEnableUploading);
		txtAutoSize.setEnabled(radAutoOption.isSelected() && isEnableUploading);
		txtAutoSize.setEditable(radAutoOption.isSelected() && isEnableUploading);

		chkApplyCustomizedXSLT.setEnabled(isEnableUploading && chkTFSUploadAttachmentToMTM.isEnabled());
		btnCustomizedXSLTChooser.setEnabled(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
		txtSourceCustomizedXSLT.setEnabled(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
		// White marks the path field as active; null restores the look-and-feel default
		// background.
		txtSourceCustomizedXSLT.setBackground(
				chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected() ? Color.WHITE : null);
		txtSourceCustomizedXSLT.setEditable(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
		notifyObservers(getSettingsFromPanel());
	}

	/**
	 * Loads the model, creates each control only if its field is still null, wires listeners,
	 * builds the nested layout and ends with updateGUI(false), which selects the radio for
	 * uploadType and notifies observers. A second call reuses existing controls but adds their
	 * listeners again.
	 */
	public void initialize(TFSUploadAttachmentModel dataUploadModel) {
		this.uploadType = dataUploadModel.getUploadType();
		if (!isGoodInputUploadType(uploadType)) {
			this.uploadType = "html";
		}
		autoZipSize = dataUploadModel.getAutoZipSize();
		boolean isUploadResultToTFS = dataUploadModel.getIsAutoUploadAttachment();

		if (chkTFSUploadAttachmentToMTM == null) {
			this.chkTFSUploadAttachmentToMTM = new TACheckBox(
					resource.getString("TFS_EXECUTING_DIALOG_UPLOAD_ATTACHMENT_TO_MTM"));
		}
		this.chkTFSUploadAttachmentToMTM.setEnabled(true);

		chkTFSUploadAttachmentToMTM.setSelected(isUploadResultToTFS);
		// Toggling the master checkbox re-derives which dependent controls are enabled.
		chkTFSUploadAttachmentToMTM.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				validateEnableStatus();
			}
		});
		if (radHTMLOption == null) {
			radHTMLOption = new TARadioButton(
					UIResource.getInstance().getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_HTML"));
		}
		radHTMLOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				// The outer this is needed to reach the panel's field from the anonymous listener;
				// updateGUI then syncs the radios and tells observers.
				MSAttachmentUploadingConditionPanel.this.uploadType = "html";
				updateGUI(false);
			}

		});

		if (radZipOption == null) {
			radZipOption = new TARadioButton(UIResource.getInstance().getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_ZIP"));
		}
		radZipOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				MSAttachmentUploadingConditionPanel.this.uploadType = "zip";
				updateGUI(false);
			}
		});

		if (radAutoOption == null) {
			radAutoOption = new TARadioButton(Resource.getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO"));
		}
		radAutoOption.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				MSAttachmentUploadingConditionPanel.this.uploadType = "auto";
				updateGUI(false);
			}
		});

		JLabel lblUploadType = new JLabel(UIResource.getInstance().getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_LABEL"));
		if (lblFileSizeValue == null) {
			lblFileSizeValue = new JLabel(Resource.getString("TFS_RESULT_UPLOADING_DIALOG_SIZE_VALUE"));
		}

		if (txtAutoSize == null) {
			txtAutoSize = new SimpleNumberTextField();
		}
		// Stores the parsed number on each key release so getSettingsFromPanel reports the size as
		// typed, then notifies observers.
		txtAutoSize.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
				autoZipSize = CoreUtils.toLong(txtAutoSize.getText());
				notifyObservers(getSettingsFromPanel());
			}
		});

		// Splits the stored conditions on commas and drops blank entries without trimming, so
		// "Failed,,Passed" gives [Failed, Passed] and " Passed" keeps its leading space.
		List<String> conditionsList = new ArrayList<String>();
		this.conditions = dataUploadModel.getConditions();
		if (StringUtils.isNotBlank(this.conditions)) {
			String[] items = this.conditions.split(",");
			for (String item : items) {
				if (item != null && !item.trim().isEmpty()) {
					conditionsList.add(item);
				}
			}
		}

		if (cmbADOResultConditions == null) {
			cmbADOResultConditions = new UploadOptionsComboBox();
		}
		cmbADOResultConditions.initUI(conditionsList);

		cmbADOResultConditions.setEnabled(isUploadResultToTFS);

		// When the model had no conditions and the combo box has nothing selected,
		// setSelectedIndex is called for every index from 0 to getItemCount()-1.
		if ((this.conditions == null || this.conditions.isEmpty())
				&& (cmbADOResultConditions.getSelectedItems() == null
						|| cmbADOResultConditions.getSelectedItems().length == 0)) {
			for (int i = 0; i < cmbADOResultConditions.getItemCount(); i++) {
				cmbADOResultConditions.setSelectedIndex(i);
			}
		}
		// Changes in the conditions list come back through notify and are forwarded to this
		// panel's own observers.
		cmbADOResultConditions.register(this);

		JPanel tfsUpAttachmentPanel = new JPanel();

		tfsUpAttachmentPanel.setLayout(new TALayout());

		JLabel byTFSResult = new JLabel(resource.getString("CAPTION_BY_MTM_RESULT"));
		byTFSResult.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
				"By Team Foundation Server result"));

		tfsUpAttachmentPanel.add(byTFSResult, TALayout.fixedSingleRow(0, 0, TALayout.TOP_LEFT));
		tfsUpAttachmentPanel.add(cmbADOResultConditions, TALayout.singleRow(1, 0, TALayout.TOP_LEFT));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BorderLayout());
		labelPanel.add(lblUploadType, BorderLayout.NORTH);

		JPanel autoPanel = new JPanel();
		autoPanel.setLayout(new TALayout());
		// The returned panel must be used, because the Japanese-locale branch builds a new one
		// instead of filling the one passed in.
		autoPanel = initAutoCompressOption(autoPanel);

		// Runs after initAutoCompressOption so the group holds the current auto radio, which may
		// have just been replaced; the group keeps the three radios mutually exclusive.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(radHTMLOption);
		btnGroup.add(radZipOption);
		btnGroup.add(radAutoOption);

		// The size field is filled from the model only in auto mode; in other modes it keeps
		// whatever text it had.
		if (this.uploadType.equals("auto")) {
			txtAutoSize.setText(String.valueOf(this.autoZipSize));
		}

		JPanel selectionPanel = new JPanel();
		selectionPanel.setLayout(new TALayout());
		selectionPanel.add(radHTMLOption, TALayout.singleRow(0, 0, new Insets(0, 0, 0, 0)));
		selectionPanel.add(radZipOption, TALayout.singleRow(0, 1, new Insets(0, 0, 0, 0)));
		selectionPanel.add(autoPanel, TALayout.singleRow(0, 2, new Insets(0, 0, 0, 0)));

		JPanel applyCustomizedXSLTPanel = new JPanel(new TALayout());
		// Puts the XSLT checkbox into the title of the etched border around the XSLT panel.
		ComponentTitledBorder comBorderResult2HTMLApplyCustomizedXSLT = new ComponentTitledBorder(
				this.chkApplyCustomizedXSLT, applyCustomizedXSLTPanel, BorderFactory.createEtchedBorder());
		// Each initialize starts with the XSLT option cleared, so its button and path field start
		// disabled; updateFromSettings restores the saved state.
		this.chkApplyCustomizedXSLT.setSelected(false);
		this.chkApplyCustomizedXSLT.setFocusPainted(false);
		this.chkApplyCustomizedXSLT.setForeground(Color.BLUE);
		this.chkApplyCustomizedXSLT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actEvent) {
				validateEnableStatus();
			}
		});
		applyCustomizedXSLTPanel.setBorder(comBorderResult2HTMLApplyCustomizedXSLT);
		applyCustomizedXSLTPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL,
				"Apply Customized XSLT For TFS"));

		// Opens the chooser at the last saved XSLT path if that path exists, otherwise at the
		// default folder. Cancelling returns "" and leaves everything unchanged. A chosen path
		// goes into the text field and into etConfig, so the next dialog starts there.
		this.btnCustomizedXSLTChooser.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Map<String, String> fileFilters = new HashMap<String, String>();
				fileFilters.put("XSL file", "xsl");
				String choosenPath = getChoosenPath(Constants.DEFAULT_XSLT_PATH, etConfig.getCustomizedXSLTPath(),
						JFileChooser.FILES_AND_DIRECTORIES, fileFilters);
				if (!choosenPath.isEmpty()) {
					txtSourceCustomizedXSLT.setText(choosenPath);
					etConfig.setCustomizedXSLTPath(choosenPath);
					validateEnableStatus();
				}
			}
		});

		this.txtSourceCustomizedXSLT.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Source Customized XSLT For TFS"));
		// Typing a path by hand also pushes a new snapshot to observers.
		this.txtSourceCustomizedXSLT.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent keyEvent) {
				notifyObservers(getSettingsFromPanel());
			}
		});

		Insets leftInsets = new Insets(4, 4, 2, 2);
		Insets rightInsets = new Insets(4, 2, 2, 4);

		JPanel sourceXsltPanel = new JPanel(new TALayout());

		this.txtSourceCustomizedXSLT.setHintText(UIResource.getInstance().getString("TFS_CAPTION_SELECT_XSLT_FILE"));

		sourceXsltPanel.add(this.txtSourceCustomizedXSLT, TALayout.singleRow(1, 0, 4, leftInsets));
		sourceXsltPanel.add(this.btnCustomizedXSLTChooser, TALayout.fixedSingleRow(5, 0, 1, rightInsets));
		applyCustomizedXSLTPanel.add(sourceXsltPanel, TALayout.singleRow(0, 0, leftInsets));

		JPanel optionPanel = new JPanel();
		optionPanel.setLayout(new TALayout());
		optionPanel.add(labelPanel, TALayout.singleRow(0, 0, leftInsets));
		optionPanel.add(selectionPanel, TALayout.singleRow(0, 1, rightInsets));

		this.txtAutoSize.setToolTipText(UIResource.getInstance().getString("TFS_RESULT_UPLOADING_DIALOG_SIZE_HINT"));
		this.txtAutoSize.setAllowNegative(false);
		this.txtAutoSize.setPreferredSize(new Dimension(60, 20));

		/** Naming Control **/
		this.chkTFSUploadAttachmentToMTM.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "tfs Upload Attachment To MTM"));
		this.cmbADOResultConditions
				.setName(NamingConventionUtilities.generateControlName(TAControlEnum.COMBOBOX, "tfs Result Conditions"));
		this.radHTMLOption.setName(NamingConventionUtilities.generateControlName(TAControlEnum.RADIOBUTTON, "HTML Option"));
		this.radZipOption.setName(NamingConventionUtilities.generateControlName(TAControlEnum.RADIOBUTTON, "Zip Option"));
		this.radAutoOption.setName(NamingConventionUtilities.generateControlName(TAControlEnum.RADIOBUTTON, "Auto Option"));
		lblUploadType.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Upload Type"));
		lblFileSizeValue
				.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "File Size Value"));
		this.txtAutoSize.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Auto Size"));
		this.chkApplyCustomizedXSLT.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Apply Customized XSLT"));
		this.txtSourceCustomizedXSLT.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Source Customized XSLT"));
		this.btnCustomizedXSLTChooser.setName(
				NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Customized XSLT Chooser"));

		// The panel's own border title is the master checkbox, which ComponentTitledBorder draws
		// and lets the user click.
		setLayout(new TALayout());
		final ComponentTitledBorder comBorderMTMAttachmentConditions = new ComponentTitledBorder(
				this.chkTFSUploadAttachmentToMTM, this, BorderFactory.createEtchedBorder());
		setBorder(comBorderMTMAttachmentConditions);
		add(tfsUpAttachmentPanel, TALayout.singleRow(0, 1, 3, new Insets(0, 20, 0, 4)));
		add(optionPanel, TALayout.singleRow(0, 2, 3, new Insets(0, 20, 0, 4)));
		add(applyCustomizedXSLTPanel, TALayout.singleRow(0, 3, TALayout.TOP_LEFT));

		setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "TFS Attachment Uploading Condition"));

		// Syncs the radios to uploadType and sends the first snapshot.
		updateGUI(false);
	}

	/**
	 * init Auto Compress Option
	 * 
	 * @param autoPanel
	 * @return
	 */
	private JPanel initAutoCompressOption(JPanel autoPanel) {
		// Under the Japanese locale, this builds a new left-aligned FlowLayout panel holding the
		// radio, a size sub-panel and an extra label. The radio is a new button with its own
		// caption and listener. Other locales put the existing radio, size field and unit label on
		// one MigLayout row inside the given panel.
		if (LanguageManager.getInstance().getLocaleSelection().equals(Locale.JAPAN)) {
			autoPanel = new JPanel();
			FlowLayout flowLayout = new FlowLayout();
			autoPanel.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);

			JLabel lblAutoCompress = new JLabel(Resource.getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_COMPRESS"));
			lblAutoCompress.setName(
					NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Automatically compress"));

			// A replacement button, so the listener added in initialize stays on the discarded
			// one; this listener repeats its behavior.
			radAutoOption = new TARadioButton(Resource.getString("TFS_RESULT_UPLOADING_DIALOG_TYPE_AUTO_FILE_SIZE"));
			radAutoOption.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					uploadType = "auto";
					updateGUI(false);
				}
			});

			JPanel fileSizePanel = new JPanel();
			fileSizePanel
					.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Auto size"));
			FlowLayout flowLayoutFileSize = new FlowLayout();
			fileSizePanel.setLayout(flowLayoutFileSize);
			flowLayoutFileSize.setAlignment(FlowLayout.LEFT);
			flowLayoutFileSize.setHgap(2);
			fileSizePanel.setLayout(flowLayoutFileSize);
			fileSizePanel.add(txtAutoSize);
			fileSizePanel.add(lblFileSizeValue);
			fileSizePanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

			autoPanel.add(radAutoOption);
			autoPanel.add(fileSizePanel);
			autoPanel.add(lblAutoCompress);
			autoPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		} else {

			final Insets autoInset = new Insets(0, 0, 0, 5);
			JPanel autoSizeChildPane = new JPanel(new MigLayout("insets 0 ,left"));
			autoSizeChildPane.add(radAutoOption);
			autoSizeChildPane.add(txtAutoSize);
			autoSizeChildPane.add(lblFileSizeValue);
			autoPanel.add(autoSizeChildPane, TALayout.singleRow(0, 0, autoInset));
		}
		return autoPanel;
	}

	/**
	 * Check good parameters input: Is good auto zip size? customized XSLT path?
	 * 
	 * @return
	 */
	public boolean isGoodInputValue() {
		// Checks input only when uploading is on. Auto mode needs a size that parses to a
		// non-null, non-negative number. An applied XSLT needs a non-empty path. For example,
		// uploading on with auto and text "-5" fails, while uploading off always passes.
		boolean isGood = true;
		if (isUploadingEnabled()) {
			if (this.uploadType.equals("auto")) {
				Long tmpAutoSize = CoreUtils.toLong(txtAutoSize.getText());
				if (tmpAutoSize == null || tmpAutoSize < 0) {
					return false;
				}
			}

			// Check Customized XSLT
			if (chkApplyCustomizedXSLT.isSelected()) {
				// The path comes back trimmed, so a path of only spaces counts as empty.
				String xsltPath = getCustomizedXSLTPathForTFS();
				if (StringUtils.isEmpty(xsltPath)) {
					return false;
				}
			}
		}
		return isGood;
	}

	/**
	 * Is enabled upload attachment to MTM
	 * 
	 * @return
	 */
	public boolean isUploadingEnabled() {
		return chkTFSUploadAttachmentToMTM != null && chkTFSUploadAttachmentToMTM.isSelected();
	}

	/**
	 * Update data from setting
	 * 
	 * @param dataUploadModel
	 */
	public void updateFromSettings(TFSUploadAttachmentModel dataUploadModel) {
		// Applies a saved model to the existing controls without rebuilding the layout. Any
		// exception is swallowed, so a failure part-way leaves the earlier steps applied.
		try {
			boolean isAutoUploadAttachment = dataUploadModel.getIsAutoUploadAttachment();
			this.autoZipSize = dataUploadModel.getAutoZipSize();

			// Assigned without the isGoodInputUploadType fallback that initialize applies.
			this.uploadType = dataUploadModel.getUploadType();

			if (this.uploadType.equals("auto")) {
				this.radAutoOption.setSelected(true);
				this.txtAutoSize.setText(String.valueOf(this.autoZipSize));
			} else if (this.uploadType.equals("zip")) {
				this.radZipOption.setSelected(true);
			}

			chkTFSUploadAttachmentToMTM.setSelected(isAutoUploadAttachment);

			List<String> conditionsList = new ArrayList<String>();
			this.conditions = dataUploadModel.getConditions();
			if (StringUtils.isNotBlank(this.conditions)) {
				String[] items = this.conditions.split(",");
				for (String item : items) {
					if (StringUtils.isNotBlank(item)) {
						conditionsList.add(item);
					}
				}
			}
			cmbADOResultConditions.initUI(conditionsList);
			this.chkApplyCustomizedXSLT.setSelected(dataUploadModel.isApplyCustomizedXSLTForTFS());
			this.txtSourceCustomizedXSLT.setText(dataUploadModel.getCustomizedXSLTPathForTFS());
			// Everything is disabled when the model marks the border checkbox unselected or
			// auto-upload off. For example, border selected and auto-upload on passes false,
			// giving the normal enable path.
			updateGUI(!dataUploadModel.getIsChbxBorderSelected() || !isAutoUploadAttachment);
		} catch (Exception ex) {
			// Do nothing
		}

	}

	/**
	 * Get data from setting
	 * 
	 * @return
	 */
	public TFSUploadAttachmentModel getSettingsFromPanel() {
		// Builds a new snapshot each call. As a side effect it refreshes the conditions field.
		TFSUploadAttachmentModel dataUploadModel = new TFSUploadAttachmentModel();
		dataUploadModel.setAutoZipSize(this.autoZipSize);
		dataUploadModel.setUploadType(this.uploadType);

		dataUploadModel.setIsAutoUploadAttachment(chkTFSUploadAttachmentToMTM.isSelected());
		// A null selection reports all three condition names and clears the field. Otherwise
		// getUploadingConditions is used, which itself falls back to every item when the selection
		// is empty.
		if (cmbADOResultConditions.getSelectedItems() == null) {
			String allConditions = "Inconclusive,Failed,Passed";
			dataUploadModel.setConditions(allConditions);
			this.conditions = "";
		} else {
			this.conditions = getUploadingConditions();
			dataUploadModel.setConditions(this.conditions);
		}
		// The XSLT flag is true only if the checkbox is both selected and enabled, so a disabled
		// option never reports as applied.
		dataUploadModel.setApplyCustomizedXSLTForTFS(this.chkApplyCustomizedXSLT.isSelected()
				&& this.chkApplyCustomizedXSLT.isEnabled());
		// The path is copied as typed, untrimmed, unlike getCustomizedXSLTPathForTFS.
		dataUploadModel.setCustomizedXSLTPathForTFS(this.txtSourceCustomizedXSLT.getText());
		return dataUploadModel;
	}

	/**
	 * Update load GUI from custom Setting
	 * 
	 * @param isDisabled
	 */
	public void updateGUI(boolean isDisabled) {
		// When isDisabled is true, every control is switched off, including the master checkbox.
		// When false, the master checkbox is re-enabled, the radios follow uploadType and the same
		// dependency rules as validateEnableStatus apply. Both paths notify observers.
		if (isDisabled) {
			chkTFSUploadAttachmentToMTM.setEnabled(false);
			radHTMLOption.setEnabled(false);
			radZipOption.setEnabled(false);
			radAutoOption.setEnabled(false);
			cmbADOResultConditions.setEnabled(false);
			txtAutoSize.setEnabled(false);
			chkApplyCustomizedXSLT.setEnabled(false);
			btnCustomizedXSLTChooser.setEnabled(false);
			txtSourceCustomizedXSLT.setEnabled(false);
			txtSourceCustomizedXSLT.setBackground(null);
		} else {
			chkTFSUploadAttachmentToMTM.setEnabled(true);
			if (this.uploadType.equals("html")) {
				radHTMLOption.setSelected(true);
				radZipOption.setSelected(false);
				radAutoOption.setSelected(false);
				txtAutoSize.setEnabled(false);
			} else if (this.uploadType.equals("zip")) {
				radHTMLOption.setSelected(false);
				radZipOption.setSelected(true);
				radAutoOption.setSelected(false);
				txtAutoSize.setEnabled(false);
			} else if (this.uploadType.equals("auto")) {
				radHTMLOption.setSelected(false);
				radZipOption.setSelected(false);
				radAutoOption.setSelected(true);
				txtAutoSize.setEnabled(true);
				txtAutoSize.setEditable(true);
				// In auto mode the size is re-read from the text field, so the field text wins
				// over the earlier value.
				autoZipSize = CoreUtils.toLong(this.txtAutoSize.getText());
			}

			boolean isEnableUploading = false;
			if (chkTFSUploadAttachmentToMTM.isSelected()) {
				isEnableUploading = true;
			}
			if (cmbADOResultConditions != null) {
				cmbADOResultConditions.setEnabled(isEnableUploading);
			}
			if (radHTMLOption != null) {
				radHTMLOption.setEnabled(isEnableUploading);
			}
			if (radZipOption != null) {
				radZipOption.setEnabled(isEnableUploading);
			}
			if (radAutoOption != null) {
				radAutoOption.setEnabled(isEnableUploading);
			}
			if (txtAutoSize != null) {
				// Reads the auto radio after the branch above has set its selection.
				txtAutoSize.setEditable(radAutoOption.isSelected() && isEnableUploading);
				txtAutoSize.setEnabled(radAutoOption.isSelected() && isEnableUploading);
			}
			// Customized XSLT
			chkApplyCustomizedXSLT.setEnabled(isEnableUploading);
			btnCustomizedXSLTChooser.setEnabled(chkApplyCustomizedXSLT.isEnabled()
					&& chkApplyCustomizedXSLT.isSelected());
			txtSourceCustomizedXSLT
					.setEnabled(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
			txtSourceCustomizedXSLT.setBackground(chkApplyCustomizedXSLT.isEnabled()
					&& chkApplyCustomizedXSLT.isSelected() ? Color.WHITE : null);
		}
		notifyObservers(getSettingsFromPanel());
	}

	/**
	 * Get message MTM uploading conditions
	 * 
	 * @return
	 */
	public String getUploadingConditions() {
		// Joins the selected names with commas, for example Failed and Passed give
		// "Failed,Passed". An empty or null selection uses every item, and a list with no items
		// gives "".
		String condition = "";
		Object[] selectedResultItems = cmbADOResultConditions.getSelectedItems();
		if (selectedResultItems == null || selectedResultItems.length <= 0) {
			selectedResultItems = cmbADOResultConditions.getAllItems();
		}

		if (selectedResultItems != null && selectedResultItems.length > 0) {
			List<String> listCondition = new ArrayList<String>();
			for (Object obj : selectedResultItems) {
				listCondition.add(obj.toString());
			}
			condition = String.join(",", listCondition);
		}
		return condition;
	}

	@Override
	public void notify(Object object) {
		notifyObservers(getSettingsFromPanel());
	}

	/**
	 * Does nothing; only the one-argument form delivers to observers.
	 */
	public void notifyObservers() {
		// NOTHING
	}

	public synchronized void register(IObserver<Object> obs) {
		observers.add(obs);
	}

	public synchronized void unRegister(IObserver<Object> obs) {
		observers.remove(obs);
	}

	/**
	 * Delivers in registration order while holding the panel's lock, so register and unRegister
	 * wait until delivery finishes.
	 */
	public synchronized void notifyObservers(Object object) {
		for (IObserver<Object> observer : observers) {
			((IObserver) observer).notify(object);
		}
	}

	/**
	 * Is good input upoadtype
	 * 
	 * @param uploadType
	 * @return
	 */
	public static boolean isGoodInputUploadType(String uploadType) {
		// Case-insensitive check that accepts only the three format names and rejects null.
		return uploadType != null && (uploadType.equalsIgnoreCase("html")
				|| uploadType.equalsIgnoreCase("zip") || uploadType.equalsIgnoreCase("auto"));
	}

	/**
	 * Get TFS uploading type
	 * 
	 * @return
	 */
	public String getTFSUploadingType() {
		// Returns null when uploading is off, otherwise "type:size". For example, auto with size
		// 500 gives "auto:500", and zip gives "zip:0".
		String result = null;
		if (isUploadingEnabled()) {
			if (this.uploadType.equals("auto")) {
				result = this.uploadType + ":" + String.valueOf(autoZipSize);
			} else {
				result = this.uploadType + ":" + "0";
			}
		}
		return result;
	}

	/**
	 * Get TFS uploading type for batch file
	 * 
	 * @return
	 */
	public String getTFSUploadingTypeForBatchFile() {
		// Returns "" when uploading is off. Auto mode gives only the size, such as "500"; other
		// modes give the type name, such as "zip".
		String result = "";
		if (isUploadingEnabled()) {
			if (this.uploadType.equals("auto")) {
				result = String.valueOf(autoZipSize);
			} else {
				result = this.uploadType;
			}
		}
		return result;
	}

	/**
	 * Get TFS CheckBox
	 * 
	 * @return
	 */
	public TACheckBox getUploadAttachmentToMTMChckbx() {
		return chkTFSUploadAttachmentToMTM;
	}

	/**
	 * Set enable status for compoenent.
	 * 
	 * @param mode
	 */
	public void updateButtonState(int mode) {
		// Modes 1 and 2 both rebuild enablement through updateState. Mode 4 locks the input
		// controls, making the text fields read-only rather than disabled. Any other mode changes
		// nothing.
		final int DEBUGGING = 4;
		switch (mode) {
			case 1 :
				updateState();
				break;
			case 2 :
				updateState();
				break;
			case DEBUGGING :
				chkTFSUploadAttachmentToMTM.setEnabled(false);
				cmbADOResultConditions.setEnabled(false);
				radHTMLOption.setEnabled(false);
				radZipOption.setEnabled(false);
				radAutoOption.setEnabled(false);
				txtAutoSize.setEditable(false);
				chkApplyCustomizedXSLT.setEnabled(false);
				txtSourceCustomizedXSLT.setEditable(false);
				break;
			default :
				break;
		}
	}

	/**
	 * Re-enables the master checkbox and derives the rest from its selection. It sets editability
	 * rather than enablement on the text fields and, unlike validateEnableStatus, notifies no
	 * observers.
	 */
	private void updateState() {
		chkTFSUploadAttachmentToMTM.setEnabled(true);

		cmbADOResultConditions.setEnabled(chkTFSUploadAttachmentToMTM.isSelected());
		radHTMLOption.setEnabled(chkTFSUploadAttachmentToMTM.isSelected());
		radZipOption.setEnabled(chkTFSUploadAttachmentToMTM.isSelected());
		radAutoOption.setEnabled(chkTFSUploadAttachmentToMTM.isSelected());
		txtAutoSize.setEditable(radAutoOption.isSelected());
		chkApplyCustomizedXSLT.setEnabled(chkTFSUploadAttachmentToMTM.isSelected());
		txtSourceCustomizedXSLT.setEditable(chkApplyCustomizedXSLT.isSelected());
	}
	
	/**
	 * Get Customized XSLT Path For TFS
	 * 
	 * @return
	 */
	public String getCustomizedXSLTPathForTFS() {
		// Gives the trimmed path only when both the master and XSLT checkboxes are selected,
		// otherwise "".
		if (this.chkTFSUploadAttachmentToMTM.isSelected() && this.chkApplyCustomizedXSLT.isSelected()) {
			return this.txtSourceCustomizedXSLT.getText().trim();
		}
		return "";
	}

	/**
	 * Open select file path dialog
	 * 
	 * @param strDefaultFolderPath
	 * @param currFolderPath
	 * @param fileSelectionMode
	 * @param fileFilters
	 * @return
	 */
	private String getChoosenPath(String strDefaultFolderPath, String currFolderPath, int fileSelectionMode,
			Map<String, String> fileFilters) {
		String choosenPath = "";
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(fileSelectionMode);
		// Each entry becomes a selectable filter, and the last one set is the active filter.
		for (Map.Entry<String, String> entry : fileFilters.entrySet()) {
			FileNameExtensionFilter filter = new FileNameExtensionFilter(entry.getKey(), entry.getValue());
			fileChooser.setFileFilter(filter);
		}
		// With any filters given, the catch-all filter is removed so only listed extensions show.
		if (!fileFilters.isEmpty()) {
			fileChooser.setAcceptAllFileFilterUsed(false);
		}
		// Starts in the default folder, unless a non-empty current path exists on disk, in which
		// case that path is used instead.
		if (strDefaultFolderPath != null && !strDefaultFolderPath.isEmpty()) {
			File defaultFolder = new File(strDefaultFolderPath);
			if (currFolderPath != null && !currFolderPath.isEmpty()) {
				File currFolder = new File(currFolderPath);
				if (currFolder.exists()) {
					defaultFolder = currFolder;
				}
			}

			fileChooser.setCurrentDirectory(defaultFolder);
		}

		// A new Frame serves only as the dialog owner and carries the window icon and a generated
		// name.
		Frame frame = new Frame(NamingConventionUtilities.generateControlName(TAControlEnum.FILECHOOSER, "Choose File"));
		frame.setIconImage(new ImageIcon(ResourceLoader.class.getResource("velravex.png")).getImage());

		// A null approve text lets the chooser use its default button caption. Anything but
		// APPROVE_OPTION leaves the result as "".
		int returnVal = fileChooser.showDialog(frame, null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File selectedFile = fileChooser.getSelectedFile();
			choosenPath = selectedFile.getAbsolutePath();
		}
		return choosenPath;
	}
}
