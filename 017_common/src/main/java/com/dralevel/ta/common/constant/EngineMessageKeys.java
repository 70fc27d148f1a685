/*
 * Names message keys as string constants whose values match their own names.
 */
package com.dralevel.ta.common.constant;

public class EngineMessageKeys {

    public static final String MSG_EXECUTED_ACTION = "MSG_EXECUTED_ACTION";
    public static final String MSG_STOPPING_EXECUTION_OF_THIS_TEST_MODULE = "MSG_STOPPING_EXECUTION_OF_THIS_TEST_MODULE";
    public static final String MSG_EXECUTING_ACTION_AS_SPECIFIED_IN_ACTION = "MSG_EXECUTING_ACTION_AS_SPECIFIED_IN_ACTION";
    public static final String MSG_REMAINING_LINES_OF_TEST_CASE_SKIPPED = "MSG_REMAINING_LINES_OF_TEST_CASE_SKIPPED";
    public static final String MSG_DATA_SET = "MSG_DATA_SET";
    public static final String MSG_ERROR_WITHOUT_MATCHING = "MSG_ERROR_WITHOUT_MATCHING";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private EngineMessageKeys() {

    }

}
