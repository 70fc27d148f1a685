/*
 * Defines the shared string and number constants for the dispatcher's command line: command words,
 * long and short argument names, the arguments each command accepts, separator symbols, batch-line
 * tokens and default timeouts. Code elsewhere compares raw arguments against these values and
 * builds help output from them. The help service and the dispatch factory in this document read
 * them directly.
 */
package com.dralevel.ta.dispatcher.constant;

import java.util.Arrays;
import java.util.List;

public class DispatcherConstant {

    // Tool used to execute dispatcher
    public static final String JPPF_TOOL = "jppf";

    // arguments for options
    public static final String CREATE_QUEUE = "create";
    /**
     * The four command words create, wait, cancel and get are also the option names registered by
     * HelpService.getCommandOptions for the main help screen.
     */
    public static final String WAIT_QUEUE = "wait";
    public static final String CANCEL_QUEUE = "cancel";
    public static final String GET_QUEUE = "get";
    /**
     * Each long name here has a short counterpart in the short-argument block, for example "batch"
     * with "b" and "server" with "s".
     */
    public static final String BATCH_LOCATION = "batch";
    public static final String BQS_SERVER = "server";
    public static final String QUEUE_NAME = "name";
    public static final String ALL = "all";
    public static final String LABEL = "label";
    public static final String EXECUTION_POLICY = "filter";
    public static final String TIME_OUT = "timeout";
    public static final String DETAIL = "detail";
    public static final String JSON = "json";
    public static final String SPLIT_BATCH = "split";
    public static final String JOB_TIMEOUT = "jobtimeout";
    public static final String BROADCAST = "broadcast";
    public static final String PRECONDITION = "precondition";
    public static final String POSTCONDITION = "postcondition";
    public static final String TOOL = "tool";
    public static final String JOB_ARGUMENTS = "jobargument";

    // short arguments
    public static final String SHORT_BATCH_LOCATION = "b";
    /**
     * Short names are matched only through the index-aligned create lists below, so a new short
     * name needs a matching long name at the same position.
     */
    public static final String SHORT_BQS_SERVER = "s";
    public static final String SHORT_QUEUE_NAME = "n";
    public static final String SHORT_ALL = "a";
    public static final String SHORT_LABEL = "lb";
    public static final String SHORT_EXECUTION_POLICY = "f";
    public static final String SHORT_TIME_OUT = "t";
    public static final String SHORT_DETAIL = "d";
    public static final String SHORT_SPLIT_BATCH = "spt";
    public static final String SHORT_JOB_TIMEOUT = "jt";
    public static final String SHORT_BROADCAST = "br";
    public static final String SHORT_PRE_CONDITION = "pr";
    public static final String SHORT_POST_CONDITION = "po";
    public static final String SHORT_TOOL = "st";
    public static final String SHORT_JSON = "js";
    public static final String SHORT_JOB_ARGUMENTS = "ja";

    // yes and no
    public static final String YES = "yes";
    /**
     * DispatchServiceFactory compares the split argument with YES ignoring case, so "Yes" selects
     * split mode and any other value, including NO, selects normal mode.
     */
    public static final String NO = "no";

    // symbol
    public static final String MINUS = "-";
    public static final String DOUBLE_MINUSES = "--";
    /**
     * HelpService uses EMPTY as the option prefix for command words, which are printed without a
     * leading dash.
     */
    public static final String EMPTY = "";

    //help and version
    public static final String HELP = "help";
    public static final String QUESTION_MARK = "?";
    public static final String SHORT_VERSION = "ver";
    public static final String VERSION = "version";
    /**
     * These two are whole raw tokens that checkShowHelp compares against the first argument,
     * unlike HELP and QUESTION_MARK, which are option names registered with commons-cli.
     */
    public static final String HELP_OPTION = "--help";
    public static final String HYPHEN_QUESTION_MARK_OPTION = "-?";

    //symbol
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String SEMICOLON = ";";
    public static final String BREAK_LINE = "\n";
    public static final String TAB = "\t";
    public static final String EQUAL = "=";

    // Key word in properties
    public static final String BUNDLE_ATTRIBUTE_COMMAND = "Command";

    // the argument name require an input value
    public static final String[] REQUIRE_ARGUMENT = {BATCH_LOCATION, QUEUE_NAME, BQS_SERVER};

    // list of arguments of all commands
    public static final List<String> ARGUMENTS_OF_CREATE_COMMAND = Arrays.asList(BATCH_LOCATION, BQS_SERVER,
            QUEUE_NAME, EXECUTION_POLICY, TIME_OUT, SPLIT_BATCH, TOOL, JOB_TIMEOUT, BROADCAST, PRECONDITION,
            POSTCONDITION, JOB_ARGUMENTS);
    /**
     * Arrays.asList returns fixed-size lists shared by every caller: add or remove throws
     * UnsupportedOperationException, while set changes the list for all users.
     */
    public static final List<String> ARGUMENTS_OF_WAIT_COMMAND = Arrays.asList(BQS_SERVER, QUEUE_NAME, TIME_OUT, JSON);
    public static final List<String> ARGUMENTS_OF_CANCEL_COMMAND = Arrays.asList(BQS_SERVER, QUEUE_NAME, ALL, TIME_OUT);
    public static final List<String> ARGUMENTS_OF_GET_COMMAND = Arrays.asList(BQS_SERVER, LABEL, JSON, TIME_OUT, DETAIL);

