/*
 * Label previewing a font by showing the font's name in it, blue on white, centred.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class JFontPreview extends JLabel {

    private static final long serialVersionUID = 1L;

    public JFontPreview(Font f) {
        // JLabel is transparent by default, so without this the white background would not be
        // painted.
        setOpaque(true);
        setBackground(Color.WHITE);
        setForeground(Color.BLUE);
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);
    }

    /**
     * Shows the font's name rendered in that font.
     */
    public void updateFont(Font font) {
        setFont(font);
        setText(font.getName());
        repaint();
    }

}
