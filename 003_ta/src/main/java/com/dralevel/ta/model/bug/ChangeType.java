/*
 * Kinds of change to an item: add, update or delete.
 */
package com.dralevel.ta.model.bug;

public enum ChangeType {
    ADD,
    UPDATE,
    DELETE;
}
