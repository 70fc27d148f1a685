package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.PictureCheck;

import java.io.File;

public class ImportBaselineFromZipService extends AbstractSubmitBaselineService {
	
	/**
	 * This suggests name of the baseline from the picture file name, without its extension
	 */
	@Override
	protected String generateBaselineName(PictureCheck pictureCheck) {
		File pictureFile = cpPictureModel.getPictureFile();
		// The name without its last four characters, e.g. "login.png" gives "login"; no file gives
		// "".
		return ((pictureFile != null) ? pictureFile.getName().substring(0, pictureFile.getName().length() - 4) : "");
	}
}
