/*
 * Runs the queue "create" command: it parses the arguments against options built once in the
 * constructor, checks them in two validation passes, opens a log file for the job and then submits
 * the data items to a single worker thread in batches. execute drives the whole flow and turns
 * every failure into a ProcessResponse with exit code FAILED. validateData reports the first check
 * that fails. submitJobs runs the batches one after another under one shared time budget and
 * counts how many items were submitted. The two static fields are shared by all instances, and
 * each constructor call or execute call reassigns them.
 */
package com.dralevel.ta.dispatcher.command;

import com.dralevel.ta.dispatcher.constant.DispatcherConstant;
import com.dralevel.ta.dispatcher.core.model.CommandInfo;
import com.dralevel.ta.dispatcher.core.model.CreateConfigInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorCode;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.model.SharedDataInfo;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.resource.VersionResource;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.dispatcher.exception.CustomParseException;
import com.dralevel.ta.dispatcher.model.TAQueueProperties;
import com.dralevel.ta.dispatcher.service.HelpService;
import com.dralevel.ta.dispatcher.task.JobBatchSubmitingTask;
import com.dralevel.ta.dispatcher.util.DispatcherUtilities;
import com.dralevel.ta.dispatcher.util.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is an implement class of the DispatcherCommand interface.<br>
 * This class will perform Create command feature
 *
 */
public class QueueCreate implements DispatcherCommand {
	
	/**
	 * Built in the constructor and used both to parse arguments in execute and to render help, so
	 * the two always list the same options.
	 */
	private Options queueOptions;
	private static final Logger logger = LoggerFactory.getLogger(QueueCreate.class);
	/**
	 * Static and reassigned at the start of every execute call; it is passed to
	 * initializeLog4jFile to derive the per-job log file.
	 */
	private static String pathLog4j;
	/**
	 * Static, so every instance reads the configuration loaded by the most recent constructor
	 * call; it supplies the pre-validation properties, the default create timeout and the batch
	 * size.
	 */
	private static TAQueueProperties taQueueProperties;
	
	/**
	 * Constructor method of the QueueCreate class
	 * 
	 */
	public QueueCreate(){
		// Options must exist before execute or showHelp runs, since both read queueOptions.
		queueOptions = buildOptions();
		taQueueProperties = new TAQueueProperties(DispatcherUtilities.getTAQueueConfigFile());
	}

	
	 /**
     * {@inheritDoc}
     */
	@Override
	public void showHelp() {
		// Help is looked up under the "create" bundle name and lists the same Options the parser
		// uses.
		HelpService.showHelpByBundleName("create", queueOptions);
	}

