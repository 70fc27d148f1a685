/*
 * Builds a Swing panel whose titled border is a checkbox that switches xUnit result export on or
 * off, with a read-only path field and a "..." button under it for picking the destination folder.
 * Clicks on the checkbox and the button both go to actionPerformed, which opens the folder chooser
 * for the button and then, for either source, posts an event through the service layer so
 * listeners can refresh button state. A chosen folder is written into the text field and saved in
 * WSConfiguration, which also supplies the starting folder on the next pick.
 * validateExportResultToXUnitPanel and updateButtonStatus keep the enabled state of the field and
 * button in line with the checkbox.
 */
package com.dralevel.ta.execution.ui.common;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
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
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

/**
 * The panel contains the "export result to xUnit" checkbox and the
 * destination folder
 */
@SuppressWarnings("serial")
public class ExportResultToXUnitPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Unscaled height in pixels shared by the path field and the chooser button; UIScale.scale
	 * enlarges it on high-DPI screens, e.g. 22 becomes 44 at a scale factor of 2.
	 */
	public static final int CTRL_HEIGHT = 22;

	private TATextField txtExportXUnitDestination = new TATextField();

	private TAButton btnExportXUnitDestChooser = new TAButton("...");

	/**
	 * Assigned in initUI, and every accessor below dereferences it, so initUI must have run before
	 * any of them.
	 */
	private JCheckBox chkExportResultToXUnit = null;

	/**
	 * Resolved against the file system's default directory and used as the chooser's start folder
	 * when the configured export path does not exist on disk.
	 */
	private static final String CMD_DEFAULT_RESULT_FOLDER = "VelraVex" + "/" + "Exported test result";

	private final Logger logger = LoggerUtils.getLogger("ExportResultToXUnitPanel");

	public ExportResultToXUnitPanel(KeyListener keyListener) {
		// is1 leaves 4px on the outer left and is2 4px on the outer right, while their inner 2px
		// sides add up to a 4px gap between the field and the button.
		Insets is1 = new Insets(4, 4, 2, 2);
    	Insets is2 = new Insets(4, 2, 2, 4);

    	initUI(is1, is2, keyListener);
	}

	public void initUI(Insets is1, Insets is2, KeyListener keyListener) {
		
		// Add Export Folder Panel
		JPanel exportFolder = new JPanel(new TALayout());
		exportFolder.add(txtExportXUnitDestination, TALayout.singleRow(1, 0, is1));
		exportFolder.add(btnExportXUnitDestChooser, TALayout.fixedSingleRow(2, 0, is2));

		setLayout(new TALayout());

    	setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Export Result To XUnit"));
    	add(exportFolder,  TALayout.singleRow(1, 0, 6, is1));

    	// Use the checkbox as the titled border of the panel
		chkExportResultToXUnit = new TACheckBox(WorkstationResource.getInstance().getString("CAPTION_EXPORT_RESULT_TO_xUNIT"));
		chkExportResultToXUnit.setSelected(false);
		chkExportResultToXUnit.setFocusPainted(false);
		chkExportResultToXUnit.setForeground(Color.BLUE);
		// The panel listens to its own checkbox, so toggling it reaches actionPerformed and fires
		// the status-update event.
		chkExportResultToXUnit.addActionListener(this);
		chkExportResultToXUnit.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Export Result To XUnit"));
		// The checkbox is painted as the border's title instead of being added through the layout,
		// which is why it gets no layout constraints.
		ComponentTitledBorder comBorderExport = new ComponentTitledBorder(chkExportResultToXUnit, this, BorderFactory.createEtchedBorder());
		setBorder(comBorderExport);

		// Configure txtExportXUnitDestination
		txtExportXUnitDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
		// The field starts disabled and is never made editable, so a path gets in only through the
		// chooser or setExportXUnitLocation; enabling it later does not make it editable.
		txtExportXUnitDestination.setEnabled(false);
		txtExportXUnitDestination.setEditable(false);
		txtExportXUnitDestination.addKeyListener(keyListener);
		txtExportXUnitDestination.setName("ExportXUnitDestination");
		txtExportXUnitDestination.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Export XUnit Destination"));
		txtExportXUnitDestination.setHintText(WorkstationResource.getInstance().getString("CAPTION_DESTINATION_FOLDER"));

		// Configure btnExportXUnitDestChooser
		btnExportXUnitDestChooser.setEnabled(false);
		btnExportXUnitDestChooser.setPreferredSize(UIScale.scale(new Dimension(25, CTRL_HEIGHT)));
		btnExportXUnitDestChooser.addActionListener(this);
		btnExportXUnitDestChooser.addKeyListener(keyListener);
		btnExportXUnitDestChooser.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Export XUnit Destination Chooser"));
	}

	/**
	 * Enables the field and button to match the checkbox and returns false only when export is
	 * checked and the path is empty. For example, checked with "" gives false, and unchecked gives
	 * true whatever the text. When unchecked, the field takes the button's background so it looks
	 * inactive.
	 */
	public boolean validateExportResultToXUnitPanel() {
    	boolean isSelected = chkExportResultToXUnit.isSelected();
    	txtExportXUnitDestination.setEnabled(isSelected);
		btnExportXUnitDestChooser.setEnabled(isSelected);

    	if (isSelected) {
    		txtExportXUnitDestination.setBackground(Color.WHITE);
    		String text = txtExportXUnitDestination.getText();
    		if (text.isEmpty() ) {
				return false;
    		}
    	} else {
    		txtExportXUnitDestination.setBackground(btnExportXUnitDestChooser.getBackground());
    	}

		return true;
    }

	/**
	 * Opens a folder chooser that starts in the configured export folder if it exists, otherwise
	 * in the default result folder. It tries to create that start folder first; on Linux a failed
	 * mkdirs is reported to the user, and the chooser still opens.
	 */
	private void handleXUnitDestChooserBtn() {
		JFileChooser fr = new JFileChooser();
		FileSystemView fw = fr.getFileSystemView();

		// default folder to store result, unless a configured one exists
		File defaultFolder = new File(fw.getDefaultDirectory(), CMD_DEFAULT_RESULT_FOLDER);
		File destFolder = new File(WSConfiguration.getInstance().getExportResultToXUnitPath());
		if (destFolder.exists()) {
			defaultFolder = destFolder;
		}

		final String defaultFolderPath = defaultFolder.getAbsolutePath();
		final File selectedFile = new File(defaultFolderPath);

		if (OSUtils.isWindows() && !selectedFile.exists() && selectedFile.canWrite()) {
			selectedFile.mkdirs();
		} else if (OSUtils.isLinux() && !selectedFile.exists() && !selectedFile.mkdirs()) {
			Diagnostics.informUser(Resource.getString("MSG_WS_CAN_NOT_CREATE_EXPORT_RESULT"));
		}

		File filechoosen;
		// On macOS the chooser is given this panel as its parent component; on other systems the
		// single-argument overload is used.
		if (OSUtils.isMacOSX()) {
			filechoosen = SwingUtils.chooseFolder(this, selectedFile);
		} else {
			filechoosen = SwingUtils.chooseFolder(selectedFile);
		}
		// A null result leaves both the text field and the saved configuration unchanged.
		if (filechoosen != null) {
			// Show destination in the text field and remember it
			txtExportXUnitDestination.setText(filechoosen.getAbsolutePath());
			WSConfiguration.getInstance().setExportResultToXUnitPath(filechoosen.getAbsolutePath());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// btnExportXUnitDestChooser
		if (e.getSource() == btnExportXUnitDestChooser) {
			handleXUnitDestChooserBtn();
		}

		// Notify listeners to update button status
		if ((e.getSource() == chkExportResultToXUnit) || (e.getSource() == btnExportXUnitDestChooser)) {
			fireToUpdateButtonStatus();
		}
	}

	/**
	 * Sends an event with an empty property map, so subscribers act on the topic string alone. Any
	 * failure while looking up the service or dispatching is logged and swallowed, so the click
	 * handler never throws.
	 */
	private void fireToUpdateButtonStatus() {
		Map<String, Object> properties = new HashMap<String, Object>();
		Event updateStatusButton = new Event("com/dralevel/ta/execution/execution/execsetting/result_to_xunit", properties);
		try {
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(updateStatusButton);
		} catch (Exception e) {
			logger.error("fireToUpdateButtonStatus: ", e);
		}
	}

	/**
	 * Same enabling as validateExportResultToXUnitPanel, but it returns nothing and does not
	 * restore the inactive background when the checkbox is cleared.
	 */
	public void updateButtonStatus() {
		boolean isSelected = chkExportResultToXUnit.isSelected();
    	txtExportXUnitDestination.setEnabled(isSelected);
		btnExportXUnitDestChooser.setEnabled(isSelected);

    	if (isSelected) {
    		txtExportXUnitDestination.setBackground(Color.WHITE);
    	}
	}

	/**
	 * Returns "" whenever export is unchecked, so an empty result means no export even if a path
	 * is still in the field.
	 */
	public String getExportXUnitLocation() {
	    if (chkExportResultToXUnit.isSelected()) {
	    	return txtExportXUnitDestination.getText().trim();
	    }
		return "";
	}

	public void setExportXUnitLocation(String location) {
		// location must not be null, because trim is called on it. This only sets the text and
		// leaves the checkbox and enabled state alone.
		txtExportXUnitDestination.setText(location.trim());
	}

	public void setEnabledTxtExportXUnitDestination(boolean enabled) {
		txtExportXUnitDestination.setEnabled(enabled);
	}

	public void setEnabledBtnExportXUnitDestChooser(boolean enabled) {
		btnExportXUnitDestChooser.setEnabled(enabled);
	}

	public boolean doExportResultToXUnit() {
		return chkExportResultToXUnit.isSelected();
	}

	public void setExportResultToXUnit(boolean export) {
		// JCheckBox.setSelected fires no ActionEvent, so this neither enables the field nor posts
		// the status event; call updateButtonStatus afterwards if the controls must follow.
		chkExportResultToXUnit.setSelected(export);
	}
}
