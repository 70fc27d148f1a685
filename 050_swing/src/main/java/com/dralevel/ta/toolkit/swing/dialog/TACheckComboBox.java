/*
 * Keeps each item's check mark in an insertion-ordered map beside the combo box items, turns every
 * setSelectedIndex into a toggle and redraws. The renderer reads the same map: list rows show a
 * check box per item, while the closed box (index -1) shows the checked items joined by commas.
 * Because the base setSelectedIndex is never called, the combo box's own selection does not follow
 * the toggles.
 */
package com.dralevel.ta.toolkit.swing.dialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * A combo box whose items carry a check mark: choosing an item (setSelectedIndex, as the popup does)
 * toggles its mark, and the closed box shows the checked items, comma-separated.
 */
public class TACheckComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys are the items themselves, so equal items share one mark; values are never null.
	 */
	private final Map<Object, Boolean> checked = new LinkedHashMap<>();

	private final List<CheckComboBoxSelectionChangedListener> listeners = new ArrayList<>();

	public TACheckComboBox() {
		setRenderer(new CheckRenderer());
	}

	/** Items and whether each starts checked. */
	public TACheckComboBox(Map<Object, Boolean> items) {
		this();
		setItems(items);
	}

	protected void setItems(Map<Object, Boolean> items) {
		// Clears both the combo box items and the marks so they stay in step; a null value counts
		// as unchecked.
		removeAllItems();
		checked.clear();
		for (Map.Entry<Object, Boolean> item : items.entrySet()) {
			checked.put(item.getKey(), Boolean.TRUE.equals(item.getValue()));
			addItem(item.getKey());
		}
	}

	void addSelectionChangedListener(CheckComboBoxSelectionChangedListener listener) {
		listeners.add(listener);
	}

	/** Toggles the check mark of the item at the index. */
	@Override
	public void setSelectedIndex(int index) {
		// Out-of-range indexes, including -1, change nothing and notify no one.
		if (index < 0 || index >= getItemCount()) {
			return;
		}
		Object item = getItemAt(index);
		// With A checked and B not, setSelectedIndex(1) checks B and the closed box then reads "A,
		// B"; calling it again unchecks B.
		checked.put(item, !Boolean.TRUE.equals(checked.get(item)));
		for (CheckComboBoxSelectionChangedListener listener : listeners) {
			listener.selectionChanged(index);
		}
		repaint();
	}

	/** The checked items, in item order (empty when none). */
	public Object[] getSelectedItems() {
		List<Object> selected = new ArrayList<>();
		for (Map.Entry<Object, Boolean> item : checked.entrySet()) {
			if (item.getValue()) {
				selected.add(item.getKey());
			}
		}
		return selected.toArray();
	}

	public Object[] getAllItems() {
		return checked.keySet().toArray();
	}

	private class CheckRenderer implements ListCellRenderer<Object> {
		private final JCheckBox checkBox = new JCheckBox();
		private final DefaultListCellRenderer label = new DefaultListCellRenderer();

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			if (index < 0) {
				StringBuilder text = new StringBuilder();
				for (Object item : getSelectedItems()) {
					text.append(text.length() == 0 ? "" : ", ").append(item);
				}
				return label.getListCellRendererComponent(list, text.toString(), index, false, false);
			}
			checkBox.setText(String.valueOf(value));
			// An item with no entry in the map is shown unchecked.
			checkBox.setSelected(Boolean.TRUE.equals(checked.get(value)));
			checkBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			checkBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return checkBox;
		}
	}
}
