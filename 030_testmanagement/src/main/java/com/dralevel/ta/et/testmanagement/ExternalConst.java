package com.dralevel.ta.et.testmanagement;

/**
 * The Class ExternalConst.
 */
public class ExternalConst {

	/** The Constant ARG_IMPORT_INFO. */
	public static final String ARG_IMPORT_INFO = "importinfo";

}
