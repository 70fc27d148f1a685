/*
 * Holds one setting record for an entity: the setting type id, an index, and a text, memo, date
 * and number value, all kept as strings. It has no setters. Its fields have package access, so
 * code in this package can still change them after the constructor has set them.
 */
package com.dralevel.ta.model.timetraveling;

public class TASetting {

	String entityId;
	String idSettingType;
	String indexSetting;
	String textValue;
	String memoValue;
	String dateValue;
	String numberValue;

	public TASetting(String entityId, String idSettingType,
			String indexSetting, String textValue, String memoValue,
			String dateValue, String numberValue) {

		this.entityId = entityId;
		this.idSettingType = idSettingType;
		this.indexSetting = indexSetting;
		this.textValue = textValue;
		this.memoValue = memoValue;
		this.dateValue = dateValue;
		this.numberValue = numberValue;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getIdSettingType() {
		return idSettingType;
	}

	public String getIndexSetting() {
		return indexSetting;
	}

	public String getTextValue() {
		return textValue;
	}

	public String getMemoValue() {
		return memoValue;
	}

	public String getDateValue() {
		return dateValue;
	}

	public String getNumberValue() {
		return numberValue;
	}
}
