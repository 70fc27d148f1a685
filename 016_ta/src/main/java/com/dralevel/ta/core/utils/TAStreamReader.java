/*
 * Thread that reads an entire input stream into one Shift-JIS decoded string, which getResult
 * returns once the thread has been joined.
 */
package com.dralevel.ta.core.utils;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class TAStreamReader extends Thread {

    private InputStream is;
    private String result;

    public TAStreamReader(InputStream is) {
        this.is = is;
    }

    public void run() {
        try {
            result = IOUtils.toString(is, "Shift-JIS");
        } catch (Throwable e) {
            // On any failure the result stays null.
            LoggerUtils.getLogger(TAStreamReader.class).error(
                    "<TAStreamReader.run> caused by: ", e);
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }

}
