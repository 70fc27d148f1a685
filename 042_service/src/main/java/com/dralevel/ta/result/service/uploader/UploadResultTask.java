/*
 * Adds one result to a destination through ResultEntityService.addToRepository inside a Callable,
 * so the work can run on an executor and yield the list of upload responses.
 */
package com.dralevel.ta.result.service.uploader;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.model.ClientMode;
import com.dralevel.ta.result.model.upload.UploadResultResponse;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 
 * Task that uploads a result to the destination repository
 *
 */
public class UploadResultTask implements Callable<List<UploadResultResponse>> {
	private Result result;
	private Entity destination;

	public UploadResultTask(Result result, Entity destination) {
		this.result = result;
		this.destination = destination;
	}

	@Override
	public List<UploadResultResponse> call() throws Exception {
		// Passes null, the Workstation client mode, true and the destination's project id; a
		// destination without a project throws NullPointerException here.
		return ResultEntityService.addToRepository(result, destination, null, ClientMode.Workstation.toString(), true, destination.getProject().getId());
	}
}
