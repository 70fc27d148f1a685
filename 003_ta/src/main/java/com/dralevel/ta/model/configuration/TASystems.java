/*
 * Subclass of TAConfigurations that adds only a serialization version.
 */
package com.dralevel.ta.model.configuration;

public class TASystems extends TAConfigurations {
	private static final long serialVersionUID = 1L;
}
