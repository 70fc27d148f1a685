/*
 * Colours result counts in a table by column. On each render it finds the passed, failed,
 * warnings, errors and ignored-fails columns by header caption in tableInfor. In those columns a
 * positive integer is drawn green, red, orange or pink, and zero or a negative integer is drawn
 * black. Other columns are always black, and a selected cell is always white.
 */
package com.dralevel.ta.toolkit.swing.table;

import com.dralevel.ta.common.message.FieldsCaptionConst;
import com.dralevel.ta.core.utils.CoreUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A renderer to change color for table cell
 * 
 *
 */
public class ResultTableCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 7012591281858396288L;
    private static final Color GREEN = new Color(63, 204, 0);
    private static final Color RED = new Color(255, 0, 0);
    private static final Color ORANGE = new Color(255, 145, 0);
    private static final Color PINK = new Color(255, 105, 180);
    /**
     * Header captions are looked up in this table, not in the table passed to each render call, so
     * both must use the same column order for the colours to land on the right cells.
     */
    private JTable tableInfor;
    
    public ResultTableCellRenderer(JTable tableInfor) {
        this.tableInfor = tableInfor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The columns are resolved on every render, so renaming or moving a header changes the
        // colouring at once. A caption that is absent gives -1, which matches no rendered column.
        int passedCol = getColumnIndex(FieldsCaptionConst.CAP_PASSED);
        int failedCol = getColumnIndex(FieldsCaptionConst.CAP_FAILED);
        int warningsCol = getColumnIndex(FieldsCaptionConst.CAP_WARNINGS);
        int errorsCol = getColumnIndex(FieldsCaptionConst.CAP_ERRORS);
        int ignoreFails = getColumnIndex(FieldsCaptionConst.CAP_IGNORED_FAILS);
        
        if (column != passedCol && column != failedCol && column != warningsCol && column != errorsCol
                && column != ignoreFails) {
            c.setForeground(Color.BLACK);
        } else {
            Color color = Color.BLACK;
            if (column == passedCol) {
                color = GREEN;
            } else if (column == failedCol) {
                color = RED;
            } else if (column == warningsCol || column == errorsCol) {
                color = ORANGE;
            } else if (column == ignoreFails) {
                color = PINK;
            }
            
            // A value that is not an integer keeps the foreground set by the default renderer.
            // Worked example: "3" in the failed column is drawn red, and "0" is drawn black.
            boolean isInt = CoreUtils.isInteger(table.getValueAt(row, column).toString());
            if (isInt) {
                int number = CoreUtils.toInteger(table.getValueAt(row, column).toString());
                if (number > 0) {
                    c.setForeground(color);
                } else {
                    c.setForeground(Color.BLACK);
                }
            }
        }
        // Selection is checked last, so white text overrides any count colour on the selection
        // background.
        if (isSelected) {
            c.setForeground(Color.WHITE);
        }

        return c;
    }

    /**
     * get column index with giving column name
     * 
     * @param header
     *            column name.
     * @return index which is found if the column name exist else return -1
     */
    private int getColumnIndex(String header) {
        // The comparison ignores case, and the first matching column wins.
        for (int i = 0; i < tableInfor.getColumnCount(); i++) {
            String colHeader = (String) tableInfor.getColumnModel().getColumn(i).getHeaderValue();
            if (colHeader.equalsIgnoreCase(header)) {
                return i;
            }
        }
        return -1;
    }
}
