package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.TypeProps;
import com.dralevel.ta.common.services.EntityServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity type whose flags (book, leaf, folder, caching, type parent) are read from its type
 * properties.
 */
public class EntityTypeImpl extends TypeImpl implements EntityType {

    /**
     * parent type
     */
    EntityType nameAncestorType = null;

    /**
     * Container types of this type
     */
    public List<EntityType> containerTypes = new ArrayList<>();

    /**
     * Defaults to 0 until set.
     */
    private int treeOrder = 0;

    @Override
    public int getTreeOrder() {
        return treeOrder;
    }

    @Override
    public void setTreeOrder(int treeOrder) {
        this.treeOrder = treeOrder;
    }

    public List<EntityType> getContainerTypes() {
        return containerTypes;
    }

    /**
     * The list is stored as given; null is allowed and handled by hasContainerType and
     * addContainerType.
     */
    public void setContainerTypes(List<EntityType> containerTypes) {
        this.containerTypes = containerTypes;
    }

    /**
     * Constructor
     *
     * @param es   server
     * @param id   id of the entity type
     * @param name name of the entity type
     */
    public EntityTypeImpl(EntityServices es, String id, String name) {
        // Every entity type is itself of type tEntitytype, with pServer as its project.
        super(es, id, es.getTypes().tEntitytype, es.getTypes().pServer, name);
    }


    /**
     * Check if a type has book.
     *
     * @return true if it has
     */
    public boolean hasBook() {
        return hasProperty(TypeProps.HASBOOK);
    }

    /**
     * Check if the type is a leaf
     *
     * @return true if it is
     */
    @Override
    public boolean isLeafType() {
        return hasProperty(TypeProps.ISLEAF);
    }

    /**
     * Check if the type is a folder type
     *
     * @return true if it is
     */
    @Override
    public boolean isFolderType() {
        return hasProperty(TypeProps.ISFOLDER);
    }

    /**
     * DontSaveCached (true if instances of this type cannot be saved to the cache)
     *
     * @return true if it cannot be saved to the cache.
     */
    public boolean dontSaveCached() {
        return hasProperty(TypeProps.DONTSAVECACHED);
    }

    /**
     * NeedTypeParent (true if instances of this type need a parent of the same type)(
     *
     * @return true if instances of this type need a parent of the same type
     */
    public boolean needTypeParent() {
        return hasProperty(TypeProps.NEEDSTYPEPARENT);
    }

    /**
     * Is the specific type in the container types list
     *
     * @param containerType type to check
     * @return true if it is in the list
     */
    @Override
    public boolean hasContainerType(EntityType containerType) {
        // A null list means no container types.
        if (containerTypes == null) {
            return false;
        }
        return containerTypes.contains(containerType);
    }

    /**
     * Add a container type to the list
     *
     * @param containerType type to add
     */
    @Override
    public void addContainerType(EntityType containerType) {
        // Recreates the list if it was set to null.
        if (containerTypes == null) {
            containerTypes = new ArrayList<>();
        }
        // Duplicates are not checked, so adding the same type twice stores it twice.
        containerTypes.add(containerType);
    }

    /**
     * Get the parent type
     *
     * @return parent type
     */
    @Override
    public EntityType getNameAncestorType() {
        return nameAncestorType;
    }

    /**
     * Set the parent type
     *
     * @param nameAncestorType parent type
     */
    @Override
    public void setNameAncestorType(EntityType nameAncestorType) {
        this.nameAncestorType = nameAncestorType;
    }
}
