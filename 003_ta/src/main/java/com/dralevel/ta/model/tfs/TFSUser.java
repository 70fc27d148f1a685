/*
 * Holds a TFS user name and password as plain strings, both empty until set.
 */
package com.dralevel.ta.model.tfs;

public class TFSUser {

    private String sTfsUser = "";
    /**
     * Kept in memory exactly as given.
     */
    private String sTfsPass = "";

    public String getsTfsUser() {
        return sTfsUser;
    }

    public void setsTfsUser(String sTfsUser) {
        this.sTfsUser = sTfsUser;
    }

    public String getsTfsPass() {
        return sTfsPass;
    }

    public void setsTfsPass(String sTfsPass) {
        this.sTfsPass = sTfsPass;
    }
}
