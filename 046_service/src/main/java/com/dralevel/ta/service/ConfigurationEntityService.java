/*
 * Creates a configuration entity under a parent and saves it, generating a sequenced
 * "Configuration " name when the model has none. It follows the same create, convert and save path
 * as the element service, using the "configuration" converter. The result is typed as
 * ConfigurationEntity. Update and delete are not handled and return false, and updateTree is an
 * empty hook.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.configurations.ConfigurationEntity;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TAConfiguration;

public class ConfigurationEntityService implements IConfigurationEntityService<TAConfiguration> {

	protected void updateTree() {
	}

	@Override
	public ConfigurationEntity addEntity(Entity parent, TAConfiguration model) throws Exception {

		// Create Configuration
		if(model.getName() == null || model.getName().isEmpty()) {
			// The last argument is false here but true for configuration elements. The generated
			// name is stored in the model and used for the child.
			model.setName(VariationUtil.createNewNameBySequence(parent, parent.getTypes().tConfiguration, "Configuration ", false));
		}
		
		IEntityModelConverter converter = EntityModelConverterFactory.getInstance().getConverter("configuration");
        Object[] results = parent.getEs().createChildEntity(parent, parent.getEs().getTypes().tConfiguration, model.getName());
        
        // If the entity service cannot create the child, null is returned and nothing is saved.
        if(results[0] == null) return null;
        
        ConfigurationEntity configEntity = (ConfigurationEntity) results[0];
        
        boolean isSucess = converter.convertModelToEntity(model, configEntity);

        // Only a successful conversion leads to saveToDB. A reply other than "ok" throws with that
        // reply, and a failed conversion returns the unsaved entity.
        if(isSucess) {
            String reply = configEntity.saveToDB();
            if (reply.equals("ok")) {
            	configEntity.getEs().refresh();
                return configEntity;
            } else {
                throw new Exception(reply);
            }
        }
		return configEntity;
	}

	@Override
	public boolean updateEntity(Entity parent, TAConfiguration entity) throws Exception {
		return false;
	}

	@Override
	public boolean deleteEntity(Entity parent, TAConfiguration model) throws Exception {
		return false;
	}

}
