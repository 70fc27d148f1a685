/*
 * Holds message and argument keys for the dispatcher's commands. Each value repeats its constant's
 * own name.
 */
package com.dralevel.ta.dispatcher.core.resource;

public class DispatcherKeys
{
	/**
	 * Help header, footer and usage keys, with one help header for each of the wait, create,
	 * cancel and get commands.
	 */
	public final static String MSG_HELP_HEADER = "MSG_HELP_HEADER";
	public final static String MSG_HELP_HEADER_WAIT = "MSG_HELP_HEADER_WAIT";
	public final static String MSG_HELP_HEADER_CREATE = "MSG_HELP_HEADER_CREATE";
	public final static String MSG_HELP_HEADER_CANCEL = "MSG_HELP_HEADER_CANCEL";
	public final static String MSG_HELP_HEADER_GET = "MSG_HELP_HEADER_GET";
	public final static String MSG_HELP_FOOTER = "MSG_HELP_FOOTER";
	public final static String MSG_SUGGES_USAGE = "MSG_SUGGES_USAGE";
	public final static String MSG_SUGGES_USAGE_NO_COMMAND = "MSG_SUGGES_USAGE_NO_COMMAND";
	public final static String MSG_MAIN_USAGE = "MSG_MAIN_USAGE";
	public final static String MSG_MAIN_HELP_HEADER = "MSG_MAIN_HELP_HEADER";
	public final static String MSG_MAIN_HELP_FOOTER = "MSG_MAIN_HELP_FOOTER";

	/**
	 * Descriptions of options shared by several commands.
	 */
	public final static String COMMON_HELP_DESC = "COMMON_HELP_DESC";
	public final static String COMMON_BQS_SERVER_DESC = "COMMON_BQS_SERVER_DESC";
	public final static String COMMON_JSON_DESC = "COMMON_JSON_DESC";

	/**
	 * Option descriptions for the wait and create commands.
	 */
	public final static String WAIT_QUEUE_NAME_DESC = "WAIT_QUEUE_NAME_DESC";
	public final static String WAIT_TIMEOUT_DESC = "WAIT_TIMEOUT_DESC";
	public final static String CREATE_BATCH_LOCATION_DESC = "CREATE_BATCH_LOCATION_DESC";
	public final static String BQS_CONFIG = "BQS_CONFIG";
	public final static String CREATE_QUEUE_NAME_DESC = "CREATE_QUEUE_NAME_DESC";
	public final static String CREATE_FILTER_DESC = "CREATE_FILTER_DESC";
	public final static String CREATE_TIMEOUT_DESC = "CREATE_TIMEOUT_DESC";
	public final static String CREATE_SPLIT_BATCH_DESC = "CREATE_SPLIT_BATCH_DESC";
	public final static String CREATE_JOB_TIMEOUT_DESC = "CREATE_JOB_TIMEOUT_DESC";
	public final static String CREATE_BROADCAST_DESC = "CREATE_BROADCAST_DESC";
	/**
	 * The description key is spelled PRECONDITION, while the matching argument-name key below is
	 * CREATE_PRE_CONDITION_ARG_NAME, so search for both spellings when renaming.
	 */
	public final static String CREATE_PRECONDITION_DESC = "CREATE_PRECONDITION_DESC";
	public final static String CREATE_POST_CONDITION_DESC = "CREATE_POST_CONDITION_DESC";
	public final static String CREATE_JOB_ARGUMENTS_DESC = "CREATE_JOB_ARGUMENTS_DESC";
	
	/**
	 * Cancel has description keys only; no argument-name keys are listed for it.
	 */
	public final static String CANCEL_ARG_ALL_DESC = "CANCEL_ARG_ALL_DESC";
	public final static String CANCEL_QUEUE_NAME_DESC = "CANCEL_QUEUE_NAME_DESC";
	
	public final static String GET_ARG_LABEL_DESC = "GET_ARG_LABEL_DESC";
	
	/**
	 * Argument-name keys shared by several commands. WAIT_BQS_SERVER_DESC among them is a
	 * description key, not a name key.
	 */
	public final static String COMMON_QUEUE_NAME_ARG_NAME = "COMMON_QUEUE_NAME_ARG_NAME";
	public final static String COMMON_SERVER_ARG_NAME = "COMMON_SERVER_ARG_NAME";
	public final static String WAIT_BQS_SERVER_DESC = "WAIT_BQS_SERVER_DESC";
	
