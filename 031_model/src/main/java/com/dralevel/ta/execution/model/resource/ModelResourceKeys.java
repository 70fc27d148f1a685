/*
 * Holds string constants used as lookup keys for the prerun setting table's column headings and
 * for device node information; each value equals its field name.
 */
package com.dralevel.ta.execution.model.resource;

public final class ModelResourceKeys {

	public static final String TABLE_COLUMN_PRERUN_SETTING_NAME = "TABLE_COLUMN_PRERUN_SETTING_NAME";
	public static final String TABLE_COLUMN_PRERUN_SETTING_TYPE = "TABLE_COLUMN_PRERUN_SETTING_TYPE";
	public static final String TABLE_COLUMN_PRERUN_SETTING_VALUE = "TABLE_COLUMN_PRERUN_SETTING_VALUE";
	public static final String TABLE_COLUMN_PRERUN_SETTING_DESCRIPTION = "TABLE_COLUMN_PRERUN_SETTING_DESCRIPTION";
	public static final String DEVICES_NODE_INFORMATION = "DEVICES_NODE_INFORMATION";

	/**
	 * The private constructor blocks instantiation from outside the class, so the keys are reached
	 * through the static fields.
	 */
	private ModelResourceKeys() {
	}
}
