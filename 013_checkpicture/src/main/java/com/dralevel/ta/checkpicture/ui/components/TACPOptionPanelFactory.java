/*
 * Chooses which option panel to show for a selected picture-check or baseline model, based on its
 * modified and native statuses. The three panels are built once in a static block and then shared.
 * Each call returns one of these same instances after replacing its model via setModel, so two
 * calls never yield independent panels.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionChangeForBaselinePanel;
import com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionChangePanel;
import com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionInitialPanel;
import com.dralevel.ta.checkpicture.ui.components.panel.TACPOptionPanel;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import java.util.HashMap;
import java.util.Map;

public class TACPOptionPanelFactory {
	private static Map<TACPOptionPanelType, TACPOptionPanel> maps = new HashMap<TACPOptionPanelType, TACPOptionPanel>();

	static {
		maps.put(TACPOptionPanelType.INITIAL, new TACPOptionInitialPanel());
		maps.put(TACPOptionPanelType.CHANGE_OPTION, new TACPOptionChangePanel());
		maps.put(TACPOptionPanelType.CHANGE_BASELINE,
				new TACPOptionChangeForBaselinePanel());
	}

	public static TACPOptionPanel createPanel(CPModel model) {

		if (model == null) {
			return null;
		}
		CPPictureCheckModel selectedCP = null;
		CPBaselineModel selectedBL = null;
		TACPOptionPanel panel = null;

		if (model.getType() == CPModelType.CP_PICTURECHECK) {
			selectedCP = (CPPictureCheckModel) model;

			// INITIAL gets the initial panel. PASSED returns null when natively PASSED and the
			// initial panel when natively INITIAL; any other native status falls out of the switch
			// to the change-option panel, as every other modified status does.
			switch (selectedCP.getModifiedStatus()) {
			case INITIAL:
				panel = maps.get(TACPOptionPanelType.INITIAL);
				panel.setModel(selectedCP);
				return panel;
			case PASSED:
				if (selectedCP.getNativeStatus() == CPStatus.PASSED) {
					return null;
				}
				if (selectedCP.getNativeStatus() == CPStatus.INITIAL) {
					panel = maps.get(TACPOptionPanelType.INITIAL);
					panel.setModel(selectedCP);
					return panel;
				}
			}
			panel = maps.get(TACPOptionPanelType.CHANGE_OPTION);
			panel.setModel(selectedCP);

		} else if (model.getType() == CPModelType.CP_BASELINE) {
			selectedBL = (CPBaselineModel) model;
			// A baseline's parent is cast to a picture check. A parent whose modified status is
			// PASSED while its native status is INITIAL gets the initial panel bound to the
			// parent; otherwise the baseline panel is bound to the baseline.
			CPPictureCheckModel pc = (CPPictureCheckModel) model.getParent();
			if (pc.getModifiedStatus() == CPStatus.PASSED
					&& pc.getNativeStatus() == CPStatus.INITIAL) {
				panel = maps.get(TACPOptionPanelType.INITIAL);
				panel.setModel(pc);
			} else {
				panel = maps.get(TACPOptionPanelType.CHANGE_BASELINE);
				panel.setModel(selectedBL);
			}

		}
		// Null is returned for a null model and for model types other than the two handled.
		return panel;
	}
}
