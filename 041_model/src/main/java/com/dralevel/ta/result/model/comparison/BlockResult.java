package com.dralevel.ta.result.model.comparison;

/**
 *	Specify the result of each pair of blocks.
 */
public enum BlockResult {
	/**
	 * UNKNOWN is also the value ComparisonBlock holds until a result is set.
	 */
	UNKNOWN,	///< the comparison result hasn't been set yet.
	PASSED,     ///< all comparisons between two blocks are passed.
	FAILED,     ///< all comparisons between two blocks are failed.
	IGNORED,    ///< ignored all comparisons between two blocks. This state happens if one of both blocks is ignored or skipped.
    ERROR,      ///< There is an error when comparing two blocks.
    WARN        ///< There is some warnings when comparing two blocks.
}
