/*
 * Binds each control kind to a lower-case prefix that is fixed per constant and read through
 * getPrefix.
 */
package com.dralevel.ta.naming;

/**
 * Kinds of Swing controls; the prefix starts the control's component name, which UI test tools
 * use to find it.
 */
public enum TAControlEnum {
    BUTTON("button"),
    CHECKBOX("checkbox"),
    COMBOBOX("combobox"),
    DATEPICKER("datepicker"),
    FILECHOOSER("filechooser"),
    LABEL("label"),
    LIST("list"),
    MENUITEM("menuitem"),
    PANEL("panel"),
    PROGRESSBAR("progressbar"),
    RADIOBUTTON("radiobutton"),
    SCROLLBAR("scrollbar"),
    SCROLLPANE("scrollpane"),
    TABBEDPANETABLE("tabbedpanetable"),
    TABLEHEADER("tableheader"),
    TEXTAREA("textarea"),
    TEXTFIELD("textfield"),
    TREE("tree"),
    WINDOW("window");

    private final String prefix;

    TAControlEnum(String prefix) {
        this.prefix = prefix;
    }

    /**
     * NamingConventionUtilities.generateControlName puts this prefix in front of the normalized
     * caption.
     */
    public String getPrefix() {
        return prefix;
    }
}