	/**
	 * Steps run in a fixed order: parse, common pre-validation, log setup, command-specific
	 * validation, building data and config, then batch submission. Any step that fails returns at
	 * once, so later steps never see invalid input.
	 */
	@Override
	public ProcessResponse execute(String[] args) {
		ProcessResponse processResponse = new ProcessResponse();
		pathLog4j = DispatcherUtilities.getLog4jPropertiesPath();
		
		try {
			
			// Arguments are parsed against queueOptions and then mapped to a CommandInfo keyed by
			// the names listed for the create command; parse failures surface as
			// CustomParseException in the first catch.
			Optional<CommandLine> commandLineOpt = DispatcherUtilities.buildCommandLineArguments(args, queueOptions);
			Optional<CommandInfo> commandInfoOpt = DispatcherUtilities.buildCommandInfo(commandLineOpt.get(),
					DispatcherConstant.ARGUMENTS_OF_CREATE_COMMAND);

			// pre-validate data
			ProcessResponse validResponse = Validation.preValidateData(taQueueProperties.
					getConfigurationProperies(), commandInfoOpt.get(), commandLineOpt.get());
			// Pre-validation runs before the job log is set up, so a failure here is returned
			// before initializeLog4jFile is called for this job.
			if (validResponse.hasError()) {
				return validResponse;
			}
			
			// update the log file
			// print out the key of log for tracking
			String jobName = commandInfoOpt.get().getArgumentValue("name");
			// The log file is derived from the job name with a "Create_" prefix; its path is kept
			// and later stored in configInfo so the batches can refer to it.
			String currentLogPath = DispatcherUtilities.initializeLog4jFile(pathLog4j, jobName, "Create_");
			logger.info("----------------------------------------------------------------------");
			logger.info(String.format(DispatcherResource.getString("TA_DISPATCHER_VERSION"),
					VersionResource.getString("NUMBER_VERSION")));
			logger.info("----------------------------------------------------------------------");
			logger.info(DispatcherResource.getString("QUEUING_JOB"));
			IOService.printInfor(DispatcherResource.getString("QUEUING_JOB"));
			logger.info(DispatcherResource.getString("INITIALIZING"));
			IOService.printInfor(DispatcherResource.getString("INITIALIZING"));
			logger.info(DispatcherResource.getString("PARSING"));
			IOService.printInfor(DispatcherResource.getString("PARSING"));
			
			// validate data
			ProcessResponse validSpecificResponse = validateData(commandInfoOpt.get(), commandLineOpt.get());
			// Command-specific checks (server connection, files, timeouts, filter, yes/no flags)
			// run only after the log banner is written.
			if (validSpecificResponse.hasError()) {
				return validSpecificResponse;
			}
				
			// One DataInfo per item to queue; this list is consumed batch by batch in submitJobs.
			List<DataInfo> dataInfos = DispatcherUtilities.buildDataInfo(commandInfoOpt.get());
			CreateConfigInfo configInfo = DispatcherUtilities.buildConfigInfo(commandInfoOpt.get(), taQueueProperties);
			configInfo.setLogName(currentLogPath);
			logger.info(String.format(DispatcherResource.getString("HANDLING_BAT_FILE"), commandInfoOpt.get().
					getArgumentValue("batch")));
			IOService.printInfor(String.format(DispatcherResource.getString("HANDLING_BAT_FILE"), commandInfoOpt.get().
					getArgumentValue("batch")));
			logger.info(String.format(DispatcherResource.getString("QUEUE_NAME"), commandInfoOpt.get().getArgumentValue("name")));
			IOService.printInfor(String.format(DispatcherResource.getString("QUEUE_NAME"), commandInfoOpt.get().getArgumentValue("name")));
			
			// With no items there is nothing to submit: the response from validateData is marked
			// successful and returned, and no submitted or unsubmitted counts are set on it.
			if (CollectionUtils.isEmpty(dataInfos)) {
				validSpecificResponse.setSuccess(true);
				return validSpecificResponse;
			}
			// get the timeout of the command execution
			long period = taQueueProperties.getCreateTimeout();
			
			// Override the default config if there is timeout in command parameter
			String timeoutArgument = commandInfoOpt.get().getArgumentValue("timeout");
			// A timeout given on the command line replaces the configured one; the configured
			// period is passed to getTimeout as the fallback value.
			if (StringUtils.isNotEmpty(timeoutArgument)) {
				period = DispatcherUtilities.getTimeout(timeoutArgument, period);
			} 
			
	    // A batch size of zero or less means "no batching": with 25 items and a size of 0, all 25
	    // go in one batch.
	    int iNumberJobAssigned = taQueueProperties.getBatchSize();
	    if (iNumberJobAssigned <= 0) {
        iNumberJobAssigned = dataInfos.size();
	    }
			
			// Precondition and postcondition scripts are built once and attached to every batch;
			// the period is in minutes and is converted in submitJobs.
			processResponse = submitJobs(period, iNumberJobAssigned, dataInfos, 
					configInfo, DispatcherUtilities.buildConditionScript(commandInfoOpt.get(), "precondition"),
					DispatcherUtilities.buildConditionScript(commandInfoOpt.get(), "postcondition"));
		} catch (CustomParseException parseEx) {
			// A parse error is flagged as a syntax error so the caller can tell bad arguments
			// apart from runtime failures.
			processResponse = new ProcessResponse(false, parseEx.getErrorCode(),
					parseEx.getErrorMessage());
			processResponse.setErrorSyntax(true);
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			return processResponse;
		} catch (Exception ex) {
			// if any exception occurs, return false with ERR_EXCEPTION_OCCURRED
			// error code
			processResponse = new ProcessResponse(false,
					DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorCode(),
					String.format(DispatcherErrorType.ERR_EXCEPTION_OCCURRED.getErrorMessage(), ex.getMessage()));
			// Any other exception, including one from building data or submitting jobs, becomes
			// ERR_EXCEPTION_OCCURRED with the cause's message, and the full stack is logged.
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			logger.error("Cannot execute the 'create' command, caused by: ", ex);
			return processResponse;
		}
		return processResponse;
	}
	
