/*
 * A DefaultTableModel subclass whose constructor creates a rowCount by columnCount grid.
 * Subclasses must supply a getter and setter for a disabled-row count and a way to fire an
 * UndoableEdit.
 */
package com.dralevel.ta.toolkit.swing.table;

import javax.swing.table.DefaultTableModel;
import javax.swing.undo.UndoableEdit;

public abstract class AbstractTATableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    public AbstractTATableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public abstract void setNumberRowDisable(int numberRowDisable);

    public abstract int getNumberRowDisable();

    public abstract void fireUndoableEdit(UndoableEdit edit);
}
