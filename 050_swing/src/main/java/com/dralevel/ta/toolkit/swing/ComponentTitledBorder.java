/*
 * Draws an inner border shifted down so it runs through the middle of a title component, then
 * paints that component at the top left; the insets reserve room for the title's full height. The
 * title's painted bounds are kept in rect, which the optional container mouse listener reads to
 * turn clicks on the title into button clicks.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Border whose title is a component (a label, or a check box that switches the panel's content).
 * The title is painted over the top edge of the inner border; clicks on it are passed to it.
 */
public class ComponentTitledBorder implements Border {

    private static final int OFFSET = 5;

    private final Component comp;
    private final Border border;
    /**
     * Set only in paintBorder, so it stays empty, and clicks do nothing, until the border has been
     * painted once.
     */
    private final Rectangle rect = new Rectangle();

    /** A plain text title over an etched border. */
    public ComponentTitledBorder(String title) {
        // No container is passed, so this title gets no click forwarding.
        this(new JLabel(title), null, BorderFactory.createEtchedBorder());
    }

    public ComponentTitledBorder(Component comp, JComponent container, Border border) {
        this.comp = comp;
        this.border = border;
        if (container != null) {
            MouseAdapter forward = new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent me) {
                    // Only button titles respond; doClick fires their action listeners as a real
                    // click would.
                    if (rect.contains(me.getX(), me.getY()) && comp instanceof javax.swing.AbstractButton) {
                        ((javax.swing.AbstractButton) comp).doClick();
                    }
                }
            };
            container.addMouseListener(forward);
        }
    }

    public Component getTitleComponent() {
        return comp;
    }

    @Override
    public boolean isBorderOpaque() {
        return true;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Insets borderInsets = border.getBorderInsets(c);
        Insets insets = getBorderInsets(c);
        // Half the extra top space: with an inner top inset of 2 and a 20-pixel title, insets.top
        // is 20 and the inner border starts 9 pixels lower.
        int temp = (insets.top - borderInsets.top) / 2;
        border.paintBorder(c, g, x, y + temp, width, height - temp);
        Dimension size = comp.getPreferredSize();
        rect.setBounds(OFFSET, 0, size.width, size.height);
        if (c instanceof java.awt.Container) {
            SwingUtilities.paintComponent(g, comp, (java.awt.Container) c, rect);
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        Dimension size = comp.getPreferredSize();
        Insets insets = border.getBorderInsets(c);
        // The top inset grows to the title's height so content never sits under it; the other
        // sides keep the inner border's insets.
        insets.top = Math.max(insets.top, size.height);
        return insets;
    }
}
