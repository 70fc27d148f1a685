package com.dralevel.ta.model.repository;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for replication settings. Both flags start false; the list and address stay
 * null until their setters run.
 */
public class ReplicationInformation implements Serializable {

  private static final long serialVersionUID = 1L;

  private boolean isReplicationMode = false;
  private boolean isPrimary = false;
  /**
   * Kept by reference, never copied. It must be a serializable list for this object to serialize.
   */
  private List<String> replicationList;
  private String primaryAddress;

  /**
   * Checks if this is replication mode.
   *
   * @return true, if is replication mode
   */
  public boolean isReplicationMode() {
    return isReplicationMode;
  }

  /**
   * Sets the replication mode.
   *
   * @param isReplicationMode the new replication mode
   */
  public void setReplicationMode(boolean isReplicationMode) {
    this.isReplicationMode = isReplicationMode;
  }

  /**
   * Checks if is primary.
   *
   * @return true, if is primary
   */
  public boolean isPrimary() {
    return isPrimary;
  }

  /**
   * Sets the primary.
   *
   * @param isPrimary the new primary
   */
  public void setPrimary(boolean isPrimary) {
    this.isPrimary = isPrimary;
  }

  /**
   * Gets the replication list.
   *
   * @return the replication list
   */
  public List<String> getReplicationList() {
    return replicationList;
  }

  /**
   * Sets the replication list.
   *
   * @param replicationList the new replication list
   */
  public void setReplicationList(List<String> replicationList) {
    // Stores the caller's list as is, so later changes to it show through the getter.
    this.replicationList = replicationList;
  }

  /**
   * Gets the primary address.
   *
   * @return the primary address
   */
  public String getPrimaryAddress() {
    return primaryAddress;
  }

  /**
   * Sets the primary address.
   *
   * @param primaryAddress the new primary address
   */
  public void setPrimaryAddress(String primaryAddress) {
    this.primaryAddress = primaryAddress;
  }

}
