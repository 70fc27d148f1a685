/*
 * Setter-only bean with every field null until set. It does no parsing itself, so splitting a
 * "revs" line into these fields happens outside it.
 */
package com.dralevel.ta.common.model.results;

/**
 * Revision of an entity a result line used (action, data set, interface entity, test module or
 * suite), read from a "revs" line: ID#Revision#ServerId#ProjectId#EntityName#RevisionName.
 */
public class RevisionInfo {
	private String entityId;
	private String entityName;
	private String entityRevisionName;
	/**
	 * Not one of the six fields of a "revs" line.
	 */
	private String entityLocation;
	/**
	 * Kept as text rather than as a Result_ArgumentType; Result_ArgumentType.fromString turns it
	 * into a constant and yields null for any other text.
	 */
	private String entityType;
	private String projectId;
	/**
	 * Filled from the Revision field of a "revs" line, separate from entityRevisionName, which
	 * takes the RevisionName field.
	 */
	private String revision;
	private String serverId;

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityRevisionName() {
		return entityRevisionName;
	}

	public void setEntityRevisionName(String entityRevisionName) {
		this.entityRevisionName = entityRevisionName;
	}

	public String getEntityLocation() {
		return entityLocation;
	}

	public void setEntityLocation(String entityLocation) {
		this.entityLocation = entityLocation;
	}

	/** One of the Result_ArgumentType values. */
	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
