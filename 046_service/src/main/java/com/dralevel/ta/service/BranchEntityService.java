/*
 * Creates a branch entity under a parent and saves it, filling in a default name when none is
 * given. It walks up from the parent to the enclosing system node so the new branch can be ordered
 * among the versions and branches there. It then maps the model onto the entity through the
 * "branch" converter and persists it. Update and delete are not handled and return false.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TABranch;

public class BranchEntityService implements IConfigurationEntityService<TABranch> {

	@Override
	public Entity addEntity(Entity parent, TABranch entity) throws Exception {
		// A null or empty name becomes the fixed name "Branch". This name is written into the
		// caller's model, so the model keeps it after the call.
		if(entity.getName() == null || entity.getName().isEmpty()) {
			entity.setName("Branch");
		}
		// The loop needs a system-type node above or at the parent. getParent is followed until
		// one is found.
		Entity systemNode = parent;
		while(!systemNode.getType().equals(parent.getTypes().tSystem)) {
			systemNode = systemNode.getParent();
		}
		IEntityModelConverter converter = EntityModelConverterFactory.getInstance().getConverter("branch");
        Object[] results = parent.getEs().createChildEntity(parent, parent.getEs().getTypes().tBranch, entity.getName());
        // createChildEntity returns the new entity in slot 0, or null there with an error message
        // in slot 1. That message becomes the thrown exception text.
        if(results[0] == null) {
			throw new Exception((String) results[1]);
		}
        Entity branchEntity = (Entity) results[0];

		Types types = parent.getTypes();
		// This runs before the save, so whatever order it sets on the branch is written out by
		// saveToDB.
		VariationUtil.setOrderMax(branchEntity
				, systemNode
				, new EntityType[] {types.tVersion, types.tBranch});

        boolean isSucess = converter.convertModelToEntity(entity, branchEntity);

        // If conversion fails, the created entity is returned without being saved.
        if (isSucess) {
        	String reply = branchEntity.saveToDB();

            // Any reply other than "ok" is treated as an error message. The entity service cache
            // is refreshed only after a successful save.
            if (reply.equals("ok")) {
            	branchEntity.getEs().refresh();
                return branchEntity;
            } else {
            	throw new Exception(reply);
            }
        }
        return branchEntity;
	}

	@Override
	public boolean updateEntity(Entity parent, TABranch entity) throws Exception {
		return false;
	}

	@Override
	public boolean deleteEntity(Entity parent, TABranch entity) throws Exception {
		return false;
	}

}
