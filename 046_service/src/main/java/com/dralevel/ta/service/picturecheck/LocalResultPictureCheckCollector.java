/*
 * Builds picture-check test module models from a local master result file. That file comes from
 * setMasterResultFile or from getResultInfo, which reads it out of the result's project result
 * tree. It must be set before loadResultToCPModel, which returns null otherwise. Loading scans the
 * brief results for the requested runID, parses that run's verify data once, and adds the module
 * under the given root or a new summary root.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.masterfile.AbstractBriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.io.File;
import java.io.FileNotFoundException;

public class LocalResultPictureCheckCollector extends AbstractResultPictureCheckCollector {
	
	private MasterResultFile masterResultFile = null;
	
	public void setMasterResultFile(MasterResultFile masterResultFile) {
		this.masterResultFile = masterResultFile;
	}
	
	/************************************************************************************************/
	/* Overriding methods */
	/************************************************************************************************/
	
	@Override
	protected CPTestModuleModel initCPTestModuleModel(CPModel parentModel, String pathResult, File verifyPCFile, String runID) throws FileNotFoundException {
		return new CPTestModuleModel(parentModel, runID, pathResult, verifyPCFile.getAbsolutePath());
	}
	
	@Override
	protected void getResultInfo(Result result) {
		// A null result keeps whatever master file the setter already stored.
		if(result == null) return;
			
		masterResultFile = ((LocalResults) result.getProject().getResultTree().getLocalResults()).getMasterFile();
	}
	
	/**
	 * Active this to load data from LocalResult
	 */
	@Override
	public CPModel loadResultToCPModel(CPModel parentModel, String runID) throws FileNotFoundException {
		CPModel rootModel = parentModel;
		
		if (masterResultFile == null) {
			logger.warn("[loadResultToCPModel] Invalid input: {} | {}", masterResultFile, runID);
			return null;
		}
			
		//check if node is already existed
		if (rootModel == null) rootModel = new CPSummaryResultModel(masterResultFile, "Master Result");
		
		//trying to parse data
		for (AbstractBriefResult brief : masterResultFile.getBriefResults()) {
			// Only briefs whose runID equals the requested one are parsed; a blank runID matches
			// none, so the root comes back unchanged.
			if (StringUtils.isNotBlank(runID) && runID.equals(brief.runID)) {
				try {
		        	//process child node
		        	if (!loadedResult.containsKey(runID)) {
		        		// The outcome is cached under runID even when null, so a run that yielded
		        		// nothing is not parsed again.
		        		CPTestModuleModel testModuleResult = parseVerifyPicInfo(rootModel, brief.pathResult, brief.szResultName, runID);
		        		
		        		//register for avoid parsing again
		        		loadedResult.put(runID, testModuleResult);
		        		
		        		if (testModuleResult != null) {
		        			rootModel.addChild(testModuleResult);
		        		}
		        	}
				} catch (Exception e) {
					// Failures drop the run from the tree and are logged only in debug mode.
					if (LoggerUtils.isDebugMode()) {
						logger.debug("<loadResultToCPModel> skipped by ", e);
					}
				}
			}
		}

		return rootModel;
	}
	
}
