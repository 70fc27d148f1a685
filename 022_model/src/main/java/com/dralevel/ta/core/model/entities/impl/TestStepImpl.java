/*
 * Models a test step entity of type tTestStep. It can list the master entities it has over the
 * relation link as test cases, and it can copy its own name and settings into a new
 * TestStepDefinition.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestStep;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.testmodules.TestStepDefinition;
import com.dralevel.ta.common.services.EntityServices;

import java.util.ArrayList;
import java.util.List;

public class TestStepImpl extends EntityBookChildImpl implements TestStep
{
    public TestStepImpl(EntityServices es, String id, Project entProject, String name)
    {
        super(es, id, es.getTypes().tTestStep, entProject, name);
    }

    public List<TestCase> getRelatedTestCases()
    {
        Types types = server.getEntityService().getTypes();
        List<Entity> entities = getMasterEntities(types.rRelation, types.tTestStep);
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

    public TestStepDefinition getStepDefinition()
    {
        Types types = server.getEntityService().getTypes();
        // A new definition is built on each call.
        TestStepDefinition stepDef = new TestStepDefinition(null);
        // The step's name becomes the definition ID and the notes setting becomes the expected
        // text, while title, description and run status map across to the setters of the same
        // name.
        String curID = this.getName();
        String curTitle = this.getSetting(types.sTitle);
        String curDescription = this.getSetting(types.sDescription);
        String curExpected = this.getSetting(types.sNotes);
        String curRecentResult = this.getSetting(types.sRunStatus);

        stepDef.setID(curID);
        stepDef.setTitle(curTitle);
        stepDef.setDescription(curDescription);
        stepDef.setExpected(curExpected);
        stepDef.setRecentResult(curRecentResult);
        return stepDef;
    }
}
