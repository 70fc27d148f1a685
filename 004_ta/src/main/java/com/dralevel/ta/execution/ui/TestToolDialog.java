/*
 * Shows a dialog for choosing a playback test tool from the server's tool list and editing that
 * tool's executable, script, option flags and command line. A constructor sets baseConfig and
 * calls createDialog, which builds the layout in initUI, loads the tools for the section that the
 * config type selects, and preselects the current tool. It then fills the fields and only after
 * that registers the listeners. Every handler reads and writes the TestTool object selected in the
 * combo. OK copies the fields into that tool, records it as current, saves it locally and
 * publishes its name as an event, while Cancel and Reset re-initialize the tool from baseConfig.
 */
package com.dralevel.ta.execution.ui;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.execution.TestTool;
import com.dralevel.ta.common.model.execution.TestToolList;
import com.dralevel.ta.common.model.execution.TestToolOption;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TAComboBox;
import com.dralevel.ta.toolkit.swing.TATextArea;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;
import com.dralevel.ta.workstation.core.dialogs.TADialog;
import com.dralevel.ta.ws.common.WSConfiguration;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TestToolDialog extends TADialog
        implements ActionListener, ItemListener, DocumentListener {

    private static final long serialVersionUID = 1L;

    /**
     * Taken from the server in createDialog; it supplies the tools for the combo and records the
     * chosen tool when the profile is saved.
     */
    private TestToolList testToolList;
    private TAComboBox cmbPlaybackTool = new TAComboBox(this);
    private TATextField txtExecutable = new TATextField(this);
    private TATextField txtScript = new TATextField(this);
    private TATextArea txtCmdLine = new TATextArea(this);
    /**
     * Rebuilt by populateFields for each tool and sized to all of its options, so the slots for
     * string options stay null; saveProfile skips those nulls.
     */
    private JCheckBox[] chkOption = null;

    /**
     * Holds one checkbox per boolean option of the selected tool and is cleared and refilled
     * whenever the selection changes or Reset is pressed.
     */
    private JPanel optionPanel = new JPanel();

    private TAButton btnBrowseExec = new TAButton("...", this);
    private TAButton btnBrowseScript = new TAButton("...", this);
    private TAButton btnReset = new TAButton(
            WorkstationResource.getInstance().getString("CAPTION_RESET"), this);

    private JLabel lbPlaybackTool = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_PL_TOOL"));
    private JLabel lbExecutable = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_EXEC"));
    private JLabel lbScript = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_SCRIPT"));
    private JLabel lbCmdLine = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_CMD_LINE"));
    private JLabel lbOption = new JLabel(
            WorkstationResource.getInstance().getString("CAPTION_OPTIONS"));

    /**
     * The type of this config chooses the section key: a WSConfiguration uses "SETTINGS", and any
     * other config uses the scheduler key.
     */
    private BaseConfig baseConfig = null;
    /**
     * Section key for tool lists and the "test tool" setting when baseConfig is not a
     * WSConfiguration.
     */
    private String scheduler = "SCHEDULER";

    /**
     * Uses the workstation configuration, so tools are read from and saved to the "SETTINGS"
     * section.
     */
    public TestToolDialog(Server server) {
        baseConfig = WSConfiguration.getInstance();
        createDialog(server);
    }

    public TestToolDialog(Window owner, Server server) {
        super(owner);
        baseConfig = WSConfiguration.getInstance();
        createDialog(server);
    }

    /**
     * Takes the config from the caller; unless that config is a WSConfiguration, the dialog works
     * on the scheduler section.
     */
    public TestToolDialog(JFrame owner, Server server, BaseConfig schedulerConfig) {
        super(owner);
        baseConfig = schedulerConfig;
        createDialog(server);
    }

    /**
     * Gives each control a name from NamingConventionUtilities so components can be found by name;
     * initUI calls it after all controls exist.
     */
    private void setNameForControls() {
        btnReset.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "reset"));
        lbPlaybackTool.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
                "playback tool"));
        lbExecutable.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "execute"));
        lbScript.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "script"));
        lbCmdLine.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL,
                "command line"));
        lbOption.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "option"));

        txtScript.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Script"));
        txtExecutable.setName(NamingConventionUtilities.generateControlName(
                TAControlEnum.TEXTFIELD, "Executable"));
        txtCmdLine.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD,
                "CommandLine"));
        cmbPlaybackTool.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.COMBOBOX, "PlaybackTool"));
        optionPanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL,
                "options"));
        btnBrowseExec.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON,
                "Browse executable"));
        btnBrowseScript.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON,
                "Browse script"));
    }

    /**
     * The order matters: the combo is filled and the fields populated before any listener is
     * attached, so setup does not trigger itemStateChanged or the script document callbacks.
     */
    private void createDialog(Server server) {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        if (OSUtils.isLinux())
            setAlwaysOnTop(true);
        // Must be set before the tool lookups below, which all go through this list.
        testToolList = server.getTestToolList();

        setName(TAWindowEnum.TEST_TOOL_DIALOG.getWindowName());

        initUI();

        List<Entity> tools = null;
        String testToolName = "";
        // Both the tool set and the name of the current tool come from the same section; "VelraVex
        // Automation Playback" is the fallback when no tool name is stored.
        if (baseConfig instanceof WSConfiguration) {
            tools = testToolList.getTools("SETTINGS");
            testToolName = baseConfig.getABTValue("SETTINGS", "test tool",
                    "VelraVex Automation Playback");
        } else {
            tools = testToolList.getTools(scheduler);
            testToolName = baseConfig.getABTValue(scheduler, "test tool",
                    "VelraVex Automation Playback");
        }

        // With no tools the dialog returns early, leaving the combo empty and no listeners
        // attached.
        if (tools == null) {
            Diagnostics.notifyUser(Resource.getString("MSG_NO_TEST_TOOL_IN_REPOSITORY"));
            return;
        }

        // Items are compared by reference, so only the same TestTool instance that the list holds
        // becomes the selected item.
        TestTool selected = testToolList.getCurrentTool(server.getServerId(), testToolName);
        for (Entity tool : tools) {
            cmbPlaybackTool.addItem((TestTool) tool);
            if (tool == selected) {
                cmbPlaybackTool.setSelectedItem(tool);
            }
        }
        // Fills the fields from whichever tool the combo now has selected.
        populateFields();

        btnCancel.addActionListener(this);
        btnBrowseExec.addActionListener(this);
        btnBrowseScript.addActionListener(this);
        btnReset.addActionListener(this);
        btnOK.addActionListener(this);
        btnCancel.addActionListener(this);
        txtScript.getDocument().addDocumentListener(this);
        cmbPlaybackTool.addItemListener(this);
    }

    @Override
    public void initUI() {
        super.initUI();
        setTitle(WorkstationResource.getInstance().getString("CAPTION_AUTOMATION_TOOLS"));
        txtCmdLine.setFont(txtScript.getFont());
        txtScript.setPreferredSize(UIScale.scale(new Dimension(250, 22)));
        txtExecutable.setPreferredSize(UIScale.scale(new Dimension(250, 22)));
        txtCmdLine.setPreferredSize(UIScale.scale(new Dimension(250, 44)));
        txtCmdLine.setLineWrap(true);
        txtCmdLine.setWrapStyleWord(true);

        cmbPlaybackTool.setPreferredSize(UIScale.scale(new Dimension(250, 22)));
        btnBrowseExec.setPreferredSize(UIScale.scale(new Dimension(30, 22)));
        btnBrowseScript.setPreferredSize(UIScale.scale(new Dimension(30, 22)));
        btnReset.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnOK.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnCancel.setPreferredSize(UIScale.scale(new Dimension(95, 22)));

        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new TALayout());

        // Playback Tool Panel
        JPanel playbackPanel = new JPanel();
        playbackPanel.setLayout(new TALayout());
        playbackPanel.setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "PlaybackTool"));
        // Row counter for the grid: the playback rows use 0 to 2, and the content panel then
        // places the playback group at 2, the options at 3 (two rows), the command line at 5 (two
        // rows) and the buttons at 7.
        int row = 0;
        playbackPanel.add(lbPlaybackTool, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        playbackPanel.add(cmbPlaybackTool, TALayout.singleRow(1, row, 3, TALayout.TOP_RIGHT));
        row++;
        playbackPanel.add(lbExecutable, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        playbackPanel.add(txtExecutable, TALayout.singleRow(1, row, 2, TALayout.TOP_CENTER));
        playbackPanel.add(btnBrowseExec, TALayout.fixedSingleRow(3, row, TALayout.TOP_RIGHT));

        row++;
        playbackPanel.add(lbScript, TALayout.fixedSingleRow(0, row, TALayout.TOP_LEFT));
        playbackPanel.add(txtScript, TALayout.singleRow(1, row, 2, TALayout.TOP_CENTER));
        playbackPanel.add(btnBrowseScript, TALayout.fixedSingleRow(3, row, TALayout.TOP_RIGHT));

        JPanel groupPlaybackPanel = new JPanel();

        groupPlaybackPanel.setLayout(new TALayout());
        Insets inset = new Insets(0, 4, 2, 4);
        // The group is added at row 2 because row still holds the last playback row here.
        groupPlaybackPanel.add(playbackPanel, TALayout.singleRow(1, row, 4, TALayout.TOP_CENTER));
        contentPanel.add(groupPlaybackPanel,
                TALayout.fixedSingleRow(0, row, 4, 1, inset));

        row++;
        // Options Panel
        Insets optionInset = new Insets(4, 8, 4, 8);
        lbOption.setOpaque(true);
        // Uses the options label as the panel's titled border on an etched border; the label is
        // opaque so it covers the border line behind the text.
        ComponentTitledBorder comBorderRemote = new ComponentTitledBorder(lbOption, optionPanel,
                BorderFactory.createEtchedBorder());
        optionPanel.setBorder(comBorderRemote);
        // Only a small preferred height is set because populateFields replaces this panel's layout
        // and adds the checkboxes.
        optionPanel.setPreferredSize(UIScale.scale(new Dimension(250, 20)));
        optionPanel.setLayout(new TALayout());

        contentPanel.add(optionPanel, TALayout.multiRow(0, row, 4, 2, optionInset));

        row += 2;

        lbCmdLine.setOpaque(true);
        // Command Line Panel
        Insets cmdInset = new Insets(4, 8, 4, 8);
        JPanel cmdLinePanel = new JPanel();
        ComponentTitledBorder ctbCmdLine = new ComponentTitledBorder(lbCmdLine, cmdLinePanel,
                BorderFactory.createEtchedBorder());
        cmdLinePanel.setBorder(ctbCmdLine);
        cmdLinePanel.setPreferredSize(new Dimension(250, 20));
        cmdLinePanel.setLayout(new TALayout());

        cmdLinePanel.add(new JScrollPane(txtCmdLine),
                TALayout.singleRow(0, 0, new Insets(4, 8, 4, 8)));
        cmdLinePanel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL,
                "command ine"));
        contentPanel.add(cmdLinePanel, TALayout.multiRow(0, row, 4, 2, cmdInset));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(btnReset);
        buttonPanel.add(btnOK);
        buttonPanel.add(btnCancel);
        row += 2;
        contentPanel.add(buttonPanel,
                TALayout.fixedSingleRow(0, row, 4, 1, new Insets(1, 12, 1, 2)));
        getContentPane().add(contentPanel);

        // The window is given a fixed scaled size of 440 by 350 and cannot be resized, so the rows
        // above must fit inside it.
        setSize(UIScale.scale(new Dimension(440, 350)));
        setLocationRelativeTo(null);
        setResizable(false);

        setNameForControls();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnCancel) {
            selectedTool().initialize(baseConfig, false);
            dispose();
        } else if (e.getSource() == btnOK) {
            // Saves before dispose and fires the event afterwards, so listeners see the tool that
            // was just stored.
            saveProfile();
            dispose();
            updateSelectedTestTool();
        } else if (e.getSource() == btnReset) {
            selectedTool().initialize(baseConfig, true);
            populateFields();
        } else if (e.getSource() instanceof JCheckBox) {
            JCheckBox box = (JCheckBox) e.getSource();
            selectedTool().setOption(box.getText(), box.isSelected());
            txtCmdLine.setText(selectedTool().generateCommandLine());
        } else if (e.getSource() == btnBrowseExec) {
            String path = txtExecutable.getText();
            // Expands the {INSTALL_DIR} placeholder and collapses doubled backslashes so the file
            // chooser opens at a real location. For example, "{INSTALL_DIR}\\bin" becomes the
            // install directory followed by "\bin".
            path = path.replace("{INSTALL_DIR}", WSConfiguration.getInstallDir()).replace("\\\\",
                    "\\");
            File execFile;
            // On macOS the chooser is given this dialog as its parent; on other systems no parent
            // is passed.
            if (OSUtils.isMacOSX()) {
                execFile = SwingUtils.chooseFile(this, new File(path), null);
            } else {
                execFile = SwingUtils.chooseFile(new File(path), null);
            }
            // A null result means the chooser was cancelled, and the field is left unchanged.
            if (execFile != null) {
                txtExecutable.setText(execFile.getAbsolutePath());
            }
        } else if (e.getSource() == btnBrowseScript) {
            String path = txtScript.getText();
            // Unlike the executable path, this replaces the placeholder together with the
            // backslash after it and does not collapse doubled backslashes.
            path = path.replace("{INSTALL_DIR}\\", WSConfiguration.getInstallDir());
            File scriptFile;
            if (OSUtils.isMacOSX()) {
                scriptFile = SwingUtils.chooseFile(this, new File(path), null);
            } else {
                scriptFile = SwingUtils.chooseFile(new File(path), null);
            }
            if (scriptFile != null) {
                txtScript.setText(scriptFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == cmbPlaybackTool)
            populateFields();
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        String oldScript = selectedTool().getScript();
        selectedTool().setScript(txtScript.getText());
        txtCmdLine.setText(selectedTool().generateCommandLine());
        selectedTool().setScript(oldScript);
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        // Same preview as insertUpdate; a deletion or a setText that replaces the text also comes
        // through here.
        String oldScript = selectedTool().getScript();
        selectedTool().setScript(txtScript.getText());
        txtCmdLine.setText(selectedTool().generateCommandLine());
        selectedTool().setScript(oldScript);
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        // do nothing
    }

    private void populateFields() {
        // The script field is set before the command line, so the previews fired by its document
        // listener are then overwritten by the stored or generated command line below.
        txtExecutable.setText(selectedTool().getExecPath());
        txtScript.setText(selectedTool().getScript());
        String commandLine = selectedTool().getCommandLine();
        // A stored command line takes precedence; a freshly generated one is shown only when the
        // stored value is null or empty.
        if (commandLine != null && !commandLine.isEmpty()) {
            txtCmdLine.setText(commandLine);
        } else {
            txtCmdLine.setText(selectedTool().generateCommandLine());
        }

        optionPanel.removeAll();
        chkOption = null;
        Collection<TestToolOption> options = selectedTool().getOptions();
        int size = options.size();
        if (size > 0) {
            // Two columns: four options give two rows by two, and a single option gives zero rows,
            // so GridLayout places components by the column count instead.
            optionPanel.setLayout(new GridLayout(size / 2, 2));
            chkOption = new JCheckBox[size];
            int i = 0;
            for (TestToolOption option : options) {
                // String options get no checkbox, but i still advances so each array slot keeps
                // the position of its option.
                if (!option.isStringOption()) {
                    chkOption[i] = new JCheckBox();
                    chkOption[i].setText(option.getCaption());
                    chkOption[i].setSelected(option.getBoolValue());

                    chkOption[i].addActionListener(this);
                    optionPanel.add(chkOption[i]);
                }
                i++;
            }
        }
        // The panel's children were replaced, so it is refreshed to show the new checkboxes.
        optionPanel.updateUI();
    }

    /**
     * Copies the edited fields and checkbox states into the selected tool, records it as current
     * in the section that matches the config type, and then persists it through baseConfig.
     */
    public void saveProfile() {
        selectedTool().setExecPath(txtExecutable.getText());
        selectedTool().setScript(txtScript.getText());
        selectedTool().setCommandLine(txtCmdLine.getText());

        if ((chkOption != null) && (chkOption.length > 0)) {
            for (int i = 0; i < chkOption.length; i++) {
                if (chkOption[i] != null) {
                    selectedTool().setOption(chkOption[i].getText(), chkOption[i].isSelected());
                }
            }
        }
        testToolList.setCurrentTool(selectedTool(),
                baseConfig instanceof WSConfiguration ? "SETTINGS" : scheduler);
        selectedTool().saveToLocalMachine(baseConfig);
    }

    /**
     * Casts the combo's selected item; returns null when the combo is empty.
     */
    private TestTool selectedTool() {
        return (TestTool) cmbPlaybackTool.getSelectedItem();
    }

    /**
     * Publishes the saved tool's name under the "test tool" key on the test_tool event topic; any
     * exception from the service lookup or from firing the event is caught and ignored, so closing
     * the dialog is not affected.
     */
    private void updateSelectedTestTool() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("test tool", selectedTool().getName());
        Event updateSelectedTestTool = new Event(
                "com/dralevel/ta/execution/execution/execsetting/test_tool", properties);
        try {
            ServiceEvent service = ServiceFactory.instance().get(ServiceEvent.class);
            service.fireEvent(updateSelectedTestTool);
        } catch (Exception e1) {
        }
    }
}
