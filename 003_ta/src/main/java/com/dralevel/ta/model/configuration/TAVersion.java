/*
 * Configuration element subclass that adds only a serialization version.
 */
package com.dralevel.ta.model.configuration;

public class TAVersion extends TAConfigurationElement {
	private static final long serialVersionUID = 1L;

}
