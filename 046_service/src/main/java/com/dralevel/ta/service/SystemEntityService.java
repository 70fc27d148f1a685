/*
 * Creates a system child entity under a parent from a TASystem model. It first fills in a
 * sequential default name when none is given, then creates the child through the parent's entity
 * store. It copies the model onto the child with the "system" converter and saves it. Update and
 * delete return false without acting.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TASystem;

public class SystemEntityService implements IConfigurationEntityService<TASystem> {

  @Override
  public Entity addEntity(Entity parent, TASystem entity) throws Exception {
    if(entity.getName() == null|| entity.getName().isEmpty()){
      entity.setName(VariationUtil.createNewNameBySequence(parent, parent.getTypes().tSystem, "System ", false));
    }
    IEntityModelConverter converter = EntityModelConverterFactory.getInstance().getConverter("system");

    Object[] results = parent.getEs().createChildEntity(parent, parent.getEs().getTypes().tSystem, entity.getName());
    // createChildEntity returns the new entity at index 0, or, when that is null, an error message
    // at index 1, which is thrown.
    if(results[0] == null) {
      throw new Exception((String)results[1]);
    }

    Entity systemEntity = (Entity) results[0];
    boolean isSucess = converter.convertModelToEntity(entity, systemEntity);
    // If conversion reports failure, the unsaved child is still returned. Only a successful
    // conversion reaches saveToDB, where any reply other than "ok" is thrown.
    if(isSucess) {
      String reply = systemEntity.saveToDB();
      if (reply.equals("ok")) {
        systemEntity.getEs().refresh();
        return systemEntity;
      } else {
        throw new Exception(reply);
      }
    }
    return systemEntity; 
  }

  @Override
  public boolean updateEntity(Entity parent, TASystem entity) throws Exception {
    return false;
  }

  @Override
  public boolean deleteEntity(Entity parent, TASystem entity) throws Exception {
    return false;
  }

}
