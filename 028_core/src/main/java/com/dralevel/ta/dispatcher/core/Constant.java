/*
 * Shared constants for the dispatcher: file and folder names, property keys, XML tag pieces,
 * separators, queue-name prefixes, message keys and command-line argument spellings. Every member
 * is a static final value, so it is fixed for the life of the program.
 */
package com.dralevel.ta.dispatcher.core;

import java.util.Arrays;
import java.util.List;

public class Constant {

    public static final String DATA_TEMP_FILE = "dispatchdata.xml";
    public static final String EXECUTE_COMPLETED = "execute_completed";
    public static final String EXECUTE_HAS_EXCEPTION = "execute_exception";
    public static final String JPPF_SERVER_HOST = "driver1.jppf.server.host";
    public static final String JPPF_SERVER_PORT = "driver1.jppf.server.port";
    public static final String JPPF_PROPERTIES_FILE = "jppf.properties";
    /**
     * Kept as text, unlike EXTERNAL_DEFAULT_TIMEOUT, which is an int, so callers must parse it
     * before using it as a number.
     */
    public static final String DEFAULT_TIMEOUT_FOR_CREATE = "60";
    
    public static final String SEPARATOR_LINE = "----------------------------------------------------------------------";
    public static final String UNDERSCORE = "_";
    public static final String CONFIG_FOLDER = "config";
    
    public static final String LOG4J_PROPERTIES = "log4j.properties";
    public static final String DISPATCHER_PROPERTIES = "ta_dispatcher.properties";
    public static final String TAG_NAME_EXECUTION_POLICY = "ExecutionPolicy";
    public static final String EXECUTION_POLICY_START_TAG = "<ExecutionPolicy>";
    /**
     * Wraps a policy body in the same tag that EXECUTION_POLICY_START_TAG opens; for example,
     * String.format with "x" gives "<ExecutionPolicy>x</ExecutionPolicy>".
     */
    public static final String EXECUTION_POLICY_FORMAT = "<ExecutionPolicy>%s</ExecutionPolicy>";
    public static final String BREAK_LINE = "\n";
    public static final String COLON = ":";
    public static final String EMPTY = "";
    public static final String SIGNATURE = "<TADispatcher>";
    
    public static final String FILTER_TEXT = "filter";
    public static final String SHORT_FILTER_TEXT = "f";
    
    public static final String QUEUE_CREATE_NAME = "Create_";
    public static final String QUEUE_WAIT_NAME = "Wait_";
    
    public static final String CONFIG_TIMEOUT_CREATE_PROPERTY = "default.timeout.create";
    
    public static final String LOG_FOLDER = "log";
    
    public static final String CONFIG_TIMEOUT_WAIT_PROPERTY = "default.timeout.wait";
    public static final String CONFIG_TIMEOUT_EXTERNAL_PROCESS_PROPERTY = "default.timeout.jppfProcess";
    
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. A new timeout key declared above is not part of this list
     * unless it is also added here.
     */
    public static final List<String> ALL_CONFIG_PROPERTIES = Arrays.asList(
            CONFIG_TIMEOUT_CREATE_PROPERTY, 
            CONFIG_TIMEOUT_WAIT_PROPERTY,
            CONFIG_TIMEOUT_EXTERNAL_PROCESS_PROPERTY);
    
    /**
     * This value, like ERROR_FORMAT_PROPERTIES and ERROR_FORMAT_VALUE, equals its own name and is
     * used as a key rather than as display text.
     */
    public static final String ERROR_MESSAGE_MISSING_CONFIG_FILE = "ERROR_MESSAGE_MISSING_CONFIG_FILE";
    public static final String COMMA = ",";

    public static final int EXTERNAL_DEFAULT_TIMEOUT = 120;
    public static final String ERROR_FORMAT_PROPERTIES = "ERROR_FORMAT_PROPERTIES";
    public static final String ERROR_FORMAT_VALUE = "ERROR_FORMAT_VALUE";
    /**
     * Joins a long and a short name; for example, "--version" and "-ver" give "--version|-ver".
     */
    public static final String FORMAT_LONG_SHORT_NAME = "%s|%s";
    public static final String MINUSES_SHORT_VERSION = "-ver";
    public static final String DOUBLE_MINUSES_VERSION = "--version";
    /**
     * Holds both the short and the long spelling despite the "LONGNAME" in its name, and like the
     * list above it is fixed-size.
     */
    public static final List<String> ALL_ARGUMENT_LONGNAME_OF_VERSION = Arrays.asList(MINUSES_SHORT_VERSION,
            DOUBLE_MINUSES_VERSION);
}
