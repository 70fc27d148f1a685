/*
 * Represents a configuration element as an entity whose type is supplied by the caller rather than
 * fixed, passing all arguments straight to the base entity.
 */
package com.dralevel.ta.core.model.entities.configurations.impl;

import com.dralevel.ta.common.model.configurations.ConfigurationElementEntity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;

/**
 * Configuration Element Entity
 */
public class ConfigurationElementEntityImpl extends EntityImpl implements ConfigurationElementEntity {

    public ConfigurationElementEntityImpl(EntityServices es, String id, EntityType entType, Project entProject,
            String name) {
        super(es, id, entType, entProject, name);
    }

}
