/*
 * Toolbar button with a white background that keeps the ButtonModel it was built from. Any
 * TAFlatSVGIcon it is given is scaled by the configured toolbar factor, and buttons showing such
 * an icon get UI-scaled 5-pixel insets. updateUI enables or disables the button for an entity
 * object through its AbstractUIAction.
 */
package com.dralevel.ta.client.core.ui.toolbar;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.client.core.ui.action.AbstractUIAction;
import com.dralevel.ta.client.core.ui.model.ButtonModel;
import com.dralevel.ta.theme.svg.TAFlatSVGIcon;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ToolbarButton extends JButton {
    
    private static final long serialVersionUID = 85570088602820134L;
    
    private ButtonModel value;

    public ToolbarButton(AbstractUIAction action) {
        super(action);
        setBackground(Color.WHITE);
    }
    
    public ToolbarButton(AbstractUIAction action, ButtonModel value) {
        super(action);
        this.value = value;
        setBackground(Color.WHITE);
    }

    /**
     * @return the value
     */
    public ButtonModel getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(ButtonModel value) {
        this.value = value;
    }
    
    public void updateUI(Object entituObject) {
		Action action = this.getAction();
		if (action == null || !(action instanceof AbstractUIAction)) {
			return;
		}
		AbstractUIAction uiAction = (AbstractUIAction) action;
		uiAction.setObject(entituObject);
		// The tooltip text is the command passed to isApplicable, so changing a tooltip can change
		// whether the button is enabled.
		boolean isEnabled = uiAction.isApplicable(entituObject, this.getToolTipText());
		this.setEnabled(isEnabled);
	}
    
	@Override
	public void setIcon(Icon ico) {
		Icon ii = ico;
		if (ii instanceof TAFlatSVGIcon) {
			// Scaling is done here, so callers such as ToolbarManager.createToolbarButton get it
			// simply by calling setIcon.
			ii = ((TAFlatSVGIcon) ii).scale(BaseConfig.getScaleFactorToolbarIcon());
		}
		super.setIcon(ii);
	}

	@Override
	public Insets getInsets() {
		if (this.getIcon() instanceof TAFlatSVGIcon) {
			// UIScale.scale multiplies the insets by FlatLaf's user scale factor, for example 5
			// becomes 10 at a factor of 2.
			Insets ins = new Insets(5, 5, 5, 5);
			return UIScale.scale(ins);
		}
		return super.getInsets();
	}

}
