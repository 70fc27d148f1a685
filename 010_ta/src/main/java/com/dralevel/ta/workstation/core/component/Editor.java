/*
 * Declares what a sheet editor built on the toolkit's Swing table must offer: access to the table,
 * row header, model, undo manager and action manager, plus operations to load, reformat, insert,
 * remove, paste, search, comment and save rows. It extends TAComponent and Finder, so any editor
 * also serves where those types are expected. None of these methods has a body here, so each
 * implementation decides how rows and cells map to entities.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.actions.ActionDefinition;
import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.DataSet;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.testmodules.TestStepDefinition;
import com.dralevel.ta.toolkit.swing.table.AbstractTARowHeaderTable;
import com.dralevel.ta.toolkit.swing.table.AbstractTATable;
import com.dralevel.ta.toolkit.swing.table.AbstractTATableModel;
import com.dralevel.ta.toolkit.swing.table.AbstractTAUndoManager;
import com.dralevel.ta.workstation.service.editor.MarkKnownBugManager;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public interface Editor extends TAComponent, Finder {

    /**
     * The result is a TreeSet, so the names come back without duplicates and in natural String
     * order.
     */
    TreeSet<String> getLocalVariables(int lastRowConstant);

    void autoCompleteAction();

    /**
     * Overload of the no-argument form that also takes a key string and the target row.
     */
    void autoCompleteAction(String kbd, int row);

    void focusHeaderRepeatAction(int row);
    
    /**
     * This overload also receives entities keyed by String for the row; the two-argument form does
     * without them.
     */
    public void reFormatOneRow(String action, int row, Map<String,Entity> dataMap);

    public void reFormatOneRow(String action, int row);
    
    public void removeDataOneRow(int row);

    void removeAllData();
    
    void reFormatSheetForInsert();

    void reFormatSheetForCutPaste();

    void zoomSheetBy(float ratio);
    
    void zoomHeight();
    
    void reFormatSheet();

    void reFormatSheetEx(int row);
    
    void saveToFile();

    void findString(String text, Integer direction);

    void commentAction(boolean is_forward_mode, int row_length, boolean is_select_text);

    void commentAllAction(boolean isCommented);

    void commentTestCase(boolean isCommented, int context);

    void commentArgument(boolean isCommented, int context);

    AbtAction findAction(String actionName);

    DataSet findDataSet(String actionName, String dataSetName);
    
    AbtAction findActionWrapper(int row);

    boolean findArgument(List<Entity> tcList, int returnCell);

    void markContentChanged();

    void useAction(AbtAction action_name, AbstractTATable tbl, int row);

    /**
     * Same as the three-argument form, plus a String choice passed on to the implementation.
     */
    void useAction(AbtAction action_name, AbstractTATable tbl, int row, String choose);

    Map<Integer, Integer> getColumnRowsNumber();

    /**
     * Has the same signature as EntityPane.save, and the boolean result reports the outcome to the
     * caller.
     */
    boolean save(boolean isClosing);

    boolean isCellSelected(int row, int col);

    boolean isContinuousSelection();

    boolean isEnableEditAction();

    boolean isEnableCopyAction();

    Entity getTestCase(String testCaseName);

    Entity getTestObjective(String testCaseName);

    Entity getTestStep(int rowIndex, String interfaceName);

    String getNearestInterface(int row);

    String getSuitableInterface(int rowIndex);

    List<String> getInterfaces();

    List<String> getInterfaceNameByRow(int row);

    void loadDataFromFile(String filePath);

    void loadDataFromPureText(String content);

    void reload();

    int getLastestRow();

    void setFocusElementRow(int col);

    void setCurrentHighlight(int row);

    void setCurrentHighlightRow(int row);

    int getCurrentHighlightRow();

    void scrollToCell(int row, int cell);

    Vector<Object> getARInformation();

    void reloadIfOpen();

    boolean isOpening();

    boolean getSkipInvalidSheet();

    void setSkipInvalidSheet(boolean skipInvalidSheet);

    void updateActionLines();

    /**
     * Returns a String rather than a boolean, so callers read a text result instead of a flag.
     */
    String isValidSheet();

    boolean isContains(int row, String actionName);

    Map<String, Integer> findSectionScope(String request);

    /**
     * Narrower form of findSectionScope that fixes the section, the interface and a start and end
     * row.
     */
    Map<String, Integer> findSectionScopeDetail(String sectionName, String interfaceName, int startRow, int endRow);

    boolean isEmptyRow(int row);

    List<TestStepDefinition> findStepList(int testCaseStart, int testCaseEnd);

    List<String> findTestCaseList(int start, int end);

    String findTestCaseName(int rowIndex);

    String findSectionName(int rowIndex);

    int findStepRow(String interfaceName, String sectionName, String tcName, int stepStart, int stepEnd);

    Map<String, Integer> findScope(String sheetName, String placeholder);

    void replaceSelectionByActionDef(ActionDefinition actionDefinition);

    List<String> getIgnoreLine();

    /**
     * Takes the target cell, the block size as rows and cols, the cell texts as one flat array and
     * an int paste mode.
     */
    void doPasting(int row, int column, int rows, int cols, String[] cellData, int cutAndPasteMode);

    void paste();

    void copyDefinition();

    int getRowOfHeaderByRowOfElement(int row);

    void findAndReplace(Map<String, String> map);

    boolean isContainLeadDeputyActions(int startRow, int endRow);

    boolean isContainDeviceActions(int startRow, int endRow);

    boolean isContainMobleCloud(int startRow, int endRow);

    boolean isContainMobleBrowserEmulator(int startRow, int endRow);

    void parsingVariable();

    boolean isShowMsg();

    void setPasteAsDataSet(boolean b);

    MarkKnownBugManager getMarkKnowBugManager();

    boolean isFirstColumn(int row, int col);

    boolean isContainMarkKnownBugs(int[] rows);

    /**
     * This and the following setter and getter pairs hold state across calls: old TOID, old
     * selected row and column, and later the selected row, call stack line and last replacement
     * cell.
     */
    void setOldTOID(String id);

    String getOldTOID();

    void setOldSelectedRow(int i);
    
    int getOldSelectedRow();

    void setOldSelectedColumn(int i);
    
    int getOldSelectedColumn();

    int getSelectedRow();

    void setSelectedRow(int i);

    void releaseTransferredInterface();

    void updateInformationTabsIfOpen();

    /**
     * Together with the next two getters, this exposes the underlying Swing table pieces, so
     * collaborators can work on them directly.
     */
    AbstractTATable getTable();

    AbstractTARowHeaderTable getTableRowHeader();

    AbstractTATableModel getTableModel();

    int getCallStackLine();

    void setCallStackLine(int curRow);

    /**
     * Inserts a given quantity of rows, with rowBefore choosing the side; insertRow is the
     * single-row form.
     */
    void insertRows(int focusedRow, int quantity, boolean rowBefore);
    
    void insertRowsWithoutTCTO(int focusedRow, int quantity, boolean rowBefore);

    void insertRow(int focusedRow, boolean rowBefore);

    /**
     * Unlike the row inserts, this takes both a before and an after flag.
     */
    void insertColumns(int focusedCol, int quantity, boolean colBefore, boolean colAfter);

    void loadData(String rawData);

    boolean isRowEmpty(int row, int token);

    void requestFocus();

    EditorActionManager getActionManager();

    AbstractTAUndoManager getUndoManager();

    void repaint();

    int getLastReplacementRow();

    void setLastReplacementRow(int row);

    int getLastReplacementCol();

    void setLastReplacementCol(int col);

    /**
     * Takes a row range plus a caller-supplied list of message strings; removeRowAt takes only the
     * range.
     */
    void removeRows(int row1, int row2, List<String> messages);
    
    void removeRowAt(int row1, int row2);

    EntityBook getBook();

	/**
	 * Takes an EntityBook, the same type that getBook returns.
	 */
	boolean saveDataToFile(EntityBook book);

	List<String> getEditorDataByRowIndex(int index);
}
