/*
 * Declares the contract that table subclasses must implement on top of JTable. This covers an
 * edit-mode flag, the latest row and column, a content-changed flag that can be set, read and
 * reset, and per-cell formats applied singly or from a map keyed by string. It also covers
 * last-used row and column queries, name-existence checks within a sheet table (optionally
 * skipping one row), and three section boundary row queries. The constructor only passes the model
 * to JTable, and no behaviour is implemented here.
 */
package com.dralevel.ta.toolkit.swing.table;

import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class AbstractTATable extends JTable {

    private static final long serialVersionUID = 1L;

    public AbstractTATable(TableModel tableModel) {
        super(tableModel);

    }

    public abstract void setEditTable(boolean editted);

    public abstract boolean isEditTable();

    public abstract int getLastestColumn();

    public abstract void setLastestColumn(int column);

    public abstract void setCellFormatForHighlight(int row, int column, TATableCellFormat cellFormat);

    public abstract void setTableCellsProperties(Map<String, TATableCellFormat> tableCellsProperties);

    public abstract boolean isContentChanged();

    public abstract void resetContentChanged();

    public abstract int getLastestRow();

    public abstract void setLastestRow(int row);

    public abstract int getLastUsedRow();

    public abstract boolean isEmptyRow(int row);
    
    public abstract int getLastUsedColumn(int row);
    public abstract void setContentChanged(boolean contentChanged);
    
	public abstract boolean isNameExists(String name, String sheetTableName);
	
	public abstract boolean isNameExistsExceptRow(String name, String sheetTableName, int rowException);
	
	public abstract int firstRowTestCaseOrInitialSection();
	
	public abstract int firstRowTestCaseSection();
	
	public abstract int lastRowFinalSection();
}
