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
     * The column letter comes from c % 26 and the row is 1-based. For example, c 2 and r 0 give
     * "C1".
     */
    public String formatAddress(int c, int r) {
        String result = "";
        result = Character.toString((char) ((int) (c % 26) + (int) 'A')) + Integer.toString(r + 1) + result;
        return result;
    }
}
