/*
 * Marks a kind of entity folder with no members of its own.
 */
package com.dralevel.ta.common.model.entities;

public interface InterfaceFolder extends EntityFolder {
}
