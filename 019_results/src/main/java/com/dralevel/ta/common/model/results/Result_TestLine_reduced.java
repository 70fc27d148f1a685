/*
 * Resolves its primary line once, in the constructor, then forwards arguments, the echo flag and
 * the test line number to it. With no primary it reports no arguments, a count of 0, line number 0
 * and echo false, and setEcho does nothing.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.core.utils.CoreUtils;

import java.util.Collections;
import java.util.List;

/**
 * A repeated run of a test line ("lr"): instead of the arguments it names, in argument 1, the test
 * line number of the primary line ("lp") of the same block, whose action, arguments and echo flag
 * it shares. Without such a primary line it is invalid.
 */
public class Result_TestLine_reduced extends Result_TestLine {

	/**
	 * Package-private, and assigned only after the superclass constructor has run, so it is still
	 * null during that constructor.
	 */
	Result_TestLine_primary primary;

	public Result_TestLine_reduced(Result_Block resultBlock, ResultLine resultLine) {
		super(resultBlock, resultLine);
		// At least two arguments are needed. Argument 1 is turned into a line number by
		// CoreUtils.toInteger and looked up in the same block.
		if (resultBlock != null && resultLine != null && resultLine.getArgumentCount() >= 2) {
			primary = resultBlock.getLine(CoreUtils.toInteger(resultLine.getArgument(1)));
		}
		if (primary == null) {
			invalidate();
		}
	}

	public Result_TestLine_primary getPrimary() {
		return primary;
	}

	@Override
	public List<Result_Argument> getArguments() {
		return primary == null ? Collections.<Result_Argument>emptyList() : primary.getArguments();
	}

	@Override
	public boolean isEcho() {
		return primary != null && primary.isEcho();
	}

	/**
	 * Echo lives on the primary, so setting it here also changes the primary and every reduced
	 * line that shares it.
	 */
	@Override
	public void setEcho(boolean echo) {
		if (primary != null) {
			primary.setEcho(echo);
		}
	}

	@Override
	public Result_Argument getArgument(int number) {
		return primary == null ? null : primary.getArgument(number);
	}

	@Override
	public int getArgumentCount() {
		return primary == null ? 0 : primary.getArgumentCount();
	}

	@Override
	public int getTestLineNumber() {
		return primary == null ? 0 : primary.getTestLineNumber();
	}
}