	/**
	 * Submits the items in batches on one thread, waiting for each batch before starting the next.
	 * The first failed or timed-out batch stops the loop, and the items left after it count as
	 * unsubmitted.
	 */
	private ProcessResponse submitJobs(long period, int iNumberJobAssigned,
			List<DataInfo> dataInfos, CreateConfigInfo configInfo,
			List<DataInfo> preConditions, List<DataInfo> postConditions) {
		ProcessResponse processResponse = new ProcessResponse();
		// timeout in milliseconds, with 10 extra seconds for overhead process, e.g calling the API to call BQS ..
		long timeout = period * 60L * 1000L + 10000L;
		// A single-thread executor runs at most one batch at a time, and shutting it down is also
		// how the loop is told to stop.
		ExecutorService executorService = Executors.newSingleThreadExecutor();
		int iSubmitedJob = 0;
		int iJobNeedSubmit = dataInfos.size();
		// in case of broadcast case, assign the needed batch size to number of data
		if (configInfo.isBroadCast()) {
			// In broadcast mode the batch size equals the total item count, overriding the
			// configured or defaulted size.
			iNumberJobAssigned = dataInfos.size();
		}
		try {
			// Each pass draws the next batch from dataInfos; the loop ends when the list is empty
			// or when a failure has shut the executor down.
			while (CollectionUtils.isNotEmpty(dataInfos) && !executorService.isShutdown()) {
				List<DataInfo> subJobInfo = DispatcherUtilities.getNumberItems(iNumberJobAssigned, dataInfos);
				// A fresh SharedDataInfo is made per batch, but the config and the condition lists
				// are the same objects for every batch.
				SharedDataInfo sharedDataInfo = new SharedDataInfo();
				sharedDataInfo.setConfigInfo(configInfo);
				sharedDataInfo.setDataInfos(subJobInfo);
				sharedDataInfo.setPreCondition(preConditions);
				sharedDataInfo.setPostCondition(postConditions);
				JobBatchSubmitingTask batTask = new JobBatchSubmitingTask(sharedDataInfo);
				// check the time execution before execute
				long startTime = System.currentTimeMillis();
				// startTime is taken just before submission, and after each batch the elapsed time
				// is taken from timeout. From 310000 ms, a first batch that takes 120000 ms leaves
				// 190000 ms for all the remaining batches; once the budget is used up, get times
				// out on any batch that is not already done.
				Future<ProcessResponse> future = executorService.submit(batTask);
				try {
					// if the timeout is exceeded, we will send the error
					ProcessResponse batchResponse = future.get(timeout, TimeUnit.MILLISECONDS);
					// A failed batch's response becomes the result, and its submitted count is not
					// added to iSubmitedJob.
					if (!batchResponse.isSuccess()) {
						// break and send the process result
						processResponse = batchResponse;
						executorService.shutdownNow();
						break;
					}
					// Only batches that succeed add to the running count, using the number the
					// task itself reports.
					iSubmitedJob = iSubmitedJob + batchResponse.getNumberOfSubmitted();
				} catch (Exception ex) {
					// cancel the task
					future.cancel(true);
					// Build exception for TIME_EXCEED Exception
					List<DispatcherErrorCode> dispatcherErrorList = new ArrayList<>();
					// Every exception from get (timeout, interruption, or an exception thrown
					// inside the task) is reported as ERR_TIMEOUT_EXCEED, after the running task
					// is cancelled with interruption.
					dispatcherErrorList.add(new DispatcherErrorCode(DispatcherErrorType.ERR_TIMEOUT_EXCEED));
					processResponse.setErrorCodes(dispatcherErrorList);
					processResponse.setSuccess(false);
					processResponse.setExitCode(DispatcherExitCode.FAILED);
					// Shutting down here makes the isShutdown check stop the loop after the
					// timeout deduction runs.
					executorService.shutdownNow();
				}
				// reduce the overall timeout by the time execution
				timeout = timeout - (System.currentTimeMillis() - startTime);
			}
			
		}finally{
			// The finally block shuts the executor down on the success path and if the loop
			// throws, so the worker thread does not outlive the call.
			if (!executorService.isShutdown()) {
				executorService.shutdown();
			}
		}
		// Unsubmitted is total minus submitted: 25 items in batches of 10 where the first reports
		// 10 and the second fails gives 10 submitted and 15 unsubmitted.
		processResponse.setNumberOfSubmitted(iSubmitedJob);
		processResponse.setNumberOfUnSubmitted(
				iJobNeedSubmit - iSubmitedJob);
		return processResponse;
	}
	
