package com.dralevel.ta.et.testmanagement.ms.messages;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.ResourceBundle;

/**
 * The Class MicrosoftCommonResource.
 */
public class MicrosoftCommonResource {
	private static ResourceBundle msResource = null;

	/** The Constant MS_PROPERTIES. */
	private static final String MS_PROPERTIES = "com.dralevel.ta.et.testmanagement.ms.messages.MSExternalToolMessage";

	/**
	 * Holder.
	 */
	private static class MicrosoftCommonResourceHolder {

		/** The Constant INSTANCE. */
		private static final MicrosoftCommonResource INSTANCE = new MicrosoftCommonResource();
	}

	/**
	 * Gets the single instance of the MicrosoftCommonResource.
	 *
	 * @return single instance of the MicrosoftCommonResource
	 */
	public static MicrosoftCommonResource getInstance() {
		return MicrosoftCommonResourceHolder.INSTANCE;
	}

	/**
	 * Gets the string.
	 *
	 * @param key the key
	 * @return the string
	 */
	public String getString(String key) {
		String result = "";
		try {
			// The bundle loads on first use; if loading fails it stays null and the next call
			// tries again.
			if (msResource == null) {
				msResource = ResourceBundle.getBundle(MS_PROPERTIES);
			}
			result = msResource.getString(key);
		} catch (Exception e) {

			// A missing bundle or key is logged and yields an empty string, never an exception.
			LoggerUtils.getLogger(MicrosoftCommonResource.class.getSimpleName()).error("getString...", e);
		}

		return result;
	}

}
