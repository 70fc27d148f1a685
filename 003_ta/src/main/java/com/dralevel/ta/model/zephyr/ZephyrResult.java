/*
 * Converts a TMModelResult status label into the numeric status code for Zephyr.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.testmanagement.TMModelResult;

public class ZephyrResult extends TMModelResult {

	@Override
	public String getStatus() {
		String statusCode = "-1";
		if (this.sStatus.equals("Passed")) {
			statusCode = "1";
		} else if (this.sStatus.equals("Failed")) {
			statusCode = "2";
		} else if (this.sStatus.equals("Passed with Warnings/Errors")) {
			statusCode = "2";
		} else if (this.sStatus.equals("Not tested")) {
			statusCode = "10";
		}
		return statusCode;
	}


}
