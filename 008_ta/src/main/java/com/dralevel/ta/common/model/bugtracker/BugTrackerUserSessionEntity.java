/*
 * Declares an Entity that exposes a BugTrackerUserSession model object through a single getter.
 */
package com.dralevel.ta.common.model.bugtracker;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.model.bug.BugTrackerUserSession;

public interface BugTrackerUserSessionEntity extends Entity {

    BugTrackerUserSession getUserSession();
}
