/*
 * Builds picture-check test module models from repository result entities. getResultInfo walks a
 * result's entity and all its sub-entities into a runID-to-entity map. loadResultToCPModel looks
 * up a runID there, fetches and unpacks the run's picture check data from the server when the
 * result folder lacks a PictureCheck folder, and parses the run's .exi detail file. Each runID is
 * parsed once through loadedResult, and getResultInfo must run first or every lookup misses.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPSummaryResultModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepoResultPictureCheckCollector extends AbstractResultPictureCheckCollector {
	/**
	 * Filled by getResultInfo; entries accumulate across calls and a later entity with the same
	 * runID replaces the earlier one.
	 */
	private Map<String, ResultEntity> resultMap = new HashMap<String, ResultEntity>();
	
	/************************************************************************************************/
	/* Private functions */
	/************************************************************************************************/
	
	private void buildMapResults(Result result) {
		if (result == null) return;
		
		String resultEntityId = result.getEntityId();
		Project project = result.getProject();
		// The entity is found by the result's entity id and treated as a ResultEntity; an unknown
		// id leaves the map as it is.
		Entity resultEntity = project.getEs().getEntity(resultEntityId);
		
		if (resultEntity == null) return; 
		buildMapResult((ResultEntity) resultEntity);
	}
	
	/**
	 * Records this entity under its run ID setting, then recurses into every sub-result entity, so
	 * the whole result tree is reachable by runID.
	 */
	private void buildMapResult(ResultEntity resultEntity) {
		if (resultEntity == null) return;
		
		String runID = resultEntity.getSetting(resultEntity.getTypes().sRunID);
		resultMap.put(runID, resultEntity);

		List<ResultEntity> lstResultEnties = resultEntity.getAllSubResultEntities();
		if (lstResultEnties == null) return;
		
		for (ResultEntity resultEntityTemp : lstResultEnties) {
			buildMapResult(resultEntityTemp);
		}
	}
	
	/************************************************************************************************/
	/* Overriding functions */
	/************************************************************************************************/
	
	@Override
	protected CPTestModuleModel initCPTestModuleModel(CPModel parentModel, String pathResult,
			File verifyPCFile, String runID) throws FileNotFoundException {
		// The detail file's parent folder becomes the result folder, and the verify file is stored
		// as a File.
		CPTestModuleModel testmodule = new CPTestModuleModel(parentModel, runID);
		
		File resultDetailFile = new File(pathResult);
		testmodule.setResultDetail(resultDetailFile);
		testmodule.setResultFolder(resultDetailFile.getParentFile());
		testmodule.setPictureCheckDataFile(verifyPCFile);
		
		return testmodule;
	}
	
	@Override
	protected void getResultInfo(Result result) {
		buildMapResults(result);
	}
	
	@Override
	protected CPModel loadResultToCPModel(CPModel parentModel, String runID) throws FileNotFoundException {
		// Without a caller root, a summary root with no master file is made, so this method never
		// returns null.
		CPModel rootModel = parentModel;
		
		//check if node is already existed
		if (rootModel == null) rootModel = new CPSummaryResultModel(null, "Master Result");
		
        // Blank or unmapped run IDs return the root untouched.
        if (StringUtils.isBlank(runID)) return rootModel;

        //check for result Entity with runID
        ResultEntity tempResultEntity = resultMap.get(runID);
        if (tempResultEntity == null) return rootModel;	
        //trying to parse data
        try {
        	//process child node
        	if (!loadedResult.containsKey(runID)) {
        		// The detail file is the entity name plus ".exi" inside its result folder, so name
        		// T gives T.exi.
        		File resultFolder = tempResultEntity.getResultFolder();
        		
        		String resultName = tempResultEntity.getName();
        		String resultFile = resultFolder.getAbsolutePath() + TAConst.FILE_SEPERATOR + resultName + ".exi";
        		
        		String pictureCheckFolder = resultFolder.getAbsolutePath() + TAConst.FILE_SEPERATOR + "PictureCheck";
        		File pictureFolderFile = new File(pictureCheckFolder);
        		// Data is fetched only when the PictureCheck folder is missing; an existing folder
        		// is reused, and the fetch result is ignored, so parsing runs either way.
        		if (!pictureFolderFile.exists()) {
        			getPictureCheckData(tempResultEntity);
        		}
        		// The outcome is cached under runID even when null, so later calls skip this run.
        		CPTestModuleModel testModuleResult = parseVerifyPicInfo(rootModel, resultFile, resultName, runID);

        		//register for avoid parsing again
        		loadedResult.put(runID, testModuleResult);
        		
        		if (testModuleResult != null) {
        			rootModel.addChild(testModuleResult);
        		}
        	}
		} catch (Exception e) {
			// Any failure is logged at debug level and the root is returned without this run.
			logger.debug("<loadResultToCPModel> skipped by ", e);
		}

		return rootModel;
	}

	/**
	 * Recreates the entity's PictureCheck folder, asks its server for the picture check archive
	 * and extracts it there. Returns false if the folder cannot be made, the reply is missing or
	 * not ok, or extraction fails, and true for a null entity.
	 */
	private boolean getPictureCheckData(ResultEntity resultEntity) {
		boolean result = true;
		if (resultEntity == null) return result;
		File resultFolder = resultEntity.getResultFolder();
		
		String outputResult = resultFolder.getAbsolutePath() + TAConst.FILE_SEPERATOR + "PictureCheck";
		File pictureCheckFolder = new File(outputResult);
		// Deleting first leaves the folder holding only this archive's contents.
		if (pictureCheckFolder.exists()) FileUtil.deleteDir(pictureCheckFolder);
		if (!FileUtil.haveFolder(pictureCheckFolder, "picture check folder")) {
			logger.error("picture check folder cannot create");
			return false;
		}

		// The request carries the action name, the server's session id and database name and the
		// entity id, with seq fixed at 1.
		TAMessage message = new TAMessage();

		message.addArgument("actionname", "get picture check data");

		message.addArgument("sessionid", resultEntity.getServer().getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbname", resultEntity.getServer().getDBName());
		message.addArgument("entityid", resultEntity.getId());

		// The reply replaces the request; its picturechecksfile argument is the archive to unpack.
		message = resultEntity.getServer().getEntityService().getDBServices().commandMessage(message);
		if (message != null && message.isOk()) {
			File pictureFile = message.getArgumentAsFile("picturechecksfile");
			try {
				CompressUtils.extractArchive(pictureFile, outputResult);
			} catch (Exception e) {
				logger.error("Copy picture check data exception", e);
				result = false;
			} finally {
				if (pictureFile != null)
					FileUtil.deleteFile(pictureFile);
			}
			return result;
		} else {
			logger.error("Have some problems when getting picture check data from repo");
			return false;
		}

	}
}
