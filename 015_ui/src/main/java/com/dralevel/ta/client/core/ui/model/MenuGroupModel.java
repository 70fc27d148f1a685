/*
 * Named menu group that carries an order among sibling groups and returns its items sorted by
 * index.
 */
package com.dralevel.ta.client.core.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered group of menu items; a menu shows its groups by order, separated.
 */
public class MenuGroupModel {

    private final String name;
    /**
     * Defaults to 0. MenuManager changes it only for a positive order and sorts groups by it.
     */
    private int order;
    private final List<MenuItemModel> menuItems = new ArrayList<MenuItemModel>();

    public MenuGroupModel(String name) {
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

    /** The items sorted by their index; equal indexes keep the order they were added in. */
    public List<MenuItemModel> getMenuItems() {
        // Sorting a copy leaves the held list in insertion order, so callers can add items only
        // through addMenuItem.
        List<MenuItemModel> sorted = new ArrayList<MenuItemModel>(menuItems);
        sorted.sort((a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        return sorted;
    }

    public void addMenuItem(MenuItemModel item) {
        menuItems.add(item);
    }
}
