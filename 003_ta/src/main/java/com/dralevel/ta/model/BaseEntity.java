/*
 * Contract for entities with a string id and name that can dump themselves at an indent level.
 */
package com.dralevel.ta.model;

public interface BaseEntity {
    String getId();

    void setId(String Id);

    String getName();

    void setName(String name);

    void dump(int indentLevel);
}
