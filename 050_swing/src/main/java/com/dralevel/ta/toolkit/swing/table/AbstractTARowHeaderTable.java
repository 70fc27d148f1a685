/*
 * An abstract JTable subclass whose only constructor hands the given model to JTable.
 */
package com.dralevel.ta.toolkit.swing.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class AbstractTARowHeaderTable extends JTable {

    private static final long serialVersionUID = 1L;

    public AbstractTARowHeaderTable(TableModel tableModel) {
        super(tableModel);

    }

}
