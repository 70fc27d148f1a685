/*
 * Generic add, update and delete for entities carrying TAAbstractConfiguration data; add takes a
 * parent and returns an Entity.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;

public interface IConfigurationEntityService<T extends TAAbstractConfiguration> {

	Entity addEntity(Entity parent, T data) throws Exception;
	boolean updateEntity(Entity entity, T data) throws Exception;
	boolean deleteEntity(Entity entity, T data) throws Exception;
}
