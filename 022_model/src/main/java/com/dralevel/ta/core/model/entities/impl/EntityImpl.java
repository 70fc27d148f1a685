/*
 * Keeps one repository entity in memory: its id, a name held as UTF-8 bytes, its type and project,
 * a settings list, and two relation lists, one where it is master and one where it is related.
 * Editing methods change that state, set the changed and nameChanged flags, and queue
 * tab-delimited removal and external-action lines in string builders. toSaveString drains all of
 * these into one update text, and saveToDB sends that text to the server's DB services after
 * taking a toLines() snapshot; on failure the snapshot is parsed back into the cache. Read methods
 * walk the relation lists and first load any uncached endpoints from the database in one
 * comma-separated batch. The same child lists feed the TreeNode-style methods, which rebuild them
 * through initChildrenList on every call.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.OrderComparator;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.BuiltIns;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.Setting;
import com.dralevel.ta.common.model.entities.SettingFactory;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.TypeProps;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.TimeZoneHelper;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.reporting.model.ReportSetting;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.tree.TreeNode;

/**
 * Entity
 */

public class EntityImpl implements Entity {

    /**
     * A single logger shared by every instance; several catch blocks log through it and then
     * return a fallback value instead of rethrowing.
     */
    protected static final Logger LOG = LoggerUtils.getLogger("EntityImpl");
    /**
     * The identity of the entity: equals compares only this value, and removeRelation compares it
     * with a relation's master id to decide which list the relation belongs to.
     */
    protected String id;
    /**
     * The name is stored as bytes: setName encodes it with StringUtils.toValue8, and getName and
     * the rename line in toSaveString decode it with StringUtils.fromUTF8.
     */
    protected byte[] name8;
    protected EntityType type;
    protected Project project;
    /**
     * Holds at most the settings added through assignSetting or setSettings; findSetting returns
     * the first entry whose setting type matches, so a later duplicate is never read.
     */
    protected List<Setting> settings = new ArrayList<Setting>();
    /**
     * Relations in which this entity is the master; a copy-on-write list, so each for-each loop
     * iterates over a snapshot and keeps going even when the list is changed during the loop.
     */
    protected List<Relation> master_relations = new CopyOnWriteArrayList<Relation>();
    /**
     * Relations in which this entity is the related end, also copy-on-write; getMaster, getParent
     * and the master-entity lookups read only this list.
     */
    protected List<Relation> related_relations = new CopyOnWriteArrayList<Relation>();

    /**
     * When true, toString and getFullName look up a field caption in the field registry by
     * getBaseName and show that caption in place of the name.
     */
    public boolean isUDF = false;

    /**
     * Only stored and returned by setAssignCompleted and isAssignCompleted in this class.
     */
    private boolean isAssignCompleted = true;

    /**
     * Snapshot from preserve (the toLines text); rollback reparses it only when non-null, and ack
     * resets it to null.
     */
    protected String rollbackData = null;
    /**
     * Queue of "remove relation" lines built by removeRelation; toSaveString appends it and then
     * resets it to null.
     */
    protected StringBuilder sRemoveRelation = null;
    /**
     * Queue of "remove setting" lines built by removeSetting; toSaveString appends it and then
     * replaces it with an empty builder.
     */
    protected StringBuilder sRemoveSetting = null;
    /**
     * Reached by nearly every lookup, load and save, including getTypes, so most methods need it
     * set.
     */
    protected Server server;

    /**
     * Set by edits whose settings or relations report a change; together with nameChanged it
     * decides whether toSaveString produces any text at all.
     */
    protected boolean changed = false;
    /**
     * Adds a rename line at the start of the update text built by toSaveString.
     */
    protected boolean nameChanged = false;
    protected boolean deleted = false;
    /**
     * Semicolon-separated option text; isETMode reads only its second item.
     */
    protected String options = "";
    protected boolean isCut = false; // check this entity is selected in cut action or not
    protected boolean isShowDashboard = false; // whether dashboard entities are kept among the children

    ///
    /// Constructor/destructor
    ///

    public EntityImpl(EntityServices es, String id, EntityType entType, Project entProject, String name) {

        // The name goes through setName so it is stored in the same byte form that every other
        // name access expects.
        this.id = id;
        this.type = entType;
        this.project = entProject;

        // With a null es the server stays unset until setServer is called.
        setName(name);
        if (es != null)
            server = es.getServer();
    }

    public byte[] getName8() {
        return name8;
    }

    public void setName8(byte[] name8) {
        this.name8 = name8;
    }

    ///
    /// Accessing and lifecycle-support methods
    ///

    public String getRollbackData() {
        return rollbackData;
    }

    public StringBuilder getsRemoveRelation() {
        return sRemoveRelation;
    }

    @Override
    public void setsRemoveRelation(StringBuilder sRemoveRelation) {
        this.sRemoveRelation = sRemoveRelation;
    }

    public StringBuilder getsRemoveSetting() {
        return sRemoveSetting;
    }

