/*
 * Delegates painting and size to the look and feel's check box icon, read once at construction,
 * and paints it with the given check box as the component so that box's state decides the look.
 */
package com.dralevel.ta.toolkit.swing.checkbox;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Icon that paints a check box as the look and feel draws it; in the indeterminate state a dash
 * is drawn over it.
 */
public class CheckBoxIcon implements Icon {

    private final JCheckBox check;
    private final boolean indeterminate;
    private final Icon icon = UIManager.getIcon("CheckBox.icon");

    public CheckBoxIcon(JCheckBox check, boolean indeterminate) {
        this.check = check;
        this.indeterminate = indeterminate;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (icon != null) {
            icon.paintIcon(check, g, x, y);
        }
        if (indeterminate) {
            int h = getIconHeight();
            g.setColor(check.getForeground());
            // A 2-pixel dash near the middle, 3 pixels in from each side: on a 13-pixel icon it
            // covers rows 5 and 6 and is 7 pixels wide.
            g.fillRect(x + 3, y + h / 2 - 1, getIconWidth() - 6, 2);
        }
    }

    @Override
    public int getIconWidth() {
        return icon != null ? icon.getIconWidth() : 13;
    }

    @Override
    public int getIconHeight() {
        return icon != null ? icon.getIconHeight() : 13;
    }
}
