/*
 * Observable holder for one field's name, value and control type, together with the number limit,
 * negative-number flag and combo choices that its control uses. Only setValue marks the model
 * changed and notifies observers; every other setter changes state without telling anyone.
 */
package com.dralevel.ta.model.common;

import java.util.Observable;

/**
 * One editable field of an entity: its name, value and the kind of control that edits it
 * ("combo", "edit", "date field", "number field", ...). Setting a value notifies the observers,
 * so the owning TAEntityModel can recompute its changed flag.
 */
public class TAFieldModel extends Observable implements Cloneable {

	private String name;
	private String value;
	private String controlType;
	private Integer maxValue;
	private String[] comboValues;
	private boolean acceptedNegativeNumber;

	public TAFieldModel(String name, String value, String controlType) {
		this.name = name;
		this.value = value;
		this.controlType = controlType;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// setChanged must run before notifyObservers, because Observable skips the notification
		// when the changed flag is not set.
		setChanged();
		notifyObservers();
	}

	public String getControlType() {
		return controlType;
	}

	/**
	 * The largest number a "number field" accepts, or null for no limit.
	 */
	public Integer getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}

	public String[] getComboValues() {
		return comboValues;
	}

	public void setComboValues(String[] comboValues) {
		this.comboValues = comboValues;
	}

	public boolean isAcceptedNegativeNumber() {
		return acceptedNegativeNumber;
	}

	public void setAcceptedNegativeNumber(boolean acceptedNegativeNumber) {
		this.acceptedNegativeNumber = acceptedNegativeNumber;
	}

	/**
	 * A copy of the field without its observers.
	 */
	@Override
	public TAFieldModel clone() {
		// The constructor creates a fresh Observable, so the copy starts with no observers and
		// with its changed flag cleared.
		TAFieldModel copy = new TAFieldModel(name, value, controlType);
		copy.maxValue = maxValue;
		// The combo array is assigned by reference, so changing its elements affects both the
		// original and the copy.
		copy.comboValues = comboValues;
		copy.acceptedNegativeNumber = acceptedNegativeNumber;
		return copy;
	}
}
