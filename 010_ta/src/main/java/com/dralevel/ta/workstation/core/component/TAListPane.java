/*
 * Abstract base for Swing list views that show the entities under one entity as a table whose
 * columns can be hidden and shown again. init runs the setup in a fixed order: it sizes the
 * clear-filter button, loads the saved filter for the entity and title, calls the initLayout and
 * initTable hooks, then rescales. typeForm chooses which related entities fill the rows and which
 * child type supplies user-defined columns, and typeInVersion picks the linked kind when the
 * entity is a version. Column visibility is driven by a header popup of checkbox items indexed
 * like headers, and hidden columns are kept in columnsMap so addColumn can put the same column
 * object back.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.FieldsCaptionConst;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.service.BugEntityService;
import com.dralevel.ta.service.IBugEntityService;
import com.dralevel.ta.toolkit.swing.NumericTextField;
import com.dralevel.ta.toolkit.swing.SimpleNumberTextField;
import com.dralevel.ta.toolkit.swing.TAMultilineTableCellRenderer;
import com.dralevel.ta.toolkit.swing.table.TAMultiLineCellEditor;
import com.dralevel.ta.toolkit.swing.utils.SwingUtils;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.ws.uisupport.FilterValue;
import com.dralevel.ta.ws.uisupport.TADatePickerCellEditor;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Subclasses supply the table, the filter editors, the editable columns and the event handlers;
 * this class holds the shared state (entity, headers, childList, item, columnsMap) that those
 * pieces read and change.
 */
public abstract class TAListPane extends TAScalablePanel implements TAComponent {
    private static final long serialVersionUID = 1L;
    
    /** The logger. */
    private static final Logger logger = LoggerUtils.getLogger("com.dralevel.ta.ws.view.listview.TAListPane");
    
    /**
     * Per-instance formatters with second precision, date only, and millisecond precision.
     */
    public SimpleDateFormat format6 = DateUtils.getDateFormat("MM/dd/yyyy HH:mm:ss");
    public SimpleDateFormat format7 = DateUtils.getDateFormat("MM/dd/yyyy");
    public SimpleDateFormat formatTimeTraveling = DateUtils.getDateFormat("MM/dd/yyyy HH:mm:ss.SSS");
    
    // Type List view
    public static final int TM_TESTCASE = 1;
    /**
     * These list-kind numbers overlap the LV_TYPE_* values below (TM_TESTOBJECTIVE and
     * LV_TYPE_LOCAL_RESULT are both 2, TESTCASE and LV_TYPE_TESTCASES_TESTMODULE are both 4), so
     * one typeForm number can match a branch written against either set.
     */
    public static final int TM_TESTOBJECTIVE = 2;
    public static final int TM_RESULT = 3;
    public static final int TESTCASE = 4;
    public static final int TESTOBJECTIVE = 5;
    public static final int TESTSTEP = 10;
    public static final int TF_TESTCASE = 6;
    public static final int BUG_RELATED_ITEMS = 7;
    public static final int TM_BUG = 8;
    public static final int TC_BUG = 9;
    
    // Type Version
    public static final int VER_ACTION = 1;
    /**
     * Values for typeInVersion, read only when the entity is a version in
     * loadModelDataByEntityType; any other value loads no linked entities.
     */
    public static final int VER_INTERFACE = 2;
    public static final int VER_DATASET = 3;
    public static final int VER_TEST_MODULE = 4;
    
    // New Type List view
    public static final int LV_TYPE_NORMAL = 0;
    public static final int LV_TYPE_TESTMODULES_TESTSUITE = 1;
    public static final int LV_TYPE_LOCAL_RESULT = 2;
    public static final int LV_TYPE_TESTCASES_TESTOBJECTIVE = 3;
    public static final int LV_TYPE_TESTCASES_TESTMODULE = 4;
    public static final int LV_TYPE_TESTOBJECTIVES_TESTMODULE = 5;
    public static final int LV_TYPE_RESULTS_TESTMODULE = 6;
    public static final int LV_TYPE_FAVORITE_LIST = 7;
    public static final int LV_TYPE_BUG_LIST = 8;
    public static final int LV_TYPE_BUG_RELATED_ITEMS_LIST = 9;
    public static final int LV_TYPE_TESTMODULE_BUGS = 10;
    public static final int LV_TYPE_TESTCASE_BUGS = 11;
    
