/*
 * Adds a mutable kind string to TypeImpl; isUDF reports the flag that TypeImpl keeps.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.services.EntityServices;

/**
 * A setting type. Its kind ("text", "number", "date", "datetime", "memo") comes from fields.dat (Field.intake);
 * until then it is "text", which keeps a value on the header line of "assign setting".
 */
public class SettingTypeImpl extends TypeImpl implements SettingType {

	private String kind = "text";

	public SettingTypeImpl(EntityServices es, String sId, String sName) {
		// Every setting type is created with type tSettingtype under pServer, like RelationTypeImpl.
		super(es, sId, es.getTypes().tSettingtype, es.getTypes().pServer, sName);
	}

	@Override
	public String getKind() {
		return kind;
	}

	@Override
	public void setKind(String kind) {
		// Any text is accepted, null included, with no check against the known kinds.
		this.kind = kind;
	}

	@Override
	public boolean isUDF() {
		// Reads the isUDF field inherited from TypeImpl; nothing here sets it.
		return isUDF;
	}
}