    /**
     * This list and the short list below line up index by index (batch/b, name/n, server/s, and so
     * on, 11 entries each). Neither holds TOOL, which is in ARGUMENTS_OF_CREATE_COMMAND, and
     * neither holds JSON.
     */
    public static final List<String> ALL_ARGUMENT_LONGNAME_OF_CREATE = Arrays.asList(BATCH_LOCATION, QUEUE_NAME, BQS_SERVER, EXECUTION_POLICY,
            TIME_OUT, SPLIT_BATCH, JOB_TIMEOUT, BROADCAST, PRECONDITION,
            POSTCONDITION, JOB_ARGUMENTS);
    public static final List<String> ALL_ARGUMENT_SHORTNAME_OF_CREATE = Arrays.asList(SHORT_BATCH_LOCATION, SHORT_QUEUE_NAME, SHORT_BQS_SERVER, SHORT_EXECUTION_POLICY,
            SHORT_TIME_OUT, SHORT_SPLIT_BATCH, SHORT_JOB_TIMEOUT, SHORT_BROADCAST, SHORT_PRE_CONDITION,
            SHORT_POST_CONDITION, SHORT_JOB_ARGUMENTS);

    // Normalize batch file
    public static final String TA_EXECUTE = "ta execute";
    public static final String TA_COMMAND_LINE_JAR = "tacommandline.jar";
    public static final String TEST_PATH = "-t";
    public static final String FORWARD_SLASH = "/";
    /**
     * A single backslash character. Unlike the asterisk, vertical bar and square bracket
     * constants, it carries no regex escape.
     */
    public static final String BACK_SLASH = "\\";
    /**
     * The literal text is backslash plus asterisk, so passed to a regex method such as split it
     * matches a plain "*". The vertical bar and square bracket constants below follow the same
     * pattern.
     */
    public static final String ASTERISK = "\\*";
    public static final String OPEN_ANGLE_BRACKET = "<";
    public static final String CLOSE_ANGLE_BRACKET = ">";
    public static final String VERTICAL_BAR = "\\|";
    public static final String HASH = "#";
    public static final String EQUAL_SIGN = "=";
    public static final String OPEN_SQUARE_BRACKET = "\\[";
    public static final String CLOSE_SQUARE_BRACKET = "\\]";
    public static final String PERCENT_SIGN = "%";
    public static final String SPACE = " ";
    public static final String QUOTE = "\"";
    public static final String OLD_RSNAME = "/dbname";
    public static final String NEW_RSNAME = "-rep";
    public static final String OLD_RSHOST = "/rshost";
    public static final String OLD_RSPORT = "/rsport";
    public static final String OLD_USERNAME = "/uid";
    public static final String NEW_USERNAME = "-u";
    public static final String NEW_PASS = "-p";
    public static final String OLD_PASS = "/pwd";
    public static final String OLD_PROJECT_NAME = "/proname";
    public static final String NEW_PROJECT_NAME = "-prj";
    public static final String OLD_TEST_NAME = "/mod";
    public static final String TEST_SUITE = "Test Suites";
    public static final String NEW_RS = "-rs";
    /**
     * The newer list has 6 tokens and the older list has 7, so the two are not paired by index.
     */
    public static final List<String> NEW_DATA_INFOS = Arrays.asList(NEW_RSNAME, NEW_RS, NEW_USERNAME, NEW_PASS, NEW_PROJECT_NAME, TEST_PATH);
    public static final List<String> OLD_DATA_INFOS = Arrays.asList(OLD_RSNAME, OLD_RSHOST, OLD_RSPORT, OLD_USERNAME, OLD_PASS, OLD_PROJECT_NAME, OLD_TEST_NAME);
    public static final String JMX_DEFAULT_PORT = "11198";
    public static final String JAVASCRIPT = "javascript";
    /**
     * A format template: formatting it with "Q1" yields jppfJob.getName().startsWith('Q1_'), which
     * is true only for job names that begin with "Q1_".
     */
    public static final String JAVASCRIPT_CODE = "jppfJob.getName().startsWith('%s_')";

    /* Default timeout values */
    public static final long CREATE_TIMEOUT_DEFAULT = 60L;
    /**
     * TAQueueProperties passes these values as the fallbacks for its default.timeout.create, wait,
     * cancel and get keys.
     */
    public static final long WAIT_TIMEOUT_DEFAULT = 120L;
    public static final long CANCEL_TIMEOUT_DEFAULT = 60L;
    public static final long GET_TIMEOUT_DEFAULT = 60L;

    /* Default sleep length */
    public static long SLEPT_LENGTH_DEFAULT = 500L;

    /**
     * This field is not final, so any code can reassign it; the same holds for
     * SLEPT_LENGTH_DEFAULT and MAX_PORT.
     */
    public static int INVALID_TIME_OUT = -1;

    /**
     * 65535 is the largest value a 16-bit port number can hold.
     */
    public static int MAX_PORT = 65535;

}
