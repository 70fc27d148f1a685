/*
 * Debug tab that lists the local variables of the debugger serving an entity's server, in name,
 * section and value columns. It overrides getColumnNames with its own three headers, and fillData
 * copies three strings from each debugger row into a fresh table model.
 */
package com.dralevel.ta.ws.view.debuginfo;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.FieldsResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.component.ComponentUtils;
import com.dralevel.ta.workstation.core.component.Pane;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class TADebugLocalVariable extends TADebugVariables {

    private static final long serialVersionUID = 4499610067928530158L;

    /**
     * Headers are looked up from the resource bundles once per instance, when the field
     * initializer runs.
     */
    private String columnNames[] = { FieldsResource.getInstance().getString("CAP_NAME"),
            WorkstationResource.getInstance().getString("CAPTION_SECTION"),
            WorkstationResource.getInstance().getString("CAPTION_VALUE") };

    @Override
    public String getTabTitle() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_LOCAL"); //$NON-NLS-1$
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
    public String getTabToolTipText() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_LOCAL"); //$NON-NLS-1$
    }

    @Override
    public String[] getColumnNames() {
        return this.columnNames;
    }

    public void fillData(Entity entity) {
        DebugServiceController debugController = ServiceFactory.instance()
                .get(DebugServiceController.class);
        Debugger debugService = debugController.getDebugService(entity.getServer());

        // A null debugger leaves the table as it was.
        if (debugService != null) {
            String[] columnNames = getColumnNames();
            // Each variable row must hold at least three strings, in name, section, value order;
            // for example, ["i","main","3"] becomes one row i, main, 3.
            Object[][] data = new Object[debugService.getLocalVariables().size()][columnNames.length];
            int count = 0;

            List<ArrayList<String>> variable;
            variable = debugService.getLocalVariables();

            for (int i = 0; i < variable.size(); i++) {
                data[count][0] = variable.get(i).get(0);
                data[count][1] = variable.get(i).get(1);
                data[count][2] = variable.get(i).get(2);
                count++;
            }

            this.setData(data);
            DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
            this.table.setModel(tableModel);
        }
    }

}
