/*
 * Groups known-bug lines by bug, and the LinkedHashMap keeps each bug in the order it was first
 * added.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.model.bug.Bug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The known bugs met in a result, each with the lines it was reported on, in the order first met.
 */
public class Result_KnownBugList {
	private final Map<Bug, Result_KnownBug> knownBugs = new LinkedHashMap<>();

	public void addResultBugLine(Bug bug, Result_KnownBugLine line) {
		Result_KnownBug knownBug = knownBugs.get(bug);
		if (knownBug == null) {
			knownBug = new Result_KnownBug(bug);
			knownBugs.put(bug, knownBug);
		}
		// A null line still registers the bug, with no lines.
		if (line != null) {
			knownBug.addBug(line);
		}
	}

	public List<Result_KnownBug> getKnownBugs() {
		// Returns a copy, so changing the list leaves this object unchanged.
		return new ArrayList<>(knownBugs.values());
	}

	public void clear() {
		knownBugs.clear();
	}
}
