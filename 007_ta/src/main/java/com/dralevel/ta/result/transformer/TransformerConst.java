/*
 * Declares string constants for result transforming: argument names, the values that pick a task
 * kind, and XSL, XML and HTML resource names or paths. Each is a literal static final String, so
 * Java inlines it into referring classes at compile time.
 */
package com.dralevel.ta.result.transformer;

public final class TransformerConst {
	/**
	 * Argument names here use camel case, unlike the all-lowercase keys in the repository
	 * constants.
	 */
	public static final String ARG_TASK_NAME = "taskName";
	public static final String ARG_VALUE_SUMMARY_TASK = "summaryTask";
	public static final String ARG_VALUE_KNOWN_BUG_TASK = "knownBugTask";
	public static final String ARG_VALUE_FAILURE_OR_ERROR_SUMMARY_TASK = "failureErrorTask";
	public static final String ARG_VALUE_LOG_INFORMATION_TASK = "logInformationTask";
	public static final String ARG_VALUE_XUNIT_TASK = "xUnitTask";
	public static final String ARG_VALUE_MERGE_XUNIT_TASK = "mergexUnitTask";
	public static final String ARG_VALUE_XML_DETAIL_TASK = "xmlDetailTask";
	public static final String ARG_VALUE_FINAL_RESULT_TASK = "finalResultTask";
	public static final String ARG_VALUE_DETAIL_RESULT_TASK = "detailResultTask";
	public static final String ARG_VALUE_RESULT_COMPARISON_TASK = "resultComparisonTask";
	public static final String ARG_VALUE_FIRST_FAILED_TASK = "firstFailedTask";
	public static final String ARG_VALUE_FIRST_WARNING_TASK = "firstWarningTask";
	public static final String ARG_VALUE_FIRST_ERROR_TASK = "firstErrorTask";
	/**
	 * These two are named ARG_VALUE but do not end in Task, unlike the values around them.
	 */
	public static final String ARG_VALUE_IS_DEBUG = "isDebug";
	public static final String ARG_VALUE_ENTITY_LINK = "entityLink";
	public static final String ARG_REPOSITORY_PATH = "repoPath";
	public static final String ARG_VALUE_EXI_RESULT_TASK = "exiResultTask";
	public static final String ARG_CONVERT_FOLDER_TEMP = "folderTemp";
	/**
	 * Bare stylesheet file names with no directory part.
	 */
	public static final String XSL_TA_RESULT_FILE = "TAResult.xsl";
	public static final String XSL_TA_FIRST_FAILED_FILE = "firstFailedAction.xsl";
	public static final String XSL_TA_FIRST_WARNING_FILE = "firstWarningAction.xsl";
	public static final String XSL_TA_FIRST_ERROR_FILE = "firstErrorAction.xsl";
	public static final String XSL_TA_DETAIL_RESULT_FILE = "debugdetails.xsl";
	public static final String XSL_TA_RESULT_COMPARISON_FILE = "result-comparison.xsl";
	public static final String ARG_EXPORT_RESULT = "exportResult";
	public static final String ARG_VALUE_EXPORT_RESULT_INCLUDE_SUBS = "includeSubs";
	public static final String ARG_MAP_SUB_RESULTS = "mapSubResults";
	public static final String ARG_CREATE_FOLDER_STRUCTURE = "createFolderStructure";
	/**
	 * The value is screenshotPath even though the field name ends in MODE.
	 */
	public static final String ARG_SCREENSHOT_MODE = "screenshotPath";
	public static final String ARG_VIDEO_LOCATION = "videoLocation";
	public static final String ARG_SUPPORT_SCREENSHOT = "isSupportScreenshot";
	/**
	 * True and false are kept as the strings "true" and "false", so they compare with equals;
	 * Boolean.parseBoolean turns them back into boolean true and false.
	 */
	public static final String ARG_VALUE_ENABLE_SCREENSHOT = "true";
	public static final String ARG_VALUE_DISABLE_SCREENSHOT = "false";
	public static final String SCREENSHOT_FILE = "screenshotBase64.xml";
	public static final String ARG_TA_VERSION = "taVersion";
	public static final String ARG_SELECTED_LANGUAGE = "lang";
	public static final String ARG_RESULT_ENTITY = "resultEntity";
	public static final String ARG_TAPLINK = "tapLink";
	public static final String ARG_CURRENT_PROJECTID = "curProjectId";
	/**
	 * A relative path that climbs three directory levels before entering resource/html, so it
	 * resolves against whatever base directory it is joined to.
	 */
	public static final String HTML_RESOURCE_LOCATION = "../../../resource/html";

	public static final String ARG_MAXLINE_PAGING = "maxlinePaging";

	/**
	 * Five iteration argument names, each value ending in IterNum.
	 */
	public static final String ARG_ITER_NUM = "iterNum";
	public static final String ARG_FIST_ITER_NUM = "firstIterNum";
	public static final String ARG_FAIL_ITER_NUM = "failIterNum";
	public static final String ARG_LAST_ITER_NUM = "lastIterNum";
	public static final String ARG_FAILROW_ITER_NUM = "failRowIterNum";

	/**
	 * Argument names rather than task values: ARG_KNOWN_BUG_SUMMARY holds knownBug, while
	 * ARG_VALUE_KNOWN_BUG_TASK holds knownBugTask.
	 */
	public static final String ARG_XSL_PATH = "xslPath";
	public static final String ARG_KNOWN_BUG_SUMMARY = "knownBug";
	public static final String ARG_FAILURE_OR_ERROR_SUMMARY = "failureError";
	public static final String ARG_LOG_INFORMATION = "logInformation";

}
