/*
 * Builds an error event from a result line, tied to the test line it belongs to.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.result.model.ResultEventType;

/**
 * An "error" or "navigation error" line: argument 1 is the message.
 */
public class Result_Event_Error extends Result_Event {

	public Result_Event_Error(ResultLine resultLine, Result_TestLine testLine) {
		// A null result line throws a NullPointerException here.
		super(ResultEventType.ERROR, resultLine.getArgument(1), testLine);
	}
}
