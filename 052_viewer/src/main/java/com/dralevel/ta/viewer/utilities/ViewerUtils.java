/*
 * Provides static helpers that detect the host OS from the os.name property, read and write whole
 * files as UTF-8, and check a string for commas or rejoin its semicolon-separated parts. It also
 * runs reg query commands and reads the value from their output. checkNetFramework relies on
 * queryRegistry, trying three registry locations in a fixed order. No state is shared between
 * calls.
 */
package com.dralevel.ta.viewer.utilities;

import com.dralevel.ta.logger.AbtTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * The Class ViewerUtils.
 * 
 */
public class ViewerUtils {

	/**
	 * Check to ensure current OS is Windows platform.
	 *
	 * @return true, if Windows.
	 */
	public static boolean isWindows() {
		// The empty default means a missing property gives false rather than an exception, and
		// lowercasing makes the match case-insensitive.
		final String os = System.getProperty("os.name", "").trim().toLowerCase();
		return os.contains("windows");
	}

	/**
	 * Check to ensure current OS is Linux platform.
	 * 
	 * @return true, if Linux.
	 */
	public static boolean isLinux(){
		final String os = System.getProperty("os.name", "").trim().toLowerCase();
		return os.contains("linux");
	}

	public static boolean isMacOSX() {
		final String os = System.getProperty("os.name", "").trim().toLowerCase();
		// Matches the substring "os x" anywhere in the lowercased name.
		return os.contains("os x");
	}

	public static boolean writeFile(String fileName, String content) {
		BufferedWriter out = null;
		try {
			// Encodes the content as UTF-8 and replaces any existing file of that name.
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF8"));
			out.write(content);
			// The finally block still runs and closes the writer, which flushes the buffer; if
			// close throws, its return of false replaces this true.
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				out.close();
				out = null;
			} catch (Exception ex) {
				return false;
			}
		}
	}
	
	public static String readFile(final String filename) {

		String res = null;
		FileInputStream fileIn = null;

		try {
			final File file = new File(filename);
			fileIn = new FileInputStream(file);
			// The buffer is sized to the file's byte length, cast to int.
			final byte[] bytebuffer = new byte[(int) file.length()];
			fileIn.read(bytebuffer);
			res = new String(bytebuffer, "UTF-8");
		} catch (final IOException ex) {
			// res is still null here, so callers get null on failure.
			return res;
		} finally {
			try {
				if (fileIn != null) {
					fileIn.close();
				}
			} catch (final IOException ex) {
				AbtTrace.error("thows exception: " + ex.getMessage());
			}
		}
		return res;
	}
	
	static final String REGQUERY_UTIL = "reg query ";
	static final String REGSTR_TOKEN = "REG_SZ";
	static final String SECTION_SETTINGS = "SETTINGS";
	static final String REG_NET_FRAMEWORK_4_CLIENT_INSTALL_PATH ="reg query \"HKLM\\SOFTWARE\\Microsoft\\NET Framework Setup\\NDP\\v4\\Client\" /v InstallPath";
	static final String REG_NET_FRAMEWORK_4_FULL_INSTALL_PATH ="reg query \"HKLM\\SOFTWARE\\Microsoft\\NET Framework Setup\\NDP\\v4\\Full\" /v InstallPath";
	static final String REG_NET_FRAMEWORK_45_FULL_INSTALL_PATH ="reg query \"HKLM\\SOFTWARE\\Microsoft\\NET Framework Setup\\NDP\\v4.0\\Full\" /v InstallPath";
	static final String REG_KEY_INSTALL_PATH ="InstallPath";
	
	// Runs the registry query and returns the value from the last output line containing the key.
	private static String queryRegistry(String command, String key, int regType){
		String splitType = "";
		// Type 1 splits on REG_SZ and type 2 on REG_DWORD.
		switch(regType){
		case 1:
			splitType = "REG_SZ";
			break;
		case 2:
			splitType = "REG_DWORD";
			break;
		}
		
		String result = "";
		try {
			final Process child = Runtime.getRuntime().exec(command);
            String line="";
            final BufferedReader in = new BufferedReader
            		(new InputStreamReader(child.getInputStream()));
            child.getOutputStream();

            // Every line containing the key (case-insensitive) overwrites result, so the last
            // match wins; for example "InstallPath REG_SZ X" split on REG_SZ yields " X", trimmed
            // to "X".
            while ((line=in.readLine())!=null) {
               if(line.toLowerCase().contains(key.toLowerCase())){
	            	final String[] tokens = line.split(splitType);
	            	result = tokens[tokens.length - 1].trim();
	            }
            }
            
		}catch(final Exception e){            
        }
		return result;	
	}

	public static boolean checkNetFramework(){
		boolean result = true;
		//Check .NET Framework 4 Client
		String strResult = queryRegistry(REG_NET_FRAMEWORK_4_CLIENT_INSTALL_PATH, REG_KEY_INSTALL_PATH, 1);
		
		//Scan .NET Framework 4 Full
		if(strResult == null || strResult.isEmpty()){
			strResult = queryRegistry(REG_NET_FRAMEWORK_4_FULL_INSTALL_PATH, REG_KEY_INSTALL_PATH, 1);	
			
			//Scan .NET Framework 4.5 Full
			if(strResult == null || strResult.isEmpty()){
				strResult = queryRegistry(REG_NET_FRAMEWORK_45_FULL_INSTALL_PATH, REG_KEY_INSTALL_PATH, 1);
				if(strResult == null || strResult.isEmpty()){
					// Only reached when all three queries return empty.
					result = false;
				}				
			}
		}
		return result;
	}
	
	public static String removeSpaces(final String string) {
		String regularUnlocked = "";
		if (string == null || string.isEmpty()) {
			return regularUnlocked;
		}

		// A string containing any comma yields the empty string instead of a cleaned list.
		if (checkCommaContaining(string.trim())) {
			return regularUnlocked;
		} else {
			// Trims each part and rejoins with ";" and no spaces, e.g. " a ; b " becomes "a;b".
			final String[] parts = string.split(";");
			regularUnlocked = parts[0].trim();
			if (parts.length > 1) {

				for (int i = 1; i < parts.length; i++) {
					regularUnlocked += ";" + parts[i].trim();
				}
			}
		}

		return regularUnlocked;
	}

	public static boolean checkCommaContaining(final String value) {
		// Null or empty input counts as containing no comma.
		if (value == null || value.isEmpty()) {
			return false;
		}

		if (value.contains(",")) {
			return true;
		} else {
			return false;
		}

	}
}
