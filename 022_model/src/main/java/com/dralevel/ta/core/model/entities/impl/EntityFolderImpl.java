/*
 * Keeps a cached list of child entities for folder-like entities. Adding or removing a child
 * relation, on either the master or the related side, sets a change flag, and resetChildrenList
 * sets it as well; the next initChildrenList call then rebuilds the list. The rebuild picks which
 * child types to gather from the folder's own type, passes server children through
 * removeDashboardData, and sorts system, version and branch children by order.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.OrderComparator;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityFolder;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.services.EntityServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EntityFolderImpl extends EntityImpl implements EntityFolder {

    /**
     * List of child entities (used for trees)
     */
    List<Entity> children = null;

    /**
     * true if children list changed (add/remove) - so it should be recalculated on next
     * getChildren() call
     */
    boolean isChildrenChange = false;


    public EntityFolderImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
        super(es, id, entType, entProject, name);
    }

    /**
     * Only child relations set the change flag; a null relation leaves it untouched.
     */
    @Override
    public void removeFromMasterTable(Relation relation) {
        super.removeFromMasterTable(relation);
        if (relation != null && relation.entRelationType.equals(getTypes().rChild)) {
            isChildrenChange = true;
        }
    }

    @Override
    public void removeFromRelatedTable(Relation relation) {
        super.removeFromRelatedTable(relation);
        if (relation != null && relation.entRelationType.equals(getTypes().rChild)) {
            isChildrenChange = true;
        }
    }

    /**
     * Unlike the remove methods, relNew is used without a null check, so it must not be null.
     */
    @Override
    public void addMasterRelation(Relation relNew) {
        super.addMasterRelation(relNew);
        if (relNew.entRelationType.equals(getTypes().rChild)) {
            isChildrenChange = true;
        }
    }

    @Override
    public void addRelatedRelation(Relation relNew) {
        super.addRelatedRelation(relNew);
        if (relNew.entRelationType.equals(getTypes().rChild)) {
            isChildrenChange = true;
        }
    }

    /**
     * Initialize the sub-tree with the children of the node
     */
    @Override
    protected synchronized List<Entity> initChildrenList() {
        // Synchronized so that concurrent callers do not rebuild the list at the same time; the
        // cached list is returned only when it exists and no change has been flagged.
        if (children != null && !isChildrenChange) {
            return children;
        }
        // A new list is built instead of clearing the old one, so a caller still holding the
        // previous list keeps its old contents.
        children = new ArrayList<>();

        List<Entity> childrenInterfaceFolder = null;
        List<Entity> childrenInterface = null;
        List<Entity> childrenActionFolder = null;
        List<Entity> childrenAction = null;
        List<Entity> childrenDataSetFolder = null;
        List<Entity> childrenDataSet = null;

        // Child data set folders are added before data sets, so folders come first in the result.
        if (getType().equals(getTypes().tDataSetTree) || getType().equals(getTypes().tDataSetFolder)) {
            childrenDataSetFolder = getRelatedEntities(getTypes().rChild, getTypes().tDataSetFolder);
            childrenDataSet = getRelatedEntities(getTypes().rChild, getTypes().tDataSet);

            if (childrenDataSetFolder != null && childrenDataSetFolder.size() > 0) {
                children.addAll(childrenDataSetFolder);
            }
            if (childrenDataSet != null && childrenDataSet.size() > 0) {
                children.addAll(childrenDataSet);
            }
        } else if (getType().equals(getTypes().tActionTree) || getType().equals(getTypes().tActionFolder)) {
            // Same grouping for action trees and action folders: child action folders first, then
            // actions.
            childrenActionFolder = getRelatedEntities(getTypes().rChild, getTypes().tActionFolder);
            childrenAction = getRelatedEntities(getTypes().rChild, getTypes().tAction);
            if (childrenActionFolder != null && childrenActionFolder.size() > 0) {
                children.addAll(childrenActionFolder);
            }
            if (childrenAction != null && childrenAction.size() > 0) {
                children.addAll(childrenAction);
            }
        } else if (getType().equals(getTypes().tInterface) || getType().equals(getTypes().tInterfaceEntityFolder)) {
            // For interfaces and interface folders, child interface folders come first, then
            // interface entities.
            childrenInterfaceFolder = getRelatedEntities(getTypes().rChild, getTypes().tInterfaceEntityFolder);
            childrenInterface = getRelatedEntities(getTypes().rChild, getTypes().tInterfaceEntity);

            if (childrenInterfaceFolder != null && childrenInterfaceFolder.size() > 0) {
                children.addAll(childrenInterfaceFolder);
            }
            if (childrenInterface != null && childrenInterface.size() > 0) {
                children.addAll(childrenInterface);
            }
        } else {
            // Every other type takes all child-relation entities with no type filter, and this
            // replaces the list rather than adding to it.
            children = getRelatedEntities(getTypes().rChild, null);
        }

        if (getType().equals(getTypes().tServer)) {
            children = removeDashboardData(children);
        }
        // For the System, Version and Branch, sort the children by order
        if (getType().equals(getTypes().tSystem) || getType().equals(getTypes().tVersion)
                || getType().equals(getTypes().tBranch)) {
            // Sorts in place after the list is built, so for these types the comparator alone
            // decides the final order.
            Collections.sort(children, new OrderComparator());
        }

        return children;
    }

    @Override
    public void resetChildrenList() {
        // Only sets the flag; the list is rebuilt on the next initChildrenList call.
        isChildrenChange = true;
    }
}
