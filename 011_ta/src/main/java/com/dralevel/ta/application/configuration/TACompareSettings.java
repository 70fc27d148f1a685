/*
 * Holds whether an external compare tool is enabled and its path, with copy taking both from
 * another instance; the path starts null and the setters accept anything, so an enabled flag may
 * sit beside a null path.
 */
package com.dralevel.ta.application.configuration;

public class TACompareSettings {
    public boolean isEnableExternalTool() {
        return enableExternalTool;
    }

    public void setEnableExternalTool(boolean enableExternalTool) {
        this.enableExternalTool = enableExternalTool;
    }

    private boolean enableExternalTool = false;
    private String externalToolPath = null;

    public String getExternalToolPath() {
        return externalToolPath;
    }

    public void setExternalToolPath(String externalToolPath) {
        this.externalToolPath = externalToolPath;
    }

    public void copy(TACompareSettings otherSettings) {
        setEnableExternalTool(otherSettings.isEnableExternalTool());
        setExternalToolPath(otherSettings.getExternalToolPath());
    }

}
