/*
 * Lists the bug tracker kinds, each with a display label, and maps a label back to its constant
 * through a case-insensitive scan of all constants.
 */
package com.dralevel.ta.model.externaltool;

public enum BugTrackerExternalToolType {
    BUG_TRACKER_JIRA("Jira"),
    BUG_TRACKER_TFS("Team Foundation Server");

    private String value;

    private BugTrackerExternalToolType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns null when no label matches, including null input, since equalsIgnoreCase(null) is
     * false; a label differing only in letter case still matches.
     */
    public static BugTrackerExternalToolType fromString(String data) {

        for (final BugTrackerExternalToolType type : BugTrackerExternalToolType.values()) {
            if (type.getValue().equalsIgnoreCase(data)) {
                return type;
            }
        }
        return null;
    }
}
