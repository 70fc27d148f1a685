/*
 * Creates a new picture check from the picture file and then adds its first baseline through
 * addBaseLine. A TestModule entity gets a local check linked back to it by a result-of relation.
 * Any other entity gets a shared check stored under it and flagged shared. When storing fails, the
 * created instance is deleted and a connection error is reworded to name the server's host and
 * port.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.messenger.metadata.TAMessengerConst;
import com.dralevel.ta.model.checkpicture.ImportPictureResponse;

public abstract class AbstractSubmitPictureService extends AbstractPictureCheckService {

	protected abstract String generatePictureCheckName();

	@Override
	protected ImportPictureResponse doSubmit() {
		ImportPictureResponse response = new ImportPictureResponse();
		if (isFileExist(response)) {
			response = addPictureCheck();
		}
		// The name is set on the response even when the file check failed, so callers can report
		// which picture was rejected.
		response.setPictureName(generatePictureCheckName());
		return response;
	}

	private ImportPictureResponse addPictureCheck() {
		ImportPictureResponse response = new ImportPictureResponse();
		try {
			String picturecheckName = generatePictureCheckName();
			PictureCheck pictureCheck = null;
			if (entity instanceof TestModule) {
				pictureCheck = addLocalPicture(picturecheckName, response);
			} else {
				pictureCheck = addSharedPicture(picturecheckName, response);
			}

			if (pictureCheck != null) {
				response.setPictureCheckID(pictureCheck.getId());
				response = addBaseLine(pictureCheck);
			}
		} catch (Exception e) {
			logger.error("Cause exception by: ", e); //$NON-NLS-1$
		}
		return response;
	}

	private PictureCheck addSharedPicture(String pictureName, ImportPictureResponse response) {
		EntityServices es = entity.getEs();
		Types types = entity.getTypes();
		// The new instance belongs to the current entity's project and takes the picture model's
		// name.
		PictureCheck pictureCheck = (PictureCheck) es.createEntityInstance("0", types.tPictureCheck, entity.getProject(), pictureName);
		if (pictureCheck != null) {
			String result = es.storeEntity(pictureCheck, entity, false);
			if ("ok".equals(result)) { //$NON-NLS-1$
				EntityUtils.updateCreatedSettingPicture(pictureCheck);
				pictureCheck.assignSetting(types.sShared, "1", true); //$NON-NLS-1$
				pictureCheck.saveToDB();
				return pictureCheck;
			} else {
				es.deleteEntity(pictureCheck, true);
				// Both connection messages are rewritten to one formatted message, but only when
				// the check knows its server.
				if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO")) || result.equals(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE)) { //$NON-NLS-1$
					if (pictureCheck.getServer() != null) {
						result = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, pictureCheck.getServer().getHostName(), pictureCheck.getServer().getPort());
					}
				}
				response.setErrorMessage(result);
			}
		}
		return null;
	}

	private PictureCheck addLocalPicture(String pictureName, ImportPictureResponse response) {
		EntityServices es = entity.getEs();
		Types types = entity.getTypes();
		PictureCheck pictureCheck = (PictureCheck) es.createEntityInstance("0", types.tPictureCheck, entity.getProject(), pictureName);
		if (pictureCheck != null) {
			String result = es.storeEntity(pictureCheck, null, entity, false);
			if ("ok".equals(result)) { //$NON-NLS-1$
				EntityUtils.updateCreatedSettingPicture(pictureCheck);
				// The relation ties the local check to its test module, and the save below
				// persists it.
				pictureCheck.assignRelationAsRelated(types.rResultOf, entity, 0);
				pictureCheck.saveToDB();
				return pictureCheck;
			} else {
				es.deleteEntity(pictureCheck, true);
				if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO")) || result.equals(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE)) { //$NON-NLS-1$
					if (pictureCheck.getServer() != null) {
						result = String.format(TAMessengerConst.MSG_ERR_CANNOT_CONNECT_TO_MACHINE, pictureCheck.getServer().getHostName(), pictureCheck.getServer().getPort());
					}
				}
				response.setErrorMessage(result);
			}
		}
		return null;
	}
}
