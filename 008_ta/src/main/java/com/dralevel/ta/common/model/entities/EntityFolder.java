package com.dralevel.ta.common.model.entities;

/**
 * Marker interface with no members; implementing it is what makes an entity a folder.
 */
public interface EntityFolder extends Entity {
  // Classify between tree and folder
}
