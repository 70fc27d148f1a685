/*
 * Ties a known-bug line to its test case; the other values go unchanged to Result_KnownBugLine.
 */
package com.dralevel.ta.common.model.results;

/**
 * A known bug marked on a test case line.
 */
public class Result_KnownBugTestCaseLine extends Result_KnownBugLine {
	/**
	 * Set once at construction; nothing here checks it for null.
	 */
	private final Result_TestCase testCase;

	public Result_KnownBugTestCaseLine(Result_TestCase testCase, int line, String section, int sectionLine, String status,
			Statistics statistic, boolean visible, boolean isExtended, String anchorString) {
		super(line, section, sectionLine, status, statistic, visible, isExtended, anchorString);
		this.testCase = testCase;
	}

	public Result_TestCase getTestCase() {
		return testCase;
	}
}
