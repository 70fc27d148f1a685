/*
 * Imports a picture file as a new baseline under a picture check entity. Callers set the entity
 * and the picture model, then call importPictureCheck, which hands off to the subclass's doSubmit;
 * subclasses use isFileExist and addBaseLine to do the shared work. addBaseLine creates the
 * baseline child entity, stores the picture with a checksum file, copies extra settings for
 * baseline models and saves. It deletes the baseline again when the checksum, store or save step
 * reports failure, and always removes the temporary checksum file.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Baseline;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.ImageUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPBaselineModel;
import com.dralevel.ta.model.checkpicture.CPPictureModel;
import com.dralevel.ta.model.checkpicture.ImportPictureResponse;

import java.awt.image.BufferedImage;
import java.io.File;

public abstract class AbstractPictureCheckService {

	/**
	 * Both fields are read by doSubmit, isFileExist and addBaseLine, so setEntity and
	 * setPictureModel must be called before importPictureCheck.
	 */
	protected Entity entity;
	protected CPPictureModel cpPictureModel;
	protected Logger logger = LoggerUtils.getLogger("AbstractPictureCheckService"); //$NON-NLS-1$

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public void setPictureModel(CPPictureModel cpPictureModel) {
		this.cpPictureModel = cpPictureModel;
	}

	public ImportPictureResponse importPictureCheck() {
		return doSubmit();
	}

	protected abstract ImportPictureResponse doSubmit();

	protected abstract String generateBaselineName(PictureCheck pictureCheck);

	/**
	 * Returns a response whose success flag is set only when every step succeeds; failures leave
	 * an error message or, on an exception, only a log entry.
	 */
	protected ImportPictureResponse addBaseLine(PictureCheck pictureCheck) {
		ImportPictureResponse response = new ImportPictureResponse();
		File checkSumFile = null;
		Baseline baseline = null;
		try {
			EntityServices services = entity.getEs();
			// Reloads the picture check from the store before a child is added to it.
			services.refresh(pictureCheck.getId());

			File baselineFile = cpPictureModel.getPictureFile();
			// With no picture file the response is returned with neither success nor an error
			// message.
			if (baselineFile == null) {
				return response;
			}

			String baselineName = generateBaselineName(pictureCheck);
			Object[] resultBaseline = services.createChildEntity(pictureCheck, services.getTypes().tBaseline, baselineName);
			// createChildEntity answers with an array: index 0 holds the new entity, index 1 the
			// message used as error text.
			if (resultBaseline == null || resultBaseline[0] == null || !(resultBaseline[0] instanceof Entity)) {
				response.setErrorMessage(resultBaseline[1].toString());
				return response;
			}

			baseline = (Baseline) resultBaseline[0];
			// The checksum file takes the baseline's name, so both stored files share one name.
			checkSumFile = createChecksumFile(baselineFile, baselineName);
			if (checkSumFile == null) {
				services.deleteEntityFromDB(baseline);
				return response;
			}
			String result = baseline.storeData(baselineFile.getAbsolutePath(), checkSumFile.getAbsolutePath());
			// The literal "ok" is the success signal; any other string is passed on as the error
			// message.
			if (!"ok".equals(result)) {
				response.setErrorMessage(result);
				services.deleteEntityFromDB(baseline);
				return response;
			}

			// Only baseline models carry notes, key point and minimum accuracy; plain picture
			// models skip these settings.
			if (cpPictureModel instanceof CPBaselineModel) {
				baseline.assignSetting(services.getTypes().sNotes, ((CPBaselineModel) cpPictureModel).getNotes(), true);
				baseline.assignSetting(services.getTypes().tKeypoint, ((CPBaselineModel) cpPictureModel).getKeyPoint(), true);
				baseline.assignSetting(services.getTypes().tMinAccuracy, ((CPBaselineModel) cpPictureModel).getMinAccuracy(), true);
			}

			String rs = baseline.saveToDB();
			if (!"ok".equals(rs)) {
				response.setErrorMessage(rs);
				services.deleteEntityFromDB(baseline);
				return response;
			}

			response.setBaselineEntityID(baseline.getId());
			response.setSuccess(true);
		} catch (Exception e) {
			logger.error("Cause exception by: ", e); //$NON-NLS-1$
		} finally {
			// Runs on every path, so the temporary checksum file is removed once storeData has
			// read it or a step has failed.
			if (checkSumFile != null && checkSumFile.exists()) {
				checkSumFile.delete();
			}
		}
		return response;
	}

	/**
	 * Rejects a path that is missing, a directory, or absolute but not a regular file, and puts
	 * the localized not-exist message on the response.
	 */
	protected boolean isFileExist(ImportPictureResponse response) {
		File file = cpPictureModel.getPictureFile();
		if (!file.exists() || file.isDirectory() || (file.isAbsolute() && !file.isFile())) {
			response.setErrorMessage(Resource.getString("MSG_IMPORT_PICTURE_FILE_NOT_EXIST")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Writes the CRC32 of the image file together with its decoded width and height to
	 * "<name>.dat" in the workspace temp folder. Returns null if reading or checksumming fails
	 * before the output path is set; a failure while writing still returns that path.
	 */
	private File createChecksumFile(File baselineFile, String checksumFileName) {
		File output = null;
		try {
			File checkSumFile = baselineFile;
			BufferedImage imageBuff = ImageUtils.readImage(baselineFile);
			String checksumContent = EntityUtils.createPictureChecksumContent(CompressUtils.getCRC32(checkSumFile), imageBuff.getWidth(), imageBuff.getHeight());
			File wsTempFolder = BaseConfig.getWSTempFolder();
			output = new File(wsTempFolder, checksumFileName + ".dat");
			FileUtil.writeFile(output, checksumContent);
		} catch (Exception ex) {
			logger.error("Cause exception by: ", ex); //$NON-NLS-1$
		}
		return output;
	}
}
