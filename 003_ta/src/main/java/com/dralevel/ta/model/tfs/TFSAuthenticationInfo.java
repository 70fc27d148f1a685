/*
 * Authentication details for a TFS connection, adding a mode that defaults to DOMAIN_CREDENTIAL.
 */
package com.dralevel.ta.model.tfs;

import com.dralevel.ta.model.externaltool.testmanagement.TMAuthenticationInfo;

public class TFSAuthenticationInfo extends TMAuthenticationInfo {

    private static final long serialVersionUID = 1L;

    private TFSAuthenticationMode authenticationMode = TFSAuthenticationMode.DOMAIN_CREDENTIAL;

    public TFSAuthenticationInfo() {
        // Uses the inherited setter so the username starts as an empty string.
        setUsername("");
    }

    public TFSAuthenticationMode getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(TFSAuthenticationMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

}