	public final static String COMMON_TIMEOUT_ARG_NAME = "COMMON_TIMEOUT_ARG_NAME";
	public final static String COMMON_DETAIL_ARG_NAME = "COMMON_DETAIL_ARG_NAME";
	public final static String COMMON_JSON_ARG_NAME = "COMMON_JSON_ARG_NAME";
	public final static String GET_LABEL_ARG_NAME = "GET_LABEL_ARG_NAME";

	public final static String GET_TIMEOUT_DESC = "GET_TIMEOUT_DESC";
	public final static String GET_DETAIL_DESC = "GET_DETAIL_DESC";


	/**
	 * Argument-name keys for the create command's options. Each pairs with a description key of
	 * the same stem, apart from the precondition spelling noted above.
	 */
	public final static String CREATE_BATCH_LOCATION_ARG_NAME = "CREATE_BATCH_LOCATION_ARG_NAME";
	public final static String CREATE_FILTER_ARG_NAME = "CREATE_FILTER_ARG_NAME";
	public final static String CREATE_SPLIT_BATCH_ARG_NAME = "CREATE_SPLIT_BATCH_ARG_NAME";
	public final static String CREATE_JOB_TIMEOUT_ARG_NAME = "CREATE_JOB_TIMEOUT_ARG_NAME";
	public final static String CREATE_BROADCAST_ARG_NAME = "CREATE_BROADCAST_ARG_NAME";
	public final static String CREATE_PRE_CONDITION_ARG_NAME = "CREATE_PRE_CONDITION_ARG_NAME";
	public final static String CREATE_POST_CONDITION_ARG_NAME = "CREATE_POST_CONDITION_ARG_NAME";
	public final static String CREATE_JOB_ARGUMENTS_ARG_NAME = "CREATE_JOB_ARGUMENTS_ARG_NAME";
	
	/**
	 * Names of the four commands, matching the wait, create, cancel and get groups above.
	 */
	public final static String CREATE = "CREATE";
	public final static String WAIT = "WAIT";
	public final static String CANCEL = "CANCEL";
	public final static String GET = "GET";
	
	/**
	 * Version keys, used next to the version flags held in Constant.
	 */
	public final static String VERSION_DESC = "VERSION_DESC";
	public final static String TA_DISPATCHER_VERSION = "TA_DISPATCHER_VERSION";
	public final static String ERR_MSG_INVALID_FILTER_FORMAT = "ERR_MSG_INVALID_FILTER_FORMAT";
	
	public final static String NUMBER_VERSION = "NUMBER_VERSION";
	/**
	 * Progress and status keys for node discovery, job submission, dispatching and reporting.
	 */
	public final static String CAN_NOT_FIND_NODE = "CAN_NOT_FIND_NODE";
	public final static String SUBMITTING_JOB = "SUBMITTING_JOB";
	public final static String WAITING_VALIDATE_NODE = "WAITING_VALIDATE_NODE";
	public final static String DISPATCH_NUMBER_JOB = "DISPATCH_NUMBER_JOB";
	public final static String SUBMITTING_REPORT = "SUBMITTING_REPORT";
	public final static String NUMBER_OF_EXECUTE_JOBS = "NUMBER_OF_EXECUTE_JOBS";
	
	/**
	 * Keys for exit codes, connection and waiting messages, per-job results, the create and wait
	 * summaries, and cancel outcomes.
	 */
	public final static String EXIT_CODE = "EXIT_CODE";
	public final static String ATTEMPTING_TO_CONNECT = "ATTEMPTING_TO_CONNECT";
	public final static String WAITING_QUEUE = "WAITING_QUEUE";
	public final static String JOB_EXECUTED_NAME = "JOB_EXECUTED_NAME";
	public final static String WAIT_SUMMARY = "WAIT_SUMMARY";
	public final static String QUEUING_JOB = "QUEUING_JOB";
	public final static String INITIALIZING = "INITIALIZING";
	public final static String PARSING = "PARSING";
	public final static String HANDLING_BAT_FILE = "HANDLING_BAT_FILE";
	public final static String QUEUE_NAME = "QUEUE_NAME";
	public final static String CREATE_SUMMARY = "CREATE_SUMMARY";
	public final static String CANCEL_QUEUE_SUCESSFULLY = "CANCEL_QUEUE_SUCESSFULLY";
	public final static String CANCEL_ALL_SUCCESSFULLY = "CANCEL_ALL_SUCCESSFULLY";
}
