/*
 * Argument entity built with the argument type from the services' Types. Arguments sort by the
 * index of their child relation to the parent, which AbtActionImpl assigns when it reindexes them.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Argument;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;

public class ArgumentImpl extends EntityBookChildImpl implements Argument {
    public ArgumentImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tArgument, entProject, name);
    }

    public int compareTo(Entity other) {
        Types types = server.getEntityService().getTypes();

        // Orders arguments by their index under the parent's child relation. Equal indexes
        // compare as 0.
        return Integer.compare(this.getIndexInMaster(types.rChild), other.getIndexInMaster(types.rChild));
    }
}
