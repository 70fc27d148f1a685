/*
 * Holds each menu's fixed title, read through getName. At present the only menu is Execution.
 */
package com.dralevel.ta.workstation.core;

/**
 * The menus of the workstation's menu bar, in the order they are shown; the name is the menu
 * title that items are registered under.
 */
public enum MainMenuType {
    MAIN_MENU_EXECUTION("Execution");

    private final String name;

    MainMenuType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
