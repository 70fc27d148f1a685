/*
 * Filters the inherited children list of a tree entity: when BaseConfig reports the feature flag
 * off, the child whose name equals the literal checked below is hidden.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

import java.util.ArrayList;
import java.util.List;

public class TestManagementTreeImpl extends EntityImpl
{

    public TestManagementTreeImpl(EntityServices es, String id, EntityType entType,
        Project entProject, String name)
    {
        super(es, id, entType, entProject, name);
    }

    @Override
    public int getChildCount()
    {
        return super.getChildCount();
    }

    @Override
    protected synchronized List<Entity> initChildrenList()
    {
        // A fresh filtered list is built on every call from the inherited list, so that list
        // itself is not changed; with the flag on, the result has the same entries in the same
        // order.
        List<Entity> entities = super.initChildrenList();
        List<Entity> result = new ArrayList<Entity>();
        boolean enableZephyr = BaseConfig.isEnableZephyr();
        for (Entity entity : entities)
        {
            if (!enableZephyr)
            {
                // remove zephyr due to disabled
                if (entity.getName().equals("Zephyr")) continue;
                result.add(entity);
            }
            else
            {
                // show zephyr due to enabled
                result.add(entity);
            }
        }
        return result;
    }
}
