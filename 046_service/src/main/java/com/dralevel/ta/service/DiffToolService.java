/*
 * Supports a mark-then-compare flow for entity text. One entity and optional history revision are
 * held as the mark. Later checks test whether another entity or revision may be compared against
 * it, and load the text of either side. Current text comes from the entity book's local copy or
 * the database. Past text comes from a time-traveling service built from the server metadata. Test
 * modules and actions are passed through RefactorService before being returned. The static helpers
 * also check whether a server was reconnected, whether an entity still exists, and whether two
 * entities are comparable.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.service.timetraveling.TimeTravelingServiceProxyFactory;

public class DiffToolService {
	/**
	 * Together with markedHistory, this holds the mark. A null history means the current content
	 * rather than a past revision.
	 */
	private Entity markedEntity;
	private HistoryInfo markedHistory;
	private static Logger logger = LoggerUtils.getLogger("com.dralevel.ta.common.services.DiffToolService");
	private static class InstanceHolder {
		private static final DiffToolService instance = new DiffToolService();
	}

	public DiffToolService() {

	}

	public static DiffToolService getInstance() {
		return InstanceHolder.instance;
	}

	public Entity getMarkedEntity() {
		return markedEntity;
	}

	public void setMarkedEntity(Entity markedEntity) {
		this.markedEntity = markedEntity;
	}

	public HistoryInfo getMarkedHistory() {
		return markedHistory;
	}

	public void setMarkedHistory(HistoryInfo markedHistory) {
		this.markedHistory = markedHistory;
	}

	public boolean isAlreadyMarked(Entity entity, HistoryInfo history) {
		// The entity is compared by reference. The histories must both be null or be equal by
		// equals.
		if(markedEntity == entity && (
			(markedHistory == null && history == null) || (markedHistory != null && markedHistory.equals(history)) )) {
			return true;
		}
		return false;
	}

	public boolean isAcceptedGoToCompare(Entity entity, HistoryInfo history) {
		// Comparing needs an existing mark and a different target. The marked entity must also
		// still exist, and isDeleted refreshes it from the server to find out.
		if(markedEntity == null || isAlreadyMarked(entity, history)) return false;

		return !isDeleted(markedEntity);
	}

	public static boolean isServerReconnected(Entity lastEntity) {
		if(lastEntity == null) return false;

		// Returns true only when the server manager still holds the very same Server object for
		// this id and that server has a user.
		Server newServer = ServerManager.getInstance().findServer(lastEntity.getServer().getServerId());
		if(newServer == null) {
			return false;
		} else {
			if(newServer != null && newServer.getUser() == null) {
				return false;
			}
		}

		Server oldServer = lastEntity.getServer();
		return oldServer == newServer ;
	}

	public static Entity reloadEntity(Entity entity) {
		if(entity == null) return null;

		Server newServer = ServerManager.getInstance().findServer(entity.getServer().getServerId());
		// The entity is looked up again by id on whatever server object is now registered under
		// its server id.
		return  newServer.getEs().getEntity(entity.getId());
	}

	public static boolean isDeleted(Entity entity) {
		if(entity == null) return true;
		// The refresh comes first so the cache reflects the server. Missing from the cache after
		// refreshing counts as deleted, and so does a null entity.
		entity.getEs().refresh(entity.getId());
		if(!entity.getEs().getCache().contains(entity.getId())) {
			return true;
		}

		return false;
	}

	public boolean isSameEntityType(Entity entity) {

		return isSameEntityType(markedEntity, entity);
	}

	public static boolean isSameEntityType(Entity source, Entity target) {

		if(source == null || target == null) return false;
		if(!source.getType().equals(target.getType())) return false;

		// Entities of the same type are comparable, except interface entities. For those, if
		// either is named "$ Class Maps", both names must match. For example, "$ Class Maps"
		// against "Login" gives false.
		if(!source.getType().equals(source.getTypes().tInterfaceEntity)) return true;

		if((!source.getName().equals("$ Class Maps")) && !target.getName().equals("$ Class Maps")) return  true;

		if(source.getName().equals(target.getName())) return  true;

		return false;
	}

	public static boolean getContentHistoryEntityBook(EntityBook entityBook, long revisionId, StringBuilder content) {

		// The service is built per call from the entity's server metadata. Any failure while
		// fetching or refactoring is logged, and the method returns false with content left
		// unchanged.
		ITimeTravelingService service = TimeTravelingServiceProxyFactory.getInstance().newInstance(entityBook.getServer().getMetaData());
		try {
			String fileContent = service.getFileContentByRevision(entityBook.getId(), revisionId);

			content.append(getContentAfterRefactoring(entityBook, fileContent.toString(), revisionId));
		} catch (Exception e) {
			logger.error("getContentHistoryEntityBook", e);
			return false;
		}

		return true;
	}

	public static boolean getContentEntityBook(Entity entity, HistoryInfo history, StringBuilder content) {

		if(!(entity instanceof EntityBook)) return false;
		if(content == null) content = new StringBuilder();

		EntityBook entityBook = (EntityBook) entity;

		entityBook.getEs().refresh();
		// When the checksum differs, local copies are fetched so the local text file is current
		// before reading.
		if(!entityBook.crcMatch()) {
			entityBook.getLocalCopies();
		}

		if(history == null) {
			String sContent = entityBook.getLocalTxtFile();
			// With no local text the file is loaded from the database and read again.
			if(sContent == null) {
				entityBook.getFileFromDB();
				sContent = entityBook.getLocalTxtFile();
			}
			content.append(getContentAfterRefactoring(entityBook, sContent));
		} else {
			// The history date is used as the revision id for fetching past content.
			long storageId = history.getDate();
			return getContentHistoryEntityBook(entityBook, storageId, content);
		}

		return  true;

	}

	public boolean getContentMarkedEntityBook(StringBuilder content) {

		if(content == null) content = new StringBuilder();
		return getContentEntityBook(markedEntity, markedHistory, content);
	}

	public static HistoryInfo getLatestStorageIdHistory(Entity entity) {

		try {
			EntityBook entityBook = (EntityBook) entity;
			HistoryInfo result = null;
			// Only the first revision in the list is looked up, parsed from text to a long. No
			// revisions gives null. Any exception, including a non-EntityBook argument, is logged
			// and also gives null.
			if(entityBook.getRevisions().size() > 0) {
				ITimeTravelingService service = TimeTravelingServiceProxyFactory.getInstance().newInstance(entity.getServer().getMetaData());
				result = service.getHistoryInfo(entity.getId(), Long.parseLong(entityBook.getRevisions().get(0))) ;
			}
			return result;
		} catch (Exception e) {
			logger.error("getLatestStorageIdHistory", e);
			return null;
		}
	}

	private static String getContentAfterRefactoring (EntityBook entityBook, String content, long... revisionId) {
		EntityType type =  entityBook.getType();
		Types types = entityBook.getTypes();
		// Only test modules and actions are rewritten by RefactorService. The revision id is
		// passed only when past content is read, and current content passes none.
		if(type.equals(types.tTestModule) || type.equals(types.tAction)) {
			RefactorService refactorService = new RefactorService(entityBook.getProject());
			content = refactorService.readFromText(content, entityBook, revisionId);
		}
		return content;
	}
}
