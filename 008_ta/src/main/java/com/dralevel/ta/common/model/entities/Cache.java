/*
 * Keeps an in-memory registry of Entity objects keyed by trimmed, lowercased id and split into
 * seven ConcurrentHashMaps by kind: server, project, test module, data set, action, interface
 * entity and everything else. put and remove pick the map from the entity's Java type. findEntity
 * and findEntities pick it from a type entity compared against the Types constants, and get probes
 * all seven maps in a fixed order. put and remove also keep the owning Project's definition list
 * in step when the entity has services attached. saveCache serialises the registry to a UTF-8 text
 * file: a header, entity and setting lines, master relation lines, the remaining related relation
 * lines, then a hit id and cycle trailer.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each map is a ConcurrentHashMap, so single reads and writes may come from several threads. No
 * lock spans several maps, so a sequence such as get followed by put, or put followed by
 * addDefinition, is not atomic as a whole.
 */
@SuppressWarnings("unused")
public class Cache {

    /**
     * Static, so shared by every Cache instance; saveCache and its write helpers log each failure
     * here before returning false.
     */
    static final Logger logger = LoggerUtils.getLogger(Cache.class);
    /**
     * Keys in every map are id.trim().toLowerCase(), so " ABC " and "abc" address the same entry;
     * put, remove and get all normalise the id before using it.
     */
    private ConcurrentHashMap<String, Entity> server_entities       = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> project_entities      = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> testmodule_entities   = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> action_entities       = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> dataset_entities      = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Entity> interfaceentity_entities = new ConcurrentHashMap<>();
    /**
     * Fallback bucket for any entity whose Java type (in put and remove) or type entity (in
     * findEntity and findEntities) matches none of the six specific kinds; getUser scans only this
     * map.
     */
    private ConcurrentHashMap<String, Entity> other_entities        = new ConcurrentHashMap<>();
    /**
     * Used only as a prefix in saveCache error log lines; setString replaces it, and a null value
     * would make those lines start with "null : ".
     */
    private String              repository  = "xxxx";

    public void setString(String repository) {
        this.repository = repository;
    }

    /**
     * Requires a non-null id, since trim is called on it. The maps are probed in the order server,
     * project, test module, action, data set, interface entity, other, and the first hit wins. If
     * the same normalised id were put once as a Project and once as an AbtAction, get would return
     * the project. Returns null when no map holds the id.
     */
    public Entity get(String id) {
        String entId = id.trim().toLowerCase();

        Entity ent = server_entities.get(entId);
        if (ent == null)
            ent = project_entities.get(entId);
        if (ent == null)
            ent = testmodule_entities.get(entId);
        if (ent == null)
            ent = action_entities.get(entId);
        if (ent == null)
            ent = dataset_entities.get(entId);
        if (ent == null) {
            ent = interfaceentity_entities.get(entId);
        }
        if (ent == null)
            ent = other_entities.get(entId);
        return ent;
    }

    /**
     * Returns the entity only if it exists and, when type is non-null, its getType() is the very
     * same object as type; this is a reference comparison, not equals. A null type skips the type
     * check.
     */
    public Entity needEntity(String id, EntityType type, String context) {
        Entity result = get(id);
        if (result == null) {
            return null;
        }
        if (type != null && result.getType() != type) {
            return null;
        }
        return result;
    }

    /**
     * A null id is ignored without error. The entity must be non-null, since its class picks the
     * map and getEs is called on it. An existing entry under the same normalised key in that map
     * is replaced, while entries in other maps are left alone.
     */
    public void put(String id, Entity entity) {
        if (id == null)
            return;
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMap(entity);

        correspondingMap.put(id.trim().toLowerCase(), entity);

        // Only an entity that has an EntityServices instance and whose getProject() is a Project
        // is registered as a definition of that project; remove undoes this with removeDefinition.
        if (entity.getEs() != null) {
            Entity e = entity.getProject();
            if (e instanceof Project) {
                Project project = (Project) e;
                project.addDefinition(entity);
            }
        }
    }

    /**
     * Chooses the map from a type entity rather than from the entity's class. The argument is
     * compared by reference against the tServer, tProject, tTestModule, tDataSet, tAction and
     * tInterfaceEntity constants reached through its own getTypes(). Any other type, such as
     * tUser, falls through to other_entities. The argument must be non-null; findEntity and
     * findEntities check this first.
     */
    private ConcurrentHashMap<String, Entity> getCorrespondingMapByEntityType(Entity entEntityType) {
        ConcurrentHashMap<String, Entity> correspondingMap;
        correspondingMap = other_entities;
        if (entEntityType == entEntityType.getTypes().tServer) {
            correspondingMap = server_entities;
        } else if (entEntityType == entEntityType.getTypes().tProject) {
            correspondingMap = project_entities;
        } else if (entEntityType == entEntityType.getTypes().tTestModule) {
            correspondingMap = testmodule_entities;
        } else if (entEntityType == entEntityType.getTypes().tDataSet) {
            correspondingMap = dataset_entities;
        } else if (entEntityType == entEntityType.getTypes().tAction) {
            correspondingMap = action_entities;
        } else if (entEntityType == entEntityType.getTypes().tInterfaceEntity) {
            correspondingMap = interfaceentity_entities;
        }
        return correspondingMap;
    }

