/*
 * Stores a report setting's type in its notes setting and its row conditions as text in its
 * description setting. setRowConditions sets the fields and writes them out through
 * getReportSettingsText. getMainRowCondition, getSubRowCondition and reload re-parse the stored
 * description on each call and replace the fields. The WithoutInitialize getters return the fields
 * as they stand. The text holds the main condition, optionally followed by a marker, the sub
 * report type name line, an optional sub settings line and the sub condition.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.reporting.model.ReportSetting;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

public class ReportSettingImpl extends EntityImpl implements ReportSetting{
	/**
	 * Last set or parsed conditions; null until setRowConditions or a parse runs.
	 */
	RowCondition mainRowCondition = null;
	RowCondition subRowCondition = null;
	String subReportTypeName = null;
	String subReportSettings = null;

	public ReportSettingImpl(EntityServices es, String sId, EntityType t, Project p, String sName) {
		super(es, sId, t, p, sName);
	}

	public void setReportSettingType(String reportSettingType) {
		assignSetting(server.getEntityService().getTypes().sNotes, reportSettingType, true);
	}

	@Override
	public String getReportSettingType() {
		return getSetting(server.getEntityService().getTypes().sNotes);
	}
	
	@Override
	public RowCondition getMainRowCondition() {
		parseReportSettings();
		return mainRowCondition;
	}
	
	public RowCondition getMainRowConditionWithoutInitialize() {
		return mainRowCondition;
	}
	
	public RowCondition getSubRowCondition() {
		parseReportSettings();
		return subRowCondition;
	}
	
	public RowCondition getSubRowConditionWithoutInitialize() {
		return subRowCondition;
	}
	
	public void setRowConditions(RowCondition aMainRowCondition, RowCondition aSubRowCondition, String subReportTypeName) {
		mainRowCondition = aMainRowCondition;
		subRowCondition = aSubRowCondition;
		this.subReportTypeName = subReportTypeName;
		// subReportSettings keeps its earlier value here, so the rewritten description still
		// carries any sub settings line.
		assignSetting(server.getEntityService().getTypes().sDescription, getReportSettingsText(), true);
	}

	public void setRowConditions(RowCondition aMainRowCondition,RowCondition aSubRowCondition, String subReportTypeName, String subSettings) {
		mainRowCondition = aMainRowCondition;
		subRowCondition = aSubRowCondition;
		this.subReportTypeName = subReportTypeName;
		subReportSettings = subSettings;
		assignSetting(server.getEntityService().getTypes().sDescription, getReportSettingsText(), true);
	}
	
	public String getSubReportTypeName() {
		return subReportTypeName;
	}
	
	public String getReportSettingsText() {
		// main settings
		String sRet = "";
		if (mainRowCondition != null) {
			sRet += mainRowCondition.toString();
		}
		// sub settings
		if (subRowCondition != null) {
			String subCondition = subRowCondition.toString();
			// The whole sub part, type name and sub settings included, is written only when the
			// sub condition text is non-empty.
			if (!subCondition.equals("")) {
				sRet += "[Start Sub Report Settings]";
				sRet += "\n";
				sRet += subReportTypeName + "\n";
				if (subReportSettings != null) {
					sRet += "[Start Sub Settings]=" + subReportSettings + "\n";
				}
				sRet += subRowCondition.toString();
			}
		}
		return sRet;
	}
	
	/**
	 * Splits at the marker, skipping the newline that follows it. The first line after the marker
	 * becomes subReportTypeName. When a sub settings line follows, its prefix is stripped and the
	 * rest becomes subReportSettings. For example, "T\n[Start Sub Settings]=S\nB" after the marker
	 * gives name T, settings S and a sub condition parsed from B.
	 */
	public void parseReportSettings(String strCondition) {
		// main settings
		String mainSettingsText = "";
		// sub settings
		String subSetttingsText = "";
		int pos = strCondition.indexOf("[Start Sub Report Settings]");
		if (pos != -1) {
			mainSettingsText = strCondition.substring(0, Math.max(pos - 1, 0));
			subSetttingsText = strCondition.substring(pos + "[Start Sub Report Settings]".length() + 1, strCondition.length());
		} else {
			mainSettingsText = strCondition;
		}
		// Reset on every parse; subReportTypeName is not, so it keeps its old value when the text
		// has no sub part.
		subReportSettings = null;
		if (!subSetttingsText.trim().equals("")) {
			pos = subSetttingsText.indexOf("\n");
			if (pos != -1) {
				// sub report name
				subReportTypeName = subSetttingsText.substring(0, pos);
				subSetttingsText = subSetttingsText.substring(pos + 1, subSetttingsText.length());
				// sub report settings
				int posSetting = subSetttingsText.indexOf("[Start Sub Settings]=");
				if (posSetting != -1) {
					posSetting = subSetttingsText.indexOf("\n");
					String settingLine = subSetttingsText.substring(0, posSetting);
					subReportSettings = settingLine.substring("[Start Sub Settings]=".length(), settingLine.length());
					subSetttingsText = subSetttingsText.substring(posSetting + 1, subSetttingsText.length());
				}
			}
		}
		// Both conditions are replaced with new objects even when their text is empty.
		mainRowCondition = new RowCondition();
		subRowCondition = new RowCondition();
		mainRowCondition.parseSettings(mainSettingsText);
		subRowCondition.parseSettings(subSetttingsText);
	}
	
	private void parseReportSettings() {
		String settingsText = getSetting(server.getEntityService().getTypes().sDescription);
		parseReportSettings(settingsText);
	}

	public void reload() {
		parseReportSettings();
	}

	/**
	 * When the flag is empty and the name matches one of eight fixed report names, ignoring case,
	 * the flag is stored as "true" and the entity is saved to the database. Returns true only for
	 * a stored "true".
	 */
	public boolean isBuiltin() {
		String isBuiltIn = getSetting(getTypes().sIsBuiltIn);
		if (isBuiltIn.isEmpty()) {
			String rsName = this.getName();
			if ("Test Module Implementation By Priority".equalsIgnoreCase(rsName)
					|| "Test Module Implementation Progress".equalsIgnoreCase(rsName)
					|| "Test Module Implementation By Status".equalsIgnoreCase(rsName)
					|| "Test Module Status per Assigned Users".equalsIgnoreCase(rsName)
					|| "Action Implementation By Status".equalsIgnoreCase(rsName)
					|| "Test Objective Execution".equalsIgnoreCase(rsName)
					|| "Test Case Execution".equalsIgnoreCase(rsName)
					|| "Test Module Execution".equalsIgnoreCase(rsName)) {
				isBuiltIn = "true";
				assignSetting(getTypes().sIsBuiltIn, isBuiltIn, true);
				this.saveToDB();
			}
		}
		return "true".equals(isBuiltIn);
	}
	public String getSubRowSettings() {
		return subReportSettings;
	}
	
}
