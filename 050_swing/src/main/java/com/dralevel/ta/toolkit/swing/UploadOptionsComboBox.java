/*
 * Fills the check combo box with the three outcomes and, after each toggle made through
 * setSelectedIndex, hands every observer the array of checked outcomes.
 */
package com.dralevel.ta.toolkit.swing;

import com.dralevel.ta.toolkit.swing.dialog.TACheckComboBox;
import com.dralevel.ta.toolkit.swing.observer.IObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The result outcomes (Passed, Failed, Inconclusive) whose results are uploaded to the
 * test-management tool, as a check combo box; registered observers hear of every change.
 */
public class UploadOptionsComboBox extends TACheckComboBox {

	private static final long serialVersionUID = 1L;

	static final String[] OUTCOMES = {"Passed", "Failed", "Inconclusive"};

	private final List<IObserver<Object>> observers = new ArrayList<>();

	/** Shows the outcomes, checking those in the list. */
	public void initUI(List<String> selectedConditions) {
		Map<Object, Boolean> items = new LinkedHashMap<>();
		for (String outcome : OUTCOMES) {
			// A null list leaves every outcome unchecked; entries not among OUTCOMES are ignored.
			items.put(outcome, selectedConditions != null && selectedConditions.contains(outcome));
		}
		setItems(items);
	}

	public void register(IObserver<Object> observer) {
		observers.add(observer);
	}

	@Override
	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
		// Observers are called on every call, even for an out-of-range index the base ignores;
		// iterating a copy lets an observer register others meanwhile.
		for (IObserver<Object> observer : new ArrayList<>(observers)) {
			observer.notify(getSelectedItems());
		}
	}
}
