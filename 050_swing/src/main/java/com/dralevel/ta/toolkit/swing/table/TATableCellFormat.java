/*
 * Mutable holder with three independent properties, all null until set; nothing here applies them
 * to a table.
 */
package com.dralevel.ta.toolkit.swing.table;

import java.awt.Color;
import java.awt.Font;

/**
 * Look of one highlighted table cell: background, foreground and font (null keeps the table's).
 */
public class TATableCellFormat {

    private Color background;
    private Color foreground;
    private Font font;

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
