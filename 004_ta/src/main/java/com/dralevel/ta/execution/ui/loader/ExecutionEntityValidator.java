/*
 * Returns true when the entity counts as gone: the entity is null, it has no entity service, or
 * the service no longer finds its id.
 */
package com.dralevel.ta.execution.ui.loader;

import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.workstation.service.EntityValidator;

import java.awt.GraphicsEnvironment;

/**
 * Before a run or a batch file: the entity must still be in its repository (another user may have
 * deleted it); if it is gone the user is told, where there is a display.
 */
public class ExecutionEntityValidator implements EntityValidator {

	@Override
	public boolean checkDeletedEntity(Entity entity) {
		return checkDeletedEntityWithoutRefreshGUI(entity, true);
	}

	@Override
	public boolean checkDeletedEntityWithoutRefreshGUI(Entity entity, boolean refreshGUI) {
		boolean gone = entity == null || entity.getEs() == null || entity.getEs().getEntity(entity.getId()) == null;
		// Headless runs get no dialog; only the return value reports the result.
		if (gone && !GraphicsEnvironment.isHeadless()) {
			// A null entity has no name to quote, so a generic subject is used.
			Diagnostics.warnUser((entity == null ? "The entity" : "\"" + entity.getName() + "\"")
					+ " was deleted or moved by another user.");
		}
		return gone;
	}
}
