package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * Database details that travel with a remote request. String fields default to "", so a no-arg
 * instance returns non-null values. The six-argument constructor and the setters store null
 * exactly as given.
 */
public class DBInfo implements Serializable {

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -1425194135866173978L;
	/**
	 * save database information to sent to remote process.
	 */
	private String dbName = "";
	private String dbType = "";
	private String serverId = "";
	private String projectId = "";
	private String projectName = "";
	private String username = "";

	/**
	 * @param dbName
	 * @param dbType
	 * @param serverId
	 * @param projectId
	 * @param projectName
	 * @param username
	 */
	public DBInfo(String dbName, String dbType, String serverId,
			String projectId, String projectName, String username) {
		super();
		this.dbName = dbName;
		this.dbType = dbType;
		this.serverId = serverId;
		this.projectId = projectId;
		this.projectName = projectName;
		this.username = username;
	}
	/**
	 * constructor
	 */
	public DBInfo() {
	}
	
	/**
	 * @return the dbName
	 */
	public String getDbName() {
		return dbName;
	}
	
	/**
	 * @param dbName the dbName to set
	 */
	public DBInfo setDbName(String dbName) {
		this.dbName = dbName;
		return this;
	}
	
	/**
	 * @return the dbType
	 */
	public String getDbType() {
		return dbType;
	}
	
	/**
	 * @param dbType the dbType to set
	 */
	public DBInfo setDbType(String dbType) {
		this.dbType = dbType;
		return this;
	}
	
	/**
	 * @return the serverId
	 */
	public String getServerId() {
		return serverId;
	}
	
	/**
	 * @param serverId the serverId to set
	 */
	public DBInfo setServerId(String serverId) {
		this.serverId = serverId;
		return this;
	}
	
	/**
	 * @return the projectId
	 */
	public String getProjectId() {
		return projectId;
	}
	
	/**
	 * @param projectId the projectId to set
	 */
	public DBInfo setProjectId(String projectId) {
		this.projectId = projectId;
		return this;
	}
	
	/**
	 * @return the projectName
	 */
	public String getProjectName() {
		return projectName;
	}
	
	/**
	 * @param projectName the projectName to set
	 */
	public DBInfo setProjectName(String projectName) {
		this.projectName = projectName;
		return this;
	}
	
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	
	/**
	 * @param username the username to set
	 */
	public DBInfo setUsername(String username) {
		this.username = username;
		return this;
	}

	/**
	 * Lists every field, including username. A null field prints as "null".
	 */
	@Override
	public String toString() {
		return "DBInfo [dbName=" + dbName + ", dbType=" + dbType
				+ ", serverId=" + serverId + ", projectId=" + projectId
				+ ", projectName=" + projectName + ", username=" + username
				+ "]";
	}
}
