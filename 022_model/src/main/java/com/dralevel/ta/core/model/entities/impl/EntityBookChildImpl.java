/*
 * Represents an entity that sits under an entity book: the parent book is found through the child
 * relation, and check-out is allowed only while that book is checked out by the current user.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityBookChild;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class EntityBookChildImpl extends EntityImpl implements EntityBookChild {

    public EntityBookChildImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    /**
     * Returns null both when there is no child-relation master and when the master is not an
     * entity book.
     */
    public EntityBook getParentBook() {
        Entity parent = this.getMaster(server.getEntityService().getTypes().rChild);
        if (parent != null && parent instanceof EntityBook) {
            return (EntityBook) parent;
        }
        return null;
    }

    /**
     * With no parent book found, check-out is refused.
     */
    @Override
    public boolean isCheckOutOk() {
        EntityBook parent = getParentBook();
        if (parent != null) {
            return parent.isCheckedOutByMe();
        }
        return false;
    }

    /**
     * String value of entity name
     */
    private String entityName = "";

    /**
     * Starts as an empty string, not null, until a value is set.
     */
    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
