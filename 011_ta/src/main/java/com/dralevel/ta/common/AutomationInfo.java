/*
 * Adds the platform, empty until set, to the inherited version parts.
 */
package com.dralevel.ta.common;

/**
 * The version of the automation part (AutomationVersion.xml) and its platform.
 */
public class AutomationInfo extends AbstractAppInfo {
    private String platform = "";

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
