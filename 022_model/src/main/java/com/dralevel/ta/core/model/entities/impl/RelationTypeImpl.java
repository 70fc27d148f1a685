/*
 * A type entity whose entity type and project are always the relation-type type and the server
 * project from es.getTypes().
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.services.EntityServices;

public class RelationTypeImpl extends TypeImpl implements RelationType {
	public RelationTypeImpl(EntityServices es, String sId, String sName) {
		super(es, sId, es.getTypes().tRelationtype, es.getTypes().pServer, sName);
	}
}
