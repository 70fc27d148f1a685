/*
 * Shows pre-run setting requests in a read-only table and lets the user add, edit and remove them
 * through buttons or a double-click, writing the whole list back to a settings file with
 * PrerunSettingHelper after each such change. A checkbox embedded in the panel border switches the
 * feature: selecting it enables the controls, clearing it disables them, and when a ServerInfo is
 * present the state is stored on it and saved. Table selection fills the shared selectedItems
 * list, which decides which buttons are enabled and which rows edit and remove act on. After a
 * write, the returned ResultStatus is passed to every registered observer and the table model is
 * told its data changed.
 */
package com.dralevel.ta.execution.ui.prerunsettings;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.ServerInfo;
import com.dralevel.ta.common.constant.UICommonConst;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequestList;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingTableModel;
import com.dralevel.ta.execution.ui.common.PrerunSettingHelper;
import com.dralevel.ta.execution.ui.model.ResultStatus;
import com.dralevel.ta.execution.ui.resource.MessageExecutionResource;
import com.dralevel.ta.execution.ui.resource.UIResource;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TAOptionPane;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObservable;
import com.dralevel.ta.toolkit.swing.observer.IObserver;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A panel to manage the list of pre-run settings.
 */
public class PrerunSettingPanel extends JPanel implements IObservable<Object>, ActionListener {

    private static final long serialVersionUID = 1655311578568899432L;
    /**
     * Preferred pixel widths of the columns, read by index in initTable, so it needs at least as
     * many entries as columns.
     */
    private final int[] sizeHeaders = new int[] { 130, 120, 110, 150 };
    /**
     * Per-column resizable flags, read by index alongside sizeHeaders.
     */
    private final boolean[] resizeAbles = new boolean[] { true, true, true, true };
    /**
     * Localized header titles; their count sets how many columns initTable configures.
     */
    private final String[] columns = new String[] {
            UIResource.getInstance().getString("TABLE_COLUMN_PRERUN_SETTING_NAME"),
            UIResource.getInstance().getString("TABLE_COLUMN_PRERUN_SETTING_TYPE"),
            UIResource.getInstance().getString("TABLE_COLUMN_PRERUN_SETTING_VALUE"),
            UIResource.getInstance().getString("TABLE_COLUMN_PRERUN_SETTING_DESCRIPTION") };
    /**
     * Column classes handed to the table model, one per column, all plain text.
     */
    private final Class<?>[] headersClass = new Class[] { String.class, String.class, String.class, String.class };
    /**
     * Every column is flagged as not editable for the model; settings change only through the
     * editor dialog.
     */
    private final boolean[] canEdit = new boolean[] { false, false, false, false };
    private JPanel tablePanel;
    private JTable table;
    private PrerunSettingTableModel tableModel;
    private TAButton btnAdd = new TAButton(UIResource.getInstance().getString("BUTTON_ADD"));
    private TAButton btnRemove = new TAButton(UIResource.getInstance().getString("BUTTON_REMOVE"));
    private TAButton btnEdit = new TAButton(UIResource.getInstance().getString("BUTTON_EDIT"));
    private JPanel buttonPanel;
    private TACheckBox chkPrerunSetting = new TACheckBox(
            UIResource.getInstance().getString("CHECK_BOX_PANEL_TITLE_PRERUN_SETTING"));
    /**
     * File the settings are read from in initRequests and written to after each add, edit, remove
     * or list update.
     */
    private String prerunSettingPathfile;
    /**
     * Observers that receive the ResultStatus of each write; register, unRegister and
     * notifyObservers synchronize on this panel while touching it.
     */
    private List<IObserver<Object>> observers = new ArrayList<IObserver<Object>>();
    /**
     * Stays null with the path-only constructor; then the checkbox state is never persisted and
     * getStateCheckboxPrerunSetting returns false.
     */
    private ServerInfo serverInfo;
    /**
     * Settings at the currently selected rows, shared by the selection listener, the double-click
     * handler and the edit and remove handlers; its size decides which buttons
     * updateStateOfComponents enables.
     */
    private List<PrerunSettingRequest> selectedItems = new ArrayList<PrerunSettingRequest>();
    /**
     * Parent window for the add dialog; null with the path-only constructor.
     */
    private Window owner;

