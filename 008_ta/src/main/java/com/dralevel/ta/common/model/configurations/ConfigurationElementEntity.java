package com.dralevel.ta.common.model.configurations;

import com.dralevel.ta.common.model.entities.Entity;

/**
 * ConfigurationElementEntity has no public properties or public methods
 *
 */
public interface ConfigurationElementEntity extends Entity {
}
