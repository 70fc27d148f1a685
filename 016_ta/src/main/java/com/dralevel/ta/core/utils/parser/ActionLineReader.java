/*
 * Feeds a script's action lines one at a time from one of two sources: a BufferedReader or a
 * pre-split array. nextActionLine pulls raw lines through nextLine and wraps each one in an
 * ActionLine, skipping those that ActionLine does not accept. Calls must run in sequence because
 * the read position is shared state. close only matters for the reader form.
 */
package com.dralevel.ta.core.utils.parser;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads the action lines of a script, from a reader or from lines already split; blank lines,
 * comment lines and lines starting with a tab are skipped (see {@link ActionLine}).
 */
public class ActionLineReader {
    private final BufferedReader reader;
    private final String[] lines;
    /**
     * The index of the next array element to return; it is used only when reading from lines.
     */
    private int next = 0;

    public ActionLineReader(BufferedReader reader) {
        this.reader = reader;
        this.lines = null;
    }

    public ActionLineReader(String[] lines) {
        this.reader = null;
        this.lines = lines;
    }

    /** False when there is nothing to read from. */
    public boolean isValid() {
        return reader != null || lines != null;
    }

    /** The next action line, or null at the end (or when reading fails, which is logged). */
    public ActionLine nextActionLine() {
        String text;
        while ((text = nextLine()) != null) {
            ActionLine line = new ActionLine(text);
            // ActionLine decides what counts as an action line; the rest are dropped and the loop
            // reads on.
            if (line.isActionLine()) {
                return line;
            }
        }
        return null;
    }

    private String nextLine() {
        if (lines != null) {
            return next < lines.length ? lines[next++] : null;
        }
        try {
            return reader == null ? null : reader.readLine();
        } catch (IOException e) {
            // A read failure ends the input just like the end of the file, so callers cannot tell
            // the two apart except from the log.
            LoggerUtils.getLogger(ActionLineReader.class).error("Cannot read action line", e);
            return null;
        }
    }

    public void close() {
        // For the array form there is nothing to release, so close does nothing.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                LoggerUtils.getLogger(ActionLineReader.class).error("Cannot close reader", e);
            }
        }
    }
}
