/*
 * Shared integer and string constants: edit length limits, the setting keys "date", "memo" and
 * "text", fixed coordinate and size values, and zoom labels. MAX_LEN_MED_EDIT and MAX_LEN_BIG_EDIT
 * hold the same value, 1000.
 */
package com.dralevel.ta.workstation.core.constant;

public class UIConstant {

	public static final int MAX_LEN_EDIT_USERNAME = 32;

	public static final int MAX_LEN_WIDE_EDIT = 400;

	public static final int MAX_LEN_FULL_EDIT = 500;

	public static final int MAX_LEN_MED_EDIT = 1000;

	public static final int MAX_LEN_BIG_EDIT = 1000;

	public static final int MAX_LEN_KEY_POINT = 1000000;

	public static final String settingDate = "date";

	public static final String settingMemo = "memo";

	public static final String settingText = "text";

	public static final int xCaption = 10;

	public static final int xField = 170;

	public static final int yGap = 10;

	public static final int baseHeight = 20;

	public static final int mediumHeight = 80;

	public static final int bigHeight = 100;

	public static final int superHeight = 150;

	public static final int buttonHeight = 25;

	public static final int baseWidth = 200;

	public static final int wideWidth = 300;

	public static final int fullWidth = 400;

	public static final int fullWidthForAction = 630;

	public static final int buttonWidth = 80;

	/**
	 * Labels run from largest to smallest, 400% down to 100%, so index 0 is the largest zoom.
	 */
	public static final String[] itemsZoom = { "400%", "350%", "300%", "250%", "200%", "150%", "120%", "100%"};

	public static final int TAB_MAX_WIDTH = 150;

	public static final int CONTROL_HEIGHT = 25;

}
