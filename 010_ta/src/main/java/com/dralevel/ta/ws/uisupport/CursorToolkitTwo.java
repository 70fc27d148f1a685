/*
 * Shows a wait cursor over the main form and blocks mouse input while it is up, using the form's
 * glass pane; stopWaitCursor undoes each of the three steps startWaitCursor takes.
 */
package com.dralevel.ta.ws.uisupport;

import com.dralevel.ta.workstation.core.AppContext;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;

public class CursorToolkitTwo
{
    public final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    public final static Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    /**
     * An empty listener: having any mouse listener makes the glass pane take mouse events so they
     * do not reach the components beneath it. The same instance is kept so stopWaitCursor can
     * remove it.
     */
    private static final MouseAdapter mouseAdapter = new MouseAdapter() {};

    private CursorToolkitTwo() {
        // prevent instantiation of utility class
    }

    public static void startWaitCursor()
    {
        AppContext.getContext().getUIController().getMainForm().getGlassPane().setCursor(WAIT_CURSOR);
        AppContext.getContext().getUIController().getMainForm().getGlassPane().addMouseListener(mouseAdapter);
        AppContext.getContext().getUIController().getMainForm().getGlassPane().setVisible(true);
    }

    public static void stopWaitCursor()
    {
        AppContext.getContext().getUIController().getMainForm().getGlassPane().setCursor(DEFAULT_CURSOR);
        AppContext.getContext().getUIController().getMainForm().getGlassPane().removeMouseListener(mouseAdapter);
        AppContext.getContext().getUIController().getMainForm().getGlassPane().setVisible(false);
    }
}
