/*
 * Base class holding the fixed action and the changeable icon that menu and button models share.
 */
package com.dralevel.ta.client.core.ui.model;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;

import javax.swing.Icon;

/**
 * Common part of the menu and toolbar models: the action and an optional icon.
 */
public class BaseUIModel {

    private final AbstractUIAction action;
    /**
     * Protected so subclasses can set it directly. MenuManager treats null as no icon.
     */
    protected Icon icon;

    public BaseUIModel(AbstractUIAction action) {
        this.action = action;
    }

    public AbstractUIAction getAction() {
        return action;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
