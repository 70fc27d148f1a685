/*
 * A mutable pair of strings, both null until set. It defines no equality, so two fields with the
 * same name are not merged when held in a collection.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;

/**
 * A user-defined field of a bug: its name and value.
 */
public class BugUserDefinedField implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fieldName;
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
