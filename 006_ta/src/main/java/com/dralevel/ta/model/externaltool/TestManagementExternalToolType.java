/*
 * Lists the test management tools, each with a display label. fromString finds a constant by
 * case-insensitive label match.
 */
package com.dralevel.ta.model.externaltool;

public enum TestManagementExternalToolType {
    ZEPHYR("Zephyr"),
    TFS("Team Foundation Server"),
    ADO("Azure DevOps Services"),
    QC("Quality Center");

    private String value;

    private TestManagementExternalToolType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null for an unknown label or null input. TFS has the same label as BUG_TRACKER_TFS,
     * so one string resolves in both enums.
     */
    public static TestManagementExternalToolType fromString(String data) {

        for (final TestManagementExternalToolType type : TestManagementExternalToolType.values()) {
            if (type.getValue().equalsIgnoreCase(data)) {
                return type;
            }
        }
        return null;
    }
}
