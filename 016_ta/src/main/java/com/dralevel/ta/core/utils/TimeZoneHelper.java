/*
 * Answers, by fixed sets, whether a value is time-zone aware: setting type ids for stored
 * settings, and field names for reports and dashboards. Ids are compared after trimming, and names
 * after trimming and lower-casing.
 */
package com.dralevel.ta.core.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which date-time settings are kept as time stamps and shown in the user's time zone.
 */
public final class TimeZoneHelper {
    /** Setting type ids: creation date, update date, start time, finish time, run date, assigned revision. */
    private static final Set<String> SETTING_IDS = new HashSet<>(Arrays.asList("97", "99", "106", "107", "118", "410"));
    /**
     * Entries are kept in lower case because the lookups lower-case the field name first.
     */
    private static final Set<String> REPORTING_FIELDS = new HashSet<>(Arrays.asList("creation date", "update date",
            "start time", "finish time", "run date", "revision timestamp"));
    /** The fields a dashboard shows with their time of day; the others show the date only. */
    private static final Set<String> DASHBOARD_FIELDS = new HashSet<>(Arrays.asList("start time", "finish time"));

    private TimeZoneHelper() {
    }

    public static boolean isSettingSupportedTimeZone(String settingTypeId) {
        // Surrounding spaces are ignored, so " 97 " is accepted, but the ids are matched as text
        // and "097" is not.
        return settingTypeId != null && SETTING_IDS.contains(settingTypeId.trim());
    }

    public static boolean isFieldNameSupportedTimeZoneReporting(String fieldName) {
        // Case and surrounding spaces are ignored: " Start Time " is accepted.
        return fieldName != null && REPORTING_FIELDS.contains(fieldName.trim().toLowerCase());
    }

    public static boolean isFieldNameSupportedTimeZDashBoard(String fieldName) {
        return fieldName != null && DASHBOARD_FIELDS.contains(fieldName.trim().toLowerCase());
    }
}
