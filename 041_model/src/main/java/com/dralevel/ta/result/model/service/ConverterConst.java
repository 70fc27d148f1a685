/*
 * Collects the string keys used in the converter's parameter maps and in the JSON form of a
 * result.
 */
package com.dralevel.ta.result.model.service;

/**
 * Common statics
 */
public final class ConverterConst {

	/**
	 * ResultConverter reads this key and ARG_DESTINATION_FOLDER to build the output path: the
	 * destination is used alone when no folder is given, and is appended to the folder otherwise.
	 */
	public final static String ARG_DESTINATION = "destResult";

	public final static String ARG_DESTINATION_FOLDER = "destFolder";

	public final static String ARG_SOURCE = "srcResult";

	public final static String ARG_PARAMS = "params";
	
	public final static String ARG_RESULTS = "results";
	
	public final static String ARG_TARGET_FORMAT = "targetFormat";
	
	public final static String ARG_TEMPLATE = "resultTemplate";
	
	public final static String ARG_OUTCOME = "resultOutcome";
	
	public final static String ARG_TASK_ADDED = "convertTaskAdded";

	public final static String ARG_TASK_DONE = "convertTaskDone";

	/**
	 * ARG_RESULT_ID, _TYPE, _NAME, _FILEPATH and _TMID are the JSON keys ResultModelFactory writes
	 * in ToJson and reads in FromJson, so changing one of these values makes earlier JSON
	 * unreadable.
	 */
	public final static String ARG_RESULT_ID = "resultId";

	public final static String ARG_RESULT_TYPE = "resultType";
	
	public final static String ARG_RESULT_NAME = "resultName";

	public final static String ARG_RESULT_FILEPATH = "resultFilePath";

	public final static String ARG_RESULT_PAGE_SIZE = "resultPageSize";
	
	public final static String ARG_RESULT_WINDOW_SIZE = "pagingWindowSize";

	public final static String ARG_RESULT_TMID = "testmoduleId";
	
	public final static String ARG_LAUNCH_ON_CURRENT_PROCESS = "currentProcess";

	public final static String ARG_RESULT_RESOURCE = "resultSrc";

	public final static String ARG_CONVERT_SUB_RESULTS = "convertSubResults";
	
	public final static String ARG_RESULT_EXPORT_SCR = "resultExportScr";

	public final static String ARG_CONTROLLER_CONVERTING = "convertAtController";

	public final static String ARG_EXTRACT_RESULT = "extractResult";

}
