/*
 * The version bundle is loaded once. A missing bundle fails class initialisation, and an unknown
 * key throws.
 */
package com.dralevel.ta.dispatcher.core.resource;

import java.util.ResourceBundle;

/**
 * Dispatcher version, from the bundle com/dralevel/ta/dispatcher/core/resource/version.properties.
 */
public final class VersionResource {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dralevel.ta.dispatcher.core.resource.version");

	private VersionResource() {
	}

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}
