/*
 * Scroll pane showing an icon in a label held at the top of its view; setIcon also repositions
 * both scroll bars.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class ImageScroller extends JScrollPane {

    private static final long serialVersionUID = 5781314881189943585L;

    private JLabel lblPicture = null;

    public JLabel getLblPicture() {
        return lblPicture;
    }

    public ImageScroller() {
        JPanel p = new JPanel(new BorderLayout());
        lblPicture = new JLabel();
        p.add(lblPicture, BorderLayout.PAGE_START);
        super.getViewport().add(p);
    }

    public void setIcon(Icon icon) {
        lblPicture.setIcon(icon);

        if (icon != null) {
            JScrollBar vsb = super.getVerticalScrollBar();
            JScrollBar hsb = super.getHorizontalScrollBar();
            // The scroll bar model clamps the value, so the icon height scrolls to the bottom when
            // it exceeds the range; a 500-pixel-wide icon sets the horizontal bar to 50.
            vsb.setValue(icon.getIconHeight());
            hsb.setValue(icon.getIconWidth() / 10);
        }
    }
}
