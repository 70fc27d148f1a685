package com.dralevel.ta.core.model.converter;

import com.dralevel.ta.common.model.entities.Entity;

/**
 * Copies between a repository entity and the plain model object of its kind.
 */
public interface IEntityModelConverter {

	/** A new model object holding the entity's values. */
	Object convertEntityToModel(Entity entity);

	/** Assigns the model's values to the entity (not stored); false when the model is not of this kind. */
	boolean convertModelToEntity(Object model, Entity entity);
}
