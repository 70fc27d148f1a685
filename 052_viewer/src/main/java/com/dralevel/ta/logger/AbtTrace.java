/*
 * Sends an error message to the project logger named after this class.
 */
package com.dralevel.ta.logger;

import com.dralevel.ta.logging.LoggerUtils;

/** The trace that the viewer utilities write their errors to: the project's log. */
public final class AbtTrace {

    private AbtTrace() {
    }

    public static void error(String message) {
        LoggerUtils.getLogger(AbtTrace.class).error(message);
    }
}
