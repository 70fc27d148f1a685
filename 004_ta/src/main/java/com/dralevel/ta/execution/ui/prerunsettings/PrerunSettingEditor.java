/*
 * Modal dialog that creates or edits a prerun setting, made of a type, name, value and
 * description. The constructor fills the fields from the given request (or a fresh one), builds
 * the layout, sets the initial OK state and installs a fixed tab order. Every text change and type
 * selection recomputes whether OK is enabled. OK validates the name and then writes the trimmed
 * fields and chosen type into the request object, which getSettingRequest returns; Cancel and
 * Escape close without writing anything.
 */
package com.dralevel.ta.execution.ui.prerunsettings;

import com.dralevel.ta.common.builtin.setting.BuiltInSettingManager;
import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.execution.ui.components.JSuggestField;
import com.dralevel.ta.execution.ui.resource.MessageResource;
import com.dralevel.ta.execution.ui.resource.UIResource;
import com.dralevel.ta.service.NamingService;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TAComboBox;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.toolkit.swing.TATextArea;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Insets;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class PrerunSettingEditor extends JDialog implements ActionListener, FocusListener {

	private static final long serialVersionUID = -6320048833470615259L;
	private TAButton btnOK = new TAButton(UIResource.getString("BUTTON_OK"));
	private TAButton btnCancel = new TAButton(UIResource.getString("BUTTON_CANCEL"));
	private JPanel buttonPanel = new JPanel();

	private TATextField txtName = new TATextField();
	private TATextField txtValue = new TATextField();
	private TAComboBox comboType = new TAComboBox(PrerunSettingType.getPrerunSettingTypes());
	private TATextArea txtDescription = new TATextArea(6, 10);
	private JPanel componentPanel = new JPanel();
	private PrerunSettingRequest settingRequest;
	/**
	 * Names already used by other settings, matched case-insensitively in the duplicate check;
	 * stays an empty list when none are passed, so it is never null.
	 */
	private List<String> namesOnTheGrid;
	/**
	 * Reserved built-in setting names, offered as autocompletion suggestions for the name field.
	 */
	private List<String> builtInSettingNames = BuiltIns.getInstance().getReservedBuiltInSettingNames();

	public PrerunSettingEditor(PrerunSettingRequest prerunSettingRequest, List<String> names) {

		// Starts from a fresh request with the "add" title. A non-null argument replaces it, so OK
		// writes straight into the caller's object.
		settingRequest = new PrerunSettingRequest();
		this.setTitle(UIResource.getString("ADD_NEW_PRERUN_SETTING_TITLE"));
		if (prerunSettingRequest != null) {
			settingRequest = prerunSettingRequest;
			this.setTitle(UIResource.getString("EDIT_PRERUN_SETTING_TITLE"));
		}
		namesOnTheGrid = new ArrayList<>();

		if (CollectionUtils.isNotEmpty(names)) {
			namesOnTheGrid = names;
		}

		// Fields are filled before initUI adds the document listeners, so these setText calls do
		// not trigger OK updates; the OK state is then computed once, explicitly.
		initDataForComponents();
		initUI();
		updateButtonStatus();
		registOrderPolicy();
	}

	private void registOrderPolicy() {
		// Tab order: type, name, value, description, OK, Cancel.
		Vector<Component> order = new Vector<>(7);

		order.add(comboType);
		order.add(txtName);
		order.add(txtValue);
		order.add(txtDescription);
		order.add(btnOK);
		order.add(btnCancel);
		this.setFocusTraversalPolicy(new TabOrderPolicy(order));
		// A text area normally takes Tab as typed text; this listener moves focus instead, and any
		// modifier such as Shift moves it backward.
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

	private void initDataForComponents() {
		txtDescription.setText("");
		if (StringUtils.isNotEmpty(settingRequest.getDescription()))
			txtDescription.setText(settingRequest.getDescription());
		txtName.setText("");
		if (StringUtils.isNotEmpty(settingRequest.getName()))
			txtName.setText(settingRequest.getName().toString());
		txtValue.setText("");
		if (StringUtils.isNotEmpty(settingRequest.getValue()))
			txtValue.setText(settingRequest.getValue());
		// Defaults to built-in, so a new request shows built-in; user-defined is selected only
		// when the request already has that type.
		comboType.setSelectedItem(PrerunSettingType.BUILT_IN_SETTING.getDescription());
		if (settingRequest.getPrerunSettingType() != null
				&& PrerunSettingType.USER_DEFINE_SETTING == settingRequest.getPrerunSettingType()) {
			comboType.setSelectedItem(PrerunSettingType.USER_DEFINE_SETTING.getDescription());
		}
		
		// Added after the initial selection, so that selection does not fire it.
		comboType.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					updateButtonStatus();
					// Choosing the second combo entry removes name autocompletion; any other
					// choice restores it.
					if (comboType.getSelectedIndex() == 1) {
						JSuggestField.unRegisterAutoComplete(txtName);
					} else {
						JSuggestField.reRegisterAutoComplete(txtName);
					}

				}
			}
		});
	}

	private void initUI() {
		initComponents();
		initButtonPanel();

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new TALayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		mainPanel.add(componentPanel, TALayout.multiRow(0, 0, TALayout.MIDDLE_CENTER));
		mainPanel.add(buttonPanel, TALayout.singleRow(0, 1, new Insets(0, 0, 0, 0)));
		this.getContentPane().add(mainPanel, BorderLayout.CENTER);

		// Size is fixed because the dialog is made non-resizable below.
		this.setSize(470, 230);
		// close the dialog on Escape
		Action actionListener = new AbstractAction() {

			private static final long serialVersionUID = -5848334891149919804L;

			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				// Escape behaves like Cancel, but only while Cancel is enabled.
				if (btnCancel.isEnabled()) {
					handle_CancelButton();
				}
			}
		};
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child holds focus.
		InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(stroke, "ESCAPE");
		getRootPane().getActionMap().put("ESCAPE", actionListener);

		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setModal(true);

	}

	private void initButtonPanel() {
		btnOK.setPreferredSize(new Dimension(80, 22));
		btnOK.addActionListener(this);
		btnOK.setMnemonic(KeyEvent.VK_O);
		btnCancel.setPreferredSize(new Dimension(80, 22));
		btnCancel.addActionListener(this);
		btnCancel.setMnemonic(KeyEvent.VK_C);
		buttonPanel.setLayout(new TALayout());
		// Glue in column 1 takes the spare width and pushes both buttons to the right.
		buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0, TALayout.MIDDLE_CENTER));
		buttonPanel.add(btnOK, TALayout.fixedSingleRow(2, 0, TALayout.MIDDLE_CENTER));
		buttonPanel.add(btnCancel, TALayout.fixedSingleRow(3, 0, TALayout.MIDDLE_CENTER));
	}

	private void initComponents() {

		componentPanel.setLayout(new TALayout());
		componentPanel
				.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 102, 255)));

		// Type
		JLabel lblType = new JLabel(UIResource.getString("PRERUN_SETTING_EDITOR_TYPE"));
		componentPanel.add(lblType, TALayout.fixedSingleRow(0, 0, new Insets(5, 5, 0, 20)));
		componentPanel.add(comboType, TALayout.fixedSingleRow(1, 0, new Insets(5, 0, 0, 10)));

		// Name
		JSuggestField.setupAutoComplete(txtName, (ArrayList<String>) builtInSettingNames);
		JLabel lblName = new JLabel(UIResource.getString("PRERUN_SETTING_EDITOR_NAME"));
		componentPanel.add(lblName, TALayout.fixedSingleRow(0, 1, new Insets(10, 5, 0, 20)));
		componentPanel.add(txtName, TALayout.fixedSingleRow(1, 1, new Insets(10, 0, 0, 10)));
		// Every edit of the name re-evaluates whether OK is enabled.
		txtName.getDocument().addDocumentListener(new DocumentListenerImpl());
		AbstractDocument doc = (AbstractDocument) txtName.getDocument();
		// Caps the name at 255 characters as it is typed or pasted.
		doc.setDocumentFilter(new TAFixedSizeFilter(255));

		
		// Value
		JLabel lblValue = new JLabel(UIResource.getString("PRERUN_SETTING_EDITOR_VALUE"));
		componentPanel.add(lblValue, TALayout.fixedSingleRow(0, 2, new Insets(5, 5, 0, 20)));
		componentPanel.add(txtValue, TALayout.fixedSingleRow(1, 2, new Insets(5, 0, 0, 10)));
		txtValue.getDocument().addDocumentListener(new DocumentListenerImpl());

		// description
		JLabel lblDescription = new JLabel(UIResource.getString("PRERUN_SETTING_EDITOR_DESCRIPTION"));
		componentPanel.add(lblDescription, TALayout.fixedSingleRow(0, 3, new Insets(0, 5, 0, 20)));
		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		txtDescription.setEditable(true);
		txtDescription.getDocument().addDocumentListener(new DocumentListenerImpl());

		JScrollPane scrollPane = new JScrollPane(txtDescription);
		// The vertical bar is always shown, so the layout does not shift as the text wraps.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		componentPanel.add(scrollPane, TALayout.multiRow(1, 3, new Insets(4, 0, 5, 10)));
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == btnOK) {
			handle_OKButton();

		} else if (e.getSource() == btnCancel) {
			handle_CancelButton();
		}

	}

	private void handle_CancelButton() {
		// Autocompletion is uninstalled from the name field before disposing, on both the Cancel
		// and OK paths.
		JSuggestField.unInstallAutoComplete(txtName);
		this.dispose();
	}

	/**
	 * OK stays disabled only while the trimmed name, trimmed value, selected type text and trimmed
	 * description all equal the stored request. For example, editing "timeout" to "timeout " trims
	 * back to the stored name, so OK stays off.
	 */
	private boolean isEnableOKButton() {

		String nameInput = txtName.getText().trim();
		String valueInput = txtValue.getText().trim();
		if (nameInput.equals(settingRequest.getName()) && valueInput.equals(settingRequest.getValue())
				&& settingRequest.getPrerunSettingType().getDescription().equals((String) comboType.getSelectedItem())
				&& txtDescription.getText().trim().equals(settingRequest.getDescription())) {

			return false;
		}

		return true;
	}

	private void updateButtonStatus() {
		btnOK.setEnabled(isEnableOKButton());
	}

	public void handle_OKButton() {

		// A failed check has already warned the user; returning leaves the dialog open with its
		// input intact.
		if (!validateSettingName(txtName.getText().trim(), (String) comboType.getSelectedItem()))
			return;

		this.settingRequest.setDescription(txtDescription.getText().trim());
		this.settingRequest.setName(txtName.getText().trim());
		this.settingRequest.setValue(txtValue.getText().trim());
		// The type defaults to built-in and becomes user-defined only when the combo text matches
		// that type's description, ignoring case.
		this.settingRequest.setType(PrerunSettingType.BUILT_IN_SETTING);
		if (PrerunSettingType.USER_DEFINE_SETTING.getDescription().equalsIgnoreCase((String) comboType.getSelectedItem())) {
			this.settingRequest.setType(PrerunSettingType.USER_DEFINE_SETTING);
		}
		
		JSuggestField.unInstallAutoComplete(txtName);
		this.dispose();

	}

	/**
	 * Shared by the name, value and description fields; every kind of document change recomputes
	 * the OK state.
	 */
	class DocumentListenerImpl implements DocumentListener {

		@Override
		public void changedUpdate(DocumentEvent e) {
			updateButtonStatus();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			updateButtonStatus();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			updateButtonStatus();
		}
	}

	/**
	 * Tabbing wraps around at both ends of the list; the constructor copies the given vector, so
	 * later changes to it have no effect.
	 */
	class TabOrderPolicy extends FocusTraversalPolicy {

		Vector<Component> order;

		public TabOrderPolicy(Vector<Component> order) {
			this.order = new Vector<>(order.size());
			this.order.addAll(order);
		}

		@Override
		public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
			// With six components, tabbing forward from Cancel (index 5) gives (5+1)%6=0, which is
			// the type combo. A component not in the list has index -1 and maps to the first
			// entry.
			int idx = (order.indexOf(aComponent) + 1) % order.size();
			return order.get(idx);
		}

		@Override
		public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
			// Shift+Tab from the type combo gives index -1, which wraps to Cancel; a component not
			// in the list gives -2 and also lands on the last entry.
			int idx = order.indexOf(aComponent) - 1;
			if (idx < 0) {
				idx = order.size() - 1;
			}
			return order.get(idx);
		}

		@Override
		public Component getDefaultComponent(Container focusCycleRoot) {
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

	public PrerunSettingRequest getSettingRequest() {
		return settingRequest;
	}

	/**
	 * Replaces the request but does not refresh the fields or the OK state, which still reflect
	 * the earlier data.
	 */
	public void setSettingRequest(PrerunSettingRequest settingRequest) {
		this.settingRequest = settingRequest;
	}

	/**
	 * No-op focus callbacks.
	 */
	@Override
	public void focusGained(FocusEvent arg0) {
	}

	@Override
	public void focusLost(FocusEvent arg0) {
	}

	/**
	 * Checks run in a fixed order; the first failure shows a warning and returns false. The order
	 * is: blank name, naming rules, built-in and user-defined type mismatch, then duplicates.
	 */
	private boolean validateSettingName(String name, String settingType) {

		String message = "";
		if (StringUtils.isEmpty(name) || StringUtils.isBlank(name)) {
			message = MessageResource.getString("MSG_WARINING_EMPTY_VALUE");
			Diagnostics.warnUser(message);
			return false;
		}

		// NamingService's answer counts as valid only when it equals "ok", ignoring case; any
		// other result rejects the name.
		if (!"ok".equalsIgnoreCase(NamingService.isValidateName(name))) {
			message = String.format(MessageResource.getString("MSG_WARINING_SPECIAL_CHARACTER"), name);
			Diagnostics.warnUser(message);
			return false;
		}

		// A reserved built-in name cannot be user-defined, and a built-in setting must use a
		// reserved name.
		boolean belongtobuiltInSettingNames = BuiltInSettingManager.getInstance().exist(name);
		if (belongtobuiltInSettingNames && PrerunSettingType.USER_DEFINE_SETTING.getDescription().equalsIgnoreCase(settingType)) {
			message = String.format(MessageResource.getString("MSG_WARINING_SAME_NAME_WITH_BUILT_IN_SETTING"), name);
			Diagnostics.warnUser(message);
			return false;
		}
		if (!belongtobuiltInSettingNames && PrerunSettingType.BUILT_IN_SETTING.getDescription().equalsIgnoreCase(settingType)) {
			message = String.format(MessageResource.getString("MSG_WARINING_INVALID_NAME_FOR_BUILT_IN_SETTING"), name);
			Diagnostics.warnUser(message);
			return false;
		}

		// When editing, the request's own current name is exempt from the duplicate check. For
		// example, renaming "Port" to "port" passes even though "Port" is in the list.
		boolean checkSameName = true;
		if (StringUtils.isNotEmpty(settingRequest.getName()) && settingRequest.getName().equalsIgnoreCase(name)) {
			checkSameName = false;
		}

		if (containsIgnoreCase(name, namesOnTheGrid) && checkSameName) {
			message = String.format(MessageResource.getString("MSG_WARINING_DUPLICATED_NAME"), name);
			Diagnostics.warnUser(message);
			return false;
		}

		return true;
	}

	/**
	 * Case-insensitive membership test; a null or empty list or name gives false, and null or
	 * empty entries are skipped.
	 */
	private boolean containsIgnoreCase(String name, List<String> names) {

		if (CollectionUtils.isEmpty(names) || StringUtils.isEmpty(name)) {
			return false;
		}

		for (String entry : names) {

			if (StringUtils.isNotEmpty(entry) && entry.equalsIgnoreCase(name)) {
				return true;
			}
		}

		return false;
	}

}
