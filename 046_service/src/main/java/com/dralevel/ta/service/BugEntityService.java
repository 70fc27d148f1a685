/*
 * Looks up, creates and refreshes bug entities stored under a project's bug tree. Reads share one
 * path: getBugEntities takes the project's first bug-tree child and lists its bug-entity children,
 * and the name, source and existence checks scan that list. addBugEntity creates a child of that
 * tree, fills it through the converter registered under the Bug class name, and saves it.
 * updateBugInformation hands refreshing to the tracker service chosen by the server's active bug
 * tracker type.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.base.exception.MessageException;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.bugtracker.BugEntity;
import com.dralevel.ta.common.model.entities.BugTree;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.core.model.converter.EntityModelConverterFactory;
import com.dralevel.ta.core.model.converter.IEntityModelConverter;
import com.dralevel.ta.model.bug.Bug;

import java.util.Iterator;
import java.util.List;

public class BugEntityService implements IBugEntityService {

	@Override
	public List<Entity> getBugEntities(Project project) {
		BugTree bugTree = null;
		List<Entity> list = project.getChildrenOfType(project.getTypes().tBugTree);
		// Only the first bug-tree child is used. With no bug tree the method returns null rather
		// than an empty list, so callers must check for null.
		if (list != null && !list.isEmpty()) {
			bugTree = (BugTree) list.get(0);
		}

		if (bugTree == null) {
			return null;
		}
		return bugTree.getChildrenOfType(bugTree.getTypes().tBugEntity);
	}

	@Override
	public BugEntity addBugEntity(Project project, Bug bug) throws Exception {
		BugTree bugTree = null;
		List<Entity> list = project.getChildrenOfType(project.getTypes().tBugTree);
		if (list != null && !list.isEmpty()) {
			bugTree = (BugTree) list.get(0);
		}

		BugEntity bugEntity;
		// Every new bug entity is created with the name "0".
		Object[] results = project.getEs().createChildEntity(bugTree, project.getEs().getTypes().tBugEntity, "0");

		if (results[0] == null) {
			return null;
		}
		bugEntity = (BugEntity) results[0];

		IEntityModelConverter converter = EntityModelConverterFactory.getInstance().getConverter(Bug.class.getName());
		boolean isSucess = converter.convertModelToEntity(bug, bugEntity);

		if (isSucess) {
			String reply = bugEntity.saveToDB();

			if (reply.equals("ok")) {
				bugEntity.getEs().refresh();
				return bugEntity;
			} else {
				// A failed save's reply is read as the clashing bug's number and shown with the
				// project key. For example, key "PRJ" and reply "12" give "PRJ-12", and the source
				// is uppercased in the message.
				String displayName = project.getKey() + "-" + reply;
				String err = String.format( Resource.getString("MSG_WS_SOURCE_BUG_EXISTED"), bug.getSource().toUpperCase(), displayName);
				throw new MessageException(err);
			}
		}
		// Reached only when conversion fails. Null is also returned when the child could not be
		// created.
		return null;
	}


	@Override
	public BugEntity getBugEntity(Project project, String name) {
		List<Entity> bugEntity = getBugEntities(project);
		if (bugEntity != null && bugEntity.size() > 0) {
			Iterator<Entity> it = bugEntity.iterator();
			while (it.hasNext()) {
				Entity entity = it.next();
				if (entity instanceof BugEntity) {
					// Names match case-insensitively, and the first match in child order wins.
					// Children that are not BugEntity instances are skipped.
					if (entity.getName().equalsIgnoreCase(name)) {
						return (BugEntity) entity;
					}
				}
			}
		}
		return null;
	}

	@Override
	public BugEntity getBugEntityWithSource(Project project, String source) {
		if (source == null || source.isEmpty()) return null;
		List<Entity> bugEntities = getBugEntities(project);
		if(bugEntities != null && !bugEntities.isEmpty()) {
			for(Entity entity : bugEntities) {
				// Matches the external-id setting case-insensitively. A null or empty source
				// returns null without scanning.
				if(source.equalsIgnoreCase(entity.getSetting(project.getTypes().sExternalId))) {
					return (BugEntity) entity;
				}
			}
		}
		return null;
	}

	@Override
	public boolean isExistedSource(Project project, String entityBugId, String source) {
		// The result is true when the source is free and false when taken. A null or empty source
		// is always reported as free.
		if (source == null || source.isEmpty()) return true;
		List<Entity> bugEntities = getBugEntities(project);
		if(bugEntities != null && !bugEntities.isEmpty()) {
			for(Entity entity : bugEntities) {
				// Only the entity whose id is entityBugId counts here. Its external id must equal
				// the source exactly, with case mattering, for the method to return false.
				if(entity.getId().equals(entityBugId)
						&& source.equals(entity.getSetting(project.getTypes().sExternalId))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public BugEntity getBugEntityById(Project project, String id) {
		if (project == null) {
			return null;
		}
		// The id is resolved through the project's entity service, so any entity type can come
		// back. Anything that is not a BugEntity yields null.
		Entity bugEntity = project.getEs().getEntity(id);
		if (bugEntity != null && bugEntity instanceof BugEntity) {
			return (BugEntity) bugEntity;
		}
		return null;
	}

	@Override
	public void updateBugInformation(Entity entity, String sessionID, String username, String password) throws Exception {

		IBugTrackerService service = null;

		// A lookup failure, such as an unsupported tracker type, is rethrown as a MessageException
		// carrying the original message.
		try {
			service = BugTrackerServiceFactory.getInstance().getBugEntityService(entity.getServer().getActiveBugTrackerType());
		} catch (Exception e) {
			throw new MessageException(e.getMessage());
		}

		String result = service.refreshBug(entity.getProject(), sessionID, entity.getId(), username, password);

		// refreshBug signals success with an empty string. Any other text is thrown as the error
		// message.
		if (!result.isEmpty()) {
			throw new MessageException(result);
		}
	}
}
