/*
 * Feature switches that report the time zone and configuration features as hidden; both return
 * true.
 */
package com.dralevel.ta.common;

public class TAHiddenFeature {
	public static boolean isHiddenTimeZone(){
		return true;
	}
	
	public static boolean isHiddenConfiguration(){
		return true;
	}
}
