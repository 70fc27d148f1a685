/*
 * Holds the string and regex constants shared across the qc package: database names, field labels
 * and types, type tags and delimiters, action and message-key names, and status texts. Every
 * member is a static final field, so callers read the values directly and never need an instance.
 */
package com.dralevel.ta.et.testmanagement.qc;

import java.util.regex.Pattern;

public class QCConst {

	/**
	 * Database table name, followed by the names of two of its columns.
	 */
	public static final String DB_AUDIT_PROPERTIES = "AUDIT_PROPERTIES";
	public static final String DB_COL_AP_TABLE_NAME = "AP_TABLE_NAME";
	public static final String DB_COL_AP_PROPERTY_NAME = "AP_PROPERTY_NAME";

	public static final String WARNING_TITLE = "[Warn]";
	public static final String IMPORT_FROM_QC_TYPE = "import from qc";


	public static final String GET_ANCESTOR_NODES = "get ancestor nodes";

	public static final String QC_OPTION_TITLE_IN_COMMENT = "title in comment";

	/**
	 * Unlike most keys here this option key is written in camel case, so a lookup must match that
	 * exact spelling.
	 */
	public static final String QC_OPTION_APPROVED_STATUS = "RunApprovedTestsOnly";
	public static final String QC_LABEL_APPROVED_STATUS_FIELD = "Approval Status";
	public static final String QC_LABEL_APPROVED_VALUE = "Approved";
	public static final String QC_LABEL_INREVIEW_VALUE = "In Review";
	public static final String QC_MSG_NO_APPROVAL_STATUS = "NoApprovalStatus";

	public static final String FIELD_QC_COMMENTS = "Comments";
	public static final String FIELD_QC_LAST_PUBLISHED_TIMESTAMP = "Last Published Timestamp";
	public static final String FIELD_QC_LAST_APPROVAL_TIMESTAMP = "Last Approval Timestamp";
	public static final String FIELD_QC_REVISION_APPROVALS = "Revision Approvals";
	public static final String FIELD_QC_URL = "URL";
	/**
	 * The same marker text forms both delimiter groups in REVISION_APPRVL_PATTERN, so a change to
	 * one must be made in the other as well.
	 */
	public static final String SPLIT_QC_REVISION_APPROVAL_FORMAT = "XXXXX";
	public static final String STRING_TYPE_LIST_STRING = "stringlist";
	/**
	 * These hold the same values as FIELD_TYPE_CHAR and FIELD_TYPE_MEMO further down.
	 */
	public static final String QC_FIELD_TYPE_TEXT = "char";
	public static final String QC_FIELD_TYPE_MEMO = "memo";

	/**
	 * Matches one tag: an optional slash, a word name, then attributes (name, optionally = with a
	 * double-quoted, single-quoted or unquoted value) or just whitespace, then an optional slash.
	 * For example "<br/>", "</p>" and "<a href='x'>" all match, but "<>" does not, because a name
	 * is required.
	 */
	public static final Pattern HTML_PATTERN = Pattern.compile("</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/?>");
	/**
	 * The HTML entity forms of a non-breaking space and of a less-than sign.
	 */
	public static final String USER_SPACE = "&nbsp;";
	public static final String HTML_LESS_THAN_ENTITIES = "&lt;";
	/**
	 * Holds the same text as STATUS_NO_RUN below.
	 */
	public static final String NO_RUN = "No Run";
	public static final String ET_STATUS_NOT_COMPLETED = "Not Completed";

	/**
	 * Separator for fields. LIST_DELIM below is a different sequence used for list items.
	 */
	public static final String FIELD_DELIM = "&@&";
	/**
	 * Type tags. Most singular tags have a list form made by appending "list", e.g. qctest and
	 * qctestlist, while qcitest and qcrun have no list form here.
	 */
	public static final String STRING_TYPE_TESTFOLDER = "qctestfolder";
	public static final String STRING_TYPE_LIST_TESTFOLDER = "qctestfolderlist";
	public static final String LIST_DELIM = "#@#";
	public static final String STRING_TYPE_TEST = "qctest";
	public static final String STRING_TYPE_LIST_TEST = "qctestlist";
	public static final String STRING_TYPE_LIST_TESTSET = "qctestsetlist";
	public static final String STRING_TYPE_LIST_DESIGNSTEP = "qcdesignsteplist";
	public static final String STRING_TYPE_LIST_TS_TEST = "qctstestlist";
	public static final String STRING_TYPE_LIST_STEP = "qcsteplist";
	public static final String STRING_TYPE_ITEST = "qcitest";
	public static final String STRING_TYPE_LIST_AUDIT_PROP = "qcauditproplist";
	public static final String STRING_TYPE_AUDIT_PROP = "qcauditprop";
	public static final String STRING_TYPE_TESTSET = "qctestset";
	public static final String STRING_TYPE_DESIGNSTEP = "qcdesignstep";
	public static final String STRING_TYPE_STEP = "qcstep";
	public static final String STRING_TYPE_TS_TEST = "qctstest";
	public static final String STRING_TYPE_RUN = "qcrun";

	public static final String SESSIONID = "QC-HELPER-20120613";
	/**
	 * Lower-case result words, which differ from the capitalized STATUS_ values below.
	 */
	public static final String FAILED = "failed";
	public static final String OK = "ok";

	public static final String PREFIX_QC_TM_NAME = "#";
	public static final String PREFIX_ACTION_COMMENT = "//";
	public static final String FLAG_NEW_BUILT_IN_ACTION = "create built in action";
	public static final String CAPTION_TEST_OBJECTIVE = "test objective";
	public static final String CAPTION_SECTION = "section";
	public static final String CAPTION_OBJECTIVES = "objectives";
	
