/*
 * Marker interface: an Entity subtype that adds no members of its own.
 */
package com.dralevel.ta.common.model.entities;

public interface BugTree extends Entity {
}
