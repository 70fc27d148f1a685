/*
 * Builds a TreePath by walking getParent up from the entity, prepending each step, then prepending
 * the explorer model's root. The path therefore reads root, top ancestor, and so on down to the
 * entity.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.workstation.core.AppContext;

import java.util.LinkedList;

import javax.swing.tree.TreePath;

/**
 * The explorer path of an entity: the tree's root, then its ancestors from the repository down to the entity.
 */
public class EntityPath {

    public TreePath getTreePath(Entity entity) {
        LinkedList<Object> path = new LinkedList<Object>();
        // A null entity yields a path holding only the root.
        for (Entity e = entity; e != null; e = e.getParent()) {
            path.addFirst(e);
        }
        path.addFirst(AppContext.getContext().getUIController().getExplorer().getModel().getRoot());
        return new TreePath(path.toArray());
    }
}
