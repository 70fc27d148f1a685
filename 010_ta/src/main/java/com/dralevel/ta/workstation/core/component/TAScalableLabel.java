/*
 * JLabel whose font follows the FlatLaf user scale factor: updateScale unscales the size by the
 * factor last applied, rescales it by the current one, and skips work when the factor is
 * unchanged, so repeated calls never compound.
 */
package com.dralevel.ta.workstation.core.component;

import com.formdev.flatlaf.util.UIScale;

import java.awt.Font;

import javax.swing.JLabel;

public class TAScalableLabel extends JLabel {

    private static final long serialVersionUID = 5810502756332989694L;

    private float scaleFactor = 1.0f;

    public TAScalableLabel() {
        super();
    }

    public TAScalableLabel(String text) {
        super(text);
    }

    public void updateScale() {
        if (scaleFactor != UIScale.getUserScaleFactor()) {
            Font hdrFont = getFont();
            float newSize = UIScale.scale(Math.round(hdrFont.getSize() / scaleFactor));
            setFont(hdrFont.deriveFont(newSize));
            scaleFactor = UIScale.getUserScaleFactor();
        }
    }
}
