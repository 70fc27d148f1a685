/*
 * Lists the result codes that a mapping request reports to its callers.
 */
package com.dralevel.ta.et.testmanagement;

public enum TAMappingTestCaseErrorCode {
	EXIST_IN_DB,
	MAPPING_FAIL,
	SUCCESSFULL,
	UNKNOWN,
	CONCURRENT
}
