/*
 * Builds a table that cannot be edited, inside a scroll pane, and leaves filling it to subclasses
 * through fillData. Every TAComponent hook is empty or returns null or false, and save always
 * reports success, so the panel never holds an entity, result or unsaved change of its own.
 */
package com.dralevel.ta.ws.view.debuginfo;

import com.dralevel.ta.client.resources.WorkstationResource;
import com.dralevel.ta.common.message.FieldsResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.core.component.TAScalablePanel;

import java.awt.GridLayout;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Base of the debugger's variable tabs: a name/value table that fillData refills from the debug
 * service of the entity's server.
 */
public abstract class TADebugVariables extends TAScalablePanel implements TAComponent {

    private static final long serialVersionUID = -2315805432866395497L;
    /**
     * Two headers, name then value, read from resource bundles once per instance; the table gets
     * one column per entry here.
     */
    private String columnNames[] = { FieldsResource.getInstance().getString("CAP_NAME"),
            WorkstationResource.getInstance().getString("CAPTION_VALUE") };
    /**
     * Starts with zero rows, so a new tab shows only the headers until a subclass adds rows.
     */
    private Object data[][] = new Object[0][];
    protected JTable table;

    public TADebugVariables() {
        super(new GridLayout(1, 0));
        // DefaultTableModel copies the rows of data into its own vectors here, so a later setData
        // only replaces the stored array and does not change what the table shows.
        table = new JTable(new DefaultTableModel(data, getColumnNames()));
        // With no default editor for Object, JTable finds no editor for any cell, so the values
        // can only be read.
        table.setDefaultEditor(Object.class, null);
        add(new JScrollPane(table));
        // Runs after the table is assigned because scaleComponents reads the table field.
        updateScale();
    }

    /** Refills the table from the debug service of the entity's server. */
    public abstract void fillData(Entity entity);

    public JTable getTable() {
        return table;
    }

    public Object[][] getData() {
        return data;
    }

    public void setData(Object[][] data) {
        this.data = data;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    protected void scaleComponents() {
        // Only the table is rescaled.
        scaleTable(table);
    }

    @Override
    public ImageIcon getTabIcon() {
        return null;
    }

    @Override
    public TAComponent cloneMe() {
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

    /**
     * The panel never reports a change, so there is nothing to write and saving always succeeds.
     */
    @Override
    public boolean save() {
        return true;
    }

    @Override
    public void updateInformation() {}

    @Override
    public void resetContentChanged() {}

    @Override
    public void releaseObject() {}
}
