/*
 * Models a test objective entity whose type is always tTestObjective, and returns the master
 * entities it has over the relation link as test cases.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestObjective;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;

import java.util.ArrayList;
import java.util.List;

public class TestObjectiveImpl extends EntityBookChildImpl implements TestObjective
{
    public TestObjectiveImpl(EntityServices es, String id, Project entProject, String name)
    {
        super(es, id, es.getTypes().tTestObjective, entProject, name);
    }

    public List<TestCase> getRelatedTestCases()
    {
        Types types = server.getEntityService().getTypes();
        List<Entity> entities = getMasterEntities(types.rRelation, types.tTestObjective);
        // A null lookup is passed through as null and an empty one gives an empty list; each
        // entity must be a TestCase for the cast below to succeed.
        if (entities == null) return null;
        List<TestCase> result = new ArrayList<TestCase>(entities.size());
        for (Entity entity : entities)
        {
            result.add((TestCase) entity);
        }
        return result;
    }
}
