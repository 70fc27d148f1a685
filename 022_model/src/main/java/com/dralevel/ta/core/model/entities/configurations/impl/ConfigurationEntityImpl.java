/*
 * Represents a configuration as an entity; the caller chooses its type, and services, id, project
 * and name go unchanged to the base entity.
 */
package com.dralevel.ta.core.model.entities.configurations.impl;

import com.dralevel.ta.common.model.configurations.ConfigurationEntity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.model.entities.impl.EntityImpl;

/**
 * Configuration Entity
 */
public class ConfigurationEntityImpl extends EntityImpl implements ConfigurationEntity {

    public ConfigurationEntityImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

}
