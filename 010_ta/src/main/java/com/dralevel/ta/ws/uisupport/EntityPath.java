package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.common.model.entities.Entity;

import java.util.LinkedList;

import javax.swing.tree.TreePath;

/**
 * The explorer path of an entity: its ancestors from the root down to the entity.
 */
public class EntityPath {

    public TreePath getTreePath(Entity entity) {
        LinkedList<Entity> path = new LinkedList<Entity>();
        for (Entity e = entity; e != null; e = e.getParent()) {
            path.addFirst(e);
        }
        return new TreePath(path.toArray());
    }
}
