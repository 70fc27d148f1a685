/*
 * Entity type that carries TypeProps flags, added with addProperty and checked with hasProperty.
 */
package com.dralevel.ta.common.model.entities;

public interface Type extends Entity {
    public void addProperty(TypeProps prop);
    public boolean hasProperty(TypeProps prop);
}
