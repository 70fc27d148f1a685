package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

/**
 * relation object.
 *
 */
public class Relation {

  /**
   * Log
   */
  private static final Logger LOG = LoggerUtils.getLogger("Relation");

  /**
   * Used to resolve idMaster and idRelated to entities when they are needed.
   */
  EntityServices es;

  /**
   * Type of the relation.
   */
  public RelationType entRelationType;

  /**
   * Only ids are stored; the entities are looked up on demand through es.
   */
  public String idMaster;

  public String idRelated;

  /**
   * index of this object. will be used for ordering of the related objects when
   * being referenced as master.
   */
  public int index;

  /**
   * whether the relation still has to be written back to the database.
   */
  public boolean changed = false;

  /**
   * A relation between a master and a related entity of the given type.
   */
  public Relation(EntityServices es, RelationType entRelationType, String idMaster,
      String idRelated, int index,
      boolean ischange) {
    super();

    this.es = es;
    this.entRelationType = entRelationType;
    this.idMaster = idMaster;
    this.idRelated = idRelated;
    this.index = index;
    // The caller decides whether a new relation starts out as pending a write-back.
    this.changed = ischange;
  }

  /**
   * @return the entity that is set by id
   */
  public Entity masterFromCache() {
    // Reads es.getCache() only; getMaster goes through es.getEntity instead.
    return es.getCache().get(idMaster);
  }

  /**
   * @return the entity that is set by id
   */
  public Entity relatedFromCache() {
    return es.getCache().get(idRelated);
  }

  /**
   * @return the entity that is set by id
   */
  public Entity getMaster() {
    return es.getEntity(idMaster);
  }

  /**
   * @return the entity that is set by id
   */
  public Entity getRelated() {
    return es.getEntity(idRelated);
  }

  public Entity getRelatedFromCache() {
    return es.getEntityFromCache(idRelated);
  }

  /**
   * Does nothing if the master is not in the cache.
   */
  public void removeFromMaster() {
    Entity entMaster = masterFromCache();
    if (entMaster != null) {
      entMaster.removeFromMasterTable(this);
    }
  }

  public void removeFromRelated() {
    Entity entRelated = relatedFromCache();
    if (entRelated != null) {
      entRelated.removeFromRelatedTable(this);
    }
  }

  /**
   * Detaches this relation from the tables at both ends; an end that is not in the cache is
   * skipped.
   */
  public void removeMeFromCache() {
    removeFromMaster();
    removeFromRelated();
  }

  /**
   * @return the line describing this relation
   */
  public String toLine() {
    // With type id "7", master "12", related "34" and index 0, this gives
    // "relation\t7\t12\t34\t0\n".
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
   * create a line to be written into database
   */
  public String toUpdateLine() {
    // Same columns as toLine, plus "1" or "0" for the UNIQUEFROMMASTER property.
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
    result.append(entRelationType.hasProperty(TypeProps.UNIQUEFROMMASTER) ? "1" : "0");
    result.append('\n');
    // Building the line counts as writing it back, since changed is cleared here, so call this
    // only when the line will be sent.
    changed = false;
    return result.toString();
  }

  /**
   * Dump as master
   */
  public void dumpAsMaster(int level) {
    // Shows name(id) if the entity is cached and the bare id otherwise; the type name is prefixed
    // only when a type is set.
    Entity entRelated = es.getCache().get(idRelated);
    String retval = "  -> " + (entRelationType != null ? entRelationType.getName() + ": " : "")
        + (entRelated != null ? "" + entRelated.getName() + "(" + idRelated + ")" : "" + idRelated);
    LOG.debug(retval);
  }

  /**
   * Dump as related
   */
  public void dumpAsRelated(int level) {
    Entity entMaster = es.getCache().get(idMaster);
    String retval = "  <- " + (entRelationType != null ? entRelationType.getName() + ": " : "")
        + (entMaster != null ? "" + entMaster.getName() + "(" + idMaster + ")" : "" + idMaster);
    LOG.debug(retval);
  }

  /**
   * Check changed
   */
  public boolean isChanged() {
    return changed;
  }

  /**
   * Equal
   */
  @Override
  public boolean equals(Object o) {
    try {
      // index and changed are ignored: two relations are equal when master, related and type all
      // match.
      if (o == null || !(o instanceof Relation)) {
        return false;
      }

      Relation r = (Relation) o;
      if (!(idMaster.equals(r.idMaster) && idRelated.equals(r.idRelated) && entRelationType
          .equals(r.entRelationType))) {
        return false;
      }
    } catch (Exception e) {
      // Any exception during the comparison is logged and treated as not equal.
      LOG.error("Compare two relation objects", e);
      return false;
    }
    return true;
  }

  /**
   * Get key
   */
  public String getKey() {
    // Built as master, type id, related separated by tabs: "12", "7" and "34" give "12\t7\t34".
    return idMaster + '\t' + entRelationType.getId() + '\t' + idRelated;
  }
}
