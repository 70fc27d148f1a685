package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStaticInfo;
import com.dralevel.ta.model.checkpicture.CPStatus;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class will provide methods statistic info of picture checks in result tree
 * 	: 1. counting static information such as: pass/fail and unverify
 * 	: 2. keep all of pictures which are not verified
 *
 *
 */
public class ResultPictureCheckStatisticService {

	// this is list that need to update state to server, include unverify picture check and test module
	private Map<String, ResultPictureModel> keepUnverifyPictureCheck = new ConcurrentHashMap<String, ResultPictureModel>();

	/**
	 * @return the keepUnverifyPictureCheck
	 */
	public Map<String, ResultPictureModel> getKeepUnverifyPictureCheck() {
		return keepUnverifyPictureCheck;
	}

	/**
	 * @param keepUnverifyPictureCheck the keepUnverifyPictureCheck to set
	 */
	public void setKeepUnverifyPictureCheck(Map<String, ResultPictureModel> keepUnverifyPictureCheck) {
		this.keepUnverifyPictureCheck = keepUnverifyPictureCheck;
	}

	/**
	 * This method is used to count static information inside CPModel(the basic picture check model)
	 * and keep unverify picture check to send to server
	 *
	 * @param root
	 */
	public void countStaticInfo(CPModel root) {
		// A model without children returns before setCpStaticInfo and registration. It keeps
		// whatever static info it already had, and that is what its parent adds.
		if (root.getChildCount() == 0) {
			return;
		}

		CPStaticInfo staticInfo = new CPStaticInfo();
		List<CPModel> children = root.getChildren();
		for (CPModel cpModel : children) {
			// Sub-models are counted first, so their totals exist before they are added to this
			// level.
			if (cpModel.getType() != CPModelType.CP_PICTURECHECK) {
				// call recursive to  get all
				countStaticInfo(cpModel);

				// add to parent
				staticInfo.addStats(cpModel.getCpStaticInfo());
				continue;
			}

			// Always get CPPictureCheckModel, because just leaf node type is
			// CPModelType.CP_PICTURECHECK. It have no condition to cast wrong
			CPPictureCheckModel pictureCheckModel = (CPPictureCheckModel) cpModel;

			// at this level we must get pcm.nativeStatus, not modified status
			switch (pictureCheckModel.getNativeStatus()) {
				// INITIAL and FAILED both count as not verified and are listed under the nearest
				// test module.
				case INITIAL :
					// a picture check that has child checks is marked as failed
					if (pictureCheckModel.getChildCount() > 0) {
						// Only the modified status changes, so this check is still counted from
						// its native INITIAL status.
						pictureCheckModel.setModifiedStatus(CPStatus.FAILED);
					}

					staticInfo.increaseNotVerify();
					updateUnverifyPictureCheck(pictureCheckModel);
					break;
				case FAILED :
					staticInfo.increaseNotVerify();
					updateUnverifyPictureCheck(pictureCheckModel);
					break;
				case FAIL_CONFIRM :
					staticInfo.increaseFail();
					break;
				// Every status other than INITIAL, FAILED and FAIL_CONFIRM counts as a pass.
				default:
					staticInfo.increasePass();
					break;
			}
		}

		root.setCpStaticInfo(staticInfo);

		// This runs after the children were visited. A test module with unverified checks is
		// already in the map, and its entry is not replaced here.
		updateAllPictureModel(root);
	}

	/**
	 * Register the model by its ID if it is not registered yet.
	 *
	 * @param cpModel
	 */
	private void updateAllPictureModel(CPModel cpModel)
	{
		String runID = cpModel.getId();
		// ConcurrentHashMap rejects null keys, so models without an ID are not registered.
		if (runID == null) {
			return;
		}

		// already registered
		if (keepUnverifyPictureCheck.containsKey(runID)) {
			return;
		}

		// create object
		ResultPictureModel cpAddToRepoModel = new ResultPictureModel();
		cpAddToRepoModel.setCpModel(cpModel);
		keepUnverifyPictureCheck.put(runID, cpAddToRepoModel);
	}

	/**
	 * Update run ID into unverify picture check list. Dictionary is used for keeping this list:
	 * 	: key is "runID" of the nearest test module
	 * 	: value is "list unverify picture check"
	 * @param pictureCheckModel
	 * 		The unverified picture check
	 */
	private void updateUnverifyPictureCheck(CPPictureCheckModel pictureCheckModel) {

		// Checks with no test module above them are counted but not listed.
		CPModel cpModel = pictureCheckModel.getNearestParentByType(CPModelType.CP_TESTMODULE);
		if (cpModel == null) {
			return;
		}

		String runID = cpModel.getId();

		ResultPictureModel cpAddToRepoModel = keepUnverifyPictureCheck.get(runID);
		if (cpAddToRepoModel == null) {
			// create new
			cpAddToRepoModel = new ResultPictureModel();
		}

		cpAddToRepoModel.setCpModel(cpModel);
		cpAddToRepoModel.addPictureCheckModel(pictureCheckModel);

		// The put is needed for a newly created entry. An existing entry is stored again as the
		// same object.
		keepUnverifyPictureCheck.put(runID, cpAddToRepoModel);
	}
}
