/*
 * Runs ResultEntityService.updateToRepository for one result, destination and picture-check info
 * inside a Callable, so the update can be submitted to an executor and its single response read
 * from the returned future.
 */
package com.dralevel.ta.result.service.uploader;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.model.ClientMode;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;
import com.dralevel.ta.result.model.upload.UploadResultResponse;

import java.util.concurrent.Callable;

public class UpdateResultTask implements Callable<UploadResultResponse> {
	private Result result;
	private Entity destination;
	private ResultPictureModel resultPictureCheckInfo;

	public UpdateResultTask(Result result, Entity destination, ResultPictureModel resultPictureCheckInfo) {
		this.result = result;
		this.destination = destination;
		this.resultPictureCheckInfo = resultPictureCheckInfo;
	}

	@Override
	public UploadResultResponse call() throws Exception {
		// The client mode is always Workstation, whatever the caller, and any exception from the
		// service reaches the caller through the future.
		return ResultEntityService.updateToRepository(result, destination, resultPictureCheckInfo, ClientMode.Workstation.toString());
	}

}
