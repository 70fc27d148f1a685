/*
 * A RunStep whose status reads as a Zephyr numeric code, built from name, status, data, expected
 * result and content.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.testmanagement.RunStep;

public class ZephyrRunStep extends RunStep {

	/**
	 * Passes each argument to the matching RunStep setter; status stays the label, which getStatus
	 * maps on each call.
	 */
	public ZephyrRunStep(String name, String status, String data, String expected, String content) {
		this.setStepName(name);
		this.setStatus(status);
		this.setData(data);
		this.setExpectedResult(expected);
		this.setContent(content);
	}

	public ZephyrRunStep() {
	}

	@Override
	public String getStatus() {
		String statusCode = "-1";
		if (status.equals("Passed")) {
			statusCode = "1";
		} else if (status.equals("Failed")) {
			statusCode = "2";
		} else if (status.equals("Passed with Warnings/Errors")) {
			statusCode = "2";
		} else if (status.equals("Not tested")) {
			statusCode = "10";
		}
		return statusCode;
	}
}
