/*
 * Groups two enums: FAILED/UPLOADED status and suite, case and plan model types.
 */
package com.dralevel.ta.model.tfs;

public class TFSDataType {

    public static enum StatusUploadType {
        FAILED, UPLOADED
    }

    public static enum TFSModelType {
        TESTSUITE, TESTCASE, TESTPLAN
    }
}
