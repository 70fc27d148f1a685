/*
 * Outcome of comparing two items. Each constant has a numeric code, a name and a description, and
 * the name and description hold the same text in every constant.
 */
package com.dralevel.ta.model.difftool;

public enum DiffState {
	UNKNOWN(0,"unknown","unknown"),
	IDENTICAL(1, "indentical","indentical"),
	INSERTED(2, "inserted","inserted"),
	REMOVED(3, "removed","removed"),
	DIFFERENT(4, "different","different"),
	IDENTICAL_AFTER_MERGED(5,"indentical_after_merged","indentical_after_merged");
	
	private int code;
	
	/**
	 * This field is separate from Enum.name(); for example, INSERTED.getName() returns inserted
	 * while name() returns INSERTED.
	 */
	private String name;
	
	private String description;

	private DiffState(int value,String name,String description) {
		this.code = value;
		this.name = name;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
