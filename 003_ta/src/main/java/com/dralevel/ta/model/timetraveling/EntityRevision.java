/*
 * Immutable pair of an entity id and a revision string, read back through getEntityId and
 * getRevision.
 */
package com.dralevel.ta.model.timetraveling;

public class EntityRevision {

	private String entityId;
	private String revisionValue;

	public EntityRevision(String entityId, String revisionValue) {
		this.entityId = entityId;
		this.revisionValue = revisionValue;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getRevision() {
		return revisionValue;
	}

}
