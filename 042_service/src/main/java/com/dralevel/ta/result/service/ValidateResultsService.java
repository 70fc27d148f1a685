/*
 * Asks the repository, through the server's entity services database command channel, for names of
 * projects whose unverified picture check results are older than a given number of days.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;

import java.util.ArrayList;
import java.util.List;

public class ValidateResultsService {
	
	private static Logger logger = LoggerUtils.getLogger(ValidateResultsService.class);
	
	private static class ValidateResultsServiceHolder{
		public final static ValidateResultsService instance = new ValidateResultsService();
	}
	
	public static ValidateResultsService getInstance(){		
		return ValidateResultsServiceHolder.instance;
	}
	
	/**
	 * Returns an empty list when the reply is null, when the status is not ok, or when anything
	 * throws. On an ok reply the result argument is cast unchecked to List<String> and returned as
	 * it is.
	 */
	public List<String> getListProjectWithUnverifiedPictureChecksOutofDate(Server server, int expday ){
		List<String> lstProjectName = new ArrayList<String>();
		TAMessage message;
		try {
			message = new TAMessage();
			message.addArgument("actionname", "get projects has expired unverified picture checks result");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("expday", expday);
			
			EntityServices es = server.getEs();
			message = es.getDBServices().commandMessage(message);
			if(message != null)
			{
				// The status must equal "ok" exactly; any other value, including a different case,
				// is logged as a repository error.
				if(message.getOkFail().equals("ok"))
				{
					lstProjectName = (List<String>)message.getArgumentObjectByName("result");				
				}else
				{
					logger.error("There is an exception on Repo when getting the list project which has expired unverified picture check result.");
				}
			}else{
				logger.error("return message is null, there is an error in send/receive message to/from repo.");				
			}
						
		} catch (Exception ex) {
			logger.error("Error in get projects has expired unverified picture checks result, ",ex);
		}
		return lstProjectName;
	}
}
