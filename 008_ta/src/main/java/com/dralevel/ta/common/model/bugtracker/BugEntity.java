/*
 * Declares an Entity that returns a list of MarkAsKnownBugEntity links and a display-name string.
 */
package com.dralevel.ta.common.model.bugtracker;

import com.dralevel.ta.common.model.entities.Entity;

import java.util.List;

public interface BugEntity extends Entity {

    List<MarkAsKnownBugEntity> getMarkAsKnownBugs();

    String getDisplayName();
}
