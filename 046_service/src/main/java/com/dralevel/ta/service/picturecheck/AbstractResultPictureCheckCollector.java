/*
 * Builds a picture-check model tree from the stored data of a test result. collect first calls
 * getResultInfo and then loadResultToCPModel with no parent and the result's id.
 * parseVerifyPicInfo reads a JSON file and turns its top-level "test module" object into a module
 * model. It then converts the children recursively, switching on their "TAType". loadedResult is
 * looked up by run id, so a sub run that has already been loaded is moved under its new parent
 * instead of being read again.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestCaseModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractResultPictureCheckCollector {

	protected Logger logger = LoggerUtils.getLogger("AbstractResultPictureCheckCollector"); //$NON-NLS-1$
	/**
	 * Maps a run id to the module model loaded for it; only loadSubRunToModel reads it here.
	 */
	protected Map<String, CPTestModuleModel> loadedResult = new HashMap<>();

	public CPModel collect(Result result) throws FileNotFoundException {
		getResultInfo(result);
		return this.loadResultToCPModel(null, result.getId());
	}

	protected abstract CPTestModuleModel initCPTestModuleModel(CPModel parentModel, String pathResult, File verifyPCFile, String runID) throws FileNotFoundException;

	protected abstract void getResultInfo(Result result);

	protected abstract CPModel loadResultToCPModel(CPModel parentModel, String runId) throws FileNotFoundException;

	/**
	 * Builds the default data path beside the result file, for example "/r/run1/result.xml" gives
	 * "/r/run1/PictureCheck/verify.dat". The subclass builds the module, and the check below uses
	 * the module's own data file. Returns null when that file is missing or its JSON is not a
	 * "test module" (case ignored).
	 */
	protected CPTestModuleModel parseVerifyPicInfo(CPModel parentModel, String pathResult, String resultName, String runID) throws Exception {

		File resultFile = new File(pathResult);
		File picFolder = new File(resultFile.getParent(), "PictureCheck");
		File verifyPCFile = new File(picFolder, "verify.dat");

		CPTestModuleModel moduleModel = initCPTestModuleModel(parentModel, pathResult, verifyPCFile, runID);

		File pictureCheckDataFile = moduleModel.getPictureCheckDataFile();
		moduleModel.setName(resultName);
		if (pictureCheckDataFile == null || !pictureCheckDataFile.exists()) {
			if (LoggerUtils.isDebugMode()) {
				logger.debug("No need to load {} - {} because of missing verify.dat", resultName, runID);
			}
			return null;
		}

		JSONObject cpObject = CPJSONService.readJSONFromFile(pictureCheckDataFile);
		if (cpObject == null || !cpObject.has("TAType") || !cpObject.getString("TAType").equalsIgnoreCase("test module")) {
			logger.error("<Reading JSON file> invalid object: {}", cpObject == null ? null : cpObject.toString(2));
			return null;
		}
		// Each top-level key except "children" is copied as a string property; the children become
		// model nodes below.
		Iterator<?> keys = cpObject.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (!key.equals("children")) { //$NON-NLS-1$
				moduleModel.setProperty(key, cpObject.get(key).toString());
			}
		}

		if (cpObject.has("children")) { //$NON-NLS-1$
			JSONArray lstChildren = cpObject.getJSONArray("children"); //$NON-NLS-1$
			for (int i = 0; i < lstChildren.length(); i++) {
				convertJsonToCPModel(moduleModel, lstChildren.getJSONObject(i));
			}
		}
		return moduleModel;
	}

	/**
	 * Test cases and picture checks are attached to the parent here. A sub run is returned without
	 * attaching, so loadSubRunToModel handles it. Test modules, baselines and unknown types are
	 * ignored. A JSON error, such as a missing "TAName", is logged and yields null.
	 */
	private CPModel convertJsonToCPModel(CPModel parentModel, JSONObject jsonObject) {
		if (jsonObject == null || !jsonObject.has("TAType")) {
			return null;
		}

		CPModel model = null;

		try {
			String taType = jsonObject.getString("TAType");
			switch (taType) {
				case "test case":
					model = loadTestCaseToModel(parentModel, jsonObject);
					break;
				case "picture check":
					model = loadPictureCheckToModel(parentModel, jsonObject);
					break;
				case "sub run":
					return loadSubRunToModel(parentModel, jsonObject);
				case "test module":
				case "baseline": //$NON-NLS-1$
				default:
					return model;
			}
		} catch (Exception e) {
			logger.error("<convertJsonToCPModel>", e);
		}

		if (model != null) {
			parentModel.addChild(model);
		}
		return model;
	}

	/**
	 * "TAName" and "TAID" are required, because getString throws when they are absent. Children
	 * are converted against parentModel, not pcModel, so they become siblings of the check and are
	 * attached before the check itself.
	 */
	private CPModel loadPictureCheckToModel(CPModel parentModel, JSONObject jsonObject) {
		CPPictureCheckModel pcModel = new CPPictureCheckModel(parentModel);
		pcModel.setName(jsonObject.getString("TAName")); //$NON-NLS-1$
		pcModel.setId(jsonObject.getString("TAID")); //$NON-NLS-1$
		Iterator<?> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (!key.equals("children")) { //$NON-NLS-1$
				pcModel.setProperty(key, jsonObject.get(key).toString());
			} else {
				JSONArray lstChildren = jsonObject.getJSONArray(key);
				for (int i = 0; i < lstChildren.length(); i++) {
					convertJsonToCPModel(parentModel, lstChildren.getJSONObject(i));
				}
			}
		}
		// Called after all properties are copied, so the status can draw on them.
		pcModel.initStatus();
		return pcModel;
	}

	/**
	 * Unlike picture checks, a test case nests its children under itself.
	 */
	private CPModel loadTestCaseToModel(CPModel parentModel, JSONObject jsonObject) {
		CPModel testCaseModel = new CPTestCaseModel(parentModel);
		testCaseModel.setName(jsonObject.getString("TAName")); //$NON-NLS-1$
		if (jsonObject.has("children")) {
			JSONArray lstChildren = jsonObject.getJSONArray("children");
			for (int i = 0; i < lstChildren.length(); i++) {
				convertJsonToCPModel(testCaseModel, lstChildren.getJSONObject(i));
			}
		}
		return testCaseModel;
	}

	/**
	 * A cached sub run is detached from its nearest summary ancestor and re-parented under
	 * parentModel. Otherwise its run is loaded recursively and the first child of the returned
	 * model is used.
	 */
	private CPModel loadSubRunToModel(CPModel parentModel, JSONObject jsonObject) throws FileNotFoundException {
		String runId = jsonObject.getString("TAID");
		if (loadedResult.containsKey(runId)) {
			CPTestModuleModel subRunModel = loadedResult.get(runId);
			if (subRunModel != null) {
				parentModel.getNearestParentByType(CPModelType.CP_SUMMARY).removeChild(subRunModel);
				parentModel.addChild(subRunModel);
				subRunModel.setParent(parentModel);
			}
			return subRunModel;
		} else {
			return loadResultToCPModel(parentModel, runId).getChildByIndex(0);
		}
	}
}
