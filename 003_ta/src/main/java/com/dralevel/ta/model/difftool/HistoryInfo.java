package com.dralevel.ta.model.difftool;

import java.io.Serializable;
import java.util.List;

/**
 * One revision in an entity's history, as the repository server sends it. The date is the
 * revision's time stamp and serves as its revision id.
 */
public class HistoryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private long date;
	private List<String> assignedVersion;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public List<String> getAssignedVersion() {
		return assignedVersion;
	}

	public void setAssignedVersion(List<String> assignedVersion) {
		this.assignedVersion = assignedVersion;
	}
}
