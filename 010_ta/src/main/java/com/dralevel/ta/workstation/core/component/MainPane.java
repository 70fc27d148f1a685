/*
 * Keeps one tab per workstation view and answers questions about them. Every lookup walks the tabs
 * by index through getPayload, which turns tabs that are not TAComponents into null.
 * getSheetForEntity digs into an entity pane's first tab to reach its editor. updateSelPath does
 * not touch the tabs at all; it forwards the path to the explorer held by AppContext.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.workstation.core.AppContext;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.tree.TreePath;

/**
 * The tabs of the workstation's window; each tab shows a view (a TAComponent).
 */
public class MainPane extends JTabbedPane {

    private static final long serialVersionUID = 1L;

    /** Adds the view (which must be a Swing component) as a new, selected tab. */
    public void addPayload(TAComponent payload) {
        // The cast throws ClassCastException if the view is not a Component.
        addTab(payload.getTabTitle(), payload.getTabIcon(), (Component) payload, payload.getTabToolTipText());
        // Selecting right away brings the new tab to the front; JTabbedPane removes a component
        // that is already present before adding it again, so re-adding a view moves its tab to the
        // end.
        setSelectedComponent((Component) payload);
    }

    /** The view of the tab, or null when the index is out of range. */
    public TAComponent getPayload(int index) {
        if (index < 0 || index >= getTabCount()) {
            return null;
        }
        Component component = getComponentAt(index);
        // Tabs holding other components give null, so every caller must check for null.
        return component instanceof TAComponent ? (TAComponent) component : null;
    }

    /** Whether any tab holds unsaved changes. */
    public boolean haveOneChanged() {
        for (int i = 0; i < getTabCount(); i++) {
            TAComponent payload = getPayload(i);
            // Stops at the first changed view; null tabs are skipped.
            if (payload != null && payload.isChanged()) {
                return true;
            }
        }
        return false;
    }

    /** The editor of the entity's open pane (the view of the pane's first tab, a scroll pane), or null. */
    public Editor getSheetForEntity(Entity entity) {
        for (int i = 0; i < getTabCount(); i++) {
            TAComponent payload = getPayload(i);
            // The instanceof checks come before the casts, so only an EntityPane whose first tab
            // is a JScrollPane is searched.
            if (payload instanceof EntityPane && payload.containEntity(entity)
                    && ((EntityPane) payload).getComponentAt(0) instanceof JScrollPane) {
                Component view = ((JScrollPane) ((EntityPane) payload).getComponentAt(0)).getViewport().getView();
                // The search ends at the first matching pane, and it returns null even when that
                // pane's view is not an Editor.
                return view instanceof Editor ? (Editor) view : null;
            }
        }
        return null;
    }

    /** Selects the path in the explorer. */
    public void updateSelPath(TreePath path) {
        // The explorer is fetched from the global context on each call, so the context must
        // already exist.
        Explorer explorer = AppContext.getContext().getUIController().getExplorer();
        explorer.setSelectionPath(path);
        explorer.scrollPathToVisible(path);
    }
}
