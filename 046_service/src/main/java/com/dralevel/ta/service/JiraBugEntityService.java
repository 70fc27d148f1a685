/*
 * Implements the bug-tracker operations by building a TAMessage of named arguments, sending it
 * through DBServices.commandMessage and reading either a result object or error text from the
 * reply. Five of the seven methods rebuild the same header (session id, a fixed seq of "1",
 * database name and type, user id) before adding their own action name and parameters. Each method
 * turns a failed reply into a returned value: text appended to a StringBuilder, a false flag, a
 * non-empty string, or a TAError inside a result object.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.ConnectionResult;
import com.dralevel.ta.model.bug.CreatedBugResult;
import com.dralevel.ta.model.bug.LoadingFieldResponse;
import com.dralevel.ta.model.bug.TAError;

import java.util.List;

public class JiraBugEntityService implements IBugTrackerService {

	@Override
	public Bug getBug(Project project, String sessionID, String bugID, StringBuilder msgError, String userName, String Password) {
		TAMessage messageForImport = new TAMessage();
		messageForImport.addArgument("actionname", "import bug");
		messageForImport.addArgument("sessionid", sessionID);
		messageForImport.addArgument("seq", "1");
		messageForImport.addArgument("dbname", project.getServer().getDBName());
		messageForImport.addArgument("dbtype", project.getServer().getDBMSType());
		messageForImport.addArgument("username", "".equalsIgnoreCase(userName) ? "" : userName);
		messageForImport.addArgument("password", "".equalsIgnoreCase(Password) ? "" : Password);
		messageForImport.addArgument("jirabugid", bugID);
		messageForImport.addArgument("userid", project.getServer().getUser().getId());
		messageForImport.addArgument("projectid", project.getId());
		// Joins the captions of the bug entity type's user-defined fields with a tab after each;
		// for example, captions Severity and Team give "Severity\tTeam\t". With no such fields the
		// empty string is sent.
		String strUserDefinesIDs = "";
		List<Field> userDefineFields = project.getEs().getFieldRegistry()
				.getUserDefinedFields(project.getTypes().tBugEntity);
		if (userDefineFields != null && !userDefineFields.isEmpty()) {
			for (Field userDefineField : userDefineFields) {
				strUserDefinesIDs += userDefineField.getCaption() + "\t";
			}
		}
		messageForImport.addArgument("userdefinefields", strUserDefinesIDs);
		// commandMessage returns the reply, which replaces the request; isOk and getResult are
		// read from that reply.
		messageForImport = project.getEs().getDBServices().commandMessage(messageForImport);
		String result = messageForImport.getResult();
		boolean bSucceed = messageForImport.isOk();
		if (bSucceed) {
			// On success the Bug comes back as the "objectresult" argument. On failure the reply
			// text is appended to msgError and null is returned, so msgError must be non-null
			// here.
			return (Bug) messageForImport.getArgumentObjectByName("objectresult");
		} else {
			msgError.append(result);
			return null;
		}
	}

	@Override
	public boolean authenticationService(Project project, String sessionID, StringBuilder msgError) {
		TAMessage message = new TAMessage();
		// Unlike getBug, this method accepts a null msgError by substituting a local builder, but
		// the error text then stays inside this method.
		if (msgError == null) {
			msgError = new StringBuilder();
		}
		message.addArgument("actionname", "authenticate jira user");
		message.addArgument("sessionid", sessionID);
		message.addArgument("seq", "1");
		message.addArgument("dbname", project.getServer().getDBName());
		message.addArgument("dbtype", project.getServer().getDBMSType());
		// Credentials are sent as empty strings; this request is told apart by its action name and
		// the "authenticate" subaction.
		message.addArgument("username", "");
		message.addArgument("password", "");
		message.addArgument("userid", project.getServer().getUser().getId());
		message.addArgument("projectid", project.getId());
		message.addArgument("subaction", "authenticate");

		message = project.getEs().getDBServices().commandMessage(message);

		if (message.isOk()) {
			return true;
		}
		msgError.append(message.getResult());
		return false;
	}

	@Override
	public TAMessage attachFile(TAMessage message, Project project) {
		// Only the action name is set here, on the caller's own message object; every other
		// argument must already be in it.
		message.addArgument("actionname", "attach file to jira");
		return project.getEs().getDBServices().commandMessage(message);
	}

	@Override
	public String refreshBug(Project project, String sessionID, String entityBugIds, String username, String password) {

		TAMessage message = new TAMessage();
		message.addArgument("actionname", "refresh bug");
		message.addArgument("sessionid", sessionID);

		message.addArgument("seq", "1");
		message.addArgument("dbname", project.getServer().getDBName());
		message.addArgument("dbtype", project.getServer().getDBMSType());
		message.addArgument("username", username);
		message.addArgument("password", password);
		message.addArgument("entitybugid", entityBugIds);
		message.addArgument("userid", project.getServer().getUser().getId());
		message.addArgument("projectid", project.getId());
		// User-defined field settings go out as an empty string, not as the caption list that
		// getBug builds.
		message.addArgument("userdefinefieldsettings", "");

		message = project.getEs().getDBServices().commandMessage(message);
		// The empty string means success; otherwise the reply's result text is returned, so
		// callers test for emptiness.
		if (message.isOk()) {
			return "";
		}
		return message.getResult();
	}

	@Override
	public boolean setSchedulerUpdateBugTracker(Project project, String sessionID, String scheduleInfo) {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "scheduler update bug tracker");
		message.addArgument("sessionid", sessionID);
		message.addArgument("seq", "1");
		message.addArgument("dbname", project.getServer().getDBName());
		message.addArgument("dbtype", project.getServer().getDBMSType());
		message.addArgument("userid", project.getServer().getUser().getId());
		// The schedule text is passed unchanged under "autofetchdata", and no project id is sent.
		message.addArgument("autofetchdata", scheduleInfo);

		message = project.getEs().getDBServices().commandMessage(message);

		// Only the reply's status is returned; any error text is dropped.
		if (!message.isOk()) {
			return false;
		}
		return true;
	}
	
	@Override
	public ConnectionResult connect(Project project, String userName, String password, String bugTrackerProjectKey, String sessionID) {
		ConnectionResult connectionResult = null;
		TAMessage message = new TAMessage();
		
		message.addArgument("actionname", "connect to jira project");
		message.addArgument("sessionid", sessionID);
		message.addArgument("seq", "1");
		message.addArgument("dbtype", project.getServer().getDBMSType());
		message.addArgument("dbname", project.getServer().getDBName());
		message.addArgument("userid", project.getServer().getUser().getId());
		message.addArgument("username", userName);
		message.addArgument("password", password);
		message.addArgument("projectkey", bugTrackerProjectKey);
		message.addArgument("projectid", project.getId());
		message = project.getEs().getDBServices().commandMessage(message);
		
		// A ConnectionResult is returned either way: the "objectresult" argument on success, or a
		// new one whose errors list holds a single TAError with code 0 and the reply text.
		if (message.isOk()) {
			connectionResult = (ConnectionResult) message.getArgumentObjectByName("objectresult");
		}
		else {
			connectionResult = new ConnectionResult();
			connectionResult.getErrors().add(new TAError(0, message.getResult()));
		}
		
		return connectionResult;
	}

	@Override
	public LoadingFieldResponse loadFieldValues(Project project, String sessionID, List<String> caption) {
		return null;
	}

	@Override
	public CreatedBugResult postBug(TAMessage message, DBServices dbservice) {
		CreatedBugResult createdBugResult = null;
		boolean isOK = false;
		// The message is sent as the caller built it, through the supplied DBServices. On success
		// the result is read from "createdbugresult" rather than "objectresult"; on failure a
		// single code-0 TAError is wrapped, as in connect.
		message = dbservice.commandMessage(message);
		isOK = message.isOk();
		if(isOK){
			createdBugResult = (CreatedBugResult) message.getArgumentObjectByName("createdbugresult"); 
		}
		else {
			createdBugResult = new CreatedBugResult();
			createdBugResult.getErrors().add(new TAError(0, message.getResult()));
		}
		return createdBugResult;
	}
}
