package com.dralevel.ta.model.externaltool;

/**
 * How test cases are picked when importing from or uploading to a test-management tool. No
 * constant is named by the code yet.
 */
public enum IntegrationMode {
}
