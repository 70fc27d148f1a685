/*
 * Concrete configuration node that adds no state to its abstract parent.
 */
package com.dralevel.ta.model.configuration;

/**
 * A leaf kind of configuration node; TABranch and TAVersion extend it.
 */
public class TAConfigurationElement extends TAAbstractConfiguration {
	private static final long serialVersionUID = 1L;

}
