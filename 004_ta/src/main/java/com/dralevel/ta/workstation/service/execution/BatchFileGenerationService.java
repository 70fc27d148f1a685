package com.dralevel.ta.workstation.service.execution;

import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.execution.model.BatchFileInfo;

/**
 * Service reference that generates a batch file described by a BatchFileInfo.
 */
public interface BatchFileGenerationService extends Reference {
	/**
	 * Generate Batch File
	 * @param batchFileInfo
	 * @throws Exception 
	 */
	public boolean generateBatchFile(BatchFileInfo batchFileInfo) throws Exception;
}
