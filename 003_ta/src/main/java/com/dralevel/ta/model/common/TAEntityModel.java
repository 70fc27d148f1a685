/*
 * Holds an entity's identifying strings and an ordered list of field models, and tracks whether
 * any field differs from a saved snapshot. Each field added through addFields reports its changes
 * to update. update compares the current values with the snapshot by position, sets the changed
 * flag and passes the news on to this model's own observers. storeResetModel takes the snapshot
 * and reset copies its values back, so the snapshot should be taken after all fields are added.
 */
package com.dralevel.ta.model.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TAEntityModel extends Observable implements Observer {
	private List<TAFieldModel> fields = new ArrayList<>();

	/**
	 * Snapshot kept in step with fields by index; it stays empty until storeResetModel runs.
	 */
	private List<TAFieldModel> resetFields = new ArrayList<>();

	private String entityId;

	private String entityName;

	private String entityTypeName;

	private String entityFullName;

	private boolean isChanged = false;

	public boolean isChanged() {
		return isChanged;
	}

	/**
	 * This boolean setter is separate from Observable's protected no-argument setChanged, which
	 * notifyChanged uses; it only sets the flag and notifies no one.
	 */
	public void setChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	@SuppressWarnings("deprecation")
	public void reset() {
		isChanged = false;
		for (int i = 0; i < fields.size(); i++) {
			// Restores values by position, so field i takes the value of snapshot entry i; this
			// needs the snapshot to hold at least as many entries as fields.
			fields.get(i).setValue(resetFields.get(i).getValue());
		}
	}

	public void addFields(TAFieldModel field) {
		fields.add(field);
		// Registering as observer is what routes field changes into update; fields added straight
		// to the list returned by getFields are not observed.
		field.addObserver(this);
	}

	public List<TAFieldModel> getFields() {
		return fields;
	}

	private List<TAFieldModel> clone(List<TAFieldModel> source) {
		// The result is a new list, so adding fields later leaves the snapshot's length unchanged.
		List<TAFieldModel> result = new ArrayList<>();
		for (TAFieldModel field : source) {
			result.add(field.clone());
		}
		return result;
	}

	public void storeResetModel() {
		resetFields = clone(fields);
	}

	public String getFieldValue(String fieldName) {
		if (fieldName == null || fieldName.isEmpty()) {
			return "";
		}
		for (TAFieldModel field : fields) {
			// The match ignores case and the first match wins; for example, with fields Status and
			// STATUS, a lookup of status returns the value of Status.
			if (field.getName().equalsIgnoreCase(fieldName)) {
				return field.getValue();
			}
		}
		return "";
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	/**
	 * @return the entityTypeName
	 */
	public String getEntityTypeName() {
		return entityTypeName;
	}

	/**
	 * @param entityTypeName the entityTypeName to set
	 */
	public void setEntityTypeName(String entityTypeName) {
		this.entityTypeName = entityTypeName;
	}

	public String getEntityFullName() {
		return entityFullName;
	}

	public void setEntityFullName(String entityFullName) {
		this.entityFullName = entityFullName;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	@Override
	public void update(Observable o, Object arg) {
		// check changed
		isChanged = false;
		for (int i = 0; i < fields.size(); i++) {
			// Stops at the first position that differs; for example, values [a, b] against
			// snapshot [a, c] set the flag at index 1.
			if (!fields.get(i).getValue().equals(resetFields.get(i).getValue())) {
				isChanged = true;
				break;
			}
		}
		// Notifies even when nothing differs, so observers also see the flag go back to false.
		notifyChanged();
	}

	public void notifyChanged() {
		setChanged();
		notifyObservers();
	}

}
