/*
 * Plain holder of four string attributes of a field. Each attribute starts null and is stored and
 * returned as given.
 */
package com.dralevel.ta.model.tfs;

/**
 * A TFS work-item field as TFSHelper reports it: group label, display name, type and value.
 */
public class TFSCustomField {

    private String displayLabel = null;
    private String displayName = null;
    private String fieldType = null;
    private String fieldValue = null;

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * Sets all four attributes back to null and drops the references the object held. The object
     * stays usable afterwards and can be filled again through the setters.
     */
    public void release() {
        this.displayLabel = null;
        this.displayName = null;
        this.fieldType = null;
        this.fieldValue = null;
    }
}
