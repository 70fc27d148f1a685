package com.dralevel.ta.workstation.core.component;

/**
 * A view that can search its own content (editors).
 */
public interface Finder {
}
