/*
 * Plain holder of a build version's four parts as strings, each empty until set. Unlike
 * AbstractAppInfo, it carries no combined version text, and nothing shown derives one.
 */
package com.dralevel.ta.common;

/**
 * The parts of the product's build version: major.minor.update and the build number.
 */
public class VersionInfo {
    private String major = "";
    private String minor = "";
    private String update = "";
    private String buildNumber = "";

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }
}
