package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

public interface ReportSetting extends Entity {
	
	/**
	 * Marker text that splits main and sub report settings.
	 */
	public static final String SEPARATE_MAIN_SUB = "[Start Sub Report Settings]"; //$NON-NLS-1$
 	public static final String START_SUB_SETTINGS = "[Start Sub Settings]="; //$NON-NLS-1$
	public static final String SETTING_DISTINCT = "DISTINCT"; //$NON-NLS-1$
	public static final String DELIMITER = "|"; //$NON-NLS-1$
		
	public void setReportSettingType(String reportSettingType);

	public String getReportSettingType();

	/**
	 * Gets the row condition
	 */
	public RowCondition getMainRowCondition();

	/**
	 * Gets the row condition
	 */
	public RowCondition getMainRowConditionWithoutInitialize();
	
	/**
	 * Gets the row condition
	 */
	public RowCondition getSubRowCondition();
	
	/**
	 * Gets the row condition
	 */
	public RowCondition getSubRowConditionWithoutInitialize();
	
	/**
	 * Gets the sub row settings
	 */	
	public String getSubRowSettings();
	
	/**
	 * Sets the row conditions
	 */
	public void setRowConditions(RowCondition mainRowCondition, RowCondition subRowCondition, String subRowSettings);
	
	/**
	 * Sets the row conditions
	 */
	public void setRowConditions(RowCondition mainRowCondition, RowCondition subRowCondition, String subRowSettings, String subReportTypeName);

	/**
	 * Gets the sub report type name
	 */	
	public String getSubReportTypeName();
	
	/**
	 * Reload settings from persisted report setting.
	 */
	public void reload();

	/**
	 * Checks if this is a built-in filter.
	 */
	public boolean isBuiltin();

	/**
	 * Counterpart of parseReportSettings, which takes settings text of this kind.
	 */
	public String getReportSettingsText();
	
	public void parseReportSettings(String reportSettingsText);
}
