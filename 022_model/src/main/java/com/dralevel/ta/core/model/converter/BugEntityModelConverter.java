/*
 * Maps a bug entity to a new Bug, and writes a Bug back into an entity's settings. Both directions
 * use the same five setting types, and the status is written by its constant name, so it reads
 * back as the same constant. Id, name and project are only read, never written.
 */
package com.dralevel.ta.core.model.converter;

import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.BugStatus;

/**
 * Bug entity ("bug") to and from the Bug model: summary, status, external id (the bug's source), description
 * and last refresh are settings of the entity.
 */
public class BugEntityModelConverter implements IEntityModelConverter {

	@Override
	public Object convertEntityToModel(Entity entity) {
		// A null entity throws a NullPointerException here.
		Types types = entity.getTypes();
		Bug bug = new Bug();
		bug.setId(entity.getId());
		bug.setName(entity.getName());
		// Without a project, the project id stays null.
		bug.setProjectId(entity.getProject() != null ? entity.getProject().getId() : null);
		bug.setSummary(entity.getSetting(types.sBugEntitySummary));
		bug.setDescription(entity.getSetting(types.sDescription));
		bug.setSource(entity.getSetting(types.sExternalId));
		bug.setLatestRefresh(entity.getSetting(types.sBugLastedRefresh));
		String status = entity.getSetting(types.sCurrentStatus);
		// Matches the stored text against the constant names, ignoring case; null or unknown text
		// leaves the status as new Bug() set it.
		for (BugStatus value : BugStatus.values()) {
			if (value.name().equalsIgnoreCase(status)) {
				bug.setStatus(value);
			}
		}
		if (entity instanceof BugEntity) {
			bug.setDisplayName(((BugEntity) entity).getDisplayName());
		}
		return bug;
	}

	@Override
	public boolean convertModelToEntity(Object model, Entity entity) {
		if (!(model instanceof Bug) || entity == null) {
			return false;
		}
		Bug bug = (Bug) model;
		Types types = entity.getTypes();
		// Null values are stored as empty strings, so reading them back gives "" rather than null.
		entity.assignSetting(types.sBugEntitySummary, nullToEmpty(bug.getSummary()), true);
		entity.assignSetting(types.sDescription, nullToEmpty(bug.getDescription()), true);
		entity.assignSetting(types.sExternalId, nullToEmpty(bug.getSource()), true);
		entity.assignSetting(types.sBugLastedRefresh, nullToEmpty(bug.getLatestRefresh()), true);
		// The constant's name is stored, which the matching loop above accepts on reading.
		entity.assignSetting(types.sCurrentStatus, bug.getStatus() != null ? bug.getStatus().name() : "", true);
		return true;
	}

	private static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}
}
