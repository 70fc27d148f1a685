/*
 * Maps each argument kind to the text an "argument" line uses, and maps that text back through
 * fromString.
 */
package com.dralevel.ta.common.model.results;

/**
 * Kind of entity an argument names. The value is the lower-case text an "argument" line carries.
 */
public enum Result_ArgumentType {
	ACTION("action"), DATASET("data set"), INTERFACE_ENTITY("interface entity"), TEST_MODULE("test module"), TEST_SUITE(
			"test suite");

	private final String value;

	private Result_ArgumentType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The type whose value equals the text, ignoring case; null for any other text. */
	public static Result_ArgumentType fromString(String text) {
		for (Result_ArgumentType type : values()) {
			// Case is ignored, so "Data Set" gives DATASET; "dataset" without the space, or a null
			// text, matches nothing and yields null.
			if (type.value.equalsIgnoreCase(text)) {
				return type;
			}
		}
		return null;
	}
}
