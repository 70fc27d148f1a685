/*
 * Enum telling a paste whether its content was cut or copied.
 */
package com.dralevel.ta.edit.model;

public enum PasteMode {
    CUT, COPY
}
