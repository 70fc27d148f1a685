/*
 * Declares what every project entity offers: it is a Swing TreeNode, a BaseEntity and Comparable
 * to other entities, and it links to other entities through Relation objects in which it is either
 * the master or the related side. Relation lookups, assignments and removals come in master and
 * related pairs, keyed by a RelationType plus an index or the other side's id. Settings and fields
 * carry typed values. Flags for changed, deleted, cut, renamed and newly created state sit beside
 * the save, export, preserve, rollback and ack calls. Only isVisible and setVisible have bodies
 * here.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.model.BaseEntity;

import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Public interface for project entity.
 */
public interface Entity extends BaseEntity, TreeNode, Comparable<Entity> {
    public void clear();

    public void markDeleted();

    public String toString();

    public String saveToDB();

    public String toSaveString();

    public String rename(String newName, boolean setChangedFlag, String strPath);

    public String rename(String newName, boolean setChangedFlag);

    public String modifyLinkVariation(String strPath, boolean bSetChangedFlag);


    public Entity getRelated(RelationType relationType, int index);

    /**
     * Relation.removeFromMaster calls this on the master it finds in the cache, and
     * Relation.removeFromRelated calls removeFromRelatedTable on the cached related entity.
     * Relation.removeMeFromCache runs both, in that order. Each call covers only one side, so
     * dropping a link from both entities takes both calls.
     */
    public void removeFromMasterTable(Relation aRelation);

    public void removeFromRelatedTable(Relation aRelation);

    public void removeRelation(Relation aRelation);

    public void removeSetting(SettingType aSetting);

    /**
     * The related side can be given as an id string here or as an Entity in the next overload.
     * assignRelationAsRelated below only accepts an Entity.
     */
    public void assignRelationAsMaster(RelationType relationType, String id, int index);

    public void assignRelationAsMaster(RelationType relationType, Entity ent, int index);

    public void assignRelationAsRelated(RelationType relationType, Entity ent, int index);

    /**
     * Relation.equals compares only the master id, the related id and the relation type, so two
     * relations that differ only in index count as equal. The overloads below narrow the lookup by
     * index or by the other side's id.
     */
    public Relation findRelationAsMaster(RelationType relationType);

    public Relation findRelationAsMaster(RelationType relationType, int index);

    public Relation findRelationAsMaster(RelationType relationType, String idRelated);

    public Relation findRelationAsRelated(RelationType relationType, int index);

    public Relation findRelationAsRelated(RelationType relationType, String idMaster);

    void collectRelatedEntities(RelationType relationType);

    List<Relation> getMasterRelations(RelationType relationType);

    List<Entity> getRelatedEntities(RelationType relationType, EntityType entRequestedType);

    List<Entity> getRelatedEntities(RelationType relationType, EntityType entRequestedType,
                                    boolean collectRelation);

    /**
     * The connection parameter matches Relation.getRelated(connection), which passes a connection
     * through to EntityServices.getEntity. The other overloads take no connection.
     */
    public List<Entity> getRelatedEntities(RelationType relationType, EntityType entRequestedType,
                                           TCPIPKeepaliveConnection connection, boolean collectRelation);

    List<Entity> getRelatedEntities(RelationType relationType, EntityType entRequestedType,
                                    boolean collectRelation, boolean discovered);

    public List<Entity> getChildrenOfType(EntityType entType);

    public List<Entity> getChildrenOfType(EntityType entType, boolean rebuild);

    public String getRelatedEntityIds(RelationType relationType);

    List<Relation> getRelatedRelations(RelationType relationType);

    List<Entity> getMasterEntities(RelationType relationType);

    Entity getMasterEntity(RelationType relationType, EntityType entityType);

    List<Entity> getMasterEntities(RelationType relationType, EntityType entityType);

    public Entity getMaster(RelationType relationType);

    public Entity getAncestor(RelationType relationType, EntityType entityType);

    /**
     * The entity type picks what the path is built for. The second overload adds a flag on whether
     * this entity's own name is part of it.
     */
    public String getPath(EntityType entType);

    public String getPath(EntityType entType, boolean includeMyself);

    public String getIdPath(EntityType entType);


    public Entity getSingleRelated(RelationType relationType, EntityType entityType);

    Entity findRelatedEntity(RelationType relationType, String entityPath, EntityType entityType,
                             boolean mustBeEquivalent);

    public boolean isEquivalentName(String strNameToCompare);

    int getIndexInMaster(RelationType relationType);

    public String getRelatedValue(RelationType relationType);

    Entity createChild(EntityType entType, String entityName);


