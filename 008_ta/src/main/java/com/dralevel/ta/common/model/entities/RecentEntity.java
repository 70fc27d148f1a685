/*
 * Holds the descriptive strings of one recent entity: id, type, type name, name, path, repository,
 * project, server, report and timestamp. Every setter returns this same instance, so several can
 * be chained in one expression.
 */
package com.dralevel.ta.common.model.entities;

/**
 * Class contain info of Recent Entity
 */
public class RecentEntity {

  private String entityId;
  private String type;
  private String typeName;
  private String name;
  private String path;
  private String repo;
  private String repoName;
  private String project;
  private String timestamp;
  private String serverId;
  private String reportName;

  /**
   * get id of recent entity
   */
  public String getEntityId() {
    return entityId;
  }

  /**
   * Returns this so setters chain, as in new
   * RecentEntity().setEntityId(id).setName(name).setPath(path).
   */
  public RecentEntity setEntityId(String entityId) {
    this.entityId = entityId;
    return this;
  }

  public String getName() {
    return name;
  }

  /**
   * Cuts names longer than 30 characters to their first 30 and appends "...", so a 35-character
   * name comes back as 33 characters. The name must be set first, since length() is called on it
   * without a null check.
   */
  public String getNameForMenu() {
    if (name.length() > 30) {
      return name.substring(0, 30) + "...";
    }

    // Names of 30 characters or fewer come back unchanged.
    return name;
  }

  public RecentEntity setName(String name) {
    this.name = name;
    return this;
  }

  public String getType() {
    return type;
  }

  public RecentEntity setType(String type) {
    this.type = type;
    return this;
  }

  public String getPath() {
    return path;
  }

  public RecentEntity setPath(String path) {
    this.path = path;
    return this;
  }

  public String getProject() {
    return project;
  }

  public RecentEntity setProject(String project) {
    this.project = project;
    return this;
  }

  public String getRepo() {
    return repo;
  }

  public RecentEntity setRepo(String repo) {
    this.repo = repo;
    return this;
  }

  public String getRepoName() {
    return repoName;
  }

  public RecentEntity setRepoName(String repoName) {
    this.repoName = repoName;
    return this;
  }

  /**
   * The timestamp is kept as a plain string; no format is checked or parsed here.
   */
  public String getTimestamp() {
    return timestamp;
  }

  public RecentEntity setTimestamp(String timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public String getTypeName() {
    return typeName;
  }

  public RecentEntity setTypeName(String typeName) {
    this.typeName = typeName;
    return this;
  }

  public String getServerId() {
    return serverId;
  }

  public RecentEntity setServerId(String serverId) {
    this.serverId = serverId;
    return this;
  }

  public String getReportName() {
    return reportName;
  }

  public RecentEntity setReportName(String reportName) {
    this.reportName = reportName;
    return this;
  }
}
