/*
 * Exposes the Pane of one docking place.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.workstation.core.component.Pane;

/**
 * A place of the window where panes are docked; tab labels find their dock through it.
 */
public interface DockNode {

    Pane getPane();
}
