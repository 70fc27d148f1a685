/*
 * Holds six English header labels for date and time columns; any match against them depends on
 * exact wording and case.
 */
package com.dralevel.ta.core.constant;

public class ListViewConst {
    public static final String HEADER_DATE_OF_RUN = "Date of run";
    public static final String HEADER_START_TIME = "Start time";
    public static final String HEADER_END_TIME = "End time";
    public static final String HEADER_LAST_UPDATE_DATE = "Last update date";
    public static final String HEADER_CREATION_DATE = "Creation date";
    public static final String HEADER_TIME_STAMP = "Revision Timestamp";
}
