/*
 * Holds one shared catalogue of base entities and built-in actions, read from bundled resources
 * and from data files in the install or working directory, and copies it into an EntityServices
 * cache on request. The private constructor runs loadBaseEntities, which fills base from
 * baseids.dat. It then parses the built-in action spec into builtIns as categories, actions and
 * ordered arguments with their settings, and reads the actions filter, action expression and
 * description data. The order matters: builtIns lookups resolve types and setting types in base,
 * so base must be complete first. Later callers run addBaseEntitiesToES and addBuiltInsToES to put
 * the entities, relations and settings into the cache. Other callers query the loaded data, for
 * example through updateActionList, getActionDescription and isInterfaceElement.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.data.BuiltInsResourceLoader;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.core.utils.parser.ActionLineReader;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.autocomplete.ActionExpression;
import com.dralevel.ta.model.autocomplete.ActionExpressionArgument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class BuiltIns {

	private static final Logger logger = LoggerUtils.getLogger(BuiltIns.class);
	/**
	 * Counter for ids the spec file does not supply; needBIEntity and addBIArgument post-increment
	 * it, so the first generated id is "1000000" and the next "1000001".
	 */
	int nextId = 1000000;
	/**
	 * base holds entity types and other base entities from baseids.dat; builtIns holds the action
	 * tree parsed from the built-in action spec, and all type lookups go to base.
	 */
	private BICollection base = new BICollection();
	private BICollection builtIns = new BICollection();
	/**
	 * A line in actions_filter.dat becomes a filter only if it starts with one of these markers;
	 * each maps to the filter type "action", "test module", "data set" or "interface entity".
	 */
	private static final String ACTIONS_FILTER_ACTION = "[ACTION FILTER]";
	private static final String ACTIONS_FILTER_TEST_MODULE = "[TEST MODULE FILTER]";
	private static final String ACTIONS_FILTER_DATA_SET = "[DATA SET FILTER]";
	private static final String ACTIONS_FILTER_INTERFACE_ENTITY = "[INTERFACE ENTITY FILTER]";
	/**
	 * Action keyword of a spec line that defines an action; loadBuiltInActions resets the argument
	 * index to 1 when it sees it.
	 */
	private static final String FLAG_NEW_BUILT_IN_ACTION = "create built in action";
	/**
	 * Resolved from base by loadBuiltInActions; addActionCategory, addBIAction and addBIArgument
	 * dereference the setting-type handles, so they depend on that step having found all six.
	 */
	private BIEntity typeActionFolder;
	private BIEntity typeBIActionTree;
	private BIEntity sDescription;
	private BIEntity sNotes;
	private BIEntity actionTree;
	private BIEntity sArgumentType;
	private BIEntity sArgumentModifier;
	/**
	 * Filled from settings.dat only when an argument first needs it, so getValueOfSetting returns
	 * null and getReservedBuiltInSettingNames returns an empty list until then.
	 */
	private List<Settings> settings = new ArrayList<Settings>();
	private List<ActionFilter> actions_filter = new ArrayList<ActionFilter>();
	private List<ActionExpression> action_expression = new ArrayList<ActionExpression>();
	/**
	 * Maps action name to description, keyed with the case the spec file uses; it stays null until
	 * loadBuiltInActionDescription runs.
	 */
	private Map<String, String> builtInsActionDescription;

	// Lazy singleton holder for BuiltIns.
	private static class BuiltInsHolder {
		/**
		 * The JVM initialises the holder class on the first getInstance call, so the constructor
		 * and all file loading run once, under the class-initialisation lock.
		 */
		private final static BuiltIns INSTANCE = new BuiltIns();
	}

	/**
	 * The instance is created whatever loadBaseEntities returns; a false result only means the
	 * steps after the failing one did not run.
	 */
	private BuiltIns() {
		loadBaseEntities();
	}

	public static BuiltIns getInstance() {
		return BuiltInsHolder.INSTANCE;
	}

	/**
	 * The constructor trims every field and lowercases typeName, which keeps type-name keys
	 * consistent with BICollection's lowercased lookups; name keeps its case. A null argument
	 * throws NullPointerException from trim.
	 */
	private class BIEntity {
		String id;
		String name;
		String typeId;
		String typeName;
		BIEntity parent;

		public BIEntity(String id, String name, String typeId, String typeName) {
			this.id = id.trim();
			this.name = name.trim();
			this.typeId = typeId.trim();
			this.typeName = typeName.trim().toLowerCase();
		}
	}

	/**
	 * A setting value waiting to be written; addBuiltInsToES copies each one into the cache.
	 */
	private class BISetting {
		String entityId;
		String typeId;
		String value;

		public BISetting(String entityId, String typeId, String value) {
			this.entityId = entityId;
			this.typeId = typeId;
			this.value = value;
		}
	}

	/**
	 * The one-argument form links an entity to the server id as a type-parent relation, and
	 * addBuiltInsToES maps that case to rTypeParent and all others to rChild. The three-argument
	 * form leaves typeParent false and carries an argument's position.
	 */
	private class BIRelation {
		String masterId;
		String relatedId;
		boolean typeParent;
		int index = 0;

		public BIRelation(String masterId, String relatedId) {
			this.masterId = masterId;
			this.relatedId = relatedId;
			this.typeParent = false;

		}

		public BIRelation(String relatedId) {
			this.masterId = BaseIdsConst.id_pServer;
			this.relatedId = relatedId;
			this.typeParent = true;
		}

		public BIRelation(String masterId, String relatedId, int index) {
			this.masterId = masterId;
			this.relatedId = relatedId;
			this.index = index;
		}
	}

	/**
	 * Two indexes over the same entities: byId, and byTypeAndName (lowercased type, then
	 * lowercased name). LinkedHashMap keeps insertion order, so entities() yields load order. A
	 * second entity with the same type and name replaces the first in the name index, but both
	 * stay in byId.
	 */
	private class BICollection {
		private Map<String, BIEntity> byId = new LinkedHashMap<>();
		private Map<String, Map<String, BIEntity>> byTypeAndName = new LinkedHashMap<>();
		private List<BIRelation> relations = new ArrayList<BIRelation>();
		private List<BISetting> settings = new ArrayList<BISetting>();

		/**
		 * Both keys are lowercased, so "Action" / "Click" finds an entity added as type "action"
		 * and name "click".
		 */
		private BIEntity getByTypeAndName(String typeName, String name) {
			Map<String, BIEntity> subTable = byTypeAndName.get(typeName.toLowerCase());
			if (subTable == null)
				return null;

			return subTable.get(name.toLowerCase());
		}

		private BIEntity getById(String id) {
			return (byId.get(id));
		}

		/**
		 * result.typeName is already lowercase from the BIEntity constructor, so the get and the
		 * put use the same key.
		 */
		public void add(BIEntity result) {
			Map<String, BIEntity> subTable = byTypeAndName.get(result.typeName);
			if (subTable == null) {
				subTable = new LinkedHashMap<>();
				byTypeAndName.put(result.typeName.toLowerCase(), subTable);
			}

			subTable.put(result.name.toLowerCase(), result);
			byId.put(result.id, result);
		}

		public Collection<BIEntity> entities() {
			return (byId.values());
		}
	}

	private boolean loadBaseEntities() {

		// ID 1: type type
		BIEntity first = new BIEntity(BaseIdsConst.id_tEntitytype, "entity type", BaseIdsConst.id_tEntitytype, "entity type");
		// The type of types is added by hand first, because needType looks every type name up
		// under "entity type" in base. Lines that define types then resolve to this entity, so
		// baseids.dat must list each type before any entity of that type.
		base.add(first);

		// The resource is resolved relative to BuiltInsResourceLoader's package on the classpath.
		BufferedReader inputStream = new BufferedReader(
				new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("baseids.dat")));
		ActionLineReader input = new ActionLineReader(inputStream);
		if (!input.isValid()) {
			return (false);
		}

		String context = "intake of base entities";
		ActionLine line;
		while ((line = input.nextActionLine()) != null) {
			// Each line must be id, name and type name; the first malformed line aborts the whole
			// method, so the built-in actions and the other data files are then not loaded.
			if (line.getArgumentCount() != 3) {
				logger.info("can't parse line: " + line.toString(), context);
				return (false);
			}

			String id = line.getArgument(0);
			String name = line.getArgument(1);
			String typeName = line.getArgument(2);
			// The id only has to parse as an integer; it is stored as the original string.
			Integer idAsInt = CoreUtils.toInteger(id);
			if (idAsInt == null) {
				logger.info("no valid entity id in line: " + line.toString(), context);
				return (false);
			}

			BIEntity baseType = needType(typeName);
			if (baseType == null) {
				return (false);
			}

			base.add(new BIEntity(id, name, baseType.id, typeName));
		}

		input.close();

		/** load built-in actions **/
		loadBuiltInActions();
		/** load actions filter configuration**/
		loadActions_FilterFile();
		/** load actions expression configuration**/
		loadActionExpression();

		/** load built-in actions description **/
		loadBuiltInActionDescription();

		return (true);
	}

	/**
	 * Removes the user-defined fields of any earlier run from the cache and from the Fields tree.
	 * It then parses the server setting sUserDefinedBaseIds, one tab-separated line of three
	 * tokens per field. For each line it creates a setting-type entity if none with that name
	 * exists and links it under the Fields tree. It returns false when the setting is empty or a
	 * line is malformed.
	 */
	public boolean loadUserDefinedEntities(EntityServices es) {
		String data = es.getServer().getSetting(es.getServer().getTypes().sUserDefinedBaseIds);
		String context = "intake of user defined entities";

		// remove old user defined fields
		Entity adminTree = es.getServer().findRelatedEntity(es.getTypes().rChild, "Administration",
				es.getTypes().tAdminTree, false);
		// The Fields tree is looked for under the Administration node, and the server's UDF tree
		// is used when that node has none.
		Entity udf = null;
		if (adminTree != null) {
			udf = adminTree.findRelatedEntity(es.getTypes().rChild, "Fields", es.getTypes().tUserDefinedFieldTree,
					false);
			if (udf == null) {
				udf = es.getServer().getUDFTree();
			}
			// Cleanup runs before the data check, so an empty setting still clears the old fields.
			if (udf != null) {
				// remove all children
				List<Entity> lstEntities = udf.getChildrenOfType(null);
				for (Entity entity : lstEntities) {
					es.getCache().remove(entity);
				}
				// remove relation of Fields
				List<Relation> lstRelations = udf.getMasterRelations(udf.getTypes().rChild);
				for (Relation relation : lstRelations) {
					udf.removeRelation(relation);
				}
			}
		}

		if (data == null || data.length() == 0) {
			return false;
		}

		String[] lines = data.split("\n");
		if (lines == null || lines.length == 0) {
			return false;
		}
		for (String line : lines) {
			String[] token = line.split("\t");
			// A bad line stops processing, but entities and relations added for earlier lines stay
			// in the cache.
			if (token.length != 3) {
				logger.error("can't parse line: ", context);
				return (false);
			}

			String id = token[0];
			String name = token[1];
			// Lines whose first token is "assign setting" create nothing.
			if (id == null || !id.equals("assign setting")) {

				// An existing setting type with this name is kept as is, but the child relation
				// below is still added using the id from the line.
				if (es.findEntityInCache(es.getTypes().tSettingtype, es.getTypes().pServer, name) == null) {
					Entity entNew = es.createEntityInstance(id, es.getTypes().tSettingtype.getId(),
							es.getTypes().pServer.getId(), name, "initializing");
					entNew.setUDF(true);
					entNew.setServer(es.getServer());
					es.getCache().put(entNew.getId(), entNew);
				}
				if (udf != null) {
					es.addRelationToCache(es.getTypes().rChild, udf.getId(), id, 0, false);
				}
			}
		}
		if (udf != null) {
			udf.resetChildrenList();
		}
		return (true);
	}

	private BIEntity needType(String typeName) {
		BIEntity result = base.getByTypeAndName("entity type", typeName);
		if (result == null) {
			logger.error("type not found: " + typeName, "adding base entity");
			return (null);
		}

		return (result);
	}

	/**
	 * add loaded base entities to entity service
	 * 
	 * @param es entity service to fill
	 * @return always true
	 */
	public boolean addBaseEntitiesToES(EntityServices es) {
		Collection<BIEntity> entities = base.entities();
		for (BIEntity bi : entities) {
			// Only base entities whose numeric id is above 7 and is not 65335 are created in the
			// cache; the rest are skipped.
			if (CoreUtils.toInteger(bi.id) > 7 && !bi.id.equals("65335")) {
				Entity entNew = es.createEntityInstance(bi.id, bi.typeId, es.getTypes().pServer.getId(), bi.name,
						"initializing");
				es.getCache().put(entNew.getId(), entNew);
			}

		}
		return true;
	}

	/**
	 * Requires loadBuiltInActions to have set actionTree. The tree root is linked first, then
	 * every built-in entity, relation and setting is written to the cache in load order.
	 */
	public boolean addBuiltInsToES(EntityServices es) {
		//call to cache
		es.addRelationToCache(es.getTypes().rChild, BaseIdsConst.id_svrThis, actionTree.id, 0, false);

		// added built-ins entity to map by id
		Collection<BIEntity> builtInEnts = builtIns.entities();
		for (BIEntity bi : builtInEnts) {
			Entity entNew = es.createEntityInstance(bi.id, bi.typeId, es.getTypes().pServer.getId(), bi.name,
					"initializing");
			es.getCache().put(entNew.getId(), entNew);
		}

		// added relation to folder
		for (BIRelation relation : builtIns.relations) {
			// Action entities carry one relation of each kind: a child relation to their folder
			// and a type-parent relation to the server.
			es.addRelationToCache(relation.typeParent ? es.getTypes().rTypeParent : es.getTypes().rChild, relation.masterId, relation.relatedId,
					relation.index, false);
		}

		// added settings to entities
		for (BISetting setting : builtIns.settings) {
			es.addSettingToCache(setting.entityId, setting.typeId, setting.value, false);
		}
		return true;
	}

	/**
	 * Find-or-create by type and name. For example, the first call for "Built-In Actions" in a
	 * fresh collection creates it with id "1000000", and a repeat call returns the same entity.
	 */
	private BIEntity needBIEntity(String name, String typeName) {
		BIEntity result = builtIns.getByTypeAndName(typeName, name);
		if (result == null) {
			BIEntity type = base.getByTypeAndName("entity type", typeName);
			if (type == null) {
				logger.error("no type available for " + typeName, "defining '" + name + "'");
				return (null);
			}

			String id = Integer.toString(nextId++);
			result = addBIEntity(typeName, id, name);
			if (result == null) {
				return (null);
			}
		}

		return (result);
	}

	/**
	 * An id already in builtIns is accepted only if it has the same name (ignoring case) and the
	 * same type; otherwise the clash is logged and null returned.
	 */
	private BIEntity addBIEntity(String typeName, String id, String name) {
		BIEntity result = builtIns.byId.get(id);
		if (result != null) {
			if (result.name.equalsIgnoreCase(name) == false || result.typeName.equals(typeName) == false) {
				logger.info("double base id: " + id, "adding base entity");
				return (null);
			}

			return (result);
		}

		BIEntity biType = needType(typeName);
		if (biType == null) {
			return (null);
		}

		result = new BIEntity(id, name, biType.id, typeName);
		builtIns.add(result);

		return (result);
	}

	/**
	 * Null or empty values are dropped, so no setting is recorded and addBuiltInsToES writes none
	 * for that entity.
	 */
	private void addSetting(String id, String typeId, String value) {
		if (value == null || value.length() <= 0) {
			return;
		}

		BISetting setting = new BISetting(id, typeId, value);
		builtIns.settings.add(setting);
	}

	/**
	 * Lowercases the name and drops everything up to the first colon, so "action folder:Web"
	 * becomes "web". The parent must already be in builtIns, so the spec file has to define
	 * parents before their children.
	 */
	private BIEntity getParent(String parentName, String parentType) {
		parentName = parentName.toLowerCase();
		int pos = parentName.indexOf(':');
		if (pos >= 0) {
			parentName = parentName.substring(pos + 1);
		}

		// special handling for Built-In Actions node.
		BIEntity parent = null;
		if (parentName.equals("built-in actions")) {
			parent = builtIns.getByTypeAndName("builtin tree", "built-in actions");
		} else {
			parent = builtIns.getByTypeAndName(parentType, parentName);
		}
		if (parent == null) {
			logger.info("can't find parent folder '" + parentName + "'", "adding built in");
			return (null);
		}

		return (parent);
	}

	/**
	 * Arguments used: 1 category name, 2 parent folder, 3 description, 4 notes. The category is
	 * found or created and linked to its parent with a child relation.
	 */
	private boolean addActionCategory(ActionLine line) {
		if (!line.hasAtLeast(2)) {
			return (false);
		}

		String name = line.getArgument(1);
		String description = line.getArgument(3);
		String notes = line.getArgument(4);

		BIEntity category = needBIEntity(name, "action folder");
		if (category == null) {
			return (false);
		}

		category.parent = getParent(line.getArgument(2), "action folder");
		if (category.parent == null) {
			return (false);
		}

		builtIns.relations.add(new BIRelation(category.parent.id, category.id));
		addSetting(category.id, sDescription.id, description);
		addSetting(category.id, sNotes.id, notes);
		return (true);
	}

	/**
	 * Same layout as a category line; the action is also given a type-parent relation to the
	 * server.
	 */
	private boolean addBIAction(ActionLine line) {
		if (!line.hasAtLeast(2)) {
			return (false);
		}

		String name = line.getArgument(1);
		String description = line.getArgument(3);
		String notes = line.getArgument(4);

		BIEntity action = needBIEntity(name, "action");
		if (action == null) {
			return (false);
		}

		action.parent = getParent(line.getArgument(2), "action folder");
		if (action.parent == null) {
			return (false);
		}

		builtIns.relations.add(new BIRelation(action.parent.id, action.id));
		builtIns.relations.add(new BIRelation(action.id));
		addSetting(action.id, sDescription.id, description);
		addSetting(action.id, sNotes.id, notes);
		return (true);
	}

	/**
	 * Arguments used: 1 owning action name, 2 argument name, 3 description, 5 argument type, 6
	 * modifier. Each call takes a fresh generated id, so arguments are never merged, and index
	 * gives the argument's position under its action.
	 */
	private boolean addBIArgument(ActionLine line, int index) {
		if (!line.hasAtLeast(2)) {
			return (false);
		}

		String argName = line.getArgument(1);
		String name = line.getArgument(2);
		String description = line.getArgument(3);
		String type = line.getArgument(5);
		String modifier = line.getArgument(6);
		BIEntity argument = addBIEntity("argument", String.valueOf(nextId++), name);
		if (argument == null) {
			return (false);
		}

		argument.parent = getParent(line.getArgument(1), "action");
		if (argument.parent == null) {
			return (false);
		}

		builtIns.relations.add(new BIRelation(argument.parent.id, argument.id, index));
		addSetting(argument.id, sDescription.id, description);
		if (type != null && !"".equals(type)) {
			addSetting(argument.id, sArgumentType.id, type);
		}
		if (modifier != null && !"".equals(modifier)) {
			// The plain modifier is stored unless the action is "setting" or "get setting", the
			// type is "value set" and the modifier is "settings.dat"; in that case settings.dat
			// supplies the values.
			if ((!argName.equals("setting") && !"get setting".equals(argName))
					|| !type.equals("value set") || !modifier.equals("settings.dat")) {
				addSetting(argument.id, sArgumentModifier.id, modifier);
			} else {
				// load settings
				if (settings == null || settings.size() == 0) {
					// settings.dat is read once, when the first such argument is met; later
					// arguments reuse the list.
					loadSettingFile();
				}

				// prepare for value_set
				if (name.equals("setting") || name.equals("name")) {
					StringBuilder setting = new StringBuilder();
					for (int i = 0; i < settings.size(); i++) {
						setting.append(settings.get(i).getName());
						if (i < settings.size() - 1) {
							setting.append(",");
						}
					}
					modifier = setting.toString();
					modifier = modifier + ",*";
				}

				addSetting(argument.id, sArgumentModifier.id, modifier);
			}

		}
		return (true);
	}

	/***
	 * load setting actions file from data/settings.dat
	 * 
	 * @return boolean = true if file found
	 */
	private boolean loadSettingFile() {
		// Looks first under the install directory's workstation/data folder, then at ./data
		// relative to the working directory, and returns false if neither exists.
		String settingActionFilePath = null;

		try {
			File f = new File(BaseConfig.getInstallDir(),
					"workstation" + File.separator + "data/settings.dat");
			settingActionFilePath = f.getAbsolutePath();
			if (!f.exists()) {
				settingActionFilePath = "./data/settings.dat";
				f = new File(settingActionFilePath);
				if (!f.exists()) {
					logger.info("cannot find specification file for settings actions", "load settings actions");
					return false;
				}
			}
			loadSettingsAction(settingActionFilePath);
			return true;
		} catch (Exception fe) {
			logger.info("load settings actions", fe);
			return false;
		}
	}

	/***
	 * read settings action file by path
	 * 
	 * @param path
	 */
	private void loadSettingsAction(String path) {
		// Each line is name, a tab, comma-separated values, a tab, then a description.
		// "timeout\t10,20\tWait" gives name "timeout", values [10, 20] and description "Wait". A
		// blank line splits to one empty token and adds a setting with an empty name.
		BufferedReader inp = null;
		try {
			inp = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String line = null;
			while ((line = inp.readLine()) != null) {
				line = line.trim();
				String[] values = line.split("\t");
				if (values != null && values.length >= 1) {
					Settings setting = new Settings();
					setting.setName(values[0]);
					if (values.length > 1 && values[1] != null && !values[1].isEmpty()) {
						String[] settingValues = values[1].split(",");
						if (settingValues != null) {
							// Arrays.asList gives a fixed-size list, so callers of
							// getValueOfSetting cannot add to or remove from it.
							setting.setValues(Arrays.asList(settingValues));
						}
					}
					if (values.length >= 3) {
						setting.setDescription(values[2]);
					}

					settings.add(setting);
				}
			}
		} catch (Exception e) {
			logger.info("load data for settings actions", e);
		} finally {
			try {
				inp.close();
			} catch (IOException e) {
			}
		}
	}

	/***
	 * load actions_filter file from data/actions_filter.dat
	 * 
	 * @return boolean = true if file found
	 */
	private boolean loadActions_FilterFile() {
		// Uses the same two-place lookup as loadSettingFile, for actions_filter.dat.
		String actionFilterFilePath = null;

		try {
			File f = new File(BaseConfig.getInstallDir(),
					"workstation" + File.separator + "data/actions_filter.dat");
			actionFilterFilePath = f.getAbsolutePath();
			if (!f.exists()) {
				actionFilterFilePath = "./data/actions_filter.dat";
				f = new File(actionFilterFilePath);
				if (!f.exists()) {
					logger.info("cannot find specification file for actions filter", "load actions filter");
					return false;
				}
			}
			loadAction_filterAction(actionFilterFilePath);
			return true;
		} catch (Exception fe) {
			logger.info("load actions filter", fe);
			return false;
		}
	}

	/***
	 * read actions filter file by path
	 * 
	 * @param path
	 */
	private void loadAction_filterAction(String path) {
		// Each line is a marker, then tab-separated tokens: the show flag "1" or "0" in the second
		// token and action names after it. "[ACTION FILTER]\t0\tfoo\tbar" gives type "action",
		// show false and actions [foo, bar]. A marked line with no tab is still added, with show
		// false and no action list set.
		BufferedReader inp = null;
		try {
			inp = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			String line = null;
			while ((line = inp.readLine()) != null) {
				line = line.trim();
				ActionFilter actionFilter = new ActionFilter();
				if (line.startsWith(ACTIONS_FILTER_ACTION)) {
					actionFilter.setType("action");
				} else if (line.startsWith(ACTIONS_FILTER_TEST_MODULE)) {
					actionFilter.setType("test module");
				} else if (line.startsWith(ACTIONS_FILTER_DATA_SET)) {
					actionFilter.setType("data set");
				} else if (line.startsWith(ACTIONS_FILTER_INTERFACE_ENTITY)) {
					actionFilter.setType("interface entity");
				} else {
					continue;
				}
				String[] values = line.split("\t");
				if (values != null && values.length > 1) {
					boolean isShow = false;
					if (values[1].equals("1")) {
						isShow = true;
					} else if (values[1].equals("0")) {
						isShow = false;
					} else {
						// A flag other than "1" or "0" drops the whole line.
						continue;
					}
					actionFilter.setShow(isShow);

					List<String> actions = new ArrayList<String>();
					if (values.length > 2) {
						for (int i = 2; i < values.length; i++) {
							actions.add(values[i]);
						}
					}
					actionFilter.setActions(actions);
				}
				actions_filter.add(actionFilter);
			}
		} catch (Exception e) {
			logger.info("load data for settings actions", e);
		} finally {
			try {
				inp.close();
			} catch (IOException e) {
			}
		}
	}

	private BIEntity findBaseEntity(String typeName, String name) {
		BIEntity result = base.getByTypeAndName(typeName, name);
		if (result == null) {
			logger.info(typeName + " '" + name + "' missing", "getting standard entitiy");
			return (null);
		}

		return (result);
	}

	/**
	 * True for any id held in base or builtIns, whether loaded from baseids.dat or generated.
	 */
	public boolean isLocalOnly(String idEntity) {
		if (base.getById(idEntity) != null) {
			return (true);
		}

		return (builtIns.getById(idEntity) != null);
	}

	/**
	 * Resolves the needed types and setting types, creates the tree root, then dispatches each
	 * spec line by its action keyword; other keywords are skipped. Failed add calls are ignored
	 * and reading goes on. The result is true once reading starts, even if it stops on an
	 * exception.
	 */
	private boolean loadBuiltInActions() {

		typeActionFolder = findBaseEntity("entity type", "action folder");
		typeBIActionTree = findBaseEntity("entity type", "builtin tree");
		sDescription = findBaseEntity("setting type", "description");
		sNotes = findBaseEntity("setting type", "notes");
		sArgumentType = findBaseEntity("setting type", "argument type");
		sArgumentModifier = findBaseEntity("setting type", "argument modifier");
		if (typeActionFolder == null || typeBIActionTree == null || sDescription == null || sNotes == null
				|| sArgumentType == null || sArgumentModifier == null) {
			return (false);
		}

		// create Built-In Actions folder
		actionTree = needBIEntity("Built-In Actions", typeBIActionTree.name);
		if (actionTree == null) {
			return (false);
		}
		actionTree.parent = null;

		// read built-in action specs
		ActionLineReader input = null;
		try {
			int index = 0;
			input = new ActionLineReader(getBuiltInActionsReader());
			if (!input.isValid()) {
				return (false);
			}

			ActionLine line;
			while ((line = input.nextActionLine()) != null) {

				if (line.getAction().equals("create built in action category")) {
					addActionCategory(line);
				} else if (line.getAction().equals(FLAG_NEW_BUILT_IN_ACTION)) { // create built in action
					addBIAction(line);
					index = 1;
				} else if (line.getAction().equals("action argument")) {
					// Arguments after an action are numbered 1, 2, 3 and so on; argument lines
					// before the first action start at 0.
					addBIArgument(line, index++);
				}
			}

		} catch (Exception e) {
			logger.error("<loadBuiltInActions> caused by:", e);
		} finally {
			try {
				input.close();
			} catch (Exception e) {
				logger.error("<loadBuiltInActions> caused by:", e);
			}
		}

		return true;
	}

	/**
	 * Matches names ignoring case and returns the first match. The result is null when nothing
	 * matches or when the matching line had no values column.
	 */
	public List<String> getValueOfSetting(String settingName) {
		if (settingName == null || settingName.isEmpty()) {
			return null;
		}
		for (Settings setting : settings) {
			if (setting.getName().equalsIgnoreCase(settingName)) {
				return setting.getValues();
			}
		}
		return null;
	}

	/**
	 * Has two modes. When type names the action type and the book is a DataSet or InterfaceEntity,
	 * the result holds only the actions of the filter for the book's type if its show flag is set,
	 * else it is empty. In the other mode, actions named in the filter for type are removed,
	 * ignoring case. For example, [Click, Type] with a filter listing "click" gives [Type].
	 */
	public List<String> updateActionList(EntityBook book, String type, List<String> actions) {
		List<String> result = new ArrayList<String>();

		if (book.getTypes().tAction.toString().equalsIgnoreCase(type) && (book instanceof DataSet || book instanceof InterfaceEntity)) {
			ActionFilter actionFilter = getActionFilter(book.getType().toString());
			if (actionFilter != null && actionFilter.isShow()) {
				result.addAll(actionFilter.getActions());
			}
		} else {
			//add all action to result
			result.addAll(actions);

			//remove the filtered actions from result
			ActionFilter action =  getActionFilter(type);
			if(action == null) {
				// With no filter for this type, the caller's own list is returned rather than the
				// copy.
				return actions;
			}

			for (String act : action.getActions()) {
				for (int i = 0; i < actions.size(); i++) {
					String actValue = actions.get(i);
					if (act.equalsIgnoreCase(actValue)) {
						result.remove(actValue);
					}

				}
			}
		}

		return result;
	}

	/**
	 * class contains about setting from settings.dat
	 */
	static class Settings {
		String name;
		List<String> values;
		String description;

		public Settings() {
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<String> getValues() {
			return values;
		}

		public void setValues(List<String> values) {
			this.values = values;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

	}

	/**
	 * One parsed line of actions_filter.dat: the filter type from its marker, the show flag and
	 * the action names.
	 */
	static class ActionFilter {
		private String type;
		private boolean isShow;
		private List<String> actions;

		public ActionFilter() {
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public List<String> getActions() {
			return actions;
		}

		public void setActions(List<String> actions) {
			this.actions = actions;
		}

		public boolean isShow() {
			return isShow;
		}

		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}

	}

	/**
	 * Get action to filter.
	 * @param type type of action
	 * @return action filter
	 */
	private ActionFilter getActionFilter(String type) {
		// Returns the first filter whose type matches exactly, case-sensitively.
		for (ActionFilter action_filter : actions_filter) {
			if (action_filter.getType().equals(type)) {
				return action_filter;
			}
		}
		return null;
	}

	/**
	 * Load action expression data File.
	 * @return true if the file was found and read
	 */
	private boolean loadActionExpression() {
		// Uses the same two-place lookup as the other data files. Each line is a name, a
		// description, then name/type pairs for its arguments. The list is sorted by simple name
		// only when the whole file reads without error.
		String actionFilterFilePath = null;

		try {
			File f = new File(BaseConfig.getInstallDir(),
					"workstation" + File.separator + "data/action_expression.dat");
			actionFilterFilePath = f.getAbsolutePath();
			if (!f.exists()) {
				actionFilterFilePath = "./data/action_expression.dat";
				f = new File(actionFilterFilePath);
				if (!f.exists()) {
					logger.info("cannot find specification file for actions expression", "load actions expression");
					return false;
				}
			}

		BufferedReader inp = null;
		try {
			inp = new BufferedReader(new InputStreamReader(new FileInputStream(actionFilterFilePath), "UTF-8"));
			String line = null;
			while ((line = inp.readLine()) != null) {
				String[] strLines = line.split("\t");
				ActionExpression action = new ActionExpression(strLines[0]);
				action.setDescription(strLines[1]);
				if (strLines.length > 2) {
					// Tokens after the description are taken two at a time: "open\tOpens
					// page\turl\tstring" yields one argument built from "url" and "string".
					for (int i = 2; i < strLines.length; i = i + 2) {
						ActionExpressionArgument argument = new ActionExpressionArgument(strLines[i], strLines[i + 1]);
						action.addArgument(argument);
					}
				}

				action_expression.add(action);
			}
		} catch (Exception ex) {
			// A read error returns false without logging and leaves the expressions read so far in
			// the list, unsorted.
			return false;
		} finally {
			if (inp != null) {
				inp.close();
			}
		}
			Collections.sort(action_expression, new Comparator<ActionExpression>() {
				@Override
				public int compare(ActionExpression o1, ActionExpression o2) {
					return o1.getSimpleName().compareTo(o2.getSimpleName());
				}
			});

			return true;
		} catch (Exception fe) {
			logger.info("load actions expression", fe);
			return false;
		}
	}

	/**
	 * Return list action to display in action expression.
	 * @return List of ActionExpression
	 */
	public List<ActionExpression> getActionExpression(){
		// Returns the internal list itself, not a copy.
		return action_expression;
	}


	/**
	 * Load built in actions description.
	 */
	private void loadBuiltInActionDescription(){
		// Reads the built-in action spec again and keeps argument 1 to argument 3 of each action
		// line; a later line with the same name overwrites the earlier one.
		builtInsActionDescription = new HashMap<String, String>();
		InputStream in = BuiltInsResourceLoader.class.getResourceAsStream("built_in_actions.dat");
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		try {
			ActionLineReader input = new ActionLineReader(br);
			if (!input.isValid()) {
				return;
			}

			ActionLine line;
			while ((line = input.nextActionLine()) != null) {
				if (line.getAction().equals("create built in action")) {
					String name = line.getArgument(1);
					String description = line.getArgument(3);
					builtInsActionDescription.put(name, description);
				}
			}

			input.close();
		} catch (Exception e) {
			logger.error("QCEntityUtilities.getBuiltInActionDescription()", e);
		}
	}


	/**
	 * get all built in action description.
	 * @return map of action name to description
	 */
	public Map<String, String> getBuiltInsActionDescription(){
		// Returns the internal map itself; it is null if the constructor stopped before this load.
		return builtInsActionDescription;
	}
	/**
	 * get action description by action name
	 * @param name
	 * @return description of the action, or null
	 */
	public String getActionDescription(String name) {
		// Looks the action up by name ignoring case and returns the first setting recorded for it.
		// addBIAction records the description before the notes and never records empty values, so
		// with no description the notes value comes back.
		if(name == null || name.isEmpty()){
			return null;
		}
		BIEntity entity = builtIns.getByTypeAndName("action", name);
		if(entity == null){
			return null;
		}
		for(BISetting setting : builtIns.settings){
			if(setting.entityId.equalsIgnoreCase(entity.id)){
				return setting.value;
			}
		}
		return null;
	}

	public URL getBuiltInActionsFile(){
		// Resolved relative to BuiltInsResourceLoader's package; the result is null when the
		// resource is absent.
		return BuiltInsResourceLoader.class.getResource("built_in_actions.dat");
	}


	public BufferedReader getBuiltInActionsReader() throws IOException{
		// Opens a new stream on each call with the platform default charset; the caller owns the
		// reader and must close it.
		return new BufferedReader(new InputStreamReader(getBuiltInActionsFile().openStream()));

	}
	
	/**
	 * Get list reserved settings defined in built-in action specification.
	 * @return names of the reserved settings
	 */
	public List<String> getReservedBuiltInSettingNames() {
		// Names in settings.dat order, with empty names from blank lines left out.
		return settings.stream()
		.filter(p-> StringUtils.isNotEmpty(p.getName())).map(Settings::getName)
		.collect(Collectors.toList());
	}
	
	/**
	 * Check if this action's is build-in argument's is an Interface Element or not.
	 * @param actionName
	 * @param argumentName
	 * @return True if argument's is an Interface Element, False - Otherwise. 
	 */
	public boolean isInterfaceElement(String actionName, String argumentName){
		// Finds the action by name ignoring case. It then scans the relations whose master is that
		// action for an argument with exactly this name. It returns true if any setting on that
		// argument has the value "Interface Element".
		if(StringUtils.isBlank(actionName) || StringUtils.isBlank(argumentName)){
			return false;
		}
		
		BIEntity entity = builtIns.getByTypeAndName("action", actionName);
		if(entity == null){
			return false;
		}
		
		List<BIRelation> relations = builtIns.relations.stream().filter(p-> p.masterId == entity.id).collect(Collectors.toList());
		for(BIRelation relation : relations){
			BIEntity biEntity = builtIns.getById(relation.relatedId);
			if(biEntity == null)
				continue;
			
			if(argumentName.equals(biEntity.name) && biEntity.typeName.equals("argument")){
				List<BISetting> settings  = builtIns.settings.stream().filter(p-> p.entityId == biEntity.id).collect(Collectors.toList());
				for(BISetting setting : settings){
					if(setting.value.equals("Interface Element"))
					{
						return true;
					}
				}
			}
		}
		
		return false;
		
	}
}
