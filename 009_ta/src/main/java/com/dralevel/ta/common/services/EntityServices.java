/*
 * Declares the operations a repository client offers on entities: connecting to a server, reading
 * entities by id, path or type, creating and storing them, keeping a local cache and refreshing
 * it, handling relations and settings, and fetching entity files and packages. Shown code reaches
 * it through server.getEs(): SwitchRSService reads getCache() to list books and look up entities
 * by id. EntityFactory.createEntityInstance takes an EntityServices as its first argument, and it
 * forwards that argument unchanged to the loaded creator. Several operations are overloaded with a
 * TCPIPKeepaliveConnection parameter, which lets the caller choose which connection the call uses.
 */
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
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.model.replication.Replication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.SortedSet;

/**
 * The interface states signatures only. Whether a String result is an id, a message or empty is
 * decided by each implementation.
 */
public interface EntityServices {

    Server getServer();

    public String connect(String address, int port);

    public void disconnect();

    String getRecentProblem();

    Problems getProblems();

    /**
     * This overload narrows the lookup with both a parent type and an entity type and returns a
     * single Entity. The overload below takes only a start entity and a path and returns a List,
     * so one path can give several matches.
     */
    public Entity getEntityByPath(Entity start, String path, EntityType parentType,
                                  EntityType type);

    public List<Entity> getEntityByPath(Entity start, String path);

    Entity getEntity(String id);

    /**
     * Like the three overloads of getEntitiesFromDB and the refresh methods, this one takes an
     * explicit keep-alive connection. The overloads without that parameter leave the choice of
     * connection to the implementation.
     */
    Entity getEntity(String id, final TCPIPKeepaliveConnection conn);

    public Entity getEntityFromCache(String id);

    public Entity getEntity(String id, EntityType type);

    /**
     * This matches EntityFactory.createEntityInstance except that it has no EntityServices
     * argument. The second overload identifies the type, project and parent by name or id strings
     * instead of objects.
     */
    public Entity createEntityInstance(String id, EntityType entType,
                                       Project entProject, String name);

    public Entity createEntityInstance(String id, String entTypeName,
                                       String projectName, String parentId, String name);

    public String storeEntity(Entity e, Entity parent, boolean setParent);

    public String storeEntity(Entity e, Entity parent, Entity shortcut, boolean setParent);

    public Object[] createChildEntity(Entity startEntity, EntityType type,
                                      String name);

    public String deleteEntityFromDB(Entity e);

    String deleteEntity(Entity e, boolean fromMModel);

    public void parseLinesToCache(String input, boolean addToDatabase);

    public boolean addSettingToCache(String entityId, String settingName,
                                     String value, boolean addToDatabase);

    /**
     * The second overload adds an addToCache flag. The first overload leaves that choice to the
     * implementation.
     */
    public Relation addRelationToCache(RelationType type, String fromId, String toId,
                                       int mode, boolean passOnClient);

    public Relation addRelationToCache(RelationType type, String fromId, String toId,
                                       int mode, boolean passOnClient, boolean addToCache);

    String refresh();

    String refresh(final TCPIPKeepaliveConnection conn);

    String refresh(String entityId);

    boolean switched(Replication replication);

    void coldRefresh(final TCPIPKeepaliveConnection conn);

    void coldRefresh();

    String refreshProcessResult(String input);

    public Entity findEntityInCache(Entity start, Entity ancestor, String name);

    void initializeFirstEight();

    boolean loadBaseData();

    boolean getEntitiesFromDB(String entityId);

    boolean getEntitiesFromDB(String entityId, final List<String> entityNames,
                              final TCPIPKeepaliveConnection conn);

    boolean getEntitiesFromDB(String entityId, final TCPIPKeepaliveConnection conn);

    public List<Entity> getAllOfType(final Entity start, EntityType type);

    public List<Entity> getAllOfType(final Entity e, EntityType type, boolean isInputCreateLocalOnly);

    public Entity getEntityOfType(Entity start, EntityType type, String name);

    public Entity getAncestor(EntityType type, Entity ancestor);

    public Entity isDuplicate(String name, EntityType type, Entity parent);

    public SortedSet<String> getEntityNamesOfType(Project p, EntityType type);

    public boolean isBuiltInAction(String actionName);

    public void dump();

    public String getEntityFileFromDB(Entity cacheEntity, File realEntity,
                                      final TCPIPKeepaliveConnection conn);

    String getEntityFileFromDB(Entity cacheEntity, File realEntity);

    public String getEntityToFileFromDB(Entity cacheEntity, File branchEntity,
                                        final TCPIPKeepaliveConnection conn);

    public void updateEntityFileChecksum(Entity cacheEntity, File realEntity);

    public String getFilesByIds(String ids);

    public String getFilesByIds(String entityIds, String baseFolder);

    String fetchBaselineToDirectory(String id, String dirName);

    /**
     * The caller supplies the StringBuffer, and the implementation is free to write into it.
     */
    String getFilesByIds(String entityIds, String baseFolder, StringBuffer notFound);

    public void parseLinesToFile(String inString);

    public void parseLinesToFile(String inString, String baseFolder);

    /**
     * Marked deprecated. getAllEntities takes the same first two parameters and adds a list of
     * types to exclude and an isClosure flag.
     */
    @Deprecated
    List<Entity> getEntitiesRecursive(String parentEntityid, EntityType type);

    public List<Entity> getAllEntities(String parentEntityid, EntityType type,
                                       List<EntityType> excludes, boolean isClosure);

    String[] searchString(String query, String field, Integer maxResults);

    String getHistoryFileContent(String versionId, StringBuilder displayBuffer);

    void loadCache();

    /**
     * Only this overload, which reads from a supplied BufferedReader, declares IOException. The
     * no-argument loadCache declares no checked exception.
     */
    void loadCache(BufferedReader input) throws IOException;

    FieldRegistry getFieldRegistry();

    Cache getCache();

    Types getTypes();

    void setTypes(Types types);

    Entity getBuiltInActionsTree();

    void setBuiltInActionsTree(Entity builtInActionsTree);

    Entity getBuiltInInterfacesTree();

    void setBuiltInInterfacesTree(Entity builtInInterfacesTree);

    DBServices getDBServices();

    void setFieldRegistry(FieldRegistry fr);

    boolean getEntitiesByType(String typeId);

    boolean needUpdateUI();

    void removeCache();

    void getEntitiesDescending(String entityId, String typeId);

    /**
     * This is the service-level counterpart of EntityFactory.getBIEDescription and takes the same
     * single Entity argument.
     */
    public String getBuiltinDescription(Entity entity);

    void setIgnoreCache(boolean ignoreCache);

    /**
     * Unlike EntityFactory.getEntityTypeByName, this method receives no Types argument. The
     * implementation supplies the type set, for example from getTypes().
     */
    EntityType getEntityTypeByName(String entityTypeName);

    void loadAllResults(Entity entity);

    void setPackageRepository(String fileName, boolean isCreate);

    void loadUserDefineEntities();

    String getFileContentFromPackage(String fileName, String path)
            throws Exception;

    boolean isSamePackage(String packageName) throws IOException;

    boolean isOfflineRepositoryMode();

    void getPackageBaselineImage(String name, String id, String newDirectory) throws IOException;
}
