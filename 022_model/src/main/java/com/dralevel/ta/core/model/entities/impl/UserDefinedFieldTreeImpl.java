package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.UserDefinedFieldTree;
import com.dralevel.ta.common.services.EntityServices;

/**
 * Implementation of the {@link UserDefinedFieldTree} interface.
 * 
 * 
 */
public class UserDefinedFieldTreeImpl extends EntityImpl implements UserDefinedFieldTree {


	/**
     * The Constructor.
     * 
     * @param es
     *            the es
     * @param id
     *            the id
     * @param entType
     *            the ent type
     * @param name
     *            the name
     */
    public UserDefinedFieldTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    /**
     * Leaf state comes from the field registry count, not from loaded children, so it holds before
     * any children are loaded.
     */
    @Override
    public boolean isLeaf() {
        return server.getEs().getFieldRegistry().countUserDefinedFields() == 0;
    }
    
    @Override
    public boolean isDeleted() {
        return false;
    }
    
    /**
     * Clears this entity.
     */
    @Override
    public void clear() {
        super.clear();
    }

    /**
     * The registry count is returned even while no children are loaded. The first call that finds
     * fields but no children loads the user-defined entities.
     */
    @Override
    public int getChildCount() {
        int count = server.getEs().getFieldRegistry().countUserDefinedFields();
        // Load the user-defined field entities when they are not yet children of this tree
        if (count > 0 && super.getChildCount() == 0) {
            BuiltIns.getInstance().loadUserDefinedEntities(server.getEs());
        }
        return count;
    }
}
