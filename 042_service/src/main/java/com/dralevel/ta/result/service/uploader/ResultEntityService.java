/*
 * Uploads local test results into a repository's entity tree and loads repository results back as
 * local result objects. On upload, picture-check info is collected once for the whole result tree.
 * The tree is then walked recursively: each result whose status passes the upload conditions is
 * stored through UploadResultToRepoService, and one response is gathered per upload or blocked
 * child. On load, getResult reuses files cached in the entity's result folder or fetches and
 * unzips them from the repository, checks that the tree is supported, and converts DAT results to
 * EXI. Changed converted files are pushed back to the repository on a single-thread executor. All
 * members are static; the cached files (DAT named by entity id, EXI by entity name) are the only
 * state shared between download, checksum and conversion steps.
 */
package com.dralevel.ta.result.service.uploader;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.ResultPictureModel;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.service.ResultConvertingOutcome;
import com.dralevel.ta.result.model.service.ResultModelFactory;
import com.dralevel.ta.result.model.upload.UploadResultResponse;
import com.dralevel.ta.result.service.ResultConvertingService;
import com.dralevel.ta.result.service.resources.ConvertOutcomeMessageBuilder;
import com.dralevel.ta.service.EntityExUtils;
import com.dralevel.ta.service.picturecheck.AbstractResultPictureCheckCollector;
import com.dralevel.ta.service.picturecheck.LocalResultPictureCheckCollector;
import com.dralevel.ta.service.picturecheck.RepoResultPictureCheckCollector;
import com.dralevel.ta.service.picturecheck.ResultPictureCheckStatisticService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

public class ResultEntityService {
	private static final Logger logger = LoggerUtils.getLogger("ResultService");
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes, which fits in int arithmetic before widening;
	 * processRawFile compares a leftover DAT file's length against it after a failed unzip.
	 */
	private static final long MAX_RESULT_SIZE = 100 * 1024 * 1024;

	/**
	 * The responses list is filled in depth-first order, so a sub-result's response comes before
	 * its parent's. Any exception is logged and whatever responses were gathered so far are
	 * returned, so the list may be partial and the refresh event is then not fired.
	 */
	public static List<UploadResultResponse> addToRepository(Result result, Entity folder, List<String> uploadconditions, String clientMode, boolean needToDeleteResultFile, String projectId) {
		List<UploadResultResponse> uploadResultResponses = new ArrayList<UploadResultResponse>();		
		try {	
			Map<String, ResultPictureModel> resultPictureChecksMap = getResultPicturesInfo(result, clientMode, true);
			doAddResult(folder.getServer(), folder, result, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile, projectId);
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(new Event("com/dralevel/ta/workstation/view/client/refresh/servers/without/refreshing/gui", 
						new HashMap<>()));		
		} catch (Exception e) {
			logger.error("<addToRepository>", e);
		}
		return uploadResultResponses;
	}
	
	/**
	 * The top-level result is stored by destination path; children of a successful upload are then
	 * attached under the newly created entity through doAddResult.
	 */
	public static List<UploadResultResponse> addToRepositoryWithPath(Result result, Server server, String projectId, String destinationPath, List<String> uploadconditions, String clientMode, boolean needToDeleteResultFile) 
	{
		List<UploadResultResponse> uploadResultResponses = new ArrayList<UploadResultResponse>();		
		try {	
			Map<String, ResultPictureModel> resultPictureChecksMap = getResultPicturesInfo(result, clientMode, true);
			doAddResultWithPath(server, projectId, destinationPath, result, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile);
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(new Event("com/dralevel/ta/workstation/view/client/refresh/servers/without/refreshing/gui", 
						new HashMap<>()));		
		} catch (Exception e) {
			logger.error("<addToRepository>", e);
		}
		return uploadResultResponses;			
	}

	
	
