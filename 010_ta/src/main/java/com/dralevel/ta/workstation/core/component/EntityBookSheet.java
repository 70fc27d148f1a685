/*
 * Table view that shows a book line by line, with a two-column row header. The constructor shares
 * the sheet's selection model with the header, hooks selection changes and mouse presses to a
 * focus update, and then calls reload. reload splits each line into cells and pads every row to
 * the widest line. Breakpoint marks are read from the debugger each time a header cell is drawn,
 * and prepareRenderer paints the debugger's current row. Most Editor and TAComponent members
 * return fixed neutral values: no-ops, false, 0, null or empty collections.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.actions.ActionDefinition;
import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.DataSet;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.common.model.testmodules.TestStepDefinition;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.toolkit.swing.table.AbstractTARowHeaderTable;
import com.dralevel.ta.toolkit.swing.table.AbstractTATable;
import com.dralevel.ta.toolkit.swing.table.AbstractTATableModel;
import com.dralevel.ta.toolkit.swing.table.AbstractTAUndoManager;
import com.dralevel.ta.toolkit.swing.table.TATableCellFormat;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.MarkKnownBugManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.undo.UndoableEdit;

/**
 * The sheet of a book (test module): its text file's lines, one row per line (row r is the line the
 * debugger counts as r + 1), cells split at tabs; read-only. The row header shows the line number
 * and the breakpoint of the line in the book server's debugger (ENABLED_MARK or DISABLED_MARK);
 * the debugger's current row is highlighted. Selecting or clicking a row makes the book the focus
 * entity, so the menus follow the selection.
 */
public class EntityBookSheet extends AbstractTATable implements Editor {

    private static final long serialVersionUID = 1L;

    /**
     * Public so other code can compare header values with it. RowHeaderModel.getValueAt returns it
     * for an enabled breakpoint.
     */
    public static final String ENABLED_MARK = "\u25CF";

    /**
     * Returned by RowHeaderModel.getValueAt for a breakpoint that exists but is disabled.
     */
    public static final String DISABLED_MARK = "\u25CB";

    /**
     * Background of the highlighted row. Selected rows keep the selection colour instead, as
     * prepareRenderer shows.
     */
    private static final Color HIGHLIGHT = new Color(255, 240, 150);

    /**
     * Fixed for the sheet's lifetime. It serves as the focus entity, the contained entity, and the
     * source of the tab text and tooltip.
     */
    private final EntityBook book;
    /**
     * Field initializers run in order after super(...) returns, so this model exists before
     * rowHeader below is built on it.
     */
    private final RowHeaderModel rowHeaderModel = new RowHeaderModel();
    private final AbstractTARowHeaderTable rowHeader = new AbstractTARowHeaderTable(rowHeaderModel) {
        private static final long serialVersionUID = 1L;
    };
    /**
     * -1 means no row is highlighted, because no row has index -1.
     */
    private int highlightRow = -1;
    /**
     * Only stored and returned here. It stays -1 until setCallStackLine is called.
     */
    private int callStackLine = -1;

    public EntityBookSheet(EntityBook book) {
        // The model is created for the superclass constructor. At that point the fields of this
        // class, book included, are still null.
        super(new SheetModel());
        this.book = book;
        // With one shared selection model, clicking a line number selects the same sheet row, and
        // the other way round.
        rowHeader.setSelectionModel(getSelectionModel());
        // Keeps keyboard focus on the sheet instead of the header.
        rowHeader.setFocusable(false);
        DefaultTableCellRenderer marks = new DefaultTableCellRenderer();
        marks.setForeground(Color.RED.darker());
        // Column 1 holds the marks, and its own renderer draws them in a darker red.
        rowHeader.getColumnModel().getColumn(1).setCellRenderer(marks);
        rowHeader.getColumnModel().getColumn(0).setPreferredWidth(36);
        rowHeader.getColumnModel().getColumn(1).setPreferredWidth(16);
        // The viewport width matches the two column widths: 36 + 16 = 52.
        rowHeader.setPreferredScrollableViewportSize(new Dimension(52, 0));
        getSelectionModel().addListSelectionListener(e -> {
            // Skips the intermediate events of a selection that is still being dragged, so the
            // focus is set once for each finished selection.
            if (!e.getValueIsAdjusting()) {
                focusBook();
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Also sets the focus on a press, which covers clicks on a row that is already
                // selected and so fires no selection event.
                focusBook();
            }
        });
        // Runs last, once book and the row header are in place, because reload reads book and
        // clears the header's values.
        reload();
    }

