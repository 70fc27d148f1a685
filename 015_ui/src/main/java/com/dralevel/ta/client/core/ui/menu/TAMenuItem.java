/*
 * A Swing menu item that keeps the MenuItemModel it was built from and refreshes itself against a
 * selected entity object. updateUI hands that object to the item's AbstractUIAction and takes the
 * caption and icon from the model. It then enables the item only when the action reports itself
 * applicable, and when no disabled icon exists the normal SVG icon is shown instead.
 */
package com.dralevel.ta.client.core.ui.menu;

import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.MenuItemModel;
import com.dralevel.ta.theme.svg.TAFlatSVGIcon;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import org.apache.commons.lang.StringUtils;

public class TAMenuItem extends JMenuItem {
    private static final long serialVersionUID = 2376941604546353918L;

    private MenuItemModel value;

    public TAMenuItem() {
        super();
    }

    /**
     * @param action
     * @param value
     */
    public TAMenuItem(AbstractUIAction action , MenuItemModel value) {
        super(action);
        this.value = value;
    }

    /**
     * @return the value
     */
    public MenuItemModel getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(MenuItemModel value) {
        this.value = value;
    }

	@Override
	public Icon getDisabledIcon() {
		Icon disabledIcon = super.getDisabledIcon();
		// When the superclass yields no disabled icon and the icon is a TAFlatSVGIcon, the same
		// icon is returned so a disabled item still shows one.
		if (disabledIcon == null && getIcon() instanceof TAFlatSVGIcon) {
			disabledIcon = getIcon();
		}
		return disabledIcon;
	}
   
    /**
     * Items whose action is not an AbstractUIAction are left untouched. Otherwise value must be
     * set, and the no-argument constructor leaves it null, so call setValue before this.
     */
    public void updateUI(Object entityObject) {
        Action action = getAction();
        if (!(action instanceof AbstractUIAction)) {
            return;
        }
        AbstractUIAction uiAction = (AbstractUIAction) action;
        uiAction.setObject(entityObject);
        // The base MenuItemModel returns its stored caption here whatever the current text is. The
        // icon below is replaced only when this caption is non-blank and the icon differs by
        // reference.
        String updatedCaption = value.getUpdatedCaption(entityObject, getText());
        if (StringUtils.isNotBlank(updatedCaption)) {
            this.setText(updatedCaption);
            if (this.getIcon() != value.getIcon()) {
                this.setIcon(value.getIcon());
            }
        }
        // fall back to the displayed text when no action command is set
        String actionCommand = value.getActionCommand();
        if (StringUtils.isBlank(actionCommand)) {
            actionCommand = this.getText();
        }
        boolean isEnabled = uiAction.isApplicable(entityObject, actionCommand);
        this.setEnabled(isEnabled);
    }
    
}
