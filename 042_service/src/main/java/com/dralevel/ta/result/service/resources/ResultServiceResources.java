/*
 * Singleton resource loader for the result service bundle, created on the first getInstance call
 * through the holder class and read by numeric error code.
 */
package com.dralevel.ta.result.service.resources;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class ResultServiceResources extends ResourceLoader {

	private final static String NAME_PROPERTIES = "com.dralevel.ta.result.service.resources.ResultService";

	private static class ResultServiceResourcesHoder {
		private final static ResultServiceResources INSTANCE = new ResultServiceResources();
	}

	public static ResultServiceResources getInstance() {
		return ResultServiceResourcesHoder.INSTANCE;
	}

	private ResultServiceResources() {
		super(ResultServiceResources.NAME_PROPERTIES);
	}

	/**
	 * Keys are the code in uppercase hexadecimal, so 255 looks up "FF" and bundle entries must use
	 * that form.
	 */
	public String getString(long key) {
		return getString(Long.toHexString(key).toUpperCase());
	}
}
