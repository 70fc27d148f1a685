/*
 * A single eager instance holds a thread-safe map from kind to converter. The constructor fills in
 * the built-ins, and register adds or replaces entries later. Keys are plain strings, so
 * class-name keys and type-name keys share one namespace.
 */
package com.dralevel.ta.core.model.converter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.configuration.TABranch;
import com.dralevel.ta.model.configuration.TAConfiguration;
import com.dralevel.ta.model.configuration.TAConfigurationElement;
import com.dralevel.ta.model.configuration.TAConfigurations;
import com.dralevel.ta.model.configuration.TASystem;
import com.dralevel.ta.model.configuration.TASystems;
import com.dralevel.ta.model.configuration.TAVersion;

/**
 * Hands out the converter registered for a model kind (a model class name or an entity type name). The bug
 * converter and those of the system/configuration trees are built in; others are added with register.
 */
public class EntityModelConverterFactory {

	private static final EntityModelConverterFactory INSTANCE = new EntityModelConverterFactory();

	/**
	 * ConcurrentHashMap rejects null keys and values, so a null kind in register or getConverter,
	 * or a null converter, throws a NullPointerException.
	 */
	private final Map<String, IEntityModelConverter> converters = new ConcurrentHashMap<String, IEntityModelConverter>();

	private EntityModelConverterFactory() {
		converters.put(Bug.class.getName(), new BugEntityModelConverter());
		// These two are keyed by model class name and the five below by entity type name; for
		// example, getConverter("system") returns a converter that builds TASystem models.
		converters.put(TASystems.class.getName(), new ConfigurationEntityModelConverter(TASystems.class));
		converters.put(TAConfigurations.class.getName(), new ConfigurationEntityModelConverter(TAConfigurations.class));
		converters.put("system", new ConfigurationEntityModelConverter(TASystem.class));
		converters.put("version", new ConfigurationEntityModelConverter(TAVersion.class));
		converters.put("branch", new ConfigurationEntityModelConverter(TABranch.class));
		converters.put("configuration", new ConfigurationEntityModelConverter(TAConfiguration.class));
		converters.put("configuration element", new ConfigurationEntityModelConverter(TAConfigurationElement.class));
	}

	public static EntityModelConverterFactory getInstance() {
		return INSTANCE;
	}

	public void register(String kind, IEntityModelConverter converter) {
		// Replaces any converter already under that kind, built-ins included.
		converters.put(kind, converter);
	}

	/** The converter for the kind, or null when none is registered. */
	public IEntityModelConverter getConverter(String kind) {
		return converters.get(kind);
	}
}
