/*
 * Holds one argument of an action definition. Name, default value and type are fixed at
 * construction, while the caller's value and the revision are filled in later through setters and
 * stay null until then.
 */
package com.dralevel.ta.common.model.results;

/**
 * An argument of an action definition: its name, its default value from the "argument" line, the
 * value the caller passed (real value) and the entity revision behind it.
 */
public class Result_ActionArgument {
	private final String name;
	private final String value;
	private final Result_ArgumentType type;
	/**
	 * Null until setRealValue runs, while getValue keeps returning the default, so both can be
	 * read side by side.
	 */
	private String realValue;
	private RevisionInfo revisionInfo;

	public Result_ActionArgument(String name, String value, Result_ArgumentType type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public Result_ArgumentType getType() {
		return type;
	}

	public String getRealValue() {
		return realValue;
	}

	public void setRealValue(String realValue) {
		this.realValue = realValue;
	}

	public RevisionInfo getRevisionInfo() {
		return revisionInfo;
	}

	public void setRevisionInfo(RevisionInfo revisionInfo) {
		this.revisionInfo = revisionInfo;
	}
}
