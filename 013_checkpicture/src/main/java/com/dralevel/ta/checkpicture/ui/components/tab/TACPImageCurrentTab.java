package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;

import java.io.File;

/**
 * The Class TACPImageCurrentTab contains a scroller and current picture.
 */
public class TACPImageCurrentTab extends TACPImageScrollerTab {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5332138678779150095L;

	/**
	 * Update the current picture in the Tab panel.
	 */
	@Override
	public void updateUI(CPModel model) {
		if (model == null) {
			return;
		}

		File curPictureFile = null;
		// Same mapping as TACPImageComparatorTab.setImages. For other types curPictureFile stays
		// null and updatePicture clears the picture.
		switch (model.getType()) {
		case CP_PICTURECHECK:
			curPictureFile = ((CPPictureModel) model).getPictureFile();
			break;
		case CP_BASELINE:
			curPictureFile = ((CPPictureModel) model.getParent()).getPictureFile();
			break;
		default:
			break;
		}

		updatePicture(curPictureFile);
	}

}
