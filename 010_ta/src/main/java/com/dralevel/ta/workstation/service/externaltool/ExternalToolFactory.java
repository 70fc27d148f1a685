/*
 * Hands out the settings service of an external tool. The single shared factory maps an exact tool
 * name to a new service object on every call, and it refuses any other name with an
 * IllegalArgumentException.
 */
package com.dralevel.ta.workstation.service.externaltool;

import com.dralevel.ta.workstation.service.externaltool.impl.TFSSettingsService;
import com.dralevel.ta.workstation.service.externaltool.impl.ZephyrSettingsService;

/**
 * Gives the settings service of an external tool by the tool's name.
 */
public final class ExternalToolFactory {

    private static final ExternalToolFactory INSTANCE = new ExternalToolFactory();

    private ExternalToolFactory() {
    }

    public static ExternalToolFactory getInstance() {
        return INSTANCE;
    }

    /** "Team Foundation Server" or "Zephyr"; any other name is refused. */
    @SuppressWarnings({ "rawtypes" })
    public IExternalToolService getSetting(String toolName) {
        // Names match exactly and case-sensitively, so "zephyr" is refused; a null name matches
        // neither branch and reaches the exception.
        if ("Team Foundation Server".equals(toolName)) {
            return new TFSSettingsService();
        }
        if ("Zephyr".equals(toolName)) {
            return new ZephyrSettingsService();
        }
        throw new IllegalArgumentException("No settings service for the external tool " + toolName);
    }
}
