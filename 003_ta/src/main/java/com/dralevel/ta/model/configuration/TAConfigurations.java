/*
 * Configuration subclass of TAAbstractConfiguration adding only a serialization version.
 */
package com.dralevel.ta.model.configuration;

public class TAConfigurations extends TAAbstractConfiguration {
	private static final long serialVersionUID = 1L;

}
