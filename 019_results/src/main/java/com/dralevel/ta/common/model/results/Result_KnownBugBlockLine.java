/*
 * Ties a known-bug line to the result block it was found in; every other value goes unchanged to
 * Result_KnownBugLine.
 */
package com.dralevel.ta.common.model.results;

/**
 * A known bug marked on a block line: objectives, initial, final or a test step.
 */
public class Result_KnownBugBlockLine extends Result_KnownBugLine {
	/**
	 * Set once at construction; nothing here checks it for null.
	 */
	private final Result_Block block;

	public Result_KnownBugBlockLine(Result_Block block, int line, String section, int sectionLine, String status,
			Statistics statistic, boolean visible, boolean isExtended, String anchorString) {
		super(line, section, sectionLine, status, statistic, visible, isExtended, anchorString);
		this.block = block;
	}

	public Result_Block getBlock() {
		return block;
	}
}
