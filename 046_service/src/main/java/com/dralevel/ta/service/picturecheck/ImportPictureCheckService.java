/*
 * The picture check is named after the picture file minus its last four characters ("b.jpg" gives
 * "b"), or empty without a file; the baseline uses the given check's suggestion, falling back to
 * that file name.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.PictureCheck;

import java.io.File;

public class ImportPictureCheckService extends AbstractSubmitPictureService {
	
	@Override
	protected String generatePictureCheckName() {
		File pictureFile = cpPictureModel.getPictureFile();
		return ((pictureFile != null) ? pictureFile.getName().substring(0, pictureFile.getName().length() - 4) : "");
	}
	
	@Override
	protected String generateBaselineName(PictureCheck pictureCheck) {
		File pictureFile = cpPictureModel.getPictureFile();
		return ((pictureCheck != null) ? pictureCheck.suggestBaselineName() : (pictureFile.getName().substring(0, pictureFile.getName().length() - 4)));
	}
	
}
