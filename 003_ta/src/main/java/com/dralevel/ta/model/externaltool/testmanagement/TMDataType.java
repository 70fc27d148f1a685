/*
 * Groups enums for test-management work: the Zephyr entity levels, the status of a result upload,
 * and the kinds of validation check.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

public class TMDataType
{
	public static enum ZephyrModelType
	{
		TEST_FOLDER,
		TEST_MODULE,
		TEST_CASE
	};
	
	public static enum StatusUploadType
	{
		NONE,
		UPLOADED,
		ABORTED
	};
	
	public static enum ValidationTypeEnum
	{
		VALIDATION_REQUIRED_FIED,
		VALIDATION_EXIST_APPROVAL_STATUS_FIELD,
		CHECK_TESTSET_PATH,
		CHECK_REVISION_APPROVALS_FIELD_EXIST,
		VALIDATE_RESULT_REQURIED_FIELDS,
		VALIDATE_VALUE_RESULT_REQURIED_FIELDS
	}
}
