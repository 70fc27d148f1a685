package com.dralevel.ta.core.model.converter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.dralevel.ta.model.bug.Bug;

/**
 * Hands out the converter registered for a model kind (a model class name or an entity type name). Only the
 * bug converter is built in; others are added with register.
 */
public class EntityModelConverterFactory {

	private static final EntityModelConverterFactory INSTANCE = new EntityModelConverterFactory();

	private final Map<String, IEntityModelConverter> converters = new ConcurrentHashMap<String, IEntityModelConverter>();

	private EntityModelConverterFactory() {
		converters.put(Bug.class.getName(), new BugEntityModelConverter());
	}

	public static EntityModelConverterFactory getInstance() {
		return INSTANCE;
	}

	public void register(String kind, IEntityModelConverter converter) {
		converters.put(kind, converter);
	}

	/** The converter for the kind, or null when none is registered. */
	public IEntityModelConverter getConverter(String kind) {
		return converters.get(kind);
	}
}
