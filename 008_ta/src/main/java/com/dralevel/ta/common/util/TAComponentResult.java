/*
 * Mutable holder pairing a component string with a connection flag.
 */
package com.dralevel.ta.common.util;

public class TAComponentResult {

    public String component = "";
    public boolean isConnect = false;

    public TAComponentResult() {
    }
}
