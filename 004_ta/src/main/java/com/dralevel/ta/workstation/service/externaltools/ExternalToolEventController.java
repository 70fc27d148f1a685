/*
 * Every picker method goes through notAvailable, which warns the user once and returns an event
 * whose argument map is empty. A caller looking in that event for a chosen path therefore finds
 * none. The owner window passed to two of the methods is not used.
 */
package com.dralevel.ta.workstation.service.externaltools;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.diagnostics.Diagnostics;

import java.awt.Window;
import java.util.HashMap;

/**
 * Opens the destination pickers of the test-management tools (HP ALM/Quality Center, Zephyr, TFS and
 * Azure DevOps) for the execute dialog. Their clients are not part of this build, so each picker
 * tells the user so and picks nothing: the returned event carries no result, and no
 * select_*_path event is fired.
 */
public class ExternalToolEventController implements BaseService {

	/**
	 * Two %s slots, filled in order: the tool label, then the entity's name, or "the run" when the
	 * entity is null.
	 */
	static final String NOT_AVAILABLE = "Browsing %s needs its connection, which this workstation does not have. "
			+ "The destination of %s is left as it is.";

	private Event notAvailable(String tool, Entity entity) {
		Diagnostics.warnUser(String.format(NOT_AVAILABLE, tool, entity == null ? "the run" : entity.getName()));
		return new Event("com/dralevel/ta/workstation/externaltools/not_available", new HashMap<String, Object>());
	}

	public Event selectHpAlmResultTreeDialog(Entity entity) {
		return notAvailable("HP ALM", entity);
	}

	public Event selectZephyrResultTreeDialog(Entity entity) {
		return notAvailable("Zephyr", entity);
	}

	public Event selectVSResultTreeDialog(Window owner, Entity entity) {
		return notAvailable("TFS", entity);
	}

	public Event selectADOResultTreeDialog(Window owner, Entity entity) {
		return notAvailable("Azure DevOps", entity);
	}
}
