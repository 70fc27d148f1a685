package com.dralevel.ta.model.common;

/**
 * Status strings are display text. The mode values are distinct powers of two, so they combine,
 * e.g. MODE_CAN_RUN | MODE_DISABLE gives 5.
 */
public class TAModelConst {
	/** The Constant FAILED. */
	public static final String FAILED = "Failed";
	/** The Constant PASSED. */
	public static final String PASSED = "Passed";
	/** The Constant NOT_TESTED. */
	public static final String NOT_TESTED = "Not tested";
	/** The Constant PASSED_WITH_WARNINGS_OR_ERRORS. */
	public static final String PASSED_WITH_WARNINGS_OR_ERRORS = "Passed with Warnings/Errors";
	
	// Test can run
	public static final int MODE_CAN_RUN = 1;
	// Test can not run
	public static final int MODE_CANNOT_RUN = 2;
	// disables the running mode
	public static final int MODE_DISABLE = 4;
	
	/** The Constant JAVADB. */
	public static final String JAVADB = "javadb";
}
