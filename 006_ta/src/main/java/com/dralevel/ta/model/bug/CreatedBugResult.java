/*
 * The list starts empty and is never replaced; callers fill it through the list that getErrors
 * returns.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the repository server to a posted bug: the errors met, empty on success.
 */
public class CreatedBugResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<TAError> errors = new ArrayList<TAError>();

    public List<TAError> getErrors() {
        return errors;
    }
}
