/*
 * Declares variation handling for entities: pasting a variation from a selected entity onto a
 * target path with an isCut flag, saving a variation from the same kind of inputs, and reading an
 * entity's systems and configurations.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TAConfigurations;
import com.dralevel.ta.model.configuration.TASystems;

import java.util.List;

public interface IVariationService {

	void doPasteVariation(Entity selectedEntity, Entity targetEntity, String targetPath, String sVariationValue, String originAndVariations, List<TAAbstractConfiguration> TAConfigurationList, boolean isCut);

	boolean saveVariation(Entity selectedEntity, String sVariationValue, String targetPath,
	                      String originAndVariations, List<TAAbstractConfiguration> TAConfigurationList);

	TASystems getSystems(Entity entity) throws Exception;

	TAConfigurations getConfigurations(Entity entity) throws Exception;
}
