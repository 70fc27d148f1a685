/*
 * Host, port and repository name are fixed at construction. Project and user fields are set later
 * and start as empty strings. Because equals and hashCode ignore those later fields, two entries
 * for one repository under different projects or users count as one. Changing them while the
 * object is a hash key does not move it.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.Serializable;

/**
 * Identifies the repository (host, port, repository name) a picture check belongs to, with the
 * project and the logged-in user's id. Equality uses host, port and repository name only, so the
 * login history and the per-repository grouping of submits find one entry per repository.
 */
public class CPDatabaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String hostAddress;
    private int port;
    private String repoName;
    /**
     * Start empty rather than null until a setter replaces them.
     */
    private String projectId = "";
    private String projectName = "";
    private String userIdLogin = "";

    public CPDatabaseInfo(String hostAddress, int port, String repoName) {
        this.hostAddress = hostAddress;
        this.port = port;
        this.repoName = repoName;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public int getPort() {
        return port;
    }

    public String getRepoName() {
        return repoName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUserIdLogin() {
        return userIdLogin;
    }

    public void setUserIdLogin(String userIdLogin) {
        this.userIdLogin = userIdLogin;
    }

    /**
     * "host_port_repo", used in temporary folder names.
     */
    public String toSimpleString() {
        // For host "h", port 8080 and repository "r" this gives "h_8080_r".
        return hostAddress + "_" + port + "_" + repoName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CPDatabaseInfo)) {
            return false;
        }
        CPDatabaseInfo other = (CPDatabaseInfo) obj;
        // Objects.equals handles null hosts or repository names, so two instances with a null host
        // and the same port and repository are equal.
        return port == other.port && java.util.Objects.equals(hostAddress, other.hostAddress)
                && java.util.Objects.equals(repoName, other.repoName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances always get equal hash
        // codes.
        return java.util.Objects.hash(hostAddress, port, repoName);
    }
}
