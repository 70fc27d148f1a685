/*
 * Applies the same lazy-holder singleton pattern as the message loader, bound to the UIResources
 * base name.
 */
package com.dralevel.ta.controllersanddevices.ui.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

/**
 * Resource loader from key property
 */
public class UIResource extends ResourceLoader {
	
	
	/**
	 * BundleHolder
	 */
	private static class UIResourceHolder {
		/**
		 * Created once, when getInstance first touches the holder.
		 */
		private static final UIResource INSTANCE = new UIResource();
	}

	public static UIResource getInstance() {
		return UIResourceHolder.INSTANCE;
	}

	private UIResource() {
		super("com.dralevel.ta.controllersanddevices.ui.resource.UIResources");
	}
}
