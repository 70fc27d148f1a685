package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Type;
import com.dralevel.ta.common.model.entities.TypeProps;
import com.dralevel.ta.common.services.EntityServices;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of the {@link Type} interface.
 * 
 * 
 */
public class TypeImpl extends EntityImpl implements Type {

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
    public TypeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }
    
    /**
     * Each type keeps its own set. Adding a property twice keeps one entry, and membership depends
     * on the equals and hashCode of TypeProps.
     */
    Set<TypeProps> props = new HashSet<TypeProps>();

    @Override
    public void addProperty(TypeProps prop) {
        props.add(prop);
    }

    @Override
    public boolean hasProperty(TypeProps prop) {
        return props.contains(prop);
    }
}
