/*
 * Collects problem messages in insertion order, dropping exact duplicates, and reports them as one
 * newline-joined string or as the first or last entry. The set is created when the first problem
 * is added and dropped again by reset, so any() is false both before use and after reset.
 */
package com.dralevel.ta.messenger.metadata;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class Problems {
	private LinkedHashSet<String> problems = null;
	
	public void reset() {
		if (problems != null)
			problems.clear();
		problems = null;
	}
	
	private void addProblem(String problem) {
		if (problems == null) {
			problems = new LinkedHashSet<>();
		}
		problems.add(problem);
	}

	public synchronized void problem(String problem, String action) {
		addProblem(action + ": " + problem);
	}

	public void problem(String problem) {
		addProblem(problem);
	}

	public synchronized void exception(String problem, Exception ex) {
		// For example a problem "connect" with the exception message "timeout" is stored as
		// "problem: timeout (connect)".
		addProblem("problem: " + ex.getMessage()
				+ " (" + problem + ")");
	}

	public String getProblemsAsString() {
		StringBuilder result = null;
		if (problems == null)
			return "";
		for (String each : problems) {
			if (result == null)
				result = new StringBuilder(each);
			else {
				result.append('\n');
				result.append(each);
			}
		}
		return (result == null) ? null : result.toString();
	}
	
	public String getFirstProblem() {
		if (any()) {
			Iterator<String> iterator = problems.iterator();
			return iterator.next();
		}
		return null;
	}
	
	public String getLastProblem() {
		if (any()) {
			Iterator<String> iterator = problems.iterator();
			String result = "";
			while (iterator.hasNext()) {
				String item = iterator.next();
				if (!iterator.hasNext())
					result = item;
			}
			return result;
		}
		return null;
	}

	public void addIfNone(String problem) {
		// Only the first message is kept; later calls do nothing while any problem is recorded.
		if (!any())
			problem(problem);
	}

	public boolean any() {
		return problems != null && problems.size() != 0;
	}
}
