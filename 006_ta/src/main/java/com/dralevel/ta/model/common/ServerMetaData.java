/*
 * A mutable bean filled field by field through setters that check nothing. Until set, port is 0
 * and every string is null. It does not implement Serializable, so Java serialization of an object
 * graph that reaches one fails.
 */
package com.dralevel.ta.model.common;

/**
 * What a service needs to send its own requests to the repository server of a connected Server: host, port,
 * session, repository name and type, and the logged-in user.
 */
public class ServerMetaData {

    private String hostName;
    /**
     * Zero until setPort is called; no range is checked.
     */
    private int port;
    private String sessionId;
    private String dbName;
    private String dbType;
    private String currentUserId;

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
}
