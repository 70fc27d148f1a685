/*
 * Represents a mark-as-known-bug record as an entity and turns it into a MarkAsKnownBug model on
 * demand. getMarkAsKnownBug rebuilds the model from the line and section settings and from
 * entities linked by relation: the first related bug (converted through the model converter), and
 * the first master test module, test case and user. The rebuilt model is cached in a field that
 * getLine and getSectionName read, so getMarkAsKnownBug or setMarkAsKnownBug must run before them.
 * The remaining getters query the relations directly and return the first match or null.
 */
package com.dralevel.ta.core.model.entities.bugtracker.impl;

import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.bugtracker.MarkAsKnownBugEntity;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.MarkAsKnownBug;

import java.util.List;

public class MarkAsKnownBugEntityImpl extends EntityImpl implements MarkAsKnownBugEntity {

    /**
     * Cached model; it is null until set or built, and it is replaced on every getMarkAsKnownBug
     * call.
     */
    private MarkAsKnownBug knownBug;

    public MarkAsKnownBugEntityImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tKnownBug, entProject, name);
    }

    public void setMarkAsKnownBug(MarkAsKnownBug knownBug) {
        this.knownBug = knownBug;
    }

    /**
     * Builds a new Mark as known bug from this entity's settings and its related entities, and keeps it as the
     * associated Mark as known bug.
     * 
     * @return Associated Mark as known bug
     */
    public MarkAsKnownBug getMarkAsKnownBug() {
        knownBug = new MarkAsKnownBug();

        // The line is set only when the setting converts to a non-null integer; otherwise the
        // model keeps its own default.
        Integer line = CoreUtils.toInteger(getSetting(getTypes().sLineNumber));
        if (line != null) {
            knownBug.setLine(line);
        }

        knownBug.setSectionName(getSetting(getTypes().sSectionName));

        // Load bug
        List<Entity> relatedBugs = getRelatedEntities(getTypes().rRelation, getTypes().tBugEntity, false);
        // Only the first related entity is used, and only when it is a BugEntity, because the
        // converter is picked by the Bug class name.
        if (relatedBugs != null && relatedBugs.size() > 0 && relatedBugs.get(0) instanceof BugEntity) {
            // Use the model to construct bug
            IEntityModelConverter converter = EntityModelConverterFactory.getInstance()
                    .getConverter(Bug.class.getName());
            Bug bug = (Bug) converter.convertEntityToModel(relatedBugs.get(0));
            knownBug.setBug(bug);
        }

        // Get parent TestModule Id
        List<Entity> relatedTMEntities = getMasterEntities(getTypes().rRelation, getTypes().tTestModule);
        if (relatedTMEntities != null && relatedTMEntities.size() > 0) {
            knownBug.setTestModuleId(relatedTMEntities.get(0).getId());
        }

        // The section name from the settings takes precedence; the first master test case's text
        // is used only when that setting is empty.
        if (knownBug.getSectionName().isEmpty()) {
            // Get parent TestCase toString
            List<Entity> relatedTCEntities = getMasterEntities(getTypes().rRelation, getTypes().tTestCase);
            if (relatedTCEntities != null && relatedTCEntities.size() > 0) {
                knownBug.setSectionName(relatedTCEntities.get(0).toString()); // TestCase
            }
        }

        // Get parent User toString
        List<Entity> relatedUserEntities = getMasterEntities(getTypes().rRelation, getTypes().tUser);
        if (relatedUserEntities != null && relatedUserEntities.size() > 0) {
            knownBug.setMarkBy(relatedUserEntities.get(0).toString()); // User
        }

        return knownBug;
    }

    /**
     * Reads the cached model, so it throws a NullPointerException if no model has been set or
     * built yet.
     */
    public int getLine() {
        return knownBug.getLine();
    }

    public String getSectionName() {
        return knownBug.getSectionName();
    }

    public TestModule getTestModuleEntity() {
        List<Entity> relatedTMEntities = getMasterEntities(getTypes().rRelation, getTypes().tTestModule);
        if (relatedTMEntities != null && relatedTMEntities.size() > 0) {
            return (TestModule) relatedTMEntities.get(0);
        }
        return null;
    }

    public BugEntity getBugEntity() {
        List<Entity> relatedBugs = getRelatedEntities(getTypes().rRelation, getTypes().tBugEntity, false);
        if (relatedBugs != null && relatedBugs.size() > 0) {
            return (BugEntity) relatedBugs.get(0);
        }
        return null;
    }
}
