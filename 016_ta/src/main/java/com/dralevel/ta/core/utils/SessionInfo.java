/*
 * A session id and a session name with getters only. The no-argument constructor leaves both as
 * empty strings, not null; the other constructor stores whatever it is given, null included.
 */
package com.dralevel.ta.core.utils;

/**
 * The Windows session of the current user, as "query session" lists it: its id and its name.
 */
public class SessionInfo {
    private String sessionId = "";
    private String sessionName = "";

    public SessionInfo() {
    }

    public SessionInfo(String sessionId, String sessionName) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }
}
