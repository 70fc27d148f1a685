/*
 * Names the new baseline after the picture model's name.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.PictureCheck;

public class AddBaselineService extends AbstractSubmitBaselineService {

	@Override
	protected String generateBaselineName(PictureCheck pictureCheck) {
		return cpPictureModel.getName();
	}

}
