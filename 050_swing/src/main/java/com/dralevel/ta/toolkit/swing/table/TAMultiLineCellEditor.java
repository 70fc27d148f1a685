/*
 * Shows the cell value in a wrapping text area inside a scroll pane and returns the typed text as
 * the new value.
 */
package com.dralevel.ta.toolkit.swing.table;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that edits the value in a wrapped, scrollable text area.
 */
public class TAMultiLineCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTextArea textArea = new JTextArea();
    private final JScrollPane scrollPane = new JScrollPane(textArea);

    public TAMultiLineCellEditor() {
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
    }

    @Override
    public Object getCellEditorValue() {
        // Always a String, whatever type the cell held before.
        return textArea.getText();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        textArea.setFont(table.getFont());
        // The single text area is reused; each edit overwrites its text, with null shown as empty.
        textArea.setText(value == null ? "" : value.toString());
        return scrollPane;
    }
}
