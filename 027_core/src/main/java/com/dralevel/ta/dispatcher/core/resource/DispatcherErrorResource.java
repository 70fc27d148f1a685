/*
 * Loads the error bundle once, when the class initialises. getString throws
 * MissingResourceException for an unknown key instead of returning null.
 */
package com.dralevel.ta.dispatcher.core.resource;

import java.util.ResourceBundle;

/**
 * Dispatcher error messages, from the bundle com/dralevel/ta/dispatcher/core/resource/dispatcher_error.properties.
 */
public final class DispatcherErrorResource {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dralevel.ta.dispatcher.core.resource.dispatcher_error");

	private DispatcherErrorResource() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