	/**
	 * Picture-check info comes from the caller rather than being collected here. On an exception,
	 * the response constructed at the start is returned unchanged.
	 */
	public static UploadResultResponse updateToRepository(Result result, Entity resultEntity, ResultPictureModel resultPictureCheckInfo, String clientMode) {
		UploadResultResponse uploadResultResponses = new UploadResultResponse();		
		try {	
			uploadResultResponses = doUpdateResult(resultEntity, result, clientMode, resultPictureCheckInfo);
			ServiceFactory.instance().get(ServiceEvent.class).fireEvent(new Event("com/dralevel/ta/workstation/view/client/refresh/servers/without/refreshing/gui", 
						new HashMap<>()));		
		} catch (Exception e) {
			logger.error("<updateToRepo>", e);
		}
		return uploadResultResponses;
	}
	
	/**
	 * The project id is taken from the destination entity's own project.
	 */
	private static UploadResultResponse doUpdateResult(Entity destinationEntity, Result result, String clientMode, ResultPictureModel resultPictureCheckInfo) {
		UploadResultToRepoService resultUploader = new UploadResultToRepoService(destinationEntity.getServer(), destinationEntity.getProject().getId(), destinationEntity, result, clientMode, resultPictureCheckInfo);
		return resultUploader.updateResult();
	}
	
	/**
	 * A null response means the status filter skipped this result; its children are then tried at
	 * the same path. On success, the created entity is looked up by id and becomes the parent of
	 * the children. On failure, the children are not uploaded and each non-null child gets its own
	 * failure response that names the master result.
	 */
	private static void doAddResultWithPath(Server server, String projectId, String destinationPath, Result result, List<String> uploadconditions, String clientMode, Map<String, ResultPictureModel> resultPictureChecksMap, List<UploadResultResponse> uploadResultResponses, boolean needToDeleteResultFile) {
		UploadResultResponse uploadResultResponse = addResultWithCondition(server, projectId, destinationPath, result, uploadconditions, clientMode, resultPictureChecksMap, needToDeleteResultFile);
		if (uploadResultResponse == null) {
			for (Result subResult : result.getSubResults()) {
				doAddResultWithPath(server, projectId, destinationPath, subResult, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile);
			}
		} else {
			if (uploadResultResponse.isSuccess()) {
				// The cast assumes the entity service returns a ResultEntity for the id in the
				// response.
				ResultEntity resultEntity = (ResultEntity) server.getEs().getEntity(uploadResultResponse.getResultEntityId());
				for (Result subResult : result.getSubResults()) {
					doAddResult(server, resultEntity, subResult, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile, projectId);
				}
			} else {
				for (Result subResult : result.getSubResults()) {
					if(subResult != null){
						UploadResultResponse resultResponse = new UploadResultResponse();
						resultResponse.setSuccess(false);
						resultResponse.setErrorMessage(String.format(Resource.getString("MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT"), result.getName()));
						resultResponse.setResultName(subResult.getName());
						resultResponse.setResult(subResult);
						uploadResultResponses.add(resultResponse);
					}
				}
			}
			// The parent's response is appended after all responses produced for its children.
			uploadResultResponses.add(uploadResultResponse);
		}
	}
	