    public void setsRemoveSetting(StringBuilder sRemoveSetting) {
        this.sRemoveSetting = sRemoveSetting;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public StringBuilder getsExternalAction() {
        return sExternalAction;
    }

    public void setsExternalAction(StringBuilder sExternalAction) {
        this.sExternalAction = sExternalAction;
    }

    public void setType(EntityType type) {
        this.type = type;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setSettings(List<Setting> settings) {
        this.settings = settings;
    }

    /**
     * resetChildrenList has an empty body in this class, so the call matters only where a subtype
     * gives it one.
     */
    public void setMaster_relations(List<Relation> master_relations) {
        this.master_relations = master_relations;
        resetChildrenList();
    }

    public void setRelated_relations(List<Relation> related_relations) {
        this.related_relations = related_relations;
        resetChildrenList();
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * clears out any accumulated changes and editing
     */
    public void clear() {
        // Resets the edit state but not nameChanged, the relation lists or sExternalAction; a
        // pending rename and queued external actions survive a clear.
        changed = false;
        if (settings != null)
            settings.clear();
        sRemoveRelation = null;
        sRemoveSetting = null;
    }

    public void clearRelations() {
        // Each relation is first detached from the entity at its other end, and only then are both
        // local lists emptied, so neither side keeps a reference to the other.
        resetChildrenList();
        for (Relation R : master_relations)
            R.removeFromRelated();
        for (Relation R : related_relations)
            R.removeFromMaster();
        master_relations.clear();
        related_relations.clear();
    }

    public void markDeleted() {
        // Order matters: settings and pending queues are cleared, then relations are detached from
        // both ends, and only then is the deleted flag raised.
        clear();
        clearRelations();
        deleted = true;
    }

    public String toString() {

        //--- Field
        if (isUDF) {
            Field field = server.getEs().getFieldRegistry().getField(getBaseName());
            if (field != null)
                return field.getCaption();
        }

        // Test cases, objectives and requirements show "name, title"; for example name "TC1" with
        // title "Login" gives "TC1, Login", and an empty title gives just "TC1".
        if (getType().equals(getTypes().tTestCase) || getType().equals(getTypes().tTestObjective) || getType().equals(getTypes().tRequirement)) {
            String sTitle = getSetting(getTypes().sTitle);
            if (sTitle == null || sTitle.equals("")) {
                return getName();
            } else {
                return getName() + ", " + sTitle;
            }
        } else if (getType().equals(getTypes().tTestStep) || getType().equals(getTypes().tTestStepResult)) {
            String sTitle = getSetting(getTypes().sTitle);
            if (sTitle == null || sTitle.equals("")) {
                return "Step " + getName();
            } else {
                return "Step " + getName() + ", " + sTitle;
            }
        } else if (getType().equals(getTypes().tTestCaseResult)) {
            // A test case result borrows the title of the master of its first result-of relation
            // whose master exists and has a non-empty title; otherwise the plain name is returned.
            for (Relation r : related_relations) {
                if (r != null && getTypes().rResultOf.equals(r.entRelationType)) {
                    Entity e = r.getMaster();
                    if (e != null) {
                        String title = e.getSetting(getTypes().sTitle);
                        if (title != null && !title.isEmpty()) {
                            return getName() + ", " + title;
                        }

                    }
                }
            }
        }

        return getName();
    }

    ///
    /// send a modified form of the entity back to the server
    ///

    public String saveToDB() {

        // The snapshot is taken before toSaveString runs, so a failed send can restore the
        // settings and relations that existed when the save began.
        preserve();

        String reply = "ok";
        String saveString = toSaveString();
        // With nothing to send the method returns "ok" at once, without contacting the server and
        // without calling ack.
        if (saveString == null || saveString.length() == 0)
            return reply;

        String userId = "";
        // The user id stays an empty string when no server or no user is known.
        if (server != null && server.getUser() != null)
            userId = server.getUser().getId();

        try {

            // Path of this entity below its server-typed ancestor, such as "/P/F/T"; getPath gives
            // "" when there is no such ancestor.
            String entityPath = getPath(getTypes().tServer);

            TAMessage message = new TAMessage();
            message.addArgument("actionname", "update");
            message.addArgument("sessionid", server.getSessionId());
            message.addArgument("seq", "1");
            message.addArgument("dbtype", server.getDBMSType());
            message.addArgument("dbname", server.getDBName());
            message.addArgument("subaction", "save");
            message.addArgument("updatedata", saveString);
            message.addArgument("entityid", id);
            message.addArgument("entitypath", entityPath);
            message.addArgument("parentid", "");
            message.addArgument("ancestorid", "");
            message.addArgument("recursive", "");
            message.addArgument("userid", userId);
            message.addArgument("notes", "");
            message.addArgument("checksum", "");
            message.addArgument("bin", "");
            message.addArgument("txt", "");
            // The reply replaces the request message; a null reply is handled below as a
            // connection failure.
            message = server.getEntityService().getDBServices().commandMessage(message);

            if (message != null) {
                // Any ok/fail value other than "ok" counts as a failure and is followed by
                // rollback; a null ok/fail value counts as success.
                if (message.getOkFail() != null && !message.getOkFail().equals("ok")) {
                    reply = message.getResult();
                    // Result mapping: "duplicate name" becomes a readable message, a result
                    // containing "TATCPIP" becomes the repository-connection message, and a null
                    // result or one equal to that connection message becomes the host and port
                    // text.
                    if (reply != null && reply.equals("duplicate name")) {
                        reply = "\"" + getName() + "\" already exists. Please choose another name.";
                    } else if (reply != null && !reply.equals(Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO"))) {
                        if (reply != null && reply.contains("TATCPIP")) {
                            reply = Resource.getString("MSG_ERROR_COULD_NOT_CONNECT_TO_REPO");
                        }
                    } else {
                        reply = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.", server.getHostName(), server.getPort());
                    }
                    // Rollback runs after the reply text is chosen, so the returned message is not
                    // affected by the restore.
                    rollback();
                }
            } else {
                // A null reply gives the host and port message but no rollback; the finally block
                // still discards the snapshot.
                reply = String.format("Cannot connect to the machine at IP address '%s' and port number '%s'.", server.getHostName(), server.getPort());
            }
        } catch (Exception e) {
            // Any exception rolls back and returns "Exception: " followed by the exception
            // message; the finally block then clears rollbackData in every path through the try.
            LOG.error("saveToDB", e);
            rollback();
            reply = "Exception: " + e.getMessage();
        } finally {
            ack();
        }
        return reply;
    }

    /**
     * converts accumulated changes to a string for applications which must
     * persist changes somehow (storing into the database, saving to a temporary
     * xml file, etc.)
     *
     * @return a string containing change info
     */
    public String toSaveString() {

        // Returns "" whenever neither flag is set, even if removal or external-action lines are
        // queued; those stay queued until a later call with a flag set.
        if (!changed && !nameChanged)
            return "";

        StringBuilder update = new StringBuilder();
        if (nameChanged) {
            // Rename line layout: "rename", id, type id, owner id, decoded name, separated by tabs
            // and ended by a newline.
            update.append("rename");
            update.append('\t');
            update.append(id);
            update.append('\t');
            update.append(getType().getId());
            update.append('\t');
            // A project or report setting is owned by the server, so the server type's id is
            // written where other entities write their project id.
            if (this instanceof Project || (this instanceof ReportSetting)) {
                update.append(getTypes().pServer.getId());
            } else {
                update.append(project.getId());
            }
            update.append('\t');
            update.append(StringUtils.fromUTF8(name8));
            update.append('\n');
        }

        // Only settings and relations that report themselves changed add their own update lines,
        // in the order settings, master relations, related relations.
        for (Setting s : settings)
            if (s.isChanged())
                update.append(s.toUpdateLine());

        for (Relation r : master_relations)
            if (r.isChanged())
                update.append(r.toUpdateLine());

        for (Relation r : related_relations)
            if (r.isChanged())
                update.append(r.toUpdateLine());

        // The queued removals are consumed here, so a second call does not send them again.
        if (sRemoveRelation != null) {
            update.append(sRemoveRelation);
            sRemoveRelation = null;
        }

        if (sRemoveSetting != null) {
            update.append(sRemoveSetting);
            sRemoveSetting = new StringBuilder();
        }

        // External actions come last in the update text and are dropped after being appended.
        if (sExternalAction != null) {
            update.append(sExternalAction.toString());
            sExternalAction = null;
        }


        return update.toString();
    }

    ///
    /// setting changing methods
    ///

    /**
     * renames the entity and optionally requests immediate save to database
     *
     * @param newName the new name for the entity
     * @param save    if true cause database save
     */
    public String rename(String newName, boolean save) {
        // The check compares the untrimmed argument, but the stored name is trimmed; rename(" A ",
        // false) on an entity named "A" therefore still marks it changed.
        String reply = "ok";
        String oldName = getName();
        if (newName.equals(getName()))
            return reply;
        setName(newName.trim());
        changed = true;
        nameChanged = true;
        // Without save both flags stay set, so a later toSaveString or saveToDB sends the rename
        // line.
        if (save) {
            reply = saveToDB();
            // Any reply other than "ok" restores the relations and settings through rollback and
            // then puts the old name back.
            if (reply == null || !reply.equals("ok")) {
                rollback();
                setName(oldName);
            }
            // After a save attempt the flags are cleared whether it succeeded or not.
            changed = false;
            nameChanged = false;
        }
        return reply;
    }

    public String rename(String newName, boolean save, String notesForChecking) {
        // notesForChecking is not used; the call behaves exactly like the two-argument rename.
        return rename(newName, save);
    }

    public String modifyLinkVariation(String newName, boolean save) {
        // Treated as a plain rename of the entity.
        return rename(newName, save);
    }

    /**
     * gets the index'th entity of the given relationtype where we're the master
     * and index matches the index of the requested relation (most relations --
     * like 'has operation', 'has period' -- have an indexed order)
     *
     * @param relationType the relation type of the relation being sought
     * @param index        the index of the sought relation in the relation set
     * @return null if no such relation exists, otherwise it returns the entity
     * at the other end of the relation
     */
    public Entity getRelated(RelationType relationType, int index) {

        // Matching needs both the relation type and the exact index, so a relation stored at index
        // 1 is not found by a request for index 0.
        Relation relation = findRelationAsMaster(relationType, index);

        return (relation != null) ? relation.getRelated() : null;
    }

    /**
     * removes a relation from the master table -- a kind of private function,
     * really do not use it!
     *
     * @param relation
     */
    public void removeFromMasterTable(Relation relation) {
        // Touches only this entity's list; the relation's other end is left as it is.
        master_relations.remove(relation);
    }

    /**
     * removes a relation from the related table --  a kind of private function,
     * really do not use it!
     *
     * @param relation
     */
    public void removeFromRelatedTable(Relation relation) {
        related_relations.remove(relation);
    }

    /**
     * removes a relation from whatever tables it was in
     *
     * @param relation
     */
    public void removeRelation(Relation relation) {

        //--- Clear all children, handle again later (lazy behavior)
        if (relation != null && relation.entRelationType.equals(getTypes().rChild))
            resetChildrenList();

        // The side is chosen by id: if this entity is the master the relation is detached from its
        // related end and dropped from the master list, otherwise from its master end and dropped
        // from the related list.
        if (relation.idMaster.equals(id)) {
            relation.removeFromRelated();
            removeFromMasterTable(relation);
        } else {
            relation.removeFromMaster();
            removeFromRelatedTable(relation);
        }
        // The entity is marked changed, so the queued removal is sent by the next toSaveString.
        changed = true;
        if (sRemoveRelation == null) {
            sRemoveRelation = new StringBuilder();
        }
        // Line layout: "remove relation", relation type id, master id, related id and index,
        // separated by tabs and ended by a newline.
        sRemoveRelation.append("remove");
        sRemoveRelation.append(' ');
        sRemoveRelation.append("relation");
        sRemoveRelation.append('\t');
        sRemoveRelation.append(relation.entRelationType.getId());
        sRemoveRelation.append('\t');
        sRemoveRelation.append(relation.idMaster);
        sRemoveRelation.append('\t');
        sRemoveRelation.append(relation.idRelated);
        sRemoveRelation.append('\t');
        sRemoveRelation.append(relation.index);
        sRemoveRelation.append('\n');

    }

    /**
     * removes an entity setting associated with this entity if it is found
     *
     * @param settingType the type of the setting to remove
     */
    public void removeSetting(SettingType settingType) {

        // When no setting of that type is present, nothing is removed, nothing is queued and the
        // changed flag is left as it was.
        Setting s = findSetting(settingType);
        if (settings.contains(s)) {
            settings.remove(s);
            changed = true;
            if (sRemoveSetting == null) {
                sRemoveSetting = new StringBuilder();
            }
            // Line layout: "remove setting", entity id and setting type id, each followed by a
            // tab, then a newline.
            sRemoveSetting.append("remove");
            sRemoveSetting.append(' ');
            sRemoveSetting.append("setting");
            sRemoveSetting.append('\t');
            sRemoveSetting.append(id);
            sRemoveSetting.append('\t');
            sRemoveSetting.append(settingType.getId());
            sRemoveSetting.append('\t');
            sRemoveSetting.append('\n');
        }
    }

    public void addMasterRelation(Relation relNew) {

        // The master id is overwritten before the duplicate check, so the relation always names
        // this entity as master whether or not it gets added.
        relNew.idMaster = id;

        //--- If already exist, do not add again
        if (master_relations.contains(relNew))
            return;

        // An older relation of the same type to the same related id has removeMeFromCache called
        // on it before the new one is added.
        Relation match = findRelationAsMaster(relNew.entRelationType, relNew.idRelated);
        if (match != null)
            match.removeMeFromCache();

        // For a type flagged UNIQUEFROMMASTER, every current master relation of that type,
        // compared by reference, has removeMeFromCache called on it.
        if (relNew.entRelationType.hasProperty(TypeProps.UNIQUEFROMMASTER)) {

            //--- Make sure that there's only one instance of the given relation as master
            List<Relation> removeList = new ArrayList<Relation>(master_relations.size());
            for (Relation r : master_relations) {
                if (r.entRelationType == relNew.entRelationType)
                    removeList.add(r);
            }
            for (Relation r : removeList) {
                //--- Handle remove master-relation here!
                r.removeMeFromCache();
            }
        }

        master_relations.add(relNew);
    }

    public void addRelatedRelation(Relation relNew) {
        // The related id is overwritten before the duplicate check, the same way as in
        // addMasterRelation.
        relNew.idRelated = id;

        //--- If already exist, do not add again
        if (related_relations.contains(relNew))
            return;

        // An older relation of the same type from the same master is removed straight from the
        // local list, without calling removeMeFromCache.
        Relation match = findRelationAsRelated(relNew.entRelationType, relNew.idMaster);
        if (match != null)
            related_relations.remove(match);

        related_relations.add(relNew);
    }

    public void assignRelationAsMaster(RelationType relationtype, String relatedId, int index) {
        // The relation is created or updated through the entity service's cache with this id as
        // master; this entity is marked changed only when the returned relation reports a change.
        Relation r = server.getEntityService().addRelationToCache(relationtype, id, relatedId, index, true);
        if (r != null && r.isChanged()) {
            changed = true;
        }
    }

    public void assignRelationAsMaster(RelationType relationtype, Entity related, int index) {
        // Uses only the related entity's id.
        assignRelationAsMaster(relationtype, related.getId(), index);
    }

    public void assignRelationAsRelated(RelationType relationtype, Entity master, int index) {

        // Mirror of assignRelationAsMaster, with the given entity as master and this id as
        // related.
        Relation r = server.getEntityService().addRelationToCache(relationtype, master.getId(), id, index, true);
        if (r != null && r.isChanged()) {
            changed = true;
        }
    }

    public Relation findRelationAsMaster(RelationType entRelationType) {

        // Returns the first relation of the type in list order, or null when there is none.
        for (Relation R : master_relations)
            if (R != null && R.entRelationType.equals(entRelationType))
                return R;

        return null;
    }

    public Relation findRelationAsMaster(RelationType entRelationType, int index) {

        for (Relation R : master_relations)
            if (R != null && R.entRelationType.equals(entRelationType) && R.index == index)
                return R;

        return null;
    }

    public Relation findRelationAsMaster(RelationType entRelationType, String idRelated) {
        for (Relation R : master_relations) {
            // Matches on type and related id; the index is ignored.
            if (R != null && R.entRelationType.equals(entRelationType) && R.idRelated.equals(idRelated))
                return R;
        }
        return null;
    }

    public Relation findRelationAsRelated(RelationType entRelationType, int index) {

        for (Relation R : related_relations)
            if (R != null && R.entRelationType.equals(entRelationType) && R.index == index)
                return R;

        return null;
    }

    public Relation findRelationAsRelated(RelationType entRelationType, String idMaster) {
        // Matches on type and master id; the index is ignored.
        for (Relation R : related_relations)
            if (R != null && R.entRelationType.equals(entRelationType) && R.idMaster.equals(idMaster))
                return R;

        return null;
    }

    /**
     * Gathers into one comma-separated string the related ids of matching relations whose related
     * end is not cached, skipping numeric ids of 1000000 or more, and asks the database for them
     * in a single call; for "12", "1000003" and "45" the request is "12,45".
     */
    public void collectRelatedEntities(RelationType entRelationType) {

        StringBuilder missing = null;

        for (Relation R : master_relations) {
            if (R != null && R.entRelationType.equals(entRelationType) && R.relatedFromCache() == null) {
                if (!isBuiltInActionOrInterfaceId(R.idRelated)) {
                    if (missing == null) {
                        missing = new StringBuilder(R.idRelated);
                    } else {
                        missing.append(',');
                        missing.append(R.idRelated);
                    }
                }


            }
        }

        // Nothing is requested when every related end is cached or skipped.
        if (missing != null)
            server.getEntityService().getEntitiesFromDB(missing.toString());
    }

    public List<Relation> getMasterRelations(RelationType entRelationType) {

        List<Relation> result = new ArrayList<Relation>();

        for (Relation R : master_relations) {
            if (R != null && R.entRelationType.equals(entRelationType)) {
                result.add(R);
            }
        }
        return result;
    }

    public List<Entity> getRelatedEntities(RelationType relationType, EntityType relatedType) {
        return getRelatedEntities(relationType, relatedType, true);
    }

    public List<Entity> getRelatedEntities(RelationType relationType, EntityType relatedType, boolean isSort) {

        // Loads uncached related ends first, so getRelated below can find as many entities as
        // possible.
        collectRelatedEntities(relationType);

        List<Entity> result = new ArrayList<>();

        for (int i = 0; i < master_relations.size(); i++) {
            Relation R = master_relations.get(i);
            if (R != null && R.entRelationType.equals(relationType)) {
                Entity relatedEntity = R.getRelated();
                if (relatedEntity != null) {
                    // A null relatedType accepts related entities of every type.
                    if (relatedType == null || relatedEntity.getType().equals(relatedType)) {
                        result.add(relatedEntity);
                    }
                } else {

                    // A related id that does not parse as an int leaves isExist false, so such a
                    // dangling relation is dropped.
                    boolean isExist = false;
                    try {
                        Integer.parseInt(R.idRelated);
                        isExist = true;
                    } catch (NumberFormatException e) {

                    }

                    // drop dangling relations unless they point at a built-in id
                    if (!isExist || R.idRelated.compareTo("1000000") < 0) {
                        R.removeFromMaster();
                        R.removeMeFromCache();
                    }
                }
            }
        }
        // Sorting uses compareTo: entities are ordered by type tree order first, then by name
        // ignoring case.
        if (isSort) {
            Collections.sort(result);
        }
        return result;
    }

    public List<Entity> getChildrenOfType(EntityType relatedType) {
        return getRelatedEntities(getTypes().rChild, relatedType);
    }

    public List<Entity> getChildrenOfType(EntityType relatedType, boolean isSort) {
        return getRelatedEntities(getTypes().rChild, relatedType, isSort);
    }

    public String getRelatedEntityIds(RelationType relationType) {
        String result = null;

        // Returns the uncached ids as a comma-separated string without loading them; the result is
        // "" rather than null when none are missing.
        result = collectRelatedEntitiyIds(relationType);

        return result;
    }

    private String collectRelatedEntitiyIds(RelationType entRelationType) {

        StringBuilder missing = new StringBuilder();

        for (Relation R : master_relations) {

            if (R != null && R.entRelationType.equals(entRelationType)) {
                if (R.relatedFromCache() == null) {
                    if (!isBuiltInActionOrInterfaceId(R.idRelated)) {
                        if (missing.length() > 0)
                            missing.append(',');
                        missing.append(R.idRelated);

                    }
                }
            }
        }
        return missing.toString();
    }

    /**
     * True only for ids that parse as an int of at least 1000000; anything that fails to parse,
     * for example "abc" or "3000000000", which overflows an int, gives false.
     */
    private boolean isBuiltInActionOrInterfaceId(String entityId) {
        boolean ret = false;
        try {
            int value = Integer.parseInt(entityId);

            if (value >= 1000000)
                ret = true;

        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }

    /**
     * Mirror of collectRelatedEntities for the master ends of related relations; it loads every
     * missing master id in one database request.
     */
    private void collectMasterEntities(RelationType entRelationType) {

        StringBuilder missing = null;

        for (int iRelation = 0; iRelation < related_relations.size(); iRelation++) {
            Relation R = related_relations.get(iRelation);
            if (R != null && R.entRelationType.equals(entRelationType) && R.masterFromCache() == null) {
                if (!isBuiltInActionOrInterfaceId(R.idMaster)) {
                    if (missing == null) {
                        missing = new StringBuilder(R.idMaster);
                    } else {
                        missing.append(',');
                        missing.append(R.idMaster);
                    }
                }
            }
        }

        if (missing != null) {
            server.getEntityService().getEntitiesFromDB(missing.toString());
        }
    }

    /**
     * Unlike getMasterEntities this returns the relation objects and triggers no loading.
     */
    public List<Relation> getRelatedRelations(RelationType entRelationType) {

        List<Relation> result = new ArrayList<Relation>();

        for (Relation R : related_relations) {
            if (R != null && R.entRelationType.equals(entRelationType)) {
                result.add(R);
            }
        }
        return result;
    }

    public List<Entity> getMasterEntities(RelationType entRelationType) {

        // Missing masters are loaded first; masters still not found in the cache afterwards are
        // left out of the result.
        collectMasterEntities(entRelationType);

        List<Entity> result = new ArrayList<Entity>();

        for (Relation R : related_relations) {
            if (R != null && R.entRelationType.equals(entRelationType) && R.masterFromCache() != null) {
                result.add(R.masterFromCache());
            }
        }
        return result;
    }

    public Entity getMasterEntity(RelationType entRelationType, EntityType entType) {

        // Returns the first cached master of the wanted type; a null entType never matches, so the
        // result is then null.
        collectMasterEntities(entRelationType);

        for (Relation R : related_relations) {
            if (R != null && R.entRelationType.equals(entRelationType)) {
                Entity master = R.masterFromCache();
                if (master != null && entType != null && entType.equals(master.getType()))
                    return master;
            }
        }
        return null;
    }

    public List<Entity> getMasterEntities(RelationType entRelationType, EntityType relatedType) {

        collectMasterEntities(entRelationType);

        List<Entity> result = new ArrayList<Entity>();

        for (Relation R : related_relations) {
            if (R != null && R.entRelationType.equals(entRelationType)) {
                Entity master = R.masterFromCache();
                // Types are compared by reference here, unlike the equals checks used in most
                // other lookups.
                if (master != null && master.getType() == relatedType) {
                    result.add(R.masterFromCache());
                }
            }
        }
        return result;
    }

    /**
     * gets the master entity related to this entity through the given relation type
     *
     * @param relationType the type of relation being sought
     * @return the entity being sought or null if it does not exist
     */
    public Entity getMaster(RelationType relationType) {
        Relation rmaster = null;

        // Only the first related relation of the type is used, even when there are several.
        for (Relation r : related_relations) {
            if (r != null && r.entRelationType.equals(relationType)) {
                rmaster = r;
                break;
            }
        }

        if (rmaster != null) {
            // The master is fetched through the entity service by id rather than read from the
            // relation's cache.
            return server.getEntityService().getEntity(rmaster.idMaster);
        } else {
            // With no relation of the type, a parent lookup on one of the tree, folder, module,
            // data set, action or interface types with an empty related list first reloads this
            // entity from the database and then returns getParent.
            if (needHaveParent() && getTypes().rChild.equals(relationType) && related_relations.size() == 0) {
                server.getEntityService().getEntitiesFromDB(this.getId());
                return getParent();
            }
        }

        return null;
    }

    private boolean needHaveParent() {
        // Lists the entity types that are expected to always have a parent when the child relation
        // is looked up.
        if (getTypes().tTestTree.equals(this.getType())
                || getTypes().tTestFolder.equals(this.getType())
                || getTypes().tTestModule.equals(this.getType())
                || getTypes().tDataSetTree.equals(this.getType())
                || getTypes().tDataSetFolder.equals(this.getType())
                || getTypes().tDataSet.equals(this.getType())
                || getTypes().tActionTree.equals(this.getType())
                || getTypes().tActionFolder.equals(this.getType())
                || getTypes().tAction.equals(this.getType())
                || getTypes().tInterface.equals(this.getType())
                || getTypes().tInterfaceEntityFolder.equals(this.getType())
                || getTypes().tInterface.equals(this.getType())
        ) {
            return true;
        }
        return false;
    }

    public Entity getAncestor(RelationType relationType, EntityType type) {

        // The search starts at the master, so this entity itself is never returned even when its
        // own type matches; the result is null if the chain ends first.
        Entity match = getMaster(relationType);

        while (match != null && !match.getType().equals(type))
            match = match.getMaster(relationType);

        return match;
    }

    public String getPath(EntityType fromType) {
        return getPath(fromType, false);
    }

    public String getPath(EntityType fromType, boolean bIncludeEntityID) {

        // Example: with a server S above P, F and this entity T, top is S and the loop prepends
        // "/T", "/F" and "/P" and stops at S, giving "/P/F/T"; with ids it gives
        // "/P(7)/F(9)/T(11)".
        Entity top = getAncestor(getTypes().rChild, fromType);
        if (top == null)
            return "";

        StringBuilder result = new StringBuilder(200);

        Entity entity = this;
        do {
            String entityInfo = entity.getName();
            // An empty name is read once more, and the second read is only logged.
            if (entityInfo == null || entityInfo.isEmpty()) {
                entityInfo = entity.getName();
                LOG.debug("getPath(EntityType, boolean). Entity name is empty. Try again [{}]", entityInfo);
            }
            if (bIncludeEntityID)
                entityInfo = entityInfo + "(" + entity.getId() + ")";
            result.insert(0, entityInfo);
            result.insert(0, '/');
            // The walk also stops when a master is missing, so a broken chain yields a partial
            // path.
            entity = entity.getMaster(getTypes().rChild);
        } while (entity != null && entity != top);

        return result.toString();
    }

    public String getIdPath(EntityType fromType) {

        // Same walk as getPath but with ids only, such as "/7/9/11"; "" when no ancestor of
        // fromType exists.
        Entity top = getAncestor(getTypes().rChild, fromType);
        if (top == null)
            return "";

        StringBuilder result = new StringBuilder(200);

        Entity entity = this;
        do {
            result.insert(0, entity.getId());
            result.insert(0, '/');
            entity = entity.getMaster(getTypes().rChild);
        } while (entity != null && entity != top);

        return result.toString();
    }

    public Entity getSingleRelated(RelationType relationType, EntityType relatedType) {

        List<Entity> list = getRelatedEntities(relationType, relatedType);

        // Returns null unless exactly one entity matches, and logs how many were found.
        if (list == null || list.size() != 1) {
            LOG.info(getFullName() + " has " + (((list == null) ? 0 : list.size())) + " " + StringUtils.plural(relatedType.getName()), "getting " + relationType.getName());
            return null;
        }

        return list.get(0);
    }

    /**
     * finds a related entity by its name
     *
     * @param relationType the relation type passed on to recursive searches
     * @param name        the name to seek by
     * @param relatedType the specific type of the related entity
     * @param recursive   FALSE if we are looking just for children, TRUE if a descendant
     * @return the Entity to be found or null if no such entity found
     */
    public Entity findRelatedEntity(RelationType relationType, String name, EntityType relatedType, boolean recursive) {
        // A null name finds nothing; otherwise the name is trimmed before comparing.
        if (name == null)
            return null;
        name = name.trim();

        // Children are always read through the child relation; relationType is only passed on to
        // the recursive calls. A recursive search fetches children of all types so it can descend
        // into containers.
        List<Entity> relatedEntities = getRelatedEntities(getTypes().rChild, recursive ? null : relatedType);

        for (Entity related : relatedEntities) {

            // Names are matched through VariationUtil.isSameName together with the type id, not by
            // plain string equality.
            if (relatedType != null && related.getType().equals(relatedType) && VariationUtil.isSameName(related.getName(), name, relatedType.getId()))
                return related;

            // in case this was not intended to be a recursive search (all
            // descendants) - move on to the next entity in the list

            // if the related entity is not the same type of the entity we're trying to
            // find and it is also not a container type, that can contain what we're
            // looking for - there's no sense going deeper on it, we skip it

            if (recursive && relatedType.hasContainerType(related.getType())) {
                // Descends only into children whose type is a container type for the wanted type,
                // and returns the first hit in child order.
                Entity result = related.findRelatedEntity(relationType, name, relatedType, recursive);
                if (result != null)
                    return result;
            }
        }

        return null;
    }

    public boolean isEquivalentName(String otherName) {
        // The argument is trimmed but the own name is not, and case is ignored.
        return (getName().equalsIgnoreCase(otherName.trim()));
    }

    public int getIndexInMaster(RelationType relationType) {
        List<Relation> relations = getRelatedRelations(relationType);
        // Returns the index of the first related relation of the type; 0 both when none exists and
        // when the stored index is 0.
        if (relations == null || relations.size() == 0)
            return 0;
        else
            return relations.get(0).index;
    }

    public String getRelatedValue(RelationType relationType) {

        // Only the relation at index 0 is considered; null when it or its related entity is
        // absent.
        Entity related = getRelated(relationType, 0);

        return (related != null) ? related.getName() : null;
    }

    ///
    /// relation and setting creation support
    ///


    public Entity createChild(EntityType type, String name) {
        Object[] results = server.getEntityService().createChildEntity(this, type, name);

        // The service must return a two-element array with an Entity first; anything else gives
        // null, and the second element is not used here.
        if (results != null && results.length == 2 && results[0] != null && results[0] instanceof Entity)
            return (Entity) results[0];
        else
            return null;
    }

    ///
    /// entity settings control
    ///

    /**
     * gets the value of the given setting type, or an empty string if it is not set
     */
    public String getSetting(Entity entSettingType) {

        // A missing setting reads as "" rather than null.
        Setting S = findSetting(entSettingType);

        if (S == null) {
            return "";
        } else {
            return S.getValue();
        }
    }

    public String getSetting(String name) {

        // The setting type entity is looked up by name in the cache, scoped by this entity's own
        // type and project.
        Entity entSettingType = server.getEntityService().getCache().findEntity(type, project, name);

        return getSetting(entSettingType);
    }

    /**
     * sets a value for a specific given setting; if it has already been set the
     * value is updated with this one, otherwise a new setting is created for a
     * non-blank value
     */
    public void assignSetting(SettingType entSettingType, String value, boolean isChange) {

        Setting s = findSetting(entSettingType);

        // if this entity already has the specified setting, just set the value
        // (it'll get updated on the server when entity is saved)

        if (s != null) {
            // An existing setting is always updated, even to a blank value; the entity becomes
            // changed only when updateValue reports a change.
            boolean result = s.updateValue(value);
            changed = changed || result;
            return;
        }

        //--- Skip if nothing
        if (value == null || value.trim().length() == 0)
            return;

        //--- Otherwise, create new one
        s = SettingFactory.getInstance().newInstance(this, entSettingType, value, isChange);

        settings.add(s);
        // For a new setting, isChange alone decides whether the entity is marked changed.
        changed = changed || isChange;
    }

    public void assignSetting(SettingType entSettingType, int value, boolean isChange) {
        assignSetting(entSettingType, Integer.toString(value), isChange);
    }

    /**
     * finds a setting related to this entity by its name
     *
     * @param entSettingType the settingType being sought
     * @return the Setting in the list of settings which relates to the given
     * settingName, null if no such
     */
    public Setting findSetting(Entity entSettingType) {

        // First match in list order; null when no setting of that type is present.
        for (Setting S : settings) {
            if (S != null && S.getSettingType().equals(entSettingType)) {
                return S;
            }
        }
        return null;
    }

    ///
    /// setting/relation assignment
    ///

    /**
     * assigns a value to the given field; knows to do it as a field or as a
     * relation and handles the assignment accordingly
     *
     * @param field the Field being assigned
     * @param value a value for the field ("False"/"True" for Boolean, number as string for Numeric, an Entity.GUID string for a Relationfield)
     */
    public void assignField(Field field, String value) {

        // The field's type picks the branch: the entity-type field renames, a setting type sets a
        // value, and anything else is treated as a relation type.
        Entity fieldtype = field.fieldType;

        if (fieldtype.equals(getTypes().tEntitytype))
            // the specialfield for entitytype just renames the entity
        {
            if (!value.equals(getName())) {
                // The rename is saved at once, so this branch contacts the server immediately.
                rename(value, true);
            }
        } else if (fieldtype.getType().equals(getTypes().tSettingtype)) {
            // An empty value first clears the existing setting's value and then queues its
            // removal.
            assignSetting((SettingType) fieldtype, value, true);

            if (value.equals(""))
                removeSetting((SettingType) fieldtype);

        } else {
            EntityType relatedType = field.valuesFrom;

            // is assigning to a specific relation field -- requires looking up an entity
            // to be related with via the name

            Entity related = server.getEntityService().getCache().findEntity(relatedType, getTypes().pServer, value);

            if (related == null)
                related = server.getEntityService().getCache().findEntity(relatedType, project, value);

            if (related == null) {
                LOG.info("related value '" + value + "' not found", "assigning relational field");
                return;
            }

            // since this is a relational field we may first have to clear its value

            if (getTypes().rAssigned.equals(fieldtype)) {
                List<Relation> relations = getMasterRelations(getTypes().rAssigned);

                for (Relation r : relations) {
                    if (!Objects.equals(r.idRelated, related.getId())) {
                        removeRelation(r);
                    }
                }
            }

            // The relation is always added at index 0.
            assignRelationAsMaster((RelationType) fieldtype, related, 0);
        }
    }

    /**
     * gets the value of a field from this entity
     *
     * @param field the field to obtain a value for with knowledge of type and valuesFrom
     * @return a String representing the value of the field, or null on error
     */
    public String getFieldValue(Field field) {

        Entity fieldType = field.fieldType;
        try {
            // Special fields are answered by name; a special field with any other name returns
            // null.
            if (field.isSpecial()) {

                if (field.getName().equals("name")) {
                    return getName();
                } else if (field.getName().equals("min accuracy")) {
                    return getSetting(fieldType);
                } else if (field.getName().equals("key point")) {
                    return getSetting(fieldType);
                } else if (field.getName().equals("location")) {
                    Entity master = getMaster(getTypes().rChild);
                    // The location is the parent's path from the server down, or "" when there is
                    // no parent.
                    return master == null ? "" : master.getPath(getTypes().tServer);
                }
                return null;
            }
            // Start, finish and run date settings fall back to the field's default value when
            // empty.
            if (field.isSetting() && (field.getName().equals("start time") || field.getName().equals("finish time") || field.getName().equals("run date"))) {
                String datevalue = getSetting(fieldType);
                if (datevalue == null || datevalue.length() == 0) {
                    datevalue = field.getDefaultValue();
                }

                // Settings that support a time zone are parsed as zoned date-time text and shown
                // to the second; when parsing fails the error is logged and the raw value is
                // returned.
                if (TimeZoneHelper.isSettingSupportedTimeZone(fieldType.getId()) && StringUtils.isNotBlank(datevalue)) {
                    try {
                        ZonedDateTime zonedDateTime = ZonedDateTime.parse(datevalue);
                        return zonedDateTime.format(DateUtils.getDateTimeFormatter("MM/dd/yyyy HH:mm:ss"));
                    } catch (Exception ex) {
                        LOG.error("Cannot parse value = '{}', field type = '{}'. Caused by", datevalue, fieldType.getBaseName(), ex);
                    }
                }

                return datevalue;
            } else if (field.isSetting() && field.getName().equals("duration")) {
                String datevalue = getSetting(fieldType);
                if (datevalue == null || datevalue.length() == 0) {
                    datevalue = field.getDefaultValue();
                }
                // A duration that converts to a Long is formatted by DateUtils.formatDuration;
                // otherwise the raw text is returned.
                Long lDateValue = CoreUtils.toLong(datevalue);
                if (lDateValue != null) {
                    datevalue = DateUtils.formatDuration(lDateValue);
                }
                return datevalue;
            } else if (field.isSetting()) {
                String value = getSetting(fieldType);
                if (value == null || value.length() == 0) {
                    value = field.getDefaultValue();
                }

                // Other time-zone settings are shown with milliseconds; on a parse failure the raw
                // value falls through to the return.
                if (TimeZoneHelper.isSettingSupportedTimeZone(fieldType.getId()) && StringUtils.isNotBlank(value)) {
                    try {
                        ZonedDateTime zonedDateTime = ZonedDateTime.parse(value);
                        return zonedDateTime.format(DateUtils.getDateTimeFormatter("MM/dd/yyyy HH:mm:ss.SSS"));
                    } catch (Exception ex) {
                        LOG.error("Cannot parse value = '{}', field type = '{}'. Caused by", value, fieldType.getBaseName(), ex);
                    }
                } else if (field.isDate()) {
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    // A date value containing "-" is read as year-month-day, anything else as
                    // month/day/year; the output is always month/day/year.
                    if (value.indexOf("-") >= 0) {
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(value);//2010-01-21
                    } else {
                        date = dateFormat.parse(value);
                    }
                    value = dateFormat.format(date);
                } else if (field.isDateTime()) {
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The output pattern uses kk, SimpleDateFormat's 1-24 hour field; the
                    // "assigned revision" field is returned unchanged.
                    SimpleDateFormat dateFormatNew = new SimpleDateFormat("MM/dd/yyyy kk:mm:ss");
                    if (!field.getName().equalsIgnoreCase("assigned revision")) {
                        date = dateFormat.parse(value);//2010-01-21 12:12:12
                        value = dateFormatNew.format(date);
                    }
                }

                return value;

            }

            // Any remaining field is treated as a relation and shows the name of the related
            // entity at index 0; a failing cast is caught below and gives null.
            return getRelatedValue((RelationType) fieldType);
        } catch (Exception e) {
            LOG.error("getFieldValue(Field field) cause by", e);
            return null;
        }
    }

    public String getFieldValue(String fieldName) {
        Field field = null;
        List<Field> fields = server.getEs().getFieldRegistry().getFields(type);
        for (Field f : fields) {
            // A field matches by name or caption, ignoring case; the first match in registry order
            // wins, and no match gives "".
            if (f.getName().equalsIgnoreCase(fieldName) || f.getCaption().equalsIgnoreCase(fieldName)) {
                field = f;
                break;
            }
        }

        if (field == null)
            return "";
        else
            return getFieldValue(field);
    }
    ///
    /// implement PrintProxy methods
    ///

    /**
     * Entity.toLine() produces <tab>-delimited string representations of
     * entities with the following format:
     * <p>
     * entity entityID typeID projectID name
     *
     * @return a string representation of the entity including ID, type,
     * project and name
     */
    public String toLine() {
        StringBuilder result = new StringBuilder();

        // Layout: "entity", id, type id, project id and name, separated by tabs and ended by a
        // newline.
        result.append("entity");
        result.append('\t');
        result.append(id);
        result.append('\t');
        result.append(type.getId());
        result.append('\t');
        result.append(project.getId());
        result.append('\t');
        result.append(getName());
        result.append('\n');

        return result.toString();
    }

    public String toLines()
    {
        // The entity line, then one line per setting, master relation and related relation;
        // preserve stores this text, and rollback parses it back into the cache.
        StringBuilder result = new StringBuilder(toLine());

        for (Setting S : settings)
            result.append(S.toLine());

        for (Relation R : master_relations)
            result.append(R.toLine());

        for (Relation R : related_relations)
            result.append(R.toLine());

        return result.toString();
    }

    public String exportToLines(String parentId)
    {
        StringBuilder result = new StringBuilder(toLine());

        // Export writes full setting lines but only relations whose type id is one of the listed
        // ids.
        for (Setting S : settings)
            result.append(S.toLineFull());

        for (Relation R : master_relations) {
            // Only child and run-owner master relations are exported; other master relations are
            // left out.
            if (BaseIdsConst.id_rChild.equals(R.entRelationType.getId()) || BaseIdsConst.id_rRunOwner.equals(R.entRelationType.getId())) {
                result.append(R.toLine());
            }
        }


        for (Relation R : related_relations) {
            // Only result-of relations are exported from the related side.
            if (BaseIdsConst.id_rResultOf.equals(R.entRelationType.getId())) {
                result.append(R.toLine());
            }
        }

        if (parentId != null) {
            // With a parent id, a fixed relation line is appended that makes parentId the master
            // and this entity the related end at index 0; the relation type id is written
            // literally in the template.
            String relation = "relation\t6\t<masterId>\t<relatedId>\t0\n";
            relation = relation.replace("<masterId>", parentId);
            relation = relation.replace("<relatedId>", id);
            result.append(relation);
        }

        return result.toString();
    }

    ///
    /// ensure that changes in memory are consistent with the database ones
    ///

    /**
     * stores a copy of the current state of the entity in case it must be
     * rolled back to that state; this could happen from a client-side change or
     * from a failure to save changes to a local or remote data store
     */
    public void preserve() {
        // Overwrites any earlier snapshot.
        rollbackData = toLines();
    }

    /**
     * if rollback information was preserved, it is processed back into an
     * entity upon failure of a commit
     */
    public void rollback() {
        // Without a snapshot nothing is restored, but ack still runs.
        if (rollbackData != null) {
            clear();
            clearRelations();
            // Local state is emptied first, so the reparsed lines rebuild settings and relations
            // from the snapshot rather than merging with the current ones.
            server.getEntityService().parseLinesToCache(rollbackData, false);
        }
        ack();
    }

    /**
     * cancels preservation of rollback information when information is correctly saved
     */
    public void ack() {
        rollbackData = null;
    }

    ///
    /// miscellaneous utility methods
    ///

    /**
     * gets a full name for the entity which Includes a type descriptor
     *
     * @return an string in the format 'type entityName'
     */
    public String getFullName() {
        // Gives text such as "action 'Login'", using the type's name and, for user-defined fields,
        // the field caption.
        String type = getType().getName();

        //--- Field
        if (isUDF) {
            Field field = server.getEs().getFieldRegistry().getField(getBaseName());
            if (field != null)
                return type + " '" + field.getCaption() + "'";
        }

        return (type + " '" + getName() + "'");
    }

    /**
     * this does some internal diagnostic looking to try to determine if the
     * relation table information within an entity is in a consistent state.
     */
    public void dump() {
        String context = "checking relations for " + id + ", " + getFullName();
        // Logs each master relation whose master id is not this id and each related relation whose
        // related id is not this id; nothing is changed.
        for (Relation m : master_relations)
            if (!(m.idMaster.equals(id)))
                LOG.info("master relation of type '" + m.entRelationType.getName() + "' has master id " + m.idMaster + " (and related " + m.idRelated + ")", context);
        for (Relation r : related_relations)
            if (!(r.idRelated.equals(id)))
                LOG.info("related relation of type '" + r.entRelationType.getName() + "' has related id " + r.idRelated + " (and master " + r.idMaster + ")", context);
    }

    ///
    /// implement TreeModel methods
    ///

    public Enumeration<Object> children() {

        // The list is built once when children() is called, so later changes to the relations do
        // not show up in the enumeration.
        final List<Entity> children = getRelatedEntities(getTypes().rChild, null);

        return new Enumeration<Object>() {
            Iterator<Entity> i = children.iterator();

            public boolean hasMoreElements() {
                return i.hasNext();
            }

            public Object nextElement() {
                return i.next();
            }
        };
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public TreeNode getChildAt(int index) {
        TreeNode res = null;
        try {
            // The child list is rebuilt, with possible database loads, on every call; an index out
            // of range gives null, and an exception is logged and also gives null.
            List<Entity> children = initChildrenList();
            if (index >= children.size() || index < 0) {
                return null;
            }
            res = children.get(index);
        } catch (Exception e) {
            LOG.error("getChildAt(int arg0)", e);
        }
        return res;
    }

    /**
     * Synchronized, so concurrent callers build their child lists one at a time.
     */
    protected synchronized List<Entity> initChildrenList() {

        List<Entity> children = new ArrayList<>();

        // For these container types, folders come first and the other items follow; each group is
        // sorted on its own by getRelatedEntities.
        if (getType().equals(getTypes().tDataSetTree) || getType().equals(getTypes().tDataSetFolder)) {
            // tDataSetFolder + tDataSet
            List<Entity> childrenDataSetFolder = getRelatedEntities(getTypes().rChild, getTypes().tDataSetFolder);
            List<Entity> childrenDataSet = getRelatedEntities(getTypes().rChild, getTypes().tDataSet);

            if (childrenDataSetFolder != null && childrenDataSetFolder.size() > 0)
                children.addAll(childrenDataSetFolder);

            if (childrenDataSet != null && childrenDataSet.size() > 0)
                children.addAll(childrenDataSet);

        } else if (getType().equals(getTypes().tActionTree) || getType().equals(getTypes().tActionFolder)) {
            // tActionFolder + tAction
            List<Entity> childrenActionFolder = getRelatedEntities(getTypes().rChild, getTypes().tActionFolder);
            List<Entity> childrenAction = getRelatedEntities(getTypes().rChild, getTypes().tAction);

            if (childrenActionFolder != null && childrenActionFolder.size() > 0)
                children.addAll(childrenActionFolder);

            if (childrenAction != null && childrenAction.size() > 0)
                children.addAll(childrenAction);

        } else if (getType().equals(getTypes().tInterface) || getType().equals(getTypes().tInterfaceEntityFolder)) {

            // tInterfaceEntityFolder + tInterfaceEntity
            List<Entity> childrenInterfaceFolder = getRelatedEntities(getTypes().rChild, getTypes().tInterfaceEntityFolder);
            List<Entity> childrenInterface = getRelatedEntities(getTypes().rChild, getTypes().tInterfaceEntity);
            if (childrenInterfaceFolder != null && childrenInterfaceFolder.size() > 0)
                children.addAll(childrenInterfaceFolder);
            if (childrenInterface != null && childrenInterface.size() > 0)
                children.addAll(childrenInterface);
        } else
            children = getRelatedEntities(getTypes().rChild, null);

        // Under a server, dashboard trees, panels and pages are hidden unless isShowDashboard is
        // true.
        if (getType().equals(getTypes().tServer)) {
            children = removeDashboardData(children);
        }

        // Systems, versions and branches reorder their children with OrderComparator instead of
        // the default type-and-name order.
        if (getType().equals(getTypes().tSystem) || getType().equals(getTypes().tVersion) || getType().equals(getTypes().tBranch))
            Collections.sort(children, new OrderComparator());

        return children;
    }

    public int getChildCount() {
        try {
            // Returns 0 both for a null list and after any exception.
            List<Entity> children = initChildrenList();
            if (children == null) {
                return 0;
            }
            return children.size();
        } catch (Exception e) {
            LOG.error("getChildCount()", e);
            return 0;
        }
    }

    /**
     * get all descendants
     *
     * @param relatedType
     * @return
     */
    public List<Entity> getAllDescendantsOfType(EntityType relatedType) {
        List<Entity> decendants = new ArrayList<Entity>();

        // Results are added in depth-first order through the helper below.
        getDescendingEntities(this, relatedType, decendants);

        return decendants;
    }

    private void getDescendingEntities(Entity parent, EntityType relatedType, List<Entity> results) {

        // Only child relations where the parent is master are followed, and relations whose
        // related end is not found are skipped.
        if (parent.getMaster_relations() != null) {

            Entity relatedEntity = null;

            for (Relation m : parent.getMaster_relations()) {
                if (m.entRelationType.equals(getTypes().rChild)) {

                    relatedEntity = m.getRelated();

                    if (relatedEntity != null) {
                        if (relatedType != null) {
                            // With a type filter, matching children are collected; a result entity
                            // of the result type is searched further, and non-matching folders are
                            // searched further, while other non-matching children are skipped.
                            if (relatedEntity.getType() == relatedType) {
                                results.add(relatedEntity);
                                // the hidden test result under ResultEntity
                                if (relatedType == relatedEntity.getTypes().tResult && relatedEntity instanceof ResultEntity) {
                                    getDescendingEntities(relatedEntity, relatedType, results);
                                }
                            } else if (relatedEntity.isFolder()) {
                                getDescendingEntities(relatedEntity, relatedType, results);
                            }
                        } else {
                            // Without a filter every child is collected, and the search goes
                            // deeper only when getChildCount reports children.
                            results.add(relatedEntity);
                            if (relatedEntity.getChildCount() > 0) {
                                getDescendingEntities(relatedEntity, relatedType, results);
                            }
                        }
                    }
                }
            }
        }

    }

    public int getIndex(TreeNode node) {
        try {
            List<Entity> children = initChildrenList();

            // Returns -1 when the node is not a child, as List.indexOf does, but 0 after an
            // exception.
            return children.indexOf(node);
        } catch (Exception e) {
            LOG.error("getIndex(TreeNode arg0)", e);
            return 0;
        }
    }

    public Entity getParent() {
        List<Entity> masters;

        try {
            // The parent is the first master reached through a child relation, after any missing
            // masters are loaded.
            masters = getMasterEntities(getTypes().rChild);

            if (masters.size() <= 0)
                return null;
            else
                return masters.get(0);
        } catch (Exception e) {
            LOG.error("getParent()", e);
        }

        return null;
    }

    /**
     * gets an indication of whether this entity is a leaf in a tree
     *
     * @return true if this entity shows no children in the tree
     */
    public boolean isLeaf() {
        // Leaf checks in order: leaf types, the hidden "$ Class Maps" interface entity, then any
        // child relation, which makes it a parent.
        if (type.isLeafType())          // certain entity types are always leafs, not parents
            return true;
        if ("$ Class Maps".equalsIgnoreCase(getName()) && type.equals(server.getEs().getTypes().tInterfaceEntity))
            return true;                // hide '$ Class Maps' on the tree
        for (Relation m : master_relations)
            if (m.entRelationType.equals(getTypes().rChild))
                return false;
        // Test trees, folders and modules without children are still shown as expandable when the
        // external tool is active and the options select auto mode.
        if ((type.equals(getTypes().tTestTree) || type.equals(getTypes().tTestFolder) || type.equals(getTypes().tTestModule)) && getServer().isQCExternalToolActive() && isETMode())
            return false;

        return true;
    }

    ///
    /// Implementation of Comparable
    ///

    /**
     * compares and orders entities so that they can be sorted for display
     *
     * @return -1 if ordinal of this type order is less than the ordinal of the
     * compared entity's type order, +1 if it is greater, or if the same it
     * compares the two entities by name
     */
    public int compareTo(Entity other) {
        // Lower tree order sorts first: orders 1 and 2 give -1; equal orders fall back to
        // comparing names ignoring case.
        if (getType().getTreeOrder() == other.getType().getTreeOrder())
            return getName().compareToIgnoreCase(other.getName());
        return getType().getTreeOrder() < other.getType().getTreeOrder() ? -1 : 1;
    }

    public void dump(int level) {
        // Logs the entity itself, then settings, then non-child relations, then recurses into each
        // cached child at level + 1; children not in the cache are skipped.
        LOG.debug("{} , {}", id, getFullName());

        for (Setting s : settings)
            s.dump(level);

        for (Relation m : master_relations)
            if (m.entRelationType != getTypes().rChild)
                m.dumpAsMaster(level);

        for (Relation r : related_relations)
            if (r.entRelationType != getTypes().rChild)
                r.dumpAsRelated(level);

        for (Relation m : master_relations)
            if (m.entRelationType == getTypes().rChild) {
                Entity child = m.relatedFromCache();
                if (child != null)
                    child.dump(level + 1);
            }
    }

    ///
    /// data accessing methods/properties
    ///

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // A null id is ignored; any other id is stored trimmed.
        if (id != null) this.id = id.trim();
    }

    public String getName() {
        // Decoded from the stored bytes on each call.
        return StringUtils.fromUTF8(name8);
    }

    public Project getProject() {
        return project;
    }

    public EntityType getType() {
        return type;
    }

    /**
     * determines whether the entity given is a descendant of this one (a child,
     * child's child, child's child's child, etc.)
     *
     * @param entity the entity being sought
     * @return true if the given entity is a descendant of this one
     */
    public boolean isAncestorOf(Entity entity) {

        boolean bRet = false;

        // Compares id-bearing paths from the server as strings: "/P(7)" is an ancestor of
        // "/P(7)/F(9)", because the second starts with the first and is longer; an equal path
        // returns false.
        if (entity != null) {
            String entityPath = entity.getPath(entity.getTypes().tServer, true);
            String thisPath = getPath(entity.getTypes().tServer, true);
            if (thisPath != null && entity != null && thisPath.length() != entityPath.length()) {
                if (entityPath.startsWith(thisPath))
                    bRet = true;
            }
        }

        return bRet;
    }

    /**
     * determines whether this entity has a child with the same name as the given parameter (without accounting for the variation part)
     *
     * @param name the entity name to check whether this parent already has
     * @return true if this parent has the given child name
     */
    public boolean isDuplicatedChildNameWithoutVariation(String name) {

        boolean bRet = false;

        String nameWithoutVariation = name;

        // Everything from the first "{" is removed and trimmed, so "Login {v2}" is compared as
        // "Login" with each child's trimmed base name, case-sensitively.
        int pos = name.indexOf("{");
        if (pos >= 0 && pos <= name.length())
            nameWithoutVariation = name.substring(0, pos).trim();

        List<Entity> children = initChildrenList();
        for (Entity child : children) {
            if (child.getBaseName().trim().equals(nameWithoutVariation)) {
                bRet = true;
                break;
            }
        }

        return bRet;
    }

    /**
     * determines whether this entity has a child with the same name as the given parameter
     *
     * @param name the entity name to check whether this parent already has
     * @return true if this parent has the given child name
     */
    public boolean isDuplicatedChildName(String name) {

        boolean bRet = false;

        // Exact, case-sensitive comparison with each direct child's full name.
        List<Entity> children = initChildrenList();

        for (Entity child : children) {
            if (child.getName().equals(name)) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

    @Override
    public boolean isDuplicatedChildNameRecursively(String name) {
        boolean bRet = false;
        // True when this entity or any descendant reachable through initChildrenList has exactly
        // this name; the search stops at the first hit.
        if (!getName().equals(name)) {
            List<Entity> children = initChildrenList();

            for (Entity child : children) {
                if (child.isDuplicatedChildNameRecursively(name)) {
                    bRet = true;
                    break;
                }
            }
        } else {
            bRet = true;
        }

        return bRet;
    }

    /**
     * get a list of entities that are being checked out by others in case this entity is a book, get info of this book. If this Entity is a folder, search for books in its
     * children.
     *
     * @return the list of entities being checked out by others, ex: "xxxxx checked out by yyyy"
     */
    public String getListCheckedOutByOthers() {
        String list = "";
        String template = Resource.getString("MSG_ENTITY_CHECKED_OUT_BY_OTHER");
        // A book checked out elsewhere adds one formatted message, and every child adds its own
        // messages recursively; the result is "" when none are found.
        if (this instanceof EntityBook) {
            EntityBook book = (EntityBook) this;
            if (book.isCheckedElseWhere()) {
                list = String.format(template, book.getType().getName(), book.getName(), book.getCheckOutUser().getName());
            }
        }
        List<Entity> children = initChildrenList();
        for (Entity child : children) {
            if (child != null) {
                list += child.getListCheckedOutByOthers();
            }
        }
        return list;
    }

    /**
     * get child by name
     *
     * @param childName
     * @return
     */
    public Entity getChild(String childName) {
        Entity retEntity = null;
        List<Entity> children = initChildrenList();

        // Returns the first direct child whose name matches exactly, or null.
        for (Entity child : children) {
            if (child.getName().equals(childName)) {
                retEntity = child;
                break;
            }

        }

        return retEntity;
    }

    public ArrayList<Entity> getChildListByName(String childName) {
        ArrayList<Entity> resultList = new ArrayList<Entity>();
        List<Entity> children = initChildrenList();
        for (Entity child : children) {
            // Unlike getChild this ignores case and returns every match.
            if (child.getName().equalsIgnoreCase(childName)) {
                resultList.add(child);
            }
        }
        return resultList;
    }

    public boolean equals(Object e) {
        boolean ret = false;
        // Two entities are equal when their ids are equal, whatever their class.
        if (e != null && (e instanceof Entity)) {
            if (this.id.equals(((Entity) e).getId()))
                ret = true;
        }
        return ret;
    }

    public boolean isLocalOnly() {
        return BuiltIns.getInstance().isLocalOnly(id);
    }
    // Builtin entity

    public boolean isFixedEntity() {
        // Besides the listed tree types, any entity under a builtin tree or builtin interface tree
        // counts as fixed; those two ancestor walks may load masters from the database.
        if (getType().equals(getTypes().tTestTree) ||
                getType().equals(getTypes().tProjectRequirementTree) ||
                getType().equals(getTypes().tDataSetTree) ||
                getType().equals(getTypes().tPictureChecksTree) ||
                getType().equals(getTypes().tActionTree) ||
                getType().equals(getTypes().tInterfaceTree) ||
                getType().equals(getTypes().tRunTree) ||
                getType().equals(getTypes().tFileTree) ||
                getType().equals(getTypes().tReportTree) ||
                getType().equals(getTypes().tAdminTree) ||
                getType().equals(getTypes().tToolTree) ||
                getType().equals(getTypes().tBugTrackerTree) ||
                getType().equals(getTypes().tTestManagementTree) ||
                getType().equals(getTypes().tGroupTree) ||
                getType().equals(getTypes().tFunctionalGroup) ||
                getType().equals(getTypes().tUserTree) ||
                getType().equals(getTypes().tBuiltinTree) ||
                getType().equals(getTypes().tBuiltinInterfaceTree) ||
                getAncestor(getTypes().rChild, getTypes().tBuiltinTree) != null ||
                getAncestor(getTypes().rChild, getTypes().tBuiltinInterfaceTree) != null ||
                getType().equals(getTypes().tUserDefinedFieldTree) ||
                getType().equals(getTypes().tSystemTree)
        ) {

            return true;
        }
        return false;
    }

    public boolean isBuiltInEntity() {
        boolean bRet = false;
        // Built in means the builtin tree itself, or an action folder or action somewhere below
        // it.
        if (getType().equals(getTypes().tBuiltinTree)
                || (getType().equals(getTypes().tActionFolder) && this.getAncestor(getTypes().rChild, getTypes().tBuiltinTree) != null)
                || (getType().equals(getTypes().tAction) && this.getAncestor(getTypes().rChild, getTypes().tBuiltinTree) != null)) {
            bRet = true;
        }
        return bRet;
    }

    public boolean isTopLevel() {
        // Compares by reference, so the parent must be the same object as this entity's project.
        return getParent() == getProject();
    }

    public boolean isFolder() {
        return type.isFolderType();
    }

    public String getTypeName() {
        return type.getName();
    }

    public String getVersion() {
        String version = "";
        // The value comes from the first setting whose type id is id_sVersion, or "" without one.
        for (Setting s : settings) {
            // The value is taken from the first setting whose type id is id_sVersion;
            // without one the result is "".
            if (BaseIdsConst.id_sVersion.equals(s.getSettingType().getId())) {
                version = s.getValue();
                break;
            }
        }
        return version;
    }

    public String getBaseName() {
        return getName();
    }

    public boolean compareNameWithoutVariation(String name) {
        String nameWithoutVariation = name;

        // Strips everything from the first "{" and trims, so "Login {v2}" matches an entity whose
        // base name is "Login".
        int pos = name.indexOf("{");
        if (pos >= 0 && pos <= name.length()) {
            nameWithoutVariation = name.substring(0, pos);
            nameWithoutVariation = nameWithoutVariation.trim();
        }

        if (getBaseName().equals(nameWithoutVariation))
            return true;
        else
            return false;
    }

    public String getVariation() {
        String variation = "";
        String fullName = getFullName();
        // Works on getFullName, such as "Action 'Login {v2}'", and cuts from "{" up to just before
        // the last character, the closing quote, which gives " {v2}"; without a "{" the result is
        // a single space.
        int pos = fullName.indexOf("{");
        if (pos >= 0 && pos <= fullName.length()) {
            variation = fullName.substring(pos, fullName.length() - 1);
        }

        return " " + variation.trim();
    }

    public boolean checkExistence() {

        return checkExistence(true);
    }

    public boolean checkExistence(boolean bShowWarning) {
        boolean bRet = true;
        String lastEntityPath = this.getPath(getTypes().tServer);
        Entity lastParent = this.getParent();
        Entity verifiedEntity = server.getEntityService().getEntity(id);
        String message = "";

        if (verifiedEntity != null) {
            String verifiedEntityPath = verifiedEntity.getPath(getTypes().tServer);
            // When the stored path differs from the one now in the cache, a different parent
            // counts as a move; a matching path, or the same parent, keeps the result true.
            if (verifiedEntityPath == null || lastEntityPath == null || !lastEntityPath.equals(verifiedEntityPath)) {
                Entity currentParent = this.getParent();

                if (!currentParent.equals(lastParent)) {
                    message = String.format(Resource.getString("MSG_ENTITY_HAS_BEEN_MOVED"), StringUtils.toCapitalize(getTypeName()), getName(), currentParent.getName());
                    bRet = false;
                }
            }
        } else {
            // If the id is no longer found, the entity is reported as deleted or moved by another
            // user.
            message = String.format(Resource.getString("MSG_ERROR_DELETED_OR_MOVED_BY_ANOTHER_USER"), getTypeName(), getName());
            message = StringUtils.sentence(message);
            bRet = false;
        }

        // The message is shown to the user only when warnings are requested and the check failed.
        if (bShowWarning && !bRet)
            Diagnostics.errUser(message);

        return bRet;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isCheckOutOk() {
        return !isFixedEntity();
    }

    public void setName(String name) {
        name8 = StringUtils.toValue8(name);
    }

    /**
     * Examine option to determine if UI Mode = Auto or not
     *
     * @return true if mode = Auto
     */
    public boolean isETMode() {
        boolean isAuto = false;
        if (options != null) {
            // Only the second ";" item is checked: "x=1;mode=auto" gives true, while "mode=auto"
            // alone has just one item and gives false.
            String[] items = options.split(";");
            if (items.length > 1) {
                String[] parts = items[1].split("=");
                if (parts.length > 1 && "mode".equals(parts[0].trim().toLowerCase()) && "auto".equals(parts[1].trim().toLowerCase())) {
                    isAuto = true;
                } else {
                    isAuto = false;
                }
            }
        } else {
            isAuto = false;
        }
        return isAuto;
    }

    /**
     * Holds external action lines until the next toSaveString that runs with changed or
     * nameChanged set, which appends them and resets this field to null.
     */
    private StringBuilder sExternalAction = null;

    public void addExternalAction(String action) {
        // Each action is stored as its own newline-terminated line.
        if (sExternalAction == null) {
            sExternalAction = new StringBuilder();
        }
        sExternalAction.append(action);
        sExternalAction.append('\n');
    }

    protected List<Entity> removeDashboardData(List<Entity> entities) {
        // With isShowDashboard true the same list is returned unfiltered.
        if (isShowDashboard)
            return entities;

        List<Entity> result = new ArrayList<Entity>();

        try {
            for (int i = 0; i < entities.size(); i++) {
                Entity entity = entities.get(i);

                // Drops dashboard trees, panels and pages; if an exception occurs it is logged and
                // the entries kept so far are returned.
                if (!getTypes().tDashboardTree.equals(entity.getType()) && !getTypes().tPanel.equals(entity.getType()) && !getTypes().tPage.equals(entity.getType()))
                    result.add(entity);
            }
        } catch (Exception e) {
            LOG.error("removeDashboardData(List<Entity> entities)", e);
        }

        return result;
    }

    public void setShowDashboard(boolean isShowDashboard) {
        this.isShowDashboard = isShowDashboard;
    }

    public boolean isShowDashboard() {
        return this.isShowDashboard;
    }

    public Server getServer() {
        return server;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean isCut) {
        this.isCut = isCut;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public List<Relation> getMaster_relations() {
        return master_relations;
    }

    public List<Relation> getRelated_relations() {
        return related_relations;
    }

    public Types getTypes() {
        // Resolved through the server on every call, so the type constants need a server.
        return getServer().getEntityService().getTypes();
    }

    public boolean isNameChanged() {
        return nameChanged;
    }

    public void setNameChanged(boolean nameChanged) {
        this.nameChanged = nameChanged;
    }

    public void setUDF(boolean isUDF) {
        this.isUDF = isUDF;

    }

    @Override
    public void deleteLocalData() {
    }

    public void setAssignCompleted(boolean completed) {
        this.isAssignCompleted = completed;
    }

    public boolean isAssignCompleted() {
        return isAssignCompleted;
    }

    public boolean isRefactorable() {

        Types types = getTypes();
        // True only for the eight listed types: test module, test suite, action, argument, data
        // set, interface, interface entity and interface element.
        return type.equals(types.tTestModule) // test module
                || type.equals(types.tTestSuite) // test suite
                || type.equals(types.tAction) // action
                || type.equals(types.tArgument) // argument
                || type.equals(types.tDataSet) // data set
                || type.equals(types.tInterface) // interface
                || type.equals(types.tInterfaceEntity) // interface entity
                || type.equals(types.tInterfaceElement) // interface Element
        ;
    }

    @Override
    public void resetChildrenList() {
    }

    public String getFullLocation() {
        // The location is the parent's path from the server; with server "S", location "/P/F" and
        // name "T" the result is "S/P/F/T".
        String entityLocation = getFieldValue("location");
        if (server != null) {
            return server.getName() + entityLocation + "/" + getName();
        }

        return entityLocation + "/" + getName();
    }

    public EntityServices getEs() {
        return server.getEs();
    }

    public String getLocation() {
        return getFullLocation();
    }
}
