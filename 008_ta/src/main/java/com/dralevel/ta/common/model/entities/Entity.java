/*
 * Declares the shared contract for model objects. It extends BaseEntity, Swing's TreeNode so
 * entities can be placed in a Swing tree model, and Comparable<Entity> for ordering. Entities link
 * to one another through Relation objects kept in two lists, one where the entity is master and
 * one where it is related, looked up by RelationType and an instance number or id. They also carry
 * Setting and Field values, expose save, line-export, preserve, rollback and ack operations, and
 * hold flags for deleted, changed, cut and local-only state.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.model.BaseEntity;

import java.util.List;

import javax.swing.tree.TreeNode;

public interface Entity extends BaseEntity, TreeNode, Comparable<Entity> {

    /**
     * Cache.remove calls this before clearRelations and before removing the map entry keyed by
     * getId().
     */
    void clear();

    void markDeleted();

    @Override
    String toString();

    String saveToDB();

    String toSaveString();

    String rename(String newName, boolean preserve, String newVariation);

    String rename(String newName, boolean feedback);

    String modifyLinkVariation(String strRelatedId, boolean add);

    Entity getRelated(RelationType in, int instance);

    void removeFromMasterTable(Relation R);

    void removeFromRelatedTable(Relation R);

    void removeRelation(Relation R);

    void removeSetting(SettingType settingType);

    void assignRelationAsMaster(RelationType in, String idRelated, int instance);

    void assignRelationAsMaster(RelationType in, Entity E, int instance);

    void assignRelationAsRelated(RelationType in, Entity E, int instance);

    Relation findRelationAsMaster(RelationType in);

    Relation findRelationAsMaster(RelationType in, int instance);

    Relation findRelationAsMaster(RelationType in, String idRelated);

    Relation findRelationAsRelated(RelationType in, int instance);

    Relation findRelationAsRelated(RelationType in, String idMaster);

    void collectRelatedEntities(RelationType in);

    List<Relation> getMasterRelations(RelationType type);

    List<Entity> getRelatedEntities(RelationType in, EntityType type);

    List<Entity> getRelatedEntities(RelationType in, EntityType type, boolean refresh);

    List<Entity> getChildrenOfType(EntityType in);

    List<Entity> getChildrenOfType(EntityType in, boolean onlyCheckedOut);

    String getRelatedEntityIds(RelationType in);

    List<Relation> getRelatedRelations(RelationType in);

    List<Entity> getMasterEntities(RelationType in);

    Entity getMasterEntity(RelationType in, EntityType type);

    List<Entity> getMasterEntities(RelationType in, EntityType connection);

    Entity getMaster(RelationType in);

    Entity getAncestor(RelationType in, EntityType type);

    String getPath(EntityType type);

    String getPath(EntityType type, boolean refresh);

    String getIdPath(EntityType type);

    Entity getSingleRelated(RelationType in, EntityType type);

    Entity findRelatedEntity(RelationType in, String terms, EntityType type, boolean insertIfNotFound);

    boolean isEquivalentName(String name);

    int getIndexInMaster(RelationType in);

    String getRelatedValue(RelationType in);

    Entity createChild(EntityType type, String name);

    String getSetting(Entity source);

    String getSetting(String source);

    void assignSetting(SettingType settingType, String newValue, boolean create);

    void assignSetting(SettingType settingType, int newValue, boolean create);

    Setting findSetting(Entity source);

    void assignField(Field field, String value);

    String getFieldValue(Field field);

    String getFieldValue(String fieldName);

    /**
     * Cache.saveCache writes the result without appending a separator, so any line ending must
     * come from this string itself.
     */
    String toLine();

    String toLines();

    String exportToLines(String prefix);

    void preserve();

    void rollback();

    void ack();

    String getFullName();

    void dump();

    List<Entity> getAllDescendantsOfType(EntityType type);

    /**
     * Narrows the return type of TreeNode.getParent to Entity, so tree code receives an Entity
     * without a cast.
     */
    @Override
    Entity getParent();

    @Override
    int compareTo(Entity o);

    /**
     * Cache uses this for project-definition bookkeeping and, through getProject().getId(), to
     * drop entities whose project is absent from its project map; a null return would throw there.
     */
    Project getProject();

    /**
     * Cache compares the result by reference in needEntity and with equals in findEntity,
     * findEntities and getUser, and calls dontSaveCached() on it while saving.
     */
    EntityType getType();

    boolean isAncestorOf(Entity child);

    boolean isDuplicatedChildNameWithoutVariation(String name);

    boolean isDuplicatedChildName(String name);

    boolean isDuplicatedChildNameRecursively(String name);

    String getListCheckedOutByOthers();

    Entity getChild(String name);

    List<Entity> getChildListByName(String name);

    @Override
    boolean equals(Object obj);

    /**
     * When true, Cache.saveCache writes neither this entity nor its relations, and getEntityIdList
     * leaves it out unless it is a server or project.
     */
    boolean isLocalOnly();

    boolean isFixedEntity();

    boolean isBuiltInEntity();

    boolean isTopLevel();

    boolean isFolder();

    String getTypeName();

    String getVersion();

    String getBaseName();

    boolean compareNameWithoutVariation(String name);

    String getVariation();

    boolean checkExistence();

    boolean checkExistence(boolean silent);

    boolean isDeleted();

    boolean isCheckOutOk();

    boolean isETMode();

    void addExternalAction(String s);

    void setShowDashboard(boolean dashboard);

    boolean isShowDashboard();

    Server getServer();

    boolean isCut();

    void setCut(boolean cut);

    /**
     * Cache.saveCache iterates this list right after the entity line, so a null list would throw
     * NullPointerException there.
     */
    List<Setting> getSettings();

    /**
     * Cache writes every relation in this list before any from getRelated_relations and records
     * each one, so an equal related relation is not written twice.
     */
    List<Relation> getMaster_relations();

    List<Relation> getRelated_relations();

    Types getTypes();

    boolean isNameChanged();

    void setNameChanged(boolean nameChanged);

    void addRelatedRelation(Relation R);

    void addMasterRelation(Relation R);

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

    void setType(EntityType et);

    void setProject(Project project);

    void setSettings(List<Setting> settings);

    void setMaster_relations(List<Relation> master_relations);

    void setRelated_relations(List<Relation> related_relations);

    void setServer(Server server);

    void setDeleted(boolean deleted);

    void setUDF(boolean UDF);

    void deleteLocalData();

    boolean isAssignCompleted();

    void setAssignCompleted(boolean assignCompleted);

    boolean isRefactorable();

    void clearRelations();

    void resetChildrenList();

    String getFullLocation();

    /**
     * Cache adds or removes project definitions only when this returns non-null.
     */
    EntityServices getEs();

    public String getLocation();
}
