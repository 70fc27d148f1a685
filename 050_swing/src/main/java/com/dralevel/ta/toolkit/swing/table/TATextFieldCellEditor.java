/*
 * Edits a table cell in a bordered text field with keyboard navigation and its own undo history.
 * getTableCellEditorComponent stores the table, row and column, loads the cell text selected and
 * starts a fresh UndoManager. Enter commits and moves down, and Tab commits and moves right,
 * wrapping to the next row and appending a row after the last cell. A document listener feeds each
 * text edit into whichever UndoManager the undo field holds, and Ctrl+Z and Ctrl+Y undo and redo
 * through it. The committed value is the trimmed text.
 */
package com.dralevel.ta.toolkit.swing.table;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.toolkit.swing.TAFixedSizeFilter;
import com.dralevel.ta.toolkit.swing.TATextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.LineBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class TATextFieldCellEditor extends AbstractCellEditor implements TableCellEditor {
    private static final long serialVersionUID = -3565286106179765504L;

    /**
     * These three fields hold the cell from the latest getTableCellEditorComponent call, and the
     * Enter and Tab actions use them to choose the next cell.
     */
    private JTable table = null;
    private int row = 0;
    private int col = 0;

    protected JTextField textField = new TATextField();
    /**
     * With the default of 2, a mouse needs a double click to start editing.
     */
    protected int clickCountToStart = 2;

    /**
     * The field is replaced at construction and at each edit start. The listener and the undo and
     * redo actions read the field at the moment they run, so they always use the current manager.
     */
    public UndoManager undo = new UndoManager();

    private int maxSize;

    public TATextFieldCellEditor(int mSize) {
        maxSize = mSize;

        textField.setBorder(new LineBorder(Color.BLACK));

        // TAB ACTION
        Action tabAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                doTabAction();
            }
        };
        // ENTER ACTION
        Action enterAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Commits the value first, then selects the cell one row down in the same column.
                stopCellEditing();
                if (table != null)
                    table.changeSelection(row + 1, col, false, false);
            }
        };

        // ADD ACTION
        textField.registerKeyboardAction(enterAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_FOCUSED);
        // This binding only moves the selection, and registerTabAction can swap it for one that
        // also starts editing.
        textField.registerKeyboardAction(tabAction, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
                JComponent.WHEN_FOCUSED);

        // UNDO ACTIONS
        Document doc = textField.getDocument();
        undo = new UndoManager();
        // record document edits in the current UndoManager
        doc.addUndoableEditListener(new UndoableEditListener() {
            @Override
            public void undoableEditHappened(UndoableEditEvent evt) {
                undo.addEdit(evt.getEdit());
            }
        });

        // Create an undo action and add it to the text component
        textField.getActionMap().put("Undo", new AbstractAction("Undo") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (undo.canUndo()) {
                        undo.undo();
                    }
                } catch (CannotUndoException ex) {
                    Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ui.component.grid.TATextFieldCellEditor");
                    logger.error("actionPerformed(..). Caused by:", ex);
                }
            }
        });

        // Bind the undo action to ctl-Z
        textField.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");

        // Create a redo action and add it to the text component
        textField.getActionMap().put("Redo", new AbstractAction("Redo") {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (undo.canRedo()) {
                        undo.redo();
                    }
                } catch (CannotRedoException ex) {
                    Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ui.component.grid.TATextFieldCellEditor");
                    logger.error("actionPerformed(..). Caused by:", ex);
                }
            }
        });

        // Bind the redo action to ctl-Y
        textField.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");

        // LIMIT SIZE
        AbstractDocument document = (AbstractDocument) textField.getDocument();
        // Every change to the text, including the setText that loads a cell, goes through this
        // filter, which is built from maxSize.
        document.setDocumentFilter(new TAFixedSizeFilter(maxSize));
    }

    @Override
    public Object getCellEditorValue() {
        // Leading and trailing spaces are dropped, so "  abc " commits as "abc".
        return textField.getText().trim();
    }

    public int getClickCountToStart() {
        return clickCountToStart;
    }

    public void setClickCountToStart(int clickCountToStart) {
        this.clickCountToStart = clickCountToStart;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Keyboard and other non-mouse events start editing at once, while mouse events need at
        // least clickCountToStart clicks.
        return (!(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= clickCountToStart);
    }

    // text component
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // A null cell value loads as empty text.
        String text = (value != null) ? value.toString() : "";
        if (table != null) {
            this.table = table;
            this.row = row;
            col = column;
        }
        textField.setText(text);
        // Selecting all the text lets the first keystroke replace the old value.
        textField.selectAll();
        textField.setFont(table.getFont());
        textField.setBackground(Color.WHITE);
        textField.setForeground(Color.BLACK);

        // The manager is replaced after setText, so loading the value is not an undoable step.
        // Ctrl+Z also cannot reach text from a previously edited cell.
        undo = new UndoManager();
        return textField;
    }

    /*
     * select next cell when pressing Tab button
     */
    @SuppressWarnings("unchecked")
    private void doTabAction() {
        // Stops editing before moving, so the value is stored at the old row and column.
        stopCellEditing();
        if (table == null) {
            return;
        }

        // Worked example for a 3-row, 4-column table: Tab from (1, 2) selects (1, 3), Tab from (1,
        // 3) selects (2, 0), and Tab from (2, 3) appends an empty row and selects (3, 0).
        // Appending requires the model to be a DefaultTableModel.
        if (col == table.getColumnCount() - 1) {
            if (row == table.getRowCount() - 1) {
                ((DefaultTableModel) table.getModel()).addRow(new Vector<String>());
                table.changeSelection(row + 1, 0, false, false);
            } else
                table.changeSelection(row + 1, 0, false, false);
        } else
            table.changeSelection(row, col + 1, false, false);
    }

    // register text fields' tab key action
    public void registerTabAction() {
        // Unlike the constructor's Tab action, this one also calls editCellAt on the newly
        // selected cell, so the user can keep typing through the row.
        Action tabAction = new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent evt) {
                doTabAction();
                // start editing the newly selected cell
                table.editCellAt(table.getSelectedRow(), table.getSelectedColumn());
            }
        };
        // Removing the old Tab binding first leaves only this action on the key.
        textField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        textField.registerKeyboardAction(tabAction, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
                JComponent.WHEN_FOCUSED);
    }
}
