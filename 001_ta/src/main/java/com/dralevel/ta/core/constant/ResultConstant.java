/*
 * Groups section header texts and section keys for test result reports, plus two marker strings.
 * Headers carry a leading &nbsp; entity, while keys are lowercase hyphenated words.
 */
package com.dralevel.ta.core.constant;

public class ResultConstant {
    /**
     * Headers start with the HTML entity &nbsp;, so they are meant for HTML output. Escaping them
     * would show the entity text literally.
     */
    public static final String TEST_CASE_SUMMARY_HEADER = "&nbsp;Test case summary";
    public static final String TEST_MODULE_SUMMARY_HEADER = "&nbsp;Test module summary";
    public static final String MASTER_TEST_MODULE_SUMMARY_HEADER = "&nbsp;Execution Information";
    /**
     * Same text as TEST_CASE_SUMMARY_HEADER, so the header text alone does not tell these two
     * sections apart.
     */
    public static final String MASTER_TEST_MODULE_CHECK_SUMMARY_HEADER = "&nbsp;Test case summary";
    public static final String MASTER_TEST_MODULE_SUB_TM_SUMMARY_HEADER = "&nbsp;Sub test modules summary";
    public static final String VIEW_DETAILED_RESULTS_HEADER = "&nbsp;View detailed results per test line";
    public static final String BASELINE_COMPARISION_HEADER = "&nbsp;Baseline comparison";
    public static final String LOG_INFORMATION_SUMMARY_HEADER = "&nbsp;Log Information";
    public static final String FAILURE_SUMMARY_HEADER = "&nbsp;Failure/Error summary";
    public static final String MARKKNOWNBUG_SUMMARY_HEADER = "&nbsp;Known bug summary";

    /**
     * Each key in this class is a distinct string, including the two whose headers share the same
     * text.
     */
    public static final String TEST_MODULE_INFO_KEY = "test-module-info";
    public static final String RUN_SUMMARY_KEY = "run-summary";
    public static final String CHECK_SUMMARY_KEY = "check-summary";
    public static final String TEST_CASE_SUMMARY_KEY = "test-case-summary";
    public static final String TEST_MODULE_SUMMARY_KEY = "test-module-summary";
    public static final String MASTER_TEST_MODULE_SUMMARY_KEY = "master-test-module-summary";
    public static final String MASTER_TEST_MODULE_TEST_CASE_SUMMARY_KEY = "master-test-module-test-case-summary";
    public static final String MASTER_TEST_MODULE_SUB_TM_SUMMARY_KEY = "master-test-module-sub-tm-summary";
    public static final String COMPARISON_RESULT_KEY = "comparison-result";
    public static final String DETAILED_RESULTS_KEY = "detailed-results";
    /**
     * The value keeps the spelling "comparision". Keys are compared as exact text, so changing it
     * changes the key.
     */
    public static final String BASELINE_COMPARISION_KEY = "baseline-comparision";
    public static final String LOG_INFORMATION_KEY = "log-information";
    public static final String FAILURE_SUMMARY_KEY = "failure-summary";
    public static final String MARKKNOWNBUG_SUMMARY_KEY = "markknownbug-summary";
    /**
     * Ends with a colon and no space, so text appended directly, such as "click", gives ">>>
     * EXECUTED ACTION:click".
     */
    public static final String EXECUTING_ERROR_ACTION = ">>> EXECUTED ACTION:";
    /**
     * Uppercase with no separator, unlike the hyphenated keys above.
     */
    public static final String DUPLICATE_RESULTS_PREFIX = "DUPLICATERESULTS";
}
