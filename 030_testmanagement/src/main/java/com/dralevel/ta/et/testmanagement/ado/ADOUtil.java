package com.dralevel.ta.et.testmanagement.ado;

/**
 * The Class ADOUtil.
 */
public class ADOUtil {

	/**
	 * Checks if is valid ADO project.
	 *
	 * @param tfsProjectName the tfs project name
	 * @return true, if is valid ADO project
	 */
	public static boolean isValidADOProject(String tfsProjectName) {
		// Any inner backslash, as in A\B, means rejection; split drops trailing empty parts, so A\
		// passes.
		String[] arr = tfsProjectName.split("\\\\");
		if (arr.length > 1) {
			return false;
		}
		return true;
	}
}