    /**
     * Chooses the map by instanceof, tested in the order Server, Project, TestModule, DataSet,
     * AbtAction, InterfaceEntity. An object implementing several of these goes to the first match,
     * and one implementing none goes to other_entities. put and remove both use this method, so
     * remove looks in the same map put used.
     */
    private ConcurrentHashMap<String, Entity> getCorrespondingMap(Entity entity) {
        ConcurrentHashMap<String, Entity> correspondingMap;
        correspondingMap = other_entities;
        if (entity instanceof Server) {
            correspondingMap = server_entities;
        } else if (entity instanceof Project) {
            correspondingMap = project_entities;
        } else if (entity instanceof TestModule) {
            correspondingMap = testmodule_entities;
        } else if (entity instanceof DataSet) {
            correspondingMap = dataset_entities;
        } else if (entity instanceof AbtAction) {
            correspondingMap = action_entities;
        } else if (entity instanceof InterfaceEntity) {
            correspondingMap = interfaceentity_entities;
        }
        return correspondingMap;
    }

    /**
     * Undoes put: the entity is dropped from its project's definitions when it has services, then
     * clear and clearRelations are called on it. Only after that is the map entry removed, under
     * the normalised getId() read after those two calls. The entity and its id must be non-null.
     */
    public void remove(Entity entity) {
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMap(entity);

        if (entity.getEs() != null) {
            Entity e = entity.getProject();
            if (e instanceof Project) {
                Project project = (Project) e;
                project.removeDefinition(entity);
            }
        }
        entity.clear();
        entity.clearRelations();
        correspondingMap.remove(entity.getId().trim().toLowerCase());

    }

    /**
     * Normalises the id before calling get, which normalises it again, so the result equals
     * get(id) != null; a null id throws NullPointerException.
     */
    public boolean contains(String id) {
        return (get(id.trim().toLowerCase()) != null);
    }

