/*
 * Loads a singleton table of sections and key/value entries from an AES-encrypted editions file
 * under the install directory, and reports which function names an edition enables. The
 * constructor decrypts each hex-encoded line of the file with the static cipher and passes the
 * joined text through Encryption.DecryptStr. It then parses bracketed sections and key=value lines
 * into upper-cased TreeMaps. A missing file, or a SIGNATURE section without the expected marker
 * entry, ends the process. getFuntions and getAutoFuntions look up an edition in the application
 * or automation section and split its comma list.
 */
package com.dralevel.ta.common.license;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.core.utils.Encryption;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EditionsInformation {
	private static final Logger logger = LoggerUtils.getLogger("EditionsInformation");

	/**
	 * Section and key names looked up in the parsed file; parsing upper-cases both, so these
	 * lookups match only in upper case.
	 */
	private static final String SIGNATURE = "SIGNATURE";
	private static final String DRALEVEL = "DRALEVEL";
	private static final String THE_LEAD_OF_SOFTWARE_TESTING = "The lead of software testing";
	private static final String TEST_ARCHITECT_APPLICATION = "TEST ARCHITECT APPLICATION";
	private static final String TEST_ARCHITECT_AUTOMATION = "TEST ARCHITECT AUTOMATION";

	public static final String EDITIONS_FILE_NAME = "package.dat";

	/**
	 * Function names as they appear, upper-cased, in the lists returned by getFuntions and
	 * getAutoFuntions, for comparing against.
	 */
	public static final String FUNCTION_INTEGRATIONS = "INTEGRATIONS";
	public static final String FUNCTION_MTM_INTEGRATION = "MTM_INTEGRATION";
	public static final String FUNCTION_REPLICATION = "REPLICATION";
	public static final String FUNCTION_SUBSCRIPTIONS = "SUBSCRIPTIONS";
	public static final String FUNCTION_VARIATION = "VARIATION";
	public static final String FUNCTION_LEAD_DEPUTY = "LEAD DEPUTY";
	public static final String FUNCTION_REMOTE_EXECUTION = "REMOTE EXECUTION";
	public static final String FUNCTION_ANDROID_INSTRUMENTATION = "ANDROID INSTRUMENTATION";
	public static final String FUNCTION_DEVICE_LIVE_SCREEN = "DEVICE LIVE SCREEN";
	public static final String FUNCTION_MAC = "MAC";
	public static final String FUNCTION_LINUX = "LINUX";
	public static final String FUNCTION_DEVICE_ACTION = "DEVICE ACTION";
	public static final String FUNCTION_TIME_TRAVELING = "TIME TRAVELLING";
	public static final String FUNCTION_MOBILE_CLOUD = "MOBILE CLOUD";
	public static final String FUNCTION_MOBILE_BROWSER_EMULATOR = "MOBILE BROWSER EMULATOR";
	public static final String FUNCTION_ATTACHMENT_DOCUMENT = "ATTACHMENT";
	public static final String FUNCTION_IMPORT_BUG = "IMPORT BUG";
	public static final String FUNCTION_REFRESH_BUG = "REFRESH BUG";
	public static final String FUNCTION_CHECK_PICTURE_KEY_POINT = "CHECK PICTURE KEY POINT";

	/**
	 * The holder defers creation, and so the file load, to the first getInstance call, and class
	 * initialization makes it happen once.
	 */
	private static class EditionsInformationHolder {
		private static final EditionsInformation INSTANCE = new EditionsInformation();
	}

	/**
	 * The install directory is concatenated directly with "binclient", so its value must end with
	 * a separator for the path to land inside it.
	 */
	private String fileTAEditionPath = BaseConfig.getInstallDir() + "binclient" + File.separator + EDITIONS_FILE_NAME;

	/**
	 * Maps an upper-cased section name to its upper-cased keys and their values; loadFile replaces
	 * it.
	 */
	SortedMap<String, SortedMap<String, String>> values;

	public EditionsInformation() {
		File licenseFile = new File(fileTAEditionPath);
		if (!licenseFile.exists()) {
			Diagnostics.errUser(Resource.getString("MSG_ERROR_MISSING_LS_INFOR_FILE"));
			// System.exit ends the whole JVM after reporting, so no instance comes back for a
			// missing file.
			System.exit(0);
		}
		this.loadFile(licenseFile);
		// Checking valid ls information file
		Map<String, String> sectionMap = this.values.get(SIGNATURE);
		// The SIGNATURE section must hold the marker key with the expected text, compared ignoring
		// case.
		if ((sectionMap == null) || (!THE_LEAD_OF_SOFTWARE_TESTING.equalsIgnoreCase(sectionMap.get(DRALEVEL)))) {
			Diagnostics.errUser(Resource.getString("MSG_ERROR_WRONG_LS_INFOR_FILE"));
			System.exit(0);
		}
	}

	public static EditionsInformation getInstance() {
		return EditionsInformationHolder.INSTANCE;
	}

	/**
	 * Looks up the upper-cased edition name in the application section; a null editionName throws,
	 * and a missing section, missing key or empty list gives null, not an empty list.
	 */
	public List<String> getFuntions(String editionName) {
		Map<String, String> sectionMap = this.values.get(TEST_ARCHITECT_APPLICATION);
		if (sectionMap == null) {
			return null;
		}
		String result = sectionMap.get(editionName.toUpperCase());
		return splitString(result);

	}

	/**
	 * Same lookup as getFuntions, in the automation section.
	 */
	public List<String> getAutoFuntions(String editionName) {
		Map<String, String> sectionMap = this.values.get(TEST_ARCHITECT_AUTOMATION);
		if (sectionMap == null) {
			return null;
		}
		String result = sectionMap.get(editionName.toUpperCase());
		return splitString(result);
	}

	private List<String> splitString(String string) {

		if ((string == null) || string.isEmpty()) {
			return null;
		}

		// Items are upper-cased but not trimmed, so "a, b" gives "A" and " B".
		String[] functions = string.split(",");
		List<String> listFunction = new ArrayList<String>();

		for (String function : functions) {
			listFunction.add(function.toUpperCase());
		}

		return listFunction;
	}

	private void loadFile(File file) {
		// Read Line Content
		String contentFile = Encryption.DecryptStr(this.getContentFile(file));
		values = new TreeMap<String, SortedMap<String, String>>();

		if ((contentFile == null) || contentFile.isEmpty()) {
			return;
		}

		// Splits on \n only; the trim below removes a trailing \r.
		String[] lines = contentFile.split("\n");

		String section = null;

		for (String line : lines) {

			line = line.trim();

			// Lines of three characters or fewer are skipped, so "[A]" is ignored while "[AB]"
			// opens a section.
			if (line.length() > 3) {

				// Check Section
				if ((line.charAt(0) == '[') && (line.charAt(line.length() - 1) == ']')) {

					section = line.substring(1, line.length() - 1).trim().toUpperCase();

					// A header holding only spaces, such as "[  ]", stops parsing and drops
					// everything after it.
					if (section.length() < 1) {
						break;
					}

					// A repeated section name replaces the earlier map and loses its entries.
					values.put(section, new TreeMap<String, String>());

				} // Check values

				else if ((line.indexOf('=') > 0) && (section != null)) {
					String[] token = line.split("=");
					// Splits on every '=': "K=a=b" yields three tokens and stores K with an empty
					// value, as does "K=".
					if (token.length == 2) {
						values.get(section).put(token[0].trim().toUpperCase(), token[1].trim());
					} else {
						values.get(section).put(token[0].trim().toUpperCase(), "");
					}
				}

			}

		}

	}

	private String getContentFile(File file) {
		StringBuffer sb = new StringBuffer();
		BufferedReader inputStream = null;
		try {
			// The static cipher is recreated and set to decrypt on each call.
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			inputStream = new BufferedReader(new FileReader(file));

			String line;
			while ((line = inputStream.readLine()) != null) {

				// Each file line is one hex-encoded ciphertext decrypted on its own and appended
				// as-is, so line breaks come only from the decrypted content.
				byte[] encrypted = hexToBytes(line.toCharArray());
				sb.append(new String(cipher.doFinal(encrypted)));

			}

			inputStream.close();

		} catch (Exception e) {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					logger.error("getContentFile...", e1);
					e1.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	private byte[] hexToBytes(char[] hex) {
		// Two hex digits make one byte and an odd trailing digit is ignored; for example, "ff"
		// gives high 15 and low 15, so value 255 is stored as -1.
		int length = hex.length / 2;
		byte[] raw = new byte[length];
		for (int i = 0; i < length; i++) {
			int high = Character.digit(hex[i * 2], 16);
			int low = Character.digit(hex[(i * 2) + 1], 16);
			int value = (high << 4) | low;
			if (value > 127) {
				value -= 256;
			}
			raw[i] = (byte) value;
		}
		return raw;
	}

	// AES key of the editions file
	static byte[] raw = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	static SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
	/**
	 * Shared across calls; getContentFile assigns a new instance on each call.
	 */
	static Cipher cipher = null;

}
