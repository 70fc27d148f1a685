/*
 * Known-bug line type for lines the run skipped; it adds no state and passes every value to
 * Result_KnownBugLine.
 */
package com.dralevel.ta.common.model.results;

/**
 * A known bug line that the run did not reach.
 */
public class Result_KnownBugNoneExecutedLine extends Result_KnownBugLine {

	public Result_KnownBugNoneExecutedLine(int line, String section, int sectionLine, String status, Statistics statistic, boolean visible,
			boolean isExtended, String anchorString) {
		super(line, section, sectionLine, status, statistic, visible, isExtended, anchorString);
	}
}
