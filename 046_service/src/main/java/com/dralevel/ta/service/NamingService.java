/*
 * Validates a proposed entity name in two stages. A format check is picked by entity type (branch,
 * version, or a rule keyed on the type name), then a duplicate check runs. Any message other than
 * "ok" is the error text to show. Actions are compared against the built-in actions tree, versions
 * against the versions nested under the enclosing system, and other types against the given parent
 * through isDuplicate.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.naming.NamingUtils;

import java.util.ArrayList;
import java.util.List;

public class NamingService extends NamingUtils {
	
	public static String validateName(String name, Entity entity, Entity parent) {
		String message = "ok";
		Types types = entity.getTypes();
		EntityType entityType = entity.getType();
		
		if (entityType.equals(types.tBranch)) {
			message = isValidBranchName(name);
		} else if (entityType.equals(types.tVersion)) {
			message = isValidVersionName(name);
		} else {
			message = isValidNameWithType(name, entityType.getName());
		}
		
		if (!message.equals("ok")) {
			return message;
		}
		// The entity's variation is appended before duplicate checking, except for result
		// entities. Names are compared lower-cased.
		if (! (entity instanceof ResultEntity)) {
			name = name + entity.getVariation();
		}
		name = name.trim();
		if (entityType.equals(types.tAction)) {
			Entity duplicatedEnt = entity.getEs().isDuplicate(name.toLowerCase(), types.tAction, entity.getEs().getBuiltInActionsTree());
			if (duplicatedEnt != null) {
				message = String.format(CommonResource.getInstance().getString("MSG_DUPLICATE_FOR_BUILD_IN_ACTION_NAME"), name.toLowerCase());
			}
		} else if (entityType.equals(types.tVersion)) {
			// Climbs to the nearest System ancestor; the loop assumes parent has one.
			while (!parent.getType().equals(parent.getTypes().tSystem)) {
				parent = parent.getParent();
			}
			List<Entity> versionList = new ArrayList<>();
			checkDuplicateVersion(name, entity, parent, versionList);
			if (!versionList.isEmpty()) {
				message = String.format(
					Resource.getString("MSG_ERROR_DUPLICATE_NAME_WITH_TYPE"),
					EntityTypeResourceLoader.getInstance().getString("Version"),
					name
				);
			}
		} else {
			Entity duplicatedEntity = entity.getEs().isDuplicate(name.toLowerCase(), entity.getType(), parent);
			// Finding the entity itself does not count as a duplicate, so an entity keeping its
			// current name passes.
			if (duplicatedEntity != null && !duplicatedEntity.equals(entity)) {
				message = StringUtils.toSentenceCase(
				String.format(
						Resource.getString("MSG_ERROR_DUPLICATE_NAME_WITH_TYPE"),
						EntityTypeResourceLoader.getInstance().getString(entity.getTypeName()),
						name));
			}
		}
		return message;
	}
	
	/**
	 * Recursively checks parent and each Version child beneath it, stopping once versionList holds
	 * a duplicate; the list serves as both the result and the stop flag.
	 */
	private static void checkDuplicateVersion(String name, Entity entity, Entity parent, List<Entity> versionList) {
		if (!versionList.isEmpty()) {
			return;
		}
		Entity duplicatedEntity = entity.getEs().isDuplicate(name.toLowerCase(), entity.getType(), parent);
		if (duplicatedEntity != null && !duplicatedEntity.equals(entity)) {
			versionList.add(duplicatedEntity);
		}
		List<Entity> versionsUnderParent = parent.getRelatedEntities(entity.getEs().getTypes().rChild, entity.getEs().getTypes().tVersion);
		for (Entity version : versionsUnderParent) {
			checkDuplicateVersion(name, entity, version, versionList);
		}
	}
}
