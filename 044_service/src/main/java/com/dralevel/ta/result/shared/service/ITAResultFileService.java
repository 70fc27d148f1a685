package com.dralevel.ta.result.shared.service;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.result.shared.model.ISharedResult;
import com.dralevel.ta.result.shared.model.ISharedResultFolder;

import java.nio.file.Path;

public interface ITAResultFileService extends Reference{
	
	/**
	 * Read and render shared result by .TAResult file
	 * @param filePath: the result file to read
	 * @param project: the project the result belongs to
	 * @param parent: the shared result folder that holds the result
	 * @param dashboard: dashboard flag
	 * @throws Exception
	 */
	void readTAResultFile(Path filePath, Project project, ISharedResultFolder parent, boolean dashboard) throws Exception;

	/**
	 * Returns whether the download succeeded. It declares Throwable, so callers must catch or
	 * rethrow Throwable, not just Exception.
	 */
	boolean download(ISharedResult result) throws Throwable;
}
