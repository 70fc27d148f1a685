package com.dralevel.ta.dispatcher.core.util;

/**
 * Common method used for printing out information to the console
 *
 */
public final class IOService {
    /**
     * Prevents instantiation of this utility class
     */
    private IOService() {
    }

    /**
     * Handle print warning message to console.
     *
     * @param msg the warning messages
     */
    public static void printWarning(final String msg) {
        // The message is passed as an argument, not as the format, so a % inside it prints
        // literally and null prints as "null". The leading newline, with no trailing one, leaves
        // the line open until the next print starts a fresh one.
        System.out.printf("\n>> [WARNING] %s", msg);
    }

    /**
     * Handle print information to console
     *
     * @param msg the information
     */
    public static void pushInfoToStream(final String msg) {
        // This ends with a newline, unlike the ">>" methods.
        System.out.printf("\n%s\n", msg);

        try {
            // Pause briefly after writing to the stream.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt only ends the pause early. The trace goes to standard error and the
            // method returns normally.
            e.printStackTrace();
        }

    }

    /**
     * Handle print error message to console
     *
     * @param msg the error message
     */
    public static void pushErrorMsgToStream(final String msg) {
        System.out.printf("\n[ERROR] %s\n", msg);

        try {
            // Pause briefly after writing to the stream.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle print information to console
     *
     * @param msg the information
     */
    public static void printInfor(final String msg) {
        System.out.printf("\n>> %s", msg);
    }

    /**
     * Handle print horizontal ruler (dash) to console
     */
    private static void printLineSeparator() {
        System.out.printf("\n>> %s", "----------------------------------------------------------------------");
    }

    /**
     * Handle print a separator line followed by the information to console
     *
     * @param msg the information
     */
    public static void printExitCode(final String msg) {
        // The separator must come first so it sits above the message.
        printLineSeparator();
        printInfor(msg);
    }

    /**
     * Handle print error messages to console
     *
     * @param msg the error message
     */
    public static void printError(final String msg) {
        System.out.printf("\n>> [ERROR] %s", msg);
    }

    /**
     * Handle print JSON information to console
     *
     * @param msg the JSON information
     */
    public static void printJSON(final String msg) {
        System.out.printf("\n[JSON] %s", msg);
    }

}
