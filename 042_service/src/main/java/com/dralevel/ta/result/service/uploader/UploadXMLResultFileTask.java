/*
 * Sends a result XML file to the repository server as a zipped message argument, on whatever
 * thread runs this Runnable. run fills a TAMessage with the entity's server session, database and
 * user details plus the file path and start time, then sends it through the entity's DB services.
 * On success it logs the reply's result, deletes datFile and fires a refresh event with an empty
 * payload; on failure it only logs, leaving datFile in place.
 */
package com.dralevel.ta.result.service.uploader;

import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;

import java.io.File;
import java.util.HashMap;

public class UploadXMLResultFileTask implements Runnable {

	private String filePath;
	private ResultEntity resultEntity;
	private File datFile;
	/**
	 * Stays empty when built from a bare file path, so starttime is then sent as an empty string.
	 */
	private String createDated = "";
	private Logger logger = LoggerUtils.getLogger(UploadXMLResultFileTask.class);
	
	public UploadXMLResultFileTask(String filePath, ResultEntity resultEntity, File datFile) {
		this.filePath = filePath;
		this.resultEntity = resultEntity;
		this.datFile = datFile;
	}
	
	public UploadXMLResultFileTask(ResultWrapper resultWrapper, ResultEntity resultEntity, File datFile) {
		this.filePath = resultWrapper.getFilePath();
		this.createDated = resultWrapper.getCreatedDate();
		this.resultEntity = resultEntity;
		this.datFile = datFile;
	}
	
	@Override
	public void run() {
		try { 
			TAMessage message = new TAMessage();
			message.addArgument("actionname", "upload xml result file");
			message.addArgument("sessionid", resultEntity.getServer().getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", resultEntity.getServer().getDBMSType());
			message.addArgument("dbname", resultEntity.getServer().getDBName());
			message.addArgument("entityid", resultEntity.getId());
			message.addArgument("userid", resultEntity.getServer().getUser().getId());
			message.addArgument("resultxmlfile", filePath, TAMessageArgumentType.ZIPPED_FILE_ITEM);
			message.addArgument("starttime", createDated);
			// The reply replaces the request message; its isOk flag and "result" argument drive
			// the branch below.
			message = resultEntity.getEs().getDBServices().commandMessage(message);
			if (message.isOk() == true) {
				logger.debug(String.valueOf(message.getArgumentObjectByName("result")));
				FileUtil.deleteFile(datFile);
				ServiceFactory.instance().get(ServiceEvent.class).fireEvent(new Event(
						"com/dralevel/ta/workstation/view/client/refresh/servers/without/refreshing/gui",
						new HashMap<String, Object>()));
			} else {
				logger.error(String.valueOf(message.getArgumentObjectByName("result")));
			}
		} catch (Exception ex) {
			logger.error("Cannot send message to repo to upload xml file, caused by", ex);
		}
		
	}

}