    /**
     * Entity whose children are listed; loadOldFilter, createPopupMenu and updateInformation check
     * it for null before use.
     */
    protected Entity entity;
    /**
     * Type of the listed entities, set by loadUserDefinedColumns and later used by
     * setColumnCellEditor to look up user-defined fields; it keeps its old value when no branch
     * matches.
     */
    protected EntityType childType;
    /**
     * Used with the entity as the key for the saved filter in loadOldFilter, so it must be set
     * before init.
     */
    protected String title = "Listview";
    protected String name = "";
    protected EntityTableHeaderHandler headerHandler;
    protected JScrollPane tableScrollPane;
    public JLabel caption;
    public int total = 0;
    
    public JButton btnClearFilter = new JButton(
            WorkstationResource.getInstance().getString("CAPTION_CLEAR_FILTERS"));
    
    public Insets insets = new Insets(2, 2, 2, 2);
    
    protected JPanel handlerPanel;
    protected JPanel contentPanel;
    
    /** The column header */
    protected List<String> headers;
    
    /**
     * Column classes for the headers; loadUserDefinedColumns appends Date.class or Object.class
     * for each user-defined field, so this list must exist before that call.
     */
    protected List<Class<?>> headersClass;
    
    /**
     * Built-in captions from headerHandler followed by user-defined field captions;
     * setColumnCellEditor checks membership here to decide whether a header is a user-defined
     * field.
     */
    protected List<String> udfHeaders;
    
    /**
     * Rows from the last load; the loadModelData methods assign this field and return the same
     * list.
     */
    protected List<Entity> childList;
    
    protected JPopupMenu popup;
    /**
     * Checkbox menu items at the same indexes as headers; slot 0 is filled only for run trees and
     * result folders, which is why removeColumn and addColumn start at 1.
     */
    protected JCheckBoxMenuItem[] item;
    
    /**
     * 0 (LV_TYPE_NORMAL) derives rows from the entity's own type; any other value goes through
     * loadModelDataByTypeForm.
     */
    protected int typeForm = 0;
    protected int typeInVersion = 0;
    
    protected boolean contentChanged = false;
    
    /**
     * Filter values saved for this entity and title; non-null once loadOldFilter has run.
     */
    protected Map<String, String> oldFilter;
    
    /**
     * Header name to TableColumn for columns taken out of the view, so addColumn can reinsert the
     * same column object rather than build a new one.
     */
    protected Map<String, TableColumn> columnsMap = new HashMap<String, TableColumn>();
    
