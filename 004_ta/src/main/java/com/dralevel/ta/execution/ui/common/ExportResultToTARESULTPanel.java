/*
 * A Swing panel whose border title is a checkbox that switches on exporting test results to a
 * folder, with a path field, a "..." folder picker and two option checkboxes for screenshots and
 * sub-results. Ticking the title checkbox, picking a folder or inserting text into the path field
 * fires a named event through the service registry, so other components can react. The panel does
 * not change its controls' enabled state in response to these actions. That happens only in
 * validateExportResultToTARESULTPanel or setEnableExportResultToTARESULT. The getters return an
 * empty path or false while the title checkbox is off, whatever the other controls hold.
 */
package com.dralevel.ta.execution.ui.common;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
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
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileSystemView;

import net.miginfocom.swing.MigLayout;

public class ExportResultToTARESULTPanel extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	private final Logger logger = LoggerUtils.getLogger("ExportResultToTARESULTPanel");
    /**
     * Relative path, resolved under the file chooser's default directory to give the picker's
     * default starting folder.
     */
    private static final String CMD_DEFAULT_RESULT_FOLDER = "VelraVex/Exported test result";

    private TATextField txtExportDestinationTARESULT           = new TATextField();
    private TAButton    btnExportDestChooserTARESULT           = new TAButton("...");
    /**
     * Both option labels are read from the resource bundle when the field is initialised, so
     * WorkstationResource must be usable before this panel is constructed.
     */
    private JCheckBox   chkIncludeScreenshotsForExportingTARESULT    = new TACheckBox(WorkstationResource
    		.getInstance().getString("EXPORT_SCREENSHOTS"));
    private JCheckBox   chkIncludeAllSubResultsForExportingTARESULT  = new TACheckBox(WorkstationResource
    		.getInstance().getString("EXPORT_ALL_SUB_TEST_RESULTS"));

    /**
     * Built in initUI rather than at field initialisation because it also becomes the border's
     * title component; it stays null until initUI runs.
     */
    private JCheckBox chkExportResultToTARESULT = null;
    /**
     * Unscaled height in pixels; UIScale multiplies it by the user scale factor, so at 150% the 22
     * becomes 33.
     */
    public static final int CTRL_HEIGHT = 22;

    /**
     * The key listener is forwarded to the path field and the chooser button only.
     */
    public ExportResultToTARESULTPanel(final KeyListener keyL) {
        Insets is1 = new Insets(4, 4, 2, 2);
        Insets is2 = new Insets(4, 2, 2, 4);
        initUI(is1, is2, keyL);
    }

    private void initUI(Insets is1, Insets is2, final KeyListener keyL) {
    	
        // The field and the "..." button share a nested panel so they sit in one row of the outer
        // layout.
        JPanel paneExportFolderTARESULT = new JPanel(new TALayout());

        txtExportDestinationTARESULT.setHintText(WorkstationResource.getInstance().getString(
                "CAPTION_DESTINATION_FOLDER"));

        paneExportFolderTARESULT.add(txtExportDestinationTARESULT, TALayout.singleRow(1, 0, 4, is1));
        paneExportFolderTARESULT.add(btnExportDestChooserTARESULT, TALayout.fixedSingleRow(5, 0, 1, 1, is2));

        setLayout(new TALayout());
        add(paneExportFolderTARESULT, TALayout.singleRow(0, 0, 5, is1));
        
        //Screenshot and subResults
        JPanel options = new JPanel(new MigLayout("left","[]25[]",""));
        // The options row is left-aligned with a 25-pixel gap between the two checkbox columns.
        options.add(chkIncludeScreenshotsForExportingTARESULT);
        // "width ::240" sets only a maximum width of 240 for the sub-results checkbox.
        options.add(chkIncludeAllSubResultsForExportingTARESULT, "width ::240");

        add(options, TALayout.singleRow(0, 1));
        
        // NAMING CONVENTION
        setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Export Result To TARESULT"));
        
        chkIncludeScreenshotsForExportingTARESULT.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.CHECKBOX, "Include Screenshots For Exporting TARESULT"));
        
        chkIncludeAllSubResultsForExportingTARESULT.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.CHECKBOX, "Include All SubResults For Exporting TARESULT"));

        chkExportResultToTARESULT = new TACheckBox(WorkstationResource.getInstance().getString(
                        "CAPTION_EXPORT_RESULT_TO_TARESULT"));
        // Starts unselected, consistent with the disabled state given to the other controls below.
        chkExportResultToTARESULT.setSelected(false);
        chkExportResultToTARESULT.setFocusPainted(false);
        chkExportResultToTARESULT.setForeground(Color.BLUE);
        chkExportResultToTARESULT.addActionListener(this);

        // NAMING CONVENTION
        chkExportResultToTARESULT.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX,
                "Export Result To TARESULT"));

        // The checkbox is drawn inside the etched border in place of a text title, and this panel
        // is passed as its container.
        ComponentTitledBorder comBorderExportHTML = new ComponentTitledBorder(chkExportResultToTARESULT, this,
                BorderFactory.createEtchedBorder());
        setBorder(comBorderExportHTML);

        // NAMING CONVENTION
        txtExportDestinationTARESULT.setEnabled(false);
        // The field starts disabled but editable, so once enabled the user can type a path as well
        // as pick one.
        txtExportDestinationTARESULT.setEditable(true);
        txtExportDestinationTARESULT.setPreferredSize(UIScale.scale(new Dimension(495, CTRL_HEIGHT)));
        txtExportDestinationTARESULT.addKeyListener(keyL);
        txtExportDestinationTARESULT.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD,
                "Export Destination TARESULT"));
        // Only insertions fire the status event; the remove and attribute callbacks are empty, so
        // deleting text fires nothing.
        txtExportDestinationTARESULT.getDocument().addDocumentListener(new DocumentListener() {

					@Override
					public void changedUpdate(DocumentEvent e) {
					}

					@Override
					public void removeUpdate(DocumentEvent e) {
					}

					@Override
					public void insertUpdate(DocumentEvent e) {
						updateStatusButtons();
					}
		});

        
        btnExportDestChooserTARESULT.setEnabled(false);
        btnExportDestChooserTARESULT.setPreferredSize(UIScale.scale(new Dimension(25, CTRL_HEIGHT)));
        btnExportDestChooserTARESULT.addActionListener(this);
        btnExportDestChooserTARESULT.addKeyListener(keyL);

        // NAMING CONVENTION
        btnExportDestChooserTARESULT.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON,
                "Export destination TARESULT Chooser"));
        
        // The option checkboxes start disabled to match the unselected title checkbox.
        chkIncludeAllSubResultsForExportingTARESULT.setEnabled(false);
        chkIncludeScreenshotsForExportingTARESULT.setEnabled(false);

    }

    /**
     * Syncs all four controls' enabled state to the title checkbox. Returns false only when export
     * is on and the path text is empty. The raw text is checked, so a path of "  " passes here
     * although getExportTARESULTPath trims it to "".
     */
    public boolean validateExportResultToTARESULTPanel() {
        boolean isSelected = chkExportResultToTARESULT.isSelected();
        txtExportDestinationTARESULT.setEnabled(isSelected);
        btnExportDestChooserTARESULT.setEnabled(isSelected);
        chkIncludeScreenshotsForExportingTARESULT.setEnabled(isSelected);
        chkIncludeAllSubResultsForExportingTARESULT.setEnabled(isSelected);
        if (isSelected) {
            txtExportDestinationTARESULT.setBackground(Color.WHITE);
            String text = txtExportDestinationTARESULT.getText();
            if (text.isEmpty()) {
                return false;
            }
        } else {
            // A disabled field borrows the button's background so it looks inactive.
            txtExportDestinationTARESULT.setBackground(btnExportDestChooserTARESULT.getBackground());
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The chooser button opens a directory picker; the title checkbox only fires the status
        // event.
        if (e.getSource().equals(btnExportDestChooserTARESULT)) {
            JFileChooser fc = new JFileChooser();
            FileSystemView fsv = fc.getFileSystemView();
            File defaultFolder = new File(fsv.getDefaultDirectory(), CMD_DEFAULT_RESULT_FOLDER);
            
            String currFolder = "";
            // With no saved path, currFolder stays "" and only the default folder is passed to the
            // picker.
            if (!WSConfiguration.getInstance().getExportResultToTARESULTPath().isEmpty()) {
            	currFolder = WSConfiguration.getInstance().getExportResultToTARESULTPath();
            }

            // This Frame is built only as the picker's owner, to give it the generated control
            // name and the application icon.
            Frame frame = new Frame(NamingConventionUtilities.generateControlName(TAControlEnum.FILECHOOSER,
                    "Choose File"));
            frame.setIconImage(new ImageIcon(ResourceLoader.class.getResource("velravex.png")).getImage());
            
        	String choosenPath = FileUtil.getChoosenPath(frame, defaultFolder.getAbsolutePath(), currFolder, JFileChooser.DIRECTORIES_ONLY, null);
            // An empty result is treated as a cancel, so the field, the saved configuration and
            // the event are left alone.
            if (!choosenPath.isEmpty()) {
                txtExportDestinationTARESULT.setText(choosenPath);
                // The choice is saved so the next picker starts from it.
                WSConfiguration.getInstance().setExportResultToTARESULTPath(choosenPath);
                updateStatusButtons();
            }
        } else if (e.getSource().equals(chkExportResultToTARESULT)) {
            updateStatusButtons();
        }
    }

    /**
     * Fires an event with an empty property map on a fixed topic. Lookup or firing failures are
     * logged and swallowed, so the Swing action still completes.
     */
    private void updateStatusButtons() {
    	Map<String, Object> properties = new HashMap<String, Object>();
        Event updateStatusButton = new Event("com/dralevel/ta/execution/execution/execsetting/result_to_taresult", properties);
        try {
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(updateStatusButton);
		} catch (Exception e) {
			logger.error("actionPerformed: ", e);
		}
    }

    /**
     * Reports the raw checkbox state and ignores the path.
     */
    public boolean isExportResultToTARESULT() {
        return chkExportResultToTARESULT.isSelected();
    }

    /**
     * A programmatic setSelected fires no ActionEvent, so no status event is sent. Unlike
     * validateExportResultToTARESULTPanel, this leaves the field background unchanged.
     */
    public void setEnableExportResultToTARESULT(boolean bEnable) {
        chkExportResultToTARESULT.setSelected(bEnable);
        txtExportDestinationTARESULT.setEnabled(bEnable);
        btnExportDestChooserTARESULT.setEnabled(bEnable);
        chkIncludeAllSubResultsForExportingTARESULT.setEnabled(bEnable);
        chkIncludeScreenshotsForExportingTARESULT.setEnabled(bEnable);
    }

    /**
     * Trimmed only on read, so "  /tmp/out " returns "/tmp/out"; returns "" while export is off.
     */
    public String getExportTARESULTPath() {
        if (chkExportResultToTARESULT.isSelected()) {
            return txtExportDestinationTARESULT.getText().trim();
        } else {
            return "";
        }
    }

    public void setExportTARESULTPath(String path) {
        // Not trimmed here. Non-empty text triggers the insert listener and so fires the status
        // event.
        txtExportDestinationTARESULT.setText(path);
    }

    public boolean isIncludeSubResultsForTARESULT() {
        // False while export is off, even if the box itself is ticked.
        if (chkExportResultToTARESULT.isSelected()) {
            return chkIncludeAllSubResultsForExportingTARESULT.isSelected();
        }
        return false;
    }

    public void setIncludeSubResultsForTARESULT(boolean bIncludeSubResults) {
        // Sets only the box; the title checkbox state is not checked.
        chkIncludeAllSubResultsForExportingTARESULT.setSelected(bIncludeSubResults);
    }

    public boolean isIncludeScreenshotsForTARESULT() {
        // Same gating as the sub-results getter: false while export is off.
        if (chkExportResultToTARESULT.isSelected()) {
            return chkIncludeScreenshotsForExportingTARESULT.isSelected();
        }
        return false;
    }

    public void setIncludeScreenshotsForTARESULT(boolean bIncludeScreenshots) {
        // Sets only the box; the title checkbox state is not checked.
        chkIncludeScreenshotsForExportingTARESULT.setSelected(bIncludeScreenshots);
    }
}