    /**
     * Scans only the one map chosen from the type entity, so the cost is linear in that map's
     * size. Returns null for a null type or when nothing matches.
     */
    public Entity findEntity(Entity entEntityType, Entity entProject, String name) {
    	if (entEntityType == null)
   			return null;
        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMapByEntityType(entEntityType);
        for (Entity e : correspondingMap.values()) {
            // A match needs getType() equal to the type entity, getProject() equal to entProject
            // and a case-insensitive name match. ConcurrentHashMap iteration order is unspecified,
            // so when several entries match, which one is returned is not fixed.
            if (e.getType().equals(entEntityType) && e.getProject().equals(entProject) && e.getName().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a null type, but an empty list when a type is given and
     * nothing in its map has that type. The result is a new ArrayList the caller may change.
     */
    public List<Entity> findEntities(Entity entEntityType) {
        List<Entity> entities = new ArrayList<>();
        if (entEntityType == null)
            return null;

        ConcurrentHashMap<String, Entity> correspondingMap = getCorrespondingMapByEntityType(entEntityType);
        for (Entity e : correspondingMap.values()) {
            if (e.getType().equals(entEntityType)) {
                entities.add(e);
            }
        }
        return entities;
    }

    /**
     * Writes the whole cache to cacheFile in UTF-8, truncating any existing file, with the literal
     * header "new cache 8.2" as its first line. Returns false at once if the file cannot be
     * opened. Once a helper returns false, the later helper calls are skipped, but the trailer is
     * still written and the writer closed before false is returned. An exception thrown from any
     * section returns false immediately.
     */
    public boolean saveCache(File cacheFile, int latestHitId, String hitCycle) {
        FileOutputStream fos = null;
        Writer out = null;
        boolean success = true;
        try {
            fos = new FileOutputStream(cacheFile);
            out = new OutputStreamWriter(fos, "UTF-8");
            out.write("new cache 8.2" + "\n");
        } catch (Exception e) {
            Cache.logger.error("can't open local cache file '" + cacheFile + "'", e);
            return false;
        }

        try {
            // Entity lines come first, for all seven maps. Servers and projects are written
            // without the project check; every other map passes true, so its entities whose
            // project is missing from project_entities are left out.
            if (success)
                success = writeEntityInfo(out, server_entities, false);
            if (success)
                success = writeEntityInfo(out, project_entities, false);
            if (success)
                success = writeEntityInfo(out, testmodule_entities, true);
            if (success)
                success = writeEntityInfo(out, dataset_entities, true);
            if (success)
                success = writeEntityInfo(out, action_entities, true);
            if (success)
                success = writeEntityInfo(out, interfaceentity_entities, true);
            if (success)
                success = writeEntityInfo(out, other_entities, true);
            // Holds each relation written in the master pass so the related pass does not write it
            // again; membership relies on Relation's equals and hashCode. This only works because
            // the master pass runs before the related pass.
            Set<Relation> done = new HashSet<>();
            if (success)
                success = writeMasterRelations(out, server_entities, done);
            if (success)
                success = writeMasterRelations(out, project_entities, done);
            if (success)
                success = writeMasterRelations(out, testmodule_entities, done);
            if (success)
                success = writeMasterRelations(out, dataset_entities, done);
            if (success)
                success = writeMasterRelations(out, action_entities, done);
            if (success)
                success = writeMasterRelations(out, interfaceentity_entities, done);
            if (success)
                success = writeMasterRelations(out, other_entities, done);
            // Related pass: a relation held as master by one entity and, as an equal object, as
            // related by another is written once, in the master pass above.
            if (success)
                success = writeRelatedRelations(out, server_entities, done);
            if (success)
                success = writeRelatedRelations(out, project_entities, done);
            if (success)
                success = writeRelatedRelations(out, testmodule_entities, done);
            if (success)
                success = writeRelatedRelations(out, dataset_entities, done);
            if (success)
                success = writeRelatedRelations(out, action_entities, done);
            if (success)
                success = writeRelatedRelations(out, interfaceentity_entities, done);
            if (success)
                success = writeRelatedRelations(out, other_entities, done);
        } catch (Exception e) {
            Cache.logger.error(repository + " : cache write entities", e);
            success = false;
            return false;
        }

        try {
            // With latestHitId 42 and hitCycle "c1", the trailer reads "hit id\t42" followed by
            // "hit cycle\tc1", each line ending in a newline.
            out.write("hit id\t" + latestHitId + "\n");
            out.write("hit cycle\t" + hitCycle + "\n");
        } catch (Exception e) {
            Cache.logger.error(repository + " : cache write entities", e);
            success = false;
            return false;
        }

        try {
            // Closing the OutputStreamWriter flushes its buffer and also closes the underlying
            // FileOutputStream.
            out.close();
        } catch (Exception e) {
            Cache.logger.error(repository + " : cachefile.close();", e);
            success = false;
            return false;
        }
        return success;

    }

    /**
     * Writes one toLine() per saved entity, followed by one toLine() per Setting; no separator is
     * added, so line breaks must come from those strings. Local-only entities and entities whose
     * type is dontSaveCached are skipped. Write failures are logged and reported as false, while a
     * failing flush throws on to saveCache.
     */
    private boolean writeEntityInfo(Writer cachefile, ConcurrentHashMap<String, Entity> entities, boolean bCheckDeletedProject) throws Exception {
        for (Entity E : entities.values()) {
            if (E.isLocalOnly() || E.getType().dontSaveCached()) {
                cachefile.flush();
                continue;
            }
            // The lookup uses getProject().getId() exactly as returned, while keys are stored
            // trimmed and lowercased, so it matches only ids already in that form.
            if (bCheckDeletedProject && !project_entities.containsKey(E.getProject().getId())) {
                continue;
            }
            try {
                cachefile.write(E.toLine());
            } catch (Exception e) {
                Cache.logger.error("can't write entity in local cache file", e);
                return false;
            }
            for (Setting S : E.getSettings()) {
                try {
                    cachefile.write(S.toLine());
                } catch (Exception e) {
                    Cache.logger.error("can't write setting in local cache file", e);
                    return false;
                }
            }
            cachefile.flush();
        }
        return true;
    }
    
    /**
     * Writes every master relation of each saved entity and adds it to done. It uses the same
     * local-only and dontSaveCached filter as writeEntityInfo, but makes no project check.
     */
    private boolean writeMasterRelations(Writer cachefile, ConcurrentHashMap<String, Entity> entities, Set<Relation> done) throws Exception {
        for (Entity E : entities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached()) {
                for (Relation R : E.getMaster_relations()) {
                    // Relations whose idRelated equals the literal "1000000" are neither written
                    // nor added to done, so an equal relation found later in a related list is
                    // still written by the related pass.
                    if (R.idRelated.equals("1000000"))
                        continue;
                    try {
                        cachefile.write(R.toLine());
                    } catch (Exception e) {
                        Cache.logger.error("can't write relation in local cache file", e);
                        return false;
                    }
                    done.add(R);
                }
            }
            cachefile.flush();
        }
        return true;
    }

    /**
     * Writes related relations of saved entities that the master pass did not record; it only
     * reads done and does not add to it.
     */
    private boolean writeRelatedRelations(Writer cachefile, ConcurrentHashMap<String, Entity> entities, Set<Relation> done) throws Exception{
        for (Entity E : entities.values()) {
            if (!E.isLocalOnly() && !E.getType().dontSaveCached()) {
                for (Relation R : E.getRelated_relations()) {
                    if (!done.contains(R)) {
                        try {
                            cachefile.write(R.toLine());
                        } catch (Exception e) {
                            Cache.logger.error("can't write relation in local cache file", e);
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
     * Returns a fresh ArrayList holding the same entity objects, in map order: server, project,
     * test module, data set, action, interface entity, other. Later puts or removes do not change
     * the returned collection.
     */
    public Collection<Entity> getValues() {
        Collection<Entity> entityCollection = new ArrayList<>();
        entityCollection.addAll(server_entities.values());
        entityCollection.addAll(project_entities.values());
        entityCollection.addAll(testmodule_entities.values());
        entityCollection.addAll(dataset_entities.values());
        entityCollection.addAll(action_entities.values());
        entityCollection.addAll(interfaceentity_entities.values());
        entityCollection.addAll(other_entities.values());
        return entityCollection;
    }

    /**
     * Lists ids in their stored form from getId(), not the normalised keys. All servers and
     * projects are listed; every other entity is listed only if it passes the same filters
     * saveCache applies with the project check. So the list matches the entities saveCache writes,
     * except that local-only or dontSaveCached servers and projects still appear here.
     */
    public List<String> getEntityIdList() {
        List<String> lstIds = new ArrayList<>();
        for (Entity E : server_entities.values()) {
            lstIds.add(E.getId());
        }
        for (Entity E : project_entities.values()) {
            lstIds.add(E.getId());
        }
        for (Entity E : testmodule_entities.values()) {
            if (E.isLocalOnly() || E.getType().dontSaveCached() || !project_entities.containsKey(E.getProject().getId())) {
                continue;
            }
            lstIds.add(E.getId());
        }
        for (Entity E : dataset_entities.values()) {
            if (E.isLocalOnly() || E.getType().dontSaveCached() || !project_entities.containsKey(E.getProject().getId())) {
                continue;
            }
            lstIds.add(E.getId());
        }
        for (Entity E : action_entities.values()) {
            if (E.isLocalOnly() || E.getType().dontSaveCached() || !project_entities.containsKey(E.getProject().getId())) {
                continue;
            }
            lstIds.add(E.getId());
        }
		for (Entity E : interfaceentity_entities.values()) {
			if (E.isLocalOnly() || E.getType().dontSaveCached()
					|| !project_entities.containsKey(E.getProject().getId())) {
				continue;
			}
			lstIds.add(E.getId());
		}
        for (Entity E : other_entities.values()) {
            if (E.isLocalOnly() || E.getType().dontSaveCached() || !project_entities.containsKey(E.getProject().getId())) {
                continue;
            }
            lstIds.add(E.getId());
        }
        return lstIds;
    }

    /**
     * Gathers the entities of the test module, data set, action and interface entity maps, casting
     * each to EntityBook; any entry there that is not an EntityBook throws ClassCastException.
     * Servers, projects and other entities are not included.
     */
    @SuppressWarnings("Duplicates")
    public List<EntityBook> getBooks() {
        List<EntityBook> result = new ArrayList<>();

        for (Entity entity : testmodule_entities.values()) {
            result.add((EntityBook)entity);
        }

        for (Entity entity : dataset_entities.values()) {
            result.add((EntityBook)entity);
        }

        for (Entity entity : action_entities.values()) {
            result.add((EntityBook)entity);
        }
		for (Entity entity : interfaceentity_entities.values()) {
			result.add((EntityBook) entity);
		}

        return result;
    }

    /**
     * Empties all seven maps only. Unlike remove, it calls no clear, clearRelations or
     * removeDefinition on the entities, so project definition lists are left untouched.
     */
    public void clear() {
        server_entities.clear();
        project_entities.clear();
        testmodule_entities.clear();
        action_entities.clear();
        dataset_entities.clear();
        interfaceentity_entities.clear();
        other_entities.clear();
    }

    /**
     * Searches only other_entities, matching type tUser by equals and the name case-insensitively.
     * Returns the first match in unspecified map order, or null when there is none.
     */
    public Entity getUser(String username) {
        for (Entity e : other_entities.values()) {
            if (e.getType().equals(e.getTypes().tUser) && e.getName().equalsIgnoreCase(username)) {
                return e;
            }
        }
        return null;
    }
}
