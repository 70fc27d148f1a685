/*
 * Offers the first verdict on a picture check through a Pass and a Fail button, whose action
 * commands carry CPStatus.PASSED and CPStatus.FAIL_CONFIRM as text. The base TACPOptionPanel
 * constructor calls initialize, so both buttons exist before any other method here runs. A click
 * turns the command back into a status and hands it to the inherited no-argument actionPerformed,
 * which validates it, stores it on the model and notifies observers. updateStatus decides whether
 * either button can be clicked.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.TACPOptionPanelType;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Class for CPOptionInitialPanel panel on UI of Check Picture tool.
 */

public class TACPOptionInitialPanel extends TACPOptionPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1061314128629734116L;

	/** The button pass. */
	private JButton btnPass;

	/** The button fail. */
	private JButton btnFail;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#initialize()
	 */
	@Override
	public void initialize() {
		// Runs from the superclass constructor; these fields have no initializers, so the values
		// assigned here survive the rest of this subclass's construction.
		btnPass = new JButton(CPResource.getString("BUTTON_PASS"));
		btnFail = new JButton(CPResource.getString("BUTTON_FAIL"));

		btnPass.setSize(60, 22);
		btnFail.setSize(60, 22);

		btnPass.addActionListener(this);
		btnPass.setActionCommand(CPStatus.PASSED.toString());
		btnFail.addActionListener(this);

		btnPass.setMnemonic('P');
		btnFail.setMnemonic('F');

		// FAIL_CONFIRM, unlike PASSED, is exempt from the login step in validateStatus, so failing
		// a picture needs no database credentials.
		btnFail.setActionCommand(CPStatus.FAIL_CONFIRM.toString());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new TALayout());
		buttonPanel.add(btnPass, TALayout.singleRow(0, 0));
		buttonPanel.add(btnFail, TALayout.singleRow(1, 0));
		buttonPanel.add(Box.createHorizontalGlue(), TALayout.singleRow(2, 0));
		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.CENTER);
	}

	/**
	 * Update gui.
	 * 
	 * @param bPassStatus
	 *            the b pass status
	 * @param bFailStatus
	 *            the b fail status
	 */
	public void updateGUI(boolean bPassStatus, boolean bFailStatus) {
		btnPass.setEnabled(bPassStatus);
		btnFail.setEnabled(bFailStatus);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#updateStatus(com.dralevel.ta
	 * .model.checkpicture.CPPictureModel)
	 */
	@Override
	public void updateStatus(CPPictureModel pictureModel) {
		// Both buttons are enabled only for a picture-check node that permits modification; a
		// baseline node or a locked check disables both.
		if (pictureModel.getType() == CPModelType.CP_PICTURECHECK
				&& !((CPPictureCheckModel) pictureModel).isNotAllowModifying()) {
			updateGUI(true, true);
		} else {
			updateGUI(false, false);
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
		return TACPOptionPanelType.INITIAL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel#actionPerformed(java
	 * .awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Overrides the base handler, which commits only for btnSave; this panel never creates a
		// save button, so each click commits at once.
		modifiedStatus = CPStatus.valueOf(e.getActionCommand());
		super.actionPerformed();
	}
}
