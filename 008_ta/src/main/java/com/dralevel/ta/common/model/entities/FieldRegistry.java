package com.dralevel.ta.common.model.entities;

import java.util.List;

/**
 * fetch all entity fields info from Server
 *
 */
public interface FieldRegistry {

  /**
   * Fetch all entity fields info from Server
   */
  public boolean intake();

  /**
   * @return field if found, otherwise null
   */
  public Field getField(String fieldName);

  /**
   * @return UDF found on the type symbol, return null if not found
   */
  Field getUserDefinedField(String fieldName);

  /**
   * Looks up by caption, while getUserDefinedField(String) looks up by field name.
   */
  Field getUserDefinedFieldByCaption(String fieldCaption);

  List<Field> getFields(EntityType type);

  /**
   * Limited to fields of the given type and matched by caption.
   */
  Field getUserDefinedField(EntityType type, String fieldCaption);

  /**
   * Lists only the user-defined fields of the given type.
   */
  List<Field> getUserDefinedFields(EntityType type);

  /**
   * Add or update UDF which are added after currently loaded schema.
   * work in reload schema only.
   */
  boolean updateUserDefinedField();

  /**
   * Count user defined fields.
   */
  int countUserDefinedFields();
}
