/*
 * Names three .ini files, two .dat files, a folder and two key strings; SYNC_CYCLES is uppercase
 * while replication_start_index is lowercase, so exact spelling matters.
 */
package com.dralevel.ta.core.constant;

public class RepConst {
    public static final String REDUNDANCY_CONFIG = "redundancy.ini";
    public static final String REPLICATION_CONFIG = "replication.ini";
    public static final String REPLICATION_CONFIG_BACKUP = "replication_backup.ini";
    public static final String REPLICATION_FOLDER = "replication";
    public static final String EXPORT_INFOR = "export-infor.dat";
    public static final String REPLICATION_TREE = "replication-tree.dat";

    public static final String REPLICATION_START_INDEX = "replication_start_index";
    public static final String SYNC_CYCLES = "SYNC_CYCLES";
}
