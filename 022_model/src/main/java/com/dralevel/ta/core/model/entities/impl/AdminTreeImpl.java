/*
 * Admin tree entity whose child count also covers the user-defined field tree. When no child named
 * Fields of that tree type is related, the server's tree is put into the entity cache and linked
 * under this node through a cached child relation at index 0. It is also added to the count.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.AdminTree;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class AdminTreeImpl extends EntityImpl implements AdminTree {
    public AdminTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    public int getChildCount() {
        EntityServices es = server.getEs();

        int count = super.getChildCount();
        Entity udf = findRelatedEntity(getTypes().rChild, "Fields", getTypes().tUserDefinedFieldTree, false);
        if (udf == null) {
            udf = es.getServer().getUDFTree();
            es.getCache().put(udf.getId(), udf);
            es.addRelationToCache(es.getTypes().rChild, getId(), udf.getId(), 0, false);
            count++;
        }
        return count;
    }
}
