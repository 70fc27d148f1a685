/*
 * Extends Result with an untyped model object whose type implementers decide.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Result;

public interface XMLResult extends Result {

    public Object getModel();

}
