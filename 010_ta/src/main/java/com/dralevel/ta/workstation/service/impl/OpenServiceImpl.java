/*
 * Shows an entity in the main pane, reusing the pane the UI controller already holds for it or
 * building a new one and adding it. Every entry point ends in the four-argument doOpen. On
 * refresh, tab 0's view chooses the path: an Editor reloads itself, and any other view is taken as
 * the JList built here and gets its data again.
 */
package com.dralevel.ta.workstation.service.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.EntityBookSheet;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.core.component.UIController;
import com.dralevel.ta.workstation.service.OpenService;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Opens an entity as a tab of the main pane: an entity pane whose first tab is a scroll pane with
 * the entity's view. A book (test module) shows its sheet (EntityBookSheet); another entity the
 * list of what it holds (a test suite: its test modules; otherwise its children). An entity already
 * open has its tab selected, and forceRefresh reads it again. The entity becomes the focus entity.
 */
public class OpenServiceImpl implements OpenService {

    @Override
    public void doOpen(Entity entity, Result result, boolean forceRefresh) {
        // Tab 0 is the scroll pane built below, which holds the entity's own view.
        doOpen(entity, result, forceRefresh, 0);
    }

    /** As the three-argument form; index is the entity pane's tab to select. */
    @Override
    public void doOpen(Entity entity, Result result, boolean forceRefresh, int index) {
        if (entity == null) {
            return;
        }
        UIController ui = AppContext.getContext().getUIController();
        // A form that is not an EntityPane is not reused; a new pane is built instead.
        TAComponent open = ui.getInformationForm(entity);
        EntityPane pane;
        if (open instanceof EntityPane) {
            pane = (EntityPane) open;
            ui.selectTabContainEntity(entity);
            if (forceRefresh) {
                // Assumes tab 0 is a JScrollPane, as built below; otherwise the cast throws.
                Component view = ((JScrollPane) pane.getComponentAt(0)).getViewport().getView();
                if (view instanceof Editor) {
                    ((Editor) view).reload();
                } else {
                    ((JList<Object>) view).setListData(held(entity));
                }
            }
        } else {
            // A Tabs pane holding the entity, so the pane's own tab title is the entity's name.
            pane = new WSEntityCreatorServiceImpl.Tabs(entity);
            if (entity instanceof EntityBook) {
                EntityBookSheet sheet = new EntityBookSheet((EntityBook) entity);
                JScrollPane scroll = new JScrollPane(sheet);
                // A row header set on the scroll pane stays in place when the sheet scrolls
                // sideways.
                scroll.setRowHeaderView(sheet.getTableRowHeader());
                pane.addTab(sheet.getTabTitle(), scroll);
            } else {
                pane.addTab(entity.getTypeName(), new JScrollPane(new JList<Object>(held(entity))));
            }
            ui.getMainPane().addPayload(pane);
        }
        // An index outside the tabs, such as -1, or 3 on a one-tab pane, keeps the current
        // selection.
        if (index >= 0 && index < pane.getTabCount()) {
            pane.setSelectedIndex(index);
        }
        AppContext.getContext().setFocusEntity(entity);
    }

    /** What the entity pane of a non-book entity lists. */
    private static Vector<Object> held(Entity entity) {
        // A test suite lists its test modules; a null module list becomes an empty list instead of
        // reaching the Vector constructor.
        List<?> held = entity instanceof TestSuite ? ((TestSuite) entity).getTestModules() : Collections.list(entity.children());
        return new Vector<Object>(held == null ? new ArrayList<Object>() : held);
    }

    @Override
    public void openReporting(Entity entity, String reportName) {
        doOpen(entity, null, false);
    }
}
