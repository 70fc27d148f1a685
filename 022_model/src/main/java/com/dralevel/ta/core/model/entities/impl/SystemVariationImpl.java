/*
 * Entity for a system variation, built with the project entity type and no owning project.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.SystemVariation;
import com.dralevel.ta.common.services.EntityServices;

public class SystemVariationImpl extends EntityImpl implements SystemVariation {

    public SystemVariationImpl(EntityServices es, String id, String name) {
        super(es, id, es.getTypes().tProject, null, name);
    }

}
