/*
 * Collects the string names used for the elements and attributes of a comparison result document,
 * plus fixed attribute values. The class holds only public static final strings, which the
 * compiler inlines into callers, so changing one requires those callers to be recompiled.
 */
package com.dralevel.ta.result.model.comparison;

public class ComparisonConst {

	/**
	 * Element names: the root, the information block describing the baseline and selected results,
	 * and its fields such as repository, project, test module, result URL, outcome, version and
	 * keyword.
	 */
	public static final String ELEMENT_COMPARISON_RESULT = "ComparisonResult";
	public static final String ELEMENT_INFORMATION = "Information";
	public static final String ELEMENT_REPOSITORY_NAME = "RepositoryName";
	public static final String ELEMENT_PROJECT_NAME = "ProjectName";
	public static final String ELEMENT_TESTMODULE_NAME = "TestModuleName";
	public static final String ELEMENT_TESTMODULE_URL = "TestModuleURL";
	public static final String ELEMENT_RESULT_NAME = "ResultName";
	public static final String ELEMENT_RESULT_URL = "ResultURL";
	public static final String ELEMENT_RESULT_OUTCOME = "ResultOutcome";
	public static final String ELEMENT_RESULT_AUT_VERSION = "AUTVersion";
	public static final String ELEMENT_RESULT_KEYWORD = "Keyword";
	public static final String ELEMENT_ACT_URL_TMPL = "ActUrlTmpl";
	/**
	 * Status, conclusion and summary elements, then the date-time and counting groups whose
	 * children hold the run times and the total passed, failed, warning and error counts.
	 */
	public static final String ELEMENT_COMPARISON_STATUS = "ComparisonStatus";
	public static final String ELEMENT_CONCLUSION = "Conclusion";
	public static final String ELEMENT_SUMMARY = "Summary";
	public static final String ELEMENT_DATE_TIME_INFO = "DateTimeInfo";
	public static final String ELEMENT_DATE_RUN = "DateRun";
	public static final String ELEMENT_START_TIME = "StartTime";
	public static final String ELEMENT_END_TIME = "EndTime";
	public static final String ELEMENT_DURATION = "Duration";
	public static final String ELEMENT_COUNTING_INFO = "CountingInfo";
	public static final String ELEMENT_TOTAL_PASSED = "TotalPassed";
	public static final String ELEMENT_TOTAL_FAILED = "TotalFailed";
	public static final String ELEMENT_TOTAL_WARNINGS = "TotalWarnings";
	public static final String ELEMENT_TOTAL_ERRORS = "TotalErrors";
	/**
	 * Identical-information and check-summary group names come next. Element names are
	 * case-sensitive in XML, so these must match exactly between whatever writes and reads the
	 * document.
	 */
	public static final String ELEMENT_IDENTICAL_INFO = "IdenticalInfo";
	public static final String ELEMENT_IDENTICAL = "Identicals";
	public static final String ELEMENT_DIFFERENCES = "Differences";
	public static final String ELEMENT_TOTAL_CHECKS = "TotalChecks";		
	public static final String ELEMENT_CHECKS_SUMMARY = "ChecksSummary";
	public static final String ELEMENT_CHECKS_PASSED = "ChecksPassed";
	public static final String ELEMENT_KNOWN_FAILS = "KnownFails";
	public static final String ELEMENT_NEW_FAILS = "NewFails";
	public static final String ELEMENT_RESOLVED_FAILS = "ResolvedFails";
	public static final String ELEMENT_DETAILS = "Details";
	public static final String ELEMENT_PAIR = "Pair";
	public static final String ELEMENT_BASELINE = "Baseline";
	public static final String ELEMENT_SELECTED = "Selected";
	public static final String ELEMENT_COMPARE = "Compare";


	/**
	 * Generic attribute names. ATTRIB_ID and ATTRIB_NAME_ID share the value id, as do ATTRIB_NAME
	 * and ATTRIB_NAME_NAME with name, so a lookup by value cannot tell which constant produced it.
	 */
	public static final String ATTRIB_TYPE = "type";
	public static final String ATTRIB_NAME = "name";
	public static final String ATTRIB_ID = "id";
	public static final String ATTRIB_DESCRIPTION = "description";
	public static final String ATTRIB_EXPECTED = "expected";
	public static final String ATTRIB_RECORDED = "recorded";
	public static final String ATTRIB_OUTCOME = "outcome";
	public static final String ATTRIB_NOTE = "note";
	public static final String ATTRIB_TITLE = "title";
	public static final String ATTRIB_WARN = "warn";
	public static final String ATTRIB_ERROR = "error";
	public static final String ATTRIB_MARKED = "mkb";
	/**
	 * The four ATTRIB_COLOR_ constants that follow are named as values for this attribute.
	 */
	public static final String ATTRIB_COLOR = "color";
	public static final String ATTRIB_COLOR_RED = "red";
	public static final String ATTRIB_COLOR_GREEN = "green";
	public static final String ATTRIB_COLOR_ORANGE = "orange";
	public static final String ATTRIB_COLOR_BLACK = "black";

	/**
	 * Values for the type attribute: ComparisonPair's constructor maps TEST_MODULE, INITIAL,
	 * TEST_CASE, FINAL and ACTION to the first five, and every other ComparisonType, UNKNOWN
	 * included, to event.
	 */
	public static final String ATTRIB_TYPE_TESTMODULE = "testmodule";
	public static final String ATTRIB_TYPE_INITIAL = "initial";
	public static final String ATTRIB_TYPE_TESTCASE = "testcase";
	public static final String ATTRIB_TYPE_FINAL = "final";
	public static final String ATTRIB_TYPE_ACTION = "action";
	public static final String ATTRIB_TYPE_EVENT = "event";

	/**
	 * Attribute names for repository, server, project and run metadata. The later ones are
	 * capitalised and match some element names; for example, ATTRIB_NAME_START_TIME and
	 * ELEMENT_START_TIME are both StartTime.
	 */
	public static final String ATTRIB_NAME_REPO_NAME = "repositoryName";
	public static final String ATTRIB_NAME_REPO_ID = "repositoryId";
	public static final String ATTRIB_NAME_PROJECT_NAME = "projectName";
	public static final String ATTRIB_NAME_SERVER_NAME = "serverName";
	public static final String ATTRIB_NAME_SERVER_IP = "serverIP";
	public static final String ATTRIB_NAME_SERVER_PORT = "serverPort";
	public static final String ATTRIB_NAME_ID = "id";
	public static final String ATTRIB_NAME_NAME = "name";
	public static final String ATTRIB_NAME_LOCATION = "location";
	public static final String ATTRIB_NAME_PROJECT_ID = "projectId";
	public static final String ATTRIB_NAME_SERVER_ID = "serverId";
	public static final String ATTRIB_NAME_TEST_MODULE = "TestModule";
	public static final String ATTRIB_NAME_DATE_OF_RUN = "DateofRun";
	public static final String ATTRIB_NAME_START_TIME = "StartTime";
	public static final String ATTRIB_NAME_END_TIME = "EndTime";
	public static final String ATTRIB_NAME_DURATION = "Duration";
	public static final String ATTRIB_NAME_KEYWORD = "Keyword";
	public static final String ATTRIB_NAME_AUT_VERSION = "AUTVersion";


}
