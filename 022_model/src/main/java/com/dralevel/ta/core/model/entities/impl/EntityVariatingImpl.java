package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.OrderComparator;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.EntityVariating;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.common.util.VariationUtil;
import com.dralevel.ta.model.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A variating representation of entity.
 * 
 */
public abstract class EntityVariatingImpl extends EntityBookImpl implements EntityVariating {

  private static final char LEFT_CURLY_BRACE = '{';

  private static final char RIGHT_CURLY_BRACE = '}';

  /**
   * Constructor.
   * 
   * @param es - the entity services
   * @param id - the entity id
   * @param entType - the entity type
   * @param entProject - the project
   * @param name - the name
   */  
  public EntityVariatingImpl(
      EntityServices es, String id,
      EntityType entType, Project entProject, String name) {
    // A null name fails here with a NullPointerException; surrounding spaces are dropped before
    // the name is stored.
    super(es, id, entType, entProject, name.trim());
  }

  /**
   * Returns if the entity has variations.
   * 
   * @return true/false
   */
  @Override
  public boolean hasVariations() {
    String name = getName();
    // indexOf > 0 requires at least one character before the '{', so a name that starts with '{'
    // never counts as having variations; the name must also end with '}'.
    if (name.indexOf(LEFT_CURLY_BRACE) > 0 && name.charAt(name.length() - 1) == RIGHT_CURLY_BRACE) {
      // The brace shape alone is not enough: the first parsed variation set must be non-empty.
      return !this.getFirstVariation().isEmpty();
    } else {
      return false;
    }
  }

  /**
   * Remove all occurred spaces and variations from entityName.
   *
   * @param variations list of found keywords
   * @return entity name
   */
  private String parseOut(final Set<String> variations) {
    String name = getName();
    return VariationUtil.splitOfVariations(name, variations, null);
  }

  /**
   * Returns the base name without variations.
   * 
   * @return the base name without variations
   */  
  @Override
  public String getBaseName() {
    // The variations set is passed as null because only the stripped name is wanted; a null result
    // falls back to the full name.
    String res = parseOut(null);
    return res != null ? res : getName();
  }

  /**
   * Returns the first variation set.
   * 
   * @return the first variation set
   */
  @Override
  public Set<String> getFirstVariation() {
    String name = getName();
    Set<String> myVariations = new HashSet<>();
    List<Set<String>> listSetVariations = VariationUtil.splitOfVariations(name);
    // A name without variation groups yields an empty, modifiable set rather than null.
    if(listSetVariations.size() > 0) {
        //Just get the first variation
        myVariations = listSetVariations.get(0);
    }
    return myVariations;
  }

  /**
   * Get all variations.
   *
   * @return list of variation
   */
  @Override
  public List<Set<String>> getAllVariations() {
    String name = getName();
    return VariationUtil.splitOfVariations(name);
  }

  /**
   * Check if a find variation exist on this entity
   * 
   * @param variations list find variation
   * @return true if variation exist
   */
  @Override
  public boolean meetsVariations(Set<String> variations) {
    String name = getName();
    List<Set<String>> listSetVariations = VariationUtil.splitOfVariations(name);
    return meetsVariations(variations, listSetVariations);
  }
  
  /**
   * Checks, if this folder/list has variation that meets at least on list in set of variations.
   * 
   * @param variations set of variations
   * @param listSetVariations list set variation
   * @return true if exist
   */
  private boolean meetsVariations(final Set<String> variations, final List<Set<String>> listSetVariations) {
    // An entity without variations meets any request, including an empty one.
    if (listSetVariations.isEmpty()) {
      return true;
    } else {
      // One group fully contained in the request is enough; e.g. groups [{A,B},{C}] and request
      // {C,D} match through {C}.
      return listSetVariations.stream().anyMatch(p -> variations.containsAll(p));
    }
  }  

  /**
   * Checks if current entity's variations meets with other object
   *
   * @param other the other entity
   * @return true/false
   */  
  @Override
  public boolean isSubSetOf(EntityVariating other) {
    List<Set<String>> currentEntityVariationList = VariationUtil.splitOfVariations(getName());
    List<Set<String>> otherEntityVariationList = VariationUtil.splitOfVariations(other.getName());
    // If the other entity has no variation groups, anyMatch over the empty stream gives false. An
    // entity with no groups is a subset of any other that has at least one group.
    return otherEntityVariationList.stream()
        .anyMatch(p -> meetsVariations(p, currentEntityVariationList));
  }

  /**
   * Number of variation
   *
   * @return number of variation
   */
  @Override
  public int variationCount() {
    // Only the first variation group is counted, not all groups.
    return this.getFirstVariation().size();
  }

  /**
   * Returns if the entity has link versions.
   *
   * @return boolean
   */
  @Override
  public boolean hasLinkVersions() {
    String name = getName();
    if (name.indexOf(LEFT_CURLY_BRACE) > 0 && name.charAt(name.length() - 1) == RIGHT_CURLY_BRACE) {
      return !getLinkVersions().isEmpty();
    } else {
      return false;
    }
  }

