/*
 * Swing toolbar with zero insets whose updateUI passes an entity object to each child
 * DropDownButton, TAComboBox or ToolbarButton so each can refresh itself; other children, such as
 * separators, are skipped.
 */
package com.dralevel.ta.client.core.ui.toolbar;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JToolBar;

public class TAToolBar extends JToolBar {

	private static final long serialVersionUID = -2638680303351652907L;

	public void updateUI(Object entityObject) {
		Component[] components = this.getComponents();
		if (components == null || components.length == 0) {
			return;
		}
		for (Component component : components) {
			if (component instanceof DropDownButton) {
				DropDownButton dropDownButton = (DropDownButton) component;
				dropDownButton.updateUI(entityObject);
			} else if (component instanceof TAComboBox) {
				TAComboBox comboBox = (TAComboBox) component;
				comboBox.updateUI(entityObject);
			} else if (component instanceof ToolbarButton) {
				ToolbarButton button = (ToolbarButton) component;
				button.updateUI(entityObject);
			}
		}
	}

	@Override
    public Insets getInsets() {
		// A new zero Insets is returned on every call, so the toolbar adds no padding around its
		// children.
		return new Insets(0, 0, 0, 0);
	}
}
