/*
 * Builds shared arrays of dialog button labels, each label read from Resource by key in the order
 * listed.
 */
package com.dralevel.ta.common.constant;

import com.dralevel.ta.common.message.Resource;

/**
 * The arrays are filled once, when the class is initialized, so their labels stay in the language
 * Resource gave at that moment.
 */
public final class UICommonConst {

	private UICommonConst() {
	}

	// dialog options
	public static final Object[] OK_OPTION = new Object[] { Resource.getString("CAPTION_OK") };

	/**
	 * Index 0 holds the Yes caption and index 1 the No caption.
	 */
	public static final Object[] YES_NO_OPTIONS = new Object[] { Resource.getString("CAPTION_BTN_YES"),
			Resource.getString("CAPTION_BTN_NO") };

	public static final Object[] YES_NO_CANCEL_OPTIONS = new Object[] { Resource.getString("CAPTION_BTN_YES"),
			Resource.getString("CAPTION_BTN_NO"), Resource.getString("CAPTION_CANCEL") };

	public static final Object[] OK_CANCEL_OPTIONS = new Object[] { Resource.getString("CAPTION_OK"),
			Resource.getString("CAPTION_CANCEL") };

	public static final Object[] TRY_AGAIN_CLOSE_OPTIONS = new Object[] { Resource.getString("CAPTION_TRY_AGAIN"),
			Resource.getString("CAPTION_BTN_CLOSE") };

	public static final Object[] DELETE_CANCEL = new Object[] { Resource.getString("CAPTION_DELETE"),
			Resource.getString("CAPTION_CANCEL") };

}
