package com.dralevel.ta.common.model.entities;

import java.util.List;

/**
 * Type metadata for entities: tree order, the types that may contain this one, and a name-ancestor
 * type.
 */
public interface EntityType extends Type {

  /**
   * Tree Order
   */
  int getTreeOrder();

  /**
   * Set Tree Order
   *
   * @param treeOrder the Tree Order
   */
  void setTreeOrder(int treeOrder);

  /**
   * A Set of EntityType has book or not
   */
  boolean hasBook();

  /**
   * EntityType LeafType or not
   */
  boolean isLeafType();

  /**
   * EntityType FolderType or not
   */
  boolean isFolderType();

  /**
   * dontSaveCached or not
   */
  boolean dontSaveCached();

  /**
   * needTypeParent or not
   */
  boolean needTypeParent();

  /**
   * Check EntityType HasContainerType or not
   *
   * @param type the Type
   */
  boolean hasContainerType(EntityType type);

  /**
   * Add ContainerType
   *
   * @param type the Type
   */
  void addContainerType(EntityType type);

  /**
   * Get NameAncestor Type
   */
  EntityType getNameAncestorType();

  /**
   * Set NameAncestorType
   *
   * @param type the Type
   */
  void setNameAncestorType(EntityType type);

  /**
   * Get Container Types
   */
  List<EntityType> getContainerTypes();

  /**
   * Set Container Types
   *
   * @param list the List of EntityType
   */
  void setContainerTypes(List<EntityType> list);

}
