package com.dralevel.ta.workstation.core.component;

/**
 * The actions (undo, redo, cut, copy, paste...) an editor offers.
 */
public interface EditorActionManager {
}
