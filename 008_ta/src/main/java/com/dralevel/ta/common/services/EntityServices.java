package com.dralevel.ta.common.services;

import com.dralevel.ta.common.model.entities.Cache;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.FieldRegistry;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.model.replication.Replication;

import java.io.File;
import java.util.List;
import java.util.SortedSet;

/**
 * This interface defines the services used by entities.
 */
public interface EntityServices {

    /**
     * Returns the server.
     *
     * @return the server
     */
    public Server getServer();

    /**
     * Connects to the server.
     *
     * @param server - the server address.
     * @param port - server port.
     * @return the empty or error message if any problem during the connection
     */
    public String connect(String server, int port);

    /**
     * Disconnect from the server.
     */
    public void disconnect();

    /**
     * Return the problem recently set in any entity.
     *
     * @return String
     */
    public String getRecentProblem();

    /**
     * Get the latest problems which happened in the cache.
     *
     * @return Problems
     */
    public Problems getProblems();

    /**
     * Get the Entity by the given path.
     *
     * @param parent parent from which to apply the given path.
     * @param path the entity path.
     * @param type1 the type 1 (option).
     * @param type2 the type 2 (option).
     * @return the entity found matching the given conditions or null
     */
    public Entity getEntityByPath(Entity parent, String path, EntityType type1, EntityType type2);

    /**
     * Get entity by given path. Type informations does not matter.
     *
     * @param parent - parent entity to get from
     * @param path - given path
     * @return list of entities
     */
    public List<Entity> getEntityByPath(Entity parent, String path);

    /**
     * Get the entity of the given id.
     *
     * @param id the entity id to search for.
     * @return the entity found matching the given conditions or null
     */
    public Entity getEntity(String id);

    /**
     * Search for an Entity instance with the given 'id' in the cache.
     *
     * @param id the entity id to search for.
     * @return the Entity instance if found or null.
     */
    public Entity getEntityFromCache(String id);

    /**
     * Search for an Entity instance with the given 'id' and 'type'.
     *
     * @param id the entity id to search for.
     * @param type the entity type.
     * @return the Entity instance if found or null.
     */
    public Entity getEntity(String id, EntityType type);

    /**
     * Creates and returns a new Entity instance based on the provided criteria.
     *
     * @param id a unique id for the new entity.
     * @param type the type for the new entity.
     * @param project the Project to which the new entity will belong.
     * @param name the new entity name.
     * @return the entity built or null
     */
    public Entity createEntityInstance(String id, EntityType type, Project project, String name);

    /**
     * Create an Entity instance according to the given arguments.
     *
     * @param typeName the type name of the entity.
     * @param projectId the id of the project.
     * @param parentId the id of the parent of this new entity.
     * @param name the name associated to this object.
     * @param value the value associated to this object.
     * @return the entity built or null
     */
    public Entity createEntityInstance(String typeName, String projectId, String parentId, String name, String value);

    /**
     * Starts the 'store' procedure on the given entity.
     *
     * @param entity the entity to store.
     * @param parent the parent entity.
     * @param checkDup do we need to check for existence of duplicate
     * @return a message string.
     */
    public String storeEntity(Entity entity, Entity parent, boolean checkDup);

    /**
     * Starts the 'store' procedure on the given entity.
     *
     * @param entity the entity to store.
     * @param parent the parent entity.
     * @param entityToDelete the entity to delete.
     * @param checkDup do we need to check for existence of duplicate
     * @return a message string.
     */
    public String storeEntity(Entity entity, Entity parent, Entity entityToDelete, boolean checkDup);

    /**
     * Create a new entity with the given context informations and attach this new
     * entity to the given 'parent'.
     *
     * @param parent the parent entity.
     * @param entityType the type of the new entity.
     * @param entityName the name of the new entity.
     * @return the resulting table.
     */
    public Object[] createChildEntity(Entity parent, EntityType entityType, String entityName);

    /**
     * Deletes the given entity from the database.
     *
     * @param entity the entity to delete
     * @return the result message string.
     */
    public String deleteEntityFromDB(Entity entity);

    /**
     * Deletes the given entity.
     *
     * @param entity is the entity to delete.
     * @param refresh is the cache will be refreshed
     * @return the result message string.
     */
    public String deleteEntity(Entity entity, boolean refresh);

    /**
     * Parse list of address into Cache.
     *
     * @param addressList - given list of address.
     * @param entityTypeMustBeSame - to specify if the entity type must to be
     * same or not
     */
    public void parseLinesToCache(String addressList, boolean entityTypeMustBeSame);

