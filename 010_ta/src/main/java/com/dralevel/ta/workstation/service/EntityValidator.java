package com.dralevel.ta.workstation.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.Reference;

/**
 * Tells whether an entity was deleted or moved by another user (the user is told so).
 */
public interface EntityValidator extends Reference {

    /** True when the entity is gone, so the caller stops. */
    boolean checkDeletedEntity(Entity entity);

    /** The same check; refreshGUI says whether the views are refreshed when it is gone. */
    boolean checkDeletedEntityWithoutRefreshGUI(Entity entity, boolean refreshGUI);
}
