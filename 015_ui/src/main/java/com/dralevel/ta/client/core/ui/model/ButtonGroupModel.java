/*
 * Named toolbar group that carries an order for placement among groups and holds its buttons in
 * insertion order.
 */
package com.dralevel.ta.client.core.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered group of toolbar buttons.
 */
public class ButtonGroupModel {

    private final String name;
    /**
     * Defaults to 0; lower orders come first in BundleToolbarModel.getGroups.
     */
    private int order;
    private final List<ButtonModel> buttonModels = new ArrayList<ButtonModel>();

    public ButtonGroupModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void addButtonModel(ButtonModel model) {
        buttonModels.add(model);
    }

    public List<ButtonModel> getButtonModels() {
        // Returns the live list, so callers can change the group's buttons through it.
        return buttonModels;
    }
}
