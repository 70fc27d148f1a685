/*
 * Three authentication modes, each with a numeric code and a description; lookups by description
 * or by code fall back to DOMAIN_CREDENTIAL when nothing matches.
 */
package com.dralevel.ta.model.tfs;

import java.util.ArrayList;
import java.util.List;

public enum TFSAuthenticationMode {

    DOMAIN_CREDENTIAL(0, "Domain Credentials"), ALTERNATE_CREDENTIAL(1, "Alternate Authentication Credentials"), TOKEN_CREDENTIAL(2, "Personal Access Tokens");

    private int code;
    private String description;

    TFSAuthenticationMode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Lists descriptions in declaration order, so index 0 is "Domain Credentials".
     */
    public static String[] getDescriptionList() {
        List<String> descriptions = new ArrayList<String>();
        for (TFSAuthenticationMode mode : TFSAuthenticationMode.values()) {
            descriptions.add(mode.getDescription());
        }
        return descriptions.toArray(new String[descriptions.size()]);
    }

    /**
     * Compares ignoring case, e.g. "personal access tokens" gives TOKEN_CREDENTIAL; value must not
     * be null, since equalsIgnoreCase is called on it.
     */
    public static TFSAuthenticationMode fromString(String value) {
        for (TFSAuthenticationMode authenticationMode : values()) {
            if (value.equalsIgnoreCase(authenticationMode.getDescription())) {
                return authenticationMode;
            }
        }
        return TFSAuthenticationMode.DOMAIN_CREDENTIAL;
    }

    public static TFSAuthenticationMode fromCode(String code) {
        if (code == null || code.isEmpty()) {
            return TFSAuthenticationMode.DOMAIN_CREDENTIAL;
        }
        for (TFSAuthenticationMode mode : TFSAuthenticationMode.values()) {
            // Compares the text with the decimal code, so "1" gives ALTERNATE_CREDENTIAL while "
            // 1" or "01" fall through to the default.
            if (code.equals("" + mode.getCode())) {
                return mode;
            }
        }
        return TFSAuthenticationMode.DOMAIN_CREDENTIAL;
    }
}
