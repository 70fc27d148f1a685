/*
 * Marker entity type for the user-defined field tree, adding nothing to Entity.
 */
package com.dralevel.ta.common.model.entities;

public interface UserDefinedFieldTree extends Entity {
    
}
