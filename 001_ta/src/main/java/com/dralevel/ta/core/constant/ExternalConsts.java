/*
 * Groups integration constants as strings, except the two int option results at the end. Each
 * tool's upload keys reuse "1" to "3", so a key only has meaning together with its tool.
 */
package com.dralevel.ta.core.constant;

public class ExternalConsts {
	
	public static final String TFS = "TFS_INTEGRATION";
	
	public final static String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_TM= "1";
	public final static String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_TF = "2";
	public final static String KEY_UPLOAD_TM_TO_TESTMANAGEMENT_BOTH = "3";

	//TFS Integration
	public final static String TFS_AVAILABLE_OPTION_DEFAULT_VALUE = "server=[Web Access URL of Team Foundation Server]\n" +
			"e.g. server=http://MyTFS:8080/tfs;";
	/**
	 * The default option text above is two lines joined by a newline: a server= placeholder, then
	 * an example ending in a semicolon.
	 */
	public final static String TFS_STATUS_PASSED = "Passed";
	public final static String TFS_STATUS_INCONCLUSIVE = "Inconclusive";
	public final static String TFS_STATUS_FAILED = "Failed";

	//QC TestManagement value
	public final static String KEY_UPLOAD_TM_TO_QC_TM = "1";
	public final static String KEY_UPLOAD_TM_TO_QC_TF = "2";
	public final static String KEY_UPLOAD_TM_TO_QC_BOTH = "3";
	
	//TFS TestManagement value
	public final static String KEY_UPLOAD_TM_TO_TFS_TM = "1";
	public final static String KEY_UPLOAD_TM_TO_TFS_TF = "2";
	public final static String KEY_UPLOAD_TM_TO_TFS_BOTH = "3";
	/**
	 * Only the TFS group defines a fourth key, "4".
	 */
	public final static String KEY_UPLOAD_TM_AUTO_UPLOAD = "4";
	
	//Zephyr TestManagement value
	public final static String KEY_UPLOAD_TM_TO_ZEPHYR_TM = "1";
	public final static String KEY_UPLOAD_TM_TO_ZEPHYR_TF = "2";
	public final static String KEY_UPLOAD_TM_TO_ZEPHYR_BOTH = "3";

	//Types
	public static final String TYPE_FOLDER_IMPORT_FROM_QC = "folder";
	
	//Step Sequence
	public static final String SEQ_1 = "1";
	public static final String SEQ_2 = "2";
	public static final String SEQ_3 = "3";
	public static final String SEQ_4 = "4";
	public static final String SEQ_5 = "5";
	
	//Option result
	public final static int OK_OPTION = 1;
	/**
	 * These two are ints, 1 and 0, so they are compared with == instead of equals.
	 */
	public final static int CANCEL_OPTION = 0;
    
    public final static String EXTERNAL_TOOL = "External Tool";
}
