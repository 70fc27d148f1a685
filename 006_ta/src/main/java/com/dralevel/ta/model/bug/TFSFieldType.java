package com.dralevel.ta.model.bug;

/**
 * List of TFS fields that are supported
 */
public enum TFSFieldType {
    /**
     * Identifying "Assigned To" field in TFS
     */
    ASSIGNED_TO("Assigned To"),
    /**
     * Identifying Priority field in TFS
     */
    PRIORITY("Priority"),
    /**
     * Identifying Severity field in TFS
     */
    SEVERITY("Severity");

    /**
     * "Constructor" for an enum
     * @param id name
     */
    private TFSFieldType(String id) {
        // getId returns the TFS field label, such as "Assigned To" with its space, not the
        // constant name ASSIGNED_TO. Use it when matching field names.
        this.id = id;
    }

    /**
     * Name
     */
    private String id;

    /**
     * Return name of the enum member
     * @return String
     */
    public String getId() {
        return id;
    }
}
