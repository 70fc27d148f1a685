/*
 * Name and value pair for one option; only the value can change after construction.
 */
package com.dralevel.ta.dispatcher.core.model;

import java.util.Objects;

/**
 * One parsed command-line argument, keyed by its long name.
 */
public class ArgumentInfo {
	private String name;
	private String value;

	public ArgumentInfo(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Hash and equality use both name and value, so calling setValue on an object held in a
	 * HashSet or used as a HashMap key makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(name, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ArgumentInfo)) {
			return false;
		}
		ArgumentInfo other = (ArgumentInfo) obj;
		return Objects.equals(name, other.name) && Objects.equals(value, other.value);
	}
}
