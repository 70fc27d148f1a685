/*
 * Debug tab that shows the debugger's settings as a two-column name/value table in which only the
 * value column can be edited. The constructor builds the table over a single empty row, sizes its
 * columns to their headers and applies scaling. fillData later replaces both the backing array and
 * the table model with the rows of the debugger serving an entity's server. The TAComponent
 * methods report no entity, result or change, and save always succeeds.
 */
package com.dralevel.ta.ws.view.debuginfo;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.workstation.core.component.ComponentUtils;
import com.dralevel.ta.workstation.core.component.Pane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.core.component.TAScalablePanel;
import com.dralevel.ta.workstation.service.WSEntityCreatorService;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.ws.uisupport.TAFocusListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TADebugSettings extends TAScalablePanel implements TAComponent {

    private static final long serialVersionUID = -3307561252240233983L;
    /**
     * Static, so the service is looked up once when the class is initialized and is shared by all
     * instances.
     */
    private static final WSEntityCreatorService entityCreatorService = ServiceReference.instance()
            .get(WSEntityCreatorService.class);
    /**
     * Fixed English headers, unlike the resource-bundle captions used for the tab title and
     * tooltip.
     */
    private String columnNames[] = { "Name", "Value" };
    /**
     * One empty row is shown until fillData runs; fillData replaces this array.
     */
    private Object data[][] = new Object[1][2];
    private JTable table;

    public TADebugSettings() {
        super(new GridLayout(1, 0));
        DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
        // Editability is decided by the table, not the model, so the read-only name column
        // survives each model swap in fillData. Edited values stay in the table model, and
        // getTable gives other code access to them.
        table = new JTable(tableModel) {
            private static final long serialVersionUID = 1L;

            public boolean isCellEditable(int rowIndex, int colIndex) {
                if (colIndex == 0) {
                    return false; // the name column is read-only
                }
                return true;
            }
        };
        table.setPreferredScrollableViewportSize(new Dimension(500, 70));
        // Runs after the table exists, so its columns are there to size.
        initColumnSizes(table);
        add(table);
        addFocusListener(new TAFocusListener("debugsetting")); //$NON-NLS-1$
        setTransferHandler(entityCreatorService.getTHandlerTree());
        updateScale();
    }

    @Override
    public String getTabTitle() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_SETTINGS"); //$NON-NLS-1$
    }

    @Override
    public TAComponent cloneMe() {
        return null;
    }

    @Override
    public Pane getTAParent() {
        return ComponentUtils.getTAParent(this);
    }

    @Override
    public Dimension getDimension() {
        return scale(new Dimension(400, 600));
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
    public boolean isChanged() {
        return false;
    }

    @Override
    public void close() {}

    @Override
    public boolean save() {
        return true;
    }

    @Override
    public void updateInformation() {}

    @Override
    public void resetContentChanged() {}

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
    public ImageIcon getTabIcon() {
        return null;
    }

    @Override
    public String getTabToolTipText() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_SETTINGS"); //$NON-NLS-1$
    }

    public JTable getTable() {
        return table;
    }

    private void initColumnSizes(JTable table) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;

        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();

        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            column = table.getColumnModel().getColumn(i);

            // Passing a null table and row 0, column 0 renders only the header text, without any
            // table state.
            comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
            headerWidth = comp.getPreferredSize().width;

            // cellWidth comes from the same header component, so the max always equals the header
            // width; for example, a header 40 pixels wide gives the column a preferred width of
            // 40.
            cellWidth = comp.getPreferredSize().width;
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));
        }
    }

    public void fillData(Entity entity) {
        DebugServiceController debugController = ServiceFactory.instance()
                .get(DebugServiceController.class);
        Debugger debugService = debugController.getDebugService(entity.getServer());

        // With no debugger, the previous table stays.
        if (debugService != null) {
            // The field is replaced rather than filled in place, so it always matches the current
            // model. Each settings row must hold at least two strings; for example,
            // ["timeout","30"] becomes the row timeout, 30.
            data = new Object[debugService.getSettings().size()][columnNames.length];
            int count = 0;

            List<ArrayList<String>> setting;
            setting = debugService.getSettings();

            for (int i = 0; i < setting.size(); i++) {
                String name = setting.get(i).get(0);
                String value = setting.get(i).get(1);

                data[count][0] = name;
                data[count][1] = value;

                count++;
            }

            DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
            this.table.setModel(tableModel);
        }

    }

    public void releaseObject() {
        try {
            // Any Throwable from the inherited finalize is only printed.
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void scaleComponents() {
        // The table is the only child added in the constructor, so it is the only component
        // rescaled.
        scaleTable(table);
    }
}
