package com.dralevel.ta.messenger.metadata;

public class TAMessengerConst
{
    public static final String OK_FAIL = "okfail";
    public static final String OK = "ok";
    public static final String CANCEL = "canceled";

    public static final String ERROR = "error";
    public static final String FAIL = "fail";

    public static final String SESSIONID = "sessionid";
    public static final String SEQ = "seq"; // Unique value. Use to prevent replication message
    public static final String ACTION_NAME = "actionname";
    public static final String RESULT = "result";
    public static final String OBJECT_RESULT = "objectresult";
    public static final String REPLICATION = "replication";

    public static final String ACTION_FORMAT_SEPARATOR = ",";

    /**
     * The largest int; a message size must fit the 4-byte size field.
     */
    public static final int MAX_MSG_SIZE = Integer.MAX_VALUE; // The maximum size of the buffer for receiving messages at server or client through TCP/IP.
    /**
     * Both size fields are 4 bytes, the width of a Java int. TAMessageArgument treats the two as
     * interchangeable, so changing one alone breaks its totals.
     */
    public static final int NUM_BYTE_FOR_MSG_SIZE = 4; // The total number of bytes for the message size.
    public static final int NUM_BYTE_FOR_ITEM_SIZE = 4; // The total number of bytes for the item size.
    public static final int NUM_BYTE_FOR_ITEM_TYPE = 1; // The total number of bytes for the item type.
    /**
     * 32768 = 32 * 1024 bytes.
     */
    public static final int BUFFER_SIZE_FOR_TCPIP_COMM = 32768; // 32KB. Meaning it allows sending 32KB in each sending action.

    // TCP/IP Listener MODE
    public static final int CLIENT_MODE = 1;
    /**
     * Matches the -1 that InputStream.read returns at end of stream. It is not a listener mode.
     */
    public static final int END_OF_STREAM = -1;
    public static final int SERVER_MODE = 2;

    //Text messages
    public static final String LISTENER_READY = "The listener is ready.";
    /**
     * Used with String.format: the IP address first, then the port.
     */
    public static final String MSG_ERR_CANNOT_CONNECT_TO_MACHINE = "Cannot connect to the machine at IP address '%s' and port number '%s'.";

    // TCP/IP Listener ids name
    public static final String GS_LIST_OF_LISTENER_THREAD = "ListOfCreatedThreadsByListener";
    public static final String GS_LIST_OF_LS_LISTENER_THREAD = "ListOfCreatedThreadsByLicenseListener";

    /*
     * Timeout problems
     */
    public static final String TIMEOUT_IN_WAITING = "Connection timed out while waiting for response from the remote machine '";
    /**
     * Both timeout texts end with an opening quote, so any text appended after them needs to close
     * it.
     */
    public static final String TIMEOUT_IN_SENDING = "Connection timed out while sending data to the remote machine '";

    /*
     * Action Names
     */
    public static final String DEFAULT_ACTION = "default action";
    public static final String CLEAN_UP_SESSION = "clean up session";

    /*
     * Error messages
     */
    public static final String CONNECTION_REFUSED = "connection refused";
    public static final String CONNECTION_TIME_OUT = "connection timed out";
    public static final String ERROR_INVALID_REQUEST_ID = "Invalid request ID";
    public static final String MSG_ERR_CANNOT_GET_FILE_FROM_SUBSCRIBER = "Cannot get file rename id from subscriber at IP address '%s' and port number '%s'";
    public static final String MSG_ERR_CANNOT_COPY_TO_UPGRADE_REPOSIROTY_FOLDER = "Cannot copy file to UpgradeRepository folder";

}
