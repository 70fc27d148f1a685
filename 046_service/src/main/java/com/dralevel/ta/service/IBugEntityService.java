/*
 * Contract for finding, creating and refreshing bug entities within a project. Lookups are by
 * name, external source or id. Creating maps a Bug model onto a new entity, and updating asks a
 * bug tracker to refresh an entity's data.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.model.bug.Bug;

import java.util.List;

public interface IBugEntityService {
	List<Entity> getBugEntities(Project project) throws Exception;
	BugEntity addBugEntity(Project project, Bug bug) throws Exception;
	BugEntity getBugEntity(Project project, String name) throws Exception;
	BugEntity getBugEntityWithSource(Project project, String source) throws Exception;
	BugEntity getBugEntityById(Project project, String id) throws Exception;
	/**
	 * In the shown implementation, false means the entity with entityBugId already carries this
	 * source, and true means it does not.
	 */
	boolean isExistedSource(Project project, String entityBugId, String source) throws Exception;
	
	void updateBugInformation(Entity entity, String sessionID, String username, String password) throws Exception;
}
