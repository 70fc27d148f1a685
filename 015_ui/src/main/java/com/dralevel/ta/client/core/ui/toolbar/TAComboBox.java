/*
 * Toolbar combo box that keeps its model and enables itself by its action's isApplicable for the
 * current entity.
 */
package com.dralevel.ta.client.core.ui.toolbar;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.client.core.ui.model.ComboBoxModel;

import javax.swing.JComboBox;

/**
 * Toolbar combo box that keeps its model; its action is refreshed for the current entity.
 */
public class TAComboBox extends JComboBox<String> {

    private static final long serialVersionUID = 1L;

    /**
     * Final, so unlike in DropDownButton the model cannot be replaced.
     */
    private final ComboBoxModel value;

    public TAComboBox(ComboBoxModel model) {
        this.value = model;
    }

    public ButtonModel getValue() {
        return value;
    }

    public void updateUI(Object entityObject) {
        // Without an AbstractUIAction, for example when no action is set, the box's enabled state
        // is left as it is.
        if (getAction() instanceof AbstractUIAction) {
            AbstractUIAction action = (AbstractUIAction) getAction();
            action.setObject(entityObject);
            setEnabled(action.isApplicable(entityObject, getToolTipText()));
        }
    }
}
