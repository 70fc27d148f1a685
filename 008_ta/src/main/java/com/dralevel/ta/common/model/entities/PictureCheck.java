package com.dralevel.ta.common.model.entities;

import java.util.List;

/**
 * A picture check with its baselines; isShared tells whether it comes from another system.
 */
public interface PictureCheck extends Entity {
  /**
   * Check whether the TCOU is shared from other system or not
   */
  boolean isShared();

  /**
   * Suggest name of PictureCheck on Auto take Baseline in Replay Mode
   */
  String suggestBaselineName();

  /**
   * Get all baselines of this PictureCheck
   */
  List<Entity> getBaselines();

  /**
   * Info to describe, why this picture check got fail
   */
  String getBaselinesInfo();

}
