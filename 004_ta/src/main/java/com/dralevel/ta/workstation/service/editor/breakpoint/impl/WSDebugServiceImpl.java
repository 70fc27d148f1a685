/*
 * Every process method reads the focused entity from AppContext and returns without touching its
 * view when there is none. processDebugResult runs the settings, local variables, global variables
 * and report steps in that order. The report text comes from the Debugger of the focused entity's
 * server and is written into the first text component found in the HTML pane.
 */
package com.dralevel.ta.workstation.service.editor.breakpoint.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.WSDebugService;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;
import com.dralevel.ta.ws.view.debuginfo.TADebugSettings;
import com.dralevel.ta.ws.view.debuginfo.TADebugVariables;

import java.awt.Component;
import java.awt.Container;

import javax.swing.text.JTextComponent;

/**
 * Fills the debug views for the focused entity; nothing happens while no entity has the focus.
 */
public class WSDebugServiceImpl implements WSDebugService {

    @Override
    public void updateText(TAComponent htmlPane, String text) {
        // The pane is cast to Component, so it must be a Swing component; if it contains no text
        // component, the text is dropped.
        JTextComponent textComponent = findText((Component) htmlPane);
        if (textComponent != null) {
            textComponent.setText(text);
        }
    }

    /**
     * Depth-first search with children in container order; the pane itself is used if it is
     * already a text component.
     */
    private JTextComponent findText(Component component) {
        if (component instanceof JTextComponent) return (JTextComponent) component;
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                JTextComponent found = findText(child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void processDebugResult(TADebugResult debugResult) {
        // debugResult must not be null, and the settings and variables views it returns must not
        // be null either, because only the HTML pane is null-checked further down.
        processDebugSetting(debugResult.getTADebugSettings());
        processTADebugVariables(debugResult.getTADebugLocalVariable());
        processTADebugVariables(debugResult.getTADebugGlobalVariable());
        processTAResultHTMLPane(debugResult.getTAResultHTMLPane());
    }

    @Override
    public void processDebugSetting(TADebugSettings settings) {
        Entity entity = AppContext.getContext().getFocusEntity();
        if (entity != null) settings.fillData(entity);
    }

    @Override
    public void processTADebugVariables(TADebugVariables variables) {
        Entity entity = AppContext.getContext().getFocusEntity();
        if (entity != null) variables.fillData(entity);
    }

    @Override
    public void processTAResultHTMLPane(TAComponent htmlPane) {
        Entity entity = AppContext.getContext().getFocusEntity();
        // The HTML pane is the only view checked for null.
        if (entity == null || htmlPane == null) return;
        Debugger debugger = ServiceFactory.instance().get(DebugServiceController.class)
                .getDebugService(entity.getServer());
        // With no debugger for the server, the pane keeps its old text.
        if (debugger != null) updateText(htmlPane, debugger.getReport());
    }
}
