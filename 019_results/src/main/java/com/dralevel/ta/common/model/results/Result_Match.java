/*
 * Holds the search text as given, null included, and it cannot change after construction.
 */
package com.dralevel.ta.common.model.results;

/**
 * What a search in a result looks for: events and arguments match when their text contains it.
 */
public class Result_Match {
	private final String what;

	public Result_Match(String what) {
		this.what = what;
	}

	public String getWhat() {
		return what;
	}
}
