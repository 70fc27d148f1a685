/*
 * Plain holder filled by setters, with every field starting as null or false;
 * Result_KnownBugInfoListImpl searches these records by bug name, line or entity id.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.model.bug.Bug;

/**
 * A known bug as an "mkbinfo" line of the result names it: the bug, the line and section it is
 * marked on, whether it was marked on a parent entity and whether it is extended.
 */
public class Result_KnowBugInfo {
	private Bug bug;
	/**
	 * Used by getBugFromEntityId; if left null or empty, the record is never found by entity id.
	 */
	private String bugEntityId;
	/**
	 * Boxed so it can stay unset; findResultBugLine skips records whose line is null.
	 */
	private Integer line;
	private String section;
	private boolean bugOfParent;
	private boolean extended;

	public Bug getBug() {
		return bug;
	}

	public void setBug(Bug bug) {
		this.bug = bug;
	}

	public String getBugEntityId() {
		return bugEntityId;
	}

	public void setBugEntityId(String bugEntityId) {
		this.bugEntityId = bugEntityId;
	}

	public Integer getLine() {
		return line;
	}

	public void setLine(Integer line) {
		this.line = line;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public boolean isBugOfParent() {
		return bugOfParent;
	}

	public void setBugOfParent(boolean bugOfParent) {
		this.bugOfParent = bugOfParent;
	}

	public boolean isExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}
}
