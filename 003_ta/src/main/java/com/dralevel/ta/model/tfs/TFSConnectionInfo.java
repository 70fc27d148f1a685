/*
 * Holds repository, session and project ids plus the authentication mode for one TFS connection,
 * on top of the inherited connection data. Every field starts as null, including the mode, unlike
 * TFSAuthenticationInfo, whose mode defaults to DOMAIN_CREDENTIAL, so readers must handle unset
 * values.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMConnectionInfo;

public class TFSConnectionInfo extends TMConnectionInfo {

    private String taRepositoryId;
    private String sessionId;
    private String taProjectId;
    /**
     * Null until set; no default is applied here.
     */
    private TFSAuthenticationMode authenticationMode;

    public String getTaRepositoryId() {
        return taRepositoryId;
    }

    public void setTaRepositoryId(String taRepositoryId) {
        this.taRepositoryId = taRepositoryId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTaProjectId() {
        return taProjectId;
    }

    public void setTaProjectId(String taProjectId) {
        this.taProjectId = taProjectId;
    }

    public TFSAuthenticationMode getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(TFSAuthenticationMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

}
