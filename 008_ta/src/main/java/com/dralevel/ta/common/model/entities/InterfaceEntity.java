/*
 * Extends the variating book contract with collecting elements from cache or local data, and
 * reaching elements by name or row index.
 */
package com.dralevel.ta.common.model.entities;

import java.util.List;
import java.util.Map;

public interface InterfaceEntity extends EntityVariating {

  /**
   * Get Elements from Cache
   */
  List<Entity> collectElement();

  void updateElementsList();

  boolean collectElementFromLocal();

  int getRowIndexElementFromLocal(String name);

  void replaceInterfaceElementFromLocal(String name, Entity element);

  Map<String, String[]> getArrElement();

  String getInterfaceName();

  void setInterfaceName(String name);
}
