/*
 * Draws a table column header as a checkbox and, when that header is clicked, writes one boolean
 * into every model row of the target column. The header value of that column stores the state as
 * one of three strings. The click listener flips it between selected and deselected.
 * updateStatusBtn lets callers sync it from the rows. getTableCellRendererComponent reads it to
 * set this checkbox and paints it through CheckBoxIcon on the default header label.
 */
package com.dralevel.ta.toolkit.swing.checkbox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class CheckBoxHeader extends JCheckBox implements TableCellRenderer {
  private static final long serialVersionUID = -9051820654320645685L;
  /**
   * The click handler, updateStatusBtn and the renderer all read and write these strings as the
   * column's header value.
   */
  private static final String SELECTED = "selected";
  private static final String DESELECTED = "";
  private static final String INDETERMINATE = "indeterminate";
  private JTableHeader header = null;
  /**
   * This is a model index, converted to a view index on each use, so the header follows the column
   * after it is reordered.
   */
  private final int targetColumnIndex;

  public CheckBoxHeader(JTableHeader header, final int targetColumnIndex) {
    setHorizontalAlignment(SwingConstants.RIGHT);
    setEnabled(true);
    setOpaque(false);
    this.header = header;
    this.targetColumnIndex = targetColumnIndex;
    header.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        JTableHeader header = (JTableHeader) e.getSource();
        JTable table = header.getTable();
        // An empty or disabled table ignores clicks, and the renderer then shows a disabled box.
        if (table.getRowCount() <= 0 || !table.isEnabled()) {
          return;
        }
        TableColumnModel columnModel = table.getColumnModel();
        int vci = columnModel.getColumnIndexAtX(e.getX());
        int mci = table.convertColumnIndexToModel(vci);
        if (mci == targetColumnIndex) {
          TableColumn column = columnModel.getColumn(vci);
          Object v = column.getHeaderValue();
          // Only the deselected value turns rows on; any other value turns them off. For example,
          // a click while indeterminate clears every row.
          boolean b = DESELECTED.equals(v) ? true : false;
          TableModel m = table.getModel();
          // The loop walks model rows, so rows hidden by a sorter or filter are set as well.
          for (int i = 0; i < m.getRowCount(); i++) {
            m.setValueAt(b, i, mci);
          }
          column.setHeaderValue(b ? SELECTED : DESELECTED);
          header.repaint();
        }
      }
    });
    // The header must already belong to a table, because its column model is read here to start
    // the column unchecked.
    JTable table = header.getTable();
    TableColumnModel columnModel = table.getColumnModel();
    TableColumn column = columnModel.getColumn(table.convertColumnIndexToView(targetColumnIndex));
    column.setHeaderValue(DESELECTED);
    header.repaint();
  }
  public void updateStatusBtn(boolean selected, boolean indeterminate) {
    JTable table = header.getTable();
    TableColumnModel columnModel = table.getColumnModel();
    TableColumn column = columnModel.getColumn(table.convertColumnIndexToView(targetColumnIndex));
    // Indeterminate takes priority over selected.
    if (indeterminate)
     {
      column.setHeaderValue(INDETERMINATE);
    }
    else if (!selected) {
      column.setHeaderValue(DESELECTED);
    }
    else {
      column.setHeaderValue(SELECTED);
    }
    header.repaint();
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
    // Passing an empty string keeps the default header styling but draws no text, so the label
    // shows only the icon.
    JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    boolean indeterminate = false;
    if (value instanceof String) {
      if (SELECTED.equals(value)) {
        setSelected(true);
        setEnabled(true);
      }
      else if (DESELECTED.equals(value)) {
        setSelected(false);
        setEnabled(true);
      }
      else if (INDETERMINATE.equals(value)) {
        setSelected(true);
        setEnabled(false);
        indeterminate = true;
      }
    }
    else { // default
      setSelected(true);
      setEnabled(false);
    }
    // This overrides the value-based state above.
    if( table.getRowCount() <= 0) {
      setSelected(false);
      setEnabled(false);
    }
    label.setIcon(new CheckBoxIcon(this, indeterminate));

    // A height over 1000 becomes 28, and a width of 32 or less becomes 32; for example, 20x18
    // becomes 32x18.
    if (label.getPreferredSize().height > 1000) {
      label.setPreferredSize(new Dimension(0, 28));
    }
    if (label.getPreferredSize().width <= 32) {
      label.setPreferredSize(new Dimension(32, label.getPreferredSize().height));

    }
    return label;
  }

  public JTableHeader getHeader() {
    return header;
  }
}
