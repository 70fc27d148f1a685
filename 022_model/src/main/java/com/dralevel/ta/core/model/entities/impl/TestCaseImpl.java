/*
 * Test case entity: finds test objectives through the generic relation, copies run status
 * summaries onto them, and stamps the update date and user on save. updateRunStatusTestObjectives
 * depends on getRelatedTestObjectives, and saveUpdatedInfo saves only on request.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestObjective;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TestCaseImpl extends EntityBookChildImpl implements TestCase {

    public TestCaseImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tTestCase, entProject, name);
    }

    /**
     * Return the related test objectives
     */
    public List<TestObjective> getRelatedTestObjectives() {
        // Null from the relation lookup is passed on as null. Otherwise every entity is cast,
        // which holds because the lookup is filtered to the test objective type.
        Types types = server.getEntityService().getTypes();
        List<Entity> entities = getRelatedEntities(types.rRelation, types.tTestObjective);
        if (entities == null) {
            return null;
        }
        List<TestObjective> result = new ArrayList<TestObjective>(entities.size());
        for (Entity entity : entities) {
            result.add((TestObjective) entity);
        }

        return result;
    }

    public void updateRunStatusTestObjectives(String statusSummary, String idRun) {
        List<TestObjective> objectives = getRelatedTestObjectives();
        // Nothing changes if any argument or the objective list is null; idRun is only
        // null-checked and is never stored.
        if (objectives == null || statusSummary == null || idRun == null) {
            return;
        }
        Types types = server.getEntityService().getTypes();
        for (TestObjective obj : objectives) {
            if (obj == null) {
                continue;
            }
            // Each objective gets the same summary and is saved on its own, so a failure partway
            // leaves the earlier objectives updated.
            obj.assignSetting(types.sRunStatus, statusSummary, true);
            obj.saveToDB();
        }
    }

    @Override
    public void saveUpdatedInfo(boolean saveToDBNow) {
        Types types = server.getEntityService().getTypes();
        // Stores the current time as a long rendered to a string and makes the current user the
        // master of the updated-by relation at index 0. With saveToDBNow false, the changes wait
        // for a later save.
        assignSetting(types.sUpdateDate, CoreUtils.toString(DateUtils.nowZToLong()), true);
        assignRelationAsMaster(types.rUpdatedBy, server.getUser(), 0);
        if (saveToDBNow) {
            saveToDB();
        }
    }

}
