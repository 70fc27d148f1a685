/*
 * A Swing panel with a checkbox in its border that switches on exporting detailed XML results to a
 * folder. The folder is shown in a non-editable field and filled in by a folder chooser or a
 * setter. The chooser starts from the saved export path when that folder exists, and otherwise
 * from a default folder under the user's default directory. On Linux it may first create that
 * folder, and it saves the choice to WSConfiguration. Toggling the checkbox or clicking the
 * chooser fires a named event through the service registry. Enabled state and background are
 * synced only through validateExportResultToXMLDetailPanel or updateButtonStatus.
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

public class ExportResultToXMLDetailsPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Unscaled pixel height, scaled by UIScale; only the path field uses it, and the chooser
	 * button is sized with 20.
	 */
	public static final int CTRL_HEIGHT  = 22;
    private TATextField     txtExportXMLDetailDestination = new TATextField();
    private TAButton        btnExportXMLDetailDestChooser = new TAButton("...");
    /**
     * Null until initUI creates it as the border's title component.
     */
    private JCheckBox       chkExportResultToXMLDetails   = null;
    /**
     * Relative path, resolved under the file chooser's default directory.
     */
    private static final String CMD_DEFAULT_RESULT_FOLDER = "VelraVex/Exported test result";

	private final Logger logger = LoggerUtils.getLogger("ExportResultToXMLDetailsPanel");

    /**
     * The key listener is forwarded to the path field and the chooser button only.
     */
    public ExportResultToXMLDetailsPanel(final KeyListener keyL){
        super();
        Insets is1 = new Insets(4, 4, 2, 2);
        Insets is2 = new Insets(4, 2, 2, 4);
        initUI(is1, is2, keyL);
    }

    /**
     * Builds the whole component tree and wires listeners; it runs once from the constructor.
     */
    public void initUI(Insets is1, Insets is2, final KeyListener keyL) {
    	txtExportXMLDetailDestination.setEnabled(WSConfiguration.getInstance().isExportResultToXDetail());
        // paneExportFolderXMLDetail
    	JPanel paneExportFolderXMLDetail = new JPanel(new TALayout());
        txtExportXMLDetailDestination.setHintText(WorkstationResource.getInstance().getString(
                "CAPTION_DESTINATION_FOLDER"));
        // The field and button share a nested panel so they occupy one row of the outer layout.
        paneExportFolderXMLDetail.add(txtExportXMLDetailDestination, TALayout.singleRow(1, 0, is1));
        paneExportFolderXMLDetail.add(btnExportXMLDetailDestChooser, TALayout.fixedSingleRow(2, 0, is2));

        setLayout(new TALayout());
        add(paneExportFolderXMLDetail, TALayout.singleRow(1, 0, 6, is1));
        // NAMING CONVENTION
        setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Export Result To XMLDetails"));

        /*
         * PART EXPORT RESULT 
         */
        chkExportResultToXMLDetails = new TACheckBox(WorkstationResource.getInstance().getString("CAPTION_EXPORT_RESULT_TO_xDETAIL"));
        // Starts unselected, matching the disabled field and button set below.
        chkExportResultToXMLDetails.setSelected(false);
        chkExportResultToXMLDetails.setFocusPainted(false);
        chkExportResultToXMLDetails.setForeground(Color.BLUE);
        chkExportResultToXMLDetails.addActionListener(this);

        // NAMING CONVENTION
        chkExportResultToXMLDetails.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX,
                "Export Result To XMLDetails"));

        // The checkbox is drawn inside the etched border in place of a text title.
        ComponentTitledBorder comBorderExportXDetail = new ComponentTitledBorder(chkExportResultToXMLDetails, this,
                BorderFactory.createEtchedBorder());
        setBorder(comBorderExportXDetail);

        // NAMING CONVENTION
        txtExportXMLDetailDestination.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
        txtExportXMLDetailDestination.setEnabled(false);
        // Not editable, so the path comes only from the chooser or setExportXMLDetailLocation.
        txtExportXMLDetailDestination.setEditable(false);
        txtExportXMLDetailDestination.addKeyListener(keyL);
        txtExportXMLDetailDestination.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD,
                "Export XMLDetail Destination"));

        btnExportXMLDetailDestChooser.setEnabled(false);
        // 25 by 20 before scaling; at 200% it becomes 50 by 40.
        btnExportXMLDetailDestChooser.setPreferredSize(UIScale.scale(new Dimension(25, 20)));
        btnExportXMLDetailDestChooser.addActionListener(this);
        btnExportXMLDetailDestChooser.addKeyListener(keyL);

        // NAMING CONVENTION
        btnExportXMLDetailDestChooser.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON,
                "Export XMLDetail Destination Chooser"));

    }

    /**
     * Syncs the field and button to the checkbox. Returns false only when export is on and the
     * field text is empty. An unticked checkbox always returns true.
     */
    public boolean validateExportResultToXMLDetailPanel() {
        boolean isSelected = chkExportResultToXMLDetails.isSelected();
        txtExportXMLDetailDestination.setEnabled(isSelected);
        btnExportXMLDetailDestChooser.setEnabled(isSelected);
        if (isSelected) {
            txtExportXMLDetailDestination.setBackground(Color.WHITE);
            String text = txtExportXMLDetailDestination.getText();
            if (text.isEmpty()) {
                return false;
            }
        } else {
            // A disabled field borrows the button's background so it looks inactive.
            txtExportXMLDetailDestination.setBackground(btnExportXMLDetailDestChooser.getBackground());
        }
        return true;
    }

    /**
     * The handle the action of the chooser button
     * 
     * @clsScope private
     */
    private void handleXMLDetailDestChooserBtn() {
        // find default dir
        JFileChooser fc = new JFileChooser();
        // The JFileChooser is created only to read the platform default directory; it is never
        // shown.
        FileSystemView fsv = fc.getFileSystemView();
        File defaultFolder = new File(fsv.getDefaultDirectory(), CMD_DEFAULT_RESULT_FOLDER);

        // if exist exportResultToXMLPath
        File destFolder = new File(WSConfiguration.getInstance().getExportResultToXMLPath());
        // A saved path that no longer exists on disk falls back to the default folder.
        if (destFolder.exists()) {
            defaultFolder = destFolder;
        }

        String defaultFolderPath = defaultFolder.getAbsolutePath();

        // create default folder if it does not exist
        File selectedFile = new File(defaultFolderPath);
        if (OSUtils.isWindows()) {
            if (selectedFile.exists()) {
                if (selectedFile.canWrite()) {
                    selectedFile.mkdirs();
                }
            }
        } else if (OSUtils.isLinux()) {
            // On Linux a missing start folder is created. If mkdirs fails the user is told, but
            // the chooser still opens.
            if (!selectedFile.exists()) {
                if (!selectedFile.mkdirs()) {
                    Diagnostics.informUser(Resource.getString("MSG_WS_CAN_NOT_CREATE_EXPORT_RESULT"));
                }
            }
        }

        File filechoosen;
        // On macOS the overload that takes this panel as the parent is used.
        if (OSUtils.isMacOSX()) {
            filechoosen = SwingUtils.chooseFolder(this, selectedFile);
        } else {
            filechoosen = SwingUtils.chooseFolder(selectedFile);
        }
        // Null means the chooser was cancelled, and nothing changes. Otherwise the same absolute
        // path goes into both the field and the configuration.
        if (filechoosen != null) {
            txtExportXMLDetailDestination.setText(filechoosen.getAbsolutePath());
            WSConfiguration.getInstance().setExportResultToXMLPath(filechoosen.getAbsolutePath());
        }
    }

    /**
     * The method to handle action events
     * 
     * @clsScope public
     * 
     * @param e
     *            the specified event object to be handled
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The chooser runs first, then the second check fires the status event for the button too,
        // including after a cancel.
        if (e.getSource() == btnExportXMLDetailDestChooser) {
            handleXMLDetailDestChooserBtn();
        }
        if (e.getSource() == chkExportResultToXMLDetails || e.getSource() == btnExportXMLDetailDestChooser) {
            fireToUpdateButtonStatus();
        }
    }
    
    /**
     * Fires an event with an empty property map on a fixed topic. Failures are logged and
     * swallowed so the action handler returns normally.
     */
    private void fireToUpdateButtonStatus() {
    	 Map<String, Object> properties = new HashMap<String, Object>();
         Event updateStatusButton = new Event("com/dralevel/ta/execution/execution/execsetting/result_to_xml_details", properties);
         try {
			 ServiceFactory.instance().get(ServiceEvent.class).fireEvent(updateStatusButton);
		 } catch (Exception e) {
			logger.error("fireToUpdateButtonStatus: ", e);
		 }
    }
    
    /**
     * Same enable and background sync as validateExportResultToXMLDetailPanel, but without the
     * empty-path check or a return value.
     */
    public void updateButtonStatus() {
    	boolean isSelected = chkExportResultToXMLDetails.isSelected();
        txtExportXMLDetailDestination.setEnabled(isSelected);
        btnExportXMLDetailDestChooser.setEnabled(isSelected);
        if (isSelected) {
            txtExportXMLDetailDestination.setBackground(Color.WHITE);
        } else {
            txtExportXMLDetailDestination.setBackground(btnExportXMLDetailDestChooser.getBackground());
        }
    }

    /**
     * Return the current Xml Details Export Destination.
     * 
     * @return {@link String} specified current Xml Details Export Destination
     */
    public String getExportXMLDetailLocation() {
        String location = "";
        // While export is off this returns "" whatever the field holds.
        if (chkExportResultToXMLDetails.isSelected()) {
            location = txtExportXMLDetailDestination.getText().trim();
        }
        return location;
    }

    /**
     * Set Xml Details Export Destination.
     * 
     * @param location
     *            The parameter indicate Xml Details Export Destination
     */
    public void setExportXMLDetailLocation(final String location) {
        // Trims before storing, so location must be non-null.
        txtExportXMLDetailDestination.setText(location.trim());
    }

    /**
     * Set enable for txtExportXMLDetailDestination
     * 
     * @param enabled
     *            The parameter indicate enable for txtExportXMLDetailDestination
     */
    public void setEnabledTxtExportXMLDetailDestination(final boolean enabled) {
        // Changes only the field's enabled flag, not its background, which stays as the last sync
        // left it.
        txtExportXMLDetailDestination.setEnabled(enabled);
    }

    /**
     * Set enable for btnExportXMLDetailDestChooser
     * 
     * @param enabled
     *            The parameter indicate enable for btnExportXMLDetailDestChooser
     */
    public void setEnabledBtnExportXMLDetailDestChooser(final boolean enabled) {
        // Changes only the button's enabled flag, with no status event.
        btnExportXMLDetailDestChooser.setEnabled(enabled);
    }

    /**
     * Return the current chkExportResultToXMLDetails state.
     * 
     * @return {@link boolean} specified current the state of check box export result to XMLDetails
     */
    public boolean doExportResultToXMLDetail() {
        // Raw checkbox state; no check of the path.
        return chkExportResultToXMLDetails.isSelected();
    }

    /**
     * Set state of for check box export result to XMLDetails.
     * 
     * @param export
     *            The parameter to enable/disable check box export result to XMLDetails
     */
    public void setExportResultToXMLDetail(final boolean export) {
        // A programmatic setSelected fires no ActionEvent. Neither the status event nor the enable
        // sync runs, so call updateButtonStatus afterwards if the controls must follow.
        chkExportResultToXMLDetails.setSelected(export);
    }

}
