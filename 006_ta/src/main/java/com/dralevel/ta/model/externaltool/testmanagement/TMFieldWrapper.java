/*
 * Serializable placeholder type that carries no field beyond its serial version.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.Serializable;

/**
 * A field of a test-management item. No member is read on the client.
 */
public class TMFieldWrapper implements Serializable {

    private static final long serialVersionUID = 1L;
}
