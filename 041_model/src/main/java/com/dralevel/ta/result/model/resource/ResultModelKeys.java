/*
 * Holds string keys for messages about whether a result is identical or different; each value
 * equals its constant's name, and the private constructor blocks instantiation.
 */
package com.dralevel.ta.result.model.resource;

public final class ResultModelKeys {
	private ResultModelKeys(){
		// Hide the constructor.
	}
	
	public static final String THE_RESULT_IS_IDENTICAL = "THE_RESULT_IS_IDENTICAL";
	public static final String THE_RESULT_IS_DIFFERENT = "THE_RESULT_IS_DIFFERENT";
	public static final String THE_RESULT_IS_DIFFERENT_IN_NUMBER_OF = "THE_RESULT_IS_DIFFERENT_IN_NUMBER_OF";
	
}
