/*
 * Serializable holder of a login user name, which starts null and is stored exactly as given.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.Serializable;

/**
 * Credentials used to log in to a test-management tool.
 */
public class TMAuthenticationInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
