package com.dralevel.ta.common.model.entities;

/**
 * Marker sub-type of EntityFolder.
 */
public interface PictureFolder extends EntityFolder {
  // This interface is used as Marker mostly.
}
