/*
 * Base for variation services: subclasses paste and save variations, and the base loads the
 * systems and configurations trees. Each getter finds the first tree root entity below the
 * parent's server and converts it with a converter picked by model class name. loadAllChildren
 * then walks child relations depth-first, converting each child with a converter picked by its
 * type name and attaching it to its parent's model.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.TAHiddenFeature;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TAAbstractConfiguration;
import com.dralevel.ta.model.configuration.TAConfigurations;
import com.dralevel.ta.model.configuration.TASystems;

import java.util.List;

public abstract class VariationBaseService implements IVariationService {

    @Override
    public abstract void doPasteVariation(Entity source, Entity target, String historyInfo,
                                          String targetVersion, String operation, List<TAAbstractConfiguration> assignedEntities, boolean isOverwrite);

    @Override
    public abstract boolean saveVariation(Entity variation, String versionType, String afterMerge,
                                          String beforeMerge, List<TAAbstractConfiguration> assignedEntities);

    /**
     * Recursion follows master relations of the child relation type, so the model tree mirrors the
     * entity tree. Relations with no related entity are skipped, and each child is added before
     * its own children are loaded.
     */
    private void loadAllChildren(TAAbstractConfiguration sytems, Entity entity) throws Exception {
        Types types = entity.getEs().getTypes();
        List<Relation> relations = entity.getMasterRelations(types.rChild);
        for (Relation relation : relations) {
            Entity child = relation.getRelated();
            if (child != null) {
                IEntityModelConverter entityConverter = EntityModelConverterFactory.getInstance()
                        .getConverter(child.getTypeName());
                TAAbstractConfiguration configuration = (TAAbstractConfiguration) entityConverter
                        .convertEntityToModel(child);
                sytems.addChild(configuration);
                loadAllChildren(configuration, child);
            }
        }

    }

    @Override
    public TASystems getSystems(Entity parent) throws Exception {
        IEntityModelConverter entityConverter = EntityModelConverterFactory.getInstance()
                .getConverter(TASystems.class.getName());
        Types types = parent.getEs().getTypes();
        List<Entity> lstSystemPlatforms = null;
        TASystems systems = null;
        List<Entity> sysEntities = null;
        // Unless the hidden-configuration feature is on, the system tree sits under a
        // systems-and-configurations entity, and the first one with a system-tree child wins. With
        // the feature on, the system tree is looked up directly under the server.
        if(!TAHiddenFeature.isHiddenConfiguration()){		 
		    lstSystemPlatforms = parent.getServer()
		            .getRelatedEntities(types.rChild, types.tSystemsAndConfigurations);
		    for (Entity lstSystemPlatform : lstSystemPlatforms) {
		        sysEntities = lstSystemPlatform.getRelatedEntities(types.rChild, types.tSystemTree);
		        if (sysEntities.size() > 0) {
		            break;
		        }
		    }
        }
        else{
        	sysEntities = parent.getServer().getRelatedEntities(types.rChild, types.tSystemTree);
        }

        // sysEntities stays null when no systems-and-configurations entity exists; then, or when
        // no tree is found, the method returns null. Only the first tree entity is converted.
        if (sysEntities != null && sysEntities.size() > 0) {
            Entity entity = sysEntities.get(0);
            systems = (TASystems) entityConverter.convertEntityToModel(entity);
            loadAllChildren(systems, entity);
        }
        return systems;
    }

    @Override
    public TAConfigurations getConfigurations(Entity parent) throws Exception {
        IEntityModelConverter entityConverter = EntityModelConverterFactory.getInstance()
                .getConverter(TAConfigurations.class.getName());
        Types types = parent.getEs().getTypes();
        List<Entity> lstSystemPlatforms = parent.getServer()
                .getRelatedEntities(types.rChild, types.tSystemsAndConfigurations);
        TAConfigurations systems = null;
        for (Entity lstSystemPlatform : lstSystemPlatforms) {
        	
            List<Entity> sysEntities = lstSystemPlatform.getRelatedEntities(types.rChild,
                    types.tConfigurationTree);
            if (sysEntities.size() > 0) {
                Entity entity = sysEntities.get(0);
                systems = (TAConfigurations) entityConverter.convertEntityToModel(entity);
                loadAllChildren(systems, entity);
                break;
            }
        }
        return systems;
    }

}
