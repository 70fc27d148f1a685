/*
 * Lists four field kinds; getValue returns the lowercase form of each name, so MEMO_VALUE gives
 * memo_value.
 */
package com.dralevel.ta.core.constant;

public enum DBFieldType {
	DATE_VALUE("date_value"),
	TEXT_VALUE("text_value"), 
	/**
	 * MEMO_VALUE : The field contains memo data
	 */
	MEMO_VALUE("memo_value"),
	NUMBER_VALUE("number_value");

	String value;

	DBFieldType(String value){
		this.value = value;
	}

	public String getValue(){
		return this.value;
	}
}
