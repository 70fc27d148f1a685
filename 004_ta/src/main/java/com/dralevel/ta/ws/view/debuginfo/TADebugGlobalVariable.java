/*
 * Debug tab that shows, as a table, the global variables of the debugger serving an entity's
 * server. fillData pulls the variable rows from that debugger and swaps in a new table model; the
 * title and the tooltip share one caption.
 */
package com.dralevel.ta.ws.view.debuginfo;

import com.dralevel.ta.client.resources.WorkstationResource;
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

public class TADebugGlobalVariable extends TADebugVariables {

    private static final long serialVersionUID = 6996445445361600861L;

    @Override
    public String getTabTitle() {
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_GLOBAL"); //$NON-NLS-1$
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
        return WorkstationResource.getInstance().getString("CAPTION_DEBUG_VIEW_GLOBAL"); //$NON-NLS-1$
    }

    public void fillData(Entity entity) {
        DebugServiceController debugController = ServiceFactory.instance()
                .get(DebugServiceController.class);
        // A null debugger leaves the current table untouched.
        Debugger debugService = debugController.getDebugService(entity.getServer());

        if (debugService != null) {
            String[] columnNames = getColumnNames();
            // Rows are sized from the debugger's list and columns from getColumnNames(). Only the
            // first two cells of each row are filled, so at least two columns and two entries per
            // variable are required; for example, [["x","5"]] becomes one row x, 5.
            Object[][] data = new Object[debugService.getGlobalVariables().size()][columnNames.length];
            int count = 0;

            List<ArrayList<String>> variable;
            variable = debugService.getGlobalVariables();

            for (int i = 0; i < variable.size(); i++) {
                data[count][0] = variable.get(i).get(0);
                data[count][1] = variable.get(i).get(1);
                count++;
            }

            // setData runs before the model is replaced. The table gets a fresh DefaultTableModel
            // on each call, which discards any earlier rows.
            this.setData(data);
            DefaultTableModel tableModel = new DefaultTableModel(data, columnNames);
            this.table.setModel(tableModel);
        }

    }

}
