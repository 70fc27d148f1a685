/*
 * Shows the file last given to setBaselineImage, and a null model leaves the current picture as it
 * is.
 */
package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.model.checkpicture.CPModel;

public class TACPImageBaselineTab extends TACPImageScrollerTab {
	private static final long serialVersionUID = 1L;

	public void updateUI(CPModel model) {
		if (model == null) {
			return;
		}
		updatePicture(baselineImage);
	}
}
