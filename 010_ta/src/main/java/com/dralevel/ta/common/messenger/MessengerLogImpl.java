/*
 * Adapter that forwards every MessengerLog call, unchanged and at the same level, to a single
 * application logger. Error and debug lines from the messenger therefore end up in the program's
 * log.
 */
package com.dralevel.ta.common.messenger;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.logging.MessengerLog;

/**
 * Sends the messenger's log lines to the application log.
 */
public class MessengerLogImpl implements MessengerLog {

    /**
     * A single static logger shared by all instances, created when the class is first loaded.
     */
    private static final Logger LOGGER = LoggerUtils.getLogger("Messenger");

    @Override
    public void error(String message, Throwable e) {
        LOGGER.error(message, e);
    }

    @Override
    public void error(String message, Object... data) {
        LOGGER.error(message, data);
    }

    @Override
    public void error(String message) {
        LOGGER.error(message);
    }

    @Override
    public void debug(String message, Throwable e) {
        LOGGER.debug(message, e);
    }

    @Override
    public void debug(String message, Object... data) {
        LOGGER.debug(message, data);
    }

    @Override
    public void debug(String message) {
        LOGGER.debug(message);
    }
}
