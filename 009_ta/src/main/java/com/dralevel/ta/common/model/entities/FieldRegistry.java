package com.dralevel.ta.common.model.entities;

import java.util.List;

/**
 * Hands out Field objects built from tab-separated definition lines (see Field.intake), found by
 * name, by caption or by entity type.
 */
public interface FieldRegistry {
    /**
     * Read field definitions
     */
    public boolean intake();

    public Field getField(String name);

    /**
     * Find field object given field name
     *
     * @param name name of field to find
     * @return the field corresponds to the given name
     */
    public Field getFieldByName(String name);

    /**
     * User-defined fields can be found by name alone, by caption, or by name within one entity
     * type using the two-argument overload.
     */
    public Field getUserDefinedField(String fieldName);

    public Field getUserDefinedFieldByCaption(String fieldCaption);

    /**
     * Get fields collection from field store
     */
    public List<Field> getFields(EntityType etype);

    /**
     * Get user-defined field associated to a specific entity type and field name
     *
     * @param entityType entity type of the field
     * @param name       name of the field
     * @return the matching user-defined field
     */
    public Field getUserDefinedField(EntityType entityType, String name);

    public List<Field> getUserDefinedFields(EntityType entityType);

    public boolean updateUserDefinedField();

    public int countUserDefinedFields();

}
