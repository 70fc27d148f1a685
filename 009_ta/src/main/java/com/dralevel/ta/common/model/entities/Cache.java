/*
 * Keeps every loaded entity in eight concurrent maps keyed by its trimmed, lower-cased id, and
 * saves those maps to and loads them from tab-separated ".dat" files in a cache folder. put and
 * remove pick a map by the entity's Java class, while findEntity and findEntities pick one by the
 * entity's type entity. get searches the maps in a fixed order. Saving writes a header, then each
 * entity with its settings, then master relations, then related relations not already written.
 * Loading dispatches each line on its leading word and rebuilds entities, relations and settings
 * through EntityServices.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

public class Cache {

    static final Logger logger = LoggerUtils.getLogger(Cache.class);

    /**
     * Each map holds one partition of the cache, always keyed by id.trim().toLowerCase() when
     * filled through put. Which map an entity lands in depends on its class (see
     * getCorrespondingMap), so the same id could sit in two maps only if two entities of different
     * classes shared it.
     */
    private ConcurrentHashMap<String, Entity> serverEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> projectEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> testmoduleEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> actionEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> datasetEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> interfaceentityEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> resultEntities = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> otherEntities = new ConcurrentHashMap<>();

    public Cache() {
    }

    /**
     * Normalizes the id and probes the maps in a fixed order, returning the first hit or null.
     * Because the order is server, project, test module, action, data set, interface entity,
     * result, other, a duplicate id held in two maps resolves to the earlier map. A null id throws
     * NullPointerException.
     */
    public Entity get(String Id) {
        String entId = Id.trim().toLowerCase();
        Entity ent = serverEntities.get(entId);
        if (ent == null)
            ent = projectEntities.get(entId);
        if (ent == null)
            ent = testmoduleEntities.get(entId);
        if (ent == null)
            ent = actionEntities.get(entId);
        if (ent == null)
            ent = datasetEntities.get(entId);
        if (ent == null)
            ent = interfaceentityEntities.get(entId);
        if (ent == null)
            ent = resultEntities.get(entId);
        if (ent == null)
            ent = otherEntities.get(entId);
        return ent;
    }

    /**
     * Returns the cached entity only if it exists and, when pType is non-null, its type is that
     * exact EntityType instance. A null pType accepts any type. A missing entity and a type
     * mismatch both give null, so callers can't tell them apart.
     */
    public Entity needEntity(String pKey, EntityType pType, String pContext) {
        Entity result = get(pKey);
        if (result == null)
            return null;
        if (pType != null && result.getType() != pType)
            return null;
        return result;
    }

    /**
     * A null id is silently ignored. An existing entry under the same normalized id in the chosen
     * map is replaced.
     */
    public void put(String id, Entity entity) {
        if (id != null) {
            ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMap(entity);
            correspondingMap.put(id.trim().toLowerCase(), entity);
            // Registers the entity as a definition of its owning project, but only when getEs() is
            // non-null and getProject() actually returns a Project.
            if(entity.getEs() != null ) {
                Entity e = entity.getProject();
                if (e instanceof Project){
                    Project project = (Project) e;
                    project.addDefinition(entity);
                }
            }
        }
    }

    /**
     * Compares the given type entity by reference against the type singletons from getTypes(), and
     * falls back to otherEntities for any type not listed. This routing must agree with
     * getCorrespondingMap's class-based routing, or findEntity will search a different map from
     * the one put filled.
     */
    private ConcurrentHashMap<String, Entity> getCorrespondingMapByEntityType(Entity entEntityType) {
        ConcurrentHashMap<String, Entity> correspondingMap = otherEntities;
        if (entEntityType == entEntityType.getTypes().tServer) {
            correspondingMap = serverEntities;
        } else if (entEntityType == entEntityType.getTypes().tProject) {
            correspondingMap = projectEntities;
        } else if (entEntityType == entEntityType.getTypes().tTestModule) {
            correspondingMap = testmoduleEntities;
        } else if (entEntityType == entEntityType.getTypes().tDataSet) {
            correspondingMap = datasetEntities;
        } else if(entEntityType == entEntityType.getTypes().tAction) {
            correspondingMap = actionEntities;
        } else if (entEntityType == entEntityType.getTypes().tInterfaceEntity) {
            correspondingMap = interfaceentityEntities;
        } else if(entEntityType == entEntityType.getTypes().tResult) {
            correspondingMap = resultEntities;
        }
        return correspondingMap;
    }

    /**
     * Tests instanceof in a fixed order, so an entity matching several branches goes to the first
     * one. Anything not matched, including RelationType and SettingType entities unless they
     * subclass a listed class, ends up in otherEntities.
     */
    protected ConcurrentHashMap<String, Entity> getCorrespondingMap(Entity entity) {
        ConcurrentHashMap<String, Entity> correspondingMap = otherEntities;
        if (entity instanceof Server) {
            correspondingMap = serverEntities;
        } else if (entity instanceof Project) {
            correspondingMap = projectEntities;
        } else if (entity instanceof TestModule) {
            correspondingMap = testmoduleEntities;
        } else if (entity instanceof DataSet) {
            correspondingMap = datasetEntities;
        } else if(entity instanceof AbtAction) {
            correspondingMap = actionEntities;
        } else if (entity instanceof InterfaceEntity) {
            correspondingMap = interfaceentityEntities;
        } else if(entity instanceof ResultEntity) {
            correspondingMap = resultEntities;
        }
        return correspondingMap;
    }

    /**
     * Detaches the entity from its project, clears its own state and relations, then drops it from
     * the map chosen by its class. Only that one map is touched, so a copy under the same id in
     * another map stays.
     */
    public void remove(Entity entity) {
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMap(entity);
        if(entity.getEs() != null ) {
            Entity e= entity.getProject();
            if (e instanceof Project){
                Project project = (Project) e;
                project.removeDefinition(entity);
            }
        }
        entity.clear();
        entity.clearRelations();
        correspondingMap.remove(entity.getId().trim().toLowerCase());
    }

    public boolean contains(String Id) {
        // get normalizes the id again, so the extra trim and lower-casing here do not change the
        // result.
        return get(Id.trim().toLowerCase()) != null;
    }

    /**
     * Scans the type's map linearly and returns the first entity whose type, project and
     * case-insensitive name all match. ConcurrentHashMap iteration order is not defined, so with
     * duplicates the result is arbitrary. A null type gives null.
     */
    public Entity findEntity(Entity entEntityType, Entity entProject, String name) {
        if (entEntityType == null) {
            return null;
        }
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMapByEntityType(entEntityType);
        for(Entity e : correspondingMap.values()){
            if(e.getType().equals(entEntityType)
                    && e.getProject().equals(entProject)
                    && e.getName().equalsIgnoreCase(name)){
                return e;
            }
        }
        return null;
    }

    /**
     * Returns null for a null type, otherwise a new and possibly empty list of the entities in
     * that type's map whose type equals it.
     */
    public List<Entity> findEntities(Entity entEntityType) {
        List<Entity> entities = new ArrayList<>();
        if (entEntityType == null) {
            return null;
        }
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMapByEntityType(entEntityType);
        for(Entity e : correspondingMap.values()){
            if(e.getType().equals(entEntityType)){
                entities.add(e);
            }
        }
        return entities;
    }

    /**
     * Writes one file per map unless its key word appears in ignoredTypes. The interface entity
     * map is keyed by "interface", not "interfaceentity". The result map is never written here.
     * Test modules are narrowed to specifiedTestmodule when that list is non-empty. Test modules
     * left out are passed as the ignore list for other.dat, so relations touching them are dropped
     * there too. The return value is always true, whatever the writes report.
     */
    public boolean saveCache(File cacheFolder, List<String> ignoredTypes, List<String> specifiedTestmodule) {
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("server"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "server.dat"), serverEntities);
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("project"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "project.dat"), projectEntities);
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("testmodule"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "testmodule.dat"), filterEntites(testmoduleEntities, specifiedTestmodule));
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("interface"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "interfaceentity.dat"), interfaceentityEntities);
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("dataset"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "dataset.dat"), datasetEntities);
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("action"))) {
            saveEntitiesMapToFile(new File(cacheFolder, "action.dat"), actionEntities);
        }
        if (!ignoredTypes.stream().anyMatch(t -> t.equals("other"))) {
            List<String> ignoreList = getIgnoreTestModuleList(testmoduleEntities, specifiedTestmodule);
            saveEntitiesMapToFile(new File(cacheFolder, "other.dat"), otherEntities, ignoreList);
        }
        return true;
    }

    /**
     * Keeps test modules whose project id is in projIds, then narrows them to specifiedTestmodule
     * when that list is non-empty. The result is rekeyed by the raw getId(), so the specified ids
     * must match that form to survive.
     */
    public void saveTestModulesWithProjecIds(File cacheFolder, List<String> projIds, List<String> specifiedTestmodule) {
        ConcurrentHashMap<String, Entity> filterEntities = filterEntitiesByProjectIds(testmoduleEntities, projIds);
        saveEntitiesMapToFile(new File(cacheFolder, "testmodule.dat"), filterEntites(filterEntities, specifiedTestmodule));
    }

    /**
     * All projects are written; ignoredIds only suppresses relations whose master or related id is
     * in that list.
     */
    public void saveProjectsWithIgnoredIds(File cacheFolder, List<String> ignoredIds) {
        saveEntitiesMapToFile(new File(cacheFolder, "project.dat"), projectEntities, ignoredIds);
    }

    /**
     * Builds the ignore list from the first case that applies: every test module key, the test
     * modules outside specifiedTestmodule, or the test modules belonging to ignoredProjIds. It
     * then optionally removes whole entities from other.dat. For example, with ignoredProjIds
     * ["p1"] and ignoredTypes [T], an other-entity of type T in project p1 is left out, and its id
     * joins the ignore list so its relations are skipped as well.
     */
    public void saveOtherWithProjecIds(File cacheFolder, List<String> ignoredProjIds, List<EntityType> ignoredTypes, List<String> specifiedTestmodule, boolean ignoreAllTMs) {

        List<String> ignoreList = new ArrayList<>();

        if (ignoreAllTMs) {
            // Collections.list returns a fresh ArrayList, so the addAll below can add to it.
            ignoreList = Collections.list(testmoduleEntities.keys());
        } else if (!specifiedTestmodule.isEmpty()) {
            ignoreList = getIgnoreTestModuleList(testmoduleEntities, specifiedTestmodule);
        } else {
            ConcurrentHashMap<String, Entity> ignoredTMsEntities = filterEntitiesByProjectIds(testmoduleEntities, ignoredProjIds);
            ignoreList = Collections.list(ignoredTMsEntities.keys());
        }

        ConcurrentHashMap<String, Entity> filterOtherEntities = otherEntities;
        if (!ignoredTypes.isEmpty()) {
            List<String> ignoredOtherEntities = Collections
                                                    .list(filterEntitiesByProjectIdsAndTypes(otherEntities, ignoredProjIds, ignoredTypes)
                                                    .keys());
            // Only entities whose raw id appears in ignoredOtherEntities are dropped; every
            // remaining entity is rekeyed by getId() in a new map.
            filterOtherEntities = filterOtherEntitiesByProjectIds(otherEntities, ignoredOtherEntities);
            ignoreList.addAll(ignoredOtherEntities);
        }

        saveEntitiesMapToFile(new File(cacheFolder, "other.dat"), filterOtherEntities, ignoreList);
    }

    private ConcurrentHashMap<String, Entity> filterOtherEntitiesByProjectIds(ConcurrentHashMap<String, Entity> entities, List<String> ignoredOtherEntities) {
        // Drop entities whose ids are in the ignored list.
        List<Entity> filterEnts = entities.values().stream().filter(ent -> !ignoredOtherEntities.contains(ent.getId())).collect(Collectors.toList());

        // Convert list of entities to map.
        ConcurrentHashMap<String, Entity> filter = new ConcurrentHashMap<>();

        filterEnts.stream().forEach(ent -> filter.put(ent.getId(), ent));
        return filter;
    }

    /**
     * Selects entities whose project's id is contained in projIds. Every entity here must have a
     * non-null project, or the stream throws.
     */
    private ConcurrentHashMap<String, Entity> filterEntitiesByProjectIds(ConcurrentHashMap<String, Entity> entities, List<String> projIds) {
        // Filter entities by project Ids.
        List<Entity> filterEnts = entities.values().stream().filter(ent -> projIds.contains(ent.getProject().getId()))
                    .collect(Collectors.toList());

        // Convert list of entities to map.
        ConcurrentHashMap<String, Entity> filter = new ConcurrentHashMap<>();

        filterEnts.stream().forEach(ent -> filter.put(ent.getId(), ent));
        return filter;
    }

    private ConcurrentHashMap<String, Entity> filterEntitiesByProjectIdsAndTypes(ConcurrentHashMap<String, Entity> entities, List<String> projIds,
                                                                                               List<EntityType> types) {
        // Filter entities by project Ids and types.
        List<Entity> filterEnts = entities.values().stream().filter(ent -> projIds.contains(ent.getProject().getId()) && types.contains(ent.getType()))
                    .collect(Collectors.toList());

        // Convert list of entities to map.
        ConcurrentHashMap<String, Entity> filter = new ConcurrentHashMap<>();

        filterEnts.stream().forEach(ent -> filter.put(ent.getId(), ent));
        return filter;
    }

    /**
     * Returns the keys of the given map that are not in specifiedTestmodule. An empty or null
     * specified list yields an empty list, meaning nothing is ignored. Keys are the normalized
     * ids, so specified ids must be lower-case and trimmed to match.
     */
    protected List<String> getIgnoreTestModuleList(ConcurrentHashMap<String, Entity> filterEntities, List<String> specifiedTestmodule) {
        List<String> ignoreTMList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(specifiedTestmodule)) {
            filterEntities.entrySet().stream().forEach(e -> {
                if (!specifiedTestmodule.contains(e.getKey())) {
                    ignoreTMList.add(e.getKey());
                }
            });
        }

        return ignoreTMList;
    }

    /**
     * With no specified modules the same map instance is returned unfiltered. Otherwise a new map
     * is built from the entries whose key is listed. For example, with keys {"a","b"} and a list
     * ["b"], the result holds only "b".
     */
    protected Map<String, Entity> filterEntites(Map<String, Entity> entities,
            List<String> specifiedTestmodule) {
        if (CollectionUtils.isEmpty(specifiedTestmodule)) {
            return entities;
        }
        return entities.entrySet()
                .stream()
                .filter(x -> specifiedTestmodule.contains(x.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Only test module, interface entity, data set, action and other files are read. server.dat,
     * project.dat and unknown names are skipped without consuming the stream. The file name only
     * decides whether to read: each entity is stored by put in the map chosen by its class.
     */
    public void loadCache(String fileName, InputStream is, EntityServices service) throws IOException {
        Map<String, Entity> entities = null;
        switch (fileName) {
            case "server.dat":
                entities = null;
                break;
            case "project.dat":
                entities = null;
                break;
            case "testmodule.dat":
                entities = testmoduleEntities;
                break;
            case "interfaceentity.dat":
                entities = interfaceentityEntities;
                break;
            case "dataset.dat":
                entities = datasetEntities;
                break;
            case "action.dat":
                entities = actionEntities;
                break;
            case "other.dat":
                entities = otherEntities;
                break;
            default:
                entities = null;
                break;
        }
        if (entities == null){
            return;
        }
        loadEntityFile(is, service, entities);
    }

    /**
     * The try-with-resources closes the reader, which also closes the caller's InputStream. Lines
     * that start with none of the three keywords, such as the "new cache 8.2" header, are ignored.
     */
    private void loadEntityFile(InputStream is, EntityServices service, Map<String, Entity> entities) throws IOException {
        try (
                InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
                BufferedReader buffer = new BufferedReader(reader);
        ) {
            for (String line = buffer.readLine(); line != null; line = buffer.readLine()) {
                if (line.startsWith("entity")) {
                    readEntity(line, service);
                } else if (line.startsWith("relation")) {
                    readRelation(line, entities, service);
                } else if (line.startsWith("setting")) {
                    // readSetting reads the setting's value lines from the same reader, so the
                    // loop resumes after them.
                    readSetting(line, buffer);
                }
            }
        }
    }

    /**
     * Expects tab-separated fields: keyword, id, type id, project id, name. Lines with fewer than
     * five fields are skipped. The instance is built with an empty final argument and stored
     * through put, which also registers it with its project.
     */
    protected void readEntity(String line, EntityServices service) {
        String[] data = line.split("\t");
        if (data.length > 4) {
            String entityId = data[1];
            String entityTypeId = data[2];
            String projectId = data[3];
            String entityName = data[4];
            Entity entity = service.createEntityInstance(entityId, entityTypeId, projectId, entityName, "");
            put(entityId, entity);
        }
    }

    /**
     * The relation type is looked up across all maps by normalized id. Lines whose type is not a
     * RelationType there are dropped. A non-numeric index throws
     * NumberFormatException out of loadCache.
     */
    protected void readRelation(String line, Map<String, Entity> entities, EntityServices service) {
        String[] data = line.split("\t");
        if (data.length > 4) {
            String relationTypeId = data[1];
            String masterId = data[2];
            String relatedId = data[3];
            Integer index = Integer.parseInt(data[4]);
            Entity relationTypeEntity = get(relationTypeId);
            if (relationTypeEntity instanceof RelationType) {
                RelationType relationType = (RelationType) relationTypeEntity;
                service.addRelationToCache(relationType, masterId, relatedId, index, false);
            }
        }
    }

    /**
     * Fields are keyword, owner id, setting type id, an unused third field, and the count of value
     * lines that follow. The setting is applied only when the owner exists and the type resolves
     * to a SettingType. Since writeEntityInfo writes settings right after their entity, the owner
     * is normally already cached.
     */
    protected void readSetting(String line, BufferedReader reader) throws IOException {
        String[] data = line.split("\t");
        if (data.length > 4) {
            String ownerEntityId = data[1];
            String settingTypeId = data[2];
            Entity ownerEntity = get(ownerEntityId);
            Entity settingTypeEntity = get(settingTypeId);
            if (ownerEntity != null && settingTypeEntity instanceof SettingType) {
                SettingType settingType = (SettingType) settingTypeEntity;
                int numberOfLines = Integer.parseInt(data[4]);
                StringBuilder values = new StringBuilder();
                // The value lines are joined with newlines and the trailing one is removed. For
                // example, a count of 2 with lines "x" and "y" gives "x\ny", while a count of 0
                // gives "".
                if (numberOfLines > 0) {
                    for (int i = 0; i < numberOfLines; i++) {
                        String valueLine = reader.readLine();
                        values.append(valueLine);
                        values.append('\n');
                    }
                    values.deleteCharAt(values.length() - 1);
                }
                ownerEntity.assignSetting(settingType, values.toString(), false);
            }
        }
    }


    protected boolean saveEntitiesMapToFile(File destination, Map<String, Entity> entities) {
        return saveEntitiesMapToFile(destination, entities, new ArrayList<String>());
    }

    /**
     * Entity info is written first, then relations, and each step runs only if the previous one
     * succeeded. Any exception, including failing to open the destination, is logged and turns
     * into false. The file may then be left partly written.
     */
    protected boolean saveEntitiesMapToFile(File destination, Map<String, Entity> entities, List<String> ignoreList) {
        boolean success = false;
        try (FileOutputStream fos = new FileOutputStream(destination);
             Writer out = new OutputStreamWriter(fos, StandardCharsets.UTF_8);) {
            out.write("new cache 8.2\n"); // cache file header
            // The deleted-project check is off here, so entities are written whatever their
            // project is.
            success = writeEntityInfo(out, entities, false);
            // Shared between both relation passes so that a relation written from its master side
            // is not written again from its related side.
            Set<Relation> done = new HashSet<>();
            if (success) {
                success = writeMasterRelations(out, entities, done, ignoreList);
            }
            if (success) {
                success = writeRelatedRelations(out, entities, done, ignoreList);
            }
        }
        catch (Exception e) {
            logger.error("can't write file, caused by: '" + destination + "'", e);
            success = false;
        }
        return success;

    }

    /**
     * Skips local-only entities and types flagged not to be cached. When bCheckDeletedProject is
     * true, an entity is kept only if its project id is a key of projectEntities. Each entity line
     * is followed immediately by its settings, which is the order readSetting relies on. The first
     * write failure stops the pass and returns false.
     */
    private boolean writeEntityInfo(Writer cachefile, Map<String, Entity> entities, boolean bCheckDeletedProject) throws IOException {
        for (Entity E : entities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached()) {
                if (!bCheckDeletedProject || projectEntities.containsKey(E.getProject().getId())) {
                    try {
                        cachefile.write(E.toLine());
                    } catch (Exception e) {
                        logger.error("can't write entity in local cache file", e);
                        return false;
                    }
                    for (Setting setting : E.getSettings()) {
                        try {
                            cachefile.write(setting.toLine());
                        } catch (Exception e) {
                            logger.error("can't write setting in local cache file", e);
                            return false;
                        }
                    }
                }
            }
            cachefile.flush();
        }
        return true;
    }

    /**
     * Writes each eligible master relation of every saveable entity and records it in done.
     * Relations that are not eligible are not recorded, so writeRelatedRelations looks at them
     * again under its own rules.
     */
    private boolean writeMasterRelations(Writer cachefile, Map<String, Entity> entities, Set<Relation> done, List<String> ignoreList) throws IOException {
        for (Entity E : entities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached()) {
                for (Relation R : E.getMaster_relations()) {
                    if(!isMasterRelationNotEligibleToSave(R, ignoreList)) {
                        try {
                            cachefile.write(R.toLine());
                        } catch (Exception e) {
                            logger.error("can't write relation in local cache file", e);
                            return false;
                        }
                        done.add(R);
                    }
                }
            }
            cachefile.flush();
        }
        return true;
    }

    /**
     * A relation is excluded if its related id equals the literal "1000000", if it is
     * local-cache-only, or if either end is a result or in the ignore list.
     */
    protected boolean isMasterRelationNotEligibleToSave(Relation relation, List<String> ignoreList) {
        return relation.idRelated.equals("1000000")
                || relation.isLocalCacheOnly()
                || isRelatedToResult(relation)
                || isRelatedToIgnoreEntities(ignoreList, relation);
    }

    /**
     * Writes related relations not already in done that pass isRelatedRelationEligibleToSave. That
     * check does not test the "1000000" literal, so a relation rejected on the master side for
     * that reason alone can still be written here.
     */
    private boolean writeRelatedRelations(Writer cachefile, Map<String, Entity> entities, Set<Relation> done, List<String> ignoreList) throws IOException {
        for (Entity E : entities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached()) {
                for (Relation R : E.getRelated_relations()) {
                    if (!done.contains(R)) {
                        if (isRelatedRelationEligibleToSave(R, ignoreList)) {
                            try {
                                cachefile.write(R.toLine());
                            } catch (Exception e) {
                                logger.error("can't write relation in local cache file", e);
                                return false;
                            }
                        }
                    }
                }
            }
            cachefile.flush();
        }
        return true;
    }

    protected boolean isRelatedRelationEligibleToSave(Relation relation, List<String> ignoreList) {
        return !relation.isLocalCacheOnly()
                && !isRelatedToResult(relation)
                && !isRelatedToIgnoreEntities(ignoreList, relation);
    }

    /**
     * Checks both ends against the result map's keys, which are normalized ids, so the relation
     * ids must be in that form to match.
     */
    protected boolean isRelatedToResult(Relation relation) {
        return resultEntities.containsKey(relation.idMaster) || resultEntities.containsKey(relation.idRelated);
    }

    /**
     * Either end appearing in the ignore list is enough to exclude the relation.
     */
    protected boolean isRelatedToIgnoreEntities(List<String> ignoreList, Relation relation) {
        return ignoreList.contains(relation.idMaster) || ignoreList.contains(relation.idRelated);
    }

    /**
     * Returns a new list holding the current contents of all eight maps, grouped by map. Later
     * changes to the cache do not change it.
     */
    public Collection<Entity> getValues() {
        Collection<Entity> entityCollection = new ArrayList<>();
        entityCollection.addAll(serverEntities.values());
        entityCollection.addAll(projectEntities.values());
        entityCollection.addAll(testmoduleEntities.values());
        entityCollection.addAll(datasetEntities.values());
        entityCollection.addAll(actionEntities.values());
        entityCollection.addAll(interfaceentityEntities.values());
        entityCollection.addAll(resultEntities.values());
        entityCollection.addAll(otherEntities.values());
        return entityCollection;
    }

    /**
     * Server and project ids are always listed. Ids from the other maps are listed only if the
     * entity is saveable and its project's id is a key of projectEntities. An entity with no
     * project would throw here.
     */
    public List<String> getEntityIdList() {
        List<String> lstIds = new ArrayList<>();
        for (Entity E : serverEntities.values()) {
            lstIds.add(E.getId());
        }
        for (Entity E : projectEntities.values()) {
            lstIds.add(E.getId());
        }
        for (Entity E : testmoduleEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        for (Entity E : datasetEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        for (Entity E : actionEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        for (Entity E : interfaceentityEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        for (Entity E : resultEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        for (Entity E : otherEntities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached() && projectEntities.containsKey(E.getProject().getId())) {
                lstIds.add(E.getId());
            }
        }
        return lstIds;
    }

    /**
     * Collects the test module, data set, action and interface entity maps. The cast throws
     * ClassCastException if any entity in those maps is not an EntityBook.
     */
    public List<EntityBook> getBooks() {
        List<EntityBook> result = new ArrayList<>();

        for (Entity entity : testmoduleEntities.values()) {
            result.add((EntityBook) entity);
        }
        for (Entity entity : datasetEntities.values()) {
            result.add((EntityBook) entity);
        }
        for (Entity entity : actionEntities.values()) {
            result.add((EntityBook) entity);
        }
        for (Entity entity : interfaceentityEntities.values()) {
            result.add((EntityBook) entity);
        }

        return result;
    }

    public void clear() {
        serverEntities.clear();
        projectEntities.clear();
        testmoduleEntities.clear();
        actionEntities.clear();
        datasetEntities.clear();
        interfaceentityEntities.clear();
        resultEntities.clear();
        otherEntities.clear();
    }

    /**
     * Searches only the other-entities map. It returns the first entity of the user type whose
     * name matches case-insensitively, or null, and with duplicate names the match depends on map
     * iteration order.
     */
    public Entity getUser(String username) {
        for (Entity e : otherEntities.values()) {
            if(e.getType().equals(e.getTypes().tUser)
                    && e.getName().equalsIgnoreCase(username)){
                return e;
            }
        }
        return null;
    }


}