    /**
     * The filter is loaded before the layout and table are built, so oldFilter is ready when
     * initLayout and initTable run, and scaling runs last over the finished components.
     */
    public void init() {
        
        
        btnClearFilter.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "clear filter"));
        
        // Width is the caption's pixel width plus 10 with a floor of 100: a 70-pixel caption gives
        // 100, a 120-pixel caption gives 130; height is fixed at 22.
        btnClearFilter.setPreferredSize(new Dimension(Math.max(
                SwingUtils.getStringWidth(btnClearFilter.getText()) + 10, 100), 22));
        
        loadOldFilter();
        
        initLayout();
        
        initTable();
        
        updateScale();
        
    }
    
    /**
     * Empty hooks called by init in this order, layout first and table second.
     */
    public void initLayout() {}
    
    public void initTable() {}
    
    /**
     * Gets the type form.
     * 
     * @return the type form
     */
    public int getTypeForm() {
        return typeForm;
    }
    
    /**
     * Gets the user defined columns.
     * 
     * @return the user defined columns
     */
    protected List<String> loadUserDefinedColumns() {
        // Starts from the header handler's built-in captions, so the returned list is the full
        // header row and not only the user-defined part.
        String[] colHeaders = headerHandler.getHeaders();
        // Rebuilt on each call, dropping earlier contents; headersClass, by contrast, is appended
        // to and never cleared here.
        udfHeaders = new ArrayList<String>();
        for (String c: colHeaders) {
            udfHeaders.add(c);
        }
        if (entity != null) {
            Types types = entity.getTypes();
            EntityType entityType = entity.getType();
            // With LV_TYPE_NORMAL the child type follows the container: a test tree or folder
            // lists test modules, a data set folder lists data sets, an interface lists interface
            // entities, and so on.
            if (typeForm == LV_TYPE_NORMAL) {
                if (entityType.equals(types.tTestTree) || entityType.equals(types.tTestFolder)) {
                    childType = types.tTestModule;

                } else if (entityType.equals(types.tDataSetTree) || entityType.equals(types.tDataSetFolder)) {
                    childType = types.tDataSet;
                    
                } else if (entityType.equals(types.tInterfaceTree)) {
                    childType = types.tInterface;
                    
                } else if (entityType.equals(types.tInterfaceEntityFolder) || entityType.equals(types.tInterface)) {
                    childType = types.tInterfaceEntity;
                    
                } else if (entityType.equals(types.tActionTree) || entityType.equals(types.tActionFolder)) {
                    childType = types.tAction;
                    
                } else if (entityType.equals(types.tRunTree) || entityType.equals(types.tResultFolder)) {
                    childType = types.tResult;
                    
                } else if (entityType.equals(types.tPictureChecksTree)) {
                    childType = types.tPictureCheck;

                } else if (entityType.equals(types.tTestSuite)) {
                    childType = types.tTestModule;
                } else if (entityType.equals(types.tBugTree)) {
                    childType = types.tBugEntity;
                } 
            } else if (typeForm == TM_TESTCASE || typeForm == TF_TESTCASE || typeForm == TESTOBJECTIVE) {
                childType = types.tTestCase;
            } else if (typeForm == TM_RESULT) {
                childType = types.tResult;
            } else if (typeForm == TM_TESTOBJECTIVE || typeForm == LV_TYPE_TESTCASES_TESTMODULE) {
                childType = types.tTestObjective;
            } else if(typeForm == TESTSTEP) {
                childType = types.tTestStep;
            }
        }
        // childType keeps whatever value it last had when nothing above matched, so user-defined
        // columns are still added for that earlier type.
        if(childType != null) {
            List<Field> listUDF = entity.getEs().getFieldRegistry().getUserDefinedFields(childType);
            if(listUDF != null) {
                // The short caption wins; a null or empty one falls back to the full caption, and
                // that text becomes the header name that setColumnCellEditor later matches.
                String shortCaption = "";
                for(Field field : listUDF) {
                    shortCaption = field.getShortCaption();
                    if(shortCaption == null || shortCaption.isEmpty()) {
                        shortCaption = field.getCaption();
                    }
                    udfHeaders.add(shortCaption);
                    
                    // Only date fields get Date.class; every other control type, number fields
                    // included, is registered as Object.
                    if(field.controlType.equals("date field")) {
                        headersClass.add(Date.class);
                    } else {
                        headersClass.add(Object.class);
                    }
                }
            }
        }

        return udfHeaders;
    }
    
    /**
     * Gets the model data.
     * 
     * @return the model data
     */
    protected List<?> loadModelData() {
        // LV_TYPE_NORMAL is 0, the default of typeForm, so rows come from the entity's type unless
        // a subclass changes typeForm.
        if (typeForm == LV_TYPE_NORMAL) {
            return loadModelDataByEntityType();
        }
        
        return loadModelDataByTypeForm();
    }
    
    /**
     * Gets the model data by entity type.
     * 
     * @return the model data by entity type
     */
    protected List<Entity> loadModelDataByEntityType() {
        Types types = entity.getTypes();
        EntityType entityType = entity.getType();
        EntityServices es = entity.getEs();
        // For test trees and folders the four descending queries run first and their return values
        // are ignored; only the recursive query supplies the rows.
        if (entityType.equals(types.tTestTree) || entityType.equals(types.tTestFolder)) {
            es.getEntitiesDescending(entity.getId(), types.tTestFolder.getId());
            es.getEntitiesDescending(entity.getId(), types.tTestModule.getId());
            es.getEntitiesDescending(entity.getId(), types.tTestCase.getId());
            es.getEntitiesDescending(entity.getId(), types.tTestObjective.getId());
            
            childList = es.getEntitiesRecursive(entity.getId(), types.tTestModule);
            
        } else if (entityType.equals(types.tDataSetTree) || entityType.equals(types.tDataSetFolder)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tDataSet);
            
        } else if (entityType.equals(types.tInterfaceTree)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tInterface);
            
        } else if (entityType.equals(types.tInterfaceEntityFolder) || entityType.equals(types.tInterface)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tInterfaceEntity);
            
        } else if (entityType.equals(types.tTestSuiteTree) || entityType.equals(types.tTestSuiteFolder)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tTestSuite);
            
        } else if (entityType.equals(types.tTestSuite)) {
            // A test suite lists its own test modules directly instead of querying the service by
            // id, which needs the entity to be a TestSuite instance.
            TestSuite testsuite = (TestSuite) entity;
            childList = testsuite.getTestModules();
        } else if (entityType.equals(types.tActionTree) || entityType.equals(types.tActionFolder)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tAction);
            
        } else if (entityType.equals(types.tRunTree) || entityType.equals(types.tResultFolder)) {
            es.getEntitiesDescending(entity.getId(), types.tResultFolder.getId());
            es.getEntitiesDescending(entity.getId(), types.tResult.getId());
            es.getEntitiesDescending(entity.getId(), types.tTestCaseResult.getId());
            
            childList = es.getEntitiesRecursive(entity.getId(), types.tResult);
            
        } else if (entityType.equals(types.tPictureChecksTree) || entityType.equals(types.tPictureCheckFolder)) {
            childList = es.getEntitiesRecursive(entity.getId(), types.tPictureCheck);
        } else if (entityType.equals(types.tVersion)) {
            if(typeInVersion == VER_ACTION) {
                childList = entity.getRelatedEntities(types.rEntityLinkedToVersion, types.tAction);
            } else if(typeInVersion == VER_INTERFACE) {
                childList = entity.getRelatedEntities(types.rEntityLinkedToVersion, types.tInterfaceEntity);
            } else if(typeInVersion == VER_DATASET) {
                childList = entity.getRelatedEntities(types.rEntityLinkedToVersion, types.tDataSet);
            } else if(typeInVersion == VER_TEST_MODULE) {
                childList = entity.getRelatedEntities(types.rEntityLinkedToVersion, types.tTestModule);
            }
        } else if (entityType.equals(types.tTestSuite)) {
            TestSuite testsuite = (TestSuite) entity;
            childList = testsuite.getTestModules();
        } else if (entityType.equals(types.tBugTree)) {
            // Bugs come from a separate service by project; on an exception the error is logged
            // and childList keeps its previous value.
            IBugEntityService bugService = new BugEntityService();
            try {
                childList = bugService.getBugEntities(
                        entity.getProject());
            } catch (Exception e) {
                logger.error("loadModelDataByEntityType", e);
            }
        }
        // Guarantees a non-null result: an unmatched type with nothing loaded before returns an
        // empty list, while an unmatched type after an earlier load returns the earlier rows,
        // since childList is a field.
        if (childList == null) {
            childList = new ArrayList<Entity>();
        }
        return childList;
    }
    
    protected List<Entity> loadModelDataByTypeForm() {
        // No null check follows this switch, so a typeForm without a case returns whatever
        // childList held before, which is null on first use.
        switch (typeForm) {
        
        case TM_TESTCASE:
            childList =
                    entity.getRelatedEntities(entity.getEs().getTypes().rChild,
                            entity.getEs().getTypes().tTestCase);
            break;
        
        case TM_TESTOBJECTIVE:
            childList =
                    entity.getRelatedEntities(entity.getEs().getTypes().rChild,
                            entity.getEs().getTypes().tTestObjective);
            break;
        
        // TESTCASE lists the test objectives linked from the entity through rRelation, and
        // TESTOBJECTIVE below follows the same relation backwards to its master entities.
        case TESTCASE:
            childList = entity.getRelatedEntities(
                    entity.getTypes().rRelation,
                    entity.getEs().getTypes().tTestObjective);
            break;

        case TESTOBJECTIVE:
            childList = entity.getMasterEntities(entity.getTypes().rRelation);
            break;
            
        case TF_TESTCASE:
            // Gathers the child test cases of every test module under the entity, module by module
            // in the order returned; nothing removes duplicates across modules.
            final List<Entity> testModules = entity.getEs().getEntitiesRecursive(entity.getId(),
                    entity.getTypes().tTestModule);
            childList = new ArrayList<Entity>();
            for (final Entity testModule : testModules) {
                final List<Entity> listEnt = testModule.getRelatedEntities(testModule.getEs().getTypes().rChild,
                        testModule.getEs().getTypes().tTestCase);
                childList.addAll(listEnt);
            }
            break;
        }
        
        return childList;
    }
    
    /**
     * Inits the filter editor.
     */
    protected abstract void initFilterEditor();
    
    /**
     * Inits the editable column.
     */
    protected abstract void initEditableColumn();
    
    /**
     * Inits the events handler.
     * 
     * @param handlerName
     *            the handler name
     */
    protected abstract void initEventsHandler(String handlerName);

    
    /**
     * Sets the editor for a column.
     * 
     * @param column
     *            the column
     * @param headerName
     *            the header name
     */
    protected void setColumnCellEditor(final TableColumn column, final String headerName) {
        // Headers are matched case-insensitively in a fixed order and the first match wins, so a
        // user-defined field captioned "Status" gets the built-in status combo, not an editor from
        // its own definition.
        if (headerName.equalsIgnoreCase("status")) {
            Field field = entity.getEs().getFieldRegistry().getField("status");
            // Combo choices come from the registry's value list for the named field.
            final JComboBox comboBox = new JComboBox(field.getValuesAsArray());
            column.setCellEditor(new DefaultCellEditor(comboBox));
        } else if (headerName.equalsIgnoreCase("priority")) {
            Field field = entity.getEs().getFieldRegistry().getField("priority");
            final JComboBox comboBox = new JComboBox(field.getValuesAsArray());
            column.setCellEditor(new DefaultCellEditor(comboBox));
        } else if (headerName.equalsIgnoreCase(FieldsCaptionConst.CAP_RECENT_RESULT)) {
            Field field = entity.getEs().getFieldRegistry().getField("run status");
            final JComboBox comboBox = new JComboBox(field.getValuesAsArray());
            column.setCellEditor(new DefaultCellEditor(comboBox));
        } else if (headerName.equalsIgnoreCase("Assigned user")) {
            final JComboBox comboBox = ComponentUtils.getComboListForUser(entity);
            column.setCellEditor(new DefaultCellEditor(comboBox));
        } else if (isMultiLinceCell(headerName)) {
            column.setCellEditor(new TAMultiLineCellEditor());
            column.setCellRenderer(new TAMultilineTableCellRenderer());
        } else if (headerName.equalsIgnoreCase("source")) {
            // The source column takes non-negative numbers, with leading zeros turned off.
            SimpleNumberTextField numberTextfield = new SimpleNumberTextField();
            numberTextfield.setAllowZeroAtBegining(false);
            numberTextfield.setAllowNegative(false);
            column.setCellEditor(new DefaultCellEditor(numberTextfield));
        } else if(entity != null && udfHeaders != null && udfHeaders.contains(headerName)) {
            Field field = entity.getEs().getFieldRegistry()
                    .getUserDefinedField(childType, headerName);
            if(field != null) {
                String[] values = field.getValuesAsArray();
                if("date field".equals(field.controlType)) {
                    column.setCellEditor(new TADatePickerCellEditor());
                } else if("check field".equals(field.controlType)) {
                    // set edit for Check column
                    values = new String[] {"true","false"};
                    final JComboBox comboBox = new JComboBox(values);
                    column.setCellEditor(new DefaultCellEditor(comboBox));
                } else if(field.controlType.equals(
                        "number field")) {
                    // Number fields start from the field's default value, format without grouping
                    // separators and parse only the integer part.
                    NumericTextField control = new NumericTextField(
                            field.getDefaultValue());
                    control.getFormat().setGroupingUsed(false);
                    control.getFormat().setParseIntegerOnly(true);
                    column.setCellEditor(
                            new DefaultCellEditor(control));
                } else if(field.controlType.equals(
                        "medium edit")) {
                    column.setCellEditor(new TAMultiLineCellEditor());
                    column.setCellRenderer(new TAMultilineTableCellRenderer());
                } else if(values.length > 1) {
                    final JComboBox comboBox = new JComboBox(values);
                    column.setCellEditor(new DefaultCellEditor(comboBox));
                }                   
            }
        }
    }
    
    /**
     * True for the notes, description, step and expected result captions, ignoring case; these
     * columns get the multi-line editor and renderer.
     */
    protected boolean isMultiLinceCell(String headerName) {
        return (headerName.equalsIgnoreCase(FieldsCaptionConst.CAP_NOTES)
                || headerName.equalsIgnoreCase(FieldsCaptionConst.CAP_DESCRIPTION)
                || headerName.equalsIgnoreCase(FieldsCaptionConst.CAP_STEP)
                || headerName.equalsIgnoreCase(FieldsCaptionConst.CAP_EXPECTED_RESULT));        
    }
    
    /**
     * Detach a column belonging to its own table view<br>
     * then menu item at Pane will be updated (unselect)
     * 
     * @param header name of the column
     */
    public boolean removeColumn(String header) {
        // Scans view columns from index 1, so the first column is never hidden here; the removed
        // column is saved in columnsMap, and true is returned only when a matching menu item from
        // index 1 up is found and unchecked.
        TAEntityTable table = getTable();
        for (int i = 1; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(header)) {
                TableColumn columnToHide = table.getColumnModel().getColumn(i);
                table.removeColumn(columnToHide);
                columnsMap.put(header, columnToHide);
                for (int j = 1; j < item.length; j++) {
                    if (item[j].getActionCommand().equals(header)) {
                        item[j].setSelected(false);
                        return true;
                    }
                }
            }
        }

        return false;
    }
    
    /**
     * Attach a column as the same order as the original table at Pane
     * 
     * @param header - name of column
     */
    public boolean addColumn(String header) {
        // index counts items before the target that are shown or disabled, which gives the view
        // position to insert at. Example: item 1 shown, item 2 hidden, item 3 the hidden target;
        // index goes 1, 1, 1, so the column is moved to view index 1. Disabled items such as Name
        // count even though unchecked.
        int index = 0;
        TAEntityTable table = getTable();
        for (int i = 1; i < item.length; i++) {
            index = (item[i].isEnabled() && !item[i].isSelected()) ? index : index + 1;
            // isColumnExists stops a column already in view from being added twice; the column is
            // read back from columnsMap, so it must have been stored there by removeColumn.
            if (item[i].getActionCommand().equals(header) && !isColumnExists(header)) {
                TableColumn columnToShow = columnsMap.get(header);
                table.addColumn(columnToShow);
                table.moveColumn(table.getColumnCount() - 1, index);
                item[i].setSelected(true);
                columnsMap.put(header, columnToShow);
                // The reinserted column gets its editor again and the filter editors are rebuilt
                // for the new column set.
                setColumnCellEditor(columnToShow, header);
                initFilterEditor();
                return true;
            }
        }

        return false;
    }
    
    /**
     * Like removeColumn, checks view columns from index 1, so the first column's name never
     * counts.
     */
    private boolean isColumnExists(String header) {
        TAEntityTable table = getTable();
        for (int i = 1; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(header))
                return true;
        }
        return false;
    }
    
    /**
     * Visits the payloads of the entity panes opened in the main pane.
     */
    private void updateOpeningTabs() {
        MainPane main = AppContext.getContext().getUIController().getMainPane();
        for(int i = 0; i < main.getTabCount(); i++) {
            TAComponent taComp = main.getPayload(i);
            // Only EntityPane tabs are looked into; empty tabs and other payload kinds are passed
            // over.
            if (taComp != null && taComp instanceof EntityPane) {
                EntityPane entityPane = (EntityPane) taComp;
                for (int j = 0; j < entityPane.getTabCount(); j++) {
                    taComp = entityPane.getPayload(j);
                }
            }
        }
    }
    
    /**
     * Creates the column chooser popup menu of the table header.
     * 
     * @param table the table
     */
    protected void createPopupMenu(JTable table) {
        // One slot per header so item indexes line up with headers.
        popup = new JPopupMenu();
        item = new JCheckBoxMenuItem[headers.size()];
        
        // ignore first column
        int count = 1;
        
        // Result trees and folders also put the first column in the menu; for every other entity
        // item[0] stays null.
        if (entity != null && (entity.getType().equals(entity.getTypes().tRunTree)
                || entity.getType().equals(entity.getTypes().tResultFolder))) {
            count = 0; // unlock the first column
        }
        for (int i = count; i < headers.size(); i++) {
            final ActionListener actionListener = new PopupActionListener();
            item[i] = new JCheckBoxMenuItem(headers.get(i));
            item[i].addActionListener(actionListener);
            
            // Name and Bug ID appear in the menu but are unchecked and disabled, so they cannot be
            // toggled; addColumn still counts them when computing a position.
            if(headers.get(i).equals(FieldsCaptionConst.CAP_NAME)
                    || headers.get(i).equals(FieldsCaptionConst.CAP_BUG_ID)) {
                item[i].setSelected(false);
                item[i].setEnabled(false);
            } else {
                item[i].setSelected(true);
            }
            
            // Items with an empty caption are created but left out of the popup.
            if (!item[i].getText().isEmpty()) {
                popup.add(item[i]);
            }
            
        }
     
        table.getTableHeader().add(popup);
        
    }
    
    
    /**
     * Toggles the column named by the action command of a popup menu item
     * and saves the display status of the headers.
     */
    class PopupActionListener implements ActionListener {
     
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // The action command is the item's text, which Swing uses by default, so it equals the
            // header name; when removeColumn does not report success the same header is added
            // back.
            if (!removeColumn(actionEvent.getActionCommand())) {
                addColumn(actionEvent.getActionCommand());
            }
            
            // The display status is saved after the toggle, with the whole header list and the
            // toggled header.
            headerHandler.saveDisplayStatusToABT(headers, actionEvent.getActionCommand());
            updateOpeningTabs();
        }
    }
    
    /**
     * Gets the current filter value.
     * 
     * @return the current filter value
     */
    public abstract Map<String, String> getCurrentFilterValue();
    
    /**
     * Load old filter.
     */
    protected void loadOldFilter() {
        if (entity != null) {
            oldFilter = FilterValue.getTabValue(entity, title);
        }
        // Falls back to an empty map when there is no entity or nothing was saved, so callers need
        // no null check.
        if (oldFilter == null) oldFilter = new HashMap<String, String>();
    }
    
    /**
     * Gets the table.
     * 
     * @return the table
     */
    public abstract TAEntityTable getTable();
    
    /**
     * Sets the content changed.
     * 
     * @param contentChanged
     *            the new content changed
     */
    public void setContentChanged(boolean contentChanged) {
        this.contentChanged = contentChanged;
    }
    
    /**
     * Checks if is content changed.
     * 
     * @return true, if is content changed
     */
    public boolean isContentChanged() {
        return contentChanged;
    }
    
    /**
     * The TAComponent callbacks from here on return null or false, or do nothing, except
     * updateInformation and releaseObject.
     */
    @Override
    public String getTabTitle() {
        return null;
    }
    
    @Override
    public Icon getTabIcon() {
        return null;
    }
    
    @Override
    public String getTabToolTipText() {
        return null;
    }
    
    @Override
    public TAComponent cloneMe() {
        return null;
    }
    
    @Override
    public Pane getTAParent() {
        return null;
    }
    
    @Override
    public Dimension getDimension() {
        return null;
    }
    
    @Override
    public Object getFocusObject() {
        return null;
    }
    
    @Override
    public void entityChanged(Entity entity) {}
    
    @Override
    public boolean containEntity(Entity entity) {
        return false;
    }
    
    @Override
    public Entity getContainedEntity() {
        return null;
    }
    
    @Override
    public void collectVisibles(Set<Entity> visibles) {}
    
    @Override
    public boolean containResult(Result result) {
        return false;
    }
    
    @Override
    public Result getContainResult() {
        return null;
    }

    @Override
    public boolean containLocalResult(LocalResults localResult) {
        return false;
    }

    @Override
    public LocalResults getLocalResult() {
        return null;
    }

    @Override
    public boolean isChanged() {
        return false;
    }
    
    @Override
    public void close() {}
    
    @Override
    public boolean save() {
        return false;
    }
    
    /**
     * Update information.
     */
    @Override
    public void updateInformation() {
        // Refreshes the entity's service; with no entity it does nothing.
        if (entity != null) {
            entity.getEs().refresh();
        }
    }
    
    @Override
    public void resetContentChanged() {}
    
    /**
     * Release object.
     */
    @Override
    public void releaseObject() {
        // Calls the superclass finalize directly and prints any Throwable instead of passing it
        // on.
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
