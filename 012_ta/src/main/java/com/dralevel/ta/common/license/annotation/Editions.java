/*
 * Links each license edition constant to the plain string returned by getValue.
 */
package com.dralevel.ta.common.license.annotation;

public enum Editions {
	ENTERPRISE_EDITION("ENTERPRISE"),
	MOBILE_EDITION("MOBILE"), 
	PRO4VS_EDITION("PRO4VS"), 
	PRO_EDITION("PRO"), 
	TRIAL_EDITION("TRIAL");

	private String value;

	Editions(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
