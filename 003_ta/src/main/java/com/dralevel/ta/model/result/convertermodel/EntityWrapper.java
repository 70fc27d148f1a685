/*
 * Serializable description of one entity: its name, id, location and revision, and the server,
 * project and type it belongs to. ResultWrapper holds one of these in its entity field. It has no
 * logic; each setter stores its argument unchanged.
 */
package com.dralevel.ta.model.result.convertermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;

import java.io.Serializable;

public class EntityWrapper implements Serializable {

	private static final long serialVersionUID = 6419323682037112056L;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String entityName;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String entityId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String entityLocation;
	
	/**
	 * A long that defaults to 0, so an unset revision reads as 0 rather than null.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private long revision;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String serverId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String projectId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String entityType;

	@JsonIgnore
	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String testModuleName) {
		this.entityName = testModuleName;
	}

	@JsonIgnore
	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String testModuleId) {
		this.entityId = testModuleId;
	}

	@JsonIgnore
	public String getEntityLocation() {
		return entityLocation;
	}

	public void setEntityLocation(String testModuleLocation) {
		this.entityLocation = testModuleLocation;
	}

	@JsonIgnore
	public long getRevision() {
		return revision;
	}

	public void setRevision(long revision) {
		this.revision = revision;
	}

	@JsonIgnore
	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	@JsonIgnore
	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	@JsonIgnore
	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
