package com.dralevel.ta.common.license.constant;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * The Class LSConst constant for License Service.
 *
 */
public final class LSConst {

	// Constant for repository server
	/** The Constant LS_ACTION_GET_LS_VERSION. */
	public static final String LS_ACTION_GET_LS_VERSION = "get license server version";

	/** The Constant LS_ACTION_GET_LS_VERSION_RESULT. */
	public static final String LS_ACTION_GET_LS_VERSION_RESULT = "get license server version result";

	// Code for License Edition
	/** The Constant LS_TYPE_TRIAL. */
	public static final int LS_TYPE_TRIAL = -1;

	/** The Constant LS_TYPE_FULL. */
	public static final int LS_TYPE_FULL = 0;

	/** The Constant LS_TYPE_AGENT. */
	public static final int LS_TYPE_AGENT = 1;

	/** The Constant LS_CLIENT_TYPE_FULL. */
	public static final int LS_CLIENT_TYPE_FULL = 2;

	/** The Constant LS_CLIENT_TYPE_AGENT. */
	public static final int LS_CLIENT_TYPE_AGENT = 3;

	/** The Constant LS_CLIENT_TYPE_HOST_BASED_FULL. */
	public static final int LS_CLIENT_TYPE_HOST_BASED_FULL = 4;

	/** The Constant LS_CLIENT_TYPE_HOST_BASED_AGENT. */
	public static final int LS_CLIENT_TYPE_HOST_BASED_AGENT = 5;

	/** The Constant LS_TYPE_PRO. */
	public static final int LS_TYPE_PRO = 6;

	/** The Constant LS_TYPE_MOBILE. */
	public static final int LS_TYPE_MOBILE = 7;

	/** The Constant LS_TYPE_PRO_VS. */
	public static final int LS_TYPE_PRO_VS = 11;
	
	/** The Constant LS_TYPE_UNIVERSAl_FLOATING. */
	public static final int LS_TYPE_UNIVERSAl_FLOATING = 12;
	
	/** The Constant LS_TYPE_UNIVERSAL_NODE_LOCKED. */
	public static final int LS_TYPE_UNIVERSAL_NODE_LOCKED = 13;

	/** The Constant LS_CLIENT_TYPE_NODE_LOCKED_PRO. */
	public static final int LS_CLIENT_TYPE_NODE_LOCKED_PRO = 8;

	/** The Constant LS_CLIENT_TYPE_NODE_LOCKED_MOBILE. */
	public static final int LS_CLIENT_TYPE_NODE_LOCKED_MOBILE = 9;

	/** The Constant LS_CLIENT_TYPE_NODE_LOCKED_PRO_VS. */
	public static final int LS_CLIENT_TYPE_NODE_LOCKED_PRO_VS = 10;

	/** The Constant LS_DATE_FORMAT. */
	public static final String LS_DATE_FORMAT = "MM/dd/yyyy";

	/** The Constant LS_EXPIRED. */
	public static final String LS_EXPIRED = "expired";

	/** The Constant LS_FAILED. */
	public static final String LS_FAILED = "failed";

	/** The Constant LS_OK. */
	public static final String LS_OK = "ok";

	/** The Constant START_EDITION_INFO. */
	public static final String START_EDITION_INFO = "EDITION";

	/** License Edition Name */
	public static final String LICENSE_CLIENT_AGENT = "Client Agent";

	/** The license client full. */
	public static final String LICENSE_CLIENT_FULL = "Client Full";

	/** The license host based agent. */
	public static final String LICENSE_HOST_BASED_AGENT = "Host based Agent";

	/** The license host based full. */
	public static final String LICENSE_HOST_BASED_FULL = "Host based Full";

	/** The license mobile. */
	public static final String LICENSE_MOBILE = "Mobile";

	/** The license mobile plus. */
	public static final String LICENSE_MOBILE_PLUS = "Mobile Plus";

	/** The license professional. */
	public static final String LICENSE_PROFESSIONAL = "Professional";

	/** The license professional vs. */
	public static final String LICENSE_PROFESSIONAL_VS = "Professional for Visual Studio";

	/** The license agent. */
	public static final String LICENSE_AGENT = "Agent";

	/** The license enterprise. */
	public static final String LICENSE_ENTERPRISE = "Enterprise";

	/** The license trial. */
	public static final String LICENSE_TRIAL = "Trial";
	
	/** The license universal floating. */
	public static final String LICENSE_UNIVERSAL_FLOATING = "Universal Floating";
	
	/** The license universal node locked. */
	public static final String LICENSE_UNIVERSAL_NODE_LOCKED = "Universal Node Locked";
	
	/** The license universal. */
	public static final String LICENSE_UNIVERSAL = "Universal";


	/** The expire_ date_ file. */
	// Constant for file name
	public static final String EXPIRE_DATE_FILE = "lsExprire.dat";

	/** The Constant LS_FULL. */
	public static final String LS_FULL = "full";

	/** The Constant LS_DATECHANGED. */
	public static final String LS_DATECHANGED = "date changed";

	/** The Constant LS_IPCHANGED. */
	public static final String LS_IPCHANGED = "ip changed";

	/** The encoder. */
	public final static CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

	/**
	 * Layout of every request: action name, session id and encrypted payload joined by tabs, for
	 * example "request universal license", then a tab, the id, a tab, then the payload. No field
	 * may itself contain a tab, or the three parts can no longer be told apart. The failure texts
	 * built in LSUtilities.receiveLicenseInfomation use the same tab separator after "FAILED".
	 */
	public static final String REQUEST_MESSAGE_FORMAT = "%s\t%s\t%s";

	/** The Constant LS_EVENT_REQUEST_TEST_NUMBER. */
	// Event Name
	public static final String LS_EVENT_REQUEST_TEST_NUMBER = "com/dralevel/ta/license/request_test_number";

	/** The Constant LS_EVENT_OPEN_LICENSE_DIALOG. */
	public static final String LS_EVENT_OPEN_LICENSE_DIALOG = "com/dralevel/ta/license/open_ls_form";

	/** The Constant LS_EVENT_GET_REPO_VERSION. */
	public static final String LS_EVENT_GET_REPO_VERSION = "com/dralevel/ta/license/get_repo_version";

	/** The Constant RECEIVE_EXPIRE_KEY. */
	public static final String RECEIVE_EXPIRE_KEY = "receive/expire/key";

	/**
	 * Private constructor to prevent instantiation of the class.
	 */
	private LSConst() {
	}

}