    /** Makes the book the focus entity, so the menus and buttons follow the sheet's selected row. */
    private void focusBook() {
        // Does nothing while no AppContext is installed. With WSAppContext, the call also makes
        // the book the focus object and updates the UI for it.
        if (AppContext.getContext() != null) {
            AppContext.getContext().setFocusEntity(book);
        }
    }

    /** Line number and breakpoint mark of each row; a value set on the mark column shows where no breakpoint is. */
    private final class RowHeaderModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        /**
         * Values set through setValueAt, keyed by row only. A breakpoint for the row always takes
         * precedence over them, and reload clears them all.
         */
        private final Map<Integer, Object> values = new HashMap<Integer, Object>();

        /**
         * book is checked because this model is built during field initialization, before the
         * constructor assigns book. After that the count follows the sheet's own row count.
         */
        @Override public int getRowCount() { return book == null ? 0 : EntityBookSheet.this.getRowCount(); }
        @Override public int getColumnCount() { return 2; }
        /**
         * Both header columns have empty titles.
         */
        @Override public String getColumnName(int column) { return ""; }

        @Override
        public Object getValueAt(int row, int column) {
            if (column == 0) {
                // Line numbers start at 1, so row 9 shows 10.
                return row + 1;
            }
            // The debugger is looked up on every call, so the marks follow its current breakpoints
            // without any notification; a repaint is enough to show changes.
            Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class).getDebugService(book.getServer());
            // The table row index is passed unchanged. When the book's server has no debugger, the
            // row gets no mark.
            Breakpoint breakpoint = debugger == null ? null : debugger.getBreakpointInBook(book, row);
            if (breakpoint != null) {
                return breakpoint.isEnable() ? ENABLED_MARK : DISABLED_MARK;
            }
            // Null unless setValueAt stored something for this row.
            return values.get(row);
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Only the mark column reads these values back, because column 0 always returns the
            // line number.
            values.put(row, value);
            // Tells the header table that this cell changed, so it is redrawn.
            fireTableCellUpdated(row, column);
        }
    }

    /**
     * Model of the sheet's cells. It starts with 0 rows and 0 columns and is filled by reload
     * through setDataVector.
     */
    static final class SheetModel extends AbstractTATableModel {
        private static final long serialVersionUID = 1L;
        /**
         * -1 until set; it is only stored and returned here.
         */
        private int numberRowDisable = -1;

        SheetModel() {
            super(0, 0);
        }

        /**
         * No cell can be edited, which keeps the sheet read-only.
         */
        @Override public boolean isCellEditable(int row, int column) { return false; }
        @Override public void setNumberRowDisable(int numberRowDisable) { this.numberRowDisable = numberRowDisable; }
        @Override public int getNumberRowDisable() { return numberRowDisable; }
        /**
         * Left empty, so this model records no undo edits.
         */
        @Override public void fireUndoableEdit(UndoableEdit edit) { }
    }

    /** Reads the book's lines again (the repository's copy unless it is checked out here). */
    @Override
    public void reload() {
        book.getLocalCopies();
        String[] lines = book.getLines();
        Object[][] rows = new Object[lines.length][];
        // Starts at 1, so a book with no lines still gets one column.
        int columns = 1;
        for (int i = 0; i < lines.length; i++) {
            // The -1 limit keeps trailing empty cells. For example, "a\tb\t" gives three cells (a,
            // b and an empty one), and an empty line gives one empty cell.
            rows[i] = lines[i].split("\t", -1);
            // Tracks the widest line. For example, lines of 2, 5 and 3 cells give 5 columns.
            columns = Math.max(columns, rows[i].length);
        }
        for (int i = 0; i < rows.length; i++) {
            // Pads shorter rows with nulls to the common width, so a 2-cell row becomes its 2
            // cells followed by 3 nulls.
            rows[i] = Arrays.copyOf(rows[i], columns);
        }
        // new Object[columns] gives one null identifier for each column.
        getTableModel().setDataVector(rows, new Object[columns]);
        // Header values set for the old lines are dropped. fireTableDataChanged then makes the
        // header pick up the new row count.
        rowHeaderModel.values.clear();
        rowHeaderModel.fireTableDataChanged();
    }

    /**
     * Same as reload; no check is made that the sheet is open.
     */
    @Override public void reloadIfOpen() { reload(); }

    /** Repaints the sheet and its row header (the breakpoint marks). */
    @Override
    public void repaint() {
        super.repaint();
        // The superclass constructor can call repaint before rowHeader is assigned, hence the null
        // check.
        if (rowHeader != null) {
            rowHeader.repaint();
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        // Rows that are not selected get their background set explicitly every time. Renderers are
        // reused, so without this a cell would keep the highlight colour from an earlier row.
        if (!isRowSelected(row)) {
            c.setBackground(row == highlightRow ? HIGHLIGHT : getBackground());
        }
        return c;
    }

    /**
     * Both setters do the same thing.
     */
    @Override public void setCurrentHighlight(int row) { setCurrentHighlightRow(row); }
    /**
     * The repaint removes the old highlight and draws the new one; -1 clears it.
     */
    @Override public void setCurrentHighlightRow(int row) { highlightRow = row; repaint(); }
    @Override public int getCurrentHighlightRow() { return highlightRow; }
    @Override public int getCallStackLine() { return callStackLine; }
    @Override public void setCallStackLine(int curRow) { callStackLine = curRow; }

    /** Selects the cell and scrolls it into view. */
    @Override public void scrollToCell(int row, int cell) { changeSelection(row, cell, false, false); }

    @Override public EntityBook getBook() { return book; }
    @Override public AbstractTATable getTable() { return this; }
    @Override public AbstractTARowHeaderTable getTableRowHeader() { return rowHeader; }
    /**
     * The constructor passes a SheetModel, which is an AbstractTATableModel, so the cast holds
     * while that model is in place.
     */
    @Override public AbstractTATableModel getTableModel() { return (AbstractTATableModel) getModel(); }
    /**
     * Matches by the book's equals, not by identity.
     */
    @Override public boolean containEntity(Entity entity) { return book.equals(entity); }
    @Override public Entity getContainedEntity() { return book; }
    @Override public Object getFocusObject() { return book; }
    /**
     * The tab shows linesTabText, while the tooltip shows the book's plain name.
     */
    @Override public String getTabTitle() { return book.linesTabText(); }
    @Override public String getTabToolTipText() { return book.getName(); }
    /**
     * Adds only the book, the one entity this sheet shows.
     */
    @Override public void collectVisibles(Set<Entity> visibles) { visibles.add(book); }
    @Override public Dimension getDimension() { return getSize(); }
    /**
     * ComponentUtils finds the Pane that encloses this sheet.
     */
    @Override public Pane getTAParent() { return ComponentUtils.getTAParent(this); }

    // TAComponent, AbstractTATable and Editor members nothing calls on this sheet
    @Override public Icon getTabIcon() { return null; }
    /**
     * Returns null, so this view cannot be duplicated through cloneMe.
     */
    @Override public TAComponent cloneMe() { return null; }
    @Override public void entityChanged(Entity entity) { }
    @Override public boolean containResult(Result result) { return false; }
    @Override public Result getContainResult() { return null; }
    @Override public boolean containLocalResult(LocalResults localResult) { return false; }
    @Override public LocalResults getLocalResult() { return null; }
    /**
     * Always reports no change, since no cell can be edited.
     */
    @Override public boolean isChanged() { return false; }
    @Override public void close() { }
    /**
     * Returns true without writing anything.
     */
    @Override public boolean save() { return true; }
    @Override public void updateInformation() { }
    @Override public void resetContentChanged() { }
    @Override public void releaseObject() { }
    @Override public void setEditTable(boolean editted) { }
    @Override public boolean isEditTable() { return false; }
    @Override public int getLastestColumn() { return 0; }
    @Override public void setLastestColumn(int column) { }
    @Override public void setCellFormatForHighlight(int row, int column, TATableCellFormat cellFormat) { }
    @Override public void setTableCellsProperties(Map<String, TATableCellFormat> tableCellsProperties) { }
    /**
     * Always false, matching isChanged.
     */
    @Override public boolean isContentChanged() { return false; }
    @Override public int getLastestRow() { return 0; }
    @Override public void setLastestRow(int row) { }
    @Override public int getLastUsedRow() { return 0; }
    @Override public boolean isEmptyRow(int row) { return false; }
    @Override public int getLastUsedColumn(int row) { return 0; }
    @Override public void setContentChanged(boolean contentChanged) { }
    @Override public boolean isNameExists(String name, String sheetTableName) { return false; }
    @Override public boolean isNameExistsExceptRow(String name, String sheetTableName, int rowException) { return false; }
    @Override public int firstRowTestCaseOrInitialSection() { return 0; }
    @Override public int firstRowTestCaseSection() { return 0; }
    @Override public int lastRowFinalSection() { return 0; }
    /**
     * Returns a new empty set on each call.
     */
    @Override public TreeSet<String> getLocalVariables(int lastRowConstant) { return new TreeSet<String>(); }
    @Override public void autoCompleteAction() { }
    @Override public void autoCompleteAction(String kbd, int row) { }
    @Override public void focusHeaderRepeatAction(int row) { }
    @Override public void reFormatOneRow(String action, int row, Map<String, Entity> dataMap) { }
    @Override public void reFormatOneRow(String action, int row) { }
    @Override public void removeDataOneRow(int row) { }
    @Override public void removeAllData() { }
    @Override public void reFormatSheetForInsert() { }
    @Override public void reFormatSheetForCutPaste() { }
    @Override public void zoomSheetBy(float ratio) { }
    @Override public void zoomHeight() { }
    @Override public void reFormatSheet() { }
    @Override public void reFormatSheetEx(int row) { }
    @Override public void saveToFile() { }
    @Override public void findString(String text, Integer direction) { }
    @Override public void commentAction(boolean isForwardMode, int rowLength, boolean isSelectText) { }
    @Override public void commentAllAction(boolean isCommented) { }
    @Override public void commentTestCase(boolean isCommented, int context) { }
    @Override public void commentArgument(boolean isCommented, int context) { }
    @Override public AbtAction findAction(String actionName) { return null; }
    @Override public DataSet findDataSet(String actionName, String dataSetName) { return null; }
    @Override public AbtAction findActionWrapper(int row) { return null; }
    @Override public boolean findArgument(List<Entity> tcList, int returnCell) { return false; }
    @Override public void markContentChanged() { }
    @Override public void useAction(AbtAction action, AbstractTATable tbl, int row) { }
    @Override public void useAction(AbtAction action, AbstractTATable tbl, int row, String choose) { }
    /**
     * Collections.emptyMap and emptyList give immutable results, so callers cannot add to what
     * these members return.
     */
    @Override public Map<Integer, Integer> getColumnRowsNumber() { return Collections.emptyMap(); }
    @Override public boolean save(boolean isClosing) { return true; }
    @Override public boolean isContinuousSelection() { return false; }
    @Override public boolean isEnableEditAction() { return false; }
    @Override public boolean isEnableCopyAction() { return false; }
    @Override public Entity getTestCase(String testCaseName) { return null; }
    @Override public Entity getTestObjective(String testCaseName) { return null; }
    @Override public Entity getTestStep(int rowIndex, String interfaceName) { return null; }
    @Override public String getNearestInterface(int row) { return null; }
    @Override public String getSuitableInterface(int rowIndex) { return null; }
    @Override public List<String> getInterfaces() { return Collections.emptyList(); }
    @Override public List<String> getInterfaceNameByRow(int row) { return Collections.emptyList(); }
    @Override public void loadDataFromFile(String filePath) { }
    @Override public void loadDataFromPureText(String content) { }
    @Override public void setFocusElementRow(int col) { }
    /**
     * Returns a new empty Vector on each call.
     */
    @Override public Vector<Object> getARInformation() { return new Vector<Object>(); }
    @Override public boolean getSkipInvalidSheet() { return false; }
    @Override public void setSkipInvalidSheet(boolean skipInvalidSheet) { }
    @Override public void updateActionLines() { }
    @Override public String isValidSheet() { return null; }
    @Override public boolean isContains(int row, String actionName) { return false; }
    @Override public Map<String, Integer> findSectionScope(String request) { return Collections.emptyMap(); }
    @Override public Map<String, Integer> findSectionScopeDetail(String sectionName, String interfaceName, int startRow, int endRow) { return Collections.emptyMap(); }
    @Override public List<TestStepDefinition> findStepList(int testCaseStart, int testCaseEnd) { return Collections.emptyList(); }
    @Override public List<String> findTestCaseList(int start, int end) { return Collections.emptyList(); }
    @Override public String findTestCaseName(int rowIndex) { return null; }
    @Override public String findSectionName(int rowIndex) { return null; }
    @Override public int findStepRow(String interfaceName, String sectionName, String tcName, int stepStart, int stepEnd) { return 0; }
    @Override public Map<String, Integer> findScope(String sheetName, String placeholder) { return Collections.emptyMap(); }
    @Override public void replaceSelectionByActionDef(ActionDefinition actionDefinition) { }
    @Override public List<String> getIgnoreLine() { return Collections.emptyList(); }
    @Override public void doPasting(int row, int column, int rows, int cols, String[] cellData, int cutAndPasteMode) { }
    @Override public void paste() { }
    @Override public void copyDefinition() { }
    @Override public int getRowOfHeaderByRowOfElement(int row) { return 0; }
    @Override public void findAndReplace(Map<String, String> map) { }
    @Override public boolean isContainLeadDeputyActions(int startRow, int endRow) { return false; }
    @Override public boolean isContainDeviceActions(int startRow, int endRow) { return false; }
    @Override public boolean isContainMobleCloud(int startRow, int endRow) { return false; }
    @Override public boolean isContainMobleBrowserEmulator(int startRow, int endRow) { return false; }
    @Override public void parsingVariable() { }
    @Override public boolean isShowMsg() { return false; }
    @Override public void setPasteAsDataSet(boolean b) { }
    /**
     * Returns null; there is no bug manager for this sheet.
     */
    @Override public MarkKnownBugManager getMarkKnowBugManager() { return null; }
    @Override public boolean isFirstColumn(int row, int col) { return false; }
    @Override public boolean isContainMarkKnownBugs(int[] rows) { return false; }
    @Override public void setOldTOID(String id) { }
    @Override public String getOldTOID() { return null; }
    @Override public void setOldSelectedRow(int i) { }
    @Override public int getOldSelectedRow() { return 0; }
    @Override public void setOldSelectedColumn(int i) { }
    @Override public int getOldSelectedColumn() { return 0; }
    @Override public void setSelectedRow(int i) { }
    @Override public boolean isOpening() { return false; }
    @Override public void releaseTransferredInterface() { }
    @Override public void updateInformationTabsIfOpen() { }
    @Override public void insertRows(int focusedRow, int quantity, boolean rowBefore) { }
    @Override public void insertRowsWithoutTCTO(int focusedRow, int quantity, boolean rowBefore) { }
    @Override public void insertRow(int focusedRow, boolean rowBefore) { }
    @Override public void insertColumns(int focusedCol, int quantity, boolean colBefore, boolean colAfter) { }
    @Override public void loadData(String rawData) { }
    @Override public boolean isRowEmpty(int row, int token) { return false; }
    /**
     * Returns null; there is no action manager for this sheet.
     */
    @Override public EditorActionManager getActionManager() { return null; }
    /**
     * Returns null, as no undo manager exists and SheetModel records no edits.
     */
    @Override public AbstractTAUndoManager getUndoManager() { return null; }
    @Override public int getLastReplacementRow() { return 0; }
    @Override public void setLastReplacementRow(int row) { }
    @Override public int getLastReplacementCol() { return 0; }
    @Override public void setLastReplacementCol(int col) { }
    @Override public void removeRows(int row1, int row2, List<String> messages) { }
    @Override public void removeRowAt(int row1, int row2) { }
    /**
     * Writes nothing and returns false.
     */
    @Override public boolean saveDataToFile(EntityBook book) { return false; }
    /**
     * Returns an immutable empty list for every index.
     */
    @Override public List<String> getEditorDataByRowIndex(int index) { return Collections.emptyList(); }
}
