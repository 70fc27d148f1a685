/*
 * An immutable pair fixed at construction. The password field is not transient, so it is written
 * along with the user name whenever the object is serialized.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.Serializable;

/**
 * A user name and password for logging in to the repository of a picture check.
 */
public class LoginCPInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private final String username;
    private final String password;

    public LoginCPInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
