/*
 * Holds a run's date, start time, end time and duration as plain strings, each starting empty
 * rather than null.
 */
package com.dralevel.ta.result.model.comparison.summary;

public class DateTimeInfo {
	
	// run date
	String m_dateRun = "";
	
	// start time
	String m_startTime = "";
	
	// end time
	String m_endTime = "";
	
	// duration of run
	String m_duration = "";

	public String getDateRun() {
		return m_dateRun;
	}

	/**
	 * Nothing is checked, so passing null replaces the empty default.
	 */
	public void setDateRun(String a_dateRun) {
		m_dateRun = a_dateRun;
	}

	public String getStartTime() {
		return m_startTime;
	}

	public void setStartTime(String a_startTime) {
		m_startTime = a_startTime;
	}

	public String getEndTime() {
		return m_endTime;
	}

	public void setEndTime(String a_endTime) {
		m_endTime = a_endTime;
	}

	public String getDuration() {
		return m_duration;
	}

	/**
	 * Stored as given; nothing derives it from start and end.
	 */
	public void setDuration(String a_duration) {
		m_duration = a_duration;
	}
}
