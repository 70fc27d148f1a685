/*
 * Serializable value holder linking a bug entity id to a line and a section, with two flags, an
 * external source and a list of marked test case strings. It only stores and returns what its
 * setters receive.
 */
package com.dralevel.ta.result.model;

import java.io.Serializable;
import java.util.List;

public class KnownBugInfo implements Serializable {
  /**
   * Kept fixed so that serialized instances stay readable after compatible changes to the class.
   */
  private static final long serialVersionUID = 1L;
  private int line;
  private String bugEntityId;
  private String section;
  private boolean isBugOfParent;
  private boolean isExtended;
  private String externalSource;
  private List<String> lstMarkedTestCases;

  public int getLine() {
    return line;
  }

  public void setLine(int line) {
    this.line = line;
  }

  public String getBugEntityId() {
    return bugEntityId;
  }

  public void setBugEntityId(String bugEntityId) {
    this.bugEntityId = bugEntityId;
  }

  public String getSection() {
    return section;
  }

  public void setSection(String section) {
    this.section = section;
  }

  public boolean isBugOfParent() {
    return isBugOfParent;
  }

  public void setBugOfParent(boolean isBugOfParent) {
    this.isBugOfParent = isBugOfParent;
  }

  public boolean isExtended() {
    return isExtended;
  }

  public void setExtended(boolean isExtended) {
    this.isExtended = isExtended;
  }


  public String getExternalSource() {
    return externalSource;
  }

  public void setExternalSource(String externalSource) {
    this.externalSource = externalSource;
  }

  public List<String> getLstMarkedTestCases() {
    return lstMarkedTestCases;
  }

  public void setLstMarkedTestCases(List<String> lstMarkedTestCases) {
    // Stores the caller's list itself rather than a copy, so later changes to that list show
    // through the getter; null is stored as given.
    this.lstMarkedTestCases = lstMarkedTestCases;
  }
}
