/*
 * One converter class serves every configuration kind, told apart only by the model class given to
 * the constructor. Reading builds a new instance and copies the id and the name.
 */
package com.dralevel.ta.core.model.converter;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;

/**
 * Entity of the system/configuration trees ("system tree", "system", "version", "branch", "configuration tree",
 * "configuration", "configuration element") to and from its configuration model: the id and the name.
 */
public class ConfigurationEntityModelConverter implements IEntityModelConverter {

	private final Class<? extends TAAbstractConfiguration> kind;

	public ConfigurationEntityModelConverter(Class<? extends TAAbstractConfiguration> kind) {
		this.kind = kind;
	}

	@Override
	public Object convertEntityToModel(Entity entity) {
		try {
			// Needs an accessible no-argument constructor; a failure here comes back as an
			// IllegalStateException.
			TAAbstractConfiguration model = kind.newInstance();
			model.setId(entity.getId());
			model.setName(entity.getName());
			return model;
		} catch (InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The entity already carries the model's name (it is created with it); nothing else is stored. */
	@Override
	public boolean convertModelToEntity(Object model, Entity entity) {
		// Writes nothing. Returns true only for a non-null entity and a model of the kind or a
		// subclass of it; a null model gives false.
		return kind.isInstance(model) && entity != null;
	}
}