	/**
	 * Same three-way handling as doAddResultWithPath, except that children of a skipped result go
	 * to the entity that EntityUtils.findEntityParentFolder returns for the current destination.
	 */
	private static void doAddResult(Server server, Entity destinationEntity, Result result, List<String> uploadconditions, String clientMode, Map<String, ResultPictureModel> resultPictureChecksMap, List<UploadResultResponse> uploadResultResponses, boolean needToDeleteResultFile, String projectId) {
		UploadResultResponse uploadResultResponse = addResultWithCondition(server, destinationEntity, result, uploadconditions, clientMode, resultPictureChecksMap, needToDeleteResultFile, projectId);
		if (uploadResultResponse == null) {
			for (Result subResult : result.getSubResults()) {
				doAddResult(server, EntityUtils.findEntityParentFolder(destinationEntity), subResult, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile, projectId);
			}
		} else {
			if (uploadResultResponse.isSuccess()) {
				ResultEntity resultEntity = (ResultEntity) server.getEs().getEntity(uploadResultResponse.getResultEntityId());
				List<Result> lstSubResult = result.getSubResults();
				for (Result subResult : lstSubResult) {
					doAddResult(server, resultEntity, subResult, uploadconditions, clientMode, resultPictureChecksMap, uploadResultResponses, needToDeleteResultFile, projectId);
				}
			} else {
				for (Result subResult : result.getSubResults()) {
					if(subResult != null){
						UploadResultResponse resultResponse = new UploadResultResponse();
						resultResponse.setSuccess(false);
						resultResponse.setErrorMessage(String.format(Resource.getString("MSG_ERROR_CANNOT_UPLOAD_MASTER_RESULT"), result.getName()));
						resultResponse.setResultName(subResult.getName());
						resultResponse.setResult(subResult);
						uploadResultResponses.add(resultResponse);
					}
				}
			}
			uploadResultResponses.add(uploadResultResponse);
		}
	}

