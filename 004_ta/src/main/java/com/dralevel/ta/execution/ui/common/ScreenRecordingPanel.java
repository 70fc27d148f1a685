/*
 * Builds a Swing panel whose titled border is a master screen-recording checkbox over three option
 * checkboxes (passed, failed, warning/error) and a digits-only field for how many iterations to
 * keep, which defaults to 3. The master and the options drive each other: clicking the master sets
 * all three options to its state, and clicking any option sets the master to checked while at
 * least one option is checked. The public setters change one checkbox each and bypass this
 * coupling, because programmatic selection fires no ActionEvent. setEnableScreenRecording locks or
 * unlocks every control together.
 */
package com.dralevel.ta.execution.ui.common;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel contains screen recording checkbox and options
 */
@SuppressWarnings("serial")
public class ScreenRecordingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Read from the resource bundle once, when the class is initialised.
	 */
	private static final String KEEP_LABEL = WorkstationResource.getInstance()
			.getString("KEEP_LABEL");

	/**
	 * Holds text, not a number; the getter returns it raw, and it can be empty because keyReleased
	 * may clear it or strip it down to nothing.
	 */
	private TATextField numberOfKeptIteraction = new TATextField();
	/**
	 * Assigned near the end of initUI. The option listeners registered before it read this field,
	 * but they only run on user clicks, after construction.
	 */
	private JCheckBox chkScreenRecording = null;
	private JCheckBox chkScreenRecordingPassed = new TACheckBox(
			WorkstationResource.getInstance().getString(
					"SCREEN_RECORDING_CHECK_PASSED"));
	private JCheckBox chkScreenRecordingFailed = new TACheckBox(
			WorkstationResource.getInstance().getString(
					"SCREEN_RECORDING_CHECK_FAILED"));
	private JCheckBox chkScreenRecordingWarningError = new TACheckBox(
			WorkstationResource.getInstance().getString(
					"SCREEN_RECORDING_CHECK_WARNING_ERROR"));

	public ScreenRecordingPanel() {
		super();
		initUI();
	}

	/**
	 * Builds the panel with the "Screen Recording" checkbox as titled border.
	 */
	private void initUI() {
		// set panel name is "Screen Recording" string
		setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.PANEL, "Screen Recording"));
		// create some insets
		Insets is0 = new Insets(0, 4, 2, 4);
		Insets is1 = new Insets(0, 4, 2, 0);
    	Insets is2 = new Insets(0, 0, 0, 5);
    	Insets is3 = new Insets(0, 4, 2, 0);
		setLayout(new TALayout());

		// Take picture option
		JLabel lblTakePictureOption = new JLabel(WorkstationResource
				.getInstance().getString("TAKE_PICTURE_OPTION"));
		lblTakePictureOption.setName(NamingConventionUtilities
				.generateControlName(TAControlEnum.LABEL, "Take picture option"));
		
		
		chkScreenRecordingPassed.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Screen Recording Passed"));
		chkScreenRecordingFailed.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Screen Recording Failed"));
		chkScreenRecordingWarningError.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Screen Recording Warning Error"));

		// Add "Take picture option" label to main panel
		add(lblTakePictureOption, TALayout.singleRow(0, 0, 3, is0));
		// Add PASSED checkbox to main panel
		add(chkScreenRecordingPassed, TALayout.singleRow(0, 1, is1));

		// Add FAILED checkbox to main panel
		add(chkScreenRecordingFailed, TALayout.singleRow(1, 1, is1));

		// Add WARNING - ERROR checkbox to main panel
		add(chkScreenRecordingWarningError, TALayout.singleRow(2, 1, is3));
		// Each option click recomputes the master checkbox from the three options.
		chkScreenRecordingPassed.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updateStatusScreenRecording();
			}
		});
		chkScreenRecordingFailed.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updateStatusScreenRecording();
			}
		});
		chkScreenRecordingWarningError.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				updateStatusScreenRecording();
			}
		});

		// Keep 3 Iteration (s)
		// Create layout for "Keep ... iteration(s)" panel
		JPanel selectImagesPanel = new JPanel();
		selectImagesPanel.setLayout(new TALayout());
		// Add label "Keep" to the panel
		JLabel lblKeep = new JLabel(KEEP_LABEL);
		lblKeep.setName(NamingConventionUtilities.generateControlName(
				TAControlEnum.LABEL, "Keep"));
		selectImagesPanel.add(lblKeep, TALayout.fixedSingleRow(0, 0, is2));
		// Add label " iteration(s)" to the panel
		JLabel numberOfImagesExplaintion = new JLabel(
				WorkstationResource
						.getInstance()
						.getString(
								"NUMBER_OF_IMAGES_EXPLAINTION"));
		numberOfImagesExplaintion.setName(NamingConventionUtilities
				.generateControlName(TAControlEnum.LABEL,
						"Number of images explaintion"));
		// Add number of kept iteration textfield to the panel
		this.numberOfKeptIteraction.setName(NamingConventionUtilities
				.generateControlName(TAControlEnum.TEXTFIELD,
						"Number of kept iteraction"));
		// Default number of iterations to keep, used until a caller sets another value.
		this.numberOfKeptIteraction.setText("3");
		selectImagesPanel.add(numberOfKeptIteraction,
				TALayout.singleRow(1, 0, is2));
		// Add labelNumberOfImagesExplaintion to the panel
		selectImagesPanel.add(numberOfImagesExplaintion,
				TALayout.singleRow(2, 0));

		// The field gets the digit filter defined below so that only digits can be typed into it.
		numberOfKeptIteraction.addKeyListener(onlyDigitkeylistener);

		// Add selectImagesPanel to the main panel
		add(selectImagesPanel, TALayout.singleRow(0, 2, 3, is0));

		// create the "Screen Recording" checkbox used as the titled border
		this.chkScreenRecording = new TACheckBox(WorkstationResource
				.getInstance().getString("CAPTION_SCREEN_RECORDING"));
		chkScreenRecording.setName(NamingConventionUtilities
				.generateControlName(TAControlEnum.CHECKBOX, "Screen Recording"));
		chkScreenRecording.setForeground(Color.BLUE);
		chkScreenRecording.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				onOffScreenRecording();
			}
		});
		ComponentTitledBorder comBorderScreenRecording;
		comBorderScreenRecording = new ComponentTitledBorder(chkScreenRecording,
				this, BorderFactory.createEtchedBorder());
		setBorder(comBorderScreenRecording);

		// The master is still unchecked here, so this clears all three options and the panel
		// starts with recording off.
		onOffScreenRecording();
	}

	/**
	 * This method updates status of Screen Recording checkbox
	 */
	public void updateStatusScreenRecording() {
		// For example, checking only "passed" checks the master, and clearing it again unchecks
		// the master.
		if (!chkScreenRecordingPassed.isSelected()
				&& !chkScreenRecordingFailed.isSelected()
				&& !chkScreenRecordingWarningError.isSelected()) {
			chkScreenRecording.setSelected(false);
		} else
			chkScreenRecording.setSelected(true);
		this.updateUI();
	}

	/**
	 * This method is used to set status of Screen Recording options
	 */
	private void onOffScreenRecording() {
		// Copies the master's new state onto every option, so clicking the master checks or clears
		// all three.
		boolean isSelected = chkScreenRecording.isSelected();
		setOnOffScreenRecording(isSelected);

	}

	/**
	 * Selects or clears all Screen Recording options together.
	 * @param isSelected the new selection state
	 */
	private void setOnOffScreenRecording(boolean isSelected) {
		chkScreenRecordingPassed.setSelected(isSelected);
		chkScreenRecordingFailed.setSelected(isSelected);
		chkScreenRecordingWarningError.setSelected(isSelected);
		// Forces the master enabled even after setEnableScreenRecording(false); the options'
		// enabled state is not touched.
		chkScreenRecording.setEnabled(true);
		chkScreenRecording.setFocusPainted(true);
		chkScreenRecording.setSelected(isSelected);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

	}

	public boolean isScreenRecording() {
		return chkScreenRecording.isSelected();
	}

	public void setScreenRecording(boolean bSelected) {
		// No ActionEvent fires, so the three options are not synced to this value.
		this.chkScreenRecording.setSelected(bSelected);
	}

	public boolean isScreenRecordingPassed() {
		return chkScreenRecordingPassed.isSelected();
	}

	public void setScreenRecordingPassed(boolean bSelected) {
		this.chkScreenRecordingPassed.setSelected(bSelected);
	}

	public boolean isScreenRecordingFailed() {
		return chkScreenRecordingFailed.isSelected();
	}

	public void setScreenRecordingFailed(boolean bSelected) {
		this.chkScreenRecordingFailed.setSelected(bSelected);
	}

	public boolean isScreenRecordingWarningError() {
		return chkScreenRecordingWarningError.isSelected();
	}

	public void setScreenRecordingWarningError(boolean bSelected) {
		this.chkScreenRecordingWarningError.setSelected(bSelected);
	}

	public String getNumberOfKeptIteraction() {
		return this.numberOfKeptIteraction.getText();
	}

	public void setNumberOfKeptIteraction(String number) {
		// The value is not filtered; the digit filter only runs on key events.
		this.numberOfKeptIteraction.setText(number);
	}

	/**
	 * Filters the iteration field in two stages. keyTyped drops any typed character that is not a
	 * digit, backspace or delete. keyReleased then checks the whole text, including pasted text,
	 * and clears it if any non-digit is found, then strips leading zeros; for example, "12x"
	 * becomes "" and "007" becomes "7".
	 */
	KeyListener onlyDigitkeylistener = new KeyListener() {

		@Override
		public void keyTyped(KeyEvent e) {
			// The key char is compared with key codes; VK_BACK_SPACE and VK_DELETE equal the
			// backspace and DEL characters, so those edits are let through.
			char c = e.getKeyChar();
			if (c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE
					&& !Character.isDigit(c)) {
				e.consume();
			}

		}

		@Override
		public void keyReleased(KeyEvent e) {
			TATextField tf = (TATextField) e.getSource();
			String scoure = tf.getText();
			for (int i = 0; i < scoure.length(); i++) {
				if (!Character.isDigit(scoure.toCharArray()[i])) {
					tf.setText("");
					break;
				}
			}
			String filter = removeFirsZerotDigit(scoure);
			if (!scoure.equals(filter)) {
				tf.setText(filter);
			}

		}

		// Strips all leading zeros
		private String removeFirsZerotDigit(String source) {
			// Drops one zero per recursive call, so "000" takes three calls and ends as "", which
			// leaves the field empty.
			if (source.startsWith("0")) {
				source = source.substring(1);
				source = removeFirsZerotDigit(source);
				return source;
			}
			return source;
		}

		@Override
		public void keyPressed(KeyEvent e) {
		}
	};

	/**
	 * Set enable screen recording checkbox option and sub-options
	 * @param bValue Get the boolean value indicating disable or enable
	 */
	public void setEnableScreenRecording(boolean bValue) {
		// The count field is made read-only rather than disabled, so its value stays readable
		// while recording is locked.
		this.chkScreenRecording.setEnabled(bValue);
		this.chkScreenRecordingPassed.setEnabled(bValue);
		this.chkScreenRecordingFailed.setEnabled(bValue);
		this.chkScreenRecordingWarningError.setEnabled(bValue);
		this.numberOfKeptIteraction.setEditable(bValue);
	}
}
