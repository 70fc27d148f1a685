/*
 * Declares an entity that belongs to a parent book and has its own settable entity name.
 */
package com.dralevel.ta.common.model.entities;

public interface EntityBookChild extends Entity {
  EntityBook getParentBook();

  @Override
  boolean isCheckOutOk();

  void setEntityName(String entityName);

  String getEntityName();
}
