/*
 * One text-area instance is reused for every cell, taking colors and font from the table on each
 * call.
 */
package com.dralevel.ta.toolkit.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows the value on several wrapped lines.
 */
public class TAMultilineTableCellRenderer extends JTextArea implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public TAMultilineTableCellRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setFont(table.getFont());
        // Null shows as empty text; the table's row height is never changed here, so lines past it
        // are cut off.
        setText(value == null ? "" : value.toString());
        return this;
    }
}
