/*
 * Names the check after the picture model and its baseline by the check's suggested name, falling
 * back to the model name without a check.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.PictureCheck;

public class AddPictureCheckService extends AbstractSubmitPictureService {
	@Override
	protected String generatePictureCheckName() {
		return cpPictureModel.getName();
	}

	@Override
	protected String generateBaselineName(PictureCheck pictureCheck) {
		return pictureCheck != null ? pictureCheck.suggestBaselineName() : cpPictureModel.getName();
	}
}
