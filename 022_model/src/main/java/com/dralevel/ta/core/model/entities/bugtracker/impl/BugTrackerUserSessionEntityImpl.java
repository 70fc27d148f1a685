/*
 * Wraps a bug tracker user session as an entity of the fixed user session type, passing services,
 * id, project and name straight to the base entity.
 */
package com.dralevel.ta.core.model.entities.bugtracker.impl;

import com.dralevel.ta.common.model.bugtracker.BugTrackerUserSessionEntity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;
import com.dralevel.ta.model.bug.BugTrackerUserSession;

/**
 * Bug Tracker User Session Entity
 */
public class BugTrackerUserSessionEntityImpl extends EntityImpl implements BugTrackerUserSessionEntity {

    /**
     * The entity type always comes from the services' type registry, never from the caller.
     */
    public BugTrackerUserSessionEntityImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tEntityBugTrackerUserSession, entProject, name);
    }

    public BugTrackerUserSession getUserSession() {
        return null;
    }
}
