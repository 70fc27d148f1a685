/*
 * Serializable type with no fields beyond its serialization version id.
 */
package com.dralevel.ta.model.shell;

import java.io.Serializable;

/**
 * The result of one test case in a SummaryResult. No member is read.
 */
public class SummaryTestCaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
}
