/*
 * Holds the argument-name keys shared by actions; each key is lower-case and has no spaces.
 */
package com.dralevel.ta.messenger.data;

public class ActionArgumentConst {
    public static final String STEP_BUG_ID = "stepbugid";
    public static final String REPLICATION_IP = "replicationip";
    public static final String REPLICATION_PORT = "replicationport";

    public static final String LATEST_BUG_IDS = "latestbugids";
    public static final String START_INDEX_AND_STEP_LIST = "startindexlist";
}
