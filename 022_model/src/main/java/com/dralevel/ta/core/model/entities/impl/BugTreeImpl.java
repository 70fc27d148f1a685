/*
 * Represents a bug tree entity on the generic entity base and reports each instance as a leaf.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.BugTree;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class BugTreeImpl extends EntityImpl implements BugTree {

    public BugTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    /**
     * Returns true for every instance, whatever relations it holds, so tree code treats it as
     * having no child level.
     */
    @Override
    public boolean isLeaf() {
        return true;
    }
}
