/*
 * Read-only Swing TreeModel that presents the entities of one folder type directly as tree nodes.
 * The constructor picks the root once. Every child query then rescans the parent's children and
 * keeps only the entities whose type is the folder type, compared by reference. Nothing is cached,
 * so the tree shows the entities as they are at query time; listeners are never stored and no
 * change events are fired.
 */
package com.dralevel.ta.workstation.core.tree;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.Types;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The folders of one kind under a project's tree of that kind (results, tests, test suites, actions,
 * data sets) or under a test module, as a tree model of the entities themselves: a node's children
 * are its child entities of the folder type. The root is null when the project's tree cannot be read.
 */
public class EntityFolderTree implements TreeModel {

	private final Entity root;

	private final EntityType folderType;

	public EntityFolderTree(Project project, EntityType folderType) {
		this.folderType = folderType;
		this.root = treeOf(project, folderType);
	}

	public EntityFolderTree(TestModule module, EntityType folderType) {
		this.folderType = folderType;
		this.root = module;
	}

	/**
	 * Compares type objects by identity against the project's Types. An unlisted folder type falls
	 * back to the project itself as root, so the project's direct children of that type become the
	 * top level.
	 */
	private static Entity treeOf(Project project, EntityType folderType) {
		Types types = project.getTypes();
		if (folderType == types.tResultFolder) {
			return project.getResultTree();
		} else if (folderType == types.tTestFolder) {
			return project.getTestTree();
		} else if (folderType == types.tTestSuiteFolder) {
			return project.getTestSuiteTree();
		} else if (folderType == types.tActionFolder) {
			return project.getActionTree();
		} else if (folderType == types.tDataSetFolder) {
			return project.getDataSetTree();
		}
		return project;
	}

	private List<Entity> folders(Object parent) {
		List<Entity> folders = new ArrayList<>();
		// Parents that are not entities, a null root among them, give an empty list, so such nodes
		// count as leaves.
		if (parent instanceof Entity) {
			Entity entity = (Entity) parent;
			for (int i = 0; i < entity.getChildCount(); i++) {
				Object child = entity.getChildAt(i);
				if (child instanceof Entity && ((Entity) child).getType() == folderType) {
					folders.add((Entity) child);
				}
			}
		}
		return folders;
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getChild(Object parent, int index) {
		// Rebuilds the list on every call; an index outside 0 to count-1 throws
		// IndexOutOfBoundsException from List.get.
		return folders(parent).get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return folders(parent).size();
	}

	@Override
	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// indexOf uses equals and returns -1 for a child that is not a folder of the parent, which
		// matches the TreeModel contract.
		return folders(parent).indexOf(child);
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
	}
}
