/*
 * Fetches a result entity's picture-check archive from the repository server and unpacks it into a
 * "PictureCheck" subfolder of the result folder. It also collects the unverified picture checks
 * recorded for one result, and searches a result-entity tree for unverified checks. The
 * unverified-check lookup builds a local CPModel, lets ResultPictureCheckStatisticService fill its
 * ID-keyed map, then reads the entry for the result's ID.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;
import com.dralevel.ta.service.IResultPictureCheckService;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Service for picture check data of results.
 *
 */
public class ResultPictureCheckService implements IResultPictureCheckService {

	protected static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.service.picturecheck.ResultPictureCheckService");

	/**
	 * Download picture check data of the result entity and extract it into
	 * the "PictureCheck" folder of the result folder.
	 *
	 * @param resultEntity
	 */

	@Override
	public boolean getPictureCheckData(ResultEntity resultEntity)
			throws Exception {
		// A null entity returns false before any folder is touched or any message is sent.
		if (resultEntity == null) {
			return false;
		}

		boolean result = true;
		File resultFolder = resultEntity.getResultFolder();
		String outputResult = resultFolder.getAbsolutePath() +
				TAConst.FILE_SEPERATOR + "PictureCheck";


		// In case old data exist
		File pictureCheckFolder = new File(outputResult);
		// Old data is deleted first so the extracted archive does not mix with files from an
		// earlier download.
		if (pictureCheckFolder.exists()) {
			FileUtil.deleteDir(pictureCheckFolder);
		}

		// If the folder is not available, return before contacting the server.
		if (!FileUtil.haveFolder(pictureCheckFolder, "picture check folder")) {
			logger.error("picture check folder cannot create");
			return false;
		}

		TAMessage message = new TAMessage();
		message.addArgument("actionname", "get picture check data");
		message.addArgument("sessionid", resultEntity.getServer().getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbname", resultEntity.getServer().getDBName());
		message.addArgument("entityid", resultEntity.getId());

		// The reply replaces the request, so a null reply or one that is not OK goes to the else
		// branch.
		message = resultEntity.getServer().getEntityService().getDBServices().commandMessage(message);

		if (message != null && message.isOk()) {
			File pictureFile = message.getArgumentAsFile("picturechecksfile");
			try {
				CompressUtils.extractArchive(pictureFile, outputResult);
			} catch (Exception e) {
				logger.error("Copy picture check data exception", e);
				return false;
			} finally {
				// Runs whether or not extraction threw, so the downloaded archive is always
				// deleted, and it is skipped when the reply carried no file.
				if (pictureFile != null) {
					FileUtil.deleteFile(pictureFile);
				}
			}
		} else {
			// Both branches end with false; replication mode only differs by logging the missing
			// file at info level instead of error.
			if (resultEntity.getServer().isReplicationMode()) {
				result = false;
				logger.info("In Replication mode, maybe there are no picture checks file");
			} else {
				logger.error("Have some problems when getting picture check data from repo");
				return false;
			}
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.service.IResultPictureCheckService#getListUnverifyPictureChecks(com.dralevel.ta.common.model.entities.Result)
	 */
	@Override
	public List<CPPictureCheckModel> getListUnverifyPictureChecks(Result result) {
		// Any exception in collecting or counting is logged and turns into the null returned at
		// the end.
		AbstractResultPictureCheckCollector localResultCollector = new LocalResultPictureCheckCollector();
		try {
			CPModel model = localResultCollector.collect(result);
			if (model == null) {
				return null;
			}

			ResultPictureCheckStatisticService modelService = new ResultPictureCheckStatisticService();
			modelService.countStaticInfo(model);
			Map<String, ResultPictureModel> keepUnverifyPictureCheck = modelService.getKeepUnverifyPictureCheck();
			// There is an entry only if countStaticInfo registered a node with this ID; a root
			// with no children registers nothing, so it yields null.
			if (keepUnverifyPictureCheck == null || !keepUnverifyPictureCheck.containsKey(result.getId())) {
				return null;
			}

			ResultPictureModel resultPictureCheckModel = keepUnverifyPictureCheck.get(result.getId());
			return resultPictureCheckModel.getLstUnverifyPictureChecks();

		} catch (Exception ex) {
			logger.error("getListUnverifyPictureChecks error, ", ex);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dralevel.ta.service.IResultPictureCheckService#checkVerifiedPictureChecksBySubResultEntity(com.dralevel.ta.common.model.entities.ResultEntity)
	 */
	@Override
	public boolean checkVerifiedPictureChecksBySubResultEntity(ResultEntity resultEntity) {
		// Depth-first search that returns true at the first entity, this one or any descendant,
		// that reports unverified picture checks, and false only if none does.
		if (resultEntity == null) {
			return false;
		}
		if (resultEntity.isContainUnverifiedPictureChecks()) {
			return true;
		}

		List<ResultEntity> lstResultEntity = resultEntity.getAllSubResultEntities();
		for (ResultEntity subResultEntity : lstResultEntity) {
			if (checkVerifiedPictureChecksBySubResultEntity(subResultEntity)) {
				return true;
			}
		}
		return false;
	}
}
