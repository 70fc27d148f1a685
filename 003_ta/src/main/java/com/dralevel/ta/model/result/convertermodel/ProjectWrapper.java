/*
 * Serializable description of a project and where its repository lives, with child projects nested
 * in subProjects to form a tree. ResultWrapper holds one as its project, and its buildTapLink
 * reads serverIp, serverPort and repoName from it. Fields carry the JsonExport view, and most
 * getters carry @JsonIgnore.
 */
package com.dralevel.ta.model.result.convertermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class ProjectWrapper implements Serializable {
	private static final long serialVersionUID = -8946429143338810268L;
	
	/**
	 * Starts empty rather than null, but setSubProjects can replace it with any list, null
	 * included; the getter returns the live list.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private List<ProjectWrapper> subProjects = new ArrayList<ProjectWrapper>();
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String projectName;

	@JsonView(JsonDataMapper.JsonExport.class)
	private String projectId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String repoId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String repoName;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String serverIp;
	
	/**
	 * An int that is 0 when never set.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private int serverPort;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String serverName;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String projectFolder;
	

	@JsonIgnore
	public List<ProjectWrapper> getSubProjects() {
		return subProjects;
	}

	public String getProjectFolder() {
		return projectFolder;
	}

	public void setProjectFolder(String projectFolder) {
		this.projectFolder = projectFolder;
	}

	public void setSubProjects(List<ProjectWrapper> subProjects) {
		this.subProjects = subProjects;
	}

	@JsonIgnore
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	@JsonIgnore
	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	@JsonIgnore
	public String getRepoId() {
		return repoId;
	}

	public void setRepoId(String projectRepoId) {
		this.repoId = projectRepoId;
	}

	@JsonIgnore
	public String getRepoName() {
		return repoName;
	}

	public void setRepoName(String repoName) {
		this.repoName = repoName;
	}

	@JsonIgnore
	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	@JsonIgnore
	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	@JsonIgnore
	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
}