    /**
     * Creates a new instance of {@code PrerunSettingPanel}.
     * 
     * @param pathfile
     *            {@code String}; a path of source file for pre-run setting.
     * 
     * @param statePrerunSetting
     *            {@code boolean}; true if using parameters from pre-run;
     *            otherwise, false.
     */
    public PrerunSettingPanel(String pathfile, boolean statePrerunSetting) {
        // Must be set before initUI, because initRequests reads the table contents from this path.
        this.prerunSettingPathfile = pathfile;
        initUI(statePrerunSetting);
    }

    /**
     * Creates a new instance of {@code PrerunSettingPanel}.
     * 
     * @param owner
     *            {@code Window}; reference of the owner {@code Window}
     *            instance.
     * 
     * @param serverInfo
     *            {@code ServerInfo}; reference of the {@code ServerInfo}
     *            instance.
     */
    public PrerunSettingPanel(Window owner, ServerInfo serverInfo) {
        this.owner = owner;
        this.serverInfo = serverInfo;
        // The file path comes from the server location, so serverInfo must be non-null here even
        // though later methods check it for null.
        this.prerunSettingPathfile = PrerunSettingHelper
                .getFullPathPrerunSettingFile(this.serverInfo.getServerLocation());
        // The initial checkbox state comes from the server's stored flag.
        initUI(getStateCheckboxPrerunSetting());
    }

