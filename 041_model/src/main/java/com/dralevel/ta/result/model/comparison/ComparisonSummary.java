package com.dralevel.ta.result.model.comparison;

import com.dralevel.ta.result.model.comparison.summary.CountingInfo;
import com.dralevel.ta.result.model.comparison.summary.DateTimeInfo;
import com.dralevel.ta.result.model.comparison.summary.IdenticalInfo;

/**
 * Pairs baseline and selected run data with the cross-run identical info. Every field starts null,
 * and ComparisonResult.getConclusion reads the counting and identical info without null checks.
 * Set them before asking for a conclusion.
 */
public class ComparisonSummary {

  // Information of first date time when baseline xml result file to run
  private DateTimeInfo m_baselineDateTimeInfo = null;
  // Information of second date time when result file to run
  private DateTimeInfo m_selectedDateTimeInfo = null;
  // counting info for baseline file
  private CountingInfo m_baselineCountingInfo = null;
  // counting info for selected file
  private CountingInfo m_selectedCountingInfo = null;
  // Identical info
  private IdenticalInfo m_identicalInfo = null;

  public DateTimeInfo getBaselineDateTimeInfo() {
    return m_baselineDateTimeInfo;
  }

  public void setBaselineDateTimeInfo(DateTimeInfo a_dateTimeInfo) {
    this.m_baselineDateTimeInfo = a_dateTimeInfo;
  }

  public DateTimeInfo getSelectedDateTimeInfo() {
    return m_selectedDateTimeInfo;
  }

  public void setSelectedDateTimeInfo(DateTimeInfo a_dateTimeInfo) {
    this.m_selectedDateTimeInfo = a_dateTimeInfo;
  }

  public CountingInfo getBaselineCountingInfo() {
    return m_baselineCountingInfo;
  }

  public void setBaselineCountingInfo(CountingInfo a_countingInfo) {
    m_baselineCountingInfo = a_countingInfo;
  }

  public CountingInfo getSelectedCountingInfo() {
    return m_selectedCountingInfo;
  }

  public void setSelectedCountingInfo(CountingInfo a_countinInfo) {
    m_selectedCountingInfo = a_countinInfo;
  }

  public IdenticalInfo getIdenticalInfo() {
    return m_identicalInfo;
  }

  public void setIdenticalInfo(IdenticalInfo a_identicalInfo) {
    m_identicalInfo = a_identicalInfo;
  }

}
