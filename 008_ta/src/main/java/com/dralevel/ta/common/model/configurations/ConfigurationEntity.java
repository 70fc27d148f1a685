package com.dralevel.ta.common.model.configurations;

import com.dralevel.ta.common.model.entities.Entity;

/**
 * ConfigurationEntity has no public properties or public methods
 *
 */
public interface ConfigurationEntity extends Entity {
}
