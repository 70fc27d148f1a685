/*
 * Service contract, looked up as a Reference, for pushing debug data into the debug settings,
 * variables and report views.
 */
package com.dralevel.ta.workstation.service.editor.breakpoint;

import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.ws.view.debuginfo.TADebugResult;
import com.dralevel.ta.ws.view.debuginfo.TADebugSettings;
import com.dralevel.ta.ws.view.debuginfo.TADebugVariables;

/**
 * Fills the debug views from the debug service of the focused entity's server.
 */
public interface WSDebugService extends Reference {

    /** Puts the text into the HTML report pane. */
    void updateText(TAComponent htmlPane, String text);

    /** Fills every view of the debug result. */
    void processDebugResult(TADebugResult debugResult);

    /**
     * Fills the debug settings view.
     */
    void processDebugSetting(TADebugSettings settings);

    /**
     * Fills one variables view; the implementation calls this once for the local view and once for
     * the global view.
     */
    void processTADebugVariables(TADebugVariables variables);

    /** Shows the debug report in the HTML pane. */
    void processTAResultHTMLPane(TAComponent htmlPane);
}
