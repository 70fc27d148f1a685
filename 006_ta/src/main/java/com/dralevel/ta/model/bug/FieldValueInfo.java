/*
 * Has no fields, so a serialized instance carries only its class.
 */
package com.dralevel.ta.model.bug;

import java.io.Serializable;

/**
 * One allowed value of a bug-tracker field, as sent back by the repository server. No member is
 * read on the client.
 */
public class FieldValueInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
