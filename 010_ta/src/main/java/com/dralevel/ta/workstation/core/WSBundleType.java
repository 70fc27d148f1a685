/*
 * Gives each of five places a fixed id string, read through getName. The id is stored explicitly,
 * so renaming a constant leaves it unchanged.
 */
package com.dralevel.ta.workstation.core;

/**
 * Places of the workstation that bundles add menus and buttons to; the name is the bundle id used
 * with MenuManager and ToolbarManager.
 */
public enum WSBundleType {
    MAIN_MENU("main menu"),
    MAIN_TOOLBAR("main toolbar"),
    EXPLORER("explorer"),
    LISTVIEW("list view"),
    LISTVIEW_TEST_MODULES_OF_TEST_SUITE("list view test modules of test suite");

    private final String name;

    WSBundleType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
