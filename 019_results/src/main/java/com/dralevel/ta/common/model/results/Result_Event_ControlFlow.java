/*
 * Control-flow event for loops; each tag satisfies exactly one of the three loop predicates below.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.result.model.ResultEventType;

/**
 * Marks where a while or repeat loop starts (w, r), begins a new cycle (wn, rn) or exits (wx, rx).
 */
public class Result_Event_ControlFlow extends Result_Event {

	public enum CFTag {
		w, wn, wx, r, rn, rx
	}

	private final CFTag cfTag;

	public Result_Event_ControlFlow(CFTag cfTag) {
		// The tag's name, for example "wn", becomes the event text; a null tag throws a
		// NullPointerException here.
		super(ResultEventType.CONTROL_FLOW, cfTag.name());
		this.cfTag = cfTag;
	}

	public CFTag getCFTag() {
		return cfTag;
	}

	public boolean isStartLoopEvent() {
		return cfTag == CFTag.w || cfTag == CFTag.r;
	}

	public boolean isNextLoopEvent() {
		return cfTag == CFTag.wn || cfTag == CFTag.rn;
	}

	public boolean isExitLoopEvent() {
		return cfTag == CFTag.wx || cfTag == CFTag.rx;
	}
}
