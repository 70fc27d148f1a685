package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;

/**
 * <p> Relation is a connector that connects entities of a project together. Relation is a one-way connection from a
 * master entity to a related entity, identified by its relation type and its index in the master entity.</p>
 *
 * @see EntityType
 */
public class Relation {
    private static final Logger LOG = LoggerUtils.getLogger("Relation");
    EntityServices es;
    /**
     * Store relation type value
     */
    public RelationType entRelationType;
    /**
     * Store ID of master object in relation
     */
    public String idMaster;
    /**
     * Store ID of related object
     */
    public String idRelated;
    /**
     * Index of this relation in the master object relation array
     */
    public int index;
    /**
     * Store the state of this relation whether it has been changed
     */
    public boolean changed = false;
    /**
     * Store state if this relation is only local cache
     */
    private boolean isLocalCacheOnly = false;

    /**
     * Construct method to init information for relation
     *
     * @param es            entity services used to look up the related entities
     * @param relationType  a relation type contain information of relation between entities in project
     * @param masterEntity  ID of the master entity
     * @param relatedEntity ID of the related entity
     * @param index         a index of relation between master and related entities
     * @param isChanged     is changed
     */
    public Relation(EntityServices es, RelationType relationType, String masterEntity, String relatedEntity, int index,
                    boolean isChanged) {
        this.es = es;
        this.entRelationType = relationType;
        this.idMaster = masterEntity;
        this.idRelated = relatedEntity;
        this.index = index;
        this.changed = isChanged;
    }

    /**
     * Find in cache only
     */
    public Entity masterFromCache() {
        // Reads the cache map directly and never loads the entity; returns null when the master is
        // not cached.
        return es.getCache().get(idMaster);
    }

    public Entity relatedFromCache() {
        return es.getCache().get(idRelated);
    }

    public Entity getMaster() {
        // Goes through EntityServices.getEntity rather than the cache map, unlike masterFromCache.
        return es.getEntity(idMaster);
    }

    public Entity getRelated() {
        return es.getEntity(idRelated);
    }

    public Entity getRelated(TCPIPKeepaliveConnection connection) {
        return es.getEntity(idRelated, connection);
    }

    /**
     * Find in cache only
     */
    public Entity getRelatedFromCache() {
        return es.getEntityFromCache(idRelated);
    }

    /**
     * Remove current relation data from Master Entity cache
     */
    public void removeFromMaster() {
        Entity entMaster = masterFromCache();
        // Only a cached master is updated; if it is not cached, this call does nothing.
        if (entMaster != null) {
            entMaster.removeFromMasterTable(this);
        }
    }

    /**
     * Remove current relation data from Related Entity cache
     */
    public void removeFromRelated() {
        Entity entRelated = relatedFromCache();
        if (entRelated != null) {
            entRelated.removeFromRelatedTable(this);
        }
    }

    /**
     * Detaches this relation from both cached endpoints; its own ids and index stay as they are.
     */
    public void removeMeFromCache() {
        removeFromMaster();
        removeFromRelated();
    }

    /**
     * Get relation data information as a string in special format: Example: 'relation\t<RelationID>\t<MasterID>
     * \t<RelatedID>\t<index>\n'
     *
     * @return Relation string data
     */
    public String toLine() {
        // For relation type id "5", master "A1", related "B2" and index 0, this yields
        // "relation\t5\tA1\tB2\t0\n". Unlike toUpdateLine, it leaves the changed flag alone.
        StringBuilder result = new StringBuilder("relation\t");
        result.append(entRelationType.getId());
        result.append('\t');
        result.append(idMaster);
        result.append('\t');
        result.append(idRelated);
        result.append('\t');
        result.append(index);
        result.append('\n');

        return result.toString();
    }

    /**
     * Get relation data information as a string in special format: Example: 'assign relation\t<RelationID>\t<MasterID>
     * \t<RelatedID>\t<index>\t<IsUniqueFromMaster>\n'
     *
     * @return relation data as a string
     */
    public String toUpdateLine() {
        // Same layout as toLine plus a uniqueness flag, e.g. "assign relation\t5\tA1\tB2\t0\t1\n"
        // when the type has UNIQUEFROMMASTER.
        StringBuilder result = new StringBuilder("assign relation");
        result.append('\t');
        result.append(entRelationType.getId());
        result.append('\t');
        result.append(idMaster);
        result.append('\t');
        result.append(idRelated);
        result.append('\t');
        result.append(index);
        result.append('\t');
        //set default=false if not found key isuniquefrommaster
        result.append(entRelationType.hasProperty(TypeProps.UNIQUEFROMMASTER) ? "1" : "0");
        result.append('\n');
        // Building the update line clears changed, so it should only be built when it is going to
        // be sent; a second call returns the same text, but the relation no longer reports itself
        // as changed.
        changed = false;

        return result.toString();
    }

    /**
     * Dump relationship information
     *
     * @param level relationship level
     */
    public void dumpAsMaster(int level) {
        // Reads the cache only, so dumping never loads entities; it prints the raw id when the
        // entity is not cached.
        Entity entRelated = es.getCache().get(idRelated);

        LOG.debug(new StringBuffer("  -> ").append((entRelationType != null) ? entRelationType.getName() + ": " : "")
                .append((entRelated != null) ? entRelated.getName() + "(" + idRelated + ")" : idRelated).toString());
    }

    /**
     * Dump this relation information as related
     *
     * @param level relationship level
     */
    public void dumpAsRelated(int level) {
        Entity relMaster = es.getCache().get(idMaster);

        LOG.debug("  <- " +
                ((entRelationType != null) ? entRelationType.getName() + ": " : "") +
                ((relMaster != null) ? (relMaster.getName() + "(" + idMaster + ")") : (idMaster)));
    }

    /**
     * Get 'changed' status of this relation.
     *
     * @return true if relation is changed
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Index, changed and the local-cache flag are ignored, so two relations that differ only in
     * index are equal.
     */
    public boolean equals(Object o) {
        try {
            Relation r;
            if (o == null || !(o instanceof Relation)) {
                return false;
            }
            r = (Relation) o;

            // Only check master, related id and relation type to compare relation
            if (!idMaster.equals(r.idMaster) || !idRelated.equals(r.idRelated) || !entRelationType.equals(r.entRelationType)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            LOG.error("Compare two relation objects", e);
            return false;
        }
    }

    public String getKey() {
        // The key leaves out the index, which matches what equals compares.
        return idMaster + '\t' + entRelationType.getId() + '\t' + idRelated;
    }

    /**
     * Get 'isLocalCacheOnly' of this relation.
     *
     * @return true if relation is local relation, false for is global relation
     */
    public boolean isLocalCacheOnly() {
        // False unless setLocalCacheOnly(true) has been called.
        return isLocalCacheOnly;
    }

    /**
     * Set 'isLocalCacheOnly' of this relation to local relation.
     */
    public void setLocalCacheOnly(boolean isLocalCacheOnly) {
        this.isLocalCacheOnly = isLocalCacheOnly;
    }
}
