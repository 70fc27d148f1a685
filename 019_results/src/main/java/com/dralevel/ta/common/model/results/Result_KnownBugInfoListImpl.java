/*
 * Keeps the records in a list in insertion order. Every lookup scans that list and returns the
 * first match, or null. The project key and the project sit beside the records, and clear leaves
 * them untouched.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.model.bug.Bug;

import java.util.ArrayList;
import java.util.List;

public class Result_KnownBugInfoListImpl implements Result_KnownBugInfoList {
	private final List<Result_KnowBugInfo> bugInfos = new ArrayList<>();
	/**
	 * Starts as an empty string rather than null, though setProjectKey may still set null.
	 */
	private String projectKey = "";
	private Project project;

	public void addBugInfo(Result_KnowBugInfo bugInfo) {
		bugInfos.add(bugInfo);
	}

	public void clear() {
		bugInfos.clear();
	}

	public Result_KnowBugInfo findResultBugLine(String bugName, int line) {
		for (Result_KnowBugInfo info : bugInfos) {
			if (info.getBug() != null && bugName != null && bugName.equals(info.getBug().getName()) && info.getLine() != null
					&& info.getLine() == line) {
				return info;
			}
		}
		return null;
	}

	public Bug getBug(String bugName) {
		for (Result_KnowBugInfo info : bugInfos) {
			if (info.getBug() != null && bugName != null && bugName.equals(info.getBug().getName())) {
				return info.getBug();
			}
		}
		return null;
	}

	public Bug getBugFromEntityId(String bugEntityId) {
		for (Result_KnowBugInfo info : bugInfos) {
			// A null or empty id matches no record.
			if (bugEntityId != null && !bugEntityId.isEmpty() && bugEntityId.equals(info.getBugEntityId())) {
				return info.getBug();
			}
		}
		return null;
	}

	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	/**
	 * Not part of the interface, so callers need this class to read the project back.
	 */
	public Project getProject() {
		return project;
	}
}
