/*
 * Drop-down toolbar button whose enabled state follows its action's isApplicable for the current
 * entity; it keeps the model it was built from.
 */
package com.dralevel.ta.client.core.ui.toolbar;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.client.core.ui.model.DropDownButtonModel;

/**
 * Toolbar drop-down button that keeps its model; its action is refreshed for the current entity.
 */
public class DropDownButton extends com.dralevel.ta.toolkit.swing.DropDownButton {

    private static final long serialVersionUID = 1L;

    private ButtonModel value;

    public DropDownButton(AbstractUIAction action, DropDownButtonModel model) {
        super();
        setAction(action);
        // setValue may later replace this with any ButtonModel.
        this.value = model;
    }

    public ButtonModel getValue() {
        return value;
    }

    public void setValue(ButtonModel value) {
        this.value = value;
    }

    /**
     * Requires the action set in the constructor to be an AbstractUIAction. setObject comes first
     * so that isApplicable sees the entity, and the tooltip text serves as the command.
     */
    public void updateUI(Object entityObject) {
        AbstractUIAction action = (AbstractUIAction) getAction();
        action.setObject(entityObject);
        setEnabled(action.isApplicable(entityObject, getToolTipText()));
    }
}
