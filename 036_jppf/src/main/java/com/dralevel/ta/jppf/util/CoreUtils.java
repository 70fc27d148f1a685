/*
 * Builds a base-36 id from current milliseconds and two random 0–999 parts.
 */
package com.dralevel.ta.jppf.util;

public class CoreUtils {
    public synchronized static String uniqueid() {
        return Long.toString((System.currentTimeMillis() * 1000 + (int)(Math.random() * 1000)) * 1000 + (int)(Math.random() * 1000), 36);
    }
}
