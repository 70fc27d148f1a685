/*
 * Offers one choice for a new baseline image: a checkbox to pass the check and overwrite the
 * baseline, and a Save button enabled only while the box is ticked. Both controls send actions to
 * the inherited handling of TACPOptionPanel, and the checkbox carries PASSED_OVERRIDE_BASELINE as
 * its action command. updateStatus resets the panel for each baseline shown; when the parent
 * picture check may not be modified, it shows the stored choice and disables the panel.
 */
package com.dralevel.ta.checkpicture.ui.components.panel;

import com.dralevel.ta.checkpicture.ui.components.TACPOptionPanelType;
import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * For a New Baseline Image: The Panel is used to overwrite the current Baseline
 * of a checkpicture command
 * 
 * 
 */
public class TACPOptionChangeForBaselinePanel extends TACPOptionPanel {
	private static final long serialVersionUID = -4385018672690490997L;

	private JCheckBox ckbOverwriteBaseline;

	@Override
	public void initialize() {
		this.setLayout(new TALayout());

		// btnSave is inherited from TACPOptionPanel, and its clicks go to this panel's action
		// handling.
		btnSave = new JButton("Save");
		btnSave.setSize(30, 22);
		btnSave.addActionListener(this);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(btnSave);
		buttonPanel.add(Box.createHorizontalGlue());

		Insets insets = new Insets(0, 2, 0, 2);

		ckbOverwriteBaseline = new JCheckBox(
				CPResource.getString("CAPTION_PASS_OVERWRITE_BASELINE"));
		ckbOverwriteBaseline.addActionListener(this);
		ckbOverwriteBaseline.setActionCommand(CPStatus.PASSED_OVERRIDE_BASELINE
				.toString());
		// Keeps Save in step with the tick, so saving is possible only while the overwrite choice
		// is selected.
		ckbOverwriteBaseline.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				AbstractButton abstractButton = (AbstractButton) e.getSource();

				if (abstractButton != null && abstractButton.isSelected()) {
					btnSave.setEnabled(true);
				} else {
					btnSave.setEnabled(false);
				}
			}
		});

		this.add(ckbOverwriteBaseline, TALayout.singleRow(0, 0, insets));
		this.add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0, insets));
		this.add(buttonPanel, TALayout.singleRow(0, 1, insets));

		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	}

	/**
	 * The box is cleared first so a tick never carries over from a previous baseline. For a locked
	 * parent it then shows whether this baseline was already passed with overwrite, and the whole
	 * panel is disabled. The parent must be a CPPictureCheckModel, as it is cast without a check.
	 */
	@Override
	public void updateStatus(CPPictureModel baseline) {
		CPPictureCheckModel parent = ((CPPictureCheckModel) baseline
				.getParent());
		ckbOverwriteBaseline.setSelected(false);

		if (parent.isNotAllowModifying()) {
			ckbOverwriteBaseline
					.setSelected(baseline.getModifiedStatus() == CPStatus.PASSED_OVERRIDE_BASELINE);
			setEnabled(false);
		}

		/* Disable Save button until baseline is modified */
		btnSave.setEnabled(false);
	}

	@Override
	public TACPOptionPanelType getPanelType() {
		return TACPOptionPanelType.CHANGE_BASELINE;
	};
}
