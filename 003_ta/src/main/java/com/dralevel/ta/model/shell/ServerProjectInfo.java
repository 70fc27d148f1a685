/*
 * Holds server, project and test identifiers and names as strings, all starting empty, so getters
 * return "" until a value is set. Each setter returns this, so values can be chained, e.g. new
 * ServerProjectInfo().setServerID(id).setProjectName(name).
 */
package com.dralevel.ta.model.shell;

import java.io.Serializable;

public class ServerProjectInfo implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 2968949635793629109L;

    private String serverID = "";
    private String serverName = "";
    private String projectName = "";
    private String projectID = "";
    private String testPath = "";
    private String testID = "";

    public String getServerID() {
        return serverID;
    }

    /**
     * Stores the argument as given, null included, and returns this for chaining.
     */
    public ServerProjectInfo setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public ServerProjectInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getProjectName() {
        return projectName;
    }

    public ServerProjectInfo setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    public String getProjectID() {
        return projectID;
    }

    public ServerProjectInfo setProjectID(String projectID) {
        this.projectID = projectID;
        return this;
    }

    public String getTestPath() {
        return testPath;
    }

    public ServerProjectInfo setTestPath(String testPath) {
        this.testPath = testPath;
        return this;
    }

    public String getTestID() {
        return testID;
    }

    public ServerProjectInfo setTestID(String testID) {
        this.testID = testID;
        return this;
    }
}
