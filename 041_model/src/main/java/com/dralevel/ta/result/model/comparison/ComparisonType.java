/*
 * Lists the kinds of element a comparison entry can be tagged with, UNKNOWN first.
 */
package com.dralevel.ta.result.model.comparison;

public enum ComparisonType {
	UNKNOWN,
	TEST_MODULE,
	INITIAL,
	TEST_CASE,
	FINAL,
	ACTION,
	EVENT,
	CHECK,
	ERROR,
	WARNING
}
