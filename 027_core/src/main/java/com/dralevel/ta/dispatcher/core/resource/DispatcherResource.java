/*
 * Loads the message bundle for the default locale once, at class initialisation. Unknown keys
 * throw MissingResourceException.
 */
package com.dralevel.ta.dispatcher.core.resource;

import java.util.ResourceBundle;

/**
 * Dispatcher messages, from the bundle com/dralevel/ta/dispatcher/core/resource/dispatcher.properties.
 */
public final class DispatcherResource {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dralevel.ta.dispatcher.core.resource.dispatcher");

	private DispatcherResource() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