    /**
     * Add setting information to Cache.
     *
     * @param entityID - given entity id
     * @param entityName - given entity name
     * @param entityValue - given setting value
     * @param refreshUI - given to check if need to refresh UI or not.
     */
    public boolean addSettingToCache(String entityID, String entityName, String entityValue, boolean refreshUI);

    /**
     * Add relation to Cache.
     *
     * @param relationType - given relation type
     * @param entitySrc - given source id
     * @param entityDest - given destination id
     * @param relationOrder - given relation order
     * @param refreshUI - given to check if need to refresh UI or not.
     * @return the Relation instance or null.
     */
    public Relation addRelationToCache(RelationType relationType, String entitySrc, String entityDest, int relationOrder, boolean refreshUI);

    /**
     * This method is for refresh all entities and setting from Database.
     *
     * @return empty or error message.
     */
    public String refresh();

    /**
     * This method is for refresh a module from Database.
     *
     * @param id the given identify of entity need to refresh.
     * @return empty or error message.
     */
    public String refresh(String id);

    /**
     * This method is for refresh all entities by Replication from Database.
     *
     * @param replication the Replication.
     * @return boolean.
     */
    public boolean switched(Replication replication);

    /**
     * This method is for a cold refresh of the repository.
     */
    public void coldRefresh();

    /**
     * This method is for refresh the process result.
     *
     * @param id the given identify of entity need to refresh the process
     * result.
     */
    public String refreshProcessResult(String id);

    /**
     * Find the Entity with the given parent, type and name.
     *
     * @param parent the parent entity for the search.
     * @param type the type for the search
     * @param entityName for the search.
     * @return the first match with same name and type
     */
    public Entity findEntityInCache(Entity parent, Entity type, String entityName);

    /**
     * Initialize 8 base entity.
     */
    public void initializeFirstEight();

    /**
     * Load the base data.
     */
    public boolean loadBaseData();

    /**
     * Convenience function to read entities from DB.
     *
     * @param query the query string to be executed.
     * @return boolean - if we query DB successfully.
     */
    public boolean getEntitiesFromDB(String query);

    /**
     * Get all Entities of the given type which are children of the given
     * 'parent'.
     *
     * @param parent the parent being searched for children.
     * @param entityType the entity type.
     * @return the children list of Entity instances matching the given
     * criteria.
     */
    public List<Entity> getAllOfType(Entity parent, EntityType entityType);

    /**
     * Get all Entities of the given type which are children of the given
     * 'parent'.
     *
     * @param parent the parent being searched for children.
     * @param entityType the entity type.
     * @param withSubFolder the option to get entities in subfolders.
     * @return the children list of Entity instances matching the given
     * criteria.
     */
    public List<Entity> getAllOfType(Entity parent, EntityType entityType, boolean withSubFolder);

    /**
     * Find the first item of the given type and name which is a child of the
     * given parent.
     *
     * @param parent
     * @param entityType the entity type searched.
     * @param name of the entity.
     * @return An instance of Entity matching given entity type and name or null
     * if not found.
     */
    public Entity getEntityOfType(Entity parent, EntityType entityType, String name);

    /**
     * Search for ancestor of given type in 'entity' instance.
     *
     * @param type the type being searched.
     * @param entity the entity to start the search with.
     * @return the Entity instance if found or null.
     */
    public Entity getAncestor(EntityType type, Entity entity);

    /**
     * Check if the given name is already in use in the children list of
     * parent.
     *
     * @param name the name to check.
     * @param type which checking is looking for descendants having this type.
     * @param parent The parent object which children will be checked.
     * @return the duplicate entity.
     */
    public Entity isDuplicate(String name, EntityType type, Entity parent);

    /**
     * Returns a sorted list of name for the given EntityType of the project.
     *
     * @param project the parent object to start the search in
     * @param type is the type to look for descendants.
     * @return the list of name.
     */
    public SortedSet<String> getEntityNamesOfType(Project project, EntityType type);

    /**
     * Check that the given name corresponds to a builtin action.
     *
     * @param name the entity name.
     * @return true if name is corresponding to a builtin action.
     */
    public boolean isBuiltInAction(String name);

    /**
     * Declared without arguments or a return value; whatever it produces is a side effect of the
     * implementing class.
     */
    public void dump();

