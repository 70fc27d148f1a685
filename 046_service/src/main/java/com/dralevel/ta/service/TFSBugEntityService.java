/*
 * Talks to a TFS bug tracker by building TAMessage commands and sending them through the project's
 * DBServices commandMessage. It then reads isOk, getResult or an object argument from the reply.
 * Most commands carry the session id, seq "1", and the database name, type and user id taken from
 * project.getServer(). Bug ids are checked with isValidBugId before a bug import or a file
 * attachment. authenticationService and connect return fixed values without sending anything.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TAMessageArgumentType;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.ConnectionResult;
import com.dralevel.ta.model.bug.CreatedBugResult;
import com.dralevel.ta.model.bug.LoadingFieldResponse;
import com.dralevel.ta.model.bug.TAError;
import com.dralevel.ta.model.bug.errorhandler.ErrorHandler;

import java.util.List;

public class TFSBugEntityService implements IBugTrackerService{
  
  @Override
  public boolean authenticationService(Project project, String sessionId,
      StringBuilder errMsg)throws Exception {
    return false;
  }

  @Override
  public String refreshBug(Project project, String sessionId, String entityBugId,
      String username, String password) throws Exception {
    // command refresh bug
    TAMessage message = new TAMessage();
    message.addArgument("actionname", "refresh bug");
    message.addArgument("sessionid", sessionId);
    message.addArgument("seq", "1");
    message.addArgument("dbname", project.getServer().getDBName());
    message.addArgument("dbtype", project.getServer().getDBMSType());
    message.addArgument("username", username);
    message.addArgument("password", password);
    message.addArgument("entitybugid", entityBugId);
    message.addArgument("userid", project.getServer().getUser().getId());
    message.addArgument("projectid", project.getId());
    
    // An empty user-defined field settings argument is sent with every refresh.
    message.addArgument("userdefinefieldsettings", "");

    message = project.getEs().getDBServices().commandMessage(message);
    // Returns an empty string on success and the reply's result text otherwise, so callers test
    // for an empty string rather than null.
    if (message.isOk()) {
      return "";
    } else {
      // if error then get message to display
      return message.getResult();
    }
  }

  @Override
  public Bug getBug(Project project, String sessionId, String bugId,
      StringBuilder errMsg, String username, String password) {
    // A rejected id appends error message 22 to errMsg and returns null without sending a command.
    if (!isValidBugId(bugId)) {
      errMsg.append(String.format(ErrorHandler
          .getErrorMessage(22)));
      return null;
    }
    TAMessage messageForImport = new TAMessage();
    messageForImport.addArgument("actionname", "import bug from tfs");
    messageForImport.addArgument("sessionid", sessionId);
    messageForImport.addArgument("seq", "1");
    messageForImport.addArgument("dbname", project.getServer()
        .getDBName());
    messageForImport.addArgument("dbtype", project.getServer()
        .getDBMSType());
    messageForImport.addArgument("username", "".equalsIgnoreCase(username) ? ""
        : username);
    messageForImport.addArgument("password", "".equalsIgnoreCase(password) ? ""
        : password);

    messageForImport.addArgument("tfsbugid", bugId);

    String userId = project.getServer().getUser().getId();
    messageForImport.addArgument("userid", userId);
    messageForImport.addArgument("projectid", project.getId());

    // list user define field's caption
    String userFields = "";
    // Each caption of the bug entity type's user-defined fields is followed by a tab. For example,
    // fields Severity and Owner give "Severity\tOwner\t", and no fields give an empty string.
    List<Field> fields = project.getEs().getFieldRegistry()
        .getUserDefinedFields(project.getTypes().tBugEntity);
    if (fields != null && !fields.isEmpty()) {
      for (Field field : fields) {
        userFields += field.getCaption() + "\t";
      }
    }
    messageForImport.addArgument("userdefinefields", userFields);

    messageForImport = project.getEs().getDBServices()
        .commandMessage(messageForImport);

    String result = messageForImport.getResult();
    // On success the Bug is read from the objectresult argument. On failure the result text is
    // appended to errMsg and null is returned.
    if (messageForImport.isOk()) {
      return (Bug) messageForImport.getArgumentObjectByName("objectresult");
    } else {
      errMsg.append(result);
    }
    return null;
  }

  @Override
  public boolean setSchedulerUpdateBugTracker(Project project, String sessionId,
      String autoFetchData) throws Exception {
    TAMessage message = new TAMessage();
    message.addArgument("actionname", "scheduler update bug tracker");
    message.addArgument("sessionid", sessionId);
    message.addArgument("seq", "1");
    message.addArgument("dbname", project.getServer()
        .getDBName());
    message.addArgument("dbtype", project.getServer()
        .getDBMSType());
    String userId = project.getServer().getUser().getId();
    message.addArgument("userid", userId);
    message.addArgument("autofetchdata", autoFetchData);

    message = project.getEs().getDBServices()
        .commandMessage(message);

    // Returns only whether the reply was ok; no error text reaches the caller.
    if (!message.isOk()) {
      return false;
    }
    return true;
  }

  @Override
  public TAMessage attachFile(TAMessage message, Project project)
      throws Exception {
    // An invalid bugid writes error message 22 into the message's result argument and returns that
    // same message unsent.
    if (!isValidBugId(message.getArgumentAsString("bugid"))) {
      message.addArgument("result",
          String.format(ErrorHandler
              .getErrorMessage(22)));
      return message;
    }

    // The caller's message is reused and only its actionname is set here, so every other argument
    // comes from the caller.
    message.addArgument("actionname", "attach file to tfs");
    return project.getEs().getDBServices()
        .commandMessage(message);
  }
  
  @Override
  public ConnectionResult connect(Project project, String username,
      String password, String projectKey, String sessionId) {
    return null;
  }

  @Override
  public CreatedBugResult postBug(TAMessage message, DBServices dbServices) {
    CreatedBugResult createdBugResult = null;

    // Sent as given through the supplied DBServices. A failed reply becomes a new CreatedBugResult
    // holding one TAError with code 0 and the reply text.
    message = dbServices.commandMessage(message);
    if (message.isOk()) {
      createdBugResult = (CreatedBugResult) message
          .getArgumentObjectByName("createdbugresult");
    } else {
      createdBugResult = new CreatedBugResult();
      createdBugResult.getErrors().add(new TAError(0, message.getResult()));
    }
    return createdBugResult;
  }
  
  @Override
  public LoadingFieldResponse loadFieldValues(Project project, String sessionId,
      List<String> fieldKeys) {
    // This empty response is what gets returned, with an error added, on failure. On success it is
    // replaced by the objectresult argument.
    LoadingFieldResponse response = new LoadingFieldResponse();
    TAMessage message = new TAMessage();
    message.addArgument("actionname", "tfs bug tracker loading field values");
    message.addArgument("sessionid", sessionId);
    message.addArgument("seq", "1");
    message.addArgument("dbtype", project.getServer()
        .getDBMSType());
    message.addArgument("dbname", project.getServer()
        .getDBName());
    String userId = project.getServer().getUser().getId();
    message.addArgument("userid", userId);
    message.addArgument("projectid", project.getId());
    // The field keys travel as a serializable item rather than as a string.
    message.addArgument("fields", fieldKeys, TAMessageArgumentType.SERIALIZABLE_ITEM);
    message = project.getEs().getDBServices()
        .commandMessage(message);

    if (message.isOk()) {
      response = (LoadingFieldResponse) message
          .getArgumentObjectByName("objectresult");
    } else {
      response.getErrors().add(new TAError(0, message.getResult()));
    }
    return response;
  }
  
  /**
   * Accepts only strings that CoreUtils.isInteger approves and whose value is above zero, so "12"
   * passes and "0" fails.
   */
  public boolean isValidBugId(String bugId) {
    if (CoreUtils.isInteger(bugId) && Integer.valueOf(bugId) > 0) {
      return true;
    }
    return false;
  }


}
