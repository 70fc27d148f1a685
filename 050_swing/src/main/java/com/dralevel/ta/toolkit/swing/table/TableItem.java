package com.dralevel.ta.toolkit.swing.table;

/**
 * A value at a cell of a sheet in imported table data
 *
 */
public class TableItem implements Comparable<TableItem> {

    private String sheetName;
    private int row;
    private int column;
    private String value;

    public TableItem(String sheet, int r, int c, String value) {
        this.sheetName = sheet;
        this.row = r;
        this.column = c;
        this.value = value;
    }

    public String getSheetName() {
        return sheetName;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }

    public void setSheetName(String sheet) {
        this.sheetName = sheet;
    }

    public void setRow(int r) {
        this.row = r;
    }

    public void setColunm(int c) {
        this.column = c;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Orders by sheet name only, so items on the same sheet compare equal whatever their row,
     * column or value.
     */
    @Override
    public int compareTo(TableItem other) {
        return this.sheetName.compareTo(other.getSheetName());
    }

    /**
     * The column letters run A to Z, then AA, AB and so on, and the row is 1-based. For example, c 2 and r 0 give
     * "C1".
     */
    public String formatAddress(int c, int r) {
        String result = "";
        int n = c;
        do {
            result = Character.toString((char) (n % 26 + 'A')) + result;
            n = n / 26 - 1;
        } while (n >= 0);
        result = result + Integer.toString(r + 1);
        return result;
    }
}
