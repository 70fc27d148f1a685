/*
 * Models a branch entity by passing the entity services' own branch type to the base entity, so
 * callers never supply a type.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Branch;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class BranchImpl extends EntityImpl implements Branch {

    public BranchImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tBranch, entProject, name);
    }
}
