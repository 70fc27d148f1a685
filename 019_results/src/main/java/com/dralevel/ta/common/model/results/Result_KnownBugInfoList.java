/*
 * Lookup contract for the known-bug records of one result, together with the project they belong
 * to; Result_KnownBugInfoListImpl answers it by scanning its records in the order they were added.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.model.bug.Bug;

/**
 * The known bugs a result names, looked up by bug name, entity id or marked line.
 */
public interface Result_KnownBugInfoList {
	void addBugInfo(Result_KnowBugInfo bugInfo);

	void clear();

	/** The info of the bug with this name marked on this line, or null. */
	Result_KnowBugInfo findResultBugLine(String bugName, int line);

	/**
	 * Matches by name alone, whatever the line.
	 */
	Bug getBug(String bugName);

	Bug getBugFromEntityId(String bugEntityId);

	String getProjectKey();

	void setProjectKey(String projectKey);

	void setProject(Project project);
}
