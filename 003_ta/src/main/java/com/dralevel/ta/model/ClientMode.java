/*
 * Client kinds, each carrying a lowercase label that toString returns instead of the constant
 * name.
 */
package com.dralevel.ta.model;

public enum ClientMode {
    Workstation("taworkstation"),
    TACommandLine("tacommandline"),
    TAScheduler("tascheduler"),
    DiffTool("difftool");

    private String value;

    ClientMode(String val) {
        value = val;
    }

    public String toString() {
        return value;
    }
}
