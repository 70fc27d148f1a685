/*
 * Holds one process-wide logger for the messenger code; until registerLog installs another, getLog
 * returns a logger whose methods discard every message. Callers should fetch the logger through
 * getLog on each use, since a reference taken before registerLog keeps the discarding logger.
 */
package com.dralevel.ta.messenger.logging;

public final class MessengerLogFactory {

    private static MessengerLogFactory instance = new MessengerLogFactory();
    private MessengerLog log = new MessengerLog() {

        @Override
        public void error(String message, Throwable e) {
        }

        @Override
        public void error(String message, Object... data) {
        }

        @Override
        public void error(String message) {
        }

        @Override
        public void debug(String message, Throwable e) {
        }

        @Override
        public void debug(String message, Object... data) {
        }

        @Override
        public void debug(String message) {
        }

    };

    public static MessengerLogFactory instance() {
        return instance;
    }

    public void registerLog(MessengerLog logger) {
        log = logger;
    }

    public MessengerLog getLog() {
        return log;
    }
}
