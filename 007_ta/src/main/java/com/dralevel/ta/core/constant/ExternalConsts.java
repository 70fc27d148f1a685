/*
 * Holds fixed strings and ints for external tool integrations: option keys, default option text,
 * status labels, sequence numbers and dialog results. All are public static final literals read by
 * name, with no methods or state.
 */
package com.dralevel.ta.core.constant;

public class ExternalConsts {

    public static final String TFS = "TFS_INTEGRATION";

    /**
     * KEY NAME OF VALUES
     */
    public static final String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_TM = "1";
    public static final String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_TF = "2";
    public static final String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_BOTH = "3";

    /**
     * The default text has two lines joined by \n, a template line and an example line ending in a
     * semicolon, the same layout as the Azure DevOps default below.
     */
    public static final String TFS_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Web Access URL of Team Foundation Server]\n" +
            "e.g. server=http://MyTFS:8080/tfs;";

    public static final String ADO_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Web Access URL of Azure DevOps Services]\n"
            + "e.g. server=https://dev.azure.com/johndoe;";

    public static final String TFS_STATUS_PASSED = "Passed";
    public static final String TFS_STATUS_INCONCLUSIVE = "Inconclusive";
    public static final String TFS_STATUS_FAILED = "Failed";

    public static final String KEY_UPLOAD_TM_TO_QC_TM = "1";
    public static final String KEY_UPLOAD_TM_TO_QC_TF = "2";
    public static final String KEY_UPLOAD_TM_TO_QC_BOTH = "3";

    public static final String KEY_UPLOAD_TM_TO_TFS_TM = "1";
    public static final String KEY_UPLOAD_TM_TO_TFS_TF = "2";
    public static final String KEY_UPLOAD_TM_TO_TFS_BOTH = "3";
    public static final String KEY_UPLOAD_TM_AUTO_UPLOAD = "4";

    public static final String KEY_UPLOAD_TM_TO_ZEPHYR_TM = "1";
    public static final String KEY_UPLOAD_TM_TO_ZEPHYR_TF = "2";
    public static final String KEY_UPLOAD_TM_TO_ZEPHYR_BOTH = "3";

    public static final String TYPE_FOLDER_IMPORT_FROM_QC = "folder";

    public static final String SEQ_1 = "1";
    public static final String SEQ_2 = "2";
    public static final String SEQ_3 = "3";
    public static final String SEQ_4 = "4";
    public static final String SEQ_5 = "5";

    public static final int OK_OPTION = 1;
    public static final int CANCEL_OPTION = 0;

    /**
     * VALUES ITEMS CAN DISPLAY
     */

    public static final String EXTERNAL_TOOL = "External Tool";
}
