/*
 * Labels for filter criteria. Each constant carries a display string that toString and getValue
 * both return, and convertFromString maps such a label back to its constant.
 */
package com.dralevel.ta.model.timetraveling;

import java.util.EnumSet;

public enum FilterType {
	USER_PROJECT_IDS("User Project Ids"), PROJECT_ID("Project Id"), LIMIT("Limit"), TIMESTAMP("Timestamp"),

	PROJECT_NAME("Project"), ASSIGNED_VERSION("Assigned Version"), ENTITY_TYPE("Type"), ENTITY_NAME(
			"Name"), ENTITY_ID("Entity Id"), UPDATED_BY("Updated By"), COMMENT("Comment"), LASTED_INDEX("Lasted Index");

	private String value;

	private FilterType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matches against the display label, not the constant name, and is case-sensitive: "Project"
	 * gives PROJECT_NAME, while "PROJECT_NAME" or null gives null.
	 */
	public static FilterType convertFromString(String name) {
		FilterType result = null;
		for (FilterType filterType : FilterType.values()) {
			if (filterType.getValue().equals(name)) {
				result = filterType;
				break;
			}
		}

		return result;
	}

	/**
	 * True for any constant and false for null.
	 */
	public static boolean contains(FilterType value) {
		return EnumSet.allOf(FilterType.class).contains(value);
	}

}
