/*
 * Shared string constants for the user name, server, auto-fetch data and test case labels.
 */
package com.dralevel.ta.model.bug.constant;

public class JiraConst {
    public static final String USERNAME = "user";

    public static final String SERVER = "server";

    public static final String AUTO_FETCH_DATA = "auto fetch data";
    
    public static final String TEST_CASE = "TEST CASE";
}
