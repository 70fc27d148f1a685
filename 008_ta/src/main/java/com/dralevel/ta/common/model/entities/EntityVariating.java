/*
 * Extends the book contract with variations, each a set of strings, and with linked versions that
 * can be checked against a master version.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;
import java.util.Set;

public interface EntityVariating extends EntityBook {

  boolean hasVariations();

  @Override
  String getBaseName();

  Set<String> getFirstVariation();

  /**
   * Takes a set of strings, the same form as getFirstVariation and each entry of getAllVariations.
   */
  boolean meetsVariations(Set<String> set);

  boolean isSubSetOf(EntityVariating other);

  int variationCount();

  @Override
  boolean isEquivalentName(String s);

  boolean hasLinkVersions();

  List<String> getLinkVersionsList();

  Set<String> getLinkVersions();

  boolean meetVersions(String masterVersion);

  String getSystem();

  List<EntityVariating> getVariationsList();

  boolean isOriginal();

  String getHeaderName();

  List<Set<String>> getAllVariations();
}
