/*
 * Marker entity type for system variations, adding nothing to Entity.
 */
package com.dralevel.ta.common.model.entities;

public interface SystemVariation extends Entity {
}
