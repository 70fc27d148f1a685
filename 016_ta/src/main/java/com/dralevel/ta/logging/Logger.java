/*
 * Wraps an SLF4J logger and passes the error, warn and info calls straight through. debug checks
 * the shared flag in LoggerUtils on each call, so switching debug mode takes effect for loggers
 * that already exist.
 */
package com.dralevel.ta.logging;

/**
 * The project's logger: SLF4J-style calls ({} placeholders, a trailing Throwable is logged with its
 * stack trace), handed on to the SLF4J logger of the same name. Debug output is written only while
 * {@link LoggerUtils#isDebugMode()} is on.
 */
public class Logger {

    private final org.slf4j.Logger delegate;

    /**
     * Package-private, so instances come only from LoggerUtils.getLogger.
     */
    Logger(org.slf4j.Logger delegate) {
        this.delegate = delegate;
    }

    public String getName() {
        return delegate.getName();
    }

    public void error(String message, Object... arguments) {
        delegate.error(message, arguments);
    }

    public void warn(String message, Object... arguments) {
        delegate.warn(message, arguments);
    }

    public void info(String message, Object... arguments) {
        delegate.info(message, arguments);
    }

    public void debug(String message, Object... arguments) {
        if (LoggerUtils.isDebugMode()) {
            // In debug mode, debug messages are sent at INFO so they pass the INFO root level that
            // setupLoggerContext sets; otherwise they go out at DEBUG and that level drops them.
            delegate.info(message, arguments);
        } else {
            delegate.debug(message, arguments);
        }
    }
}
