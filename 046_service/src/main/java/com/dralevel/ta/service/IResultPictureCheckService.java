/*
 * Declares picture-check queries on results: loading check data for a result entity, listing a
 * result's unverified checks, and testing a sub-result's checks.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

import java.util.List;

public interface IResultPictureCheckService {

	boolean getPictureCheckData(ResultEntity resultEntity) throws Exception;
	
	List<CPPictureCheckModel> getListUnverifyPictureChecks(Result result);
	
	boolean checkVerifiedPictureChecksBySubResultEntity(ResultEntity subResultEntity);

}
