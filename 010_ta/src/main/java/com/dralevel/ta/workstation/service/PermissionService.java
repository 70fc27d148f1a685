/*
 * Service contract with a single yes-or-no check that takes a permission group, a UI action and
 * the entity the action would apply to.
 */
package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.permissions.PermissionGroups;
import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.workstation.core.action.UIAction;

/**
 * Decides whether a permission group may run an action on an entity.
 */
public interface PermissionService extends Reference {

    boolean checkPermissionForGroup(PermissionGroups.Group group, UIAction action, Entity entity);
}
