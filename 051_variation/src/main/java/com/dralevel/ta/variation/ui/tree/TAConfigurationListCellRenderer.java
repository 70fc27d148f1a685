/*
 * List cell renderer that swaps a configuration for its name before the default renderer draws it.
 */
package com.dralevel.ta.variation.ui.tree;

import com.dralevel.ta.model.configuration.TAAbstractConfiguration;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a configuration in a list or combo box by its name (nothing for a nameless one).
 */
public class TAConfigurationListCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        Object shown = value;
        // Other values, such as plain strings, reach the default renderer unchanged.
        if (value instanceof TAAbstractConfiguration) {
            String name = ((TAAbstractConfiguration) value).getName();
            shown = name == null ? "" : name;
        }
        // Returns the renderer itself, set up with the substituted value and the list's selection
        // colours.
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
