/*
 * Model of a toolbar combo box: a button model plus its list of choices, the selected choice and
 * optional sizes.
 */
package com.dralevel.ta.client.core.ui.model;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar combo box: its items, the selected one and optional sizes.
 */
public class ComboBoxModel extends ButtonModel {

    /**
     * getSubItems returns this live list, so callers fill the choices through it directly.
     */
    private final List<String> subItems = new ArrayList<String>();
    /**
     * Not checked against subItems, so it may be null or a value that is not in the list.
     */
    private String selectedItem;
    /**
     * Both sizes stay null until they are set.
     */
    private Dimension preferredSize;
    private Dimension maximumSize;

    public ComboBoxModel(AbstractUIAction action, String name, String text) {
        super(action, name, text);
    }

    public List<String> getSubItems() {
        return subItems;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public Dimension getPreferredSize() {
        return preferredSize;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(Dimension maximumSize) {
        this.maximumSize = maximumSize;
    }
}
