package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.TACPOptionPanelType;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The Class TACPOptionChangePanel.
 */
public class TACPOptionChangePanel extends TACPOptionPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -4385018672690490997L;

	/** The radio button Fail */
	private JRadioButton rdoFail;

	/** The radio button PassNewBaseline */
	private JRadioButton rdoPassNewBaseline;

	/** The radio button PassKeepBaseline */
	private JRadioButton rdoPassKeepBaseline;

	/** The radio button PassSaveAsBaseline */
	private JRadioButton rdoPassSaveAsBaseline;

	/** The group of the radio buttons */
	private ButtonGroup groupButton;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#
	 * initialize()
	 */
	@Override
	public void initialize() {
		// Runs from the TACPOptionPanel constructor, before this class's field initializers. An
		// initializer added to any field set here would overwrite the value after this method
		// returns.
		this.setLayout(new TALayout());
		// The group must exist before initRadioButton, which adds every button to it so only one
		// option is selected at a time.
		groupButton = new ButtonGroup();
		// Each action command is a CPStatus constant's text. TACPOptionPanel.actionPerformed turns
		// it back with CPStatus.valueOf, so the two must stay in step.
		rdoFail = initRadioButton(CPResource.getString("CAPTION_FAIL"), CPStatus.FAIL_CONFIRM.toString());
		rdoPassNewBaseline = initRadioButton(CPResource.getString("CAPTION_PASS_NEW_BASELINE"),
				CPStatus.PASSED_NEW_BASELINE.toString());
		rdoPassKeepBaseline = initRadioButton(CPResource.getString("CAPTION_PASS_KEEP_BASELINE"),
				CPStatus.PASSED_WITHOUT_BASELINE.toString());
		rdoPassSaveAsBaseline = initRadioButton(CPResource.getString("CAPTION_PASS_SAVEAS_BASELINE"),
				CPStatus.PASSED_ADD_VARIATION.toString());

		// Fills the inherited btnSave. TACPOptionPanel commits only when the event source is this
		// button; the radio buttons only record a status.
		this.btnSave = new JButton("Save");

		btnSave.setSize(30, 22);
		btnSave.addActionListener(this);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(btnSave);
		buttonPanel.add(Box.createHorizontalGlue());

		Insets insets = new Insets(0, 2, 0, 2);
		// The options take rows 1 to 4 of column 0, and the Save row goes below them at row 5.
		addRadioButton(rdoFail, insets, 1);
		addRadioButton(rdoPassNewBaseline, insets, 2);
		addRadioButton(rdoPassKeepBaseline, insets, 3);
		addRadioButton(rdoPassSaveAsBaseline, insets, 4);

		// on Linux, the radio buttons use the font of the save button.
		if (OSUtils.isLinux()) {
			// The radio buttons use the Save button's font on Linux only; other platforms keep
			// their default fonts.
			Font f = this.btnSave.getFont();

			rdoFail.setFont(f);
			rdoPassNewBaseline.setFont(f);
			rdoPassKeepBaseline.setFont(f);
			rdoPassSaveAsBaseline.setFont(f);

		}

		this.add(buttonPanel, TALayout.singleRow(0, 5, insets));

		this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	}

	/**
	 * Create radio button
	 * 
	 * @param text
	 *            the option text
	 * @param actionCommand
	 *            the action command
	 * @return the radio button
	 */
	private JRadioButton initRadioButton(String text, String actionCommand) {
		JRadioButton rdo = new JRadioButton(text);
		rdo.addActionListener(this);
		rdo.setActionCommand(actionCommand);
		groupButton.add(rdo);
		return rdo;
	}

	/**
	 * Add radio button to panel
	 * 
	 * @param rdo
	 *            the radio button
	 * @param insets
	 *            To add margins to layout
	 * @param row
	 *            The position row of radio button in panel
	 */
	private void addRadioButton(JRadioButton rdo, Insets insets, int row) {
		// The glue in column 1 keeps the radio button against the left edge.
		this.add(rdo, TALayout.singleRow(0, row, insets));
		this.add(Box.createHorizontalGlue(), TALayout.singleRow(1, row, insets));
	}

	/**
	 * Select option.
	 * 
	 * @param opt
	 *            the status of image
	 */
	public void selectOption(CPStatus opt) {
		// opt must not be null, since a switch on a null enum throws NullPointerException. UNKNOWN
		// and FAILED fall through to FAIL_CONFIRM and also make FAIL_CONFIRM the status that Save
		// will commit.
		switch (opt) {
		case UNKNOWN:
		case FAILED:
			rdoFail.setSelected(true);
			modifiedStatus = CPStatus.FAIL_CONFIRM;
		case FAIL_CONFIRM:
			rdoFail.setSelected(true);
			break;
		case PASSED_NEW_BASELINE:
			rdoPassNewBaseline.setSelected(true);
			break;
		case PASSED_WITHOUT_BASELINE:
			rdoPassKeepBaseline.setSelected(true);
			break;
		case PASSED_ADD_VARIATION:
			rdoPassSaveAsBaseline.setSelected(true);
			break;
		// Any other status, such as PASSED, leaves the current selection unchanged.
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#updateStatus
	 * (com.dralevel.ta.model.checkpicture.CPPictureModel)
	 */
	@Override
	public void updateStatus(CPPictureModel pictureModel) {
		// Only picture-check models update this panel; any other model leaves its state as it was.
		if (pictureModel.getType() == CPModelType.CP_PICTURECHECK) {
			// This must run before selectOption, which replaces UNKNOWN or FAILED with
			// FAIL_CONFIRM.
			this.modifiedStatus = pictureModel.getModifiedStatus();
			this.selectOption(pictureModel.getModifiedStatus());

			// Save stays disabled while the check does not allow modifying.
			btnSave.setEnabled(!((CPPictureCheckModel) pictureModel).isNotAllowModifying());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#getPanelType
	 * ()
	 */
	@Override
	public TACPOptionPanelType getPanelType() {
		return TACPOptionPanelType.CHANGE_OPTION;
	}

}
