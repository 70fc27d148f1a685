/*
 * Button model that also keeps the menu groups of its drop-down. They are filled through the live
 * list that getSubMenuGroups returns.
 */
package com.dralevel.ta.client.core.ui.model;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar button that opens a menu built from its groups.
 */
public class DropDownButtonModel extends ButtonModel {

    private final List<MenuGroupModel> subMenuGroups = new ArrayList<MenuGroupModel>();

    public DropDownButtonModel(AbstractUIAction action, String name, String text) {
        super(action, name, text);
    }

    public List<MenuGroupModel> getSubMenuGroups() {
        return subMenuGroups;
    }
}
