/*
 * Service contract, looked up as a Reference, for changing the breakpoint at one editor row.
 */
package com.dralevel.ta.workstation.service.editor.breakpoint;

import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.workstation.core.component.Editor;

/**
 * Sets, removes, enables and disables the breakpoint at an editor row.
 */
public interface EditorBreakpointService extends Reference {

    void toggleBreakpoint(Editor editor, int row);

    void enableBreakpoint(Editor editor, int row);

    void disableBreakpoint(Editor editor, int row);
}