	/**
	 * Validate the common data
	 * 
	 * @param commandInfo
	 *            object of the CommandInfo
	 * @param commandLine
	 *            object of the CommandLine
	 * @return object of the ProcessReponse class with validated result
	 */
	private ProcessResponse validateData(final CommandInfo commandInfo, final CommandLine commandLine) {
		// Checks run in a fixed order and the first failure is returned with exit code FAILED; if
		// every check passes, the default ProcessResponse is returned and execute only asks
		// whether it hasError.
		ProcessResponse processResponse = new ProcessResponse();
		//  validate server, test connection
		String serverName = commandInfo.getArgumentValue("server");
		// The server check comes first, so an unreachable server is reported before any file or
		// format errors.
		if (!Validation.isValidSocket(serverName)) {
			processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_CONNECTION.getErrorCode(),
					String.format(DispatcherErrorType.ERR_CONNECTION.getErrorMessage(), serverName));
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			return processResponse;
		}
		
		// Validate the split batch file
		if (!Validation.validateYesNoArgument(commandInfo.getArgumentValue("split"))) {
			// The invalid-format message is built from ERR_MSG_INVALID_SPLIT_FORMAT with the
			// option's short and long names, then wrapped in ERR_INVALID_FORMAT_ARGUMENT; the
			// broadcast check below reuses the same template.
			String formatErrorMessage = String.format(DispatcherErrorType.ERR_MSG_INVALID_SPLIT_FORMAT.getErrorMessage(),
					DispatcherUtilities.getShortAndLongName("split"),
					DispatcherUtilities.getShortAndLongName("split"));
					processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorCode(),
					String.format(DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorMessage(),
					DispatcherUtilities.getShortAndLongName("split"), formatErrorMessage));
					processResponse.setExitCode(DispatcherExitCode.FAILED);
					return processResponse;
		}
		
		//Check batch exists and read permission
		String batchLoc = commandInfo.getArgumentValue("batch");
		// Existence and read permission are separate checks with separate error codes, and
		// existence is checked first.
		if (Validation.getFile(batchLoc) == null) {
			processResponse = new ProcessResponse(false, 
					DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorCode(),
					String.format(DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorMessage(), batchLoc));
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			return processResponse;
		}
		if (!Validation.hasReadPermission(batchLoc)) {
			processResponse = new ProcessResponse(false, 
					DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorCode(),
					String.format(DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorMessage(), batchLoc));
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			return processResponse;
		}
	
		// Validate timeout argument
		if (commandInfo.getArgumentInfo("timeout").isPresent()) {
			// The timeout is validated only when the argument was given; the option name goes into
			// the message so the same error code can serve both timeout and jobtimeout.
			String sTimeout = commandInfo.getArgumentValue("timeout");
			if (!Validation.validateTimeout(sTimeout)) 	{
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorCode(),
						String.format(DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorMessage(), sTimeout, "timeout"));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
		}
		
		//Check Filter
		String sFilter = commandInfo.getArgumentValue("filter");
		// The filter value goes through checkXMLFormat whether or not the option was given, and a
		// failure is reported with the filter-specific message inside the generic format error.
		if (!Validation.checkXMLFormat(sFilter)) {
			processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorCode(),
					String.format(DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorMessage(),
							DispatcherUtilities.getShortAndLongName("filter"),
							DispatcherErrorType.ERR_INVALID_FILTER_ARGUMENT.getErrorMessage()));
			processResponse.setExitCode(DispatcherExitCode.FAILED);
			return processResponse;
		}
		
		//Validate timeout per job
		if (commandInfo.getArgumentInfo("jobtimeout").isPresent()) {
			// Same rule as the overall timeout, applied to the per-job timeout.
			String sTimeout = commandInfo.getArgumentValue("jobtimeout");
			if (!Validation.validateTimeout(sTimeout)) 	{
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorCode(),
						String.format(DispatcherErrorType.ERR_INVALID_TIMEOUT.getErrorMessage(), 
								sTimeout, "jobtimeout"));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
		}
		
		// Validate the broadcast argument
		if (!Validation.validateYesNoArgument(commandInfo.getArgumentValue("broadcast"))) {
			// Broadcast must pass the same yes/no check as split, and because of the shared
			// template its message has the same form.
			String formatErrorMessage = String.format(DispatcherErrorType.ERR_MSG_INVALID_SPLIT_FORMAT.getErrorMessage(),
					DispatcherUtilities.getShortAndLongName("broadcast"),
					DispatcherUtilities.getShortAndLongName("broadcast"));
					processResponse = new ProcessResponse(false, DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorCode(),
					String.format(DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorMessage(),
					DispatcherUtilities.getShortAndLongName("broadcast"), formatErrorMessage));
					processResponse.setExitCode(DispatcherExitCode.FAILED);
					return processResponse;
		}
		
		//Check preCondition batch exists and read permission
		if(commandInfo.getArgumentInfo("precondition").isPresent()) {
			// Precondition files get the same existence and read checks as the batch file, but
			// only when the option is present.
			String preBatchLoc = commandInfo.getArgumentValue("precondition");
			if (Validation.getFile(preBatchLoc) == null) {
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorCode(),
						String.format(DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorMessage(), preBatchLoc));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
			if (!Validation.hasReadPermission(preBatchLoc)) {
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorCode(),
						String.format(DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorMessage(), preBatchLoc));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
		}
		
		//Check postCondition batch exists and read permission
		if(commandInfo.getArgumentInfo("postcondition").isPresent()) {
			// Postcondition files are checked in the same way, again only when the option is
			// present.
			String postBatchLoc = commandInfo.getArgumentValue("postcondition");
			if (Validation.getFile(postBatchLoc) == null) {
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorCode(),
						String.format(DispatcherErrorType.ERR_INVALID_BATCH_LOCATION.getErrorMessage(), postBatchLoc));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
			if (!Validation.hasReadPermission(postBatchLoc)) {
				processResponse = new ProcessResponse(false, 
						DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorCode(),
						String.format(DispatcherErrorType.ERR_BATCH_LOCATION_NOT_PERMITTED.getErrorMessage(), postBatchLoc));
				processResponse.setExitCode(DispatcherExitCode.FAILED);
				return processResponse;
			}
		}
		return processResponse;
	}
	
	/**
	 * Builds the Options for this command
	 * 
	 */
	private Options buildOptions() {
		// Batch, server and name are marked required, and every other option is optional; all
		// options except help take a value.
		Options queueOps = new Options();
		//Help
		Option helpOption = new Option("?",
				"help",
				false, DispatcherResource.getString("COMMON_HELP_DESC"));
		queueOps.addOption(helpOption);
		
		//Batch
		Option batchOption = new Option("b",
				"batch",
				true, DispatcherResource.getString("CREATE_BATCH_LOCATION_DESC"));
		// Marking the option required lets commons-cli reject a command line without it during
		// parsing.
		batchOption.setRequired(true);
		batchOption.setArgName(DispatcherResource.getString("CREATE_BATCH_LOCATION_ARG_NAME"));
		queueOps.addOption(batchOption);
		
		//Server
		Option serverOption = new Option("s",
				"server",
				true, DispatcherResource.getString("COMMON_BQS_SERVER_DESC"));
		serverOption.setRequired(true);
		serverOption.setArgName(DispatcherResource.getString("COMMON_SERVER_ARG_NAME"));
		queueOps.addOption(serverOption);
		
		//Name
		Option nameOption = new Option("n",
				"name",
				true, DispatcherResource.getString("CREATE_QUEUE_NAME_DESC"));
		nameOption.setRequired(true);
		nameOption.setArgName(DispatcherResource.getString("COMMON_QUEUE_NAME_ARG_NAME"));
		queueOps.addOption(nameOption);
		
		//Filter
		Option filterOption = new Option("f",
				"filter",
				true, DispatcherResource.getString("CREATE_FILTER_DESC"));
		filterOption.setRequired(false);
		filterOption.setArgName(DispatcherResource.getString("CREATE_FILTER_ARG_NAME"));
		queueOps.addOption(filterOption);
				
		//Timeout
		Option timeoutOption = new Option("t",
				"timeout",
				true, DispatcherResource.getString("CREATE_TIMEOUT_DESC"));
		timeoutOption.setRequired(false);
		timeoutOption.setArgName(DispatcherResource.getString("COMMON_TIMEOUT_ARG_NAME"));
		queueOps.addOption(timeoutOption);
		
		//SplitBatch
		Option splitOption = new Option("spt",
				"split",
				true, DispatcherResource.getString("CREATE_SPLIT_BATCH_DESC"));
		splitOption.setRequired(false);
		splitOption.setArgName(DispatcherResource.getString("CREATE_SPLIT_BATCH_ARG_NAME"));
		queueOps.addOption(splitOption);
				
		//JobTimeout
		Option jobTimeoutOption = new Option("jt",
				"jobtimeout",
				true, DispatcherResource.getString("CREATE_JOB_TIMEOUT_DESC"));
		jobTimeoutOption.setRequired(false);
		jobTimeoutOption.setArgName(DispatcherResource.getString("CREATE_JOB_TIMEOUT_ARG_NAME"));
		queueOps.addOption(jobTimeoutOption);
				
		//Broadcast
		Option broadcastOption = new Option("br",
				"broadcast",
				true, DispatcherResource.getString("CREATE_BROADCAST_DESC"));
		broadcastOption.setRequired(false);
		broadcastOption.setArgName(DispatcherResource.getString("CREATE_BROADCAST_ARG_NAME"));
		queueOps.addOption(broadcastOption);
				
		//PreCondition
		Option preConditionOption = new Option("pr",
				"precondition",
				true, DispatcherResource.getString("CREATE_PRECONDITION_DESC"));
		preConditionOption.setRequired(false);
		preConditionOption.setArgName(DispatcherResource.getString("CREATE_PRE_CONDITION_ARG_NAME"));
		queueOps.addOption(preConditionOption);
				
		//PostCondition
		Option postConditionOption = new Option("po",
				"postcondition",
				true, DispatcherResource.getString("CREATE_POST_CONDITION_DESC"));
		postConditionOption.setRequired(false);
		postConditionOption.setArgName(DispatcherResource.getString("CREATE_POST_CONDITION_ARG_NAME"));
		queueOps.addOption(postConditionOption);
				
		//JobArgument
		Option jobArgumentOption = new Option("ja",
				"jobargument",
				true, DispatcherResource.getString("CREATE_JOB_ARGUMENTS_DESC"));
		jobArgumentOption.setRequired(false);
		jobArgumentOption.setArgName(DispatcherResource.getString("CREATE_JOB_ARGUMENTS_ARG_NAME"));
		queueOps.addOption(jobArgumentOption);
		// The returned Options serve both as the parser's definition and as the help listing.
		return queueOps;
	}

}
