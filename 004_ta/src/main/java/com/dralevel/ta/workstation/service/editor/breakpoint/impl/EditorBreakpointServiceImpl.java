/*
 * Every call looks up the Debugger for the server of the editor's book, changes the breakpoint
 * there, and repaints the editor. Enable and disable share setEnable, which does nothing, not even
 * a repaint, when the row has no breakpoint.
 */
package com.dralevel.ta.workstation.service.editor.breakpoint.impl;

import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.EditorBreakpointService;

/**
 * Keeps the breakpoints in the debug service of the editor book's server and repaints the editor.
 */
public class EditorBreakpointServiceImpl implements EditorBreakpointService {

    private Debugger debugger(Editor editor) {
        // Looked up on every call rather than cached, so the server of the book at that moment is
        // used.
        return ServiceFactory.instance().get(DebugServiceController.class)
                .getDebugService(editor.getBook().getServer());
    }

    @Override
    public void toggleBreakpoint(Editor editor, int row) {
        debugger(editor).toggleBreakpoint(editor.getBook(), row);
        // The repaint follows the change, so the new breakpoint state shows at once.
        editor.repaint();
    }

    @Override
    public void enableBreakpoint(Editor editor, int row) {
        setEnable(editor, row, true);
    }

    @Override
    public void disableBreakpoint(Editor editor, int row) {
        setEnable(editor, row, false);
    }

    private void setEnable(Editor editor, int row, boolean enable) {
        Breakpoint breakpoint = debugger(editor).getBreakpointInBook(editor.getBook(), row);
        if (breakpoint != null) {
            breakpoint.setEnable(enable);
            editor.repaint();
        }
    }
}
