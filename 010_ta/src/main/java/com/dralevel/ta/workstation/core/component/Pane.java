package com.dralevel.ta.workstation.core.component;

/**
 * A container of workstation views (a panel of the window that holds tabs).
 */
public interface Pane {
}
