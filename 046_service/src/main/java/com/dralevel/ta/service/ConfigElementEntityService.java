/*
 * Creates a configuration element under a parent entity and saves it, generating a sequenced name
 * when the model has none. The model is mapped onto the new entity with the "configuration
 * element" converter before saving. Update and delete are not handled and return false, and
 * updateTree is an empty hook for subclasses.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TAConfigurationElement;

public class ConfigElementEntityService implements IConfigurationEntityService<TAConfigurationElement> {

	protected void updateTree() {
	}
	
	@Override
	public Entity addEntity(Entity parent, TAConfigurationElement model) throws Exception {
		// Create Configuration Element
		if(model.getName() == null || model.getName().isEmpty()) {
			// The generated name is written back into the model before the entity is created, so
			// the child gets that name.
			model.setName(VariationUtil.createNewNameBySequence(parent, parent.getTypes().tConfigurationElement, "Element ", true));
		}
		
		IEntityModelConverter converter = EntityModelConverterFactory.getInstance().getConverter("configuration element");
        Object[] results = parent.getEs().createChildEntity(parent, parent.getEs().getTypes().tConfigurationElement, model.getName());
        
        // Unlike the branch service, a failed child creation returns null here instead of
        // throwing.
        if(results[0] == null) return null;
        
        Entity configEntity = (Entity) results[0];
        
        boolean isSucess = converter.convertModelToEntity(model, configEntity);

        if(isSucess) {
            String reply = configEntity.saveToDB();
            // A reply other than "ok" is thrown as the exception message. A conversion failure
            // skips saving and returns the unsaved entity.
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
	public boolean updateEntity(Entity parent, TAConfigurationElement model) throws Exception {
		return false;
	}

	@Override
	public boolean deleteEntity(Entity parent, TAConfigurationElement model) throws Exception {
		return false;
	}
}
