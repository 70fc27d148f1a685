/*
 * Adapts a list of row objects of type T to a Swing DefaultTableModel: rows sit directly in
 * dataVector, and subclasses turn a row object into cell values in getValueAt. Column types and
 * editability come from arrays set after construction, indexed by column.
 */
package com.dralevel.ta.model.swing.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public abstract class AbstractTableModel<T> extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    protected Class<?>[] headersClass;
    boolean[] canEdits;

    public AbstractTableModel(List<T> datas, String[] columnNames) {
        // Copies the list into a new Vector, so later changes to datas do not reach the table.
        this.dataVector = new Vector<T>(datas);
        this.columnIdentifiers = new Vector<String>(Arrays.asList(columnNames));
        fireTableDataChanged();
    }

    @Override
    public abstract Object getValueAt(int row, int column);

    @Override
    public boolean isCellEditable(int row, int column) {
        // Without an editability array every cell is read-only; otherwise it needs one entry per
        // column.
        if (canEdits == null || canEdits.length == 0)
            return false;
        return canEdits[column];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Needs setHeadersClass called first, with an entry for each column index.
        return headersClass[columnIndex];
    }

    public void setHeadersClass(Class<?>[] headersClass) {
        this.headersClass = headersClass;
    }

    public void setEditAble(boolean[] canEdits) {
        this.canEdits = canEdits;
    }

    public void addRequests(List<T> datas) {
        this.dataVector.addAll(datas);
        fireTableDataChanged();
    }

    @SuppressWarnings("unchecked")
    public List<T> getDatas() {
        // Returns a copy, so changing the returned list leaves the rows untouched.
        return new ArrayList<T>((Vector<T>) dataVector);
    }

    @SuppressWarnings("unchecked")
    public T getRow(int row) {
        return (T) dataVector.get(row);
    }

    public void remove(T obj) {
        if (dataVector.contains(obj))
            dataVector.remove(obj);
    }

}