	/**
	 * The header is read first because getResultStatus depends on it. A null or empty conditions
	 * list uploads every result. When the filter skips the result, the response stays null, and
	 * callers treat null as "skipped". Any Throwable, including Errors, becomes a failure response
	 * carrying the root-cause message.
	 */
	private static UploadResultResponse addResultWithCondition(Server server, Entity destinationEntity, Result result, List<String> uploadconditions, String clientMode, Map<String, ResultPictureModel> resultPictureChecksMap, boolean needToDeleteResultFile, String projectId) {
		UploadResultResponse uploadResultResponse = null;
		try {
			result.intakeHeaderResult();
			if(CollectionUtils.isEmpty(uploadconditions) || uploadconditions.contains(result.getResultStatus())) {
				UploadResultToRepoService resultUploader = new UploadResultToRepoService(server, projectId, destinationEntity, result, clientMode, getPictureCheckInfo(result, resultPictureChecksMap));
				uploadResultResponse = resultUploader.storeResult(needToDeleteResultFile);
			}
		} catch (Throwable e) {
			logger.error("<addResultWithCondition>", e);
			uploadResultResponse = new UploadResultResponse();
			uploadResultResponse.setSuccess(false);
			uploadResultResponse.setErrorMessage(String.format(Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT"), result.getName(), ExceptionUtils.getRootCauseMessage(e)));
			uploadResultResponse.setResultName(result.getName());
			uploadResultResponse.setResult(result);
		}
		return uploadResultResponse;
	}
	
	/**
	 * Path-based twin of the method above; it stores through storeResultWithPath instead of under
	 * an entity.
	 */
	private static UploadResultResponse addResultWithCondition(Server server, String projectId, String destinationPath, Result result, List<String> uploadconditions, String clientMode, Map<String, ResultPictureModel> resultPictureChecksMap, boolean needToDeleteResultFile) {
		UploadResultResponse uploadResultResponse = null;
		try {
			result.intakeHeaderResult();
			if(CollectionUtils.isEmpty(uploadconditions) || uploadconditions.contains(result.getResultStatus())) {
				UploadResultToRepoService resultUploader = new UploadResultToRepoService(server, projectId, destinationPath, result, clientMode, getPictureCheckInfo(result, resultPictureChecksMap));
				uploadResultResponse = resultUploader.storeResultWithPath(needToDeleteResultFile);
			}
		} catch (Throwable e) {
			logger.error("<addResultWithCondition>", e);
			uploadResultResponse = new UploadResultResponse();
			uploadResultResponse.setSuccess(false);
			uploadResultResponse.setErrorMessage(String.format(Resource.getString("MSG_RSCORE_CANNOT_UPLOAD_RESULT"), result.getName(), ExceptionUtils.getRootCauseMessage(e)));
			uploadResultResponse.setResultName(result.getName());
			uploadResultResponse.setResult(result);
		}
		return uploadResultResponse;
	}

	
	/**
	 * The lookup is by result id; a null map or an id without an entry gives null picture-check
	 * info.
	 */
	private static ResultPictureModel getPictureCheckInfo(Result result, Map<String, ResultPictureModel> resultPictureChecksMap) {
		if (resultPictureChecksMap != null) {
			return resultPictureChecksMap.get(result.getId());
		}
		return null;
	}
	
	/**
	 * Returns an empty map when the collector finds no model or throws FileNotFoundException.
	 * Otherwise the map produced by the statistic service after countStaticInfo is returned. Other
	 * exceptions propagate to the caller's catch block. Within this class the method is only
	 * called with isLocalResult true.
	 */
	private static Map<String, ResultPictureModel> getResultPicturesInfo(Result result,  String clientMode, boolean isLocalResult) {
		Map<String, ResultPictureModel> resultPictureChecksMap = new ConcurrentHashMap<String, ResultPictureModel>();
		try {
			AbstractResultPictureCheckCollector resultCollector = null;
			if(isLocalResult) {
				resultCollector = new LocalResultPictureCheckCollector();
			} else {
				resultCollector = new RepoResultPictureCheckCollector();
			}
			
			CPModel model = resultCollector.collect(result);
			if (model != null) {
				ResultPictureCheckStatisticService modelService = new ResultPictureCheckStatisticService();
				modelService.countStaticInfo(model);
				resultPictureChecksMap = modelService.getKeepUnverifyPictureCheck();
			}
		} catch (FileNotFoundException ex) {
			logger.error("Cause by exception : ", ex);
		}
		return resultPictureChecksMap;
	}

	/**
	 * Loads only this entity's result (plus its children if it is DAT) and does not wait for
	 * background uploads.
	 */
	public static Result getResult(ResultEntity resultEntity) throws Exception {
		return getResult(resultEntity, false, false);
	}

	
	/**
	 * Recurses into all child result entities; converted-file uploads run in the background.
	 */
	public static Result getResultWithSubrun(ResultEntity rEntity) throws Exception {
		return getResult(rEntity, true, false);
	}

	public static Result getResultWithSubrun(ResultEntity rEntity, boolean waitForUpload) throws Exception {
		return getResult(rEntity, true, waitForUpload);
	}
	
	/**
	 * A null result is unsupported. Non-DAT results are assumed supported; a DAT result needs its
	 * header read before isSupportResult is meaningful. Any Throwable while reading it means
	 * unsupported.
	 */
	private static boolean isSupportResult(Result result) {
		if (result == null) {
			return false;
		}
		boolean isSupport = true;
		// for collecting child run, the result is .dat, make sure that .dat is supported
		try {
			if (result != null && result.getType() == RESULT_TYPE.DAT) {
				result.intakeHeaderResult();
				isSupport = result.isSupportResult();
			}
			return isSupport;
		} catch (Throwable e) {
			logger.debug("isSupportResult", e);
			return false;
		}
	}

	/**
	 * Tries the local cache first. On a miss it downloads, unpacks the files into the result
	 * folder, and then reads the cache again. Null is returned when the repository reply fails or
	 * when no usable file exists after unpacking.
	 */
	private static Result downloadAndProcessResultEntity(ResultEntity resultEntity) {
		Result result = null;
		if (resultEntity == null) {
			return result;
		}
		
		result = checkForDownloadedResult(resultEntity);
		
		if(result == null) {
			logger.debug("Loading result '{}'[{}] from repository", resultEntity.getName(), resultEntity.getId());
			TAMessage message = getResultFromRepo(resultEntity);					
			if (message == null || !message.isOk()) {
				return null;
			}
			processRawFile(resultEntity, message);
			result = checkForDownloadedResult(resultEntity);
		}
		return result;
	}

	/**
	 * Compares the repository's CRC32 setting with the CRC32 of the local file. If the setting is
	 * blank and needRefresh is set, the entity service is refreshed once and the setting read
	 * again. A setting that is still blank counts as changed without computing the local CRC, so
	 * the log then shows a null local value. Matching values, e.g. both "1a2b3c4d", return false.
	 */
	private static boolean isChecksumChanged(ResultEntity resultEntity, File filePath, boolean needRefresh) {
		String repoCRC = resultEntity.getSetting(resultEntity.getTypes().sChecksumFile);
		if (StringUtils.isBlank(repoCRC) && needRefresh) {
			resultEntity.getEs().refresh();
			repoCRC = resultEntity.getSetting(resultEntity.getTypes().sChecksumFile);
		}
		String localCRC = null;
		if (!StringUtils.isBlank(repoCRC) &&
			repoCRC.equals(localCRC = CompressUtils.getCRC32(filePath))) {
			return false;
		}
		logger.debug("Result '{}' has CRC32: '{}' but local is '{}'", resultEntity.getName(), repoCRC, localCRC);
		return true;
	}

	/**
	 * Walks the converted tree depth-first, so children's upload tasks are submitted before their
	 * parent's. Each sub-entity is paired with the first wrapper whose result-entity id equals its
	 * id; sub-entities with no matching wrapper are skipped.
	 */
	private static void uploadResultToRepoServer(ExecutorService es, ResultEntity resultEntity, ResultWrapper resultWrapper) {
		List<ResultEntity> lstSubResultEntities = resultEntity.getAllSubResultEntities();
		List<ResultWrapper> lstSubResult = resultWrapper.getSubResults();
		
		if (lstSubResultEntities != null && lstSubResultEntities.size() > 0 &&
			lstSubResult != null && lstSubResult.size() > 0) {
			for (ResultEntity re: lstSubResultEntities) {
				for (ResultWrapper rw: lstSubResult) {
					if (rw.getResultEntityId().equals(re.getId())) {
						uploadResultToRepoServer(es, re, rw);
						break;
					}
				}
			}
		}

		// needRefresh is false here, so a blank repository checksum counts as changed and the
		// converted file is uploaded.
		if (isChecksumChanged(resultEntity, new File(resultWrapper.getFilePath()), false)) {
			File resultFolder = resultEntity.getResultFolder();

			// The DAT path is built from the entity id, matching the name processRawFile and
			// checkForDownloadedResult use.
			File datFile = new File(resultFolder, 
					resultEntity.getId() + RESULT_TYPE.DAT.getFileExt());
			logger.debug("Uploading new result file '{}'[{}] to repository", resultEntity.getName(), resultEntity.getId());
			UploadXMLResultFileTask uploadXMLResultFileTask = new UploadXMLResultFileTask(resultWrapper.getFilePath(), resultEntity, datFile);
			es.submit(uploadXMLResultFileTask);
		}
	}

	/**
	 * Sets "destFolder" to parentPath plus the wrapper's result-entity id for every wrapper,
	 * children first. For example, parentPath "out/" and id "R1" give "out/R1". All wrappers thus
	 * share one parent directory.
	 */
	private static void setResultOutput(ResultWrapper resultWrapper, String parentPath) {
		List<ResultWrapper> lstSubResults = resultWrapper.getSubResults();
		if (lstSubResults != null && lstSubResults.size() > 0) {
			for (ResultWrapper subResult: lstSubResults) {
				setResultOutput(subResult, parentPath);
			}
		}
		resultWrapper.addParam("destFolder", parentPath + resultWrapper.getResultEntityId());
	}

	/**
	 * Non-DAT results are returned unchanged. A DAT result is wrapped, given output folders next
	 * to the entity's result folder, converted to EXI with sub-results, uploaded where the
	 * checksum differs, and then turned back into a Result carrying the entity's metadata.
	 */
	private static Result convertToXMLResult(ResultEntity resultEntity, Result result, boolean waitForUpload) throws Exception {
		Result outputResult = result;
		
		if (result != null && result.getType() == RESULT_TYPE.DAT) {
			// convert the result
			Map<String, String> params = new HashMap<String, String>();
			params.put("convertSubResults", "");
			ResultConvertingOutcome convertingOutcome = new ResultConvertingOutcome();
			ResultWrapper resultWrapper = EntityExUtils.createResultWrapperFromEntityResult(result);
			setResultOutput(resultWrapper,
					resultEntity.getResultFolder().getParent() + File.separator);
			List<ResultWrapper> lstResultOutput = ResultConvertingService.getInstance().convert(RESULT_TYPE.EXI, Arrays.asList(resultWrapper), params, convertingOutcome, null);
			// Exactly one wrapper goes in, so anything other than one output, or any reported
			// error, is treated as a failed conversion.
			if (convertingOutcome.isError() || lstResultOutput.size() != 1) {
				throw new Exception(Resource.getString("MSG_ERROR_CANNOT_CONVERT_XML") + ConvertOutcomeMessageBuilder.buildMessage(convertingOutcome));
			}
			ExecutorService es = Executors.newSingleThreadExecutor();
			uploadResultToRepoServer(es, resultEntity, lstResultOutput.get(0));
			// shutdown still lets submitted upload tasks finish. Without waitForUpload the method
			// returns while they are running. With it, awaitTermination on Long.MAX_VALUE
			// nanoseconds (about 292 years) blocks until every upload task has ended.
			es.shutdown();
			if (waitForUpload) {
				es.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
			}
			
			outputResult = EntityExUtils.convertResultWrapperToResult(lstResultOutput.get(0));
			initResult(outputResult, resultEntity);
		}
		return outputResult;
	}

	/**
	 * DAT results always load their children even when childRecursive is false. Children that
	 * cannot be loaded are skipped. The first unsupported child marks the parent unsupported and
	 * stops the loop, keeping only the children gathered before it. Exceptions are logged at debug
	 * level, and whatever outputResult holds at that point is returned.
	 */
	private static Result buildResultTree(ResultEntity resultEntity, boolean childRecursive) {
		Result outputResult = null;

		try {
			outputResult = downloadAndProcessResultEntity(resultEntity);
			if (outputResult == null) {
				return outputResult;
			}
			// make sure that the result is a support result
			if (!isSupportResult(outputResult)) {
				// Unsupported results are returned as they are; getResult then rejects them.
				return outputResult;
			}
			if (childRecursive || outputResult.getType() == RESULT_TYPE.DAT) {
				logger.debug("Loading children for result '{}'[{}] from repository", resultEntity.getName(), resultEntity.getId());

				
				List<Result> subResults = new ArrayList<Result>();
				List<Entity> subEntity = resultEntity.getChildrenOfType(resultEntity.getTypes().tResult);
				for(Entity e: subEntity){
					if(!(e instanceof ResultEntity)){
						continue;
					}
					Result subResult = buildResultTree((ResultEntity) e, childRecursive);
					if(subResult == null){
						continue;
					}
					if (!subResult.isSupportResult()) {
						// discard result when 1 of children is NOT support
						logger.debug("Load children'{}'[{}] from repository FAIL or NON SUPPORT 6.4", resultEntity.getName(), resultEntity.getId());
						outputResult.setSupportResult(false);
						break;
					}
					subResults.add(subResult);
				}
				// The sub-result list is replaced even after an early break.
				outputResult.setSubResults(subResults);
			}
		} catch (Exception e) {
			logger.debug("getResultData(" + resultEntity.getName() + "[" + resultEntity.getId() +"])", e);
		}
		
		return outputResult;
	}

	/**
	 * Order matters: existence is checked first, then support, and only supported trees reach the
	 * conversion step.
	 */
	private static Result getResult(ResultEntity resultEntity, boolean childRecursive, boolean waitForUpload) throws Exception {
		Result outputResult = null;
		outputResult = buildResultTree(resultEntity, childRecursive);
		if (outputResult == null) {
			String warnMessage = String.format(Resource.getString("MSG_WS_RESULT_DOES_NOT_EXIST"), resultEntity.getName());
			throw new Exception(warnMessage, null);
		}

		if (!outputResult.isSupportResult()) {
			throw new Exception(Resource.getString("MSG_WS_RESULT_DOES_NOT_SUPPORT_EALIER_VERSION"), null);
		}
		outputResult = convertToXMLResult(resultEntity, outputResult, waitForUpload);
		return outputResult;
	}

	/**
	 * Reads the "resultrawfile" and "resulttype" arguments from the reply. If the raw file
	 * argument is absent or not a File, nothing is written, and the caller's second cache check
	 * returns null. The downloaded zip is deleted in both branches once extraction has been
	 * attempted.
	 */
	private static void processRawFile(ResultEntity resultEntity, TAMessage message) {
		File resultFolder = resultEntity.getResultFolder();
		if (!resultFolder.exists()) {
			resultFolder.mkdirs();
		}
		Object rawFilePath = message.getArgumentObjectByName("resultrawfile");
		RESULT_TYPE resultType = (RESULT_TYPE) message.getArgumentObjectByName("resulttype");
		if(rawFilePath != null && rawFilePath instanceof File){
			File resultFile = (File) rawFilePath;
			if (resultType == RESULT_TYPE.DAT) {
				File datResultFile = new File(resultEntity.getResultFolder(), resultEntity.getId() + RESULT_TYPE.DAT.getFileExt());
				// unzip file
				boolean unzipsuccess = CompressUtils.unZipFile(resultFile, datResultFile);
				// After a failed unzip, the DAT file is deleted if it is missing, empty, or at
				// most MAX_RESULT_SIZE. For example, a 50 MiB leftover is removed, while a 150 MiB
				// leftover that exists is kept.
				if (!unzipsuccess && (datResultFile.length() <= MAX_RESULT_SIZE || 
						!datResultFile.exists() || datResultFile.length() <= 0)) { // cleanup
					FileUtil.deleteFile(datResultFile);
				}
				// delete the zip file after extracted
				FileUtil.deleteFile(resultFile);
			} else {
				// The EXI file is named after the entity name, which is where
				// checkForDownloadedResult looks for it.
				File xmlFile = new File(resultEntity.getResultFolder(), 
						resultEntity.getName() + RESULT_TYPE.EXI.getFileExt());
				// unzip file
				CompressUtils.unZipFile(resultFile, xmlFile);
				// delete the zip file after extracted
				FileUtil.deleteFile(resultFile);
			}
		}		
	}

	/**
	 * Builds a "get result data" command carrying the server session, database type and name, and
	 * entity id. The command is sent through the server's DB services, and the reply replaces the
	 * request object.
	 */
	private static TAMessage getResultFromRepo(ResultEntity resultEntity) {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "get result data");
		message.addArgument("sessionid", resultEntity.getServer().getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", resultEntity.getServer().getDBMSType());
		message.addArgument("dbname", resultEntity.getServer().getDBName());
		message.addArgument("entityid", resultEntity.getId());
		message = resultEntity.getServer().getEntityService().getDBServices().commandMessage(message);
		return message;
	}

	/**
	 * An EXI file takes precedence over a DAT file. The EXI file must match the repository
	 * checksum, with one refresh allowed; on a mismatch it is deleted and null is returned, which
	 * makes the caller download again even if a DAT file is present. A DAT file is used without a
	 * checksum check, and only DAT results get their result file set here.
	 */
	private static Result checkForDownloadedResult(ResultEntity resultEntity) {
		Result existResult = null;
		
		File resultFolder = resultEntity.getResultFolder();
		
		File datFile = new File(resultFolder, resultEntity.getId() + RESULT_TYPE.DAT.getFileExt());
		File xmlFile = new File(resultFolder, resultEntity.getName() + RESULT_TYPE.EXI.getFileExt());
		
		if (xmlFile.exists()) {
			if (isChecksumChanged(resultEntity, xmlFile, true)) {
				logger.debug("the check sum file is differen with Repo");
				FileUtil.deleteFile(xmlFile);
				return null;
			}
			existResult = ResultModelFactory.getInstance().createResult(RESULT_TYPE.EXI, xmlFile);
		} else if (datFile.exists()) {
			existResult = ResultModelFactory.getInstance().createResult(RESULT_TYPE.DAT, datFile);
			existResult.setResultFile(datFile);
		} else {
			return null;
		}

		initResult(existResult, resultEntity);
		
		return existResult;
	}

	/**
	 * Copies project, times, name and id from the entity, and uses the entity id as both id and
	 * entity id. The EXI header is read next, and a failure there is only logged. The test module
	 * id is filled from the entity only when it is still blank after the header read, so a header
	 * value wins.
	 */
	private static Result initResult(Result res, ResultEntity resultEntity) {
		res.setProject(resultEntity.getProject());
		res.setStartTime(resultEntity.getStartTime());
		res.setEndTime(resultEntity.getEndTime());
		res.setName(resultEntity.getName());
		res.setId(resultEntity.getId());
		res.setEntityId(resultEntity.getId());

		// read the header information of an XML result
		if (res.getType() == RESULT_TYPE.EXI) {
			try {
				res.intakeHeaderResult();
			} catch (Throwable e) {
				logger.error("<initResult>", e);
			}
		}
		
		TestModule testModule = null;
		if (StringUtils.isBlank(res.getTestModuleId()) &&
			(testModule = resultEntity.getTestModule()) != null) {
			res.setTestModuleId(testModule.getId());
		}
		
		return res;
	}
	
	/**
	 * Depth-first search over child result entities. Each child is downloaded or read from the
	 * cache so that its Result id can be compared with runId, which must be non-null. The first
	 * match found in pre-order is returned, or null if none matches.
	 */
	private static ResultEntity getSubResultWithId(ResultEntity entityResult, String runId) {
		ResultEntity outResultEntity = null;
		
		List<Entity> subEntities = entityResult.getChildrenOfType(entityResult.getTypes().tResult);
		for (Entity subEntity : subEntities) {
			if (!(subEntity instanceof ResultEntity)) {
				continue;
			}
			ResultEntity subResultEntity = (ResultEntity) subEntity;
			Result subResult = downloadAndProcessResultEntity(subResultEntity);
			if (subResult == null) {
				continue;
			}
			if (runId.equals(subResult.getId())) {
				outResultEntity = subResultEntity;
				break;
			} else {
				outResultEntity = getSubResultWithId(subResultEntity, runId);
				if(outResultEntity != null){
					break;
				}
			}
		}
		return outResultEntity;
	}
	
	/**
	 * The parent is looked up by id and cast to ResultEntity. A non-blank subEntityId takes
	 * precedence over subRunId. Searching by run id downloads every child visited. If both ids are
	 * blank, null is returned.
	 */
	public static ResultEntity getSubResultWithId(Project project, String parentEntityId, String subEntityId, String subRunId) {
		ResultEntity entityResult = (ResultEntity) project.getEs().getEntity(parentEntityId);
		if (entityResult == null) {
			return null;
		}
		ResultEntity subEntity = null;
		if (StringUtils.isNotBlank(subEntityId)) {
			subEntity = entityResult.getSubResultWithId(subEntityId);
		} else if (StringUtils.isNotBlank(subRunId)) {
			subEntity = ResultEntityService.getSubResultWithId(entityResult, subRunId);
		}
		return subEntity;
	}
}
