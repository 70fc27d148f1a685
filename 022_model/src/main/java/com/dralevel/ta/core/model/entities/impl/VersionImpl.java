/*
 * Creates a version entity, passing the version type and its owning project to the base entity,
 * where UserImpl passes the server.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Version;
import com.dralevel.ta.common.services.EntityServices;

public class VersionImpl extends EntityImpl implements Version{ 
	
	public VersionImpl(EntityServices es, String id, Project entProject, String name){
		super(es, id, es.getTypes().tVersion, entProject, name);
	}
	
}
