/*
 * A Swing panel that gathers the options for exporting test results to HTML: the destination
 * folder, whether to create a folder structure and include sub results, whether to export
 * screenshots and at which resolution, and an optional custom XSLT file. An outer checkbox sits in
 * the panel's own titled border and gates every other control. validateExportResultToHtmlPanel
 * applies that gating, enabling or disabling the child controls from the checkbox states, and
 * reports whether the required paths are filled in. Clicks on the outer, screenshot and XSLT
 * checkboxes and on the two chooser buttons, plus every edit to the XSLT text, fire one shared
 * event through ServiceEvent. Chosen paths are also written to the WSConfiguration singleton,
 * which seeds each chooser's starting folder the next time it opens. The public getters return a
 * value only when the enclosing checkbox is ticked, and otherwise return "" or false.
 */
package com.dralevel.ta.execution.ui.common;

import static com.dralevel.ta.core.naming.utilities.NamingConventionUtilities.generateControlName;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.constant.screentshot.EXPORTSCREENSHOTMODE;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

import net.miginfocom.swing.MigLayout;

/**
 * Acts as the ActionListener for its own checkboxes and buttons; apart from the outer checkbox,
 * every control starts disabled and is switched on only by validateExportResultToHtmlPanel.
 */
public class ExportResultToHtmlPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
 	/**
 	 * Unscaled pixel height shared by the text fields and chooser buttons; UIScale.scale enlarges
 	 * it together with the widths 495, 30 and 25 on high-DPI screens.
 	 */
 	public static final int CTRL_HEIGHT = 22;
	private TATextField txtExportHtmlDestination = new TATextField();
	private TAButton btnExportHtmlDestChooser = new TAButton("...");

	private JCheckBox chkExportScreenshot = new TACheckBox(
			WorkstationResource.getInstance().getString("EXPORT_SCREENSHOTS"));
	private JCheckBox chkIncludeAllSubResults = new TACheckBox(
			WorkstationResource.getInstance().getString("EXPORT_ALL_SUB_TEST_RESULTS"));
	private JCheckBox chkCreateFolderStructure = new TACheckBox(
			WorkstationResource.getInstance().getString("EXPORT_CREATE_FOLDER_STRUCTURE"));
	/**
	 * Created already selected, so once both radios join the ButtonGroup the optimized resolution
	 * is the default choice.
	 */
	private JRadioButton radOptimizedResolution = new JRadioButton(
			WorkstationResource.getInstance().getString("EXPORT_OPTIMIZED_RESOLUTION"), true);
	private JRadioButton radRegularResolution = new JRadioButton(
			WorkstationResource.getInstance().getString("EXPORT_REGULAR_RESOLUTION"));
	private JCheckBox chkApplyCustomizedXSLT = new TACheckBox(
			WorkstationResource.getInstance().getString("APPLY_CUSTOMIZED_XSLT"));
	private TATextField txtSourceCustomizedXSLT = new TATextField();
	private TAButton btnCustomizedXSLTChooser = new TAButton("...");

	/**
	 * Stays null until initUI assigns it; isExportResultToHtml and every getter built on it
	 * dereference this field, so initUI must run first, and the constructor guarantees that.
	 */
	private JCheckBox chkExportResultToHtml = null;

	/**
	 * Path resolved against the file system view's default directory; the destination chooser
	 * starts here when the saved export path does not exist.
	 */
	private static final String CMD_DEFAULT_RESULT_FOLDER = "VelraVex/Exported test result";

	private final Logger logger = LoggerUtils.getLogger("ExportResultToHtmlPanel");

	/**
	 * insets1 pads the wide left-hand cells and insets2 the narrow chooser-button cells;
	 * keyListener is attached to both text fields and to the destination button.
	 */
	public ExportResultToHtmlPanel(KeyListener keyListener) {
		Insets insets1 = new Insets(4, 4, 2, 2);
		Insets insets2 = new Insets(4, 2, 2, 4);
		initUI(insets1, insets2, keyListener);
	}

	/**
	 * Builds four stacked rows (destination, options, XSLT panel, screenshot-resolution panel),
	 * then wraps the whole panel in a border headed by the outer checkbox.
	 */
	public void initUI(Insets insets1, Insets insets2, KeyListener keyListener) {
		JPanel exportResult2HTMLResolutionOption = new JPanel(new TALayout());
		exportResult2HTMLResolutionOption.setName(generateControlName(TAControlEnum.PANEL, "Export Result to HTML Resolution Option"));
		// ComponentTitledBorder places the screenshot checkbox in the border title, so the
		// checkbox serves as the header of the resolution group.
		ComponentTitledBorder comBorderResult2HTMLResolutionOption = new ComponentTitledBorder(chkExportScreenshot,
				exportResult2HTMLResolutionOption, BorderFactory.createEtchedBorder());

		chkExportScreenshot.setSelected(false);
		chkExportScreenshot.setEnabled(false);
		chkExportScreenshot.setFocusPainted(false);
		chkExportScreenshot.setForeground(Color.BLUE);
		// Registered so that ticking screenshots reaches actionPerformed and fires the
		// status-update event.
		chkExportScreenshot.addActionListener(this);
		chkExportScreenshot.setName(generateControlName(TAControlEnum.CHECKBOX, "Export Screenshot"));
		exportResult2HTMLResolutionOption.setBorder(comBorderResult2HTMLResolutionOption);

		// The group keeps the two resolution radios mutually exclusive.
		ButtonGroup rdoGroupButton = new ButtonGroup();
		radOptimizedResolution.setName(generateControlName(TAControlEnum.RADIOBUTTON, "Optimize Resolution"));
		radOptimizedResolution.setEnabled(false);
		radRegularResolution.setName(generateControlName(TAControlEnum.RADIOBUTTON, "Regular Resolution"));
		radRegularResolution.setEnabled(false);

		rdoGroupButton.add(radOptimizedResolution);
		rdoGroupButton.add(radRegularResolution);

		JPanel radOptionPanel = new JPanel(new MigLayout("left", "[]25[]", ""));
		radOptionPanel.add(radOptimizedResolution);
		radOptionPanel.add(radRegularResolution);

		exportResult2HTMLResolutionOption.add(radOptionPanel, TALayout.singleRow(0, 0));

		// On Linux the radio labels take the checkbox's font, so the text inside the screenshot
		// group matches its header.
		if (OSUtils.isLinux()) {
			radOptimizedResolution.setFont(chkExportScreenshot.getFont());
			radRegularResolution.setFont(chkExportScreenshot.getFont());
		}

		// Apply customized XSLT template panel - Start
		JPanel applyCustomizedXSLTPanel = new JPanel(new TALayout());
		// Same border-title pattern as the screenshot group: the XSLT checkbox heads the panel
		// that holds the path field.
		ComponentTitledBorder comBorderResult2HTMLApplyCustomizedXSLT = new ComponentTitledBorder(chkApplyCustomizedXSLT,
				applyCustomizedXSLTPanel, BorderFactory.createEtchedBorder());

		chkApplyCustomizedXSLT.setSelected(false);
		chkApplyCustomizedXSLT.setName(generateControlName(TAControlEnum.CHECKBOX, "Customize XSL Template"));
		chkApplyCustomizedXSLT.setEnabled(false);
		chkApplyCustomizedXSLT.setFocusPainted(false);
		chkApplyCustomizedXSLT.setForeground(Color.BLUE);
		chkApplyCustomizedXSLT.addActionListener(this);
		applyCustomizedXSLTPanel.setBorder(comBorderResult2HTMLApplyCustomizedXSLT);
		applyCustomizedXSLTPanel.setName(generateControlName(TAControlEnum.PANEL, "Apply Customized XSLT"));

		JPanel sourceXsltPanel = new JPanel(new TALayout());
		sourceXsltPanel.setName(generateControlName(TAControlEnum.PANEL, "Customized XSLT Chooser"));
		// Field initializers run before the constructor body, so docListener, declared further
		// down, is already assigned here; every text change, including one made by setText from
		// the chooser, flows through it.
		txtSourceCustomizedXSLT.getDocument().addDocumentListener(docListener);
		
		sourceXsltPanel.add(txtSourceCustomizedXSLT, TALayout.singleRow(1, 0, 4, insets1));
		btnCustomizedXSLTChooser.setName(generateControlName(TAControlEnum.BUTTON, "Customized XSLT Chooser"));
		sourceXsltPanel.add(btnCustomizedXSLTChooser, TALayout.fixedSingleRow(5, 0, 1, insets2));
		applyCustomizedXSLTPanel.add(sourceXsltPanel, TALayout.singleRow(0, 0, insets1));

		// options for export HTM Result
		JPanel optionPanel = new JPanel(new MigLayout("left", "[]25[]", ""));
		optionPanel.add(chkCreateFolderStructure);
		// The MigLayout constraint caps this checkbox at 240 pixels wide.
		optionPanel.add(chkIncludeAllSubResults, "width ::240");
		chkIncludeAllSubResults.setName(generateControlName(TAControlEnum.CHECKBOX, "Include Sub Results"));

		JPanel exportFolder = new JPanel(new TALayout());

		txtExportHtmlDestination.setName(generateControlName(TAControlEnum.TEXTFIELD, "Export Html Destination"));
		txtExportHtmlDestination.setHintText(WorkstationResource.getInstance().getString("CAPTION_DESTINATION_FOLDER"));
		exportFolder.add(txtExportHtmlDestination, TALayout.singleRow(1, 0, 4, insets1));

		btnExportHtmlDestChooser.setName(generateControlName(TAControlEnum.BUTTON, "Export Html Dest Chooser"));
		exportFolder.add(btnExportHtmlDestChooser, TALayout.fixedSingleRow(5, 0, 1, insets2));

		setLayout(new TALayout());

		// Rows 0 to 3 of the outer TALayout, in order: destination, option checkboxes, XSLT panel,
		// resolution panel.
		add(exportFolder, TALayout.singleRow(1, 0, insets1));
		add(optionPanel, TALayout.singleRow(1, 1));
		add(applyCustomizedXSLTPanel, TALayout.fixedSingleRow(0, 2, 7, insets1));
		add(exportResult2HTMLResolutionOption, TALayout.multiRow(0, 3, 3, 1, insets1));

		setName(generateControlName(TAControlEnum.PANEL, "Export Result To Html"));
		chkExportResultToHtml = new TACheckBox(WorkstationResource.getInstance().getString("CAPTION_EXPORT_RESULT_TO_HTML"));
		chkExportResultToHtml.setSelected(false);
		chkExportResultToHtml.setFocusPainted(false);
		chkExportResultToHtml.setForeground(Color.BLUE);
		chkExportResultToHtml.addActionListener(this);
		chkExportResultToHtml.setName(generateControlName(TAControlEnum.CHECKBOX, "Export Result To Html"));

		// The outer checkbox is placed in this panel's own border, making it the master switch for
		// everything inside.
		ComponentTitledBorder comBorderExportHTML = new ComponentTitledBorder(chkExportResultToHtml, this,
				BorderFactory.createEtchedBorder());

		setBorder(comBorderExportHTML);

		txtExportHtmlDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
		txtExportHtmlDestination.setEnabled(false);
		// The destination cannot be typed in; it changes only through the folder chooser or
		// setExportHtmlLocation.
		txtExportHtmlDestination.setEditable(false);
		txtExportHtmlDestination.addKeyListener(keyListener);
		txtExportHtmlDestination.setName(generateControlName(TAControlEnum.TEXTFIELD, "Export Html Destination"));

		txtSourceCustomizedXSLT.setHintText(WorkstationResource.getInstance().getString("CAPTION_SELECT_XSLT_FILE"));
		txtSourceCustomizedXSLT.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
		// Unlike the destination field, this one stays editable, so typed paths reach
		// WSConfiguration through docListener.
		txtSourceCustomizedXSLT.setEnabled(false);
		txtSourceCustomizedXSLT.addKeyListener(keyListener);
		txtSourceCustomizedXSLT.setName(generateControlName(TAControlEnum.TEXTFIELD, "Source Customized XSLT"));
		btnCustomizedXSLTChooser.addActionListener(this);
		btnCustomizedXSLTChooser.setPreferredSize(UIScale.scale(new Dimension(30, CTRL_HEIGHT)));
		txtSourceCustomizedXSLT.setName(generateControlName(TAControlEnum.TEXTFIELD, "Source Customized XSLT"));

		btnExportHtmlDestChooser.setEnabled(false);
		btnExportHtmlDestChooser.setPreferredSize(UIScale.scale(new Dimension(25, CTRL_HEIGHT)));
		btnExportHtmlDestChooser.addActionListener(this);
		btnExportHtmlDestChooser.addKeyListener(keyListener);

		chkIncludeAllSubResults.setSelected(false);
		chkIncludeAllSubResults.setEnabled(false);
		
		// Folder-structure creation defaults to on, but doCreateFolderStructure still reports
		// false until the outer checkbox is ticked.
		chkCreateFolderStructure.setSelected(true);
		chkCreateFolderStructure.setEnabled(false);
		chkCreateFolderStructure.setName(generateControlName(TAControlEnum.CHECKBOX, "Create Folder Structure"));
		btnCustomizedXSLTChooser.setSelected(false);
		btnCustomizedXSLTChooser.setEnabled(false);
	}
	
	/**
	 * All three document callbacks do the same thing: they mirror the current text into
	 * configuration and then notify listeners.
	 */
	private DocumentListener docListener = new DocumentListener() {
		@Override
		public void changedUpdate(DocumentEvent evt) {
			updateCustomizedXSLTPath();
			fireToUpdateButtonStatus();
		}
		@Override
		public void insertUpdate(DocumentEvent evt) {
			updateCustomizedXSLTPath();
			fireToUpdateButtonStatus();
		}
		@Override
		public void removeUpdate(DocumentEvent evt) {
			updateCustomizedXSLTPath();
			fireToUpdateButtonStatus();
		}
	};

	/**
	 * Stores the raw, untrimmed field text, so an empty field clears the stored path.
	 */
	private void updateCustomizedXSLTPath() {
		WSConfiguration.getInstance().setCustomizedXSLTPath(txtSourceCustomizedXSLT.getText());	
	}
	
	/**
	 * Recomputes enablement as a cascade from the outer checkbox and returns false when a required
	 * path is empty. Example: with export ticked, XSLT ticked, a destination filled in and an
	 * empty XSLT field, the result is false.
	 */
	public boolean validateExportResultToHtmlPanel() {
		boolean result = true;
		boolean isSelected = chkExportResultToHtml.isSelected();
		txtExportHtmlDestination.setEnabled(isSelected);
		btnExportHtmlDestChooser.setEnabled(isSelected);
		chkExportScreenshot.setEnabled(isSelected);
		chkIncludeAllSubResults.setEnabled(isSelected);
		chkCreateFolderStructure.setEnabled(isSelected);
		
		
		// The radios need the screenshot checkbox both enabled (which follows the outer checkbox)
		// and selected.
		radOptimizedResolution.setEnabled(chkExportScreenshot.isEnabled() && chkExportScreenshot.isSelected());
		radRegularResolution.setEnabled(chkExportScreenshot.isEnabled() && chkExportScreenshot.isSelected());
		
		chkApplyCustomizedXSLT.setEnabled(isSelected);
		// chkApplyCustomizedXSLT was enabled on the line above from isSelected, so this reduces to
		// "export and XSLT are both ticked".
		txtSourceCustomizedXSLT.setEnabled(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
		btnCustomizedXSLTChooser.setEnabled(chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected());
		if (chkApplyCustomizedXSLT.isEnabled() && chkApplyCustomizedXSLT.isSelected()) {
			txtSourceCustomizedXSLT.setBackground(Color.WHITE);
			String text = txtSourceCustomizedXSLT.getText();
			// The emptiness check uses the untrimmed text, so a field holding only spaces counts
			// as filled.
			if (text.isEmpty()) {
				result = false;
			}	
		} else {
			// Borrows the chooser button's background so the disabled field looks inactive.
			txtSourceCustomizedXSLT.setBackground(btnCustomizedXSLTChooser.getBackground());
			
		}
		if (isSelected) {
			txtExportHtmlDestination.setBackground(Color.WHITE);
			String text = txtExportHtmlDestination.getText();
			if (text.isEmpty()) {
				result = false;
			}
		} else {
			txtExportHtmlDestination.setBackground(btnExportHtmlDestChooser.getBackground());
		}
		return result;
	}

	/**
	 * Starts from the saved export path if it exists on disk, otherwise from the default folder.
	 * It creates the start folder where the platform branch allows, then opens the folder chooser;
	 * cancelling leaves both the field and configuration untouched.
	 */
	private void handleHtmlDestChooserBtn() {
		JFileChooser fileChooser = new JFileChooser();
		FileSystemView fileSystemView = fileChooser.getFileSystemView();
		File defaultFolder = new File(fileSystemView.getDefaultDirectory(), CMD_DEFAULT_RESULT_FOLDER);
		
		//If export result to html path exists, set it as default folder
		File destFolder = new File(WSConfiguration.getInstance().getExportResultToHTMLPath());
		if (destFolder.exists()){
			defaultFolder = destFolder;
		}
		String strDefaultFolderPath = defaultFolder.getAbsolutePath();
		File selectedFile = new File(strDefaultFolderPath);
		if(OSUtils.isWindows()){
			if (!selectedFile.exists() && selectedFile.canWrite()){
				selectedFile.mkdirs();
			}
		}
		else if(OSUtils.isLinux()){
			// On Linux a missing start folder is created; if creation fails the user is informed,
			// but the chooser still opens at that path.
			if (!selectedFile.exists()){
				if(!selectedFile.mkdirs())
					Diagnostics.informUser(Resource.getString("MSG_WS_CAN_NOT_CREATE_EXPORT_RESULT"));
			}
		}		
	
		File filechoosen;
		// On macOS this panel is passed as the chooser's parent; other platforms use the overload
		// without one.
		if (OSUtils.isMacOSX()){
			filechoosen = SwingUtils.chooseFolder(this, selectedFile);
		}
		else
			filechoosen = SwingUtils.chooseFolder(selectedFile);
		
		// A null result means no folder was chosen.
		if (filechoosen != null) {
			txtExportHtmlDestination.setText(filechoosen.getAbsolutePath());
			//Remember the last folder user chose
			WSConfiguration.getInstance().setExportResultToHTMLPath(filechoosen.getAbsolutePath());
		}
	}

	/**
	 * Opens a file chooser and returns the absolute path of the approved selection, or "" when the
	 * dialog is cancelled. The start directory is currFolderPath when that path exists, otherwise
	 * strDefaultFolderPath, and it is applied only when the default is non-empty.
	 */
	private String getChoosenPath(String strDefaultFolderPath, String currFolderPath, int fileSelectionMode, Map<String, String> fileFilters) {
		String choosenPath = "";

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(fileSelectionMode);
		// setFileFilter also adds each filter to the choosable list, so the last map entry
		// iterated ends up as the active filter.
		for (Map.Entry<String, String> entry : fileFilters.entrySet()) {
            FileNameExtensionFilter filter = new FileNameExtensionFilter(entry.getKey(), entry.getValue());
            fileChooser.setFileFilter(filter);
		}
        // With at least one filter given, the "All files" option is removed, so only the listed
        // extensions can be picked.
        if (fileFilters != null && !fileFilters.isEmpty())
		fileChooser.setAcceptAllFileFilterUsed(false);
		
		if (strDefaultFolderPath != null && !strDefaultFolderPath.isEmpty()) {
			// Prefer the current folder when it exists
			File defaultFolder = new File(strDefaultFolderPath);
			if (currFolderPath != null && !currFolderPath.isEmpty()) {
				File currFolder = new File(currFolderPath);
				if (currFolder.exists()) {
					defaultFolder = currFolder;
				}
			}

			
			// When the saved path is a file such as a previously chosen .xsl, JFileChooser opens
			// in that file's parent directory.
			fileChooser.setCurrentDirectory(defaultFolder);
		}
		// An undisplayed Frame serves as the dialog owner, so the dialog carries the application
		// icon.
		Frame frame = new Frame(generateControlName(TAControlEnum.FILECHOOSER, "Choose File"));
		frame.setIconImage(new ImageIcon(ResourceLoader.class.getResource("velravex.png")).getImage());
		
		 int returnVal = fileChooser.showDialog(frame, null);
		
	     if (returnVal == JFileChooser.APPROVE_OPTION) {
	    	 File selectedFile = fileChooser.getSelectedFile();
	    	 choosenPath = selectedFile.getAbsolutePath();
	     }
		
		return choosenPath;
	}

	/**
	 * Restricts the choice to .xsl files, though directories stay selectable. It starts from the
	 * last saved XSLT path, or from the default XSLT location when that path is missing.
	 */
	private void handleBtnCustomizedXSLTChooser() {
		Map<String, String> fileFilters = new HashMap<String, String>();
		fileFilters.put("XSL file", "xsl");

		String choosenPath = getChoosenPath(com.dralevel.ta.application.configuration.Constants.DEFAULT_XSLT_PATH,
				WSConfiguration.getInstance().getCustomizedXSLTPath(), 
				JFileChooser.FILES_AND_DIRECTORIES,
				fileFilters);

		if (!choosenPath.isEmpty()) {
			// setText triggers docListener, which already writes the path to configuration and
			// fires the event; the explicit call below stores the same value again.
			txtSourceCustomizedXSLT.setText(choosenPath);
			//Remember the last path user chose
			WSConfiguration.getInstance().setCustomizedXSLTPath(choosenPath);
		}
	}
	
	/**
	 * The destination button is matched twice: the chooser runs first, so listeners of the event
	 * fired below already see the new path. The sub-results and folder-structure checkboxes and
	 * the radios have no listener here, so they fire nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnExportHtmlDestChooser)
			handleHtmlDestChooserBtn();

		if (e.getSource() == btnCustomizedXSLTChooser) {
			handleBtnCustomizedXSLTChooser();
		}
		//Update button status when one of the export controls is used
		if (e.getSource() == chkExportResultToHtml
				|| e.getSource() == btnExportHtmlDestChooser 
				|| e.getSource() == chkExportScreenshot 
				|| e.getSource() == btnCustomizedXSLTChooser 
				|| e.getSource() == chkApplyCustomizedXSLT) {
			fireToUpdateButtonStatus();
		}
	}
	
	public TAButton getBtnExportHtmlDestChooser() {
		return btnExportHtmlDestChooser;
	}

	/**
	 * Fires an event with an empty property map under a fixed topic; any failure in lookup or
	 * dispatch is logged and swallowed, so the triggering UI action still completes.
	 */
	private void fireToUpdateButtonStatus() {
		HashMap<String, Object> properties = new HashMap<String, Object>();
		final Event updateStatusButton = new Event("com/dralevel/ta/execution/execution/execsetting/result_to_html", properties);
		try {
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(updateStatusButton);
		} catch (Exception e) {
			logger.error("fireToUpdateButtonStatus: ", e);
		}
	}
	
	/**
	 * The master switch that the do*, get*Location and resolution getters below all depend on.
	 */
	public boolean isExportResultToHtml() {
		return chkExportResultToHtml.isSelected();
	}
	
	public void setExportResultToHtml(boolean export) {
		chkExportResultToHtml.setSelected(export);
	}
	
	/**
	 * Returns the trimmed destination, or "" when export is off, even if the field holds text.
	 */
	public String getExportHtmlLocation() {
		if (isExportResultToHtml()) {
			return txtExportHtmlDestination.getText().trim();
		}
		return "";		
	}
	
	/**
	 * Ignored while export is off, so when restoring settings call setExportResultToHtml(true)
	 * first; location must be non-null because it is trimmed.
	 */
	public void setExportHtmlLocation(String location) {
		if (isExportResultToHtml()) {
			txtExportHtmlDestination.setText(location.trim());
		}
	}
	
	/**
	 * Sets only the field's enabled state; the next validateExportResultToHtmlPanel call overrides
	 * it from the outer checkbox.
	 */
	public void setEnableTxtExportHtmlDestination(boolean enabled){
		txtExportHtmlDestination.setEnabled(enabled);
	}
	
	/**
	 * Returns NOSCREENSHOT both when screenshots are off and, as a fallback, when neither radio
	 * reports selected.
	 */
	public EXPORTSCREENSHOTMODE getExportScreenshotMode() {
		if (doIncludeScreenshot()) {
			if (radOptimizedResolution.isSelected()) {
				return EXPORTSCREENSHOTMODE.OPTIMIZED;
			} else if (radRegularResolution.isSelected()) {
				return EXPORTSCREENSHOTMODE.REGULAR;
			} else {
				return EXPORTSCREENSHOTMODE.NOSCREENSHOT;
			}			
		} else {
			return EXPORTSCREENSHOTMODE.NOSCREENSHOT;
		}
	}
	
	/**
	 * Gated by the outer checkbox, even though this box starts selected.
	 */
	public boolean doCreateFolderStructure() {
		return isExportResultToHtml() && chkCreateFolderStructure.isSelected();
	}
	
	public void setCreateFolderStructure(boolean create) {
		chkCreateFolderStructure.setSelected(create);
	}
	
	public boolean doIncludeAllSubResults() {
		return isExportResultToHtml() && chkIncludeAllSubResults.isSelected();
	}
	
	public void setIncludeAllSubResults(boolean include) {
		chkIncludeAllSubResults.setSelected(include);
	}
	
	/**
	 * Requires both the outer checkbox and the XSLT checkbox.
	 */
	public boolean doApplyCustomizeXstlTemplate() {
		return isExportResultToHtml() && chkApplyCustomizedXSLT.isSelected();
	}
	
	public void setApplyCustomizedXslt(boolean apply) {
		chkApplyCustomizedXSLT.setSelected(apply);
	}
	
	public TATextField getTxtSourceCustomizedXSLT() {
		return txtSourceCustomizedXSLT;
	}

	/**
	 * Returns "" unless both checkboxes are ticked; otherwise returns the trimmed text.
	 */
	public String getCustomizedXSLTLocation() {
		if (doApplyCustomizeXstlTemplate()) {
			return txtSourceCustomizedXSLT.getText().trim();
		}
		return "";			
	}
	
	/**
	 * Unlike setExportHtmlLocation, this writes regardless of the checkboxes. Through docListener
	 * it also updates configuration and fires the event; location must be non-null.
	 */
	public void setCustomizedXsltLocation(String location) {
		txtSourceCustomizedXSLT.setText(location.trim());
	}	
	
	public boolean doIncludeScreenshot() {
		return isExportResultToHtml() && chkExportScreenshot.isSelected();
	}
	
	public void setIncludeScreenshot(boolean include) {
		chkExportScreenshot.setSelected(include);
	}
	
	/**
	 * True only when export and screenshots are both on and the optimized radio is selected.
	 */
	public boolean isOptimizedResolution() {
		return doIncludeScreenshot() && radOptimizedResolution.isSelected();
	}
	
	public void setOptimizeReosulution(boolean optimized) {
		radOptimizedResolution.setSelected(optimized);
	}
	
	public boolean isRegularResolution() {
		return doIncludeScreenshot() && radRegularResolution.isSelected();
	}
	
	/**
	 * Changes the selection inside the shared ButtonGroup; the resulting mode is read back through
	 * getExportScreenshotMode.
	 */
	public void setRegularReosulution(boolean regular) {
		radRegularResolution.setSelected(regular);
	}
}
