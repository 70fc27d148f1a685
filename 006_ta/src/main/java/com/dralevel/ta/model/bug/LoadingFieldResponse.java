package com.dralevel.ta.model.bug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds loaded field values and errors for loading fields
 * <br/>
 * {@link FieldValueInfo}
 */
public class LoadingFieldResponse implements Serializable {
    /**
     * serial version uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Map of a field and its list of values
     */
    private Map<String, List<FieldValueInfo>> fieldValues;

    /**
     * contains list of errors
     */
    private List<TAError> errors = new ArrayList<>();

    /**
     * Default constructor
     */
    public LoadingFieldResponse() {
        // Both containers start empty, so a fresh response never returns null from its getters.
        // Only the setters can replace them with null.
        this.fieldValues = new HashMap<String, List<FieldValueInfo>>();
    }

    /**
     * Get field values
     * 
     * @return
     */
    public Map<String, List<FieldValueInfo>> getFieldValues() {
        // Returns the live map rather than a copy, so callers add loaded values directly into this
        // response.
        return this.fieldValues;
    }

    /**
     * Set field values
     * 
     * @param fieldValues
     */
    public void setFieldValues(Map<String, List<FieldValueInfo>> fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * Get errors
     * 
     * @return
     */
    public List<TAError> getErrors() {
        return errors;
    }

    /**
     * Set errors
     * 
     * @param errors
     */
    public void setErrors(List<TAError> errors) {
        // Replaces the list outright. Errors already added to the previous list are not carried
        // over.
        this.errors = errors;
    }

}
