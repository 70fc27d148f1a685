/*
 * Holds the dispatcher's shared constants: file and folder names, JPPF driver property keys, keys
 * for the timeout and job settings, per-command queue name prefixes, the command-line version
 * flags and text labels for server state. Every member is a public static final field, so callers
 * read the values directly and never create an instance.
 */
package com.dralevel.ta.dispatcher.core;

import java.util.Arrays;
import java.util.List;

public class Constant {

    public final static String XML_TYPE = ".xml";

    public final static String EXECUTE_COMPLETED = "execute_completed";
    public final static String EXECUTE_HAS_EXCEPTION = "execute_exception";

    /**
     * Property keys for the host and port of the first JPPF driver, read from the file named by
     * JPPF_PROPERTIES_FILE.
     */
    public final static String JPPF_SERVER_HOST = "driver1.jppf.server.host";
    public final static String JPPF_SERVER_PORT = "driver1.jppf.server.port";
    public final static String JPPF_PROPERTIES_FILE = "jppf.properties";

    /**
     * Stored as the string "60" so that it can stand in for an unset string setting, while
     * EXTERNAL_DEFAULT_TIMEOUT below is a long of 120.
     */
    public final static String DEFAULT_TIMEOUT_FOR_CREATE = "60";
    public final static String SEPARATOR_LINE = "----------------------------------------------------------------------";
    public final static String UNDERSCORE = "_";
    public final static String CONFIG_FOLDER = "config";
    public final static String LOG4J_PROPERTIES = "log4j.properties";
    public final static String DISPATCHER_PROPERTIES = "ta_dispatcher.properties";

    public final static String TAG_NAME_EXECUTION_POLICY = "ExecutionPolicy";
    public final static String EXECUTION_POLICY_START_TAG = "<" + TAG_NAME_EXECUTION_POLICY + ">";
    /**
     * String.format pattern that wraps one value in the policy tag, so
     * format(EXECUTION_POLICY_FORMAT, "x") gives "<ExecutionPolicy>x</ExecutionPolicy>", whose
     * opening matches EXECUTION_POLICY_START_TAG.
     */
    public final static String EXECUTION_POLICY_FORMAT = "<" + TAG_NAME_EXECUTION_POLICY + ">%s</" + TAG_NAME_EXECUTION_POLICY + ">";
    public static final String BREAK_LINE = "\n";
    public static final String COLON = ":";
    public static final String EMPTY = "";
    public static final String SIGNATURE = "<TADispatcher>";

    public final static String FILTER_TEXT = "filter";
    public final static String SHORT_FILTER_TEXT = "f";

    /**
     * Queue name prefixes, one per command, each ending in an underscore so that whatever is
     * appended after them stays separated.
     */
    public final static String QUEUE_CREATE_NAME = "Create_";
    public final static String QUEUE_WAIT_NAME = "Wait_";
    public final static String QUEUE_CANCEL_NAME = "Cancel_";
    public final static String QUEUE_GET_NAME = "Get_";

    public final static String CONFIG_TIMEOUT_CREATE_PROPERTY = "default.timeout.create";
    public final static String LOG_FOLDER = "log";
    public final static String CONFIG_TIMEOUT_WAIT_PROPERTY = "default.timeout.wait";
    public final static String CONFIG_TIMEOUT_CANCEL_PROPERTY = "default.timeout.cancel";
    public final static String CONFIG_TIMEOUT_GET_PROPERTY = "default.timeout.get";
    public final static String CONFIG_MAX_HEAPSIZE_FOR_JOB_PROPERTY = "default.max.heapsize.for.job";
    public final static String CONFIG_NUMBER_OF_CLONE = "default.job.number.clone";
    public final static String CONFIG_JOB_BATCH_LIMIT = "taqueue.batch.limit";

    /**
     * Holds only the create and wait timeout keys, not the cancel, get, heap size, clone or batch
     * limit keys. Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public final static List<String> ALL_CONFIG_PROPERTIES = Arrays.asList(
            CONFIG_TIMEOUT_CREATE_PROPERTY,
            CONFIG_TIMEOUT_WAIT_PROPERTY);

    /**
     * The value repeats the constant's own name, as with ERROR_FORMAT_PROPERTIES and
     * ERROR_FORMAT_VALUE below.
     */
    public final static String ERROR_MESSAGE_MISSING_CONFIG_FILE = "ERROR_MESSAGE_MISSING_CONFIG_FILE";

    public final static String COMMA = ",";
    public final static long EXTERNAL_DEFAULT_TIMEOUT = 120;
    public final static long DEFAULT_MAX_HEAP_SIZE = 10;

    public final static String ERROR_FORMAT_PROPERTIES = "ERROR_FORMAT_PROPERTIES";
    public final static String ERROR_FORMAT_VALUE = "ERROR_FORMAT_VALUE";

    /**
     * Joins two strings with a pipe, so format(FORMAT_LONG_SHORT_NAME, "a", "b") gives "a|b".
     */
    public final static String FORMAT_LONG_SHORT_NAME = "%s|%s";
    public final static String MINUSES_SHORT_VERSION = "-ver";
    public final static String DOUBLE_MINUSES_VERSION = "--version";

    /**
     * Both spellings of the version flag, "-ver" and "--version", in one fixed-size list so that
     * either can be matched.
     */
    public final static List<String> ALL_ARGUMENT_LONGNAME_OF_VERSION = Arrays.asList(MINUSES_SHORT_VERSION, DOUBLE_MINUSES_VERSION);

    /* REPOSITORY SERVER STATE NAME */
    public static final int REPOSITORY_DEFAULT_PORT = 53400;
    /**
     * Plain-text labels for the server state figures; unlike the keys above, these values are
     * readable phrases.
     */
    public static final String NB_NODES = "Number of nodes";
    public static final String MAX_NODES = "Max number of nodes";
    public static final String NB_IDLE_NODES = "Idle nodes";
    public static final String NB_BUSY_NODES = "Busy nodes";
    public static final String NB_CLIENTS = "Number of clients";
    public static final String MAX_CLIENTS = "Max number of clients";
    public static final String JOBS_TOTAL = "Total submitted jobs";
    public static final String LABEL_CONNECTIONS = "Connections";

}
