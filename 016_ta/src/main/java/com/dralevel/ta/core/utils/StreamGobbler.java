/*
 * Background thread that reads one process stream line by line until end of stream and collects
 * the lines for a caller to fetch with getResult. RuntimeUtil starts one thread per stream before
 * waiting, so both pipes keep draining.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamGobbler extends Thread {
    private InputStream is;
    private String type;
    private OutputStream os;

    private StringBuilder result = new StringBuilder();

    /**
     * Synchronized with getResult. The separator goes only between lines, so "a" then "b" gives
     * "a\nb" with no trailing newline.
     */
    synchronized void appendResult(String value) {
        if (result.length() > 0) {
            result.append("\n");
        }
        result.append(value);
    }

    public synchronized StringBuilder getResult() {
        // Returns the same builder this thread keeps appending to, not a copy.
        return result;
    }

    public StreamGobbler(final InputStream is, final String type) {
        this(is, type, null);
    }

    public StreamGobbler(final InputStream is, final String type,
            final OutputStream redirect) {
        this.is = is;
        this.type = type;
        this.os = redirect;
    }

    @Override
    public void run() {
        // Bytes are decoded as Shift-JIS whatever the platform charset is.
        try (final BufferedReader br = new BufferedReader(new InputStreamReader(this.is, "Shift-JIS"))) {
            String line = "";
            while ((line = br.readLine()) != null) {
                appendResult(line);
            }
        } catch (final IOException ioe) {
            LoggerUtils.getLogger(StreamGobbler.class).error(
                    "error in run() function", ioe);
        } catch (final Exception e) {
            LoggerUtils.getLogger(StreamGobbler.class).error(
                    "error in run() function", e);
        }
    }
}
