/*
 * Creates version entities in a system's entity tree and guards their deletion, converting between
 * the TAVersion model and stored entities. Adding finds the enclosing system node, then names and
 * orders the new version from that system's versions and branches before saving it. Deletion is
 * refused while the version or anything below it has a linked-to-version relation.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.base.exception.MessageException;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.configuration.TAVersion;

import java.util.List;

public class VersionEntityService implements IConfigurationEntityService<TAVersion> {

    public VersionEntityService() {
    }

    @Override
    public Entity addEntity(Entity parent, TAVersion entity) throws Exception {
        // Walk up to the enclosing system node
        Entity systemNode = parent;
        while (!systemNode.getType().equals(parent.getTypes().tSystem)) {
            systemNode = systemNode.getParent();
        }
        // A missing or empty name is replaced with a generated "NewVersion " sequence name
        // computed from the versions under the system node.
        if (entity.getName() == null || entity.getName().isEmpty()) {
            entity.setName(VariationUtil.createNewNameBySequence(systemNode,
                    parent.getTypes().tVersion, "NewVersion ", true));
        }
        IEntityModelConverter converter = EntityModelConverterFactory.getInstance()
                .getConverter("version");
        Object[] results = parent.getEs().createChildEntity(parent,
                parent.getEs().getTypes().tVersion, entity.getName());
        Entity versionEntity = (Entity) results[0];
        // createChildEntity returns the new entity in slot 0; when slot 0 is null, the error text
        // in slot 1 is thrown.
        if (results[0] == null) {
            throw new Exception((String) results[1]);
        }
        Types types = parent.getTypes();
        boolean isSucess = converter.convertModelToEntity(entity, versionEntity);
        // The order value is set from the existing versions and branches under the system node.
        VariationUtil.setOrderMax(versionEntity, systemNode,
                new EntityType[]{types.tVersion, types.tBranch});
        // Only a successful conversion is saved. An "ok" reply refreshes the entity store before
        // returning, and any other reply is thrown. A failed conversion returns the entity
        // unsaved.
        if (isSucess) {
            String reply = versionEntity.saveToDB();
            if (reply.equals("ok")) {
                versionEntity.getEs().refresh();
                return versionEntity;
            }
            throw new Exception(reply);
        }
        return versionEntity;
    }

    @Override
    public boolean updateEntity(Entity parent, TAVersion entity) throws Exception {
        return false;
    }

    /**
     * Only checks links: throws MessageException with the cannot-delete text if any are found,
     * otherwise returns true and removes nothing itself.
     */
    @Override
    public boolean deleteEntity(Entity parent, TAVersion entity) throws Exception {
        Entity versionEntity = parent.getChild(entity.getName());

        if (hasLinked(parent, versionEntity)) {
            throw new MessageException(Resource.getString("MSG_CANNOT_DELETE_VERSION"));
        }
        return true;
    }

    /**
     * True on the first master relation of the linked-to-version type found on the version itself
     * or on any descendant, which are fetched with a null type filter.
     */
    private boolean hasLinked(Entity parent, Entity versionEntity) {
        RelationType type = parent.getTypes().rEntityLinkedToVersion;

        List<Entity> descendants = versionEntity.getAllDescendantsOfType(null);
        if (versionEntity.getMasterRelations(type).size() > 0) {
            return true;
        }
        for (Entity subversion : descendants) {
            if (subversion.getMasterRelations(type).size() > 0) {
                return true;
            }
        }
        return false;
    }

}
