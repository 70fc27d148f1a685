/*
 * Runs the cancel command. execute parses and validates the arguments, reads the server address
 * and timeout, then connects to the JPPF driver over JMX and cancels either one queue's jobs or
 * every job. The options built in the constructor serve both argument parsing and the help text.
 * dispatcherConfig and taQueueProperties are static, so all instances share them, and execute must
 * reload dispatcherConfig before preValidation reads it. Parse errors, validation results and
 * exceptions raised inside execute come back as a ProcessResponse instead of propagating.
 */
package com.dralevel.ta.dispatcher.command;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorCode;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.resource.VersionResource;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.dispatcher.exception.CustomParseException;
import com.dralevel.ta.dispatcher.model.TAQueueProperties;
import com.dralevel.ta.dispatcher.service.HelpService;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.dralevel.ta.dispatcher.util.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.jppf.job.JobInformation;
import org.jppf.job.JobSelector;
import org.jppf.job.ScriptedJobSelector;
import org.jppf.management.JMXDriverConnectionWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueueCancel implements DispatcherCommand {
	/**
	 * Built once per instance in the constructor and used by both showHelp and argument parsing,
	 * so help and parsing list the same options.
	 */
	private Options cancelProbeOptions = null;
	
	private static final Logger logger = LoggerFactory.getLogger(QueueCancel.class);
	/**
	 * Static, so shared by every instance; execute reloads it on each call before preValidation
	 * passes it to Validation.preValidateData.
	 */
	private static Properties dispatcherConfig;
	/**
	 * Static and replaced by each new instance; execute takes the default cancel timeout from it.
	 */
	private static TAQueueProperties taQueueProperties;
		
	public QueueCancel()  {
		cancelProbeOptions = buildOptions();
		taQueueProperties = new TAQueueProperties(DispatcherUtilities.getTAQueueConfigFile());
	}
	
	/**
	 * Show the help message of command
	 * 
	 * 
	 */
	public void showHelp() {
		HelpService.showHelpByBundleName("cancel", cancelProbeOptions);
	}
	
	/**
	 * Execute the command
	 * 
	 * @param args
	 * @return success or not
	 * 
	 */
	public ProcessResponse execute(String[] args) {
		ProcessResponse processResponse = null;
		// Loaded before parsing because preValidation reads this static field.
		dispatcherConfig = DispatcherUtilities.loadDispatcherConfig(DispatcherUtilities.getTAQueueConfigFile());
		
		try
		{	
			// Parsing valuable information
			Optional<CommandLine> cmdOptional = DispatcherUtilities.buildCommandLineArguments(args, cancelProbeOptions);
			// If cmdOptional is empty, get() throws NoSuchElementException, which the generic
			// catch below turns into an ERR_EXCEPTION_OCCURRED response.
			Optional<CommandInfo> commandInfo = DispatcherUtilities
					.buildCommandInfo(cmdOptional.get(), DispatcherConstant.ARGUMENTS_OF_CANCEL_COMMAND);
			
			// Returns on any validation error before logging is set up or the server is contacted.
			processResponse = preValidation(cmdOptional, commandInfo);
			
			if(processResponse.hasError()){
				return processResponse;
			}
			
			String queueName = commandInfo.get().getArgumentValue("name");
			String serverUrl = commandInfo.get().getArgumentValue("server");
			
			// The per-run log file is set up before the first logger call, so the banner and later
			// lines use it; the queue name and the Cancel_ prefix are handed to it.
			DispatcherUtilities.initializeLog4jFile(DispatcherUtilities.getLog4jPropertiesPath(), 
					queueName, "Cancel_");
			
			logger.info("----------------------------------------------------------------------");			
			logger.info(
					String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"), VersionResource.getString("NUMBER_VERSION")));
			logger.info("----------------------------------------------------------------------");
			
			// Getting timeout
			long timeout = taQueueProperties.getCancelTimeout();		
			// The timeout starts at the configured cancel value and changes only when a non-empty
			// --timeout was given; preValidation has already checked its format.
			String timeoutStr = commandInfo.get().getArgumentValue("timeout");
			if (StringUtils.isNotEmpty(timeoutStr)) {
				timeout = DispatcherUtilities.getTimeout(timeoutStr, timeout);				
			}
			
			// The server is expected as host:port, so "driverhost:11198" gives host driverhost and
			// port 11198; a missing or non-numeric port throws and ends in the generic catch.
			String[] serverElements = serverUrl.split(":");
			JMXDriverConnectionWrapper jmx = new JMXDriverConnectionWrapper(serverElements[0], Integer.parseInt(serverElements[1]));
			processResponse = doCommand(jmx, timeout, queueName, serverUrl);				
			return processResponse;			
		} catch (CustomParseException exception){
			// Parse failures are flagged as syntax errors so the caller can tell them apart from
			// runtime failures.
			processResponse = new ProcessResponse(false, 
					exception.getErrorCode(), exception.getErrorMessage());
			
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			processResponse.setErrorSyntax(true);
			
			return processResponse;
		} catch (Exception e) {			
			processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(), 
					String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), e.getMessage()));
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			
			logger.error("Cannot execute the 'cancel' command, caused by: ", e);
			return processResponse;
		}
	}
	
	private ProcessResponse doCommand(JMXDriverConnectionWrapper jmx, long timeout, String queueName, String serverUrl) {
		ProcessResponse processResponse = new ProcessResponse();
		
		// The timeout is in minutes: 5 gives 5 * 60 * 1000 = 300000 ms, used both as this deadline
		// and as the wait passed to connectAndWait.
		long maxExpiredTime = System.currentTimeMillis() + timeout * 60L * 1000L;
		logger.info(String.format(DispatcherResource.getString("ATTEMPTING_TO_CONNECT"), serverUrl));		
		IOService.printInfor(String.format(DispatcherResource.getString("ATTEMPTING_TO_CONNECT"), serverUrl));
		
		jmx.connectAndWait(timeout * 60L * 1000L);
		// Reaching the deadline during the wait counts as a timeout, and no cancel is attempted.
		if(System.currentTimeMillis() >= maxExpiredTime){
			processResponse = new ProcessResponse(false, 
					DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(), 
					String.format(DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
			
			processResponse.setExitCode(DispatcherExitCode.FAILED);
		}else{
			try
			{	
				JobSelector selector = JobSelector.ALL_JOBS;
				// With a queue name, only jobs whose names start with the queue name plus an
				// underscore match; without one (the --all case) ALL_JOBS stays and the existence
				// check is skipped.
				if(StringUtils.isNotEmpty(queueName)){
					// Escaping keeps quotes or backslashes in the queue name from breaking the
					// script's string literal; for example, queue nightly matches jobs named
					// nightly_ followed by anything.
					selector = new ScriptedJobSelector("javascript", String.format("jppfJob.getName().startsWith('%s_')",
							StringEscapeUtils.escapeJavaScript(queueName)));
					JobInformation[] jobs = jmx.getJobManager().getJobInformation(selector);
					
					// No matching job means the queue is reported as unknown, and nothing is
					// suspended or cancelled.
					if (jobs == null || jobs.length == 0){
						processResponse = new ProcessResponse(false, 
								DispatcherErrorType.ERR_MSG_QUEUE_NAME_NOT_EXISTED.getErrorCode(), 
								DispatcherErrorType.ERR_MSG_QUEUE_NAME_NOT_EXISTED.getErrorMessage());

						processResponse.setExitCode(DispatcherExitCode.FAILED);
						
						return processResponse;
					}
				}
				
				// The cancel uses the same selector as the existence check above. Suspending first
				// keeps the driver from handing a queued job to a node that a cancel frees.
				jmx.getJobManager().suspendJobs(selector, false);
				jmx.getJobManager().cancelJobs(selector);	
				
				String message = StringUtils.EMPTY;
				// The message follows the same name-or-all choice as the selector.
				if(StringUtils.isNotEmpty(queueName)){
					message = String.format(DispatcherResource.getString("CANCEL_QUEUE_SUCESSFULLY"), queueName);
				} else {
					message = DispatcherResource.getString("CANCEL_ALL_SUCCESSFULLY");
				}
				
				logger.info(message);
				IOService.printInfor(message);
			} catch (Exception e) {			
				processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(), 
						String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), e.getMessage()));
				
				processResponse.setExitCode(DispatcherExitCode.FAILED);				
				logger.error("Cannot cancel jobs, caused by: ", e);
			}
		}		
		
		return processResponse;
	}
	
	private Options buildOptions() {
		Options options = new Options();
		options.addOption("?", "help", false, DispatcherResource.getString("COMMON_HELP_DESC"));
		
		// Name and all are both optional here; preValidation requires exactly one of them.
		Option nameoption = new Option("n", "name", true, DispatcherResource.getString("WAIT_QUEUE_NAME_DESC"));
		nameoption.setRequired(false);
		nameoption.setArgName(DispatcherResource.getString("COMMON_QUEUE_NAME_ARG_NAME"));	
		options.addOption(nameoption);
		
		Option serverOption = new Option("s", "server", true, DispatcherResource.getString("WAIT_BQS_SERVER_DESC"));
		// Server is the only option marked required.
		serverOption.setRequired(true);
		serverOption.setArgName(DispatcherResource.getString("COMMON_SERVER_ARG_NAME"));				
		options.addOption(serverOption);
		
		Option allOption = new Option("a", "all", true, DispatcherResource.getString("CANCEL_ARG_ALL_DESC"));
		allOption.setRequired(false);
		// setArgs(0) makes --all a plain flag: its presence alone, not a value, selects every job.
		allOption.setArgs(0);
		options.addOption(allOption);
		
		// Connection timeout, in minutes
		Option timeoutOption = new Option("t", "timeout", true, DispatcherResource.getString("CREATE_TIMEOUT_DESC"));
		timeoutOption.setRequired(false);
		timeoutOption.setArgName(DispatcherResource.getString("COMMON_TIMEOUT_ARG_NAME"));
		options.addOption(timeoutOption);
		
		return options;
	}
	
	private ProcessResponse preValidation(Optional<CommandLine> cmdOptional, Optional<CommandInfo> commandInfo) {
		// The generic checks run first, and any error there is returned as is, skipping the
		// cancel-specific rules.
		ProcessResponse processResponse = Validation.preValidateData(dispatcherConfig, commandInfo.get(), cmdOptional.get()); 
		
		if(processResponse.hasError()){ 
			return processResponse;
		}
		
		Optional<?> nameArgument = commandInfo.get().getArgumentInfo("name");
		Optional<?> allArgument = commandInfo.get().getArgumentInfo("all");		
		
		// Giving both name and all is rejected as ambiguous.
		if (nameArgument.isPresent() && allArgument.isPresent()) {
			DispatcherErrorCode dispatcherErrorCode = new DispatcherErrorCode(DispatcherErrorType.ERR_JUST_NAME_OR_ALL_EXIST);
			List<DispatcherErrorCode> dispatcherErrorCodes = new ArrayList<DispatcherErrorCode>();
			
			dispatcherErrorCodes.add(dispatcherErrorCode);
			
			// setErrorCodes puts this single code on the response returned by preValidateData,
			// which is reused rather than rebuilt.
			processResponse.setErrorCodes(dispatcherErrorCodes);
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			processResponse.setSuccess(false);
			
		} else if (!nameArgument.isPresent() && !allArgument.isPresent()) {		
			// Giving neither name nor all is rejected because no target is chosen.
			DispatcherErrorCode dispatcherErrorCode = new DispatcherErrorCode(DispatcherErrorType.ERR_MISSING_NAME_OR_ALL);
			List<DispatcherErrorCode> dispatcherErrorCodes = new ArrayList<DispatcherErrorCode>();
			
			dispatcherErrorCodes.add(dispatcherErrorCode);
			
			processResponse.setErrorCodes(dispatcherErrorCodes);
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			processResponse.setSuccess(false);
		}
		
		// The timeout is checked even after a name/all error; an invalid value replaces the whole
		// response, so only the timeout error is reported in that case.
		if(commandInfo.get().getArgumentInfo("timeout").isPresent()){
			String timeoutStr = commandInfo.get().getArgumentValue("timeout");			
			boolean isValid = Validation.validateTimeout(timeoutStr);
			if(!isValid){
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorCode(), 
						String.format(DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorMessage(), timeoutStr, "timeout"));				
				
				processResponse.setExitCode(DispatcherExitCode.FAILED);
			}
		}
		
		return processResponse;
	}
}
