package com.dralevel.ta.common.model.entities;

/**
 * A link from an owner entity to a TestModule; isExist reports whether the link still exists.
 */
public interface LinkedTestModule extends Entity {

  /**
   * Get Dest Link
   */
  TestModule getDestLink();

  /**
   * Get Owner
   */
  Entity getOwner();

  /**
   * Link exists or not
   */
  boolean isExist();

  /**
   * Gets the link Path (actual)
   */
  @Override
  String getPath(EntityType type, boolean hideRoot);
}
