/*
 * Singleton that builds an in-memory model of base entities and built-in actions from bundled data
 * files, then copies that model into an EntityServices cache and answers lookups on it.
 * Construction runs the loaders in a fixed order: baseids.dat fills the base collection first,
 * because the built-in action loader resolves its entity types and setting types there. The loader
 * then reads built_in_actions.dat into folders, actions and arguments with their relations and
 * settings. The action filters, action expressions and the name-to-description map are loaded
 * next. Entities defined without an explicit id draw ids from a shared counter.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.data.BuiltInsResourceLoader;
import com.dralevel.ta.common.message.BuiltInFunctionResource;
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
   * Next generated id for built-in entities; needBIEntity and addBIArgument each take the current
   * value and increment it, so ids start at 1000000 and rise in load order.
   */
  int nextId = 1000000;

  /**
   * Entities read from baseids.dat, mainly entity types and setting types; built-in entities
   * resolve their type ids against this collection.
   */
  private BICollection base = new BICollection();
  /**
   * Entities, relations and settings created from built_in_actions.dat; addBuiltInsToES copies all
   * three into the cache.
   */
  private BICollection builtIns = new BICollection();
  
  /**
   * Line prefixes in actions_filter.dat that decide which filter type a line defines.
   */
  private static final String ACTIONS_FILTER_ACTION = "[ACTION FILTER]";
  private static final String ACTIONS_FILTER_TEST_MODULE = "[TEST MODULE FILTER]";
  private static final String ACTIONS_FILTER_DATA_SET = "[DATA SET FILTER]";
  private static final String ACTIONS_FILTER_INTERFACE_ENTITY = "[INTERFACE ENTITY FILTER]";
  
  // built-in flags
  private static final String FLAG_NEW_BUILT_IN_ACTION = "create built in action";
  // State of BuliltIns

  private BIEntity typeActionFolder;
  private BIEntity typeBIActionTree;
  
  /**
   * Setting-type entities looked up in base by loadBuiltInActions; their ids become the type ids
   * of the description, notes, argument type and argument modifier settings.
   */
  private BIEntity sDescription;
  private BIEntity sNotes;
  
  /**
   * Root "Built-In Actions" entity under which top-level categories are placed; addBuiltInsToES
   * links it as a child of the server.
   */
  private BIEntity actionTree;
  
  private BIEntity sArgumentType;
  private BIEntity sArgumentModifier;
  /**
   * Parsed lines of settings.dat; filled lazily by addBIArgument, so it stays empty if no argument
   * asks for the settings list.
   */
  private List<Settings> settings = new ArrayList<>();
  /**
   * Filters read from actions_filter.dat; getActionFilter returns the first one whose type
   * matches.
   */
  private List<ActionFilter> actions_filter = new ArrayList<>();
  private List<ActionExpression> action_expression = new ArrayList<>();
  /**
   * Action name to description, read directly from built_in_actions.dat; stays null if
   * loadBaseEntities stops before the last loader.
   */
  private Map<String, String> builtInsActionDescription;
    
    
  /**
   * Holder idiom: the instance is created when getInstance first touches this class, and JVM class
   * initialization runs that exactly once even under concurrent calls.
   */
  private static class BuiltInsHolder {
    private static final BuiltIns INSTANCE = new BuiltIns();
  }

  /**
   * Instance field initializers have already run here, so the collections and the id counter exist
   * before loading starts. A failed load is only logged, and the instance is kept partly filled.
   */
  private BuiltIns() {
    loadBaseEntities();
  }

  public static BuiltIns getInstance() {
    return BuiltInsHolder.INSTANCE;
  }


  /**
   * The "entity type" entity is seeded with itself as its type so that needType can resolve
   * "entity type" before any line is read. Each line must hold exactly three arguments: id, name
   * and type name. The type must already be present in base, so types have to be defined earlier
   * in the file than entities of that type. Any bad line returns false immediately, which also
   * skips every loader called at the end.
   */
  private boolean loadBaseEntities() {
    BIEntity first = new BIEntity(BaseIdsConst.id_tEntitytype, "entity type", BaseIdsConst.id_tEntitytype, "entity type");
    base.add(first);
    BufferedReader inputStream = new BufferedReader(new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("baseids.dat")));
    ActionLineReader input = new ActionLineReader(inputStream);
    if (!input.isValid()) return false;
    
    String context = "intake of base entities";
        ActionLine line;
    while ((line = input.nextActionLine()) != null) {
      if (line.getArgumentCount() != 3) {
        logger.info("can't parse line: " + line.toString(), context);
        return false;
      }
      String id = line.getArgument(0);
      String name = line.getArgument(1);
      String typeName = line.getArgument(2);
      Integer idAsInt = CoreUtils.toInteger(id);
      if (idAsInt == null) {
        logger.info("no valid entity id in line: " + line.toString(), context);
        return false;
      }
      BIEntity baseType = needType(typeName);
      if (baseType == null) return false;
      // The base entity stores its type's id and the lowercased type name, so later
      // getByTypeAndName lookups with any casing find it.
      base.add(new BIEntity(id, name, baseType.id , typeName));
      
    }
    input.close();
    
    // These loaders depend on base being complete, which is why they run only after the whole file
    // has been read.
    loadBuiltInActions();
    loadAction_filterAction();
    loadActionExpression();
    loadBuiltInActionDescription();
    return true;
  }
    
  /**
   * Rebuilds the user-defined field tree from the server's user-defined base ids setting. The tree
   * is looked up as "Fields" under "Administration", falling back to the server's UDF tree. Its
   * cached children and child relations are removed first. That clearing happens before the
   * setting is checked, so an empty setting leaves an emptied tree and returns false.
   */
  public boolean loadUserDefinedEntities(EntityServices es) {
    String data = es.getServer().getSetting(es.getServer().getTypes().sUserDefinedBaseIds);
    String context = "intake of user defined entities";
    Entity adminTree = es.getServer().findRelatedEntity(es.getTypes().rChild, "Administration", es.getTypes().tAdminTree, false);
    Entity udf = null;
    if (adminTree != null) {
      udf = adminTree.findRelatedEntity(es.getTypes().rChild, "Fields", es.getTypes().tUserDefinedFieldTree, false);
      if (udf == null) {
        udf = es.getServer().getUDFTree();
      }
      if (udf != null) {
        List<Entity> lstEntities = udf.getChildrenOfType(null);
        for (Entity entity : lstEntities) {
          es.getCache().remove(entity);
        }
        List<Relation> lstRelations = udf.getMasterRelations(udf.getTypes().rChild);
        for (Relation relation : lstRelations) {
          udf.removeRelation(relation);
        }
      }
    }
    if (data == null || data.length() == 0) {
      return false;
    }
    // Setting format is one entity per line, with three tab-separated columns: id, name and an
    // unused third value.
    String[] lines = data.split("\n");
    if (lines == null || lines.length == 0) {
      return false;
    }
    for (String line : lines) {
      String[] token = line.split("\t");
      // A malformed line returns false at once; entities added from earlier lines stay in the
      // cache.
      if (token.length != 3) {
        logger.error("can't parse line: ", context);
        return false;
      }
      String id = token[0];
      String name = token[1];
      // Lines whose id is "assign setting" are skipped. Any other line creates a server-level
      // setting type marked as user-defined, but only if no setting type of that name is cached
      // yet. Each such line is still linked as a child of the tree.
      if (id == null || !id.equals("assign setting")) {
        if (es.findEntityInCache(es.getTypes().tSettingtype, es.getTypes().pServer, name) == null) {
          Entity entNew = es.createEntityInstance(id, es.getTypes().tSettingtype.getId(), es.getTypes().pServer.getId(), name, "initializing");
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
      // Makes the tree drop its cached child list so that the relations just added are picked up.
      udf.resetChildrenList();
    }
    return true;
  }
  
  /**
   * Looks the type up by name among base entities of type "entity type", case-insensitively; a
   * missing type is logged and yields null.
   */
  private BIEntity needType(String typeName) {
    BIEntity result = base.getByTypeAndName("entity type", typeName);
    if (result == null) {
      logger.error("type not found: " + typeName, "adding base entity");
      return null;
    }
    return result;
  }
  
  /**
   * Copies base entities into the cache as children of the server parent type, skipping ids up to
   * 7 and id 65335.
   */
  public boolean addBaseEntitiesToES(EntityServices es) {
    Collection<BIEntity> entities = base.entities();
    for (BIEntity bi : entities) {
      if (CoreUtils.toInteger(bi.id) > 7 && !bi.id.equals("65335")) {
        Entity entNew = es.createEntityInstance(bi.id, bi.typeId, es.getTypes().pServer.getId(), bi.name, "initializing");
        es.getCache().put(entNew.getId(), entNew);
      }
    }
    return true;
  }
  
  /**
   * Links the root action tree under the server, then creates every built-in entity, then adds
   * each relation and setting. Relations flagged typeParent use the type-parent relation and all
   * others use the child relation, keeping their index.
   */
  public boolean addBuiltInsToES(EntityServices es) {
    es.addRelationToCache(es.getTypes().rChild, BaseIdsConst.id_svrThis, actionTree.id, 0, false);
    Collection<BIEntity> builtInEnts = builtIns.entities();
    for (BIEntity bi : builtInEnts) {
      Entity entNew = es.createEntityInstance(bi.id, bi.typeId, es.getTypes().pServer.getId(), bi.name, "initializing");
      es.getCache().put(entNew.getId(), entNew);
    }
    for (BIRelation relation : builtIns.relations) {
      es.addRelationToCache(relation.typeParent ? es.getTypes().rTypeParent : es.getTypes().rChild, relation.masterId, relation.relatedId, relation.index, false);
    }
    for (BISetting setting : builtIns.settings) {
      es.addSettingToCache(setting.entityId, setting.typeId, setting.value, false);
    }
    return true;
  }
  
  /**
   * Returns an existing built-in of that type and name, matched case-insensitively, or creates one
   * with a generated id. A category or action named twice is therefore reused, and it gains one
   * more parent relation per definition.
   */
  private BIEntity needBIEntity(String name, String typeName) {
    BIEntity result = builtIns.getByTypeAndName(typeName, name);
    if (result == null) {
      BIEntity type = base.getByTypeAndName("entity type", typeName);
      if (type == null) {
        logger.error("no type available for " + typeName, "defining '" + name + "'");
        return null;
      }
      result = addBIEntity(typeName, Integer.toString(nextId++), name);
      if (result == null) return null;
    }
    return result;
  }
  
  /**
   * An id that is already taken is accepted only if it belongs to an entity with the same name
   * (ignoring case) and the same type; that existing entity is returned. Any other clash is logged
   * and yields null.
   */
  private BIEntity addBIEntity(String typeName, String id, String name) {
    BIEntity result = builtIns.byId.get(id);
    if (result != null) {
      if (result.name.equalsIgnoreCase(name) && result.typeName.equals(typeName)) return result;
      logger.info("double base id: " + id, "adding base entity");
      return null;          
    }
    BIEntity biType = needType(typeName);
    if (biType == null) return null;
    result = new BIEntity(id, name, biType.id, typeName);
    builtIns.add(result);
    return result;
  }
  
  /**
   * Null or empty values are dropped, so optional columns left blank in a data line create no
   * setting.
   */
  private void addSetting(String id, String typeId, String value) {
    if (value != null && value.length() > 0) {
      BISetting setting = new BISetting(id, typeId, value);
      builtIns.settings.add(setting);
    }
  }

  /**
   * The name is lowercased and everything up to the first colon is dropped, so "x:y" becomes "y".
   * The name "built-in actions" always resolves to the root tree, whatever parentType says. Any
   * other name is searched among entities of parentType.
   */
  private BIEntity getParent(String parentName, String parentType) {
    parentName = parentName.toLowerCase();
    int pos = parentName.indexOf(':');
    if (pos >= 0) {
      parentName = parentName.substring(pos + 1);
    }
    BIEntity parent = null;
    if (parentName.equals("built-in actions")) {
      parent = builtIns.getByTypeAndName("builtin tree", "built-in actions");
    } else {
      parent = builtIns.getByTypeAndName(parentType, parentName);
    }
    if (parent == null) {
      logger.info("can't find parent folder '" + parentName + "'", "adding built in");
      return null;
    }
    return parent;
  }
  
  /**
   * Line layout: argument 1 is the category name, 2 the parent folder, 3 the description and 4 the
   * notes. The category is linked as a child of its parent folder or of the root.
   */
  private boolean addActionCategory(ActionLine line) {
    if (!line.hasAtLeast(2)) return false;
    String name = line.getArgument(1);
    String description = line.getArgument(3);
    String notes = line.getArgument(4);
    BIEntity category = needBIEntity(name, "action folder");
    if (category == null) return false;
    category.parent = getParent(line.getArgument(2), "action folder");
    if (category.parent == null) return false;
    builtIns.relations.add(new BIRelation(category.parent.id, category.id));
    addSetting(category.id, sDescription.id, description);
    addSetting(category.id, sNotes.id, notes);
    return true;
  }

  /**
   * Same layout as a category line. Besides the child relation from its folder, the action gets a
   * type-parent relation from the server parent type via the one-argument BIRelation constructor.
   */
  private boolean addBIAction(ActionLine line) {
    if (!line.hasAtLeast(2)) return false;
    String name = line.getArgument(1);
    String description = line.getArgument(3);
    String notes = line.getArgument(4);
    BIEntity action = needBIEntity(name, "action");
    if (action == null) return false;
    action.parent = getParent(line.getArgument(2), "action folder");
    if (action.parent == null) return false;
    builtIns.relations.add(new BIRelation(action.parent.id, action.id));
    builtIns.relations.add(new BIRelation(action.id));
    addSetting(action.id, sDescription.id, description);
    addSetting(action.id, sNotes.id, notes);
    return true;
  }
  
  /**
   * Line layout: argument 1 is the owning action, 2 the argument name, 3 the description, 5 the
   * type and 6 the modifier. Each argument gets a fresh id, so equal argument names under
   * different actions become separate entities. The name index keeps only the latest one of each
   * name, while byId keeps all of them. The relation index orders the arguments under their
   * action.
   */
  private boolean addBIArgument(ActionLine line, int index) {
    if (!line.hasAtLeast(2)) return false;
    String argName = line.getArgument(1);
    String name = line.getArgument(2);
    String description = line.getArgument(3);
    String type = line.getArgument(5);
    String modifier = line.getArgument(6);

    BIEntity argument = addBIEntity("argument", String.valueOf(nextId++), name);
    if (argument == null) return false;
    argument.parent = getParent(line.getArgument(1), "action");
    if (argument.parent == null) return false;
    builtIns.relations.add(new BIRelation(argument.parent.id, argument.id, index));
    addSetting(argument.id, sDescription.id, description);
    // An argument named "window" with no type defaults to "Interface Entity".
    if(name.equals("window") && StringUtils.isBlank(type)) {
   	  type = "Interface Entity"; 	
    }
    if(StringUtils.isNotBlank(type)) {
      addSetting(argument.id, sArgumentType.id, type);  
    }
     	
    // For arguments of the "setting" and "get setting" actions that have type "value set" and
    // modifier "settings.dat", settings.dat is loaded once. When the argument is named "setting"
    // or "name", the modifier becomes the comma-joined setting names plus ",*"; settings a and b
    // give "a,b,*". Otherwise the literal modifier is stored.
    if (modifier != null && !"".equals(modifier)) {
    	// For "setting" and "get setting", expand settings.dat into the list of known setting names
    	if((argName.equals("setting") || "get setting".equals(argName)) && type.equals("value set") && modifier.equals("settings.dat")) {        
            if (settings == null || settings.size() == 0) {
              loadSettingsAction();
            }
            if(name.equals("setting") || name.equals("name")) {
              StringBuilder setting = new StringBuilder();
              for (int i = 0; i < settings.size(); i++) {
                setting.append(settings.get(i).getName());
                if (i < settings.size() -1 ) setting.append(",");
              }
              modifier = setting.toString();
              modifier+=",*";
            }
    		addSetting(argument.id, sArgumentModifier.id, modifier);  
        }else {
          addSetting(argument.id, sArgumentModifier.id, modifier);
        }
    }
    return true;
  }
  
  /**
   * Each trimmed line is split on tabs into a name, comma-separated values and a description;
   * "x\ta,b\td" gives name x, values [a, b] and description d. A blank line still adds a setting
   * with an empty name. An exception ends reading, and the settings read so far are kept.
   */
  private void loadSettingsAction() {
    try (BufferedReader inp = new BufferedReader(new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("settings.dat")))) {
      String line = null;
      while ((line = inp.readLine()) != null) {
        line = line.trim();
        String[] values = line.split("\t");
        if (values == null || values.length < 1) continue;
        Settings setting = new Settings();
        setting.setName(values[0]);
        if (values.length > 1 && values[1] != null && !values[1].isEmpty()) {
          String[] settingValues = values[1].split(",");
          if (settingValues != null) {
            setting.setValues(Arrays.asList(settingValues));
          }
        }
        if (values.length >= 3) {  
          setting.setDescription(values[2]);
        }
        settings.add(setting);
      }
    } catch (Exception e) {
      logger.info("load data for settings actions", e);
    }
  }
  
  /**
   * The type comes from the line's prefix; unknown prefixes leave it null, so getActionFilter
   * never matches such a line. The second column must be "1" (show) or "0" (hide), or the line is
   * skipped. Remaining columns are action names: "[ACTION FILTER]\t1\tA\tB" gives type action,
   * show true, actions [A, B]. A line with fewer than two columns is still added, with no actions.
   */
  private void loadAction_filterAction() {
    try (BufferedReader inp = new BufferedReader(new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("actions_filter.dat")))) {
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
        } else if(line.startsWith(ACTIONS_FILTER_INTERFACE_ENTITY)) {
          actionFilter.setType("interface entity");
        }
        String[] values = line.split("\t");
        if (values != null && values.length > 1) {
          boolean isShow = false;
          if (values[1].equals("1")) {
            isShow = true;
          } else if (values[1].equals("0")) {
            isShow = false;
          } else {
            continue;
          }
          actionFilter.setShow(isShow);
          List<String> actions = new ArrayList<>();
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
    }
  }
  
  
  private BIEntity findBaseEntity(String typeName, String name) {
    BIEntity result = base.getByTypeAndName(typeName, name);
    if (result == null) {
      logger.info(typeName + " '" + name + "' missing", "getting standard entitiy");
      return null;
    }
    return result;
  }
  
  /**
   * True for any id held in either collection, base or built-in.
   */
  public boolean isLocalOnly(String idEntity) {
    if (base.getById(idEntity) != null) {
      return true;
    }
    return builtIns.getById(idEntity) != null;
  }

  /**
   * If any required base type or setting type is missing, nothing is loaded and false is returned.
   * The root gets a generated id. Lines are handled in file order: a new action resets the
   * argument index to 1, and each following argument takes the next index, giving 1, 2, 3 under
   * each action. Failed lines are skipped, and exceptions are logged while still returning true.
   */
  private boolean loadBuiltInActions() {
    typeActionFolder = findBaseEntity("entity type", "action folder");
    typeBIActionTree = findBaseEntity("entity type", "builtin tree");
    sDescription = findBaseEntity("setting type", "description");
    sNotes = findBaseEntity("setting type", "notes");
    sArgumentType = findBaseEntity("setting type", "argument type");
    sArgumentModifier = findBaseEntity("setting type", "argument modifier");
    if (typeActionFolder == null || typeBIActionTree == null || sDescription == null || sNotes == null ||
        sArgumentType == null || sArgumentModifier == null) {
      return false;
    }
    // Now check built-ins
    actionTree = needBIEntity("Built-In Actions", typeBIActionTree.name);
    if (actionTree == null) return false;
    actionTree.parent = null;
    ActionLineReader input = null;
    try {
      int index = 0;
      input = new ActionLineReader(getBuiltInActionsReader());
      if (!input.isValid()) return false;
      ActionLine line;
      while ((line = input.nextActionLine()) != null) {
        if (line.getAction().equals("create built in action category")) {
          addActionCategory(line);
        } else if (line.getAction().equals(FLAG_NEW_BUILT_IN_ACTION)) {
          addBIAction(line);
          index = 1;
        } else if (line.getAction().equals("action argument")) {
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
   * Values are trimmed and typeName is lowercased, matching the lowercase keys of BICollection.
   * The parent field serves lookups during loading only; the cache gets the link through
   * BIRelation.
   */
  private class BIEntity {
    String id, name, typeId, typeName;
    BIEntity parent;
    
    public BIEntity(String id, String name, String typeId, String typeName) {
      this.id = id.trim();
      this.name = name.trim();
      this.typeId = typeId.trim();
      this.typeName = typeName.trim().toLowerCase();
    }
  }
  
  private class BISetting {
    String entityId, typeId, value;

    public BISetting(String entityId, String typeId, String value) {
      this.entityId = entityId;
      this.typeId = typeId;
      this.value = value;
    }
  }

  /**
   * typeParent selects the type-parent relation in addBuiltInsToES; index orders an action's
   * arguments and is 0 for other relations.
   */
  private class BIRelation {
    String masterId, relatedId;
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
   * Indexes entities both by id and by lowercased type, then lowercased name. Linked maps keep
   * insertion order, so entities() and addBuiltInsToES follow load order. A later entity with the
   * same type and name replaces the earlier one in the name index only.
   */
  private class BICollection {
    private Map<String, BIEntity> byId;
    private Map<String, Map<String, BIEntity>> byTypeAndName;  
    private List<BIRelation> relations;
    private List<BISetting> settings;
    
    public BICollection() {
      this.byId = new LinkedHashMap<>();
      this.byTypeAndName = new LinkedHashMap<>();
      this.relations = new ArrayList<BIRelation>();
      this.settings = new ArrayList<BISetting>();
    }
    
    private BIEntity getByTypeAndName(String typeName, String name) {
      Map<String, BIEntity> subTable = byTypeAndName.get(typeName.toLowerCase());
      if (subTable == null) return null;
      return subTable.get(name.toLowerCase());
    }
    
    private BIEntity getById(String id) {
      return byId.get(id);
    }
    
    public void add(BIEntity result) {
      // typeName is already lowercased by the BIEntity constructor, so this lookup and the put
      // below use the same key.
      Map<String, BIEntity> subTable = byTypeAndName.get(result.typeName);
      if (subTable == null) {
        subTable = new LinkedHashMap<>();
        byTypeAndName.put(result.typeName.toLowerCase(), subTable);
      }
      subTable.put(result.name.toLowerCase(), result);
      byId.put(result.id, result);
    }
    
    public Collection<BIEntity> entities() {
      return byId.values();
    }    
  }
  
  /**
   * Case-insensitive match on the setting name. Returns null when the name is unknown, when that
   * setting had no values column, or when settings.dat was never loaded.
   */
  public List<String> getValueOfSetting(String settingName) {
    if (settingName == null || settingName.isEmpty()) return null;
    for (Settings setting : settings) {
      if (setting.getName().equalsIgnoreCase(settingName)) {
        return setting.getValues();
      }
    }
    return null;
  }
  
  /**
   * For an action list shown for a DataSet or InterfaceEntity, the given actions are ignored. The
   * result is the filter list for the book's type if that filter is marked show, and empty
   * otherwise. For any other type, each action named in that type's filter is removed, ignoring
   * case, whatever its show flag: [A, B, C] with filter [b] gives [A, C]. With no filter, the
   * caller's own list is returned rather than the copy.
   */
  public List<String> updateActionList(EntityBook book, String type, List<String> actions) {
    List<String> result = new ArrayList<>();
    if (book.getTypes().tAction.toString().equalsIgnoreCase(type)
        && (book instanceof DataSet || book instanceof InterfaceEntity)) {
      ActionFilter actionFilter = getActionFilter(book.getType().toString()); 
      if (actionFilter != null && actionFilter.isShow()) {
      	result.addAll(actionFilter.getActions());
      }
    } else {
    	result.addAll(actions);
      ActionFilter action = getActionFilter(type);
      if (action == null) {
        return actions;
      }
      for(String act : action.getActions()) {
        for (int i = 0; i < actions.size(); i++) {
          String actValue = actions.get(i);
          if(act.equalsIgnoreCase(actValue)) {
            result.remove(actValue);
          }
        }
      }
    }
    return result;
  }
  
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
   * Type match is exact and case-sensitive against "action", "test module", "data set" or
   * "interface entity".
   */
  private ActionFilter getActionFilter(String type) {
    for (ActionFilter action_filter : actions_filter) {
      if (action_filter.getType() != null && action_filter.getType().equals(type)) {
        return action_filter;
      }
    }
    return null;
  }
  
  /**
   * Each tab-separated line holds an expression name and a resource key for its description, then
   * pairs of argument name and argument description key: "f\tk\tx\tkx" gives expression f with one
   * argument x. On an exception, false is returned before sorting, and the expressions read so far
   * stay unsorted.
   */
  private boolean loadActionExpression() {
    try (BufferedReader inp = new BufferedReader(new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("action_expression.dat")))) {
      String line = null;
      while ((line = inp.readLine()) != null) {
        String[] strLines = line.split("\t");
        ActionExpression action = new ActionExpression(strLines[0]);
        action.setDescription(BuiltInFunctionResource.getInstance().getString(strLines[1]));
        if (strLines.length > 2) {
          for(int i = 2; i < strLines.length; i+=2) {
            ActionExpressionArgument argument = new ActionExpressionArgument(strLines[i],BuiltInFunctionResource.getInstance().getString(strLines[i+1]));
            action.addArgument(argument);
          }
        }
        action_expression.add(action);
      }
    } catch (Exception fe) {
      logger.info("load actions expression", fe);
      return false;
    }
    // Sorting by simple name gives callers an alphabetical list.
    Collections.sort(action_expression, new Comparator<ActionExpression>() {
      @Override
      public int compare(ActionExpression o1, ActionExpression o2) {
        return o1.getSimpleName().compareTo(o2.getSimpleName());
      }
    });
    return true;
  }
  
  /**
   * Returns the internal list itself, not a copy.
   */
  public List<ActionExpression> getActionExpression() {
    return action_expression;
  }
  
  /**
   * Reads built_in_actions.dat independently of loadBuiltInActions and maps argument 1 to argument
   * 3 of each action line. Keys are case-sensitive, and a repeated action name keeps the last
   * description.
   */
  private void loadBuiltInActionDescription() {
    builtInsActionDescription = new HashMap<>();
    InputStream in = BuiltInsResourceLoader.class.getResourceAsStream("built_in_actions.dat");
    BufferedReader br = new BufferedReader(new InputStreamReader(in));
    try {
      ActionLineReader input = new ActionLineReader(br);
      if (!input.isValid()) return;
      ActionLine line;
      while ((line = input.nextActionLine()) != null) {
        if (line.getAction().equals(FLAG_NEW_BUILT_IN_ACTION)) {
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
  
  public Map<String, String> getBuiltInsActionDescription() {
    return builtInsActionDescription;
  }
  
  /**
   * Returns the first built-in setting recorded for the action. addBIAction adds the description
   * before the notes, so a non-empty description is found first. If the description is empty but
   * notes exist, the notes value is returned.
   */
  public String getActionDescription(String name) {
    if (name == null || name.isEmpty()) {
      return null;
    }
    BIEntity entity = builtIns.getByTypeAndName("action", name);
    if (entity == null) {
      return null;
    }
    for (BISetting setting : builtIns.settings) {
      if (setting.entityId.equalsIgnoreCase(entity.id)) {
        return setting.value;
      }
    }
    return null;
  }

  public URL getBuiltInActionsFile() {
    return BuiltInsResourceLoader.class.getResource("built_in_actions.dat");
  }
  
  /**
   * Opens a new stream on each call; the caller is responsible for closing the reader.
   */
  public BufferedReader getBuiltInActionsReader() throws IOException {
    return new BufferedReader(new InputStreamReader(getBuiltInActionsFile().openStream()));
  }
  
  /**
   * Lists the non-empty setting names from settings.dat, filtering out blank lines. The list is
   * empty unless an argument already triggered loading.
   */
  public List<String> getReservedBuiltInSettingNames() {
    return settings.stream()
                   .filter(p -> StringUtils.isNotEmpty(p.getName()))
                   .map(Settings::getName)
                   .collect(Collectors.toList());
  }
  
  /**
   * Finds the named action and takes the relations it masters, which lead to its arguments. It
   * picks the argument whose name matches exactly. The result is true only if one of that
   * argument's settings has the value "Interface Element".
   */
  public boolean isInterfaceElement(final String actionName, final String argumentName) {
    if(StringUtils.isBlank(actionName) || StringUtils.isBlank(argumentName)) return false;
    BIEntity entity = builtIns.getByTypeAndName("action", actionName);
    if(entity == null) {
      return false;
    }
    List<BIRelation> relations = builtIns.relations.stream()
                                                   .filter(p -> p.masterId == entity.id)
                                                   .collect(Collectors.toList());
    for(BIRelation relation: relations) {
      BIEntity biEntity = builtIns.getById(relation.relatedId);
      if(biEntity == null) continue;
      if(argumentName.equals(biEntity.name) && biEntity.typeName.equals("argument")) {
        List<BISetting> settings = builtIns.settings.stream().filter(p -> p.entityId == biEntity.id).collect(Collectors.toList());
        for(BISetting setting : settings) {
          if(setting.value.equals("Interface Element")) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
