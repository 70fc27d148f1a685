/*
 * An immutable pair of a key and a value; both are final, set once by the constructor, and may be
 * null.
 */
package com.dralevel.ta.common.model.results;

/**
 * One "info" item of a result header: its lower-case tag and its value.
 */
public class InfoResult {
	private final String key;
	private final String value;

	public InfoResult(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
