/*
 * A plain entity for an interface tree, whose constructor hands the caller's id, type, project and
 * name to EntityImpl and adds nothing else.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.InterfaceTree;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;

public class InterfaceTreeImpl extends EntityImpl implements InterfaceTree {
	public InterfaceTreeImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {
		super(es, id, entType, entProject, name);
	}
}
