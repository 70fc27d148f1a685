/*
 * Each level has three overloads: a message with a throwable, a message with extra data values, or
 * a message alone.
 */
package com.dralevel.ta.messenger.logging;

/**
 * Where the messenger writes its log; registered through MessengerLogFactory.
 */
public interface MessengerLog {
    void error(String message, Throwable e);

    void error(String message, Object... data);

    void error(String message);

    void debug(String message, Throwable e);

    void debug(String message, Object... data);

    void debug(String message);
}
