/*
 * Treats the host as Windows when os.name contains "windows", in any case.
 */
package com.dralevel.ta.jppf.util;

public class OSUtil {
	public static boolean isWindowOS() {
		String osName = System.getProperty("os.name", "").trim().toLowerCase();
		return osName.contains("windows");
	}
}
