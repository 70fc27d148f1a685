/*
 * Empty serializable supertype that adds only its serial version.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.Serializable;

/**
 * Base of the connection settings of a test-management tool.
 */
public class TMConnectionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