    /**
     * Set name for all controls
     */
    private void setNameForControls() {
        // Gives each control a name built by the shared naming convention so it can be found by
        // that name.
        this.btnAdd.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "add"));
        this.btnRemove.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "remove"));
        this.btnEdit.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "edit"));
        this.chkPrerunSetting
                .setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Startup settings"));
    }

    /**
     * Init requests from the pre-run setting file.
     */
    private void initRequests() {
        // A missing result or an empty list leaves the table empty and skips the state update
        // below.
        PrerunSettingRequestList requestList = PrerunSettingHelper.readFile(prerunSettingPathfile);
        if (requestList == null || CollectionUtils.isEmpty(requestList.getPrerunSettingRequestList())) {
            return;
        }

        List<PrerunSettingRequest> prerunSettingRequests = requestList.getPrerunSettingRequestList();
        // Rows are appended to the model, which was created empty in initTable.
        tableModel.addRequests(prerunSettingRequests);
        tableModel.fireTableRowsInserted(0, prerunSettingRequests.size());
        // This enables the controls, but initUI calls disableAllComponent right after, so they end
        // up enabled only when the checkbox starts selected.
        updateStateOfComponents();
    }

    /**
     * Init UI of {@code PrerunSettingPanel} instance.
     * 
     * @param statePrerunSetting
     *            {@code boolean}; true if using parameters from pre-run;
     *            otherwise, false.
     */
    private void initUI(boolean statePrerunSetting) {
        // Init name for prerun-setting panel
        this.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Startup settings"));
        // initComponents must run first because it creates the table model that initRequests
        // fills.
        this.initComponents(statePrerunSetting);
        this.initRequests();
        this.setNameForControls();
        // Everything is disabled first, then re-enabled below only when the feature starts on,
        // giving one consistent starting state.
        this.disableAllComponent();
        if (statePrerunSetting) {
            this.updateStateOfComponents();
        }
    }

    /**
     * Initializes UI components.
     * 
     * @param statePrerunSetting
     *            {@code boolean}; true if using parameters from pre-run; otherwise,
     *            false.
     */
    private void initComponents(boolean statePrerunSetting) {
        this.setLayout(new TALayout());
        this.initCheckboxPanel(statePrerunSetting);
        // The checkbox is drawn inside the panel's etched border and acts as its title.
        ComponentTitledBorder comBorderPrerunSetting = new ComponentTitledBorder(this.chkPrerunSetting, this,
                BorderFactory.createEtchedBorder());
        this.setBorder(comBorderPrerunSetting);
        initTable();
        initButtonPanel();
        // Table fills row 0; the button bar takes row 1 with no insets.
        this.add(tablePanel, TALayout.multiRow(0, 0, TALayout.MIDDLE_CENTER));
        this.add(buttonPanel, TALayout.singleRow(0, 1, new Insets(0, 0, 0, 0)));
    }

    /**
     * Setup button panel
     */
    private void initButtonPanel() {
        // Button sizes go through UIScale so they follow the display scaling.
        btnAdd.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnAdd.addActionListener(this);
        btnAdd.setMnemonic(KeyEvent.VK_A);

        btnEdit.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnEdit.addActionListener(this);
        btnEdit.setMnemonic(KeyEvent.VK_E);
        // Edit and Remove start disabled because nothing is selected yet.
        btnEdit.setEnabled(false);

        btnRemove.setPreferredSize(UIScale.scale(new Dimension(80, 22)));
        btnRemove.addActionListener(this);
        btnRemove.setMnemonic(KeyEvent.VK_R);
        btnRemove.setEnabled(false);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        Insets insets = new Insets(2, 2, 2, 6);
        // Glue in column 0 takes the free width, pushing Remove, Edit and Add to the right edge in
        // that order.
        buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(0, 0, insets));
        buttonPanel.add(btnRemove, TALayout.fixedSingleRow(1, 0, insets));
        buttonPanel.add(btnEdit, TALayout.fixedSingleRow(2, 0, insets));
        buttonPanel.add(btnAdd, TALayout.fixedSingleRow(3, 0, insets));
    }

    /**
     * Init pre-run setting checkbox panel
     * 
     * @param statePrerunSetting
     */
    private void initCheckboxPanel(boolean statePrerunSetting) {
        this.chkPrerunSetting.setSelected(statePrerunSetting);
        this.chkPrerunSetting.setFocusPainted(false);
        this.chkPrerunSetting.setForeground(Color.BLUE);
        // Toggling the checkbox either restores controls to match the current selection or
        // disables them all, then persists the new state.
        this.chkPrerunSetting.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean status = false;
                if (chkPrerunSetting.isSelected()) {
                    status = true;
                    updateStateOfComponents();
                } else {
                    status = false;
                    disableAllComponent();
                }

                saveStateCheckboxPrerunSetting(status);
            }
        });
    }

    /**
     * Get the state of pre-run settings on a server.
     * 
     * @return {@code boolean}; true if pre-run setting is enable on the server;
     *         otherwise false.
     */
    private boolean getStateCheckboxPrerunSetting() {
        // With no server attached the feature starts off.
        if (serverInfo == null) {
            return false;
        }

        return serverInfo.isUsePrerunSetting();
    }

    /**
     * Save the state of the pre-run setting to server
     * 
     * @param status
     */
    private void saveStateCheckboxPrerunSetting(boolean status) {
        // Without a server nothing is stored; otherwise the flag is set and the server record
        // saved at once.
        if (serverInfo == null) {
            return;
        }

        serverInfo.setUsePrerunSetting(status);
        serverInfo.save();
    }

    /**
     * Get the state of pre-run setting
     * 
     * @return {@code boolean}; true if the pre-run setting is enabled; otherwise,
     *         false.
     */
    public boolean getStatePrerunSetting() {
        // Guards a call made before the checkbox field exists.
        if (this.chkPrerunSetting == null) {
            return false;
        }

        return this.chkPrerunSetting.isSelected();
    }

    /**
     * Init table
     */
    private void initTable() {
        // Set show/hide tooltip infinite
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

        // Init tablePanel first
        this.tablePanel = new JPanel();

        // Table with per-cell tooltips, so long values can be read in full; the dismiss delay set
        // above applies to every tooltip of the shared ToolTipManager.
        this.table = new JTable() {
            private static final long serialVersionUID = -1304527573448995487L;

            @Override
            public String getToolTipText(MouseEvent e) {
                String tip = "";
                Point p = e.getPoint();
                int rowIndex = rowAtPoint(p);
                int colIndex = columnAtPoint(p);

                // The view column is mapped to its model index, so the rule below follows the
                // model's column order.
                int realColumnIndex = convertColumnIndexToModel(colIndex);

                // Model column 0 gets an empty tip; any other column shows the cell's text through
                // toString.
                if (realColumnIndex > 0) {
                    tip = getValueAt(rowIndex, colIndex).toString();
                }
                return tip;

            }
        };

        // Titled border with an empty title, used only for its frame and colour.
        this.tablePanel.setBorder(
                BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(0, 102, 255)));

        // The model starts with an empty list; initRequests adds the file's rows afterwards.
        this.tableModel = new PrerunSettingTableModel(new ArrayList<PrerunSettingRequest>(), columns);
        this.tableModel.setHeadersClass(headersClass);
        this.tableModel.setEditAble(canEdit);
        this.table.setModel(this.tableModel);
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.setRowHeight(UIScale.scale(20));
        // Applies width, title and resize flag to each column by index; the loop bound is
        // columns.length.
        for (int i = 0; i < columns.length; i++) {
            this.table.getColumnModel().getColumn(i).setPreferredWidth(sizeHeaders[i]);
            this.table.getColumnModel().getColumn(i).setHeaderValue(columns[i]);
            this.table.getColumnModel().getColumn(i).setResizable(resizeAbles[i]);
        }

        // Handles double-clicks that open the editor.
        this.table.addMouseListener(new MouseListenerInner());
        this.tablePanel.setLayout(new TALayout());
        JScrollPane scrollTable = new JScrollPane(this.table);
        scrollTable.getHorizontalScrollBar().setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.SCROLLBAR, "Horizontal Scroll Bar"));
        scrollTable.getVerticalScrollBar().setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.SCROLLBAR, "Vertical Scroll Bar"));
        this.tablePanel.add(scrollTable, TALayout.multiRow(0, 1, 4, 1, 1.0, 1.0));

        // Keeps selectedItems in step with the table selection.
        this.table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent event) {
                // Runs only while some row is selected, so clearing the selection leaves
                // selectedItems as it was.
                if (table.getSelectedRow() > -1) {
                    int[] selectedRows = table.getSelectedRows();
                    if (selectedRows == null || selectedRows.length == 0) {
                        updateStateOfComponents();

                        return;
                    } else {
                        // The list is replaced, not merged, with the settings at the newly
                        // selected rows.
                        selectedItems.clear();
                        selectedItems.addAll(getSelectedItems(selectedRows));
                        updateStateOfComponents();
                    }
                }
            }
        });

        // Set name for table header
        this.table.getTableHeader().setName(
                NamingConventionUtilities.generateControlName(TAControlEnum.TABLEHEADER, "Startup settings"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // One listener serves all three buttons and dispatches by comparing the event source.
        if (e.getSource() == this.btnAdd) {
            handle_AddButton();
        } else if (e.getSource() == this.btnEdit) {
            handle_EditButton();
        } else if (e.getSource() == this.btnRemove) {
            handle_RemoveButton();
        }
    }

    /**
     * Handle remove button event
     */
    private void handle_RemoveButton() {
        // Nothing selected means no dialog, no write and no notification.
        if (CollectionUtils.isEmpty(selectedItems)) {
            return;
        }

        // Names are joined with commas for the message, for example "A,B" for two selected
        // settings.
        List<String> settingNames = selectedItems.stream().map(PrerunSettingRequest::getName)
                .collect(Collectors.toList());
        String names = String.join(",", settingNames);

        TAOptionPane optionPane = getRemoveDialogComfirm(selectedItems, names);

        // Defaults to success, so answering No still notifies observers with success and clears
        // the selection.
        ResultStatus status = new ResultStatus(true, "SUCCESSFUL");
        if (optionPane.getSelectedButtonValue() == 0) { // YES
            // perform remove multiple settings
            for (PrerunSettingRequest item : selectedItems) {
                // Each selected setting is removed from the model, then the remaining list is
                // written to the file.
                tableModel.remove(item);
            }

            // Save file config
            status = PrerunSettingHelper.writeFile(prerunSettingPathfile, tableModel.getDatas());
        }

        // Observers get either the write result or the default success status.
        notifyObservers(status);
        selectedItems.clear();
        updateStateOfComponents();
        tableModel.fireTableDataChanged();
    }

    /**
     * Warning dialog
     * 
     * @param selectedItems
     * @param names
     * @return the confirmation dialog
     */
    private TAOptionPane getRemoveDialogComfirm(List<PrerunSettingRequest> selectedItems, String names) {
        // Starts from the multi-item message and switches to the single-item text when exactly one
        // setting is selected.
        String message = String.format(
                MessageExecutionResource.getInstance().getString("MSG_WARINING_REMOVE_MULTI_SELECTED_SETTING"),
                names);
        if (selectedItems.size() == 1) {
            message = String.format(
                    MessageExecutionResource.getInstance().getString("MSG_WARINING_REMOVE_SELECTED_SETTING"),
                    selectedItems.get(0).getName());
        }

        // Yes/No question with Yes as the default option.
        return new TAOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null,
                UICommonConst.YES_NO_OPTIONS, JOptionPane.YES_OPTION, this);
    }

    /**
     * Handle action add button
     */
    private void handle_AddButton() {
        // Show the setting editor
        PrerunSettingEditorDialog editor = new PrerunSettingEditorDialog(owner, null, getNamesOnTheGrid());
        // The result is read after setVisible returns; an empty name on it counts as nothing to
        // add, so no write or notification follows.
        editor.setVisible(true);

        PrerunSettingRequest settingRequestNew = editor.getSettingRequest();
        if (StringUtils.isEmpty(settingRequestNew.getName())) {
            return;
        }

        List<PrerunSettingRequest> prerunSettingRequests = new ArrayList<PrerunSettingRequest>();
        prerunSettingRequests.add(settingRequestNew);

        // The new setting is appended, and the whole list, not just the new row, is written to the
        // file.
        tableModel.addRequests(prerunSettingRequests);
        // Save file config
        ResultStatus status = PrerunSettingHelper.writeFile(prerunSettingPathfile, tableModel.getDatas());
        notifyObservers(status);
        tableModel.fireTableDataChanged();
    }

    /**
     * Handle action edit button
     */
    private void handle_EditButton() {
        // Edit acts only when exactly one setting is selected.
        if (CollectionUtils.isEmpty(selectedItems) || selectedItems.size() > 1) {
            return;
        }

        List<PrerunSettingRequest> prerunSettingRequests = tableModel.getDatas();
        // The row's position comes from indexOf, so it depends on PrerunSettingRequest equality;
        // the editor opens here with a null owner.
        PrerunSettingRequest rowSelected = selectedItems.get(0);

        // Get the index of the selected item on grid.
        int index = prerunSettingRequests.indexOf(rowSelected);

        // Create and show the pre-run setting editor
        PrerunSettingEditorDialog editor = new PrerunSettingEditorDialog(null, rowSelected, getNamesOnTheGrid());
        editor.setVisible(true);

        // Assign the setting request to the selected object.
        PrerunSettingRequest settingRequestNew = editor.getSettingRequest();
        // The edited request takes the old one's slot in the list from getDatas, and that same
        // list is then written.
        prerunSettingRequests.set(index, settingRequestNew);

        // Save new pre-run settings to config file
        ResultStatus status = PrerunSettingHelper.writeFile(prerunSettingPathfile, prerunSettingRequests);
        // After an edit the selection is cleared, which disables Edit and Remove until the user
        // selects again.
        notifyObservers(status);
        selectedItems.clear();
        updateStateOfComponents();
        tableModel.fireTableDataChanged();
    }

    /**
     * Get the list of selected items
     * 
     * @param selectedRows
     * @return the settings at the selected rows
     */
    private List<PrerunSettingRequest> getSelectedItems(int[] selectedRows) {
        // No row sorter is set on this table, so the selected view rows are used directly as
        // positions in the model list.
        List<PrerunSettingRequest> selectedItems = new ArrayList<PrerunSettingRequest>();
        List<PrerunSettingRequest> prerunSettingRequests = tableModel.getDatas();
        for (int index : selectedRows) {
            PrerunSettingRequest entry = prerunSettingRequests.get(index);
            // Null entries are skipped rather than added to the selection.
            if (entry == null) {
                continue;
            }

            selectedItems.add(entry);
        }

        return selectedItems;
    }

    /**
     * Opens the editor on a double-click in the enabled table.
     */
    class MouseListenerInner implements MouseListener {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Clicks on a disabled table, meaning the feature is switched off, are ignored.
            if (!table.isEnabled()) {
                return;
            }

            int[] selectedRows = table.getSelectedRows();
            // With nothing selected, the buttons are reset so Edit and Remove turn off.
            if (selectedRows == null || selectedRows.length == 0) {
                updateStateOfComponents();
                return;
            }

            // Consuming the event stops the same double-click from being handled twice.
            if (e.getClickCount() == 2 && !e.isConsumed()) {
                e.consume();
                selectedItems.clear();
                // Only the first selected row is used, so a double-click edits that one even when
                // several rows are selected.
                selectedItems.add(tableModel.getRow(selectedRows[0]));
                handle_EditButton();
            }
        }

        /**
         * Press, release, enter and exit events need no handling.
         */
        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    }

    /**
     * Disable all components
     */
    private void disableAllComponent() {
        // Used when the feature is off; Add is disabled as well, so no setting can change.
        btnAdd.setEnabled(false);
        btnEdit.setEnabled(false);
        btnRemove.setEnabled(false);
        table.setEnabled(false);
    }

    /**
     * Update state of components
     */
    private void updateStateOfComponents() {
        // Add is always on; Edit needs exactly one selected setting and Remove at least one, so
        // two selected rows enable Remove but not Edit.
        btnAdd.setEnabled(true);
        btnEdit.setEnabled(false);
        btnRemove.setEnabled(false);
        table.setEnabled(true);
        if (CollectionUtils.isNotEmpty(selectedItems)) {
            if (selectedItems.size() == 1) {
                btnEdit.setEnabled(true);
            }
            btnRemove.setEnabled(true);
        }
    }

    /**
     * Gets pre-run setting names on the grid.
     * 
     * @return the non-empty setting names
     */
    private List<String> getNamesOnTheGrid() {
        // Non-empty names already in the table, handed to the editor dialog.
        return tableModel.getDatas().stream().filter(p -> StringUtils.isNotEmpty(p.getName()))
                .map(PrerunSettingRequest::getName).collect(Collectors.toList());
    }

    /**
     * Saves execution setting
     */
    public void saveExecutionSetting() {
        // Save file config
        PrerunSettingHelper.writeFile(prerunSettingPathfile, tableModel.getDatas());
        // The write result is neither checked nor sent to observers here.
        tableModel.fireTableDataChanged();
    }

    /**
     * The no-argument form does nothing; observers hear only through the Object overload.
     */
    @Override
    public void notifyObservers() {

    }

    @Override
    public synchronized void register(IObserver<Object> obs) {
        // Appends to the list; registering the same observer twice makes it notified twice.
        observers.add(obs);
    }

    @Override
    public synchronized void unRegister(IObserver<Object> obs) {
        observers.remove(obs);
    }

    @Override
    public synchronized void notifyObservers(Object object) {
        // Observers are called in registration order, while the panel's lock is held.
        for (IObserver<Object> observer : observers) {
            observer.notify(object);
        }
    }

    /**
     * Get pre-run setting list
     * 
     * @return {@code List<PrerunSettingRequest>}; a list of pre-run setting from
     *         the panel.
     */
    public List<PrerunSettingRequest> getPreRunSettingList() {
        // Returns the list the model's getDatas gives, the same one written to the file.
        return tableModel.getDatas();
    }

    /**
     * Update pre-run setting list
     * 
     * @param lstPreRunRequest
     */
    public void updatePreRunSettingList(List<PrerunSettingRequest> lstPreRunRequest) {
        // Remove current rows
        List<PrerunSettingRequest> lstSettingRequest = this.tableModel.getDatas();
        // Current rows are removed one at a time before the new list is added.
        for (PrerunSettingRequest item : lstSettingRequest) {
            this.tableModel.remove(item);
        }

        // The selection is cleared because its settings are no longer in the table.
        this.selectedItems.clear();

        // The new requests are added, written to the file, and observers get the write result.
        this.tableModel.addRequests(lstPreRunRequest);
        // Save file config
        ResultStatus status = PrerunSettingHelper.writeFile(prerunSettingPathfile, tableModel.getDatas());
        notifyObservers(status);
        this.tableModel.fireTableDataChanged();
    }

    /**
     * Update checkbox state
     * 
     * @param state
     */
    public void updateCheckBoxState(boolean state) {
        // setSelected does not fire the checkbox's ActionListener, so the enable, disable and
        // persistence steps are repeated here.
        chkPrerunSetting.setSelected(state);

        if (this.chkPrerunSetting.isSelected()) {
            this.updateStateOfComponents();
        } else {
            this.disableAllComponent();
        }

        this.saveStateCheckboxPrerunSetting(state);
    }

    /**
     * Gives callers the embedded checkbox itself.
     */
    public TACheckBox getCkPrerunSetting() {
        return chkPrerunSetting;
    }
}