    /**
     * Settings are looked up either by the setting type's entity or by a type name string. They
     * are assigned from a String or an int, and both assign overloads take forceChange.
     * findSetting returns the Setting object rather than its value.
     */
    public String getSetting(Entity typeEntity);

    public String getSetting(String type);

    public void assignSetting(SettingType settype, String value, boolean forceChange);

    public void assignSetting(SettingType settype, int value, boolean forceChange);

    public Setting findSetting(Entity typeEntity);


    /**
     * A Field is backed by a setting type or a relation type, while name, location and result are
     * backed by the entity type, as the Field constructor chooses. getFieldValue can also take the
     * field's name directly.
     */
    public void assignField(Field field, String value);

    public String getFieldValue(Field field);

    public String getFieldValue(String fieldName);


    public String toLine();

    public String toLines();

    public String exportToLines(String parentRelationIDString);

    void preserve();

    void rollback();

    void ack();

    String getFullName();

    void dump();

    List<Entity> getAllDescendantsOfType(EntityType entType);

    List<Entity> getAllDescendantsOfType(EntityType entType, TCPIPKeepaliveConnection connection);

    Entity getParent();

    /**
     * Redeclared from Comparable<Entity>; this is the natural ordering used when entities are
     * sorted without a comparator.
     */
    public int compareTo(Entity otherEntity);

    public Project getProject();

    public EntityType getType();

    boolean isAncestorOf(Entity entity);

    public boolean isDuplicatedChildNameWithoutVariation(String strName);

    public boolean isDuplicatedChildName(String strPath);

    public boolean isDuplicatedChildNameRecursively(String perperDir);

    public String getListCheckedOutByOthers();

    public Entity getChild(String path);

    public List<Entity> getChildListByName(String path);

    /**
     * Redeclaring equals in an interface only documents it; an implementation keeps Object.equals
     * unless it overrides it.
     */
    @Override
    public boolean equals(Object anObject);

    public boolean isLocalOnly();

    public boolean isFixedEntity();

    public boolean isBuiltInEntity();

    public boolean isTopLevel();

    public boolean isFolder();

    public String getTypeName();

    public String getVersion();

    public String getBaseName();

    public boolean compareNameWithoutVariation(String strName);

    public String getVariation();

    public boolean checkExistence();

    public boolean checkExistence(boolean bForceCheck);

    public boolean isDeleted();

    public boolean isCheckOutOk();

    public boolean isETMode();

    public void addExternalAction(String strAction);

    /**
     * Entities report themselves visible unless an implementation overrides this.
     */
    default boolean isVisible() {
        return true;
    }

    /**
     * Does nothing by default, so on an entity that keeps both defaults isVisible still returns
     * true afterwards.
     */
    default void setVisible(boolean visible) {
        //override function to apply for other entity
    }

    public void setShowDashboard(boolean showDashboard);

    public boolean isShowDashboard();

    public Server getServer();

    boolean isCut();

    void setCut(boolean cut);

    List<Setting> getSettings();

    /**
     * These are the raw lists for the master and related roles, and the setters further down
     * replace them as whole lists. addMasterRelation and addRelatedRelation take single relations
     * for the same two roles.
     */
    List<Relation> getMaster_relations();

    List<Relation> getRelated_relations();

    Types getTypes();

    boolean isNameChanged();

    void setNameChanged(boolean nameChanged);

    void addRelatedRelation(Relation aRelation);

    void addMasterRelation(Relation aRelation);

    byte[] getName8();

    void setName8(byte[] name8);

    String getRollbackData();

    StringBuilder getsRemoveRelation();

    void setsRemoveRelation(StringBuilder sRemoveRelation);

    StringBuilder getsRemoveSetting();

    void setsRemoveSetting(StringBuilder sRemoveSetting);

    boolean isChanged();

    void setChanged(boolean changed);

    void setOptions(String options);

    StringBuilder getsExternalAction();

    void setsExternalAction(StringBuilder sExternalAction);

    void setType(EntityType entityType);

    void setProject(Project project);

    void setSettings(List<Setting> settings);

    void setMaster_relations(List<Relation> masterRelations);

    void setRelated_relations(List<Relation> relatedRelations);

    void setServer(Server server);

    void setDeleted(boolean deleted);

    void setUDF(boolean setUserDefined);

    void deleteLocalData();

    public boolean isAssignCompleted();

    void setAssignCompleted(boolean assignCompleted);

    boolean isRefactorable();

    void clearRelations();

    void resetChildrenList();


    public String getFullLocation();

    EntityServices getEs();

    public String getLocation();

    public boolean isNewCreation();

    public void setNewCreation(boolean newCreation);

    void cleanRedundantRelations(RelationType relationType);

}
