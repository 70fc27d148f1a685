/*
 * Serializable result of a connection attempt: a map from string keys to lists of field values,
 * plus a list of errors. The constructor starts both empty, so the getters return non-null
 * collections until a setter replaces them. The setters store whatever they are given, including
 * null.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectionResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String, List<FieldValueInfo>> fieldValues;
    private List<TAError> errors;

    public ConnectionResult() {
        errors = new ArrayList<TAError>();
        fieldValues = new HashMap<String, List<FieldValueInfo>>();
    }

    public Map<String, List<FieldValueInfo>> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(Map<String, List<FieldValueInfo>> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public List<TAError> getErrors() {
        return errors;
    }

    public void setErrors(List<TAError> errors) {
        this.errors = errors;
    }

}
