/*
 * Shows a modal, always-on-top option dialog whose buttons are built from the given option
 * captions, and the caller reads the result from getSelectedButtonValue once the constructor
 * returns. Each full constructor lets JOptionPane set up the pane and then replaces the options
 * with buttons through one of the setOptions variants, optionally laid out with a checkbox. It
 * then creates and shows the dialog. Button clicks, mnemonic or Enter key presses, Escape and the
 * window close box all end by setting selectedButtonValue and disposing the dialog, which releases
 * the modal wait.
 */
package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.OSUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TAOptionPane extends JOptionPane implements ActionListener,
		KeyListener, FocusListener {
	private static final long serialVersionUID = 1L;

	/*
	 * Specifies which abstract button was pressed. Indicated user intention.
	 */
	public static final int YES_BUTTON_PRESSED = 0;
	/**
	 * Values stored in selectedButtonValue; a button whose caption matches none of the localized
	 * OK, Cancel, Yes or No captions gets CUSTOM_BASE_VALUE plus its position among the option
	 * buttons.
	 */
	public static final int NO_BUTTON_PRESSED = 1;
	public static final int CANCEL_BUTTON_PRESSED = 2;
	public static final int OK_BUTTON_PRESSED = 3;
	public static final int CUSTOM_BASE_VALUE = 4;

	/**
	 * Enter activates the default button in keyPressed; F10 is skipped there so it never triggers
	 * a mnemonic match.
	 */
	public static final int KEY_CODE_ENTER = KeyEvent.VK_ENTER;
	public static final int KEY_CODE_F10 = KeyEvent.VK_F10;

	/**
	 * Sets the pane's value property to the clicked button itself, so JOptionPane.getValue reports
	 * the JButton object rather than the original option.
	 */
	class PropertyActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent ae) {
			setValue(ae.getSource());
		}
	}

	// Keeps the value corresponding to pressed button.
	private int selectedButtonValue = -1;

	//We need to keep tract of which mnemonics were used to aviod mnemonic collisions.
	StringBuffer usedMnemonics = null;

	// Keeps the base set of buttons before setOptions(...) creates a panel composed of buttons + checkbox.
	private JButton[] bOptionsX;

	// Underlying dialog.
	private JDialog dialog;

	/*
	 * Create a message dialog with a default message an the default title.
	 */
	public TAOptionPane() {
		// Every shorter constructor delegates down to the seven-argument one with a single OK
		// option, which becomes the initial value.
		this("MojoActionOptionPane Message", JOptionPane.PLAIN_MESSAGE,
				JOptionPane.YES_NO_OPTION, null, new Object[] { "OK" }, null);
	}

	/*
	 * Create message dailog with the given message and default title.
	 */
	public TAOptionPane(Object message) {
		this(message, JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION,
				null, new Object[] { "OK" }, null);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType) {
		this(message, messageType, JOptionPane.YES_NO_OPTION, null,
				new Object[] { "OK" }, null);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType) {

		this(message, messageType, optionType, null, new Object[] { "OK" },
				null);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType,
			Icon icon) {
		this(message, messageType, optionType, icon, new Object[] { "OK" },
				null);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType,
			Icon icon, Object[] options, Component parentComponent) {
		// The first option is the initial value, so options must hold at least one element or
		// indexing throws.
		this(message, messageType, optionType, icon, options, options[0],
				parentComponent);
	}

	// Constructor
	public TAOptionPane(Object message, JCheckBox checkBox, int messageType,
			int optionType, Icon icon, Object[] options, Object initialValue,
			Component parentComponent) {
		// The options given to super are replaced right after by setOptions, which lays the
		// buttons out above the checkbox.
		super(message, messageType, optionType, icon, options, initialValue);

		setOptions(options, checkBox);
		setInitialValue(initialValue);
		dialog = createDialog(parentComponent, "VelraVex™");

		WindowAdapter windowAdapter = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closing();
			}
		};

		// Closing the window through its frame counts as Cancel.
		dialog.addWindowListener(windowAdapter);

		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		// The dialog is modal, so setVisible(true) blocks until actionPerformed or closing
		// disposes it; by the time the constructor returns, the selected button value is set.
		dialog.setVisible(true);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType,
			Icon icon, JCheckBox checkBox, Object[] options,
			Object initialValue, Component parentComponent) {
		super(message, messageType, optionType, icon, options, initialValue);

		// Unlike the constructor above, this argument order places the checkbox above the buttons.
		setOptions(checkBox, options);
		setInitialValue(initialValue);
		dialog = createDialog(parentComponent, "VelraVex™");

		WindowAdapter windowAdapter = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closing();
			}
		};

		dialog.addWindowListener(windowAdapter);

		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType,
			Icon icon, Object[] options, Object initialValue,
			Component parentComponent) {
		super(message, messageType, optionType, icon, options, initialValue);
		setOptions(options);
		setInitialValue(initialValue);

		dialog = createDialog(parentComponent, "VelraVex™");

		WindowAdapter windowAdapter = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closing();
			}
		};

		dialog.addWindowListener(windowAdapter);

		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}

	// Constructor
	public TAOptionPane(Object message, int messageType, int optionType,
			Icon icon, Object[] options, Object initialValue,
			Component parentComponent, String title) {
		super(message, messageType, optionType, icon, options, initialValue);
		setOptions(options);
		setInitialValue(initialValue);

		// A null or empty title falls back to the default dialog title.
		dialog = createDialog(parentComponent, title != null
				&& title.length() > 0 ? title : "VelraVex™");

		WindowAdapter windowAdapter = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closing();
			}
		};

		dialog.addWindowListener(windowAdapter);

		dialog.setModal(true);
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String actionCommand = ae.getActionCommand();

		// Buttons are matched by caption, ignoring case, against the localized captions, so a
		// custom option whose text equals one of them yields that standard value.
		if (actionCommand.equalsIgnoreCase(Resource.getString("CAPTION_OK"))) {
			setSelectedButtonValue(OK_BUTTON_PRESSED);
		} else if (actionCommand.equalsIgnoreCase(Resource
				.getString("CAPTION_CANCEL"))) {
			setSelectedButtonValue(CANCEL_BUTTON_PRESSED);
		} else if (actionCommand.equalsIgnoreCase(Resource
				.getString("CAPTION_BTN_YES"))) {
			setSelectedButtonValue(YES_BUTTON_PRESSED);
		} else if (actionCommand.equalsIgnoreCase(Resource
				.getString("CAPTION_BTN_NO"))) {
			setSelectedButtonValue(NO_BUTTON_PRESSED);
		} else {
			// We pressed a special button out of CAPTION_YES, CAPTION_NO, CAPTION_CANCEL, CAPTION_OK.
			int temp = CUSTOM_BASE_VALUE + findIndexOfCustomButton(actionCommand);
			setSelectedButtonValue(temp);
		}

		dialog.setAlwaysOnTop(false);
		dialog.dispose();
	}

	/*
	 * @return Returns the index of custom button that was pressed.
	 */
	protected int findIndexOfCustomButton(String title) {
		// Compares against the buttons kept in bOptionsX, ignoring case; the first match wins when
		// captions repeat, and -1 comes back when none matches.
		for (int i = 0; i < bOptionsX.length; i++) {
			String strTitle = bOptionsX[i].getText();
			if (strTitle.equalsIgnoreCase(title)) {
				return i;
			}
		}

		return -1;
	}

	public int getSelectedButtonValue() {
		return selectedButtonValue;
	}

	@Override
	public void keyPressed(KeyEvent ke) {
		// Escape acts as Cancel, the same as closing the window.
		if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
			closing();
		} else {

			int code = ke.getKeyCode();

			if (code != KEY_CODE_F10) {
				for (int i = 0; i < bOptionsX.length; i++) {
					char[] cc = { (char) code };

				// A button fires when the key code equals its mnemonic, when a key char that is
				// not lowercase equals the mnemonic after upper-casing, or when it is the default
				// button and Enter was pressed; only the first match in button order is clicked.
				if (bOptionsX[i].getMnemonic() == code
						|| (!Character.isLowerCase(cc[0])
								&& (char) bOptionsX[i].getMnemonic() == Character
										.toUpperCase(cc[0]))
						|| (bOptionsX[i].isDefaultButton() && code == KEY_CODE_ENTER)) {
						// doClick runs the button's action listeners, so the key takes the same
						// path as a mouse click.
						bOptionsX[i].doClick();

						break;
					}
				}
			}
		}

		// The event is consumed in every case, including F10 and unmatched keys.
		ke.consume();
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	protected void setMnemonics(JButton[] buttons) {
		// usedMnemonics is rebuilt on each call, so mnemonic uniqueness holds only within one set
		// of buttons.
		usedMnemonics = new StringBuffer();
		int buttonsLen = buttons.length;
		String[] strArr = new String[buttonsLen];

		for (int i = 0; i < buttonsLen; i++) {
			strArr[i] = buttons[i].getText();

			// OK, Cancel, Yes and No always get their first letter; other buttons get their first unused letter
			if (strArr[i].equalsIgnoreCase("OK")
					|| strArr[i].equalsIgnoreCase("Cancel")
					|| strArr[i].equalsIgnoreCase("Yes")
					|| strArr[i].equalsIgnoreCase("No")) {
				// These four take their first letter even when an earlier button already used it,
				// so Open followed by OK both get O.
				buttons[i].setMnemonic(strArr[i].charAt(0));
				usedMnemonics.append(strArr[i].charAt(0));
				continue;
			}

			int j = 0;

			while (j < strArr[i].length()) {
				char[] charAt0j = { strArr[i].charAt(j) };

				String strAt0j = new String(charAt0j);

				// The check is case-sensitive: after Save takes S, a button Skip passes over S and
				// gets k; a caption whose letters are all used gets no mnemonic.
				if (usedMnemonics.toString().indexOf(strAt0j) == -1) {
					buttons[i].setMnemonic(charAt0j[0]);
					usedMnemonics.append(charAt0j);

					break;
				}

				j++;
			}
		}
	}

	/*
	 * What happens when no checkBox is set.
	 */
	@Override
	public void setOptions(Object[] options) {
		// Each option is turned into a JButton from its toString text and handed to JOptionPane in
		// place of the original objects; bOptionsX keeps the same buttons for caption lookup, key
		// handling and focus checks.
		int len = options.length;
		Object[] optionsCopy = new Object[len];
		JButton[] buttonsCopy = new JButton[len];
		bOptionsX = new JButton[len];

		for (int i = 0; i < len; i++) {
			String optionTitle = options[i].toString();

			JButton bBuff = new JButton(optionTitle);

			// Each button gets the pane as action, key and focus listener, tying clicks, mnemonic
			// keys and default-button changes to this class.
			bBuff.addActionListener(new PropertyActionListener());
			bBuff.addActionListener(this);

			optionsCopy[i] = bBuff;
			buttonsCopy[i] = bBuff;
			bOptionsX[i] = bBuff;

			bBuff.addKeyListener(this);
			bBuff.addFocusListener(this);
		}

		setMnemonics(buttonsCopy);
		buttonsCopy = null;

		super.setOptions(optionsCopy);
		optionsCopy = null;
	}

	/*
	 * Places the buttons above the given checkbox.
	 */
	public void setOptions(Object[] options, JCheckBox checkBox) {
		// The buttons go in their own FlowLayout panel at a fixed 80x22 size, and only the
		// combined panel is passed to JOptionPane, so the pane shows that single panel instead of
		// its own button row.
		int len = options.length;
		JButton[] buttonsCopy = new JButton[len];
		bOptionsX = new JButton[len];

		JPanel buttonPanel = new JPanel(new FlowLayout());

		for (int i = 0; i < len; i++) {
			String optionTitle = options[i].toString();

			JButton bBuff = new JButton(optionTitle);

			bBuff.setPreferredSize(new Dimension(80, 22));

			bBuff.addActionListener(new PropertyActionListener());
			bBuff.addActionListener(this);

			buttonsCopy[i] = bBuff;
			bOptionsX[i] = bBuff;

			bBuff.addKeyListener(this);
			bBuff.addFocusListener(this);

			buttonPanel.add(bBuff);
		}

		setMnemonics(buttonsCopy);
		buttonsCopy = null;

		JPanel controlPanel = new JPanel(new BorderLayout());
		controlPanel.add(buttonPanel, BorderLayout.NORTH);
		controlPanel.add(checkBox, BorderLayout.SOUTH);

		Object[] optionsCopy = { controlPanel };

		super.setOptions(optionsCopy);
	}

	/*
	 * Places the given checkbox above the buttons.
	 */
	public void setOptions(JCheckBox checkBox, Object[] options) {
		// Same as the other checkbox variant except that the checkbox goes NORTH and the button
		// panel SOUTH.
		int len = options.length;
		JButton[] buttonsCopy = new JButton[len];
		bOptionsX = new JButton[len];

		JPanel buttonPanel = new JPanel(new FlowLayout());

		for (int i = 0; i < len; i++) {
			String optionTitle = options[i].toString();

			JButton bBuff = new JButton(optionTitle);

			bBuff.setPreferredSize(new Dimension(80, 22));

			bBuff.addActionListener(new PropertyActionListener());
			bBuff.addActionListener(this);

			buttonsCopy[i] = bBuff;
			bOptionsX[i] = bBuff;

			bBuff.addKeyListener(this);
			bBuff.addFocusListener(this);

			buttonPanel.add(bBuff);
		}

		setMnemonics(buttonsCopy);
		buttonsCopy = null;

		JPanel controlPanel = new JPanel(new BorderLayout());
		controlPanel.add(checkBox, BorderLayout.NORTH);
		controlPanel.add(buttonPanel, BorderLayout.SOUTH);

		Object[] optionsCopy = { controlPanel };

		super.setOptions(optionsCopy);
	}

	private void setSelectedButtonValue(int value) {
		this.selectedButtonValue = value;
	}

	private void closing() {
		// Shared by Escape and the window close box; it records Cancel before disposing.
		setSelectedButtonValue(CANCEL_BUTTON_PRESSED);
		dialog.dispose();
	}

	@Override
	public void focusGained(FocusEvent e) {
		// On Linux and macOS, the option button that gains focus becomes the root pane's default
		// button, so Enter in keyPressed then activates the focused button.
		if (OSUtils.isLinux() || OSUtils.isMacOSX()) {
			Object obj = e.getSource();
			if (obj instanceof JButton) {
				JButton defaultButton = (JButton) obj;
				for (int i = 0; i < bOptionsX.length; i++) {
					if (bOptionsX[i].equals(defaultButton)) {
						getRootPane().setDefaultButton(defaultButton);
						return;
					}
				}
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}
}
