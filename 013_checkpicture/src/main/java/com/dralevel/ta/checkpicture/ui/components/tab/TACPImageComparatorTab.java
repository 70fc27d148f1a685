package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;

import java.io.File;

import javax.swing.Icon;

/**
 * The Class TACPImageComparatorTab.
 */
public abstract class TACPImageComparatorTab extends TACPAbstractTab {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -5266062088417558052L;

	/** The current image. */
	protected File currentImage;

	/**
	 * Sets the icon.
	 * 
	 * @param icon
	 *            the new icon
	 */
	public void setIcon(Icon icon) {
		// A null icon is ignored, so callers clear lblPicture directly.
		if (lblPicture == null || icon == null) {
			return;
		}

		lblPicture.setIcon(icon);
	}

	/**
	 * Sets the current image from the model.
	 * 
	 * @param model
	 *            the model
	 */
	protected void setImages(CPModel model) {
		if (model == null) {
			return;
		}
		// Reset first so that a model of another type leaves no current image. A null model keeps
		// the previous one.
		this.currentImage = null;
		switch (model.getType()) {
		case CP_PICTURECHECK:
			this.currentImage = ((CPPictureModel) model).getPictureFile();
			break;
		case CP_BASELINE:
			// A baseline shows its parent's picture, so the parent must be a CPPictureModel.
			this.currentImage = ((CPPictureModel) model.getParent()).getPictureFile();
			break;
		default:
			break;
		}
	}

	/**
	 * Validate images.
	 * 
	 * @return true, if successful
	 */
	protected boolean validateImages() {
		// Both files must be set and present on disk before a comparison runs.
		if (this.currentImage == null || !this.currentImage.exists() || this.baselineImage == null || !this.baselineImage.exists()) {
			return false;
		}
		return true;
	}
}
