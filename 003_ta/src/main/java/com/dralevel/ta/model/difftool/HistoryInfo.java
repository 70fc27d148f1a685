/*
 * Serializable bean that pairs a revision time stamp with an assigned version name.
 */
package com.dralevel.ta.model.difftool;

import java.io.Serializable;

/**
 * One revision in an entity's history, as the repository server sends it. The date is the
 * revision's time stamp and serves as its revision id.
 */
public class HistoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Milliseconds since the epoch; SelectTimestampDialog fills it from Date.getTime.
	 */
	private long date;
	private String assignedVersion;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getAssignedVersion() {
		return assignedVersion;
	}

	public void setAssignedVersion(String assignedVersion) {
		this.assignedVersion = assignedVersion;
	}
}
