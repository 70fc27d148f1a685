/*
 * Holds action name strings, an argument key and a test suite path prefix as constants.
 */
package com.dralevel.ta.core.constant;

public class SpecialActions {
    public static final String ARGUMENT_VARIABLE = "variable";
    // set variable
    public static final String SET_VARIABLE_ACTION = "set variable";

    // set global variable
    public static final String SET_GLOBAL_VARIABLE_ACTION = "set global variable";
    public static final String GLOBAL_VARIABLE_ACTION = "global variable";


    public static final String USE_INTERFACE = "use interface";
    public static final String REFILL_DATA_SET = "refill data set";
    public static final String RUN_TEST = "run test";
    /**
     * Includes the trailing slash, so "Test Suites/" + "Login" gives "Test Suites/Login" with no
     * separator added.
     */
    public static final String RUN_TEST_SUITE_PREFIX = "Test Suites/";

    public static final String ON_ERROR_ACTION = "on error action";
    public static final String CLICK = "click";

    public static final String USE_DATASET = "use data set";

    /**
     * Five end-of-block action names in one array; a membership test has to check each element.
     */
    public static final String[] LIST_END_PAIR_ACTION = new String[]{"end if", "end while", "until", "repeat for data set", "end create data set"};
}
