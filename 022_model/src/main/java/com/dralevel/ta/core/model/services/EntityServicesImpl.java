/*
 * Keeps one server's repository model in memory and keeps it in step with the repository by
 * sending TAMessage commands through DBServices. The constructor puts the base types with ids 1 to
 * 7 into the Cache. connect() then fetches the first entities, adds built-ins and user defined
 * fields, loads a zipped repository snapshot and loads the definition types. Data from command
 * replies, from the local cache.dat file and from zipped snapshots goes into parseLinesToCache,
 * which reads tab-separated lines into entities, settings and relations. refresh() asks for
 * changes since latestHitId within hitCycle, and falls back to a cold refresh or a switch to a
 * replication server. The problems field is replaced by most commands and read back through
 * getRecentProblem.
 */
package com.dralevel.ta.core.model.services;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.common.model.entities.Cache;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.FieldRegistry;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.Type;
import com.dralevel.ta.common.model.entities.TypeProps;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.model.entities.UserDefinedFieldTree;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.common.services.EntityFactory;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.services.SwitchRSService;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.obserable.event.RegisterColdRefreshEvent;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.replication.Replication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class EntityServicesImpl implements EntityServices {

	/**
	 * Replaced in the constructor by a logger whose name also carries the server name.
	 */
	private Logger logger = LoggerUtils.getLogger(EntityServicesImpl.class);

	/**
	 * Batch size for loadCache: once this many lines are collected and no setting value lines are
	 * pending, the batch is parsed into the cache.
	 */
	private static final int MAX_ENTITIES_CACHE = 500;

	// services
	protected DBServices ds = null;

	// model
	protected Cache cache;
	/**
	 * Highest hit id applied so far, sent with hitCycle so the repository returns only later
	 * changes; reset to 0 by refresh on "out of date", by removeCache, and set from the "hit id"
	 * lines and refreshProcessResult.
	 */
	protected int latestHitId = 0;
	/**
	 * Hit cycle id, read from the server's sHitCycleId setting after connect and after an "out of
	 * date" reply, and replaced by "hit cycle" lines.
	 */
	protected String hitCycle = "";

	protected int latestNewId = 0;

	/**
	 * Built against this service; the constructor calls intakeBase and loadBaseData later calls
	 * intake.
	 */
	protected Types types = new Types(this);

	protected Server server;

	protected FieldRegistry fieldRegistry;

	/**
	 * parseLinesToCache skips lines whose id is in this set: entity and setting lines by their
	 * first id, relation and remove relation lines by the related id.
	 */
	private Set<String> ignoreIds = new HashSet<String>();

	/**
	 * Set in connect to the server child named "built-in actions"; getAncestor and isDuplicate
	 * treat a parent equal to this tree differently for actions.
	 */
	protected Entity builtInActionsTree = null;
	protected Entity builtInInterfacesTree = null;

	/**
	 * Replaced with a fresh Problems before most ds.command calls, so it reflects the latest such
	 * command; it stays null until the first one.
	 */
	Problems problems;

	/**
	 * Raised when parsing sees entity, relation, remove relation or deleted entity lines and on an
	 * "out of date" refresh, cleared at the start of refresh(String), and read by needUpdateUI;
	 * setting lines do not raise it.
	 */
	private boolean needUpdated = false;

	/**
	 * Time in milliseconds of the last replication switch attempt, used by switchRS to allow at
	 * most one attempt per 60 seconds.
	 */
	private long lastTimeSwitchRS = 0;

	boolean isIgnoreCache = false;

	/**
	 * True only while loadCache(File) is reading a cache file; the finally block resets it even
	 * when reading fails.
	 */
	boolean isLoadLocal = false;

	/**
	 * The cache must exist before initializeFirstEight stores the base entities, and those
	 * entities are in the cache before types.intakeBase runs.
	 */
	public EntityServicesImpl(Server svr) {
		server = svr;
		logger = LoggerUtils.getLogger(this.getClass().getCanonicalName() + ":" + svr.getName());
		cache = new Cache();
		ds = new DBServices();
		initializeFirstEight();
		types.intakeBase();
	}

	@Override
	public Server getServer() {
		return server;
	}

	/**
	 * Returns null on success and a message for the user otherwise; each failing step returns
	 * early and any exception becomes the generic cannot-connect message.
	 */
	@Override
	public String connect(String host, int port) {

		if (!ds.connect(host, port)) {
			return String.format(Resource.getString("MSG_CANNOT_CONNECT"), server.getDBName(), host, port);
		}

		try {
			// First fetch of a fixed id list; if it fails the repository is reported as
			// unreadable, with the first recorded problem appended in sentence case when there is
			// one.
			if (!getEntitiesFromDB("65536,3")) {
				String message = "Cannot access repository '" + server.getDBName() + "'.";
				String problem = getRecentProblem();
				if (problem != null) {
					return message + '\n' + StringUtils.toSentenceCase(problem);
				} else {
					return message;
				}
			}

			// The cache is tagged with the database name.
			if (cache != null) {
				cache.setString(server.getDBName());
			}

			// getEntity may fetch svrThis from the repository if it is not cached yet.
			types.svrThis = getEntity(BaseIdsConst.id_svrThis);

			// The server id comes from the guid setting only when none is set; an id that is still
			// null or blank afterwards stops the connection.
			if (null == server.getServerId() || "".equals(server.getServerId())) {
				server.setServerId(server.getSetting(types.sGuid));
			}

			if (server.getServerId() == null || server.getServerId().trim().isEmpty()) {
				return "unable to use repository '" + server.getDBName() + "'";
			}

			// Built-ins and user defined entities are added and user defined fields updated before
			// the repository snapshot is loaded.
			BuiltIns.getInstance().addBuiltInsToES(this);
			BuiltIns.getInstance().loadUserDefinedEntities(this);
			getFieldRegistry().updateUserDefinedField();

			// Makes sure the server's local folder exists before cache and file work uses it.
			FileUtil.haveFolder(server.getServerFolder(), "create folder");

			// connectRepository downloads a zipped snapshot and loads it into the cache through
			// updateCache; a false result is reported like the first fetch failure.
			if (!connectRepository()) {
				String message = "Cannot access repository '" + server.getDBName() + "'.";
				String problem = getRecentProblem();
				if (problem != null) {
					return message + '\n' + StringUtils.toSentenceCase(problem);
				} else {
					return message;
				}
			}

			// Loads actions, data sets, interface entities, picture checks, baselines and reports
			// with their folders by type.
			getDefinitions();

			hitCycle = server.getSetting(types.sHitCycleId);
			// The built-in actions tree is looked up only among the server's direct children, not
			// recursively.
			builtInActionsTree = server.findRelatedEntity(types.rChild, "built-in actions", types.tBuiltinTree,
					false);
			return null;
		} catch (Exception e) {
			String message = String.format(Resource.getString("MSG_CANNOT_CONNECT"), server.getDBName(), host, port);
			logger.error(message, e);
			return message;
		}

	}

	@Override
	public void disconnect() {
		try {
			ds.disconnect();
		} catch (Exception e) {
			logger.error("disconnect caused by: ", e);
		}

	}

	/**
	 * Prefers the first problem of the latest command's Problems and falls back to the one
	 * DBServices recorded.
	 */
	public String getRecentProblem() {
		if (problems != null && problems.any()) {
			return problems.getFirstProblem();
		}

		return ds.getRecentProblem();
	}

	public Problems getProblems() {
		return problems;
	}

	/**
	 * The path must start with '/' after trimming; each segment names a child, inner segments must
	 * be of folderType and the last of leafType. For "/a/b/c", a and b are looked up as folderType
	 * and c as leafType, and the loop ends with null at the first miss.
	 */
	@Override
	public Entity getEntityByPath(Entity tree, String path, EntityType folderType, EntityType leafType) {
		if (path == null || path.length() == 0) {
			return null;
		}

		if (path.trim().charAt(0) != '/') {
			return null;
		}

		String[] token = path.trim().substring(1).split("/");
		Entity node = tree;
		for (int i = 0; node != null && i < token.length; i++) {
			if (i == token.length - 1) {
				node = node.findRelatedEntity(types.rChild, token[i], leafType, false);
			} else {
				node = node.findRelatedEntity(types.rChild, token[i], folderType, false);
			}
		}

		return node;
	}

	/**
	 * Unlike the typed overload, this collects every match when siblings share a name; it returns
	 * null for an empty or relative path and an empty list when nothing matches.
	 */
	public List<Entity> getEntityByPath(Entity tree, String path) {
		if (path == null || path.length() == 0) {
			return null;
		}

		if (path.trim().charAt(0) != '/') {
			return null;
		}

		String[] token = path.trim().substring(1).split("/");

		ArrayList<Entity> found = new ArrayList<Entity>();

		this.findEntityByName(tree, token, 0, found);

		return found;
	}

	/**
	 * Depth-first search: each level follows every child named path[childPathPosition], and
	 * reaching path.length means the current node matches. With path ["a","b"] and two children
	 * named "a" that each have a child "b", both "b" entities are added.
	 */
	protected void findEntityByName(Entity current, String[] path, int childPathPosition, ArrayList<Entity> found) {

		if (childPathPosition < 0) {
			return;
		}
		// reach the final of search path
		if (childPathPosition == path.length) {
			found.add(current);
			return;
		}
		String childName = path[childPathPosition];

		List<Entity> childList = current.getChildListByName(childName);
		if (childList.size() <= 0) {
			return;
		}

		int nextPos = childPathPosition + 1;
		for (Entity node : childList) {
			this.findEntityByName(node, path, nextPos, found); // recursive
		}

	}

	/**
	 * While the recent problem is one of the two reply failures, null is returned at once, even
	 * for cached ids. Otherwise a cache miss triggers getEntitiesFromDB and a second cache read,
	 * which stays null if the repository did not return the id.
	 */
	@Override
	public Entity getEntity(String id) {
		if (getRecentProblem() != null && (getRecentProblem().equals("no reply from the repository server")
				|| getRecentProblem().equals("problem with reply from the repository server"))) {
			return null;
		}
		Entity result;

		// Ids are trimmed so that " 12" and "12" hit the same cache entry.
		String idEntity = id.trim();
		result = cache.get(idEntity);
		if (result == null) {
			getEntitiesFromDB(idEntity);

			result = cache.get(idEntity);
		}
		return result;
	}
	
	/**
	 * Reads the cache only and never contacts the repository.
	 */
	@Override
	public Entity getEntityFromCache(String id) {
		String idEntity = id.trim();
		return cache.get(idEntity);
	}

	/**
	 * Returns null both when the id is unknown and when the entity has another type; only the
	 * mismatch is logged.
	 */
	@Override
	public Entity getEntity(String id, EntityType type) {
		Entity result = getEntity(id);
		if (result == null) {
			return null;
		}

		if (!(result.getType().equals(type))) {
			logger.error(
					"id '" + id + "' is type '" + result.getType().getName() + "', not type '" + type.getName() + "'",
					"getting entity");
			return null;
		}

		return result;
	}

	@Override
	public Entity createEntityInstance(String id, EntityType entType, Project entProject, String name) {

		return EntityFactory.instance().createEntityInstance(this, id, entType, entProject, name);

	}

	/**
	 * needEntity resolves the type and project ids from the cache, with context used to describe
	 * the lookup; if either cannot be resolved no instance is made.
	 */
	@Override
	public Entity createEntityInstance(String id, String typeId, String projectId, String name, String context) {

		EntityType type = (EntityType) cache.needEntity(typeId, types.tEntitytype, context);
		Project project = (Project) cache.needEntity(projectId, types.tProject, context);
		if (type == null || project == null) {
			return null;
		}

		return createEntityInstance(id, type, project, name);

	}

	/**
	 * Without a parent the server is the ancestor; otherwise getAncestor picks the entity within
	 * which the name must be unique.
	 */
	@Override
	public String storeEntity(Entity entity, Entity parent, boolean saveFields) {
		Entity ancestor = null;

		if (parent == null) {
			ancestor = server;
		} else {
			ancestor = getAncestor(entity.getType(), parent);
		}

		return storeEntity(entity, parent, ancestor, saveFields);
	}

	/**
	 * Sends a "new entity" update made of the entity's own line plus "assign relation" lines, and
	 * returns "ok" or an error text. recursive is "false" only when the ancestor is the parent;
	 * with a null parent the ancestor is the server and recursive becomes "true".
	 */
	public String storeEntity(Entity entity, Entity parent, Entity ancestor, boolean saveFields) {
		String reply = null;
		String userId = "";

		if (server != null && server.getUser() != null) {
			userId = server.getUser().getId();
		}

		String recursive = ancestor.equals(parent) ? "false" : "true";

		// The new id is set before toLine so the entity line, both relation lines and entityid all
		// carry it; the reply must echo it back.
		entity.setId(CoreUtils.uniqueid());
		StringBuilder sb = new StringBuilder();

		sb.append(entity.toLine());

		// Tab-separated child relation line: relation type id, master (parent) id, related (new
		// entity) id, then two zero fields.
		if (parent != null) {
			sb.append("assign relation");
			sb.append('\t');
			sb.append(types.rChild.getId());
			sb.append('\t');
			sb.append(parent.getId());
			sb.append('\t');
			sb.append(entity.getId());
			sb.append('\t');
			sb.append("0"); // manually index these things for now...
			sb.append('\t');
			sb.append("0");
			sb.append('\n');

			// Needs-type-parent types also get a type-parent relation from the parent's project,
			// except data sets, actions, interface entities and picture checks. With the lists in
			// loadBaseData, this leaves user, test tool, external tool, machine and test suite.
			if (entity.getType().hasProperty(TypeProps.NEEDSTYPEPARENT)
					&& !entity.getType().equals(entity.getTypes().tDataSet)
					&& !entity.getType().equals(entity.getTypes().tAction)
					&& !entity.getType().equals(entity.getTypes().tInterfaceEntity)
					&& !entity.getType().equals(entity.getTypes().tPictureCheck)) {
				sb.append("assign relation");
				sb.append('\t');
				sb.append(types.rTypeParent.getId());
				sb.append('\t');
				sb.append(parent.getProject().getId());
				sb.append('\t');
				sb.append(entity.getId());
				sb.append('\t');
				sb.append("0"); // manually index these things for now...
				sb.append('\t');
				sb.append("0");
				sb.append('\n');
			}

		}

		try {

			TAMessage message = new TAMessage();

			message.addArgument("actionname", "update");
			message.addArgument("sessionid", server.getSessionId());

			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("subaction", "new entity");
			message.addArgument("updatedata", sb.toString());
			message.addArgument("entityid", entity.getId());
			message.addArgument("entitypath", "");
			// With no parent the ancestor id, here the server's, is sent as parentid.
			message.addArgument("parentid", parent != null ? parent.getId() : ancestor.getId());
			message.addArgument("ancestorid", ancestor.getId());
			message.addArgument("recursive", recursive);
			message.addArgument("userid", userId);
			message.addArgument("notes", "");
			message.addArgument("checksum", "");
			message.addArgument("bin", "");
			message.addArgument("txt", "");

			message = ds.commandMessage(message);
			if (message == null) {
				return "Cannot connect to the machine at IP address '%s' and port number '%s'.";
			} else {
				// Repository errors are turned into messages for the user: "cannot create entity"
				// texts pass through unchanged, known texts are reworded, and a missing result
				// counts as a connection failure.
				if (!message.getOkFail().equals("ok")) {
					String errorMessage = message.getResult();
					if (errorMessage != null) {
						if (errorMessage.startsWith("cannot create entity")) {
							return errorMessage;
						}
						if (errorMessage.startsWith("setting type") && errorMessage.endsWith("not recognized")) {
							errorMessage = String.format(Resource.getString("MSG_ERROR_NOT_REGCONIZED"), errorMessage);
						} else if (errorMessage.equals(Resource.getString("MSG_ERROR_CHECKED_OUT"))) {
							errorMessage = Resource.getString("MSG_ERROR_CHECKED_OUT_BY_OTHER");
						} else if (errorMessage.equals("duplicate name")) {
							errorMessage = String.format(Resource.getString("MSG_ERROR_DUPLICATE_NAME"),
									entity.getName());
						} else if (errorMessage.equals("deleted entity")) {
							errorMessage = StringUtils
									.sentence(String.format(Resource.getString("MSG_ERROR_DELETED_OR_MOVED_BY_ANOTHER_USER"),
											parent.getTypeName(), parent.getName()));
						} else if (errorMessage.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
							errorMessage = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"),
									server.getDBName());
						} else if (errorMessage.equals(
								"Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
							errorMessage = String.format(
									"Cannot connect to the machine at IP address '%s' and port number '%s'.",
									server.getHostName(), server.getPort());
						}
					} else {
						errorMessage = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"),
								server.getDBName());
					}

					return errorMessage;
				}
			}

			// A successful reply must carry the new entity id; any other result is reported as a
			// duplicate name.
			reply = message.getResult();
			if (!entity.getId().equals(reply)) {
				return String.format(Resource.getString("MSG_ERROR_DUPLICATE_NAME"), entity.getName());
			}

		} catch (Exception e) {
			logger.error("creating entity: " + entity.getName() + " cause by", e);
			String errorMessage = "creating entity: " + e.getMessage();

			return errorMessage;
		}

		// The cache and the local relations are updated only after the repository confirmed the
		// id, and they mirror the same one or two relations sent above.
		cache.put(reply, entity);

		if (parent != null) {
			parent.assignRelationAsMaster(types.rChild, entity, 0);

			if (entity.getType().hasProperty(TypeProps.NEEDSTYPEPARENT)
					&& !entity.getType().equals(entity.getTypes().tDataSet)
					&& !entity.getType().equals(entity.getTypes().tAction)
					&& !entity.getType().equals(entity.getTypes().tInterfaceEntity)
					&& !entity.getType().equals(entity.getTypes().tPictureCheck)) {
				parent.getProject().assignRelationAsMaster(types.rTypeParent, entity, 0);
			}
		}

		return "ok";
	}

	/**
	 * Returns a pair: index 0 holds the stored entity or null, index 1 holds "" or the error text.
	 * The instance starts with id "0", which storeEntity replaces.
	 */
	@Override
	public Object[] createChildEntity(Entity parent, EntityType type, String name) {
		Object[] results = new Object[2];
		results[0] = null;
		results[1] = "";
		Entity entity = createEntityInstance("0", type, parent.getProject(), name);

		String result = storeEntity(entity, parent, true);

		if ("ok".equals(result)) {
			// Baselines, data sets, bugs and the system, version, branch, configuration and
			// configuration element types get creator and creation date metadata after a
			// successful store.
			if (entity.getType().equals(types.tBaseline)) {
				updateCreatedSetting(entity);
			} else if (entity.getType().equals(types.tDataSet)) {
				// A new data set is also marked as checked out by the current user on this
				// machine.
				updateCreatedSetting(entity);
				entity.assignSetting(entity.getEs().getTypes().sCheckOutUser, entity.getServer().getUser().getId(),
						true);
				entity.assignSetting(entity.getEs().getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);
			} else if (entity.getType().equals(types.tBugEntity)) {
				// Bugs also get updated-by and update date set to the same user and time.
				entity.assignRelationAsMaster(entity.getTypes().rCreatedBy, entity.getServer().getUser(), 0);
				entity.assignRelationAsMaster(entity.getTypes().rUpdatedBy, entity.getServer().getUser(), 0);
				entity.assignSetting(entity.getTypes().sCreationDate,
						CoreUtils.toString(DateUtils.nowZToLong()), true);
				entity.assignSetting(entity.getTypes().sUpdateDate,
						CoreUtils.toString(DateUtils.nowZToLong()), true);
			} else if (entity.getType().equals(types.tSystem) || entity.getType().equals(types.tVersion)
					|| entity.getType().equals(types.tBranch) || entity.getType().equals(types.tConfiguration)
					|| entity.getType().equals(types.tConfigurationElement)) {
				entity.assignRelationAsMaster(entity.getTypes().rCreatedBy, entity.getServer().getUser(), 0);
				entity.assignSetting(entity.getTypes().sCreationDate,
						CoreUtils.toString(DateUtils.nowZToLong()), true);
			}
			results[0] = entity;
		} else {
			logger.debug("not able to store entity {} on repository " + server.getName(), entity.getName());
			// The failed instance is passed to deleteEntity, which sends a delete for its id and
			// clears its local data when the repository answers ok.
			deleteEntity(entity, true);
			results[1] = result;
		}

		return results;
	}

	/**
	 * Sets the created-by relation to the current user and the creation date to the current time.
	 */
	private void updateCreatedSetting(Entity entity) {
		entity.assignRelationAsMaster(entity.getTypes().rCreatedBy, entity.getServer().getUser(), 0);
		entity.assignSetting(entity.getTypes().sCreationDate, CoreUtils.toString(DateUtils.nowZToLong()),
				true);
	}

	/**
	 * Returns "ok" unless the repository reports failure or does not answer. Setting types are
	 * sent with an empty path, and the update data is the entity id and this machine's identity
	 * separated by a tab.
	 */
	public String deleteEntityFromDB(Entity entity) {
		String result = "ok";
		String entityPath = "";

		if (!(entity instanceof SettingType)) {
			entityPath = entity.getPath(types.tServer);
		}
		
		String data = entity.getId() + "\t" + BaseConfig.machineIdentity;
		
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "update");
		message.addArgument("sessionid", server.getSessionId());

		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("subaction", "delete");
		message.addArgument("updatedata", data);
		message.addArgument("entityid", entity.getId());
		message.addArgument("entitypath", entityPath);
		message.addArgument("parentid", "");
		message.addArgument("ancestorid", "");
		message.addArgument("recursive", "");
		message.addArgument("userid", entity.getServer().getUser().getId());
		message.addArgument("notes", "");
		message.addArgument("checksum", "");
		message.addArgument("bin", "");
		message.addArgument("txt", "");

		message = ds.commandMessage(message);

		if (message != null) {
			// A null ok/fail field counts as failure; both connection error texts are rewritten
			// into the host and port message.
			if (message.getOkFail() == null || message.getOkFail().equals("fail")) {
				if (message.getResult() != null) {
					result = message.getResult();
					if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))
							|| result.equals(
									"Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
						result = String.format(
								"Cannot connect to the machine at IP address '%s' and port number '%s'.",
								server.getHostName(), server.getPort());
					}
				} else {
					result = String.format(
							"Cannot connect to the machine at IP address '%s' and port number '%s'.",
							server.getHostName(), server.getPort());
				}
			}
		} else {
			result = String.format(
					"Cannot connect to the machine at IP address '%s' and port number '%s'.",
					server.getHostName(), server.getPort());
		}
		return result;
	}

	/**
	 * The cache is changed only when the repository delete returned ok or null. Descendants are
	 * gathered with a null type filter, which keeps every descendant, and each one and then the
	 * entity has its local data deleted, is cleared and is removed from the cache.
	 */
	@Override
	public String deleteEntity(Entity entity, boolean bCloseIfOpen) {
		String reply = deleteEntityFromDB(entity);

		if (reply == null || reply.equals("ok")) {
			List<Entity> lstChilds = getEntitiesRecursive(entity.getId(), null);

			for (Entity ent : lstChilds) {
				ent.deleteLocalData();
				ent.clear();
				cache.remove(ent);
			}

			entity.deleteLocalData();
			entity.clear();
			cache.remove(entity);
		}

		return reply;
	}

	/**
	 * Null or empty text is ignored; other text is split on '\n' and parsed line by line.
	 */
	@Override
	public void parseLinesToCache(String text, boolean addIfNew) {
		if (text == null || text.length() == 0)
			return;

		String[] lines = text.split("\n");
		parseLinesToCache(lines, addIfNew);
	}

	/**
	 * synchronized method to parse data retrieve from repository into cache
	 * 
	 * @param lines
	 * @param addIfNew
	 */
	private synchronized void parseLinesToCache(String[] lines, boolean addIfNew) {
		if (lines == null || lines.length < 1)
			return;
		int nrlines;

		boolean isLoadUDF = false;

		for (int i = 0; i < lines.length; i++) {
			// Blank lines are skipped.
			if (lines[i].trim().isEmpty()) {
				continue;
			}
			String[] args = lines[i].split("\t");
			if (args[0].equals("entity")) {
				Entity ent;
				needUpdated = true;
				// Entity lines are "entity", id, type id, project id and name; lines with fewer
				// than five fields, or with an ignored id, are not applied.
				if (args.length >= 5 && !ignoreIds.contains(args[1])) {
					EntityType type = (EntityType) cache.needEntity(args[2], types.tEntitytype,
							String.format("Parsing line '%s'", lines[i]));
					// Entities in a local-only built-in project that is not cached are dropped, so
					// needEntity is never asked for that project.
					if (BuiltIns.getInstance().isLocalOnly(args[3]) && !cache.contains(args[3])) {
						continue;
					}

					if (!cache.contains(args[3])) {
					}

					Project project = (Project) cache.needEntity(args[3], types.tProject,
							String.format("Parsing line '%s'", lines[i]));
					// The entity is skipped if its type or project cannot be resolved or its type
					// is the user defined field tree type.
					if (type == null || project == null || getTypes().tUserDefinedFieldTree.getId().equals(type.getId())) {
						continue;
					}

					// A cached entity is updated in place only when its type matches and, for
					// non-projects, its project matches. Its content is cleared except for
					// local-only entities, user defined field trees and the system and admin
					// trees, then it is renamed and its parent's child list is reset.
					if (cache.contains(args[1])) {
						ent = cache.get(args[1]);
						if (ent == null || !ent.getType().equals(type)
								|| (!ent.getType().equals(types.tProject) && !ent.getProject().equals(project))) {
							continue;
						}

						if (!ent.isLocalOnly() && !(ent instanceof UserDefinedFieldTree)
								&& !ent.getType().equals(ent.getTypes().tSystemTree)
								&& !ent.getType().equals(ent.getTypes().tAdminTree)) {
							ent.clear();
						}
						ent.setName(new StringBuilder(args[4]).toString());
						Entity parent = ent.getParent();
						if (parent != null) {
							parent.resetChildrenList();
						}

					} else {
						// New ids get a fresh instance, which is cached under the line's id.
						Entity entNew = createEntityInstance(new StringBuilder(args[1]).toString(), type, project,
								new StringBuilder(args[4]).toString());

						cache.put(args[1], entNew);

					}
				}
				// Any entity line for svrThis with more than two fields leads to user defined
				// entities being reloaded after the loop.
				if (args.length > 2 && BaseIdsConst.id_svrThis.equals(args[1])) {
					isLoadUDF = true;
				}

			} else if (args[0].equals("setting")) {
				// Setting lines have five fields: "setting", owner id, setting type id, a field
				// not read here, and a line count. The value is the next count lines joined with
				// '\n'; for "…\t2" followed by "a" and "b" the value is "a\nb".
				if (args.length == 5 && !ignoreIds.contains(args[1])) {
					Entity entOwner = cache.get(args[1]);
					Entity entST = cache.get(args[2]);

					if (entST != null && entST instanceof SettingType) {
						SettingType entSettingType = (SettingType) entST;

						// The loop stops early at the last line, so a count larger than the lines
						// that remain takes only what is there.
						if (entOwner != null && entSettingType != null) {
							nrlines = Integer.parseInt(args[4]);
							StringBuilder sb = new StringBuilder();
							while (nrlines-- > 0 && i < lines.length - 1) {
								i++;
								sb.append(lines[i]);
								sb.append('\n');
							}

							// The newline added after the last value line is removed.
							if (sb.length() > 1) {
								sb.deleteCharAt(sb.length() - 1);
							}

							entOwner.assignSetting(entSettingType, sb.toString(), false);

							// repository id changed: notify listeners and update the server id
							if (BaseIdsConst.id_svrThis.equals(entOwner.getId()) && types.sGuid.equals(entSettingType)) {
								String newServerId = entOwner.getSetting(types.sGuid);
								Map<String, Object> props = new HashMap<String, Object>();
								props.put("oldId", server.getServerId());
								props.put("newId", newServerId);
								Event evt = new Event("com/dralevel/ta/workstation/view/client/refresh/server/id",
										props);
								ServiceFactory.instance().get(ServiceEvent.class).postEvent(evt);

								server.setServerId(newServerId);

							}
						}
					}
				}
			} else if (args[0].equals("relation")) {
				needUpdated = true;
				// Relation lines are "relation", type id, master id, related id and index; they
				// are added when either end is cached or when addIfNew is set.
				if (args.length == 5 && !ignoreIds.contains(args[3])) {
					Entity type = cache.get(args[1]);
					// Relation lines whose type id is not a cached RelationType are logged and
					// skipped.
					if (type == null || !RelationType.class.isInstance(type)) {
						logger.error("type id in line is not a relation type: {}",
								String.format("Parsing line '%s'", lines[i]));
					} else {
						RelationType relationType = (RelationType) type;
						Entity master = cache.get(args[2]);
						Entity related = cache.get(args[3]);
						if (master != null || related != null || addIfNew) {
							addRelationToCache(relationType, args[2], args[3], CoreUtils.toInteger(args[4]),
									false);
						}
					}
				}

			} else if (args[0].equals("remove relation")) {
				needUpdated = true;
				// Remove relation lines use the same five fields; a Relation built from them is
				// removed from whichever ends are cached, and each cached end's pending removal is
				// reset.
				if (args.length == 5 && !ignoreIds.contains(args[3])) {
					Entity type = cache.get(args[1]);
					if (type == null || !RelationType.class.isInstance(type)) {
						logger.error("type id in line is not a relation type {}",
								String.format("Parsing line '%s'", lines[i]));
					} else {
						RelationType relationType = (RelationType) type;
						Entity master = cache.get(args[2]);
						Entity related = cache.get(args[3]);
						Relation relation = new Relation(this, relationType, args[2], args[3],
								CoreUtils.toInteger(args[4]), false);
						if (master != null) {
							master.removeRelation(relation);
							master.setsRemoveRelation(null);
						}

						if (related != null) {
							related.removeRelation(relation);
							related.setsRemoveRelation(null);
						}
					}
				}

			} else if (args[0].equals("hit id")) {
				// A non-numeric hit id makes Integer.parseInt throw, which ends parsing at this
				// line.
				latestHitId = Integer.parseInt(args[1]);
			} else if (args[0].equals("hit cycle")) {
				if (args.length > 1) {
					hitCycle = args[1];
				}
			} else if (args[0].equals("deleted entity")) {
				// A deleted entity that is cached is marked deleted and dropped from the cache;
				// unknown ids are ignored.
				needUpdated = true;
				Entity entity = cache.get(args[1]);
				if (entity != null) {
					entity.markDeleted();
					cache.remove(entity);
				}

			}
		}
		// Runs after the loop, so the user defined entities are reloaded from fully applied data.
		if (isLoadUDF) {
			BuiltIns.getInstance().loadUserDefinedEntities(this);
			getFieldRegistry().updateUserDefinedField();
		}
	}

	/**
	 * Returns true when the setting was assigned; an unknown owner or setting type is logged and
	 * gives false. The cast throws ClassCastException if settingTypeId names a cached entity that
	 * is not a SettingType.
	 */
	public boolean addSettingToCache(String entityId, String settingTypeId, String value, boolean isChange) {
		Entity entOwner = cache.get(entityId);
		SettingType entSettingType = (SettingType) cache.get(settingTypeId);

		if (entOwner != null && entSettingType != null) {
			entOwner.assignSetting(entSettingType, value, isChange);
			return true;
		} else {
			logger.error("Cannot add setting: entity id '{}', setting '{}', value '{}', changed '{}'",
					new Object[] { entityId, settingTypeId, value, isChange });
		}
		return false;
	}

	/**
	 * Reuses a matching relation where one exists so a line read twice does not create a second
	 * object. It first looks at the master's relation at the given index, then searches the
	 * master's relations by related id, then checks the related entity's relation at the index,
	 * and otherwise creates a new one. The result is attached to whichever ends are cached.
	 */
	@Override
	public Relation addRelationToCache(RelationType relationType, String idMaster, String idRelated, int index,
			boolean ischange) {
		Entity entMaster = cache.get(idMaster);
		Entity entRelated = cache.get(idRelated);
		Relation R = null;

		if (entMaster != null) {
			Relation match = entMaster.findRelationAsMaster(relationType, index);
			if (match != null && match.idRelated.trim().equals(idRelated.trim())) {
				R = match;
			} else if (match == null) {
				// Reached only when the master has no relation at this index; the search then goes
				// by related id.
				match = entMaster.findRelationAsMaster(relationType, idRelated); // linear
																					// search
				if (match != null) {
					// A relation found by id but stored under another index, say 2 when the line
					// says 5, gets index 5 and is marked changed.
					match.index = index; // found it so patch the stray index
					match.changed = true;
					R = match;
				}
			}
		}

		if (R == null && entRelated != null) {
			Relation match = entRelated.findRelationAsRelated(relationType, index);
			if (match != null && match.idRelated.trim().equals(idMaster.trim())) {
				R = match;
			}
		}
		if (R == null) {
			R = new Relation(this, relationType, idMaster, idRelated, index, ischange);
		}

		if (entMaster != null) {
			entMaster.addMasterRelation(R);
		}
		if (entRelated != null) {
			entRelated.addRelatedRelation(R);
		}
		return R;
	}

	@Override
	public String refresh() {
		return refresh("");
	}

	/**
	 * Returns "ok" or a message. On an ok reply, "out of date" leads to a cold refresh and a
	 * restart from hit id 0 in the current hit cycle, and any other result is parsed with addIfNew
	 * true; replication info from the reply is saved either way. On failure or no reply the error
	 * is kept unless switchRS reports a confirmed switch.
	 */
	@Override
	public String refresh(String visibleIds) {
		needUpdated = false;
		String userId = "";
		if (server.getUser() != null) {
			userId = server.getUser().getId();
		}

		String retString = "ok";
		TAMessage message = getEntitiesSinceHitId(userId, visibleIds);
		if (message != null) {
			String result = null;
			if (message.getOkFail() != null && message.getOkFail().equals("ok")) {
				result = message.getResult();
				if (result != null) {
					if (result.equals("out of date")) {
						logger.info("Hit cycle " + hitCycle + " on repository " + server.getName());
						logger.info("Hit id " + latestHitId + " on repository " + server.getName());
						// coldRefresh runs before latestHitId is reset, so the next poll asks for
						// everything in the new cycle from hit id 0.
						coldRefresh();
						needUpdated = true;
						hitCycle = server.getSetting(types.sHitCycleId);
						latestHitId = 0;

					} else {
						parseLinesToCache(result, true);
					}
				}
				server.saveReplicationInfo(message.getArgumentAsString("replication"));

			} else {
				result = message.getResult();
				if (result != null) {
					logger.warn(result);
					if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
						retString = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"),
								server.getDBName());
					} else if (result
							.equals("Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
						retString = String.format(
								"Cannot connect to the machine at IP address '%s' and port number '%s'.",
								server.getHostName(), server.getPort());
					} else {
						retString = result;
					}

				}

				if (switchRS(visibleIds)) {
					retString = "ok";
				}
			}
		} else {
			// With no reply, the connection error is reported only if the host and port cannot be
			// reached; otherwise "ok" stays.
			if (!server.isConnectable(server.getHostName(), server.getPort())) {
				retString = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
						server.getHostName(), server.getPort());
			}

			if (switchRS(visibleIds)) {
				retString = "ok";
			}
		}
		return retString;
	}

	/**
	 * Returns true only when a replication message is pending and the user confirms it; a direct
	 * switch returns false. The timestamp is updated whether or not a replication exists, so any
	 * attempt blocks the next one for 60 seconds.
	 */
	private boolean switchRS(String visibleIds) {
		if ((System.currentTimeMillis() - lastTimeSwitchRS) > 60 * 1000) { // try to switch at most once every 60 seconds

			Replication r = server.getReplication();
			if (null != r) {
				if (null != server.getReplicationMessage()) { // ask for
																// confirm
					return server.confirm(r);
				} else { // switch rs
					lastTimeSwitchRS = System.currentTimeMillis();
					switched(r);
				}
			}
			lastTimeSwitchRS = System.currentTimeMillis();
		}
		return false;
	}

	/**
	 * Disconnects and reconnects to the replication server's address; if that connect fails, false
	 * is returned with ds left disconnected. Scripts are backed up before removeCache and the full
	 * connect and refresh, and added back afterwards.
	 */
	public boolean switched(Replication r) {
		ds.disconnect();
		if (ds.connect(r.getIp(), r.getPort())) {
			server.setHostName(r.getIp());
			server.setPort(r.getPort());

			SwitchRSService switchRSService = new SwitchRSService(server);
			switchRSService.backupScripts();
			removeCache();
			connect(r.getIp(), r.getPort());
			refresh("");
			switchRSService.addScripts();
			return true;
		}
		return false;
	}

	/**
	 * Get entities from server since specified hit-id
	 * 
	 * @param userId
	 * @param visibleIds
	 * @return {@link TAMessage}
	 */
	private TAMessage getEntitiesSinceHitId(String userId, String visibleIds) {
		TAMessage message = new TAMessage();

		message.addArgument("actionname", "get entities since hit id");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("hitid", String.valueOf(latestHitId));
		message.addArgument("hitcycle", hitCycle);
		message.addArgument("exceptionid", "3");
		message.addArgument("iduser", "");
		message.addArgument("visibles", visibleIds);

		message = ds.commandMessage(message);
		return message;
	}

	/**
	 * Sends every cached id for a "cold refresh", loads the zipped reply, reloads the definition
	 * types and refreshes local copies of books not checked out by this user. Exceptions are
	 * logged, so the stop event still fires after a start.
	 */
	public void coldRefresh() {
		RegisterColdRefreshEvent.getInstance().fireStart(null);

		logger.info("Start cold refresh on repository " + server.getName());

		try {
			List<String> lstIds = cache.getEntityIdList();
			StringBuilder sb = new StringBuilder();
			// Ids are joined with commas and the trailing comma removed; for ids 1, 2 and 7 the
			// list is "1,2,7".
			for (String id : lstIds) {
				sb.append(id + ",");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			coldRefreshData(sb.toString());
			getDefinitions();
			
			List<EntityBook> books = cache.getBooks();
			for(EntityBook book : books) {
				if(!book.isCheckedOutByMe()) {
					book.updateLocalCopies();
				}
			}

		} catch (Exception e) {
			logger.error("coldRefreh() cause by", e);
		}

		logger.info("End cold refresh on repository " + server.getName());

		RegisterColdRefreshEvent.getInstance().fireStop(null);
	}

	/**
	 * A result of the form "id list\t<ids>\nhit id\t<n>" fetches those ids and returns them. For
	 * example, with latestHitId 40 and "id list\t7,9\nhit id\t42", ids 7 and 9 are fetched,
	 * latestHitId becomes 42 and "7,9" is returned. A hit id at or below latestHitId returns ""
	 * and fetches nothing. Any other text is parsed directly with addIfNew false.
	 */
	public String refreshProcessResult(String result) {
		if (result.startsWith("id list\t")) {
			String[] lines = result.split("\n");
			if (lines.length == 2 && lines[1].startsWith("hit id\t")) {
				int lastedHitId = Integer.parseInt(lines[1].split("\t")[1]);
				if (latestHitId >= lastedHitId) {
					return "";
				}

				StringBuilder sb = new StringBuilder(lines[0].length());
				sb.append(lines[0].replace("id list\t", ""));

				getEntitiesFromDB(sb.toString());

				needUpdated = true;

				// If the fetched list contains svrThis, user defined entities and fields are
				// reloaded as in parseLinesToCache.
				if (sb.toString().contains(BaseIdsConst.id_svrThis)) {
					BuiltIns.getInstance().loadUserDefinedEntities(this);
					getFieldRegistry().updateUserDefinedField();
				}

				latestHitId = Integer.parseInt(lines[1].split("\t")[1]);
				return sb.toString();
			} else {
				logger.error("result has incorrect format", "processing refresh result '" + result + "'");
				return "";
			}
		} else {
			parseLinesToCache(result, false);
			return "";
		}
	}

	@Override
	public Entity findEntityInCache(Entity entEntityType, Entity entProject, String name) {
		return cache.findEntity(entEntityType, entProject, name);
	}

	/**
	 * Create the base entities in the local cache.
	 */
	public void initializeFirstEight() {
		EntityType entEntityType = EntityFactory.instance().getEntityCreator().createEntityType(this, "1",
				"entity type");
		entEntityType.setType(entEntityType);
		EntityType typeProject = EntityFactory.instance().getEntityCreator().createEntityType(this, "2",
				"project");

		typeProject.setType(entEntityType);

		Project projServer = EntityFactory.instance().getEntityCreator().createProject(this, "3", "server");
		projServer.setType(typeProject);
		projServer.setProject(projServer);
		entEntityType.setProject(projServer);
		typeProject.setProject(projServer);

		cache.put(entEntityType.getId(), entEntityType);
		cache.put(typeProject.getId(), typeProject);
		cache.put(projServer.getId(), projServer);

		EntityType tSetting = EntityFactory.instance().getEntityCreator().createEntityType(this, "4",
				"setting type");
		tSetting.setType(entEntityType);
		tSetting.setProject(projServer);
		cache.put(tSetting.getId(), tSetting);

		EntityType tRelationtype = EntityFactory.instance().getEntityCreator().createEntityType(this, "5",
				"relation type");
		tRelationtype.setType(entEntityType);
		tRelationtype.setProject(projServer);

		cache.put(tRelationtype.getId(), tRelationtype);

		RelationType rChild = EntityFactory.instance().getEntityCreator().createRelationType(this, "6", "child");
		rChild.setType(tRelationtype);
		rChild.setProject(projServer);

		cache.put(rChild.getId(), rChild);

		EntityType tServer = EntityFactory.instance().getEntityCreator().createEntityType(this, "7", "server");
		tServer.setType(entEntityType);
		tServer.setProject(projServer);
		cache.put(tServer.getId(), tServer);

	}

	/**
	 * Each comma-separated type name gets its position as tree order, so "project requirement
	 * tree" gets 0 and "test tree" 1. Names are looked up as entity types in the server project,
	 * and unknown names are logged and skipped. String.split drops the trailing empty field left
	 * by the final comma.
	 */
	private void setTreeOrder(String order) {
		EntityType entEntityType;
		String[] entTypes = order.split(",");
		for (int i = 0; i < entTypes.length; i++) {
			entEntityType = (EntityType) cache.findEntity(types.tEntitytype, types.pServer, entTypes[i]);
			if (entEntityType == null) {
				logger.error("can't find type '" + entTypes[i] + "'", "enumerating types '" + order + "'");
			} else {
				entEntityType.setTreeOrder(i);
			}
		}
	}

	/**
	 * Adds prop to each named type that metaType lists in the server project; names that are not
	 * found are logged and skipped.
	 */
	private void setPropForTypes(TypeProps prop, String typeList, Entity metaType) {
		Type type;
		String[] arrTypes = typeList.split(",");
		for (int i = 0; i < arrTypes.length; i++) {
			type = (Type) cache.findEntity(metaType, types.pServer, arrTypes[i]);
			if (type == null) {
				logger.error("can't find type " + arrTypes[i] + ", ", "setting property for types");
			} else {
				type.addProperty(prop);
			}
		}
	}

	/**
	 * Base entities are added before types.intake, and the name lookups below need both. Always
	 * returns true, even when some type names were not found.
	 */
	@Override
	public boolean loadBaseData() {
		BuiltIns.getInstance().addBaseEntitiesToES(this);
		types.intake();

		// set tree order
		StringBuilder order = new StringBuilder();
		// Position in this list sets tree order, so the tree types listed first come before the
		// entity types listed later.
		order.append(
				"project requirement tree,test tree,data set tree,action tree,interface tree,test suite tree,bug tree,picture checks tree,");
		order.append("run tree,");
		order.append("file tree,");
		order.append("project,systems and configurations,system tree,configuration tree,report tree,builtin tree,builtin interface tree,admin tree,");
		order.append("report,");
		order.append("interface,interface entity,interface element,interface entity folder,");
		order.append("group tree,user tree,user defined field tree,");
		order.append("functional group,user,unit,");
		order.append("test tool,requirement tool,");
		order.append("requirement,requirement folder,");
		order.append("test module,test objective,test case,test folder,");
		order.append("data set,data set folder,");
		order.append("result,result folder,");
		order.append("action,argument,action folder,");
		order.append("picture check folder,picture check,");
		order.append("file,folder,");
		order.append("test suite,test suite folder,");

		setTreeOrder(order.toString());

		StringBuilder leafTypes = new StringBuilder();
		leafTypes.append("argument,");
		leafTypes.append("data set,");
		leafTypes.append("file,");
		leafTypes.append("functional group,");
		leafTypes.append("interface element,");
		leafTypes.append("report,");
		leafTypes.append("requirement tool,");
		leafTypes.append("test objective,");
		leafTypes.append("test tool,");
		leafTypes.append("user,");
		leafTypes.append("test suite,");
		leafTypes.append("bug");
		// Types marked as leaf.
		setPropForTypes(TypeProps.ISLEAF, leafTypes.toString(), types.tEntitytype);

		StringBuilder folderTypes = new StringBuilder();
		folderTypes.append("test tree,");
		folderTypes.append("test folder,");
		folderTypes.append("data set tree,");
		folderTypes.append("picture checks tree,");
		folderTypes.append("picture check folder,");
		folderTypes.append("data set folder,");
		folderTypes.append("action tree,");
		folderTypes.append("action folder,");
		folderTypes.append("interface tree,");
		folderTypes.append("interface,");
		folderTypes.append("project,");
		folderTypes.append("interface entity folder,");
		folderTypes.append("result folder,");
		folderTypes.append("file tree,");
		folderTypes.append("folder,");
		folderTypes.append("test suite tree,");
		folderTypes.append("test suite folder,");
		folderTypes.append("bug tree,");
		
		
		// Types marked as folder, which getEntitiesRecursive uses to decide whether to descend
		// into non-matching children.
		setPropForTypes(TypeProps.ISFOLDER, folderTypes.toString(), types.tEntitytype);

		// these are the kinds of containers (children) we expect
		// to find below objects of each type

		types.tTestModule.addContainerType(types.tTestFolder);
		// Folder types expected under entities of each type.
		types.tAction.addContainerType(types.tActionFolder);
		types.tInterfaceEntity.addContainerType(types.tInterfaceEntityFolder);
		types.tDataSet.addContainerType(types.tDataSetFolder);
		types.tRequirement.addContainerType(types.tRequirementFolder);
		types.tTestSuite.addContainerType(types.tTestSuiteFolder);

		// ancestor types within which names must be unique
		types.tAction.setNameAncestorType(types.tProject);
		types.tInterfaceEntity.setNameAncestorType(types.tInterface);
		types.tUser.setNameAncestorType(types.tUserTree);
		types.tTestTool.setNameAncestorType(types.tToolTree);
		types.tTestManagement.setNameAncestorType(types.tToolTree);
		types.tFunctionalGroup.setNameAncestorType(types.tUserTree);

		StringBuilder booktypes = new StringBuilder();
		booktypes.append("test module,");
		booktypes.append("data set,");
		booktypes.append("action,");
		booktypes.append("interface entity");

		// Types marked as having a book.
		setPropForTypes(TypeProps.HASBOOK, booktypes.toString(), types.tEntitytype);

		// types that must have a type parent under
		// a project

		StringBuilder parentedtypes = new StringBuilder();
		parentedtypes.append("user,");
		parentedtypes.append("test tool,");
		parentedtypes.append("external tool,");
		parentedtypes.append("data set,");
		parentedtypes.append("action,");
		parentedtypes.append("machine,");
		parentedtypes.append("interface entity,");
		parentedtypes.append("test suite,");

		// storeEntity adds a type-parent relation for these types, apart from the ones it excludes
		// by name.
		setPropForTypes(TypeProps.NEEDSTYPEPARENT, parentedtypes.toString(), types.tEntitytype);

		// Global (server)-level setting types:
		fieldRegistry = EntityFactory.instance().getEntityCreator().createFieldRegistry(server);
		fieldRegistry.intake();

		// types that must be stored in a parten-unique way
		// (that is, one entity can be linked to only object of
		// one kind from one parent, although it can be linked to other
		// objects of different kinds from the same parent)
		StringBuilder uniqueRelations = new StringBuilder();
		uniqueRelations.append("assigned,");
		uniqueRelations.append("created by,");
		uniqueRelations.append("updated by");

		// Relation types marked unique from master, as the preceding comment describes.
		setPropForTypes(TypeProps.UNIQUEFROMMASTER, uniqueRelations.toString(), types.tRelationtype);
		return true;
	}

	/**
	 * Removes duplicate ids and built-in action or interface ids before asking, so "5,5,7" becomes
	 * "5,7". If no id is left it returns true without a request. A null or failed reply gives
	 * false; otherwise the reply is parsed with addIfNew true.
	 */
	@Override
	public boolean getEntitiesFromDB(String list) {

		TAMessage message = new TAMessage();
		message.addArgument("actionname", "get entities");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		StringBuilder sb = null;
		String[] ids = list.split(",");
		List<String> needed = new ArrayList<>();
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			if (!needed.contains(id)) {
				if (!EntityUtils.isBuiltInActionOrInterfaceId(id)) {
					if (sb == null) {
						sb = new StringBuilder(id);
					} else {
						sb.append(',');
						sb.append(id);
					}
				}
				needed.add(id);
			}
		}
		if (sb != null) {
			message.addArgument("ids", sb.toString());
			problems = new Problems();
			TAMessage reply = ds.command(message, problems);
			if (reply == null || !reply.isOk()) {
				return false;
			}

			parseLinesToCache(reply.getResult(), true);
			return true;
		}
		return true;

	}

	/**
	 * Entities related through type-parent, plus, for a project other than the server project, the
	 * project's own entities of the type. removeAll before addAll puts those at the end without
	 * duplicates.
	 */
	@Override
	public List<Entity> getAllOfType(Entity typeParent, EntityType entityType) {
		List<Entity> entities = typeParent.getRelatedEntities(types.rTypeParent, entityType);
		if (typeParent instanceof Project && !typeParent.getId().equals(BaseIdsConst.id_pServer)) {
			Project project = (Project) typeParent;
			List<Entity> subEntities = project.getEntitiesOfType(entityType);
			entities.removeAll(subEntities);
			entities.addAll(subEntities);
		}

		return entities;
	}

	@Override
	public List<Entity> getAllOfType(Entity typeParent, EntityType entityType, boolean isSort) {
		// Same as the overload above, with isSort passed on to getRelatedEntities.
		List<Entity> entities = typeParent.getRelatedEntities(types.rTypeParent, entityType, isSort);
		if (typeParent instanceof Project && !typeParent.getId().equals(BaseIdsConst.id_pServer)) {
			Project project = (Project) typeParent;
			List<Entity> subEntities = project.getEntitiesOfType(entityType);
			entities.removeAll(subEntities);
			entities.addAll(subEntities);
		}

		return entities;
	}

	/**
	 * The cache lookup is retried after getAllOfType, whose returned list is not used.
	 */
	@Override
	public Entity getEntityOfType(Entity typeParent, EntityType type, String name) {
		Entity result = cache.findEntity(type, typeParent.getProject(), name);
		if (result != null) {
			return result;
		}
		getAllOfType(typeParent, type);
		return cache.findEntity(type, typeParent.getProject(), name);
	}

	/**
	 * Walks up child relations from parent until it reaches the type's name-ancestor type, and
	 * stops at the topmost entity if none is found. Actions outside the built-in actions tree use
	 * the project's action tree instead. Types without a name-ancestor type use parent. For
	 * example, a user under a folder under the user tree gets the user tree.
	 */
	public Entity getAncestor(EntityType type, Entity parent) {
		Entity ancestor = parent;
		Entity prevAncestor = null;
		if (type.getNameAncestorType() != null) {
			while (ancestor != null && !ancestor.getType().equals(type.getNameAncestorType())) {
				prevAncestor = ancestor;
				ancestor = ancestor.getMaster(types.rChild);
				if (ancestor == null) {
					ancestor = prevAncestor;
					break;
				}
			}
			if (type.equals(types.tAction) && !parent.equals(builtInActionsTree)) {
				ancestor = parent.getProject().getActionTree();
			}
		} else {
			ancestor = parent;
		}

		return ancestor;
	}

	/**
	 * Uses the same ancestor walk as getAncestor and returns the first entity with this name and
	 * type below it, or null. The search is recursive only when the type has a name-ancestor type;
	 * otherwise only the parent's direct children are checked.
	 */
	public Entity isDuplicate(String name, EntityType type, Entity parent) {
		Entity ancestor = parent;
		Entity prevAncestor = null;
		boolean recursive = false;
		if (type.getNameAncestorType() != null) {
			while (ancestor != null && !ancestor.getType().equals(type.getNameAncestorType())) {
				prevAncestor = ancestor;
				ancestor = ancestor.getMaster(types.rChild);
				if (ancestor == null) {
					ancestor = prevAncestor;
					break;
				}
			}
			if (type.equals(types.tAction) && !parent.equals(builtInActionsTree)) {
				ancestor = parent.getProject().getActionTree();
			}
			recursive = true;
		} else {
			ancestor = parent;
		}

		Entity other = ancestor.findRelatedEntity(types.rChild, name, type, recursive);
		if (other != null) {
			return other;
		}

		return null;
	}

	/**
	 * Names of every entity of the type in the project, sorted; equal names appear once.
	 */
	public SortedSet<String> getEntityNamesOfType(Project project, EntityType entityType) {
		List<Entity> ents = getAllOfType(project, entityType);
		SortedSet<String> result = new TreeSet<String>();
		for (Entity entity : ents) {
			result.add(entity.getName());
		}

		return result;

	}

	/**
	 * True when an action with this name exists anywhere below the server project.
	 */
	public boolean isBuiltInAction(String name) {
		return types.pServer.findRelatedEntity(types.rChild, name, types.tAction, true) != null;
	}

	/**
	 * Dumps each cached entity starting at depth 0.
	 */
	public void dump() {
		for (Entity e : cache.getValues()) {
			e.dump(0);
		}
	}

	/**
	 * Returns "ok" after writing the reply text to filePath as UTF-8 and updating the checksum. It
	 * returns "Failed" when writing fails or the reply is not ok, and an exception's message when
	 * the reply is missing or is "Cannot get file.".
	 */
	public String getEntityFileFromDB(Entity entity, File filePath) {
		String sRet = "Failed";
		if (ds == null) {
			problems.problem("Can not connect to database on machine [" + server.getHostName() + ":"
					+ server.getPort() + "]");
			logger.error("Can not connect to database on machine [" + server.getHostName() + ":"
					+ server.getPort() + "]");
			return "Failed";
		}
		try {

			TAMessage message = new TAMessage();

			message.addArgument("actionname", "get files");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("subaction", "text_bin");
			message.addArgument("ids", entity.getId());

			message = ds.commandMessage(message);
			if (message == null) {
				logger.error("Cannot connect to the machine at IP address '%s' and port number '%s'.");
				throw new Exception("Cannot connect to the machine at IP address '%s' and port number '%s'.");
			}

			String txtContent = message.getResult();

			if (message.getOkFail().equals("ok")) {
				if (txtContent.equals("Cannot get file.")) {
					logger.error("Cannot get file. on repository " + server.getName());
					throw new Exception(txtContent);
				}

				BufferedWriter out = null;
				try {
					out = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(filePath), "UTF8"));
					out.write(txtContent);
					// The writer is closed here so the file is complete before its CRC32 is
					// computed; the finally block closes it again.
					out.close();

					updateEntityFileChecksum(entity, filePath);

					sRet = "ok";

				} catch (Exception e) {
					logger.error("write entity file [" + entity.getName() + "]", e);
					sRet = "Failed";
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (Exception e) {
						logger.error("Close file Exception : ", e);
					}
				}
			}

		} catch (Exception e) {
			logger.error("getEntityFileFromDB(...) cause by ", e);
			sRet = e.getMessage();
		}

		return sRet;
	}

	/**
	 * Stores the file's CRC32 as the checksum setting and saves the entity when the stored value
	 * is missing, blank, not all digits or different. Nothing changes when the file does not
	 * exist.
	 */
	public void updateEntityFileChecksum(Entity entity, File filePath) {
		String checksum = entity.getSetting(types.sChecksumFile);
		if (filePath.exists()) {
			String localChecksum = CompressUtils.getCRC32(filePath);

			if (checksum == null || checksum.trim().equals("") || !checksum.matches("[\\d]+")
					|| !localChecksum.equals(checksum)) {
				entity.assignSetting(types.sChecksumFile, localChecksum, true);
				entity.saveToDB();
			}
		}
	}

	/**
	 * Extracts the archive in the reply's "bin" argument into the server's files folder and
	 * deletes the archive. Returns "ok", the repository's result text, or an exception message.
	 */
	public String getFilesByIds(String list) {
		String errorMessage = "ok";

		try {
			TAMessage message = new TAMessage();

			message.addArgument("actionname", "get files");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("subaction", "text");
			message.addArgument("ids", list);

			problems = new Problems();
			TAMessage reply = ds.command(message, problems);
			if (reply == null) {
				errorMessage = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
						server.getHostName(), server.getPort());
			} else {
				if (reply.isOk()) {
					File f = (File) reply.getArgumentObjectByName("bin");
					CompressUtils.extractArchive(f, server.getFilesFolder().getAbsolutePath());
					FileUtil.deleteFile(f);
				} else {
					errorMessage = reply.getArgumentAsString("result");
					if (errorMessage == null || errorMessage.length() == 0) {
						errorMessage = "unable to retrieve files";
					}
				}
			}
		} catch (Exception e) {
			logger.error("EntityServices.getFilesByIds(String list) cause by", e);
			errorMessage = e.getMessage();
		}

		return errorMessage;
	}

	/**
	 * Extracts into extractedPath; on success the reply's "result" argument is returned instead of
	 * "ok".
	 */
	public String getFilesByIds(String extractedPath, String list) {
		String errorMessage = "ok";

		if (ds == null) {
			problems.problem("Can not connect to database on machine [" + server.getHostName() + ":"
					+ server.getPort() + "]");
			return "Failed";
		}
		try {
			TAMessage message = new TAMessage();

			message.addArgument("actionname", "get files");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("subaction", "text");
			message.addArgument("ids", list);

			problems = new Problems();
			TAMessage reply = ds.command(message, problems);
			if (reply == null) {
				errorMessage = "Cannot connect to repository server";
			} else {
				if (reply.isOk()) {
					File f = (File) reply.getArgumentObjectByName("bin");
					CompressUtils.extractArchive(f, extractedPath);
					FileUtil.deleteFile(f);

					errorMessage = reply.getArgumentAsString("result");
				} else {
					errorMessage = reply.getArgumentAsString("result");
					if (errorMessage == null || errorMessage.length() == 0) {
						errorMessage = "unable to retrieve files";
					}
				}
			}
		} catch (Exception e) {
			logger.error("EntityServices.getFilesByIds(String list) cause by", e);
			errorMessage = e.getMessage();
		}
		return errorMessage;
	}

	/**
	 * Uses the "get result files" subaction. The archive is extracted only when "bin" is a File,
	 * and a non-blank result is appended to failedIds as the failed id list while "ok" is still
	 * returned.
	 */
	public String getFilesByIds(String list, String folderPath, StringBuffer failedIds) {
		String errorMessage = "ok";

		try {
			TAMessage message = new TAMessage();

			message.addArgument("actionname", "get files");
			message.addArgument("sessionid", server.getSessionId());
			message.addArgument("seq", "1");
			message.addArgument("dbtype", server.getDBMSType());
			message.addArgument("dbname", server.getDBName());
			message.addArgument("subaction", "get result files");
			message.addArgument("ids", list);

			problems = new Problems();
			TAMessage reply = ds.command(message, problems);
			if (reply != null) {
				if (reply.isOk()) {
					Object obj = reply.getArgumentObjectByName("bin");
					if (obj instanceof File) {
						File f = (File) obj;
						CompressUtils.extractArchive(f, folderPath);
						f.delete();
					}

					if (failedIds != null) {
						String failedIdList = reply.getArgumentAsString("result");
						if (failedIdList != null && !failedIdList.trim().equals("")) {
							failedIds.append(failedIdList);
						}
					}
				} else {
					errorMessage = reply.getArgumentAsString("result");
					if (errorMessage == null || errorMessage.length() == 0) {
						errorMessage = "unable to retrieve files";
					}
				}
			} else {
				errorMessage = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.",
						server.getHostName(), server.getPort());
			}
		} catch (Exception e) {
			logger.error("EntityServices.getFilesByIds(String list, String folderPath) cause by", e);
			errorMessage = e.getMessage();
		}

		return errorMessage;
	}

	/**
	 * Storage blocks are a "storage" line with the owner id and a line count, followed by that
	 * many lines of content. Only EntityBook owners write local files from it; blocks for other
	 * owners are consumed and dropped. CRLF and LF line endings are both accepted.
	 */
	public void parseLinesToFile(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		String[] lines = text.split("\r\n|\n");

		int nrlines;

		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().isEmpty()) {
				continue;
			}
			String[] args = lines[i].split("\t");
			if (args[0].equals("storage")) {
				Entity entOwner = cache.get(args[1].trim());
				if (entOwner != null) {
					nrlines = Integer.parseInt(args[2]);

					StringBuilder sb = new StringBuilder();
					while (nrlines-- > 0 && i < lines.length - 1) {
						i++;
						sb.append(lines[i]);
						sb.append('\n');
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}
					if (entOwner instanceof EntityBook) {
						EntityBook book = (EntityBook) entOwner;

						book.makeLocalFiles(null, sb.toString());
					}

				}
			}
		}

	}

	/**
	 * Same block format, but each block is written as UTF-8 to a file named after the owner inside
	 * folderPath. A write error is logged and the remaining blocks are still processed.
	 */
	public void parseLinesToFile(String text, String folderPath) {
		if (text == null || text.length() == 0) {
			return;
		}

		String[] lines = text.split("\r\n|\n");
		int nrlines;

		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().isEmpty()) {
				continue;
			}
			String[] args = lines[i].split("\t");
			if (args[0].equals("storage")) {
				Entity entOwner = cache.get(args[1].trim());
				if (entOwner != null) {
					nrlines = Integer.parseInt(args[2]);
					StringBuilder sb = new StringBuilder();
					while (nrlines-- > 0 && i < lines.length - 1) {
						i++;
						sb.append(lines[i]);
						sb.append('\n');
					}
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}

					BufferedWriter out;
					try {
						out = null;
						out = new BufferedWriter(
								new OutputStreamWriter(new FileOutputStream(fileInFolder(folderPath, entOwner.getName())),
										"UTF8"));

						out.write(sb.toString());
						out.close();

					} catch (Exception ex) {
						logger.error("parseLinesToFile(String text, String folderPath) cause by", ex);
					}

				}
			}
		}
	}

	/**
	 * Rejects names that resolve outside folderPath. With folderPath "/tmp/out" and name "../x",
	 * the canonical path is "/tmp/x", which does not start with "/tmp/out/", so IOException is
	 * thrown. The trailing separator keeps a sibling such as "/tmp/outer" from passing the prefix
	 * test.
	 */
	private File fileInFolder(String folderPath, String name) throws IOException {
		String folder = new File(folderPath + "/").getCanonicalPath();
		if (!folder.endsWith(File.separator)) {
			folder = folder + File.separator;
		}
		File file = new File(folderPath + "/" + name);
		if (!file.getCanonicalPath().startsWith(folder)) {
			throw new IOException("file name '" + name + "' is outside folder '" + folderPath + "'");
		}
		return file;
	}

	/**
	 * Gets the entity, fetching it if needed, and collects its descendants; a null type collects
	 * all of them, and an unknown id gives an empty list.
	 */
	public List<Entity> getEntitiesRecursive(String id, EntityType type) {
		List<Entity> lstChilds = new ArrayList<Entity>();
		Entity parent = getEntity(id);

		if (parent != null) {
			getEntitiesRecursive_recur(parent, type, lstChilds);
		}

		return lstChilds;
	}

	/**
	 * @param parent
	 * @param type
	 * @param lstAllChilds
	 */
	private void getEntitiesRecursive_recur(Entity parent, Type type, List<Entity> lstAllChilds) {

		if (getRecentProblem() != null) {
			return;
		}

		if (parent.isLeaf()) {
			// A leaf parent is added only when it has the requested type and is not already
			// listed.
			if (parent.getType().equals(type) && !lstAllChilds.contains(parent)) {
				lstAllChilds.add(parent);
			}
		} else {
			List<Entity> lstChildren = parent.getRelatedEntities(types.rChild, null);

			for (Entity entity : lstChildren) {
				if (entity != null && entity.getType() != null) {
					if (type == null || entity.getType().equals(type)) {
						lstAllChilds.add(entity);

						EntityType enType = entity.getType();
						if (type != null && (enType.equals(entity.getTypes().tResult) || enType.equals(entity.getTypes().tResultFolder)
								|| enType.equals(entity.getTypes().tTestFolder)
								|| enType.equals(entity.getTypes().tActionFolder)
								|| enType.equals(entity.getTypes().tDataSetFolder)
								|| enType.equals(entity.getTypes().tTestSuiteFolder))) {
							getEntitiesRecursive_recur(entity, type, lstAllChilds);
						}

						if (type != null) {
							continue;
						} else {
							getEntitiesRecursive_recur(entity, type, lstAllChilds);
							continue;
						}
					}
					if (entity.getType().isFolderType()) {
						getEntitiesRecursive_recur(entity, type, lstAllChilds);
					}
				}
			}
		}
	}

	/**
	 * Returns the matching ids from the comma-separated result, or null on failure or when nothing
	 * matches.
	 */
	public String[] searchString(String list, String string, Integer searchType) {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "search string");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("ids", list);
		message.addArgument("string", string);
		message.addArgument("searchtype", searchType.toString());

		problems = new Problems();
		TAMessage reply = ds.command(message, problems);
		String[] lstIds = null;
		if (reply != null && reply.isOk()) {
			String result = reply.getResult();
			if (result != null && result.trim().length() > 0) {
				lstIds = result.split(",");
			}
		}

		return lstIds;
	}

	/**
	 * Appends the history file content to rContent and returns "ok", or returns an error text. A
	 * null ok/fail field counts as failure.
	 */
	public String getHistoryFileContent(String storageId, StringBuilder rContent) {
		String result = "ok";

		TAMessage message = new TAMessage();

		message.addArgument("actionname", "get files");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("subaction", "get history file");
		message.addArgument("ids", storageId);

		message = ds.commandMessage(message);
		if (message != null) {
			if (message.getOkFail() != null && !message.getOkFail().equals("fail")) {
				String fileContent = message.getResult();

				if (rContent == null) {
					rContent = new StringBuilder();
				}

				rContent.append(fileContent);
			} else {
				if (message.getResult() != null) {
					result = message.getResult();
					if (result.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
						result = String.format(Resource.getString("MSG_COULD_NOT_CONNECT_TO_REPO"),
								server.getDBName());
					} else if (result.equals("Cannot connect to the machine at IP address '%s' and port number '%s'.")) {
						result = String.format(
								"Cannot connect to the machine at IP address '%s' and port number '%s'.",
								server.getHostName(), server.getPort());
					}
				} else {
					result = String.format(
							"Cannot connect to the machine at IP address '%s' and port number '%s'.",
							server.getHostName(), server.getPort());
				}
			}
		} else {
			result = String.format(
					"Cannot connect to the machine at IP address '%s' and port number '%s'.",
					server.getHostName(), server.getPort());
		}

		return result;
	}

	/**
	 * Reads cache.dat from the server's folder.
	 */
	public void loadCache() {
		File cacheFile = new File(server.getServerFolder(), "cache.dat");
		loadCache(cacheFile);
	}

	/**
	 * Get data of server from local cache file
	 * @param file	cache.dat file
	 */
	private void loadCache(File file) {
		isLoadLocal = true;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String str = "";
			int i = 0;
			int pending = 0;
			List<String> lines = new ArrayList<String>();
			while ((str = in.readLine()) != null) {
				if (i >= MAX_ENTITIES_CACHE && pending == 0) {
					String[] args = str.split("\t");
					if (!args[0].equals("settings") && !args[0].equals("setting")) {
						lines.add(str);
					} else if (args[0].equals("settings") || args[0].equals("setting")) {
						int nrlines = Integer.parseInt(args[4]);
						lines.add(str);

						for (int j = 0; j < nrlines; j++) {
							lines.add(in.readLine());
						}

					}
					
					parseLinesToCache(toArrayString(lines), true);
					i = 0;
					lines = new ArrayList<String>();
					continue;
				}
				
				if (pending > 0) {
					pending--;
				} else if (str.startsWith("setting\t")) {
					String[] args = str.split("\t");
					if (args.length == 5) {
						pending = Integer.parseInt(args[4]);
					}
				}
				lines.add(str);
				i++;
			}
			
			// Lines left after the last full batch are parsed here.
			if (lines != null && lines.size() > 0) {
				parseLinesToCache(toArrayString(lines), true);
			}

		} catch (Exception e) {
			logger.error("loadCache...", e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {

			}

			isLoadLocal = false;
		}

	}

	@Override
	public FieldRegistry getFieldRegistry() {
		return fieldRegistry;
	}

	@Override
	public Cache getCache() {
		return cache;
	}

	@Override
	public Types getTypes() {
		return types;
	}

	public void setTypes(Types types) {
		this.types = types;
	}

	public Entity getBuiltInActionsTree() {
		return builtInActionsTree;
	}

	public void setBuiltInActionsTree(Entity builtInActionsTree) {
		this.builtInActionsTree = builtInActionsTree;
	}

	public Entity getBuiltInInterfacesTree() {
		return builtInInterfacesTree;
	}

	public void setBuiltInInterfacesTree(Entity builtInInterfacesTree) {
		this.builtInInterfacesTree = builtInInterfacesTree;
	}

	@Override
	public DBServices getDBServices() {
		return ds;
	}

	public void setFieldRegistry(FieldRegistry fieldRegistry) {
		this.fieldRegistry = fieldRegistry;
	}

	/**
	 * @param typeid
	 * @return true if entities of the type were loaded into the cache
	 */
	public boolean getEntitiesByType(String typeid) {
		File zippedFile = getMessageEntitiesByType(typeid);

		if (zippedFile != null) {
			String fullFilePath = BaseConfig.getWSTempFolder().getAbsolutePath() + File.separator
					+ CoreUtils.uniqueid() + ".dat";
			File cacheFile = new File(fullFilePath);
			updateCache(zippedFile, cacheFile);
			return true;
		}

		return false;
	}

	/**
	 * @param typeid
	 *            type id(s)
	 * @return compressed file that contains entities of type
	 */
	private File getMessageEntitiesByType(String typeid) {

		TAMessage message = new TAMessage();
		message.addArgument("actionname", "get entities by type");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("typeid", typeid);

		problems = new Problems();
		TAMessage reply = ds.command(message, problems);
		if (reply != null && reply.isOk()) {
			Object objResult = reply.getArgumentObjectByName("result");
			if (objResult != null && objResult instanceof File) {
				return (File) objResult;
			}
		}
		return null;
	}

	/**
	 * @param list
	 * @return the list as an array, or null if the list is null
	 */
	private String[] toArrayString(List<String> list) {
		if (list == null) {
			return null;
		}
		String[] lines = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			lines[i] = list.get(i);
		}
		return lines;
	}

	/**
	 * Connect to the repository and load its data into the cache.
	 * 
	 * @return true if the repository data was loaded
	 */
	private boolean connectRepository() {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "connect repository");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());

		problems = new Problems();
		TAMessage reply = ds.command(message, problems);

		if (reply != null && reply.isOk()) {
			Object objResult = reply.getArgumentObjectByName("result");
			if (objResult != null && objResult instanceof File) {
				File zippedFile = (File) objResult;
				String fullFilePath = BaseConfig.getWSTempFolder().getAbsolutePath() + File.separator
						+ CoreUtils.uniqueid() + ".dat";
				File cacheFile = new File(fullFilePath);
				updateCache(zippedFile, cacheFile);
				return true;

			} else {
				return false;
			}

		} else {
			return false;
		}
	}

	/**
	 * @param zippedFile
	 */
	private void updateCache(File zippedFile, File cacheFile) {
		CompressUtils.unZipFile(zippedFile, cacheFile);

		FileUtil.deleteDir(zippedFile);

		loadCache(cacheFile);

		FileUtil.deleteFile(cacheFile);

	}

	/**
	 * True when the latest parse or refresh changed entities or relations.
	 */
	public boolean needUpdateUI() {
		return needUpdated;
	}

	/**
	 * Remove cache.dat from file system and reset the hit id
	 */
	public void removeCache() {
		File file = new File(server.getServerFolder(), "cache.dat");
		FileUtil.deleteFile(file);

		latestHitId = 0;
	}

	/**
	 * @param list
	 * @return true if refreshed data was loaded into the cache
	 */
	private boolean coldRefreshData(String list) {

		TAMessage message = new TAMessage();
		message.addArgument("actionname", "cold refresh");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("ids", list);

		problems = new Problems();
		TAMessage reply = ds.command(message, problems);
		if (reply != null && reply.isOk()) {
			Object objResult = reply.getArgumentObjectByName("result");
			if (objResult != null && objResult instanceof File) {
				File zippedFile = (File) objResult;
				String fullFilePath = BaseConfig.getWSTempFolder().getAbsolutePath() + File.separator
						+ CoreUtils.uniqueid() + ".dat";
				File cacheFile = new File(fullFilePath);
				updateCache(zippedFile, cacheFile);

				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Get action, interface, report, data set, picture checks from repository
	 */
	private void getDefinitions() {
		getEntitiesByType(types.tActionFolder.getId() + "," + types.tAction.getId());
		getEntitiesByType(types.tDataSetFolder.getId() + "," + types.tDataSet.getId());
		getEntitiesByType(types.tInterfaceEntityFolder.getId() + "," + types.tInterfaceEntity.getId());
		getEntitiesByType(types.tPictureCheck.getId() + "," + types.tBaseline.getId());
		getEntitiesByType(types.tReport.getId());
	}

	/**
	 * Get list of entity descending
	 * 
	 * @param typeId
	 *            type id to get descending entities
	 */
	public void getEntitiesDescending(String idEntity, String typeId) {
		TAMessage message = new TAMessage();
		message.addArgument("actionname", "get entity ids descending");
		message.addArgument("sessionid", server.getSessionId());
		message.addArgument("seq", "1");
		message.addArgument("dbtype", server.getDBMSType());
		message.addArgument("dbname", server.getDBName());
		message.addArgument("id", idEntity);
		message.addArgument("typeid", typeId);

		TAMessage reply = ds.command(message, new Problems());

		if (reply != null && reply.isOk()) {
			String result = reply.getResult();
			if (result != null && !result.isEmpty()) {
				String[] tokens = result.split(",");
				if (tokens != null && tokens.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (String id : tokens) {
						if (cache.get(id) == null) {
							sb.append(id);
							sb.append(",");
						}
					}

					if (sb.length() > 0) {
						getEntitiesFromDB(sb.toString());
					}
				}
			}
		}
	}

	public String getBuiltinDescription(Entity entity) {
		return EntityFactory.instance().getBIEDescription(entity);
	}

	@Override
	public void setIgnoreCache(boolean isIgnoreCache) {
		this.isIgnoreCache = isIgnoreCache;

	}

	/**
	 * Looks up an entity type by name through EntityFactory, using this service's types.
	 */
	@Override
	public EntityType getEntityTypeByName(String entityTypeName) {

		return EntityFactory.instance().getEntityTypeByName(types, entityTypeName);

	}

}
