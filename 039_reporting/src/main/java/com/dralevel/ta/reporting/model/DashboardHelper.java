/*
 * Turns epoch-millisecond field values into readable dates for reports. A process-wide dashboard
 * flag picks a date-only form for fields outside the dashboard's timestamp set, and a full
 * timestamp otherwise.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.TimeZoneHelper;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class DashboardHelper {

  /**
   * Static and shared by all callers. compareAndSet lets it switch from false to true once and
   * never back.
   */
  private static AtomicBoolean isDashboard = new AtomicBoolean(false);

  // once the flag has been set to true it stays true
  public static void setIsDashboard(boolean isDashboard) {
    DashboardHelper.isDashboard.compareAndSet(false, isDashboard);
  }

  /**
   * Values that aren't longs, and fields outside the time-zone reporting set, come back unchanged.
   * If parsing or formatting throws, the error is logged and the original value is returned.
   */
  public static String reformatLongToDateTime(String fieldName, String value) {
    if (TimeZoneHelper.isFieldNameSupportedTimeZoneReporting(fieldName)
        && CoreUtils.isLong(value)) {
      try {
        // With the flag on and a field outside the dashboard set the output is MM/dd/yyyy;
        // otherwise it carries time down to milliseconds.
        if (isDashboard.get() && !TimeZoneHelper.isFieldNameSupportedTimeZDashBoard(fieldName)) {
          value = DateUtils.toStringFormat(Long.parseLong(value), "MM/dd/yyyy");
        } else {
          value = DateUtils
              .toStringFormat(Long.parseLong(value), "MM/dd/yyyy HH:mm:ss.SSS");
        }
      } catch (Exception e) {
        LoggerUtils.getLogger("DashboardHelper").error("reformatLongToDateTime", e);
      }
    }
    return value;
  }

}
