/*
 * Builds the General Execution Setting tab from four stacked parts: a settings group (result name,
 * comments, build number and an optional delay time), the selected controllers and devices panel,
 * an execution variation panel and a screen recording panel. Values come from the shared
 * WSConfiguration and the per-server ServerInfo in readSettingFromABT, and go back through
 * saveExecutionSetting. The variation panel's text fields, button and checkbox are kept as fields
 * here, so getters, validation and the time-traveling state work on them directly. The caller's
 * key and document listeners are attached to the settings fields and passed to the variation
 * panel, so the caller sees every edit.
 */
package com.dralevel.ta.execution.ui;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.controllersanddevices.ui.SelectedControllersDevicesPanel;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;
import com.dralevel.ta.execution.ui.common.ScreenRecordingPanel;
import com.dralevel.ta.execution.ui.variation.ExecutionVariationPanel;
import com.dralevel.ta.execution.ui.variation.validator.IExecutionValidator;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.service.NamingService;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Contains the panel of General Execution Setting tab
 */
public class GeneralExecutionSetting extends JPanel implements ActionListener, IObserver<List<HistoryInfo>>,
        IExecutionValidator {
    private static final long serialVersionUID = 8483086909110440866L;

    public static final int CTRL_HEIGHT = 25;

    /**
     * The one configuration instance that readSettingFromABT loads from and saveExecutionSetting
     * writes to; the constructor also reads the delay time and the controller options from it.
     */
    private static final WSConfiguration wsConfig = WSConfiguration.getInstance();

    private JPanel groupPanelSettings = new JPanel();

    /**
     * Null until createExecutionVariationPanel runs from the constructor; the five fields below it
     * are set at the same point to components owned by that panel.
     */
    private ExecutionVariationPanel versionPanel = null;
    private TATextField txtResultName = new TATextField();
    private TATextField txtVariations = null;
    private TATextField txtVersion = null;
    private TATextField txtTimeTraveling = null;

    private TATextField txtComments = new TATextField();
    private TATextField txtDelayTime = new TATextField();
    private TATextField txtBuildNumber = new TATextField();

    private TAButton btnVersion = null;
    private TAButton btnSelectTimestamp = null;
    private TAButton btnAutomation = new TAButton(WorkstationResource.getInstance().getString("CAPTION_AUTO_TOOL"));

    private TACheckBox chkTimeTraveling = null;

    /**
     * Supplied by the caller and attached to each editable field; the document listener must
     * accept a null event, because updateTimeTravelingTextBoxState calls changedUpdate(null).
     */
    KeyListener keyListener = null;
    DocumentListener docListener = null;
    Entity entity = null;

    /**
     * Only forwarded into the ControllerDeviceConfigInfo built for the controllers and devices
     * panel.
     */
    boolean bDebugMode = false;

    /**
     * Contain: Screen Recording (disable/enable), Screen Recording for Status: Passed/Failure/Warning&Error and number of
     * kept interaction pictures.
     */
    ScreenRecordingPanel panelScreenRecording = null;
    private SelectedControllersDevicesPanel selectedControllersDevicesPanel;
    /**
     * Starts as the window passed to the constructor, but on platforms other than macOS it is
     * replaced by the application's main form during construction.
     */
    private Window owner;

    /**
     * Constructor
     *
     * @param entity
     * @param bDebugMode
     * @param keyListener
     * @param docListener
     * @param ownerWindow
     * @throws Exception
     */
    public GeneralExecutionSetting(Entity entity, boolean bDebugMode, KeyListener keyListener,
                                   DocumentListener docListener, Window ownerWindow) throws Exception {
        // All fields are assigned before initGeneralTab, because building the sub-panels reads the
        // listeners, the entity, the debug flag and the owner.
        this.entity = entity;
        this.keyListener = keyListener;
        this.docListener = docListener;
        this.bDebugMode = bDebugMode;
        this.owner = ownerWindow;
        setName(NamingConventionUtilities.generateControlName(TAControlEnum.TABBEDPANETABLE, "General Execution Setting"));
        initGeneralTab();
    }

    /**
     * Initiate General tab as a tab in tabbed pane
     *
     * @throws Exception
     */
    private void initGeneralTab() throws Exception {
        Insets insets3 = new Insets(2, 2, 2, 2);
        // Each section after the first advances row by 5, so the sections keep their order
        // (settings, controllers and devices, variations, screen recording) with gaps between
        // their row indices.
        int row = 0;
        initSettingPanel();

        // main panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new TALayout());
        this.setLayout(new TALayout());
        this.add(groupPanelSettings, TALayout.singleRow(0, row, insets3));
        groupPanelSettings.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Setting"));
        row += 5;

        // The controllers panel is built before the variation panel; on non-macOS platforms it
        // swaps this.owner for the main form, so the owner settles before later code reads it.
        initSelectedControllersAndDevicesPanel();
        this.add(selectedControllersDevicesPanel, TALayout.singleRow(0, row, insets3));

        row += 5;
        versionPanel = createExecutionVariationPanel();
        versionPanel.addListenerIfNeeded();
        this.add(versionPanel, TALayout.singleRow(0, row, insets3));

        row += 5;
        panelScreenRecording = new ScreenRecordingPanel();
        this.add(panelScreenRecording, TALayout.singleRow(0, row, insets3));

        row++;
        JScrollPane paneScrollExecute = new JScrollPane(mainPanel);
        // The glue sits in the last row and takes the leftover height, which keeps the sections
        // packed at the top of the tab.
        this.add(Box.createVerticalGlue(), TALayout.multiRow(0, row, 1, 1, insets3));
    }

    private void initSettingPanel() {
        txtResultName.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Result name"));
        txtComments.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Comments"));
        txtDelayTime.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Delay Time"));
        txtBuildNumber.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Build Number"));
        // The filter is set on the document, not on key events, so it also applies to text set
        // through setRunName or pasted text.
        AbstractDocument doc = (AbstractDocument) txtResultName.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(135));
        // Each settings field gets the same caller listeners; the delay field gets them too, even
        // when its row is not shown.
        txtResultName.addKeyListener(keyListener);
        txtComments.addKeyListener(keyListener);
        txtDelayTime.addKeyListener(keyListener);
        txtBuildNumber.addKeyListener(keyListener);
        txtResultName.getDocument().addDocumentListener(docListener);
        txtComments.getDocument().addDocumentListener(docListener);
        txtDelayTime.getDocument().addDocumentListener(docListener);
        txtBuildNumber.getDocument().addDocumentListener(docListener);
        btnAutomation.addActionListener(this);
        btnAutomation.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Automation"));
        Insets insets2 = new Insets(2, 0, 2, 4);
        groupPanelSettings.setLayout(new TALayout());

        // build settings panel
        groupPanelSettings.setBorder(new ComponentTitledBorder(WorkstationResource.getInstance()
                .getString("CAPTION_SETTINGS")));

        // The labels go in column 0 and the fields in column 1, on rows 0, 3, 4 and, optionally,
        // 5; the automation button row is 6.
        JLabel lblResultName = new JLabel(WorkstationResource.getInstance().getString("CAPTION_RESULT_NAME"));
        lblResultName.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Result name"));
        groupPanelSettings.add(lblResultName, TALayout.fixedSingleRow(0, 0, TALayout.TOP_LEFT));
        groupPanelSettings.add(txtResultName, TALayout.singleRow(1, 0, TALayout.TOP_RIGHT));
        JLabel lblComments = new JLabel(WorkstationResource.getInstance().getString("CAPTION_COMMENTS"));
        lblComments.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Comments"));
        groupPanelSettings.add(lblComments, TALayout.fixedSingleRow(0, 3, TALayout.MIDDLE_LEFT));
        groupPanelSettings.add(txtComments, TALayout.singleRow(1, 3, TALayout.MIDDLE_RIGHT));
        JLabel lblBuildNumber = new JLabel(WorkstationResource.getInstance().getString("CAPTION_BUILDNUMBER"));
        lblBuildNumber.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Build Number"));
        groupPanelSettings.add(lblBuildNumber, TALayout.fixedSingleRow(0, 4, TALayout.MIDDLE_LEFT));
        groupPanelSettings.add(txtBuildNumber, TALayout.singleRow(1, 4, TALayout.MIDDLE_RIGHT));
        // The delay row is added only when the configured delay is nonzero. With a delay of 0 the
        // field stays hidden, but saveExecutionSetting still parses and stores its text.
        if (wsConfig.getDelayTime() != 0) {
            JLabel lblDelayTime = new JLabel(WorkstationResource.getInstance().getString("CAPTION_DELAY_TIME"));
            lblDelayTime.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Delay Time"));
            groupPanelSettings.add(lblDelayTime, TALayout.fixedSingleRow(0, 5, TALayout.MIDDLE_LEFT));
            groupPanelSettings.add(txtDelayTime, TALayout.singleRow(1, 5, TALayout.MIDDLE_RIGHT));
        }
        Insets btnInset = new Insets(0, 0, 0, 4);
        JPanel automationPanel = new JPanel();
        automationPanel.setLayout(new TALayout());
        // The horizontal glue in column 0 takes the free width, which pushes the fixed-size
        // automation button to the right edge.
        automationPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets2));
        automationPanel.add(btnAutomation, TALayout.fixedSingleRow(1, 0, btnInset));
        groupPanelSettings.add(automationPanel, TALayout.singleRow(1, 6));
    }

    private void initSelectedControllersAndDevicesPanel() throws Exception {
        // Selected Controllers & Devices
        ControllerDeviceConfigInfo controllerConfig = new ControllerDeviceConfigInfo();
        // Copies the controller, multi-execution, lab manager and desired-capabilities options
        // from the configuration into a config object for the panel.
        controllerConfig.setAllController(wsConfig.getAllController())
                .setDebugMode(bDebugMode)
                .setExecuteMulti(wsConfig.getExecuteMulti())
                .setExecuteSelectedMulti(wsConfig.getExecuteSelectedMulti())
                .setLabManagerPort(wsConfig.getLabManagerPort())
                .setLabManagerHost(wsConfig.getLabmanagerHost())
                .setDesiredCapabilitiesFiles(wsConfig.getDesiredCapabilititesFiles());

        // On macOS the window passed to the constructor stays the owner; everywhere else the main
        // form becomes the owner for this panel and for later uses of this.owner.
        if (!OSUtils.isMacOSX()) {
            this.owner = AppContext.getContext().getUIController().getMainForm();
        }
        selectedControllersDevicesPanel = new SelectedControllersDevicesPanel(controllerConfig, this.owner);
        // Unregistering is keyed by the panel class while registering takes the new instance, so
        // an earlier registration for that class is cleared before this panel is registered.
        ServiceFactory.instance().get(ServiceEvent.class)
                .unregisterEvent(selectedControllersDevicesPanel.getClass());
        ServiceFactory.instance().get(ServiceEvent.class).registerEvent(selectedControllersDevicesPanel);
    }

    private ExecutionVariationPanel createExecutionVariationPanel() {
        ExecutionVariationPanel variationPanel;
        // The dialog parent follows the same platform rule as this.owner: the given window on
        // macOS, the main form elsewhere.
        if (OSUtils.isMacOSX()) {
            variationPanel = new ExecutionVariationPanel(this.entity.getServer(), this.owner, this);
        } else {
            variationPanel = new ExecutionVariationPanel(this.entity.getServer(), AppContext.getContext()
                    .getUIController().getMainForm(), this);
        }
        // These components are kept as fields so the getters, the save and load methods and the
        // time-traveling logic can reach them without going through the panel.
        txtVariations = variationPanel.getTxtKeyword();
        txtVersion = variationPanel.getTxtVersion();
        txtTimeTraveling = variationPanel.getTxtTimeTraveling();
        btnVersion = variationPanel.getBtnSelectVersion();
        btnSelectTimestamp = variationPanel.getBtnSelectTimestamp();
        chkTimeTraveling = variationPanel.getChkTimeTraveling();

        ServerInfo serverInfo = null;
        List<Entity> systems = null;
        // With no entity, systems and serverInfo both stay null, so the empty-systems branch below
        // runs, and nothing is written to or read from ServerInfo.
        if (this.entity != null) {
            systems = this.entity.getServer().getAllSystems();
            serverInfo = wsConfig.getServerInfo(this.entity.getServer().getServerId());
        }

        // When the server reports no systems, no version can be picked: the select button is
        // disabled, the field is cleared and that empty version is saved to the stored ServerInfo.
        // For example, a server with an empty system list ends with the button disabled and a
        // blank version.
        if (CollectionUtils.isEmpty(systems)) {
            btnVersion.setEnabled(false);

            txtVersion.setText("");

            if (serverInfo != null) {
                serverInfo.setAUTversion(variationPanel.getTxtVersion().getText());
                serverInfo.save();
            }
        } else {
            btnVersion.setEnabled(true);
        }

        // The version text is never editable by typing, whatever the branch above chose; it is set
        // from the stored ServerInfo or through setVersion.
        variationPanel.getTxtVersion().setEnabled(false);
        if (serverInfo != null) {
            txtVersion.setText(serverInfo.getAUTversion());
        }
        variationPanel.setKeyListener(this.keyListener);
        variationPanel.setDocumentListener(this.docListener);
        return variationPanel;
    }

    public boolean getTimeTravelingMode() {
        return chkTimeTraveling.isSelected();
    }

    /**
     * Returns "" whenever the time-traveling checkbox is off, so callers never get a stale
     * revision. Otherwise it returns the trimmed field text.
     */
    public String getTimeTravelingRevision() {
        if (!getTimeTravelingMode()) {
            return ("");
        }
        String revision = txtTimeTraveling.getText();
        if (revision != null) {
            revision = revision.trim();
        }
        return revision;
    }

    /**
     * The three getters below all return trimmed text, so leading and trailing spaces never reach
     * the caller.
     */
    public String getRunName() {
        return txtResultName.getText().trim();
    }

    public String getComment() {
        return txtComments.getText().trim();
    }

    public String getBuildNumber() {
        return txtBuildNumber.getText().trim();
    }

    /**
     * Turns the display text of "system:version" pairs, separated by ';', into the same format
     * using entity ids. Each name pair is resolved on the server, and any pair whose system or
     * version is not found is dropped. For example, "A:1.0;B" drops "B" because it has no colon.
     * If A has id 12 and 1.0 has id 34, the loop builds "12:34;". The trailing ';' is then
     * removed, giving "12:34".
     */
    public String getVersion() {
        StringBuilder result = new StringBuilder();
        String strVersion = txtVersion.getText().trim();
        for (String element : strVersion.split(";")) {
            String[] versionElements = element.split(":");
            // An element without a colon, including the single empty element from blank text, is
            // skipped. An element with more than two parts uses only the first two.
            if (versionElements.length > 1) {
                Server server = this.entity.getServer().getEs().getServer();
                Entity system = server.getSystemByName(versionElements[0]);
                Entity version = server.getVersionByName(versionElements[0], versionElements[1]);
                if (system != null && version != null) {
                    result.append(system.getId());
                    result.append(":");
                    result.append(version.getId());
                    result.append(";");
                }
            }
        }
        // Removes only the last separator, and only when at least one pair was resolved; blank or
        // fully unresolved text yields "".
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    public void setVersion(String value) {
        txtVersion.setText(value.trim());
    }

    /**
     * Return the value on Variations text box
     *
     * @return
     */
    public String getVariations() {
        return txtVariations.getText().trim();
    }

    /**
     * The value is trimmed before display, which matches the trimming done by getVariations.
     */
    public void setVariations(String value) {
        txtVariations.setText(value.trim());
    }

    public String getDelayTime() {
        return txtDelayTime.getText().trim();
    }

    /**
     * Unlike getDelayTime, the text is stored untrimmed; the trimming happens when it is read or
     * saved.
     */
    public void setDelayTime(String text) {
        txtDelayTime.setText(text);
    }

    public void setRunName(String runName) {
        txtResultName.setText(runName);
    }

    /**
     * The check fails only when time traveling is turned on and the revision is blank. When it is
     * off, getTimeTravelingRevision returns "", which passes.
     */
    public boolean isTimeTravelingValid() {
        String timeTraveling = getTimeTravelingRevision();
        if (getTimeTravelingMode() && StringUtils.isBlank(timeTraveling)) {
            // If time traveling is enabled but there is no user input, return false
            return false;
        }
        return true;
    }

    /**
     * If all input fields are valid return true
     */
    public boolean isAllValid() {
        // Covers only the result name and the time-traveling revision; the variation specification
        // is checked separately by validateDataOnVariationSpecification.
        return (IsResultNameValid() && isTimeTravelingValid());
    }

    /**
     * Check if the run name is valid
     */
    private boolean IsResultNameValid() {
        // NamingService signals a valid name by returning the string "ok"; any other string or
        // null counts as invalid.
        String result = NamingService.isValidName(txtResultName.getText().trim());
        if (result != null && result.equals("ok")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-blank message from the variation panel counts as failure: it is shown to the user
     * through Diagnostics.errUser and false is returned.
     */
    public boolean validateDataOnVariationSpecification() {
        boolean isValid = true;
        String message = versionPanel.validateData();
        if (!StringUtils.isBlank(message)) {
            Diagnostics.errUser(message);
            isValid = false;
        }
        return isValid;
    }

    /**
     * Read run setting information from WS setting database.
     */
    public void readSettingFromABT() {

        // initialize setting of Screen Recording
        panelScreenRecording.setScreenRecording(wsConfig.isScreenRecording());
        // The screen recording options come from the global configuration and do not depend on the
        // entity.
        panelScreenRecording.setScreenRecordingPassed(wsConfig.isCkScreenRecordingPassed());
        panelScreenRecording.setScreenRecordingFailed(wsConfig.isCkScreenRecordingFailed());
        panelScreenRecording.setScreenRecordingWarningError(wsConfig.isCkScreenRecordingWarningError());
        panelScreenRecording.setNumberOfKeptIteraction(wsConfig.getNumberOfKeptInteraction());

        // The variations, time-traveling flag and revision are per-server and are restored only
        // when there is an entity and a stored ServerInfo for its server id. Otherwise the fields
        // keep their current values.
        if (this.entity != null) {
            // read from the setting database
            ServerInfo serverInfo = wsConfig.getServerInfo(this.entity.getServer().getServerId());

            // If there is stored server information, set the previously selected information
            if (serverInfo != null) {
                txtVariations.setText(serverInfo.getVariations());

                boolean useTimeTraveling = serverInfo.getUseTimeTraveling();
                chkTimeTraveling.setSelected(new Boolean(useTimeTraveling));

                String revision = serverInfo.getTimeTravelingRevision();
                txtTimeTraveling.setText(revision);
                // Runs after the checkbox and revision are set, so the enabled state matches the
                // restored flag and the caller's document listener is told of the change.
                updateTimeTravelingTextBoxState();
            }
        }
        txtComments.setText(wsConfig.getRunRemark());
        // A configured delay of 0 disables the field, and the text below still shows "0". Any
        // other value enables it and shows that number.
        if (wsConfig.getDelayTime() == 0) {
            txtDelayTime.setEnabled(false);
        } else {
            txtDelayTime.setEnabled(true);
        }
        txtDelayTime.setText("" + wsConfig.getDelayTime());
        txtBuildNumber.setText(wsConfig.getBuildNumber());
    }

    /**
     * Save setting information to TA Workstation setting database.
     */
    public void saveExecutionSetting() {

        // output setting of Screen Recording
        wsConfig.setCkScreenRecordingPassed(panelScreenRecording.isScreenRecordingPassed());
        // Each screen recording option is copied back into the global configuration; they are
        // written to disk only by saveSettings at the end.
        wsConfig.setCkScreenRecordingFailed(panelScreenRecording.isScreenRecordingFailed());
        wsConfig.setCkScreenRecordingWarningError(panelScreenRecording.isScreenRecordingWarningError());
        wsConfig.setNumberOfKeptInteraction(panelScreenRecording.getNumberOfKeptIteraction());
        wsConfig.setScreenRecording(panelScreenRecording.isScreenRecording());

        // Write into the setting database
        if (this.entity != null) {
            ServerInfo sInfo = wsConfig.getServerInfo(this.entity.getServer().getServerId());

            // The per-server values are persisted by sInfo.save, separately from the global
            // saveSettings call below. The variations are trimmed, but the AUT version and
            // revision are stored as typed.
            if (sInfo != null) {
                sInfo.setVariations(txtVariations.getText().trim());
                sInfo.setAUTversion(txtVersion.getText());
                sInfo.setUseTimeTraveling(chkTimeTraveling.isSelected());
                sInfo.setTimeTravelingRevision(txtTimeTraveling.getText());
                sInfo.save();
            }
        }
        wsConfig.setRunRemark(txtComments.getText().trim());
        wsConfig.setBuildNumber(txtBuildNumber.getText().trim());
        // An empty or non-numeric delay keeps the delay configured before, so saveSettings below
        // still runs.
        try {
            // For example, "  15 " is trimmed and stored as 15, while "" or "abc" throws
            // NumberFormatException and leaves the old delay in place.
            wsConfig.setDelayTime(Integer.parseInt(txtDelayTime.getText().trim()));
        } catch (NumberFormatException e) {
            // keep the configured delay
        }
        // needs save setting.
        wsConfig.saveSettings();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the automation button is registered with this listener, so other sources are
        // ignored.
        if (e.getSource() == btnAutomation) {
            TestToolDialog dlgTestTool;
            // The test tool dialog gets this.owner as parent only on macOS, where it is still the
            // window passed to the constructor; elsewhere it is built from the server alone.
            if (OSUtils.isMacOSX()) {
                dlgTestTool = new TestToolDialog(this.owner, this.entity.getServer());
            } else {
                dlgTestTool = new TestToolDialog(this.entity.getServer());
            }
            dlgTestTool.setVisible(true);
        }
    }

    /**
     * The revision field and the timestamp button follow the checkbox: both are enabled when it is
     * selected and both are disabled otherwise.
     */
    private void updateTimeTravelingTextBoxState() {
        if (chkTimeTraveling.isSelected()) {
            txtTimeTraveling.setEnabled(true);
            btnSelectTimestamp.setEnabled(true);
        } else {
            txtTimeTraveling.setEnabled(false);
            btnSelectTimestamp.setEnabled(false);
        }
        // Notify the document listener of the state change
        docListener.changedUpdate(null);
    }

    /* GETTERS */
    public boolean isScreenRecording() {
        // The screen recording getters below only pass through to the screen recording panel,
        // which holds these values.
        return panelScreenRecording.isScreenRecording();
    }

    public boolean isScreenRecordingPassed() {
        return panelScreenRecording.isScreenRecordingPassed();
    }

    public boolean isScreenRecordingFailed() {
        return panelScreenRecording.isScreenRecordingFailed();
    }

    public boolean isScreenRecordingWarningError() {
        return panelScreenRecording.isScreenRecordingWarningError();
    }

    public String getNumberOfKeptInteraction() {
        return panelScreenRecording.getNumberOfKeptIteraction();
    }

    @Override
    public void notify(List<HistoryInfo> historyInfos) {
        // An empty history list changes nothing. Otherwise only the first entry's date is used,
        // formatted as MM/dd/yyyy HH:mm:ss.SSS in the revision field.
        if (historyInfos.size() > 0) {
            txtTimeTraveling.setText(DateUtils.toStringFormat(historyInfos.get(0).getDate(),
                    "MM/dd/yyyy HH:mm:ss.SSS"));
        }
    }

    @Override
    public Server checkAndGetRepositoryInformation() {
        // Gives the validator interface the server of the entity that this tab was built for.
        return this.entity.getServer();
    }
}
