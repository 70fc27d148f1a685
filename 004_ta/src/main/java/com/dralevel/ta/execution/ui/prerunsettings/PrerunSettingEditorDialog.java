/*
 * Modal dialog for adding or editing one prerun setting through a type combo, a name field with
 * auto-complete over reserved built-in names, a value field and a wrapped description. The
 * constructor keeps the passed request, or a new one when none is given, loads it into the fields
 * and then builds the layout and listeners. Every text edit and type change recomputes whether OK
 * is enabled by comparing the trimmed fields with that request. OK validates the name and writes
 * the fields back into the same request object, which callers read through getSettingRequest; OK,
 * Cancel and Escape each remove auto-complete and dispose the dialog.
 */
package com.dralevel.ta.execution.ui.prerunsettings;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.builtin.setting.BuiltInSettingManager;
import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.execution.ui.components.JSuggestField;
import com.dralevel.ta.execution.ui.resource.MessageExecutionResource;
import com.dralevel.ta.execution.ui.resource.UIResource;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.naming.TAWindowEnum;
import com.dralevel.ta.service.NamingService;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TAComboBox;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.toolkit.swing.TATextArea;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.workstation.core.dialogs.TADialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Serves as the action listener for both buttons; the focus listener methods below do nothing.
 */
public class PrerunSettingEditorDialog extends TADialog
        implements ActionListener, FocusListener {

    private static final long serialVersionUID = -6320048833470615259L;

    private TAButton btnOK = new TAButton(
            UIResource.getInstance().getString("BUTTON_OK"));

    private TAButton btnCancel = new TAButton(
            UIResource.getInstance().getString("BUTTON_CANCEL"));

    private JPanel buttonPanel = new JPanel();

    private TATextField txtName = new TATextField();

    private TATextField txtValue = new TATextField();

    private TAComboBox comboType = new TAComboBox(
            PrerunSettingType.getPrerunSettingTypes());

    private TATextArea txtDescription = new TATextArea(6, 10);

    private JPanel componentPanel = new JPanel();

    private PrerunSettingRequest settingRequest;

    /**
     * Names already in use, checked case-insensitively for duplicates in validateSettingName;
     * never null once the constructor has run.
     */
    private List<String> namesOnTheGrid;

    /**
     * Reserved built-in names offered by the name field's auto-complete; initComponents casts this
     * list to ArrayList, so any other List type would throw ClassCastException there.
     */
    private List<String> builtInSettingNames;
    /**
     * Serves both as the keystroke name and as the input-map and action-map key for the Escape
     * binding.
     */
    private String ESCAPE = "ESCAPE";
    /**
     * Constructor
     * 
     * @param owner
     *            Owner
     * @param prerunSettingRequest
     *            PrerunSettingRequest
     * @param names
     *            List of name
     */
    public PrerunSettingEditorDialog(Window owner,
            PrerunSettingRequest prerunSettingRequest, List<String> names) {
        // The order below matters: fields are filled before initUI adds the document listeners and
        // the 255-character name filter, so loading text neither triggers updateButtonStatus nor
        // gets truncated; OK is then evaluated once explicitly.
        super(owner);
        this.builtInSettingNames = BuiltIns.getInstance().getReservedBuiltInSettingNames();
        this.settingRequest = new PrerunSettingRequest();

        setTitle(UIResource.getInstance()
                .getString("ADD_NEW_PRERUN_SETTING_TITLE"));
        // With no request the title stays "add" and the blank request from above is used;
        // otherwise the caller's own object is edited in place, not a copy.
        if (prerunSettingRequest != null) {
            this.settingRequest = prerunSettingRequest;
            setTitle(UIResource.getInstance()
                    .getString("EDIT_PRERUN_SETTING_TITLE"));
        }
        // A null or empty list is replaced with a new empty list, while a non-empty list is kept
        // by reference.
        this.namesOnTheGrid = new ArrayList<String>();
        if (CollectionUtils.isNotEmpty(names)) {
            this.namesOnTheGrid = names;
        }

        initDataForComponents();

        initUI();

        updateButtonStatus();

        registOrderPolicy();

    }

    /**
     * Register focus policy
     */
    private void registOrderPolicy() {
        Vector<Component> order = new Vector<Component>(7);

        order.add(comboType);
        order.add(txtName);
        order.add(txtValue);
        order.add(txtDescription);
        order.add(btnOK);
        order.add(btnCancel);

        // Tab cycles type, name, value, description, OK, Cancel and then back to type.
        this.setFocusTraversalPolicy(new TabOrderPolicy(order));

        // A text area would normally insert a tab character; this handler moves focus instead and
        // consumes the key, going backward when any modifier such as Shift is held.
        txtDescription.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    if (e.getModifiers() > 0) {
                        txtDescription.transferFocusBackward();
                    } else {
                        txtDescription.transferFocus();
                    }
                    e.consume();
                }
            }
        });
    }

    /**
     * Initialize data for components
     */
    private void initDataForComponents() {
        // For editor
        if (StringUtils.isNotEmpty(this.settingRequest.getDescription())) {
            txtDescription.setText("");
            txtDescription.setText(this.settingRequest.getDescription());
        } else {
            txtDescription.setText("");
        }

        if (StringUtils.isNotEmpty(this.settingRequest.getName())) {
            txtName.setText("");
            txtName.setText(this.settingRequest.getName().toString());
        } else {
            txtName.setText("");
        }

        if (StringUtils.isNotEmpty(this.settingRequest.getValue())) {
            txtValue.setText("");
            txtValue.setText(this.settingRequest.getValue());
        } else {
            txtValue.setText("");
        }

        // Built-in is the default; only a request typed USER_DEFINE_SETTING switches the combo, so
        // a null type also shows built-in.
        comboType.setSelectedItem(
                PrerunSettingType.BUILT_IN_SETTING.getDescription());

        if (this.settingRequest.getPrerunSettingType() != null
                && (PrerunSettingType.USER_DEFINE_SETTING == this.settingRequest
                        .getPrerunSettingType())) {
            comboType.setSelectedItem(
                    PrerunSettingType.USER_DEFINE_SETTING.getDescription());
        }

        // Added after the initial selection, so setting up the combo fires no event.
        comboType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent event) {
                if (event.getStateChange() == ItemEvent.SELECTED) {
                    updateButtonStatus();

                    // Index 1 is taken to be the user-defined entry, which relies on the order
                    // returned by getPrerunSettingTypes; there auto-complete of built-in names is
                    // turned off, and any other selection restores it.
                    if (comboType.getSelectedIndex() == 1) {
                        JSuggestField.unRegisterAutoComplete(txtName);
                    } else {
                        JSuggestField.reRegisterAutoComplete(txtName);
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {
        initComponents();
        initButtonPanel();
        this.setName(TAWindowEnum.PRERUN_SETTING_EDITOR_DIALOG.getWindowName());
        JPanel mainPanel = new JPanel();

        mainPanel.setLayout(new TALayout());
        mainPanel
                .setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        mainPanel.add(componentPanel,
                TALayout.multiRow(0, 0,
                        TALayout.MIDDLE_CENTER));

        mainPanel.add(buttonPanel, TALayout.singleRow(
                0, 1, new Insets(0, 0, 0, 0)));

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // The base 470 by 230 size is scaled for the current UI scale factor, and the dialog is
        // made non-resizable below.
        this.setSize(UIScale.scale(new Dimension(470, 230)));
        Action actionListener = new AbstractAction() {
            private static final long serialVersionUID = -5848334891149919804L;

            public void actionPerformed(ActionEvent actionEvent) {
                if (btnCancel.isEnabled()) {
                    handle_CancelButton();
                }
            }
        };
        // The binding uses WHEN_IN_FOCUSED_WINDOW, so Escape works whichever child has focus, and
        // it cancels only while the Cancel button is enabled.
        KeyStroke stroke = KeyStroke.getKeyStroke(ESCAPE);
        InputMap inputMap = this.rootPane
                .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, ESCAPE);
        this.rootPane.getActionMap().put(ESCAPE, actionListener);

        txtName.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.TEXTFIELD, "Name"));
        txtValue.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.TEXTFIELD, "Value"));
        comboType.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.COMBOBOX, "Type"));
        txtDescription.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.TEXTFIELD, "Description"));

        // Passing null centres the dialog on the screen; being modal, showing it blocks the caller
        // until dispose, after which getSettingRequest can be read.
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setModal(true);
    }

    /**
     * Initialize button panel
     */
    private void initButtonPanel() {
        btnOK.setPreferredSize(
                UIScale.scale(new Dimension(80, 22)));

        btnOK.addActionListener(this);
        // Mnemonics make Alt+O and Alt+C press OK and Cancel.
        btnOK.setMnemonic('O');
        btnOK.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.BUTTON, "OK"));

        btnCancel.setPreferredSize(
                UIScale.scale(new Dimension(80, 22)));
        btnCancel.addActionListener(this);
        btnCancel.setMnemonic('C');
        btnCancel.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.BUTTON, "Cancel"));

        buttonPanel.setLayout(new TALayout());
        // Horizontal glue goes in the first column of the row, ahead of the two buttons.
        buttonPanel.add(Box.createHorizontalGlue(), TALayout
                .singleRow(1, 0,
                        TALayout.MIDDLE_CENTER));
        buttonPanel.add(this.btnOK,
                TALayout.fixedSingleRow(2, 0,
                        TALayout.MIDDLE_CENTER));
        buttonPanel.add(this.btnCancel,
                TALayout.fixedSingleRow(3,
                        0, TALayout.MIDDLE_CENTER));

    }

    /**
     * Initialize components
     */
    private void initComponents() {
        componentPanel.setLayout(new TALayout());
        componentPanel.setBorder(BorderFactory.createTitledBorder(null, "", 0,
                0, null, new Color(0, 102, 255)));
        // Type
        JLabel lblType = new JLabel(UIResource.getInstance()
                .getString("PRERUN_SETTING_EDITOR_TYPE"));

        componentPanel.add(
                lblType, TALayout
                        .fixedSingleRow(0, 0,
                                new Insets(5, 5, 0, 20)));
        componentPanel
                .add(
                        comboType, TALayout
                                .fixedSingleRow(1,
                                        0, new Insets(5, 0, 0,
                                                10)));
        lblType.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.LABEL, "type"));
        // Name
        JSuggestField.setupAutoComplete(this.txtName, (ArrayList<String>) this.builtInSettingNames);
        JLabel lblName = new JLabel(UIResource.getInstance()
                .getString("PRERUN_SETTING_EDITOR_NAME"));
        lblName.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.LABEL, "name"));
        componentPanel.add(lblName,
                TALayout.fixedSingleRow(0, 1,
                        new Insets(10, 5, 0, 20)));
        componentPanel.add(txtName, TALayout.fixedSingleRow(
                1, 1, new Insets(10, 0, 0, 10)));
        // Every edit to the name re-evaluates the OK button; the filter installed next limits the
        // name to 255 characters.
        txtName.getDocument().addDocumentListener(new DocumentListenerImpl());
        AbstractDocument doc = (AbstractDocument) txtName.getDocument();
        doc.setDocumentFilter(new TAFixedSizeFilter(255));

        // Value
        JLabel lblValue = new JLabel(UIResource.getInstance()
                .getString("PRERUN_SETTING_EDITOR_VALUE"));
        lblValue.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.LABEL, "value"));
        componentPanel.add(
                lblValue, TALayout
                        .fixedSingleRow(0, 2,
                                new Insets(5, 5, 0, 20)));
        componentPanel
                .add(txtValue,
                        TALayout.fixedSingleRow(1,
                                2, new Insets(5, 0, 0, 10)));
        txtValue.getDocument().addDocumentListener(new DocumentListenerImpl());
        // Description
        JLabel lblDescription = new JLabel(UIResource.getInstance()
                .getString("PRERUN_SETTING_EDITOR_DESCRIPTION"));
        lblDescription.setName(NamingConventionUtilities
                .generateControlName(TAControlEnum.LABEL, "description"));
        componentPanel.add(lblDescription,
                TALayout.fixedSingleRow(0, 3,
                        new Insets(0, 5, 0, 20)));

        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        txtDescription.setEditable(true);
        txtDescription.getDocument()
                .addDocumentListener(new DocumentListenerImpl());

        // The vertical scroll bar is always shown, so the layout does not shift when the
        // description grows past six rows.
        JScrollPane scrollPane = new JScrollPane(txtDescription);
        scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        componentPanel.add(
                scrollPane, TALayout
                        .multiRow(1, 3, new Insets(
                                4, 0, 5, 10)));

    }

    /**
     * Dispatches on the event source because the dialog is the single listener for both buttons.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.btnOK) {
            handle_OKButton();
        } else if (e.getSource() == this.btnCancel) {
            handle_CancelButton();
        }
    }

    /**
     * Process the events of Cancel button
     */
    protected void handle_CancelButton() {
        // Leaves the request untouched, so an edited request keeps its earlier values.
        JSuggestField.unInstallAutoComplete(this.txtName);
        this.dispose();
    }

    /**
     * Check to enable OK button
     * 
     * @return if changes exist.
     */
    protected boolean isEnableOKButton() {
        // OK is disabled only when all four trimmed inputs equal the request; for example, with a
        // stored name "A" and value "1", typing "A " still leaves OK disabled. A null stored name
        // never equals a string, so a request without a name keeps OK enabled.
        String nameInput = this.txtName.getText().trim();
        String valueInput = this.txtValue.getText().trim();
        if (nameInput.equals(this.settingRequest.getName())
                && valueInput.equals(this.settingRequest.getValue())
                && this.settingRequest.getPrerunSettingType().getDescription()
                        .equals((String) this.comboType.getSelectedItem())
                && this.txtDescription.getText().trim()
                        .equals(this.settingRequest.getDescription())) {
            return false;
        }
        return true;
    }

    /**
     * Update Button status
     */
    private void updateButtonStatus() {
        // Called once at the end of construction and again on each document change or new type
        // selection.
        this.btnOK.setEnabled(isEnableOKButton());
    }

    /**
     * Process the events of OK button
     */
    public void handle_OKButton() {
        // On any validation failure the warning has already been shown, the dialog stays open and
        // the request is not modified.
        if (!validateSettingName(this.txtName.getText().trim(),
                (String) this.comboType.getSelectedItem())) {
            return;
        }
        // Trimmed values are written first, and the type is then set from the combo text.
        this.settingRequest.setDescription(this.txtDescription.getText().trim());
        this.settingRequest.setName(this.txtName.getText().trim());
        this.settingRequest.setValue(this.txtValue.getText().trim());
        // Built-in is the fallback; only a case-insensitive match with the user-defined
        // description selects USER_DEFINE_SETTING.
        this.settingRequest.setType(PrerunSettingType.BUILT_IN_SETTING);
        if (PrerunSettingType.USER_DEFINE_SETTING.getDescription()
                .equalsIgnoreCase((String) this.comboType.getSelectedItem())) {
            this.settingRequest.setType(PrerunSettingType.USER_DEFINE_SETTING);
        }
        JSuggestField.unInstallAutoComplete(this.txtName);
        this.dispose();
    }
    /**
     * Validate the setting name
     * 
     * @param name
     * @param settingType
     * @return boolean
     */
    private boolean validateSettingName(String name, String settingType) {
        // Checks run in a fixed order and stop at the first failure, so the user sees exactly one
        // warning: blank name, NamingService rejection, a user-defined name that is a built-in
        // name, a built-in name that is not known, and finally a duplicate.
        String message = "";
        // Callers pass a trimmed name, so a whitespace-only entry arrives here as empty and fails.
        if (StringUtils.isEmpty(name)
                || StringUtils.isBlank(String.valueOf(name))) {
            message = MessageExecutionResource.getInstance()
                    .getString("MSG_WARINING_EMPTY_VALUE");
            Diagnostics.warnUser(message);
            return false;
        }
        // NamingService signals a valid name by returning "ok", compared ignoring case; any other
        // result is rejected.
        if (!"ok".equalsIgnoreCase(NamingService.isValidateName(name))) {
            message = String.format(MessageExecutionResource.getInstance()
                    .getString("MSG_WARINING_SPECIAL_CHARACTER"), name);
            Diagnostics.warnUser(message);
            return false;
        }

        // A user-defined setting may not reuse a built-in name, and a built-in setting must use
        // one; the two checks below enforce these opposite rules.
        boolean belongtobuiltInSettingNames = BuiltInSettingManager
                .getInstance().exist(name);
        if (belongtobuiltInSettingNames && PrerunSettingType.USER_DEFINE_SETTING
                .getDescription().equalsIgnoreCase(settingType)) {
            message = String.format(MessageExecutionResource.getInstance()
                    .getString("MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING"),
                    name);
            Diagnostics.warnUser(message);
            return false;
        }
        if (!belongtobuiltInSettingNames && PrerunSettingType.BUILT_IN_SETTING
                .getDescription().equalsIgnoreCase(settingType)) {
            message = String.format(MessageExecutionResource.getInstance()
                    .getString("MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING"),
                    name);
            Diagnostics.warnUser(message);
            return false;
        }

        // A setting being edited that keeps its name, even in a different case such as "Foo"
        // becoming "FOO", is not reported as a duplicate of itself.
        boolean checkSameName = true;
        if (StringUtils.isNotEmpty(this.settingRequest.getName())
                && this.settingRequest.getName().equalsIgnoreCase(name)) {
            checkSameName = false;
        }
        // For a new request named null, entering "path" when the grid holds "PATH" fails here.
        if (containsIgnoreCase(name, this.namesOnTheGrid) && checkSameName) {
            message = String
                    .format(MessageExecutionResource.getInstance()
                            .getString("MSG_WARINING_DUPLICATED_NAME"), name);
            Diagnostics.warnUser(message);
            return false;
        }

        return true;
    }

    /**
     * Check a string exists in the List
     * 
     * @param name
     * @param names
     * @return boolean
     */
    private boolean containsIgnoreCase(String name, List<String> names) {
        // An empty list or an empty name always gives false; null or empty entries are skipped
        // rather than matched.
        if (CollectionUtils.isEmpty(names) || StringUtils.isEmpty(name)) {
            return false;
        }
        for (String entry : names) {
            if (StringUtils.isNotEmpty(entry)
                    && entry.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One instance is attached to each of the name, value and description documents, so every
     * insert, removal or attribute change recomputes the OK state.
     */
    class DocumentListenerImpl implements DocumentListener {

        public void changedUpdate(DocumentEvent e) {
            updateButtonStatus();
        }

        public void insertUpdate(DocumentEvent e) {
            updateButtonStatus();
        }

        public void removeUpdate(DocumentEvent e) {
            updateButtonStatus();
        }

    }

    /**
     * Present only to satisfy FocusListener.
     */
    @Override
    public void focusGained(FocusEvent arg0) {
        // Nothing to do
    }

    @Override
    public void focusLost(FocusEvent arg0) {
        // Nothing to do
    }

    /**
     * Focus traversal policy following a fixed component order
     */
    class TabOrderPolicy extends FocusTraversalPolicy {
        /**
         * A private copy of the order given to the constructor, so later changes to the caller's
         * vector do not affect traversal.
         */
        Vector<Component> order;

        /**
         * Constructor
         * 
         * @param order
         */
        public TabOrderPolicy(Vector<Component> order) {
            this.order = new Vector<Component>(order.size());
            this.order.addAll(order);
        }

        @Override
        public Component getComponentAfter(Container focusCycleRoot,
                Component aComponent) {
            // The modulo wraps from the last component to the first; with six entries, Cancel at
            // index 5 gives (5 + 1) % 6 = 0, the type combo. A component not in the list gives
            // indexOf -1, which leads to index 0.
            int idx = (order.indexOf(aComponent) + 1) % order.size();
            return order.get(idx);
        }

        @Override
        public Component getComponentBefore(Container focusCycleRoot,
                Component aComponent) {
            // Stepping back from index 0, or from a component not in the list (-1 - 1 = -2), wraps
            // to the last entry, Cancel.
            int idx = order.indexOf(aComponent) - 1;
            if (idx < 0) {
                idx = order.size() - 1;
            }
            return order.get(idx);
        }

        @Override
        public Component getDefaultComponent(Container focusCycleRoot) {
            // The first and default components are both the type combo, so it gets focus when the
            // dialog opens.
            return order.get(0);
        }

        @Override
        public Component getLastComponent(Container focusCycleRoot) {
            return order.lastElement();
        }

        @Override
        public Component getFirstComponent(Container focusCycleRoot) {
            return order.get(0);
        }
    }
    /**
     * After OK this holds the edited values; when a request was passed in, it is that same object.
     */
    public PrerunSettingRequest getSettingRequest() {
        return settingRequest;
    }

    /**
     * Only replaces the reference; the fields and the OK state are not reloaded from the new
     * request.
     */
    public void setSettingRequest(PrerunSettingRequest settingRequest) {
        this.settingRequest = settingRequest;
    }
}
