package com.dralevel.ta.model.checkpicture;

/**
 * 
 * <p>
 * Title: PictureCheckConst.
 * </p>
 */
public final class PictureCheckConst {

	public static final String VERIFY_PICTURE_CHECK_FILE = "verify.dat";

	/*
	 * Cell Values in Picture-check Detail File
	 */
	public static final String TAID = "TAID";
	public static final String TAType = "TAType";
	public static final String TAName = "TAName";
	public static final String Picture_Check = "picture check";
	public static final String Sub_Run = "sub run";
	public static final String CHILDREN = "children";
	public static final String EntityName = "EntityName";
	public static final String ElementName = "ElementName";
	public static final String Question = "Question";
	public static final String Left = "Left";
	public static final String Top = "Top";
	public static final String Width = "Width";
	public static final String Height = "Height";
	public static final String TestModuleName = "TestModuleName";
	public static final String TestCase = "TestCase";
	public static final String LineNumber = "LineNumber";

	/*
	 * Run line data
	 */
	public static final String TimeLoop = "TimeLoop";
	public static final String NativeStatus = "NativeStatus";
	public static final String NumBaseline = "NumBaseline";
	public static final String BaselineName = "BaselineName";
	public static final String IndexBaseline = "IndexBaseline";
	
	public static final String TestModuleID = "TestModuleID";
	public static final String ActionName = "ActionName";
	
	public static final String TestResultID = "TestResultID";
	public static final String TestResultName = "TestResultName";
	public static final String StartTime = "StartTime";
	public static final String UserID = "UserID";
	public static final String UserName = "UserName";
	public static final String ProjectID = "ProjectID";
	public static final String UsedServerID = "UsedServerID";
	public static final String UsedProjectID = "UsedProjectID";
	public static final String UsedRepoName = "UsedRepoName";
	public static final String UsedHost = "UsedHost";
	public static final String UsedPort = "UsedPort";
	public static final String UsedProjectName = "UsedProjectName";
	public static final String UsedCPTreeId = "UsedCPTreeId";
	
	public static final String CurrentPicName = "CurrentPicName";
	public static final String MKBInfo = "MKBInfo";
	public static final String UsedUserName = "UsedUserName";
	
	public static final String SLASH = "/";
	public static final String PICTURE_CHECK_FOLDER = "PictureCheck";
	public static final String BASELINE_FOLDER = "Baseline";
	public static final String SHARED_FOLDER = "Shared";
	public static final String TEMP_FOLDER = "Temp";
	public static final String LIST_BASELINES_FILE = "baselines.dat";
	
	public static final String TAB = "\t";
	public static final String TAB_REGEX = "\\u0009";

	public static final long FILE_UPDATER_WAIT_TIME = 2;

	/*
	 * Prefix for bookmarks (Start & End) in TA log file
	 */
	public static final String CP_PREFIX_BOOKMARK_START = "bookmark\tCP\tstart_%s";
	public static final String CP_PREFIX_BOOKMARK_END = "bookmark\tCP\tend_%s";

	/*
	 * Statistic in every line of PictureCheck
	 */
	public static final String CP_REGEX_STATISTIC = "\\d+" + "(\\u0009{1})" + "\\d+" + "(\\u0009{1})" + "\\d+"
			+ "(\\u0009{1})" + "\\d+" + "(\\u0009{1})" + "\\d+" + "(\\u0009{1})";

	public static final String CP_STATISTIC_REPLACEMENT = "%d\t%d\t%d\t%d\t%d\t";

	/*
	 * Regex to update for subrun line: subrun0 <Total> <Passed> <Warning> <Native
	 * Failed> <Conflict> <Approved> <Replaced> <update Base> <MKB> <MKB Passed>
	 * <X-Configuration Error> ...
	 */
	public static final String CP_REGEX_SUBRUN_LINE = "^sub run.*%s";
	public static final String CP_REGEX_SUBRUN_TO_REPLACE = "\\d+"
			+ "(\\u0009{1})" + "\\d+" + "(\\u0009{1})"
			+ "\\d+"+ "(\\u0009{1})" + "\\d+" + "(\\u0009{1})"
			+ "\\d+" + "(\\u0009{1})" + "\\d+" + "(\\u0009{1})"
			+ "\\d+"+ "(\\u0009{1})" + "\\d+" + "(\\u0009{1})"
			+ "\\d+" + "(\\u0009{1})" + "\\d+" + "(\\u0009{1})"
			+ "%s" + "(\\u0009{2})" + "\\d+"+ "(\\u0009{1})" + 
			"\\d+" + "(\\u0009{1})" + "\\d+" + "(\\u0009{1})" + "\\d+";

	/*
	 * Replacement for subrun line: subrun0 <Total> <Passed> <Warning> <Native
	 * Failed> <Conflict> <Approved> <Replaced> <update Base> <MKB> <MKB Passed>
	 * <X-Configuration Error> ...
	 */
	public static final String CP_REGEX_SUBRUN_REPLACEMENT = "%d\t%d\t%d\t%d\t%d\t0\t0\t0\t0\t0\t%s\t\t%d\t%d\t%d\t%d";

	/**
	 * Regex for Run Info in test result file
	 */
	public static final String CP_REGEX_RUN_INFO = "^%s" + "(\\u0009{1})";

	public static final String ini_width = "width";
	public static final String ini_height = "height";
	public static final String ini_checksum = "checksum";
	public static final String ini_equal = "=";
	
	public static final String defaultBaselineName = "Baseline {1}";
	public static final String baselineNameFormat = "Baseline {%d}";
	
	public static final String CAPTION_PICTURE_CHECKS = "Picture Checks";
	
	public static final String FILE_EXT_BAK = ".bak";
	public static final String FILE_EXT_DAT = ".dat";
	public static final String FILE_EXT_PNG = ".png";
	public static final String FILE_EXT_TEMP = ".temp";

	public static final String LINE_BREAK = "\n";
}
