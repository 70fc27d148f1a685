/*
 * Outcome of comparing a pair; four constants mirror IdenticalInfo's counters.
 */
package com.dralevel.ta.result.model.comparison;

public enum PairResult {
	UNKNOWN,
	CHECKS_PASSED,
	KNOWN_FAIL,
	DIFF_ONLY,
	NEW_FAIL,
	RESOLVED_FAIL
}
