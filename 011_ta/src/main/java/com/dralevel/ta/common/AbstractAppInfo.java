/*
 * Plain holder of version strings; every part starts as "" until set. The version text is set
 * separately from major and minor, and ApplicationInfoReader joins those two as major.minor.
 */
package com.dralevel.ta.common;

/**
 * Version parts read from a version file of the install directory.
 */
public abstract class AbstractAppInfo {
    /**
     * The combined version text; setting major or minor does not change it.
     */
    private String version = "";
    private String update = "";
    private String buildNumber = "";
    private String major = "";
    private String minor = "";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
}