	public static final String CAPTION_INITIAL = "initial";
	public static final String CAPTION_FINAL = "final";
	public static final String FIELD_TYPE_CHAR = "char";
	public static final String FIELD_TYPE_TEXT = "text";
	
	public static final String FIELD_TYPE_NUMBER = "number";
	public static final String FIELD_TYPE_MEMO = "memo";
	public static final String FIELD_TYPE_DATE = "date";
	/**
	 * A single backslash. Passing it to String.split unchanged would fail, because a lone
	 * backslash is an incomplete regex.
	 */
	public static final String SPLITTER_QC_PATH = "\\";

	/**
	 * Single-character pieces for building or parsing setting text, followed by the yes and no
	 * values.
	 */
	public static final String QC_SETTING_SEMI_COLON = ";";
	public static final String QC_SETTING_COLON = ":";
	public static final String QC_SETTING_SPACE = " ";
	public static final String QC_SETTING_EQUAL = "=";
	public static final String QC_SETTING_LEFT_BRACE = "[";
	public static final String QC_SETTING_RIGHT_BRACE = "]";
	public static final String QC_SETTING_VALUE_YES = "yes";
	public static final String QC_SETTING_VALUE_NO = "no";
	public static final String QC_SUBJECT_NODE_NAME = "Subject";

	/**
	 * Capitalized run statuses. STATUS_NO_RUN repeats the text of NO_RUN.
	 */
	public static final String STATUS_NO_RUN = "No Run";
	public static final String STATUS_FAILED = "Failed";
	public static final String STATUS_PASSED = "Passed";
	/**
	 * Every action name here except the exit action has a result counterpart that equals it plus "
	 * result", e.g. "get qc tests action" and "get qc tests action result".
	 */
	public static final String ACTION_QC_HELPER_EXIT = "exit qc helper action";
	public static final String ACTION_QC_HELPER_DOWORK = "do qc function action";
	public static final String ACTION_QC_HELPER_DOWORK_RESULT = "do qc function action result";
	public static final String ACTION_QC_HELPER_VALIDATE = "validate qc helper action";
	public static final String ACTION_QC_HELPER_VALIDATE_RESULT = "validate qc helper action result";

	public static final String ACTION_GET_QC_TESTS = "get qc tests action";
	public static final String ACTION_GET_QC_TESTS_RESULT = "get qc tests action result";

	public static final String ACTION_ADD_TEST_TO_QC = "add qc test action";
	public static final String ACTION_ADD_TEST_TO_QC_RESULT = "add qc test action result";

	public static final String ACTION_UPDATE_RESULT_TEST = "update result test action";
	public static final String ACTION_UPDATE_RESULT_TEST_RESULT = "update result test action result";

	public static final String ACTION_UPLOAD_QC_DESIGN_STEPS = "upload qc design steps action";
	public static final String ACTION_UPLOAD_QC_DESIGN_STEPS_RESULT = "upload qc design steps action result";
	public static final String ACTION_UPDATE_QC_DESIGN_STEPS = "update qc design steps action";
	public static final String ACTION_UPLOAD_QC_RESULT_STEPS = "upload qc result steps action";
	public static final String ACTION_UPLOAD_QC_RESULT_STEPS_RESULT = "upload qc result steps action result";
	/**
	 * Result name for ACTION_UPDATE_QC_DESIGN_STEPS, declared apart from it.
	 */
	public static final String ACTION_UPDATE_QC_DESIGN_STEPS_RESULT = "update qc design steps action result";

	/**
	 * Key names for message entries. Each value is distinct, so entries cannot collide.
	 */
	public static final String MSG_KEY_QC_FUNCTION = "function";
	public static final String MSG_KEY_QC_FUNCTION_ARG_CLASSES = "argclasses";
	public static final String MSG_KEY_QC_FUNCTION_ARG_OBJECTS = "argvalues";
	public static final String MSG_KEY_QC_FOLDER_ID = "folderid";
	public static final String MSG_KEY_QC_FILENAME = "filename";
	public static final String MSG_KEY_QC_BINARY = "bincontent";
	public static final String MSG_KEY_QC_SERIALIZABLE = "serializable";
	public static final String MSG_KEY_QC_TEST_ID = "testid";
	public static final String MSG_KEY_QC_RUN_ID = "runid";
	public static final String MSG_KEY_QC_TEST_DATA = "test";
	public static final String MSG_KEY_QC_TSTEST_DATA = "tstest";

	public static final String CAPTION_DESCRIPTION = "Description";
	public static final String CAPTION_PRIORITY = "Priority";
	public static final String CAPTION_TEXT = "text";
	public static final String CAPTION_DATE = "date";

	/**
	 * A relative path, which Java file APIs resolve against the process working directory.
	 */
	public static final String LOGFILE_QC_HELPER_FILEPATH = "qchelper_log.txt";

	/**
	 * Scheme prefix for plain HTTP only.
	 */
	public static final String QC_HTTP = "http://";
	
	public static final String IGNORE_ERROR = "ignore the error";
	
	/**
	 * Matches, ignoring case, a marker-enclosed name followed by one or more comma-led approval
	 * states. For example, "XXXXXrev1XXXXX,Approved,In Review" matches with group 2 equal to rev1,
	 * and "approved" in lower case matches as well. Group 2 is greedy, so when several markers
	 * occur it extends to the last marker that is followed by a state.
	 */
	public static final Pattern REVISION_APPRVL_PATTERN = Pattern.compile("(XXXXX)(.+)(XXXXX)(,((Approved)|(Not Approved)|(In Review)))+", Pattern.CASE_INSENSITIVE);
}
