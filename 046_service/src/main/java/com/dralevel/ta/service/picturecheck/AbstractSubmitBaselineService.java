/*
 * Adds the picture as a new baseline of the current entity, which is cast to PictureCheck. The
 * response carries the generated baseline name even when the file check fails.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.model.checkpicture.ImportPictureResponse;

public abstract class AbstractSubmitBaselineService extends AbstractPictureCheckService {

	@Override
	public ImportPictureResponse doSubmit() {
		ImportPictureResponse response = new ImportPictureResponse();
		if (isFileExist(response)) {
			response = addBaseLine((PictureCheck) entity);
		}
		response.setPictureName(generateBaselineName((PictureCheck) entity));
		return response;
	}

}