  /**
   * get all link versions from link version variation: "{System:Version 1,Version 2}"
   *
   * @return linkVersions: ["Version 1", "Version 2"]
   */
  @Override
  public Set<String> getLinkVersions() {
    String name = getName();
    Set<String> myVariations = new HashSet<>();
    StringBuilder maskVersions = new StringBuilder();
    VariationUtil.splitOfVariations(name, myVariations, maskVersions);
    Set<String> linkVersions = new HashSet<>();

    String sMaskVersion = maskVersions.toString();
    if (!sMaskVersion.isEmpty()) {
      // The mask looks like "System:Version 1,Version 2". Only the text between the first and
      // second ':' is used as the version list. "System:" splits to one token, so it yields no
      // versions.
      String[] tokens = sMaskVersion.split(":");
      if (tokens.length > 1) {
        String[] versions = tokens[1].split(",");
        for (String version : versions) {
          linkVersions.add(version);
        }
      }
    }
    return linkVersions;
  }

  /**
   * get list link versions string from link version variation: "{System:Version 1,Version 2}"
   *
   * @return linkVersions: ["System:Version 1", "System:Version 2"]
   */
  @Override
  public List<String> getLinkVersionsList() {
    String name = getName();
    Set<String> myVariations = new HashSet<>();
    StringBuilder maskVersions = new StringBuilder();
    VariationUtil.splitOfVariations(name, myVariations, maskVersions);
    List<String> linkVersions = new ArrayList<>();

    String sMaskVersion = maskVersions.toString();
    if (!sMaskVersion.isEmpty()) {
      String[] tokens = sMaskVersion.split(":");
      if (tokens.length > 1) {
        String[] versions = tokens[1].split(",");
        for (String version : versions) {
          // Each version gets the system prefix, keeping first-seen order and dropping repeats;
          // "Sys:V1,V1,V2" gives ["Sys:V1","Sys:V2"].
          String linkVersion = tokens[0] + ":" + version;
          if (!linkVersions.contains(linkVersion)) {
            linkVersions.add(linkVersion);
          }
        }
      }
    }
    return linkVersions;
  }

  /**
   * Check the link versions contain the version.
   *
   * @param version string version
   * @return true if equals.
   */
  @Override
  public boolean meetVersions(String version) {
    // The comparison is exact and case-sensitive, against the version text without the system
    // prefix.
    return getLinkVersions().contains(version);
  }

  /**
   * get system name from link version variation.
   *
   * @return system name
   */
  @Override
  public String getSystem() {
    String system = "";
    String name = getName();
    Set<String> myVariations = new HashSet<>();
    StringBuilder maskVersions = new StringBuilder();
    VariationUtil.splitOfVariations(name, myVariations, maskVersions);
    String systemVersions = maskVersions.toString();
    // Returns "" when the name has no link-version mask; a mask without ':' is returned whole as
    // the system.
    if (systemVersions != null && !systemVersions.isEmpty()) {
      String[] tokens = systemVersions.split(":");
      if (tokens.length > 0) {
        system = tokens[0];
      }
    }
    return system;
  }

  /**
   * Gets variations list.
   *
   * @return the variations list
   */
  @Override
  public List<EntityVariating> getVariationsList() {
    return this.getProject().getVariationsList(this);
  }

  /**
   * Returns whether the entity is an original version or not
   *
   * @return true/false
   */
  @Override
  public boolean isOriginal() {
    // Original means the name itself carries no variations while the project still lists
    // variations for it.
    return !this.hasVariations() && !this.getVariationsList().isEmpty();
  }

  @Override
  public String getName() {
    String entityName = super.getName();
    // Names without '{' are returned as stored, skipping the linked-version lookup.
    if (!entityName.contains("{")) {
      return entityName;
    }
    StringBuilder keywordStr = new StringBuilder();
    String systemStr = "";
    // The system part stored in the name is discarded; it is rebuilt below from the entities
    // linked as versions.
    String baseName = VariationUtil.splitOfVariationsToSystemAndKeyword(entityName,
        keywordStr, new StringBuilder());
    List<Entity> entities = this.getMasterEntities(getTypes().rEntityLinkedToVersion);
    if (!entities.isEmpty()) {
      // Sorting fixes both which entity supplies the system and the order of versions in the
      // rebuilt name.
      Collections.sort(entities, new OrderComparator());
      List<Entity> systems = new ArrayList<>();
      VariationUtil.getSystemFromEntity(entities.get(0), systems);
      // If no system is found, systemStr stays "" and the name is rebuilt from base name and
      // keywords only.
      if (!systems.isEmpty()) {
        List<String> versionNameList = entities.stream()
            .map(BaseEntity::getName).collect(Collectors.toList());
        // E.g. system "Web" and versions "V1","V2" give " {Web:V1,V2}".
        systemStr = " {" + systems.get(0).getName() + ":"
            + String.join(",", versionNameList) + "}";
      }
    }
    return VariationUtil.formatNameVariations(baseName, systemStr,
        VariationUtil.formatKeywords(keywordStr.toString()));
  }
}
