/*
 * Represents a bug tracker issue as an entity of the fixed bug type within a project. It builds a
 * display name from the project key and lists the mark-as-known-bug entities linked to it that are
 * tied to a test module.
 */
package com.dralevel.ta.core.model.entities.bugtracker.impl;

import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.bugtracker.MarkAsKnownBugEntity;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;

import java.util.ArrayList;
import java.util.List;

public class BugEntityImpl extends EntityImpl implements BugEntity {

    public BugEntityImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tBugEntity, entProject, name);
    }

    /**
     * Builds an entity with an empty id and name, taking the entity services and the bug type from
     * the project's server.
     */
    public BugEntityImpl(Project project) {
        super(project.getServer().getEs(), "", project.getServer().getEs().getTypes().tBugEntity, project, "");
    }

    @Override
    public boolean isLeaf() {
        return false;
    }

    /**
     * Joins the project key and the entity name with a hyphen: key ABC and name 123 give ABC-123.
     */
    public String getDisplayName() {
        String projectKey = getProject().getKey();
        return projectKey + '-' + super.getName();
    }

    public List<MarkAsKnownBugEntity> getMarkAsKnownBugs() {
        List<MarkAsKnownBugEntity> markAsKnownBugs = new ArrayList<MarkAsKnownBugEntity>();
        List<Entity> relatedEntites = getMasterEntities(getTypes().rRelation, getTypes().tKnownBug);
        // A known-bug master is kept only when it has its own test module master; other masters
        // are left out of the result.
        for (Entity relatedEntity : relatedEntites) {
            Entity entTestModule = relatedEntity.getMasterEntity(
                    getTypes().rRelation,
                    getTypes().tTestModule);

            if (entTestModule != null) {
                markAsKnownBugs.add((MarkAsKnownBugEntity) relatedEntity);
            }
        }
        return markAsKnownBugs;
    }

}
