/*
 * Adds no state to Result_KnownBugLine, only its own type; every value passes straight to the
 * superclass.
 */
package com.dralevel.ta.common.model.results;

/**
 * A known bug line of a high-level action: the lines of its sections are its children.
 */
public class Result_KnownBugHLALine extends Result_KnownBugLine {

	public Result_KnownBugHLALine(int line, String section, int sectionLine, String status, Statistics statistic, boolean visible,
			boolean isExtended, String anchorString) {
		super(line, section, sectionLine, status, statistic, visible, isExtended, anchorString);
	}
}