    /**
     * Get the file of the given entity from database and put it to the
     * given location.
     *
     * @param entity the entity to which this file is associated.
     * @param destFilePath is the file path in which to store the file from
     * database.
     * @return error message or empty string or null.
     */
    public String getEntityFileFromDB(Entity entity, File destFilePath);

    /**
     * Update the entity file checksum from the local file.
     *
     * @param entity the entity to which this file is associated.
     * @param localFile the file we calculate the checksum.
     */
    public void updateEntityFileChecksum(Entity entity, File localFile);

    /**
     * Get files by the given ids.
     *
     * @param fileIds ids of file names.
     */
    public String getFilesByIds(String fileIds);

    /**
     * Get files by the given ids.
     *
     * @param fileIds ids of file names.
     * @param sep separator.
     */
    public String getFilesByIds(String fileIds, String sep);

    /**
     * getFilesByIds gets contents of files and puts it into defined buffer.
     *
     * @param fileIds ids of file names.
     * @param sep separator for buffer to split file contents.
     * @param fileContentBuf content buffer for file content.
     */
    public String getFilesByIds(String fileIds, String sep, StringBuffer fileContentBuf);

    /**
     * Parse the given sources into files.
     *
     * @param sources list of sources.
     */
    public void parseLinesToFile(String sources);

    /**
     * Parse the given sources into the given file.
     *
     * @param sources list of sources.
     * @param filePath the file path.
     */
    public void parseLinesToFile(String sources, String filePath);

    /**
     * Get entities of the given type recursively.
     *
     * @param urlPrefixFilter
     * @param type
     * @return
     */
    public List<Entity> getEntitiesRecursive(String urlPrefixFilter, EntityType type);

    /**
     * This method is used to match string with pattern.
     *
     * @param content - content to search for the pattern.
     * @param pattern - pattern to search text for.
     * @param maxNumberOfOccurencesToReturn - maximum number occurrences to
     * return.
     * @return an array of string.
     */
    public String[] searchString(String content, String pattern, Integer maxNumberOfOccurencesToReturn);

    /**
     * This method is used to get history contents for the given id.
     *
     * @param id - id of an entity to get the history for.
     * @param res - the result builder.
     */
    public String getHistoryFileContent(String id, StringBuilder res);

    /**
     * Create the cache.
     *
     */
    public void loadCache();

    /**
     * Get the field registry
     *
     * @return
     */
    public FieldRegistry getFieldRegistry();

    /**
     * Get cache instance.
     *
     * @return the cache
     */
    public Cache getCache();

    /**
     * Get the Types instance used to share static data by entities.
     *
     * @return the Types instance used to share static data by entities.
     */
    public Types getTypes();

    /**
     * Set the Types instance.
     */
    public void setTypes(Types t);

    /**
     * Get the root for all builtin actions.
     *
     * @return
     */
    public Entity getBuiltInActionsTree();

    /**
     * Set the root for all builtin actions.
     *
     * @param builtInActionsTree
     */
    public void setBuiltInActionsTree(Entity builtInActionsTree);

    /**
     * Get the root for all builtin interfaces.
     *
     * @return
     */
    public Entity getBuiltInInterfacesTree();

    /**
     * Set the root for all builtin interfaces.
     *
     * @param builtInInterfacesTree the root node
     */
    public void setBuiltInInterfacesTree(Entity builtInInterfacesTree);

    /**
     * Get the DBService.
     *
     * @return the DBService.
     */
    public DBServices getDBServices();

    /**
     * set the field registry
     *
     * @param registry
     */
    public void setFieldRegistry(FieldRegistry registry);

    /**
     * Get entities of the given type.
     *
     * @param type - given type
     * @return boolean - if we query DB successfully.
     */
    public boolean getEntitiesByType(String type);

    /**
     * Check if need to refresh UI or not.
     *
     * @return true/false
     */
    public boolean needUpdateUI();

    /**
     * Remove Cache
     */
    public void removeCache();

    /**
     * Get entities desc.
     *
     * @param id
     * @param updateMode
     */
    public void getEntitiesDescending(String id, String updateMode);

    /**
     * Get the BIE description.
     *
     * @return description of entity
     */
    public String getBuiltinDescription(Entity entity);

    /**
     * Tell the service whether to ignore the cache.
     */
    public void setIgnoreCache(boolean ignoreCache);

    /**
     * Returns the entity type of the given name.
     *
     * @param name
     * @return EntityType
     */
    public EntityType getEntityTypeByName(String name);
}
